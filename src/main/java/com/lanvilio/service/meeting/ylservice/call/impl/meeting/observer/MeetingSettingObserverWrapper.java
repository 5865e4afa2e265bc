/*
 * Bridges setting-change events from the native MeetingSetting module to app-level callbacks.
 * getNativeObserver builds an anonymous MeetingSettingObserver whose methods convert native
 * setting objects into app entities through ModelUtil. They then hand a lambda to
 * mWrapperHelper.executeNotice, tagged with the conference id and the callback name. initialize
 * and unInitialize add and remove the inherited mNativeObserver on MeetingSetting. Subclasses
 * implement the abstract on...Changed methods, several of which drop the conference id or the old
 * and new values supplied by the native side. Vote events are the exception: they stay in the
 * native observer's own methods and never reach a subclass.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer;

import com.lanvilio.aqua.meeting_setting.AudienceSetting;
import com.lanvilio.aqua.meeting_setting.ChatSetting;
import com.lanvilio.aqua.meeting_setting.IvrSetting;
import com.lanvilio.aqua.meeting_setting.LobbySetting;
import com.lanvilio.aqua.meeting_setting.MediaSetting;
import com.lanvilio.aqua.meeting_setting.MeetingSetting;
import com.lanvilio.aqua.meeting_setting.MeetingSettingObserver;
import com.lanvilio.aqua.meeting_setting.QaSetting;
import com.lanvilio.aqua.meeting_setting.RecordSetting;
import com.lanvilio.aqua.meeting_setting.SiteNameSetting;
import com.lanvilio.aqua.meeting_setting.VoteSetting;
import com.lanvilio.aqua.talk_common.WatermarkSetting;
import com.lanvilio.aqua.video.AiFaceSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AIFaceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudienceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingQASetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SiteNameSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;

/**
 * 监听基础会议状态变更
 * 具体会议相关信息如锁定、参会名称改名等
 */
public abstract class MeetingSettingObserverWrapper extends AbsMeetingObserverWrapper<MeetingSettingObserver> {

    /**
     * Builds the adapter that is registered with MeetingSetting; its lambdas call back through
     * MeetingSettingObserverWrapper.this, so each adapter is tied to the wrapper instance that
     * created it.
     */
    @Override
    protected MeetingSettingObserver getNativeObserver() {
        return new MeetingSettingObserver() {

            @Override
            public void onMediaSettingChanged(int conferenceId, MediaSetting old_setting, MediaSetting new_setting) {
                // The ModelUtil conversions sit inside the lambda, so they run only when and where
                // executeNotice runs it, not directly on the thread that delivered the native
                // event; the conference id tags the notice but is not passed on to the subclass.
                mWrapperHelper.executeNotice(conferenceId, "onMediaSettingChanged", () -> {
                    MeetingSettingObserverWrapper.this.onMediaSettingChanged(ModelUtil.convert(old_setting), ModelUtil.convert(new_setting));
                });
            }

            @Override
            public void onLockChanged(int conferenceId, boolean isLock, boolean oldLock) {
                mWrapperHelper.executeNotice(conferenceId, "onLockChanged", () -> {
                    // Keeps the native order of new value first, then old value, and drops the
                    // conference id.
                    MeetingSettingObserverWrapper.this.onLockChanged(isLock, oldLock);
                });
            }

            @Override
            public void onLobbySettingChanged(int conferenceId, LobbySetting old_setting, LobbySetting new_setting) {
                mWrapperHelper.executeNotice(conferenceId, "onLobbySettingChanged", () -> {
                    MeetingSettingObserverWrapper.this.onLobbySettingChanged(ModelUtil.convert(old_setting), ModelUtil.convert(new_setting));
                });
            }

            @Override
            public void onIvrSettingChanged(int conferenceId, IvrSetting old_setting, IvrSetting new_setting) {
                mWrapperHelper.executeNotice(conferenceId, "onIvrSettingChanged", () -> {
                    // Only signals that the IVR setting changed: the native old and new IvrSetting
                    // objects are discarded, so a subclass that needs details has to obtain them
                    // elsewhere.
                    MeetingSettingObserverWrapper.this.onIvrSettingChanged();
                });
            }

            @Override
            public void onChatSettingChanged(int conferenceId, ChatSetting old_setting, ChatSetting new_setting) {
                mWrapperHelper.executeNotice(conferenceId, "onChatSettingChanged", () -> {
                    // Chat settings follow the same pattern as media settings: both native objects
                    // are converted, and the subclass receives them without the conference id.
                    MeetingSettingObserverWrapper.this.onChatSettingChanged(ModelUtil.convert(old_setting), ModelUtil.convert(new_setting));
                });
            }

            @Override
            public void onRecordSettingChanged(int conferenceId, RecordSetting old_setting, RecordSetting new_setting) {
                mWrapperHelper.executeNotice(conferenceId, "onRecordSettingChanged", () -> {
                    // Recording changes, like IVR changes, reach the subclass as a bare signal
                    // without the old and new RecordSetting.
                    MeetingSettingObserverWrapper.this.onRecordSettingChanged();
                });
            }

            @Override
            public void onAllowRenameSelfChanged(int conferenceId, boolean allowRenameSelf, boolean oldAllowRenameSelf) {
                mWrapperHelper.executeNotice(conferenceId, "onAllowRenameSelfChanged", () -> {
                    // Like onLockChanged, forwards the new flag before the old one and drops the
                    // conference id.
                    MeetingSettingObserverWrapper.this.onAllowRenameSelfChanged(allowRenameSelf, oldAllowRenameSelf);
                });
            }

            @Override
            public void onShowAvatarChanged(int conferenceId, boolean isShow, boolean oldIsShow) {
                mWrapperHelper.executeNotice(conferenceId, "onShowAvatarChanged", () -> {
                    // The native isShow and oldIsShow flags are not forwarded; the subclass only
                    // learns that avatar display changed.
                    MeetingSettingObserverWrapper.this.onShowAvatarChanged();
                });
            }

            @Override
            public void onQaSettingChanged(int conferenceId, QaSetting old_setting, QaSetting new_setting) {
                mWrapperHelper.executeNotice(conferenceId, "onQaSettingChanged", () -> {
                    MeetingSettingObserverWrapper.this.onQaSettingChanged(ModelUtil.convert(old_setting), ModelUtil.convert(new_setting));
                });
            }

            @Override
            public void onVoteChanged(int conferenceId, VoteSetting old_setting, VoteSetting new_setting) {
                // Vote events bypass mWrapperHelper and the subclass entirely: the call goes to
                // the inherited MeetingSettingObserver implementation, and this wrapper declares
                // no vote callback.
                super.onVoteChanged(conferenceId, old_setting, new_setting);
            }

            @Override
            public void onVoteSettingChanged(int conferenceId, VoteSetting old_setting, VoteSetting new_setting) {
                super.onVoteSettingChanged(conferenceId, old_setting, new_setting);
            }

            @Override
            public void onSiteNameSettingChanged(int conferenceId, SiteNameSetting old_setting, SiteNameSetting new_setting) {
                mWrapperHelper.executeNotice(conferenceId, "onSiteNameSettingChanged", () -> {
                    // Site name settings use the dedicated convertSiteNameEntity converter rather
                    // than an overloaded convert, and the conference id is passed through to the
                    // subclass.
                    MeetingSettingObserverWrapper.this.onSiteNameSettingChanged(conferenceId, ModelUtil.convertSiteNameEntity(old_setting), ModelUtil.convertSiteNameEntity(new_setting));
                });
            }

            @Override
            public void onNotifyInterpretationFinish(int conferenceId) {
                mWrapperHelper.executeNotice(conferenceId, "onNotifyInterpretationFinish", () -> {
                    // Interpretation start and finish carry only the conference id, which is
                    // forwarded unchanged.
                    MeetingSettingObserverWrapper.this.onNotifyInterpretationFinish(conferenceId);
                });
            }

            @Override
            public void onAudienceSettingChanged(int conferenceId, AudienceSetting old_setting, AudienceSetting new_setting) {
                mWrapperHelper.executeNotice(conferenceId, "onAudienceSettingChanged", () -> {
                    // Audience settings keep the conference id and pass both converted entities in
                    // old-then-new order.
                    MeetingSettingObserverWrapper.this.onAudienceSettingChanged(conferenceId, ModelUtil.convert(old_setting), ModelUtil.convert(new_setting));
                });
            }

            @Override
            public void onNotifyInterpretationStart(int conferenceId) {
                mWrapperHelper.executeNotice(conferenceId, "onNotifyInterpretationStart", () -> {
                    MeetingSettingObserverWrapper.this.onNotifyInterpretationStart(conferenceId);
                });
            }

            @Override
            public void onWatermarkSettingChanged(int conferenceId, WatermarkSetting old_setting, WatermarkSetting new_setting) {
                mWrapperHelper.executeNotice(conferenceId, "onWatermarkSettingChanged", () -> {
                    // Watermark conversion goes through the overloaded ModelUtil.convert for the
                    // talk_common WatermarkSetting type, keeping old and new in that order.
                    MeetingSettingObserverWrapper.this.onWatermarkSettingChanged(conferenceId, ModelUtil.convert(old_setting), ModelUtil.convert(new_setting));
                });
            }

            @Override
            public void onShareDesignatedOnChanged(int conferenceId, boolean isShareDesignated, boolean oldIsShareDesignated) {
                mWrapperHelper.executeNotice(conferenceId, "onShareDesignatedOnChanged", () -> {
                    // Unlike the lock and rename flags, this boolean pair keeps the conference id
                    // when forwarded; the order stays new value, then old value.
                    MeetingSettingObserverWrapper.this.onShareDesignatedOnChanged(conferenceId, isShareDesignated, oldIsShareDesignated);
                });
            }

            @Override
            public void onSafeModeChanged(int conferenceId, int old, int _new) {
                // The raw native modes are mapped through ModelUtil.convertSafeMode before
                // anything else, so both the log detail and the subclass see converted values and
                // never the native ones.
                old = ModelUtil.convertSafeMode(old);
                _new = ModelUtil.convertSafeMode(_new);
                // Because old and _new are reassigned above, they are not effectively final and
                // the lambda cannot capture them; these final copies exist for that capture.
                int finalOld = old;
                int finalNew = _new;
                // This overload also takes a detail string that is built here before the call, for
                // example "oldMode = 1, newMode = 2" when the converted modes are 1 and 2.
                mWrapperHelper.executeNotice(conferenceId, "onSafeModeChanged", "oldMode = " + finalOld + ", newMode = " + finalNew, () -> {
                    MeetingSettingObserverWrapper.this.onSafeModeChanged(conferenceId, finalOld, finalNew);
                });

            }

            @Override
            public void onSpeakerSwitchDurationChanged(int conferenceId, int old, int _new) {
                // Neither parameter is reassigned, so the lambda could capture them directly; the
                // durations pass through unconverted, unlike the safe mode.
                int finalOld = old;
                int finalNew = _new;
                mWrapperHelper.executeNotice(conferenceId, "onSpeakerSwitchDurationChanged", "old=" + old + ", new=" + _new, () -> {
                    MeetingSettingObserverWrapper.this.onSpeakerSwitchDurationChanged(conferenceId, finalOld, finalNew);
                });

            }

            @Override
            public void onAiFaceSettingChanged(int conferenceId, AiFaceSetting oldConfig, AiFaceSetting newConfig) {
                // The detail string concatenates the native AiFaceSetting objects, so it depends
                // on their toString and is built before executeNotice is called; the conversion to
                // UI entities through convertAIFaceSettingToUI happens inside the lambda.
                mWrapperHelper.executeNotice(conferenceId, "onAiFaceSettingChanged", "old: " + oldConfig + ", new: " + newConfig, () -> {
                    MeetingSettingObserverWrapper.this.onAIFaceSettingChanged(conferenceId, ModelUtil.convertAIFaceSettingToUI(oldConfig), ModelUtil.convertAIFaceSettingToUI(newConfig));
                });

            }
        };
    }

    /**
     * Registers the adapter held in the inherited mNativeObserver with MeetingSetting; events
     * reach the abstract callbacks only after this call.
     */
    @Override
    public void initialize() {
        MeetingSetting.addObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        // The null check lets unInitialize run when no adapter was ever set, without passing null
        // to removeObserver.
        if (mNativeObserver != null) {
            MeetingSetting.removeObserver(mNativeObserver);
        }
    }

    /**
     * 会场媒体设置改变
     *
     * @param old_setting
     * @param new_setting
     */
    public abstract void onMediaSettingChanged(MeetingMediaSetting old_setting, MeetingMediaSetting new_setting);

    /**
     * 会场锁定总开关状态改变回调
     *
     * @param isLock 锁定状态，true - 锁定
     */
    public abstract void onLockChanged(boolean isLock, boolean oldLock);

    /**
     * 会场等待区设置改变
     *
     * @param old_setting
     * @param new_setting
     */
    public abstract void onLobbySettingChanged(MeetingLobbySetting old_setting, MeetingLobbySetting new_setting);


    /**
     * ivr设置改变
     */
    public abstract void onIvrSettingChanged();

    /**
     * 聊天设置改变
     *
     * @param old_setting 会议聊天的旧配置
     * @param new_setting 会议聊天的新配置
     */
    public abstract void onChatSettingChanged(MeetingChatSetting old_setting, MeetingChatSetting new_setting);

    /**
     * 录制设置改变
     */
    public abstract void onRecordSettingChanged();

    /**
     * 是否允许与会者个人改名。
     *
     * @param allowRenameSelf    是否允许
     * @param oldAllowRenameSelf 旧的值
     */
    public abstract void onAllowRenameSelfChanged(boolean allowRenameSelf, boolean oldAllowRenameSelf);

    /**
     * 显示头像改变回调
     */
    public abstract void onShowAvatarChanged();


    /**
     * 问答设置改变
     *
     * @param old_setting 旧的问答设置
     * @param new_setting 新的问答设置
     */
    public abstract void onQaSettingChanged(MeetingQASetting old_setting, MeetingQASetting new_setting);


    /**
     * 会场名称设置变更通知
     *
     */
    public abstract void onSiteNameSettingChanged(int conferenceId, SiteNameSettingEntity old, SiteNameSettingEntity newSetting);


    /**
     * 同声传译结束通知
     *
     */
    public abstract void onNotifyInterpretationFinish(int conferenceId);


    /**
     * 观众模式设置变更通知
     *
     */
    public abstract void onAudienceSettingChanged(int conferenceId, AudienceSettingEntity old, AudienceSettingEntity newSetting);


    /**
     * 同声传译开始通知
     *
     */
    public abstract void onNotifyInterpretationStart(int conferenceId);

    /**
     * 水印设置变更通知
     *
     */
    public abstract void onWatermarkSettingChanged(int conferenceId, WatermarkSettingEntity old, WatermarkSettingEntity newSetting);

    /**
     * 共享端变更通知
     *
     * @param conferenceId
     * @param isShareDesignated
     * @param oldIsShareDesignated
     */
    public abstract void onShareDesignatedOnChanged(int conferenceId, boolean isShareDesignated, boolean oldIsShareDesignated);

    /**
     * 会议安全模式变更
     */
    public abstract void onSafeModeChanged(int conferenceId, int oldMode,int newMode);

    /**
     * 主画面跟随发言时间 变更
     */
    public abstract void onSpeakerSwitchDurationChanged(int conferenceId, int oldTime,int newTime);

    /**
     * ai面部配置变更
     */
    public abstract void onAIFaceSettingChanged(int conferenceId, AIFaceSettingEntity oldSetting, AIFaceSettingEntity newSetting);
}
