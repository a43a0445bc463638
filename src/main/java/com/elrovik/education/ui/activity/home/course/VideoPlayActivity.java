/*
 * Plays the video URL passed in the intent on a SurfaceView through an AliPlayer, with a seek bar,
 * elapsed and total time labels, and a top/bottom control overlay. The player exists only while
 * the surface exists: creating the surface builds and prepares the player and starts a one-second
 * timer, and destroying the surface releases the player. Player callbacks drive the UI: the state
 * listener fills in the duration and starts playback, and the info listener moves the seek bar and
 * hides the overlay after enough counted seconds in state 3. Touches are split into single taps,
 * which toggle the overlay, and double taps, which toggle pause and play.
 */
package com.elrovik.education.ui.activity.home.course;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;
import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.surfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_max_time)
    TextView mTvMaxTime;
    @BindView(R.id.iv_video_btn)
    ImageView mIvVideoBtn;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.ll_content)
    RelativeLayout mLlContent;
    @BindView(R.id.ll_top)
    View mLlTop;

    private AliPlayer mAliPlayer;
    private String mUri;
    /**
     * Last state reported by the player's state listener; 2, 3 and 6 are the values the code
     * branches on.
     */
    private int mPlayStatus;
    private boolean isPlaying = false;
    private long lastClickTime = 0;
    /**
     * Timer ticks counted while mPlayStatus is 3; the info listener hides the overlay once this
     * exceeds 5 and then resets it to 0.
     */
    private long visibilityTime = 0;
    /**
     * Ties the player's lifetime to the surface. A new surface gets a new player built from mUri,
     * and a destroyed surface stops and releases it, so the playback position is not carried over.
     */
    private SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            createPlayer();
            // Runs after createPlayer, which guarantees mAliPlayer is non-null here.
            mAliPlayer.setSurface(mSurfaceView.getHolder().getSurface());
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            releasePlayer();
        }
    };
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private static final long DOUBLE_CLICK_TIME_THRESHOLD = 300; // 设置双击间隔时间，单位：毫秒
    /**
     * A second ACTION_DOWN within 300 ms counts as a double tap, and the single-tap action waits
     * 350 ms, longer than that window, so a second tap can cancel it first.
     */
    private static final long CLICK_DELAY = 350; // 设置单击延迟时间，单位：毫秒
    private Handler handler = new Handler();
    private Runnable singleClickRunnable;
    private boolean isDoubleClickDetected = false;

    /**
     * Restarts the one-second tick. stopTimer nulls both fields first, so the checks below always
     * build a new Timer and TimerTask, since a cancelled java.util.Timer cannot schedule again.
     */
    private void startTimer() {
        stopTimer();
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the timer's own thread, so the increment is posted to
                    // the UI thread, where the info listener also reads and resets visibilityTime.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mPlayStatus == 3) {
                                visibilityTime++;
                            }
                        }
                    });
                }
            };
        }
        if (mTimer == null || mTimerTask == null) {
            return;
        }
        // The first tick runs at once and then every 1000 ms, so visibilityTime roughly counts
        // seconds spent in state 3.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    private void stopTimer() {
        Log.e("yw", "定时器关闭");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        String name = getIntent().getStringExtra("name");
        onHeader(this, new String[]{name, "videoPlay"}, new int[]{0});
        init();
    }

    /**
     * Builds, wires and prepares a player only when none exists, so a repeated surfaceCreated
     * reuses the current one; the timer is restarted either way.
     */
    private void createPlayer() {
        if (mAliPlayer == null) {
            mAliPlayer = AliPlayerFactory.createAliPlayer(this);
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(mUri);
            // Both listeners are registered before setDataSource and prepare, so the callbacks
            // those calls trigger are received.
            mAliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
                @Override
                public void onStateChanged(int newState) {
                    mPlayStatus = newState;
                    switch (mPlayStatus) {
                        case 2:
                            // The duration in ms sets both the total label and the seek bar
                            // maximum, so seek bar progress is a position in ms that seekTo can
                            // take directly; for example, 125000 shows "/02:05".
                            mTvMaxTime.setText("/" + formatTime((int) mAliPlayer.getDuration()));
                            mSeekBar.setMax((int) mAliPlayer.getDuration());
                            Log.e("yw", "总进度：" + (int) mAliPlayer.getDuration());
                            mAliPlayer.start();
                            break;
                        case 6:
                            // In state 6 the button shows the start icon and the overlay is forced
                            // visible; onPlayer then seeks to 0 before starting.
                            mIvVideoBtn.setImageResource(R.mipmap.icon_video_start);
                            mLlTop.setVisibility(View.VISIBLE);
                            mLlBottom.setVisibility(View.VISIBLE);
                            break;
                    }

                    Log.e("yw", "播放状态：" + mPlayStatus);
                }
            });
            mAliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
                @Override
                public void onInfo(InfoBean infoBean) {
                    // Values equal to the duration are skipped, and only code 2 updates the time
                    // label and seek bar, treating the value as a position in ms.
                    if(infoBean.getExtraValue()!=mAliPlayer.getDuration()){
                        int cp = (int)infoBean.getExtraValue();
                        Log.e("yw", "当前播放进度：" +infoBean.getCode().getValue()+" = "+cp);
                        if ( infoBean.getCode().getValue() == 2) {
                            mTvTime.setText(formatTime(cp));
                            mSeekBar.setProgress(cp);
                        }
                    }
                    // Auto-hide is checked only when an info event arrives: after more than 5
                    // ticks in state 3, both bars hide and the count restarts.
                    if (mPlayStatus == 3 && visibilityTime>5){
                        visibilityTime = 0;
                        mLlTop.setVisibility(View.GONE);
                        mLlBottom.setVisibility(View.GONE);
                    }
                }
            });
            mAliPlayer.setDataSource(urlSource);
            mAliPlayer.prepare();
        }
        startTimer();
    }

    /**
     * @param milliseconds 传入毫秒值
     * @return 返回 mm:ss 格式的字符串
     */
    private String formatTime(int milliseconds) {
        // Integer division truncates, so 125999 ms gives 2 minutes and 5 seconds, "02:05"; minutes
        // are not capped at 59, so 3600000 ms gives "60:00".
        int minutes = milliseconds / 1000 / 60;
        int seconds = milliseconds / 1000 % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    private void releasePlayer() {
        if (mAliPlayer != null) {
            // The field is cleared after release so that createPlayer builds a new player next
            // time and the null checks elsewhere skip the player.
            mAliPlayer.stop();
            mAliPlayer.release();
            mAliPlayer = null;
        }
    }

    /**
     * Fits the video inside the screen while keeping its aspect ratio. For example, a 1920x1080
     * video (ratio 1.78) on a 1080x2340 screen (ratio 0.46) is relatively wider, so the width
     * becomes 1080 and the height 1080/1.78 = 607; otherwise the height fills the screen and the
     * width is the height times the ratio.
     */
    public void updateLayout() {
        int videoWidth = mAliPlayer.getVideoWidth();
        int videoHeight = mAliPlayer.getVideoHeight();
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }

        // 计算视频的宽高比
        float videoRatio = (float) videoWidth / videoHeight;

        // 获取屏幕的宽度和高度
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // 计算屏幕的宽高比
        float screenRatio = (float) screenWidth / screenHeight;

        // 获取 SurfaceView 的布局参数
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSurfaceView.getLayoutParams();

        if (videoRatio > screenRatio) {
            // 视频的横屏比例大于屏幕的横屏比例，适应屏幕宽度
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (screenWidth / videoRatio);
        } else {
            // 视频的竖屏比例小于屏幕的竖屏比例，适应屏幕高度
            layoutParams.height = screenHeight;
            layoutParams.width = (int) (screenHeight * videoRatio);
        }

        // 更新SurfaceView的布局参数
        mSurfaceView.setLayoutParams(layoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Both orientations refit the surface using the new screen metrics.
        super.onConfigurationChanged(newConfig);
        // 检查屏幕的方向变化
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏时的处理
            updateLayout();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏时的处理
            updateLayout();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the tick and detaches the surface callback before the Activity goes away.
        stopTimer();
        mSurfaceView.getHolder().removeCallback(callback);
        super.onDestroy();
    }

    public void init() {
        // mUri must be set before the callback is added, because surfaceCreated passes it to the
        // player in createPlayer.
        mUri = getIntent().getStringExtra("uri");
        Log.e("yw", "视频播放地址：" + mUri);
        mSurfaceView.getHolder().addCallback(callback);
        mLlContent.setOnTouchListener(mOnTouchListener);
        mSurfaceView.setOnTouchListener(mOnTouchListener);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the info listener's setProgress also lands here with
                // fromUser false and is ignored, so no seek loop starts.
                if (fromUser && mAliPlayer != null) {
                    Log.e("yw", "下标：" + progress);
                    mAliPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
    /**
     * Shared by the content layout and the surface, and only ACTION_DOWN is handled and consumed.
     * For example, with downs at 0 ms and 200 ms, the first schedules a single tap 350 ms later,
     * and the second falls within 300 ms, cancels it and runs onDoubleClick.
     */
    View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction()== MotionEvent.ACTION_DOWN){
                long clickTime = System.currentTimeMillis();
                if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_THRESHOLD){
                    isDoubleClickDetected = true;
                    handler.removeCallbacks(singleClickRunnable);
                    // 双击事件
                    onDoubleClick();
                }else {
                    isDoubleClickDetected = false;
                    singleClickRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (!isDoubleClickDetected){
                                //单击事件
                                onSingleClick();
                            }
                        }
                    };
                    handler.postDelayed(singleClickRunnable,CLICK_DELAY);
                }
                // Updated on every down, so with downs at 0, 200 and 400 ms, the third also counts
                // as a double tap.
                lastClickTime = clickTime;
                return  true;
            }
            return false;
        }
    };
    /**
     * 单击事件
     */
    private void onSingleClick(){
        onVisibility();
    }

    /**
     * 双击事件
     */
    private void onDoubleClick(){
        onPlayer();
    }


    @OnClick(R.id.iv_video_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_video_btn:
                onPlayer();
                break;
        }
    }

    /**
     * 隐藏/显示
     */
    public void onVisibility(){
        // The top bar's visibility decides the toggle for both bars.
        if (mLlTop.getVisibility() == View.VISIBLE){
            mLlTop.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
        }else{
            mLlTop.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 暂停/播放
     */
    public void onPlayer() {
        if (mAliPlayer != null) {
            // In state 3 a tap pauses. In any other state it starts, seeking to 0 first in state 6
            // so playback begins again from the start.
            if (mPlayStatus == 3) {
                mAliPlayer.pause();
                isPlaying = false;
                mIvVideoBtn.setImageResource(R.mipmap.icon_video_start);
            } else {
                if (mPlayStatus == 6) {
                    mAliPlayer.seekTo(0);
                }
                mAliPlayer.start();
                isPlaying = true;
                mIvVideoBtn.setImageResource(R.mipmap.icon_video_stop);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses; the player stays allocated until its surface is destroyed.
        if (mAliPlayer != null) {
            mAliPlayer.pause();
        }
    }
}
