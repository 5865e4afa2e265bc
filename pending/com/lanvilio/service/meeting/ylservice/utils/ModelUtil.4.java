package com.lanvilio.service.meeting.ylservice.utils;
import com.lanvilio.aqua.call.CallInfo;
import com.lanvilio.aqua.call_history.TeamsCallRecordInfo;
import com.lanvilio.aqua.meeting_chat.Dialog;
import com.lanvilio.aqua.meeting_chat.DialogInfo;
import com.lanvilio.aqua.meeting_chat.MemberSimpleInfo;
import com.lanvilio.aqua.meeting_chat.Message;
import com.lanvilio.aqua.meeting_chat.SenderInfo;
import com.lanvilio.aqua.meeting_history.MeetingRecordInfo;
import com.lanvilio.aqua.meeting_setting.AllowSendMessageType;
import com.lanvilio.aqua.meeting_setting.ChatSetting;
import com.lanvilio.aqua.meeting_setting.IvrSetting;
import com.lanvilio.aqua.meeting_setting.QaSetting;
import com.lanvilio.aqua.meeting_setting.RecordSetting;
import com.lanvilio.aqua.talk_hub.ChannelStats;
import com.lanvilio.aqua.talk_hub.Stats;
import com.lanvilio.aqua.talk_hub.StreamStats;
import com.lanvilio.aqua.talk_hub.TalkStats;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.account.bean.MeetingHistoryModel;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatDialogInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessage;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessageStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatSenderInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.joinrecord.TeamsCallRecordEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAnnotationPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAudienceViewPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChimeSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingIvrSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberSimpleInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingQASetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordTipNotifyState;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ThirdPartyLiveStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.phone.PhoneCallType;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QAQuestionEventType;
import com.lanvilio.service.meeting.ylservice.model.CallInfoModel;
import com.lanvilio.service.meeting.ylservice.model.CallStatistic;
import com.lanvilio.ylservice.call.impl.phone.PhoneCallStatus;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.ylservice.model.MeetingRecordEntity;
import com.lanvilio.ylservice.model.PhoneDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * Static converters between the aqua SDK types and the service-layer models. Integer codes are
 * decoded through fixed tables, and an unknown code falls back to a default chosen per enum.
 */
public class ModelUtil {
    /**
     * Audience and attendee permissions share one code table. chatSetting must not be null.
     */
    public static MeetingChatSetting convert(ChatSetting chatSetting){
        MeetingChatSetting meetingChatSetting = new MeetingChatSetting();
        meetingChatSetting.setAudiencePermission(convertChatPermission(chatSetting.getAudiencePermission()));
        meetingChatSetting.setAttendeePermission(convertChatPermission(chatSetting.getAttendeePermission()));
        meetingChatSetting.setEnableSensitiveWord(chatSetting.getEnableSensitiveWord());
        meetingChatSetting.setFileTransferLimitMBytes(chatSetting.getFileTransferLimitMBytes());
        meetingChatSetting.setAllowSendMsgType(convertAllowSendMsgTypeList(chatSetting.getAllowSendMessageType()));
        meetingChatSetting.setWithdrawnSelfLimitSec(chatSetting.getWithdrawnSelfLimitSec());
        meetingChatSetting.setEnabled(chatSetting.getEnabled());
        return meetingChatSetting;
    }

    /**
     * Decodes both audience and attendee chat permission codes. Unknown codes give INVALID.
     */
    public static MeetingChatPermission convertChatPermission(int permission){
        switch (permission){
            case 1:
                return MeetingChatPermission.ALL;
            case 2:
                return MeetingChatPermission.PUBLIC;
            case 3:
                return MeetingChatPermission.HOST;
            case 4:
                return MeetingChatPermission.DISABLED;
            default:
                return MeetingChatPermission.INVALID;
        }
    }

    /**
     * Returns a new list, empty when the input is null or empty. The log line is written in every
     * case.
     */
    public static ArrayList<Integer> convertAllowSendMsgTypeList(ArrayList<AllowSendMessageType.Data> list){

        ArrayList<Integer> res = new ArrayList<>();
        StringBuilder sb = new StringBuilder();

        if(list != null && !list.isEmpty()){
            for(AllowSendMessageType.Data data : list){
                // Null entries are skipped, and are neither logged nor counted.
                if(data == null){
                    continue;
                }
                // The log keeps the raw code even when it maps to 0, and entries are joined with
                // no separator. Input [2, null, 7] logs "type: 2type: 7" and returns [2, 0].
                sb.append("type: ").append(data.getData());

                // Codes outside 0..3 keep this default and are added as 0. The result has one
                // entry per non-null input, and an unknown code is never dropped.
                int type = 0;
                switch(data.getData()){
                    case 0:
                        type = 0;
                        break;
                    case 1:
                        type = 1;
                        break;
                    case 2:
                        type = 2;
                        break;
                    case 3:
                        type = 3;
                        break;
                }

                res.add(type);
            }
        }
        YLog.i("ModelUtil", "convertAllowSendMsgTypeList:" + sb);
        return res;
    }

    /**
     * Same table as convertChatPermission: 1 ALL, 2 PUBLIC, 3 HOST, 4 DISABLED, anything else
     * INVALID. Both tables must change together to keep round trips with
     * convert(MeetingChatPermission), e.g. HOST gives 3, and 3 gives HOST.
     */
    public static MeetingChatPermission convert(int permission){
        switch (permission){
            case 1:
                return MeetingChatPermission.ALL;
            case 2:
                return MeetingChatPermission.PUBLIC;
            case 3:
                return MeetingChatPermission.HOST;
            case 4:
                return MeetingChatPermission.DISABLED;
            default:
                return MeetingChatPermission.INVALID;
        }
    }

    /**
     * Inverse of convert(int). INVALID and any other unlisted constant map to 0, which
     * convert(int) maps back to INVALID. permission must not be null, since switching on a null
     * enum throws NullPointerException.
     */
    public static int convert(MeetingChatPermission permission){
        switch (permission){
            case ALL:
                return 1;
            case PUBLIC:
                return 2;
            case HOST:
                return 3;
            case DISABLED:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * The view permission is decoded with convertAudienceViewPermission. Codes outside 1..3 give
     * Invalid.
     */
    public static MeetingQASetting convert(QaSetting qaSetting){
        MeetingQASetting meetingQASetting = new MeetingQASetting();
        meetingQASetting.setEnable(qaSetting.getEnabled());
        meetingQASetting.setAllowAnonymous(qaSetting.getAllowAnonymousQuestion());
        meetingQASetting.setAudienceViewPermission(convertAudienceViewPermission(qaSetting.getAudienceViewPermission()));
        return meetingQASetting;
    }

    public static MeetingAudienceViewPermission convertAudienceViewPermission(int permission){
        switch (permission){
            case 1:
                return MeetingAudienceViewPermission.OnlyTop;
            case 2:
                return MeetingAudienceViewPermission.OnlyAnswered;
            case 3:
                return MeetingAudienceViewPermission.All;
            default:
                return MeetingAudienceViewPermission.Invalid;
        }
    }

    /**
     * Counterpart of convert(QaSetting). The view permission goes back to its integer code through
     * convert(MeetingAudienceViewPermission).
     */
    public static QaSetting convert(MeetingQASetting setting){
        QaSetting qaSetting = new QaSetting();
        qaSetting.setEnabled(setting.isEnable());
        qaSetting.setAllowAnonymousQuestion(setting.isAllowAnonymous());
        qaSetting.setAudienceViewPermission(convert(setting.getAudienceViewPermission()));
        return qaSetting;
    }

    /**
     * Inverse of convertAudienceViewPermission. Invalid gives 0, which maps back to Invalid.
     * permission must not be null.
     */
    public static int convert(MeetingAudienceViewPermission permission){
        switch (permission){
            case OnlyTop:
                return 1;
            case OnlyAnswered:
                return 2;
            case All:
                return 3;
            default:
                return 0;
        }
    }

    public static MeetingIvrSetting convert(IvrSetting ivrSetting){
        MeetingIvrSetting meetingIvrSetting = new MeetingIvrSetting();
        meetingIvrSetting.setChimeSetting(convertChimeSetting(ivrSetting.getChime()));
        return meetingIvrSetting;
    }

    public static MeetingChimeSetting convertChimeSetting(int chime){
        switch (chime){
            case 1:
                return MeetingChimeSetting.Off;
            case 2:
                return MeetingChimeSetting.Self;
            case 3:
                return MeetingChimeSetting.All;
            case 4:
                return MeetingChimeSetting.SelfAndHost;
            default:
                return MeetingChimeSetting.Invalid;
        }
    }

    public static MeetingRecordSetting convert(RecordSetting setting){
        MeetingRecordSetting meetingSetting = new MeetingRecordSetting();
        meetingSetting.setRecordPermission(convertRecordPermission(setting.getRecordPermission()));
        return meetingSetting;
    }

    public static MeetingRecordPermission convertRecordPermission(int record){
        switch (record){
            case 1:
                return MeetingRecordPermission.Host;
            case 2:
                return MeetingRecordPermission.All;
            case 3:
                return MeetingRecordPermission.Assigned;
            default:
                return MeetingRecordPermission.Invalid;
        }
    }

    public static MeetingAnnotationPermission convertAnnotationPermission(int permission){
        switch (permission){
            case 1:
                return MeetingAnnotationPermission.ALL;
            case 2:
                return MeetingAnnotationPermission.SHARER_HOST;
            default:
                return MeetingAnnotationPermission.INVALID;
        }
    }

    /**
     * Inverse of convertAnnotationPermission. Anything but ALL and SHARER_HOST gives 0, which
     * decodes back to INVALID.
     */
    public static int convert(MeetingAnnotationPermission permission){
        switch (permission){
            case ALL:
                return 1;
            case SHARER_HOST:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Direction and call type are decoded with fallbacks, so an unknown code never fails here. It
     * is reported as outgoing P2P instead.
     */
    public static CallInfoModel convert(CallInfo info) {
        CallInfoModel model = new CallInfoModel();
        model.setTalkId(info.getTalkId());
        model.setDirection(convertCallDirection(info.getCallDirection()));
        model.setCallType(convertCallType(info.getType()));
        model.setSupportAudio(info.getSupportAudio());
        model.setSupportShare(info.getSupportShare());
        model.setSupportVideo(info.getSupportVideo());
        model.setNumber(info.getNumber());
        model.setServer(info.getServer());
        model.setDisplayName(info.getDisplayName());
        model.setUserAgent(info.getUserAgent());
        model.setStartTimestamp(info.getStartTimestamp());
        return model;
    }

    /**
     * Only 2 selects TEAMS_MEETING. Every other code, including unknown ones, is treated as P2P.
     */
    public static PhoneCallType convertCallType(int type) {
        switch (type) {
            case 1:
                return PhoneCallType.P2P;
            case 2:
                return PhoneCallType.TEAMS_MEETING;
            default:
                return PhoneCallType.P2P;
        }
    }

    /**
     * Only 0 means incoming. 1 and any unknown code are reported as OUTGOING.
     */
    public static PhoneDirection convertCallDirection(int type) {
        switch (type) {
            case 0:
                return PhoneDirection.INCOMING;
            case 1:
                return PhoneDirection.OUTGOING;
            default:
                return PhoneDirection.OUTGOING;
        }
    }

    public static MeetingChatMessageStatus convertMessageStatus(int status) {
        switch (status) {
            case 1:
                return MeetingChatMessageStatus.SUCCESS;
            case 2:
                return MeetingChatMessageStatus.PROCESSING;
            case 3:
                return MeetingChatMessageStatus.FAILURE;
            default:
                return MeetingChatMessageStatus.INVALID;
        }
    }

    /**
     * Inverse of convertMessageStatus. INVALID gives 0, and status must not be null.
     */
    public static int convert(MeetingChatMessageStatus status) {
        switch (status) {
            case SUCCESS:
                return 1;
            case PROCESSING:
                return 2;
            case FAILURE:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * The sender must be non-null, because convert(SenderInfo) reads its fields. The public flag
     * becomes the group flag.
     */
    public static MeetingChatMessage convert(Message message) {
        MeetingChatMessage meetingChatMessage = new MeetingChatMessage();
        meetingChatMessage.setUid(message.getUid());
        meetingChatMessage.setMessageStatus(convertMessageStatus(message.getStatus()));
        meetingChatMessage.setContent(message.getContent());
        meetingChatMessage.setIsGroup(message.getIsPublic());
        meetingChatMessage.setSenderInfo(convert(message.getSender()));
        meetingChatMessage.setReceiveUserId(message.getReceiverUserId());
        meetingChatMessage.setTimeStamp(message.getTimestamp());
        meetingChatMessage.setIsRead(message.getIsRead());
        meetingChatMessage.setContentType(convertContentType(message.getContentType()));
        return meetingChatMessage;
    }

    public static MeetingChatSenderInfo convert(SenderInfo senderInfo) {
        MeetingChatSenderInfo meetingChatSenderInfo = new MeetingChatSenderInfo();
        meetingChatSenderInfo.setUserId(senderInfo.getUserId());
        meetingChatSenderInfo.setDisplayName(senderInfo.getDisplayName());
        meetingChatSenderInfo.setSubjectId(senderInfo.getSubjectId());
        return meetingChatSenderInfo;
    }

    /**
     * messages and each element must be non-null. The result keeps input order.
     */
    public static List<MeetingChatMessage> convertMessageList(List<Message> messages) {
        List<MeetingChatMessage> list = new ArrayList<>();
        for (Message msg : messages) {
            MeetingChatMessage meetingChatMessage = convert(msg);
            list.add(meetingChatMessage);
        }
        return list;
    }

    /**
     * The public flag and unread count come from the dialog itself. The other fields come from its
     * info, which must be non-null.
     */
    public static MeetingChatDialogInfo convert(Dialog dialog) {
        MeetingChatDialogInfo dialogInfo = new MeetingChatDialogInfo();
        DialogInfo info = dialog.getInfo();
        dialogInfo.setDisplayName(info.getDisplayName());
        dialogInfo.setInLobby(info.getIsInLobby());
        dialogInfo.setHasLeave(info.getIsLeave());
        dialogInfo.setRole(convertUserRole(info.getRole()));
        dialogInfo.setUserId(info.getUserId());
        dialogInfo.setSubjectId(info.getSubjectId());
        dialogInfo.setIsPublic(dialog.getIsPublic());
        dialogInfo.setUnreadCount(dialog.getUnreadCount());
        dialogInfo.setEndpointType(convertUserEndpointType(info.getEndpointType()));
        return dialogInfo;
    }

    public static MeetingMemberSimpleInfo convert(MemberSimpleInfo info) {
        MeetingMemberSimpleInfo simpleInfo = new MeetingMemberSimpleInfo();
        simpleInfo.setDisplayName(info.getDisplayName());
        simpleInfo.setUserId(info.getUserId());
        return simpleInfo;
    }

    /**
     * A null or empty list gives an empty list. Elements must not be null, because
     * convert(MemberSimpleInfo) dereferences them.
     */
    public static List<MeetingMemberSimpleInfo> convertMemberSimpleInfoList(List<MemberSimpleInfo> infos) {
        List<MeetingMemberSimpleInfo> models = new ArrayList<>();
        if (infos != null && infos.size() > 0) {
            for (MemberSimpleInfo info : infos) {
                models.add(convert(info));
            }
        }
        return models;
    }

    /**
     * Null elements are skipped, so the result can be shorter than the input.
     */
    public static List<MeetingRecordEntity> convertMeetingRecordInfoList(List<MeetingRecordInfo> infos) {
        List<MeetingRecordEntity> models = new ArrayList<>();
        if (infos != null && infos.size() > 0) {
            for (MeetingRecordInfo info : infos) {
                if (info == null) {
                    continue;
                }
                models.add(convert(info));
            }
        }
        return models;
    }

    /**
     * Produces the same fields as convertListMeetingRecord. The list must not be null, and neither
     * may its elements.
     */
    public static List<MeetingHistoryModel> convertListMeetingRecordInfo(ArrayList<MeetingRecordInfo> meetingHistoryList) {
        List<MeetingHistoryModel> list = new ArrayList<>();
        for (MeetingRecordInfo meetingItem : meetingHistoryList) {
            MeetingHistoryModel historyModel = new MeetingHistoryModel();
            historyModel.setMeetingTitle(meetingItem.getTitle());
            historyModel.setMeetingType(convertMeetingHistoryType(meetingItem.getMeetingType()));
            historyModel.setMeetingJoinTime(meetingItem.getJoinTime());
            historyModel.setMeetingLeaveTime(meetingItem.getLeaveTime());
            historyModel.setMeetingNumber(meetingItem.getMeetingNumber());
            historyModel.setPassword(meetingItem.getPassword());
            historyModel.setInviteType(convertInviteType(meetingItem.getInviteType()));
            list.add(historyModel);
        }
        return list;
    }

    /**
     * 0 and any code outside 1..10 both give INVALID.
     */
    public static MeetingInviteType convertInviteType(int inviteType) {
        switch (inviteType) {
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
            case 0:
                return MeetingInviteType.INVALID;
        }
        return MeetingInviteType.INVALID;
    }

    /**
     * Same mapping as convertListMeetingRecordInfo, only in a different setter order. Keep both in
     * step when fields change.
     */
    public static List<MeetingHistoryModel> convertListMeetingRecord(ArrayList<MeetingRecordInfo> meetingHistoryList) {
        List<MeetingHistoryModel> list = new ArrayList<>();
        for (MeetingRecordInfo meetingItem : meetingHistoryList) {
            MeetingHistoryModel historyModel = new MeetingHistoryModel();
            historyModel.setMeetingTitle(meetingItem.getTitle());
            historyModel.setMeetingJoinTime(meetingItem.getJoinTime());
            historyModel.setMeetingType(convertMeetingHistoryType(meetingItem.getMeetingType()));
            historyModel.setMeetingLeaveTime(meetingItem.getLeaveTime());
            historyModel.setMeetingNumber(meetingItem.getMeetingNumber());
            historyModel.setPassword(meetingItem.getPassword());
            historyModel.setInviteType(convertInviteType(meetingItem.getInviteType()));
            list.add(historyModel);
        }
        return list;
    }

    /**
     * Null elements are not skipped here. They become default entities through
     * convert(TeamsCallRecordInfo), so the result has the same size as the input.
     */
    public static List<TeamsCallRecordEntity> convertTeamsCallRecordInfoList(ArrayList<TeamsCallRecordInfo> infos) {
        List<TeamsCallRecordEntity> models = new ArrayList<>();
        if (infos != null && infos.size() > 0) {
            for (TeamsCallRecordInfo info : infos) {
                models.add(convert(info));
            }
        }
        return models;
    }

    /**
     * A null info still yields an entity with its default fields, so the list converter keeps one
     * entry per input. Remote number and display name become meeting number and title, and
     * established time becomes join time.
     */
    public static TeamsCallRecordEntity convert(TeamsCallRecordInfo info) {
        TeamsCallRecordEntity entity = new TeamsCallRecordEntity();
        if (info != null) {
            entity.setJoinTime(info.getEstablishedTime());
            entity.setMeetingNumber(info.getRemoteNumber());
            entity.setRecordId(info.getRecordId());
            entity.setTitle(info.getRemoteDisplayName());
        }
        return entity;
    }

    /**
     * 0 and unknown codes both give INVALID.
     */
    public static PhoneCallStatus convertCallStatus(int status) {
        switch (status) {
            case 0:
                return PhoneCallStatus.INVALID;
            case 1:
                return PhoneCallStatus.TALKING;
            case 2:
                return PhoneCallStatus.MISSED;
            case 3:
                return PhoneCallStatus.ANSWERED;
            case 4:
                return PhoneCallStatus.REFUSED;
            default:
                return PhoneCallStatus.INVALID;
        }
    }

    /**
     * Copies the record fields one to one. Only the meeting type is decoded, and info must not be
     * null.
     */
    public static MeetingRecordEntity convert(MeetingRecordInfo info) {
        MeetingRecordEntity callRecord = new MeetingRecordEntity();
        callRecord.setJoinTime(info.getJoinTime());
        callRecord.setLeaveTime(info.getLeaveTime());
        callRecord.setMeetingId(info.getMeetingId());
        callRecord.setMeetingNumber(info.getMeetingNumber());
        callRecord.setPassword(info.getPassword());
        callRecord.setRecordId(info.getRecordId());
        callRecord.setTitle(info.getTitle());
        callRecord.setMeetingType(convertMeetingHistoryType(info.getMeetingType()));
        callRecord.setServerAddress(info.getServerAddress());
        return callRecord;
    }

    public static CallStatistic convert(TalkStats stats) {
        CallStatistic statistic = new CallStatistic();
        statistic.setSignalBar(stats.getSignalBar());
        // 音频
        Stats audioStats = stats.getAudio();
        // The single audio statistics value is copied onto both directions, so send and receive
        // report the same figure.
        CallStatistic.AudioChannel sendAudioChannel = convert(audioStats.getSend());
        CallStatistic.AudioChannel recvAudioChannel = convert(audioStats.getReceive());
        int value = audioStats.getStatisticsValue();
        sendAudioChannel.setStatisticsValue(value);
        recvAudioChannel.setStatisticsValue(value);
        // Audio counts as present when either direction is enabled.
        statistic.setHasAudio(recvAudioChannel.isEnable() || sendAudioChannel.isEnable());
        statistic.setSendAudioChannel(sendAudioChannel);
        statistic.setRecvAudioChannel(recvAudioChannel);
        // 视频
        StreamStats videoStats = stats.getVideo();
        CallStatistic.VideoChannel sendVideoChannel = convert(videoStats.getSend());
        CallStatistic.VideoChannel activeRecvVideoChannel = convert(videoStats.getRecv());
        statistic.setHasVideo(sendVideoChannel.isEnable() || activeRecvVideoChannel.isEnable());
        statistic.setSendVideoChannel(sendVideoChannel);
        statistic.setSendVideoBandwidth(videoStats.getSendBandwidth());
        statistic.setRecvVideoBandwidth(videoStats.getRecvBandwidth());
        statistic.setRecvActiveVideoChannel(activeRecvVideoChannel);
        ArrayList<ChannelStats> recvStats = videoStats.getRecvList();
        // A fresh list is set on each call, so channels from an earlier snapshot are never carried
        // over. getRecvList must not be null, or the loop throws.
        statistic.setRecvVideoChannels(new ArrayList<>());
        // 接收多路视频
        for (ChannelStats recvStat : recvStats) {
            statistic.getRecvVideoChannels().add(convert(recvStat));
        }
        // 内容共享
        StreamStats shareStats = stats.getShare();
        // Share presence is read from the raw SDK channels before conversion. Audio and video
        // instead test the converted channels.
        statistic.setHasShare(shareStats.getRecv().getEnable() || shareStats.getSend().getEnable());
        statistic.setSendShareChannel(convert(shareStats.getSend()));
        statistic.setRecvShareChannel(convert(shareStats.getRecv()));
        return statistic;
    }

    /**
     * 0 is a real state (STOP), not an invalid one. Only codes outside 0..3 give INVALID.
     */
    public static ThirdPartyLiveStatus convertLiveStreamState(int state) {
        switch (state) {
            case 0:
                return ThirdPartyLiveStatus.STOP;
            case 1:
                return ThirdPartyLiveStatus.STARTING;
            case 2:
                return ThirdPartyLiveStatus.START;
            case 3:
                return ThirdPartyLiveStatus.PAUSE;
        }
        return ThirdPartyLiveStatus.INVALID;
    }

    /**
     * Unknown codes fall back to Hidden rather than a separate invalid state, so they hide the
     * tip.
     */
    public static RecordTipNotifyState convertRecordNotifyState(int type) {
        switch (type) {
            case 0:
                return RecordTipNotifyState.Hidden;
            case 1:
                return RecordTipNotifyState.Showing;
            case 2:
                return RecordTipNotifyState.Closed;
        }
        return RecordTipNotifyState.Hidden;
    }

    /**
     * Code 4 has no case and, like any other unlisted code, yields Invalid.
     */
    public static QAQuestionEventType convertQuestionEventType(int type) {
        switch (type) {
            case 1:
                return QAQuestionEventType.Add;
            case 2:
                return QAQuestionEventType.Delete;
            case 3:
                return QAQuestionEventType.Close;
            case 5:
                return QAQuestionEventType.Top;
            case 6:
                return QAQuestionEventType.UnTop;
        }
        return QAQuestionEventType.Invalid;
    }
}
