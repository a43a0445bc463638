package com.elrovik.education.news;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elrovik.education.AppTest;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.utils.SPUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Screen helpers shared by the message and live job tests: started screens are destroyed after each test. */
public abstract class JobsBase extends AppTest {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished or failed on its own
            }
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        started.add(c);
        return c.setup().get();
    }

    /** Pauses and resumes a started screen, as when the user comes back to it. */
    protected void comeBack(Activity a) {
        for (ActivityController<?> c : started) if (c.get() == a) c.pause().resume();
    }

    /** Starts the screen that from asked for last (kept for the test's clean-up). */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !type.getName().equals(i.getComponent().getClassName()))
            fail("expected " + type.getSimpleName() + ", got " + i);
        return start(type, i);
    }

    protected static String token() {
        return SPUtils.getString("token", null);
    }

    /** The home screen on the given tab (ll_user, ll_study ...), as after the launcher. */
    protected HomePageActivity home(int tab) {
        HomePageActivity home = start(HomePageActivity.class, null);
        click(home.findViewById(tab));
        return home;
    }

    /** Drags a SmartRefreshLayout down past its header and lets go. */
    protected static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int y = 40; y <= 620; y += 60)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 20, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 20, 620, 0));
        pass(300);
    }

    protected static File file(String name, byte[] bytes) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    protected static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13};

    protected static View content(Activity a) {
        return a.findViewById(android.R.id.content);
    }
}
