/*
 * Shows a reply box titled by the caller. After a confirm prompt and a content check, it posts
 * forum_id, comment_id and the entered text as JSON to add_forum_comment on the host's view model.
 * Which view model receives the request depends on the host's runtime type, and only the
 * CheerInfoActivity path gets the list position. Cancelling, or failing the content check, posts
 * nothing.
 */
package com.elrovik.education.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.activity.home.circle.cheer.CheerCommentInfoActivity;
import com.elrovik.education.ui.activity.home.circle.cheer.CheerInfoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 回复评论对话框
 */
public class CheerCommentInfoAddEditDialog extends Dialog {

    private Activity mActivity;
    private ImageView mIvDialogHeaderX;
    private TextView mTvDialogHeader;
    private Button mBtDialogHeaderSend;
    private EditText mEtContent;
    private String mTitleStr;//标题文字
    /**
     * Post and comment being replied to; they are sent as "forum_id" and "comment_id".
     */
    private int mForumId;
    private int mCommentId;
    /**
     * Used only in the CheerInfoActivity branch.
     */
    private int mPosition;



    /**
     * The activity must be a CheerInfoActivity or a CheerCommentInfoActivity. The position is
     * passed unchanged to CheerInfoActivity's add_forum_comment, so the caller can tell which list
     * item the reply targets.
     */
    public CheerCommentInfoAddEditDialog(Activity activity, int themeResId,String titleStr,int forum_id,int comment_id,int position) {
        super(activity, themeResId);
        this.mActivity = activity;
        this.mTitleStr = titleStr;
        this.mForumId = forum_id;
        this.mCommentId = comment_id;
        this.mPosition = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as CheerInfoAddEditDialog. Here the header text comes from the
        // caller and the body also carries comment_id.
        View view = getLayoutInflater().inflate(R.layout.dialog_cheer_info_add_edit, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Full-width window with wrapped height, applied through onWindowAttributesChanged after
        // the attribute object is edited in place.
        Window window = getWindow();
        window.setWindowAnimations(R.style.image_picker_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);

        initViews();
    }


    private void initViews() {
        mIvDialogHeaderX = findViewById(R.id.iv_dialog_header_x);
        mTvDialogHeader = findViewById(R.id.tv_dialog_header);
        mBtDialogHeaderSend = findViewById(R.id.bt_dialog_header_send);
        mEtContent = findViewById(R.id.et_content);

        // The header text comes from the caller, so one dialog class serves any reply wording.
        mTvDialogHeader.setText(mTitleStr);

        //取消发布
        mIvDialogHeaderX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //开始发布数据
        mBtDialogHeaderSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((BaseActivity) mActivity).showRemind("确定要发布吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) mActivity).dismiss();

                        //检查内容
                        if (((BaseActivity) mActivity).isEditTextValue(mEtContent)) {
                            ((BaseActivity) mActivity).showLoaderDialog("正在发布中");
                            // Builds the request body from the ids fixed at construction and the
                            // text at the moment of sending.
                            Map<String, Object> mapObj = new HashMap<>();
                            mapObj.put("forum_id", mForumId);
                            mapObj.put("comment_id", mCommentId);
                            mapObj.put("content", mEtContent.getText().toString());

                            String jsonStr = ((BaseActivity) mActivity).getMapToJsonStr(mapObj);
                            // A CheerCommentInfoActivity host calls its own view model without a
                            // position. Any other host takes the else branch and is cast to
                            // CheerInfoActivity.
                            if (mActivity instanceof CheerCommentInfoActivity) {
                                ((CheerCommentInfoActivity) mActivity).mCheerCommentInfoViewModel.add_forum_comment(jsonStr);
                            } else {
                                ((CheerInfoActivity) mActivity).mCheerInfoViewModel.add_forum_comment(jsonStr,mPosition);
                            }
                            // Reached only when isEditTextValue returns true; otherwise the dialog
                            // stays open with the text in place. The dialog closes as soon as the
                            // request is started, not when it completes.
                            dismiss();
                        }
                    }
                });

            }
        });
    }


}
