package com.elrovik.education.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.activity.home.user.SetAcitivty;
import com.elrovik.education.ui.activity.home.user.set.AccountCancellationActivity;
import com.elrovik.education.ui.activity.home.user.set.AccountSecurityActivity;
import com.elrovik.education.ui.activity.home.user.set.PrivacyPolicyActivity;
import com.elrovik.education.ui.activity.home.user.set.UpdatePasswordActivity;
import com.elrovik.education.ui.activity.login.LoginActivity;
import com.elrovik.education.ui.activity.login.LoginCodeActivity;
import com.elrovik.education.ui.activity.login.LoginUserInfoActivity;
import com.elrovik.education.ui.view.imagepicker.bean.ImageItem;
import com.elrovik.education.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

/** The login and account jobs, each from its first screen through the app's viewmodels to the stand-in. */
public class LoginJobsTest extends LoginBase {

    @Test
    public void passwordLoginStoresSessionAndGoesHome() throws Exception {
        String mobile = user("小明", "secret1");
        LoginActivity a = launchToLogin();
        click(a, R.id.tv_switch);
        type(a, R.id.et_account, mobile);
        type(a, R.id.et_password, "wrong1");
        accept(a);
        click(a, R.id.bt_next_step);
        await(() -> "账户或密码错误".equals(lastToast()));
        assertNull(started(a));
        assertNull(SPUtils.getString("token", null));
        type(a, R.id.et_password, "secret1");
        click(a, R.id.bt_next_step);
        assertEquals(HomePageActivity.class.getName(), next(a));
        String token = SPUtils.getString("token", null);
        assertTrue(backend.userId(token) > 0);
        assertEquals(backend.userId(token), SPUtils.getInt("userId", 0));
        assertEquals(mobile, SPUtils.getString("userName", null));
        assertTrue(a.isFinishing());
    }

    @Test
    public void smsCodeRegistersNewMobileAndRefusesWrongCode() {
        String mobile = newMobile();
        LoginActivity a = launchToLogin();
        type(a, R.id.et_account, mobile);
        accept(a);
        click(a, R.id.bt_next_step);
        await(() -> started(a) != null);
        LoginCodeActivity c = follow(a, LoginCodeActivity.class);
        String code = backend.lastCode(mobile, "mobilelogin");
        type(c, R.id.et_phone_code, "0" + code);
        click(c, R.id.bt_next_step);
        await(() -> "验证码不正确".equals(lastToast()));
        assertNull(started(c));
        type(c, R.id.et_phone_code, code);
        click(c, R.id.bt_next_step);
        assertEquals(LoginUserInfoActivity.class.getName(), next(c));
        String token = SPUtils.getString("token", null);
        assertTrue(backend.userId(token) > 0);
        assertEquals(mobile, SPUtils.getString("userName", null));
    }

    @Test
    public void firstLoginProfileUploadsAvatarAndSaves() throws Exception {
        loginNewUser(null);
        LoginUserInfoActivity u = open(LoginUserInfoActivity.class, null);
        click(u, R.id.iv_avatar);
        Intent picker = shadowOf(u).getNextStartedActivity();
        File png = new File(u.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0});
        }
        ImageItem item = new ImageItem();
        item.path = png.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(u).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        type(u, R.id.et_nickname, "新同学");
        type(u, R.id.et_school, "第一中学");
        click(u, R.id.tv_rx_time);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_selector_ok).performClick();
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertEquals(year, text(u, R.id.tv_rx_time));
        click(u, R.id.bt_next_step);
        assertEquals(HomePageActivity.class.getName(), next(u));
        assertEquals("提交成功", lastToast());
        JsonObject p = post("user/getprofile", SPUtils.getString("token", null), "{}").getAsJsonObject("data").getAsJsonObject("profile");
        assertEquals("新同学", p.get("nickname").getAsString());
        assertEquals("第一中学", p.get("school").getAsString());
        assertEquals(year, p.get("rx_time").getAsString());
        assertTrue(p.get("avatar").getAsString().endsWith(".png"));
        assertFalse(p.get("avatar").getAsString().contains("seed"));
    }

    @Test
    public void forgotPasswordSetsNewPassword() throws Exception {
        String mobile = user("阿红", "oldpw1");
        LoginActivity a = launchToLogin();
        click(a, R.id.tv_find_pwd);
        UpdatePasswordActivity up = follow(a, UpdatePasswordActivity.class);
        type(up, R.id.et_phone, mobile);
        click(up, R.id.tv_getCode);
        await(() -> backend.lastCode(mobile, "resetpwd") != null);
        type(up, R.id.et_code, backend.lastCode(mobile, "resetpwd"));
        type(up, R.id.et_password, "newpw2");
        click(up, R.id.bt_post);
        await(up::isFinishing);
        assertEquals("修改成功", lastToast());
        click(a, R.id.tv_switch);
        type(a, R.id.et_account, mobile);
        type(a, R.id.et_password, "oldpw1");
        accept(a);
        click(a, R.id.bt_next_step);
        await(() -> "账户或密码错误".equals(lastToast()));
        type(a, R.id.et_password, "newpw2");
        click(a, R.id.bt_next_step);
        assertEquals(HomePageActivity.class.getName(), next(a));
    }

    @Test
    public void cancellingAccountRemovesUserAndLogsOut() throws Exception {
        int id = loginNewUser("注销者");
        String token = SPUtils.getString("token", null);
        String mobile = SPUtils.getString("userName", null);
        HomePageActivity home = launch(HomePageActivity.class);
        click(home, R.id.ll_user);
        assertTrue(clickText(home.getWindow().getDecorView(), "设置"));
        SetAcitivty set = follow(home, SetAcitivty.class);
        assertTrue(clickText(set.getWindow().getDecorView(), "账号安全"));
        AccountSecurityActivity sec = follow(set, AccountSecurityActivity.class);
        assertTrue(clickText(sec.getWindow().getDecorView(), "账号注销"));
        AccountCancellationActivity c = follow(sec, AccountCancellationActivity.class);
        assertEquals(mobile, text(c, R.id.tv_phone));
        click(c, R.id.tv_getCode);
        await(() -> backend.lastCode(mobile, "destroy") != null);
        type(c, R.id.et_code, backend.lastCode(mobile, "destroy"));
        ((CheckBox) c.findViewById(R.id.cb_destroy)).setChecked(true);
        click(c, R.id.bt_out_exit);
        assertEquals(LoginActivity.class.getName(), next(c));
        assertEquals("账号已注销，请重新登录", lastToast());
        assertNull(SPUtils.getString("token", null));
        assertEquals(0, backend.userId(token));
        assertEquals("用户不存在", post("user/getprofile_byid?uid=" + id, null, "{}").get("msg").getAsString());
    }

    @Test
    public void unknownTokenForcesLogout() {
        SPUtils.save("token", "no-such-token");
        SPUtils.save("userId", 5);
        HomePageActivity home = launch(HomePageActivity.class);
        click(home, R.id.ll_user);
        assertEquals(LoginActivity.class.getName(), next(home));
        assertNull(SPUtils.getString("token", null));
        assertEquals(0, SPUtils.getInt("userId", 0));
    }

    @Test
    public void agreementDialogAndLinksOpenPolicyPages() {
        LoginActivity a = launchToLogin();
        click(a, R.id.tv_user_agreement);
        PrivacyPolicyActivity p = follow(a, PrivacyPolicyActivity.class);
        assertEquals("用户协议", text(p, R.id.header_title));
        assertEquals("http://www.app.example/agreement.html", shadowOf((WebView) p.findViewById(R.id.webView)).getLastLoadedUrl());
        click(a, R.id.tv_privacy_policy);
        assertEquals("http://www.app.example/privacy.html", follow(a, PrivacyPolicyActivity.class).getIntent().getStringExtra("url"));
        type(a, R.id.et_account, newMobile());
        click(a, R.id.bt_next_step);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.tv_privacy_policy).performClick();
        p = follow(a, PrivacyPolicyActivity.class);
        assertEquals("隐私政策", text(p, R.id.header_title));
        assertEquals("http://www.portal.example/privacy.html", shadowOf((WebView) p.findViewById(R.id.webView)).getLastLoadedUrl());
        d.findViewById(R.id.tv_user_agreement).performClick();
        assertEquals("http://www.portal.example/agreement.html", follow(a, PrivacyPolicyActivity.class).getIntent().getStringExtra("url"));
    }
}
