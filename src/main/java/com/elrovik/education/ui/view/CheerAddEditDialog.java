/*
 * Collects text and up to BaseApplication.maxImgCount images for a new post on topic mTopicId,
 * then submits it through CheerViewModel.add_forum. Sending goes through a confirm prompt and a
 * content check. When images are selected, the host's mBaseViewModel uploads them first, and the
 * host must pass the outcome to uploadReturn, which calls postData with the returned addresses.
 * Without images, postData(null) runs at once. Image picking starts ImageGridActivity from the
 * host with request code 100, so the host must also forward its onActivityResult here to update
 * selImageList. The host must be a HomePageActivity, since every call casts mActivity to it.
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
import com.elrovik.education.ui.activity.home.HomePageActivity;
import com.elrovik.education.ui.activity.home.circle.cheer.CheerSpecificationActivity;
import com.elrovik.education.ui.view.imagepicker.ImagePicker;
import com.elrovik.education.ui.view.imagepicker.bean.ImageItem;
import com.elrovik.education.ui.view.imagepicker.dialog.ImagePickerAdapter;
import com.elrovik.education.ui.view.imagepicker.ui.ImageGridActivity;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.circle.cheer.CheerViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 发布帖子对话框
 */
public class CheerAddEditDialog extends Dialog {

    private Activity mActivity;
    private ImageView mIvDialogHeaderX;
    private TextView mTvDialogHeader;
    private Button mBtDialogHeaderSend;
    private EditText mEtContent;
    private RecyclerView mImgRecyclerView;
    private TextView mTvSpecification;
    /**
     * Topic the post belongs to; postData sends it as "topic_id".
     */
    private int mTopicId;

    /**
     * Scratch holder for the list returned by the picker or preview in onActivityResult. The live
     * selection is selImageList.
     */
    private ArrayList<ImageItem> images = null;
    private ImagePickerAdapter adapter;
    /**
     * Current selection, shown by adapter and uploaded on send. It is created in initWidget, so it
     * is non-null from onCreate onward.
     */
    private ArrayList<ImageItem> selImageList;

    private CheerViewModel mCheerViewModel;



    public CheerAddEditDialog(Activity activity, int themeResId, int topic_id, CheerViewModel cheerViewModel) {
        super(activity, themeResId);
        this.mActivity = activity;
        this.mTopicId = topic_id;
        mCheerViewModel = cheerViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_cheer_add_edit, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = getWindow();
        window.setWindowAnimations(R.style.image_picker_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);

        // Runs after setContentView, because findViewById only finds views in the layout already
        // set.
        initViews();
    }


    private void initViews() {
        mIvDialogHeaderX = findViewById(R.id.iv_dialog_header_x);
        mTvDialogHeader = findViewById(R.id.tv_dialog_header);
        mBtDialogHeaderSend = findViewById(R.id.bt_dialog_header_send);
        mEtContent = findViewById(R.id.et_content);
        mImgRecyclerView = findViewById(R.id.img_recyclerView);
        mTvSpecification = findViewById(R.id.tv_specification);

        mTvDialogHeader.setText("发布帖子");
        //初始化图片选择部分界面
        initWidget();

        //取消发布
        mIvDialogHeaderX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //加油行为规范
        mTvSpecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomePageActivity) mActivity).onStartActivity(CheerSpecificationActivity.class, null, null, 0);
            }
        });

        //开始发布数据
        mBtDialogHeaderSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((HomePageActivity) mActivity).showRemind("确定要发布吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((HomePageActivity) mActivity).dismiss();

                        //检查内容
                        if (((HomePageActivity) mActivity).isEditTextValue(mEtContent)) {
                            ((HomePageActivity) mActivity).showLoaderDialog("正在发布中");
                            // With a non-empty selection, the local paths are collected in
                            // selection order and posting waits for the upload; the post is sent
                            // later from uploadReturn. With an empty selection, only the text is
                            // posted.
                            if (selImageList.size() > 0) {
                                List<String> fileList = new ArrayList<>();
                                for (ImageItem imageItem : selImageList) {
                                    fileList.add(imageItem.path);
                                }
                                ((HomePageActivity) mActivity).mBaseViewModel.upload(mActivity, fileList);
                            } else {
                                postData(null);
                            }
                        }
                    }
                });

            }
        });
    }

    //添加编辑的数据
    public void postData(List<String> fileList) {
        // Builds the request body. The "images" key is added only when at least one address is
        // present, so a text-only post omits it.
        Map<String, Object> mapObj = new HashMap<>();
        mapObj.put("topic_id", mTopicId);
        mapObj.put("content", mEtContent.getText().toString());
        if (fileList != null && fileList.size() > 0) {
            String images = "";
            for (String fileName : fileList) {
                // Joins names with commas and no trailing separator. For example,
                // ["a.jpg","b.jpg","c.jpg"] gives "a.jpg,b.jpg,c.jpg"; a single name is sent as it
                // is.
                if (images.length() > 0) {
                    images += "," + fileName;
                } else {
                    images = fileName;
                }
            }
            mapObj.put("images", images);
        }

        // The host turns the map into JSON, which is handed to add_forum. The dialog closes right
        // after the call, before any reply arrives, so feedback on the outcome has to come from
        // the view model side.
        String jsonStr = ((HomePageActivity) mActivity).getMapToJsonStr(mapObj);
        mCheerViewModel.add_forum(jsonStr);

        dismiss();
    }

    /**
     * 图片选择界面初始化
     */
    private void initWidget() {
        selImageList = new ArrayList<>();
        // The adapter shares selImageList and is told the maximum count, so it can lay out the
        // chosen images alongside the add slot.
        adapter = new ImagePickerAdapter(mActivity, selImageList, BaseApplication.maxImgCount);
        adapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The picker limit is the remaining room. For example, with maxImgCount 9 and 3
                // already chosen, the picker allows 6 more.
                ImagePicker.getInstance().setSelectLimit(BaseApplication.maxImgCount - selImageList.size());
                // Started from the host activity rather than the dialog, so the result arrives in
                // the host's onActivityResult with request code 100.
                Intent intent = new Intent(mActivity, ImageGridActivity.class);
                ((HomePageActivity) mActivity).startActivityForResult(intent, 100);
                ((HomePageActivity) mActivity).overridePendingTransition(R.anim.anim_show, R.anim.anim_dimss);
            }
        });
        // Shows selected images three per row.
        mImgRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mImgRecyclerView.setHasFixedSize(true);
        mImgRecyclerView.setAdapter(adapter);
    }


    /**
     * 上传图片
     *
     * @param isSuccess true：成功；false:失败
     * @param object    上传成功返回的文件地址
     */
    public void uploadReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            // Expects object to be a List<String> of uploaded file addresses; these become the
            // comma-joined "images" value.
            List<String> list = (List<String>) object;
            //上传的文件集合
            postData(list);
        } else {
            ((HomePageActivity) mActivity).dismiss();
            // On failure nothing is posted. The host's dismiss() is called and a toast is shown,
            // while this dialog stays open with its text and selection so the user can send again.
            ToastUtils.show("图片上传异常，请联系客服");
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A picker result (request code 100) appends the new picks to the current selection. A
        // preview result (request code 101) replaces the whole selection with the preview's list.
        // Results with other codes, or with null data or a null list, leave the selection
        // unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }


}
