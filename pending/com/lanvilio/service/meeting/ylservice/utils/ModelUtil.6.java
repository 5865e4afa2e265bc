package com.lanvilio.service.meeting.ylservice.utils;

import android.text.TextUtils;
import android.util.Pair;
import com.lanvilio.aqua.media_common.UserSignalData;
import com.lanvilio.aqua.meeting.MediaServerType;
import com.lanvilio.aqua.meeting_profile.VideoCodecSpec;
import com.lanvilio.aqua.meeting_record.RecordInfo;
import com.lanvilio.aqua.meeting_self.TranslationLanguage;
import com.lanvilio.aqua.meeting_setting.AudienceSetting;
import com.lanvilio.aqua.meeting_setting.SiteNameSetting;
import com.lanvilio.aqua.meeting_subtitle.MeetingSubtitle;
import com.lanvilio.aqua.meeting_subtitle.SubtitleInfo;
import com.lanvilio.aqua.meeting_subtitle.TranslationTime;
import com.lanvilio.aqua.meeting_users.InterpreterInfo;
import com.lanvilio.aqua.meeting_users.ParticipantCount;
import com.lanvilio.aqua.meeting_users.RollcallUserInfo;
import com.lanvilio.aqua.meeting_users.UserSimpleInfo;
import com.lanvilio.aqua.share.DeviceConfigEx;
import com.lanvilio.aqua.share.SubStreamInfo;
import com.lanvilio.aqua.system_device.WifiInfo;
import com.lanvilio.aqua.talk_common.WatermarkSetting;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudienceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudioStreamTypeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.CameraShareResolution;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.DeviceLevelEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.InterpreterInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaServerChannelStatusEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaServerTypeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFeedbackType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaServerType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRollCallUserInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareCoopType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MuteModeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ParticipantCountEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ShareResolution;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SiteNameSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleTimeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.TranslationLanguageEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.UserSignalEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity;
import com.lanvilio.service.meeting.ylservice.model.DeviceConfigModel;
import com.lanvilio.service.meeting.ylservice.model.VideoCodecSpecEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.lanvilio.network.data.WifiInfoEntity;
import org.lanvilio.projection.ProjectionDevice;
import org.lanvilio.projection.ProjectionStreamInfo;
import org.lanvilio.webrtc.Size;

public class ModelUtil {


    /**
     * One entry per input in the same order. A null list throws.
     */
    public static List<MeetingSimpleMemberInfo> convert(List<UserSimpleInfo> list) {
        List<MeetingSimpleMemberInfo> meetingSimpleMemberInfoList = new ArrayList<>();
        for (UserSimpleInfo userSimpleInfo : list) {
            meetingSimpleMemberInfoList.add(convert(userSimpleInfo));
        }
        return meetingSimpleMemberInfoList;
    }

    /**
     * Matches on width only and ignores height. A 1920-wide size maps to PIXEL_2K and a 1080-wide
     * size maps to PIXEL_1080. Any other width, such as 1280, gives INVALID.
     */
    public static CameraShareResolution convertShare(Size size) {
        int width = size.width;
        switch (width) {
            case 720:
                return CameraShareResolution.PIXEL_720;
            case 1080:
                return CameraShareResolution.PIXEL_1080;
            case 1920:
                return CameraShareResolution.PIXEL_2K;
            case 3840:
                return CameraShareResolution.PIXEL_4K;
        }
        return CameraShareResolution.INVALID;
    }


    /**
     * A null input gives an entity with no status or codes set. Otherwise the main recording
     * result goes to the biz code model and the backup recording result goes to the multi biz code
     * model.
     */
    public static RecordInfoEntity convert(RecordInfo recordInfo) {
        RecordInfoEntity recordInfoEntity = new RecordInfoEntity();
        if (recordInfo == null) {
            return recordInfoEntity;
        }
        BizCodeModel mainRecordBizCodeModel = new BizCodeModel();
        mainRecordBizCodeModel.setBizCode(recordInfo.getResultInfo().getBizCode());
        mainRecordBizCodeModel.setMsg(recordInfo.getResultInfo().getMessage());
        recordInfoEntity.setBizCodeModel(mainRecordBizCodeModel);
        recordInfoEntity.setMeetingRecordStatus(ModelUtil.convertRecordStatus(recordInfo.getState()));

        BizCodeModel sharingRecordBizCodeModel = new BizCodeModel();
        sharingRecordBizCodeModel.setBizCode(recordInfo.getBackupRecordInfo().getResultInfo().getBizCode());
        sharingRecordBizCodeModel.setMsg(recordInfo.getBackupRecordInfo().getResultInfo().getMessage());
        recordInfoEntity.setMultiBizCodeModel(sharingRecordBizCodeModel);
        return recordInfoEntity;
    }

    /**
     * Recording states 0 to 6 map in order from STOP to RECONNECTING. Any other value gives
     * INVALID.
     */
    public static MeetingRecordStatus convertRecordStatus(int state) {
        switch (state) {
            case 0:
                return MeetingRecordStatus.STOP;
            case 1:
                return MeetingRecordStatus.STARTING;
            case 2:
                return MeetingRecordStatus.START;
            case 3:
                return MeetingRecordStatus.PAUSING;
            case 4:
                return MeetingRecordStatus.PAUSE;
            case 5:
                return MeetingRecordStatus.STOPPING;
            case 6:
                return MeetingRecordStatus.RECONNECTING;
        }
        return MeetingRecordStatus.INVALID;
    }

    /**
     * A null setting gives a default entity. Position is built from both the horizontal and the
     * vertical value.
     */
    public static SiteNameSettingEntity convertSiteNameEntity(SiteNameSetting siteNameSetting) {
        SiteNameSettingEntity entity = new SiteNameSettingEntity();
        if (siteNameSetting != null) {
            entity.setSiteNameEnable(siteNameSetting.getSiteNameOn());
            entity.setCustomSizeNameEnable(siteNameSetting.getCustomStyleOn());
            entity.setTextSize(siteNameSetting.getFontSize());
            entity.setTextColor(ModelUtil.convertSiteNameTextColor(siteNameSetting.getFontColor()));
            entity.setBackgroundColor(ModelUtil.convertSiteNameBackground(siteNameSetting.getBackgroundColor()));
            entity.setSiteNamePosition(ModelUtil.convertSiteNamePosition(siteNameSetting.getHorizontalPosition(),
                    siteNameSetting.getVerticalPosition()));
        }
        return entity;
    }

    /**
     * Mix annotate through interactive whiteboard send 1 to 4. Any other type sends 0.
     */
    public static int convertMeetingShareCoopType(MeetingShareCoopType type) {
        int status = 0;
        switch (type) {
            case MIX_ANNOTATE:
                status = 1;
                break;
            case SEPARATE_ANNOTATE:
                status = 2;
                break;
            case INTERACT_SHARE:
                status = 3;
                break;
            case INTERACT_WHITE_BOARD:
                status = 4;
                break;
        }
        return status;
    }

    /**
     * Sends codes 1 to 4 for 720, 1080, 2K and 4K, and 0 for anything else. As with every enum
     * switch here, a null argument throws NullPointerException.
     */
    public static int convertShareResolution(ShareResolution shareResolution) {
        switch (shareResolution) {
            case PIXEL_720:
                return 1;
            case PIXEL_1080:
                return 2;
            case PIXEL_2K:
                return 3;
            case PIXEL_4K:
                return 4;
        }
        return 0;
    }

    /**
     * Code 1 means UNKNOWN here, not INVALID. Only codes outside 1 to 3 give INVALID. This is the
     * same code table as the int overload below.
     */
    public static MeetingMediaServerType convertMediaServerType(MediaServerType.Data data) {
        switch (data.getData()) {
            case 1:
                return MeetingMediaServerType.UNKNOWN;
            case 2:
                return MeetingMediaServerType.CLOUD;
            case 3:
                return MeetingMediaServerType.INNER;
        }
        return MeetingMediaServerType.INVALID;
    }


    /**
     * Uses the 0-to-3 tables for font size and transparency. Unlike convertWatermarkSetting, it
     * reads the argument directly, so the argument must not be null.
     */
    public static WatermarkSettingEntity convert(WatermarkSetting watermarkSetting) {
        WatermarkSettingEntity entity = new WatermarkSettingEntity();
        entity.setEnabled(watermarkSetting.getEnabled());
        entity.setFontSize(ModelUtil.convertFontSize(watermarkSetting.getFontSize()));
        entity.setForceLock(watermarkSetting.getForceLock());
        entity.setTransparency(ModelUtil.convertTransparency(watermarkSetting.getTransparency()));
        return entity;
    }

    /**
     * A null setting gives a default entity. Codes 1 to 3 map to Light, Medium and Dark or to
     * Small, Medium and Big. Any other code gives Invalid.
     */
    public static WatermarkSettingEntity convertWatermarkSetting(WatermarkSetting watermarkSetting) {
        WatermarkSettingEntity dest = new WatermarkSettingEntity();
        if (watermarkSetting != null) {
            dest.setEnabled(watermarkSetting.getEnabled());
            dest.setForceLock(watermarkSetting.getForceLock());
            dest.setTransparency(ModelUtil.convertWatermarkTransparency(watermarkSetting.getTransparency()));
            dest.setFontSize(ModelUtil.convertWatermarkFontSize(watermarkSetting.getFontSize()));
        }
        return dest;
    }

    public static WatermarkSettingEntity.Transparency convertWatermarkTransparency(int transparency) {
        switch (transparency) {
            case 1:
                return WatermarkSettingEntity.Transparency.Light;
            case 2:
                return WatermarkSettingEntity.Transparency.Medium;
            case 3:
                return WatermarkSettingEntity.Transparency.Dark;
        }
        return WatermarkSettingEntity.Transparency.Invalid;
    }


    public static WatermarkSettingEntity.FontSize convertWatermarkFontSize(int fontSize) {
        switch (fontSize) {
            case 1:
                return WatermarkSettingEntity.FontSize.Small;
            case 2:
                return WatermarkSettingEntity.FontSize.Medium;
            case 3:
                return WatermarkSettingEntity.FontSize.Big;
        }
        return WatermarkSettingEntity.FontSize.Invalid;
    }

    public static MeetingRollCallUserInfoEntity covert(RollcallUserInfo userInfo) {
        MeetingRollCallUserInfoEntity entity = new MeetingRollCallUserInfoEntity();
        entity.setUserId(userInfo.getUserId());
        entity.setNextUserId(userInfo.getNextUserId());
        entity.setRollCallType(ModelUtil.convertRollCallType(userInfo.getRollcallType()));
        return entity;
    }

    /**
     * Empty or null camera ids and device names become "", so null never reaches DeviceConfigEx.
     * The resolution is copied as it is, and the list itself must not be null.
     */
    public static ArrayList<DeviceConfigEx> convertDevice(List<ProjectionDevice> projectionDevices) {
        ArrayList<DeviceConfigEx> arrayList = new ArrayList<>();
        for (ProjectionDevice item : projectionDevices) {
            DeviceConfigEx config = new DeviceConfigEx();
            config.setResolution(item.getResolution());
            config.setCameraId(TextUtils.isEmpty(item.cameraId) ? "" : item.cameraId);
            config.setDeviceName(TextUtils.isEmpty(item.deviceName) ? "" : item.deviceName);
            arrayList.add(config);
        }
        return arrayList;
    }

    /**
     * Same table as the MediaServerType.Data overload: 1 Unknown, 2 Cloud, 3 Inner, anything else
     * Invalid.
     */
    public static MediaServerTypeEntity convertMediaServerType(int serverType) {
        switch (serverType) {
            case 1:
                return MediaServerTypeEntity.Unknown;
            case 2:
                return MediaServerTypeEntity.Cloud;
            case 3:
                return MediaServerTypeEntity.Inner;
        }
        return MediaServerTypeEntity.Invalid;
    }

    /**
     * Empty or null password and network name are sent as "".
     */
    public static WifiInfo convert(WifiInfoEntity wifiInfoEntity) {
        WifiInfo info = new WifiInfo();
        info.setPassword(TextUtils.isEmpty(wifiInfoEntity.getPassword()) ? "" : wifiInfoEntity.getPassword());
        info.setNetName(TextUtils.isEmpty(wifiInfoEntity.getNetName()) ? "" : wifiInfoEntity.getNetName());
        return info;
    }

    /**
     * A null count gives (0, 0). The first value is the host and attendee count, the second the
     * audience count.
     */
    public static Pair<Integer, Integer> convert(ParticipantCount participantCount) {
        if (participantCount == null) {
            return new Pair<>(0, 0);
        } else {
            return new Pair<>(participantCount.getHostAttendeeCount(), participantCount.getAudienceCount());
        }
    }

    /**
     * Unlike the Pair overload, a null count is not handled here.
     */
    public static ParticipantCountEntity convertParticipant(ParticipantCount participantCount) {
        ParticipantCountEntity results = new ParticipantCountEntity();
        results.setAudienceCount(participantCount.getAudienceCount());
        results.setHostAttendeeCount(participantCount.getHostAttendeeCount());
        return results;
    }

    public static VideoCodecSpecEntity convert(VideoCodecSpec videoCodecSpec) {
        VideoCodecSpecEntity entity = new VideoCodecSpecEntity();
        entity.setFps(videoCodecSpec.getFps());
        entity.setHeight(videoCodecSpec.getHeight());
        entity.setWidth(videoCodecSpec.getWidth());
        return entity;
    }

    public static ProjectionStreamInfo convert(SubStreamInfo info) {
        ProjectionStreamInfo streamInfo = new ProjectionStreamInfo();
        streamInfo.projectionDeviceId = info.getCameraId();
        streamInfo.userId = info.getUserId();
        return streamInfo;
    }

    public static DeviceConfigEx convert(DeviceConfigModel deviceConfigModel) {
        DeviceConfigEx deviceConfigEx = new DeviceConfigEx();
        deviceConfigEx.setDeviceName(deviceConfigModel.getDeviceName());
        deviceConfigEx.setResolution(deviceConfigModel.getResolution());
        deviceConfigEx.setEnableAnnotationEcho(deviceConfigModel.isEnableAnnotationEcho());
        deviceConfigEx.setEnableTouchControl(deviceConfigModel.isEnableTouchControl());
        deviceConfigEx.setCameraId(deviceConfigModel.getCameraId());
        deviceConfigEx.setSessionId(deviceConfigModel.getSessionId());
        deviceConfigEx.setTimeStamp(deviceConfigModel.getTimeStamp());
        return deviceConfigEx;
    }

    /**
     * Case 0 is listed, but it gives the same result as the default branch. Only 1 to 3 map to a
     * real size.
     */
    public static WatermarkSettingEntity.FontSize convertFontSize(int fontSize) {
        switch (fontSize) {
            case 0:
                return WatermarkSettingEntity.FontSize.Invalid;
            case 1:
                return WatermarkSettingEntity.FontSize.Small;
            case 2:
                return WatermarkSettingEntity.FontSize.Medium;
            case 3:
                return WatermarkSettingEntity.FontSize.Big;
        }
        return WatermarkSettingEntity.FontSize.Invalid;
    }

    /**
     * Like convertFontSize, only 1 to 3 give a real level. 0 and unknown codes give Invalid.
     */
    public static WatermarkSettingEntity.Transparency convertTransparency(int transparency) {
        switch (transparency) {
            case 0:
                return WatermarkSettingEntity.Transparency.Invalid;
            case 1:
                return WatermarkSettingEntity.Transparency.Light;
            case 2:
                return WatermarkSettingEntity.Transparency.Medium;
            case 3:
                return WatermarkSettingEntity.Transparency.Dark;
        }
        return WatermarkSettingEntity.Transparency.Invalid;
    }

    public static AudienceSettingEntity convert(AudienceSetting audienceSetting) {
        AudienceSettingEntity audienceSettingEntity = new AudienceSettingEntity();
        audienceSettingEntity.setAllowRenameSelf(audienceSetting.getAllowRenameSelf());
        audienceSettingEntity.setAllowViewPanelist(audienceSetting.getAllowViewPanelist());
        audienceSettingEntity.setAllowViewParticipantCount(audienceSetting.getAllowViewParticipantCount());
        return audienceSettingEntity;
    }

    /**
     * Goes from the entity to the meeting_self TranslationLanguage. The converter below reads the
     * meeting_users type of the same name.
     */
    public static TranslationLanguage convert(TranslationLanguageEntity translationLanguageEntity) {
        TranslationLanguage language = new TranslationLanguage();
        language.setId(translationLanguageEntity.getId());
        language.setName(translationLanguageEntity.getName());
        return language;
    }

    /**
     * Share sends 1 and Sub sends 2. Other stream types send 0.
     */
    public static int convertAudioStreamType(AudioStreamTypeEntity streamType) {
        int type = 0;
        switch (streamType) {
            case Share:
                type = 1;
                break;
            case Sub:
                type = 2;
                break;
        }
        return type;
    }

    /**
     * Each TranslationTime gives at most two markers, start before end. Zero means that bound is
     * absent. For example, start 1000 and end 0 give one start marker at 1000. A null list gives
     * an empty result.
     */
    public static List<SubtitleTimeEntity> convertSubtitleTimeEntityList(int meetingId, ArrayList<TranslationTime> times) {
        List<SubtitleTimeEntity> result = new ArrayList<>();
        if (times == null) {
            return result;
        }
        for (int j = 0; j < times.size(); j++) {
            TranslationTime time = times.get(j);
            if (time.getStart() != 0) {
                SubtitleTimeEntity entity = new SubtitleTimeEntity();
                entity.setTime(time.getStart());
                entity.setIsStart(true);
                result.add(entity);
            }
            if (time.getEnd() != 0) {
                SubtitleTimeEntity entity = new SubtitleTimeEntity();
                entity.setTime(time.getEnd());
                entity.setIsStart(false);
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * Converts subtitle sentences in their input order. In original-language mode it also fills in
     * missing translations from the translation history with one batch lookup. A null list gives
     * an empty result.
     */
    public static List<SubtitleEntity> convertSubtitleEntityList(int meetingId, ArrayList<SubtitleInfo> subtitleInfos, boolean translation) {
        List<SubtitleEntity> result = new ArrayList<>();
        if (subtitleInfos == null) {
            return result;
        }
        // Keyed by sentence id, and the LinkedHashMap keeps first-seen order for the ids passed to
        // the lookup. If a sentence id repeats, only the last entity with that id is kept here and
        // can get a translation.
        Map<Integer, SubtitleEntity> untranslatedMap = new LinkedHashMap<>();
        for (int i = 0; i < subtitleInfos.size(); i++) {
            SubtitleEntity entity = convert(meetingId, subtitleInfos.get(i), translation);
            // Only original-language lists look up translations. Entities stay in the result as
            // well as the map, so filling a map entry later changes the returned list too.
            if (!translation && TextUtils.isEmpty(entity.getTranslateContent())) {
                untranslatedMap.put(entity.getSentenceId(), entity);
            }
            result.add(entity);
        }

        // fill in missing translations from the translation history
        if (!untranslatedMap.isEmpty()) {
            // Asks for all collected ids in one call rather than one call per sentence.
            ArrayList<SubtitleInfo> arrayList = (ArrayList<SubtitleInfo>) MeetingSubtitle.getSubtitleTranslationHistoryById2(meetingId,
                    new ArrayList<>(untranslatedMap.keySet())).getData();
            if (arrayList != null) {
                for (SubtitleInfo subtitleInfo : arrayList) {
                    // The history may return ids that were not asked for. Those are skipped.
                    SubtitleEntity subtitleEntity = untranslatedMap.get(subtitleInfo.getSentenceId());
                    if (subtitleEntity != null) {
                        // A translation that is blank after trimming leaves the entity's current
                        // translation as it is.
                        String content = subtitleInfo.getContent().trim();
                        if (!TextUtils.isEmpty(content)) {
                            subtitleEntity.setTranslateContent(content);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Builds one subtitle entity. A null info gives an empty entity. Otherwise an active meeting
     * is needed, because the sender's member info is read from it.
     */
    public static SubtitleEntity convert(int meetingId, SubtitleInfo subtitleInfo, boolean translation) {
        SubtitleEntity entity = new SubtitleEntity();
        if (subtitleInfo == null) {
            return entity;
        }
        int userId = subtitleInfo.getSender().getUserId();
        MeetingMemberInfo info = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getMeetingMemberInfoById(userId);

        // The entity id and the sentence id both take the sentence id, so entities for the same
        // sentence share an id.
        entity.setId(subtitleInfo.getSentenceId());
        entity.setSentenceId(subtitleInfo.getSentenceId());
        entity.setSentenceMsgId(subtitleInfo.getSentenceMsgId());
        // The member may not be found. Then the subject id is not set and the member info is
        // stored as null.
        if (info != null) {
            entity.setSubjectId(info.getSubjectId());
        }
        entity.setMemberInfo(info);
        entity.setDisplayName(subtitleInfo.getSender().getDisplayName());
        entity.setTime(subtitleInfo.getTimestamp());
        // Content is trimmed first. In translation mode, blank text leaves the translation unset.
        // In original mode the trimmed text is stored even if it is empty.
        String content = subtitleInfo.getContent().trim();
        if (translation) {
            if (!TextUtils.isEmpty(content)) {
                entity.setTranslateContent(content);
            }
        } else {
            entity.setContent(content);
        }
        return entity;
    }


    /**
     * A null or empty list gives an empty list. covertTranslationLanguageList does the same
     * mapping but needs a non-null list.
     */
    public static List<TranslationLanguageEntity> convertTranslationLanguage(ArrayList<com.lanvilio.aqua.meeting_users.TranslationLanguage> languages) {
        List<TranslationLanguageEntity> entities = new ArrayList<>();
        if (languages == null || languages.size() <= 0) {
            return entities;
        }
        for (com.lanvilio.aqua.meeting_users.TranslationLanguage language : languages) {
            entities.add(convert(language));
        }
        return entities;
    }

    public static TranslationLanguageEntity convert(com.lanvilio.aqua.meeting_users.TranslationLanguage language) {
        TranslationLanguageEntity entity = new TranslationLanguageEntity();
        entity.setId(language.getId());
        entity.setName(language.getName());
        return entity;
    }

    public static InterpreterInfoEntity convert(InterpreterInfo interpreterInfo) {
        InterpreterInfoEntity interpreterInfoEntity = new InterpreterInfoEntity();
        interpreterInfoEntity.setActiveLanguage(convert(interpreterInfo.getActiveLanguage()));
        interpreterInfoEntity.setDisplayName(interpreterInfoEntity.getDisplayName());
        interpreterInfoEntity.setFirstLanguage(convert(interpreterInfo.getFirstLanguage()));
        interpreterInfoEntity.setInMeeting(interpreterInfoEntity.isInMeeting());
        interpreterInfoEntity.setSecondLanguage(convert(interpreterInfo.getSecondLanguage()));
        interpreterInfoEntity.setSubjectId(interpreterInfoEntity.getSubjectId());
        interpreterInfoEntity.setUserId(interpreterInfoEntity.getUserId());
        return interpreterInfoEntity;
    }

    /**
     * The codes do not follow the enum's order. For example, CANCEL sends 1, ASKHELP 2 and
     * LEAVETEMP 5. Types not listed send 0.
     */
    public static int convert(MeetingFeedbackType type) {
        int status = 0;
        switch (type) {
            case LEAVETEMP:
                status = 5;
                break;
            case ASKHELP:
                status = 2;
                break;
            case FASTER:
                status = 6;
                break;
            case SLOWER:
                status = 7;
                break;
            case AGREE:
                status = 3;
                break;
            case REFUSE:
                status = 4;
                break;
            case CANCEL:
                status = 1;
                break;
        }

        return status;
    }

    public static TranslationLanguageEntity covertTranslationLanguage(TranslationLanguage translationLanguage) {
        TranslationLanguageEntity entity = new TranslationLanguageEntity();
        entity.setId(translationLanguage.getId());
        entity.setName(translationLanguage.getName());
        return entity;
    }

    public static ArrayList<TranslationLanguageEntity> covertTranslationLanguageList(ArrayList<com.lanvilio.aqua.meeting_users.TranslationLanguage> translationLanguages) {
        ArrayList<TranslationLanguageEntity> entities = new ArrayList<>();
        for (int i = 0; i < translationLanguages.size(); i++) {
            entities.add(ModelUtil.convert(translationLanguages.get(i)));
        }
        return entities;
    }

    /**
     * Close sends 1, Opened 2 and AutoMuteOverSixUsers 3, and anything else sends 0. The last case
     * has no break, so a case added after it needs one before it.
     */
    public static int convert(MuteModeEntity muteMode) {
        int mode = 0;
        switch (muteMode) {
            case Opened:
                mode = 2;
                break;
            case Close:
                mode = 1;
                break;
            case AutoMuteOverSixUsers:
                mode = 3;
        }

        return mode;
    }

    /**
     * Codes 1 to 3 are the reconnect states. 0 and any other value give Invalid.
     */
    public static MediaServerChannelStatusEntity convertMediaServerChannelStatus(int mediaServerChannelStatus) {
        switch (mediaServerChannelStatus) {
            case 1:
                return MediaServerChannelStatusEntity.ReconnectTrying;
            case 2:
                return MediaServerChannelStatusEntity.ReconnectSucceed;
            case 3:
                return MediaServerChannelStatusEntity.ReconnectFailed;
        }
        return MediaServerChannelStatusEntity.Invalid;
    }

    /**
     * Here 0 is a real level, VeryLow, unlike the other code tables where 0 means invalid. Only
     * values outside 0 to 3 give Invalid.
     */
    public static DeviceLevelEntity convertDeviceLevel(int deviceLevel) {
        switch (deviceLevel) {
            case 0:
                return DeviceLevelEntity.VeryLow;
            case 1:
                return DeviceLevelEntity.Low;
            case 2:
                return DeviceLevelEntity.Medium;
            case 3:
                return DeviceLevelEntity.High;
        }
        return DeviceLevelEntity.Invalid;
    }

    /**
     * One entry per signal sample in the same order. A null list throws.
     */
    public static List<UserSignalEntity> convertUserSignal(List<UserSignalData> list) {
        List<UserSignalEntity> userSignalEntityList = new ArrayList<>();
        for (UserSignalData data : list) {
            userSignalEntityList.add(convert(data));
        }
        return userSignalEntityList;
    }

    public static UserSignalEntity convert(UserSignalData userSignalData) {
        UserSignalEntity entity = new UserSignalEntity();
        entity.setSignal(userSignalData.getSignalBar());
        entity.setUserId(userSignalData.getUserId());
        return entity;
    }
}
