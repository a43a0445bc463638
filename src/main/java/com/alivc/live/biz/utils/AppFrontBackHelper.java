package com.alivc.live.biz.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells a listener when the app comes to the foreground or goes to the background, by counting the
 * started activities of the application: the first start means active, the last stop means
 * resigned.
 */
public class AppFrontBackHelper {

    public interface AppStateListener {
        void onAppBecomeActive();

        void onAppResignActive();
    }

    private AppStateListener mListener;
    private int mStartedActivities = 0;

    private final Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mStartedActivities++;
            if (mStartedActivities == 1 && mListener != null) {
                mListener.onAppBecomeActive();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mStartedActivities--;
            if (mStartedActivities == 0 && mListener != null) {
                mListener.onAppResignActive();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public void register(Application application, AppStateListener listener) {
        mListener = listener;
        application.registerActivityLifecycleCallbacks(mCallbacks);
    }

    public void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(mCallbacks);
        mListener = null;
    }
}
