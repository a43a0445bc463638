/*
 * Shows one image, whose address comes from the "uri" intent extra, in a zoomable PhotoView under
 * a black status bar. Glide loads it asynchronously with a placeholder and keeps the original
 * download in its disk cache. A PhotoViewAttacher is set up at once and set up again when the
 * image arrives, both times with zoom on and a tap listener. A tap finishes the activity held in
 * the static ImagerViewPager.activity, not this one, so that field must be set before the user can
 * tap.
 */
package com.elrovik.education.ui.activity.image;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.githang.statusbar.StatusBarCompat;
import com.elrovik.education.R;
import com.elrovik.education.utils.ToastUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagerActivity extends Activity {

    PhotoView iv;
    PhotoViewAttacher mAttacher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#000000"), false);
        setContentView(R.layout.activity_imager);

        Log.e("neo","" + getIntent().getStringExtra("uri"));

        iv = (PhotoView) findViewById(R.id.iv);
        // This first attacher makes the placeholder zoomable and tappable while the load runs; the
        // settings at the end of onCreate are applied to it because Glide normally delivers the
        // image later.
        mAttacher = new PhotoViewAttacher(iv);

        Glide.with(this)
                .load(getIntent().getStringExtra("uri"))
                .placeholder(R.mipmap.image_image)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        ToastUtils.show("图片加载失败，请检查网络");
                        // Returning false lets Glide go on with its own failure handling after the
                        // toast.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Replaces the field with a new attacher once the drawable is ready, so
                        // zoom and the tap listener must be set again here; the earlier attacher's
                        // settings do not carry over.
                        mAttacher.cleanup();
                        mAttacher = new PhotoViewAttacher(iv);
                        mAttacher.setZoomable(true);

                        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                            @Override
                            public void onViewTap(View view, float x, float y) {
                                // Both calls go through the static ImagerViewPager.activity, which
                                // must be non-null when the image is tapped.
                                ImagerViewPager.activity.finish();
                                ImagerViewPager.activity.overridePendingTransition(R.anim.anim_show, R.anim.anim_dimss);
                            }
                        });
                        // False lets Glide put the drawable into iv itself.
                        return false;
                    }
                })
                .into(iv);

        mAttacher.setZoomable(true);

        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ImagerViewPager.activity.finish();
                ImagerViewPager.activity.overridePendingTransition(R.anim.anim_show, R.anim.anim_dimss);
            }
        });
    }
}
