/*
 * Supplies a concrete, do-nothing version of the meeting setting observer wrapper: each of the
 * eighteen callbacks that MeetingSettingObserverWrapper declares abstract is overridden here with
 * an empty body. A subclass can extend it and override only the setting changes it reacts to,
 * while the parent class still routes native events into these methods.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AIFaceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudienceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingQASetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SiteNameSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity;

public class MeetingSettingObserverDefaultWrapper extends MeetingSettingObserverWrapper {
    @Override
    public void onAIFaceSettingChanged(int conferenceId, AIFaceSettingEntity old_setting, AIFaceSettingEntity new_setting) {

    }

    /**
     * Boolean callbacks here take the new value first and the old value second, the reverse of the
     * old-then-new order used by the object-based setting callbacks.
     */
    @Override
    public void onAllowRenameSelfChanged(boolean allowRenameSelf, boolean oldAllowRenameSelf) {

    }

    @Override
    public void onAudienceSettingChanged(int conferenceId, AudienceSettingEntity old_setting, AudienceSettingEntity new_setting) {

    }

    @Override
    public void onChatSettingChanged(MeetingChatSetting old_setting, MeetingChatSetting new_setting) {

    }

    /**
     * Receives no arguments because the wrapper drops the native old and new IvrSetting values;
     * the same holds for onRecordSettingChanged and onShowAvatarChanged.
     */
    @Override
    public void onIvrSettingChanged() {

    }

    @Override
    public void onLobbySettingChanged(MeetingLobbySetting old_setting, MeetingLobbySetting new_setting) {

    }

    @Override
    public void onLockChanged(boolean isLock, boolean oldLock) {

    }

    @Override
    public void onMediaSettingChanged(MeetingMediaSetting old_setting, MeetingMediaSetting new_setting) {

    }

    @Override
    public void onNotifyInterpretationFinish(int conferenceId) {

    }

    @Override
    public void onNotifyInterpretationStart(int conferenceId) {

    }

    @Override
    public void onQaSettingChanged(MeetingQASetting old_setting, MeetingQASetting new_setting) {

    }

    @Override
    public void onRecordSettingChanged() {

    }

    /**
     * Both mode values arrive already mapped through ModelUtil.convertSafeMode by the wrapper, not
     * as the raw native values.
     */
    @Override
    public void onSafeModeChanged(int conferenceId, int old, int _new) {

    }

    @Override
    public void onShareDesignatedOnChanged(int conferenceId, boolean isShareDesignated, boolean oldIsShareDesignated) {

    }

    @Override
    public void onShowAvatarChanged() {

    }

    /**
     * The first entity is the old setting and the second the new one, matching the order in which
     * the wrapper passes them.
     */
    @Override
    public void onSiteNameSettingChanged(int conferenceId, SiteNameSettingEntity siteNameSettingEntity, SiteNameSettingEntity siteNameSettingEntity1) {

    }

    @Override
    public void onSpeakerSwitchDurationChanged(int conferenceId, int old, int _new) {

    }

    @Override
    public void onWatermarkSettingChanged(int conferenceId, WatermarkSettingEntity old_setting, WatermarkSettingEntity new_setting) {

    }
}
