/*
 * Dialog for posting a reply to one comment on a help request, with a header text supplied by the
 * caller. Send asks the host activity to confirm, checks the content, and then sends help_id,
 * comment_id and content as JSON through the activity's mAnswerInfoViewModel.add_help_comment,
 * together with the list position. The dialog closes as soon as the request is handed off.
 * mActivity is cast to AnswerInfoActivity on every send, so it must be one.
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

public class AnswerCommentInfoAddEditDialog extends Dialog {
    private Activity mActivity;
    private ImageView mIvDialogHeaderX;
    private TextView mTvDialogHeader;
    private Button mBtDialogHeaderSend;
    private EditText mEtContent;
    private int mHelpId,mCommentId,mPosition;
    private String mTitleStr;
    /**
     * help_id and comment_id go into the request body; position is passed separately to
     * add_help_comment beside the JSON.
     */
    public AnswerCommentInfoAddEditDialog(Activity context, int theme, String titleStr,int help_id,int comment_id,int position) {
        super(context, theme);
        this.mActivity = context;
        mTitleStr=titleStr;
        mHelpId=help_id;
        mCommentId=comment_id;
        mPosition=position;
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
        // Applies full width and wrap-content height to the window before the views are looked up.
        this.onWindowAttributesChanged(wl);
        initViews();
    }

    private void initViews(){
        mIvDialogHeaderX=(ImageView)findViewById(R.id.iv_dialog_header_x);
        mTvDialogHeader=(TextView)findViewById(R.id.tv_dialog_header);
        mBtDialogHeaderSend=(Button)findViewById(R.id.bt_dialog_header_send);
        mEtContent=(EditText)findViewById(R.id.et_content);

        mTvDialogHeader.setText(mTitleStr);

        mIvDialogHeaderX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                //返回
            }
        });
        // Only the confirm listener posts; it first closes the prompt, then continues only if
        // isEditTextValue accepts the content field, and otherwise nothing is sent.
        mBtDialogHeaderSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发布
                ((AnswerInfoActivity)mActivity).showRemind("确定要发布吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((AnswerInfoActivity)mActivity).dismiss();
                        if (((AnswerInfoActivity)mActivity).isEditTextValue(mEtContent)){
                            ((AnswerInfoActivity)mActivity).showLoaderDialog("正在发布中");
                            // Both ids are put into the map as ints, and the activity's
                            // getMapToJsonStr turns them into the JSON body.
                            Map<String, Object> mapObj = new HashMap<>();
                            mapObj.put("help_id", mHelpId);
                            mapObj.put("comment_id", mCommentId);
                            mapObj.put("content", mEtContent.getText().toString());
                            String jsonStr = ((AnswerInfoActivity)mActivity).getMapToJsonStr(mapObj);
                            ((AnswerInfoActivity)mActivity).mAnswerInfoViewModel.add_help_comment(jsonStr,mPosition);
                            // Closes right after handing off the request; the loader is left for
                            // the activity to clear.
                            dismiss();
                        }
                    }
                });
            }
        });
    }
}
