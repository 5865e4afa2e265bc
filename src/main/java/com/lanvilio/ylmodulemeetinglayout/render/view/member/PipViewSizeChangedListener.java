/*
 * Callback carrying a video frame's orientation and size plus the picture-in-picture width.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.member;

public interface PipViewSizeChangedListener {
    void onFrameSizeChanged(boolean isPortrait, int videoWidth, int videoHeight, float mPipWidth);
}
