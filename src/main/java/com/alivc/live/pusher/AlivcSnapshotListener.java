package com.alivc.live.pusher;

import android.graphics.Bitmap;

/**
 * Receives the bitmap of a snapshot.
 */
@Visible
public interface AlivcSnapshotListener {
    void onSnapshot(Bitmap bitmap);
}
