package com.elrovik.education.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.home.circle.answer.AnswerInfoActivity;
import com.elrovik.education.ui.activity.home.circle.answer.HelpRankActivity;
import com.elrovik.education.ui.activity.home.circle.cheer.CheerCommentInfoActivity;
import com.elrovik.education.ui.activity.home.circle.cheer.CheerInfoActivity;
import com.elrovik.education.ui.activity.home.circle.cheer.CheerSpecificationActivity;
import com.elrovik.education.ui.fragment.circle.AnswerFragment;
import com.elrovik.education.ui.fragment.circle.CheerFragment;
import com.elrovik.education.ui.fragment.circle.FollowFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** One run per circle job, from the home screen's circle tab through the app's screens against the stand-in. */
public class CircleJobsTest extends CircleBase {

    @Test
    public void questionsListTopAnswererAndRanking() throws Exception {
        JsonArray rank = data("user/helprank", null, "{}").getAsJsonArray();
        int most = rank.size() == 0 ? 0 : rank.get(0).getAsJsonObject().get("help_count").getAsInt();
        String asker = login("问者");
        int q = help(asker, "榜单问题");
        String top = login("答王");
        for (int i = 0; i <= most; i++) data("ssedu.help_comment/add_comment", top, "{\"help_id\":" + q + ",\"content\":\"答" + i + "\"}");
        login("看榜人");
        AnswerFragment answers = circle(0, AnswerFragment.class);
        row(list(answers), "榜单问题");
        String banner = "No.1 答王 回答了" + (most + 1) + "个问题";
        until(() -> banner.equals(text(answers.getView(), R.id.tv_title_top)));
        click(answers.getView().findViewById(R.id.ll_circle_top));
        HelpRankActivity ranking = follow(home, HelpRankActivity.class);
        until(() -> list(ranking).getChildCount() > 0);
        assertEquals("1\n答王\n回答了" + (most + 1) + "个问题\n", texts(list(ranking).getChildAt(0)));
    }

    @Test
    public void askQuestionWithImage() throws Exception {
        login("带图提问");
        for (int i = 1; i <= 16; i++) help(token, "翻页问题" + i);
        circle(0, AnswerFragment.class);
        home = homeRun.recreate().get();   // the screen turns: the pages come back from the saved state
        click(home.findViewById(R.id.ll_circle));
        AnswerFragment answers = page(0, AnswerFragment.class);
        row(list(answers), "翻页问题16");
        pullUp((ViewGroup) answers.getView().findViewById(R.id.refreshLayout));
        until(() -> list(answers).getAdapter().getItemCount() > 15);   // a second page is in: a new question still shows
        click(answers.getView().findViewById(R.id.ll_add_edit));
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.et_title)).setText("带图的问题");
        pick(d);
        send(d, "图里这道题怎么做");
        View row = row(list(answers), "带图的问题");
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_big_img).getVisibility());
        JsonElement posted = data("ssedu.help/lists", token, "{}").getAsJsonObject().get("data").getAsJsonArray().get(0);
        assertTrue(posted.getAsJsonObject().get("images").getAsJsonArray().get(0).getAsString().startsWith("/uploads/"));
    }

    @Test
    public void questionDetailAnswerReplyLikeDeleteFollow() throws Exception {
        String asker = login("求助人");
        int question = help(asker, "详情里的问题");
        int first = id(data("ssedu.help_comment/add_comment", asker, "{\"help_id\":" + question + ",\"comment_id\":0,\"content\":\"求助人的回答\"}"));
        data("ssedu.help_comment/add_comment", asker, "{\"help_id\":" + question + ",\"comment_id\":" + first + ",\"content\":\"先来一句\"}");
        login("答题人");
        AnswerFragment answers = circle(0, AnswerFragment.class);
        click(row(list(answers), "详情里的问题").findViewById(R.id.ll_content));
        AnswerInfoActivity info = follow(home, AnswerInfoActivity.class);
        until(() -> "关注".equals(text(bar(info, R.id.ll_user_follow), R.id.tv_user_follow)));
        click(bar(info, R.id.tv_add_edit));
        send(ShadowDialog.getLatestDialog(), "我的回答");
        click(row(list(info), "我的回答").findViewById(R.id.ll_like));
        until(() -> "1".equals(text(row(list(info), "我的回答"), R.id.tv_like_count)));
        click(row(list(info), "我的回答").findViewById(R.id.ll_content));
        send(ShadowDialog.getLatestDialog(), "补充一句");
        until(() -> texts(row(list(info), "我的回答")).contains("补充一句"));
        // a reply to an answer whose replies are folded shows them all, the earlier one too
        click(row(list(info), "求助人的回答").findViewById(R.id.ll_content));
        send(ShadowDialog.getLatestDialog(), "再补一句");
        until(() -> texts(row(list(info), "求助人的回答")).contains("先来一句") && texts(row(list(info), "求助人的回答")).contains("再补一句"));
        click(row(list(info), "我的回答").findViewById(R.id.ll_delete));
        confirm();
        toast("删除成功");
        until(() -> find(list(info), "我的回答") == null);
        click(bar(info, R.id.ll_user_follow));
        until(() -> "已关注".equals(text(info.getWindow().getDecorView(), R.id.tv_user_follow)));

        int mine = help(token, "我自己的问题");
        AnswerInfoActivity own = detail(AnswerInfoActivity.class, mine);
        until(() -> bar(own, R.id.ll_delete).getVisibility() == View.VISIBLE);
        click(bar(own, R.id.ll_delete));
        confirm();
        toast("删除成功");
        assertTrue(own.isFinishing());
        assertEquals(0, post("ssedu.help/detail", token, "{\"help_id\":" + mine + "}").get("code").getAsInt());
    }

    @Test
    public void forumLikeCollectShareDelete() throws Exception {
        login("加油人");
        forum(token, "我的加油帖");
        CheerFragment cheer = circle(1, CheerFragment.class);
        click(row(list(cheer), "我的加油帖").findViewById(R.id.ll_like));
        until(() -> "1".equals(text(row(list(cheer), "我的加油帖"), R.id.tv_like_count)));
        click(row(list(cheer), "我的加油帖").findViewById(R.id.ll_collect));
        until(() -> "1".equals(text(row(list(cheer), "我的加油帖"), R.id.tv_collect_count)));
        click(row(list(cheer), "我的加油帖").findViewById(R.id.ll_like));
        until(() -> "0".equals(text(row(list(cheer), "我的加油帖"), R.id.tv_like_count)));
        click(row(list(cheer), "我的加油帖").findViewById(R.id.ll_forward));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_weixin));
        assertEquals("功能建设中", lastToast());
        click(row(list(cheer), "我的加油帖").findViewById(R.id.ll_delete));
        confirm();
        toast("删除成功");
        until(() -> find(list(cheer), "我的加油帖") == null);
    }

    @Test
    public void postWithImageAndRulesLink() throws Exception {
        login("发帖人");
        CheerFragment cheer = circle(1, CheerFragment.class);
        until(() -> text(cheer.getView(), R.id.tv_top_title).length() > 0); // the topic the post goes to
        click(cheer.getView().findViewById(R.id.ll_add_edit));
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.tv_specification));
        assertEquals("发帖规范", text(follow(home, CheerSpecificationActivity.class).getWindow().getDecorView(), R.id.header_title));
        pick(d);
        send(d, "带图的帖子");
        assertEquals(View.VISIBLE, row(list(cheer), "带图的帖子").findViewById(R.id.iv_big_img).getVisibility());
    }

    @Test
    public void postDetailCommentReplyLikeDeleteFollow() throws Exception {
        String author = login("帖主");
        forum(author, "等你评论的帖子");
        login("评论人");
        CheerFragment cheer = circle(1, CheerFragment.class);
        click(row(list(cheer), "等你评论的帖子").findViewById(R.id.ll_content));
        CheerInfoActivity info = follow(home, CheerInfoActivity.class);
        until(() -> "关注".equals(text(bar(info, R.id.ll_user_follow), R.id.tv_user_follow)));
        click(bar(info, R.id.tv_add_edit));
        send(ShadowDialog.getLatestDialog(), "第一条评论");
        click(row(list(info), "第一条评论").findViewById(R.id.ll_like));
        until(() -> "1".equals(text(row(list(info), "第一条评论"), R.id.tv_like_count)));
        click(row(list(info), "第一条评论").findViewById(R.id.ll_content));
        send(ShadowDialog.getLatestDialog(), "回复一下");
        until(() -> texts(row(list(info), "第一条评论")).contains("回复一下"));
        click(row(list(info), "第一条评论").findViewById(R.id.ll_delete));
        confirm();
        toast("删除成功");
        until(() -> find(list(info), "第一条评论") == null);
        click(bar(info, R.id.ll_user_follow));
        until(() -> "已关注".equals(text(info.getWindow().getDecorView(), R.id.tv_user_follow)));

        int mine = forum(token, "我要删的帖");
        CheerInfoActivity own = detail(CheerInfoActivity.class, mine);
        until(() -> bar(own, R.id.ll_delete).getVisibility() == View.VISIBLE);
        click(bar(own, R.id.ll_delete));
        confirm();
        toast("删除成功");
        assertTrue(own.isFinishing());
        assertEquals(0, post("ssedu.forum/detail", token, "{\"forum_id\":" + mine + "}").get("code").getAsInt());
    }

    @Test
    public void commentThreadOpensFromCommentAndTakesReplies() throws Exception {
        String author = login("楼主");
        comment(author, forum(author, "有楼中楼的帖子"), 0, "楼主的评论");
        login("跟帖人");
        CheerFragment cheer = circle(1, CheerFragment.class);
        click(row(list(cheer), "有楼中楼的帖子").findViewById(R.id.ll_content));
        CheerInfoActivity info = follow(home, CheerInfoActivity.class);
        assertTrue(row(list(info), "楼主的评论").findViewById(R.id.ll_content).performLongClick());
        CheerCommentInfoActivity thread = follow(info, CheerCommentInfoActivity.class);
        View page = thread.getWindow().getDecorView();
        assertEquals("楼主的评论", text(bar(page, R.id.tv_content), R.id.tv_content));
        click(bar(page, R.id.ll_like));
        until(() -> "1".equals(text(bar(page, R.id.ll_like), R.id.tv_like_count)));
        click(bar(page, R.id.tv_add_edit));
        assertEquals("回复楼主", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_header));
        send(ShadowDialog.getLatestDialog(), "我也来回复");
        View mine = row(list(thread), "我也来回复");
        assertEquals("1", text(bar(page, R.id.ll_comment), R.id.tv_comment_count));
        click(mine.findViewById(R.id.ll_like));
        until(() -> "1".equals(text(row(list(thread), "我也来回复"), R.id.tv_like_count)));
        click(row(list(thread), "我也来回复").findViewById(R.id.ll_delete));
        confirm();
        toast("删除成功");
        until(() -> "暂无更多评论".equals(text(page, R.id.tis_txt)) && "0".equals(text(bar(page, R.id.ll_comment), R.id.tv_comment_count)));
        settle();
        assertNull(find(list(thread), "我也来回复"));
    }

    @Test
    public void followedUsersPostsWithToggles() throws Exception {
        String author = login("被关注的人");
        forum(author, "关注的人发的帖");
        int authorId = me;
        login("粉丝");
        data("ssedu.forum/toggle_focus", token, "{\"user_id\":" + authorId + "}");
        FollowFragment feed = circle(2, FollowFragment.class);
        click(row(list(feed), "关注的人发的帖").findViewById(R.id.ll_like));
        until(() -> "1".equals(text(row(list(feed), "关注的人发的帖"), R.id.tv_like_count)));
        click(row(list(feed), "关注的人发的帖").findViewById(R.id.ll_collect));
        until(() -> "1".equals(text(row(list(feed), "关注的人发的帖"), R.id.tv_collect_count)));
        assertFalse(texts(list(feed)).contains("欢迎来到加油站"));
        assertEquals(View.GONE, row(list(feed), "关注的人发的帖").findViewById(R.id.ll_delete).getVisibility());
    }
}
