/*
 * Contract for one picture-in-picture video tile. It wraps a VideoContainerView and holds a video
 * type and id that updateTypeAndVid can replace. The isBigView flag passed to setup,
 * setLayoutParams and setIsBigView switches it between large and small layouts. It also carries
 * overlays: a border, a centred name, a microphone state and a resolution and frame-rate label
 * that arrives as a String.
 */
package com.lanvilio.mobile.phone.p2p.view.layout.inf;

import com.lanvilio.mobile.phone.p2p.view.layout.PipVideoContainerView;
import com.lanvilio.mobile.phone.p2p.view.layout.VideoContainerView;
import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.service.phone.media.VideoViewInfoWrapper;

import java.util.HashMap;

public interface IPipItemView {
    void refreshUI();

    void setIsBigView(boolean isBigView);

    /**
     * Unlike View.setLayoutParams this takes only the big-or-small flag, so the implementation
     * works out the parameters itself.
     */
    void setLayoutParams(boolean isBigView);

    VideoContainerView getVideoView();

    VideoViewInfoWrapper getVideoViewInfoWrapper();

    int getVideoId();

    VideoSession.VideoType getVideoType();

    void setup(boolean isBigView);

    boolean isBigView();

    void setBorderViewVisible(boolean visible);

    void initView();

    void setCanTouch(boolean canTouch);

    HashMap<String, Float> getRecvVideoRatioMap();

    void setRecvVideoRatioMap(HashMap<String, Float> recvVideoRatioMap);

    void setPipViewSizeChangedListener(IPipItemController.PipViewSizeChangedListener listener);

    void hideCenterName();

    void setMicHide();

    void setMicSpeaking();

    void setMicMute(boolean isLocal);

    void setBorderColor(int color);

    void setVideoInfoWrapper(VideoViewInfoWrapper videoInfoWrapper);

    void addVideoView(PipVideoContainerView pipVideoContainerView);

    void showResolutionFps();

    void release();

    public void updateTypeAndVid(VideoSession.VideoType videoType, int vid);


    void updateResolutionFps(String resolutionFps);


    void scale(float scale);

    void clearSinkRender();

    public void showCenterName(String name);
}
