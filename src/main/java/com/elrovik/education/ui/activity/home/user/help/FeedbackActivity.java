/*
 * Collects a feedback report made of content, a contact field and at least one picked image, then
 * submits it in two steps. On post, the paths of the selected images are uploaded through the base
 * view model. uploadReturn then receives the stored file names and postData sends them with the
 * text fields as JSON to FeedbackViewModel. feedbackReturn closes the loader and either finishes
 * the screen or shows the error text. The picked images live in selImageList, which the grid
 * adapter shares and the picker results fill.
 */
package com.elrovik.education.ui.activity.home.user.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrovik.education.BaseApplication;
import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.view.imagepicker.ImagePicker;
import com.elrovik.education.ui.view.imagepicker.bean.ImageItem;
import com.elrovik.education.ui.view.imagepicker.dialog.ImagePickerAdapter;
import com.elrovik.education.ui.view.imagepicker.ui.ImageGridActivity;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.help.FeedbackViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 反馈
 */
public class FeedbackActivity extends BaseActivity implements FeedbackViewModel.OnFeedbackCallBack {

    private FeedbackViewModel mFeedbackViewModel;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.img_recyclerView)
    RecyclerView mImgRecyclerView;
    @BindView(R.id.et_contact)
    EditText mEtContact;

    private ImagePickerAdapter adapter;

    /**
     * The adapter is built on this list, so each change here is followed by adapter.setImages to
     * refresh the grid.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Temporary holder for whatever image list the last picker result carried.
     */
    private ArrayList<ImageItem> images = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        onHeader(this, new String[]{"发表反馈"}, new int[]{0});
        mFeedbackViewModel = new FeedbackViewModel(this);
        mFeedbackViewModel.setOnFeedbackCallBack(this);
        init();
        initWidget();
    }

    public void init() {
        // Shows the feedback type name that FeedbackTypeListActivity passes as "name"; postData
        // later sends this text as the "reason".
        mTvTitle.setText(getIntent().getStringExtra("name"));
    }

    // 添加图片
    private void initWidget() {
        selImageList = new ArrayList<>();
        // The adapter is given the maximum image count along with the shared list.
        adapter = new ImagePickerAdapter(this, selImageList, BaseApplication.maxImgCount);
        adapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 打开选择,本次允许选择的数量
                ImagePicker.getInstance()
                        .setSelectLimit(BaseApplication.maxImgCount - selImageList.size());
                Intent intent = new Intent(FeedbackActivity.this, ImageGridActivity.class);
                // Request code 100 is what onActivityResult checks before appending picked images.
                startActivityForResult(intent, 100);
                overridePendingTransition(R.anim.anim_show, R.anim.anim_dimss);
            }
        });
        mImgRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mImgRecyclerView.setHasFixedSize(true);
        mImgRecyclerView.setAdapter(adapter);
    }


    @Override
    public void uploadReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            // On success the upload result is taken to be the list of stored file names, in the
            // same order as the uploaded paths.
            List<String> fileList = (List<String>) object;
            postData(fileList);
        } else {
            // Closes the loader opened in onViewClicked, because no feedback request will follow.
            dismiss();
            ToastUtils.show("图片上传异常，请联系客服");
        }
    }

    public void postData(List<String> fileList) {

        Map<String, Object> mapObj = new HashMap<>();
        mapObj.put("reason", mTvTitle.getText().toString());
        mapObj.put("content", mEtContent.getText().toString());
        mapObj.put("contact", mEtContact.getText().toString());
        // "images" is left out of the map entirely when there are no file names, rather than sent
        // as an empty string.
        if (fileList != null && fileList.size() > 0) {
            String images = "";
            for (String fileName : fileList) {
                // Joins the names with commas and no trailing separator: ["a.jpg", "b.jpg"]
                // becomes "a.jpg,b.jpg".
                if (images.length() > 0)
                    images += "," + fileName;
                else
                    images = fileName;
            }
            mapObj.put("images", images);
        }
        String jsonStr = getMapToJsonStr(mapObj);
        mFeedbackViewModel.feedback(jsonStr);
        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1004 together with request 100 adds the newly picked images to the existing
        // ones; 1005 together with request 101 replaces the whole selection with the returned
        // list.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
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


    @OnClick({R.id.bt_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_post:
                // Each check stops the post as soon as isEditTextValue reports that the field
                // fails.
                if (!isEditTextValue(mEtContent))
                    return;
                if (!isEditTextValue(mEtContact))
                    return;
                // At least one image is required, so a post never goes out without the upload
                // step.
                if (selImageList.size() <= 0) {
                    ToastUtils.show("请添加反馈相关图片");
                    return;
                }
                // The loader stays open across both the upload and the feedback request, and it is
                // closed in uploadReturn on failure, in postData, or in feedbackReturn.
                showLoaderDialog("正在提交中");
                if (selImageList.size() > 0) {
                    List<String> fileList = new ArrayList<>();
                    for (ImageItem item : selImageList)
                        fileList.add(item.path);
                    // Sends local file paths; the result comes back asynchronously through
                    // uploadReturn.
                    mBaseViewModel.upload(this, fileList);
                } else {
                    postData(null);
                }
                break;
        }
    }

    @Override
    public void feedbackReturn(boolean isSuccess, Object object) {
        dismiss();
        if (isSuccess) {
            ToastUtils.show("提交成功");
            onFinish();
        } else {
            // On failure the callback object's text is shown as the message.
            ToastUtils.show(object.toString());
        }
    }
}
