// Stand-in for the Aliyun player SDK (com.aliyun.player.AliPlayer), whose decoder and renderer are native:
// this plain player draws nothing on the surface. It keeps the player's state and position and calls the
// listeners the app sets, on the main thread, as the real one does: setDataSource -> initialized (1);
// prepare -> loading begin/end, prepared (2) and onPrepared, then start when auto play is on; start -> started
// (3) with a CurrentPosition info every 500 ms; pause -> paused (4); stop -> stopped (5); reaching the
// duration -> completion (6) and onCompletion; prepare without an address -> error (7) and onError.
// The duration and video size are read from the source's metadata when it has any (a live stream has none,
// so it plays on without end). Only the members VideoPlayActivity and LiveIngPlayActivity use are here.
package com.aliyun.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

import java.util.HashMap;

public class AliPlayer implements IPlayer {

    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    private static final int PREPARED = 2;
    private static final int STARTED = 3;
    private static final int PAUSED = 4;
    private static final int STOPPED = 5;
    private static final int COMPLETION = 6;
    private static final int ERROR = 7;
    private static final long POSITION_INTERVAL = 500;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OnErrorListener mOnErrorListener;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnInfoListener mOnInfoListener;
    private OnLoadingStatusListener mOnLoadingStatusListener;
    private OnStateChangedListener mOnStateChangedListener;

    private String mUri;
    private Surface mSurface;
    private boolean mAutoPlay;
    private int mState = IDLE;
    private boolean mPreparing;
    /** Bumped by every prepare and stop, so a late metadata result of an older prepare is dropped. */
    private int mPrepareSerial;
    private boolean mReleased;
    private long mDuration;
    private int mVideoWidth;
    private int mVideoHeight;
    /** Position in ms when playback last started or was paused / sought. */
    private long mPosition;
    /** Uptime in ms at which playback last started from mPosition. */
    private long mStartedAt;

    private final Runnable mPositionTick = new Runnable() {
        @Override
        public void run() {
            if (mState != STARTED) {
                return;
            }
            long position = getCurrentPosition();
            if (mDuration > 0 && position >= mDuration) {
                mPosition = mDuration;
                sendPosition(mDuration);
                setState(COMPLETION);
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion();
                }
                return;
            }
            sendPosition(position);
            mHandler.postDelayed(this, POSITION_INTERVAL);
        }
    };

    AliPlayer(Context context) {
        mContext = context;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        mOnLoadingStatusListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
    }

    public void setDataSource(UrlSource source) {
        mUri = source == null ? null : source.getUri();
        mHandler.removeCallbacks(mPositionTick);
        mPreparing = false;
        mPrepareSerial++;
        mPosition = 0;
        mDuration = 0;
        setState(INITIALIZED);
    }

    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    /** Nothing is drawn, so there is nothing to fit to the new surface size. */
    public void surfaceChanged() {
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    /** Asynchronous, as in the SDK: the prepared state and listener follow on the main thread. */
    public void prepare() {
        if (mReleased) {
            return;
        }
        if (mUri == null || mUri.length() == 0) {
            setState(ERROR);
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(new ErrorInfo(ErrorCode.ERROR_DATASOURCE_EMPTY, "no data source", String.valueOf(mUri)));
            }
            return;
        }
        mPreparing = true;
        final int serial = ++mPrepareSerial;
        final String uri = mUri;
        if (mOnLoadingStatusListener != null) {
            mOnLoadingStatusListener.onLoadingBegin();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                long duration = 0;
                int width = 0;
                int height = 0;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    if (uri.contains("://")) {
                        retriever.setDataSource(uri, new HashMap<String, String>());
                    } else {
                        retriever.setDataSource(uri);
                    }
                    duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } catch (Exception e) {
                    // A live stream or an address the platform cannot read: played without a known length.
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                final long d = duration;
                final int w = width;
                final int h = height;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPreparedInternal(serial, d, w, h);
                    }
                });
            }
        }).start();
    }

    private void onPreparedInternal(int serial, long duration, int width, int height) {
        if (mReleased || !mPreparing || serial != mPrepareSerial) {
            return;
        }
        mPreparing = false;
        mDuration = duration;
        mVideoWidth = width;
        mVideoHeight = height;
        mPosition = 0;
        if (mOnLoadingStatusListener != null) {
            mOnLoadingStatusListener.onLoadingProgress(100, 0f);
            mOnLoadingStatusListener.onLoadingEnd();
        }
        setState(PREPARED);
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared();
        }
        if (mAutoPlay && mState == PREPARED) {
            start();
        }
    }

    /** Plays from a prepared, paused or completed state; before the player is prepared it does nothing. */
    public void start() {
        if (mState != PREPARED && mState != PAUSED && mState != COMPLETION) {
            return;
        }
        if (mState == COMPLETION && mDuration > 0 && mPosition >= mDuration) {
            mPosition = 0;
        }
        mStartedAt = SystemClock.uptimeMillis();
        setState(STARTED);
        mHandler.removeCallbacks(mPositionTick);
        mHandler.post(mPositionTick);
    }

    public void pause() {
        if (mState != STARTED) {
            return;
        }
        mPosition = getCurrentPosition();
        mHandler.removeCallbacks(mPositionTick);
        setState(PAUSED);
    }

    public void stop() {
        if (mState == IDLE || mState == STOPPED || mState == ERROR) {
            return;
        }
        mHandler.removeCallbacks(mPositionTick);
        mPreparing = false;
        mPrepareSerial++;
        mPosition = 0;
        setState(STOPPED);
    }

    /** After release the player calls no listener any more. */
    public void release() {
        mHandler.removeCallbacks(mPositionTick);
        mReleased = true;
        mPreparing = false;
        mSurface = null;
        mOnErrorListener = null;
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnInfoListener = null;
        mOnLoadingStatusListener = null;
        mOnStateChangedListener = null;
        mState = IDLE;
    }

    /** Moves to the position in ms (kept within the known duration) and reports it. */
    public void seekTo(long position) {
        if (mReleased) {
            return;
        }
        long target = Math.max(0, position);
        if (mDuration > 0) {
            target = Math.min(target, mDuration);
        }
        mPosition = target;
        mStartedAt = SystemClock.uptimeMillis();
        sendPosition(target);
    }

    /** Duration in ms; 0 while unknown (before prepared, or for a live stream). */
    public long getDuration() {
        return mDuration;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    private long getCurrentPosition() {
        if (mState == STARTED) {
            return mPosition + (SystemClock.uptimeMillis() - mStartedAt);
        }
        return mPosition;
    }

    private void sendPosition(long position) {
        if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, position, null));
        }
    }

    private void setState(int state) {
        if (mState == state) {
            return;
        }
        mState = state;
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onStateChanged(state);
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
