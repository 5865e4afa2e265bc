/*
 * Declares the contract for reading and changing meeting profile defaults and querying media
 * channel state. MeetingManager implements it by calling static profile, video and channel
 * functions and turning their responses into plain values.
 */
package com.lanvilio.service.meeting;

public interface IMeetingsService {
    boolean isDefaultOpenMic();

    boolean isDefaultOpenCamera();

    void setMeetingMainStreamMode(int streamMode);

    boolean isCacheNickname();

    void stopCameraPreview();

    void setSkipPreviewEnable(boolean isSkipPreview);

    boolean getSkipPreviewEnable();

    boolean getSkipMeetnowInvite();

    boolean getWarningPreventFraud();

    void setWarningPreventFraud(boolean isWarningPreventFraud);

    void enableFaceFocus(boolean enable);

    void setMaxLayoutSquare(int number);

    boolean isDoubleChannelActive();

    int getMedialChannelNetworkType();
}
