package com.lanvilio.service.meeting.ylservice.utils;

import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting.MeetingInviteUserInfo;
import com.lanvilio.aqua.meeting.RegisterInfo;
import com.lanvilio.aqua.meeting_control.BarrageInfo;
import com.lanvilio.aqua.meeting_control.BarrageReceiver;
import com.lanvilio.aqua.meeting_control.DesignatedUser;
import com.lanvilio.aqua.meeting_profile.VideoCodecSpec;
import com.lanvilio.aqua.meeting_qa.AnswerData;
import com.lanvilio.aqua.meeting_qa.AnswerInfo;
import com.lanvilio.aqua.meeting_qa.QuestionData;
import com.lanvilio.aqua.meeting_qa.QuestionInfo;
import com.lanvilio.aqua.meeting_qa.Sender;
import com.lanvilio.aqua.meeting_record.PolymericRecordState;
import com.lanvilio.aqua.meeting_record.ReconnectingInfo;
import com.lanvilio.aqua.meeting_self.ShareOptions;
import com.lanvilio.aqua.meeting_users.MeetingUserInfo;
import com.lanvilio.aqua.meeting_vote.VoteSetting;
import com.lanvilio.aqua.realtime_subtitle.RealtimeSubtitleInfo;
import com.lanvilio.aqua.video.VideoFrameProperties;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BarrageDesignatedEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BarrageModel;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.CameraShareResolution;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingScreenShareType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareAnnotateType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareAnnotationEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareMode;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PolymericRecordEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ProjectionShareType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.Receiver;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ReconnectingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordIconTypeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordResultEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ScreenShareOptionsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ScreenShareResolution;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.VoteMainInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.VoteSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.VoteStatusEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.AnswerDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.AnswerEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QAAnswerEventType;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QuestionDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QuestionEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.SenderEntity;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.service.meeting.ylservice.model.MeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.RegisterInfoModel;
import com.lanvilio.service.meeting.ylservice.model.VideoCodecSpecEntity;

import java.util.ArrayList;
import java.util.List;
import org.lanvilio.webrtc.Size;

public class ModelUtil {

    /**
     * Only codes 1 and 2 carry meaning. Code 0 and anything else map to Invalid.
     */
    public static QAAnswerEventType convertAnswerEventType(int eventType) {
        switch (eventType) {
            case 1:
                return QAAnswerEventType.Add;
            case 2:
                return QAAnswerEventType.Delete;
            default:
                return QAAnswerEventType.Invalid;
        }
    }

    /**
     * Keeps input order. Null elements become empty QuestionEntity objects instead of being
     * dropped, so the output is always the same size as the input list.
     */
    public static List<QuestionEntity> convertQuestionInfoList(List<QuestionInfo> questionList) {
        List<QuestionEntity> list = new ArrayList<>();
        for (QuestionInfo q : questionList) {
            list.add(convert(q));
        }
        return list;
    }

    /**
     * Never returns null. A null input gives an empty entity, and the nested question data is
     * converted by the overload below with the same rule.
     */
    public static QuestionEntity convert(QuestionInfo questionInfoSdk) {
        if (questionInfoSdk == null) {
            return new QuestionEntity();
        }
        QuestionEntity questionEntity = new QuestionEntity();
        questionEntity.setQuestionData(convert(questionInfoSdk.getQuestionData()));
        questionEntity.setAnswered(questionInfoSdk.getIsAnswered());
        questionEntity.setClosed(questionInfoSdk.getIsClosed());
        questionEntity.setDeleted(questionInfoSdk.getIsDeleted());
        questionEntity.setAnswerNum(questionInfoSdk.getAnswerNum());
        questionEntity.setTopTimestamp(questionInfoSdk.getTopTimestamp());
        return questionEntity;
    }

    /**
     * Never returns null. A null sender inside is turned into an empty SenderEntity rather than
     * left null.
     */
    public static QuestionDataEntity convert(QuestionData questionDataSdk) {
        if (questionDataSdk == null) {
            return new QuestionDataEntity();
        }
        QuestionDataEntity questionDataEntity = new QuestionDataEntity();
        questionDataEntity.setQuestionId(questionDataSdk.getQuestionId());
        questionDataEntity.setContent(questionDataSdk.getContent());
        questionDataEntity.setAnonymous(questionDataSdk.getIsAnonymous());
        questionDataEntity.setTop(questionDataSdk.getIsTop());
        questionDataEntity.setTimestamp(questionDataSdk.getTimestamp());
        questionDataEntity.setSender(convert(questionDataSdk.getSender()));
        return questionDataEntity;
    }

    /**
     * Keeps input order. Null elements become empty AnswerEntity objects, so the output is always
     * the same size as the input list.
     */
    public static List<AnswerEntity> convertAnswerInfoList(List<AnswerInfo> answerList) {
        List<AnswerEntity> list = new ArrayList<>();
        for (AnswerInfo q : answerList) {
            list.add(convert(q));
        }
        return list;
    }

    /**
     * Never returns null. A null input gives an empty AnswerEntity.
     */
    public static AnswerEntity convert(AnswerInfo answerInfoSdk) {
        if (answerInfoSdk == null) {
            return new AnswerEntity();
        }
        AnswerEntity answerEntity = new AnswerEntity();
        answerEntity.setAnswerData(convert(answerInfoSdk.getAnswerData()));
        answerEntity.setRead(answerInfoSdk.getIsRead());
        return answerEntity;
    }

    /**
     * Never returns null. A null sender inside is turned into an empty SenderEntity.
     */
    public static AnswerDataEntity convert(AnswerData answerDataSdk) {
        if (answerDataSdk == null) {
            return new AnswerDataEntity();
        }
        AnswerDataEntity answerDataEntity = new AnswerDataEntity();
        answerDataEntity.setAnswerId(answerDataSdk.getAnswerId());
        answerDataEntity.setContent(answerDataSdk.getContent());
        answerDataEntity.setPrivate(answerDataSdk.getIsPrivate());
        answerDataEntity.setTimestamp(answerDataSdk.getTimestamp());
        answerDataEntity.setSender(convert(answerDataSdk.getSender()));
        return answerDataEntity;
    }

    /**
     * Never returns null. The raw endpoint code goes through convertUserEndpointType, so unknown
     * codes become INVALID.
     */
    public static SenderEntity convert(Sender senderSdk) {
        if (senderSdk == null) {
            return new SenderEntity();
        }
        SenderEntity senderEntity = new SenderEntity();
        senderEntity.setUserId(senderSdk.getUserId());
        senderEntity.setSubjectId(senderSdk.getSubjectId());
        senderEntity.setEndpointType(convertUserEndpointType(senderSdk.getEndpointType()));
        senderEntity.setEndpointId(senderSdk.getEndpointId());
        senderEntity.setDisplayName(senderSdk.getDisplayName());
        return senderEntity;
    }

    /**
     * Codes 0..19 map one to one onto endpoint types. Code 0 and any unknown code both give
     * INVALID, so INVALID cannot tell an unknown code from an explicit one.
     */
    public static MeetingEndpointType convertUserEndpointType(int type) {

        switch (type) {
            case 0:
                return MeetingEndpointType.INVALID;
            case 1:
                return MeetingEndpointType.DESKTOP;
            case 2:
                return MeetingEndpointType.MOBILE;
            case 3:
                return MeetingEndpointType.VCS;
            case 4:
                return MeetingEndpointType.BIG_SCREEN;
            case 5:
                return MeetingEndpointType.MeetingTouch;
            case 6:
                return MeetingEndpointType.WEB_APP;
            case 7:
                return MeetingEndpointType.WEB_CTRL;
            case 8:
                return MeetingEndpointType.WECHAT_MP;
            case 9:
                return MeetingEndpointType.SIP;
            case 10:
                return MeetingEndpointType.H323;
            case 11:
                return MeetingEndpointType.PSTN;
            case 12:
                return MeetingEndpointType.TEAMS;
            case 13:
                return MeetingEndpointType.TENCENT;
            case 14:
                return MeetingEndpointType.RECORD;
            case 15:
                return MeetingEndpointType.LIVE_STREAM;
            case 16:
                return MeetingEndpointType.SUPERVISION;
            case 17:
                return MeetingEndpointType.RTSP;
            case 18:
                return MeetingEndpointType.MeetingRooms;
            case 19:
                return MeetingEndpointType.MeetingControl;
            default:
                return MeetingEndpointType.INVALID;
        }
    }


    /**
     * Returns null only when the response itself is null. A response with no data gives an empty
     * VoteMainInfo, so callers see two different "nothing" results.
     */
    public static VoteMainInfo convert(Response<com.lanvilio.aqua.meeting_vote.VoteMainInfo> voteMainInfoSdk) {
        if (voteMainInfoSdk == null) {
            return null;
        }
        VoteMainInfo voteMainInfo = new VoteMainInfo();
        VoteSettingEntity voteSetting = new VoteSettingEntity();
        // Starts as ENDED, so a status code outside 0..2 is reported as ended rather than as an
        // unknown state.
        VoteStatusEntity voteStatusEntity = VoteStatusEntity.ENDED;
        com.lanvilio.aqua.meeting_vote.VoteMainInfo voteMainInfo1 = voteMainInfoSdk.getData();
        if (voteMainInfo1 == null) {
            return voteMainInfo;
        }
        VoteSetting setting = voteMainInfo1.getSetting();
        voteSetting.setAllowAttendeeVote(setting.getAllowAttendeeVote());
        voteSetting.setAnonymous(setting.getIsAnonymous());
        switch (voteMainInfo1.getStatus()) {
            case 0:
                voteStatusEntity = VoteStatusEntity.NOTSTAREd;
                break;
            case 1:
                voteStatusEntity = VoteStatusEntity.INPROCESS;
                break;
            case 2:
                voteStatusEntity = VoteStatusEntity.ENDED;
                break;
        }
        voteMainInfo.setCreateTime(voteMainInfo1.getCreateTime());
        voteMainInfo.setEndTime(voteMainInfo1.getEndTime());
        voteMainInfo.setSetting(voteSetting);
        voteMainInfo.setSharing(voteMainInfo1.getIsSharing());
        voteMainInfo.setStatus(voteStatusEntity);
        voteMainInfo.setTitle(voteMainInfo1.getName());
        voteMainInfo.setStartTime(voteMainInfo1.getStartTime());
        voteMainInfo.setVoted(voteMainInfo1.getVoted());
        voteMainInfo.setVoteId(voteMainInfo1.getVoteId());
        return voteMainInfo;
    }


    /**
     * Source 0 always gives LOCAL whatever the type code. Source 1 gives REMOTE for type 0 and
     * SHARE for type 1. Every other combination stays INVALID.
     */
    public static BaseVideoSession.VideoType convert(VideoFrameProperties videoFrameProperties) {
        BaseVideoSession.VideoType type = BaseVideoSession.VideoType.INVALID;
        int video_type = videoFrameProperties.getVideoType();
        int video_source = videoFrameProperties.getVideoSource();
        if (video_source == 0) {
            type = BaseVideoSession.VideoType.LOCAL;
        }
        if (1 == video_source) {
            if (video_type == 0) {
                type = BaseVideoSession.VideoType.REMOTE;
            } else if (video_type == 1) {
                type = BaseVideoSession.VideoType.SHARE;
            }
        }
        return type;
    }

    /**
     * Never returns null. A null state gives an entity with none of its fields set.
     */
    public static PolymericRecordEntity convert(PolymericRecordState polymericRecordStateSdk) {
        PolymericRecordEntity polymericRecordInfoEntity = new PolymericRecordEntity();
        if (polymericRecordStateSdk == null) {
            return polymericRecordInfoEntity;
        }
        polymericRecordInfoEntity.setRecordType(convertRecordType(polymericRecordStateSdk.getType()));
        polymericRecordInfoEntity.setRecordStatus(convertRecordState(polymericRecordStateSdk.getState()));
        polymericRecordInfoEntity.setAllowOperate(polymericRecordStateSdk.getAllowOperate());
        // icon type
        RecordIconTypeEntity recordIconTypeEntity = new RecordIconTypeEntity();
        // Icon codes 1 and 2 pass through unchanged. Any other code, negatives included, collapses
        // to 0.
        switch (polymericRecordStateSdk.getIconType()) {
            case 1:
                recordIconTypeEntity.setIconType(1);
                break;
            case 2:
                recordIconTypeEntity.setIconType(2);
                break;
            default:
                recordIconTypeEntity.setIconType(0);
                break;
        }
        polymericRecordInfoEntity.setIconTypeEntity(recordIconTypeEntity);
        // reconnecting
        ReconnectingEntity reconnectingEntity = new ReconnectingEntity();
        ReconnectingInfo reconnectingInfo = polymericRecordStateSdk.getReconnectingInfo();
        reconnectingEntity.setMainIsReconnecting(reconnectingInfo.getMainIsReconnecting());
        reconnectingEntity.setMultiIsReconnecting(reconnectingInfo.getMultiIsReconnecting());
        polymericRecordInfoEntity.setReconnectingEntity(reconnectingEntity);
        // record result
        RecordResultEntity recordResultEntity = new RecordResultEntity();
        // The main and multi record results are each kept as a pair of biz code and message.
        recordResultEntity.setMainBizCodeModel(BizCodeModel.create(polymericRecordStateSdk.getRecordResultInfo().getMainResultInfo().getBizCode(),
                polymericRecordStateSdk.getRecordResultInfo().getMainResultInfo().getMessage()));
        recordResultEntity.setMultiBizCodeModel(BizCodeModel.create(polymericRecordStateSdk.getRecordResultInfo().getMultiResultInfo().getBizCode(),
                polymericRecordStateSdk.getRecordResultInfo().getMultiResultInfo().getMessage()));
        polymericRecordInfoEntity.setRecordResultEntity(recordResultEntity);
        return polymericRecordInfoEntity;
    }


    /**
     * Code 0 and any code other than 1 or 2 both give Invalid.
     */
    public static MeetingRecordType convertRecordType(int recordType) {
        switch (recordType) {
            case 0:
                return MeetingRecordType.Invalid;
            case 1:
                return MeetingRecordType.Local;
            case 2:
                return MeetingRecordType.Cloud;
        }
        return MeetingRecordType.Invalid;
    }

    /**
     * Code 0 means STOP, not INVALID. Only codes outside 0..6 map to INVALID.
     */
    public static MeetingRecordStatus convertRecordState(int recordState) {
        switch (recordState) {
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
            default:
                return MeetingRecordStatus.INVALID;
        }
    }

    /**
     * Resolution codes run 1..4 from PIXEL_720 to PIXEL_4K. Any constant not listed, such as
     * INVALID, gives 0.
     */
    public static int convert(ScreenShareResolution screenShareResolution) {
        int shareResolution = 0;
        switch (screenShareResolution) {
            case PIXEL_720:
                shareResolution = 1;
                break;
            case PIXEL_1080:
                shareResolution = 2;
                break;
            case PIXEL_2K:
                shareResolution = 3;
                break;
            case PIXEL_4K:
                shareResolution = 4;
                break;
        }
        return shareResolution;
    }

    /**
     * HIGH_DEFINITION is 1 and SMOOTH is 2. Any other constant gives 0.
     */
    public static int convert(MeetingShareMode mode) {
        int shareMode = 0;
        switch (mode) {
            case HIGH_DEFINITION:
                shareMode = 1;
                break;
            case SMOOTH:
                shareMode = 2;
                break;
        }
        return shareMode;
    }

    /**
     * These codes must stay the exact inverse of convertMeetingShareType. For example, PROJECTION
     * is 4 in both directions.
     */
    public static int convert(MeetingScreenShareType shareType) {
        int type = 0;
        switch (shareType) {
            case INVALID:
                type = 0;
                break;
            case APPLICATION:
                type = 1;
                break;
            case DESCKTOP:
                type = 2;
                break;
            case WHITEBORD:
                type = 3;
                break;
            case PROJECTION:
                type = 4;
                break;
        }
        return type;
    }

    /**
     * Code 0 and any unknown code both give INVALID, matching the starting value.
     */
    public static MeetingScreenShareType convertMeetingShareType(int shareType) {
        MeetingScreenShareType type = MeetingScreenShareType.INVALID;
        switch (shareType) {
            case 0:
                type = MeetingScreenShareType.INVALID;
                break;
            case 1:
                type = MeetingScreenShareType.APPLICATION;
                break;
            case 2:
                type = MeetingScreenShareType.DESCKTOP;
                break;
            case 3:
                type = MeetingScreenShareType.WHITEBORD;
                break;
            case 4:
                type = MeetingScreenShareType.PROJECTION;
                break;
        }
        return type;
    }

    /**
     * ALLOW is 1 and DISALLOW is 2. Any other constant gives 0.
     */
    public static int convert(MeetingShareAnnotationEntity annotationEntity) {
        int annotation = 0;
        switch (annotationEntity) {
            case ALLOW:
                annotation = 1;
                break;
            case DISALLOW:
                annotation = 2;
                break;
        }
        return annotation;
    }


    /**
     * Codes 1..4 follow the declaration order of the listed constants. Any other constant gives 0.
     */
    public static int convert(MeetingShareAnnotateType annotateType) {
        int annotation = 0;
        switch (annotateType) {
            case MIX_ANNOTATE:
                annotation = 1;
                break;
            case SEPARATE_ANNOTATE:
                annotation = 2;
                break;
            case INTERACT_SHARE:
                annotation = 3;
                break;
            case INTERACT_WHITE_BOARD:
                annotation = 4;
                break;
        }
        return annotation;
    }

    /**
     * A null entity gives a default ShareOptions with no setter called. Otherwise every enum field
     * of the entity must be non-null, because each converter below switches on it, and a switch on
     * a null enum throws NullPointerException.
     */
    public static ShareOptions convert(ScreenShareOptionsEntity screenShareOptionsEntity) {
        ShareOptions options = new ShareOptions();
        if (screenShareOptionsEntity == null) {
            return options;
        }
        // The annotate type fills the share coop type, while the annotation enable flag fills the
        // annotation field.
        options.setShareCoopType(convert(screenShareOptionsEntity.getAnnotateType()));
        options.setType(convert(screenShareOptionsEntity.getType()));
        options.setAnnotation(convert(screenShareOptionsEntity.getShareAnnotationEnable()));
        options.setResolution(convert(screenShareOptionsEntity.getResolution()));
        options.setMode(convert(screenShareOptionsEntity.getMode()));
        return options;
    }

    /**
     * Uses the same 1..4 codes as the screen share resolution overload. Constants not listed give
     * 0.
     */
    public static int convert(CameraShareResolution cameraShareResolution) {
        int shareResolution = 0;
        switch (cameraShareResolution) {
            case PIXEL_720:
                shareResolution = 1;
                break;
            case PIXEL_1080:
                shareResolution = 2;
                break;
            case PIXEL_2K:
                shareResolution = 3;
                break;
            case PIXEL_4K:
                shareResolution = 4;
                break;
        }
        return shareResolution;
    }

    /**
     * Codes 0..3 map onto projection types. Unknown codes fall back to Invalid, the same as 0.
     */
    public static ProjectionShareType convertShareType(int shareType) {
        switch (shareType) {
            case 0:
                return ProjectionShareType.Invalid;
            case 1:
                return ProjectionShareType.Server;
            case 2:
                return ProjectionShareType.Local;
            case 3:
                return ProjectionShareType.Hard;
        }
        return ProjectionShareType.Invalid;
    }

    public static RegisterInfoModel convert(RegisterInfo registerInfoSdk) {
        RegisterInfoModel infoModel = new RegisterInfoModel();
        infoModel.setRegisterUrl(registerInfoSdk.getRegisterUrl());
        infoModel.setNeedMobile(registerInfoSdk.getNeedMobile());
        infoModel.setNeedEmail(registerInfoSdk.getNeedEmail());
        return infoModel;
    }

    /**
     * Copies the same three fields as convertDecodeSpec; the two methods differ only in name.
     */
    public static VideoCodecSpecEntity convertEncodeSpec(VideoCodecSpec videoCodecSpecSdk) {
        VideoCodecSpecEntity videoCodecSpecEntity = new VideoCodecSpecEntity();
        videoCodecSpecEntity.setFps(videoCodecSpecSdk.getFps());
        videoCodecSpecEntity.setHeight(videoCodecSpecSdk.getHeight());
        videoCodecSpecEntity.setWidth(videoCodecSpecSdk.getWidth());
        return videoCodecSpecEntity;
    }

    public static VideoCodecSpecEntity convertDecodeSpec(VideoCodecSpec videoCodecSpecSdk) {
        VideoCodecSpecEntity videoCodecSpecEntity = new VideoCodecSpecEntity();
        videoCodecSpecEntity.setFps(videoCodecSpecSdk.getFps());
        videoCodecSpecEntity.setHeight(videoCodecSpecSdk.getHeight());
        videoCodecSpecEntity.setWidth(videoCodecSpecSdk.getWidth());
        return videoCodecSpecEntity;
    }

    public static MeetingInviteModel convertInviteInfo(MeetingInviteUserInfo meetingInviteUserInfoSdk) {
        MeetingInviteModel meetingInviteModel = new MeetingInviteModel();
        meetingInviteModel.setInviteName(meetingInviteUserInfoSdk.getInviterName());
        meetingInviteModel.setLocation(meetingInviteUserInfoSdk.getLocation());
        meetingInviteModel.setMeetingNumber(meetingInviteUserInfoSdk.getMeetingNumber());
        meetingInviteModel.setInviterSubjectId(meetingInviteUserInfoSdk.getInviterSubjectId());
        meetingInviteModel.setTitle(meetingInviteUserInfoSdk.getTitle());
        meetingInviteModel.setInviterEid(meetingInviteUserInfoSdk.getInviterEid());
        meetingInviteModel.setSmSecretLevel(convertComSecretLevel(meetingInviteUserInfoSdk.getSmLevel()));
        return meetingInviteModel;
    }

    /**
     * Reads only the position code and applies the same mapping as convertPosition. Code 0 and
     * unknown codes both give Invalid.
     */
    public static BarrageModel.Position convert(BarrageInfo barrageInfoSdk) {
        int type = barrageInfoSdk.getPosition();
        switch (type) {
            case 0:
                return BarrageModel.Position.Invalid;
            case 1:
                return BarrageModel.Position.Top;
            case 2:
                return BarrageModel.Position.Medium;
            case 3:
                return BarrageModel.Position.Bottom;
        }
        return BarrageModel.Position.Invalid;
    }

    /**
     * A null input gives a default BarrageModel with nothing set. Otherwise the position is
     * converted from its raw code through convertPosition.
     */
    public static BarrageModel convertBarrage(BarrageInfo barrageInfoSdk) {
        BarrageModel barrageModel = new BarrageModel();
        if (barrageInfoSdk != null) {
            barrageModel.setDuration(barrageInfoSdk.getDuration());
            barrageModel.setContent(barrageInfoSdk.getContent());
            barrageModel.setFontSize(barrageInfoSdk.getFontSize());
            barrageModel.setFontColor(barrageInfoSdk.getFontColor());
            barrageModel.setBackgroundColor(barrageInfoSdk.getBackgroundColor());
            barrageModel.setReceiver(convertReceiver(barrageInfoSdk.getReceiver()));
            barrageModel.setPosition(convertPosition(barrageInfoSdk.getPosition()));
            barrageModel.setDesignatedUsers(convertDesignatedUser(barrageInfoSdk.getDesignatedUsers()));
        }
        return barrageModel;
    }

    /**
     * Produces one entity per user in input order, copying only user id and subject id. An empty
     * list gives an empty result.
     */
    public static List<BarrageDesignatedEntity> convertDesignatedUser(ArrayList<DesignatedUser> users) {
        List<BarrageDesignatedEntity> entityList = new ArrayList<>();
        for (DesignatedUser user : users) {
            BarrageDesignatedEntity barrageDesignatedEntity = new BarrageDesignatedEntity();
            barrageDesignatedEntity.setUserId(user.getUserId());
            barrageDesignatedEntity.setSubjectId(user.getSubjectId());
            entityList.add(barrageDesignatedEntity);
        }
        return entityList;
    }

    /**
     * Code 0 and any code outside 1..3 give Invalid.
     */
    public static BarrageModel.Position convertPosition(int position) {
        switch (position) {
            case 0:
                return BarrageModel.Position.Invalid;
            case 1:
                return BarrageModel.Position.Top;
            case 2:
                return BarrageModel.Position.Medium;
            case 3:
                return BarrageModel.Position.Bottom;
        }
        return BarrageModel.Position.Invalid;
    }

    public static Receiver convertReceiver(BarrageReceiver barrageReceiver) {
        Receiver receiver = new Receiver();
        receiver.setAudienceReceive(barrageReceiver.getAudience());
        receiver.setAttendeeReceive(barrageReceiver.getAttendee());
        receiver.setHostReceive(barrageReceiver.getHost());
        receiver.setDesignated(barrageReceiver.getDesignated());
        return receiver;
    }

    /**
     * A null or empty input gives a new empty list, never null. Otherwise each user is converted
     * in input order.
     */
    public static List<MeetingMemberInfo> convert(ArrayList<MeetingUserInfo> meetingUserInfos) {
        List<MeetingMemberInfo> meetingMemberInfos = new ArrayList<>();

        if (meetingUserInfos == null || meetingUserInfos.size() == 0) {
            return meetingMemberInfos;
        }

        for (MeetingUserInfo info : meetingUserInfos) {
            meetingMemberInfos.add(convert(info));
        }
        return meetingMemberInfos;
    }


    /**
     * A null list gives an empty result. Null elements are skipped, so the output can be shorter
     * than the input. The same isTranslate flag applies to every element.
     */
    public static List<SubtitleEntity> convertRealtimeSubtitleList(ArrayList<RealtimeSubtitleInfo> realtimeSubtitleInfoList, boolean isTranslate) {
        List<SubtitleEntity> subtitleEntities = new ArrayList<>();

        if (realtimeSubtitleInfoList == null) {
            return subtitleEntities;
        }
        for (RealtimeSubtitleInfo info : realtimeSubtitleInfoList) {
            if (info == null) {
                continue;
            }
            subtitleEntities.add(convert(info, isTranslate));
        }

        return subtitleEntities;
    }

    /**
     * A null info gives an empty entity rather than null.
     */
    public static SubtitleEntity convert(RealtimeSubtitleInfo info, boolean isTranslate) {
        SubtitleEntity subtitleInfo = new SubtitleEntity();
        if (info == null) {
            return subtitleInfo;
        }
        int userId = info.getUserId();
        // Looks the speaker up in the active call's member list by numeric user id. When no member
        // matches, memberInfo is null and subject id and display name stay unset.
        MeetingMemberInfo user = ServiceManager.getActiveCall().getMeeting().getMeetingMemberInfoById(userId);
        // The sentence id serves as both the entity id and the sentence id, in decimal string
        // form; for example, 42 becomes "42".
        String sentenceId = String.valueOf(info.getSentenceId());
        subtitleInfo.setId(sentenceId);
        subtitleInfo.setSentenceId(sentenceId);
        subtitleInfo.setMemberInfo(user);
        if (user != null) {
            subtitleInfo.setSubjectId(user.getSubjectId());
            subtitleInfo.setDisplayName(user.getDisplayName());
        }
        // Content is trimmed before storing. In translate mode an empty trimmed string leaves
        // translateContent untouched, but in original mode an empty string is still stored as
        // content.
        String content = info.getContent().trim();
        // isTranslate picks which single field gets the text: translateContent for translated
        // captions, content otherwise. The other field is not set here.
        if (isTranslate) {
            if (!TextUtils.isEmpty(content)) {
                subtitleInfo.setTranslateContent(content);
            }
        } else {
            subtitleInfo.setContent(content);
        }
        subtitleInfo.setStatus(convertSubtitleStatus(info.getStatus()));
        return subtitleInfo;
    }

    // Maps a captured frame width to the matching screen share resolution.
    public static ScreenShareResolution convert(Size size) {
        ScreenShareResolution nativeScreenResolution = ScreenShareResolution.INVALID;
        // Matching uses the exact width only and ignores height. For example, 1920x1080 gives
        // PIXEL_2K, and a width not listed, such as 1280, stays INVALID.
        switch (size.width) {
            case 720:
                nativeScreenResolution = ScreenShareResolution.PIXEL_720;
                break;
            case 1080:
                nativeScreenResolution = ScreenShareResolution.PIXEL_1080;
                break;
            case 1920:
                nativeScreenResolution = ScreenShareResolution.PIXEL_2K;
                break;
            case 3840:
                nativeScreenResolution = ScreenShareResolution.PIXEL_4K;
                break;
        }
        return nativeScreenResolution;
    }


}
