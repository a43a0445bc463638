/*
 * Shows a bottom dialog for posting a comment on a course, with text and optional images, for a
 * host that must be a CourseInfoActivity. Tapping an image slot starts ImageGridActivity from the
 * host with request code 100; the result goes to the activity, so this dialog's onActivityResult
 * runs only if the host passes it on. Send asks for confirmation and checks the text through the
 * host. With images selected it starts an upload through the host's mBaseViewModel and continues
 * in uploadReturn when the host passes the result back; without images it posts at once. postData
 * builds the request map, turns it into JSON through the host, calls addComment and closes the
 * dialog.
 */
package com.elrovik.education.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovik.education.BaseApplication;
import com.elrovik.education.R;
import com.elrovik.education.ui.activity.home.course.CourseInfoActivity;
import com.elrovik.education.ui.view.imagepicker.ImagePicker;
import com.elrovik.education.ui.view.imagepicker.bean.ImageItem;
import com.elrovik.education.ui.view.imagepicker.dialog.ImagePickerAdapter;
import com.elrovik.education.ui.view.imagepicker.ui.ImageGridActivity;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.course.CourseInfoViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseInfoAddEditDialog extends Dialog {

    private ImageView mIvDialogHeaderX;
    private TextView mTvDialogHeader;
    private Button mBtDialogHeaderSend;
    private EditText mEtContent;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private RecyclerView mImgRecyclerView;
    /**
     * Holds the last batch returned by the picker; selImageList is the running selection shown in
     * the grid.
     */
    private ArrayList<ImageItem> images = null;

    private Activity mActivity;
    private String mId;

    private CourseInfoViewModel mCourseInfoViewModel;

    /**
     * The view model is supplied by the caller, so the comment is sent through the host's
     * instance; id becomes course_id in the posted data.
     */
    public CourseInfoAddEditDialog(Activity activity, int theme, CourseInfoViewModel courseInfoViewModel, String id) {
        super(activity, theme);
        mActivity = activity;
        mCourseInfoViewModel = courseInfoViewModel;
        mId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_course_info_add_edit, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setWindowAnimations(R.style.image_picker_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The x offset is set to 0 and the y offset to the display height in pixels; these are
        // edited on the window's attribute object together with the full-width size.
        wl.x = 0;
        wl.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);
        initViews();
    }

    private void initViews() {
        mIvDialogHeaderX = (ImageView) findViewById(R.id.iv_dialog_header_x);
        mTvDialogHeader = (TextView) findViewById(R.id.tv_dialog_header);
        mBtDialogHeaderSend = (Button) findViewById(R.id.bt_dialog_header_send);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mImgRecyclerView = (RecyclerView) findViewById(R.id.img_recyclerView);
        mTvDialogHeader.setText("发布评论");

        mIvDialogHeaderX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //dimiss对话框
                dismiss();
            }
        });

        initWidget();

        // 发布按钮
        mBtDialogHeaderSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CourseInfoActivity) mActivity).showRemind("确定要发布吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CourseInfoActivity) mActivity).dismiss();
                        // Nothing is posted if the host's text check fails; the confirmation has
                        // already been dismissed by then.
                        if (((CourseInfoActivity) mActivity).isEditTextValue(mEtContent)) {
                            ((CourseInfoActivity) mActivity).showLoaderDialog("正在发布中");
                            // selImageList is created in initWidget, which runs earlier in
                            // initViews, so it is never null here.
                            if (selImageList.size() > 0) {
                                List<String> fileList = new ArrayList<>();
                                for (ImageItem imageItem : selImageList
                                        ) {
                                    fileList.add(imageItem.path);
                                }
                                ((CourseInfoActivity) mActivity).mBaseViewModel.upload(mActivity, fileList);
                            } else {
                                postData(null);
                            }
                        }
                    }
                });
            }
        });
    }

    private void initWidget() {
        selImageList = new ArrayList<>();
        // The adapter shares selImageList, so adding to that list and then calling setImages
        // refreshes the grid.
        adapter = new ImagePickerAdapter(mActivity, selImageList, BaseApplication.maxImgCount);
        adapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                /* 每次选择图片前，需要设置最大选择图片数 */
                ImagePicker.getInstance().setSelectLimit(BaseApplication.maxImgCount - selImageList.size());
                Intent intent = new Intent(mActivity, ImageGridActivity.class);
                // Request code 100 is the one onActivityResult treats as a new selection to
                // append.
                mActivity.startActivityForResult(intent, 100);
                mActivity.overridePendingTransition(R.anim.anim_show, R.anim.anim_dimss);
            }

        });
        // Shows the images in a grid three columns wide.
        mImgRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mImgRecyclerView.setHasFixedSize(true);
        mImgRecyclerView.setAdapter(adapter);
    }

    public void postData(List<String> list) {
        Map<String, Object> mapObj = new HashMap<>();
        mapObj.put("course_id", mId);
        mapObj.put("content", mEtContent.getText().toString());
        // The images key is left out when the list is null or empty. Otherwise the names are
        // joined with commas, so ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg".
        if (list != null && list.size() > 0) {
            String images = "";
            for (String name : list
                    ) {
                if (images.length() > 0) {
                    images += "," + name;
                } else {
                    images = name;
                }
            }
            mapObj.put("images", images);
        }
        String jsonStr = ((CourseInfoActivity) mActivity).getMapToJsonStr(mapObj);
        mCourseInfoViewModel.addComment(jsonStr);
        // The dialog closes as soon as the request is handed to the view model, without waiting
        // for its result.
        dismiss();
    }

    /**
     * On success obj is cast unchecked to the list of uploaded names that postData sends. On
     * failure the host's dismiss is called and a toast is shown, and the dialog stays open with
     * its text and images.
     */
    public void uploadReturn(boolean isSuccess, Object obj) {
        if (isSuccess) {
            List<String> list = (List<String>) obj;
            postData(list);
        } else {
            ((CourseInfoActivity) mActivity).dismiss();
            ToastUtils.show("图片上传异常，请联系客服");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker result (code 100) appends the returned items to the selection. A preview result
        // (code 101) replaces the whole selection, so images removed in preview disappear from the
        // grid.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

}
