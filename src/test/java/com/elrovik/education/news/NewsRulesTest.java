package com.elrovik.education.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrovik.education.R;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.activity.home.user.news.NewsInfoActivity;
import com.elrovik.education.ui.activity.image.ImagerViewPager;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.viewmodel.home.user.news.bean.ChatInfoBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The chat screen's rules: paging of the history and how each message type is shown and sent. */
public class NewsRulesTest extends JobsBase {

    private static void send(String token, int to, int type, String content) throws Exception {
        post("ssedu.chat/send", token, "{\"to_user_id\":" + to + ",\"content\":\"" + content + "\",\"type\":" + type + "}");
    }

    private NewsInfoActivity chatWith(int userId, String name) {
        return start(NewsInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsInfoActivity.class)
                .putExtra("userId", userId).putExtra("userName", name));
    }

    private static List<String> contents(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (Object o : ((RecyclerViewAdapter<?>) rows.getAdapter()).getData()) out.add(((ChatInfoBean.DataBean) o).getContent());
        return out;
    }

    /** The bound row at adapter position i, scrolled into view. */
    private static View rowAt(RecyclerView rows, int i) {
        rows.scrollToPosition(i);
        pass(10);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    private static List<Integer> shown(View row, int... ids) {
        List<Integer> out = new ArrayList<>();
        for (int id : ids) if (row.findViewById(id).getVisibility() == View.VISIBLE) out.add(id);
        return out;
    }

    @Test
    public void historyComesEightAtATimeWithOlderPagesInFront() throws Exception {
        int ming = loginNewUser("阿明");
        String mingToken = token();
        int hong = loginNewUser("小红");
        // no messages yet: tapping the input box has no row to scroll to
        click(chatWith(ming, "阿明").findViewById(R.id.et_add));
        List<String> all = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            all.add("第" + i + "条");
            send(mingToken, hong, 0, "第" + i + "条");
        }
        NewsInfoActivity chat = chatWith(ming, "阿明");
        assertEquals("阿明", ((TextView) chat.findViewById(R.id.header_title)).getText().toString());
        RecyclerView rows = chat.findViewById(R.id.recyclerView_list);
        await(() -> contents(rows).size() == 8);
        assertEquals(all.subList(2, 10), contents(rows));
        // sent within 200 s of each other: only the first row shows its time
        assertEquals(View.VISIBLE, rowAt(rows, 0).findViewById(R.id.tv_time).getVisibility());
        assertEquals(View.GONE, rowAt(rows, 1).findViewById(R.id.tv_time).getVisibility());

        pullDown(chat.findViewById(R.id.refreshLayout));
        await(() -> contents(rows).size() == 10);
        assertEquals(all, contents(rows));
        rows.scrollToPosition(0);
        pullDown(chat.findViewById(R.id.refreshLayout));
        await(() -> "暂无更多消息".equals(lastToast()));
        assertEquals(all, contents(rows));
    }

    @Test
    public void eachMessageTypeHasItsBubbleAndItsAction() throws Exception {
        int ming = loginNewUser("阿明");
        String mingToken = token();
        int hong = loginNewUser("小红");
        String[] sent = {"你好", "/uploads/t/a.png", "/uploads/t/b.mp4", "/uploads/t/c.zip"};
        for (int type = 0; type < 4; type++) send(mingToken, hong, type, sent[type]);
        NewsInfoActivity chat = chatWith(ming, "阿明");
        RecyclerView rows = chat.findViewById(R.id.recyclerView_list);
        await(() -> contents(rows).size() == 4);

        int[] from = {R.id.tv_from_content, R.id.iv_from_content, R.id.rl_from_video, R.id.ll_from_yasuo};
        for (int type = 0; type < 4; type++) {
            View row = rowAt(rows, type);
            assertEquals(Arrays.asList(R.id.ll_from), shown(row, R.id.ll_from, R.id.ll_to));
            assertEquals(Collections.singletonList(from[type]), shown(row, from));
        }
        assertEquals("你好", ((TextView) rowAt(rows, 0).findViewById(R.id.tv_from_content)).getText().toString());
        click(rowAt(rows, 1).findViewById(R.id.iv_from_content));
        Intent image = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImagerViewPager.class.getName(), image.getComponent().getClassName());
        assertEquals(ApiService.getImgUrl(sent[1]), image.getStringExtra("uri0"));
        click(rowAt(rows, 3).findViewById(R.id.ll_from_yasuo));
        assertEquals("打开压缩文件", lastToast());

        // what is sent follows the uploaded path: a zip is type 3, a path without extension is refused
        click(chat.findViewById(R.id.tv_add_send));
        assertEquals("请输入消息内容", lastToast());
        chat.uploadReturn(false, "上传失败");
        assertEquals("上传失败", lastToast());
        chat.uploadReturn(true, Collections.singletonList("/uploads/t/noext"));
        assertEquals("图片上传异常，请联系客服", lastToast());
        chat.uploadReturn(true, Collections.singletonList("/uploads/t/d.zip"));
        await(() -> contents(rows).size() == 5);
        View mine = rowAt(rows, 4);
        assertEquals(Arrays.asList(R.id.ll_to), shown(mine, R.id.ll_from, R.id.ll_to));
        assertEquals(Arrays.asList(R.id.ll_to_yasuo), shown(mine, R.id.tv_to_content, R.id.iv_to_content, R.id.rl_to_video, R.id.ll_to_yasuo));
        click(mine.findViewById(R.id.ll_to_yasuo));
        String url = ApiService.getImgUrl("/uploads/t/d.zip");
        assertEquals("已复制到手机粘贴板，请通过浏览器下载", lastToast());
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clip.getPrimaryClip().getItemAt(0).getText().toString());
        Intent view = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());

        List<Integer> types = new ArrayList<>();
        for (Object m : post("ssedu.chat/chat_info?to_user_id=" + hong + "&page=1&pagesize=8", mingToken, "{}")
                .getAsJsonObject("data").getAsJsonArray("data")) types.add(((com.google.gson.JsonObject) m).get("type").getAsInt());
        assertEquals(Arrays.asList(3, 3, 2, 1, 0), types);
    }
}
