/*
 * Changes the password using an SMS verification code. The user asks for a code for a phone
 * number, then submits the phone, code and new password. init locks the phone field to the
 * inherited mUserName when it is set. After a code is sent successfully, a 60-second countdown
 * disables the send button and shows the seconds left, then re-enables it. Submitting checks all
 * three fields, trims them and calls updatepwd; the reply's message is always shown, and the
 * screen closes on success.
 */
package com.elrovik.education.ui.activity.home.user.set;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.set.UpdatePasswordViewModel;

public class UpdatePasswordActivity extends BaseActivity implements UpdatePasswordViewModel.OnUpdatePasswordCallBack {

    private UpdatePasswordViewModel mUpdatePasswordViewModel;
    /**
     * Holds the countdown started after each successful code send.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        ButterKnife.bind(this);
        // header
        onHeader(this, new String[]{"修改密码"}, new int[]{0});
        // viewModel
        mUpdatePasswordViewModel = new UpdatePasswordViewModel(this);
        mUpdatePasswordViewModel.setOnUpdatePasswordCallBack(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the inherited mUserInfoBean from getUserInfo every time the screen resumes.
        mUserInfoBean = getUserInfo();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    public void init() {
        // init runs only from onCreate, so the phone field is locked or unlocked based on
        // mUserName at creation time.
        if (mUserName != null) {
            mEtPhone.setEnabled(false);
            mEtPhone.setText(mUserName);
        } else {
            mEtPhone.setEnabled(true);
        }
    }

    @OnClick({R.id.tv_getCode, R.id.bt_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                showLoaderDialog("正在发送中");
                // The phone text is sent as typed, without the trim and emptiness checks that the
                // submit path applies.
                mUpdatePasswordViewModel.getLoginCode(mEtPhone.getText().toString());
                break;
            case R.id.bt_post:
                if (isEditTextValue(mEtPhone) && isEditTextValue(mEtPassword) && isEditTextValue(mEtCode)) {
                    showLoaderDialog("正在提交中");
                    // The arguments go in the order phone, code, new password, each trimmed.
                    mUpdatePasswordViewModel.updatepwd(mEtPhone.getText().toString().trim(), mEtCode.getText().toString().trim(),
                            mEtPassword.getText().toString().trim());
                }
                break;
        }
    }

    // 回调接口获取验证码
    @Override
    public void loginCodeReturn(boolean isSuccess, Object object) {
        dismiss();
        // The server's message is shown for both success and failure.
        ToastUtils.show(object.toString());
        if (isSuccess) {
            // The timer runs 60000 ms with a 1000 ms tick. l / 1000 is integer division, so 42500
            // ms left shows as 42s.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long l) {
                    // l 是剩余时间
                    mTvGetCode.setEnabled(false);
                    mTvGetCode.setText("重新发送（" + (l / 1000) + "s）");
                    mTvGetCode.setBackgroundResource(R.drawable.select_bg_button_task_day);
                    mTvGetCode.setTextColor(Color.parseColor("#aaaaaa"));
                }

                @Override
                public void onFinish() {
                    // 完成之后
                    mTvGetCode.setEnabled(true);
                    mTvGetCode.setText("重新发送");
                    mTvGetCode.setBackgroundResource(R.drawable.select_bg_button_table_main);
                    mTvGetCode.setTextColor(Color.parseColor("#CCBE97"));
                }
            }.start();
        }
    }

    @Override
    public void updatepwdReturn(boolean isSuccess, Object object) {
        dismiss();
        ToastUtils.show(object.toString());
        if (isSuccess) {
            // Inside this callback, onFinish is the activity's own method, not the timer's
            // onFinish above.
            onFinish();
        }
    }
}
