/*
 * Dialog for posting a top-level comment on a help request. Send asks the host AnswerInfoActivity
 * to confirm, checks the content, and sends help_id and content as JSON through
 * mAnswerInfoViewModel.add_help_comment with a position of -1. The dialog then closes without
 * waiting for the result. The constructor's Activity must be an AnswerInfoActivity, since every
 * send casts to it.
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
import com.elrovik.education.ui.activity.home.circle.answer.AnswerInfoActivity;

import java.util.HashMap;
import java.util.Map;

public class AnswerInfoAddEditDialog extends Dialog {
    private Activity mActivity;
    private ImageView mIvDialogHeaderX;
    private TextView mTvDialogHeader;
    private Button mBtDialogHeaderSend;
    private EditText mEtContent;
    /**
     * Sent as help_id; identifies the help request being commented on.
     */
    private int mId;
    public AnswerInfoAddEditDialog(Activity context, int theme,int id) {
        super(context, theme);
        this.mActivity = context;
        mId=id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_cheer_info_add_edit, null);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.image_picker_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(wl);
        initViews();
    }

    private void initViews(){
        mIvDialogHeaderX=(ImageView)findViewById(R.id.iv_dialog_header_x);
        mTvDialogHeader=(TextView)findViewById(R.id.tv_dialog_header);
        mBtDialogHeaderSend=(Button)findViewById(R.id.bt_dialog_header_send);
        mEtContent=(EditText)findViewById(R.id.et_content);

        // The header is fixed here, whereas the reply dialog takes its header text from the
        // caller.
        mTvDialogHeader.setText("发布评论");

        mIvDialogHeaderX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                //返回
            }
        });
        mBtDialogHeaderSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发布
                ((AnswerInfoActivity)mActivity).showRemind("确定要发布吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((AnswerInfoActivity)mActivity).dismiss();
                        // Nothing is sent and no loader appears unless the activity's
                        // isEditTextValue accepts the content field.
                        if (((AnswerInfoActivity)mActivity).isEditTextValue(mEtContent)){
                            ((AnswerInfoActivity)mActivity).showLoaderDialog("正在发布中");
                            Map<String, Object> mapObj = new HashMap<>();
                            mapObj.put("help_id", mId);
                            mapObj.put("content", mEtContent.getText().toString());
                            // Sends -1 as the position and leaves out comment_id, while the reply
                            // dialog passes both a comment id and a row position.
                            String jsonStr = ((AnswerInfoActivity)mActivity).getMapToJsonStr(mapObj);
                            ((AnswerInfoActivity)mActivity).mAnswerInfoViewModel.add_help_comment(jsonStr,-1);
                            // Closes as soon as the request is handed off; the loader shown above
                            // remains for the activity to dismiss.
                            dismiss();
                        }
                    }
                });
            }
        });
    }
}
