package com.elrovik.education.ui.view.imagepicker.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrovik.education.R;
import com.elrovik.education.ui.view.imagepicker.ImagePicker;
import com.elrovik.education.ui.view.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures chosen for a post, followed by an "add" cell while fewer than maxImgCount are
 * chosen. Tapping the add cell calls the listener with position -1; the caller opens the picker.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    public static final int IMAGE_ITEM_ADD = -1;
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    private final int maxImgCount;
    private final Activity mActivity;
    private final LayoutInflater mInflater;
    private final List<ImageItem> mData = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Activity activity, ArrayList<ImageItem> data, int maxImgCount) {
        this.mActivity = activity;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(activity);
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the given pictures (copied, so the caller may go on changing its list). */
    public void setImages(ArrayList<ImageItem> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mData.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @NonNull
    @Override
    public SelectedPicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.imagepicker_selected_item, parent, false);
        // Square cells: a third of the grid's width.
        int width = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (width > 0) {
            view.getLayoutParams().height = width / 3;
        }
        return new SelectedPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedPicViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivImg.setVisibility(View.GONE);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, IMAGE_ITEM_ADD);
                    }
                }
            });
        } else {
            holder.tvAdd.setVisibility(View.GONE);
            holder.ivImg.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            ImagePicker.getInstance().getImageLoader().displayImage(mActivity, mData.get(position).path, holder.ivImg, 0, 0);
        }
    }

    public static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final View tvAdd;

        SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }
    }
}
