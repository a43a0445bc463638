// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a ViewGroup
// hosting one content view with a text header above it and a text footer below it. Pulling down at the top
// of the content past the header's height calls the OnRefreshListener; pulling up at its end past the
// footer's height calls the OnLoadMoreListener. finishRefresh/finishLoadMore slide them away again.
// Only the members the app calls are here.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;
    private static final int FINISHING = 5;
    /** A drag moves the content by half the finger's travel. */
    private static final float DRAG_RATE = 0.5f;

    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mDisableContentWhenRefresh;
    private boolean mDisableContentWhenLoading;

    private int mState = IDLE;
    /** Vertical offset of header, content and footer: positive while the header shows, negative for the footer. */
    private float mOffset;
    private float mDownY;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;
    /** Counts refreshes / loads, so a delayed finish only ends the one it was asked for. */
    private int mRefreshSerial;
    private int mLoadSerial;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A header or footer declared in the layout replaces the default one.
        if (child instanceof ClassicsHeader && child != mHeader) {
            View old = mHeader;
            mHeader = (ClassicsHeader) child;
            removeView(old);
        } else if (child instanceof ClassicsFooter && child != mFooter) {
            View old = mFooter;
            mFooter = (ClassicsFooter) child;
            removeView(old);
        }
        child.setTranslationY(mOffset);
    }

    public void setRefreshHeader(ClassicsHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /** While refreshing, touches do not reach the content. */
    public void setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
    }

    /** While loading more, touches do not reach the content. */
    public void setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
    }

    @Override
    public void finishRefresh() {
        if (mState != REFRESHING) {
            return;
        }
        mState = FINISHING;
        mHeader.setText("刷新完成");
        animateOffset(0, new Runnable() {
            @Override
            public void run() {
                mHeader.setText("下拉可以刷新");
            }
        });
    }

    @Override
    public void finishRefresh(int delayed) {
        final int serial = mRefreshSerial;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (serial == mRefreshSerial) {
                    finishRefresh();
                }
            }
        }, Math.max(0, delayed));
    }

    @Override
    public void finishLoadMore() {
        if (mState != LOADING) {
            return;
        }
        mState = FINISHING;
        mFooter.setText("加载完成");
        animateOffset(0, new Runnable() {
            @Override
            public void run() {
                mFooter.setText("上拉加载更多");
            }
        });
    }

    @Override
    public void finishLoadMore(int delayed) {
        final int serial = mLoadSerial;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (serial == mLoadSerial) {
                    finishLoadMore();
                }
            }
        }, Math.max(0, delayed));
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContent();
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            contentWidth = content.getMeasuredWidth();
            contentHeight = content.getMeasuredHeight();
        }
        int width = resolveSize(contentWidth + horizontalPadding, widthMeasureSpec);
        int height = resolveSize(contentHeight + verticalPadding, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding), MeasureSpec.EXACTLY);
        int freeHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeader.measure(innerWidth, freeHeight);
        mFooter.measure(innerWidth, freeHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = getContent();
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooter.getMeasuredHeight());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((mState == REFRESHING && mDisableContentWhenRefresh) || (mState == LOADING && mDisableContentWhenLoading)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY() - mDownY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mState == IDLE && !startPull(dy)) {
                    return true;
                }
                if (mState == PULL_DOWN) {
                    setOffset(Math.max(0, (dy - mTouchSlop) * DRAG_RATE));
                    mHeader.setText(mOffset >= mHeader.getHeight() ? "释放立即刷新" : "下拉可以刷新");
                } else if (mState == PULL_UP) {
                    setOffset(Math.min(0, (dy + mTouchSlop) * DRAG_RATE));
                    mFooter.setText(-mOffset >= mFooter.getHeight() ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == PULL_DOWN) {
                    if (mOffset >= mHeader.getHeight() && mHeader.getHeight() > 0) {
                        startRefresh();
                    } else {
                        mState = FINISHING;
                        animateOffset(0, null);
                    }
                } else if (mState == PULL_UP) {
                    if (-mOffset >= mFooter.getHeight() && mFooter.getHeight() > 0) {
                        startLoadMore();
                    } else {
                        mState = FINISHING;
                        animateOffset(0, null);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Starts a pull when the finger has moved past the slop in a direction the content can no longer scroll. */
    private boolean startPull(float dy) {
        if (mState != IDLE) {
            return false;
        }
        View content = getContent();
        if (dy > mTouchSlop && mRefreshListener != null
                && (content == null || !content.canScrollVertically(-1))) {
            mState = PULL_DOWN;
            return true;
        }
        if (dy < -mTouchSlop && mEnableLoadMore && mLoadMoreListener != null
                && (content == null || !content.canScrollVertically(1))) {
            mState = PULL_UP;
            return true;
        }
        return false;
    }

    private void startRefresh() {
        mState = REFRESHING;
        mRefreshSerial++;
        mHeader.setText("正在刷新...");
        animateOffset(mHeader.getHeight(), null);
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mState = LOADING;
        mLoadSerial++;
        mFooter.setText("正在加载...");
        animateOffset(-mFooter.getHeight(), null);
        mLoadMoreListener.onLoadMore(this);
    }

    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    /** Slides to the target offset; reaching 0 ends a finishing or cancelled pull. */
    private void animateOffset(final float target, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                setOffset(target);
                if (target == 0 && mState == FINISHING) {
                    mState = IDLE;
                }
                if (end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }
}
