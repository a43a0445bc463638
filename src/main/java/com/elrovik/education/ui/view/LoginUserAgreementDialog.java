/*
 * Asks the user to accept the user agreement and the privacy policy before logging in. Each of the
 * two text links opens PrivacyPolicyActivity through the host's onStartActivity, passing a title
 * and a page address. The next-step button closes the dialog, checks the login activity's mCbLogin
 * box and calls its login method; disagree only closes the dialog. The links need the host to be a
 * BaseActivity, and the button needs it to be a LoginActivity.
 */
package com.elrovik.education.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.activity.home.user.set.PrivacyPolicyActivity;
import com.elrovik.education.ui.activity.login.LoginActivity;

import java.util.HashMap;

/**
 * 用户协议窗口
 */
public class LoginUserAgreementDialog extends Dialog {

    private Activity mActivity;
    private TextView mTvUserAgreement;
    private TextView mTvPrivacyPolicy;
    private TextView mTvDisagree;
    private Button mBtNextStep;

    public LoginUserAgreementDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_login_user_agreement, null);
        // Full width with the height wrapped to the content, shown with the image picker's
        // animation.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = getWindow();
        window.setWindowAnimations(R.style.image_picker_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        onWindowAttributesChanged(wl);

        initViews();
    }

    private void initViews() {
        mTvUserAgreement = (TextView) findViewById(R.id.tv_user_agreement);
        mTvPrivacyPolicy = (TextView) findViewById(R.id.tv_privacy_policy);
        mTvDisagree = (TextView) findViewById(R.id.tv_disagree);
        mBtNextStep = (Button) findViewById(R.id.bt_next_step);

        mTvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mActivity).onStartActivity(PrivacyPolicyActivity.class, new HashMap<String, String>() {{
                    put("title", "用户协议");
                    put("url", "http://www.portal.example/agreement.html");
                }}, null, 0);
            }
        });
        mTvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mActivity).onStartActivity(PrivacyPolicyActivity.class, new HashMap<String, String>() {{
                    put("title", "隐私政策");
                    put("url", "http://www.portal.example/privacy.html");
                }}, null, 0);
            }
        });

        mBtNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is checked before login is called, so any read of mCbLogin inside login
                // sees it ticked.
                dismiss();
                ((LoginActivity) mActivity).mCbLogin.setChecked(true);
                ((LoginActivity) mActivity).login();
            }
        });

        mTvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only closes the dialog: mCbLogin is left as it was and login is not
                // called.
                dismiss();
            }
        });

    }
}
