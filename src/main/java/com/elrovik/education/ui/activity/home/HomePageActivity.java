/*
 * Main screen after login or splash: a bottom bar of five tabs (home, course, study, circle, user)
 * over one content frame. Each tab fragment is added under its tag the first time it is chosen
 * and afterwards only shown or hidden, so every tab keeps its state. The tab fragments cast
 * getActivity() to this class and use the BaseActivity helpers through it. BaseActivity's result
 * callbacks that belong to a tab are passed on here: upload results and picker results to
 * CircleFragment (for its post dialogs), the profile and the user counts to UserFragment.
 */
package com.elrovik.education.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.fragment.home.CircleFragment;
import com.elrovik.education.ui.fragment.home.CourseFragment;
import com.elrovik.education.ui.fragment.home.HomeFragment;
import com.elrovik.education.ui.fragment.home.StudyFragment;
import com.elrovik.education.ui.fragment.home.UserFragment;
import com.elrovik.education.viewmodel.home.HomePageViewModel;

/**
 * @Description: 首页（底部导航）
 */
public class HomePageActivity extends BaseActivity implements HomePageViewModel.OnHomePageCallBack {

    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.tv_course)
    TextView mTvCourse;
    @BindView(R.id.tv_study)
    TextView mTvStudy;
    @BindView(R.id.tv_circle)
    TextView mTvCircle;
    @BindView(R.id.tv_user)
    TextView mTvUser;

    /**
     * Fragment tags in tab order; the index is the tab index used by tabSelect and onViewClicked.
     */
    private static final String[] TAGS = {"home", "course", "study", "circle", "user"};

    private HomePageViewModel mHomePageViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        ButterKnife.bind(this);
        // The "homePage" preset hides the header; back must be pressed twice to leave.
        onHeader(this, new String[]{"首页", "homePage"}, new int[]{1});
        mHomePageViewModel = new HomePageViewModel(this);
        mHomePageViewModel.setOnHomePageCallBack(this);
        init();
    }

    public void init() {
        tabSelect(0);
    }

    /**
     * Shows the tab at index, adding its fragment on first use, and hides the others. Fragments
     * restored by the fragment manager are found again by their tags.
     */
    public void tabSelect(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.fl_content, newTabFragment(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();

        TextView[] tabs = {mTvHome, mTvCourse, mTvStudy, mTvCircle, mTvUser};
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                tabs[i].setTextColor(ContextCompat.getColor(thisActivity, R.color.main));
            } else {
                tabs[i].setTextColor(Color.parseColor("#cecece"));
            }
        }
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
            case 1:
                return new CourseFragment();
            case 2:
                return new StudyFragment();
            case 3:
                return new CircleFragment();
            case 4:
                return new UserFragment();
            default:
                return new HomeFragment();
        }
    }

    @OnClick({R.id.ll_home, R.id.ll_course, R.id.ll_study, R.id.ll_circle, R.id.ll_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                tabSelect(0);
                break;
            case R.id.ll_course:
                tabSelect(1);
                break;
            case R.id.ll_study:
                tabSelect(2);
                break;
            case R.id.ll_circle:
                tabSelect(3);
                break;
            case R.id.ll_user:
                tabSelect(4);
                break;
        }
    }

    /**
     * The circle tab, or null while it has never been opened.
     */
    private CircleFragment getCircleFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAGS[3]);
        if (fragment instanceof CircleFragment && fragment.isAdded()) {
            return (CircleFragment) fragment;
        }
        return null;
    }

    /**
     * The user tab, or null while it has never been opened.
     */
    private UserFragment getUserFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAGS[4]);
        if (fragment instanceof UserFragment && fragment.isAdded()) {
            return (UserFragment) fragment;
        }
        return null;
    }

    /**
     * Upload started by the circle post dialogs (mBaseViewModel.upload); CircleFragment passes it
     * to the page on screen and from there to its open dialog.
     */
    @Override
    public void uploadReturn(boolean isSuccess, Object object) {
        super.uploadReturn(isSuccess, object);
        CircleFragment circleFragment = getCircleFragment();
        if (circleFragment != null) {
            circleFragment.uploadReturn(isSuccess, object);
        }
    }

    /**
     * BaseActivity caches the profile (or logs out on failure); a fetched profile also refreshes
     * the user tab's header.
     */
    @Override
    public void getProfileReturn(boolean isSuccess, Object object) {
        super.getProfileReturn(isSuccess, object);
        if (isSuccess) {
            UserFragment userFragment = getUserFragment();
            if (userFragment != null) {
                userFragment.userInfoRefresh(mUserInfoBean);
            }
        }
    }

    @Override
    public void UserDataListsReturn(boolean isSuccess, Object object) {
        super.UserDataListsReturn(isSuccess, object);
        UserFragment userFragment = getUserFragment();
        if (userFragment != null) {
            userFragment.UserDataListsReturn(isSuccess, object);
        }
    }

    /**
     * The circle post dialogs start the image picker from this activity (request 100), so its
     * result arrives here and is handed to CircleFragment, which passes it to the open dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CircleFragment circleFragment = getCircleFragment();
        if (circleFragment != null) {
            circleFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
