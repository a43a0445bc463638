package com.elrovik.education.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.elrovik.education.R;

/**
 * Loading overlay: a spinner with the message under it. A touch outside does not close it; the back key
 * and dismiss() do.
 */
public class RequestLoaderDialog extends Dialog {

    private final String mMsg;

    public RequestLoaderDialog(Context context, int themeResId, String msg) {
        super(context, themeResId);
        mMsg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_request_loader);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_loader_msg)).setText(mMsg);
    }
}
