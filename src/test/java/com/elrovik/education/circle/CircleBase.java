package com.elrovik.education.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovik.education.AppTest;
import com.elrovik.education.R;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.fragment.home.CircleFragment;
import com.elrovik.education.ui.view.imagepicker.ImagePicker;
import com.elrovik.education.ui.view.imagepicker.bean.ImageItem;
import com.elrovik.education.ui.view.imagepicker.ui.ImageGridActivity;
import com.elrovik.education.utils.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Shared steps for the circle tab tests: the session, the home screen's circle pages, and finding and pressing views. */
abstract class CircleBase extends AppTest {

    ActivityController<HomePageActivity> homeRun;
    HomePageActivity home;
    String token;
    int me;

    /** Logs a user in as the login screens would and keeps its token for calls to the stand-in. */
    String login(String nick) throws Exception {
        me = loginNewUser(nick);
        return token = SPUtils.getString("token", null);
    }

    /** The "data" of a successful call to the stand-in. */
    static JsonElement data(String path, String tok, String json) throws Exception {
        JsonObject r = post(path, tok, json);
        assertEquals(r.toString(), 1, r.get("code").getAsInt());
        return r.get("data");
    }

    static int id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsInt();
    }

    /** A post in the forum's topic, a question, or a comment on a post (parent 0) or reply to one, made through the stand-in. */
    static int forum(String tok, String content) throws Exception {
        int topic = id(data("ssedu.topic/top_lists", null, "{}").getAsJsonArray().get(0));
        return id(data("ssedu.forum/add_forum", tok, "{\"topic_id\":" + topic + ",\"content\":\"" + content + "\"}"));
    }

    static int help(String tok, String title) throws Exception {
        return id(data("ssedu.help/add_help", tok, "{\"title\":\"" + title + "\"}"));
    }

    static int comment(String tok, int forum, int parent, String content) throws Exception {
        return id(data("ssedu.forum_comment/add_comment", tok, "{\"forum_id\":" + forum + ",\"comment_id\":" + parent + ",\"content\":\"" + content + "\"}"));
    }

    /** Opens a detail screen for the given id, as the lists do. */
    static <T extends Activity> T detail(Class<T> type, int id) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id));
    }

    /** Opens the home screen as the launcher does for a stored session, then the circle tab and its page 0, 1 or 2. */
    <T extends Fragment> T circle(int page, Class<T> type) {
        home = (homeRun = Robolectric.buildActivity(HomePageActivity.class).setup()).get();
        click(home.findViewById(R.id.ll_circle));
        return page(page, type);
    }

    /** Switches the open circle tab to its page 0, 1 or 2. */
    <T extends Fragment> T page(int page, Class<T> type) {
        CircleFragment circle = (CircleFragment) home.getSupportFragmentManager().findFragmentByTag("circle");
        click(circle.getView().findViewById(new int[]{R.id.ll_answer, R.id.ll_cheer, R.id.ll_follow}[page]));
        Fragment[] found = new Fragment[1];
        await(() -> {
            for (Fragment f : circle.getChildFragmentManager().getFragments()) if (type.isInstance(f)) found[0] = f;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Waits for cond while time passes, so item animations and posted work finish. */
    static void until(BooleanSupplier cond) {
        await(() -> {
            pass(40);
            return cond.getAsBoolean();
        });
    }

    /** As AppTest.click, but clears earlier toasts first and fails when v takes no click. */
    protected static void click(View v) {
        settle();
        ShadowToast.reset();
        assertTrue(v.performClick());
        pass(40);
    }

    static void toast(String text) {
        until(() -> text.equals(lastToast()));
    }

    /** Presses 确定 on the prompt showRemind opened last. */
    static void confirm() {
        click(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    private static View button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        return null;
    }

    /** Types into the open dialog's content field, sends, confirms, and waits for the 发布成功 toast. */
    static void send(Dialog d, String content) {
        ((EditText) d.findViewById(R.id.et_content)).setText(content);
        click(d.findViewById(R.id.bt_dialog_header_send));
        confirm();
        toast("发布成功");
    }

    /** A view by id outside any list, e.g. a screen's own like button rather than a row's. */
    static View bar(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup && !(v instanceof RecyclerView))
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = bar(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        return null;
    }

    static View bar(Activity a, int id) {
        return bar(a.getWindow().getDecorView(), id);
    }

    static RecyclerView list(Activity a) {
        return (RecyclerView) bar(a, R.id.recyclerView_list);
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView_list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View find(RecyclerView rv, String text) {
        return row(rv, r -> texts(r).contains(text));
    }

    /** The list row showing text, once the replies asked for are in and it shows. */
    static View row(RecyclerView rv, String text) {
        settle();
        View[] r = new View[1];
        until(() -> (r[0] = find(rv, text)) != null);
        return r[0];
    }

    /** Scrolls the refresh layout's content to its end and drags up past the footer, as a finger asking for more. */
    static void pullUp(ViewGroup refresh) {
        for (int i = 0; i < refresh.getChildCount(); i++) refresh.getChildAt(i).scrollTo(0, 1 << 20);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 10;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y - 30, y / 2, 10, 10};
        for (int i = 0; i < actions.length; i++) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0));
        pass(40);
    }

    /** Taps the add cell of a post dialog's image grid and answers the picker as ImageGridActivity does, with one small file. */
    void pick(Dialog d) throws Exception {
        RecyclerView grid = d.findViewById(R.id.img_recyclerView);
        click(grid.getChildAt(grid.getChildCount() - 1));
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        File png = new File(home.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        }
        ImageItem item = new ImageItem();
        item.name = png.getName();
        item.path = png.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(home).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        pass(40);
        assertEquals(2, grid.getAdapter().getItemCount()); // the picked image and the add cell
    }
}
