package com.elrovik.education.ui.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.home.user.livevido.LiveIngPlayActivity;

/**
 * Chat input of the live room: a text box with a send button at the bottom of the screen, opened with the
 * keyboard up. Sending hands the text to LiveIngPlayActivity.sendMsg and closes the dialog; an empty box
 * only shows its hint as a toast.
 */
public class LiveIngPlayAddEditDialog extends Dialog {

    private final LiveIngPlayActivity mActivity;
    private EditText mEtContent;

    public LiveIngPlayAddEditDialog(LiveIngPlayActivity activity, int themeResId) {
        super(activity, themeResId);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_live_ing_play_add_edit, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);

        mEtContent = findViewById(R.id.et_content);
        Button btSend = findViewById(R.id.bt_send);
        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        mEtContent.requestFocus();
    }

    private void send() {
        if (mActivity.isEditTextValue(mEtContent)) {
            mActivity.sendMsg(mEtContent.getText().toString());
            dismiss();
        }
    }
}
