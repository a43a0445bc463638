package com.elrovik.education.home;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.elrovik.education.AppTest;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Screen helpers of the home, course, study and search job tests; started screens are destroyed after each test. */
abstract class HomeBase extends AppTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        pass(10);
        for (ActivityController<?> c : screens) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // finished or failed on its own
            }
        }
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        screens.add(c);
        return c.setup().get();
    }

    /** Starts the screen that from asked for last. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = started(from, type);
        return start(type, i);
    }

    static Intent started(Activity from, Class<?> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !type.getName().equals(i.getComponent().getClassName()))
            fail("expected " + type.getSimpleName() + ", got " + i);
        return i;
    }

    /** Pauses and resumes a screen, as when the user comes back to it. */
    void comeBack(Activity a) {
        for (ActivityController<?> c : screens) if (c.get() == a) c.pause().resume();
        pass(10);
    }

    /** The home screen on a tab (R.id.ll_course ...), for a user just logged in. */
    HomePageActivity home(int tab) {
        HomePageActivity home = start(HomePageActivity.class, null);
        click(home.findViewById(tab));
        return home;
    }

    /** The view of the home screen's tab fragment (tags "home", "course", "study", "circle", "user"). */
    static View tab(HomePageActivity home, String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The view with id inside the row that shows text. */
    @SuppressWarnings("unchecked")
    static <T extends View> T inRow(View root, String text, int id) {
        waitFor(root, text);
        settle();
        View v = find(root, text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return (T) v.findViewById(id);
    }

    static void tapIn(View root, String text, int id) {
        click(inRow(root, text, id));
    }

    /** Waits for cond while the clock moves on (animations, delays). */
    static void until(java.util.function.BooleanSupplier cond) {
        await(() -> {
            pass(50);
            return cond.getAsBoolean();
        });
    }

    static void waitFor(View root, String text) {
        await(() -> find(root, text) != null);
    }

    static View content(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    /** Confirms the latest "确定 / 取消" reminder. */
    static void confirm() {
        tap(dialog(), "确定");
    }

    static int iconOf(ImageView v) {
        Drawable d = v.getDrawable();
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    static String token() {
        return SPUtils.getString("token", null);
    }

    /** The first course answered by the stand-in for q, with my state (is_buy, my_is_collection). */
    static JsonObject course(String q) throws Exception {
        return post("ssedu.course/lists", token(), "{\"q\":\"" + q + "\"}").getAsJsonObject("data")
                .getAsJsonArray("data").get(0).getAsJsonObject();
    }

    static Intent courseIntent(String name) throws Exception {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.elrovik.education.ui.activity.home.course.CourseInfoActivity.class);
        return i.putExtra("id", course(name).get("id").getAsString());
    }
}
