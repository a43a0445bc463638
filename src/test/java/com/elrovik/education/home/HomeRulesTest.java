package com.elrovik.education.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.activity.home.HomeSearchActivity;
import com.elrovik.education.ui.activity.home.course.CourseInfoActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.time.temporal.WeekFields;
import java.util.Locale;

/** The rules the jobs rest on: paging and "no more", the week strip's dates and tasks by day, the buy check before playing. */
public class HomeRulesTest extends HomeBase {

    /** Drags a SmartRefreshLayout up (from its foot) or down (from its top) and lets go. */
    static void drag(View layout, boolean up) {
        int y0 = up ? layout.getHeight() - 10 : 10, y1 = up ? 10 : layout.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y0, 0));
        for (int i = 1; i <= 10; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 20, y0 + (y1 - y0) * i / 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 20, y1, 0));
        pass(300);
    }

    static int count(View recycler) {
        return ((RecyclerView) recycler).getAdapter().getItemCount();
    }

    @Test
    public void catalogueAndSearchPageByFifteenUntilNoMore() throws Exception {
        String cat = "分页" + (System.nanoTime() % 100000);
        for (int i = 1; i <= 16; i++) backend.addCourse(cat, cat + "课" + i, "0.00");
        loginNewUser("pager");
        HomePageActivity home = home(R.id.ll_course);
        RecyclerView right = home.findViewById(R.id.recyclerView_right_list);
        View courseTab = tab(home, "course"), refresh = courseTab.findViewById(R.id.refreshLayout);
        waitFor(right, "函数与导数基础");   // the first category's page has come
        tap(home.findViewById(R.id.recyclerView_left_list), cat);
        await(() -> count(right) == 15);
        right.scrollToPosition(14);
        pass(10);
        drag(refresh, true);
        await(() -> count(right) == 16);
        right.scrollToPosition(15);
        pass(10);
        drag(refresh, true);
        await(() -> "暂无更多内容".equals(lastToast()));
        assertEquals(16, count(right));
        drag(refresh, true);   // load more is off now: nothing is asked for
        assertEquals(16, count(right));
        tap(home.findViewById(R.id.recyclerView_left_list), cat);   // a category tapped starts at page 1, with load more on again
        await(() -> count(right) == 15);
        right.scrollToPosition(14);
        pass(10);
        drag(refresh, true);
        await(() -> count(right) == 16);
        right.scrollToPosition(0);
        pass(10);
        drag(refresh, false);   // refresh starts again at page 1
        await(() -> count(right) == 15);

        click(courseTab.findViewById(R.id.tv_search));
        HomeSearchActivity s = next(home, HomeSearchActivity.class);
        ((EditText) s.findViewById(R.id.et_search)).setText(cat);
        tap(s.findViewById(R.id.recyclerView_title_list), "课程");
        View list = s.findViewById(R.id.recyclerView_list);
        waitFor(list, cat + "课1");
        RecyclerView section = (RecyclerView) ((ViewGroup) list).getChildAt(0).findViewById(R.id.recyclerView_list);
        assertEquals(15, count(section));
        ((EditText) s.findViewById(R.id.et_search)).setText(cat + "没有");
        click(s.findViewById(R.id.header_search_btn));
        await(() -> find(content(s), "暂无更多内容") != null);
    }

    @Test
    public void weekStripShowsThisWeekAndTasksOfTheChosenDay() throws Exception {
        loginNewUser("weekly");
        LocalDate today = LocalDate.now();
        String weekday = String.valueOf(today.getDayOfWeek().getValue() % 7);
        LocalDate first = today.with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1);
        // the whole week long, repeated on today's weekday only
        post("ssedu.task/add_task", token(), "{\"name\":\"今日任务\",\"start_time\":\"" + first + "\",\"end_time\":\"" + first.plusDays(6)
                + "\",\"daka_start_time\":\"07:00\",\"daka_end_time\":\"08:00\",\"tixing_time\":\"06:50\",\"xingqi\":[\"" + weekday + "\"]}");
        HomePageActivity home = home(R.id.ll_home);
        ViewGroup strip = home.findViewById(R.id.recyclerView_day_list);
        View tasks = content(home);
        waitFor(tasks, "今日任务");
        waitFor(tasks, "时间：07:00 ~ 08:00");
        String[] names = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};
        assertEquals(7, strip.getChildCount());
        int todayCell = -1;
        for (int i = 0; i < 7; i++) {
            View cell = strip.getChildAt(i);
            LocalDate d = first.plusDays(i);
            assertEquals(String.valueOf(d.getDayOfMonth()), ((TextView) cell.findViewById(R.id.tv_day_num)).getText().toString());
            assertEquals(names[d.getDayOfWeek().getValue() - 1], ((TextView) cell.findViewById(R.id.tv_day_week)).getText().toString());
            assertEquals(d.equals(today), cell.findViewById(R.id.iv_index).getVisibility() == View.VISIBLE);
            if (d.equals(today)) todayCell = i;
        }
        int other = todayCell == 0 ? 1 : 0;
        click(strip.getChildAt(other).findViewById(R.id.ll_content));
        await(() -> find(tasks, "今日任务") == null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_study_add).getVisibility());
        assertEquals(View.VISIBLE, strip.getChildAt(other).findViewById(R.id.iv_index).getVisibility());
        click(strip.getChildAt(todayCell).findViewById(R.id.ll_content));
        waitFor(tasks, "今日任务");
    }

    @Test
    public void lessonsPlayOnlyOnceBoughtAndPaidCoursesAreNotEnrolled() throws Exception {
        loginNewUser("checker");
        CourseInfoActivity free = start(CourseInfoActivity.class, courseIntent("英语阅读理解技巧"));
        waitFor(content(free), "第1讲");
        tap(content(free), "第1讲");
        assertEquals("请先报名参加课程", lastToast());
        assertNull(shadowOf(free).getNextStartedActivity());

        CourseInfoActivity paid = start(CourseInfoActivity.class, courseIntent("作文素材与写作"));
        waitFor(content(paid), "第1讲");
        assertEquals("99.00", ((TextView) paid.findViewById(R.id.tv_header_money)).getText().toString());
        click(paid.findViewById(R.id.ll_register_now));
        assertEquals("功能建设中", lastToast());
        assertEquals("立即报名", ((TextView) paid.findViewById(R.id.tv_register_now)).getText().toString());
        assertEquals(0, course("作文素材与写作").get("is_buy").getAsInt());

        post("ssedu.course_order/create_order", token(), "{\"course_id\":\"" + course("英语阅读理解技巧").get("id").getAsString() + "\"}");
        CourseInfoActivity again = start(CourseInfoActivity.class, courseIntent("英语阅读理解技巧"));
        waitFor(content(again), "已报名");
        assertFalse(again.findViewById(R.id.ll_register_now).isEnabled());
        tap(content(again), "第1讲");
        assertTrue(shadowOf(again).getNextStartedActivity().getStringExtra("uri").endsWith("lesson3-1.mp4"));
    }
}
