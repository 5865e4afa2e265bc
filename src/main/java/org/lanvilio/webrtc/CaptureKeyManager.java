/*
 * Passes capture results and start and stop events to each added key in the order they were added.
 * When constructed disabled, all three dispatch methods do nothing, though keys can still be
 * added.
 */
package org.lanvilio.webrtc;

import android.hardware.camera2.TotalCaptureResult;

import java.util.ArrayList;
import java.util.List;

public class CaptureKeyManager {

    private List<CameraCaptureKey> mKeyList = new ArrayList<>();

    /**
     * Set only by the constructor; there is no setter.
     */
    private boolean mEnable;

    public CaptureKeyManager(boolean enable) {
        this.mEnable = enable;
    }

    public void addKey(CameraCaptureKey key) {
        mKeyList.add(key);
    }

    public void hande(TotalCaptureResult result) {
        if (mEnable) {
            for (CameraCaptureKey key : mKeyList) {
                key.handleCaptureResult(result);
            }
        }
    }

    public void start() {
        if (mEnable) {
            for (CameraCaptureKey key : mKeyList) {
                key.onStart();
            }
        }
    }

    public void stop() {
        if (mEnable) {
            for (CameraCaptureKey key : mKeyList) {
                key.onStop();
            }
        }
    }
}
