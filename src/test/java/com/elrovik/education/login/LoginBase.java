package com.elrovik.education.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovik.education.AppTest;
import com.elrovik.education.R;
import com.elrovik.education.ui.activity.WelcomeActivity;
import com.elrovik.education.ui.activity.login.LoginActivity;
import com.elrovik.education.utils.SPUtils;

import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

/** Shared steps of the login tests: the launcher, typing, clicking, users made through the stand-in. */
abstract class LoginBase extends AppTest {

    /** SPUtils keeps the first test's preferences object, so a session would outlive its test. */
    @Before
    public void loggedOut() {
        SPUtils.remove("token");
        SPUtils.remove("userId");
        SPUtils.remove("userName");
    }

    /** Starts the launcher (consent given before) and follows it to the screen it routes to. */
    static <T extends Activity> T launch(Class<T> next) {
        SPUtils.save("isFirst", false);
        WelcomeActivity w = open(WelcomeActivity.class, null);
        await(() -> {
            pass(500);
            return started(w) != null;
        });
        return follow(w, next);
    }

    static LoginActivity launchToLogin() {
        return launch(LoginActivity.class);
    }

    /** Class name of the activity that a started last, or null. */
    static String started(Activity a) {
        Intent i = shadowOf(a).peekNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Waits for the next screen a starts and takes it off the queue; its class name. */
    static String next(Activity a) {
        await(() -> started(a) != null);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks, then runs the main looper: ButterKnife's debounce takes clicks again only after its post runs. */
    static void click(Activity a, int id) {
        settle();
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void accept(Activity a) {
        ((CheckBox) a.findViewById(R.id.cb_login)).setChecked(true);
    }

    /** Clicks the nearest clickable view around the visible text t. */
    static boolean clickText(View v, String t) {
        if (v instanceof TextView && t.equals(((TextView) v).getText().toString())) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
                if (p.hasOnClickListeners()) return p.performClick();
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), t)) return true;
        return false;
    }

    /** A user registered by SMS code through the stand-in, with nickname (or none) and password; returns the mobile. */
    static String user(String nickname, String password) throws Exception {
        String mobile = newMobile();
        post("sms/appsend", null, "{\"mobile\":\"" + mobile + "\",\"event\":\"mobilelogin\"}");
        String token = post("user/applogin", null, "{\"mobile\":\"" + mobile + "\",\"captcha\":\"" + backend.lastCode(mobile, "mobilelogin")
                + "\"}").getAsJsonObject("data").getAsJsonObject("userinfo").get("token").getAsString();
        if (nickname != null) post("user/appprofile", token, "{\"nickname\":\"" + nickname + "\"}");
        post("sms/appsend", null, "{\"mobile\":\"" + mobile + "\",\"event\":\"resetpwd\"}");
        post("user/updatepwd", null, "{\"mobile\":\"" + mobile + "\",\"captcha\":\"" + backend.lastCode(mobile, "resetpwd")
                + "\",\"newpassword\":\"" + password + "\"}");
        return mobile;
    }
}
