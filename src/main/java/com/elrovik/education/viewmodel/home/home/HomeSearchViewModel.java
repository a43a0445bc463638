/*
 * Runs the home search request and hands the result to an OnHomeSearchCallBack: a List of
 * SearchBean with true on success, or the failure message with false. A new RxJavaUtils is built
 * for each call. The listener must be set before a reply arrives, because the handlers call it
 * without a null check.
 */
package com.elrovik.education.viewmodel.home.home;

import android.content.Context;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.home.bean.SearchBean;

import java.util.List;

public class HomeSearchViewModel {

    private Context mContext;
    private HomeSearchViewModel.OnHomeSearchCallBack mOnHomeSearchCallBack;

    /**
     * bool selects the type of object, the List of SearchBean when true or the message String when
     * false, so the listener casts by that flag.
     */
    public interface OnHomeSearchCallBack{
        /**
         * 搜索列表
         * @param bool 是否成功
         * @param object 返回信息
         * */
        void searchReturn(boolean bool,Object object);
    }

    public HomeSearchViewModel.OnHomeSearchCallBack getOnHomeSearchCallBack() {
        return mOnHomeSearchCallBack;
    }

    public void setOnHomeSearchCallBack(HomeSearchViewModel.OnHomeSearchCallBack onHomeSearchCallBack) {
        this.mOnHomeSearchCallBack = onHomeSearchCallBack;
    }

    /**
     * 搜索，每页15个
     * @param fenlei 分类
     * @param q 关键词
     * @param page 第几页
     * */
    public void search(int fenlei, String q, int page) {
        RxJavaUtils<List<SearchBean>> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<List<SearchBean>>() {

            @Override
            public boolean onFail(String messgae) {
                mOnHomeSearchCallBack.searchReturn(false,messgae);
                return super.onFail(messgae);
            }

            @Override
            public void onNext(List<SearchBean> searchBeanList) {
                mOnHomeSearchCallBack.searchReturn(true,searchBeanList);
            }
        });
        // Arguments go out as category, query, page, then a page size fixed at 15, so each page
        // holds at most 15 results.
        rju.requestNetwork(
                ApiService
                        .getInstance()
                        .apiManager
                        .search(fenlei,q,page,15)
        );
    }

    public HomeSearchViewModel(Context context){
        this.mContext = context;
    }
}
