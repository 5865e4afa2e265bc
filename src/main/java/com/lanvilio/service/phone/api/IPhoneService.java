/*
 * Declares the main phone call service, extending ILayoutService so one object also serves layout
 * requests. Calls can be started in several ways, each returning a CallResult, and are looked up,
 * activated and released by integer callId through IPhoneHandler objects. Listeners for call
 * events, media and meeting upgrades can be registered. It also has enable flags for calls and
 * video, portrait-mode switches, and a transfer of a call into a meeting that returns a
 * BizCodeModel. EmptyPhoneService implements it with empty bodies.
 */
package com.lanvilio.service.phone.api;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.handler.IPhoneHandler;
import com.lanvilio.service.phone.listener.IMediaListener;
import com.lanvilio.service.phone.listener.IMeetingUpgradeListener;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.ylservice.model.CallResult;
import com.lanvilio.ylservice.phone.CallFlipInfo;

public interface IPhoneService extends ILayoutService {
    IPhoneHandler getHandler(int callId);

    void releaseCallById(int callId);

    void setCallEnable(boolean enable);

    /**
     * Declared as a boxed Boolean, so an implementation may return null; callers should guard
     * before unboxing.
     */
    Boolean getCallEnable();

    void releaseAllCall();

    CallResult dial(String number, boolean video, String name);

    void addCallListener(IPhoneEventListener listener);

    void removeCallListener(IPhoneEventListener listener);

    void addMediaListener(IMediaListener listener);

    void removeMediaListener(IMediaListener listener);

    void closeLayoutSync(boolean isClose);

    String getProjectionKey();

    IPhoneHandler getActiveCall();

    boolean isInitialized();

    void initialize();

    void uninitialize();

    CallResult makeCallFlip(CallFlipInfo.Params params, boolean video);

    boolean setActiveCall(int callId);

    CallResult makeApnsCall(String apnsTicket);

    CallResult tryDial(String number, boolean video);

    CallResult recall(String number, String displayName, boolean inProgress);

    boolean isPhoneVideoEnable();

    void setPhoneVideoEnable(boolean enable);

    CallResult joinTeams(String number, boolean video, boolean fromInMeeting);

    boolean isBusy();

    void enableSharePortraitMode(boolean enable);

    void enableVideoPortraitMode(boolean enable);

    void addMeetingUpgradeListener(IMeetingUpgradeListener listener);

    void removeMeetingUpgradeListener(IMeetingUpgradeListener listener);

    BizCodeModel transferToMeeting(int meetingType, int callId);
}
