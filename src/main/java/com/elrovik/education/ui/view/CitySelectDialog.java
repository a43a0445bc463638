/*
 * Shows a three-level area picker (province, then city, then region) in a dialog, loading each
 * level through InsertAddressViewModel.getarea and receiving the lists in getareaReturn. show()
 * requests level 1. A province tap requests level 2 with that province's value, and a city tap
 * requests level 3 with both the province and city values. The three lists and their selected
 * indexes are shared between the row click handlers and the callback, and each reload resets the
 * indexes of its own level and the levels below it. A region tap builds a "province-city-region"
 * label and passes it, with the three values, to the hosting InsertAddressActivity, then closes
 * the dialog.
 */
package com.elrovik.education.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.home.user.set.InsertAddressActivity;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.set.InsertAddressViewModel;
import com.elrovik.education.viewmodel.home.user.set.bean.GetareaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Only getareaReturn does any work; the add and edit callbacks of the interface are left empty
 * because this dialog only loads areas.
 */
public class CitySelectDialog extends Dialog implements InsertAddressViewModel.OnInsertAddressCallBack {

    private TextView mTvDialogHeader;
    private ImageView mIvDialogHeaderX;
    private RecyclerViewAdapter mProvinceAdapter;
    private RecyclerViewAdapter mCityAdapter;
    private RecyclerViewAdapter mRegionAdapter;
    private RecyclerView mProvinceRecyclerViewList;
    private RecyclerView mCityRecyclerViewList;
    private RecyclerView mRegionRecyclerViewList;

    private Activity mActivity;

    private InsertAddressViewModel mInsertAddressViewModel;

    /**
     * These lists are handed to the adapters when the adapters are built, so getareaReturn clears
     * and refills them in place; assigning new lists would leave the adapters showing the old
     * ones.
     */
    private List<GetareaBean> mProvinceList = new ArrayList<>();
    private List<GetareaBean> mCityList = new ArrayList<>();
    private List<GetareaBean> mRegionList = new ArrayList<>();

    /**
     * -1 means nothing is selected at that level. Each value is compared with the bound row
     * position to pick the highlight, and later click handlers read the parent lists through them
     * (mProvinceList.get(mProvinceIndex)).
     */
    private int mProvinceIndex = -1;
    private int mCityIndex = -1;
    private int mRegionIndex = -1;

    /**
     * Hidden and shown together with the city and region lists as levels load.
     */
    private View mVCity;
    private View mVRegion;

    /**
     * The dialog builds its own view model and registers itself as the callback, so every getarea
     * result comes back to getareaReturn below.
     */
    public CitySelectDialog(Activity activity, int theme) {
        super(activity, theme);
        mActivity = activity;
        mInsertAddressViewModel = new InsertAddressViewModel(activity);
        mInsertAddressViewModel.setOnInsertAddressCallBack(this);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so the views and adapters exist before the
        // area request can call back into them.
        super.show();
        // Level 1 needs no parent values, so both are null. Because this runs on every show,
        // reopening the dialog reloads the provinces and clears any earlier selection.
        mInsertAddressViewModel.getarea(null, null, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_city_select, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        // The dialog content is set to full width and wrapped height, and the window attributes
        // are given the same sizes so the window itself also spans the screen width.
        window.setWindowAnimations(R.style.image_picker_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);
        initViews();
    }

    private void initViews() {
        mIvDialogHeaderX = (ImageView) findViewById(R.id.iv_dialog_header_x);
        mTvDialogHeader = (TextView) findViewById(R.id.tv_dialog_header);
        mVCity = findViewById(R.id.v_city);
        mVRegion = findViewById(R.id.v_region);
        // 省份列表
        mProvinceRecyclerViewList = (RecyclerView) findViewById(R.id.province_recyclerView_list);
        mProvinceRecyclerViewList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mProvinceRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        // Rows of all three lists use the same item layout. The selected row gets white text on a
        // filled background, and every other row gets black text on the default drawable.
        mProvinceAdapter = new RecyclerViewAdapter<GetareaBean>(mProvinceList, R.layout.item_city_select) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final GetareaBean bean, final int position) {
                if (mProvinceIndex == position) {
                    holder.setTextColor(R.id.tv_title, "#ffffff");
                    holder.setBackgroundColor(R.id.ll_content, "#CCBE97");
                } else {
                    holder.setTextColor(R.id.tv_title, "#000000");
                    holder.setBackground(R.id.ll_content, R.drawable.select_bg_button_fff_to_fa);
                }
                holder.setText(R.id.tv_title, bean.getName());
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the tapped row and redraws the whole list, which also clears the
                        // highlight of the row picked before. The city list becomes visible only
                        // when the level-2 result arrives.
                        mProvinceIndex = position;
                        mProvinceAdapter.notifyDataSetChanged();
                        mInsertAddressViewModel.getarea(bean.getValue() + "", null, 2);
                    }
                });
            }
        };
        mProvinceRecyclerViewList.setAdapter(mProvinceAdapter);
        // 城市列表
        mCityRecyclerViewList = (RecyclerView) findViewById(R.id.city_recyclerView_list);
        mCityRecyclerViewList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mCityRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        mCityAdapter = new RecyclerViewAdapter<GetareaBean>(mCityList, R.layout.item_city_select) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final GetareaBean bean, final int position) {
                if (mCityIndex == position) {
                    holder.setTextColor(R.id.tv_title, "#ffffff");
                    holder.setBackgroundColor(R.id.ll_content, "#CCBE97");
                } else {
                    holder.setTextColor(R.id.tv_title, "#000000");
                    holder.setBackground(R.id.ll_content, R.drawable.select_bg_button_fff_to_fa);
                }
                holder.setText(R.id.tv_title, bean.getName());
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCityIndex = position;
                        mCityAdapter.notifyDataSetChanged();
                        // mProvinceIndex is valid here because the city list is only shown after a
                        // province tap has set it; a later level-1 reload hides the city list
                        // again.
                        mInsertAddressViewModel.getarea(mProvinceList.get(mProvinceIndex).getValue() + "", bean.getValue() + "", 3);
                    }
                });
            }
        };
        mCityRecyclerViewList.setAdapter(mCityAdapter);
        // 地区列表
        mRegionRecyclerViewList = (RecyclerView) findViewById(R.id.region_recyclerView_list);
        mRegionRecyclerViewList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRegionRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        mRegionAdapter = new RecyclerViewAdapter<GetareaBean>(mRegionList, R.layout.item_city_select) {
            @Override
            protected void setDate(RecyclerViewHolder holder, final GetareaBean bean, final int position) {
                if (mRegionIndex == position) {
                    holder.setTextColor(R.id.tv_title, "#ffffff");
                    holder.setBackgroundColor(R.id.ll_content, "#CCBE97");
                } else {
                    holder.setTextColor(R.id.tv_title, "#000000");
                    holder.setBackground(R.id.ll_content, R.drawable.select_bg_button_fff_to_fa);
                }
                holder.setText(R.id.tv_title, bean.getName());
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRegionIndex = position;
                        mRegionAdapter.notifyDataSetChanged();
                        // For example, names "A", "B" and "C" at the three levels give the label
                        // "A-B-C".
                        String city = mProvinceList.get(mProvinceIndex).getName()
                                + "-" + mCityList.get(mCityIndex).getName()
                                + "-" + bean.getName();
                        ((InsertAddressActivity) mActivity).updateCityUi(city, mProvinceList.get(mProvinceIndex).getValue() + "",
                                mCityList.get(mCityIndex).getValue() + "", bean.getValue() + "");
                        // Closes the picker only after the selection has been passed to the
                        // activity.
                        dismiss();
                    }
                });
            }
        };
        mRegionRecyclerViewList.setAdapter(mRegionAdapter);

        // The header text is fixed in code rather than taken from the layout.
        mTvDialogHeader.setText("选择地区");

        mIvDialogHeaderX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //dimiss对话框
                dismiss();
            }
        });
    }

    @Override
    public void addressAddReturn(boolean isSuccess, Object obj) {
    }

    @Override
    public void addressEditReturn(boolean isSuccess, Object obj) {
    }

    /**
     * The type echoes the level passed to getarea: 1 provinces, 2 cities, 3 regions. On success
     * obj is cast unchecked to a list of GetareaBean. A success with any other type changes
     * nothing.
     */
    @Override
    public void getareaReturn(boolean isSuccess, Object obj, int type) {
        if (isSuccess) {
            List<GetareaBean> list = (List<GetareaBean>) obj;
            switch (type) {
                case 1:
                    // Replaces the provinces and resets all three selections. The city and region
                    // lists and their companion views are hidden until a province is tapped.
                    mProvinceList.clear();
                    for (GetareaBean dataBean : list) {
                        mProvinceList.add(dataBean);
                    }
                    mProvinceIndex = -1;
                    mCityIndex = -1;
                    mRegionIndex = -1;
                    mProvinceAdapter.notifyDataSetChanged();
                    mVCity.setVisibility(View.GONE);
                    mVRegion.setVisibility(View.GONE);
                    mCityRecyclerViewList.setVisibility(View.GONE);
                    mRegionRecyclerViewList.setVisibility(View.GONE);
                    break;
                case 2:
                    mCityList.clear();
                    for (GetareaBean dataBean : list) {
                        mCityList.add(dataBean);
                    }
                    // The province selection is kept, since it is what produced this list; the
                    // city and region selections are cleared and the region level is hidden.
                    mCityIndex = -1;
                    mRegionIndex = -1;
                    mCityAdapter.notifyDataSetChanged();
                    mVCity.setVisibility(View.VISIBLE);
                    mVRegion.setVisibility(View.GONE);
                    mCityRecyclerViewList.setVisibility(View.VISIBLE);
                    mRegionRecyclerViewList.setVisibility(View.GONE);
                    break;
                case 3:
                    // Only the region selection is reset. The city list stays as it was, so the
                    // user can still pick another city.
                    mRegionList.clear();
                    mRegionIndex = -1;
                    for (GetareaBean dataBean : list) {
                        mRegionList.add(dataBean);
                    }
                    mVCity.setVisibility(View.VISIBLE);
                    mVRegion.setVisibility(View.VISIBLE);
                    mRegionAdapter.notifyDataSetChanged();
                    mRegionRecyclerViewList.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // On failure obj is shown as its string form and the current lists stay as they were.
            ToastUtils.show(obj.toString());
        }
    }
}
