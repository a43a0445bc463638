/*
 * Shows a camera preview on the SurfaceView through the view model's live pusher and Queen engine,
 * lets the user open a dialog to create a live session, then fetches a push URL and starts pushing
 * to it. The view model is built, given this activity as its callback and initialised before
 * init() registers the surface callback, because the first surfaceCreated hands the surface to it.
 * Taps on the surface are sorted into single and double taps: a single tap toggles the top bar,
 * and a one-second timer hides that bar on its own. onResume and onPause resume and pause the
 * pusher, and onDestroy tears down the pusher, the engine and the timer.
 */
package com.elrovik.education.ui.activity.home.user.livevido;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alivc.live.pusher.SurfaceStatus;
import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.ui.view.LivePreviewAddDialog;
import com.elrovik.education.utils.ToastUtils;
import com.elrovik.education.viewmodel.home.user.livevideo.LivePreviewPlayViewModel;
import com.elrovik.education.viewmodel.home.user.livevideo.bean.AddLiveBean;
import com.elrovik.education.viewmodel.home.user.livevideo.bean.GetLiveUrlBean;

import java.util.Timer;
import java.util.TimerTask;

public class LivePreviewPlayActivity extends BaseActivity implements LivePreviewPlayViewModel.OnLivePreviewPlayCallBack {
    @BindView(R.id.surfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.ll_start)
    LinearLayout mLlStart;
    @BindView(R.id.ll_top)
    View mLlTop;
    /**
     * Both are rebuilt by startTimer and set back to null by stopTimer, so a non-null pair means a
     * schedule is running.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private LivePreviewPlayViewModel mLivePreviewPlayViewModel;
    /**
     * Session id read from the "id" intent extra; it is passed to the add dialog each time that
     * dialog is opened.
     */
    private String mId;
    /**
     * Null until bt_start is tapped; it is then used to pass upload and activity results on to the
     * dialog.
     */
    private LivePreviewAddDialog mLivePreviewAddDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_preview_play);
        ButterKnife.bind(this);
        String name = getIntent().getStringExtra("name");
        onHeader(this, new String[]{name,"videoPlay"}, new int[]{3});
        mLivePreviewPlayViewModel = new LivePreviewPlayViewModel(this);
        mLivePreviewPlayViewModel.setOnLivePreviewPlayCallBack(this);
        // Both engines are set up here, before init(), so that the first surfaceCreated callback
        // finds them ready.
        mLivePreviewPlayViewModel.AlivcLiveInit();
        mLivePreviewPlayViewModel.QueenEngineInit();
        init();
        startTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLivePreviewPlayViewModel.getAlivcLivePusher().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLivePreviewPlayViewModel.getAlivcLivePusher().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPush is called only while pushing, and the pusher is destroyed after that; the Queen
        // engine is released only if the view model created one.
        if (mLivePreviewPlayViewModel.getAlivcLivePusher().isPushing()) {
            mLivePreviewPlayViewModel.getAlivcLivePusher().stopPush();
        }
        mLivePreviewPlayViewModel.getAlivcLivePusher().destroy();
        if (mLivePreviewPlayViewModel.getQueenEngine() != null) {
            mLivePreviewPlayViewModel.getQueenEngine().release();
        }
        stopTimer();
    }

    /**
     * surface状态
     */
    private SurfaceStatus mSurfaceStatus = SurfaceStatus.UNINITED;

    public void init() {
        mId = getIntent().getStringExtra("id");
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mSurfaceStatus == SurfaceStatus.UNINITED) {
                    mSurfaceStatus = SurfaceStatus.CREATED;
                    mLivePreviewPlayViewModel.onSurfaceCreated(false, mSurfaceView);
                } else if (mSurfaceStatus == SurfaceStatus.DESTROYED) {
                    mSurfaceStatus = SurfaceStatus.RECREATED;
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mSurfaceStatus = SurfaceStatus.CHANGED;
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceStatus = SurfaceStatus.DESTROYED;
            }
        });
        mSurfaceView.setOnTouchListener(mOnTouchListener);
    }

    @Override
    public void uploadReturn(boolean success, Object object) {
        super.uploadReturn(success, object);
        if (mLivePreviewAddDialog != null) {
            mLivePreviewAddDialog.uploadReturn(success, object);
        }
    }


    //---------------------------------------双击或单击---------------------------------------
    private static final long DOUBLE_CLICK_TIME_THRESHOLD = 300;   // 双击时间间隔
    /**
     * Starts at 0, so the first tap is always far past the threshold and is taken as a single tap.
     */
    private long lastClickTime = 0;
    /**
     * Counts one-second timer ticks. It runs on its own timeline and is not reset when the bar is
     * shown by a tap.
     */
    private long visibilityTime = 0;
    /**
     * Read by the delayed single-tap runnable, so a second tap that arrives in time cancels the
     * single-tap action even if removeCallbacks missed it.
     */
    private boolean isDoubleClickDetected = false;
    private Handler handler = new Handler();
    private Runnable singleClickRunnable;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mLivePreviewAddDialog != null) {
            mLivePreviewAddDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    private static final long CLICK_DELAY = 350;   // 单击事件延迟时间
    View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                long currentTime = System.currentTimeMillis();
                // Example: downs at 1000 ms and 1200 ms differ by 200 < 300, so the second is a
                // double tap and the pending single tap posted for 1350 ms is dropped. Downs at
                // 1000 ms and 1400 ms differ by 400, so each runs its own single tap.
                if (currentTime - lastClickTime < DOUBLE_CLICK_TIME_THRESHOLD) {
                    // 双击事件
                    isDoubleClickDetected = true;
                    handler.removeCallbacks(singleClickRunnable); // 取消延迟的单击事件
                    onDoubleClick();
                } else {
                    // 延迟执行单击事件
                    isDoubleClickDetected = false;
                    singleClickRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (!isDoubleClickDetected) {
                                onSingleClick(); // 单击事件
                            }
                        }
                    };
                    handler.postDelayed(singleClickRunnable, CLICK_DELAY);
                }
                // Updated on every down, so with taps at 0, 200 and 400 ms both the second and the
                // third count as double taps.
                lastClickTime = currentTime;
                // Consuming ACTION_DOWN keeps this listener receiving the rest of the gesture.
                // Other actions return false.
                return true;
            }
            return false;
        }
    };

    private void onSingleClick() {
        onVisibility();
    }

    private void onDoubleClick() {
    }

    /**
     * A single tap flips the top bar between VISIBLE and GONE; GONE also frees its layout space.
     */
    public void onVisibility() {
        if (mLlTop.getVisibility() == View.VISIBLE) {
            mLlTop.setVisibility(View.GONE);
        } else {
            mLlTop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getLiveUrlReturn(boolean success, Object object) {
        dismiss();
        if (success) {
            GetLiveUrlBean getLiveUrlBean = (GetLiveUrlBean) object;
            // On success the object is a GetLiveUrlBean, and its push URL starts pushing. On
            // failure the object's text is shown as a toast.
            mLivePreviewPlayViewModel.onLivePush(false, getLiveUrlBean.getPush_url());
        } else {
            ToastUtils.show(object.toString());
        }
    }

    @Override
    public void addLiveReturn(boolean success, Object object) {
        dismiss();
        if (success) {
            AddLiveBean addLiveBean = (AddLiveBean) object;
            // Once the session exists the start panel is hidden and its id is used to request the
            // push URL; the push itself starts in getLiveUrlReturn.
            mLlStart.setVisibility(View.GONE);
            mLivePreviewPlayViewModel.get_live_url(addLiveBean.getId());
        } else {
            ToastUtils.show(object.toString());
        }
    }


    //---------------------------------------定时器---------------------------------------

    private void startTimer() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so both are discarded first
        // and new ones are always created below.
        stopTimer();
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs its task on its own background thread; the view is changed only
                    // on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Traced from 0 with the first tick at 0 ms: ticks at 0 to 5 s raise
                            // the counter to 6, and the tick at 6 s sees 6 > 5, hides the bar and
                            // restarts at 0. The bar is therefore hidden every 7 seconds.
                            if (visibilityTime > 5) {
                                visibilityTime = 0;
                                mLlTop.setVisibility(View.GONE);
                            } else {
                                visibilityTime++;
                            }
                        }
                    });
                }
            };
        }
        if (mTimer != null && mTimerTask != null )
            mTimer.schedule(mTimerTask, 0, 1000);
    }

    private void stopTimer() {
        Log.e("zh", "定时器关闭");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @OnClick(R.id.bt_start)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_start:
                // A new dialog is built on every tap and replaces the previous reference, so
                // results go only to the most recent one.
                mLivePreviewAddDialog = new LivePreviewAddDialog(this, R.style.transparentFrameWindowStyle, mLivePreviewPlayViewModel,mId);
                mLivePreviewAddDialog.show();
                break;
        }
    }
}
