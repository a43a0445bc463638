package com.elrovik.education.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.home.user.set.InsertAddressActivity;
import com.elrovik.education.ui.activity.home.user.set.MyAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The address book's rules: the form's checks, one default address, the three-level region picker. */
public class UserRulesTest extends UserBase {

    @Test
    public void addressFormRefusesMissingFieldsInOrderAndSendsNothing() throws Exception {
        String me = login("afMe");
        InsertAddressActivity form = open(InsertAddressActivity.class, null);
        View post = form.findViewById(R.id.bt_post);
        tap(post);
        assertEquals("请输入收货人", lastToast());
        type(form, R.id.et_consignee, "李四");
        tap(post);
        assertEquals("请输入手机号码", lastToast());
        type(form, R.id.et_phone_number, "13700000000");
        tap(post);
        assertEquals("请选择所在地区", lastToast());
        pickRegion(form, "北京市", "北京市", "朝阳区");
        tap(post);
        assertEquals("请输入详细地址", lastToast());
        settle();
        assertEquals(0, list(api("ssedu.user_address/address_list", me)).size());
    }

    @Test
    public void editedAddressKeepsItsRegionAndBecomesTheOnlyDefault() throws Exception {
        String me = login("daMe");
        api("ssedu.user_address/add", me, "consignee", "daFirst", "phone_number", "1", "province_id", "440000",
                "city_id", "440100", "region_id", "440106", "detail_address", "A路", "is_default", 1);
        api("ssedu.user_address/add", me, "consignee", "daSecond", "phone_number", "2", "province_id", "440000",
                "city_id", "440100", "region_id", "440106", "detail_address", "B路", "is_default", 0);
        ActivityController<MyAddressActivity> c = Robolectric.buildActivity(MyAddressActivity.class).setup();
        View page = root(c.get());
        await(() -> texts(page).contains("daFirst\n1\n默认\n广东省广州市天河区A路\ndaSecond\n2\n广东省广州市天河区B路"));
        tap(row(page, "daSecond").findViewById(R.id.ll_content));
        InsertAddressActivity form = follow(c.get(), InsertAddressActivity.class);
        assertEquals("广东省广州市天河区", text(root(form), R.id.tv_city));
        form.findViewById(R.id.sw_is_default).performClick();
        tap(form.findViewById(R.id.bt_post));
        await(form::isFinishing);
        c.pause().resume();
        await(() -> texts(page).contains("daSecond\n2\n默认\n广东省广州市天河区B路\ndaFirst\n1\n广东省广州市天河区A路"));
        row(page, "daFirst").findViewById(R.id.ll_content).performLongClick();
        confirm();
        await(() -> "删除成功".equals(lastToast()) && !texts(page).contains("daFirst"));
    }

    @Test
    public void regionPickerOpensEachLevelFromTheOneAboveAndResetsOnAnotherChoice() throws Exception {
        login("rpMe");
        InsertAddressActivity form = open(InsertAddressActivity.class, null);
        tap(form.findViewById(R.id.ll_city));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View d = root(dialog);
        await(() -> texts(d).contains("浙江省"));
        assertFalse(d.findViewById(R.id.city_recyclerView_list).isShown());
        click(d, "广东省");
        await(() -> texts(d).contains("深圳市"));
        assertFalse(d.findViewById(R.id.region_recyclerView_list).isShown());
        click(d, "广州市");
        await(() -> texts(d).contains("天河区"));
        click(d, "浙江省");
        await(() -> texts(d).contains("杭州市") && !texts(d).contains("深圳市"));
        assertFalse(d.findViewById(R.id.region_recyclerView_list).isShown());
        click(d, "杭州市");
        await(() -> texts(d).contains("西湖区"));
        click(d, "西湖区");
        assertFalse(dialog.isShowing());
        assertEquals("浙江省-杭州市-西湖区", text(root(form), R.id.tv_city));
        tap(form.findViewById(R.id.ll_city));
        View again = root(ShadowDialog.getLatestDialog());
        await(() -> texts(again).contains("浙江省"));
        assertFalse(again.findViewById(R.id.city_recyclerView_list).isShown());
    }
}
