/*
 * Contract for one member's tile. It binds a PhoneMemberInfo and can return it later, and it
 * switches name text between a centre label and a small label. It sets a mic state of hidden,
 * muted or speaking, and carries a VideoViewInfoWrapper and a video type. detach and release give
 * two separate teardown steps.
 */
package com.lanvilio.service.phone.layout.inf;

import com.lanvilio.service.phone.layout.model.PhoneMemberInfo;
import com.lanvilio.service.phone.layout.model.VideoViewInfoWrapper;
import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.ylrender.view.video.IVideoView;

public interface IMemberView {
    void bindMemberInfo(PhoneMemberInfo phoneMemberInfo);

    void showCenterName(String displayText);

    void hideCenterName();

    void showSmallName(String displayText);

    void hideSmallName();

    void setMicHide();

    void setMicMute(boolean isMute);

    void setMicSpeaking();

    void setBorderColor(int resId);

    void setTouchMotionCallback(IVideoView.TouchMotionCallback touchMotionCallback);

    boolean isVisible();

    void detach();

    PhoneMemberInfo getMemberInfo();

    void refresh();

    void release();

    VideoSession.VideoType getVideoType();

    VideoViewInfoWrapper getVideoViewInfoWrapper();

    void setVideoInfoWrapper(VideoViewInfoWrapper videoViewInfoWrapper);
}
