/*
 * Posts a top-level comment on post mForumId. After a confirm prompt and a content check, it sends
 * forum_id and the text as JSON to the host CheerInfoActivity's
 * mCheerInfoViewModel.add_forum_comment. The host must be a CheerInfoActivity, since every call
 * casts mActivity to it.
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
import com.elrovik.education.ui.activity.home.circle.cheer.CheerInfoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 发布评论对话框
 */
public class CheerInfoAddEditDialog extends Dialog {

    private Activity mActivity;
    private ImageView mIvDialogHeaderX;
    private TextView mTvDialogHeader;
    private Button mBtDialogHeaderSend;
    private EditText mEtContent;
    /**
     * Post the comment belongs to; it is sent as "forum_id".
     */
    private int mForumId;



    public CheerInfoAddEditDialog(Activity activity, int themeResId,int forum_id) {
        super(activity, themeResId);
        this.mActivity = activity;
        this.mForumId = forum_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the reply dialog, but the header text is fixed and no comment id
        // is involved.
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

        mTvDialogHeader.setText("发布评论");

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

                ((CheerInfoActivity) mActivity).showRemind("确定要发布吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CheerInfoActivity) mActivity).dismiss();

                        //检查内容
                        if (((CheerInfoActivity) mActivity).isEditTextValue(mEtContent)) {
                            ((CheerInfoActivity) mActivity).showLoaderDialog("正在发布中");
                            // Unlike the reply dialog, the body has no "comment_id" key; only the
                            // post id and text are sent.
                            Map<String, Object> mapObj = new HashMap<>();
                            mapObj.put("forum_id", mForumId);
                            mapObj.put("content", mEtContent.getText().toString());

                            // Passes -1 as the position, where the reply dialog passes the list
                            // position of the comment it answers, so no existing list item is
                            // named as the target.
                            String jsonStr = ((CheerInfoActivity) mActivity).getMapToJsonStr(mapObj);
                            ((CheerInfoActivity) mActivity).mCheerInfoViewModel.add_forum_comment(jsonStr,-1);
                            // Reached only when isEditTextValue returns true. Otherwise the dialog
                            // stays open with the entered text, and nothing is sent.
                            dismiss();
                        }
                    }
                });

            }
        });
    }


}
