// Stand-in for the SDK's custom face/frame detector callback AlivcLivePushCustomDetect, which native code calls with each frame. No
// method of it is called from Java in this code, so it is empty here.
package com.alivc.component.custom;

public interface AlivcLivePushCustomDetect {
}
