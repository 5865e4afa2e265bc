package com.lanvilio.service.meeting.ylservice.utils;

import android.text.TextUtils;
import com.lanvilio.aqua.grand_account.GroupInfo;
import com.lanvilio.aqua.grand_account.LoginUserInfo;
import com.lanvilio.aqua.grand_account.PhoneInfo;
import com.lanvilio.aqua.grand_account.SubjectInfo;
import com.lanvilio.aqua.meeting_setting.AutoAdmitted;
import com.lanvilio.aqua.meeting_users.MediaStream;
import com.lanvilio.aqua.meeting_users.MeetingUserInfo;
import com.lanvilio.aqua.meeting_users.UserCapability;
import com.lanvilio.aqua.talk_hub.ChannelStats;
import com.lanvilio.aqua.talk_hub.CodecStats;
import com.lanvilio.aqua.video.SubscribeItem;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.R;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAutoAdmitted;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCreateType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFeedbackType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSpeakMode;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ShareModeEntity;
import com.lanvilio.service.meeting.ylservice.model.CallStatistic;
import com.lanvilio.service.meeting.ylservice.model.VideoSubscribe;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.account.bean.GroupInfoModel;
import com.lanvilio.ylservice.account.bean.PhoneInfoModel;
import com.lanvilio.ylservice.account.bean.SubAccountModel;
import com.lanvilio.ylservice.account.bean.SubjectInfoModel;
import com.lanvilio.ylservice.model.MeetingInviteType;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts SDK and account models into the meeting service's own models.
 */
public class ModelUtil {
    private static final int MEETING_FILE_STATUS_COMPLETE = 4;
    private static final int MEETING_FILE_STATUS_DOWNLOADING = 3;
    private static final int MEETING_FILE_STATUS_FAILED = 5;
    private static final int MEETING_FILE_STATUS_INIT = 0;
    private static final int MEETING_FILE_STATUS_UPLOADING = 2;
    private static final int MEETING_FILE_STATUS_WAITING = 1;
    private static final String TAG = "ModelUtil";

    /**
     * Copies the three admission flags unchanged. autoAdmitted must be non-null.
     */
    public static MeetingAutoAdmitted convert(AutoAdmitted autoAdmitted) {
        MeetingAutoAdmitted result = new MeetingAutoAdmitted();
        result.setColleague(autoAdmitted.getColleague());
        result.setInvitee(autoAdmitted.getInvitee());
        result.setTrunk(autoAdmitted.getTrunk());
        return result;
    }

    /**
     * Codes 1 to 10 map one-to-one in the listed order. 0, negative codes and anything above 10
     * give INVALID.
     */
    public static MeetingInviteType convertMeetingInviteType(int type) {
        switch (type) {
            case 1:
                return MeetingInviteType.ACCOUNT;
            case 2:
                return MeetingInviteType.SUBJECTID;
            case 3:
                return MeetingInviteType.SIP;
            case 4:
                return MeetingInviteType.H323;
            case 5:
                return MeetingInviteType.TENCENT;
            case 6:
                return MeetingInviteType.TEAMS;
            case 7:
                return MeetingInviteType.NUMBER;
            case 8:
                return MeetingInviteType.PHONE;
            case 9:
                return MeetingInviteType.SubjectIdEndpoint;
            case 10:
                return MeetingInviteType.PSTN;
            default:
                return MeetingInviteType.INVALID;
        }
    }


    /**
     * Only 1 and 2 are recognised. Everything else, including 0, becomes INVALID.
     */
    public static MeetingSpeakMode converSpeakingMode(int mode) {
        switch (mode) {
            case 1:
                return MeetingSpeakMode.FREE;
            case 2:
                return MeetingSpeakMode.HAND_UP;
            default:
                return MeetingSpeakMode.INVALID;
        }
    }

    /**
     * This is the inverse of converSpeakingMode for 1 and 2. Unknown ints round-trip to 0: 7
     * becomes INVALID, which converts back to 0. mode must be non-null, because switching on a
     * null enum throws NullPointerException.
     */
    public static int convert(MeetingSpeakMode mode) {
        switch (mode) {
            case FREE:
                return 1;
            case HAND_UP:
                return 2;
            case INVALID:
            default:
                return 0;
        }
    }

    /**
     * Only 1 to 3 are recognised. Everything else, including 0, becomes INVALID.
     */
    public static MeetingCreateType convertCreateType(int createType) {
        switch (createType) {
            case 1:
                return MeetingCreateType.MEET_NOW;
            case 2:
                return MeetingCreateType.SCHEDULED;
            case 3:
                return MeetingCreateType.VMR;
            default:
                return MeetingCreateType.INVALID;
        }
    }

    /**
     * This is the inverse of convertCreateType for 1 to 3. INVALID and any unknown input both
     * become 0. The argument must be non-null.
     */
    public static int convert(MeetingCreateType meetingCreateType) {
        switch (meetingCreateType) {
            case MEET_NOW:
                return 1;
            case SCHEDULED:
                return 2;
            case VMR:
                return 3;
            case INVALID:
            default:
                return 0;
        }
    }

    /**
     * Unknown roles, including 0, become INVALID.
     */
    public static MeetingMemberRole convertUserRole(int userRole) {
        switch (userRole) {
            case 1:
                return MeetingMemberRole.HOST;
            case 2:
                return MeetingMemberRole.CO_HOST;
            case 3:
                return MeetingMemberRole.ATTENDEE;
            case 4:
                return MeetingMemberRole.AUDIENCE;
            default:
                return MeetingMemberRole.INVALID;
        }
    }

    /**
     * This is the inverse of convertUserRole for 1 to 4. INVALID becomes 0, so a role of 9
     * round-trips to 0. The argument must be non-null.
     */
    public static int convert(MeetingMemberRole role) {
        switch (role) {
            case HOST:
                return 1;
            case CO_HOST:
                return 2;
            case ATTENDEE:
                return 3;
            case AUDIENCE:
                return 4;
            case INVALID:
            default:
                return 0;
        }
    }

    /**
     * A null list yields an empty list, never null. Each item's entity becomes the video id, and
     * order is preserved.
     */
    public static ArrayList<SubscribeItem> convertListVideoSubscribe(List<? extends VideoSubscribe> subscribe) {

        ArrayList<SubscribeItem> result = new ArrayList<>();
        if (subscribe == null) {
            return result;
        }

        for (VideoSubscribe item : subscribe) {
            SubscribeItem subscribeItem = new SubscribeItem();
            subscribeItem.setHeight(item.getHeight());
            subscribeItem.setVideoId(item.getEntity());
            subscribeItem.setWidth(item.getWidth());
            subscribeItem.setDisplayHeight(item.getDisplayHeight());
            subscribeItem.setDisplayWidth(item.getDisplayWidth());
            result.add(subscribeItem);
        }
        return result;
    }

    /**
     * callIdLists must be non-null, because addAll on a null collection throws
     * NullPointerException. The result is a new ArrayList, so adding to or removing from it leaves
     * the input list unchanged.
     */
    public static ArrayList<Integer> convertListInt(List<Integer> callIdLists) {
        ArrayList<Integer> result = new ArrayList<>();
        result.addAll(callIdLists);
        return result;
    }

    /**
     * codecStats must be non-null, since this audio variant has no null guard.
     */
    public static CallStatistic.AudioChannel convert(CodecStats codecStats) {
        CallStatistic.AudioChannel result = new CallStatistic.AudioChannel();
        result.setEnable(codecStats.getValid());
        result.setCodec(convertAudioCodecs(codecStats.getCodec()));
        result.setBitRate(codecStats.getBitrate());
        result.setSampleRate(codecStats.getSampleRate());
        result.setLossRate(codecStats.getLossRate());
        result.setTotalLossPackets(codecStats.getTotalLostPackets());
        result.setJitter(codecStats.getJitter());
        result.setDelay(codecStats.getDelay());
        result.setMos(codecStats.getMos());
        return result;
    }

    /**
     * Codes outside -1..8 keep the initial NONE, so an unknown codec cannot be told apart from -1.
     */
    public static CallStatistic.AudioCodecs convertAudioCodecs(int codec) {
        CallStatistic.AudioCodecs result = CallStatistic.AudioCodecs.NONE;
        switch (codec) {
            case -1:
                result = CallStatistic.AudioCodecs.NONE;
                break;
            case 0:
                result = CallStatistic.AudioCodecs.ARES;
                break;
            case 1:
                result = CallStatistic.AudioCodecs.OPUS;
                break;
            case 2:
                result = CallStatistic.AudioCodecs.G722;
                break;
            case 3:
                result = CallStatistic.AudioCodecs.G7221;
                break;
            case 4:
                result = CallStatistic.AudioCodecs.G7221C;
                break;
            case 5:
                result = CallStatistic.AudioCodecs.G729;
                break;
            case 6:
                result = CallStatistic.AudioCodecs.AACLC;
                break;
            case 7:
                result = CallStatistic.AudioCodecs.PCMU;
                break;
            case 8:
                result = CallStatistic.AudioCodecs.PCMA;
                break;
        }
        return result;
    }

    public static CallStatistic.VideoChannel convert(ChannelStats channelStats) {
        CallStatistic.VideoChannel result = new CallStatistic.VideoChannel();

        // A null input yields a default VideoChannel rather than null, so callers can always read
        // from the result.
        if(channelStats == null) {
            return result;
        }
        result.setEnable(channelStats.getEnable());
        result.setBitRate(channelStats.getBitRate());
        result.setCodec(convertVideoCodecs(channelStats.getCodec()));
        result.setFrameRate(channelStats.getFrameRate());
        result.setHeight(channelStats.getHeight());
        result.setId(channelStats.getUserId());
        result.setJitter(channelStats.getJitter());
        result.setLossRate(channelStats.getLossRate());
        result.setProfile(convertCodecProfile(channelStats.getProfile()));
        result.setRtt(channelStats.getRtt());
        result.setStatisticsValue(channelStats.getSignalStrength());
        result.setTotalLossPackets(channelStats.getTotalLossPackets());
        result.setWidth(channelStats.getWidth());
        return result;
    }

    /**
     * Codes outside -1..3 keep the initial NONE, so an unknown profile looks the same as -1.
     */
    public static CallStatistic.VideoCodecProfile convertCodecProfile(int profile) {
        CallStatistic.VideoCodecProfile result = CallStatistic.VideoCodecProfile.NONE;
        switch (profile) {
            case -1:
                result = CallStatistic.VideoCodecProfile.NONE;
                break;
            case 0:
                result = CallStatistic.VideoCodecProfile.BASE;
                break;
            case 1:
                result = CallStatistic.VideoCodecProfile.MAIN;
                break;
            case 2:
                result = CallStatistic.VideoCodecProfile.HIGH;
                break;
            case 3:
                result = CallStatistic.VideoCodecProfile.MAX;
                break;
        }
        return result;
    }

    /**
     * Codes outside -1..3 keep the initial NONE, so an unknown codec looks the same as -1.
     */
    public static CallStatistic.VideoCodecs convertVideoCodecs(int video_codec) {
        CallStatistic.VideoCodecs result = CallStatistic.VideoCodecs.NONE;
        switch (video_codec) {
            case -1:
                result = CallStatistic.VideoCodecs.NONE;
                break;
            case 0:
                result = CallStatistic.VideoCodecs.H263;
                break;
            case 1:
                result = CallStatistic.VideoCodecs.H264;
                break;
            case 2:
                result = CallStatistic.VideoCodecs.APL_H264_SVC;
                break;
            case 3:
                result = CallStatistic.VideoCodecs.H265;
                break;
        }
        return result;
    }

    //MeetingUserInfo
    public static MeetingMemberInfo convert(MeetingUserInfo userInfo) {
        // Converts without the contact lookup.
        return convert(userInfo, false);
    }

    /**
     * needQueryContactInfo only adds matching the member against the contact service. The rest of
     * the conversion is the same either way.
     */
    public static MeetingMemberInfo convert(MeetingUserInfo userInfo, boolean needQueryContactInfo) {
        MeetingMemberInfo result = new MeetingMemberInfo();

        // userInfo must be non-null, and so must its audio, video, share and whiteboard streams,
        // caps, perm and local record. Each is dereferenced without a check.
        MediaStream mediaStreamAudio = userInfo.getAudio();
        MediaStream mediaStreamVideo = userInfo.getVideo();
        MediaStream mediaStreamShare = userInfo.getShare();
        MediaStream mediaStreamWhiteBoard = userInfo.getWhiteboard();

        // audio
        result.setAudioRecvOn(mediaStreamAudio.getRecvOn());
        result.setAudioSendOn(mediaStreamAudio.getSendOn());
        result.setAudioDeviceOn(mediaStreamAudio.getDeviceOn());

        // video
        result.setVideoRecvOn(mediaStreamVideo.getRecvOn());
        result.setVideoSendOn(mediaStreamVideo.getSendOn());
        result.setVideoDeviceOn(mediaStreamVideo.getDeviceOn());
        result.setVideoSourceId(mediaStreamVideo.getSourceId());
        result.setVideoBlocked(mediaStreamVideo.getBlocked());

        // share
        result.setShareReceiving(mediaStreamShare.getRecvOn());
        result.setShareSending(mediaStreamShare.getSendOn());
        result.setShareToBo(mediaStreamShare.getShareToBo());
        result.setShareSourceId(mediaStreamShare.getSourceId());

        // white board
        result.setWhiteboardSending(mediaStreamWhiteBoard.getSendOn());
        result.setWhiteboardAnnotationEnable(convertAnnotation(mediaStreamWhiteBoard.getAnnotation()));

        // capability
        UserCapability capability = userInfo.getCaps();
        result.setChatEnable(capability.getChat());
        result.setFeccEnable(capability.getFecc());
        result.setDtmfEnable(capability.getDtmf());
        // Share annotation comes from the share stream, not the capability object, even though it
        // sits among the capability fields.
        result.setShareAnnotationEnable(convertAnnotation(mediaStreamShare.getAnnotation()));

        result.setLocalRecordEnable(capability.getLocalRecord());

        // user
        result.setDisplayName(userInfo.getDisplayName());
        result.setEndpointType(convertUserEndpointType(userInfo.getEndpointType()));

        result.setHandingUp(userInfo.getIsHandUp());
        result.setInLobby(userInfo.getIsInLobby());
        result.setJoinTime(userInfo.getJoinTime());

        // perm
        result.setPermRecord(userInfo.getPerm().getRecord());
        result.setPermChat(userInfo.getPerm().getChat());

        //recording
        result.setLocalRecordState(convertRecordState(userInfo.getLocalRecord().getStatus()));

        result.setRole(convertUserRole(userInfo.getRole()));
        result.setSubjectId(userInfo.getSubjectId());
        result.setUserId(userInfo.getUserId());
        result.setSpotLight(userInfo.getIsSpotlight());
        result.setFeedbackType(convertFeedback(userInfo.getFeedback()));
        result.setInterpreter(userInfo.getIsInterpreter());
        result.setParentUserId(userInfo.getParentUserId());
        result.setActiveLanguage(convertLanguage(userInfo.getActiveLanguage()));
        // Blocked mirrors the video stream's blocked flag, the same value already stored as video
        // blocked above.
        result.setBlocked(mediaStreamVideo.getBlocked());
        result.setAudioOnly(userInfo.getAudioOnly());

        result.setDisplayNumber(userInfo.getAccount());
        result.setNameChanged(userInfo.getIsNameChanged());
        result.setAudioOccupyType(convertMediaCommonAudioOccupancy((userInfo.getAudioOccupancy())));
        result.setDeviceName(userInfo.getDeviceName());
        result.setSecretLevel(convertMeetingSecretLevel(userInfo.getSmLevel()));
        result.setDeviceSecretLevel(convertMeetingSecretLevel(userInfo.getDeviceSmLevel()));
        result.setTranslationChannel(userInfo.getTranslationChannel());

        // The contact lookup runs only when three conditions hold. The member must be top-level
        // (parent user id 0), must not have multi-stream enabled, and must have a display number
        // or subject id to match on. Otherwise the contact entity stays unset.
        if (needQueryContactInfo) {//查找联系人信息
            ContactNodeEntity contactNodeEntity = null;
            if (result.getParentUserId() == 0) {
                if (!userInfo.getCaps().getMultiStreamEnable()) {
                    if (!TextUtils.isEmpty(result.getDisplayNumber()) || !TextUtils.isEmpty(result.getSubjectId())) {
                        // If the router service is absent, no lookup happens and no error is
                        // raised.
                        IContactServieOf10WRouter routerService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
                        if (routerService != null) {
                            contactNodeEntity = routerService.matchContact(result.getDisplayNumber(), result.getDisplayName(), result.getSubjectId());
                        }
                    }
                }
            }
            // A match of type 0 is dropped. The member then keeps no contact entity, exactly as if
            // nothing had matched.
            if (contactNodeEntity != null && contactNodeEntity.getType() != 0) {
                result.setContactEntity(contactNodeEntity);
            }
        }

        result.setShareMode(convertShareMode(userInfo.getShare().getMode()));
        result.setRollcall(userInfo.getIsRollcall());
        result.setIsInJoinBlackList(userInfo.getIsInJoinBlackList());
        // SDK gender codes are shifted down by one for the member model, and any other value
        // becomes -1. For example, 1 gives 0, 2 gives 1, 3 gives 2, and 0 or 4 give -1.
        switch (userInfo.getGender()) {
            case 1:
                result.setGender(0);
                break;
            case 2:
                result.setGender(1);
                break;
            case 3:
                result.setGender(2);
                break;
            default:
                result.setGender(-1);
                break;
        }
        result.setAvatarLocalPath(userInfo.getAvatarPath());
        return result;
    }

    /**
     * Copies only the six fields needed for a lightweight member view. Gender is taken as-is,
     * already in the member model's 0..2 or -1 range.
     */
    public static MeetingSimpleMemberInfo convert(MeetingMemberInfo meetingMemberInfo) {
        MeetingSimpleMemberInfo meetingSimpleMemberInfo = new MeetingSimpleMemberInfo();
        meetingSimpleMemberInfo.setDisplayName(meetingMemberInfo.getDisplayName());
        meetingSimpleMemberInfo.setUserId(meetingMemberInfo.getUserId());
        meetingSimpleMemberInfo.setGender(meetingMemberInfo.getGender());
        meetingSimpleMemberInfo.setEndPointType(meetingMemberInfo.getEndpointType());
        meetingSimpleMemberInfo.setParentUserId(meetingMemberInfo.getParentUserId());
        meetingSimpleMemberInfo.setRollCalling(meetingMemberInfo.isRollcall());
        return meetingSimpleMemberInfo;
    }

    /**
     * Any mode other than 0 or 1 falls back to Smooth, the same result as mode 1.
     */
    public static ShareModeEntity convertShareMode(int mode) {
        ShareModeEntity result = ShareModeEntity.Smooth;
        switch (mode) {
            case 0:
                result = ShareModeEntity.HighDefinition;
                break;
            case 1:
                result = ShareModeEntity.Smooth;
                break;
            default:
                break;
        }
        return result;
    }

    public static MeetingFeedbackType convertFeedback(int feedbackType) {
        switch (feedbackType) {
            case 1:
                return MeetingFeedbackType.CANCEL;
            case 2:
                return MeetingFeedbackType.ASKHELP;
            case 3:
                return MeetingFeedbackType.AGREE;
            case 4:
                return MeetingFeedbackType.REFUSE;
            case 5:
                return MeetingFeedbackType.LEAVETEMP;
            case 6:
                return MeetingFeedbackType.FASTER;
            case 7:
                return MeetingFeedbackType.SLOWER;
            default:
                return MeetingFeedbackType.INVALID;
        }
    }

    /**
     * Null or empty input returns the empty string, and so does any code not listed here. Listed
     * codes return the matching string resource.
     */
    public static String convertLanguage(String language) {
        if(TextUtils.isEmpty(language)) return "";
        String result = "";
        switch (language) {
            case "en":
                result = AppWrapper.getString(R.string.tk_translation_en);
                break;
            case "fr":
                result = AppWrapper.getString(R.string.tk_translation_fr);
                break;
            case "de":
                result = AppWrapper.getString(R.string.tk_translation_de);
                break;
            case "ru":
                result = AppWrapper.getString(R.string.tk_translation_ru);
                break;
            case "it":
                result = AppWrapper.getString(R.string.tk_translation_it);
                break;
            case "es":
                result = AppWrapper.getString(R.string.tk_translation_es);
                break;
            case "pt":
                result = AppWrapper.getString(R.string.tk_translation_pt);
                break;
            case "zh":
                result = AppWrapper.getString(R.string.tk_translation_zh);
                break;
            case "ar":
                result = AppWrapper.getString(R.string.tk_translation_ar);
                break;
            case "ko":
                result = AppWrapper.getString(R.string.tk_translation_ko);
                break;
            case "ja":
                result = AppWrapper.getString(R.string.tk_translation_ja);
                break;
            case "tr":
                result = AppWrapper.getString(R.string.tk_translation_tr);
                break;
            case "th":
                result = AppWrapper.getString(R.string.tk_translation_th);
                break;
            case "vi":
                result = AppWrapper.getString(R.string.tk_translation_vi);
                break;
            case "id":
                result = AppWrapper.getString(R.string.tk_translation_id);
                break;
            case "bn":
                result = AppWrapper.getString(R.string.tk_translation_bn);
                break;
            case "ms":
                result = AppWrapper.getString(R.string.tk_translation_ms);
                break;
            case "hi":
                result = AppWrapper.getString(R.string.tk_translation_hi);
                break;
        }
        return result;
    }

    /**
     * Only the five listed types have codes (1, 2, 6, 7 and 8), and every other type maps to 0.
     * endpointType must be non-null, because switching on a null enum throws NullPointerException.
     */
    public static int convert(MeetingEndpointType endpointType) {
        switch (endpointType) {
            case DESKTOP:
                return 1;
            case MOBILE:
                return 2;
            case WEB_APP:
                return 6;
            case WEB_CTRL:
                return 7;
            case WECHAT_MP:
                return 8;
            default:
                return 0;
        }
    }

    //Account

    public static SubAccountModel convert(LoginUserInfo loginUserInfo) {

        // The subject is converted in full, including its groups and phone info, so loginUserInfo
        // must carry a non-null subject.
        SubAccountModel subAccountModel = new SubAccountModel();
        subAccountModel.setAccount(convert(loginUserInfo.getAccount()));
        subAccountModel.setParty(convert(loginUserInfo.getParty()));
        subAccountModel.setPermission(convert(loginUserInfo.getPermission()));
        subAccountModel.setToken(loginUserInfo.getToken());
        subAccountModel.setTurnServer(loginUserInfo.getToken());
        subAccountModel.setSubject(convert(loginUserInfo.getSubject()));
        return subAccountModel;
    }

    /**
     * subjectInfo must be non-null, and so must its group list and its phone info. Groups are
     * copied into a fresh list in source order, so later changes to the model's list do not reach
     * the SDK object.
     */
    public static SubjectInfoModel convert(SubjectInfo subjectInfo) {
        SubjectInfoModel subjectInfoModel = new SubjectInfoModel();
        subjectInfoModel.setGroupInfos(new ArrayList<>());
        for (GroupInfo group : subjectInfo.getGroupInfos()) {
            subjectInfoModel.getGroupInfos().add(convert(group));
        }
        subjectInfoModel.setUid(subjectInfo.getUid());
        subjectInfoModel.setName(subjectInfo.getName());
        subjectInfoModel.setNamePinyinForSearch(subjectInfo.getNamePinyinForSearch());
        subjectInfoModel.setType(convertSubjectType(subjectInfo.getType()));
        subjectInfoModel.setTitle(subjectInfo.getTitle());
        subjectInfoModel.setGender(convertSubjectGender(subjectInfo.getGender()));
        subjectInfoModel.setMobile(subjectInfo.getMobile());
        subjectInfoModel.setEmail(subjectInfo.getEmail());
        subjectInfoModel.setEmailBound(subjectInfo.getEmailBound());
        subjectInfoModel.setSubType(convertSubjectPayType(subjectInfo.getSubType()));
        subjectInfoModel.setPhoneInfoModel(convert(subjectInfo.getPhoneInfo()));
        return subjectInfoModel;
    }

    public static GroupInfoModel convert(GroupInfo groupInfo) {
        GroupInfoModel groupInfoModel = new GroupInfoModel();
        groupInfoModel.setName(groupInfo.getName());
        groupInfoModel.setNamePinyinForSearch(groupInfo.getNamePinyinForSearch());
        groupInfoModel.setUid(groupInfo.getUid());
        return groupInfoModel;
    }

    public static PhoneInfoModel convert(PhoneInfo phoneInfo) {
        PhoneInfoModel phoneInfoModel = new PhoneInfoModel();
        // The SDK's short number is stored as the model's extension.
        phoneInfoModel.setExtension(phoneInfo.getShortNumber());
        phoneInfoModel.setEncryptedCredential(phoneInfo.getEncryptedCredential());
        return phoneInfoModel;
    }

    /**
     * Only 1 and 2 are valid, and everything else becomes Invalid.
     */
    public static SubjectInfoModel.SubjectType convertSubjectType(int type) {
        switch (type) {
            case 1:
                return SubjectInfoModel.SubjectType.User;
            case 2:
                return SubjectInfoModel.SubjectType.Device;
            default:
                return SubjectInfoModel.SubjectType.Invalid;
        }
    }

    /**
     * Gender 0 and any unknown value both map to Secrecy. Note that this numbering starts at 0,
     * unlike the member gender switch above.
     */
    public static SubjectInfoModel.SubjectGender convertSubjectGender(int gender) {
        switch (gender) {
            case 0:
                return SubjectInfoModel.SubjectGender.Secrecy;
            case 1:
                return SubjectInfoModel.SubjectGender.Male;
            case 2:
                return SubjectInfoModel.SubjectGender.Female;
            default:
                return SubjectInfoModel.SubjectGender.Secrecy;
        }
    }

    /**
     * Any value other than 1 is treated as Free, including negatives.
     */
    public static SubjectInfoModel.SubjectPayType convertSubjectPayType(int payType) {
        switch (payType) {
            case 0:
                return SubjectInfoModel.SubjectPayType.Free;
            case 1:
                return SubjectInfoModel.SubjectPayType.Pay;
            default:
                return SubjectInfoModel.SubjectPayType.Free;
        }
    }

    /**
     * Roles 0 and unknown values both map to User. This numbering differs from convertSubjectType,
     * where Device is 2 rather than 1.
     */
    public static SubjectInfoModel.SubjectRole convertSubjectRoles(int roles) {
        switch (roles) {
            case 0:
                return SubjectInfoModel.SubjectRole.User;
            case 1:
                return SubjectInfoModel.SubjectRole.Device;
            case 2:
                return SubjectInfoModel.SubjectRole.Administrator;
            default:
                return SubjectInfoModel.SubjectRole.User;
        }
    }
}
