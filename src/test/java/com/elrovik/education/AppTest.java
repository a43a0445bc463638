package com.elrovik.education;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.elrovik.education.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import rx.plugins.RxJavaHooks;

/** Runs the app under Robolectric against the backend stand-in, started once on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;
    private static final AtomicInteger MOBILE = new AtomicInteger((int) (System.nanoTime() % 1000000));
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    @Before
    public void startBackend() throws Exception {
        synchronized (AppTest.class) {
            if (backend == null) {
                backend = new Backend();
                backend.start(0);
                backend.startChat(0);
                System.setProperty("education.host", "http://127.0.0.1:" + backend.port());
                System.setProperty("education.chat", "ws://127.0.0.1:" + backend.chatPort());
            }
        }
    }

    /** ButterKnife ignores clicks until a click's re-enable runnable has run; a test that ended before it ran leaves them off. */
    @Before
    public void clicksOn() throws Exception {
        Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** Counts the app's requests in flight: RxJavaUtils runs each one as an action on RxJava's io scheduler. */
    @Before
    public void countRequests() {
        RxJavaHooks.setOnScheduleAction(action -> {
            REQUESTS.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    REQUESTS.decrementAndGet();
                }
            };
        });
    }

    /** Waits until every request the app has sent is answered and its reply handled, e.g. a list's first page before acting on it. */
    protected static void settle() {
        await(() -> {
            boolean answered = REQUESTS.get() == 0;
            ShadowLooper.idleMainLooper();
            return answered && REQUESTS.get() == 0;
        });
    }

    /** Runs the main looper until cond holds, while requests finish on their io threads. */
    protected static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets posted delays (splash, countdowns) run. */
    protected static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String newMobile() {
        return "139" + String.format("%08d", MOBILE.incrementAndGet() % 100000000);
    }

    /** Posts to the stand-in as the app does, with the token header; returns the whole envelope. */
    protected static JsonObject post(String path, String token, String json) throws Exception {
        Request req = new Request.Builder().url(backend.baseUrl() + "api/" + path).header("token", token == null ? "" : token)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        return JsonParser.parseString(new OkHttpClient().newCall(req).execute().body().string()).getAsJsonObject();
    }

    /** Registers a new user by SMS code through the stand-in and stores the session as the login viewmodels do. */
    protected static int loginNewUser(String nickname) throws Exception {
        String mobile = newMobile();
        post("sms/appsend", null, "{\"mobile\":\"" + mobile + "\",\"event\":\"mobilelogin\"}");
        JsonObject info = post("user/applogin", null, "{\"mobile\":\"" + mobile + "\",\"captcha\":\""
                + backend.lastCode(mobile, "mobilelogin") + "\"}").getAsJsonObject("data").getAsJsonObject("userinfo");
        String token = info.get("token").getAsString();
        if (nickname != null) post("user/appprofile", token, "{\"nickname\":\"" + nickname + "\"}");
        SPUtils.save("token", token);
        SPUtils.save("userId", info.get("id").getAsInt());
        SPUtils.save("userName", info.get("username").getAsString());
        return info.get("id").getAsInt();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        return c.setup().get();
    }

    /** Opens the activity that from started last, with the intent it was started with. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName()))
            fail("expected " + type.getSimpleName() + " to start, got " + next);
        return open(type, next);
    }

    /** Clicks v once the replies the screen asked for are in, and lets the click's posted work run. */
    protected static void click(View v) {
        settle();
        v.performClick();
        pass(10);
    }

    /** Taps the row or button that shows text (the nearest clickable view around it), once it shows and the replies asked for are in. */
    protected static void tap(View root, String text) {
        await(() -> find(root, text) != null);
        settle();
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** Brings v onto the screen and touches it there, as a finger does: whatever lies on top there takes the touch. */
    protected static void touch(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        int[] at = new int[2];
        View screen = v.getRootView();
        await(() -> { // a frame passes: a page sliding in moves on, as when the screen draws
            pass(40);
            for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) ((View) p).computeScroll();
            v.getLocationInWindow(at);
            return at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= screen.getWidth() && at[1] + v.getHeight() <= screen.getHeight();
        });
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        pass(40);
    }

    /** The first row of a list that matches, each row scrolled onto the screen in turn as a user looks down the list; null if none does. */
    protected static View row(RecyclerView rv, Predicate<View> match) {
        int top = rv.getChildCount() == 0 ? -1 : rv.getChildAdapterPosition(rv.getChildAt(0));
        boolean moved = false;
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            if (rv.findViewHolderForAdapterPosition(i) == null) {
                show(rv, i);
                moved = true;
            }
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && match.test(h.itemView)) return h.itemView;
        }
        if (moved && top >= 0) show(rv, top); // back where the list was
        return null;
    }

    private static void show(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
    }

    /** The shown TextView reading exactly text, or null; lists are looked down row by row. */
    protected static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        TextView[] found = new TextView[1];
        if (v instanceof RecyclerView) row((RecyclerView) v, r -> (found[0] = find(r, text)) != null);
        else if (v instanceof ViewGroup)
            for (int i = 0; found[0] == null && i < ((ViewGroup) v).getChildCount(); i++) found[0] = find(((ViewGroup) v).getChildAt(i), text);
        return found[0];
    }

    /** All the text a view tree shows, lists row by row, for checks on what a screen displays. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof RecyclerView) row((RecyclerView) v, r -> {
            collect(r, sb);
            return false;
        });
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
