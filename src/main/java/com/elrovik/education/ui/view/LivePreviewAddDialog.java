/*
 * Collects a title and a cover image for a new live session, uploads the cover, then submits the
 * session. The cover pick goes through ImageGridActivity, which is started on the host activity
 * with request code 100, so the host's result must reach onActivityResult here to fill mPath. Send
 * asks for confirmation through the host, checks the title and cover, and starts an upload on the
 * host's mBaseViewModel. When uploadReturn is called with a successful result, postData builds the
 * add_live request and closes the dialog. The send flow and the result handlers cast the activity
 * to LivePreviewPlayActivity, so that is the host type they require.
 */
package com.elrovik.education.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.home.user.livevido.LivePreviewPlayActivity;
import com.elrovik.education.ui.view.imagepicker.ImagePicker;
import com.elrovik.education.ui.view.imagepicker.bean.ImageItem;
import com.elrovik.education.ui.view.imagepicker.ui.ImageGridActivity;
import com.elrovik.education.ui.view.imagepicker.view.CropImageView;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.livevideo.LivePreviewPlayViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开始直播
 */
public class LivePreviewAddDialog extends Dialog {


    private ImageView mIvDialogHeaderX;
    private TextView mTvDialogHeader;
    private Button mBtDialogHeaderSend;
    private Activity mActivity;
    private EditText mEtTitle;
    private ImageView mIvImg;
    /**
     * Local path of the chosen cover. It stays null until onActivityResult receives a pick, and
     * send will not upload while it is null.
     */
    private String mPath;

    /**
     * The last result list from the picker. Only its first item is read, because the picker is set
     * to single mode.
     */
    private ArrayList<ImageItem> images = null;
    private LivePreviewPlayViewModel mLivePreviewPlayViewModel;
    /**
     * Sent as the pid field of the add_live request.
     */
    private String mId;

    public LivePreviewAddDialog(Activity activity, int themeResId, LivePreviewPlayViewModel livePreviewPlayViewModel, String id) {
        super(activity, themeResId);
        mActivity = activity;
        this.mLivePreviewPlayViewModel = livePreviewPlayViewModel;
        this.mId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.dialog_live_preview_add, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = getWindow();
        window.setWindowAnimations(R.style.image_picker_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Same full-width, content-height sizing as the other sheets, but with no x or y offset,
        // so the window keeps its default position.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height =  ViewGroup.LayoutParams.WRAP_CONTENT;

        onWindowAttributesChanged(wl);

        onWindowAttributesChanged(wl);

        initViews();

    }

    private void initViews() {
        mIvDialogHeaderX = (ImageView) findViewById(R.id.iv_dialog_header_x);
        mTvDialogHeader = (TextView) findViewById(R.id.tv_dialog_header);
        mBtDialogHeaderSend = (Button) findViewById(R.id.bt_dialog_header_send);
        mEtTitle = (EditText) findViewById(R.id.et_title);
        mIvImg = (ImageView) findViewById(R.id.iv_img);

        mTvDialogHeader.setText("开始直播");


        mIvDialogHeaderX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mIvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single pick with no cropping, so the cover is uploaded as chosen.
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setCrop(false);
                ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
                ImagePicker.getInstance().setSaveRectangle(false);
                Intent intent1 = new Intent(mActivity, ImageGridActivity.class);
                // The picker is started from the activity, not from the dialog, so its result
                // arrives in the activity's onActivityResult with code 100. The onActivityResult
                // method below checks for that code.
                mActivity.startActivityForResult(intent1, 100);
                mActivity.overridePendingTransition(R.anim.anim_show, R.anim.anim_dimss);
            }
        });

        mBtDialogHeaderSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LivePreviewPlayActivity) mActivity).showRemind("确定要开播吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((LivePreviewPlayActivity) mActivity).dismiss();
                        // The flow goes on only when the host's isEditTextValue accepts the title
                        // field. After that, a null mPath shows a toast and nothing is uploaded.
                        if (((LivePreviewPlayActivity) mActivity).isEditTextValue(mEtTitle)) {
                            if (mPath != null) {
                                ((LivePreviewPlayActivity) mActivity).showLoaderDialog("正在确认中");
                                List<String> fileList = new ArrayList<>();
                                // upload takes a list, but only the single cover path goes into
                                // it.
                                fileList.add(mPath);
                                ((LivePreviewPlayActivity) mActivity).mBaseViewModel.upload(mActivity, fileList);
                            } else {
                                ToastUtils.show("请添加直播封面");
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the add_live body from pid, the current title text and, when the list is non-empty,
     * its first entry as images. A null or empty list leaves out the images key. For example, mId
     * "42", title "Math" and list [u] give {pid=42, title=Math, images=u}, which the host turns
     * into JSON. The dialog is dismissed as soon as add_live returns.
     */
    public void postData(List<String> list) {
        Map<String, Object> mapObj = new HashMap<>();
        mapObj.put("pid", mId);
        mapObj.put("title", mEtTitle.getText().toString());
        if (list!=null&&list.size()>0){
            mapObj.put("images", list.get(0));
        }
        String jsonStr = ((LivePreviewPlayActivity) mActivity).getMapToJsonStr(mapObj);
        mLivePreviewPlayViewModel.add_live(jsonStr);
        dismiss();
    }


    /**
     * 图片上传结果
     */
    public void uploadReturn(boolean isSuccess, Object object) {
        if (isSuccess) {
            // The result object must be a List; its element type is not checked by this cast.
            List<String> list = (List<String>) object;
            postData(list);
        } else {
            ((LivePreviewPlayActivity) mActivity).dismiss();
            // On failure the dialog stays open with its title and cover kept, so send can be
            // pressed again.
            ToastUtils.show("图片上传异常，请联系客服");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores any result whose code is not the picker's RESULT_CODE_ITEMS, and any request
        // code other than 100.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Only the first picked item is used, and it is shown in the cover view as a
                    // preview of what will be uploaded.
                    mPath = images.get(0).path;
                    Log.e("yw", "拿到图片：" + images.get(0).path);
                    ImagePicker.getInstance().getImageLoader().displayImage(mActivity, mPath, mIvImg, 0, 0);
                }
            }
        }
    }
}
