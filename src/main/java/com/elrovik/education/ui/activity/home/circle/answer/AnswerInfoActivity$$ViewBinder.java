/*
 * Connects AnswerInfoActivity's bound fields and click handlers to views found by id, and undoes
 * that on unbind. bind looks up each required view, casts it into the matching field of the
 * target, and gives the four clickable ids a debouncing listener that passes the click to
 * onViewClicked. InnerUnbinder keeps those four views so unbind can clear their listeners as well
 * as null the fields.
 */
package com.elrovik.education.ui.activity.home.circle.answer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrovik.education.R;
import com.elrovik.education.ui.view.CircleImageView;

public class AnswerInfoActivity$$ViewBinder<T extends AnswerInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be stored on it as soon as
        // it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if the id is absent from the source, and the quoted text names
        // the field in that error. castView then casts the view to the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        target.mIvAvatar = (CircleImageView) finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
        view = (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
        target.mTvUserName = (TextView) finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = (View) finder.findRequiredView(source, R.id.img_recyclerView, "field 'mImgRecyclerView'");
        target.mImgRecyclerView = (RecyclerView) finder.castView(view, R.id.img_recyclerView, "field 'mImgRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.tv_collection_count, "field 'mTvCollectionCount'");
        target.mTvCollectionCount = (TextView) finder.castView(view, R.id.tv_collection_count, "field 'mTvCollectionCount'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView_list, "field 'mRecyclerViewList'");
        target.mRecyclerViewList = (RecyclerView) finder.castView(view, R.id.recyclerView_list, "field 'mRecyclerViewList'");
        view = (View) finder.findRequiredView(source, R.id.ll_add_edit, "field 'mLlAddEdit'");
        target.mLlAddEdit = (LinearLayout) finder.castView(view, R.id.ll_add_edit, "field 'mLlAddEdit'");
        view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
        target.mLlContent = (RelativeLayout) finder.castView(view, R.id.ll_content, "field 'mLlContent'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.iv_user_follow, "field 'mIvUserFollow'");
        target.mIvUserFollow = (ImageView) finder.castView(view, R.id.iv_user_follow, "field 'mIvUserFollow'");
        view = (View) finder.findRequiredView(source, R.id.tv_user_follow, "field 'mTvUserFollow'");
        target.mTvUserFollow = (TextView) finder.castView(view, R.id.tv_user_follow, "field 'mTvUserFollow'");
        // ll_user_follow is both a field and an onViewClicked source, so its description names
        // both.
        view = (View) finder.findRequiredView(source, R.id.ll_user_follow, "field 'mLlUserFollow' and method 'onViewClicked'");
        target.mLlUserFollow = (LinearLayout) finder.castView(view, R.id.ll_user_follow, "field 'mLlUserFollow'");
        unbinder.llUserFollowView = view;
        // A DebouncingOnClickListener ignores further clicks until it resets, so a fast double tap
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_big_img, "field 'mIvBigImg'");
        target.mIvBigImg = (ImageView) finder.castView(view, R.id.iv_big_img, "field 'mIvBigImg'");
        view = (View) finder.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete' and method 'onViewClicked'");
        target.mLlDelete = (LinearLayout) finder.castView(view, R.id.ll_delete, "field 'mLlDelete'");
        unbinder.llDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // header_share_btn and tv_add_edit have no field on the activity. Only their listeners are
        // set, and the views are kept on the unbinder for cleanup.
        view = (View) finder.findRequiredView(source, R.id.header_share_btn, "method 'onViewClicked'");
        unbinder.headerShareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_add_edit, "method 'onViewClicked'");
        unbinder.addEditTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The returned unbinder is the only handle for releasing these bindings.
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AnswerInfoActivity> implements Unbinder {
        private T target;

        View llUserFollowView;

        View llDeleteView;

        View headerShareBtnView;

        View addEditTvView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind can run once only; target is set to null afterwards, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls every bound field and removes the four click listeners, so those views no longer
         * hold the activity through onViewClicked.
         */
        protected void unbind(T target) {
            target.mIvAvatar = null;
            target.mTvUserName = null;
            target.mTvTime = null;
            target.mTvTitle = null;
            target.mTvContent = null;
            target.mImgRecyclerView = null;
            target.mTvCollectionCount = null;
            target.mRecyclerViewList = null;
            target.mLlAddEdit = null;
            target.mLlContent = null;
            target.mRefreshLayout = null;
            target.mIvUserFollow = null;
            target.mTvUserFollow = null;
            llUserFollowView.setOnClickListener(null);
            target.mLlUserFollow = null;
            target.mIvBigImg = null;
            llDeleteView.setOnClickListener(null);
            target.mLlDelete = null;
            headerShareBtnView.setOnClickListener(null);
            addEditTvView.setOnClickListener(null);
        }
    }
}
