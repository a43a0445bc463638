/*
 * "My live" screen for lecturers: a two-tab pager with the scheduled previews
 * (LivePreviewFragment) on page 0 and the lives already held (LiveAlreadyFragment) on page 1.
 * Tapping a tab header moves the pager, and every page change restyles both headers through
 * textSupplierSelect. LivePreviewFragment opens its screens through this activity's
 * onStartActivity.
 */
package com.elrovik.education.ui.activity.home.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.adapter.FragmentAdapter;
import com.elrovik.education.ui.fragment.home.user.livevideo.LiveAlreadyFragment;
import com.elrovik.education.ui.fragment.home.user.livevideo.LivePreviewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的直播（预播、已播）
 */
public class MyLiveVideoActivity extends BaseActivity {

    @BindView(R.id.tv_preview)
    TextView mTvPreview;
    @BindView(R.id.v_preview)
    View mVPreview;
    @BindView(R.id.tv_already)
    TextView mTvAlready;
    @BindView(R.id.v_already)
    View mVAlready;
    @BindView(R.id.vPager)
    ViewPager mVPager;

    private FragmentAdapter mFragmentAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_live_video);
        ButterKnife.bind(this);
        onHeader(this, new String[]{"我的直播"}, new int[]{0});
        init();
    }

    public void init() {
        // The list position is the page index used by textSupplierSelect and onViewClicked.
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new LivePreviewFragment());
        mFragments.add(new LiveAlreadyFragment());

        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
        mVPager.setAdapter(mFragmentAdapter);
        mVPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                textSupplierSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mVPager.setCurrentItem(0);
        textSupplierSelect(0);
    }

    /**
     * Highlights the header of the given page and greys out the other one.
     */
    public void textSupplierSelect(int position) {
        switch (position) {
            case 0:
                mTvPreview.setTextColor(ContextCompat.getColor(thisActivity, R.color.main));
                mVPreview.setVisibility(View.VISIBLE);
                mTvAlready.setTextColor(Color.parseColor("#cecece"));
                mVAlready.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mTvPreview.setTextColor(Color.parseColor("#cecece"));
                mVPreview.setVisibility(View.INVISIBLE);
                mTvAlready.setTextColor(ContextCompat.getColor(thisActivity, R.color.main));
                mVAlready.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.ll_preview, R.id.ll_already})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_preview:
                mVPager.setCurrentItem(0);
                break;
            case R.id.ll_already:
                mVPager.setCurrentItem(1);
                break;
        }
    }
}
