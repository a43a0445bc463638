/*
 * Shows the user's saved addresses and refreshes them every time the screen resumes. A tap opens
 * an address for editing, a long press asks to delete it, and the header button opens an empty
 * form for a new one. onResume calls address_list, and addressListReturn copies the result into
 * mDataBeanList, the same list the adapter was built on, then notifies the adapter. A tap passes
 * the address's fields as extras whose keys match those InsertAddressActivity.init reads. A
 * successful delete calls onResume again to fetch the list anew.
 */
package com.elrovik.education.ui.activity.home.user.set;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.set.MyAddressViewModel;
import com.elrovik.education.viewmodel.home.user.set.bean.AddressListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAddressActivity extends BaseActivity implements MyAddressViewModel.OnMyAddressCallBack {

    private MyAddressViewModel mMyAddressViewModel;
    private RecyclerViewAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so updates must change its contents in place
     * rather than assign a new list.
     */
    private List<AddressListBean.DataBean> mDataBeanList = new ArrayList<>();

    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.header_insert_btn)
    Button mHeaderInsertBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        ButterKnife.bind(this);
        // header
        onHeader(this, new String[]{"我的收货地址"}, new int[]{0, 1});
        // viewModel
        mMyAddressViewModel = new MyAddressViewModel(this);
        mMyAddressViewModel.setOnMyAddressCallBack(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the list reloads on every resume, returning from the add or edit screen shows
        // the saved change.
        mMyAddressViewModel.address_list();
    }

    public void init() {
        mHeaderInsertBtn.setVisibility(View.VISIBLE);
        mHeaderInsertBtn.setText("新增地址");

        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new RecyclerViewAdapter<AddressListBean.DataBean>(mDataBeanList, R.layout.item_my_address) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final AddressListBean.DataBean bean, final int position) {
                    holder.setText(R.id.tv_consignee, bean.getConsignee());
                    holder.setText(R.id.tv_phone_number, bean.getPhone_number());
                    // The parts are joined with no separator; a province "A", city "B", region "C"
                    // and detail "D" show as "ABCD".
                    holder.setText(R.id.tv_detail_address, bean.getProvince_id_text() + bean.getCity_id_text() +
                            bean.getRegion_id_text() + bean.getDetail_address());
                    // The label is shown only when is_default is exactly 1.
                    if (bean.getIs_default() == 1) {
                        holder.setVisibility(R.id.tv_label, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.tv_label, View.GONE);
                    }
                    holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // These keys must match the extras that InsertAddressActivity.init
                            // reads. The numeric ids are turned into strings with + "" because
                            // init reads them with getStringExtra.
                            Map<String, String> mapStr = new HashMap<>();
                            mapStr.put("consignee", bean.getConsignee());
                            mapStr.put("phone_number", bean.getPhone_number());
                            mapStr.put("province_id", bean.getProvince_id() + "");
                            mapStr.put("city_id", bean.getCity_id() + "");
                            mapStr.put("region_id", bean.getRegion_id() + "");
                            // city_text is the joined province, city and region names, shown as-is
                            // in the edit screen's city field.
                            mapStr.put("city_text", bean.getProvince_id_text() + bean.getCity_id_text() +
                                    bean.getRegion_id_text());
                            mapStr.put("detail_address", bean.getDetail_address());

                            // id and is_default go as int extras because init reads them with
                            // getIntExtra; the id is what puts the edit screen into edit mode.
                            Map<String, Integer> mapInt = new HashMap<>();
                            mapInt.put("id", bean.getId());
                            mapInt.put("is_default", bean.getIs_default());
                            onStartActivity(InsertAddressActivity.class, mapStr, mapInt, 0);
                        }
                    });
                    holder.getView(R.id.ll_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Deletion happens only after the user confirms; dismiss closes the
                            // confirm dialog before the loader is shown.
                            showRemind("确定要删除吗？", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismiss();
                                    showLoaderDialog("正在删除中");
                                    Map<String, Object> mapObj = new HashMap<>();
                                    mapObj.put("id", bean.getId());
                                    String jsonStr = getMapToJsonStr(mapObj);
                                    mMyAddressViewModel.address_del(jsonStr);
                                }
                            });
                            return true;
                        }
                    });
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);
        mRecyclerViewList.setFadingEdgeLength(50);
    }

    @OnClick(R.id.header_insert_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_insert_btn:
                // No extras are passed, so InsertAddressActivity finds no id and opens in add
                // mode.
                onStartActivity(InsertAddressActivity.class, null, null, 0);
                break;
        }
    }

    @Override
    public void addressListReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            AddressListBean addressListBean = (AddressListBean) object;
            // For an empty result, onLoadingGone receives 1 with the empty-state text; for a
            // non-empty one it receives 0.
            if (addressListBean.getData().size() > 0) {
                // The list is cleared and refilled in place so the adapter, which holds the same
                // list, sees the new rows.
                mDataBeanList.clear();
                for (AddressListBean.DataBean dataBean : addressListBean.getData()) {
                    mDataBeanList.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
                onLoadingGone(0, null);
            } else {
                onLoadingGone(1, "暂无收货地址");
            }
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void addressDelReturn(boolean isSuccess, Object object) {
        dismiss();
        if (isSuccess) {
            ToastUtils.show("删除成功");
            // onResume is called directly to rerun address_list and redraw the list without the
            // deleted address.
            onResume();
        } else {
            ToastUtils.show(object.toString());
        }
    }
}
