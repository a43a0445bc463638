/*
 * Base fragment with helpers for a shared header bar and a loading overlay, all found by fixed ids
 * in the fragment's view. The header helpers wait for the first layout pass, then grow the header
 * by the status bar height and pad its top by the same amount so its content sits below the status
 * bar. onLoadingGone switches the overlay between hidden, message and spinner states chosen by an
 * integer type.
 */
package com.elrovik.education.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovik.education.R;

public class BaseFragment extends Fragment {

    /**
     * Fragment标题
     * @param titleStr
     */
    public void onHeader(View view, String titleStr) {
        LinearLayout headerLayout = (LinearLayout) view.findViewById(R.id.header_layout);
        // The header's height is known only after layout, so the change runs in a global layout
        // listener that removes itself first; otherwise the height would grow again on every later
        // layout, including the one setLayoutParams triggers.
        headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int he = (int) getStatusBarHeight(getContext());
                LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) headerLayout.getLayoutParams();
                // E.g. a 48 px header with a 24 px status bar becomes 72 px with 24 px top
                // padding, keeping 48 px for content; the cast requires the header's parent to be
                // a LinearLayout.
                linearParams.height = headerLayout.getHeight() + he;
                headerLayout.setLayoutParams(linearParams);
                headerLayout.setPadding(0, he, 0, 0);
            }
        });
        TextView title = (TextView) view.findViewById(R.id.header_title);
        title.setText(titleStr);
        View returnBtn = view.findViewById(R.id.header_return_btn);
        // The back button is always hidden on headers set up here.
        returnBtn.setVisibility(View.GONE);
    }

    /**
     * 标题栏高度加上状态栏高度，不设置标题
     * @param view
     */
    public void onNotHeader(View view) {
        // Same status bar adjustment as onHeader, leaving the title and back button untouched.
        LinearLayout headerLayout = (LinearLayout) view.findViewById(R.id.header_layout);
        headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int he = (int) getStatusBarHeight(getContext());
                LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) headerLayout.getLayoutParams();
                linearParams.height = headerLayout.getHeight() + he;
                headerLayout.setLayoutParams(linearParams);
                headerLayout.setPadding(0, he, 0, 0);
            }
        });
    }

    /**
     * 状态栏高度
     */
    public double getStatusBarHeight(Context context){
        // Stays 0 when the platform defines no status_bar_height dimension, which leaves the
        // header unchanged; callers cast the double back to int.
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void onLoadingGone(View view, int type, String text) {
        // type 0 hides the whole overlay, 1 shows a message instead of the spinner, 2 shows the
        // spinner; any other value does nothing. The shrink animation plays only when the hidden
        // part was visible, so repeated calls do not replay it.
        if (type == 0) {
            View loadLayout = view.findViewById(R.id.load_layout);
            if (loadLayout.getVisibility() == View.VISIBLE) {
                loadLayout.setVisibility(View.GONE);
                loadLayout.startAnimation(dimssAmin(getContext()));
            }
        } else if (type == 1) {
            View loadLayout = view.findViewById(R.id.load_layout);
            loadLayout.setVisibility(View.VISIBLE);
            LinearLayout loadDialogLayout = (LinearLayout) view.findViewById(R.id.load_dialog_layout);
            LinearLayout loadTisgLayout = (LinearLayout) view.findViewById(R.id.load_tis_layout);
            TextView tisTxt = (TextView) view.findViewById(R.id.tis_txt);
            // The message panel is never hidden by type 2, so a later spinner shows alongside any
            // earlier message.
            loadTisgLayout.setVisibility(View.VISIBLE);
            tisTxt.setText(text);
            if (loadDialogLayout.getVisibility() == View.VISIBLE) {
                loadDialogLayout.setVisibility(View.GONE);
                loadDialogLayout.startAnimation(dimssAmin(getContext()));
            }
        } else if (type == 2) {
            LinearLayout loadDialogLayout = (LinearLayout) view.findViewById(R.id.load_dialog_layout);
            View loadLayout = view.findViewById(R.id.load_layout);
            loadDialogLayout.setVisibility(View.VISIBLE);
            loadLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置收缩动画
     *
     * @param context
     */
    private AnimationSet dimssAmin(Context context) {
        AnimationSet HiddenAmin = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.anim_dimss);
        // setDuration on an AnimationSet also applies to its children, fixing the whole shrink at
        // 500 ms.
        HiddenAmin.setDuration(500);
        return HiddenAmin;
    }
}
