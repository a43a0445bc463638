package com.elrovik.education.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.activity.home.course.CourseInfoActivity;
import com.elrovik.education.ui.activity.home.user.MyOrderActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** 我的订单 from the user tab against the backend stand-in. */
public class MyOrderJobsTest extends UserBase {

    @Test
    public void enrolledFreeCoursesAreListedNewestFirstAndNoOrdersShowsTheTip() throws Exception {
        String me = login("moMe");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : list(api("ssedu.course/lists", me)))
            if (e.getAsJsonObject().get("is_charge").getAsInt() == 0 && orders.size() < 2)
                orders.add(api("ssedu.course_order/create_order", me, "course_id", e.getAsJsonObject().get("id").getAsInt()).getAsJsonObject("data"));
        String first = "订单编号：" + orders.get(0).get("order_no").getAsString(), second = "订单编号：" + orders.get(1).get("order_no").getAsString();

        HomePageActivity home = launch().get();
        View tab = userTab(home);
        click(tab, "我的订单");
        MyOrderActivity list = follow(home, MyOrderActivity.class);
        View page = root(list);
        await(() -> texts(page).contains(first) && texts(page).contains(second));
        assertTrue(texts(page).indexOf(second) < texts(page).indexOf(first));
        assertTrue(texts(row(page, first)).contains("已支付\n") && texts(row(page, first)).contains("￥0\n"));
        tap(row(page, first));
        assertEquals(orders.get(0).get("course_id").getAsString(), follow(list, CourseInfoActivity.class).getIntent().getStringExtra("id"));

        login("moNone");
        click(tab, "我的订单");
        View none = root(follow(home, MyOrderActivity.class));
        await(() -> texts(none).contains("暂无订单"));
    }
}
