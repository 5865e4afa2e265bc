package com.lanvilio.service.meeting.ylservice.utils;

import com.lanvilio.aqua.annotation_file.NetDiskFileType;
import com.lanvilio.aqua.annotation_file.NetDiskFileUrls;
import com.lanvilio.aqua.annotation_file.NetDiskUrl;
import com.lanvilio.aqua.annotation_file.NetDiskUrls;
import com.lanvilio.aqua.meeting.ApprovalInfo;
import com.lanvilio.aqua.meeting_bridge.MediaStreamInfo;
import com.lanvilio.aqua.meeting_bridge.MediaStreamInfos;
import com.lanvilio.aqua.meeting_bridge.StreamId;
import com.lanvilio.aqua.meeting_chat.MemberSimpleInfo;
import com.lanvilio.aqua.meeting_chat.Message;
import com.lanvilio.aqua.meeting_history.MeetingRecordInfo;
import com.lanvilio.aqua.meeting_view.RollcallVideo;
import com.lanvilio.aqua.schedule.CrashReason;
import com.lanvilio.aqua.schedule.PlanConfig;
import com.lanvilio.aqua.schedule.UnfitRooms;
import com.lanvilio.aqua.share.ShareInfo;
import com.lanvilio.aqua.share.ShareUserInfo;
import com.lanvilio.aqua.video.DownBandwidthInfo;
import com.lanvilio.aqua.video.VideoDecodeMetrics;
import com.lanvilio.aqua.video.VideoEncodeMetrics;
import com.lanvilio.aqua.video.VideoRecvMetrics;
import com.lanvilio.aqua.video.VideoRecvNetMetrics;
import com.lanvilio.aqua.video.VideoRecvStreamMetrics;
import com.lanvilio.aqua.video.VideoSendMetrics;
import com.lanvilio.aqua.video.VideoSendNetMetrics;
import com.lanvilio.aqua.video.VideoSendStreamMetrics;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessage;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ApprovalInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.DownBandwidthInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaStreamInfoEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberSimpleInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RollCallVideoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.StreamIdEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics.VideoDecodeMetricsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics.VideoEncodeMetricsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics.VideoRecvMetricsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics.VideoRecvNetMetricsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics.VideoRecvStreamMetricsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics.VideoSendMetricsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics.VideoSendNetMetricsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics.VideoSendStreamMetricsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ShareUserInfoEntry;
import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity.AnnotationFileUrlEntity;
import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity.UrlEntities;
import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity.UrlEntity;
import com.lanvilio.ylservice.account.bean.ScheduleConfigModel;
import com.lanvilio.ylservice.device.bean.DeviceInfoModel;
import com.lanvilio.ylservice.model.MeetingRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class ModelUtil {
    /**
     * The config must not be null. Every field is copied one to one, except create type, mute mode
     * and speak mode, which are translated.
     */
    public static ScheduleConfigModel convert(PlanConfig config){
        ScheduleConfigModel model = new ScheduleConfigModel();
        model.setCreateType(convertConfigCreateType(config.getCreateType()));
        model.setEnableMaxSecondaryFlowResolutionLimit(config.getEnableMaxSecondaryFlowResolutionLimit());
        model.setEnableDeviceManage(config.getEnableDeviceManage());
        model.setEnableCooperation(config.getEnableCooperation());
        model.setEnableInspect(config.getEnableInspect());
        model.setEnableSfb(config.getEnableSfb());
        model.setEnableTeachingProfile(config.getEnableTeachingProfile());
        model.setEnableOpenApi(config.getEnableOpenApi());
        model.setMaxScheduledConfDuration(config.getMaxScheduledConfDuration());
        model.setMaxScheduledConfStartTime(config.getMaxScheduledConfStartTime());
        model.setMaxRecurrenceConfAmount(config.getMaxRecurrenceConfAmount());
        model.setMaxRecurrenceConfEndTime(config.getMaxRecurrenceConfEndTime());
        model.setMaxRecurrenceConfRemarkLength(config.getMaxRecurrenceConfRemarkLength());
        model.setMaxRecurrenceConfParticipantAmount(config.getMaxRecurrenceConfParticipantAmount());
        model.setMuteMode(convertJoinAutoMuteMode(config.getJoinAutoMuteMode()));
        model.setForwardMeetingTime(config.getForwardMeetingTime());
        model.setMeetNowPassword(config.getMeetNowPassword());
        model.setScheduledPassword(config.getScheduledPassword());
        model.setEnableMeetNowPassword(config.getEnableMeetNowPassword());
        model.setEnableScheduledPassword(config.getEnableScheduledPassword());
        model.setEnableLoginOpt(config.getEnableLoginOpt());
        model.setEnableDnd(config.getEnableDnd());
        model.setEnableChatByWebrtc(config.getEnableChatByWebrtc());
        model.setEnableAutoRecord(config.getEnableAutoRecord());
        model.setMaxConferenceTime(config.getMaxConferenceTime());
        // The need-login flag is taken from the only-logged-in-users-may-join switch, not from the
        // login option switch set above.
        model.setNeedLogin(config.getEnableOnlyLoginUserJoin());
        model.setScreenShareWatermark(config.getEnableScreenShareWatermark());
        model.setEnableWaitingRoom(config.getEnableWaitingRoom());
        // Only a speak mode of exactly 2 means speaking needs an application; every other value,
        // including 0 and unknown modes, turns the requirement off.
        if(2==config.getSpeakMode()) {
            model.setSpeakNeedApplyConfig(true);
        } else {
            model.setSpeakNeedApplyConfig(false);
        }
        model.setEnableJoinForwardModerator(config.getEnableJoinForwardModerator());
        return model;
    }

    /**
     * A null or empty list gives an empty, non-null list, and items are converted in their
     * original order.
     */
    public static ArrayList<com.lanvilio.ylschedule.UnfitRooms> convertUnfitRooms(ArrayList<UnfitRooms> list) {
        ArrayList<com.lanvilio.ylschedule.UnfitRooms> list1 = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list1.add(convert(list.get(i)));
            }
        }
        return list1;
    }

    /**
     * Null in gives null out, so the list built by convertUnfitRooms can hold null entries
     * wherever the source list held nulls.
     */
    public static com.lanvilio.ylschedule.UnfitRooms convert(UnfitRooms unfitRooms) {
        if (unfitRooms == null) {
            return null;
        }
        com.lanvilio.ylschedule.UnfitRooms unfitRooms1 = new com.lanvilio.ylschedule.UnfitRooms();
        unfitRooms1.setId(unfitRooms.getId());
        unfitRooms1.setRule(convertCrash(unfitRooms.getRule()));
        return unfitRooms1;
    }

    /**
     * A null or empty list gives an empty, non-null list, and items are converted in their
     * original order.
     */
    public static ArrayList<com.lanvilio.ylschedule.CrashReason> convertCrash(ArrayList<CrashReason> list) {
        ArrayList<com.lanvilio.ylschedule.CrashReason> list1 = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list1.add(convert(list.get(i)));
            }
        }
        return list1;
    }

    /**
     * Null in gives null out, so the list built by convertCrash can hold null entries wherever the
     * source list held nulls.
     */
    public static com.lanvilio.ylschedule.CrashReason convert(CrashReason crashReason) {
        if (crashReason == null) {
            return null;
        }
        com.lanvilio.ylschedule.CrashReason crashReason1 = new com.lanvilio.ylschedule.CrashReason();
        crashReason1.setMsg(crashReason.getMsg());
        crashReason1.setData(crashReason.getData());
        return crashReason1;
    }

    /**
     * A null input yields a fresh entity rather than null, so callers can always dereference the
     * result. A type outside 0 to 3 is not copied, and the entity keeps whatever type it was
     * constructed with, while the user ids are still copied.
     */
    public static RollCallVideoEntity convertRollCallVideo(RollcallVideo rollcallVideo) {
        if (rollcallVideo == null) {
            return new RollCallVideoEntity();
        }
        RollCallVideoEntity entity = new RollCallVideoEntity();
        switch (rollcallVideo.getType()) {
            case 0:
                entity.setType(0);
                break;
            case 1:
                entity.setType(1);
                break;
            case 2:
                entity.setType(2);
                break;
            case 3:
                entity.setType(3);
                break;
        }
        entity.setUserId(rollcallVideo.getUserId());
        entity.setNextUserId(rollcallVideo.getNextUserId());
        return entity;
    }

    public static List<MeetingRecordEntity> convertMeetingRecordInfo(ArrayList<MeetingRecordInfo> list) {
        List<MeetingRecordEntity> result = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (MeetingRecordInfo info : list) {
                // Unlike the other list converters, null records are dropped here, so the result
                // can be shorter than the input.
                if (info != null) {
                    result.add(convert(info));
                }
            }
        }
        return result;
    }

    /**
     * Both the mapping and the unboxing matter here: 1 stays 1, 2 becomes 0, and 0 or any other
     * value becomes 2. Because the switch unboxes the Integer, a null fileType throws
     * NullPointerException rather than reaching the default branch.
     */
    public static NetDiskFileType.Data revertFileType(Integer fileType) {
        switch (fileType) {
            case 1:
                return new NetDiskFileType.Data(1);
            case 2:
                return new NetDiskFileType.Data(0);
            case 0:
            default:
                return new NetDiskFileType.Data(2);
        }
    }

    /**
     * The types list must not be null, since isEmpty is called on it. An empty list returns an
     * empty result, and a null element inside it throws in revertFileType.
     */
    public static ArrayList<NetDiskFileType.Data> revertFileTypeList(List<Integer> types) {
        ArrayList<NetDiskFileType.Data> result = new ArrayList<>();
        if (types.isEmpty()) {
            return result;
        } else {
            for (Integer type : types) {
                result.add(revertFileType(type));
            }
        }
        return result;
    }

    /**
     * Neither the outer list nor any element may be null, and each element's getUrls must return a
     * list, because nothing here checks for null. Each source entry produces exactly one output
     * entry, in the same order.
     */
    public static ArrayList<AnnotationFileUrlEntity> convertFileUrl(ArrayList<NetDiskFileUrls> list) {
        ArrayList<AnnotationFileUrlEntity> dataList = new ArrayList<>();
        for (NetDiskFileUrls httpUrls : list) {
            AnnotationFileUrlEntity entity = new AnnotationFileUrlEntity();
            entity.setFileType(convertNetFileType(httpUrls.getFileType()));
            ArrayList<UrlEntity> urls = new ArrayList<>();
            for (NetDiskUrl url : httpUrls.getUrls()) {
                urls.add(convert(url));
            }
            entity.setUrls(urls);
            dataList.add(entity);
        }
        return dataList;
    }

    public static UrlEntity convert(NetDiskUrl url) {
        UrlEntity entity = new UrlEntity();
        entity.setType(convertNetworkType(url.getNetworkType()));
        entity.setUrl(url.getUrl());
        return entity;
    }

    /**
     * A null input returns an empty UrlEntities instead of null. Otherwise the top-level url is
     * copied and every nested url is appended to the entity's list in source order.
     */
    public static UrlEntities convert(NetDiskUrls urls) {
        UrlEntities entities = new UrlEntities();
        if (urls == null) {
            return entities;
        }
        entities.setUrl(urls.getUrl());
        for (NetDiskUrl url : urls.getUrls()) {
            entities.getList().add(convert(url));
        }
        return entities;
    }

    /**
     * A null device list gives an empty result. A device whose id is not one of the known audio
     * routes shows up as "None", so the result has one entry per device.
     */
    public static List<String> convertSpeakers(List<DeviceInfoModel> list) {
        YLog.i("ModelUtil","getSpeakers");
        List<String> result = new ArrayList<>();
        if (list != null) {
            for (DeviceInfoModel model : list) {
                result.add(convertAudioDevice(model.getDeviceId()));
            }
        }
        YLog.i("ModelUtil", "getSpeakers:" + result.size());
        return result;
    }

    private static String convertAudioDevice(String type) {
        // Only these four device ids pass through unchanged; any other id, including an empty
        // string, is reported as "None". A null id throws NullPointerException, because a switch
        // on a String calls hashCode on it.
        switch (type) {
            case "SpeakerPhone":
                return "SpeakerPhone";
            case "WiredHeadset":
                return "WiredHeadset";
            case "Bluetooth":
                return "Bluetooth";
            case "Earpiece":
                return "Earpiece";
            default:
                return "None";
        }
    }

    /**
     * The message list must not be null, unlike convertMemberSimpleInfo, which accepts null and
     * returns an empty list.
     */
    public static List<MeetingChatMessage> convertMessage(ArrayList<Message> list) {
        List<MeetingChatMessage> resultList = new ArrayList<>();
        for (Message message : list) {
            resultList.add(convert(message));
        }
        return resultList;
    }

    /**
     * A null or empty list gives an empty result, while null elements inside a non-empty list are
     * still passed to convert.
     */
    public static List<MeetingMemberSimpleInfo> convertMemberSimpleInfo(ArrayList<MemberSimpleInfo> infos){
        List<MeetingMemberSimpleInfo> result = new ArrayList<>();
        if(infos!=null&&infos.size()>0){
            for(MemberSimpleInfo info:infos){
                result.add(convert(info));
            }
        }
        return result;
    }

    /**
     * This runs in the opposite direction from the other converters, building the aqua
     * ApprovalInfo from the local entity. The entity must not be null.
     */
    public static ApprovalInfo convertApprovalInfo(ApprovalInfoEntity entity) {
        ApprovalInfo info = new ApprovalInfo();
        info.setType(convertApprovalType(entity.getType()));
        info.setDisplayName(entity.getDisplayName());
        info.setCode(entity.getCode());
        info.setValue(entity.getValue());
        return info;
    }

    /**
     * getShareUserInfos must return a non-null list, because convertUserInfo iterates it without a
     * check.
     */
    public static ProjectionEntity convert(ShareInfo info) {
        ProjectionEntity entity = new ProjectionEntity();
        entity.mShareType = info.getShareType();
        entity.mShareInfoList = convertUserInfo(info.getShareUserInfos());
        entity.mTalkId = info.getTalkId();
        return entity;
    }

    /**
     * The output keeps the order and count of the input; only the user id and display name of each
     * sharer are carried over.
     */
    private static ArrayList<ShareUserInfoEntry> convertUserInfo(ArrayList<ShareUserInfo> userInfos) {
        ArrayList<ShareUserInfoEntry> result = new ArrayList<>();
        for (ShareUserInfo userInfo : userInfos) {
            ShareUserInfoEntry entry = new ShareUserInfoEntry();
            entry.setUserId(userInfo.getUserId());
            entry.setDisplayName(userInfo.getDisplayName());
            result.add(entry);
        }
        return result;
    }

    /**
     * The info must not be null; the maximum and the actual downstream bandwidth are copied
     * unchanged.
     */
    public static DownBandwidthInfoEntity convertDownBandwidthInfo(DownBandwidthInfo info) {
        DownBandwidthInfoEntity entity = new DownBandwidthInfoEntity();
        entity.setDownMaxBandwidth(info.getDownMaxBandwidth());
        entity.setRealDownBandwidth(info.getRealDownBandwidth());
        return entity;
    }

    /**
     * The send net and send stream parts are both converted eagerly, so a null part, or a null
     * encode list inside the stream part, throws NullPointerException.
     */
    public static VideoSendMetricsEntity convertVideoSendMetrics(VideoSendMetrics info) {
        VideoSendMetricsEntity entity = new VideoSendMetricsEntity();
        entity.setSendNetInfo(convertVideoSendNetMetrics(info.getSendNetInfo()));
        entity.setSendStreamInfo(convertVideoSendStreamMetrics(info.getSendStreamInfo()));
        return entity;
    }

    public static VideoSendNetMetricsEntity convertVideoSendNetMetrics(VideoSendNetMetrics info) {
        VideoSendNetMetricsEntity entity = new VideoSendNetMetricsEntity();
        entity.setJitter(info.getJitter());
        entity.setSendBitrate(info.getSendBitrate());
        entity.setAllocateBitrate(info.getAllocateBitrate());
        entity.setPacedSendDelay(info.getPacedSendDelay());
        entity.setSsrc(info.getSsrc());
        entity.setBandwidthEstimation(info.getBandwidthEstimation());
        entity.setFecBitrate(info.getFecBitrate());
        entity.setLossRate(info.getLossRate());
        entity.setNackBitrate(info.getNackBitrate());
        entity.setRtt(info.getRtt());
        entity.setBandwidthFromReceiver(info.getBandwidthFromReceiver());
        return entity;
    }

    public static VideoSendStreamMetricsEntity convertVideoSendStreamMetrics(VideoSendStreamMetrics info) {
        VideoSendStreamMetricsEntity entity = new VideoSendStreamMetricsEntity();
        entity.setCaptureFps(info.getCaptureFps());
        entity.setVideoEncodeInfos(convertVideoEncodeMetricsList(info.getVideoEncodeInfos()));
        entity.setDataCapAvgTime(info.getDataCapAvgTime());
        return entity;
    }

    /**
     * The list must not be null; an empty list yields an empty result with the same order as the
     * source.
     */
    public static ArrayList<VideoEncodeMetricsEntity> convertVideoEncodeMetricsList(ArrayList<VideoEncodeMetrics> infos) {
        ArrayList<VideoEncodeMetricsEntity> result = new ArrayList<>();
        for (VideoEncodeMetrics info : infos) {
            result.add(convertVideoEncodeMetrics(info));
        }
        return result;
    }

    public static VideoEncodeMetricsEntity convertVideoEncodeMetrics(VideoEncodeMetrics info) {
        VideoEncodeMetricsEntity entity = new VideoEncodeMetricsEntity();
        entity.setEncMode(info.getEncMode());
        entity.setCodecType(info.getCodecType());
        entity.setEncWidth(info.getEncWidth());
        entity.setEncHeight(info.getEncHeight());
        entity.setEncFps(info.getEncFps());
        entity.setEncBitrate(info.getEncBitrate());
        entity.setEncAvgQp(info.getEncAvgQp());
        entity.setEncMaxQp(info.getEncMaxQp());
        entity.setEncMinQp(info.getEncMinQp());
        entity.setEncIAvgQp(info.getEncIAvgQp());
        entity.setEncIdrFrameNum(info.getEncIdrFrameNum());
        entity.setEncAvgTime(info.getEncAvgTime());
        entity.setCap2SendMaxTime(info.getCap2SendMaxTime());
        entity.setEncHighDelayFrameNum(info.getEncHighDelayFrameNum());
        entity.setRecvReqKeyFrameNum(info.getRecvReqKeyFrameNum());
        entity.setLtrMarkFrequency(info.getLtrMarkFrequency());
        entity.setBigFrameNum(info.getBigFrameNum());
        return entity;
    }

    /**
     * The receive net and receive stream parts are both dereferenced, so neither may be null. The
     * two averages are copied directly from the source.
     */
    public static VideoRecvMetricsEntity convertVideoRecvMetrics(VideoRecvMetrics info) {
        VideoRecvMetricsEntity entity = new VideoRecvMetricsEntity();
        entity.setRecvNetInfo(convertVideoRecvNetMetrics(info.getRecvNetInfo()));
        entity.setRecvStreamInfo(convertVideoRecvStreamMetrics(info.getRecvStreamInfo()));
        entity.setAvgEvaGrade(info.getAvgEvaGrade());
        entity.setAvgFrozenRate(info.getAvgFrozenRate());
        return entity;
    }

    public static VideoRecvNetMetricsEntity convertVideoRecvNetMetrics(VideoRecvNetMetrics info) {
        VideoRecvNetMetricsEntity entity = new VideoRecvNetMetricsEntity();
        entity.setJitter(info.getJitter());
        entity.setRecvBitrate(info.getRecvBitrate());
        entity.setRtt(info.getRtt());
        entity.setSsrc(info.getSsrc());
        entity.setLossRate(info.getLossRate());
        return entity;
    }

    /**
     * The decode list inside the stream metrics must be non-null; an empty list yields an empty
     * entity list.
     */
    public static VideoRecvStreamMetricsEntity convertVideoRecvStreamMetrics(VideoRecvStreamMetrics info) {
        VideoRecvStreamMetricsEntity entity = new VideoRecvStreamMetricsEntity();
        entity.setVideoDecodeInfos(convertVideoDecodeMetricsList(info.getVideoDecodeInfos()));
        return entity;
    }

    /**
     * The list must not be null; an empty list yields an empty result with the same order as the
     * source.
     */
    public static ArrayList<VideoDecodeMetricsEntity> convertVideoDecodeMetricsList(ArrayList<VideoDecodeMetrics> infos){
        ArrayList<VideoDecodeMetricsEntity> result = new ArrayList<>();
        for (VideoDecodeMetrics info:infos) {
            result.add(convertVideoDecodeMetrics(info));
        }
        return result;
    }

    public static VideoDecodeMetricsEntity convertVideoDecodeMetrics(VideoDecodeMetrics info) {
        VideoDecodeMetricsEntity entity = new VideoDecodeMetricsEntity();
        entity.setDecMode(info.getDecMode());
        entity.setCodecType(info.getCodecType());
        entity.setCcid(info.getCcid());
        entity.setDecWidth(info.getDecWidth());
        entity.setDecHeight(info.getDecHeight());
        entity.setFirstFrameTime(info.getFirstFrameTime());
        entity.setVideoAfterDecBitrate(info.getVideoAfterDecBitrate());
        entity.setVideoAfterDecFrameRate(info.getVideoAfterDecFrameRate());
        entity.setVideoDecErrorCode(info.getVideoDecErrorCode());
        entity.setVideoRecvFromTime(info.getVideoRecvFromTime());
        entity.setVideoJitterBufTime(info.getVideoJitterBufTime());
        entity.setDecodeAvgTime(info.getDecodeAvgTime());
        entity.setReqKeyFrameNum(info.getReqKeyFrameNum());
        entity.setFreezeTime(info.getFreezeTime());
        entity.setVideoDecLargeFreezeNum(info.getVideoDecLargeFreezeNum());
        entity.setSyncDelay(info.getSyncDelay());
        entity.setEvaGrade(info.getEvaGrade());
        entity.setFrozenRate(info.getFrozenRate());
        return entity;
    }

    /**
     * A null container returns an empty list. Each stream's StreamId must be non-null, because
     * convertStreamId reads from it without a check.
     */
    public static List<MediaStreamInfoEntry> convertMediaStreamInfo(MediaStreamInfos infos) {
        List<MediaStreamInfoEntry> result = new ArrayList<>();
        if(infos==null){
            return result;
        }
        for (MediaStreamInfo info : infos.getMediaStreamInfos()) {
            MediaStreamInfoEntry entry = new MediaStreamInfoEntry();
            entry.setStreamId(convertStreamId(info.getStreamId()));
            entry.setHeight(info.getHeight());
            entry.setMediaType(info.getMediaType());
            entry.setWidth(info.getWidth());
            entry.setUserId(info.getUserId());
            result.add(entry);
        }
        return result;
    }

    /**
     * Only the user id and talk id are copied into the entry.
     */
    private static StreamIdEntry convertStreamId(StreamId streamId) {
        StreamIdEntry entry = new StreamIdEntry();
        entry.setUserId(streamId.getUserId());
        entry.setTalkId(streamId.getTalkId());
        return entry;
    }
}
