package com.elrovik.education.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovik.education.R;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.activity.home.course.VideoPlayActivity;
import com.elrovik.education.ui.activity.home.user.news.NewsInfoActivity;
import com.elrovik.education.ui.activity.home.user.news.NewsPageActivity;
import com.elrovik.education.ui.file.FolderActivity;
import com.elrovik.education.ui.view.imagepicker.bean.ImageItem;
import com.elrovik.education.ui.view.imagepicker.ui.ImageGridActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Jobs 35-36: the message lists and the private chat, from the user tab. */
public class NewsJobsTest extends JobsBase {

    private static JsonArray list(String path, String token) throws Exception {
        return post(path, token, "{}").getAsJsonObject("data").getAsJsonArray("data");
    }

    private static void send(String token, int to, String text) throws Exception {
        post("ssedu.chat/send", token, "{\"to_user_id\":" + to + ",\"content\":\"" + text + "\",\"type\":0}");
    }

    @Test
    public void messagesShowConversationsWithUnreadCountsAndNotices() throws Exception {
        loginNewUser("阿明");
        String ming = token();
        int hong = loginNewUser("小红");
        send(ming, hong, "明天一起复习");
        backend.addOfficialMessage("系统通知", "公告", "平台维护通知" + hong);

        HomePageActivity home = home(R.id.ll_user);
        await(() -> find(content(home), "消息") != null && "1".equals(badge(home)));
        tap(content(home), "消息");
        NewsPageActivity news = next(home, NewsPageActivity.class);
        View pager = news.findViewById(R.id.vPager);
        await(() -> texts(pager).contains("阿明"));
        assertTrue(texts(pager).contains("明天一起复习"));
        assertEquals("1", ((TextView) row(find(pager, "阿明")).findViewById(R.id.tv_count)).getText().toString());

        click(news.findViewById(R.id.ll_official));
        await(() -> texts(pager).contains("平台维护通知" + hong));
        assertTrue(texts(pager).contains("公告"));
    }

    /** The unread badge of the user tab's 消息 cell, or null while hidden. */
    private static String badge(Activity home) {
        TextView count = row(find(content(home), "消息")).findViewById(R.id.tv_count);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : null;
    }

    /** The first shown view with this id among the list's rows, or null. */
    static View shown(RecyclerView rows, int id) {
        View row = row(rows, r -> r.findViewById(id) != null && r.findViewById(id).getVisibility() == View.VISIBLE);
        return row == null ? null : row.findViewById(id);
    }

    /** The list row (ll_content) a view sits in. */
    static View row(View v) {
        while (v.getId() != R.id.ll_content) v = (View) v.getParent();
        return v;
    }

    @Test
    public void privateChatSendsTextImageAndFileAndOpensTheVideo() throws Exception {
        int ming = loginNewUser("阿明");
        String mingToken = token();
        int hong = loginNewUser("小红");
        String hongToken = token();
        send(mingToken, hong, "在吗");

        HomePageActivity home = home(R.id.ll_user);
        tap(content(home), "消息");
        NewsPageActivity news = next(home, NewsPageActivity.class);
        tap(news.findViewById(R.id.vPager), "在吗");
        NewsInfoActivity chat = next(news, NewsInfoActivity.class);
        RecyclerView rows = chat.findViewById(R.id.recyclerView_list);
        await(() -> texts(rows).contains("在吗"));

        ((EditText) chat.findViewById(R.id.et_add)).setText("在的");
        click(chat.findViewById(R.id.tv_add_send));
        await(() -> texts(rows).contains("在的"));
        JsonObject talk = list("ssedu.chat/user_list", mingToken).get(0).getAsJsonObject();
        assertEquals("在的", talk.get("content").getAsString());
        assertEquals(1, talk.get("no_read_num").getAsInt());

        // an image from the picker goes through common/upload and is sent as type 1
        click(chat.findViewById(R.id.ll_add_image));
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.path = file("photo.png", PNG).getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(chat).receiveResult(pick.intent, 1004, new Intent().putExtra("extra_result_items", items));
        await(() -> rows.getAdapter().getItemCount() == 3);

        // a file chosen in FolderActivity goes up through uploadFile; an mp4 is sent as type 2
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "lesson.mp4"))) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        click(chat.findViewById(R.id.ll_add_file));
        ShadowActivity.IntentForResult choose = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(129, choose.requestCode);
        FolderActivity folder = start(FolderActivity.class, choose.intent);
        tap(content(folder), "lesson.mp4");
        assertTrue(folder.isFinishing());
        shadowOf(chat).receiveResult(choose.intent, shadowOf(folder).getResultCode(), shadowOf(folder).getResultIntent());
        await(() -> rows.getAdapter().getItemCount() == 4);

        JsonArray sent = post("ssedu.chat/chat_info?to_user_id=" + ming + "&page=1&pagesize=8", hongToken, "{}")
                .getAsJsonObject("data").getAsJsonArray("data");
        assertEquals(2, sent.get(0).getAsJsonObject().get("type").getAsInt());
        assertEquals(1, sent.get(1).getAsJsonObject().get("type").getAsInt());
        String video = sent.get(0).getAsJsonObject().get("content").getAsString();
        assertTrue(video, video.endsWith(".mp4"));

        await(() -> shown(rows, R.id.rl_to_video) != null);
        click(shown(rows, R.id.rl_to_video));
        Intent play = shadowOf(chat).peekNextStartedActivity();
        assertEquals(ApiService.getImgUrl(video), play.getStringExtra("uri"));
        VideoPlayActivity player = next(chat, VideoPlayActivity.class);
        assertFalse(player.isFinishing());
    }
}
