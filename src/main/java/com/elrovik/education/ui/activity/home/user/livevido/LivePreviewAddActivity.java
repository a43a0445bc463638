/*
 * Lets a user fill in and submit a booking for a live broadcast: title, description, price, a
 * repeat period with a count, a date, a start and end time, and a cover image. Views are bound by
 * ButterKnife in onCreate, and init sets up two spinners whose selections are kept as numbers in
 * mZhiboZhouqi and mZhouqiTime. Submitting first validates the form and then uploads the cover
 * through the base class. uploadReturn takes the returned image address and calls addLiveYubo,
 * which builds a JSON body and sends it through LivePreviewAddViewModel. addLiveYuboReturn closes
 * the loader and finishes the page on success, so the order is validate, upload, then add.
 */
package com.elrovik.education.ui.activity.home.user.livevido;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.elrovik.education.ui.view.imagepicker.ImagePicker;
import com.elrovik.education.ui.view.imagepicker.bean.ImageItem;
import com.elrovik.education.ui.view.imagepicker.ui.ImageGridActivity;
import com.elrovik.education.ui.view.imagepicker.view.CropImageView;
import com.elrovik.education.ui.view.time.YTimeSelector;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.livevideo.LivePreviewAddViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加直播预约页面
 */

public class LivePreviewAddActivity extends BaseActivity implements LivePreviewAddViewModel.OnLivePreviewAddCallBack {

    /**
     * Bound fields are not private because the companion binder assigns them directly, and that
     * binder fails if any of these ids is missing from the layout.
     */
    @BindView(R.id.et_title) EditText mEtTitle; //标题
    @BindView(R.id.et_content) EditText mEtContent; //简介
    @BindView(R.id.sp_zhibo_zhouqi) Spinner mSpZhiboZhouqi; //直播周期选择

    @BindView(R.id.sp_zhibo_time) Spinner mSpZhiboTime; //直播周期时间选择
    @BindView(R.id.tv_zhibo_time) TextView mTvZhiBoTime; //指定直播日期
    @BindView(R.id.iv_img) ImageView mIvImg; //直播封面

    /**
     * Shown for the daily, weekly and monthly periods and set to GONE for a single broadcast,
     * which also zeroes mZhouqiTime.
     */
    @BindView(R.id.ll_zhibo_time) LinearLayout mLlZhiboTime; //直播周期时间是一个手动隐藏的LinearLayout
    @BindView(R.id.tv_start_time) TextView mTvStartTime; //开始时间
    @BindView(R.id.tv_end_time) TextView mTvEndTime; //结束时间

    @BindView(R.id.et_price) EditText mEtPrice; //直播消费


    /**
     * mSpTimeList is the live backing list of this adapter: the period listener clears and refills
     * it in place and then calls notifyDataSetChanged, so the list object must not be replaced.
     */
    private ArrayAdapter<String> mSpTimeAdapter; //直播周期时间适配器
    private List<String> mSpTimeList = new ArrayList<>(); //直播周期时间数据源

    private LivePreviewAddViewModel mLivePreviewAddViewModel; //添加预播的ViewModel
    /**
     * Only the first picked image is used, and mPath stays null until the picker returns; the
     * submit check relies on that null to require a cover.
     */
    private ArrayList<ImageItem> images = null; //图片选择器选中的图片
    private String mPath; //选中的图片路径
    /**
     * Set from the period spinner as position + 1, so "天" at position 0 gives 1 and "单次" at
     * position 3 gives 4; it is sent unchanged as zhibo_zhouqi.
     */
    private int mZhiboZhouqi; //直播周期 1=每天   2=每周  3=每月  4=单次
    /**
     * Count per period, set from the count spinner as position + 1 ("3次" at position 2 gives 3),
     * and forced to 0 when the single-broadcast period is chosen.
     */
    private int mZhouqiTime; //直播周期时间

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_preview_add);
        // Must run after setContentView so the bound views exist, and before init, which uses the
        // spinners.
        ButterKnife.bind(this);
        onHeader(this, new String[]{"添加预播"}, new int[]{0});
        // The view model reports back through addLiveYuboReturn, so the callback is registered
        // before any submit can happen.
        mLivePreviewAddViewModel = new LivePreviewAddViewModel(this);
        mLivePreviewAddViewModel.setOnLivePreviewAddCallBack(this);
        init();
    }

    /**
     * 初始化直播周期
     */
    public void init() {
        //直播周期时间选择（下拉）
        mSpTimeAdapter = new ArrayAdapter<String>(thisActivity, R.layout.adapter_center_spinner, mSpTimeList) {
            // The closed spinner uses adapter_center_spinner, while the open drop-down rows
            // inflate a separate layout; a recycled convertView is reused and only its text is
            // reset.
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
        // The list starts empty; the Spinner reports its initial selection once laid out, so the
        // first period (daily) fills this list with 24 entries without user action.
        mSpZhiboTime.setAdapter(mSpTimeAdapter);
        mSpZhiboTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Log.e("yw", "当前选择了：" + pos);
                mZhouqiTime = (pos + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //直播周期选择（1=每天 2=每周 3=每月 4=单次）
        List<String> list = new ArrayList<>();
        // The order of these labels defines the period codes: index + 1 gives 1 = daily, 2 =
        // weekly, 3 = monthly, 4 = single, so reordering them changes what is sent.
        list.add("天");
        list.add("周");
        list.add("月");
        list.add("单次");

        ArrayAdapter<String> spAdapter = new ArrayAdapter<String>(thisActivity, R.layout.adapter_center_spinner, list) {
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
        mSpZhiboZhouqi.setAdapter(spAdapter);
        mSpZhiboZhouqi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Log.e("yw", "当前选择了：" + pos);
                mZhiboZhouqi = (pos + 1);
                // Refills the count list with as many entries as the period allows: 24 per day, 7
                // per week and 31 per month, each labelled "n次".
                switch (pos) {
                    case 0: //每天
                        mSpTimeList.clear();
                        for (int i = 0; i < 24; i++) {
                            mSpTimeList.add((i + 1) + "次");
                        }
                        // notifyDataSetChanged is needed because the list was changed in place
                        // rather than handed to a new adapter.
                        mSpTimeAdapter.notifyDataSetChanged();
                        mLlZhiboTime.setVisibility(View.VISIBLE);
                        break;

                    case 1: //每周
                        mSpTimeList.clear();
                        for (int i = 0; i < 7; i++) {
                            mSpTimeList.add((i + 1) + "次");
                        }
                        mSpTimeAdapter.notifyDataSetChanged();
                        mLlZhiboTime.setVisibility(View.VISIBLE);
                        break;

                    case 2: //每月
                        mSpTimeList.clear();
                        for (int i = 0; i < 31; i++) {
                            mSpTimeList.add((i + 1) + "次");
                        }
                        mSpTimeAdapter.notifyDataSetChanged();
                        mLlZhiboTime.setVisibility(View.VISIBLE);
                        break;

                    case 3: //单次
                        // A single broadcast has no repeat count, so 0 is stored and the count row
                        // is hidden; switching back to a repeating period shows the row again.
                        mZhouqiTime = 0;
                        mLlZhiboTime.setVisibility(View.GONE);
                        break;
                }
                if (pos != 3) {
                    mZhouqiTime = Math.min(mSpZhiboTime.getSelectedItemPosition(), mSpTimeList.size() - 1) + 1;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker started with request code 100, only when the result code is 1004
        // and data is present; any other result leaves mPath unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == 100) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                // Single-select mode is set before launching, so only the first item is read; it
                // is shown with the picker's own image loader.
                mPath = images.get(0).path;
                Log.e("yw", "拿到图片：" + images.get(0).path);
                ImagePicker.getInstance().getImageLoader().displayImage(this, mPath, mIvImg, 0, 0);
            }
        }
    }

    @OnClick({R.id.tv_zhibo_time, R.id.iv_img, R.id.tv_start_time, R.id.tv_end_time, R.id.bt_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_post:  //提交预约直播
                // The three text checks nest, so the first failing field stops the submit; after
                // that the date, start and end labels are compared with their placeholder texts to
                // detect an unpicked value, and the cover path must be set.
                if (isEditTextValue(mEtTitle)) {
                    if (isEditTextValue(mEtContent)) { //简介
                        if (isEditTextValue(mEtPrice)) { //价格
                            if (mTvZhiBoTime.getText().toString().trim().equals("请选择日期")) {
                                ToastUtils.show("请选择直播日期");
                                return;
                            }
                            if (mTvStartTime.getText().toString().trim().equals("开始时间")) {
                                ToastUtils.show("请选择开始时间");
                                return;
                            }
                            if (mTvEndTime.getText().toString().trim().equals("结束时间")) {
                                ToastUtils.show("请选择结束时间");
                                return;
                            }
                            if (mPath == null) {
                                ToastUtils.show("请选择直播封面");
                                return;
                            }
                            // Only the cover is uploaded here; the form itself is sent later from
                            // uploadReturn, once the upload succeeds and returns the image
                            // address.
                            showLoaderDialog("正在提交中");
                            List<String> fileList = new ArrayList<>();
                            fileList.add(mPath);
                            mBaseViewModel.upload(this, fileList); //调用父类的图片上传（上传一个图片）

                        }
                    }
                }
                break;

            case R.id.tv_start_time: //开始时间(小时和分)
                // The selector runs in hour mode but hands back a full "yyyy-MM-dd HH:mm" string,
                // which is parsed and reformatted to the time alone, so a result ending in 09:30
                // becomes "09:30"; a string that fails to parse is only logged and the label keeps
                // its old text.
                YTimeSelector timeSelector01 = new YTimeSelector(thisActivity, new YTimeSelector.ResultHandler() {
                    @Override
                    public void handle(String s) {
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            Date date = df.parse(s);
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                            String date2 = simpleDateFormat.format(date);
                            mTvStartTime.setText(date2);
                        } catch (Exception e) {
                            Log.d("neo", e.toString());
                        }
                    }
                }, "2000-01-01 00:00", "2199-01-01 00:00"); // 所有时间

                timeSelector01.setMode(YTimeSelector.MODE.HOUR);
                timeSelector01.setTitle("开始时间");
                timeSelector01.setIsLoop(false);
                timeSelector01.show(mTvStartTime);
                break;

            case R.id.tv_end_time: //结束时间(小时和分)
                // Works like the start-time picker but writes to the end label; the two times are
                // never compared with each other.
                YTimeSelector timeSelector = new YTimeSelector(thisActivity, new YTimeSelector.ResultHandler() {
                    @Override
                    public void handle(String s) {
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            Date date = df.parse(s);
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                            String date2 = simpleDateFormat.format(date);
                            mTvEndTime.setText(date2);
                        } catch (Exception e) {
                            Log.d("neo", e.toString());
                        }
                    }
                }, "2000-01-01 00:00", "2199-01-01 00:00"); // 所有时间

                timeSelector.setMode(YTimeSelector.MODE.HOUR);
                timeSelector.setTitle("结束时间");
                timeSelector.setIsLoop(false);
                timeSelector.show(mTvEndTime);
                break;

            case R.id.tv_zhibo_time: //指定日期
                // Parses with "yyyy-MM-dd"; DateFormat.parse reads only the leading part of the
                // string, so any trailing time is dropped and the label gets the date alone.
                YTimeSelector timeSelector2 = new YTimeSelector(thisActivity, new YTimeSelector.ResultHandler() {
                    @Override
                    public void handle(String s) {
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date = df.parse(s);
                            mTvZhiBoTime.setText(df.format(date));
                        } catch (Exception e) {
                            Log.d("neo", e.toString());
                        }
                    }
                }, "2000-01-01 00:00", "2199-01-01 00:00");
                timeSelector2.setMode(YTimeSelector.MODE.YMD);
                timeSelector2.setTitle("请选择直播时间");
                timeSelector2.setIsLoop(false);
                timeSelector2.show(mTvZhiBoTime);
                break;

            case R.id.iv_img: //直播封面
                // The picker is a shared singleton, so these settings are applied on every launch
                // to override whatever was set before; single mode is what lets onActivityResult
                // read only the first item.
                ImagePicker.getInstance().setMultiMode(false); //是否是多选
                ImagePicker.getInstance().setCrop(false); //是否裁剪
                ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);  //保存裁剪后的图片形状
                ImagePicker.getInstance().setSaveRectangle(false); //设置保存的图片宽高是否包含裁剪框
                Intent intent = new Intent(this, ImageGridActivity.class);
                // Request code 100 must match the check in onActivityResult.
                startActivityForResult(intent, 100);
                overridePendingTransition(R.anim.anim_show, R.anim.anim_dimss);
                break;
        }
    }


    /**
     * 图片上传回调
     */
    @Override
    public void uploadReturn(boolean status, Object object) {
        // A false status or an empty list closes the loader and shows a message; on success the
        // first returned string is taken as the cover address for the add request.
        super.uploadReturn(status, object);
        if (status) {
            List<String> list = (List<String>) object;
            if (list.size() > 0) {
                addLiveYubo(list.get(0)); //调用添加接口
            } else {
                dismiss();
                ToastUtils.show("图片上传异常，请联系客服");
            }
        } else {
            dismiss();
            ToastUtils.show(object.toString());
        }
    }


    /**
     * 添加预播调用添加接口
     */
    public void addLiveYubo(String pic) {
        // Keys are the request field names; zhouqi_time is 0 for a single broadcast, and the date
        // and time values are the label texts, already checked against their placeholders before
        // the upload.
        Map<String, Object> mapObj = new HashMap<>();
        mapObj.put("title", mEtTitle.getText().toString());//标题
        mapObj.put("desc", mEtContent.getText().toString());//简介
        mapObj.put("images", pic); //封面

        mapObj.put("zhibo_zhouqi", mZhiboZhouqi); // 直播周期（1=每天 2=每周 3=每月 4=单次）
        mapObj.put("zhouqi_time", mZhouqiTime); // 周期时间（如果选单次则传0）
        mapObj.put("zhibo_time", mTvZhiBoTime.getText().toString()); //直播日期
        mapObj.put("start_time", mTvStartTime.getText().toString()); //开始时间
        mapObj.put("end_time", mTvEndTime.getText().toString()); //结束时间

        mapObj.put("price", mEtPrice.getText().toString()); //预约费用

        showLoaderDialog("正在提交中");
        // getMapToJsonStr comes from the base class; the outcome of the request returns through
        // addLiveYuboReturn.
        String jsonStr = getMapToJsonStr(mapObj);
        mLivePreviewAddViewModel.add_live_yubo(jsonStr);
    }

    /**
     * 直播预约回调
     */
    @Override
    public void addLiveYuboReturn(boolean status, Object object) {
        // The loader is closed in both cases; on failure the page stays open with the form intact
        // so the user can submit again.
        dismiss();
        if (status) {
            ToastUtils.show("提交成功");
            onFinish();
        } else {
            ToastUtils.show(object.toString());
        }
    }


}
