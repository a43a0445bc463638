/*
 * Full-screen image gallery. Callers pass the image addresses as String extras "uri0".."uriN-1",
 * their count as the int extra "size" and the image to open first as the int extra "position".
 * Each page is a zoomable PhotoView filled by Glide inside a MyImagerViewPager, and a tap on an
 * image closes the gallery, as ImagerActivity does through the static field activity, which holds
 * the gallery while it is open.
 */
package com.elrovik.education.ui.activity.image;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.githang.statusbar.StatusBarCompat;
import com.elrovik.education.R;
import com.elrovik.education.ui.adapter.MyImagerViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagerViewPager extends Activity {

    /**
     * The open gallery; ImagerActivity finishes it on a tap.
     */
    public static Activity activity;

    private MyImagerViewPager mVPager;
    private TextView mTvNum;
    private List<String> mUriList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#000000"), false);
        setContentView(R.layout.activity_imager_view_pager);
        activity = this;

        int size = getIntent().getIntExtra("size", 0);
        for (int i = 0; i < size; i++) {
            mUriList.add(getIntent().getStringExtra("uri" + i));
        }
        int position = getIntent().getIntExtra("position", 0);

        mVPager = (MyImagerViewPager) findViewById(R.id.vPager);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mVPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUriList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(ImagerViewPager.this);
                // dontAnimate: a cross-fade drawable would upset PhotoView's scaling.
                Glide.with(ImagerViewPager.this)
                        .load(mUriList.get(position))
                        .placeholder(R.mipmap.image_image)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .into(photoView);
                photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        finish();
                        overridePendingTransition(R.anim.anim_show, R.anim.anim_dimss);
                    }
                });
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mVPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTvNum.setText((position + 1) + "/" + mUriList.size());
            }
        });
        mVPager.setCurrentItem(position);
        mTvNum.setText((mVPager.getCurrentItem() + 1) + "/" + mUriList.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity == this) {
            activity = null;
        }
    }
}
