/*
 * Shows the study home tab: three child pages (courses, follow, live) in a ViewPager, each with a
 * header title and indicator bar that mark the current page. onCreateView inflates the layout,
 * binds the annotated views, then calls init, which needs the bound pager and so must run after
 * binding. Every page change, whether by swipe or header tap, reaches textSupplierSelect through
 * onPageSelected. Tapping a header also selects its page and asks that page to reload, and the
 * search entry opens the search screen. The bindings are released in onDestroyView.
 */
package com.elrovik.education.ui.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.activity.home.HomeSearchActivity;
import com.elrovik.education.ui.adapter.FragmentAdapter;
import com.elrovik.education.ui.fragment.BaseFragment;
import com.elrovik.education.ui.fragment.home.study.CoursesFragment;
import com.elrovik.education.ui.fragment.home.study.FollowFragment;
import com.elrovik.education.ui.fragment.home.study.LiveIngFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：学习Fragment
 */
public class StudyFragment extends BaseFragment {
    @BindView(R.id.tv_courses)
    TextView mTvCourses;
    @BindView(R.id.v_courses)
    View mVCourses;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.v_follow)
    View mVFollow;
    @BindView(R.id.vPager)
    ViewPager mVPager;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Holds the three child pages in order; positions 0, 1 and 2 match the cases in
     * textSupplierSelect and onViewClicked.
     */
    private FragmentAdapter mFragmentAdapter;
    private View mView;
    @BindView(R.id.tv_live_preview_play)
    TextView mTvLivePreviewPlay;
    @BindView(R.id.v_live_preview_play)
    View mVLivePreviewPlay;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home_study, container, false);
        // Binding must come before init, which reads mVPager.
        unbinder = ButterKnife.bind(this, mView);
        onNotHeader(mView);
        init();
        return mView;
    }

    public void init() {
        // The order of these adds fixes each page's index: courses 0, follow 1, live 2.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new CoursesFragment());
        fragmentList.add(new FollowFragment());
        fragmentList.add(new LiveIngFragment());
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        mVPager.setAdapter(mFragmentAdapter);
        mVPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs only when the shown page changes, e.g. a swipe from courses to follow
                // passes position 1.
                textSupplierSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mVPager.setCurrentItem(0);
    }

    /**
     * Highlights the tab title and indicator of the given page and greys out the others.
     */
    public void textSupplierSelect(int i) {
        // For i = 1, the follow title takes the main color and its bar becomes VISIBLE, while the
        // courses and live titles turn grey and their bars INVISIBLE, which hides them but keeps
        // their space so the headers do not shift. Values outside 0 to 2 change nothing.
        switch (i) {
            case 0:
                mTvCourses.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
                mVCourses.setVisibility(View.VISIBLE);
                mTvFollow.setTextColor(Color.parseColor("#cecece"));
                mVFollow.setVisibility(View.INVISIBLE);
                mTvLivePreviewPlay.setTextColor(Color.parseColor("#cecece"));
                mVLivePreviewPlay.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mTvCourses.setTextColor(Color.parseColor("#cecece"));
                mVCourses.setVisibility(View.INVISIBLE);
                mTvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
                mVFollow.setVisibility(View.VISIBLE);
                mTvLivePreviewPlay.setTextColor(Color.parseColor("#cecece"));
                mVLivePreviewPlay.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mTvCourses.setTextColor(Color.parseColor("#cecece"));
                mVCourses.setVisibility(View.INVISIBLE);
                mTvFollow.setTextColor(Color.parseColor("#cecece"));
                mVFollow.setVisibility(View.INVISIBLE);
                mTvLivePreviewPlay.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
                mVLivePreviewPlay.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs once per onCreateView; a second unbind of the same binding throws.
        unbinder.unbind();
    }


    @OnClick({R.id.tv_search, R.id.ll_courses, R.id.ll_follow, R.id.ll_live_preview_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                ((HomePageActivity) getActivity()).onStartActivity(HomeSearchActivity.class, null, null, 0);
                break;
            case R.id.ll_courses:
                // When this changes the page, the pager calls onPageSelected, which recolors the
                // headers.
                mVPager.setCurrentItem(0);
                // The adapter's list holds the instance the pager shows, also one restored after
                // recreation.
                Fragment fragment = mFragmentAdapter.getItem(0);
                // The instanceof check guards the cast, and the isAdded and isVisible test reloads
                // only a page that is attached and shown.
                if (fragment instanceof CoursesFragment) {
                    CoursesFragment coursesFragment = (CoursesFragment) fragment;
                    if (coursesFragment.isAdded() && coursesFragment.isVisible()) {
                        coursesFragment.getData();
                    }
                }
                break;
            case R.id.ll_follow:
                mVPager.setCurrentItem(1);
                Fragment fragment1 = mFragmentAdapter.getItem(1);
                if (fragment1 instanceof FollowFragment) {
                    FollowFragment followFragment = (FollowFragment) fragment1;
                    if (followFragment.isAdded() && followFragment.isVisible()) {
                        followFragment.getData();
                    }
                }
                break;
            case R.id.ll_live_preview_play:
                // Same pattern as the courses header, for the live page at index 2.
                mVPager.setCurrentItem(2);
                Fragment fragment2 = mFragmentAdapter.getItem(2);
                if (fragment2 instanceof LiveIngFragment) {
                    LiveIngFragment liveIngFragment = (LiveIngFragment) fragment2;
                    if (liveIngFragment.isAdded() && liveIngFragment.isVisible()) {
                        liveIngFragment.getData();
                    }
                }
                break;
        }
    }


}
