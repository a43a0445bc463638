/*
 * Shows a two-tab pager with the user's follow list on page 0 and fans list on page 1, opening on
 * the page given by the "index" intent extra (default 0). Tapping a tab header moves the pager.
 * Every page change, whether from a swipe or a tap, goes through onPageSelected into
 * textSupplierSelect, which restyles both headers, so the header styling always tracks the pager
 * rather than the taps. The view model reports follow toggles through toggleFocusReturn, and
 * successful ones are passed to the follow fragment only while it is the page on screen.
 */
package com.elrovik.education.ui.activity.home.user.followfans;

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
import com.elrovik.education.ui.fragment.home.user.followfans.FansFragment;
import com.elrovik.education.ui.fragment.home.user.followfans.FollowFragment;
import com.elrovik.education.viewmodel.home.user.UserFollowFansPageViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的关注、粉丝页面
 */
public class UserFollowFansPageActivity extends BaseActivity implements UserFollowFansPageViewModel.OnUserFollowFansPageCallBack {

    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.v_follow)
    View mVFollow;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.v_fans)
    View mVFans;
    @BindView(R.id.vPager)
    ViewPager mVPager;

    private UserFollowFansPageViewModel mUserFollowFansPageViewModel;

    private FragmentAdapter mFragmentAdapter;
    /**
     * Starting page read from the intent, 0 for follows and 1 for fans.
     */
    private int mIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_follow_fans_page);
        ButterKnife.bind(this);
        onHeader(this, new String[]{"我的关注/粉丝"}, new int[]{0});
        init();
    }

    public void init() {
        mIndex = getIntent().getIntExtra("index", 0);
        mUserFollowFansPageViewModel = new UserFollowFansPageViewModel(this);
        mUserFollowFansPageViewModel.setOnUserFollowFansPageCallBack(this);

        // Order matters: the list position is the page index that textSupplierSelect,
        // onViewClicked and toggleFocusReturn all rely on.
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new FollowFragment());
        mFragments.add(new FansFragment());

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
        // The listener is attached before this jump, so a starting index of 1 goes through
        // onPageSelected and styles the fans header as the current tab.
        mVPager.setCurrentItem(mIndex);
    }

    /**
     * Highlights the header for the given page with the main color and a visible indicator, and
     * greys out the other one with #cecece and an invisible indicator; any position other than 0
     * or 1 changes nothing.
     */
    public void textSupplierSelect(int position) {
        switch (position) {
            case 0:
                mTvFollow.setTextColor(ContextCompat.getColor(thisActivity, R.color.main));
                mVFollow.setVisibility(View.VISIBLE);
                mTvFans.setTextColor(Color.parseColor("#cecece"));
                mVFans.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mTvFollow.setTextColor(Color.parseColor("#cecece"));
                mVFollow.setVisibility(View.INVISIBLE);
                mTvFans.setTextColor(ContextCompat.getColor(thisActivity, R.color.main));
                mVFans.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.ll_follow, R.id.ll_fans})
    public void onViewClicked(View view) {
        // Only moves the pager; the header restyling follows from the page-change listener.
        switch (view.getId()) {
            case R.id.ll_follow:
                mVPager.setCurrentItem(0);
                break;
            case R.id.ll_fans:
                mVPager.setCurrentItem(1);
                break;
        }
    }


    @Override
    public void toggleFocusReturn(boolean isSuccess, Object object) {
        super.toggleFocusReturn(isSuccess, object);
        // Turns the flag into "1" or "0", and only "1" has a case, so a failed toggle does nothing
        // here beyond the base class call.
        switch (isSuccess ? "1" : "0") {
            case "1":
                int index = mVPager.getCurrentItem();
                Fragment fragment = mFragmentAdapter.getItem(index);
                // The result is forwarded only when the page on screen is the follow list and that
                // fragment is attached and visible; on the fans page it is dropped.
                if (fragment instanceof FollowFragment) {
                    FollowFragment followFragment = ((FollowFragment) fragment);
                    if (followFragment.isAdded() && followFragment.isVisible()) {
                        followFragment.toggleFocusReturn(isSuccess, object);
                    }
                }
                break;
        }
    }

}
