package com.alivc.live.pusher;

/**
 * How the preview fills its view; getPreviewDisplayMode() is the value handed to native code.
 */
@Visible
public enum AlivcPreviewDisplayMode {
    ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FIT(1);

    private final int previewDisplayMode;

    AlivcPreviewDisplayMode(int previewDisplayMode) {
        this.previewDisplayMode = previewDisplayMode;
    }

    public int getPreviewDisplayMode() {
        return previewDisplayMode;
    }
}
