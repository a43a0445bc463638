package com.alivc.live.pusher;

/**
 * Camera to capture from; the id is the camera facing id of android.hardware.Camera (back 0,
 * front 1), which the config keeps as an int.
 */
@Visible
public enum AlivcLivePushCameraTypeEnum {
    CAMERA_TYPE_BACK(0),
    CAMERA_TYPE_FRONT(1);

    private final int cameraId;

    AlivcLivePushCameraTypeEnum(int cameraId) {
        this.cameraId = cameraId;
    }

    public int getCameraId() {
        return cameraId;
    }
}
