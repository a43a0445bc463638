/*
 * Lets the user edit their profile and submit it. The fields are filled from the inherited
 * mUserInfoBean when getProfileReturn reports a loaded profile. Tapping the avatar opens the image
 * picker, and the chosen path comes back through onActivityResult into mPath. Submitting takes one
 * of two paths: with a picked image it uploads first and continues in uploadReturn, which hands
 * the stored file name to appProfile; without one it calls appProfile directly. appProfile sends
 * the form as JSON through UpdateUserInfoViewModel, and appProfileReturn closes the loading dialog
 * and finishes the screen on success.
 */
package com.elrovik.education.ui.activity.home.user.set;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elrovik.education.R;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.view.CircleImageView;
import com.elrovik.education.ui.view.imagepicker.ImagePicker;
import com.elrovik.education.ui.view.imagepicker.bean.ImageItem;
import com.elrovik.education.ui.view.imagepicker.ui.ImageGridActivity;
import com.elrovik.education.ui.view.imagepicker.view.CropImageView;
import com.elrovik.education.ui.view.time.YTimeSelector;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.set.UpdateUserInfoViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateUserInfoActivity extends BaseActivity implements UpdateUserInfoViewModel
        .OnUpdateUserInfoCallBack {


    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.et_location)
    EditText mEtLocation;
    @BindView(R.id.et_school)
    EditText mEtSchool;
    @BindView(R.id.et_benke_zhuanye)
    EditText mEtBenkeZhuanye;
    @BindView(R.id.et_bio)
    EditText mEtBio;
    @BindView(R.id.tv_rx_time)
    TextView mTvRxTime;
    @BindView(R.id.tv_bio_num)
    TextView mTvBioNum;
    @BindView(R.id.rb_gender_one)
    RadioButton mRbGenderOne;
    @BindView(R.id.rb_gender_zero)
    RadioButton mRbGenderZero;

    /**
     * Holds the picker result list; only its first item is ever read, because the picker is put in
     * single-select mode.
     */
    private ArrayList<ImageItem> images = null;
    private UpdateUserInfoViewModel mUpdateUserInfoVIewModel;
    /**
     * Local path of the newly picked avatar; it stays null until an image comes back from the
     * picker, and whether it is set decides if submitting uploads first.
     */
    private String mPath;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_info);
        ButterKnife.bind(this);
        onHeader(this, new String[]{"个人资料"}, new int[]{0, 1});
        mUpdateUserInfoVIewModel = new UpdateUserInfoViewModel(this);
        // The callback must be registered here so that appProfile results reach appProfileReturn.
        mUpdateUserInfoVIewModel.setOnUpdateUserInfoCallBack(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every return to the foreground, so that getProfileReturn reads the latest
        // stored user info.
        mUserInfoBean = getUserInfo();
    }

    @Override
    public void getProfileReturn(boolean isSuccess, Object object) {
        super.getProfileReturn(isSuccess, object);
        onLoadingGone(0, null);
        // The fields are filled only when the load succeeded and a profile exists; otherwise the
        // form is left as it is.
        if (isSuccess && mUserInfoBean.getProfile() != null) {
            Glide.with(this).load(ApiService.getImgUrl(mUserInfoBean.getProfile().getAvatar()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.mipmap.image_image).into(mIvAvatar);
            mEtNickname.setText(mUserInfoBean.getProfile().getNickname());
            mEtLocation.setText(mUserInfoBean.getProfile().getLocation());
            mEtSchool.setText(mUserInfoBean.getProfile().getSchool());
            // Gender 0 checks the zero button; any other value, for example 1 or 2, checks the one
            // button.
            if (mUserInfoBean.getProfile().getGender() == 0) {
                mRbGenderZero.setChecked(true);
            } else {
                mRbGenderOne.setChecked(true);
            }
            mEtBenkeZhuanye.setText(mUserInfoBean.getProfile().getBenke_zhuanye());
            mTvRxTime.setText(mUserInfoBean.getProfile().getRx_time());
            mEtBio.setText(mUserInfoBean.getProfile().getBio());
        }
    }


    public void init() {
        /**
         * 签名
         */
        mEtBio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Shows the live count against 200, for example 37 characters displays "37 / 200".
                mTvBioNum.setText(s.length() + " / " + 200);
                // Grey below 200 characters, red at 200 or more; only the colour changes here, and
                // the text itself is not cut.
                if (s.length() < 200) {
                    mTvBioNum.setTextColor(Color.parseColor("#cecece"));
                } else {
                    mTvBioNum.setTextColor(Color.parseColor("#ca1313"));
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only a result for request 100 with result code 1004 and non-null data is handled;
        // anything else leaves mPath unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == 100) {

            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                mPath = images.get(0).path;
                Log.e("yw", "拿到图片：" + images.get(0).path);
                // Shows the picked image as a local preview only; nothing is uploaded until the
                // post button is pressed.
                ImagePicker.getInstance().getImageLoader().displayImage(this, mPath, mIvAvatar, 0, 0);
            }
        }


    }

    @OnClick({R.id.iv_avatar, R.id.bt_post, R.id.tv_rx_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // The picker is a shared instance, so its mode is set again before each launch:
                // single image, cropped, rectangle style.
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setCrop(true);
                ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
                ImagePicker.getInstance().setSaveRectangle(false);
                Intent intent = new Intent(this, ImageGridActivity.class);
                // Request code 100 is the value onActivityResult checks for.
                startActivityForResult(intent, 100);
                overridePendingTransition(R.anim.anim_show, R.anim.anim_dimss);
                break;

            case R.id.bt_post:
                // Submission goes ahead only when isEditTextValue accepts the nickname; the other
                // fields may be empty.
                if (isEditTextValue(mEtNickname)) {
                    showLoaderDialog("正在提交中");
                    // A non-empty path means the image is uploaded first and the flow continues in
                    // uploadReturn; otherwise the profile is sent without an avatar key.
                    if (mPath != null && mPath.length() > 0) {
                        List<String> pathList = new ArrayList<>();
                        pathList.add(mPath);
                        mBaseViewModel.upload(this, pathList);
                    } else {
                        appProfile(null);
                    }
                }
                break;
            case R.id.tv_rx_time:

                // Opens a year-only picker limited to the range from 2000 to 2199 and writes the
                // chosen year into the entry-time field.
                YTimeSelector rxYearSelector = new YTimeSelector(thisActivity, new YTimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // If the selector's string begins with the year, parsing with "yyyy" reads
                        // only that year and formatting it back keeps the four digits, for example
                        // "2015-…" becomes "2015".
                        DateFormat df = new SimpleDateFormat("yyyy");

                        try {
                            Date date = df.parse(time);
                            mTvRxTime.setText(df.format(date));
                        } catch (Exception e) {
                            Log.d("neo", e.toString());
                        }


                    }
                }, "2000-01-01 00:00", "2199-01-01 00:00");
                rxYearSelector.setMode(YTimeSelector.MODE.YEAR);
                rxYearSelector.setTitle("入学年份");
                rxYearSelector.setIsLoop(false);
                rxYearSelector.show(mTvRxTime);
                break;
        }
    }

    /**
     * Collects the form values into a map, adds the avatar only when a file name is given, and
     * stores gender as 1 when the one button is checked and 0 otherwise. The map is then converted
     * to JSON and sent.
     */
    public void appProfile(String fileName) {
        Map<String, Object> mapObj = new HashMap<>();
        mapObj.put("nickname", mEtNickname.getText().toString());
        mapObj.put("school", mEtSchool.getText().toString());
        if (fileName != null) {
            mapObj.put("avatar", fileName);
        }
        mapObj.put("gender", mRbGenderOne.isChecked() ? 1 : 0);
        mapObj.put("rx_time", mTvRxTime.getText().toString());
        mapObj.put("school", mEtSchool.getText().toString());
        mapObj.put("location", mEtLocation.getText().toString());
        mapObj.put("benke_zhuanye", mEtBenkeZhuanye.getText().toString());
        mapObj.put("bio", mEtBio.getText().toString());
        String jsonStr = getMapToJsonStr(mapObj);
        mUpdateUserInfoVIewModel.appProfile(jsonStr);

    }

    @Override
    public void appProfileReturn(boolean isSuccess, Object object) {
        // The loading dialog is closed on both outcomes; on failure the message comes from the
        // object's toString.
        dismiss();
        if (isSuccess) {
            ToastUtils.show("提交成功");
            onFinish();
        } else {
            ToastUtils.show(object.toString());

        }
    }

    @Override
    public void uploadReturn(boolean isSuccess, Object object) {
        super.uploadReturn(isSuccess, object);
        if (isSuccess) {
            // On success the object is treated as a list of stored file names, and its first entry
            // becomes the avatar sent with the profile. The loading dialog stays open until
            // appProfileReturn.
            List<String> list = (List<String>) object;
            if (list.size() > 0) {
                appProfile(list.get(0));
            } else {
                dismiss();
                ToastUtils.show("图片上传异常，请联系客服");
            }

        } else {
            // The dialog is closed here because on this path appProfile, and with it
            // appProfileReturn, is never reached.
            dismiss();
            ToastUtils.show(object.toString());
        }
    }
}
