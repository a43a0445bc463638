/*
 * Collects one delivery address (consignee, phone, province/city/region ids, detail text, default
 * flag) and saves it either as a new address or as an edit of an existing one. init reads the
 * intent extras, and an "id" extra other than -1 switches the screen into edit mode and prefills
 * every field. The three region ids come either from those extras or from updateCityUi. On submit
 * the fields are checked, packed into a map, turned into JSON and handed to the view model's
 * address_add or address_edit. The reply comes back through the callbacks, which close the loader
 * and finish the screen on success.
 */
package com.elrovik.education.ui.activity.home.user.set;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.view.CitySelectDialog;
import com.elrovik.education.ui.view.time.TextUtil;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.set.InsertAddressViewModel;

import java.util.HashMap;
import java.util.Map;

public class InsertAddressActivity extends BaseActivity implements InsertAddressViewModel.OnInsertAddressCallBack{

    private InsertAddressViewModel mInsertAddressViewModel;

    @BindView(R.id.et_consignee)
    EditText mEtConsignee;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.et_detail_address)
    EditText mEtDetailAddress;
    @BindView(R.id.sw_is_default)
    Switch mSwIsDefault;

    /**
     * -1 means a new address; any other value is the id being edited. It decides both which
     * request is sent and whether "id" goes into the payload.
     */
    private int mId;
    /**
     * The three region ids are held as strings and stay null until set from extras or by
     * updateCityUi. Submitting is refused while any of them is empty.
     */
    private String mProvinceId;
    private String mCityId;
    private String mRegionId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_address);
        ButterKnife.bind(this);
        // header
        onHeader(this, new String[]{"新增地址"}, new int[]{0});
        // viewModel
        mInsertAddressViewModel = new InsertAddressViewModel(this);
        // The callback must be registered before any request is sent, or the replies would not
        // reach this activity.
        mInsertAddressViewModel.setOnInsertAddressCallBack(this);

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void init() {
        // The default of -1 applies when no "id" extra was passed, which is the add case.
        mId = getIntent().getIntExtra("id", -1);
        if (mId != -1) {
            mEtConsignee.setText(getIntent().getStringExtra("consignee"));
            mEtPhoneNumber.setText(getIntent().getStringExtra("phone_number"));
            mProvinceId = getIntent().getStringExtra("province_id");
            mCityId = getIntent().getStringExtra("city_id");
            mRegionId = getIntent().getStringExtra("region_id");
            mTvCity.setText(getIntent().getStringExtra("city_text"));
            mEtDetailAddress.setText(getIntent().getStringExtra("detail_address"));
            // is_default arrives as an int; only the value 1 turns the switch on, and anything
            // else, including a missing extra, leaves it off.
            int checked = getIntent().getIntExtra("is_default", 0);
            mSwIsDefault.setChecked(checked == 1 ? true : false);
        }
    }

    /**
     * Stores the chosen region's display text and its three ids. The method is public and is not
     * called anywhere in this class.
     */
    public void updateCityUi(String city, String provinceId, String cityId, String regionId) {
        mTvCity.setText(city);
        mProvinceId = provinceId;
        mCityId = cityId;
        mRegionId = regionId;
    }

    @OnClick({R.id.ll_city, R.id.bt_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_city:
                CitySelectDialog citySelectDialog = new CitySelectDialog(this, R.style.transparentFrameWindowStyle);
                citySelectDialog.show();
                break;
            case R.id.bt_post:
                // The checks are nested: consignee and phone first, then the region, then the
                // detail address. If any check fails, nothing is sent.
                if (isEditTextValue(mEtConsignee) && isEditTextValue(mEtPhoneNumber)) {
                    // A missing region shows a toast and returns before the detail-address check
                    // is reached.
                    if (TextUtil.isEmpty(mProvinceId) || TextUtil.isEmpty(mCityId)
                            || TextUtil.isEmpty(mRegionId)) {
                        ToastUtils.show("请选择所在地区");
                        return;
                    }
                    if (isEditTextValue(mEtDetailAddress)) {
                        Map<String, Object> mapObj = new HashMap<>();
                        mapObj.put("consignee", mEtConsignee.getText().toString());
                        mapObj.put("phone_number", mEtPhoneNumber.getText().toString());
                        mapObj.put("province_id", mProvinceId);
                        mapObj.put("city_id", mCityId);
                        mapObj.put("region_id", mRegionId);
                        mapObj.put("detail_address", mEtDetailAddress.getText().toString());
                        // The switch is sent as 1 or 0, the same int form that init reads back.
                        mapObj.put("is_default", mSwIsDefault.isChecked() ? 1 : 0);
                        // The loader opened here is closed by dismiss() in whichever callback
                        // answers.
                        showLoaderDialog("正在保存中");
                        if (mId != -1) {
                            // "id" is added only in edit mode, so an edit payload has eight keys
                            // and an add payload seven.
                            mapObj.put("id", mId);
                            String jsonStr = getMapToJsonStr(mapObj);
                            mInsertAddressViewModel.address_edit(jsonStr);
                        } else {
                            String jsonStr = getMapToJsonStr(mapObj);
                            mInsertAddressViewModel.address_add(jsonStr);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void addressAddReturn(boolean isSuccess, Object object) {
        // The loader is dismissed in both outcomes; on failure, object's toString is shown as the
        // message.
        dismiss();
        if (isSuccess) {
            ToastUtils.show("保存成功");
            onFinish();
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void addressEditReturn(boolean isSuccess, Object object) {
        dismiss();
        if (isSuccess) {
            ToastUtils.show("保存成功");
            onFinish();
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void getareaReturn(boolean isSuccess, Object object, int type) {
    }
}
