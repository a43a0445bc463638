/*
 * Collects a new user's profile after login and submits it as JSON through LoginUserInfoViewModel.
 * The profile has an avatar, gender, nickname, enrollment year and school. The avatar is chosen in
 * ImagePicker's ImageGridActivity with request code 100, and its local path is kept in mPath. On
 * submit with no path the profile goes out at once; otherwise the image is uploaded first through
 * mBaseViewModel, and uploadReturn passes the first returned file name to appProfile. Skip, return
 * and a successful submission all open the home page and finish the stack.
 */
package com.elrovik.education.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.view.CircleImageView;
import com.elrovik.education.ui.view.imagepicker.ImagePicker;
import com.elrovik.education.ui.view.imagepicker.bean.ImageItem;
import com.elrovik.education.ui.view.imagepicker.ui.ImageGridActivity;
import com.elrovik.education.ui.view.imagepicker.view.CropImageView;
import com.elrovik.education.ui.view.time.YTimeSelector;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.login.LoginUserInfoViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginUserInfoActivity extends BaseActivity implements LoginUserInfoViewModel.OnLoginUserInfoCallBack {
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.rb_gender_one)
    RadioButton mRbGenderOne;
    @BindView(R.id.rb_gender_zero)
    RadioButton mRbGenderZero;
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.tv_rx_time)
    TextView mTvRxTime;
    @BindView(R.id.et_school)
    EditText mEtSchool;
    private LoginUserInfoViewModel mLoginUserInfoModel;
    /**
     * Local path of the chosen avatar, null until a picture is picked; it decides between direct
     * submission and upload first.
     */
    private String mPath;
    private ArrayList<ImageItem> images = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_user_info);
        ButterKnife.bind(this);
        onHeader(this, new String[]{"", "loginUserInfo"}, new int[]{2});
        init();
    }

    public void init() {
        mLoginUserInfoModel = new LoginUserInfoViewModel(this);
        mLoginUserInfoModel.setOnLoginUserInfoCallBack(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 1004 for request 100, the avatar picker, carrying data is
        // handled; any other result is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // The picker runs in single-select mode, so only the first item is used.
                    mPath = images.get(0).path;
                    Log.e("yw", "拿到图片：" + images.get(0).path);
                    // The picture is shown right away, but it is not uploaded until the user
                    // submits.
                    ImagePicker.getInstance().getImageLoader().displayImage(this, mPath, mIvAvatar, 0, 0);
                }
            }
        }
    }

    @OnClick({R.id.iv_avatar, R.id.header_skip_btn, R.id.bt_next_step, R.id.tv_rx_time, R.id.header_return_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                //单选/多选选项
                ImagePicker.getInstance().setMultiMode(false);
                // These options are set on the shared ImagePicker instance before the grid
                // activity starts.
                ImagePicker.getInstance().setCrop(true);
                ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
                ImagePicker.getInstance().setSaveRectangle(false);
                Intent intent1 = new Intent(LoginUserInfoActivity.this, ImageGridActivity.class);
                startActivityForResult(intent1, 100);
                overridePendingTransition(R.anim.anim_show, R.anim.anim_dimss);

                break;
            case R.id.bt_next_step:
                if (isEditTextValue(mEtNickname)) {
                    // A year label still showing its prompt text means no year has been chosen.
                    if (mTvRxTime.getText().toString().equals("请选择入学年份")) {
                        ToastUtils.show("请选择入学年份");
                        return;
                    }
                    if (isEditTextValue(mEtSchool)) {
                        // One dialog covers both the upload and the profile request;
                        // appProfileReturn dismisses it, or uploadReturn does when the upload
                        // fails or returns no file name.
                        showLoaderDialog("正在提交中");
                        if (mPath == null || mPath.length() <= 0) {
                            appProfile(null);
                        } else {
                            List<String> fileList = new ArrayList<>();
                            fileList.add(mPath);
                            mBaseViewModel.upload(this, fileList);
                        }
                    }
                }
                break;
            case R.id.tv_rx_time:
                // Offers years 2000 to 2199. handle parses the chosen time with pattern "yyyy"
                // from its start and formats it back, keeping only the year, e.g. "2016-09-01
                // 00:00" becomes "2016"; on a parse failure it logs the error and leaves the label
                // unchanged.
                YTimeSelector rxYearSelector = new YTimeSelector(thisActivity, new YTimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        DateFormat df = new SimpleDateFormat("yyyy");
                        try {
                            Date date = df.parse(time);
                            mTvRxTime.setText(df.format(date));
                        } catch (Exception e) {
                            Log.d("neo", e.toString());
                        }
                    }
                }, "2000-01-01 00:00", "2199-01-01 00:00");
                // YEAR mode with looping off lets the user pick a year only, and the list stops at
                // the range ends.
                rxYearSelector.setMode(YTimeSelector.MODE.YEAR);
                rxYearSelector.setTitle("入学年份");
                rxYearSelector.setIsLoop(false);
                rxYearSelector.show(mTvRxTime);
                break;
            // Return and skip both leave for the home page without submitting anything.
            case R.id.header_return_btn:
            case R.id.header_skip_btn:
                onStartActivity(HomePageActivity.class, null, null, 0);
                onAllFinish();
                break;
        }
    }

    /**
     * Builds the request body. avatar is added only when an upload produced a file name, and
     * gender is 1 when the first radio button is checked and 0 otherwise, including when neither
     * is checked.
     */
    public void appProfile(String fileName) {
        Map<String, Object> mapObj = new HashMap<>();
        mapObj.put("nickname", mEtNickname.getText().toString());
        if (fileName != null) {
            mapObj.put("avatar", fileName);
        }
        mapObj.put("gender", (mRbGenderOne.isChecked() ? 1 : 0));
        mapObj.put("rx_time", mTvRxTime.getText().toString());
        mapObj.put("school", mEtSchool.getText().toString());
        String jsonStr = getMapToJsonStr(mapObj);
        mLoginUserInfoModel.appProfile(jsonStr);
    }

    @Override
    public void appProfileReturn(boolean isSuccess, Object object) {
        dismiss();
        if (isSuccess) {
            ToastUtils.show("提交成功");
            onStartActivity(HomePageActivity.class, null, null, 0);
            onAllFinish();
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void uploadReturn(boolean isSuccess, Object object) {
        super.uploadReturn(isSuccess, object);
        if (isSuccess) {
            // On success object is the list of uploaded file names, and its first entry becomes
            // the avatar; an empty list shows an error toast and no profile is sent.
            List<String> list = (List<String>) object;
            if (list.size() > 0) {
                appProfile(list.get(0));
            } else {
                this.dismiss();
                ToastUtils.show("图片上传异常，请联系客服");
            }
        } else {
            // The dialog is dismissed here because no profile request will follow a failed upload.
            this.dismiss();
            ToastUtils.show(object.toString());
        }
    }
}
