/*
 * Contract for a controller of picture-in-picture item views; initialize takes any IPipItemView
 * subtype, and the size listener and String-to-Float ratio map have the same types IPipItemView
 * exposes.
 */
package com.lanvilio.mobile.phone.p2p.view.layout.inf;

import java.util.HashMap;

public interface IPipItemController {
    void refresh();

    <T extends  IPipItemView> void initialize(T pipVideoContainer);

    void uninitialized();

    void setPipViewSizeChangedListener(PipViewSizeChangedListener listener);

    boolean isBackGroundTransparent();

    void setRecvVideoRatioMap(HashMap<String, Float> recvVideoRatioMap);

    HashMap<String, Float> getRecvVideoRatioMap();

    interface PipViewSizeChangedListener {
        void onFrameSizeChanged(boolean onConfigChange, float frameWidth, float frameHeight);
    }
}
