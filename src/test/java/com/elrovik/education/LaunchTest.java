package com.elrovik.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.elrovik.education.ui.activity.WelcomeActivity;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.activity.login.LoginActivity;
import com.elrovik.education.ui.view.AppPolicyDialog;
import com.elrovik.education.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** The launcher: privacy consent on first launch, then the splash image and routing by the stored token. */
public class LaunchTest extends AppTest {

    /** Lets the splash's image load (io threads) and its posted delays run until cond holds. */
    private static void splash(BooleanSupplier cond) {
        await(() -> {
            pass(100);
            return cond.getAsBoolean();
        });
    }

    @Test
    public void firstLaunchAsksConsentAgreeRunsInitCancelEndsApp() {
        SPUtils.remove("isFirst");
        SPUtils.remove("token");
        SPUtils.remove("welcomeUrl");
        WelcomeActivity a = open(WelcomeActivity.class, null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AppPolicyDialog && d.isShowing());
        d.findViewById(R.id.bt_next_step).performClick();
        assertFalse(d.isShowing());
        assertFalse(SPUtils.getBoolean("isFirst", true));
        await(() -> SPUtils.getString("welcomeUrl", null) != null); // init fetched and stored the config
        View bg = a.findViewById(R.id.welcome_bg);
        splash(() -> bg.getVisibility() == View.VISIBLE || a.isFinishing());
        assertFalse("the built-in splash image failed to load", a.isFinishing());
        splash(a::isFinishing);
        LoginActivity login = follow(a, LoginActivity.class);

        SPUtils.remove("isFirst");
        WelcomeActivity b = open(WelcomeActivity.class, null);
        ShadowDialog.getLatestDialog().cancel();
        pass(10);
        assertTrue(b.isFinishing() && login.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
        assertTrue(SPUtils.getBoolean("isFirst", true));
    }

    @Test
    public void laterLaunchShowsSplashImageThenRoutesByToken() throws Exception {
        SPUtils.save("isFirst", false);
        SPUtils.save("welcomeUrl", "/uploads/seed/splash.png");
        SPUtils.remove("token");
        WelcomeActivity a = open(WelcomeActivity.class, null);
        assertNull(ShadowDialog.getLatestDialog());
        View bg = a.findViewById(R.id.welcome_bg);
        splash(() -> bg.getVisibility() == View.VISIBLE || a.isFinishing());
        assertFalse("the splash image failed to load", a.isFinishing());
        splash(a::isFinishing);
        follow(a, LoginActivity.class);

        loginNewUser("splash");
        WelcomeActivity b = open(WelcomeActivity.class, null);
        splash(b::isFinishing);
        follow(b, HomePageActivity.class);
        assertEquals(View.VISIBLE, b.findViewById(R.id.welcome_bg).getVisibility());
    }
}
