package com.alivc.live.pusher;

/**
 * Constants shared by the pusher and its reporting code.
 */
@Visible
public class AlivcLivePushConstants {

    /**
     * Event type of a telemetry report; getTopic() is sent as the report's "topic". Native crash
     * reports index values() by module, so the order matters.
     */
    public enum ReportTopic {
        action("action"),
        event("event"),
        error("error"),
        biz("biz");

        private final String topic;

        ReportTopic(String topic) {
            this.topic = topic;
        }

        public String getTopic() {
            return topic;
        }
    }

    /**
     * Event type of a native general-monitor event (native index 0 to 3). Each has the report
     * topic of the same name.
     */
    public enum MonitorType {
        action,
        event,
        error,
        biz
    }

    /**
     * Result of a native licence check; native code gives it as an index, 0 for success.
     */
    public enum AlivcLiveLicenseCheckResultCode {
        AlivcLiveLicenseCheckResultCodeSuccess(0),
        AlivcLiveLicenseCheckResultCodeFailed(-1);

        private final int nativeIndex;

        AlivcLiveLicenseCheckResultCode(int nativeIndex) {
            this.nativeIndex = nativeIndex;
        }

        /**
         * Any index other than 0 means the check failed.
         */
        public static AlivcLiveLicenseCheckResultCode fromNativeIndex(int index) {
            for (AlivcLiveLicenseCheckResultCode code : values()) {
                if (code.nativeIndex == index) {
                    return code;
                }
            }
            return AlivcLiveLicenseCheckResultCodeFailed;
        }
    }
}
