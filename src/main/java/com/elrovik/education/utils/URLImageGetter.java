package com.elrovik.education.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elrovik.education.network.ApiService;

/**
 * Html.ImageGetter that loads the &lt;img&gt; pictures of rich text from the server with Glide. Each image
 * starts as an empty placeholder and is put into the text once loaded, scaled down to the given width when
 * wider.
 */
public class URLImageGetter implements Html.ImageGetter {

    private final TextView mTextView;
    private final Activity mActivity;
    private final int mWidth;

    public URLImageGetter(TextView textView, Activity activity, int width) {
        mTextView = textView;
        mActivity = activity;
        mWidth = width;
    }

    /**
     * Shows the HTML in the TextView; width is the most an image may take, in pixels (the callers pass the
     * screen width). A relative src is taken from the app's server, as other images are.
     */
    public static void setHtmlTextWithImages(TextView textView, String html, Activity activity, int width) {
        textView.setText(Html.fromHtml(html == null ? "" : html, new URLImageGetter(textView, activity, width), null));
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        Glide.with(mActivity).load(ApiService.getImgUrl(source)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                int maxWidth = mWidth - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    height = (int) ((long) height * maxWidth / width);
                    width = maxWidth;
                }
                BitmapDrawable drawable = new BitmapDrawable(mActivity.getResources(), resource);
                drawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = drawable;
                urlDrawable.setBounds(0, 0, width, height);
                // Setting the same text again lays it out with the image's new size.
                mTextView.setText(mTextView.getText());
            }
        });
        return urlDrawable;
    }

    /** Placeholder the text holds on to; draws the picture once it has arrived. */
    private static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
