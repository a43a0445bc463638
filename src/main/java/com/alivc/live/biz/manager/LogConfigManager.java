/*
 * Keeps one static log configuration and pushes changes to at most one observer per AlivcLiveMode.
 * Registering an observer replays all three settings to it at once, so it starts in sync. Each
 * setter ignores invalid or unchanged values, updates the shared configuration, and then calls
 * every registered observer's callback for the field that changed. Observers receive the shared
 * mutable configuration object itself.
 */
package com.alivc.live.biz.manager;

import android.text.TextUtils;

import com.alivc.live.annotations.AlivcLiveMode;
import com.alivc.live.pusher.AlivcLivePushLogLevel;

import java.util.HashMap;

import org.webrtc.utils.AlivcLog;

public class LogConfigManager {

    public interface ConfigObserver {

        void onConsoleChanged(LogConfiguration configuration);

        void onLogLevelChanged(LogConfiguration configuration);

        void onDirPathChanged(LogConfiguration configuration);

    }

    /**
     * The defaults are Warn level, console off, an empty directory and a part size of -1, which
     * stays until setLogDirPath accepts a positive size.
     */
    public static class LogConfiguration {

        public AlivcLivePushLogLevel logLevel = AlivcLivePushLogLevel.AlivcLivePushLogLevelWarn;

        public boolean consoleEnabled = false;

        public String fileLogDirPath = "";

        public int maxPartFileSizeInKB = -1;

        @Override
        public String toString() {
            return "AlivcLiveLogConfiguration{" +
                    "logLevel=" + logLevel +
                    ", consoleEnabled=" + consoleEnabled +
                    ", fileLogDirPath='" + fileLogDirPath + '\'' +
                    ", maxPartFileSizeInKB=" + maxPartFileSizeInKB +
                    '}';
        }

    }

    private static final LogConfiguration config = new LogConfiguration();

    /**
     * Keyed by mode, so registering again for a mode replaces its previous observer.
     */
    private static final HashMap<AlivcLiveMode, ConfigObserver> observers = new HashMap<>();

    public static void registerObserver(AlivcLiveMode mode, ConfigObserver observer) {
        // A null observer unregisters the mode instead of being stored.
        if (observer == null) {
            AlivcLog.i("AlivcLiveLogManager", "registerConfigurationUpdateObserver: [REM][" + mode + "]");
            observers.remove(mode);
        } else {
            AlivcLog.i("AlivcLiveLogManager", "registerConfigurationUpdateObserver: [ADD][" + mode + "][" + observer + "]");
            observers.put(mode, observer);
            observer.onLogLevelChanged(config);
            observer.onConsoleChanged(config);
            observer.onDirPathChanged(config);
        }
    }

    public static void setLogLevel(AlivcLivePushLogLevel logLevel) {
        // Null or unchanged levels are ignored, so observers are called only on a real change.
        if (logLevel == null || config.logLevel == logLevel) {
            return;
        }

        AlivcLog.i("AlivcLiveLogManager", "setLogLevel: [" + logLevel + "]");

        config.logLevel = logLevel;

        for (ConfigObserver observer : observers.values()) {
            observer.onLogLevelChanged(config);
        }
    }

    public static void setLogDirPath(String path, int maxPartFileSizeInKB) {
        // Both values must be valid. For example, a path "/logs" with a size of 0 is ignored as a
        // whole, and the previous path and size remain.
        if (TextUtils.isEmpty(path) || maxPartFileSizeInKB <= 0) {
            return;
        }

        // Changing only the size still counts as a change and triggers onDirPathChanged.
        if (TextUtils.equals(path, config.fileLogDirPath) && maxPartFileSizeInKB == config.maxPartFileSizeInKB) {
            return;
        }

        AlivcLog.i("AlivcLiveLogManager", "setLogDirPath: [" + path + "][" + maxPartFileSizeInKB + "]");

        config.fileLogDirPath = path;
        config.maxPartFileSizeInKB = maxPartFileSizeInKB;

        for (ConfigObserver observer : observers.values()) {
            observer.onDirPathChanged(config);
        }
    }

    public static void setConsoleEnabled(boolean enabled) {
        // An unchanged flag returns early, so observers are not called again for the same value.
        if (config.consoleEnabled == enabled) {
            return;
        }

        AlivcLog.i("AlivcLiveLogManager", "setConsoleEnabled: [" + enabled + "]");

        config.consoleEnabled = enabled;

        for (ConfigObserver observer : observers.values()) {
            observer.onConsoleChanged(config);
        }
    }

}
