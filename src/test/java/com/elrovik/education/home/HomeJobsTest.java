package com.elrovik.education.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.WelcomeActivity;
import com.elrovik.education.ui.activity.home.HomeAddTaskActivity;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.activity.home.HomeSearchActivity;
import com.elrovik.education.ui.activity.home.circle.answer.AnswerInfoActivity;
import com.elrovik.education.ui.activity.home.circle.cheer.CheerInfoActivity;
import com.elrovik.education.ui.activity.home.course.CourseInfoActivity;
import com.elrovik.education.ui.activity.home.course.VideoPlayActivity;
import com.elrovik.education.ui.activity.home.user.MyCourseActivity;
import com.elrovik.education.ui.activity.home.user.UserInfoActivity;
import com.elrovik.education.ui.activity.home.user.livevido.LiveIngPlayActivity;
import com.elrovik.education.ui.fragment.home.study.FollowFragment;
import com.elrovik.education.ui.view.imagepicker.ImagePicker;
import com.elrovik.education.ui.view.imagepicker.bean.ImageItem;
import com.elrovik.education.utils.SPUtils;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

/** One test a job: home tab, study tasks, catalogue, search, course detail, lesson video, my / collected courses. */
public class HomeJobsTest extends HomeBase {

    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    @Test
    public void homeTabShowsBannerTextsCoursesAndCollects() throws Exception {
        loginNewUser("homer");
        SPUtils.save("isFirst", false);
        start(WelcomeActivity.class, null);
        await(() -> SPUtils.getString("homeTopUrl", null) != null);
        HomePageActivity home = start(HomePageActivity.class, null);   // where the launcher routes a saved login
        View root = content(home);
        until(() -> ((ImageView) home.findViewById(R.id.iv_bg_top)).getDrawable() instanceof GlideBitmapDrawable);  // the banner, loaded
        JsonObject config = post("ssedu.config/config", null, "{}").getAsJsonObject("data");
        assertEquals(config.getAsJsonObject("shopinfo").get("app_lb_img").getAsString(), SPUtils.getString("homeTopUrl", null));
        assertEquals(config.get("gk_tianshu").getAsInt() + "天", ((TextView) home.findViewById(R.id.tv_gk_dayNumber)).getText().toString());
        assertEquals("距离高考还有", ((TextView) home.findViewById(R.id.tv_gk_text1)).getText().toString());
        waitFor(home.findViewById(R.id.recyclerView_study_top_list), "英语阅读理解技巧");   // tag 102 only
        waitFor(home.findViewById(R.id.recyclerView_study_refined_list), "圆锥曲线专题"); // tag 101 only
        assertNull(find(home.findViewById(R.id.recyclerView_study_top_list), "圆锥曲线专题"));

        tapIn(root, "英语阅读理解技巧", R.id.iv_collect);
        until(() -> iconOf(inRow(root, "英语阅读理解技巧", R.id.iv_collect)) == R.mipmap.icon_collect_true);
        assertTrue(course("英语阅读理解技巧").get("my_is_collection").getAsBoolean());

        tap(root, "英语阅读理解技巧");
        assertEquals(course("英语阅读理解技巧").get("id").getAsString(), started(home, CourseInfoActivity.class).getStringExtra("id"));
    }

    @Test
    public void taskIsAddedWithTagsAndTimesListedAndDeleted() throws Exception {
        loginNewUser("planner");
        HomePageActivity home = home(R.id.ll_home);
        View root = content(home);
        click(home.findViewById(R.id.tv_add));
        HomeAddTaskActivity add = next(home, HomeAddTaskActivity.class);
        View form = content(add);
        tap(form, "背单词+");
        tap(form, "晨读+");
        assertEquals("背单词，晨读", ((EditText) add.findViewById(R.id.et_content)).getText().toString());
        ((EditText) add.findViewById(R.id.et_notes)).setText("每天坚持");
        for (int id : new int[]{R.id.tv_start_time, R.id.tv_end_time, R.id.tv_daka_start_time, R.id.tv_daka_end_time, R.id.tv_tixing_time}) {
            click(add.findViewById(id));
            click(dialog().findViewById(R.id.tv_selector_ok));
        }
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(today, ((TextView) add.findViewById(R.id.tv_end_time)).getText().toString());
        tap(form, WEEK[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
        click(add.findViewById(R.id.header_confirm_btn));
        await(() -> "新增成功".equals(lastToast()) && add.isFinishing());

        comeBack(home);
        waitFor(root, "背单词，晨读");
        assertEquals(View.GONE, home.findViewById(R.id.ll_study_add).getVisibility());
        tap(root, "背单词，晨读");
        HomeAddTaskActivity view = next(home, HomeAddTaskActivity.class);
        assertEquals("查看任务", ((TextView) view.findViewById(R.id.header_title)).getText().toString());
        assertEquals("每天坚持", ((EditText) view.findViewById(R.id.et_notes)).getText().toString());
        assertFalse(view.findViewById(R.id.et_content).isEnabled());
        click(view.findViewById(R.id.header_delete_btn));
        confirm();
        await(() -> "删除成功".equals(lastToast()) && view.isFinishing());

        comeBack(home);
        await(() -> find(root, "背单词，晨读") == null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_study_add).getVisibility());
    }

    @Test
    public void catalogueListsCoursesByCategory() throws Exception {
        loginNewUser("browser");
        HomePageActivity home = home(R.id.ll_course);
        View root = content(home);
        View right = home.findViewById(R.id.recyclerView_right_list);
        waitFor(right, "函数与导数基础");
        waitFor(right, "￥199.00");
        assertNull(find(right, "英语阅读理解技巧"));
        tap(home.findViewById(R.id.recyclerView_left_list), "英语");
        waitFor(right, "英语阅读理解技巧");
        assertNull(find(right, "函数与导数基础"));
        assertTrue(texts(root).contains("免费"));
        tap(right, "英语阅读理解技巧");
        assertEquals(course("英语阅读理解技巧").get("id").getAsString(), started(home, CourseInfoActivity.class).getStringExtra("id"));
    }

    @Test
    public void searchEveryTabOpenResultsAndFollowUser() throws Exception {
        String w = "星火" + (System.nanoTime() % 100000);
        int author = loginNewUser(w + "同学");
        String t = token();
        int topic = post("ssedu.topic/top_lists", t, "{}").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        int help = post("ssedu.help/add_help", t, "{\"title\":\"" + w + "怎么复习\",\"content\":\"求方法\"}").getAsJsonObject("data").get("id").getAsInt();
        int forum = post("ssedu.forum/add_forum", t, "{\"topic_id\":" + topic + ",\"content\":\"" + w + "加油\"}").getAsJsonObject("data").get("id").getAsInt();
        post("ssedu.live/add_live", t, "{\"title\":\"" + w + "直播\"}");
        loginNewUser("seeker");
        HomePageActivity home = home(R.id.ll_home);
        click(home.findViewById(R.id.tv_search));
        HomeSearchActivity s = next(home, HomeSearchActivity.class);
        View tabs = s.findViewById(R.id.recyclerView_title_list), list = s.findViewById(R.id.recyclerView_list);
        EditText box = s.findViewById(R.id.et_search);
        box.setText(w);
        click(s.findViewById(R.id.header_search_btn));
        await(() -> HomeRulesTest.count(list) == 4);   // help, live, forum, user; no teacher or course matched
        waitFor(list, w + "怎么复习");

        // tab, query, a text its result shows, the screen the result opens, the extra naming what it opens
        Object[][] byTab = {{"教师", "王老师", "十五年高三教学经验，擅长函数与解析几何。"},
                {"课程", "函数", "函数与导数基础", CourseInfoActivity.class, "id", course("函数与导数基础").get("id").getAsString()},
                {"求助", w, w + "怎么复习", AnswerInfoActivity.class, "id", help}, {"直播", w, w + "直播", LiveIngPlayActivity.class, "name", w + "直播"},
                {"加油站", w, w + "加油", CheerInfoActivity.class, "id", forum}, {"用户", w, w + "同学", UserInfoActivity.class, "uid", author}};
        for (Object[] tab : byTab) {
            box.setText((String) tab[1]);
            tap(tabs, (String) tab[0]);
            await(() -> HomeRulesTest.count(list) == 1 && find(list, (String) tab[0]) != null);   // one section, of this kind
            waitFor(list, (String) tab[2]);
            if (tab.length == 3) continue;   // teachers open nothing
            tap(list, (String) tab[2]);
            assertEquals(tab[5], started(s, (Class<?>) tab[3]).getExtras().get((String) tab[4]));
        }
        tapIn(list, w + "同学", R.id.ll_user_follow);
        await(() -> find(list, "已关注") != null);
        assertEquals(1, post("user/getprofile_byid", token(), "{\"uid\":" + author + "}").getAsJsonObject("data").get("is_focus_user").getAsInt());
    }

    @Test
    public void courseDetailCollectCommentWithImageEnrolAndDialogs() throws Exception {
        loginNewUser("learner");
        CourseInfoActivity info = start(CourseInfoActivity.class, courseIntent("高效学习方法"));
        View root = content(info);
        waitFor(root, "第1讲");
        assertEquals("高效学习方法", ((TextView) info.findViewById(R.id.tv_info_title)).getText().toString());
        assertEquals("王老师", ((TextView) info.findViewById(R.id.tv_teacher_name)).getText().toString());

        click(info.findViewById(R.id.iv_collect));
        await(() -> iconOf(info.findViewById(R.id.iv_collect)) == R.mipmap.icon_collect_true);
        assertTrue(course("高效学习方法").get("my_is_collection").getAsBoolean());

        tap(info.findViewById(R.id.recyclerView_title_list), "课程反馈");
        click(info.findViewById(R.id.ll_add_edit));
        View sheet = dialog();
        ((EditText) sheet.findViewById(R.id.et_content)).setText("讲得很清楚");
        View addCell = ((android.view.ViewGroup) sheet.findViewById(R.id.img_recyclerView)).getChildAt(0);
        click(addCell);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "comment.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13});
        }
        ImageItem item = new ImageItem();
        item.path = png.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        shadowOf(info).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        click(sheet.findViewById(R.id.bt_dialog_header_send));
        confirm();
        await(() -> "发布成功".equals(lastToast()));
        waitFor(root, "讲得很清楚");
        waitFor(root, "共1条评论");
        JsonObject comment = post("ssedu.course_comment/lists", token(), "{\"course_id\":" + course("高效学习方法").get("id") + "}")
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue(comment.get("images").getAsString().startsWith("/uploads/"));

        click(info.findViewById(R.id.ll_register_now));
        await(() -> "报名成功".equals(lastToast()));
        assertEquals("已报名", ((TextView) info.findViewById(R.id.tv_register_now)).getText().toString());
        assertFalse(info.findViewById(R.id.ll_register_now).isEnabled());
        assertEquals(1, course("高效学习方法").get("is_buy").getAsInt());

        click(info.findViewById(R.id.ll_info_give));
        TextView gift = dialog().findViewById(R.id.tv_title);
        assertTrue(gift.getText().toString().startsWith("赠送配套讲义一份"));
        ImageSpan picture = ((Spanned) gift.getText()).getSpans(0, gift.length(), ImageSpan.class)[0];
        until(() -> picture.getDrawable().getBounds().width() > 0);   // the <img> arrived from the server
        click(info.findViewById(R.id.ll_info_service));
        assertEquals("课程有效期内可反复观看", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString().trim());
    }

    @Test
    public void boughtCourseLessonPlays() throws Exception {
        loginNewUser("watcher");
        CourseInfoActivity info = start(CourseInfoActivity.class, courseIntent("函数与导数基础"));
        View root = content(info);
        waitFor(root, "立即报名");
        click(info.findViewById(R.id.ll_register_now));
        await(() -> "报名成功".equals(lastToast()));
        tap(root, "第2讲");
        Intent i = started(info, VideoPlayActivity.class);
        assertTrue(i.getStringExtra("uri").endsWith("/uploads/seed/lesson1-2.mp4"));
        ShadowMediaMetadataRetriever.addMetadata(i.getStringExtra("uri"), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        VideoPlayActivity play = start(VideoPlayActivity.class, i);
        assertEquals("第2讲", ((TextView) play.findViewById(R.id.header_title)).getText().toString());
        SurfaceView surface = play.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        await(() -> "/01:05".equals(((TextView) play.findViewById(R.id.tv_max_time)).getText().toString()));
        pass(1100);
        await(() -> !"00:00".equals(((TextView) play.findViewById(R.id.tv_time)).getText().toString()));
        click(play.findViewById(R.id.iv_video_btn));
        assertEquals(R.mipmap.icon_video_start, iconOf(play.findViewById(R.id.iv_video_btn)));
    }

    @Test
    public void myCoursesAndCollectedCourses() throws Exception {
        loginNewUser("owner");
        String bought = course("高效学习方法").get("id").getAsString();
        int collected = course("圆锥曲线专题").get("id").getAsInt();
        post("ssedu.course_order/create_order", token(), "{\"course_id\":\"" + bought + "\",\"pay_type\":1,\"platform\":\"android\"}");
        post("ssedu.course/toggle_collection", token(), "{\"course_id\":" + collected + "}");
        HomePageActivity home = home(R.id.ll_study);
        View study = tab(home, "study");
        waitFor(study, "高效学习方法");
        waitFor(study, "已购");
        click(home.findViewById(R.id.ll_follow));
        View follow = null;
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().findFragmentByTag("study").getChildFragmentManager().getFragments())
            if (f instanceof FollowFragment) follow = f.getView();
        View followView = follow;
        waitFor(followView, "圆锥曲线专题");
        assertNull(find(followView, "高效学习方法"));
        TextView was = find(followView, "圆锥曲线专题");
        tap(followView, "圆锥曲线专题");
        assertEquals(collected + "", started(home, CourseInfoActivity.class).getStringExtra("id"));
        post("ssedu.course/toggle_collection", token(), "{\"course_id\":" + collected + "}");
        comeBack(home);
        waitFor(followView, "暂无更多内容");
        touch(was);   // the empty notice covers where the course was
        assertNull(shadowOf(home).getNextStartedActivity());

        click(home.findViewById(R.id.ll_user));
        tap(tab(home, "user"), "我的课程");
        MyCourseActivity mine = next(home, MyCourseActivity.class);
        waitFor(content(mine), "高效学习方法");
        assertNull(find(content(mine), "圆锥曲线专题"));
        tap(content(mine), "高效学习方法");
        assertEquals(bought, started(mine, CourseInfoActivity.class).getStringExtra("id"));
    }
}
