/*
 * Shows three swipeable child pages (Answer, Cheer, Follow) in a ViewPager, with a label and an
 * underline per page marking the current one. onCreateView inflates and binds the layout, then
 * init builds the pages and sends page changes to textSupplierSelect. Tapping a label moves the
 * pager, and tapping search opens another screen through the host activity. Upload results and
 * activity results that reach this fragment are passed to the current page when it is an Answer or
 * Cheer page that is added and visible. The bound views are usable only between onCreateView and
 * onDestroyView, where they are unbound.
 */
package com.elrovik.education.ui.fragment.home;

import android.content.Intent;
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
import com.elrovik.education.ui.fragment.circle.AnswerFragment;
import com.elrovik.education.ui.fragment.circle.CheerFragment;
import com.elrovik.education.ui.fragment.circle.FollowFragment;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends BaseFragment {

    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.v_answer)
    View mVAnswer;
    @BindView(R.id.tv_cheer)
    TextView mTvCheer;
    @BindView(R.id.v_cheer)
    View mVCheer;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.v_follow)
    View mVFollow;
    @BindView(R.id.vPager)
    ViewPager mVPager;

    private View mView;
    /**
     * Kept so that uploadReturn and onActivityResult can look up the page at the pager's current
     * index.
     */
    private FragmentAdapter mFragmentAdapter;
    /**
     * Set by binding in onCreateView and released in onDestroyView; each new view creation
     * replaces it.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home_circle, container, false);
        unbinder = ButterKnife.bind(this, mView);
        onNotHeader(mView);
        // Must run after binding, because init uses mVPager.
        init();
        return mView;
    }

    public void init() {
        // The order of adds fixes the page indexes: 0 Answer, 1 Cheer, 2 Follow. These match the
        // cases in textSupplierSelect and onViewClicked.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new AnswerFragment());
        fragmentList.add(new CheerFragment());
        fragmentList.add(new FollowFragment());
        // The child fragment manager nests the pages in this fragment's lifecycle rather than the
        // activity's.
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        mVPager.setAdapter(mFragmentAdapter);
        mVPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This fires both for swipes and for setCurrentItem calls made by label taps when
                // the page changes, so highlighting is updated in one place.
                textSupplierSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVPager.setCurrentItem(0);
    }

    /**
     * Gives the label at position the main colour and shows its underline, and sets the other two
     * labels to #cecece with their underlines INVISIBLE, which keeps their space in the layout.
     * For example, position 1 highlights only Cheer. Any position outside 0 to 2 changes nothing.
     */
    public void textSupplierSelect(int position) {
        switch (position) {
            case 0:
                mTvAnswer.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
                mVAnswer.setVisibility(View.VISIBLE);
                mTvCheer.setTextColor(Color.parseColor("#cecece"));
                mVCheer.setVisibility(View.INVISIBLE);
                mTvFollow.setTextColor(Color.parseColor("#cecece"));
                mVFollow.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mTvAnswer.setTextColor(Color.parseColor("#cecece"));
                mVAnswer.setVisibility(View.INVISIBLE);
                mTvCheer.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
                mVCheer.setVisibility(View.VISIBLE);
                mTvFollow.setTextColor(Color.parseColor("#cecece"));
                mVFollow.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mTvAnswer.setTextColor(Color.parseColor("#cecece"));
                mVAnswer.setVisibility(View.INVISIBLE);
                mTvCheer.setTextColor(Color.parseColor("#cecece"));
                mVCheer.setVisibility(View.INVISIBLE);
                mTvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
                mVFollow.setVisibility(View.VISIBLE);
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
        // After this the bound view fields are null and the click listeners are removed until
        // onCreateView binds a new view.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_search, R.id.ll_answer, R.id.ll_cheer, R.id.ll_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The tap casts the host to HomePageActivity, so this fragment must be hosted by that
            // activity for search to open.
            case R.id.tv_search:
                ((HomePageActivity) getActivity()).onStartActivity(HomeSearchActivity.class, null, null, 0);
                break;
            case R.id.ll_answer:
                mVPager.setCurrentItem(0);
                break;
            case R.id.ll_cheer:
                mVPager.setCurrentItem(1);
                break;
            case R.id.ll_follow:
                mVPager.setCurrentItem(2);
                break;
        }
    }

    public void uploadReturn(boolean isSuccess, Object object) {
        // Only the current page is considered. If it is the Follow page, or is not both added and
        // visible, the result is dropped.
        int current = mVPager.getCurrentItem();
        // getItem returns the instance the pager shows: the adapter puts a page restored after
        // recreation in place of the one built in init().
        Fragment fragment = mFragmentAdapter.getItem(current);
        if (fragment instanceof AnswerFragment) {
            AnswerFragment answerFragment = (AnswerFragment) fragment;
            if (answerFragment.isAdded() && answerFragment.isVisible()) {
                answerFragment.uploadReturn(isSuccess, object);
            }
        } else if (fragment instanceof CheerFragment) {
            CheerFragment cheerFragment = (CheerFragment) fragment;
            if (cheerFragment.isAdded() && cheerFragment.isVisible()) {
                cheerFragment.uploadReturn(isSuccess, object);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the same dispatch as uploadReturn: the current Answer or Cheer page receives the
        // result only if it is added and visible.
        int current = mVPager.getCurrentItem();
        Fragment fragment = mFragmentAdapter.getItem(current);
        if (fragment instanceof AnswerFragment) {
            AnswerFragment answerFragment = (AnswerFragment) fragment;
            if (answerFragment.isAdded() && answerFragment.isVisible()) {
                answerFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (fragment instanceof CheerFragment) {
            CheerFragment cheerFragment = (CheerFragment) fragment;
            if (cheerFragment.isAdded() && cheerFragment.isVisible()) {
                cheerFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
