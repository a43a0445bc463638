package com.elrovik.education.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.activity.home.circle.cheer.CheerInfoActivity;
import com.elrovik.education.ui.activity.home.course.CourseInfoActivity;
import com.elrovik.education.ui.activity.home.user.MyCollectActivity;
import com.elrovik.education.ui.activity.home.user.MyHelpActivity;
import com.elrovik.education.ui.activity.home.user.MyVisitListActivity;
import com.elrovik.education.ui.activity.home.user.SetAcitivty;
import com.elrovik.education.ui.activity.home.user.UserInfoActivity;
import com.elrovik.education.ui.activity.home.user.followfans.UserFollowFansPageActivity;
import com.elrovik.education.ui.activity.home.user.help.FeedbackActivity;
import com.elrovik.education.ui.activity.home.user.help.FeedbackTypeListActivity;
import com.elrovik.education.ui.activity.home.user.help.MyFeedBackActivity;
import com.elrovik.education.ui.activity.home.user.help.UserHelpActivity;
import com.elrovik.education.ui.activity.home.user.help.UserHelpInfoActivity;
import com.elrovik.education.ui.activity.home.user.news.NewsInfoActivity;
import com.elrovik.education.ui.activity.home.user.set.AboutUsActivity;
import com.elrovik.education.ui.activity.home.user.set.AccountSecurityActivity;
import com.elrovik.education.ui.activity.home.user.set.InsertAddressActivity;
import com.elrovik.education.ui.activity.home.user.set.MyAddressActivity;
import com.elrovik.education.ui.activity.home.user.set.UpdatePasswordActivity;
import com.elrovik.education.ui.activity.home.user.set.UpdateUserInfoActivity;
import com.elrovik.education.ui.activity.image.ImagerViewPager;
import com.elrovik.education.ui.fragment.circle.AnswerFragment;
import com.elrovik.education.ui.fragment.home.user.followfans.FansFragment;
import com.elrovik.education.ui.fragment.home.user.followfans.FollowFragment;
import com.elrovik.education.ui.view.imagepicker.ImagePicker;
import com.elrovik.education.ui.view.imagepicker.ui.ImageGridActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The user tab's jobs, each from the home screen's user tab (logged in) against the backend stand-in. */
public class UserJobsTest extends UserBase {

    @Test
    public void personalCentreShowsProfileCountsAndLiveEntryOnlyForGroupTwo() throws Exception {
        String fan = login("ucFan");
        String me = login("ucMe");
        api("ssedu.forum/toggle_fav", fan, "forum_id", id(api("ssedu.forum/add_forum", me, "content", "uc post")));
        api("ssedu.forum/toggle_focus", fan, "user_id", uid(me));
        api("ssedu.forum/toggle_focus", me, "user_id", uid(fan));
        api("ssedu.help_comment/add_comment", me, "help_id", id(api("ssedu.help/add_help", fan, "title", "uc q")), "content", "a");
        api("ssedu.chat/send", fan, "to_user_id", uid(me), "content", "hi", "type", 0);

        ActivityController<HomePageActivity> c = launch();
        View tab = userTab(c.get());
        // name and counts reach the tab only through HomePageActivity's forwarding
        await(() -> texts(tab).contains("ucMe\n") && texts(tab).contains("1\n关注\n1\n粉丝\n1\n回答\n1\n获赞\n"));
        assertTrue(texts(tab).contains("1\n消息"));
        c.pause().resume();
        settle();
        assertFalse(texts(tab).contains("我的直播"));
        backend.setUserGroup(uid(me), 2);
        c.pause().resume();
        await(() -> c.get().mUserInfoBean.getProfile().getGroup_id() == 2);
        c.pause().resume();
        await(() -> texts(tab).contains("我的直播"));
    }

    @Test
    public void userPageListsOwnPostsAnswersQuestionsAndFollowsAnother() throws Exception {
        String other = login("upOther");
        api("ssedu.forum/add_forum", other, "content", "up other post");
        int help = id(api("ssedu.help/add_help", other, "title", "up other question"));
        String me = login("upMe");
        api("ssedu.forum/add_forum", me, "content", "up first post");
        api("ssedu.forum/add_forum", me, "content", "up second post");
        api("ssedu.help_comment/add_comment", me, "help_id", help, "content", "up answer");
        api("ssedu.help/add_help", me, "title", "up my question");
        api("ssedu.forum/toggle_focus", other, "user_id", uid(me));

        HomePageActivity home = launch().get();
        View tab = userTab(home);
        tap(tab.findViewById(R.id.ll_userInfo));
        UserInfoActivity own = follow(home, UserInfoActivity.class);
        View page = root(own);
        await(() -> texts(page).contains("up second post") && texts(page).contains("upMe"));
        settle();
        assertEquals(View.GONE, own.findViewById(R.id.ll_user_follow).getVisibility());
        tap(row(page, "up first post").findViewById(R.id.ll_like));
        await(() -> "1".equals(text(row(page, "up first post"), R.id.tv_like_count)));
        tap(row(page, "up second post").findViewById(R.id.ll_delete));
        confirm();
        await(() -> !texts(page).contains("up second post") && "删除成功".equals(lastToast()));
        click(page, "回答");
        await(() -> texts(page).contains("up other question"));
        tap(row(page, "up other question").findViewById(R.id.tv_user_name));   // the asker
        assertEquals(uid(other), shadowOf(own).getNextStartedActivity().getIntExtra("uid", 0));
        click(page, "求助");
        await(() -> texts(page).contains("up my question"));

        click(tab, "粉丝");
        UserFollowFansPageActivity fans = follow(home, UserFollowFansPageActivity.class);
        View fansPage = fragmentView(fans, FansFragment.class);
        await(() -> texts(fansPage).contains("upOther"));
        click(fansPage, "upOther");
        UserInfoActivity theirs = follow(fans, UserInfoActivity.class);
        View their = root(theirs);
        await(() -> texts(their).contains("up other post") && "关注".equals(text(their, R.id.tv_user_follow)));
        assertEquals(View.GONE, row(their, "up other post").findViewById(R.id.ll_delete).getVisibility());
        tap(theirs.findViewById(R.id.ll_user_follow));
        await(() -> "已关注".equals(text(their, R.id.tv_user_follow)));
        assertEquals(1, api("user/getprofile_byid?uid=" + uid(other), me).getAsJsonObject("data").get("is_focus_user").getAsInt());
    }

    @Test
    public void followListUnfollowsAndFansListShowsFans() throws Exception {
        String a = login("ffA");
        String b = login("ffB");
        String me = login("ffMe");
        api("ssedu.forum/toggle_focus", me, "user_id", uid(a));
        api("ssedu.forum/toggle_focus", me, "user_id", uid(b));
        api("ssedu.forum/toggle_focus", b, "user_id", uid(me));

        ActivityController<HomePageActivity> c = launch();
        View tab = userTab(c.get());
        await(() -> texts(tab).contains("2\n关注\n1\n粉丝"));
        click(tab, "关注");
        UserFollowFansPageActivity page = follow(c.get(), UserFollowFansPageActivity.class);
        View follows = fragmentView(page, FollowFragment.class);
        await(() -> texts(follows).contains("ffA") && texts(follows).contains("ffB"));
        tap(row(follows, "ffA").findViewById(R.id.tv_label));
        confirm();
        await(() -> !texts(follows).contains("ffA"));
        assertTrue(texts(follows).contains("ffB"));
        assertEquals(1, list(api("user/guanzhu_list", me)).size());
        tap(page.findViewById(R.id.ll_fans));
        View fans = fragmentView(page, FansFragment.class);
        await(() -> texts(fans).contains("ffB\n") && texts(fans).contains("粉丝数：1"));
        c.pause().resume();
        await(() -> texts(tab).contains("1\n关注\n1\n粉丝"));
    }

    @Test
    public void collectedPostsUncollectAndOwnQuestionsDelete() throws Exception {
        String other = login("mcOther");
        int p1 = id(api("ssedu.forum/add_forum", other, "content", "mc collect one"));
        int p2 = id(api("ssedu.forum/add_forum", other, "content", "mc collect two"));
        String me = login("mcMe");
        api("ssedu.forum/toggle_collection", me, "forum_id", p1);
        api("ssedu.forum/toggle_collection", me, "forum_id", p2);
        api("ssedu.help/add_help", me, "title", "mc question one");
        api("ssedu.help/add_help", me, "title", "mc question two");

        HomePageActivity home = launch().get();
        View tab = userTab(home);
        click(tab, "我的收藏");
        View collect = root(follow(home, MyCollectActivity.class));
        await(() -> texts(collect).contains("mc collect one") && texts(collect).contains("mc collect two"));
        tap(row(collect, "mc collect one").findViewById(R.id.ll_collect));
        await(() -> !texts(collect).contains("mc collect one"));
        assertTrue(texts(collect).contains("mc collect two"));
        assertEquals(1, list(api("ssedu.forum/my_collection_lists", me)).size());

        click(tab, "我的求助");
        View helps = root(follow(home, MyHelpActivity.class));
        await(() -> texts(helps).contains("mc question one") && texts(helps).contains("mc question two"));
        tap(row(helps, "mc question one").findViewById(R.id.ll_delete));
        confirm();
        await(() -> !texts(helps).contains("mc question one") && "删除成功".equals(lastToast()));
        assertTrue(texts(helps).contains("mc question two"));
        tap(row(helps, "mc question two").findViewById(R.id.ll_delete));
        confirm();
        await(() -> !texts(helps).contains("mc question two") && texts(helps).contains("暂无更多内容"));   // the last one goes too
    }

    @Test
    public void browsingHistoryRecordsOpenedCourseAndPostThenClears() throws Exception {
        String me = login("vhMe");
        int post = id(api("ssedu.forum/add_forum", me, "content", "vh visited post"));
        int course = 0;
        for (JsonElement e : list(api("ssedu.course/lists", me)))
            if (e.getAsJsonObject().get("name").getAsString().equals("高效学习方法")) course = e.getAsJsonObject().get("id").getAsInt();
        open(CourseInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity.class).putExtra("id", "" + course));
        await(() -> visits(me) == 1);
        open(CheerInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), CheerInfoActivity.class).putExtra("id", post));
        await(() -> visits(me) == 2);

        HomePageActivity home = launch().get();
        View tab = userTab(home);
        click(tab, "浏览记录");
        MyVisitListActivity visits = follow(home, MyVisitListActivity.class);
        View page = root(visits);
        await(() -> texts(page).contains("vh visited post\n") && texts(page).contains("高效学习方法\n"));
        assertTrue(texts(page).indexOf("vh visited post") < texts(page).indexOf("高效学习方法"));
        tap(visits.findViewById(R.id.header_delete_btn));
        confirm();
        await(() -> "清空成功".equals(lastToast()) && texts(page).contains("暂无浏览记录"));
        assertFalse(texts(page).contains("vh visited post"));
        assertEquals(0, visits(me));
    }

    private static int visits(String token) {
        try {
            return list(api("user/visit_list", token)).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void settingsUpdateProfileWithAvatarAddAddressAndOpenSecurityAndAbout() throws Exception {
        String me = login("stMe");
        ActivityController<HomePageActivity> c = launch();
        View tab = userTab(c.get());
        click(tab, "设置");
        SetAcitivty set = follow(c.get(), SetAcitivty.class);

        click(root(set), "个人资料");
        UpdateUserInfoActivity upd = follow(set, UpdateUserInfoActivity.class);
        await(() -> "stMe".equals(text(root(upd), R.id.et_nickname)));
        tap(upd.findViewById(R.id.iv_avatar));
        pick(upd, picture("avatar.png"));
        type(upd, R.id.et_nickname, "stMe2");
        type(upd, R.id.et_school, "一中");
        tap(upd.findViewById(R.id.bt_post));
        await(() -> "提交成功".equals(lastToast()) && upd.isFinishing());
        JsonObject profile = api("user/getprofile", me).getAsJsonObject("data").getAsJsonObject("profile");
        assertEquals("stMe2 一中", profile.get("nickname").getAsString() + " " + profile.get("school").getAsString());
        assertTrue(profile.get("avatar").getAsString().matches("/uploads/.*") && !profile.get("avatar").getAsString().contains("seed"));
        c.pause().resume();
        await(() -> texts(tab).contains("stMe2\n"));

        click(root(set), "收货地址");
        ActivityController<MyAddressActivity> list = next(set, MyAddressActivity.class);
        tap(list.get().findViewById(R.id.header_insert_btn));
        InsertAddressActivity form = follow(list.get(), InsertAddressActivity.class);
        type(form, R.id.et_consignee, "张三");
        type(form, R.id.et_phone_number, "13800000000");
        pickRegion(form, "广东省", "深圳市", "南山区");
        assertEquals("广东省-深圳市-南山区", text(root(form), R.id.tv_city));
        type(form, R.id.et_detail_address, "科技园1号");
        tap(form.findViewById(R.id.bt_post));
        await(() -> "保存成功".equals(lastToast()) && form.isFinishing());
        list.pause().resume();
        await(() -> texts(root(list.get())).contains("张三\n13800000000\n默认\n广东省深圳市南山区科技园1号"));

        click(root(set), "账号安全");
        AccountSecurityActivity security = follow(set, AccountSecurityActivity.class);
        click(root(security), "修改密码");
        follow(security, UpdatePasswordActivity.class);
        click(root(set), "关于我们");
        View about = root(follow(set, AboutUsActivity.class));
        assertEquals("V1.0", text(about, R.id.tv_version));
        click(about, "检查更新");
        assertEquals("已是最新版本，无需更新", lastToast());
    }

    @Test
    public void helpCentreArticleAndFeedbackWithPickedImageIsListed() throws Exception {
        login("fbMe");
        HomePageActivity home = launch().get();
        click(userTab(home), "帮助与反馈");
        UserHelpActivity help = follow(home, UserHelpActivity.class);
        await(() -> texts(root(help)).contains("如何修改个人资料"));
        click(root(help), "如何修改个人资料");
        View article = root(follow(help, UserHelpInfoActivity.class));
        await(() -> text(article, R.id.tv_content).contains("点击头像"));
        assertEquals("如何修改个人资料", text(article, R.id.tv_title));

        tap(help.findViewById(R.id.ll_send_help));
        FeedbackTypeListActivity types = follow(help, FeedbackTypeListActivity.class);
        await(() -> texts(root(types)).contains("产品建议"));
        click(root(types), "产品建议");
        FeedbackActivity form = follow(types, FeedbackActivity.class);
        assertEquals("产品建议", text(root(form), R.id.tv_title));
        type(form, R.id.et_content, "希望增加夜间模式");
        type(form, R.id.et_contact, "13900000000");
        tap(form.findViewById(R.id.bt_post));
        assertEquals("请添加反馈相关图片", lastToast());

        // The picker grid itself over two pictures of the media store (in a new process it picks several).
        mediaPicture("fb1.png");
        mediaPicture("fb2.png");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImagePicker.getInstance().setMultiMode(true);
        RecyclerView chosen = form.findViewById(R.id.img_recyclerView);
        tap(chosen.getChildAt(0));
        Intent asked = shadowOf(form).peekNextStartedActivityForResult().intent;
        ImageGridActivity grid = follow(form, ImageGridActivity.class);
        RecyclerView cells = grid.findViewById(R.id.recycler);
        await(() -> cells.getChildCount() == 2);
        tap(cells.getChildAt(0));
        tap(grid.findViewById(R.id.btn_ok));
        assertTrue(grid.isFinishing());
        shadowOf(form).receiveResult(asked, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        assertEquals(2, chosen.getAdapter().getItemCount());

        tap(form.findViewById(R.id.bt_post));
        await(() -> "提交成功".equals(lastToast()) && form.isFinishing());
        tap(help.findViewById(R.id.ll_my_help));
        View mine = root(follow(help, MyFeedBackActivity.class));
        await(() -> texts(mine).contains("希望增加夜间模式") && texts(mine).contains("产品建议"));
    }

    @Test
    public void imagesOpenAtTheTappedOneAndPickedImagesReachTheAskingDialog() throws Exception {
        String fan = login("ivFan");
        String me = login("ivMe");
        api("ssedu.forum/toggle_collection", me, "forum_id", id(api("ssedu.forum/add_forum", fan, "content", "iv post",
                "images", "/uploads/seed/banner.png,/uploads/seed/topic.png,/uploads/seed/avatar.png")));
        api("ssedu.forum/toggle_focus", fan, "user_id", uid(me));
        api("ssedu.chat/send", fan, "to_user_id", uid(me), "content", "/uploads/seed/teacher.png", "type", 1);

        HomePageActivity home = launch().get();
        View tab = userTab(home);
        click(tab, "我的收藏");
        MyCollectActivity collect = follow(home, MyCollectActivity.class);
        await(() -> texts(root(collect)).contains("iv post"));
        RecyclerView images = row(root(collect), "iv post").findViewById(R.id.img_recyclerView);
        await(() -> images.getChildCount() == 3);
        tap(images.getChildAt(1).findViewById(R.id.iv_img));
        ImagerViewPager viewer = follow(collect, ImagerViewPager.class);
        assertEquals("2/3", text(root(viewer), R.id.tv_num));
        assertTrue(viewer.getIntent().getStringExtra("uri1").endsWith("/uploads/seed/topic.png"));

        click(tab, "粉丝");
        UserFollowFansPageActivity fans = follow(home, UserFollowFansPageActivity.class);
        View fansPage = fragmentView(fans, FansFragment.class);
        await(() -> texts(fansPage).contains("ivFan"));
        tap(row(fansPage, "ivFan").findViewById(R.id.tv_send));
        NewsInfoActivity chat = follow(fans, NewsInfoActivity.class);
        await(() -> chat.findViewById(R.id.iv_from_content) != null && chat.findViewById(R.id.iv_from_content).isShown());
        tap(chat.findViewById(R.id.iv_from_content));
        ImagerViewPager one = follow(chat, ImagerViewPager.class);
        assertEquals("1/1", text(root(one), R.id.tv_num));
        assertTrue(one.getIntent().getStringExtra("uri0").endsWith("/uploads/seed/teacher.png"));

        // The circle tab's question dialog asks through the home screen, which hands the answer on to it.
        tap(home.findViewById(R.id.ll_circle));
        tap(fragmentView(home, AnswerFragment.class).findViewById(R.id.ll_add_edit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView picked = dialog.findViewById(R.id.img_recyclerView);
        await(() -> picked.getChildCount() == 1);
        tap(picked.getChildAt(0));
        pick(home, picture("iv1.png"), picture("iv2.png"));
        assertEquals(3, picked.getAdapter().getItemCount());
    }
}
