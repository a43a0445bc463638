/*
 * Runs the account deletion screen: the user requests a code for the displayed account, waits out
 * a 60-second resend lock, ticks the consent box and submits the code. Clicks reach onViewClicked,
 * which forwards requests to AccountCancellationViewModel. Results come back through the two
 * callback methods this class implements, registered in onCreate before any click can occur. A
 * loading dialog is opened only for the code request, while both callbacks call dismiss. A
 * successful deletion ends with onAppOut.
 */
package com.elrovik.education.ui.activity.home.user.set;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.set.AccountCancellationViewModel;

import java.util.HashMap;

/**
 * @Describe 注销页面
 */
public class AccountCancellationActivity extends BaseActivity implements AccountCancellationViewModel.OnAccountCancellationCallBack{

    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;
    @BindView(R.id.cb_destroy)
    CheckBox mCbDestroy;
    @BindView(R.id.tv_user_cancellation)
    TextView mTvUserCancellation;
    @BindView(R.id.ll_user_privacy)
    LinearLayout mLlUserPrivacy;

    /**
     * Created in onCreate with this activity and given this as its callback listener; both must be
     * in place before a click sends a request.
     */
    private AccountCancellationViewModel mAccountCancellationViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_cancellation);
        ButterKnife.bind(this);
        onHeader(this, new String[]{"账号注销"}, new int[]{0});
        mAccountCancellationViewModel = new AccountCancellationViewModel(this);
        mAccountCancellationViewModel.setOnAccountCancellationCallBack(this);
        init();
    }

    public void init() {
        // Shows the inherited mUserName; this same text is read back as the phone value sent with
        // both requests.
        mTvPhone.setText(mUserName);
    }

    @OnClick({R.id.tv_getCode, R.id.tv_user_cancellation, R.id.bt_out_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                showLoaderDialog("正在发送中");
                // The loader stays up until loginCodeReturn calls dismiss.
                mAccountCancellationViewModel.getLoginCode(mTvPhone.getText().toString());
                break;
            case R.id.tv_user_cancellation:
                // Opens PrivacyPolicyActivity with a title and a page address in the extras map.
                onStartActivity(PrivacyPolicyActivity.class, new HashMap<String, String>() {
                    {
                        put("title", "示例在线教育APP账号注销须知");
                        put("url", "http://www.app-host.example/zhuxiao.html");
                    }
                }, null, 0);
                break;
            case R.id.bt_out_exit:
                // Deletion is requested only when the consent box is checked and isEditTextValue
                // accepts the code field; the code is trimmed, so " 1234 " is sent as "1234".
                if(mCbDestroy.isChecked()){
                    if (isEditTextValue(mEtCode)){
                        mAccountCancellationViewModel.destroyUser(mTvPhone.getText().toString(), mEtCode.getText().toString().trim());
                    }
                }else {
                    ToastUtils.show("请阅读并同意《示例在线教育APP账号注销须知》");
                }
                break;
        }
    }

    /**
     * Holds the most recent resend timer; a new one is created on every successful code request.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void loginCodeReturn(boolean isSuccess, Object object) {
        // The text of object is shown whatever the outcome, so object must not be null.
        dismiss();
        ToastUtils.show(object.toString());
        if (isSuccess) {
            // Counts 60000 ms in 1000 ms steps; the remaining time is divided by 1000 with integer
            // division, so 59400 ms left shows as 59s.
            countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The button stays disabled while ticking, which blocks further code requests
                    // until onFinish enables it again.
                    mTvGetCode.setEnabled(false);
                    mTvGetCode.setText("重新发送（" + millisUntilFinished / 1000 + "s）");
                    mTvGetCode.setBackgroundResource(R.drawable.select_bg_button_task_day);
                    mTvGetCode.setTextColor(Color.parseColor("#aaaaaa"));
                }

                @Override
                public void onFinish() {
                    mTvGetCode.setEnabled(true);
                    mTvGetCode.setText("重新发送");
                    mTvGetCode.setBackgroundResource(R.drawable.select_bg_button_table_main);
                    mTvGetCode.setTextColor(Color.parseColor("#CCBE97"));
                }
            }.start();
        }
    }

    @Override
    public void destroyUserReturn(boolean isSuccess, Object object) {
        dismiss();
        // On failure only dismiss runs; nothing else on the screen changes.
        if(isSuccess){
            ToastUtils.show("账号已注销，请重新登录");
            onAppOut();
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
