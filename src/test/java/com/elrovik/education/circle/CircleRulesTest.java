package com.elrovik.education.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.home.circle.cheer.CheerInfoActivity;
import com.elrovik.education.ui.fragment.circle.AnswerFragment;
import com.elrovik.education.ui.fragment.circle.CheerFragment;
import com.elrovik.education.ui.fragment.circle.FollowFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The rules the circle jobs rest on: whose rows can be deleted, the follow button's states, paging of comments and replies. */
public class CircleRulesTest extends CircleBase {

    @Test
    public void onlyOwnQuestionsPostsAndCommentsOfferDelete() throws Exception {
        String other = login("别人");
        help(other, "别人的问题");
        int theirs = forum(other, "别人的帖子");
        comment(other, theirs, 0, "别人的评论");
        login("自己");
        help(token, "自己的问题");
        forum(token, "自己的帖子");
        comment(token, theirs, 0, "自己的评论");
        AnswerFragment answers = circle(0, AnswerFragment.class);
        assertEquals(View.VISIBLE, row(list(answers), "自己的问题").findViewById(R.id.ll_delete).getVisibility());
        assertEquals(View.GONE, row(list(answers), "别人的问题").findViewById(R.id.ll_delete).getVisibility());
        CheerFragment cheer = page(1, CheerFragment.class);
        assertEquals(View.VISIBLE, row(list(cheer), "自己的帖子").findViewById(R.id.ll_delete).getVisibility());
        assertEquals(View.GONE, row(list(cheer), "别人的帖子").findViewById(R.id.ll_delete).getVisibility());
        CheerInfoActivity info = detail(CheerInfoActivity.class, theirs);
        assertEquals(View.VISIBLE, row(list(info), "自己的评论").findViewById(R.id.ll_delete).getVisibility());
        assertEquals(View.GONE, row(list(info), "别人的评论").findViewById(R.id.ll_delete).getVisibility());
    }

    @Test
    public void followButtonShowsFollowingNotFollowingAndOwn() throws Exception {
        String author = login("作者");
        int authorId = me;
        int theirs = forum(author, "已关注作者的帖");
        login("读者");
        data("ssedu.forum/toggle_focus", token, "{\"user_id\":" + authorId + "}");
        CheerInfoActivity info = detail(CheerInfoActivity.class, theirs);
        View follow = bar(info, R.id.ll_user_follow);
        until(() -> "已关注".equals(text(follow, R.id.tv_user_follow)));
        assertEquals(View.GONE, follow.findViewById(R.id.iv_user_follow).getVisibility());
        assertEquals(View.GONE, bar(info, R.id.ll_delete).getVisibility());
        click(follow);
        until(() -> "关注".equals(text(follow, R.id.tv_user_follow)));
        assertEquals(View.VISIBLE, follow.findViewById(R.id.iv_user_follow).getVisibility());
        assertEquals(0, data("user/getprofile_byid", token, "{\"uid\":" + authorId + "}").getAsJsonObject().get("is_focus_user").getAsInt());

        CheerInfoActivity own = detail(CheerInfoActivity.class, forum(token, "读者自己的帖"));
        until(() -> bar(own, R.id.ll_delete).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bar(own, R.id.ll_user_follow).getVisibility());
    }

    @Test
    public void commentsPageByFifteenAndRepliesByFive() throws Exception {
        login("多评");
        int post = forum(token, "评论很多的帖");
        int root = 0;
        for (int i = 1; i <= 16; i++) root = comment(token, post, 0, "评论" + i + "号");
        for (int i = 1; i <= 7; i++) comment(token, post, root, "回复" + i + "号");
        CheerInfoActivity info = detail(CheerInfoActivity.class, post);
        RecyclerView comments = list(info);
        until(() -> comments.getAdapter().getItemCount() == 15);
        pullUp((ViewGroup) bar(info, R.id.refreshLayout));
        until(() -> comments.getAdapter().getItemCount() == 16);

        View newest = row(comments, "评论16号");
        assertEquals("7", text(newest, R.id.tv_comment_count));
        click(newest.findViewById(R.id.ll_comment));
        until(() -> ((RecyclerView) row(comments, "评论16号").findViewById(R.id.recyclerView_list)).getChildCount() == 5);
        assertEquals("———  加载更多  ———", text(row(comments, "评论16号"), R.id.tv_loadMore));
        click(row(comments, "评论16号").findViewById(R.id.tv_loadMore));
        until(() -> texts(row(comments, "评论16号")).contains("回复7号"));
        assertEquals("———  收起  ———", text(row(comments, "评论16号"), R.id.tv_loadMore));
        click(row(comments, "评论16号").findViewById(R.id.tv_loadMore));
        until(() -> row(comments, "评论16号").findViewById(R.id.ll_comment).getVisibility() == View.VISIBLE);
        click(row(comments, "评论16号").findViewById(R.id.ll_comment));
        until(() -> texts(row(comments, "评论16号")).contains("回复5号"));
        click(row(comments, "评论16号").findViewById(R.id.ll_storage));
        until(() -> row(comments, "评论16号").findViewById(R.id.ll_comment).getVisibility() == View.VISIBLE);
        assertFalse(texts(row(comments, "评论16号")).contains("回复1号"));
    }

    @Test
    public void emptyFeedAndEmptyPostAreRefused() throws Exception {
        login("新来的");
        FollowFragment feed = circle(2, FollowFragment.class);
        until(() -> "暂无更多内容".equals(text(feed.getView(), R.id.tis_txt)));
        assertEquals(View.VISIBLE, feed.getView().findViewById(R.id.load_layout).getVisibility());
        CheerFragment cheer = page(1, CheerFragment.class);
        click(cheer.getView().findViewById(R.id.ll_add_edit));
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.bt_dialog_header_send));
        confirm();
        assertEquals("请输入帖子内容", lastToast());
        assertTrue(d.isShowing());
        assertEquals(0, data("ssedu.forum/my_lists", token, "{}").getAsJsonObject().get("total").getAsInt());
    }
}
