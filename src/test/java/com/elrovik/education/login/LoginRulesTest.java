package com.elrovik.education.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.activity.home.user.set.AccountCancellationActivity;
import com.elrovik.education.ui.activity.home.user.set.UpdatePasswordActivity;
import com.elrovik.education.ui.activity.login.LoginActivity;
import com.elrovik.education.ui.activity.login.LoginCodeActivity;
import com.elrovik.education.ui.activity.login.LoginUserInfoActivity;
import com.elrovik.education.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The checks and branches the login and account jobs rest on. */
public class LoginRulesTest extends LoginBase {

    @Test
    public void emptyFieldsAreRefusedWithTheirHint() throws Exception {
        LoginActivity a = launchToLogin();
        assertFalse(a.findViewById(R.id.bt_next_step).isEnabled());
        accept(a);
        click(a, R.id.bt_next_step);
        assertEquals("请输入手机号", lastToast());
        type(a, R.id.et_account, "   ");
        click(a, R.id.bt_next_step);   // the stand-in sends no code to spaces
        settle();
        assertEquals("请输入手机号", lastToast());
        assertNull(started(a));
        String mobile = newMobile();
        type(a, R.id.et_account, mobile);
        assertTrue(a.findViewById(R.id.bt_next_step).isEnabled());
        click(a, R.id.tv_switch);
        click(a, R.id.bt_next_step);
        assertEquals("请输入密码", lastToast());
        assertNull(started(a));

        LoginUserInfoActivity u = open(LoginUserInfoActivity.class, null);
        type(u, R.id.et_nickname, "某人");
        click(u, R.id.bt_next_step);
        assertEquals("请选择入学年份", lastToast());

        loginNewUser("某人");
        AccountCancellationActivity c = open(AccountCancellationActivity.class, null);
        click(c, R.id.bt_out_exit);
        assertEquals("请阅读并同意《示例在线教育APP账号注销须知》", lastToast());
        ((CheckBox) c.findViewById(R.id.cb_destroy)).setChecked(true);
        click(c, R.id.bt_out_exit);
        assertEquals("请输入验证码", lastToast());
        assertNull(started(u));
        assertNull(started(c));
        assertTrue(backend.userId(SPUtils.getString("token", null)) > 0);
    }

    @Test
    public void agreementMustBeAcceptedBeforeLogin() throws Exception {
        String mobile = user("阿明", "pw1234");
        LoginActivity a = launchToLogin();
        type(a, R.id.et_account, mobile);
        click(a, R.id.bt_next_step);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.tv_disagree).performClick();
        assertFalse(d.isShowing());
        assertNull(started(a));
        assertNull(backend.lastCode(mobile, "mobilelogin"));
        click(a, R.id.tv_and);
        assertTrue(((CheckBox) a.findViewById(R.id.cb_login)).isChecked());
        click(a, R.id.tv_and);
        click(a, R.id.tv_switch);
        type(a, R.id.et_password, "pw1234");
        click(a, R.id.bt_next_step);
        Dialog d2 = ShadowDialog.getLatestDialog();
        assertTrue(d2 != d && d2.isShowing());
        d2.findViewById(R.id.bt_next_step).performClick();
        assertTrue(((CheckBox) a.findViewById(R.id.cb_login)).isChecked());
        assertEquals(HomePageActivity.class.getName(), next(a));
    }

    @Test
    public void loginRoutesByWhetherTheProfileIsDone() throws Exception {
        String bare = user(null, "pw1234");
        LoginActivity a = launchToLogin();
        click(a, R.id.tv_switch);
        type(a, R.id.et_account, bare);
        type(a, R.id.et_password, "pw1234");
        accept(a);
        click(a, R.id.bt_next_step);
        assertEquals(LoginUserInfoActivity.class.getName(), next(a));

        String named = user("老李", "pw1234");
        post("sms/appsend", null, "{\"mobile\":\"" + named + "\",\"event\":\"mobilelogin\"}");
        LoginCodeActivity c = open(LoginCodeActivity.class, new Intent().putExtra("phone", named));
        type(c, R.id.et_phone_code, backend.lastCode(named, "mobilelogin"));
        click(c, R.id.bt_next_step);
        assertEquals(HomePageActivity.class.getName(), next(c));
    }

    @Test
    public void smsCountdownBlocksResendForAMinute() {
        String mobile = newMobile();
        LoginActivity a = launchToLogin();
        type(a, R.id.et_account, mobile);
        accept(a);
        click(a, R.id.bt_next_step);
        await(() -> started(a) != null);
        LoginCodeActivity c = follow(a, LoginCodeActivity.class);
        countsDown(c, R.id.tv_phone_code_time);
        click(c, R.id.tv_phone_code_time);
        await(() -> text(c, R.id.tv_phone_title).equals("已向您的手机" + mobile + "发送验证码"));
        assertEquals("验证码已发送，请注意查收", lastToast());
        countsDown(c, R.id.tv_phone_code_time);

        UpdatePasswordActivity up = open(UpdatePasswordActivity.class, null);
        type(up, R.id.et_phone, mobile);
        click(up, R.id.tv_getCode);
        await(() -> !up.findViewById(R.id.tv_getCode).isEnabled());
        assertEquals("验证码已发送，请注意查收", lastToast());
        countsDown(up, R.id.tv_getCode);
    }

    /** The label is locked with the seconds left, and offers a resend once the minute is over. */
    private static void countsDown(Activity a, int id) {
        pass(30000);
        TextView tv = a.findViewById(id);
        assertFalse(tv.isEnabled());
        assertTrue(tv.getText().toString(), tv.getText().toString().matches("重新发送（[23]\\ds）"));
        pass(31000);
        assertTrue(tv.isEnabled());
        assertEquals("重新发送", tv.getText().toString());
    }

    @Test
    public void wrongCodesChangeNothing() throws Exception {
        String mobile = user("小王", "pw1234");
        UpdatePasswordActivity up = open(UpdatePasswordActivity.class, null);
        type(up, R.id.et_phone, mobile);
        click(up, R.id.tv_getCode);
        await(() -> backend.lastCode(mobile, "resetpwd") != null);
        type(up, R.id.et_code, "0" + backend.lastCode(mobile, "resetpwd"));
        type(up, R.id.et_password, "other1");
        click(up, R.id.bt_post);
        await(() -> "验证码不正确".equals(lastToast()));
        assertFalse(up.isFinishing());
        assertEquals(1, post("user/login", null, "{\"account\":\"" + mobile + "\",\"password\":\"pw1234\"}").get("code").getAsInt());

        loginNewUser("小赵");
        String token = SPUtils.getString("token", null);
        String me = SPUtils.getString("userName", null);
        AccountCancellationActivity c = open(AccountCancellationActivity.class, null);
        click(c, R.id.tv_getCode);
        await(() -> backend.lastCode(me, "destroy") != null);
        type(c, R.id.et_code, "0" + backend.lastCode(me, "destroy"));
        ((CheckBox) c.findViewById(R.id.cb_destroy)).setChecked(true);
        click(c, R.id.bt_out_exit);
        await(() -> "验证码不正确".equals(lastToast()));
        assertNull(started(c));
        assertEquals(token, SPUtils.getString("token", null));
        assertTrue(backend.userId(token) > 0);
    }
}
