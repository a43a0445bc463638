/*
 * Generic adapter in which every row inflates one layout resource and the subclass binds each item
 * through setDate, using holder setters for text, colors, visibility and images. The adapter keeps
 * the list it is given and changes it in place for drag swaps and swipe removals, notifying the
 * RecyclerView after each change. Click listeners are attached at bind time and forward the
 * current item and position. lastPosition is shared by the first two setAnimation variants.
 */
package com.elrovik.education.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovik.education.BaseApplication;
import com.elrovik.education.R;
import com.elrovik.education.ui.adapter.item.IItemTouchHelperAdapter;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerViewHolder> implements IItemTouchHelperAdapter {

    /**
     * -1 means nothing animated yet, so position 0 counts as new; the first setAnimation
     * overwrites it with any position, the second only when the position grows, and the third
     * ignores it.
     */
    public int lastPosition = -1;

    private int mLayout;
    private List<T> mData;

    @Override
    public void onViewDetachedFromWindow(RecyclerViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops an entrance animation still running when the row leaves the window, so the view is
        // not reused mid-animation.
        holder.itemView.clearAnimation();
    }

    public void setAnimation(int position, RecyclerView.ViewHolder holder) {
        // Direction follows scrolling: with lastPosition 4, position 5 slides up from the bottom
        // and position 3 slides down from the top; this variant always animates.
        Animation animation = AnimationUtils.loadAnimation(BaseApplication.getInstance(),
                (position > lastPosition) ? R.anim.item_up_from_bottom
                        : R.anim.item_down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;
    }

    public void setAnimation(View viewToAnimate, int position) {
        // Animates only rows not yet reached: with lastPosition 7, position 8 animates and becomes
        // the new mark, while going back to 3 just clears any running animation.
        if (position > lastPosition) {
            lastPosition = position;
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.item_bottom_in);
            viewToAnimate.startAnimation(animation);
        } else {
            viewToAnimate.clearAnimation();
        }

    }

    public void setAnimation(View viewToAnimate, int position, int size) {
        // Animates only when position equals the given size, e.g. position 10 with size 10; every
        // other row has its animation cleared.
        if (position == size) {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.item_bottom_in);
            viewToAnimate.startAnimation(animation);
        } else {
            viewToAnimate.clearAnimation();
        }

    }

    public RecyclerViewAdapter(List<T> TList, @LayoutRes int layout) {
        // The list is kept by reference, so onItemMove, onItemDismiss and setData(int, T) change
        // the caller's list; a null list gives a count of zero and therefore no binds.
        this.mData = TList;
        this.mLayout = layout;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView adds the
        // view itself.
        View  view = LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // The listeners read the holder's current adapter position when fired, so a move or
        // removal without a rebind still reports the current index and item.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION is skipped, which occurs when the holder's item was removed or the
                // data changed before the next layout.
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onClick(holder.contentView, mData.get(pos), pos);
                }
            }
        });
        holder.contentView.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View view) {
                int pos = holder.getAdapterPosition();
                if (mOnItemLongClickListener != null && pos != RecyclerView.NO_POSITION) {
                    // The listener's return value decides whether the long press is consumed; with
                    // no listener it is reported as unhandled.
                    return mOnItemLongClickListener.onClick(holder.contentView, mData.get(pos), pos);
                }
                return false;
            }
            
        });
        // setDate gets the bind-time position, which can differ from the holder's adapter position
        // after a later move.
        setDate(holder, mData.get(position), position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Exchanges only the two entries: from 2 to 5 swaps items 2 and 5 and leaves 3 and 4 in
        // place, so a drag reads as an ordered move only when each step is between neighbours. The
        // list must allow set.
        Collections.swap(mData, fromPosition, toPosition);
        //提示数据更新
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // Later items shift down by one; the list must support removal.
        mData.remove(position);
        //提示数据移除了
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> list) {
        // Replaces the reference and redraws every row, without per-item change animations.
        mData = list;
        notifyDataSetChanged();
    }
    
    public void setData(int index, T bean) {
        // A null list or an index at or beyond the size is ignored without notifying.
        if (null != mData && mData.size() > index) {
            mData.set(index, bean);
            notifyItemChanged(index);
        }
    }

    /**
     * Called on every bind, including recycled holders, so each view it touches should be set for
     * every item.
     */
    protected abstract void setDate(RecyclerViewHolder holder, T t, int position);

    /**
     * Holder whose contentView is the whole inflated row; the setters look children up by id on
     * every call instead of caching them.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public View contentView;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            this.contentView = itemView;
        }

        public View getView(@IdRes int id) {
            return contentView.findViewById(id);
        }

        /**
         * Concatenating with an empty string turns a null text into the word null rather than
         * clearing the view.
         */
        public RecyclerViewHolder setText(@IdRes int id, String text) {
            ((TextView) getView(id)).setText("" + text);
            return this;
        }
        
        /**
         * Replaces all paint flags with underline alone, so flags set earlier are dropped;
         * setFlagsNot clears every flag.
         */
        public void setFlags(@IdRes int id) {
        	((TextView) getView(id)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        
        public void setFlagsNot(@IdRes int id) {
        	((TextView) getView(id)).getPaint().setFlags(0);
        }

        /**
         * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
         * anything but a #RRGGBB style value or a known color name.
         */
        public void setTextColor(@IdRes int id, String color) {
            ((TextView) getView(id)).setTextColor(Color.parseColor(color));
        }

        public void setVisibility(@IdRes int id, int in) {
            getView(id).setVisibility(in);
        }
        
        /**
         * in is a drawable or color resource id, not a color value.
         */
        public void setBackground(@IdRes int id, int in) {
        	getView(id).setBackgroundResource(in);
        }
        
        public void setBackgroundColor(@IdRes int id, String color) {
            getView(id).setBackgroundColor(Color.parseColor(color));
        }
        
        /**
         * Converted to text so the number is not taken as a string resource id, as
         * TextView.setText(int) would do.
         */
        public void setText(@IdRes int id, int text) {
            setText(id, String.valueOf(text));
        }
        
        public void setImageResource(@IdRes int id, @DrawableRes int res) {
            ((ImageView) getView(id)).setImageResource(res);
        }
        
        public void setImageUrl(@IdRes int id, String url) {
        	// Null or empty URLs clear the image view, so a recycled view does not keep its
        	// earlier picture.
        	if (null == url || url.length() == 0) {
        		ImageView imageView = (ImageView) getView(id);
        		Picasso.with(contentView.getContext()).cancelRequest(imageView);
        		imageView.setImageDrawable(null);
        		return;
        	}
        	// Picasso loads asynchronously and replaces any pending request for the same
        	// ImageView.
        	Picasso.with(contentView.getContext())
	                .load(url)
	                .into((ImageView) getView(id));
        }
    }

    /**
     * Both listeners are optional; while null, clicks do nothing and long clicks return false.
     */
    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListener<T> mOnItemLongClickListener;

    public interface OnItemClickListener<T> {
        void onClick(View view, T t, int position);
    }

    public interface OnItemLongClickListener<T> {
        /**
         * Return true to consume the long click.
         */
        boolean onClick(View view, T t, int position);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener<T> listener) {
        this.mOnItemLongClickListener = listener;
    }
}
