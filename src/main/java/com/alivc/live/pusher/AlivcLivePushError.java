package com.alivc.live.pusher;

/**
 * Result and error codes reported by the native pusher. Codes in the open range
 * (0x30010000, 0x30020000) are system errors, other error codes are SDK errors. The message is
 * replaced by the text native code sends with the error, so it is shared by every holder of a
 * constant.
 */
@Visible
public enum AlivcLivePushError {
    ALIVC_COMMON_RETURN_SUCCESS(0, "success"),
    ALIVC_FRAMEWORK_RENDER_FIRST_FRAME_PREVIEWED(0x20100001, "first frame previewed"),
    ALIVC_LIVE_ERROR_SYSTEM_RTMP_OOM(0x30010001, "rtmp out of memory"),
    ALIVC_PUSHER_ERROR_SDK_LIVE_PUSH_LOW_PERFORMANCE(0x30020001, "low performance"),
    ALIVC_PUSHER_ERROR_SDK_LIVE_PUSH_NETWORK_TOO_POOR(0x30020002, "network too poor"),
    ALIVC_PUSHER_ERROR_SDK_PUSH_CONNECT(0x30020003, "connect failed"),
    ALIVC_PUSHER_ERROR_SDK_PUSH_CONNECT_STREAM(0x30020004, "connect stream failed"),
    ALIVC_PUSHER_ERROR_SDK_PUSH_RECONNECT_FAIL(0x30020005, "reconnect failed"),
    ALIVC_PUSHER_ERROR_SDK_PUSH_RTS_DOWN_TO_RTMP(0x30020006, "rts downgraded to rtmp"),
    ALIVC_PUSHER_ERROR_SDK_PUSH_SEND_DATA_TIMEOUT(0x30020007, "send data timeout"),
    ALIVC_PUSHER_ERROR_SDK_PUSH_SETUPURL(0x30020008, "setup url failed"),
    ALIVC_PUSHER_ERROR_SDK_PUSH_START_PUSH_TIMEOUT(0x30020009, "start push timeout"),
    ALIVC_PUSHER_ERROR_BGM_OPEN_FAILED(0x30020101, "bgm open failed"),
    ALIVC_PUSHER_ERROR_BGM_TIMEOUT(0x30020102, "bgm download timeout");

    private final int code;
    private String msg;

    AlivcLivePushError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns null for a code no constant carries.
     */
    public static AlivcLivePushError getErrorByCode(int code) {
        for (AlivcLivePushError error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        return null;
    }
}
