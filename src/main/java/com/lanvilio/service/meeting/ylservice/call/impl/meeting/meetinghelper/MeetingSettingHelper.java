/*
 * Caches the settings of one meeting, identified by mCid, and exposes getters and setters over the
 * native MeetingSetting, MeetingControl, Audio and Video APIs. initialize() reads each cached
 * setting once. The observer from getListenerWrapper() re-reads or stores the matching setting
 * when a change event arrives, then forwards the event to the MeetingMessageDispatcher, so cached
 * getters show a new server value only after such an event. Apart from the Q&A helpers, the
 * setters here do not write the cached fields; they send a request and report its outcome through
 * a CallBack. Watermark, ASR, speaker-switch duration and several flags are not cached and are
 * queried on each call.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper;

import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.audio.Audio;
import com.lanvilio.aqua.meeting_control.MeetingControl;
import com.lanvilio.aqua.meeting_setting.AsrSetting;
import com.lanvilio.aqua.meeting_setting.AutoAdmitted;
import com.lanvilio.aqua.meeting_setting.ChatSetting;
import com.lanvilio.aqua.meeting_setting.IvrSetting;
import com.lanvilio.aqua.meeting_setting.LobbySetting;
import com.lanvilio.aqua.meeting_setting.MediaSetting;
import com.lanvilio.aqua.meeting_setting.MeetingSetting;
import com.lanvilio.aqua.meeting_setting.MeetingSettingObserver;
import com.lanvilio.aqua.meeting_setting.QaSetting;
import com.lanvilio.aqua.meeting_setting.RecordSetting;
import com.lanvilio.aqua.meeting_setting.SiteNameSetting;
import com.lanvilio.aqua.talk_common.WatermarkSetting;
import com.lanvilio.aqua.video.AiFaceSetting;
import com.lanvilio.aqua.video.DumpConfig;
import com.lanvilio.aqua.video.DumpDuration;
import com.lanvilio.aqua.video.DumpParams;
import com.lanvilio.aqua.video.Video;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHandlerWrapperWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AIFaceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AsrSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AsrSettingInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudienceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudioStreamTypeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAnnotationPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAudienceViewPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAutoAdmitted;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingIvrSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayout;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingQASetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSharePermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSpeakMode;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MuteModeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SiteNameSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.MeetingSettingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.lanvilio.projection.ProjectionDeviceManager;

/**
 * Reads from the native layer are synchronous Response objects, and a bizCode of 900200 is treated
 * as success. On any other code the cached field keeps its previous value, which is the
 * default-constructed entity until the first successful read.
 */
public class MeetingSettingHelper extends BaseMeetingHelper<MeetingSettingObserver> {

    private static final String TAG = "MeetingHandler";

    /**
     * Cached flags filled by the update methods below. Before the first successful read they stay
     * false.
     */
    private boolean mIsLock;
    private boolean mAllowRenameSelf = false;
    private MeetingMediaSetting mMediaSetting = new MeetingMediaSetting();
    private MeetingChatSetting mChatSetting = new MeetingChatSetting();
    private MeetingQASetting mQASetting = new MeetingQASetting();
    private MeetingIvrSetting mChimeSetting = new MeetingIvrSetting();
    private MeetingRecordSetting mRecordSetting = new MeetingRecordSetting();
    private MeetingLobbySetting mLobbySetting = new MeetingLobbySetting();
    /**
     * Created lazily by getAsrSettingInfo(), which reuses this one object and overwrites its ASR
     * entity on every call.
     */
    private AsrSettingInfo mAsrSettingInfo;
    private boolean mShowAvatar = false;
    /**
     * Stays null until getAIFaceSetting() loads it lazily or an AI face change event stores the
     * new value. initialize() does not load it.
     */
    private AIFaceSettingEntity mAIFaceSettingEntity;
    private SiteNameSettingEntity mSiteNameSetting = new SiteNameSettingEntity();

    public MeetingSettingHelper(MeetingMessageDispatcher meetingMessageDispatcher, String cid, MeetingHandlerWrapperWrapper innerMeetingHandler) {
        super(meetingMessageDispatcher, cid, innerMeetingHandler);
    }

    /**
     * Builds the observer that keeps the cache in step with server-side changes. For cached
     * settings, each handler first refreshes the field and only then notifies the dispatcher, so
     * listeners that query this helper from inside the dispatch already see the new value.
     * Handlers for uncached values, such as audience, watermark, safe mode and interpretation,
     * only forward the event.
     */
    @Override
    protected AbsMeetingObserverWrapper<MeetingSettingObserver> getListenerWrapper() {
        return new MeetingSettingObserverWrapper() {
            @Override
            public void onMediaSettingChanged(MeetingMediaSetting meetingMediaSetting, MeetingMediaSetting mediaSetting) {
                // Re-reads the whole media setting rather than using the event arguments, because
                // the share, audio and video getters all derive from this one object.
                updateMediaSetting();
                mDispatcher.onMediaSettingChanged(mCid, meetingMediaSetting, mediaSetting);
            }

            @Override
            public void onLobbySettingChanged(MeetingLobbySetting oldLobbySetting, MeetingLobbySetting newLobbySetting) {
                updateLobbySetting();
                mDispatcher.onLobbySettingChanged(mCid, oldLobbySetting, newLobbySetting);
            }

            @Override
            public void onIvrSettingChanged() {
                updateIvrSetting();
                mDispatcher.onChimeSettingChanged(mCid);
            }

            @Override
            public void onChatSettingChanged(MeetingChatSetting oldChatSetting, MeetingChatSetting newChatSetting) {
                updateChatSetting();
                mDispatcher.onChatSettingChanged(mCid, oldChatSetting, newChatSetting);
            }

            @Override
            public void onRecordSettingChanged() {
                updateRecordSetting();
                mDispatcher.onRecordSettingChanged(mCid);
            }

            @Override
            public void onLockChanged(boolean newLock, boolean oldLock) {
                updateIsLock();
                mDispatcher.onLockChanged(mCid, newLock, oldLock);
            }

            @Override
            public void onAllowRenameSelfChanged(boolean newAllow, boolean oldAllow) {
                updateAllowRenameSelf();
                mDispatcher.onAllowRenameSelfChanged(mCid, newAllow, oldAllow);
            }

            @Override
            public void onShowAvatarChanged() {
                updateShowAvatar();
                mDispatcher.onUpdateShowAvatar(mCid);
            }

            @Override
            public void onQaSettingChanged(MeetingQASetting oldQaSetting, MeetingQASetting newQaSetting) {
                updateQASetting();
                mDispatcher.onQaSettingChanged(mCid, oldQaSetting, newQaSetting);
            }

            @Override
            public void onSiteNameSettingChanged(int cid, SiteNameSettingEntity oldSiteNameSetting, SiteNameSettingEntity newSiteNameSetting) {
                // The event already carries the new entity, so it is stored directly without
                // another native query.
                mSiteNameSetting = newSiteNameSetting;
                mDispatcher.onSiteNameSettingChanged(mCid, oldSiteNameSetting, newSiteNameSetting);
            }

            @Override
            public void onNotifyInterpretationFinish(int cid) {
                // From here on, the handlers forward the cid argument received with the event
                // rather than mCid.
                mDispatcher.onNotifyInterpretationFinish(cid);
            }

            @Override
            public void onNotifyInterpretationStart(int cid) {
                mDispatcher.onNotifyInterpretationStart(cid);
            }

            @Override
            public void onAudienceSettingChanged(int cid, AudienceSettingEntity oldAudienceSetting, AudienceSettingEntity newAudienceSetting) {
                mDispatcher.onAudienceSettingChanged(cid, oldAudienceSetting, newAudienceSetting);
            }

            @Override
            public void onWatermarkSettingChanged(int cid, WatermarkSettingEntity oldWatermarkSetting, WatermarkSettingEntity newWatermarkSetting) {
                mDispatcher.onWatermarkSettingChanged(cid, oldWatermarkSetting, newWatermarkSetting);
            }

            @Override
            public void onShareDesignatedOnChanged(int cid, boolean newOnValue, boolean oldOnValue) {
                mDispatcher.onShareDesignatedOnChanged(cid, newOnValue, oldOnValue);
            }

            @Override
            public void onSafeModeChanged(int cid, int newSafeMode, int oldSafeMode) {
                mDispatcher.onSafeModeChanged(cid, newSafeMode, oldSafeMode);
            }

            @Override
            public void onSpeakerSwitchDurationChanged(int cid, int newSpeakerSwitchDuration, int oldSpeakerSwitchDuration) {
                mDispatcher.onSpeakerSwitchDurationChanged(cid, newSpeakerSwitchDuration, oldSpeakerSwitchDuration);
            }

            @Override
            public void onAIFaceSettingChanged(int cid, AIFaceSettingEntity oldAIFaceSetting, AIFaceSettingEntity newAIFaceSetting) {
                // Replaces any lazily loaded value, so later getAIFaceSetting() calls return this
                // entity without querying.
                mAIFaceSettingEntity = newAIFaceSetting;
                mDispatcher.onAIFaceSettingChanged(cid, oldAIFaceSetting, newAIFaceSetting);
            }
        };
    }

    @Override
    public void initialize() {
        super.initialize();
        updateMediaSetting();
        updateAllowRenameSelf();
        updateChatSetting();
        updateQASetting();
        updateIsLock();
        updateIvrSetting();
        updateLobbySetting();
        updateShowAvatar();
        updateRecordSetting();
        initSiteNameSetting();
    }

    @Override
    public void uninitialize() {
        super.uninitialize();
    }

    private void updateChatSetting() {
        // Queries the chat setting for this meeting and converts it into the UI entity. A failed
        // query is logged and the previous value is kept.
        Response<ChatSetting> response = MeetingSetting.getChatSetting(mCid);
        if (response.getBizCode() == 900200) {
            mChatSetting = ModelUtil.convert(response.getData());
            logIGet("updateChatSetting", mChatSetting);
        } else {
            logE("updateChatSetting", "bizcode" + response.getBizCode() + ", msg" + response.getMessage());
        }
    }

    private void updateQASetting() {
        Response<QaSetting> response = MeetingSetting.getQaSetting(mCid);
        if (response.getBizCode() == 900200) {
            mQASetting = ModelUtil.convert(response.getData());
            logIGet("updateQASetting", mQASetting);
        } else {
            logE("updateQASetting", "bizcode" + response.getBizCode() + ", msg" + response.getMessage());
        }
    }

    /**
     * Queried on each call and not cached. Returns false when the bizCode is not 900200.
     */
    public boolean isVoteEnable() {
        boolean result = false;
        Response<Boolean> response = MeetingSetting.isVoteEnable(mCid);
        if (response.getBizCode() == 900200) {
            result = response.getData();
            logIGet("isVoteEnable", result);
        } else {
            logE("isVoteEnable", "bizcode" + response.getBizCode() + ", msg" + response.getMessage());
        }
        return result;
    }

    public boolean isInterpretationStarted() {
        boolean result = false;
        Response<Boolean> response = MeetingSetting.isInterpretationStarted(mCid);
        if (response.getBizCode() == 900200) {
            result = response.getData();
            logIGet("isInterpretationStarted", result);
        } else {
            logE("isInterpretationStarted", "bizcode" + response.getBizCode() + ", msg" + response.getMessage());
        }
        return result;
    }

    /**
     * Converts both Integer lists through ModelUtil before the native call. Success passes the
     * native result straight to the caller. Failure is wrapped as a BizCodeModel carrying the
     * bizCode and message. Both outcomes are logged at info level.
     */
    public void setAudioRecvChannel(List<Integer> channels, List<Integer> audioMixers, CallBack<Object, BizCodeModel> callBack) {
        Audio.setAudioRecvChannel(mCid, ModelUtil.convertListInt(channels), ModelUtil.convertListInt(audioMixers), new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLogHelper.logI(TAG, "setAudioRecvChannel", data);
                callBack.onSuccess(data);

            }

            @Override
            public void onFailure(int bizCode, String msg) {
                YLogHelper.logI(TAG, "setAudioRecvChannel", channels + " Result " + bizCode + ", " + msg);
                callBack.onFailure(new BizCodeModel(bizCode, msg));
            }
        });
    }

    public void setAudioSendChannel(int audioMixerId, CallBack<Object, BizCodeModel> callBack) {
        Audio.setAudioSendChannel(mCid, 1, audioMixerId, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLogHelper.logI(TAG, "setAudioSendChannel", data);
                callBack.onSuccess(data);

            }

            @Override
            public void onFailure(int bizCode, String msg) {
                YLogHelper.logI(TAG, "setAudioSendChannel", " Result " + bizCode + ", " + msg);
                callBack.onFailure(new BizCodeModel(bizCode, msg));
            }
        });
    }

    /**
     * The entity type is mapped to the native stream type through
     * ModelUtil.convertAudioStreamType. The result is reported only through the callback; nothing
     * is cached.
     */
    public void setAudioStreamVolume(AudioStreamTypeEntity type, int volume, CallBack<Object, BizCodeModel> callBack) {
        Audio.setAudioStreamVolume(mCid, ModelUtil.convertAudioStreamType(type), volume, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLogHelper.logI(TAG, "setAudioStreamVolume", data);
                callBack.onSuccess(data);
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                YLogHelper.logI(TAG, "setAudioStreamVolume", " Result " + bizCode + ", " + msg);
                callBack.onFailure(new BizCodeModel(bizCode, msg));
            }
        });
    }

    /**
     * Returns 0 when the query fails, so callers cannot tell a failed read from a real volume of
     * 0.
     */
    public int getAudioStreamVolume(AudioStreamTypeEntity type) {
        int volume = 0;
        Response<Integer> response = Audio.getAudioStreamVolume(mCid, ModelUtil.convertAudioStreamType(type));
        if (response.getBizCode() == 900200) {
            volume = response.getData();
            logIGet("getAudioStreamVolume", volume);
        } else {
            logE("getAudioStreamVolume", "bizcode" + response.getBizCode() + ", msg" + response.getMessage());
        }
        return volume;
    }

    /**
     * Starts from an empty list, so a failed query returns an empty list instead of null. On
     * success the list object from the response is returned.
     */
    public ArrayList<Integer> getAudioRecvChannel() {
        ArrayList<Integer> ids = new ArrayList<>();
        Response<ArrayList<Integer>> response = Audio.getAudioRecvChannel(mCid);
        if (response.getBizCode() == 900200) {
            ArrayList<Integer> result = response.getData();
            ids = result;
            logIGet("getAudioRecvChannel", ids);
        } else {
            logE("getAudioRecvChannel", "bizcode" + response.getBizCode() + ", msg" + response.getMessage());
        }
        return ids;
    }

    /**
     * The IVR setting is stored in mChimeSetting and logged under "Chime" names, and
     * getChimeSetting() returns it.
     */
    private void updateIvrSetting() {
        Response<IvrSetting> response = MeetingSetting.getIvrSetting(mCid);
        if (response.getBizCode() == 900200) {
            mChimeSetting = ModelUtil.convert(response.getData());
            logIGet("updateChimeSetting", mChimeSetting);
        } else {
            logE("updateChimeSetting", "bizcode " + response.getBizCode() + ",msg " + response.getMessage());
        }
    }

    private void updateRecordSetting() {
        Response<RecordSetting> response = MeetingSetting.getRecordSetting(mCid);
        if (response.getBizCode() == 900200) {
            mRecordSetting = ModelUtil.convert(response.getData());
            logIGet("updateRecordSetting", mRecordSetting);
        } else {
            logE("updateRecordSetting", "bizcode " + response.getBizCode() + ",msg " + response.getMessage());
        }
    }

    /**
     * A failed lobby query keeps the previous mLobbySetting and writes no log entry.
     */
    private void updateLobbySetting() {
        Response<LobbySetting> response = MeetingSetting.getLobbySetting(mCid);
        if (response.getBizCode() == 900200) {
            mLobbySetting = ModelUtil.convert(response.getData());
            logIGet("updateLobbySetting", mLobbySetting);
        }
    }

    /**
     * Every getter that reads mMediaSetting, including speak mode, mute on join, mute mode, share
     * permission, annotation, signature, designated subjects and unmute video, depends on this
     * refresh.
     */
    private void updateMediaSetting() {
        Response<MediaSetting> response = MeetingSetting.getMediaSetting(mCid);
        if (response.getBizCode() == 900200) {
            mMediaSetting = ModelUtil.convert(response.getData());
            logIGet("updateMediaSetting", mMediaSetting.toString());
        } else {
            logE("updateMediaSetting", "bizcode " + response.getBizCode() + ",msg " + response.getMessage());
        }
    }

    private void updateAllowRenameSelf() {
        Response<Boolean> response = MeetingSetting.isAllowRenameSelf(mCid);
        if (response.getBizCode() == 900200) {
            mAllowRenameSelf = response.getData();
            logIGet("updateAllowRenameSelf", mAllowRenameSelf);
        } else {
            logE("updateAllowRenameSelf", "bizcode " + response.getBizCode() + ",msg " + response.getMessage());
        }
    }

    private void updateShowAvatar() {
        Response<Boolean> response = MeetingSetting.isShowAvatar(mCid);
        if (response.getBizCode() == 900200) {
            mShowAvatar = response.getData();
            logIGet("updateShowAvatar", mShowAvatar);
        } else {
            logE("updateShowAvatar", "bizcode " + response.getBizCode() + ",msg " + response.getMessage());
        }
    }

    private void updateIsLock() {
        Response<Boolean> response = MeetingSetting.isLock(mCid);
        if (response.getBizCode() == 900200) {
            mIsLock = response.getData();
            logIGet("updateIsLock", mIsLock);
        } else {
            logE("updateIsLock", "bizcode " + response.getBizCode() + ",msg " + response.getMessage());
        }
    }

    /**
     * Starts from a fresh default entity and replaces it only when the response reports success,
     * so a failed query still leaves a non-null value and getAIFaceSetting() does not retry it.
     * The response's bizCode and message are logged either way.
     */
    private void initAIFaceSetting() {
        Response<AiFaceSetting> aiFaceSettingResponse = MeetingSetting.getAiFaceSetting(mCid);
        mAIFaceSettingEntity = new AIFaceSettingEntity();
        if (aiFaceSettingResponse.isSuccess()) {
            mAIFaceSettingEntity = ModelUtil.convertAIFaceSettingToUI(aiFaceSettingResponse.getData());
        }
        YLogHelper.logI(TAG, "initAIFaceSetting", mAIFaceSettingEntity + ", bizCode:" + aiFaceSettingResponse.getBizCode() + ", msg:" + aiFaceSettingResponse.getMessage());
    }

    /**
     * Unlike the other update methods, this logs through logIGet whether or not the query
     * succeeded. The bizCode in the log shows which case happened.
     */
    private void initSiteNameSetting() {
        Response<SiteNameSetting> response = MeetingSetting.getSiteNameSetting(mCid);
        int bizcode = response.getBizCode();
        if (bizcode == 900200) {
            mSiteNameSetting = ModelUtil.convertSiteNameEntity(response.getData());
        }
        logIGet("initSiteNameSetting", "bizCode = " + bizcode + ", msg = " + response.getMessage() + ", siteNameSetting = " + mSiteNameSetting);
    }

    /**
     * The four record controls share one pattern: send the control request for mCid and let the
     * base class callback from getControlCallback report the result, with an empty string as the
     * logged parameter.
     */
    public void startRecord(CallBack<Boolean, BizCodeModel> cb) {
        MeetingControl.startRecord(mCid,
                getControlCallback("startRecord", "", cb));
    }

    public void stopRecord(CallBack<Boolean, BizCodeModel> cb) {
        MeetingControl.stopRecord(mCid,
                getControlCallback("stopRecord", "", cb));
    }

    public void resumeRecord(CallBack<Boolean, BizCodeModel> cb) {
        MeetingControl.resumeRecord(mCid,
                getControlCallback("resumeRecord", "", cb));
    }

    public void pauseRecord(CallBack<Boolean, BizCodeModel> cb) {
        MeetingControl.pauseRecord(mCid,
                getControlCallback("pauseRecord", "", cb));
    }

    /**
     * Reads from the cached media setting. The value changes only after onMediaSettingChanged
     * triggers updateMediaSetting().
     */
    public MeetingSpeakMode getSpeakMode() {
        return mMediaSetting.getAudioSetting().getSpeakingMode();
    }

    public void setSpeakMode(MeetingSpeakMode mode, CallBack<Void, BizCodeModel> cb) {
        MeetingSetting.setSpeakingMode(mCid,
                ModelUtil.convert(mode), getSettingCallback("setSpeakMode", mode, cb));
    }

    /**
     * Builds a native LobbySetting from the enable flag and the converted auto-admit value and
     * sends both together. mLobbySetting is not updated here; the lobby change event refreshes it.
     */
    public void setLobby(boolean enable, MeetingAutoAdmitted autoAdmitted, CallBack<Void, BizCodeModel> cb) {
        AutoAdmitted autoAdmitted_new = ModelUtil.convert(autoAdmitted);
        LobbySetting lobbySetting = new LobbySetting ();
        lobbySetting.setAutoAdmitted(autoAdmitted_new);
        lobbySetting.setEnabled(enable);
        YLog.i(mTag, "setLobby enable " + enable + "," + autoAdmitted);
        MeetingSetting.setLobby(mCid, lobbySetting, getSettingCallback("setLobby", autoAdmitted, cb));
    }

    public MeetingLayout getVideoLayout() {
        return MeetingLayout.DEFAULT;
    }

    public void modifyLayout(MeetingLayout layout, CallBack<Void, BizCodeModel> cb) {

    }

    /**
     * Cached value; setMuteOnJoin does not change it until a media setting change event arrives.
     */
    public boolean getMuteOnJoin() {
        return mMediaSetting.getAudioSetting().isMuteOnJoin();
    }

    public void setMuteOnJoin(boolean mute, CallBack<Void, BizCodeModel> cb) {
        MeetingSetting.setMuteOnJoin(mCid, mute, getSettingCallback("setMuteOnJoin", mute, cb));
    }

    public MeetingShareSetting getShareSetting() {
        return mMediaSetting.getShareSetting();
    }

    public MeetingSharePermission getSharePermission() {
        return mMediaSetting.getShareSetting().getSharePermission();
    }

    public void setSharePermission(MeetingSharePermission sharePermission, CallBack<Void, BizCodeModel> cb) {
        MeetingSetting.setSharePermission(mCid,
                ModelUtil.convert(sharePermission), getSettingCallback("setSharePermission", sharePermission, cb));
    }

    public boolean getAllowRenameSelf() {
        return mAllowRenameSelf;
    }

    public void setAllowRenameSelf(boolean allow, CallBack<Void, BizCodeModel> cb) {
        MeetingSetting.setAllowRenameSelf(mCid, allow, getSettingCallback("setAllowRenameSelf", allow, cb));
    }

    public MeetingAnnotationPermission getAnnotationPermission() {
        return mMediaSetting.getShareSetting().getAnnotationPermission();
    }

    public void setAnnotationPermission(MeetingAnnotationPermission annotationPermission, CallBack<Void, BizCodeModel> cb) {
        MeetingSetting.setAnnotationPermission(mCid, ModelUtil.convert(annotationPermission), getSettingCallback("setAnnotationPermission", annotationPermission, cb));
    }

    public boolean getLock() {
        return mIsLock;
    }

    /**
     * Sends the request only. getLock() keeps returning the old mIsLock until onLockChanged
     * re-reads it.
     */
    public void setLock(boolean lock, CallBack<Void, BizCodeModel> cb) {
        MeetingSetting.setLock(mCid, lock, getSettingCallback("setLock", lock, cb));
    }

    public MeetingChatPermission getAudiencePermission() {
        return mChatSetting.getAudiencePermission();
    }

    public MeetingChatPermission getAttendeePermission() {
        return mChatSetting.getAttendeePermission();
    }

    public void setAttendeeChatPermission(MeetingChatPermission permission, CallBack<Void, BizCodeModel> cb) {
        MeetingSetting.setAttendeeChatPermission(mCid,
                ModelUtil.convert(permission),
                getSettingCallback("setAttendeePermission", permission, cb));
    }

    public void setAudienceChatPermission(MeetingChatPermission permission, CallBack<Void, BizCodeModel> cb) {
        MeetingSetting.setAudienceChatPermission(mCid,
                ModelUtil.convert(permission), getSettingCallback("setAudienceChatPermission", permission, cb));
    }

    public boolean getShowAvatar() {
        return mShowAvatar;
    }

    public void setShowAvatar(boolean showAvatar, CallBack<Void, BizCodeModel> cb) {
        MeetingSetting.setShowAvatar(mCid, showAvatar, getSettingCallback("", showAvatar, cb));
    }

    /**
     * Changes the cached Q&A object before sending it, so getters such as isAllowAnonymous() show
     * the new value at once. Because the whole Q&A setting is sent, every other Q&A field comes
     * from the cache as it stands.
     */
    public void setAllowAnonymous(boolean allow, CallBack<Void, BizCodeModel> cb) {
        mQASetting.setAllowAnonymous(allow);
        setQasetting(mQASetting, cb);
    }

    /**
     * Same pattern as setAllowAnonymous: edits the cached mQASetting and then sends the full
     * object.
     */
    public void setViewQuestionType(MeetingAudienceViewPermission audienceViewPermission, CallBack<Void, BizCodeModel> cb) {
        mQASetting.setAudienceViewPermission(audienceViewPermission);
        setQasetting(mQASetting, cb);
    }

    private void setQasetting(MeetingQASetting qaSetting, CallBack<Void, BizCodeModel> cb) {
        MeetingSetting.setQaSetting(mCid, ModelUtil.convert(qaSetting), getSettingCallback("setQaSetting", qaSetting, cb));
    }

    public void setMuteMode(MuteModeEntity muteModeEntity, CallBack<Void, BizCodeModel> cb) {
        MeetingSetting.setMuteMode(mCid, ModelUtil.convert(muteModeEntity), getSettingCallback("setMuteMode", muteModeEntity, cb));
    }

    /**
     * Boolean.TRUE.equals makes the result false both for a failed query and for null data, even
     * though the log line reports success only for bizCode 900200.
     */
    public boolean getOnlyAuthUserCanJoinEnable() {
        Response<Boolean> rsp = MeetingSetting.getOnlyAuthUserCanJoinEnable(mCid);
        if (rsp.getBizCode() == 900200) {
            logIGet("getOnlyAuthUserCanJoinEnable", rsp.getData());
        } else {
            logE("getOnlyAuthUserCanJoinEnable", "bizcode " + rsp.getBizCode() + ",msg " + rsp.getMessage());
        }
        return Boolean.TRUE.equals(rsp.getData());
    }

    public void setOnlyAuthUserCanJoin(boolean enable, CallBack<Void, BizCodeModel> cb) {
        logISet("setOnlyAuthUserCanJoin", enable);
        MeetingSetting.setOnlyAuthUserCanJoin(mCid, enable, getSettingCallback("setOnlyAuthUserCanJoin", enable, cb));
    }

    public MeetingLobbySetting getLobbySetting() {
        return mLobbySetting;
    }

    public MeetingChatSetting getChatSetting() {
        return mChatSetting;
    }

    public MeetingIvrSetting getChimeSetting() {
        return mChimeSetting;
    }

    public MeetingRecordSetting getRecordSetting() {
        return mRecordSetting;
    }

    public MeetingQASetting getQASetting() {
        return mQASetting;
    }

    /**
     * These Q&A getters guard against a null mQASetting. updateQASetting() assigns whatever
     * ModelUtil.convert returns, and if that is null they fall back to false or Invalid.
     */
    public boolean isEnableQA() {
        return mQASetting == null ? false : mQASetting.isEnable();
    }

    public boolean isAllowAnonymous() {
        return mQASetting == null ? false : mQASetting.isAllowAnonymous();
    }

    public MeetingAudienceViewPermission getViewQuestionType() {
        return mQASetting == null ? MeetingAudienceViewPermission.Invalid : mQASetting.getAudienceViewPermission();
    }

    public SiteNameSettingEntity getSiteNameSetting(){
        return mSiteNameSetting;
    }

    public MuteModeEntity getMuteMode() {
        return mMediaSetting.getAudioSetting().getMuteModeEntity();
    }

    /**
     * 获取会议水印设置
     *
     * @return WatermarkSettingEntity
     */
    public WatermarkSettingEntity getWatermarkSetting() {
        // Queried on each call. On any bizCode other than 900200 it returns a new default entity,
        // without logging, instead of null.
        Response<WatermarkSetting> watermarkSettingResponse = MeetingSetting.getWatermarkSetting(mCid);
        int bizcode = watermarkSettingResponse.getBizCode();
        if(bizcode != 900200){
            return new WatermarkSettingEntity();
        }
        WatermarkSettingEntity watermarkSettingEntity = ModelUtil.convertWatermarkSetting(watermarkSettingResponse.getData());
        logIGet("getWatermarkSetting ", " bizCode = " + bizcode + ", msg = " +
                watermarkSettingResponse.getMessage() + ", watermarkSettingEntity = " + watermarkSettingEntity);
        return watermarkSettingEntity;
    }

    /**
     * 是否显示标注备注
     */
    public boolean isEnableSignature() {
        // Reads the cached share setting. setSignatureEnable() changes the server value through
        // setShowAnnotatorName.
        boolean isEnableSignature = mMediaSetting.getShareSetting().isSignatureEnable();
        logIGet("isEnableSignature", "isEnableSignature = " + isEnableSignature);
        return isEnableSignature;
    }

    /**
     * 是否显示标注备注设置
     */
    public void setSignatureEnable(boolean enable, CallBack<Boolean, BizCodeModel> cb) {
        // The callback is built before the request is sent so that the native call can report its
        // result to cb.
        Callback<Void> callback = getSettingCallback("setSignatureEnable", enable, cb);
        MeetingSetting.setShowAnnotatorName(mCid, enable, callback);
    }

    public void setAllowUnMuteSelfVideo(boolean allow, CallBack<Void, BizCodeModel> cb) {
        Callback<Void> callback = getSettingCallback("setAllowUnMuteVideoBySelf", "allow = " + allow, cb);
        YLogHelper.Set.logI(TAG, "setAllowUnMuteSelfVideo", "allow = " + allow);
        MeetingSetting.setAllowUnmuteVideoSelf(mCid, allow, callback);
    }


    public boolean getAllowUnMuteSelfVideo() {
        boolean allow = mMediaSetting.getVideoSetting().isAllowUnMuteSelf();
        YLogHelper.logI(TAG, "getAllowUnMuteSelfVideo: allow = " + allow);
        return allow;
    }

    /**
     * Returns 0 when the query fails or the data is null. The bizCode and message are logged in
     * both cases so a real 0 can be told apart in the log.
     */
    public int getSpeakerSwitchDuration() {
        Response<Integer> response = MeetingSetting.getSpeakerSwitchDuration(mCid);
        int bizCode = response.getBizCode();
        int duration;
        if (response.isSuccess() && response.getData() != null) {
            duration = response.getData();
        } else {
            duration = 0;
        }
        YLogHelper.logI(TAG, "getSpeakerSwitchDuration: duration = " + duration + ", bizCode = " + bizCode + ", msg = " + response.getMessage());
        return duration;
    }

    /**
     * Builds DumpParams for a 30 * 1000 = 30000 duration and a user-id list with one entry per
     * member. The local device's own member is added as 0, and every other member as its video
     * source id; for example, members [self, B with source 7] give ids [0, 7]. The type is set to
     * 1 only while the active projection device is capturing. The dump starts only when the
     * configured dump path is non-empty, but mkdirs runs before that check.
     */
    public void videoDumpYuv(List<MeetingMemberInfo> meetingMemberInfos, MeetingMemberInfo devMemberInfo, int videoSourceId, String dumpYUVPath) {
        DumpParams dump = new DumpParams();
        DumpDuration duration = new DumpDuration();
        duration.setDuration(30 * 1000);
        for (MeetingMemberInfo info : meetingMemberInfos) {
            if (info.getUserId() == devMemberInfo.getUserId()) {
                // Matching is by user id against devMemberInfo, so the device's own entry is the
                // one written as 0 instead of its video source id.
                dump.getUserIds().add(0);
            } else {
                dump.getUserIds().add(info.getVideoSourceId());
            }
        }
        String projectionDeviceId = ProjectionDeviceManager.getInstance().getActiveProjectionDeviceId();
        if (!TextUtils.isEmpty(projectionDeviceId) && ProjectionDeviceManager.getInstance().isProjectionCapturing(projectionDeviceId)) {
            dump.setType(1);
        }
        dump.setDuration(duration);
        dump.setDumpYuv(true);
        dump.setPath(SettingsManager.getInstance().getVideoDumpPath() + "/dumpYuv/" + dumpYUVPath);
        FileUtils.mkdirs(dump.getPath());
        if (!TextUtils.isEmpty(SettingsManager.getInstance().getVideoDumpPath())) {
            logIGet("dumpConfig", dump.toString());
            // The null callback means the outcome of the dump start is not reported back to this
            // helper.
            Video.startDump(videoSourceId, dump, null);
        }
    }

    /**
     * With no dump path configured, a disabled DumpConfig with an empty path is sent. Otherwise
     * the per-user directory under "/dumpMeeting/" is created, and dumping follows the
     * SettingsManager enable flag.
     */
    public void joinMeetingDump(String userName) {
        String path = SettingsManager.getInstance().getVideoDumpPath() + "/dumpMeeting/" + userName;
        if (TextUtils.isEmpty(SettingsManager.getInstance().getVideoDumpPath())) {
            DumpConfig dumpConfig = new DumpConfig(false, "");
            logIGet("dumpConfig", dumpConfig.toString());
            Video.setDumpConfig(dumpConfig, null);
        } else {
            FileUtils.mkdirs(path);
            DumpConfig dumpConfig = new DumpConfig(SettingsManager.getInstance().getVideoDumpEnable(), path);
            logIGet("dumpConfig", dumpConfig.toString());
            Video.setDumpConfig(dumpConfig, null);
        }
    }

    /**
     * Deletes both dump trees. The YUV delete is done first and stored in b, so the meeting-dump
     * delete still runs even when the first one succeeds. The result is true if either delete
     * reports true.
     */
    public boolean deleteVideoDumpFile() {
        String path = SettingsManager.getInstance().getVideoDumpPath() + "/dumpMeeting";
        String yuvPath = SettingsManager.getInstance().getVideoDumpPath() + "/dumpYuv";
        boolean b = FileUtils.delete(new File(yuvPath));
        return FileUtils.delete(new File(path)) || b;
    }

    public List<String> getDesignatedSubjectIds() {
        return mMediaSetting.getShareSetting().getDesignatedSubjectIds();
    }

    public boolean getEnableChat() {
        return mChatSetting.isEnabled();
    }

    /**
     * Queried on each call. Returns false on failure or null data, and logs the response under the
     * name updateOnlyAuthUserCanJoinLock.
     */
    public boolean getOnlyAuthUserCanJoinLock() {
        boolean result = false;
        Response<Boolean> response = MeetingSetting.getOnlyAuthUserCanJoinLock(mCid);
        if (response.isSuccess() && response.getData() != null) {
            result = response.getData();
            YLog.i(TAG, "updateOnlyAuthUserCanJoinLock result=" + result);
        } else {
            YLog.i(TAG, "updateOnlyAuthUserCanJoinLock bizCode=" + response.getBizCode() + ",msg=" + response.getMessage());
        }
        return result;
    }

    /**
     * Converts the UI entity to the native setting and reports the result through
     * mInnerMeetingHandler.executeCallback. Success is reported with bizCode 900200, and failure
     * with a BizCodeModel built from the native bizCode and message. mAIFaceSettingEntity is not
     * touched here; it changes when onAIFaceSettingChanged delivers the new value.
     */
    public void setAIFaceSetting(AIFaceSettingEntity aiFaceSettingEntity, CallBack<Void, BizCodeModel> callback) {
        YLogHelper.logI(TAG, "setAIFaceSetting-start", aiFaceSettingEntity);
        AiFaceSetting aiFaceSetting = ModelUtil.convertAIFaceSettingToNative(aiFaceSettingEntity);
        MeetingSetting.setAiFaceSetting(mCid, aiFaceSetting, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mInnerMeetingHandler.executeCallback(900200, "onSuccess", "setAIFaceSetting-success", "", callback);
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                BizCodeModel bizCodeModel = BizCodeModel.create(bizCode, msg);
                mInnerMeetingHandler.executeCallback(bizCode, msg, "setAIFaceSetting-failure",
                        bizCodeModel, callback);
            }
        });
    }

    /**
     * Lazy load: the first call queries through initAIFaceSetting(). After that the cached entity
     * is returned, and only change events update it.
     */
    public AIFaceSettingEntity getAIFaceSetting() {
        if (mAIFaceSettingEntity == null) {
            initAIFaceSetting();
        }
        return mAIFaceSettingEntity;
    }

    /**
     * Fresh query on each call. A failed query or null data gives a default AsrSettingEntity
     * instead of null.
     */
    public AsrSettingEntity getAsrSettingEntity() {
        AsrSettingEntity asrSettingEntity;
        Response<AsrSetting> response = MeetingSetting.getAsrSetting(mCid);
        if (response.isSuccess() && response.getData() != null) {
            asrSettingEntity = ModelUtil.convertAsrSetting(response.getData());
            YLog.i(TAG, asrSettingEntity.toString());
        } else {
            asrSettingEntity = new AsrSettingEntity();
            YLog.i(TAG, "getAsrSettingEntity bizCode=" + response.getBizCode() + ",msg=" + response.getMessage());
        }
        return asrSettingEntity;
    }

    /**
     * Reuses one AsrSettingInfo across calls and replaces its meeting ASR entity on every call.
     * When the query fails, that entity is set to null, so callers of the returned info must
     * handle a null ASR setting.
     */
    public AsrSettingInfo getAsrSettingInfo() {
        if (mAsrSettingInfo == null) {
            mAsrSettingInfo = new AsrSettingInfo();
        }
        AsrSettingEntity asrSettingEntity = null;
        Response<AsrSetting> response = MeetingSetting.getAsrSetting(mCid);
        if (response.getBizCode() == 900200 && response.getData() != null) {
            asrSettingEntity = ModelUtil.convertAsrSetting(response.getData());
            logIGet("getAsrSetting", mAsrSettingInfo);
        } else {
            logE("getAsrSetting", "bizCode " + response.getBizCode() + ",msg " + response.getMessage());
        }

        mAsrSettingInfo.setMeetingAsrSetting(asrSettingEntity);

        return mAsrSettingInfo;
    }

    private static int convertAsrDeduct(int deduct) {
        int toDeduct = 0;
        switch (deduct) {
            case 1:
                toDeduct = 1;
                break;
            case 2:
                toDeduct = 0;
                break;
        }
        return toDeduct;
    }

}
