/*
 * Runs the second step of phone-code login. It takes the phone number from the launching intent,
 * lets the user type the code sent to that phone, and sends phone plus code through
 * LoginCodeViewModel, whose replies come back through loginCodeReturn and loginReturn. A 60-second
 * countdown starts as soon as the screen opens and starts again after every successful resend, and
 * it keeps the resend label disabled while it runs. Every request first shows a loader dialog, and
 * each callback dismisses it. A successful login opens either the profile screen or the home page,
 * then finishes the activity stack.
 */
package com.elrovik.education.ui.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.login.LoginCodeViewModel;
import com.elrovik.education.viewmodel.login.bean.AppLoginBean;

public class LoginCodeActivity extends BaseActivity implements LoginCodeViewModel.OnLoginCodeCallBack {

    /**
     * Views are injected by ButterKnife.bind in onCreate, so they are null before that call and
     * after unbinding.
     */
    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode;
    @BindView(R.id.bt_next_step)
    Button mBtNextStep;
    @BindView(R.id.tv_phone_title)
    TextView mTvPhoneTitle;
    @BindView(R.id.tv_phone_code_time)
    TextView mTvPhoneCodeTime;
    /**
     * The phone number comes from the "phone" intent extra and is used in both requests and in the
     * resend title; it is null if the extra is absent.
     */
    private String mPhoneStr;
    private LoginCodeViewModel mLoginCodeViewModel;
    /**
     * Holds the latest countdown and is reassigned after each successful resend, so onDestroy
     * cancels whichever timer this field holds last.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_code);
        // Must run before init and before the timer, because both touch the bound views.
        ButterKnife.bind(this);
        onHeader(this, new String[]{""}, new int[]{});
        mLoginCodeViewModel = new LoginCodeViewModel(this);
        // The callback is registered before any request can be made, so every reply reaches this
        // activity.
        mLoginCodeViewModel.setOnLoginCodeCallBack(this);
        init();
        // Counts down 60000 ms in 1000 ms ticks; the label shows whole seconds by integer
        // division, e.g. 42500 ms left shows 42s.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A disabled label delivers no clicks, so the user cannot ask for a resend during
                // the countdown.
                mTvPhoneCodeTime.setEnabled(false);
                mTvPhoneCodeTime.setText("重新发送（" + millisUntilFinished / 1000 + "s）");
                mTvPhoneCodeTime.setTextColor(Color.parseColor("#aaaaaa"));
            }

            @Override
            public void onFinish() {
                // When the countdown ends the label is enabled again, so the next tap calls
                // getLoginCode.
                mTvPhoneCodeTime.setEnabled(true);
                mTvPhoneCodeTime.setText("重新发送");
                mTvPhoneCodeTime.setTextColor(Color.parseColor("#6c6c6c"));
            }
        }.start();
    }

    public void init() {
        mPhoneStr = getIntent().getStringExtra("phone");
        mEtPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the next-step button and swaps its background;
                // clearing the field disables it again, so the button always matches whether the
                // field has text.
                if (s.toString().length() > 0) {
                    mBtNextStep.setEnabled(true);
                    mBtNextStep.setBackgroundResource(R.drawable.select_bg_button_main);
                } else {
                    mBtNextStep.setEnabled(false);
                    mBtNextStep.setBackgroundResource(R.drawable.select_bg_button_enabled);
                }
            }
        });
    }


    @Override
    public void loginCodeReturn(boolean isSuccess, Object object) {
        dismiss();
        ToastUtils.show(object.toString());
        if (isSuccess) {
            mTvPhoneTitle.setText("已向您的手机" + mPhoneStr + "发送验证码");
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTvPhoneCodeTime.setEnabled(false);
                    mTvPhoneCodeTime.setText("重新发送（" + millisUntilFinished / 1000 + "s）");
                    mTvPhoneCodeTime.setTextColor(Color.parseColor("#aaaaaa"));
                }

                @Override
                public void onFinish() {
                    mTvPhoneCodeTime.setEnabled(true);
                    mTvPhoneCodeTime.setText("重新发送");
                    mTvPhoneCodeTime.setTextColor(Color.parseColor("#6c6c6c"));
                }
            }.start();
        }
    }

    @Override
    public void loginReturn(boolean isSuccess, Object data) {
        dismiss();
        if (isSuccess) {
            AppLoginBean.UserinfoBean userinfoBean = (AppLoginBean.UserinfoBean) data;
            // A missing nickname, or one built from the phone number, counts as an unfinished
            // profile, e.g. phone 13812345678 with nickname 138****5678 contains "138" and leads
            // to the profile screen.
            if (userinfoBean.getNickname() == null || userinfoBean.getNickname() == mPhoneStr || userinfoBean.getNickname().contains(mPhoneStr.substring(0, 3))) {
                onStartActivity(LoginUserInfoActivity.class, null, null, 0);
            } else {
                onStartActivity(HomePageActivity.class, null, null, 0);
            }
            // Called after the next screen is started, so going back cannot return to the login
            // steps.
            onAllFinish();
        } else {
            ToastUtils.show(data.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to this activity's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.bt_next_step, R.id.tv_phone_code_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next_step:
                // The login request is sent only when isEditTextValue accepts the code field.
                if (isEditTextValue(mEtPhoneCode)) {
                    showLoaderDialog("正在登录中");
                    mLoginCodeViewModel.login(mPhoneStr, mEtPhoneCode.getText().toString());
                }
                break;
            case R.id.tv_phone_code_time:
                // loginCodeReturn dismisses this dialog when the reply arrives.
                showLoaderDialog("正在发送中");
                mLoginCodeViewModel.getLoginCode(mPhoneStr);
                break;
        }
    }
}
