package com.elrovik.education.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.elrovik.education.R;

/**
 * Small notice popup ("合作洽谈" in the about page): a title, a line of text and a button that closes it.
 */
public class ToastDialog extends Dialog {

    public ToastDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toast);
        findViewById(R.id.bt_toast_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
