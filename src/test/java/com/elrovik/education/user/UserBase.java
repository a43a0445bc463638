package com.elrovik.education.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovik.education.AppTest;
import com.elrovik.education.R;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.view.imagepicker.ImagePicker;
import com.elrovik.education.ui.view.imagepicker.bean.ImageItem;
import com.elrovik.education.ui.view.imagepicker.ui.ImageGridActivity;
import com.elrovik.education.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/** Steps shared by the user tab tests: sessions, calls to the stand-in, finding and pressing views, pictures. */
abstract class UserBase extends AppTest {

    /** Logs a new user in (the app's session becomes theirs) and returns their token. */
    static String login(String nick) throws Exception {
        loginNewUser(nick);
        return SPUtils.getString("token", null);
    }

    static int uid(String token) {
        return backend.userId(token);
    }

    /** A successful call to the stand-in with a JSON body of key/value pairs; the whole envelope. */
    static JsonObject api(String path, String token, Object... kv) throws Exception {
        JsonObject body = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) body.add((String) kv[i], new Gson().toJsonTree(kv[i + 1]));
        JsonObject r = post(path, token, body.toString());
        assertEquals(r.toString(), 1, r.get("code").getAsInt());
        return r;
    }

    static int id(JsonObject envelope) {
        return envelope.getAsJsonObject("data").get("id").getAsInt();
    }

    static JsonArray list(JsonObject envelope) {
        return envelope.getAsJsonObject("data").getAsJsonArray("data");
    }

    static ActivityController<HomePageActivity> launch() {
        return Robolectric.buildActivity(HomePageActivity.class).setup();
    }

    /** Opens the home screen's user tab and returns its content. */
    static View userTab(HomePageActivity home) {
        tap(home.findViewById(R.id.ll_user));
        return home.getSupportFragmentManager().findFragmentByTag("user").getView();
    }

    static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        pass(40);
        Fragment f = findFragment(activity.getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName(), f);
        return f.getView();
    }

    private static Fragment findFragment(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            Fragment found = type.isInstance(f) ? f : findFragment(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Starts the screen that from asked for last, keeping its controller (to come back to it). */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Clicks v and lets the click's posted work run (ButterKnife takes clicks again only after that). */
    static void tap(View v) {
        settle();
        ShadowToast.reset();
        v.performClick();
        pass(40);
    }

    /** Clicks what shows text, or its nearest ancestor that takes clicks. */
    static void click(View root, String text) {
        settle();
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        tap(v);
    }

    /** The list row holding a view that shows text. */
    static View row(View root, String text) {
        settle();
        View v = find(root, text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Presses 确定 on the prompt showRemind opened last. */
    static void confirm() {
        click(root(ShadowDialog.getLatestDialog()), "确定");
    }

    static View root(android.app.Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** Picks province, city and region in the address form's region dialog. */
    static void pickRegion(Activity form, String province, String city, String region) {
        tap(form.findViewById(R.id.ll_city));
        View d = root(ShadowDialog.getLatestDialog());
        await(() -> find(d, province) != null);
        click(d, province);
        View cities = d.findViewById(R.id.city_recyclerView_list);
        await(() -> cities.isShown() && find(cities, city) != null);
        click(cities, city);
        await(() -> find(d, region) != null);
        click(d, region);
    }

    /** A small PNG file in the app's cache. */
    static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 7, 7});
        }
        return f;
    }

    /** Adds a picture to the media store through the content resolver and writes its file. */
    static void mediaPicture(String name) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        try (Cursor c = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(c.moveToFirst());
            File file = new File(c.getString(0));
            file.getParentFile().mkdirs();
            Files.copy(picture(name).toPath(), file.toPath());
        }
    }

    /** Answers the picker that asker started for result as ImageGridActivity does, with the given files. */
    static void pick(Activity asker, File... files) {
        Intent asked = shadowOf(asker).peekNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), asked.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File f : files) {
            ImageItem item = new ImageItem();
            item.path = f.getPath();
            item.name = f.getName();
            items.add(item);
        }
        shadowOf(asker).receiveResult(asked, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }
}
