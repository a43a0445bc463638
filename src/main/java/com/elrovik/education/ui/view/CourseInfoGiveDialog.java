/*
 * Shows a bottom dialog headed "赠送" whose body is the HTML string given to the constructor,
 * rendered with its images through URLImageGetter; the close icon dismisses it.
 */
package com.elrovik.education.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.utils.URLImageGetter;

public class CourseInfoGiveDialog extends Dialog {

    private ImageView mIvDialogHeaderX;
    private TextView mTvDialogHeader;
    private TextView mTvTitle;

    private Activity mActivity;
    private String mSource;

    /**
     * The source string is kept until onCreate, where it is rendered into the title view.
     */
    public CourseInfoGiveDialog(Activity activity, int theme, String source) {
        super(activity, theme);
        mActivity = activity;
        mSource = source;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_course_info_give, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setWindowAnimations(R.style.image_picker_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The x offset is set to 0 and the y offset to the display height in pixels, with full
        // width and wrapped height.
        wl.x = 0;
        wl.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);
        initViews();
    }

    private void initViews() {
        mIvDialogHeaderX = (ImageView) findViewById(R.id.iv_dialog_header_x);
        mTvDialogHeader = (TextView) findViewById(R.id.tv_dialog_header);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvDialogHeader.setText("赠送");
        // The host must be a BaseActivity, because getWitch is called on it through a cast; any
        // other Activity throws ClassCastException here.
        URLImageGetter.setHtmlTextWithImages(mTvTitle, mSource, mActivity, ((BaseActivity) mActivity).getWitch());
        mIvDialogHeaderX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //dimiss对话框
                dismiss();
            }
        });
    }
}
