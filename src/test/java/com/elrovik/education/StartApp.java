package com.elrovik.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;

/**
 * Starts the app as its host does: the backend stand-in on this machine, the host settings pointing
 * at it, then the manifest's launcher activity, printing what each screen shows. Not a test; run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend();
        backend.start(0);
        backend.startChat(0);
        System.setProperty("education.host", "http://127.0.0.1:" + backend.port());
        System.setProperty("education.chat", "ws://127.0.0.1:" + backend.chatPort());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        show(screen);
        Dialog policy = ShadowDialog.getLatestDialog();
        if (policy != null && policy.isShowing()) { // first launch: the privacy-policy dialog, agreed to
            System.out.println("== dialog\n" + texts(policy.getWindow().getDecorView()));
            policy.findViewById(R.id.bt_next_step).performClick();
        }
        for (int i = 0; i < 150 && !screen.isFinishing(); i++) { // the splash loads its image, then routes
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            Activity second = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            show(second);
        }
        backend.stop();
    }

    private static void show(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName() + "\n" + texts(a.getWindow().getDecorView()));
    }

    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
