package com.elrovik.education.login;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.login.LoginActivity;
import com.elrovik.education.utils.SPUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

public class DebugTmpTest extends LoginBase {
    @Test
    public void dbg() throws Exception {
        ShadowLog.stream = System.out;
        String mobile = user("小明", "secret1");
        LoginActivity a = launchToLogin();
        click(a, R.id.tv_switch);
        System.out.println("SWITCH " + text(a, R.id.tv_switch));
        type(a, R.id.et_account, mobile);
        type(a, R.id.et_password, "wrong1");
        accept(a);
        click(a, R.id.bt_next_step);
        for (int i = 0; i < 50; i++) { pass(10); Thread.sleep(50); }
        System.out.println("TOASTS " + ShadowToast.shownToastCount() + " last=" + lastToast() + " dlg=" + ShadowDialog.getLatestDialog());
    }
}
