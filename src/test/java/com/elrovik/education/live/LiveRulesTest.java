package com.elrovik.education.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.elrovik.education.R;
import com.elrovik.education.news.JobsBase;
import com.elrovik.education.ui.activity.home.user.livevido.LivePreviewAddActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The live-preview form: each field is checked in turn before anything is uploaded; a single live has no count. */
public class LiveRulesTest extends JobsBase {

    private static void submit(LivePreviewAddActivity add, String expectedToast) {
        click(add.findViewById(R.id.bt_post));
        assertEquals(expectedToast, lastToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void previewFormChecksEachFieldInTurn() throws Exception {
        backend.setUserGroup(loginNewUser("王老师"), 2);
        LivePreviewAddActivity add = start(LivePreviewAddActivity.class, null);
        submit(add, "请输入直播标题");
        ((EditText) add.findViewById(R.id.et_title)).setText("考前冲刺");
        submit(add, "请输入直播简介");
        ((EditText) add.findViewById(R.id.et_content)).setText("压轴题");
        submit(add, "请输入预约费用");
        ((EditText) add.findViewById(R.id.et_price)).setText("0");
        submit(add, "请选择直播日期");
        for (int id : new int[]{R.id.tv_zhibo_time, R.id.tv_start_time, R.id.tv_end_time}) {
            click(add.findViewById(id));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_selector_ok));
            submit(add, id == R.id.tv_zhibo_time ? "请选择开始时间" : id == R.id.tv_start_time ? "请选择结束时间" : "请选择直播封面");
        }
        JsonArray none = post("ssedu.live_yubo/my_lists", token(), "{}").getAsJsonObject("data").getAsJsonArray("data");
        assertEquals(0, none.size());

        ((Spinner) add.findViewById(R.id.sp_zhibo_zhouqi)).setSelection(3); // 单次
        pass(10);
        assertEquals(View.GONE, add.findViewById(R.id.ll_zhibo_time).getVisibility());
        LiveJobsTest.pickCover(add);
        click(add.findViewById(R.id.bt_post));
        await(add::isFinishing);
        JsonObject saved = post("ssedu.live_yubo/my_lists", token(), "{}").getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(4, saved.get("zhibo_zhouqi").getAsInt());
        assertEquals(0, saved.get("zhouqi_time").getAsInt());
    }
}
