/*
 * A two-tab message page: a ViewPager holds the user fragment at position 0 and the official
 * fragment at position 1. Tapping a tab label moves the pager, and the page-change listener
 * recolours the tab headers, so tab taps and swipes both take the same path. The "index" intent
 * extra picks the opening page. Follow-toggle results are passed to the current page only when it
 * is a visible FollowFragment.
 */
package com.elrovik.education.ui.activity.home.user.news;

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
import com.elrovik.education.ui.fragment.home.user.followfans.FollowFragment;
import com.elrovik.education.ui.fragment.home.user.news.NewsOfficialFragment;
import com.elrovik.education.ui.fragment.home.user.news.NewsUserFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsPageActivity extends BaseActivity {
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.v_user)
    View mVUser;
    @BindView(R.id.tv_official)
    TextView mTvOfficial;
    @BindView(R.id.v_official)
    View mVOfficial;
    @BindView(R.id.vPager)
    ViewPager mVPager;
    private FragmentAdapter mFragmentAdapter;
    private int mIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_page);
        ButterKnife.bind(this);
        onHeader(this, new String[]{"消息"}, new int[]{0});
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        // Defaults to 0 (the user tab) when no "index" extra is given; it must be 0 or 1 to match
        // the two fragments added below.
        mIndex = getIntent().getIntExtra("index", 0);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new NewsUserFragment());
        fragmentList.add(new NewsOfficialFragment());
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        mVPager.setAdapter(mFragmentAdapter);
        // All header styling happens here, so swipes and tab taps highlight the tabs in the same
        // way.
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
        // This runs after the listener is added, so the page selected here can be highlighted
        // through the listener.
        mVPager.setCurrentItem(mIndex);
    }

    @OnClick({R.id.ll_user, R.id.ll_official})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user:
                mVPager.setCurrentItem(0);
                break;
            case R.id.ll_official:
                mVPager.setCurrentItem(1);
                break;
        }
    }


    //---------------------------------------标签切换---------------------------------------
    /**
     * 标签切换
     */
    public void textSupplierSelect(int type) {
        // Type 0 highlights the user tab and type 1 the official tab: the main colour and a
        // visible underline on one, #cecece and an INVISIBLE underline on the other. INVISIBLE
        // keeps the underline's space, so the headers do not shift. Any other value changes
        // nothing.
        switch (type) {
            case 0:
                mTvUser.setTextColor(ContextCompat.getColor(thisActivity, R.color.main));
                mVUser.setVisibility(View.VISIBLE);
                mTvOfficial.setTextColor(Color.parseColor("#cecece"));
                mVOfficial.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mTvUser.setTextColor(Color.parseColor("#cecece"));
                mVUser.setVisibility(View.INVISIBLE);
                mTvOfficial.setTextColor(ContextCompat.getColor(thisActivity, R.color.main));
                mVOfficial.setVisibility(View.VISIBLE);
                break;

        }
    }


    @Override
    public void toggleFocusReturn(boolean success, Object object) {
        super.toggleFocusReturn(success, object);
        if (success) {
            // The result goes only to the page now on screen, and only if that fragment is a
            // FollowFragment that is attached and visible. Otherwise it is ignored once the base
            // class has handled it.
            int item = mVPager.getCurrentItem();
            Fragment fragment = mFragmentAdapter.getItem(item);
            if (fragment instanceof FollowFragment) {
                FollowFragment followFragment = (FollowFragment) fragment;
                if (followFragment.isAdded() && followFragment.isVisible()) {
                    followFragment.toggleFocusReturn(success, object);
                }
            }
        }
    }
}
