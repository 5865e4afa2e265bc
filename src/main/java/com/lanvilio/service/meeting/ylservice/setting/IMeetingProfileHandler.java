/*
 * Declares the meeting profile settings, mostly as getter and setter pairs plus a few queries.
 * Most calls return values directly. The video codec config and the auto-share flag are read or
 * written asynchronously through CallBack, with errors reported as BizCodeModel.
 */
package com.lanvilio.service.meeting.ylservice.setting;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.model.VideoCodecConfigEntity;

public interface IMeetingProfileHandler {

    boolean getSkipPreviewEnable();

    void setSkipPreviewEnable(boolean enable);

    boolean getSkipMeetnowInvite();

    void setSkipMeetnowInvite(boolean enable);

    boolean getWarningPreventFraud();

    void setWarningPreventFraud(boolean enable);

    void setAutoJoinMeeting(boolean enable);

    boolean isAutoJoinMeeting();

    void setJoinAndLeaveMeetingHintEnable(boolean enable);

    boolean getJoinAndLeaveMeetingHintEnable();

    void setMaxVideoBandwidth(int maxVideoBandwidth);

    int getMaxVideoBandwidth();

    int getMeetingMainStreamMode();

    void setMeetingMainStreamMode(int mode);

    /**
     * Setter only; no matching getter is declared in this interface.
     */
    void setAutoSyncHandUpStateEnable(boolean enable);

    /**
     * The config reaches the caller through the callback's success path rather than as a return
     * value.
     */
    void getVideoCodecConfig(CallBack<VideoCodecConfigEntity, BizCodeModel> callBack);

    boolean isDefaultOpenMic();

    void setDefaultOpenMic(boolean open);

    boolean isDefaultOpenCamera();

    void setDefaultOpenCamera(boolean open);

    boolean enableAutoPickComing();

    void setEnableAutoPickComing(boolean enable);

    void setAudioIncentiveShowSelf(boolean open);

    boolean getAudioIncentiveShowSelf();

    void setDoNotDisturb(boolean open);

    boolean getDoNotDisturb();

    void setHideLocalView(boolean open);

    boolean getIsHideLocalView();

    boolean isCanUseHdEncode();

    boolean isSupportHdEncode();

    void getAutoShareEnable(CallBack<Boolean, BizCodeModel> callBack);

    /**
     * Completion, or a BizCodeModel error, comes back through the callback; callers should not
     * assume the flag has changed before onSuccess.
     */
    void setAutoShareEnable(boolean enable, CallBack<Void, BizCodeModel> callBack);
}
