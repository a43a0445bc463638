package com.elrovik.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.fragment.home.CircleFragment;
import com.elrovik.education.ui.fragment.home.CourseFragment;
import com.elrovik.education.ui.fragment.home.HomeFragment;
import com.elrovik.education.ui.fragment.home.StudyFragment;
import com.elrovik.education.ui.fragment.home.UserFragment;
import com.elrovik.education.utils.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Every screen of the manifest opens with its layout; the home shell's five tabs; every layout inflates. */
public class ScreensTest extends AppTest {

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
    }

    /** The id of the first row the stand-in lists at path. */
    private static int firstId(String path, String token, String query) throws Exception {
        JsonElement e = post(path, token, "{\"page\":1,\"pagesize\":15" + query + "}").get("data");
        while (!e.isJsonObject() || !e.getAsJsonObject().has("id"))
            e = e.isJsonArray() ? e.getAsJsonArray().get(0) : e.getAsJsonObject().get("data");
        return e.getAsJsonObject().get("id").getAsInt();
    }

    /** Extras as the callers pass them: strings and ints in pairs. */
    private static Object[] extras(String name, String token, int me) throws Exception {
        String img = ApiService.getImgUrl("/uploads/seed/banner.png");
        switch (name) {
            case "image.ImagerActivity": return new Object[]{"uri", img};
            case "image.ImagerViewPager": return new Object[]{"uri0", img, "size", 1, "position", 0};
            case "login.LoginCodeActivity": return new Object[]{"phone", newMobile()};
            case "home.course.CourseInfoActivity": return new Object[]{"id", "" + firstId("ssedu.course/lists", token, "")};
            case "home.course.VideoPlayActivity": return new Object[]{"name", "第1讲", "uri", ApiService.getImgUrl("/uploads/seed/lesson1-1.mp4")};
            case "home.circle.answer.AnswerInfoActivity": return new Object[]{"id", firstId("ssedu.help/lists", token, "")};
            case "home.circle.cheer.CheerInfoActivity": return new Object[]{"id", firstId("ssedu.forum/lists", token, "")};
            case "home.circle.cheer.CheerCommentInfoActivity": {
                int forum = firstId("ssedu.forum/lists", token, "");
                JsonObject c = post("ssedu.forum_comment/add_comment", token, "{\"forum_id\":" + forum + ",\"content\":\"加油\"}");
                assertEquals(c.toString(), 1, c.get("code").getAsInt());
                return new Object[]{"forumId", forum, "id", firstId("ssedu.forum_comment/lists", token, ",\"forum_id\":" + forum),
                        "userId", me, "avatar", img, "userName", "screens", "content", "加油", "time", "刚刚",
                        "my_is_fav", 0, "like_count", 0, "comment_count", 0};
            }
            case "home.user.UserInfoActivity": return new Object[]{"uid", 1};
            case "home.user.followfans.UserFollowFansPageActivity": return new Object[]{"index", 1};
            case "home.user.news.NewsPageActivity": return new Object[]{"index", 0};
            case "home.user.news.NewsInfoActivity": return new Object[]{"userId", 1, "userName", "客服"};
            case "home.user.help.FeedbackActivity": return new Object[]{"name", "其他", "id", firstId("ssedu.feedback/feedback_reasons", token, "")};
            case "home.user.help.UserHelpInfoActivity": return new Object[]{"id", firstId("ssedu.article/helplists", token, "")};
            case "home.user.livevido.LiveIngPlayActivity": return new Object[]{"name", "直播", "id", "1", "url", "rtmp://127.0.0.1/live/1"};
            case "home.user.livevido.LivePreviewPlayActivity": return new Object[]{"id", "1", "name", "预播"};
            case "home.user.set.PrivacyPolicyActivity": return new Object[]{"title", "用户协议", "url", backend.baseUrl()};
            default: return new Object[0];
        }
    }

    @Test
    public void everyManifestActivityOpensWithItsLayout() throws Exception {
        int me = loginNewUser("screens");
        String token = SPUtils.getString("token", null);
        Matcher m = Pattern.compile("<activity android:name=\"\\.([^\"]+)\"").matcher(read("src/main/AndroidManifest.xml"));
        Map<String, String> failed = new TreeMap<>();
        while (m.find()) {
            String name = m.group(1);
            @SuppressWarnings("unchecked") Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName("com.elrovik.education." + name);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            Object[] kv = extras(name.replace("ui.activity.", ""), token, me);
            for (int i = 0; i < kv.length; i += 2)
                if (kv[i + 1] instanceof Integer) intent.putExtra((String) kv[i], (Integer) kv[i + 1]);
                else intent.putExtra((String) kv[i], (String) kv[i + 1]);
            try {
                Activity a = open(type, intent);
                settle(); // its first requests answer into the screen
                ViewGroup content = a.findViewById(android.R.id.content);
                if (content.getChildCount() == 0 || a.isFinishing()) failed.put(name, "no layout / finished");
            } catch (Throwable t) {
                failed.put(name, String.valueOf(t));
            }
        }
        // The live pusher's licence check always refuses, and the screen lets the refusal escape onCreate.
        String live = failed.remove("ui.activity.home.user.livevido.LivePreviewPlayActivity");
        assertTrue(failed.toString(), failed.isEmpty());
        assertTrue(live, live.startsWith("java.lang.IllegalStateException: License not registered"));
    }

    @Test
    public void homeShowsFiveTabsAndSwitches() throws Exception {
        loginNewUser("tabs");
        HomePageActivity home = open(HomePageActivity.class, null);
        int[] tabs = {R.id.ll_home, R.id.ll_course, R.id.ll_study, R.id.ll_circle, R.id.ll_user};
        Class<?>[] types = {HomeFragment.class, CourseFragment.class, StudyFragment.class, CircleFragment.class, UserFragment.class};
        for (int i = tabs.length - 1; i >= -1; i--) {
            int tab = Math.max(i, 0);
            home.findViewById(tabs[tab]).performClick();
            pass(10);
            int visible = 0, added = 0;
            for (Fragment f : home.getSupportFragmentManager().getFragments()) // also holds Glide's request fragment
                if (Arrays.asList(types).contains(f.getClass())) {
                    added++;
                    if (!f.isVisible()) continue;
                    visible++;
                    assertSame(types[tab], f.getClass());
                    assertSame(home.findViewById(R.id.fl_content), f.getView().getParent());
                }
            assertEquals(1, visible);
            assertEquals(Math.min(5, 6 - tab), added); // each added once, then only shown or hidden
        }
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        Activity host = open(HomePageActivity.class, null);
        File[] files = new File("src/main/res/layout").listFiles();
        StringBuilder failed = new StringBuilder();
        for (File f : files) {
            String name = f.getName().replace(".xml", "");
            int id = R.layout.class.getField(name).getInt(null);
            try {
                boolean merge = read(f.getPath()).contains("<merge");
                FrameLayout parent = new FrameLayout(host);
                assertFalse(LayoutInflater.from(host).inflate(id, parent, merge) == null);
            } catch (Throwable t) {
                failed.append(name).append(": ").append(t).append('\n');
            }
        }
        assertEquals("", failed.toString());
        assertEquals(126, files.length);
    }
}
