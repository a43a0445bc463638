/*
 * Help article opened from UserHelpActivity with the article id in the int extra "id". The
 * article is fetched with article_detail; its name fills the title line and its HTML content is
 * rendered, images included, through URLImageGetter.
 */
package com.elrovik.education.ui.activity.home.user.help;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.utils.URLImageGetter;
import com.elrovik.education.viewmodel.home.user.help.UserHelpInfoViewModel;
import com.elrovik.education.viewmodel.home.user.help.bean.ArticleDetailBean;

/**
 * @Description: 帮助详情
 */
public class UserHelpInfoActivity extends BaseActivity implements UserHelpInfoViewModel.OnUserHelpInfoCallBack {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    private UserHelpInfoViewModel mUserHelpInfoViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_help_info);
        ButterKnife.bind(this);
        onHeader(this, new String[]{"帮助详情"}, new int[]{0, 1});
        mUserHelpInfoViewModel = new UserHelpInfoViewModel(this);
        mUserHelpInfoViewModel.setOnUserHelpInfoCallBack(this);
        mUserHelpInfoViewModel.article_detail(getIntent().getIntExtra("id", 0));
    }

    @Override
    public void articleDetailReturn(boolean isSuccess, Object message) {
        if (isSuccess) {
            ArticleDetailBean articleDetailBean = (ArticleDetailBean) message;
            mTvTitle.setText(articleDetailBean.getName());
            URLImageGetter.setHtmlTextWithImages(mTvContent, articleDetailBean.getContent(), this, getWitch());
            onLoadingGone(0, null);
        } else {
            onLoadingGone(1, "暂无内容");
            ToastUtils.show(message.toString());
        }
    }
}
