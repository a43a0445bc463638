/*
 * Login screen that supports an SMS-code mode and an account-password mode. The mode is kept only
 * in the text of mTvSwitch, and several methods compare against those exact strings. Editing the
 * account enables or disables the next-step button. A click on that button checks the fields and
 * the agreement checkbox, then calls login(), which asks LoginViewModel for a code or for a
 * password login. The view model answers through the OnLoginCallBack methods: phoneCodeReturn
 * fills the code spinner, loginCodeReturn moves to LoginCodeActivity on success, and loginReturn
 * routes to the home page or the user-info page.
 */
package com.elrovik.education.ui.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.activity.home.user.set.PrivacyPolicyActivity;
import com.elrovik.education.ui.activity.home.user.set.UpdatePasswordActivity;
import com.elrovik.education.ui.view.LoginUserAgreementDialog;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.login.LoginViewModel;
import com.elrovik.education.viewmodel.login.bean.AppLoginBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements LoginViewModel.OnLoginCallBack {

    /**
     * Filled only by phoneCodeReturn with the list that getPhoneCode returns.
     */
    @BindView(R.id.sp_code)
    Spinner mSpCode;
    @BindView(R.id.tv_switch)
    TextView mTvSwitch;//登录方式切换键
    @BindView(R.id.tv_find_pwd)
    TextView mTvFindPwd;//忘记密码
    @BindView(R.id.et_account)
    EditText mEtAccount;//输入账号
    @BindView(R.id.iv_et_delete)
    ImageView mIvEtDelete;//清空账号输入
    @BindView(R.id.iv_see)
    ImageView mIvSee;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.ll_pwd)
    LinearLayout mLlPwd;
    @BindView(R.id.bt_next_step)
    Button mBtNextStep;
    /**
     * Agreement checkbox; login() is reached from the next-step button only when it is checked.
     */
    @BindView(R.id.cb_login)
    public CheckBox mCbLogin;
    @BindView(R.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView mTvPrivacyPolicy;

    private LoginViewModel mLoginViewModel;//逻辑层

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        onHeader(this, new String[]{"", "login"}, new int[]{1});


        // The callback is registered before getPhoneCode runs, so the spinner result reaches
        // phoneCodeReturn.
        mLoginViewModel = new LoginViewModel(this);
        mLoginViewModel.setOnLoginCallBack(this);
        init();

        mLoginViewModel.getPhoneCode();
    }

    /**
     * Ties the next-step button's enabled state and the clear icon to whether the account field
     * has any text.
     */
    public void init() {
        //addTextChangedListener给mEtAccount增加监听事件
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "1" gives length 1, so the button is enabled with the main
                // background; deleting back to "" disables it again. Text made only of spaces
                // counts as non-empty.
                if (s.toString().length() > 0) {
                    mIvEtDelete.setVisibility(View.VISIBLE);
                    mBtNextStep.setEnabled(true);
                    mBtNextStep.setBackgroundResource(R.drawable.select_bg_button_main);
                } else {
                    mIvEtDelete.setVisibility(View.INVISIBLE);
                    mBtNextStep.setEnabled(false);
                    mBtNextStep.setBackgroundResource(R.drawable.select_bg_button_enabled);
                }
            }
        });
    }


    /**
     * Single handler for every bound clickable view, chosen by view id.
     */
    @OnClick({R.id.header_skip_btn, R.id.tv_find_pwd, R.id.iv_et_delete, R.id.iv_see, R.id.bt_next_step, R.id.tv_and, R.id.tv_user_agreement, R.id.tv_privacy_policy, R.id.tv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_skip_btn://取消按钮跳过登陆页面...
                onStartActivity(HomePageActivity.class, null, null, 0);
                onAllFinish();
                break;
            case R.id.tv_switch:
                // When the label reads "账户密码登录", the switch enters password mode: the label
                // becomes "短信登录", the password row is shown, and the password is masked again with
                // the closed-eye icon.
                if (mTvSwitch.getText().toString().equals("账户密码登录")) {
                    mTvSwitch.setText("短信登录");
                    mBtNextStep.setText("登录");
                    mLlPwd.setVisibility(View.VISIBLE);
                    mIvSee.setImageResource(R.mipmap.icon_see_false);
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mTvSwitch.setText("账户密码登录");
                    mBtNextStep.setText("下一步");
                    mLlPwd.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_find_pwd:
                onStartActivity(UpdatePasswordActivity.class, null, null, 0);
                break;
            case R.id.iv_et_delete:
                mEtAccount.setText("");
                break;
            case R.id.iv_see://点击显示眼睛
                togglePasswordVisibility();
                break;
            case R.id.bt_next_step:
                if (isEditTextValue(mEtAccount)) {
                    // "短信登录" on the switch means password mode, so the password must also pass
                    // isEditTextValue before the agreement check.
                    if (mTvSwitch.getText().toString().equals("短信登录")) {
                        if (isEditTextValue(mEtPassword)) {
                            if (mCbLogin.isChecked()) {
                                login();
                            } else {
                                // With the agreement unchecked, a dialog is shown instead of
                                // logging in, in both modes.
                                LoginUserAgreementDialog loginUserAgreementDialog = new LoginUserAgreementDialog(this, R.style.transparentFrameWindowStyle);
                                loginUserAgreementDialog.show();
                            }
                        }
                    } else {
                        if (mCbLogin.isChecked()) {
                            login();
                        } else {
                            LoginUserAgreementDialog loginUserAgreementDialog = new LoginUserAgreementDialog(this, R.style.transparentFrameWindowStyle);
                            loginUserAgreementDialog.show();
                        }
                    }
                }
                break;
            // Tapping the text between the two agreement links flips the checkbox.
            case R.id.tv_and:
                if (mCbLogin.isChecked()) {
                    mCbLogin.setChecked(false);
                } else {
                    mCbLogin.setChecked(true);
                }
                break;
            case R.id.tv_user_agreement:
                // The double-brace map passes a title and url to PrivacyPolicyActivity.
                onStartActivity(PrivacyPolicyActivity.class, new HashMap<String, String>() {{
                    put("title", "用户协议");
                    put("url", "http://www.app.example/agreement.html");
                }}, null, 0);
                break;
            case R.id.tv_privacy_policy:
                onStartActivity(PrivacyPolicyActivity.class, new HashMap<String, String>() {{
                    put("title", "隐私政策");
                    put("url", "http://www.app.example/privacy.html");
                }}, null, 0);
                break;
        }
    }

    /**
     * Chooses the request from the switch label: "账户密码登录" means SMS mode, so only a code is
     * requested for the account. Otherwise the account and password are sent. Either way the
     * loader dialog stays up until a callback calls dismiss().
     */
    public void login() {
        if (mTvSwitch.getText().toString().equals("账户密码登录")) {
            showLoaderDialog("正在发送中");
            mLoginViewModel.getLoginCode(mEtAccount.getText().toString());
        } else {
            showLoaderDialog("正在登陆中");
            mLoginViewModel.login(mEtAccount.getText().toString(), mEtPassword.getText().toString());
        }
    }

    /**
     * Switches between masked and plain password and keeps the eye icon in step with the mask.
     */
    public void togglePasswordVisibility() {
        if (mEtPassword.getTransformationMethod() instanceof PasswordTransformationMethod) {
            mIvSee.setImageResource(R.mipmap.icon_see_true);
            mEtPassword.setTransformationMethod(null);
        } else {
            mIvSee.setImageResource(R.mipmap.icon_see_false);
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the caret to the end of the password after the mask changes.
        mEtPassword.setSelection(mEtPassword.getText().toString().length());
    }


    /**
     * 获取登录验证码返回信息
     *
     * @param isSuccess
     * @param object
     */
    @Override
    public void loginCodeReturn(boolean isSuccess, Object object) {
        // On success proceeds to LoginCodeActivity, passing the current account as "phone".
        dismiss();
        ToastUtils.show(object.toString());
        if (isSuccess) {
            Map<String, String> mapStr = new HashMap<>();
            mapStr.put("phone", mEtAccount.getText().toString());
            onStartActivity(LoginCodeActivity.class, mapStr, null, 0);
        }
    }

    @Override
    public void phoneCodeReturn(boolean isSuccess, Object object) {
        // Expects object to be a List of strings and copies it into the list that backs the
        // adapter.
        final List<String> list = (List) object;
        final List<String> codeList = new ArrayList<>();
        for (String str : list) {
            codeList.add(str);
        }
        ArrayAdapter<String> spAdapter = new ArrayAdapter<String>(thisActivity,
                R.layout.adapter_internet_spinner, codeList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.adapter_mytopactionbar_spinner_item, parent, false);
                }
                TextView spinnerText = (TextView) convertView.findViewById(R.id.spinner_textView);
                spinnerText.setText(getItem(position));
                return convertView;
            }
        };
        mSpCode.setAdapter(spAdapter);

        mSpCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The selection is only logged; nothing here reads the chosen value.
                Log.e("yw", "当前选择了：" + pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 登录返回信息
     *
     * @param isSuccess
     * @param object
     */
    @Override
    public void loginReturn(boolean isSuccess, Object object) {
        dismiss();
        if(isSuccess){
            AppLoginBean userinfoBean = (AppLoginBean) object;
            // Goes home only if the nickname is non-null, differs from the trimmed account, and
            // does not contain the account's first three characters. Example: account
            // "13800001234" with nickname "Tom" goes home, while nickname "138****1234" contains
            // "138" and opens LoginUserInfoActivity. A trimmed account shorter than three
            // characters is used whole.
            if (userinfoBean.getUserinfo().getNickname()!=null&&!userinfoBean.getUserinfo().getNickname().equals(mEtAccount.getText().toString().trim())&&! userinfoBean.getUserinfo().getNickname().contains(mEtAccount.getText().toString().trim().substring(0,Math.min(3, mEtAccount.getText().toString().trim().length())))) {
                onStartActivity(HomePageActivity.class, null, null, 0);
            } else {
                onStartActivity(LoginUserInfoActivity.class, null, null, 0);
            }
            // Called only on success, so a failed login leaves this screen open with the error
            // toast.
            onAllFinish();
        }else{
            ToastUtils.show(object.toString());
        }
    }
}
