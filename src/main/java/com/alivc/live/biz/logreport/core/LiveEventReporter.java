/*
 * Builds analytics events for a push or pull live session and sends them to up to two sinks. The
 * constructor makes a random session id, creates the stat sender and starts a background handler
 * thread according to static AioStatSender flags, and caches device info as common parameters.
 * Each report call checks the monitor level and merges the event's value and topic with common,
 * extra, time and scene parameters. sendReport then passes the map to the stat sender on the
 * calling thread and to LogSender on the handler thread. setPushSession supplies the push state
 * that is read at report time, and release stops both sinks.
 */
package com.alivc.live.biz.logreport.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.alivc.live.annotations.AlivcLiveMode;
import com.alivc.live.biz.api.LivePusherApi;
import com.alivc.live.player.AlivcLivePlayConfig;
import com.alivc.live.player.AlivcLivePlayer;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushConstants;
import com.alivc.live.pusher.AlivcLivePushMonitorLevel;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LiveEventReporter {

    /**
     * Decides whether report adds the output of buildPushParams or of buildPullParams.
     */
    public enum Scene {
        SCENE_PUSH,
        SCENE_PULL
    }

    private final Scene scene;
    /**
     * pushSession and pushConfig are assigned together only by setPushSession and read each time
     * push parameters and the monitor level are built.
     */
    private LivePusherApi pushSession = null;
    private AlivcLivePushConfig pushConfig = null;
    private AlivcLivePlayer player = null;
    private AlivcLivePlayConfig playConfig = null;
    /**
     * Filled once in initialize from ReportHelper.buildDeviceInfo and merged into every event, so
     * its sesid stays fixed for the reporter's lifetime.
     */
    private final HashMap<String, String> commonParams = new HashMap<>();
    /**
     * Sent as pushid or pullid; renewSessionId replaces it for later events.
     */
    private String sessionId;
    private Context context;

    /**
     * Created here but started only when the log service is enabled; otherwise handler stays null
     * and sendReport skips the log upload.
     */
    private HandlerThread handlerThread = new HandlerThread("LiveEventReporter");
    private Handler handler = null;
    private AioStatSender statSender = null;

    public LiveEventReporter(Context context, Scene scene) {
        this.context = context;
        this.scene = scene;
        this.sessionId = UUID.randomUUID().toString();
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;

        // The same flag guards statSender in sendReport, so statSender is non-null whenever it is
        // used there.
        if (AioStatSender.isAioStatEnabled()) {
            this.statSender = new AioStatSender();
            statSender.init(context);
        }

        if (AioStatSender.isLogServiceEnabled()) {
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

        commonParams.clear();
        commonParams.putAll(ReportHelper.buildDeviceInfo(context));
    }

    private void sendReport(HashMap<String, String> params) {
        // The map is copied because the posted runnable reads it later on the handler thread. The
        // stat log id is stored before posting, so the log upload also carries stat_log_id.
        final Map<String, String> reportParams = new HashMap<>(32);
        reportParams.putAll(params);

        if (AioStatSender.isAioStatEnabled()) {
            reportParams.put("stat_log_id", statSender.sendStat(reportParams));
        }

        if (AioStatSender.isLogServiceEnabled()) {
            if (handler != null) {
                // LogSender.send makes blocking HTTP requests and may drain its retry queue.
                // Posting keeps that work off the caller's thread, and the single looper runs
                // uploads one at a time in report order.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogSender.send("alilive-log", reportParams);
                    }
                });
            }
        }
    }

    private HashMap<String, String> buildPullParams() {
        HashMap<String, String> params = new HashMap<>();

        params.put("pullid", sessionId);
        if (playConfig != null) {
            params.put("pullconf", playConfig.toString());
        }

        if (player != null) {
            AlivcLiveMode mode = player.getMode();
            // A null mode is reported as an empty string rather than being omitted.
            params.put("pullMode", String.valueOf(mode != null ? mode.getName() : ""));
            params.put("userId", String.valueOf(player.getUserId()));
        }

        return params;
    }

    private HashMap<String, String> buildPushParams() {
        HashMap<String, String> params = new HashMap<>();

        params.put("pushid", sessionId);
        if (pushConfig != null) {
            params.put("videoonly", String.valueOf(pushConfig.isVideoOnly()));
            params.put("audioonly", String.valueOf(pushConfig.isAudioOnly()));
            params.put("extern", String.valueOf(pushConfig.isExternMainStream()));
            params.put("extra", pushConfig.getExtraInfo());
            params.put("liveMode", pushConfig.getLivePushMode().getName());
        }

        // A local copy means the null check and the three calls all use the same session, even if
        // setPushSession replaces it meanwhile.
        LivePusherApi session = pushSession;
        if (session != null) {
            params.put("pushurl", session.getPushUrl());
            params.put("isPush", String.valueOf(session.isPushing()));
            params.put("traceid", session.getLiveTraceId());
        }

        AlivcLivePushConfig config = pushConfig;
        if (session != null && config != null) {
            params.put("pushprotocol", ReportHelper.getPushProtocol(
                    config.getLivePushMode(),
                    session.getPushUrl()));
        }
        return params;
    }

    /**
     * Releases the stat sender and quits the handler thread once its queued uploads are done.
     */
    public void release() {
        if (statSender != null) {
            statSender.release();
            statSender = null;
        }
        handlerThread.quitSafely();
    }

    /**
     * Synchronized so the session and its config are swapped as a pair.
     */
    public synchronized void setPushSession(LivePusherApi session, AlivcLivePushConfig config) {
        this.pushSession = session;
        this.pushConfig = config;
    }

    /**
     * Without a push config the level defaults to ALL, so pull-scene reporters always send. A NONE
     * level drops every event before any map is built.
     */
    public void report(AlivcLivePushConstants.ReportTopic eventType, String errorCode, Map<String, String> extra) {
        AlivcLivePushMonitorLevel monitorLevel = pushConfig != null ?
                pushConfig.getMonitorLevel() : AlivcLivePushMonitorLevel.ALL;

        if (monitorLevel == AlivcLivePushMonitorLevel.NONE) {
            return;
        }

        // Maps are merged in this order: value and topic, common, extra, time, scene. A later map
        // overwrites any key it shares with an earlier one, so an extra "topic" would replace the
        // event's topic.
        HashMap<String, String> evt = new HashMap<>();
        evt.put("value", errorCode);
        evt.put("topic", eventType.getTopic());
        evt.putAll(commonParams);

        if (extra != null && !extra.isEmpty()) {
            evt.putAll(extra);
        }

        // Time and network type are taken per event, unlike the device info cached in
        // commonParams.
        Map<String, String> timeParams = ReportHelper.buildTimeInfo(context);
        if (!timeParams.isEmpty()) {
            evt.putAll(timeParams);
        }

        HashMap<String, String> sceneParams = null;
        if (scene == Scene.SCENE_PUSH) {
            sceneParams = buildPushParams();
        } else if (scene == Scene.SCENE_PULL) {
            sceneParams = buildPullParams();
        }

        if (sceneParams != null && !sceneParams.isEmpty()) {
            evt.putAll(sceneParams);
        }

        sendReport(evt);
    }

    public void reportWithLevel(AlivcLivePushConstants.ReportTopic eventType, String errorCode,
                                Map<String, String> extra, AlivcLivePushMonitorLevel level) {

        AlivcLivePushMonitorLevel monitorLevel = pushConfig != null ?
                pushConfig.getMonitorLevel() : AlivcLivePushMonitorLevel.ALL;

        // The event is skipped only when both the configured level and the event's level are CUT.
        // For example, config CUT with level ALL still reports, and report itself then enforces
        // NONE.
        if (!(monitorLevel == AlivcLivePushMonitorLevel.CUT &&
                level == AlivcLivePushMonitorLevel.CUT)) {
            report(eventType, errorCode, extra);
        }

    }

    /**
     * Only pushid or pullid changes; the sesid in commonParams keeps its original value.
     */
    public void renewSessionId() {
        this.sessionId = UUID.randomUUID().toString();
    }

}
