package com.alivc.live.pusher;

import android.content.Context;
import android.view.SurfaceView;

import com.alivc.live.biz.api.LivePusherApi;
import com.alivc.live.pusher.basic.AlivcBasicLivePusherFactory;

/**
 * Public pusher. It creates the basic pusher implementation at construction, so listeners can be
 * set before init, and forwards every call to it. init hands the implementation a reference to
 * this object, which is the pusher passed to the listeners; destroy clears that reference.
 */
@Visible
public class AlivcLivePusher {

    private final LivePusherApi mLivePusher;

    public AlivcLivePusher() {
        mLivePusher = AlivcBasicLivePusherFactory.createLivePusher();
    }

    /**
     * Throws IllegalStateException when the licence is not registered or not verified, or when
     * the pusher is neither idle nor initialised; IllegalArgumentException or
     * IllegalStateException for a config that fails the check.
     */
    public void init(Context context, AlivcLivePushConfig config) throws IllegalArgumentException, IllegalStateException {
        mLivePusher.setLivePusherReference(this);
        mLivePusher.init(context, config);
    }

    public void destroy() throws IllegalStateException {
        mLivePusher.destroy();
    }

    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
        mLivePusher.setLivePushErrorListener(listener);
    }

    public AlivcLivePushStats getCurrentStatus() {
        return mLivePusher.getCurrentStatus();
    }

    public void startPreview(SurfaceView surfaceView) throws IllegalArgumentException, IllegalStateException {
        mLivePusher.startPreview(surfaceView);
    }

    public void startPreviewAsync(SurfaceView surfaceView) throws IllegalArgumentException, IllegalStateException {
        mLivePusher.startPreviewAsync(surfaceView);
    }

    public void startPush(String url) throws IllegalArgumentException, IllegalStateException {
        mLivePusher.startPush(url);
    }

    public void startPushAsync(String url) throws IllegalArgumentException, IllegalStateException {
        mLivePusher.startPushAsync(url);
    }

    public void pause() throws IllegalStateException {
        mLivePusher.pause();
    }

    public void resume() throws IllegalStateException {
        mLivePusher.resume();
    }

    public void stopPush() throws IllegalStateException {
        mLivePusher.stopPush();
    }

    public boolean isPushing() throws IllegalStateException {
        return mLivePusher.isPushing();
    }
}
