/*
 * Shows a full-width share sheet inflated from dialog_header_share, with a close icon and five
 * share-target icons. onCreate sets up the window's animation, size and vertical offset, then
 * calls initViews, which must run after setContentView because its lookups search the inflated
 * layout. Each share icon shows the same toast and then closes the sheet, and the close icon only
 * closes it. The activity passed in is kept only so onCreate can read the default display's
 * height.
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
import com.elrovik.education.utils.ToastUtils;

/**
 * 分享给好友
 */
public class HeaderShareDialog extends Dialog {


    /**
     * These view references are filled by initViews and stay null until onCreate has run.
     */
    private ImageView mIvDialogHeaderX;
    private TextView mTvDialogHeader;
    private ImageView mIvWeiXin;
    private ImageView mIvPengYouQuan;
    private ImageView mIvQq;
    private ImageView mIvKongJian;
    private ImageView mIvXinLang;
    /**
     * Read only in onCreate, for the display height; the dialog's own context comes from the super
     * constructor.
     */
    private Activity mActivity;

    public HeaderShareDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        mActivity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.dialog_header_share, null);
        // The width matches the parent and the height wraps the content, so the sheet takes only
        // the room its icons need.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = getWindow();
        // Reuses the image picker's animation style for the show and hide transitions.
        window.setWindowAnimations(R.style.image_picker_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The vertical offset equals the default display's height in pixels, for example 1920 on a
        // 1080x1920 screen, which moves the window down from where its gravity would place it.
        wl.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Hands the edited attributes back to the window so the width, height and offset are
        // applied.
        onWindowAttributesChanged(wl);

        // Must follow setContentView, since every findViewById in initViews needs the inflated
        // layout.
        initViews();

    }


    private void initViews() {
        mIvDialogHeaderX = (ImageView) findViewById(R.id.iv_dialog_header_x);
        mTvDialogHeader = (TextView) findViewById(R.id.tv_dialog_header);
        mIvWeiXin = (ImageView) findViewById(R.id.iv_weixin);
        mIvPengYouQuan = (ImageView) findViewById(R.id.iv_pengyouquan);
        mIvQq = (ImageView) findViewById(R.id.iv_qq);
        mIvKongJian = (ImageView) findViewById(R.id.iv_kongjian);
        mIvXinLang = (ImageView) findViewById(R.id.iv_xinlang);

        // The header title is set in code, so this layout's header text comes from here.
        mTvDialogHeader.setText("分享到");


        // The close icon only dismisses, with no toast.
        mIvDialogHeaderX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Every share target has the same handler: a toast, then dismissal, and nothing else is
        // passed on.
        mIvWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("功能建设中");
                dismiss();
            }
        });


        mIvPengYouQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("功能建设中");
                dismiss();
            }
        });


        mIvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("功能建设中");
                dismiss();
            }
        });

        mIvKongJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("功能建设中");
                dismiss();
            }
        });


        mIvXinLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("功能建设中");
                dismiss();
            }
        });
    }
}
