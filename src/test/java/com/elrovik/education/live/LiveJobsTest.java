package com.elrovik.education.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alivc.live.biz.api.LivePusherApi;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.elrovik.education.R;
import com.elrovik.education.news.JobsBase;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.activity.home.user.MyLiveVideoActivity;
import com.elrovik.education.ui.activity.home.user.livevido.LiveIngPlayActivity;
import com.elrovik.education.ui.activity.home.user.livevido.LivePreviewAddActivity;
import com.elrovik.education.ui.activity.home.user.livevido.LivePreviewPlayActivity;
import com.elrovik.education.ui.view.imagepicker.bean.ImageItem;
import com.elrovik.education.viewmodel.home.user.livevideo.LivePreviewPlayViewModel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/** Jobs 19 and 49-51: watching a live with its chat, my previews and past lives, starting a push. */
public class LiveJobsTest extends JobsBase {

    /** A broadcaster (group 2, logged in) with one preview; returns the preview's id. */
    static int broadcasterWithPreview(String title) throws Exception {
        backend.setUserGroup(loginNewUser("王老师"), 2);
        return post("ssedu.live_yubo/add", token(), "{\"title\":\"" + title + "\",\"desc\":\"函数专题\",\"images\":[\"/uploads/cover.png\"],"
                + "\"zhibo_zhouqi\":4,\"zhouqi_time\":0,\"zhibo_time\":\"2030-01-01\",\"start_time\":\"19:00\",\"end_time\":\"20:00\",\"price\":\"0\"}")
                .getAsJsonObject("data").get("id").getAsInt();
    }

    static JsonObject startLive(int preview, String title) throws Exception {
        return post("ssedu.live/add_live", token(), "{\"pid\":\"" + preview + "\",\"title\":\"" + title + "\",\"images\":\"/uploads/cover.png\"}");
    }

    /** From the launcher's home screen: user tab, refreshed once the profile is in, then 我的直播. */
    MyLiveVideoActivity myLives() {
        HomePageActivity home = home(R.id.ll_user);
        await(() -> home.mUserInfoBean != null);
        pullDown(home.getSupportFragmentManager().findFragmentByTag("user").getView().findViewById(R.id.refreshLayout));
        tap(content(home), "我的直播");
        return next(home, MyLiveVideoActivity.class);
    }

    @Test
    public void watchALiveAndChatInIt() throws Exception {
        String title = "晚自习直播" + newMobile();
        String liveId = startLive(broadcasterWithPreview("晚自习"), title).getAsJsonObject("data").get("id").getAsString();
        String play = post("ssedu.live/get_live_url?live_id=" + liveId, token(), "{}").getAsJsonObject("data")
                .getAsJsonObject("play_url").get("rtmp").getAsString();
        loginNewUser("小李");

        HomePageActivity home = home(R.id.ll_study);
        click(home.findViewById(R.id.ll_live_preview_play));
        tap(content(home), title);
        Intent opened = shadowOf(home).peekNextStartedActivity();
        assertEquals(play, opened.getStringExtra("url"));
        assertEquals(liveId, opened.getStringExtra("id"));
        LiveIngPlayActivity live = next(home, LiveIngPlayActivity.class);
        TextView online = live.findViewById(R.id.header_txt);
        View chat = live.findViewById(R.id.recyclerView_list);
        await(() -> texts(chat).contains("小李：\n进入了直播间") && online.getText().toString().equals("在线：1"));

        click(live.findViewById(R.id.ll_edit));
        Dialog say = ShadowDialog.getLatestDialog();
        ((EditText) say.findViewById(R.id.et_content)).setText("老师好");
        click(say.findViewById(R.id.bt_send));
        assertFalse(say.isShowing());
        await(() -> texts(chat).contains("小李：\n老师好"));
        assertFalse(live.isFinishing()); // the player stand-in plays the stream without error
    }

    @Test
    public void myPreviewsAddOneAndPastLives() throws Exception {
        String past = "期中串讲" + newMobile();
        int preview = broadcasterWithPreview(past);
        JsonObject ended = startLive(preview, past + "直播");
        backend.endLive(ended.getAsJsonObject("data").get("id").getAsInt());

        MyLiveVideoActivity mine = myLives();
        View pages = mine.findViewById(R.id.vPager);
        await(() -> texts(pages).contains(past));
        click(mine.findViewById(R.id.bt_insert));
        LivePreviewAddActivity add = next(mine, LivePreviewAddActivity.class);
        String title = "周末答疑" + newMobile();
        ((EditText) add.findViewById(R.id.et_title)).setText(title);
        ((EditText) add.findViewById(R.id.et_content)).setText("导数与不等式");
        ((EditText) add.findViewById(R.id.et_price)).setText("9.9");
        ((Spinner) add.findViewById(R.id.sp_zhibo_zhouqi)).setSelection(1); // 周
        pass(10);
        ((Spinner) add.findViewById(R.id.sp_zhibo_time)).setSelection(2); // 3次
        pass(10);
        pickTimes(add);
        pickCover(add);
        click(add.findViewById(R.id.bt_post));
        await(() -> add.isFinishing());
        assertEquals("提交成功", lastToast());

        JsonObject saved = post("ssedu.live_yubo/my_lists", token(), "{}").getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(title, saved.get("title").getAsString());
        assertEquals(2, saved.get("zhibo_zhouqi").getAsInt());
        assertEquals(3, saved.get("zhouqi_time").getAsInt());
        assertEquals("9.9", saved.get("price").getAsString());
        assertTrue(saved.getAsJsonArray("images").get(0).getAsString().startsWith("/uploads/"));
        comeBack(mine);
        await(() -> texts(pages).contains(title) && texts(pages).contains(saved.get("zhibo_text").getAsString()));

        click(mine.findViewById(R.id.ll_already));
        await(() -> texts(pages).contains(past + "直播\n") && texts(pages).contains("已结束"));
    }

    /** Chooses date, start and end in the time pickers (each opens on today / now). */
    static void pickTimes(LivePreviewAddActivity add) {
        for (int id : new int[]{R.id.tv_zhibo_time, R.id.tv_start_time, R.id.tv_end_time}) {
            click(add.findViewById(id));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_selector_ok));
        }
    }

    /** Picks a cover in the image picker (its result, as ImageGridActivity gives it). */
    static void pickCover(LivePreviewAddActivity add) throws Exception {
        pickCover(add, add.findViewById(R.id.iv_img));
    }

    static void pickCover(Activity add, View cover) throws Exception {
        click(cover);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        ImageItem item = new ImageItem();
        item.path = file("cover.png", PNG).getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(add).receiveResult(pick.intent, 1004, new Intent().putExtra("extra_result_items", items));
    }

    @Test
    public void startingAPushStopsAtTheLicenceCheck() throws Exception {
        String title = "开学第一课" + newMobile();
        broadcasterWithPreview(title);
        MyLiveVideoActivity mine = myLives();
        tap(mine.findViewById(R.id.vPager), title);
        Intent play = shadowOf(mine).peekNextStartedActivity();
        assertEquals(title, play.getStringExtra("name"));
        try {
            next(mine, LivePreviewPlayActivity.class);
            fail("the push screen opened past the licence check");
        } catch (IllegalStateException refused) {
            assertTrue(refused.getMessage(), refused.getMessage().startsWith("License not registered!"));
        }
        assertEquals(0, post("ssedu.live/my_lists", token(), "{}").getAsJsonObject("data").getAsJsonArray("data").size());
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** The same job behind the check: refused in onCreate, the pusher is set up past it and onCreate's rest runs. */
    @Test
    public void aPushBehindTheLicenceCheckGoesToTheNewLivesPushUrl() throws Exception {
        String title = "开学第一课" + newMobile();
        int preview = broadcasterWithPreview(title);
        ActivityController<LivePreviewPlayActivity> c = Robolectric.buildActivity(LivePreviewPlayActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), LivePreviewPlayActivity.class).putExtra("id", "" + preview).putExtra("name", title));
        try {
            c.create();
            fail("the push screen opened past the licence check");
        } catch (IllegalStateException refused) {
            assertTrue(refused.getMessage(), refused.getMessage().startsWith("License not registered!"));
        }
        LivePreviewPlayActivity play = c.get();
        LivePreviewPlayViewModel vm = field(play, "mLivePreviewPlayViewModel");
        LivePusherApi impl = field(vm.getAlivcLivePusher(), "mLivePusher");
        Method behind = impl.getClass().getDeclaredMethod("initBehindLicence", Context.class, AlivcLivePushConfig.class);
        behind.setAccessible(true);
        behind.invoke(impl, play, field(vm, "mAlivcLivePushConfig"));
        vm.QueenEngineInit();
        play.init();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) play.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder);
        assertEquals(AlivcLivePushStats.PREVIEWED, impl.getCurrentStatus());
        try {
            click(play.findViewById(R.id.bt_start));
            Dialog add = ShadowDialog.getLatestDialog();
            ((EditText) add.findViewById(R.id.et_title)).setText(title + "直播");
            pickCover(play, add.findViewById(R.id.iv_img));
            click(add.findViewById(R.id.bt_dialog_header_send));
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            await(impl::isPushing);
            JsonObject live = post("ssedu.live/my_lists", token(), "{}").getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
            assertEquals(title + "直播", live.get("title").getAsString());
            assertTrue(live.get("images").getAsString().startsWith("/uploads/"));
            assertEquals(post("ssedu.live/get_live_url?live_id=" + live.get("id").getAsString(), token(), "{}")
                    .getAsJsonObject("data").get("push_url").getAsString(), impl.getPushUrl());
            assertEquals(View.GONE, play.findViewById(R.id.ll_start).getVisibility());
        } finally {
            c.destroy();
        }
    }
}
