package com.alivc.live.pusher.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
import com.elrovik.education.viewmodel.home.user.livevideo.LivePreviewPlayViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The basic pusher as the app starts it (stopped by the licence check), then behind the check: its
 * state rules and how native events reach the listeners. Nothing here makes the licence pass: the
 * tests enter initBehindLicence after init has been refused.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicPusherTest {

    private static final String URL = "rtmp://127.0.0.1:1935/live/s1";
    private final Context app = RuntimeEnvironment.getApplication();
    private final AlivcLivePusher pusher = new AlivcLivePusher();
    /** Listener calls as "name" or "name:arg,arg", in the order they arrive (periodic statistics left out). */
    private final BlockingQueue<String> calls = new LinkedBlockingQueue<>();

    /** A pusher refused at the licence check and then set up behind it, with one recorder on all listeners. */
    private AlivcBasicLivePusherImpl behindLicence() {
        return behindLicence((AlivcBasicLivePusherImpl) AlivcBasicLivePusherFactory.createLivePusher());
    }

    private AlivcBasicLivePusherImpl behindLicence(AlivcBasicLivePusherImpl impl) {
        impl.setLivePusherReference(pusher);
        Object recorder = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{AlivcLivePushInfoListener.class,
                AlivcLivePushNetworkListener.class, AlivcLivePushErrorListener.class}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) return m.invoke(this, args);
            if (m.getName().equals("onPushStatistics")) return null; // sent every 2 s while pushing
            assertSame(pusher, args[0]);
            StringBuilder s = new StringBuilder(m.getName());
            for (int i = 1; i < args.length; i++) s.append(i == 1 ? ":" : ",").append(args[i]);
            calls.add(s.toString());
            return null;
        });
        impl.setLivePushInfoListener((AlivcLivePushInfoListener) recorder);
        impl.setLivePushNetworkListener((AlivcLivePushNetworkListener) recorder);
        impl.setLivePushErrorListener((AlivcLivePushErrorListener) recorder);
        try {
            impl.init(app, new AlivcLivePushConfig());
            fail("the licence check let init pass");
        } catch (IllegalStateException refused) {
            assertTrue(refused.getMessage(), refused.getMessage().startsWith("License not registered!"));
        }
        impl.initBehindLicence(app, new AlivcLivePushConfig());
        assertEquals(AlivcLivePushStats.INIT, impl.getCurrentStatus());
        return impl;
    }

    private static void event(PusherEvent e, int arg1, int arg2) {
        BasicLivePusherJNI.sEventListener.onNativeEvent(e.getValue(), "", arg1, arg2, 0, 0, 0, 0, "", "");
    }

    private static void error(int code, String msg) {
        BasicLivePusherJNI.sEventListener.onNativeEvent(code, msg, 0, 0, 0, 0, 0, 0, "", "");
    }

    private String call() throws InterruptedException {
        String c = calls.poll(5, TimeUnit.SECONDS);
        if (c == null) fail("no listener call");
        return c;
    }

    private void noMoreCalls() throws InterruptedException {
        assertNull(calls.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void appStartStopsAtTheLicenceCheckAndLeavesEveryCallIdle() {
        LivePreviewPlayViewModel vm = new LivePreviewPlayViewModel(app);
        try {
            vm.AlivcLiveInit();
            fail("the licence check let init pass");
        } catch (IllegalStateException refused) {
            assertTrue(refused.getMessage(), refused.getMessage().startsWith("License not registered!"));
        }
        AlivcLivePusher refusedPusher = vm.getAlivcLivePusher();
        refusedPusher.startPreview(new SurfaceView(app));
        refusedPusher.startPush(URL);
        refusedPusher.pause();
        refusedPusher.resume();
        refusedPusher.stopPush();
        assertEquals(AlivcLivePushStats.IDLE, refusedPusher.getCurrentStatus());
        try {
            refusedPusher.init(app, new AlivcLivePushConfig());
            fail("a second init passed the licence check");
        } catch (IllegalStateException again) {
            assertTrue(again.getMessage().startsWith("License not registered!"));
        }
        refusedPusher.destroy();
        assertEquals(AlivcLivePushStats.IDLE, refusedPusher.getCurrentStatus());
    }

    @Test
    public void eachCallFollowsTheStateItIsMadeIn() {
        AlivcBasicLivePusherImpl impl = behindLicence();
        // INIT: nothing to pause, resume or stop; a push without a preview makes a hidden one and drops it again
        impl.pause();
        impl.resume();
        impl.stopPush();
        assertEquals(AlivcLivePushStats.INIT, impl.getCurrentStatus());
        impl.startPush("http://127.0.0.1/not-a-stream");
        assertEquals(AlivcLivePushStats.INIT, impl.getCurrentStatus());
        impl.startPush(URL);
        assertEquals(AlivcLivePushStats.PUSHED, impl.getCurrentStatus());
        impl.stopPush();
        assertEquals(AlivcLivePushStats.INIT, impl.getCurrentStatus());
        assertFalse(impl.isPushing());

        // PREVIEWED: previewing again is allowed, resume is not; a pause is, and resumes to the preview
        impl.startPreview(new SurfaceView(app));
        impl.startPreview(new SurfaceView(app));
        assertEquals(AlivcLivePushStats.PREVIEWED, impl.getCurrentStatus());
        impl.resume();
        assertEquals(AlivcLivePushStats.PREVIEWED, impl.getCurrentStatus());
        impl.pause();
        assertEquals(AlivcLivePushStats.PAUSED, impl.getCurrentStatus());
        impl.resume();
        assertEquals(AlivcLivePushStats.PREVIEWED, impl.getCurrentStatus());

        // PUSHED: no new preview, no stopping the preview
        impl.startPush(URL);
        assertEquals(AlivcLivePushStats.PUSHED, impl.getCurrentStatus());
        impl.startPreview(new SurfaceView(app));
        impl.stopPreview();
        assertEquals(AlivcLivePushStats.PUSHED, impl.getCurrentStatus());

        // PAUSED: pausing again is allowed, a new push is not; resume returns to the push
        impl.pause();
        impl.pause();
        impl.startPush(URL);
        assertEquals(AlivcLivePushStats.PAUSED, impl.getCurrentStatus());
        impl.resume();
        assertEquals(AlivcLivePushStats.PUSHED, impl.getCurrentStatus());
        assertTrue(impl.isPushing());

        // a paused push can be stopped; with a preview view the pusher goes back to the preview
        impl.pause();
        impl.stopPush();
        assertEquals(AlivcLivePushStats.PREVIEWED, impl.getCurrentStatus());
        assertFalse(impl.isPushing());
        impl.stopPreview();
        assertEquals(AlivcLivePushStats.INIT, impl.getCurrentStatus());
    }

    @Test
    public void aDestroyedPusherIsSetUpAgainAndPreviewsAndReconnects() throws Exception {
        AlivcBasicLivePusherImpl impl = behindLicence();
        Method destroy = AlivcBasicLivePusherImpl.class.getDeclaredMethod("doDestroy");
        destroy.setAccessible(true);
        destroy.invoke(impl);
        assertEquals(AlivcLivePushStats.IDLE, impl.getCurrentStatus());
        behindLicence(impl);
        SurfaceView view = new SurfaceView(app);
        impl.startPreview(view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder);
        impl.startPush(URL);
        event(PusherEvent.ALIVC_PUSHER_EVENT_PUSH_RECONNECT_SUCCESS, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("onReconnectSucceed", call());
        impl.stopPush();
    }

    @Test
    public void nativeEventsReachTheInfoListenerAndMoveTheState() throws Exception {
        AlivcBasicLivePusherImpl impl = behindLicence();
        event(PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_PREVIEW_STARTED, 0, 0);
        assertEquals("onPreviewStarted", call());
        assertEquals(AlivcLivePushStats.PREVIEWED, impl.getCurrentStatus());
        event(PusherEvent.ALIVC_PUSHER_EVENT_PUSH_STARTED, 0, 0);
        assertEquals("onPushStarted", call());
        assertEquals(AlivcLivePushStats.PUSHED, impl.getCurrentStatus());
        event(PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_ADJUST_BITRATE, 1500000, 999);
        assertEquals("onAdjustBitrate:1500,0", call());
        event(PusherEvent.ALIVC_PUSHER_EVENT_PUSH_DROP_FRAME, 30, 20);
        assertEquals(new HashSet<>(Arrays.asList("onDropFrame:30,20", "onPacketsLost")), new HashSet<>(Arrays.asList(call(), call())));
        // resumed: the state follows whether the native side still pushes (here it never started)
        event(PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_PUSH_RESUMED, 0, 0);
        assertEquals("onPushResumed", call());
        assertEquals(AlivcLivePushStats.PREVIEWED, impl.getCurrentStatus());
        event(PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_PREVIEW_STOPED, 0, 0);
        assertEquals("onPreviewStopped", call());
        assertEquals(AlivcLivePushStats.INIT, impl.getCurrentStatus());
        noMoreCalls();
    }

    @Test
    public void networkAndErrorEventsReachTheirListeners() throws Exception {
        AlivcBasicLivePusherImpl impl = behindLicence();
        impl.startPush(URL);
        error(AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_LIVE_PUSH_NETWORK_TOO_POOR.getCode(), "poor");
        assertEquals("onNetworkPoor", call());
        // reconnect start is told once per outage: again only after the reconnect failed
        event(PusherEvent.ALIVC_PUSHER_EVENT_PUSH_RECONNECT_START, 0, 0);
        event(PusherEvent.ALIVC_PUSHER_EVENT_PUSH_RECONNECT_START, 0, 0);
        assertEquals("onReconnectStart", call());
        noMoreCalls();
        error(AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_PUSH_RECONNECT_FAIL.getCode(), "failed");
        assertEquals("onReconnectFail", call());
        assertEquals(AlivcLivePushStats.ERROR, impl.getCurrentStatus());
        event(PusherEvent.ALIVC_PUSHER_EVENT_PUSH_RECONNECT_START, 0, 0);
        assertEquals("onReconnectStart", call());
        // a reconnect success is told 500 ms later on the main looper and makes the push run again
        event(PusherEvent.ALIVC_PUSHER_EVENT_PUSH_RECONNECT_SUCCESS, 0, 0);
        assertEquals(AlivcLivePushStats.PUSHED, impl.getCurrentStatus());
        noMoreCalls();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("onReconnectSucceed", call());

        error(AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_PUSH_CONNECT_STREAM.getCode(), "no stream");
        assertEquals("onConnectFail", call());
        assertEquals(AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_PUSH_CONNECT_STREAM, impl.getLastError());
        event(PusherEvent.ALIVC_PUSHER_EVENT_PUSH_CONNECTION_LOST, 0, 1935);
        assertEquals("onConnectionLost", call());

        // low performance is only a warning; other codes in the system range are system errors, the rest SDK errors
        impl.resume();
        assertEquals(AlivcLivePushStats.PUSHED, impl.getCurrentStatus());
        error(AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_LIVE_PUSH_LOW_PERFORMANCE.getCode(), "slow");
        assertEquals(AlivcLivePushStats.PUSHED, impl.getCurrentStatus());
        error(0x30010002, "camera gone");
        assertEquals("onSystemError:null", call());
        assertEquals(AlivcLivePushStats.ERROR, impl.getCurrentStatus());
        error(0x30020077, "encoder");
        assertEquals("onSDKError:null", call());
        noMoreCalls();
        impl.stopPush();
    }
}
