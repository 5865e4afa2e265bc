/*
 * Static, stateless translation layer between the native meeting SDK objects and the service's
 * entities, models and UI enums, used in both directions. Composite converters create a new
 * target, copy fields one getter and setter pair at a time, and pass each nested object, list and
 * integer code to a smaller converter, so converting one meeting member fans out into media, role,
 * endpoint, feedback, language and secret-level lookups further down. The long run of int-to-int
 * methods at the end holds those small code tables, and several tables exist in two or three
 * identical copies under different names, so the same numbering can live in more than one place. A
 * few converters reach outside the class: member and simple-info conversion can query the contact
 * router service, subtitle conversion reads the active meeting from ServiceManager and the
 * subtitle translation history, and language names come from the app string resources.
 */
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
import com.lanvilio.aqua.common_info.PartyInviteInfo;
import com.lanvilio.aqua.common_info.PersonalConferenceConfig;
import com.lanvilio.aqua.common_info.SchedulerMetaInfo;
import com.lanvilio.aqua.common_info.ServiceFeature;
import com.lanvilio.aqua.common_info.ServiceTicketAvailable;
import com.lanvilio.aqua.common_info.ServiceTicketAvailableList;
import com.lanvilio.aqua.common_info.ServiceTicketInfo;
import com.lanvilio.aqua.common_info.ServiceTicketSpecValuesHost;
import com.lanvilio.aqua.common_info.ServiceTicketSpecValuesSeminar;
import com.lanvilio.aqua.grand_account.AccountInfo;
import com.lanvilio.aqua.grand_account.PartyInfo;
import com.lanvilio.aqua.grand_account.PermissionInfo;
import com.lanvilio.aqua.meeting_users.DeletedUser;
import com.lanvilio.aqua.meeting_users.ModifiedUser;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDeletedMember;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSharePermission;
import com.lanvilio.ylservice.account.bean.AccountInfoModel;
import com.lanvilio.ylservice.account.bean.PartyInfoModel;
import com.lanvilio.ylservice.account.bean.PartyInviteInfoModel;
import com.lanvilio.ylservice.account.bean.PermissionInfoModel;
import com.lanvilio.ylservice.account.bean.ScheduleConfigModel;
import com.lanvilio.ylservice.account.bean.ScheduleServiceModel;
import com.lanvilio.ylservice.account.bean.ScheduleServiceStatus;
import com.lanvilio.ylservice.account.bean.SchedulerMetaInfoModel;
import com.lanvilio.ylservice.account.bean.ServiceFeatureModel;
import com.lanvilio.ylservice.account.bean.ServiceTicketInfoModel;
import com.lanvilio.ylservice.account.bean.ServiceTicketSpecValuesHostModel;
import com.lanvilio.ylservice.account.bean.ServiceTicketSpecValuesSeminarModel;
import com.lanvilio.aqua.meeting.CancelInviteMessage;
import com.lanvilio.aqua.meeting.CredentialInfo;
import com.lanvilio.aqua.meeting.InviteInfo;
import com.lanvilio.aqua.meeting.InviteUserMessage;
import com.lanvilio.aqua.meeting.IpCallInfo;
import com.lanvilio.aqua.meeting.MeetingParticipant;
import com.lanvilio.aqua.meeting.MeetingStaticInfo;
import com.lanvilio.aqua.meeting.PstnInfo;
import com.lanvilio.aqua.meeting_info.MeetingInfoData;
import com.lanvilio.aqua.meeting_info.OrganizerInfo;
import com.lanvilio.aqua.meeting_info.ProfessionalModeData;
import com.lanvilio.aqua.meeting_setting.AudioSetting;
import com.lanvilio.aqua.meeting_setting.LobbySetting;
import com.lanvilio.aqua.meeting_setting.MediaSetting;
import com.lanvilio.aqua.meeting_setting.ShareSetting;
import com.lanvilio.aqua.meeting_setting.VideoSetting;
import com.lanvilio.aqua.meeting_users.UserSimpleInfo;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAudioSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingOrganizerInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingVideoSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MuteModeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ShareState;
import com.lanvilio.service.meeting.ylservice.model.CancelMeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.service.meeting.ylservice.model.MeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.MeetingIpCallInfo;
import com.lanvilio.service.meeting.ylservice.model.MeetingParticipantModel;
import com.lanvilio.service.meeting.ylservice.model.MeetingPstnInfo;
import com.lanvilio.service.meeting.ylservice.model.MeetingRecurrenceInfo;
import com.lanvilio.service.meeting.ylservice.model.ProfessionalModeDataEntity;
import com.lanvilio.ylservice.model.CredentialModel;
import com.lanvilio.ylservice.model.InviteInfoModel;
import java.util.HashMap;
import java.util.Map;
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
import com.lanvilio.aqua.talk_hub.Stats;
import com.lanvilio.aqua.talk_hub.StreamStats;
import com.lanvilio.aqua.talk_hub.TalkStats;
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
import com.lanvilio.ylservice.call.impl.phone.PhoneCallStatus;
import com.lanvilio.ylservice.model.MeetingRecordEntity;
import com.lanvilio.ylservice.model.PhoneDirection;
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
import com.lanvilio.aqua.meeting_vote.VoteSetting;
import com.lanvilio.aqua.realtime_subtitle.RealtimeSubtitleInfo;
import com.lanvilio.aqua.video.VideoFrameProperties;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BarrageDesignatedEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BarrageModel;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.CameraShareResolution;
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
import com.lanvilio.service.meeting.ylservice.model.RegisterInfoModel;
import com.lanvilio.service.meeting.ylservice.model.VideoCodecSpecEntity;
import org.lanvilio.webrtc.Size;
import android.util.Pair;
import com.lanvilio.aqua.media_common.UserSignalData;
import com.lanvilio.aqua.meeting.MediaServerType;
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
import com.lanvilio.aqua.share.DeviceConfigEx;
import com.lanvilio.aqua.share.SubStreamInfo;
import com.lanvilio.aqua.system_device.WifiInfo;
import com.lanvilio.aqua.talk_common.WatermarkSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudienceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudioStreamTypeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.DeviceLevelEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.InterpreterInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaServerChannelStatusEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaServerTypeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaServerType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRollCallUserInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareCoopType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ParticipantCountEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ShareResolution;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SiteNameSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleTimeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.TranslationLanguageEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.UserSignalEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity;
import com.lanvilio.service.meeting.ylservice.model.DeviceConfigModel;
import java.util.LinkedHashMap;
import org.lanvilio.network.data.WifiInfoEntity;
import org.lanvilio.projection.ProjectionDevice;
import org.lanvilio.projection.ProjectionStreamInfo;
import com.lanvilio.aqua.meeting_im.Session;
import com.lanvilio.aqua.meeting_im.SessionInfo;
import com.lanvilio.aqua.meeting_users.InviteErrorInfo;
import com.lanvilio.aqua.meeting_users.InviteUserInfo;
import com.lanvilio.aqua.schedule.DaylightStrategyInfo;
import com.lanvilio.aqua.schedule.MemberInfo;
import com.lanvilio.aqua.schedule.PlanInfo;
import com.lanvilio.aqua.schedule.RoomInfo;
import com.lanvilio.aqua.schedule.Rule;
import com.lanvilio.aqua.schedule.SimpleInfo;
import com.lanvilio.aqua.schedule.TimeZoneConfig;
import com.lanvilio.aqua.talk_common.PipWindowInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSession;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSessionInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FacePipWindowInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCryptoType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInviteErrorInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInvitedMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ShareOptionsEntity;
import com.lanvilio.service.meeting.ylservice.model.InviteErrorInfoEntity;
import com.lanvilio.service.meeting.ylservice.model.InviteUserInfoEntity;
import com.lanvilio.ylservice.schedule.bean.DaylightStrategyEntity;
import com.lanvilio.ylservice.schedule.bean.MemberInfoEntity;
import com.lanvilio.ylservice.schedule.bean.PlanInfoEntity;
import com.lanvilio.ylservice.schedule.bean.RoomInfoEntity;
import com.lanvilio.ylservice.schedule.bean.RuleEntity;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;
import com.lanvilio.ylservice.schedule.bean.TimeZoneConfigEntity;
import com.lanvilio.aqua.grand_account.AuthFactor;
import com.lanvilio.aqua.schedule.DetailInfo;
import com.lanvilio.aqua.schedule.EnterpriseConfig;
import com.lanvilio.aqua.schedule.ConferenceRoomConfig;
import com.lanvilio.aqua.schedule.RoomDeviceConfig;
import com.lanvilio.model.schedule.ScheduleConferenceRoomConfig;
import com.lanvilio.model.schedule.ScheduleRoomDeviceConfig;
import com.lanvilio.aqua.schedule.InterpreterLanguage;
import com.lanvilio.aqua.schedule.PasswordFreeConfig;
import com.lanvilio.aqua.schedule.PersonalVmr;
import com.lanvilio.aqua.schedule.VmrInfo;
import com.lanvilio.aqua.schedule.VmrPageList;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinAutoMuteModeEntity;
import com.lanvilio.ylservice.account.bean.AuthTwoFactor;
import com.lanvilio.ylservice.account.bean.ScheduleEnterpriseConfigModel;
import com.lanvilio.ylservice.account.bean.TwoFactorType;
import com.lanvilio.ylservice.schedule.bean.DetailInfoEntity;
import com.lanvilio.ylservice.schedule.bean.InterpreterLanguageEntity;
import com.lanvilio.ylservice.schedule.bean.PasswordFreeConfigEntity;
import com.lanvilio.ylservice.schedule.bean.PersonalVmrEntity;
import com.lanvilio.ylservice.schedule.bean.VmrInfoEntity;
import com.lanvilio.ylservice.schedule.bean.VmrPageListEntity;
import com.lanvilio.aqua.annotation_file.NetDiskFileType;
import com.lanvilio.aqua.annotation_file.NetDiskFileUrls;
import com.lanvilio.aqua.annotation_file.NetDiskUrl;
import com.lanvilio.aqua.annotation_file.NetDiskUrls;
import com.lanvilio.aqua.meeting.ApprovalInfo;
import com.lanvilio.aqua.meeting_bridge.MediaStreamInfo;
import com.lanvilio.aqua.meeting_bridge.MediaStreamInfos;
import com.lanvilio.aqua.meeting_bridge.StreamId;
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
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ApprovalInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.DownBandwidthInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaStreamInfoEntry;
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
import com.lanvilio.ylservice.device.bean.DeviceInfoModel;
import com.lanvilio.aqua.meeting.JoinBreakoutRoomParam;
import com.lanvilio.aqua.meeting.MeetingData;
import com.lanvilio.aqua.meeting.MeetingSessionType;
import com.lanvilio.aqua.meeting.RejoinParam;
import com.lanvilio.aqua.meeting_breakout_room.BoHelpInfo;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomInfo;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomItem;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomOption;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomSimpleItem;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomUser;
import com.lanvilio.aqua.meeting_breakout_room.BroadcastSender;
import com.lanvilio.aqua.meeting_breakout_room.InviteJoinRoomInfo;
import com.lanvilio.aqua.meeting_breakout_room.UserQueryInfo;
import com.lanvilio.aqua.meeting_common.UserRole;
import com.lanvilio.aqua.meeting_history.AppInfo;
import com.lanvilio.aqua.meeting_history.CloudRecording;
import com.lanvilio.aqua.meeting_history.CloudRecordingInfo;
import com.lanvilio.aqua.meeting_history.CurrentMeetingInfo;
import com.lanvilio.aqua.meeting_history.LocalRecordingInfo;
import com.lanvilio.aqua.meeting_history.MeetingRecordDetail;
import com.lanvilio.aqua.meeting_history.MeetingRecordSummary;
import com.lanvilio.aqua.meeting_history.RoomInfo1;
import com.lanvilio.aqua.meeting_info.BoMeetingInfoData;
import com.lanvilio.aqua.meeting_setting.AsrSetting;
import com.lanvilio.aqua.video.AiFaceSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AIFaceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AsrSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BoHelpInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BoMeetingInfoDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomItemEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomOptionEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomUserEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BroadcastSenderEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.CurrentMeetingInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.InviteJoinRoomInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinBreakoutRoomParamEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordDetailEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordSummaryEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.UserQueryInfoEntity;
import com.lanvilio.ylservice.schedule.bean.CloudRecordingEntity;
import com.lanvilio.ylservice.schedule.bean.CloudRecordingInfoEntity;
import com.lanvilio.ylservice.schedule.bean.LocalRecordingInfoEntity;
import com.lanvilio.ylservice.schedule.bean.ScheduleAppInfoEntity;
import com.lanvilio.aqua.meeting_users.CheckInInfo;
import com.lanvilio.aqua.meeting_users.CheckInOperator;
import com.lanvilio.aqua.meeting_users.ResultInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInOperator;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInResultInfo;

/**
 * Converts SDK and account models into the meeting service's own models.
 * <p>
 * Static converters from the aqua SDK objects to the app's model beans. Integer codes become enum
 * constants, and each converter picks its own result for codes it does not know, usually the same
 * as one listed case. Object arguments are dereferenced without a null check, so a null input
 * throws NullPointerException.
 * Static converters between the aqua SDK types and the service-layer models. Integer codes are
 * decoded through fixed tables, and an unknown code falls back to a default chosen per enum.
 * Static converters between the SDK model types and this app's entities. Enum and int codes are
 * mapped by explicit switch cases, not by ordinal, so reordering enum constants leaves the codes
 * unchanged.
 * Converts between SDK models and their service entity beans.
 * Static converters between the native meeting types and the app's entity types. Every converter
 * builds a new target object, and null handling differs by method.
 * Maps enum-like ints between the aqua meeting SDK and the local meeting entities. Most converters
 * pass known codes through unchanged and collapse every other input to a fixed fallback. That
 * fallback is 0 in most methods but -1 or 1 in some, so callers must check which one a method uses
 * before treating 0 as "unknown".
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
     * Copies the four admission flags unchanged. autoAdmitted must be non-null.
     */
    public static MeetingAutoAdmitted convert(AutoAdmitted autoAdmitted) {
        MeetingAutoAdmitted result = new MeetingAutoAdmitted();
        result.setColleague(autoAdmitted.getColleague());
        result.setInvitee(autoAdmitted.getInvitee());
        // The SDK getter is getOnlyHostInvitee while the entity setter is setOnlyHostInvite. The
        // reverse converter, convert(MeetingAutoAdmitted), pairs the same two names the other way
        // round, so a round trip through both methods keeps this flag.
        result.setOnlyHostInvite(autoAdmitted.getOnlyHostInvitee());
        result.setTrunk(autoAdmitted.getTrunk());
        return result;
    }

    /**
     * Decodes the SDK invite type codes 1 to 10 into MeetingInviteType, and 0, negative numbers
     * and anything above 10 become INVALID. The same numbering is used by convertInviteType and,
     * in the other direction, by convertMeetingInviteType(MeetingInviteType), so code 9 comes back
     * as SubjectIdEndpoint and is encoded back as 9. convert(MeetingInviteType) and convertInvite
     * have no case for SubjectIdEndpoint and send it as 0.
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
     * Speaking mode 1 is FREE and 2 is HAND_UP. Any other code, including 0, yields INVALID, which
     * convert(MeetingSpeakMode) turns back into 0, so the pair round-trips the codes 0, 1 and 2
     * exactly.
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
     * Inverse of converSpeakingMode. A null mode throws NullPointerException at the switch,
     * because Java cannot switch on a null enum reference. INVALID and any constant that has no
     * case both fall to 0.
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
     * Codes 1, 2 and 3 select MEET_NOW, SCHEDULED and VMR, and everything else is INVALID.
     * convert(MeetingCreateType) is the exact inverse and encodes INVALID as 0, so 0 survives a
     * round trip as 0 while, for example, 7 comes back as 0.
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
     * Encodes the create type for the SDK. A null argument throws at the switch, and INVALID or
     * any constant without a case becomes 0.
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
     * Role codes run 1 HOST, 2 CO_HOST, 3 ATTENDEE and 4 AUDIENCE, and every other value is
     * INVALID. Member, participant, chat dialog and invitee conversions all decode roles through
     * this table, so changing it changes roles for all of them. convertMeetingChatUserRole holds a
     * separate copy of the same table for chat sessions.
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
     * Inverse of convertUserRole: the four real roles become 1 to 4 and INVALID becomes 0. A null
     * role throws at the switch.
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
     * Builds one SubscribeItem per requested video, copying width, height, display width and
     * display height, with the entity value stored as the video id. A null list gives an empty
     * list rather than null, but a null element inside the list throws NullPointerException.
     * convert(VideoSubscribe) further down performs the same copy for a single item.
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
     * Copies the ids into a new ArrayList, so the caller can change the result without touching
     * the source list. ArrayList.addAll throws NullPointerException when callIdLists is null, and
     * null elements are copied as they are.
     */
    public static ArrayList<Integer> convertListInt(List<Integer> callIdLists) {
        ArrayList<Integer> result = new ArrayList<>();
        result.addAll(callIdLists);
        return result;
    }

    /**
     * Builds one audio direction of the call statistics. Only the codec is decoded; bitrate,
     * sample rate, loss rate, lost packets, jitter, delay and MOS are copied unchanged. The
     * statistics value is not set here: convert(TalkStats) writes the shared audio value into both
     * directions after calling this. The argument is read without a null check.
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
     * Codec codes -1 through 8 map to named codecs, with -1 meaning NONE. The result starts as
     * NONE and the switch has no default, so an unknown code such as 9 also returns NONE instead
     * of throwing.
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

    /**
     * Fills a video channel statistic from one SDK channel. A null channel yields an empty
     * VideoChannel instead of throwing, which matters because convert(TalkStats) passes video
     * send, active receive and each receive-list channel here without checking them. The user id
     * lands in the id field and the signal strength in the statistics value field.
     */
    public static CallStatistic.VideoChannel convert(ChannelStats channelStats) {
        CallStatistic.VideoChannel result = new CallStatistic.VideoChannel();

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
     * Decodes -1 to 3 into NONE, BASE, MAIN, HIGH and MAX. Codes outside that range keep the
     * initial NONE because the switch has no default.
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
     * Decodes -1 to 3 into NONE and three named codecs plus the SVC variant. A code outside that
     * range, such as 4, leaves the initial NONE in place.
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
        // Shorthand for the two-argument form with needQueryContactInfo set to false, so no
        // contact lookup is made and the router service is not touched.
        return convert(userInfo, false);
    }

    /**
     * Flattens one SDK meeting user into a MeetingMemberInfo: per-channel media flags for audio,
     * video, share and whiteboard, capabilities, permissions, role and other codes decoded through
     * the small converters, then an optional contact match, then gender and avatar. The four
     * MediaStream objects, caps, perm and localRecord are read without null checks, so each must
     * be supplied or this throws NullPointerException.
     */
    public static MeetingMemberInfo convert(MeetingUserInfo userInfo, boolean needQueryContactInfo) {
        MeetingMemberInfo result = new MeetingMemberInfo();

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
        // Whiteboard and share annotation flags become booleans through convertAnnotation, which
        // treats only the code 1 as enabled; 0, 2 and any other code read as disabled.
        result.setWhiteboardAnnotationEnable(convertAnnotation(mediaStreamWhiteBoard.getAnnotation()));

        // capability
        UserCapability capability = userInfo.getCaps();
        result.setChatEnable(capability.getChat());
        result.setFeccEnable(capability.getFecc());
        result.setDtmfEnable(capability.getDtmf());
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
        // convertLanguage turns the active language code into a localized display name, so this
        // field holds UI text rather than the raw code, and a code outside its list becomes an
        // empty string.
        result.setActiveLanguage(convertLanguage(userInfo.getActiveLanguage()));
        // The member-level blocked flag is taken from the video stream, the same source as the
        // video blocked flag set above, so the two always hold the same value after conversion.
        result.setBlocked(mediaStreamVideo.getBlocked());
        result.setAudioOnly(userInfo.getAudioOnly());

        result.setDisplayNumber(userInfo.getAccount());
        result.setNameChanged(userInfo.getIsNameChanged());
        // Audio occupancy codes 1 and 2 pass through and any other code becomes 0.
        result.setAudioOccupyType(convertMediaCommonAudioOccupancy((userInfo.getAudioOccupancy())));
        result.setDeviceName(userInfo.getDeviceName());
        // Both secret levels go through convertMeetingSecretLevel, which reverses the order of the
        // four levels: SDK 0 becomes 4, 1 becomes 3, 2 stays 2, 3 becomes 1, and anything else
        // becomes 0. For example an SDK smLevel of 1 is stored as 3.
        result.setSecretLevel(convertMeetingSecretLevel(userInfo.getSmLevel()));
        result.setDeviceSecretLevel(convertMeetingSecretLevel(userInfo.getDeviceSmLevel()));
        result.setTranslationChannel(userInfo.getTranslationChannel());

        if (needQueryContactInfo) {//查找联系人信息
            ContactNodeEntity contactNodeEntity = null;
            // The lookup runs only for a top-level member, whose parent user id is 0, whose caps
            // do not report multi-stream, and who has a display number or a subject id for the
            // contact service to match against. The display number tested here is the account
            // copied a few lines above.
            if (result.getParentUserId() == 0) {
                if (!userInfo.getCaps().getMultiStreamEnable()) {
                    if (!TextUtils.isEmpty(result.getDisplayNumber()) || !TextUtils.isEmpty(result.getSubjectId())) {
                        // The contact service is resolved by its router path at call time.
                        // ModuleManager may return null for that path, and the null check then
                        // leaves the contact unset instead of failing the conversion.
                        IContactServieOf10WRouter routerService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
                        if (routerService != null) {
                            contactNodeEntity = routerService.matchContact(result.getDisplayNumber(), result.getDisplayName(), result.getSubjectId());
                        }
                    }
                }
            }
            // A match whose type is 0 is treated as no match and is not attached;
            // convertUserSimpleInfoList applies the same type-0 rule in its batch pass.
            if (contactNodeEntity != null && contactNodeEntity.getType() != 0) {
                result.setContactEntity(contactNodeEntity);
            }
        }

        result.setShareMode(convertShareMode(userInfo.getShare().getMode()));
        result.setRollcall(userInfo.getIsRollcall());
        result.setIsInJoinBlackList(userInfo.getIsInJoinBlackList());
        // SDK gender codes are shifted down by one: 1 becomes 0, 2 becomes 1, 3 becomes 2, and 0
        // or any unknown code becomes -1. For example an SDK gender of 2 is stored as 1.
        // convert(UserSimpleInfo) copies its gender code without this shift.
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
        result.setAvatarUrl(userInfo.getAvatarUrl());
        return result;
    }

    /**
     * Reduces an already converted member to the simple form used in lists. Gender and endpoint
     * type are copied as stored in the full member, so the gender keeps the shifted value from
     * convert(MeetingUserInfo, boolean). The roll-call flag is carried over; subject id and
     * contact entity are not set on the simple form.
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
     * Share mode 0 is HighDefinition and 1 is Smooth. The default branch leaves the initial
     * Smooth, so unknown codes read as Smooth. convert(MeetingShareMode) uses another numbering
     * for its own enum, with HIGH_DEFINITION as 1 and SMOOTH as 2.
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

    /**
     * Feedback codes 1 to 7 select CANCEL, ASKHELP, AGREE, REFUSE, LEAVETEMP, FASTER and SLOWER,
     * and 0 or unknown codes give INVALID. convert(MeetingFeedbackType) near the subtitle
     * converters is the inverse and sends INVALID back as 0.
     */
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
     * Turns a two-letter language code into its localized name from the app string resources
     * through AppWrapper.getString. Null or empty input returns an empty string before the switch.
     * A code outside the eighteen listed, such as uppercase EN or a regional form like en-US, also
     * returns an empty string, because string switch matching is exact and case-sensitive.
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
     * Encodes only five endpoint types for the SDK, using the same numbers that
     * convertUserEndpointType decodes: DESKTOP 1, MOBILE 2 and the constants decoded from 6, 7 and
     * 8. Every other type, including VCS and SIP, becomes 0, so a round trip through this method
     * loses them. A null argument throws at the switch.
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

        // Assembles the logged-in account model by delegating the account, party, permission and
        // subject parts to their own converters. Each of those parts must be non-null, because
        // those converters read their argument directly.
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
     * Starts with a fresh empty group list and appends one converted GroupInfoModel per SDK group,
     * keeping the SDK order; a null group list throws in the loop. Type, gender and pay type are
     * decoded with the fallbacks Invalid, Secrecy and Free for unknown codes, and the phone info
     * must be present.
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

    /**
     * Keeps only the name, its search pinyin and the uid of the group.
     */
    public static GroupInfoModel convert(GroupInfo groupInfo) {
        GroupInfoModel groupInfoModel = new GroupInfoModel();
        groupInfoModel.setName(groupInfo.getName());
        groupInfoModel.setNamePinyinForSearch(groupInfo.getNamePinyinForSearch());
        groupInfoModel.setUid(groupInfo.getUid());
        return groupInfoModel;
    }

    /**
     * The SDK short number is stored as the extension, and the encrypted credential is passed
     * through unchanged, with no decoding here.
     */
    public static PhoneInfoModel convert(PhoneInfo phoneInfo) {
        PhoneInfoModel phoneInfoModel = new PhoneInfoModel();
        phoneInfoModel.setExtension(phoneInfo.getShortNumber());
        phoneInfoModel.setEncryptedCredential(phoneInfo.getEncryptedCredential());
        return phoneInfoModel;
    }

    /**
     * 1 is User and 2 is Device; every other code, including 0, is Invalid.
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
     * 0 and any unknown code both give Secrecy, so a missing or new gender code reads as
     * undisclosed rather than failing; 1 is Male and 2 Female.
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
     * Only 1 means Pay; 0 and unknown codes fall back to Free.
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
     * Roles 0, 1 and 2 select User, Device and Administrator, and unknown codes fall back to User,
     * the same result as 0.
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

    /**
     * Carries only the two permissions for starting a meeting now and for scheduling one.
     */
    public static PermissionInfoModel convert(PermissionInfo permissionInfo) {
        PermissionInfoModel model = new PermissionInfoModel();
        model.setEnableMeetingNow(permissionInfo.getEnableMeetingNow());
        model.setEnableMeetingAppointment(permissionInfo.getEnableMeetingAppointment());
        return model;
    }
    /**
     * The SDK short number becomes the extension number; the encrypted credential, principle, uid
     * and the password expiry reminder are copied unchanged.
     */
    public static AccountInfoModel convert(AccountInfo accountInfo){
        AccountInfoModel model = new AccountInfoModel();
        model.setEncryptedCredential(accountInfo.getEncryptedCredential());
        model.setExtensionNumber(accountInfo.getShortNumber());
        model.setPrinciple(accountInfo.getPrinciple());
        model.setUid(accountInfo.getUid());
        model.setPasswordExpiredRemind(accountInfo.getPasswordExpiredRemind());
        return model;
    }

    /**
     * Copies party identity fields and decodes four enum codes whose fallbacks are not the zero
     * value: sales pattern defaults to ByPort, ownership to China, status to InService and sub
     * type to Enterprise. The service level keeps only 9 and 10 through convertServiceLevel2 and
     * becomes 0 otherwise.
     */
    public static PartyInfoModel convert(PartyInfo partyInfo){
        PartyInfoModel model = new PartyInfoModel();
        model.setArea(partyInfo.getArea());
        model.setCountry(partyInfo.getCountry());
        model.setDomain(partyInfo.getDomain());
        model.setFrozen(partyInfo.getFrozen());
        model.setName(partyInfo.getName());
        model.setRealm(partyInfo.getRealm());
        model.setSalesPattern(convertPartySalesPattern(partyInfo.getSalesPattern()));
        model.setServiceOwnership(convertServiceOwnership(partyInfo.getServiceOwnership()));
        model.setStatus(convertPartyStatus(partyInfo.getStatus()));
        model.setUid(partyInfo.getUid());
        model.setZoneId(partyInfo.getZoneId());
        model.setSubType(convertPartySubType(partyInfo.getSubType()));
        model.setNumber(partyInfo.getNumber());
        model.setServiceLevel(convertServiceLevel2(partyInfo.getServiceLevel()));
        return model;
    }

    /**
     * Code 0 is ByUser and 1 is ByPort; unknown codes also give ByPort.
     */
    public static PartyInfoModel.PartySalesPattern convertPartySalesPattern(int partySalesPattern){
        switch (partySalesPattern){
            case 0:
                return PartyInfoModel.PartySalesPattern.ByUser;
            case 1:
                return PartyInfoModel.PartySalesPattern.ByPort;
            default:
                return PartyInfoModel.PartySalesPattern.ByPort;
        }
    }

    /**
     * 0, 1 and 2 map to the three ownership regions, and unknown codes are treated like 0.
     */
    public static PartyInfoModel.ServiceOwnership convertServiceOwnership(int serviceOwnership){
        switch (serviceOwnership){
            case 0:
                return PartyInfoModel.ServiceOwnership.China;
            case 1:
                return PartyInfoModel.ServiceOwnership.Europe;
            case 2:
                return PartyInfoModel.ServiceOwnership.America;
            default:
                return PartyInfoModel.ServiceOwnership.China;
        }
    }

    /**
     * Only 0 means NoService; 1 and any unknown code report InService.
     */
    public static PartyInfoModel.PartyStatus convertPartyStatus(int partyStatus){
        switch (partyStatus){
            case 0:
                return PartyInfoModel.PartyStatus.NoService;
            case 1:
                return PartyInfoModel.PartyStatus.InService;
            default:
                return PartyInfoModel.PartyStatus.InService;
        }
    }

    /**
     * 0 is Personal; 1 and anything else are Enterprise.
     */
    public static PartyInfoModel.PartySubType convertPartySubType(int partySubType){
        switch (partySubType){
            case 0:
                return PartyInfoModel.PartySubType.Personal;
            case 1:
                return PartyInfoModel.PartySubType.Enterprise;
            default:
                return PartyInfoModel.PartySubType.Enterprise;
        }
    }

    /**
     * Delegates with the boolean false, so no contact lookup is made for any member.
     */
    public static List<MeetingMemberInfo> convertMeetingUserInfoList(List<MeetingUserInfo> users) {
        return convertMeetingUserInfoList(users, false);
    }

    /**
     * Returns a fresh empty list for null or empty input. The isDeletedUser flag is passed
     * straight through as the needQueryContactInfo argument of convert(MeetingUserInfo, boolean),
     * so true runs the per-member contact lookup; it causes no other difference in how users are
     * converted.
     */
    public static List<MeetingMemberInfo> convertMeetingUserInfoList(List<MeetingUserInfo> users, boolean isDeletedUser) {
        List<MeetingMemberInfo> infos = new ArrayList<>();
        if (users == null || users.size() == 0) {
            return infos;
        }
        for (MeetingUserInfo user : users) {
            MeetingMemberInfo info = convert(user, isDeletedUser);
            infos.add(info);
        }
        return infos;
    }

    /**
     * Each deleted user becomes a MeetingDeletedMember carrying parent id, user id, display name
     * and the biz code and message from the SDK. Null or empty input gives an empty list, while a
     * null element throws.
     */
    public static List<MeetingDeletedMember> convertDeletedUserList(List<DeletedUser> users) {
        List<MeetingDeletedMember> infos = new ArrayList<>();
        if (users == null || users.size() == 0) {
            return infos;
        }
        for (DeletedUser user : users) {
            MeetingDeletedMember model = new MeetingDeletedMember();
            model.setParentUserId(user.getParentUserId());
            model.setBizCode(user.getBizCode());
            model.setMessage(user.getMessage());
            model.setUserId(user.getUserId());
            model.setDisplayName(user.getDisplayName());
            infos.add(model);
        }
        return infos;
    }

    /**
     * Returns exactly two lists: index 0 holds the members before the change and index 1 the
     * members after it, at matching positions, so old.get(i) and new.get(i) describe the same
     * modification. Both inner lists are present and empty when users is null or empty. Each side
     * goes through convert(MeetingUserInfo) without contact lookup.
     */
    public static List<List<MeetingMemberInfo>> convertModifiedUserList(List<ModifiedUser> users) {
        List<List<MeetingMemberInfo>> lists = new ArrayList<>();
        List<MeetingMemberInfo> oldInfos = new ArrayList<>();
        List<MeetingMemberInfo> newInfos = new ArrayList<>();
        if (users != null && users.size() != 0) {
            for (ModifiedUser user : users) {
                oldInfos.add(convert(user.getOld()));
                newInfos.add(convert(user.getData()));
            }
        }
        lists.add(oldInfos);
        lists.add(newInfos);
        return lists;
    }

    /**
     * 0, 1 and 2 are EnterpriseReg, PersonalReg and AdministratorAdd, and unknown codes give
     * EnterpriseReg. convertConfigCreateType uses a different numbering for the same enum, so the
     * two must not be swapped between personal conference and plan configs.
     */
    public static ScheduleConfigModel.CreateType convertPersonalConferenceCreateType(int createType) {
        switch (createType) {
            case 0:
                return ScheduleConfigModel.CreateType.EnterpriseReg;
            case 1:
                return ScheduleConfigModel.CreateType.PersonalReg;
            case 2:
                return ScheduleConfigModel.CreateType.AdministratorAdd;
            default:
                return ScheduleConfigModel.CreateType.EnterpriseReg;
        }
    }

    /**
     * Copies the personal conference limits and switches into ScheduleConfigModel, decoding only
     * the create type, text notification mode and voice prompt mode; durations, counts, passwords
     * and flags pass through as received. The PlanConfig overload fills the same model class from
     * a different source with a different set of fields.
     */
    public static ScheduleConfigModel convert(PersonalConferenceConfig config) {
        ScheduleConfigModel model = new ScheduleConfigModel();
        model.setCreateType(convertPersonalConferenceCreateType(config.getCreateType()));
        model.setMaxVideoResolutionLimit(config.getMaxVideoResolutionLimit());
        model.setEnableMaxSecondaryFlowResolutionLimit(config.getEnableMaxSecondaryFlowResolutionLimit());
        model.setEnableDeviceManage(config.getEnableDeviceManage());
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
        model.setEnableJoinAutoMute(config.getEnableJoinAutoMute());
        model.setTextNotificationMode(convertPersonalConferenceTextNotificationMode(config.getTextNotificationMode()));
        model.setVoicePromptMode(convertVoicePromptMode(config.getVoicePromptMode()));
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
        return model;
    }

    /**
     * 0 through 3 go from Close to All, and unknown codes fall back to Close, so a mode the table
     * does not know is read as notifications off.
     */
    public static ScheduleConfigModel.TextNotificationMode convertPersonalConferenceTextNotificationMode(int textNotificationMode) {
        switch (textNotificationMode) {
            case 0:
                return ScheduleConfigModel.TextNotificationMode.Close;
            case 1:
                return ScheduleConfigModel.TextNotificationMode.OnlyAttendee;
            case 2:
                return ScheduleConfigModel.TextNotificationMode.AttendeeAndHost;
            case 3:
                return ScheduleConfigModel.TextNotificationMode.All;
            default:
                return ScheduleConfigModel.TextNotificationMode.Close;
        }
    }

    /**
     * Same table as the text notification mode: 0 Close, 1 OnlyAttendee, 2 AttendeeAndHost, 3 All,
     * and anything else Close.
     */
    public static ScheduleConfigModel.VoicePromptMode convertVoicePromptMode(int voicePromptMode) {
        switch (voicePromptMode) {
            case 0:
                return ScheduleConfigModel.VoicePromptMode.Close;
            case 1:
                return ScheduleConfigModel.VoicePromptMode.OnlyAttendee;
            case 2:
                return ScheduleConfigModel.VoicePromptMode.AttendeeAndHost;
            case 3:
                return ScheduleConfigModel.VoicePromptMode.All;
            default:
                return ScheduleConfigModel.VoicePromptMode.Close;
        }
    }

    /**
     * Appends one ScheduleServiceStatus per available ticket to the list the model already holds,
     * so the model must create that list itself. The SDK status list must be non-null.
     */
    public static ScheduleServiceModel convert(ServiceTicketAvailableList obj) {
        ScheduleServiceModel serviceModel = new ScheduleServiceModel();
        for (ServiceTicketAvailable available : obj.getStatusList()) {
            // An unknown category becomes null through convertServicePackageCategory, and that
            // null is paired with the raw status as it is.
            ServiceTicketInfoModel.ServicePackageCategory category = convertServicePackageCategory(available.getCategory());
            ScheduleServiceStatus status = new ScheduleServiceStatus(category, available.getStatus());
            serviceModel.getStatusList().add(status);
        }
        return serviceModel;
    }

    /**
     * The two API support lists are appended with addAll into lists that the model already holds;
     * a null list from the SDK would throw there.
     */
    public static SchedulerMetaInfoModel convert(SchedulerMetaInfo info) {
        SchedulerMetaInfoModel model = new SchedulerMetaInfoModel();
        model.setBuild(info.getBuild());
        model.setCloudVideoExperienceRoomAccount(info.getCloudVideoExperienceRoomAccount());
        model.getConferenceScheduleApiSupport().addAll(info.getConferenceScheduleApiSupport());
        model.setConferenceScheduleApiVersion(info.getConferenceScheduleApiVersion());
        model.getPhonebookApiSupport().addAll(info.getPhonebookApiSupport());
        model.setPhonebookApiVersion(info.getPhonebookApiVersion());
        model.setVersion(info.getVersion());
        model.setVideoCustomerServiceAccount(info.getVideoCustomerServiceAccount());
        model.setWebFrontendServer(info.getWebFrontendServer());
        return model;
    }


    /**
     * Slot step, slot offset and party number length are copied. Separator and tenant modes are
     * decoded, and both read 0 and unknown codes as Invalid.
     */
    public static ServiceFeatureModel convert(ServiceFeature feature) {
        ServiceFeatureModel model = new ServiceFeatureModel();
        model.setSlotStep(feature.getSlotStep());
        model.setSlotOffset(feature.getSlotOffset());
        model.setPartyNumberLength(feature.getPartyNumberLength());
        model.setSeparatorMode(convertSeparatorMode(feature.getSeparatorMode()));
        model.setTenantMode(convertTenantMode(feature.getTenantMode()));
        return model;
    }

    /**
     * Case 0 breaks out to the trailing return and the default returns directly, but both give
     * Invalid; only 1 and 2 produce Yms and Cloud.
     */
    public static ServiceFeatureModel.SeparatorMode convertSeparatorMode(int separatorMode) {
        switch (separatorMode) {
            case 0:
                break;
            case 1:
                return ServiceFeatureModel.SeparatorMode.Yms;
            case 2:
                return ServiceFeatureModel.SeparatorMode.Cloud;
            default:
                return ServiceFeatureModel.SeparatorMode.Invalid;
        }
        return ServiceFeatureModel.SeparatorMode.Invalid;
    }

    /**
     * Same shape as convertSeparatorMode: 1 Single, 2 Multi, everything else Invalid.
     */
    public static ServiceFeatureModel.TenantMode convertTenantMode(int tenantMode) {
        switch (tenantMode) {
            case 0:
                break;
            case 1:
                return ServiceFeatureModel.TenantMode.Single;
            case 2:
                return ServiceFeatureModel.TenantMode.Multi;
            default:
                return ServiceFeatureModel.TenantMode.Invalid;
        }
        return ServiceFeatureModel.TenantMode.Invalid;
    }

    /**
     * Copies the audit count and invite URL unchanged.
     */
    public static PartyInviteInfoModel convert(PartyInviteInfo partyInviteInfo){
        PartyInviteInfoModel model = new PartyInviteInfoModel();
        model.setAuditCount(partyInviteInfo.getAuditCount());
        model.setInviteUrl(partyInviteInfo.getInviteUrl());
        return model;
    }

    /**
     * Copies a service ticket field by field and decodes its codes: commercial type, generate
     * type, ticket status, target sub type, ownership, package type, package category and creator
     * type. The package category can come back null for unknown codes, and both spec value objects
     * must be non-null because their converters read them directly. The SDK activation time is
     * stored through setActivationTimer.
     */
    public static ServiceTicketInfoModel convert(ServiceTicketInfo ticket) {
        ServiceTicketInfoModel model = new ServiceTicketInfoModel();
        model.setServiceTicketId(ticket.getServiceTicketId());
        model.setServiceTicketNumber(ticket.getServiceTicketNumber());
        model.setCommercialType(convertCommercialType(ticket.getCommercialType()));
        model.setGenerateType(convertGenerateType(ticket.getGenerateType()));
        model.setTicketStatus(convertTicketStatus(ticket.getTicketStatus()));
        model.setTargetId(ticket.getTargetId());
        model.setTargetNumber(ticket.getTargetNumber());
        model.setTargetName(ticket.getTargetName());
        model.setTargetSubType(convertTargetSubType(ticket.getTargetSubType()));
        model.setZoneId(ticket.getZoneId());
        model.setServiceOwnership(convertServiceOwnership(ticket.getServiceOwnership()));
        model.setGenerateTime(ticket.getGenerateTime());
        model.setActivationTimer(ticket.getActivationTime());
        model.setExpirationTime(ticket.getExpirationTime());
        model.setRemainingResource(ticket.getRemainingResource());
        model.setDueSoon(ticket.getDueSoon());
        model.setRemark(ticket.getRemark());
        model.setPackageType(convertPackageType(ticket.getPackageType()));
        model.setServicePackageCategory(convertServicePackageCategory(ticket.getServicePackageCategory()));
        model.setI18nNameKey(ticket.getI18nNameKey());
        model.setOrderId(ticket.getOrderId());
        model.setOrderNo(ticket.getOrderNo());
        model.setItemId(ticket.getItemId());
        model.setSkuId(ticket.getSkuId());
        model.setSpecValuesHost(convert(ticket.getSpecValuesHost()));
        model.setSpecValuesSeminar(convert(ticket.getSpecValuesSeminar()));
        model.setCreateReason(ticket.getCreateReason());
        model.setCreateReasonName(ticket.getCreateReasonName());
        model.setApplyReason(ticket.getApplyReason());
        model.setCheckFailReason(ticket.getCheckFailReason());
        model.setCheckFailReasonName(ticket.getCheckFailReasonName());
        model.setBindObjectId(ticket.getBindObjectId());
        model.setBindObjectNumber(ticket.getBindObjectNumber());
        model.setBindObjectName(ticket.getBindObjectName());
        model.setCreatorType(convertCreatorType(ticket.getCreatorType()));
        model.setCreatorId(ticket.getCreatorId());
        model.setCreatorName(ticket.getCreatorName());
        return model;
    }

    /**
     * 0 to 4 select System, User, Proxy, Enterprise and Administrator. Unknown codes break out of
     * the switch and end up as User, the same result as 1.
     */
    public static ServiceTicketInfoModel.CreatorType convertCreatorType(int creatorType) {
        switch (creatorType) {
            case 0:
                return ServiceTicketInfoModel.CreatorType.System;
            case 1:
                return ServiceTicketInfoModel.CreatorType.User;
            case 2:
                return ServiceTicketInfoModel.CreatorType.Proxy;
            case 3:
                return ServiceTicketInfoModel.CreatorType.Enterprise;
            case 4:
                return ServiceTicketInfoModel.CreatorType.Administrator;
            default:
                break;
        }
        return ServiceTicketInfoModel.CreatorType.User;
    }

    /**
     * Copies the seminar spec as it is; the validity duration and its unit are kept as separate
     * raw values with no conversion between units.
     */
    public static ServiceTicketSpecValuesSeminarModel convert(ServiceTicketSpecValuesSeminar seminar) {
        ServiceTicketSpecValuesSeminarModel model = new ServiceTicketSpecValuesSeminarModel();
        model.setBroadcastPortNumber(seminar.getBroadcastPortNumber());
        model.setInteractivePortNumber(seminar.getInteractivePortNumber());
        model.setValid(seminar.getValid());
        model.setValidityDuration(seminar.getValidityDuration());
        model.setValidityDurationUnit(seminar.getValidityDurationUnit());
        return model;
    }

    public static ServiceTicketSpecValuesHostModel convert(ServiceTicketSpecValuesHost host) {
        ServiceTicketSpecValuesHostModel model = new ServiceTicketSpecValuesHostModel();
        model.setPortNumber(host.getPortNumber());
        model.setServiceLevel(host.getServiceLevel());
        model.setValid(host.getValid());
        model.setValidityDuration(host.getValidityDuration());
        model.setValidityDurationUnit(host.getValidityDurationUnit());
        return model;
    }

    /**
     * Maps category codes 0 to 14 one to one onto the enum. Unlike most converters here it has no
     * fallback constant: an unknown code returns null, so any caller that switches on or
     * dereferences the result must check for null first. For example 15 yields null.
     */
    public static ServiceTicketInfoModel.ServicePackageCategory convertServicePackageCategory(int packageCategory) {
        switch (packageCategory) {
            case 0:
                return ServiceTicketInfoModel.ServicePackageCategory.CloudRegServie;
            case 1:
                return ServiceTicketInfoModel.ServicePackageCategory.HardwareConfPort;
            case 2:
                return ServiceTicketInfoModel.ServicePackageCategory.SoftwareConfPort;
            case 3:
                return ServiceTicketInfoModel.ServicePackageCategory.VirtualConf;
            case 4:
                return ServiceTicketInfoModel.ServicePackageCategory.Webinar;
            case 5:
                return ServiceTicketInfoModel.ServicePackageCategory.ThirdPartyTermial;
            case 6:
                return ServiceTicketInfoModel.ServicePackageCategory.Pstn;
            case 7:
                return ServiceTicketInfoModel.ServicePackageCategory.CloudStorage;
            case 8:
                return ServiceTicketInfoModel.ServicePackageCategory.Rtmp;
            case 9:
                return ServiceTicketInfoModel.ServicePackageCategory.Teams;
            case 10:
                return ServiceTicketInfoModel.ServicePackageCategory.WeChat;
            case 11:
                return ServiceTicketInfoModel.ServicePackageCategory.TerminalManage;
            case 12:
                return ServiceTicketInfoModel.ServicePackageCategory.Host;
            case 13:
                return ServiceTicketInfoModel.ServicePackageCategory.ConfRoomDevice;
            case 14:
                return ServiceTicketInfoModel.ServicePackageCategory.ConfPort;
            default:
                return null;
        }
    }

    /**
     * Only 1 is ValueAdd; 0 and unknown codes are Base.
     */
    public static ServiceTicketInfoModel.PackageType convertPackageType(int packageType) {
        switch (packageType) {
            case 0:
                return ServiceTicketInfoModel.PackageType.Base;
            case 1:
                return ServiceTicketInfoModel.PackageType.ValueAdd;
            default:
                return ServiceTicketInfoModel.PackageType.Base;
        }
    }

    /**
     * 0 is Probation; 1 and any unknown code are Regular.
     */
    public static ServiceTicketInfoModel.CommercialType convertCommercialType(int type) {
        switch (type) {
            case 0:
                return ServiceTicketInfoModel.CommercialType.Probation;
            case 1:
                return ServiceTicketInfoModel.CommercialType.Regular;
            default:
                return ServiceTicketInfoModel.CommercialType.Regular;
        }
    }

    /**
     * 0 Order, 1 Probation, 2 Present, 3 System; unknown codes fall back to Probation rather than
     * to the 0 value.
     */
    public static ServiceTicketInfoModel.GenerateType convertGenerateType(int type) {
        switch (type) {
            case 0:
                return ServiceTicketInfoModel.GenerateType.Order;
            case 1:
                return ServiceTicketInfoModel.GenerateType.Probation;
            case 2:
                return ServiceTicketInfoModel.GenerateType.Present;
            case 3:
                return ServiceTicketInfoModel.GenerateType.System;
            default:
                return ServiceTicketInfoModel.GenerateType.Probation;
        }
    }

    /**
     * 0 to 4 are InService, NotPass, ToAudit, Expired and Closed, and unknown codes read as
     * Closed.
     */
    public static ServiceTicketInfoModel.TicketStatus convertTicketStatus(int status) {
        switch (status) {
            case 0:
                return ServiceTicketInfoModel.TicketStatus.InService;
            case 1:
                return ServiceTicketInfoModel.TicketStatus.NotPass;
            case 2:
                return ServiceTicketInfoModel.TicketStatus.ToAudit;
            case 3:
                return ServiceTicketInfoModel.TicketStatus.Expired;
            case 4:
                return ServiceTicketInfoModel.TicketStatus.Closed;
            default:
                return ServiceTicketInfoModel.TicketStatus.Closed;
        }
    }

    /**
     * 0 is Enterprise and 1 Personal; unknown codes read as Personal.
     */
    public static ServiceTicketInfoModel.TargetSubType convertTargetSubType(int type) {
        switch (type) {
            case 0:
                return ServiceTicketInfoModel.TargetSubType.Enterprise;
            case 1:
                return ServiceTicketInfoModel.TargetSubType.Personal;
            default:
                return ServiceTicketInfoModel.TargetSubType.Personal;
        }
    }

    /**
     * Codes 1 to 3 return their constants directly, while case 4 breaks out of the switch to reach
     * the trailing return of MULTI. 0 and unknown codes give INVALID, so 5 is INVALID while 4 is
     * MULTI.
     */
    public static MeetingSharePermission convertSharePermission(int permission) {
        switch (permission) {
            case 0:
                return MeetingSharePermission.INVALID;
            case 1:
                return MeetingSharePermission.ALL_GRAB;
            case 2:
                return MeetingSharePermission.HOST_GRAB;
            case 3:
                return MeetingSharePermission.HOST_START;
            case 4:
                break;
            default:
                return MeetingSharePermission.INVALID;
        }
        return MeetingSharePermission.MULTI;
    }

    /**
     * Inverse of convertSharePermission: the four real permissions become 1 to 4 and INVALID falls
     * through the default to 0. A null argument throws at the switch.
     */
    public static int convert(MeetingSharePermission permission) {
        switch (permission) {
            case ALL_GRAB:
                return 1;
            case HOST_GRAB:
                return 2;
            case HOST_START:
                return 3;
            case MULTI:
                return 4;
            default:
                break;
        }
        return 0;
    }
    /**
     * Builds the SDK credential from the model. A null model yields an empty CredentialInfo rather
     * than failing. The meeting profile passes through convertMeetingProfile, which keeps only 0
     * and 3 and turns every other value into -1.
     */
    public static CredentialInfo convert(CredentialModel credentialModel) {
        CredentialInfo info = new CredentialInfo();
        if (credentialModel != null) {
            info.setMeetingNumber(credentialModel.getMeetingNumber());
            info.setLocation(credentialModel.getLocation());
            info.setCredential(credentialModel.getCredential());
            info.setMultiActiveRegion(credentialModel.getMultiActiveRegion());
            info.setMeetingProfile(convertMeetingProfile(credentialModel.getMeetingProfile()));
        }
        return info;
    }

    /**
     * Reverse of the method above, but without a null check on the argument. revertMeetingProfile
     * uses the same 0, 3, else -1 table, so a profile survives a round trip only when it is 0 or
     * 3; for example 1 comes back as -1.
     */
    public static CredentialModel convert(CredentialInfo info) {
        CredentialModel mode = new CredentialModel();
        mode.setMeetingNumber(info.getMeetingNumber());
        mode.setLocation(info.getLocation());
        mode.setCredential(info.getCredential());
        mode.setMultiActiveRegion(info.getMultiActiveRegion());
        mode.setMeetingProfile(revertMeetingProfile(info.getMeetingProfile()));
        return mode;
    }

    /**
     * Builds MeetingInfo from the static meeting data. Service level keeps only 9 and 10, party
     * sub type reads unknown codes as 1, and the PSTN call mode shifts 0 to 1 and 1 to 2 with 0
     * for anything else. The recurrence block and both call-info lists must be non-null.
     */
    public static MeetingInfo convert(MeetingStaticInfo staticInfo) {
        MeetingInfo meetingInfo = new MeetingInfo();
        meetingInfo.setMeetingNumber(staticInfo.getMeetingNumber());
        meetingInfo.setJoinUrl(staticInfo.getJoinUrl());
        meetingInfo.setShareLink(staticInfo.getShareLink());
        meetingInfo.setWebinarRegisterLink(staticInfo.getWebinarRegisterLink());
        meetingInfo.setIntranetJoinUrl(staticInfo.getIntranetJoinUrl());
        meetingInfo.setTitle(staticInfo.getTitle());
        meetingInfo.setBeginTime(staticInfo.getBeginTime());
        meetingInfo.setEndTime(staticInfo.getEndTime());
        // Both lists are set empty before the loops below append to them through the getters, so
        // the loops rely on these two setters running first.
        meetingInfo.setIpCallInfos(new ArrayList<>());
        meetingInfo.setPstnInfos(new ArrayList<>());
        meetingInfo.setHostKeyEnable(staticInfo.getHostKeyEnabled());
        meetingInfo.setServiceLevel(convertServiceLevel(staticInfo.getPartyServiceLevel()));
        meetingInfo.setMaxConfPort(staticInfo.getMaxConfPort());
        meetingInfo.setMaxConfTime(staticInfo.getMaxConfTime());
        meetingInfo.setMaxVideoSendOnCount(staticInfo.getMaxVideoSendOnCount());
        meetingInfo.setMaxSoftMainStreamResolution(staticInfo.getMaxSoftMainStreamResolution());
        meetingInfo.setPartySubType(convertMeetingPartySubType(staticInfo.getPartySubType()));
        meetingInfo.setPstnCallEnable(staticInfo.getPstnCallEnabled());
        meetingInfo.setPstnCallMode(convertPstnCallMode(staticInfo.getPstnCallMode()));
        MeetingRecurrenceInfo recurrenceInfo = new MeetingRecurrenceInfo();
        // The recurrence fields are copied as raw values, none decoded; getMeetingRecurrenceInfo
        // is called once per field and must return a non-null object each time.
        recurrenceInfo.setMeetingRecurrenceType(staticInfo.getMeetingRecurrenceInfo().getRecurrenceType());
        recurrenceInfo.setmRecurrenceInterval(staticInfo.getMeetingRecurrenceInfo().getRecurrenceInterval());
        recurrenceInfo.setmDayOfMonth(staticInfo.getMeetingRecurrenceInfo().getDayOfMonth());
        recurrenceInfo.setmDayOfWeek(staticInfo.getMeetingRecurrenceInfo().getDayOfWeek());
        recurrenceInfo.setmRangeEndDate(staticInfo.getMeetingRecurrenceInfo().getRangeEndDate());
        recurrenceInfo.setmRangeStartDate(staticInfo.getMeetingRecurrenceInfo().getRangeStartDate());
        meetingInfo.setMeetingRecurrenceInfo(recurrenceInfo);
        // Each PSTN entry keeps only location and number and each IP call entry only location and
        // IP, in SDK order.
        for (PstnInfo pstnInfo : staticInfo.getPstnInfos()) {
            meetingInfo.getPstnInfos().add(convert(pstnInfo));
        }
        for (IpCallInfo callInfo : staticInfo.getIpCallInfos()) {
            meetingInfo.getIpCallInfos().add(convert(callInfo));
        }
        return meetingInfo;
    }

    /**
     * The SDK virtual room package is stored as the capacity pack; the professional mode keeps 1
     * and 2 and becomes 0 otherwise, and the port counts are copied.
     */
    public static ProfessionalModeDataEntity convert(ProfessionalModeData data) {
        ProfessionalModeDataEntity professionalModeDataEntity = new ProfessionalModeDataEntity();
        professionalModeDataEntity.setCapacityPack(data.getVirtualRoomPackage());
        professionalModeDataEntity.setProfessionalMode(convertProfessionalMode(data.getProfessionalMode()));
        professionalModeDataEntity.setCurrentPortCount(data.getCurrentPortCount());
        professionalModeDataEntity.setTotalPortCount(data.getTotalPortCount());

        return professionalModeDataEntity;
    }

    public static MeetingPstnInfo convert(PstnInfo pstnInfo) {
        MeetingPstnInfo meetingPstnInfo = new MeetingPstnInfo();
        meetingPstnInfo.setLocation(pstnInfo.getLocation());
        meetingPstnInfo.setNumber(pstnInfo.getNumber());
        return meetingPstnInfo;
    }

    public static MeetingIpCallInfo convert(IpCallInfo ipCallInfo) {
        MeetingIpCallInfo meetingIpCallInfo = new MeetingIpCallInfo();
        meetingIpCallInfo.setLocation(ipCallInfo.getLocation());
        meetingIpCallInfo.setIp(ipCallInfo.getIp());
        return meetingIpCallInfo;
    }

    /**
     * The participant role is decoded with the convertUserRole table, where 1 is HOST.
     */
    public static MeetingParticipantModel convert(MeetingParticipant participant) {
        MeetingParticipantModel model = new MeetingParticipantModel();
        model.setDisplayName(participant.getDisplayName());
        model.setSubjectId(participant.getSubjectId());
        model.setRole(convertUserRole(participant.getRole()));
        return model;
    }

    public static MeetingMemberRole convertMeetingParticipantRole(int role) {
        switch (role) {
            case 0:
                return MeetingMemberRole.INVALID;
            case 1:
                return MeetingMemberRole.CO_HOST;
            case 2:
                return MeetingMemberRole.ATTENDEE;
            case 3:
                return MeetingMemberRole.ATTENDEE;
            case 4:
                return MeetingMemberRole.AUDIENCE;
            default:
                return MeetingMemberRole.INVALID;
        }
    }

    /**
     * Converts each non-null model and silently drops null entries, so the result can be shorter
     * than the input; a null list gives an empty result.
     */
    public static ArrayList<InviteInfo> convertInviteInfoModelList(List<InviteInfoModel> modelList) {
        ArrayList<InviteInfo> infoList = new ArrayList<>();
        if (modelList == null) {
            return infoList;
        }
        for (InviteInfoModel model : modelList) {
            if (model == null) {
                continue;
            }
            infoList.add(convert(model));
        }
        return infoList;
    }

    /**
     * When the model has no contacts list the returned InviteInfo has neither type nor contacts
     * set, so both keep whatever InviteInfo starts with. Otherwise the contacts are copied into a
     * new ArrayList in order and the type is encoded with convert(MeetingInviteType), which also
     * requires a non-null invite type.
     */
    public static InviteInfo convert(InviteInfoModel inviteInfoModel) {
        InviteInfo info = new InviteInfo();

        if (inviteInfoModel.getContacts() == null) {
            return info;
        }

        info.setType(convert(inviteInfoModel.getInviteType()));
        ArrayList<String> contacts = new ArrayList<>();
        for (String contact : inviteInfoModel.getContacts()) {
            contacts.add(contact);
        }
        info.setContacts(contacts);

        return info;
    }

    /**
     * Encodes the invite type with the numbers convertMeetingInviteType(int) decodes.
     * SubjectIdEndpoint and INVALID have no case here and become 0;
     * convertMeetingInviteType(MeetingInviteType) is the variant that sends SubjectIdEndpoint as
     * 9. A null type throws at the switch.
     */
    public static int convert(MeetingInviteType type) {
        switch (type) {
            case NUMBER:
                return 7;
            case ACCOUNT:
                return 1;
            case SIP:
                return 3;
            case H323:
                return 4;
            case TEAMS:
                return 6;
            case TENCENT:
                return 5;
            case PHONE:
                return 8;
            case SUBJECTID:
                return 2;
            case PSTN:
                return 10;
            default:
                return 0;
        }
    }

    /**
     * A narrower table for calls: 1 is ACCOUNT and 3 is NUMBER, and every other code is INVALID.
     * The same code 3 means SIP in convertMeetingInviteType(int), so call codes and meeting invite
     * codes must go through their own method.
     */
    public static MeetingInviteType convertCallInviteType(int type) {
        switch (type) {
            case 1:
                return MeetingInviteType.ACCOUNT;
            case 3:
                return MeetingInviteType.NUMBER;
            default:
                return MeetingInviteType.INVALID;
        }
    }

    /**
     * Same table as convert(MeetingInviteType), including 0 for SubjectIdEndpoint and INVALID.
     */
    public static int convertInvite(MeetingInviteType type) {
        switch (type) {
            case NUMBER:
                return 7;
            case ACCOUNT:
                return 1;
            case SIP:
                return 3;
            case H323:
                return 4;
            case TEAMS:
                return 6;
            case TENCENT:
                return 5;
            case PHONE:
                return 8;
            case SUBJECTID:
                return 2;
            case PSTN:
                return 10;
            default:
                return 0;
        }
    }

    /**
     * Copies an incoming invitation into the model. The secret level passes through
     * convertComSecretLevel, which maps 0 to 4, 1 to 3, 2 to 2, 3 to 1 and anything else to 0, so
     * SDK level 3 is stored as 1.
     */
    public static MeetingInviteModel convert(InviteUserMessage message) {
        MeetingInviteModel model = new MeetingInviteModel();
        model.setCredential(message.getCredential());
        model.setInviteName(message.getInviterName());
        model.setInviteTransId(message.getInviteTransId());
        model.setLocation(message.getLocation());
        model.setMeetingNumber(message.getMeetingNumber());
        model.setInviterSubjectId(message.getInviterSubjectId());
        model.setTitle(message.getTitle());
        model.setSmSecretLevel(convertComSecretLevel(message.getSmLevel()));
        model.setCredentialQuery(message.getCredentialQuery());
        model.setInviterEid(message.getInviterEid());
        return model;
    }

    /**
     * Copies the cancellation notice: meeting number, invite transaction id, inviter name and
     * title, plus the biz code and message unchanged.
     */
    public static CancelMeetingInviteModel convert(CancelInviteMessage message) {
        CancelMeetingInviteModel model = new CancelMeetingInviteModel();
        model.setMeetingNumber(message.getMeetingNumber());
        model.setInviteTransId(message.getInviteTransId());
        model.setBizCode(message.getBizCode());
        model.setMessage(message.getMessage());
        model.setInviteName(message.getInviterName());
        model.setTitle(message.getTitle());
        return model;
    }

    /**
     * Copies the live meeting data into MeetingInfoDatum, decoding create type, meeting type and
     * secret level, and converting the organizer, which must be non-null. The SDK on-premise
     * transcript flag is stored as the premise AI transcript flag and the ask-to-unmute flag under
     * its own setter name.
     */
    public static MeetingInfoDatum convert(MeetingInfoData infoData) {
        MeetingInfoDatum infoDatum = new MeetingInfoDatum();
        infoDatum.setAllowJoinBeforeHost(infoData.getAllowJoinBeforeHost());
        infoDatum.setAllowLocalRecord(infoData.getAllowLocalRecord());
        infoDatum.setAutoLiveStream(infoData.getAutoLiveStream());
        infoDatum.setAutoRecording(infoData.getAutoRecording());
        infoDatum.setStartTime(infoData.getStartTime());
        infoDatum.setBeginTime(infoData.getBeginTime());
        infoDatum.setCreateType(convertCreateType(infoData.getCreateType()));
        infoDatum.setEndTime(infoData.getEndTime());
        infoDatum.setEnterpriseId(infoData.getEnterpriseId());
        infoDatum.setJoinUrl(infoData.getJoinUrl());
        infoDatum.setWebinarSurveyLink(infoData.getWebinarSurveyLink());
        infoDatum.setMeetingId(infoData.getMeetingId());
        infoDatum.setMeetingNumber(infoData.getMeetingNumber());
        infoDatum.setMeetingType(convertMeetingType(infoData.getMeetingType()));
        infoDatum.setOnlyAuthUserCanJoin(infoData.getOnlyAuthUserCanJoin());
        infoDatum.setOrganizer(convert(infoData.getOrganizer()));
        infoDatum.setTitle(infoData.getTitle());
        infoDatum.setPracticeSession(infoData.getPracticeSession());
        infoDatum.setPassword(infoData.getPassword());
        infoDatum.setAskToUnMuteEnabled(infoData.getAskToUnmuteEnabled());
        infoDatum.setAudienceHideNonVideoEnabled(infoData.getAudienceHideNonVideoEnabled());
        infoDatum.setLiveCaptionEnabled(infoData.getLiveCaptionEnabled());
        infoDatum.setAsrServiceAvailable(infoData.getAsrServiceAvailable());
        infoDatum.setSupportFeedback(infoData.getIsSupportFeedback());
        infoDatum.setPremiseRecordEnabled(infoData.getPremiseRecordEnabled());
        infoDatum.setInteractCooperationEnabled(infoData.getInteractCooperationEnabled());
        infoDatum.setHostKeyEnabled(infoData.getHostKeyEnabled());
        infoDatum.setPremiseBackupRecordEnabled(infoData.getPremiseBackupRecordEnabled());
        infoDatum.setPremiseAiTranscriptEnabled(infoData.getOnPremiseTranscriptEnabled());
        infoDatum.setStartTime(infoData.getStartTime());
        infoDatum.setSmLevel(convertMeetingSecretLevel(infoData.getSmLevel()));
        infoDatum.setAiFaceConfigEnabled(infoData.getAiFaceEnabled());
        // The stored level has already passed through convertMeetingSecretLevel, so 0 here means
        // the SDK code was outside 0 to 3. In that case recording is allowed regardless of the SDK
        // flag; otherwise the SDK allowRecord value is used. For example an SDK smLevel of 0
        // becomes 4 and takes the else branch.
        if (infoDatum.getSmLevel() == 0) {
            infoDatum.setAllowRecord(true);
        } else {
            infoDatum.setAllowRecord(infoData.getAllowRecord());
        }
        return infoDatum;
    }

    /**
     * 1 to 3 select MEETING, WEBINAR and AUDIO; all other codes reach the trailing INVALID return.
     */
    private static MeetingTypes convertMeetingType(int meetingType) {
        switch (meetingType) {
            case 1:
                return MeetingTypes.MEETING;
            case 2:
                return MeetingTypes.WEBINAR;
            case 3:
                return MeetingTypes.AUDIO;
        }
        return MeetingTypes.INVALID;
    }


    /**
     * Share state codes 1 to 5 step from Ringing through PreConnecting, Connecting and Establish
     * to Finished, and 0 or unknown codes give Invalid.
     */
    public static ShareState convertShareState(int state) {
        switch (state) {
            case 0:
                return ShareState.Invalid;
            case 1:
                return ShareState.Ringing;
            case 2:
                return ShareState.PreConnecting;
            case 3:
                return ShareState.Connecting;
            case 4:
                return ShareState.Establish;
            case 5:
                return ShareState.Finished;
            default:
                return ShareState.Invalid;
        }
    }


    /**
     * Private helper for convert(MeetingInfoData); only the organizer's display name and subject
     * id are kept.
     */
    private static MeetingOrganizerInfo convert(OrganizerInfo organizer) {
        MeetingOrganizerInfo info = new MeetingOrganizerInfo();
        info.setDisplayName(organizer.getDisplayName());
        info.setSubjectId(organizer.getSubjectId());
        return info;
    }

    /**
     * Reverse of convert(AutoAdmitted): the only-host-invite flag is read with getOnlyHostInvite
     * and written with setOnlyHostInvitee, the counterpart of the pairing in that method.
     */
    public static AutoAdmitted convert(MeetingAutoAdmitted admitted) {
        AutoAdmitted result = new AutoAdmitted();
        result.setInvitee(admitted.getInvitee());
        result.setOnlyHostInvitee(admitted.getOnlyHostInvite());
        result.setColleague(admitted.getColleague());
        result.setTrunk(admitted.getTrunk());
        return result;
    }

    /**
     * The SDK enabled-lock flag becomes the locked flag, and the auto-admission rules are
     * converted with convert(AutoAdmitted), so the setting's autoAdmitted must be non-null.
     */
    public static MeetingLobbySetting convert(LobbySetting setting) {
        MeetingLobbySetting result = new MeetingLobbySetting();
        result.setEnable(setting.getEnabled());
        result.setLocked(setting.getEnabledLock());
        result.setAutoAdmitted(convert(setting.getAutoAdmitted()));
        return result;
    }

    /**
     * Delegates with search false, so each user is converted in order with no contact lookup.
     */
    public static List<MeetingSimpleMemberInfo> convertUserSimpleInfoList(List<UserSimpleInfo> simpleInfoList) {
        return convertUserSimpleInfoList(simpleInfoList, false);
    }

    /**
     * With search false each user is converted in input order. With search true users are matched
     * to contacts in two passes, first in one batch by subject id and then one by one for what the
     * batch did not settle, and the result is rebuilt in input order from a map keyed by the SDK
     * object. If the contact service is missing the map stays empty and the search branch returns
     * an empty list.
     */
    public static List<MeetingSimpleMemberInfo> convertUserSimpleInfoList(List<UserSimpleInfo> simpleInfoList, boolean search) {

        List<MeetingSimpleMemberInfo> list = new ArrayList<>();
        if (search) {
            Map<UserSimpleInfo, MeetingSimpleMemberInfo> map = new HashMap<>();
            String key = "/serviceContactOf10W/serviceOf10W";
            IContactServieOf10WRouter contactServiceOf10WRouter = (IContactServieOf10WRouter) ModuleManager.getService(key);
            Map<String, UserSimpleInfo> subjectIdMap = new HashMap<>();
            List<UserSimpleInfo> emptySubjectIdList = new ArrayList<>();
            // Users without a subject id, and later users whose subject id repeats an earlier one,
            // go to the one-by-one list, so only the first user per subject id is batched. For
            // users A, B and C with subject ids s1, s1 and empty, A is batched while B and C are
            // matched individually.
            for (UserSimpleInfo info : simpleInfoList) {
                if (TextUtils.isEmpty(info.getSubjectId()) || subjectIdMap.containsKey(info.getSubjectId())) {
                    emptySubjectIdList.add(info);
                } else {
                    subjectIdMap.put(info.getSubjectId(), info);
                }

            }

            // The log records how many users went into the batch against the total, which shows
            // how much work falls to the one-by-one pass.
            YLog.i("ModelUtil", "UserSimpleInfo list size " + simpleInfoList.size() + " found subjectId is not empty size " + subjectIdMap.size());
            if (contactServiceOf10WRouter != null) {
                boolean found = false;
                List<ContactNodeEntity> nodeEntityList = contactServiceOf10WRouter.matchContactBySubjectId(new ArrayList<>(subjectIdMap.keySet()));
                // The batch result is used only when it is non-empty and holds exactly one entry
                // per batched subject id; otherwise every batched user stays in subjectIdMap and
                // is handled by the fallback below.
                if (!nodeEntityList.isEmpty() && nodeEntityList.size() == subjectIdMap.size()) {
                    for (ContactNodeEntity node : nodeEntityList) {
                        // type 0 marks an unmatched contact
                        if (node != null && node.getType() != 0) {
                            // Matched users are removed from subjectIdMap, so after this loop the
                            // map holds only batched users for whom no usable node came back.
                            UserSimpleInfo userSimpleInfo = subjectIdMap.get(node.getId());
                            if (userSimpleInfo != null) {
                                MeetingSimpleMemberInfo memberInfo = convert(userSimpleInfo);
                                memberInfo.setContactEntity(node);
                                map.put(userSimpleInfo, memberInfo);
                                subjectIdMap.remove(node.getId());
                            }
                        }
                    }
                    // When each returned node produced a member, subjectIdMap is already empty,
                    // and found only records that success for the log and the fallback test.
                    if (map.size() == nodeEntityList.size()) {
                        found = true;
                        YLog.i("ModelUtil", "matchContactBySubjectId success");
                    }
                }

                // The fallback calls matchContact once per remaining user with account, display
                // name and subject id, and stores the result even when it is null or of type 0,
                // unlike the batch pass, which skips type-0 nodes.
                if (!found && !subjectIdMap.isEmpty()) {
                    YLog.i("ModelUtil", "matchContactBySubjectId failed and remain size " + subjectIdMap.size());
                    for (UserSimpleInfo info : subjectIdMap.values()) {
                        MeetingSimpleMemberInfo memberInfo = convert(info);
                        ContactNodeEntity nodeEntity = contactServiceOf10WRouter.matchContact(info.getAccount(), info.getDisplayName(), info.getSubjectId());
                        memberInfo.setContactEntity(nodeEntity);
                        map.put(info, memberInfo);
                    }
                }

                // Users kept out of the batch are matched one by one here whenever the contact
                // service exists, whether or not the batch succeeded.
                for (UserSimpleInfo info : emptySubjectIdList) {
                    MeetingSimpleMemberInfo memberInfo = convert(info);
                    ContactNodeEntity nodeEntity = contactServiceOf10WRouter.matchContact(info.getAccount(), info.getDisplayName(), info.getSubjectId());
                    memberInfo.setContactEntity(nodeEntity);
                    map.put(info, memberInfo);
                }

            }
            // Walking the original list restores the input order, and a user with no entry in the
            // map is skipped rather than added without a contact.
            for (UserSimpleInfo info : simpleInfoList) {
                MeetingSimpleMemberInfo memberInfo = map.get(info);
                if (memberInfo != null) {
                    list.add(memberInfo);
                }
            }
        } else {
            for (UserSimpleInfo i : simpleInfoList) {
                list.add(convert(i));
            }
        }
        return list;
    }

    /**
     * Collects user ids in input order; a null list or a null element throws.
     */
    public static List<Integer> convertIds(List<UserSimpleInfo> simpleInfoList) {
        List<Integer> list = new ArrayList<>();
        for (UserSimpleInfo i : simpleInfoList) {
            list.add(i.getUserId());
        }
        return list;
    }

    /**
     * Builds the simple member form. The endpoint code is decoded through convertUserEndpointType,
     * while the other fields, gender included, are copied without change.
     */
    public static MeetingSimpleMemberInfo convert(UserSimpleInfo simpleInfo) {
        MeetingSimpleMemberInfo i = new MeetingSimpleMemberInfo();
        i.setDisplayName(simpleInfo.getDisplayName());
        i.setUserId(simpleInfo.getUserId());
        i.setSubjectId(simpleInfo.getSubjectId());
        i.setParentUserId(simpleInfo.getParentUserId());
        i.setGender(simpleInfo.getGender());
        i.setEndPointType(convertUserEndpointType(simpleInfo.getEndpointType()));
        return i;
    }

    /**
     * Delegates to the audio, share and video converters. Only the video converter tolerates a
     * null part, so the audio and share settings must be present.
     */
    public static MeetingMediaSetting convert(MediaSetting setting) {
        MeetingMediaSetting result = new MeetingMediaSetting();
        result.setAudioSetting(convert(setting.getAudio()));
        result.setShareSetting(convert(setting.getShare()));
        result.setVideoSetting(convert(setting.getVideo()));
        return result;
    }

    /**
     * A null video setting gives a MeetingVideoSetting with its default flags instead of throwing.
     */
    public static MeetingVideoSetting convert(VideoSetting setting) {
        MeetingVideoSetting result = new MeetingVideoSetting();
        if (setting != null) {
            result.setMuteOnJoin(setting.getMuteOnJoin());
            result.setAllowUnMuteSelf(setting.getAllowUnmuteSelf());
        }
        return result;
    }

    /**
     * Speaking mode goes through converSpeakingMode and mute mode through convertMuteModeToUI, and
     * both read unknown codes as their invalid constant.
     */
    public static MeetingAudioSetting convert(AudioSetting setting) {
        MeetingAudioSetting result = new MeetingAudioSetting();
        result.setMuteOnJoin(setting.getMuteOnJoin());
        result.setAllowUnmuteSelf(setting.getAllowUnmuteSelf());
        result.setSpeakingMode(converSpeakingMode(setting.getSpeakingMode()));
        result.setMuteModeEntity(convertMuteModeToUI(setting.getMuteMode()));
        return result;
    }

    /**
     * The default label sits above case 0 and shares its return, so unknown codes and 0 both give
     * Invalid; 1 is Close, 2 Opened and 3 AutoMuteOverSixUsers.
     */
    public static MuteModeEntity convertMuteModeToUI(int muteMode) {
        switch (muteMode) {
            default:
            case 0:
                return MuteModeEntity.Invalid;
            case 1:
                return MuteModeEntity.Close;
            case 2:
                return MuteModeEntity.Opened;
            case 3:
                return MuteModeEntity.AutoMuteOverSixUsers;
        }
    }

    /**
     * Inverse table from 0 to 3. convert(MuteModeEntity) later in the file produces the same
     * numbers with a different structure. A null mode throws at the switch.
     */
    public static int convertMuteModeToNative(MuteModeEntity mode) {
        int ret;
        switch (mode) {
            default:
            case Invalid:
                ret = 0;
                break;
            case Close:
                ret = 1;
                break;
            case Opened:
                ret = 2;
                break;
            case AutoMuteOverSixUsers:
                ret = 3;
                break;
        }
        return ret;
    }

    /**
     * Decodes the share and annotation permissions; the SDK show-annotator-name flag becomes the
     * signature flag, and the designated user and subject id lists are handed over as the getters
     * return them.
     */
    public static MeetingShareSetting convert(ShareSetting setting) {
        MeetingShareSetting result = new MeetingShareSetting();
        result.setSharePermission(convertSharePermission(setting.getSharePermission()));
        result.setAnnotationPermission(convertAnnotationPermission(setting.getAnnotationPermission()));
        result.setWatermark(setting.getWatermark());
        result.setSignatureEnable(setting.getShowAnnotatorName());
        result.setDesignatedOn(setting.getDesignatedOn());
        result.setDesignatedUserIds(setting.getDesignatedUserIds());
        result.setDesignatedSubjectIds(setting.getDesignatedSubjectIds());
        return result;
    }
    /**
     * Decodes audience and attendee chat permissions through convertChatPermission and the allowed
     * message types through convertAllowSendMsgTypeList; the sensitive-word switch, file size
     * limit, withdraw time limit and enabled flag are copied as received.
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
     * Chat permission codes 1 to 4 are ALL, PUBLIC, HOST and DISABLED, and other codes INVALID.
     * convert(int) below has the identical table.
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
     * Unwraps each allowed message type into an int, skipping null entries, and logs the raw codes
     * it saw. Codes 0 to 3 keep their value and any other code is added as 0 rather than dropped,
     * so the output has one entry per non-null input. For input codes 2 and 7 the result is [2,
     * 0]; a null or empty list gives an empty result.
     */
    public static ArrayList<Integer> convertAllowSendMsgTypeList(ArrayList<AllowSendMessageType.Data> list){

        ArrayList<Integer> res = new ArrayList<>();
        StringBuilder sb = new StringBuilder();

        if(list != null && !list.isEmpty()){
            for(AllowSendMessageType.Data data : list){
                if(data == null){
                    continue;
                }
                // The log text is built from the raw codes, so an unknown code is visible in the
                // log even though it is stored as 0.
                sb.append("type: ").append(data.getData());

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
     * Same mapping as convertChatPermission; an int argument selects this overload, so convert(3)
     * returns HOST.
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
     * Inverse chat permission table with INVALID as 0; a null argument throws at the switch.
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
     * The audience view permission goes through convertAudienceViewPermission, which reads unknown
     * codes as Invalid.
     */
    public static MeetingQASetting convert(QaSetting qaSetting){
        MeetingQASetting meetingQASetting = new MeetingQASetting();
        meetingQASetting.setEnable(qaSetting.getEnabled());
        meetingQASetting.setAllowAnonymous(qaSetting.getAllowAnonymousQuestion());
        meetingQASetting.setAudienceViewPermission(convertAudienceViewPermission(qaSetting.getAudienceViewPermission()));
        return meetingQASetting;
    }

    /**
     * 1 OnlyTop, 2 OnlyAnswered, 3 All, and anything else Invalid.
     */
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
     * Builds the SDK Q&A setting from the UI model, encoding the view permission with
     * convert(MeetingAudienceViewPermission), which sends Invalid as 0.
     */
    public static QaSetting convert(MeetingQASetting setting){
        QaSetting qaSetting = new QaSetting();
        qaSetting.setEnabled(setting.isEnable());
        qaSetting.setAllowAnonymousQuestion(setting.isAllowAnonymous());
        qaSetting.setAudienceViewPermission(convert(setting.getAudienceViewPermission()));
        return qaSetting;
    }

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

    /**
     * Only the chime setting is carried over, decoded by convertChimeSetting.
     */
    public static MeetingIvrSetting convert(IvrSetting ivrSetting){
        MeetingIvrSetting meetingIvrSetting = new MeetingIvrSetting();
        meetingIvrSetting.setChimeSetting(convertChimeSetting(ivrSetting.getChime()));
        return meetingIvrSetting;
    }

    /**
     * Chime codes 1 to 4 are Off, Self, All and SelfAndHost; 0 and any other code give Invalid.
     */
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

    /**
     * Only the record permission is carried over.
     */
    public static MeetingRecordSetting convert(RecordSetting setting){
        MeetingRecordSetting meetingSetting = new MeetingRecordSetting();
        meetingSetting.setRecordPermission(convertRecordPermission(setting.getRecordPermission()));
        return meetingSetting;
    }

    /**
     * 1 Host, 2 All, 3 Assigned, and anything else Invalid.
     */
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

    /**
     * 1 is ALL and 2 SHARER_HOST; 0 and unknown codes give INVALID, which
     * convert(MeetingAnnotationPermission) sends back as 0.
     */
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
     * Builds the call model from SDK call info. Direction reads unknown codes as OUTGOING and call
     * type reads them as P2P, so neither field can come back invalid from this conversion.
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
     * 0 is INCOMING; 1 and any unknown value are OUTGOING.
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

    /**
     * 1 SUCCESS, 2 PROCESSING, 3 FAILURE, and anything else INVALID;
     * convert(MeetingChatMessageStatus) is the inverse with INVALID as 0.
     */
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
     * The SDK public flag becomes the group flag, the sender is converted with convert(SenderInfo)
     * and must be present, and the content type goes through convertContentType, which keeps 1,
     * turns SDK 3 into 2 and maps anything else to 0.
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
     * Converts in order; unlike the member list converters it has no null or empty guard, so a
     * null list throws.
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
     * Reads the participant details from the dialog's info object and the public flag and unread
     * count from the dialog itself; role and endpoint use convertUserRole and
     * convertUserEndpointType. The info object must be non-null.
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
     * Null or empty input returns an empty list, while a null element throws in
     * convert(MemberSimpleInfo).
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
     * Skips null records, so the result can be shorter than the input; null or empty input gives
     * an empty list.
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
     * Builds history rows from meeting records in input order. Meeting type keeps 1 to 3 and
     * becomes 0 otherwise, and the invite type is decoded with convertInviteType.
     * convertListMeetingRecord below fills the same fields and gives the same result; both throw
     * on a null list or element.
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
     * Same table as convertMeetingInviteType(int): 1 to 10 are named, 0 and unknown codes INVALID.
     * The explicit case 0 and the trailing return give the same result.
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
     * Null or empty input gives an empty list; null elements become empty entities through the
     * single-record converter below.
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
     * A null record yields an empty entity. The established time is stored as the join time, the
     * remote number as the meeting number and the remote display name as the title.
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
     * 1 TALKING, 2 MISSED, 3 ANSWERED, 4 REFUSED, and 0 or unknown codes INVALID.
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
     * Copies one history record, keeping meeting type only for 1 to 3 and decoding the invite type
     * through convertInviteType; the server address is copied as given.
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
        callRecord.setInviteType(convertInviteType(info.getInviteType()));
        return callRecord;
    }

    /**
     * Builds the full call statistic: audio send and receive, video send, the active receive
     * channel and every extra receive channel, then share send and receive. The audio, video and
     * share stats objects and the audio and share channels must be non-null; only the video
     * channels may be null, since convert(ChannelStats) handles that.
     */
    public static CallStatistic convert(TalkStats stats) {
        CallStatistic statistic = new CallStatistic();
        statistic.setSignalBar(stats.getSignalBar());
        // 音频
        Stats audioStats = stats.getAudio();
        CallStatistic.AudioChannel sendAudioChannel = convert(audioStats.getSend());
        CallStatistic.AudioChannel recvAudioChannel = convert(audioStats.getReceive());
        // One statistics value covers both audio directions, so it is written into each channel
        // after conversion.
        int value = audioStats.getStatisticsValue();
        sendAudioChannel.setStatisticsValue(value);
        recvAudioChannel.setStatisticsValue(value);
        // Audio counts as present when either direction is enabled; video uses the same rule with
        // the send and active receive channels.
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
        // The receive list must be non-null; each element goes through convert(ChannelStats), so a
        // null element becomes an empty channel rather than an exception.
        ArrayList<ChannelStats> recvStats = videoStats.getRecvList();
        statistic.setRecvVideoChannels(new ArrayList<>());
        // 接收多路视频
        for (ChannelStats recvStat : recvStats) {
            statistic.getRecvVideoChannels().add(convert(recvStat));
        }
        // 内容共享
        StreamStats shareStats = stats.getShare();
        // The share presence flag reads the raw SDK enable flags before conversion, so a null
        // share channel throws here instead of becoming an empty channel.
        statistic.setHasShare(shareStats.getRecv().getEnable() || shareStats.getSend().getEnable());
        statistic.setSendShareChannel(convert(shareStats.getSend()));
        statistic.setRecvShareChannel(convert(shareStats.getRecv()));
        return statistic;
    }

    /**
     * 0 STOP, 1 STARTING, 2 START, 3 PAUSE; anything else falls through to INVALID.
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
     * 0 Hidden, 1 Showing, 2 Closed. Unknown codes also give Hidden, so an unrecognized state
     * reads as the tip not shown.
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
     * Codes 1, 2, 3, 5 and 6 map to events. Code 4 has no case and, like 0 or any other value,
     * returns Invalid.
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
     * No null guard on the list itself, but each element may be null because convert(QuestionInfo)
     * returns an empty entity for null.
     */
    public static List<QuestionEntity> convertQuestionInfoList(List<QuestionInfo> questionList) {
        List<QuestionEntity> list = new ArrayList<>();
        for (QuestionInfo q : questionList) {
            list.add(convert(q));
        }
        return list;
    }

    /**
     * Null input yields an empty QuestionEntity. The question data and its sender are converted
     * through null-tolerant helpers, so a question whose data or sender is missing still converts.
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

    public static List<AnswerEntity> convertAnswerInfoList(List<AnswerInfo> answerList) {
        List<AnswerEntity> list = new ArrayList<>();
        for (AnswerInfo q : answerList) {
            list.add(convert(q));
        }
        return list;
    }

    /**
     * Null input or a null answer data both produce empty entities rather than exceptions; the
     * read flag is copied from the answer info.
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
     * Decodes endpoint codes 1 to 19 one to one, and 0 or anything outside that range gives
     * INVALID. convertMeetingChatUserEndpointType has the same table, and
     * convert(MeetingEndpointType) encodes only five of these back.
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
     * Returns null only when the response itself is null. A response without data gives an empty
     * VoteMainInfo with no setting, status, title or id set. Otherwise the vote setting must be
     * present, and the SDK vote name is stored as the title.
     */
    public static VoteMainInfo convert(Response<com.lanvilio.aqua.meeting_vote.VoteMainInfo> voteMainInfoSdk) {
        if (voteMainInfoSdk == null) {
            return null;
        }
        VoteMainInfo voteMainInfo = new VoteMainInfo();
        VoteSettingEntity voteSetting = new VoteSettingEntity();
        VoteStatusEntity voteStatusEntity = VoteStatusEntity.ENDED;
        // The data object is read once and checked; everything below depends on it being non-null.
        com.lanvilio.aqua.meeting_vote.VoteMainInfo voteMainInfo1 = voteMainInfoSdk.getData();
        if (voteMainInfo1 == null) {
            return voteMainInfo;
        }
        VoteSetting setting = voteMainInfo1.getSetting();
        voteSetting.setAllowAttendeeVote(setting.getAllowAttendeeVote());
        voteSetting.setAnonymous(setting.getIsAnonymous());
        // The status starts as ENDED before this switch and there is no default, so codes 0, 1 and
        // 2 pick their constant and any other code is reported as ENDED.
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
     * Classifies a frame by source and type: source 0 is LOCAL whatever the type, source 1 is
     * REMOTE for type 0 and SHARE for type 1, and every other combination stays INVALID. For
     * example source 1 with type 2 is INVALID, as is source 2 with type 0.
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
     * Null input gives an empty entity. Otherwise record type and state are decoded, the icon type
     * keeps 1 and 2 and becomes 0 otherwise, and the reconnecting info and both result infos must
     * be present because they are read without checks.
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
        // The main and multi results are each read through the result info chain and wrapped by
        // BizCodeModel.create from their biz code and message.
        recordResultEntity.setMainBizCodeModel(BizCodeModel.create(polymericRecordStateSdk.getRecordResultInfo().getMainResultInfo().getBizCode(),
                polymericRecordStateSdk.getRecordResultInfo().getMainResultInfo().getMessage()));
        recordResultEntity.setMultiBizCodeModel(BizCodeModel.create(polymericRecordStateSdk.getRecordResultInfo().getMultiResultInfo().getBizCode(),
                polymericRecordStateSdk.getRecordResultInfo().getMultiResultInfo().getMessage()));
        polymericRecordInfoEntity.setRecordResultEntity(recordResultEntity);
        return polymericRecordInfoEntity;
    }


    /**
     * 0 and unknown codes are Invalid; 1 is Local and 2 Cloud.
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
     * Record state codes 0 to 6 run STOP, STARTING, START, PAUSING, PAUSE, STOPPING and
     * RECONNECTING, and other codes give INVALID. STOP is the 0 value, not INVALID.
     * convertRecordStatus further down holds the same table.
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
     * Encodes the four resolutions from 720p to 4K as 1 to 4, and INVALID or any other constant
     * leaves the initial 0. A null argument throws at the switch.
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
     * HIGH_DEFINITION is 1 and SMOOTH 2, and other constants stay 0. This numbering differs from
     * convertShareMode, which reads 0 as high definition.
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
     * Encodes the screen share type from 0 to 4; convertMeetingShareType is the exact inverse.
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
     * Decodes 0 to 4, and unknown codes leave the initial INVALID.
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
     * ALLOW is 1, DISALLOW 2, anything else 0. On the read side convertAnnotation treats only 1 as
     * enabled.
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
     * Annotate types become 1 to 4 and other constants 0; convertMeetingShareCoopType and
     * convert(MeetingShareCoopType) use the same numbers for their own enum.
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
     * A null entity yields default ShareOptions. Otherwise each option is encoded through the enum
     * overloads above, and each enum in the entity must be non-null because those switches throw
     * on null.
     */
    public static ShareOptions convert(ScreenShareOptionsEntity screenShareOptionsEntity) {
        ShareOptions options = new ShareOptions();
        if (screenShareOptionsEntity == null) {
            return options;
        }
        options.setShareCoopType(convert(screenShareOptionsEntity.getAnnotateType()));
        options.setType(convert(screenShareOptionsEntity.getType()));
        options.setAnnotation(convert(screenShareOptionsEntity.getShareAnnotationEnable()));
        options.setResolution(convert(screenShareOptionsEntity.getResolution()));
        options.setMode(convert(screenShareOptionsEntity.getMode()));
        return options;
    }

    /**
     * Same 1 to 4 numbering as the screen share resolution, with 0 for INVALID.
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
     * 0 and unknown codes give Invalid; 1 Server, 2 Local, 3 Hard.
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
     * Copies fps, width and height; convertDecodeSpec and convert(VideoCodecSpec) perform the same
     * copy.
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

    /**
     * Builds the invite model from user invite info. Unlike convert(InviteUserMessage) it sets no
     * credential, transaction id or credential query, so those stay at the model's defaults.
     */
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
     * Returns only the position of the barrage, using the same table as convertPosition: 1 Top, 2
     * Medium, 3 Bottom, anything else Invalid.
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
     * A null barrage gives an empty model. Otherwise the receiver and the designated user list
     * must be non-null, as both are read directly.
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
     * Keeps only user id and subject id for each designated user, in order; a null list throws.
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

    /**
     * Copies the four receiver flags for audience, attendee, host and designated users.
     */
    public static Receiver convertReceiver(BarrageReceiver barrageReceiver) {
        Receiver receiver = new Receiver();
        receiver.setAudienceReceive(barrageReceiver.getAudience());
        receiver.setAttendeeReceive(barrageReceiver.getAttendee());
        receiver.setHostReceive(barrageReceiver.getHost());
        receiver.setDesignated(barrageReceiver.getDesignated());
        return receiver;
    }

    /**
     * An ArrayList argument selects this overload. Null or empty input returns an empty list, and
     * each user is converted without contact lookup.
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
     * A null list gives an empty result and null elements are skipped; the translate flag decides
     * whether each sentence fills the content or the translated content.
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
     * Builds one subtitle line and looks up the speaker in the active call's meeting by user id.
     * ServiceManager.getActiveCall() and its meeting must be available, or this throws. The
     * sentence id is turned into a string and used as both the id and the sentence id.
     */
    public static SubtitleEntity convert(RealtimeSubtitleInfo info, boolean isTranslate) {
        SubtitleEntity subtitleInfo = new SubtitleEntity();
        if (info == null) {
            return subtitleInfo;
        }
        int userId = info.getUserId();
        // The lookup happens per line, so converting a list of n lines makes n member lookups.
        MeetingMemberInfo user = ServiceManager.getActiveCall().getMeeting().getMeetingMemberInfoById(userId);
        String sentenceId = String.valueOf(info.getSentenceId());
        subtitleInfo.setId(sentenceId);
        subtitleInfo.setSentenceId(sentenceId);
        subtitleInfo.setMemberInfo(user);
        // An unknown speaker leaves subject id and display name unset while the member info stays
        // null.
        if (user != null) {
            subtitleInfo.setSubjectId(user.getSubjectId());
            subtitleInfo.setDisplayName(user.getDisplayName());
        }
        // The content is trimmed and must be non-null. In translate mode a line that is blank
        // after trimming leaves the translated content unset; in normal mode the trimmed text is
        // stored even when empty.
        String content = info.getContent().trim();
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
        // Matching is on width alone and exact, so 1280 or any unlisted width stays INVALID, and
        // the height is ignored; a portrait 1080 by 1920 frame therefore counts as 1080.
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


    /**
     * A plain List of simple infos selects this overload, while ArrayList<MeetingUserInfo> selects
     * the member converter above. There is no null guard on the list.
     */
    public static List<MeetingSimpleMemberInfo> convert(List<UserSimpleInfo> list) {
        List<MeetingSimpleMemberInfo> meetingSimpleMemberInfoList = new ArrayList<>();
        for (UserSimpleInfo userSimpleInfo : list) {
            meetingSimpleMemberInfoList.add(convert(userSimpleInfo));
        }
        return meetingSimpleMemberInfoList;
    }

    /**
     * Same width table as convert(Size), but for the camera share enum; any other width is
     * INVALID.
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
     * Null gives an empty entity. Otherwise the main result and the backup record's result are
     * each copied into their own BizCodeModel, and the backup info and both result infos must be
     * present. The state is decoded with convertRecordStatus.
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
     * Same 0 to 6 table as convertRecordState, with the fallback reached after the switch instead
     * of through a default label.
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
     * A null setting gives a default entity. Text and background colors keep 1 to 5 and become 0
     * otherwise, and the position is built from two SDK values by convertSiteNamePosition.
     */
    public static SiteNameSettingEntity convertSiteNameEntity(SiteNameSetting siteNameSetting) {
        SiteNameSettingEntity entity = new SiteNameSettingEntity();
        if (siteNameSetting != null) {
            entity.setSiteNameEnable(siteNameSetting.getSiteNameOn());
            entity.setCustomSizeNameEnable(siteNameSetting.getCustomStyleOn());
            entity.setTextSize(siteNameSetting.getFontSize());
            entity.setTextColor(ModelUtil.convertSiteNameTextColor(siteNameSetting.getFontColor()));
            entity.setBackgroundColor(ModelUtil.convertSiteNameBackground(siteNameSetting.getBackgroundColor()));
            // The horizontal position is passed as position and the vertical position as
            // enable3DiffPos; convertSiteNamePosition explains how the pair becomes one code.
            entity.setSiteNamePosition(ModelUtil.convertSiteNamePosition(siteNameSetting.getHorizontalPosition(),
                    siteNameSetting.getVerticalPosition()));
        }
        return entity;
    }

    /**
     * Coop types become 1 to 4 and other constants 0, the same numbering as
     * convert(MeetingShareCoopType) later in the file.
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
     * Resolution 1 to 4, else 0; identical to convert(ShareResolution).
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
     * 1 is UNKNOWN, 2 CLOUD and 3 INNER, while 0 and other codes give INVALID, so UNKNOWN and
     * INVALID come from different codes.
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
     * Requires a non-null setting. Font size and transparency go through convertFontSize and
     * convertTransparency, which map 1 to 3 and treat everything else as Invalid.
     * convertWatermarkSetting below does the same with a null guard.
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
     * The null-tolerant variant: a null setting yields a default entity.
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

    /**
     * Same table as convertTransparency: 1 Light, 2 Medium, 3 Dark, anything else Invalid.
     */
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

    /**
     * The roll-call type becomes a string label through convertRollCallType: LIST, SINGLE, RANDOM,
     * or INVALID for other codes.
     */
    public static MeetingRollCallUserInfoEntity covert(RollcallUserInfo userInfo) {
        MeetingRollCallUserInfoEntity entity = new MeetingRollCallUserInfoEntity();
        entity.setUserId(userInfo.getUserId());
        entity.setNextUserId(userInfo.getNextUserId());
        entity.setRollCallType(ModelUtil.convertRollCallType(userInfo.getRollcallType()));
        return entity;
    }

    /**
     * Builds one DeviceConfigEx per projection device, replacing a null or empty camera id or
     * device name with an empty string, so the SDK object receives an empty string instead of null
     * for them. A null list throws.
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
     * 1 Unknown, 2 Cloud, 3 Inner, anything else Invalid.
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
     * A null or empty password or network name is replaced by an empty string; the entity itself
     * must be non-null.
     */
    public static WifiInfo convert(WifiInfoEntity wifiInfoEntity) {
        WifiInfo info = new WifiInfo();
        info.setPassword(TextUtils.isEmpty(wifiInfoEntity.getPassword()) ? "" : wifiInfoEntity.getPassword());
        info.setNetName(TextUtils.isEmpty(wifiInfoEntity.getNetName()) ? "" : wifiInfoEntity.getNetName());
        return info;
    }

    /**
     * Returns a pair whose first value is the host and attendee count and whose second is the
     * audience count; a null count gives (0, 0).
     */
    public static Pair<Integer, Integer> convert(ParticipantCount participantCount) {
        if (participantCount == null) {
            return new Pair<>(0, 0);
        } else {
            return new Pair<>(participantCount.getHostAttendeeCount(), participantCount.getAudienceCount());
        }
    }

    /**
     * Same two counts as a ParticipantCountEntity, without the null guard.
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

    /**
     * The camera id becomes the projection device id and the user id is kept, both written to
     * public fields.
     */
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
     * 0 has its own case but gives the same Invalid as the fallback; 1 to 3 are Small, Medium and
     * Big.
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

    public static TranslationLanguage convert(TranslationLanguageEntity translationLanguageEntity) {
        TranslationLanguage language = new TranslationLanguage();
        language.setId(translationLanguageEntity.getId());
        language.setName(translationLanguageEntity.getName());
        return language;
    }

    /**
     * Share is 1 and Sub 2; any other constant gives 0.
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
     * Splits each translation time range into separate start and end markers, leaving out a side
     * whose time is 0. For ranges (100, 250) and (300, 0) the result is start 100, end 250, start
     * 300. A null list gives an empty result, while a null element throws.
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
     * Converts the subtitle history in order, then, when not in translation mode, fills in
     * translated text for lines that lack it. Lines without a translation are keyed by sentence id
     * in a LinkedHashMap, so a repeated id keeps only its last entity there. The ids go out in one
     * history request, and each returned non-blank translation is trimmed and attached.
     */
    public static List<SubtitleEntity> convertSubtitleEntityList(int meetingId, ArrayList<SubtitleInfo> subtitleInfos, boolean translation) {
        List<SubtitleEntity> result = new ArrayList<>();
        if (subtitleInfos == null) {
            return result;
        }
        Map<String, SubtitleEntity> untranslatedMap = new LinkedHashMap<>();
        for (int i = 0; i < subtitleInfos.size(); i++) {
            SubtitleEntity entity = convert(meetingId, subtitleInfos.get(i), translation);
            // With translation false, convert sets only the content, so a line is queued unless
            // its entity already carries translated text.
            if (!translation && TextUtils.isEmpty(entity.getTranslateContent())) {
                untranslatedMap.put(entity.getSentenceId(), entity);
            }
            result.add(entity);
        }

        // fill in missing translations from the translation history
        if (!untranslatedMap.isEmpty()) {
            // The response data is cast to ArrayList<SubtitleInfo>; a null data list is checked
            // below, but the response returned by the history call must itself be non-null.
            ArrayList<SubtitleInfo> arrayList = (ArrayList<SubtitleInfo>) MeetingSubtitle.getSubtitleTranslationHistoryById2(meetingId,
                    new ArrayList<>(untranslatedMap.keySet())).getData();
            if (arrayList != null) {
                for (SubtitleInfo subtitleInfo : arrayList) {
                    SubtitleEntity subtitleEntity = untranslatedMap.get(subtitleInfo.getSentenceId());
                    if (subtitleEntity != null) {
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
     * Builds one subtitle history line. The speaker is looked up through
     * ServiceManager.getMeetingService().getActiveMeeting(), a different path from the realtime
     * converter, and the sender is read twice, so it must be present. The display name comes from
     * the sender even when the member lookup finds nobody.
     */
    public static SubtitleEntity convert(int meetingId, SubtitleInfo subtitleInfo, boolean translation) {
        SubtitleEntity entity = new SubtitleEntity();
        if (subtitleInfo == null) {
            return entity;
        }
        int userId = subtitleInfo.getSender().getUserId();
        MeetingMemberInfo info = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getMeetingMemberInfoById(userId);

        entity.setId(subtitleInfo.getSentenceId());
        entity.setSentenceId(subtitleInfo.getSentenceId());
        entity.setSentenceMsgId(subtitleInfo.getSentenceMsgId());
        if (info != null) {
            entity.setSubjectId(info.getSubjectId());
        }
        entity.setMemberInfo(info);
        entity.setDisplayName(subtitleInfo.getSender().getDisplayName());
        entity.setTime(subtitleInfo.getTimestamp());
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

    /**
     * Active, first and second languages each go through convert(TranslationLanguage) and must be
     * non-null.
     */
    public static InterpreterInfoEntity convert(InterpreterInfo interpreterInfo) {
        InterpreterInfoEntity interpreterInfoEntity = new InterpreterInfoEntity();
        interpreterInfoEntity.setActiveLanguage(convert(interpreterInfo.getActiveLanguage()));
        interpreterInfoEntity.setDisplayName(interpreterInfo.getDisplayName());
        interpreterInfoEntity.setFirstLanguage(convert(interpreterInfo.getFirstLanguage()));
        interpreterInfoEntity.setInMeeting(interpreterInfo.getInMeeting());
        interpreterInfoEntity.setSecondLanguage(convert(interpreterInfo.getSecondLanguage()));
        interpreterInfoEntity.setSubjectId(interpreterInfo.getSubjectId());
        interpreterInfoEntity.setUserId(interpreterInfo.getUserId());
        return interpreterInfoEntity;
    }

    /**
     * Inverse of convertFeedback, giving 1 to 7, with INVALID left at 0. A null argument throws at
     * the switch.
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

    /**
     * Iterates by index; a null list throws, and each language is converted with the SDK language
     * overload.
     */
    public static ArrayList<TranslationLanguageEntity> covertTranslationLanguageList(ArrayList<com.lanvilio.aqua.meeting_users.TranslationLanguage> translationLanguages) {
        ArrayList<TranslationLanguageEntity> entities = new ArrayList<>();
        for (int i = 0; i < translationLanguages.size(); i++) {
            entities.add(ModelUtil.convert(translationLanguages.get(i)));
        }
        return entities;
    }

    /**
     * Same numbers as convertMuteModeToNative, with Invalid left at 0. The last case has no break
     * but is the final statement of the switch, so nothing falls through.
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
     * 1 to 3 are the reconnect trying, succeeded and failed states; 0 and others give Invalid.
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
     * 0 VeryLow, 1 Low, 2 Medium, 3 High. Here 0 is a real level, and only other codes give
     * Invalid.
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

    public static SubscribeItem convert(VideoSubscribe item) {
        SubscribeItem subscribeItem = new SubscribeItem();
        subscribeItem.setHeight(item.getHeight());
        subscribeItem.setVideoId(item.getEntity());
        subscribeItem.setWidth(item.getWidth());
        subscribeItem.setDisplayWidth(item.getDisplayWidth());
        subscribeItem.setDisplayHeight(item.getDisplayHeight());
        return subscribeItem;
    }

    /**
     * Variant of the credential conversion that also stores mobile number, mobile code and verify
     * id; it does not set the multi-active region or the meeting profile.
     */
    public static CredentialModel convert(CredentialInfo info, String mobileNum, String mobileCode, String verifyId) {
        CredentialModel credentialModel = new CredentialModel();
        credentialModel.setMeetingNumber(info.getMeetingNumber());
        credentialModel.setLocation(info.getLocation());
        credentialModel.setCredential(info.getCredential());
        credentialModel.setMobileNum(mobileNum);
        credentialModel.setMobileCode(mobileCode);
        credentialModel.setVerifyId(verifyId);
        return credentialModel;
    }

    /**
     * A null invite gives an empty record. The invite state keeps 1 to 5, the role uses
     * convertUserRole, and the error info is converted with its own null guard.
     */
    public static MeetingInvitedMemberInfo convert(InviteUserInfo info) {
        MeetingInvitedMemberInfo meetingInvitedMemberInfo = new MeetingInvitedMemberInfo();
        if (info != null) {
            meetingInvitedMemberInfo.type = convertMeetingInviteType(info.getType());
            meetingInvitedMemberInfo.contact = info.getContact();
            meetingInvitedMemberInfo.inviteTransId = info.getInviteTransId();
            meetingInvitedMemberInfo.inviterDisplayName = info.getInviterDisplayName();
            meetingInvitedMemberInfo.inviteTime = info.getInviteTime();
            meetingInvitedMemberInfo.inviteState = convertInviteState(info.getInviteState());
            meetingInvitedMemberInfo.role = convertUserRole(info.getRole());
            meetingInvitedMemberInfo.displayName = info.getDisplayName();
            meetingInvitedMemberInfo.account = info.getAccount();
            meetingInvitedMemberInfo.resultInfo = convertInviteErrorInfo(info.getResultInfo());
            // For the two subject-id invite types the contact string is copied into subjectId,
            // while the SDK subject id is stored as the inviter's subject id.
            if (meetingInvitedMemberInfo.type == MeetingInviteType.SUBJECTID || meetingInvitedMemberInfo.type == MeetingInviteType.SubjectIdEndpoint) {
                meetingInvitedMemberInfo.subjectId = meetingInvitedMemberInfo.contact;
            }
            meetingInvitedMemberInfo.inviterSubjectId = info.getSubjectId();
        }
        return meetingInvitedMemberInfo;
    }

    /**
     * Entity form of the invite record; here the SDK subject id is stored as the subject id rather
     * than as the inviter's, and the type is decoded with convertInviteType.
     */
    public static InviteUserInfoEntity convertInviteMemberInfo(InviteUserInfo info) {
        InviteUserInfoEntity inviteUserInfoEntity = new InviteUserInfoEntity();
        if (info != null) {
            inviteUserInfoEntity.setInviteType(convertInviteType(info.getType()));
            inviteUserInfoEntity.setContact(info.getContact());
            inviteUserInfoEntity.setInviteTransId(info.getInviteTransId());
            inviteUserInfoEntity.setSubjectId(info.getSubjectId());
            inviteUserInfoEntity.setInviterDisplayName(info.getInviterDisplayName());
            inviteUserInfoEntity.setInviteTime(info.getInviteTime());
            inviteUserInfoEntity.setInviteState(convertInviteState(info.getInviteState()));
            inviteUserInfoEntity.setRole(convertUserRole(info.getRole()));
            inviteUserInfoEntity.setDisplayName(info.getDisplayName());
            inviteUserInfoEntity.setAccount(info.getAccount());
            inviteUserInfoEntity.setResultInfo(convertInviteResultInfo(info.getResultInfo()));
        }
        return inviteUserInfoEntity;
    }

    public static InviteErrorInfoEntity convertInviteResultInfo(InviteErrorInfo infoCore) {
        InviteErrorInfoEntity errorInfoEntity = new InviteErrorInfoEntity();
        if (infoCore != null) {
            errorInfoEntity.setBizCode(infoCore.getBizCode());
            errorInfoEntity.setReasonCode(infoCore.getReasonCode());
            errorInfoEntity.setMessage(infoCore.getMessage());
        }
        return errorInfoEntity;
    }

    /**
     * Field-based counterpart of convertInviteResultInfo; null input gives an empty record.
     */
    public static MeetingInviteErrorInfo convertInviteErrorInfo(InviteErrorInfo errorInfo) {
        MeetingInviteErrorInfo info = new MeetingInviteErrorInfo();
        if (errorInfo != null) {
            info.bizCode = errorInfo.getBizCode();
            info.message = errorInfo.getMessage();
            info.reasonCode = errorInfo.getReasonCode();
        }
        return info;
    }

    /**
     * Same behavior as convert(ArrayList<MeetingUserInfo>): empty list for null or empty input and
     * no contact lookup.
     */
    public static List<MeetingMemberInfo> convertMeetingUserInfo(ArrayList<MeetingUserInfo> infos) {
        List<MeetingMemberInfo> list = new ArrayList<>();
        if (infos == null || infos.size() == 0) {
            return list;
        }
        for (MeetingUserInfo info : infos) {
            list.add(convert(info));
        }
        return list;
    }

    public static FacePipWindowInfoEntity convert(PipWindowInfo info) {
        FacePipWindowInfoEntity entity = new FacePipWindowInfoEntity();
        entity.setEnable(info.getEnable());
        entity.setLeft(info.getLeft());
        entity.setTop(info.getTop());
        entity.setRight(info.getRight());
        entity.setBottom(info.getBottom());
        return entity;
    }

    /**
     * The complete inverse of convertMeetingInviteType(int), including SubjectIdEndpoint as 9;
     * INVALID becomes 0 and a null type throws.
     */
    public static int convertMeetingInviteType(MeetingInviteType type) {
        switch (type) {
            case ACCOUNT:
                return 1;
            case SUBJECTID:
                return 2;
            case SIP:
                return 3;
            case H323:
                return 4;
            case TENCENT:
                return 5;
            case TEAMS:
                return 6;
            case NUMBER:
                return 7;
            case PHONE:
                return 8;
            case SubjectIdEndpoint:
                return 9;
            case PSTN:
                return 10;
            default:
                return 0;
        }
    }

    public static List<MeetingMemberSimpleInfo> convertMeetingImMemberSimpleInfo
            (ArrayList<com.lanvilio.aqua.meeting_im.MemberSimpleInfo> infos) {
        List<MeetingMemberSimpleInfo> list = new ArrayList<>();
        if (infos != null && infos.size() > 0) {
            for (com.lanvilio.aqua.meeting_im.MemberSimpleInfo im : infos) {
                list.add(convert(im));
            }
        }
        return list;
    }

    /**
     * A null session is logged and turned into an empty MeetingSession. A null info object leaves
     * the base info empty but still attached. Role and endpoint use the chat tables, which match
     * convertUserRole and convertUserEndpointType.
     */
    public static MeetingSession convertSession(Session chatSession) {
        if (chatSession == null) {
            YLog.i("ModelUtil", "session is null");
            return new MeetingSession();
        }
        MeetingSessionInfo baseInfo = new MeetingSessionInfo();
        SessionInfo sessionInfo = chatSession.getInfo();
        if (sessionInfo != null) {
            baseInfo.setDisplayName(sessionInfo.getDisplayName());
            baseInfo.setInLobby(sessionInfo.getIsInLobby());
            baseInfo.setLeave(sessionInfo.getIsLeave());
            baseInfo.setLeaveThisRoom(sessionInfo.getIsLeaveThisRoom());
            baseInfo.setRole(convertMeetingChatUserRole(sessionInfo.getRole()));
            baseInfo.setUserId(sessionInfo.getUserId());
            baseInfo.setSubjectId(sessionInfo.getSubjectId());
            baseInfo.setEndpointType(convertMeetingChatUserEndpointType(sessionInfo.getEndpointType()));
        }

        MeetingSession baseSession = new MeetingSession();
        baseSession.setBaseInfo(baseInfo);
        baseSession.setSessionId(chatSession.getSessionId());
        baseSession.setPublic(chatSession.getIsPublic());
        baseSession.setUnreadCount(chatSession.getUnReadCount());
        baseSession.setLastReadMessageId(chatSession.getLastReadMessageId());
        baseSession.setEarliestVisibleMsgId(chatSession.getEarliestVisibleMsgId());
        return baseSession;
    }

    /**
     * Drops sessions equal to one already added, using MeetingSession's equals through
     * List.contains. This is a linear scan, so n sessions cost up to n(n-1)/2 equals checks. A
     * null list is logged and gives an empty list, and a null element becomes an empty session.
     */
    public static ArrayList<MeetingSession> convertSessionList(List<Session> chatList) {
        if (chatList == null) {
            YLog.i("ModelUtil", "sessionList is null");
            return new ArrayList<>();
        }
        ArrayList<MeetingSession> meetingSessionArrayList = new ArrayList<>();
        for (Session chatSession : chatList) {
            MeetingSession baseSession = convertSession(chatSession);
            if (!meetingSessionArrayList.contains(baseSession)) {
                meetingSessionArrayList.add(baseSession);
            }
        }
        YLog.i("ModelUtil", "sessionList is null");
        return meetingSessionArrayList;
    }

    public static MeetingMemberSimpleInfo convert(com.lanvilio.aqua.meeting_im.MemberSimpleInfo info) {
        MeetingMemberSimpleInfo meetingMemberSimpleInfo = new MeetingMemberSimpleInfo();
        meetingMemberSimpleInfo.setDisplayName(info.getDisplayName());
        meetingMemberSimpleInfo.setUserId(info.getUserId());
        return meetingMemberSimpleInfo;
    }

    /**
     * Same table as convertUserEndpointType; 0 reaches INVALID through the default here.
     */
    public static MeetingEndpointType convertMeetingChatUserEndpointType(int type) {
        switch (type) {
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

    public static MeetingMemberRole convertMeetingChatUserRole(int role) {
        switch (role) {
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
     * 1 and 2 select the two cipher suites, and anything else gives INVAIID.
     */
    public static MeetingCryptoType convertCryptoType(int type) {
        switch (type) {
            case 1:
                return MeetingCryptoType.AESCBCSHA256;
            case 2:
                return MeetingCryptoType.SM4CBCSM3256;
            default:
                return MeetingCryptoType.INVAIID;
        }
    }


    /**
     * A null entity yields default options, and the enums inside a non-null entity must be
     * non-null. The endpoint category is normalized so that only 1 stays 1 and every other value
     * is sent as 0.
     */
    public static ShareOptions convert(ShareOptionsEntity optionsEntity) {
        ShareOptions options = new ShareOptions();
        if (optionsEntity == null) {
            return options;
        }
        options.setShareCoopType(convert(optionsEntity.getCoopType()));
        options.setType(convert(optionsEntity.getType()));
        options.setAnnotation(convert(optionsEntity.getShareAnnotationEnable()));
        options.setResolution(convert(optionsEntity.getResolution()));
        if (optionsEntity.getEndpointCategory() == 1) {
            options.setEndpointCategory(1);
        } else {
            options.setEndpointCategory(0);
        }
        return options;
    }

    public static int convert(MeetingShareCoopType type) {
        switch (type) {
            case MIX_ANNOTATE:
                // 整体标注
                return 1;
            case SEPARATE_ANNOTATE:
                // 分别标注
                return 2;
            case INTERACT_SHARE:
                // 交互 - 共享
                return 3;
            case INTERACT_WHITE_BOARD:
                // 交互 - 白板
                return 4;
            default:
                // 无效
                return 0;
        }
    }

    /**
     * APPLICATION is 1, DESCKTOP 2, WHITEBORD 3, and any other constant 0.
     */
    public static int convert(MeetingShareType type) {
        switch (type) {
            case DESCKTOP:
                return 2;
            case APPLICATION:
                return 1;
            case WHITEBORD:
                return 3;
            default:
                return 0;
        }
    }

    public static int convert(ShareResolution type) {
        switch (type) {
            case PIXEL_720:
                return 1;
            case PIXEL_1080:
                return 2;
            case PIXEL_2K:
                return 3;
            case PIXEL_4K:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Converts a schedule summary, decoding scene type, recurrence, daily type, range type and
     * secret level, the last with the reversed four-level table, and copying room names and days
     * of week into new lists. The time zone config must be non-null, while rooms may be null or
     * empty. The finished entity is logged through its toString output.
     */
    public static SimpleEntity convert(SimpleInfo info) {
        SimpleEntity entity = new SimpleEntity();
        entity.setCollectionId(info.getCollectionId());
        entity.setCollectionSceneType(convertCollectionSceneType(info.getCollectionSceneType()));
        entity.setPlanId(info.getPlanId());
        entity.setSequence(info.getSequence());
        entity.setProfile(info.getProfile());
        entity.setSubject(info.getSubject());
        entity.setOrganizerName(info.getOrganizerName());
        entity.setZoneId(info.getZoneId());
        entity.setTimeZoneConfig(convert(info.getTimeZoneConfig()));
        entity.setAheadTime(info.getAheadTime());
        entity.setStartDateTime(info.getStartDateTime());
        entity.setEndDateTime(info.getEndDateTime());
        entity.setConferenceNo(info.getConferenceNo());
        entity.setConferencePwd(info.getConferencePwd());
        entity.setRoomNames(new ArrayList<>(info.getRoomNames()));
        entity.setRecurrenceType(convertRecurrenceType(info.getRecurrenceType()));
        entity.setDailyType(convertDailyType(info.getDailyType()));
        entity.setInterval(info.getInterval());
        entity.setDayOfWeek(new ArrayList<Integer>(info.getDayOfWeek()));
        entity.setDayOfMonth(info.getDayOfMonth());
        entity.setMonthOfYear(info.getMonthOfYear());
        entity.setRangeStartDate(info.getRangeStartDate());
        entity.setRangeEndDate(info.getRangeEndDate());
        entity.setRangeType(convertRangeType(info.getRangeType()));
        entity.setRangeOccurrences(info.getRangeOccurrences());
        entity.setIsRtmp(info.getIsRtmp());
        entity.setSmLevel(convertSecretLevel(info.getSecretLevel()));
        // A null or empty room list leaves an empty list on the entity rather than null.
        ArrayList<RoomInfoEntity> roomInfos = new ArrayList<>();
        if (info.getRooms() != null && info.getRooms().size() > 0) {
            for (RoomInfo room : info.getRooms()) {
                roomInfos.add(convert(room));
            }
        }
        entity.setRooms(roomInfos);
        entity.setIsVideo(info.getIsVideo());
        YLog.i("ModelUtil", "convert-SimpleEntity=" + entity);
        return entity;
    }

    /**
     * Rules are converted one by one in SDK order; the rule list must be non-null, as must both
     * daylight strategies of each rule.
     */
    public static TimeZoneConfigEntity convert(TimeZoneConfig config) {
        TimeZoneConfigEntity entity = new TimeZoneConfigEntity();
        entity.setZoneId(config.getZoneId());
        entity.setUtcOffset(config.getUtcOffset());
        entity.setOffsetDisplayName(config.getOffsetDisplayName());
        entity.setCnZoneName(config.getCnZoneName());
        entity.setUsZoneName(config.getUsZoneName());
        ArrayList<RuleEntity> ruleEntities = new ArrayList<>();
        for (Rule rule : config.getRule()) {
            ruleEntities.add(convert(rule));
        }
        entity.setRule(ruleEntities);
        return entity;
    }

    public static RuleEntity convert(Rule config) {
        RuleEntity entity = new RuleEntity();
        entity.setDateStart(config.getDateStart());
        entity.setDateEnd(config.getDateEnd());
        entity.setDaylightDelta(config.getDaylightDelta());
        entity.setDaylightStrategyStart(convert(config.getDaylightStrategyStart()));
        entity.setDaylightStrategyEnd(convert(config.getDaylightStrategyEnd()));
        return entity;
    }

    public static DaylightStrategyEntity convert(DaylightStrategyInfo config) {
        DaylightStrategyEntity entity = new DaylightStrategyEntity();
        entity.setIsFixedDateRule(config.getIsFixedDateRule());
        entity.setDay(config.getDay());
        entity.setMonth(config.getMonth());
        entity.setWeek(config.getWeek());
        entity.setDayOfWeek(config.getDayOfWeek());
        entity.setTimeOfDay(config.getTimeOfDay());
        return entity;
    }

    /**
     * Builds the SDK plan from the UI entity. Days of week, participants, rooms and interpreters
     * are copied into new lists, and a null source list becomes an empty one. Schedule,
     * recurrence, extension and watch limit types pass through narrow tables with 0 as the
     * fallback.
     */
    public static PlanInfo convert(PlanInfoEntity info) {
        PlanInfo planInfo = new PlanInfo();
        planInfo.setProfile(info.getProfile());
        planInfo.setSubject(info.getSubject());
        planInfo.setZoneId(info.getZoneId());
        planInfo.setStartDate(info.getStartDate());
        planInfo.setStartTime(info.getStartTime());
        planInfo.setDurationHour(info.getDurationHour());
        planInfo.setDurationMinute(info.getDurationMinute());
        planInfo.setScheduledType(convertToScheduleType(info.getScheduledType()));
        planInfo.setRecurrenceType(convertToRecurrenceType(info.getRecurrenceType()));
        planInfo.setRecurrenceInterval(info.getRecurrenceInterval());
        ArrayList<Integer> dayOfWeekList = new ArrayList<>();
        if (info.getDayOfWeek() != null && info.getDayOfWeek().size() > 0) {
            dayOfWeekList.addAll(info.getDayOfWeek());
        }
        planInfo.setDayOfWeek(dayOfWeekList);
        planInfo.setRangeEndDate(info.getRangeEndDate());
        planInfo.setRemark(info.getRemark());

        ArrayList<MemberInfo> memberInfos = new ArrayList<>();
        if (info.getParticipants() != null && info.getParticipants().size() > 0) {
            for (MemberInfoEntity member : info.getParticipants()) {
                memberInfos.add(convert(member));
            }
        }
        planInfo.setParticipants(memberInfos);
        planInfo.setExtensionType(convertToExtensionType(info.getExtensionType()));

        planInfo.setRtmpLogoFileName(info.getRtmpLogoFileName());
        planInfo.setRtmpWatchLimitType(convertToRtmpWatchLimitType(info.getRtmpWatchLimitType()));
        planInfo.setRtmpWatchPwd(info.getRtmpWatchPwd());

        planInfo.setEnableAutoRecord(info.isEnableAutoRecord());
        // The join auto-mute mode is encoded by convertJoinAutoMuteMod, which throws if the
        // entity's mode is null.
        planInfo.setJoinAutoMuteMode(convertJoinAutoMuteMod(info.getJoinAutoMuteModeEntity()));
        planInfo.setAutoSendMail(info.isAutoSendMail());
        planInfo.setRandomConferenceNo(info.isRandomConferenceNo());

        planInfo.setConferencePwd(info.getConferencePwd());
        planInfo.setEnableConferencePwd(info.isEnableConferencePwd());
        planInfo.setEnableJoinForwardModerator(info.isEnableJoinForwardModerator());
        planInfo.setEnableWaitingRoom(info.isEnableWaitingRoom());
        planInfo.setWaitingRoomMode(info.getWaitingRoomMode());
        planInfo.setSpeakMode(info.getSpeakMode());

        planInfo.setInvokeAutoRecord(info.isInvokeAutoRecord());
        planInfo.setInvokeJoinAutoMute(info.isInvokeJoinAutoMute());

        planInfo.setEnableScreenShareWatermark(info.isEnableScreenShareWatermark());
        planInfo.setEnableOnlyLoginUserJoin(info.isEnableOnlyLoginUserJoin());

        planInfo.setEnableQuestionAnswer(info.isEnableQuestionAnswer());
        planInfo.setEnableAudienceViewChatHistory(info.isEnableAudienceViewChatHistory());

        planInfo.setEnablePracticeSession(info.isEnablePracticeSession());
        planInfo.setEnableAudienceRegister(info.isEnableAudienceRegister());
        planInfo.setEnableAudienceDeviceLimit(info.isEnableAudienceDeviceLimit());
        planInfo.setEnableRealtimeSubtitle(info.isEnableRealtimeSubtitle());
        planInfo.setEnableIntelligentSummary(info.isEnableIntelligentSummary());

        planInfo.setEnableHostKey(info.getHostKeyEnable());
        planInfo.setHostKey(info.getHostKey());

        ArrayList<RoomInfo> roomInfos = new ArrayList<>();
        if (info.getRooms() != null && info.getRooms().size() > 0) {
            for (RoomInfoEntity room : info.getRooms()) {
                roomInfos.add(convert(room));
            }
        }
        planInfo.setRooms(roomInfos);
        planInfo.setEnableVideo(info.isEnableVideo());

        planInfo.setEnableInterpretation(info.isEnableInterpretation());
        ArrayList<com.lanvilio.aqua.schedule.InterpreterInfo> interpreterInfos = new ArrayList<>();
        if (info.getInterpreters() != null && info.getInterpreters().size() > 0) {
            for (com.lanvilio.ylservice.schedule.bean.InterpreterInfoEntity interpreter : info.getInterpreters()) {
                interpreterInfos.add(convert(interpreter));
            }
        }
        planInfo.setInterpreters(interpreterInfos);
        return planInfo;
    }

    /**
     * CLOSE and constants without a case are 0, OPEN 1, AUTO_MUTE_OVER_SIX_USERS 2. This numbering
     * differs from convertMuteModeToNative, where 2 means Opened and 3 the over-six mode.
     */
    public static int convertJoinAutoMuteMod(JoinAutoMuteModeEntity joinAutoMuteModeEntity){
        switch (joinAutoMuteModeEntity){
            case AUTO_MUTE_OVER_SIX_USERS:
                return 2;
            case OPEN:
                return 1;
            case CLOSE:
            default:
                return 0;
        }
    }

    /**
     * Inverse table: 0 and unknown codes give CLOSE. convertJoinAutoMuteMode further down gives
     * the same results.
     */
    public static JoinAutoMuteModeEntity convertJoinAutoMuteMod(int joinAutoMuteMod) {
        switch (joinAutoMuteMod) {
            case 2:
                return JoinAutoMuteModeEntity.AUTO_MUTE_OVER_SIX_USERS;
            case 1:
                return JoinAutoMuteModeEntity.OPEN;
            case 0:
            default:
                return JoinAutoMuteModeEntity.CLOSE;
        }
    }

    public static com.lanvilio.aqua.schedule.InterpreterInfo convert(com.lanvilio.ylservice.schedule.bean.InterpreterInfoEntity entity) {
        com.lanvilio.aqua.schedule.InterpreterInfo info = new com.lanvilio.aqua.schedule.InterpreterInfo();
        info.setIdentifier(entity.getIdentifier());
        info.setShowName(entity.getShowName());
        info.setInterpreterType(convertToInterpreterType(entity.getInterpreterType()));
        info.setLanguages(convert(entity.getLanguages()));
        return info;
    }

    public static InterpreterLanguage convert(InterpreterLanguageEntity entity) {
        InterpreterLanguage interpreterLanguage = new InterpreterLanguage();
        interpreterLanguage.setSourceLanguage(entity.getSourceLanguage());
        interpreterLanguage.setTargetLanguage(entity.getTargetLanguage());
        return interpreterLanguage;
    }

    /**
     * Role keeps 1 to 4 and type 1 and 2, with 0 for anything else.
     */
    public static MemberInfo convert(MemberInfoEntity entity) {
        MemberInfo memberInfo = new MemberInfo();
        memberInfo.setIdentifier(entity.getIdentifier());
        memberInfo.setRole(convertToMemberRole(entity.getRole()));
        memberInfo.setType(convertToMemberType(entity.getType()));
        memberInfo.setShowName(entity.getShowName());
        memberInfo.setExtensionNumber(entity.getExtensionNumber());
        return memberInfo;
    }

    public static MemberInfoEntity convert(MemberInfo memberInfo) {
        MemberInfoEntity entity = new MemberInfoEntity();
        entity.setIdentifier(memberInfo.getIdentifier());
        entity.setRole(convertMemberRole(memberInfo.getRole()));
        entity.setType(convertMemberType(memberInfo.getType()));
        entity.setShowName(memberInfo.getShowName());
        entity.setExtensionNumber(memberInfo.getExtensionNumber());
        return entity;
    }

    /**
     * Locations are copied into a new list only when present. Room type keeps 1 and 2 and is 0
     * otherwise.
     */
    public static RoomInfo convert(RoomInfoEntity entity) {
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.setRoomId(entity.getRoomId());
        roomInfo.setName(entity.getName());
        roomInfo.setNumber(entity.getNumber());
        roomInfo.setType(convertToRoomType(entity.getType()));
        if (entity.getLocations() != null) {
            roomInfo.setLocations(new ArrayList<>(entity.getLocations()));
        }
        // The conference room type is shifted up: UI 0 becomes SDK 1 and 1 becomes 2, with 0 for
        // anything else, the inverse of convertConferenceRoomType.
        roomInfo.setConferenceRoomType(convertToConferenceRoomType(entity.getConferenceRoomType()));
        roomInfo.setConferenceCheckinStatus(convertToConferenceCheckInStatus(entity.getConferenceCheckinStatus()));
        return roomInfo;
    }

    /**
     * Copies a personal meeting room in full. The participant and service ticket lists must be
     * non-null, while interpreters may be null or empty. Join auto-mute mode, maximum video
     * resolution and waiting room mode are decoded; speak mode and most other codes are copied
     * raw.
     */
    public static PersonalVmrEntity convert(PersonalVmr vmr) {
        PersonalVmrEntity entity = new PersonalVmrEntity();
        entity.setVmrId(vmr.getVmrId());
        entity.setPartyId(vmr.getPartyId());
        entity.setName(vmr.getName());
        entity.setNamePinyin(vmr.getNamePinyin());
        entity.setNamePinyinForSearch(vmr.getNamePinyinForSearch());
        entity.setNumber(vmr.getNumber());
        entity.setExtensionNumber(vmr.getExtensionNumber());
        entity.setPassword(vmr.getPassword());
        entity.setProfile(vmr.getProfile());
        entity.setGroupId(vmr.getGroupId());
        entity.setOrganizerId(vmr.getOrganizerId());
        entity.setOrganizerName(vmr.getOrganizerName());
        entity.setEnableRtmp(vmr.getEnableRtmp());
        entity.setBind(vmr.getBind());
        entity.setTotalPortNumber(vmr.getTotalPortNumber());
        entity.setVisibleType(vmr.getVisibleType());
        entity.setSpecValues(vmr.getSpecValues());
        entity.setSyncDirectory(vmr.getSyncDirectory());
        entity.setJoinAutoMuteModeEntity(convertJoinAutoMuteMode(vmr.getJoinAutoMuteMode()));
        // Each participant is converted with convert(MemberInfo), keeping SDK order.
        ArrayList<MemberInfoEntity> arrayList = new ArrayList<>();
        for (MemberInfo memberInfo : vmr.getParticipants()) {
            arrayList.add(convert(memberInfo));
        }
        entity.setParticipants(arrayList);
        entity.setEnableJoinAutoMute(vmr.getEnableJoinAutoMute());
        entity.setTextNotificationMode(vmr.getTextNotificationMode());
        entity.setVoicePromptMode(vmr.getVoicePromptMode());
        entity.setEnableChatByWebrtc(vmr.getEnableChatByWebrtc());
        entity.setDefaultLayout(vmr.getDefaultLayout());
        entity.setVideoDivideMode(vmr.getVideoDivideMode());
        entity.setVideoOnePlusNMode(vmr.getVideoOnePlusNMode());
        entity.setIntervalForDividedMode(vmr.getIntervalForDividedMode());
        entity.setIntervalForOnePlusNMode(vmr.getIntervalForOnePlusNMode());
        entity.setTourRoundForDividedMode(vmr.getTourRoundForDividedMode());
        entity.setTourRoundForOnePlusNMode(vmr.getTourRoundForOnePlusNMode());
        entity.setNumberOfPicForOnePlusNMode(vmr.getNumberOfPicForOnePlusNMode());
        entity.setNumberOfVoiceActiveTime(vmr.getNumberOfVoiceActiveTime());
        entity.setMaxVideoResolution(convertVideoResolutionLimit(vmr.getMaxVideoResolution()));
        entity.setMaxSecondaryFlowResolution(vmr.getMaxSecondaryFlowResolution());
        entity.setMaxBandwidth(vmr.getMaxBandwidth());
        entity.setMaxInteractiveVideoCount(vmr.getMaxInteractiveVideoCount());
        entity.setUniqueParticipantResidenceTime(vmr.getUniqueParticipantResidenceTime());
        entity.setEnableUniqueParticipantResidenceTime(vmr.getEnableUniqueParticipantResidenceTime());
        entity.setEnableUniqueParticipantResidenceTime(vmr.getEnableUniqueParticipantResidenceTime());
        entity.setEnableNoModeratorTime(vmr.getEnableNoModeratorTime());
        entity.setNoModeratorTime(vmr.getNoModeratorTime());
        entity.setEnableShowRoomName(vmr.getEnableShowRoomName());
        entity.setEnableShowRoomCount(vmr.getEnableShowRoomCount());
        entity.setEnableShowRoomStateIcon(vmr.getEnableShowRoomStateIcon());
        entity.setEnableAudioParticipantDisplay(vmr.getEnableAudioParticipantDisplay());
        entity.setBindingObjectId(vmr.getBindingObjectId());
        entity.setEnableSelfView(vmr.getEnableSelfView());
        entity.setRtmpLogoFileName(vmr.getRtmpLogoFileName());
        entity.setRtmpLogoUrl(vmr.getRtmpLogoUrl());
        entity.setRtmpWatchLimitType(vmr.getRtmpWatchLimitType());
        entity.setRtmpWatchPwd(vmr.getRtmpWatchPwd());
        entity.setRtmpDescription(vmr.getRtmpDescription());
        entity.setRtmpRichTextRemark(vmr.getRtmpRichTextRemark());
        entity.setEnableAutoRecord(vmr.getEnableAutoRecord());
        // The service ticket ids are copied into a new ArrayList; the SDK list must be non-null.
        entity.setServiceTicketIds(new ArrayList<>(vmr.getServiceTicketIds()));
        entity.setPortNumber(vmr.getPortNumber());
        entity.setEnableJoinForwardModerator(vmr.getEnableJoinForwardModerator());
        entity.setEnableWaitingRoom(vmr.getEnableWaitingRoom());
        entity.setWaitingRoomMode(convertWaitingRoomMode(vmr.getWaitingRoomMode()));
        entity.setSpeakMode(vmr.getSpeakMode());
        entity.setEnableScreenShareWatermark(vmr.getEnableScreenShareWatermark());
        entity.setEnableOnlyLoginUserJoin(vmr.getEnableOnlyLoginUserJoin());
        entity.setEnableQuestionAnswer(vmr.getEnableQuestionAnswer());
        entity.setEnableAudienceViewChatHistory(vmr.getEnableAudienceViewChatHistory());
        entity.setEnableVoiceAi(vmr.getEnableVoiceAi());
        entity.setEnableRealtimeSubtitle(vmr.getEnableRealtimeSubtitle());
        entity.setEnableIntelligentSummary(vmr.getEnableIntelligentSummary());
        entity.setEnableCloudRecording(vmr.getEnableCloudRecording());
        entity.setEnableInterpretation(vmr.getEnableInterpretation());

        ArrayList<com.lanvilio.ylservice.schedule.bean.InterpreterInfoEntity> interpreterInfoEntities = new ArrayList<>();
        if (null != vmr.getInterpreters() && vmr.getInterpreters().size() > 0) {
            for (com.lanvilio.aqua.schedule.InterpreterInfo interpreterInfo : vmr.getInterpreters()) {
                interpreterInfoEntities.add(convert(interpreterInfo));
            }
        }

        entity.setInterpreters(interpreterInfoEntities);
        return entity;
    }

    /**
     * Keeps the paging fields and converts each room summary in order; the room list must be
     * non-null.
     */
    public static VmrPageListEntity convert(VmrPageList pageList) {
        VmrPageListEntity entity = new VmrPageListEntity();
        entity.setSkip(pageList.getSkip());
        entity.setLimit(pageList.getLimit());
        entity.setTotal(pageList.getTotal());
        entity.setAutoCount(pageList.getAutoCount());
        ArrayList<VmrInfoEntity> array = new ArrayList<>();
        for (VmrInfo vmrInfo : pageList.getVmrList()) {
            array.add(convert(vmrInfo));
        }
        entity.setVmrList(array);
        return entity;
    }

    /**
     * Summary form of a room; unlike the PersonalVmr converter it decodes the speak mode through
     * convertSpeakMode, which keeps 1 and 2 and is 0 otherwise.
     */
    public static VmrInfoEntity convert(VmrInfo vmr) {
        VmrInfoEntity entity = new VmrInfoEntity();
        entity.setVmrId(vmr.getVmrId());
        entity.setJoinAutoMuteModeEntity(convertJoinAutoMuteMode(vmr.getJoinAutoMuteMode()));
        entity.setPartyId(vmr.getPartyId());
        entity.setName(vmr.getName());
        entity.setNamePinyin(vmr.getNamePinyin());
        entity.setNamePinyinForSearch(vmr.getNamePinyinForSearch());
        entity.setNumber(vmr.getNumber());
        entity.setPassword(vmr.getPassword());
        entity.setOrganizerName(vmr.getOrganizerName());
        entity.setEnableJoinForwardModerator(vmr.getEnableJoinForwardModerator());
        entity.setEnableWaitingRoom(vmr.getEnableWaitingRoom());
        entity.setWaitingRoomMode(convertWaitingRoomMode(vmr.getWaitingRoomMode()));
        entity.setSpeakMode(convertSpeakMode(vmr.getSpeakMode()));
        entity.setEnableAutoRecord(vmr.getEnableAutoRecord());
        entity.setEnableJoinAutoMute(vmr.getEnableJoinAutoMute());
        entity.setEnableScreenShareWatermark(vmr.getEnableScreenShareWatermark());
        entity.setEnableOnlyLoginUserJoin(vmr.getEnableOnlyLoginUserJoin());
        entity.setEnableQuestionAnswer(vmr.getEnableQuestionAnswer());
        entity.setEnableAudienceViewChatHistory(vmr.getEnableAudienceViewChatHistory());
        entity.setEnableVoiceAi(vmr.getEnableVoiceAi());
        entity.setEnableRealtimeSubtitle(vmr.getEnableRealtimeSubtitle());
        entity.setEnableIntelligentSummary(vmr.getEnableIntelligentSummary());
        entity.setEnableCloudRecording(vmr.getEnableCloudRecording());
        entity.setEnableInterpretation(vmr.getEnableInterpretation());
        return entity;
    }

    /**
     * Converts schedule details. The participant, room and interpreter lists must be non-null. The
     * join auto-mute mode uses convertJoinAutoMuteMod, with 0 and unknown codes as CLOSE, and
     * waiting room mode, speak mode and watch limit type use their narrow tables.
     */
    public static DetailInfoEntity convert(DetailInfo detailInfo) {
        DetailInfoEntity detailInfoEntity = new DetailInfoEntity();
        detailInfoEntity.setOrganizer(convert(detailInfo.getOrganizer()));
        detailInfoEntity.setRemark(detailInfo.getRemark());
        detailInfoEntity.setJoinAutoMuteModeEntity(convertJoinAutoMuteMod(detailInfo.getJoinAutoMuteMode()));

        ArrayList<MemberInfoEntity> participants = new ArrayList<>();
        for (MemberInfo memberInfo : detailInfo.getParticipants()) {
            participants.add(convert(memberInfo));
        }
        detailInfoEntity.setParticipants(participants);

        ArrayList<RoomInfoEntity> rooms = new ArrayList<>();
        for (RoomInfo roomInfo : detailInfo.getRooms()) {
            rooms.add(convert(roomInfo));
        }
        detailInfoEntity.setRooms(rooms);
        detailInfoEntity.setRtmpLogoUrl(detailInfo.getRtmpLogoUrl());
        detailInfoEntity.setRtmpWatchLimitType(convertRtmpWatchLimitType(detailInfo.getRtmpWatchLimitType()));
        detailInfoEntity.setRtmpWatchPwd(detailInfo.getRtmpWatchPwd());
        detailInfoEntity.setRtmpAutoRecord(detailInfo.getRtmpAutoRecord());
        detailInfoEntity.setRtmpWatchUrl(detailInfo.getRtmpWatchUrl());
        detailInfoEntity.setMailId(detailInfo.getMailId());
        detailInfoEntity.setEnableJoinAutoMute(detailInfo.getEnableJoinAutoMute());
        detailInfoEntity.setRandomConferenceNo(detailInfo.getRandomConferenceNo());
        detailInfoEntity.setEnableJoinForwardModerator(detailInfo.getEnableJoinForwardModerator());
        detailInfoEntity.setEnableWaitingRoom(detailInfo.getEnableWaitingRoom());
        detailInfoEntity.setWaitingRoomMode(convertWaitingRoomMode(detailInfo.getWaitingRoomMode()));
        detailInfoEntity.setSpeakMode(convertSpeakMode(detailInfo.getSpeakMode()));
        detailInfoEntity.setEnableScreenShareWatermark(detailInfo.getEnableScreenShareWatermark());
        detailInfoEntity.setEnableOnlyLoginUserJoin(detailInfo.getEnableOnlyLoginUserJoin());
        detailInfoEntity.setJoinUrl(detailInfo.getJoinUrl());
        detailInfoEntity.setIntranetJoinUrl(detailInfo.getIntranetJoinUrl());
        detailInfoEntity.setEnableQuestionAnswer(detailInfo.getEnableQuestionAnswer());
        detailInfoEntity.setEnableAudienceViewChatHistory(detailInfo.getEnableAudienceViewChatHistory());
        detailInfoEntity.setEnablePracticeSession(detailInfo.getEnablePracticeSession());
        detailInfoEntity.setEnableAudienceRegister(detailInfo.getEnableAudienceRegister());
        detailInfoEntity.setEnableAudienceDeviceLimit(detailInfo.getEnableAudienceDeviceLimit());
        detailInfoEntity.setJoinLink(detailInfo.getJoinLink());
        detailInfoEntity.setWebinarRegisterLink(detailInfo.getWebinarRegisterLink());
        detailInfoEntity.setEnableRealtimeSubtitle(detailInfo.getEnableRealtimeSubtitle());
        detailInfoEntity.setEnableIntelligentSummary(detailInfo.getEnableIntelligentSummary());
        detailInfoEntity.setRtmpLogoFileName(detailInfo.getRtmpLogoFileName());
        detailInfoEntity.setIsVideo(detailInfo.getIsVideo());
        detailInfoEntity.setEnableInterpretation(detailInfo.getEnableInterpretation());
        detailInfoEntity.setHostKeyEnable(detailInfo.getEnableHostKey());
        detailInfoEntity.setHostKey(detailInfo.getHostKey());

        ArrayList<com.lanvilio.ylservice.schedule.bean.InterpreterInfoEntity> interpreterInfoEntities = new ArrayList<>();
        for (com.lanvilio.aqua.schedule.InterpreterInfo interpreterInfo : detailInfo.getInterpreters()) {
            interpreterInfoEntities.add(convert(interpreterInfo));
        }
        detailInfoEntity.setInterpreters(interpreterInfoEntities);
        return detailInfoEntity;
    }

    /**
     * Reverse of the entity converter: SDK conference room type 1 becomes 0 and 2 becomes 1, with
     * -1 otherwise, and the locations list must be non-null.
     */
    public static RoomInfoEntity convert(RoomInfo roomInfo) {
        RoomInfoEntity roomInfoEntity = new RoomInfoEntity();
        roomInfoEntity.setRoomId(roomInfo.getRoomId());
        roomInfoEntity.setNumber(roomInfo.getNumber());
        roomInfoEntity.setType(convertRoomType(roomInfo.getType()));
        roomInfoEntity.setName(roomInfo.getName());
        roomInfoEntity.setConferenceRoomType(convertConferenceRoomType(roomInfo.getConferenceRoomType()));
        roomInfoEntity.setConferenceCheckinStatus(convertConferenceCheckinStatus(roomInfo.getConferenceCheckinStatus()));
        roomInfoEntity.setLocations(new ArrayList<>(roomInfo.getLocations()));
        return roomInfoEntity;
    }

    public static com.lanvilio.ylservice.schedule.bean.InterpreterInfoEntity convert(com.lanvilio.aqua.schedule.InterpreterInfo interpreterInfo){
        com.lanvilio.ylservice.schedule.bean.InterpreterInfoEntity entity = new com.lanvilio.ylservice.schedule.bean.InterpreterInfoEntity();
        entity.setIdentifier(interpreterInfo.getIdentifier());
        entity.setShowName(interpreterInfo.getShowName());
        entity.setInterpreterType(convertInterpreterType(interpreterInfo.getInterpreterType()));
        entity.setLanguages(convert(interpreterInfo.getLanguages()));
        return entity;
    }

    public static InterpreterLanguageEntity convert(InterpreterLanguage interpreterLanguage){
        InterpreterLanguageEntity entity = new InterpreterLanguageEntity();
        entity.setSourceLanguage(interpreterLanguage.getSourceLanguage());
        entity.setTargetLanguage(interpreterLanguage.getTargetLanguage());
        return entity;
    }

    /**
     * One two-factor entry per SDK factor, in order; there is no null guard on the list.
     */
    public static List<AuthTwoFactor> convertAuthFactor(ArrayList<AuthFactor> factors){
        List<AuthTwoFactor> list = new ArrayList<>();
        for (AuthFactor authFactor : factors) {
            AuthTwoFactor twoFactor = new AuthTwoFactor();
            twoFactor.setType(ModelUtil.convertFactorType(authFactor.getType()));
            twoFactor.setPrinciple(authFactor.getPrinciple());
            list.add(twoFactor);
        }
        return list;
    }

    /**
     * The default label shares case 2's return, so unknown codes become Third, and case 3 after it
     * still matches because switch cases are chosen by value, not position. For example 3 is
     * Credentail and 7 is Third.
     */
    public static TwoFactorType convertFactorType(int twoFactor) {
        switch (twoFactor) {
            case 0:
                return TwoFactorType.Message;
            case 1:
                return TwoFactorType.Email;
            case 2:
            default:
                return TwoFactorType.Third;
            case 3:
                return TwoFactorType.Credentail;
        }
    }

    /**
     * Inverse table; a constant with no case falls to the trailing return of 2, the Third code.
     */
    public static int convert(TwoFactorType twoFactorType) {
        switch (twoFactorType) {
            case Message:
                return 0;
            case Email:
                return 1;
            case Third:
                return 2;
            case Credentail:
                return 3;
        }
        return 2;
    }

    /**
     * Same mapping as convertJoinAutoMuteMod(int): 0 CLOSE, 1 OPEN, 2 AUTO_MUTE_OVER_SIX_USERS,
     * anything else CLOSE.
     */
    public static JoinAutoMuteModeEntity convertJoinAutoMuteMode(int joinAutoMuteMode) {
        JoinAutoMuteModeEntity mode;
        switch (joinAutoMuteMode) {
            case 0:
                mode = JoinAutoMuteModeEntity.CLOSE;
                break;
            case 1:
                mode = JoinAutoMuteModeEntity.OPEN;
                break;
            case 2:
                mode = JoinAutoMuteModeEntity.AUTO_MUTE_OVER_SIX_USERS;
                break;
            default:
                mode = JoinAutoMuteModeEntity.CLOSE;
                break;
        }
        return mode;
    }

    // ================================================================ //
    //                            Config                                //
    // ================================================================ //
    public static ScheduleConfigModel.CreateType convertConfigCreateType(int type) {
        // The plan config numbering differs from convertPersonalConferenceCreateType: here 2 is
        // PersonalReg, 1 AdministratorAdd, 3 EnterpriseReg, and 0 or anything else EnterpriseReg.
        switch (type) {
            case 2:
                return ScheduleConfigModel.CreateType.PersonalReg;
            case 1:
                return ScheduleConfigModel.CreateType.AdministratorAdd;
            case 3:
                return ScheduleConfigModel.CreateType.EnterpriseReg;
            default:
                return ScheduleConfigModel.CreateType.EnterpriseReg;
        }
    }

    /**
     * Copies the force-lock flags of the enterprise config. The join auto-mute lock is read from
     * the SDK's join-auto-mute-mode lock getter and stored under the enable-join-auto-mute name;
     * interpretation ability and meeting transfer are plain flags.
     */
    public static ScheduleEnterpriseConfigModel convert(EnterpriseConfig enterpriseConfig) {
        ScheduleEnterpriseConfigModel enterpriseConfigModel=new ScheduleEnterpriseConfigModel();
        // 修改参会者的头像
        enterpriseConfigModel.setEnableAttendeesAvatarForceLock(enterpriseConfig.getEnableAttendeesAvatarForceLock());
        // 自动录制
        enterpriseConfigModel.setEnableAutoRecordForceLock(enterpriseConfig.getEnableAutoRecordForceLock());
        // 云录制
        enterpriseConfigModel.setEnableCloudRecordingForceLock(enterpriseConfig.getEnableCloudRecordingForceLock());
        // 入会自动静音
        enterpriseConfigModel.setEnableJoinAutoMuteForceLock(enterpriseConfig.getJoinAutoMuteModeForceLock());
        enterpriseConfigModel.setEnableJoinForwardModeratorForceLock(enterpriseConfig.getEnableJoinForwardModeratorForceLock());
        // 本地录制
        enterpriseConfigModel.setEnableLocalRecordingForceLock(enterpriseConfig.getEnableLocalRecordingForceLock());
        // 仅允许登录用户加入
        enterpriseConfigModel.setEnableOnlyLoginUserJoinForceLock(enterpriseConfig.getEnableOnlyLoginUserJoinForceLock());
        // 修改重命名权限
        enterpriseConfigModel.setEnableRenamePermissionsForceLock(enterpriseConfig.getEnableRenamePermissionsForceLock());
        // 共享屏幕时开启水印
        enterpriseConfigModel.setEnableScreenShareWatermarkForceLock(enterpriseConfig.getEnableScreenShareWatermarkForceLock());
        // 主持人解除静音需参会者同意
        enterpriseConfigModel.setEnableUnmuteRequiresUserConsentForceLock(enterpriseConfig.getEnableUnmuteRequiresUserConsentForceLock());
        // 主持人结束会议时以语音播报通知
        enterpriseConfigModel.setEnableVoiceBroadcastByHostEndMeetingForceLock(enterpriseConfig.getEnableVoiceBroadcastByHostEndMeetingForceLock());
        // 启用等候室
        enterpriseConfigModel.setEnableWaitingRoomForceLock(enterpriseConfig.getEnableWaitingRoomForceLock());
        // YouTube推流
        enterpriseConfigModel.setEnableYoutubeLiveStreamingForceLock(enterpriseConfig.getEnableYoutubeLiveStreamingForceLock());
        // 是否启用同传权限
        enterpriseConfigModel.setEnableInterpretationAbility(enterpriseConfig.getEnableInterpretationAbility());
        enterpriseConfigModel.setEnableMeetingTransfer(enterpriseConfig.getEnableMeetingTransfer());
        return enterpriseConfigModel;
    }

    /** The scheduling settings of the conference room this terminal is bound to, copied as they are. */
    public static ScheduleConferenceRoomConfig convert(ConferenceRoomConfig config) {
        ScheduleConferenceRoomConfig model = new ScheduleConferenceRoomConfig();
        model.setRoomId(config.getRoomId());
        model.setEnableScheduled(config.getEnableScheduled());
        model.setScheduledMode(config.getScheduledMode());
        model.setMaxStartDateDays(config.getMaxStartDateDays());
        model.setEnableScheduledDurationLimit(config.getEnableScheduledDurationLimit());
        model.setMaxScheduledDurationMinutes(config.getMaxScheduledDurationMinutes());
        model.setEnableScheduledRecurrenceConf(config.getEnableScheduledRecurrenceConf());
        model.setEnableCheckIn(config.getEnableCheckIn());
        model.setMaxCheckInMinsBeforeStartTime(config.getMaxCheckInMinsBeforeStartTime());
        model.setMaxCheckInMinsAfterStartTime(config.getMaxCheckInMinsAfterStartTime());
        model.setEnableCheckOut(config.getEnableCheckOut());
        model.setEnableCanceledConf(config.getEnableCanceledConf());
        model.setEnableAutoReleaseConf(config.getEnableAutoReleaseConf());
        model.setEnablePanelScheduled(config.getEnablePanelScheduled());
        model.setEnableSensorAutoScheduled(config.getEnableSensorAutoScheduled());
        model.setSensorAutoScheduledCheckDuration(config.getSensorAutoScheduledCheckDuration());
        model.setSensorAutoScheduledDuration(config.getSensorAutoScheduledDuration());
        model.setEnableSensorAutoCheckIn(config.getEnableSensorAutoCheckIn());
        model.setSensorAutoCheckInCheckDuration(config.getSensorAutoCheckInCheckDuration());
        model.setEnableSensorAutoCheckOut(config.getEnableSensorAutoCheckOut());
        model.setSensorAutoCheckOutCheckDuration(config.getSensorAutoCheckOutCheckDuration());
        model.setEnableShowSubject(config.getEnableShowSubject());
        model.setEnableShowOrganizer(config.getEnableShowOrganizer());
        model.setEnableRoomUpgradePrompt(config.getEnableRoomUpgradePrompt());
        model.setEnableRoomManagePassword(config.getEnableRoomManagePassword());
        model.setRoomManagePassword(config.getRoomManagePassword());
        return model;
    }

    /** The settings of the room device this terminal is, copied as they are. */
    public static ScheduleRoomDeviceConfig convert(RoomDeviceConfig config) {
        ScheduleRoomDeviceConfig model = new ScheduleRoomDeviceConfig();
        model.setRoomManagePassword(config.getRoomManagePassword());
        model.setEnableRoomManagePassword(config.getEnableRoomManagePassword());
        model.setEnableRoomUpgradePrompt(config.getEnableRoomUpgradePrompt());
        model.setEnablePollingCall(config.getEnablePollingCall());
        return model;
    }

    public static PasswordFreeConfigEntity convert(PasswordFreeConfig passwordFreeConfig) {
        PasswordFreeConfigEntity passwordFreeConfigEntity = new PasswordFreeConfigEntity();
        passwordFreeConfigEntity.setConferencePassword(passwordFreeConfig.getConferencePassword());
        passwordFreeConfigEntity.setSkipCheckConferencePassword(passwordFreeConfig.getSkipCheckConferencePassword());
        return passwordFreeConfigEntity;
    }
    /**
     * Fills ScheduleConfigModel from a plan config. The mute mode uses convertJoinAutoMuteMode,
     * login-only joining becomes needLogin, the screen share watermark flag is stored under its
     * own name, and the speak mode is reduced to a boolean.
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
        model.setNeedLogin(config.getEnableOnlyLoginUserJoin());
        model.setScreenShareWatermark(config.getEnableScreenShareWatermark());
        model.setEnableWaitingRoom(config.getEnableWaitingRoom());
        // Speak mode 2 sets the apply-to-speak flag and every other value clears it; for example 1
        // and 0 both give false.
        if(2==config.getSpeakMode()) {
            model.setSpeakNeedApplyConfig(true);
        } else {
            model.setSpeakNeedApplyConfig(false);
        }
        model.setEnableJoinForwardModerator(config.getEnableJoinForwardModerator());
        return model;
    }

    /**
     * Null or empty input gives an empty list; a null element becomes a null entry because
     * convert(UnfitRooms) returns null for it.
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
     * Keeps the id and converts the rule list of crash reasons with convertCrash.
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
     * Same null behavior as convertUnfitRooms: null elements become null entries.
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
     * Null input gives an empty entity. Types 0 to 3 are copied; for any other type setType is not
     * called and the entity keeps its default.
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
                if (info != null) {
                    result.add(convert(info));
                }
            }
        }
        return result;
    }

    /**
     * Maps the UI file type to the SDK wrapper: 1 stays 1, 2 becomes 0, and 0 or any other value
     * becomes 2. The Integer is unboxed by the switch, so a null element throws.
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
     * An empty list returns at once; a null list throws at isEmpty.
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
     * One entity per file: the file type keeps 1 to 3 and becomes 0 otherwise, and each URL is
     * converted with its network type, which keeps 1 and 2. The outer list and each URL list must
     * be non-null.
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
     * Null gives an empty UrlEntities; otherwise the URLs are appended to the list the entities
     * object already holds.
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
     * Maps each device id to one of four audio route names, or None when it is not one of them. A
     * null input list gives an empty result, but a null device id throws at the string switch.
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

    public static List<MeetingChatMessage> convertMessage(ArrayList<Message> list) {
        List<MeetingChatMessage> resultList = new ArrayList<>();
        for (Message message : list) {
            resultList.add(convert(message));
        }
        return resultList;
    }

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
     * The approval type keeps 1 and becomes 0 for anything else; display name, code and value are
     * copied.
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
     * Fills the projection entity's public fields directly; the share user list must be non-null.
     */
    public static ProjectionEntity convert(ShareInfo info) {
        ProjectionEntity entity = new ProjectionEntity();
        entity.mShareType = info.getShareType();
        entity.mShareInfoList = convertUserInfo(info.getShareUserInfos());
        entity.mTalkId = info.getTalkId();
        return entity;
    }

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

    public static DownBandwidthInfoEntity convertDownBandwidthInfo(DownBandwidthInfo info) {
        DownBandwidthInfoEntity entity = new DownBandwidthInfoEntity();
        entity.setDownMaxBandwidth(info.getDownMaxBandwidth());
        entity.setRealDownBandwidth(info.getRealDownBandwidth());
        return entity;
    }

    /**
     * Send metrics are split into network and stream parts, each converted separately; both parts
     * must be non-null.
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

    /**
     * The encode info list must be non-null; each encoder's figures are copied unchanged.
     */
    public static VideoSendStreamMetricsEntity convertVideoSendStreamMetrics(VideoSendStreamMetrics info) {
        VideoSendStreamMetricsEntity entity = new VideoSendStreamMetricsEntity();
        entity.setCaptureFps(info.getCaptureFps());
        entity.setVideoEncodeInfos(convertVideoEncodeMetricsList(info.getVideoEncodeInfos()));
        entity.setDataCapAvgTime(info.getDataCapAvgTime());
        return entity;
    }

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
     * The two average values are copied next to the converted network and stream parts, both of
     * which must be non-null.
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

    public static VideoRecvStreamMetricsEntity convertVideoRecvStreamMetrics(VideoRecvStreamMetrics info) {
        VideoRecvStreamMetricsEntity entity = new VideoRecvStreamMetricsEntity();
        entity.setVideoDecodeInfos(convertVideoDecodeMetricsList(info.getVideoDecodeInfos()));
        return entity;
    }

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
     * Null input gives an empty list. Otherwise each stream's id pair of user and talk id is
     * converted, and the stream list and each stream id must be non-null.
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

    private static StreamIdEntry convertStreamId(StreamId streamId) {
        StreamIdEntry entry = new StreamIdEntry();
        entry.setUserId(streamId.getUserId());
        entry.setTalkId(streamId.getTalkId());
        return entry;
    }

    /**
     * Converts a current meeting from history, decoding conference type, role, profile and webinar
     * type with their small tables; role, profile and webinar type fall back to -1 for unknown
     * codes.
     */
    public static CurrentMeetingInfoEntity convertCurrentMeetingInfo(CurrentMeetingInfo from) {
        CurrentMeetingInfoEntity to = new CurrentMeetingInfoEntity();
        to.setPassword(from.getPassword());
        to.setMeetingId(from.getMeetingId());
        to.setStartTime(from.getStartTime());
        to.setEndTime(from.getEndTime());
        to.setTitle(from.getTitle());
        to.setMeetingNumber(from.getMeetingNumber());
        to.setStartTime(from.getStartTime());
        to.setEndTime(from.getEndTime());
        to.setOrganizerName(from.getOrganizerName());
        to.setOrganizerId(from.getOrganizerId());
        to.setTitle(from.getTitle());
        to.setConferencePlanId(from.getConferencePlanId());
        to.setConferenceType(convertConferenceType(from.getConferenceType()));
        to.setConfRole(convertConfRole(from.getConfRole()));
        to.setHasRtmp(from.getHasRtmp());
        to.setIsRecurrence(from.getIsRecurrence());
        to.setMeetingProfile(convertMeetingHistoryProfile(from.getMeetingProfile()));
        to.setSequence(from.getSequence());
        to.setWebinarType(convertWebinarType(from.getWebinarType()));
        to.setAcceptInvitation(from.getAcceptInvitation());
        to.setShareLink(from.getShareLink());
        to.setJoinLink(from.getJoinLink());

        // Rooms come from getRoomInfos1 and are converted with convertRoomInfo1; a null list
        // leaves an empty list, and a null room becomes a null entry.
        ArrayList<RoomInfo1> roomInfo1s = from.getRoomInfos1();
        ArrayList<RoomInfoEntity> roomInfos = new ArrayList<>();
        if (roomInfo1s != null) {
            for (int i = 0; i < roomInfo1s.size(); i++) {
                roomInfos.add(convertRoomInfo1(roomInfo1s.get(i)));
            }
        }
        to.setRoomInfos(roomInfos);
        return to;
    }

    /**
     * Summary form of a history record, using the same decoders as the current-meeting converter.
     */
    public static MeetingRecordSummaryEntity convertMeetingRecord(MeetingRecordSummary from) {
        MeetingRecordSummaryEntity to = new MeetingRecordSummaryEntity();
        to.setAcceptInvitation(from.getAcceptInvitation());
        to.setMeetingId(from.getMeetingId());
        to.setRecordId(from.getRecordId());
        to.setMeetingNumber(from.getMeetingNumber());
        to.setJoinTime(from.getJoinTime());
        to.setLeaveTime(from.getLeaveTime());
        to.setMeetingStartTime(from.getMeetingStartTime());
        to.setMeetingStopTime(from.getMeetingStopTime());
        to.setOrganizerName(from.getOrganizerName());
        to.setTitle(from.getTitle());
        to.setConferencePlanId(from.getConferencePlanId());
        to.setConferenceType(convertConferenceType(from.getConferenceType()));
        to.setConfRole(convertConfRole(from.getConfRole()));
        to.setHasRtmp(from.getHasRtmp());
        to.setIsRecurrence(from.getIsRecurrence());
        to.setMeetingEndTime(from.getMeetingEndTime());
        to.setMeetingProfile(convertMeetingHistoryProfile(from.getMeetingProfile()));
        to.setSequence(from.getSequence());
        to.setWebinarType(convertWebinarType(from.getWebinarType()));
        return to;
    }

    /**
     * Returns null for null input, and the nested app info, cloud recording info and rooms can
     * each come back null from their converters.
     */
    public static MeetingRecordDetailEntity convertMeetingRecordDetail(MeetingRecordDetail from) {
        if (from == null) {
            return null;
        }
        MeetingRecordDetailEntity to = new MeetingRecordDetailEntity();

        to.setAcceptInvitation(from.getAcceptInvitation());
        to.setAppInfo(convertAppInfo(from.getAppInfo()));
        to.setMeetingId(from.getMeetingId());
        to.setRecordId(from.getRecordId());
        to.setChatPath(from.getChatPath());
        to.setCloudRecordingInfo(convertRecordInfo(from.getCloudRecordingInfo()));
        to.setConferencePlanId(from.getConferencePlanId());
        to.setConferenceType(convertConferenceType(from.getConferenceType()));
        to.setConfRole(convertConfRole(from.getConfRole()));
        to.setHasRtmp(from.getHasRtmp());
        to.setIsRecurrence(from.getIsRecurrence());
        to.setJoinTime(from.getJoinTime());
        to.setLeaveTime(from.getLeaveTime());
        to.setJoinDuration(from.getJoinDuration());
        // Local recordings and rooms are copied into new lists, and a null source list becomes an
        // empty one.
        ArrayList<LocalRecordingInfo> localRecordingInfos = from.getLocalRecordingInfos();
        ArrayList<LocalRecordingInfoEntity> local = new ArrayList<>();
        if (localRecordingInfos != null) {
            for (int i = 0; i < localRecordingInfos.size(); i++) {
                local.add(convertLocalRecording(localRecordingInfos.get(i)));
            }
        }
        to.setLocalRecordingInfos(local);
        to.setMeetingEndTime(from.getMeetingEndTime());
        to.setMeetingNumber(from.getMeetingNumber());
        to.setMeetingProfile(convertMeetingHistoryProfile(from.getMeetingProfile()));
        to.setMeetingStartTime(from.getMeetingStartTime());
        to.setMeetingStopTime(from.getMeetingStopTime());
        to.setMeetingUserCount(from.getMeetingUserCount());
        to.setOrganizerId(from.getOrganizerId());
        to.setOrganizerName(from.getOrganizerName());
        to.setPassword(from.getPassword());
        ArrayList<com.lanvilio.aqua.meeting_history.RoomInfo> from1 = from.getRoomInfos();
        ArrayList<RoomInfoEntity> roomInfo = new ArrayList<>();
        if (from1 != null) {
            for (int i = 0; i < from1.size(); i++) {
                roomInfo.add(convertRoomInfo(from1.get(i)));
            }
        }
        to.setRoomInfos(roomInfo);
        to.setSequence(from.getSequence());
        to.setTitle(from.getTitle());
        to.setTranscriptPath(from.getTranscriptPath());
        to.setWebinarType(convertWebinarType(from.getWebinarType()));

        return to;
    }

    /**
     * The history room type goes through convertConferenceRoomType1, which keeps 0 and 1 and
     * returns -1 otherwise. The room type is not set here, unlike in convertRoomInfo1.
     */
    public static RoomInfoEntity convertRoomInfo(com.lanvilio.aqua.meeting_history.RoomInfo from) {
        if (from == null) {
            return null;
        }
        RoomInfoEntity to = new RoomInfoEntity();
        to.setRoomId(from.getRoomId());
        to.setLocations(from.getLocations());
        to.setName(from.getName());
        to.setConferenceRoomType(convertConferenceRoomType1(from.getConferenceRoomType()));
        return to;
    }

    /**
     * convertMeetingHistoryRoomType shifts the type up: 0 becomes 1, 1 becomes 2 and other values
     * 0.
     */
    public static RoomInfoEntity convertRoomInfo1(RoomInfo1 from) {
        if (from == null) {
            return null;
        }
        RoomInfoEntity to = new RoomInfoEntity();
        to.setRoomId(from.getRoomId());
        to.setLocations(from.getLocations());
        to.setName(from.getName());
        to.setConferenceRoomType(convertConferenceRoomType1(from.getConferenceRoomType()));
        to.setType(convertMeetingHistoryRoomType(from.getType()));
        return to;
    }

    public static LocalRecordingInfoEntity convertLocalRecording(LocalRecordingInfo from) {
        if (from == null) {
            return null;
        }
        LocalRecordingInfoEntity to = new LocalRecordingInfoEntity();
        to.setAbsPath(from.getAbsPath());
        to.setFileName(from.getFileName());
        to.setStartRecordingTime(from.getStartRecordingTime());
        return to;
    }

    /**
     * Null gives null; a null recording inside the list becomes a null entry.
     */
    public static CloudRecordingInfoEntity convertRecordInfo(CloudRecordingInfo from) {
        if (from == null) {
            return null;
        }
        CloudRecordingInfoEntity to = new CloudRecordingInfoEntity();
        to.setPermit(from.getPermit());
        ArrayList<CloudRecording> cloudRecordings = from.getCloudRecordings();
        ArrayList<CloudRecordingEntity> cloudRecordings1 = new ArrayList<>();
        if (cloudRecordings != null) {
            for (int i = 0; i < cloudRecordings.size(); i++) {
                cloudRecordings1.add(convertRecording(cloudRecordings.get(i)));
            }
        }
        to.setCloudRecordings(cloudRecordings1);
        return to;
    }

    public static CloudRecordingEntity convertRecording(CloudRecording from) {
        if (from == null) {
            return null;
        }
        CloudRecordingEntity to = new CloudRecordingEntity();
        to.setRecordingStatus(from.getRecordingStatus());
        to.setUrl(from.getUrl());
        to.setStartRecordingTime(from.getStartRecordingTime());
        return to;
    }

    public static ScheduleAppInfoEntity convertAppInfo(AppInfo from) {
        if (from == null) {
            return null;
        }
        ScheduleAppInfoEntity to = new ScheduleAppInfoEntity();
        to.setPermit(from.getPermit());
        to.setSignInUrl(from.getSignInUrl());
        to.setVoteUrl(from.getVoteUrl());
        return to;
    }

    public static InviteJoinRoomInfoEntity convertInviteJoinRoomInfo(InviteJoinRoomInfo from) {
        InviteJoinRoomInfoEntity to = new InviteJoinRoomInfoEntity();
        to.setRoomIndex(from.getRoomIndex());
        to.setBid(from.getBid());
        to.setSubject(from.getSubject());
        return to;
    }

    public static BroadcastSenderEntity convertBroadcastSender(BroadcastSender from) {
        BroadcastSenderEntity to = new BroadcastSenderEntity();
        to.setDisplayName(from.getDisplayName());
        to.setUserId(from.getUserId());
        return to;
    }

    /**
     * The breakout status keeps 1 and 2 and turns every other value into 3.
     */
    public static BreakoutRoomOptionEntity convertBreakoutRoomOption(BreakoutRoomOption from) {
        BreakoutRoomOptionEntity to = new BreakoutRoomOptionEntity();
        to.setAllowChooseRoom(from.getAllowChooseRoom());
        to.setAllowReturnToMeeting(from.getAllowReturnToMeeting());
        to.setAutoJoinEnabled(from.getAutoJoinEnabled());
        to.setStatus(convertBreakoutRoomStatus(from.getStatus()));
        to.setStartTime(from.getStartTime());
        to.setSubjectIndex(from.getSubjectIndex());
        to.setTimerAutoEnd(from.getIsTimerAutoEnd());
        to.setTimerDuration(from.getTimerDuration());
        to.setTimerEnable(from.getTimerEnabled());
        to.setTimerDurationEnabled(from.getTimerDurationEnabled());
        to.setWaitSeconds(from.getWaitSeconds());
        return to;
    }

    /**
     * Wraps role codes 0 to 4 unchanged and uses 0 for anything else; a new Data object is created
     * per call.
     */
    public static UserRole.Data convertBreakoutRoomUserRoleData(int from) {
        switch (from) {
            case 0:
                return new UserRole.Data(0);
            case 1:
                return new UserRole.Data(1);
            case 2:
                return new UserRole.Data(2);
            case 3:
                return new UserRole.Data(3);
            case 4:
                return new UserRole.Data(4);
            default:
                return new UserRole.Data(0);
        }
    }

    /**
     * Keeps 0 to 3 and maps unknown codes to 1 rather than 0.
     */
    public static int convertMeetingSessionType(MeetingSessionType.Data from) {
        int meetingSessionType = 0;
        if (from.getData() == 0) {
            meetingSessionType = 0;
        } else if (1 == from.getData()) {
            meetingSessionType = 1;
        } else if (3 == from.getData()) {
            meetingSessionType = 3;
        } else if (2 == from.getData()) {
            meetingSessionType = 2;
        } else {
            meetingSessionType = 1;
        }
        return meetingSessionType;

    }

    /**
     * Roles are unboxed from Integer, so a null entry throws, as does a null list.
     */
    public static ArrayList<UserRole.Data> convertBreakoutRoomUserRoles(ArrayList<Integer> from) {
        ArrayList<UserRole.Data> to = new ArrayList<>();
        for (int i = 0; i < from.size(); i++) {
            to.add(convertBreakoutRoomUserRoleData(from.get(i)));
        }
        return to;
    }

    public static BreakoutRoomInfoEntity convertBreakoutRoomInfo(BreakoutRoomInfo from) {
        BreakoutRoomInfoEntity to = new BreakoutRoomInfoEntity();
        to.setRooms(convertBreakoutRoomAndUsersList(from.getItems()));
        to.setOption(convertBreakoutRoomOption(from.getOption()));
        return to;
    }

    public static BoMeetingInfoDataEntity convertBoMeetingInfoData(BoMeetingInfoData from) {
        if (from == null) {
            return null;
        }
        BoMeetingInfoDataEntity to = new BoMeetingInfoDataEntity();
        to.setBid(from.getBid());
        to.setSessionId(from.getSessionId());
        to.setSubject(from.getSubject());
        return to;
    }

    public static BreakoutRoomEntity convertBreakoutRoom(BreakoutRoomSimpleItem from) {
        if (from == null) {
            return null;
        }
        BreakoutRoomEntity to = new BreakoutRoomEntity();
        to.setBid(from.getBid());
        to.setIndex(from.getIndex());
        to.setSubject(from.getSubject());
        return to;
    }

    public static BoHelpInfoEntity convertBoHelpInfo(BoHelpInfo from) {
        if (from == null) {
            return null;
        }
        BoHelpInfoEntity to = new BoHelpInfoEntity();
        to.setBid(from.getBid());
        to.setInBoHelpState(from.getIsInBoHelpState());
        to.setEndReason(from.getEndReason());
        to.setRequestorUserId(from.getRequestorUserId());
        to.setRoomIndex(from.getRoomIndex());
        to.setResponderUserId(from.getResponderUserId());
        return to;
    }

    /**
     * Drops the map keys and returns the converted values in HashMap iteration order, which has no
     * defined order; null values become null entries.
     */
    public static List<BoHelpInfoEntity> convertBoHelpStateMap(HashMap<Integer, BoHelpInfo> from) {
        List<BoHelpInfoEntity> to = new ArrayList<>();
        for (Map.Entry<Integer, BoHelpInfo> entry : from.entrySet()) {
            to.add(convertBoHelpInfo(entry.getValue()));
        }
        return to;
    }

    public static UserQueryInfo convertUserQueryInfo(UserQueryInfoEntity from) {
        UserQueryInfo to = new UserQueryInfo();
        to.setRoomIndexes(from.getRoomIndexes());
        to.setRoles(convertBreakoutRoomUserRoles(from.getRoles()));
        return to;
    }

    /**
     * Index-based loop; a null list throws.
     */
    public static ArrayList<BreakoutRoomItemEntity> convertBreakoutRoomAndUsersList(ArrayList<BreakoutRoomItem> from) {
        ArrayList<BreakoutRoomItemEntity> to = new ArrayList<>();
        for (int i = 0; i < from.size(); i++) {
            to.add(convertBreakoutRoomAndUsers(from.get(i)));
        }
        return to;

    }

    public static BreakoutRoomItemEntity convertBreakoutRoomAndUsers(BreakoutRoomItem from) {
        BreakoutRoomItemEntity to = new BreakoutRoomItemEntity();
        to.setUsers(convertBreakoutRoomUsers(from.getUsers()));
        to.setSubject(from.getSubject());
        to.setBid(from.getBid());
        to.setIndex(from.getIndex());
        return to;

    }

    public static ArrayList<BreakoutRoomUserEntity> convertBreakoutRoomUsers(ArrayList<BreakoutRoomUser> from) {
        ArrayList<BreakoutRoomUserEntity> to = new ArrayList<>();
        for (int i = 0; i < from.size(); i++) {
            to.add(convertBreakoutRoomUser(from.get(i)));
        }
        return to;
    }

    public static BreakoutRoomUserEntity convertBreakoutRoomUser(BreakoutRoomUser from) {
        BreakoutRoomUserEntity to = new BreakoutRoomUserEntity();
        to.setJoinBreakoutRoom(from.getIsJoinBreakoutRoom());
        to.setRole(from.getRole());
        to.setDisplayName(from.getDisplayName());
        to.setRoomIndex(from.getRoomIndex());
        to.setRoomSubject(from.getRoomSubject());
        to.setBid(from.getBid());
        to.setSubjectId(from.getSubjectId());
        to.setUserId(from.getUserId());
        return to;

    }

    public static JoinBreakoutRoomParam convertJoinBreakoutRoomParam(JoinBreakoutRoomParamEntity from) {
        JoinBreakoutRoomParam to = new JoinBreakoutRoomParam();
        to.setBid(from.getBid());
        to.setRoomIndex(from.getRoomIndex());
        return to;
    }

    /**
     * Builds a record for rejoining from region, meeting number and the credential, converted with
     * convert(CredentialInfo), which must be non-null.
     */
    public static MeetingRecordEntity convert(RejoinParam rejoinParam) {
        MeetingRecordEntity meetingRecordModel = new MeetingRecordEntity();
        meetingRecordModel.setRegion(rejoinParam.getRegion());
        meetingRecordModel.setCredentialModel(convert(rejoinParam.getCredentialInfo()));
        meetingRecordModel.setMeetingNumber(rejoinParam.getMeetingNum());
        return meetingRecordModel;
    }

    /**
     * The nameplate mode keeps 1 and 2 and becomes 0 otherwise, in both directions.
     */
    public static AiFaceSetting convertAIFaceSettingToNative(AIFaceSettingEntity settingUI) {
        AiFaceSetting to = new AiFaceSetting();
        to.setEnabled(settingUI.isAiFaceEnable());
        to.setShowMode(convertNameplateModeToNative(settingUI.getNameplateMode()));
        return to;
    }

    public static AIFaceSettingEntity convertAIFaceSettingToUI(AiFaceSetting settingNative) {
        AIFaceSettingEntity to = new AIFaceSettingEntity();
        if (settingNative != null) {
            to.setAiFaceEnable(settingNative.getEnabled());
            to.setNameplateMode(convertNameplateModeToUI(settingNative.getShowMode()));
        }
        return to;
    }

    /**
     * The deduct mode keeps 1 and becomes 0 otherwise; the channel lists are handed over as the
     * getters return them.
     */
    public static AsrSettingEntity convertAsrSetting(AsrSetting from) {
        AsrSettingEntity to = new AsrSettingEntity();
        to.setAllowViewTranscriptHistory(from.getAllowViewTranscriptHistory());
        to.setLiveStreamSubtitleEnabled(from.getLiveStreamSubtitleEnabled());
        to.setAsrDeductMode(convertAsrDeductMode(from.getAsrDeductMode()));
        to.setTranslationChannels(from.getTranslationChannels());
        to.setSourceChannels(from.getSourceChannels());
        to.setTranslationAvailable(from.getTranslationAvailable());
        return to;
    }

    public static MeetingDataEntity convertMeetingData(MeetingData from) {
        MeetingDataEntity to = new MeetingDataEntity();
        to.setType(convertMeetingRuleType(from.getType()));
        to.setUrl(from.getUrl());
        return to;
    }
    /**
     * A null info gives an empty record. Otherwise the operator and result info must be present,
     * because their private helpers read them without checks. The status keeps 1 and is 0
     * otherwise.
     */
    public static MeetingCheckInInfo convertCheckInInfo(CheckInInfo info) {
        MeetingCheckInInfo checkInInfo = new MeetingCheckInInfo();
        if (info != null) {
            checkInInfo.setId(info.getId());
            checkInInfo.setStartTime(info.getStartTime());
            checkInInfo.setDuration(info.getDuration());
            checkInInfo.setInstructions(info.getInstructions());
            checkInInfo.setMeetingCheckInStatus(convertCheckInStatus(info.getStatus()));
            checkInInfo.setOperatorInfo(convertCheckInOperator(info.getOperatorInfo()));
            checkInInfo.setIsCheckIn(info.getIsCheckIned());
            checkInInfo.setResultInfo(convertCheckInResult(info.getResultInfo()));
        }
        return checkInInfo;
    }

    private static MeetingCheckInResultInfo convertCheckInResult(ResultInfo resultInfo) {
        MeetingCheckInResultInfo resultInfo1 = new MeetingCheckInResultInfo();
        resultInfo1.setBizCode(resultInfo.getBizCode());
        resultInfo1.setMessage(resultInfo.getMessage());
        return resultInfo1;
    }

    private static MeetingCheckInOperator convertCheckInOperator(CheckInOperator operatorInfo) {
        MeetingCheckInOperator checkInOperator = new MeetingCheckInOperator();
        checkInOperator.setUserId(operatorInfo.getUserId());
        checkInOperator.setSubjectId(operatorInfo.getSubjectId());
        checkInOperator.setDisplayName(operatorInfo.getDisplayName());
        return checkInOperator;
    }


    /**
     * Both stream mode methods keep 0 and 1 and map every other value to 0, so the UI and SDK
     * share the same numbers.
     */
    public static int convert2AquaStreamMode(int mode) {
        switch (mode) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                break;
        }
        return 0;
    }

    public static int convert2LocalStreamMode(int mode) {
        switch (mode) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                break;
        }
        return 0;
    }

    /**
     * Only 1 is true; 0, 2 and other codes are false.
     */
    public static boolean convertAnnotation(int annotation) {
        return annotation == 1;
    }

    public static int convertApprovalType(int nativeType) {
        switch (nativeType) {
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    public static int convertAsrDeductMode(int nativeMode) {
        switch (nativeMode) {
            case 1:
                return 1;
            default:
                return 0;
        }
    }


    public static int convertBreakoutRoomStatus(int nativeStatus) {
        switch (nativeStatus) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 3;
        }
    }


    /**
     * Keeps 1 to 4 and returns 0 otherwise, the same table as convertBreakoutRoomUserRoleData
     * without the wrapper.
     */
    public static int convertBreakoutRoomUserRole(int nativeUserRole) {
        switch (nativeUserRole) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    private static int convertCheckInStatus(int status) {
        switch (status) {
            case 1:
                return 1;
            case 0:
            default:
                return 0;
        }
    }

    /**
     * Keeps 0 to 2; unknown codes become -1, so they stay distinct from the valid 0.
     */
    public static int convertCollectionSceneType(int nativeType) {
        switch (nativeType) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Reverses the order of the four levels: 0 gives 4 and 3 gives 1, while 2 maps to itself;
     * anything else is 0. convertMeetingSecretLevel and convertSecretLevel hold the same table.
     */
    private static int convertComSecretLevel(int secretLevel) {
        switch (secretLevel) {
            case 0:
                return 4;
            case 1:
                return 3;
            case 2:
                return 2;
            case 3:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * 0 to 2 pass through, anything else -1.
     */
    public static int convertConfRole(int confRole) {
        switch (confRole) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Keeps 0 to 4 and reads unknown codes as 0, the same as convertToConferenceCheckInStatus.
     */
    public static int convertConferenceCheckinStatus(int status) {
        switch (status) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * SDK 1 becomes 0 and 2 becomes 1, anything else -1. convertToConferenceRoomType does the
     * reverse shift with 0 as its fallback, so UI 0 maps to SDK 1 and back to 0.
     */
    public static int convertConferenceRoomType(int nativeRoomType) {
        switch (nativeRoomType) {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * For history rooms the codes already match: 0 and 1 stay, others become -1.
     */
    public static int convertConferenceRoomType1(int nativeRoomType) {
        switch (nativeRoomType) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }
    }

    public static int convertConferenceType(int nativeType) {
        switch (nativeType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * SDK 1 stays 1, SDK 3 becomes 2, everything else 0. The reverse tables are
     * convertToContentType and convertMessageContentType, which send 2 back as 3.
     */
    public static int convertContentType(int nativeContentType) {
        switch (nativeContentType) {
            case 1:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertDailyType(int every_day_type) {
        switch (every_day_type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;

        }
    }

    public static int convertInterpreterType(int nativeType) {
        switch (nativeType) {
            default:
                return 0;

        }
    }

    /**
     * Keeps invite states 1 to 5 and returns 0 otherwise.
     */
    public static int convertInviteState(int inviteState) {
        switch (inviteState) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;

        }
    }

    public static int convertMediaCommonAudioOccupancy(int commonAudioOccupancy) {
        switch (commonAudioOccupancy) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Profiles 0 to 2 pass through, anything else -1.
     */
    public static int convertMeetingHistoryProfile(int profile) {
        switch (profile) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;

            default:
                return -1;
        }
    }

    public static int convertMeetingHistoryRoomType(int roomType) {
        switch (roomType) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertMeetingHistoryType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * 0 and 1 pass through; unknown codes are treated as 1.
     */
    public static int convertMeetingPartySubType(int type) {
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;

            default:
                return 1;
        }
    }

    /**
     * Only 0 and 3 pass through; 1, 2 and anything else become -1. revertMeetingProfile is the
     * same table in the other direction.
     */
    public static int convertMeetingProfile(int profile) {
        switch (profile) {
            case 0:
                return 0;
            case 3:
                return 3;

            default:
                return -1;
        }
    }

    /**
     * A separate encoding of the same two profiles: 0 becomes 1, 3 becomes 2, and anything else 0.
     */
    public static int convertMeetingProfileInf(int natvieProfile) {
        switch (natvieProfile) {
            case 0: {
                return 1;
            }
            case 3: {
                return 2;
            }
            default: {
                return 0;
            }
        }
    }

    public static int convertMeetingRuleType(int ruleType) {
        switch (ruleType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    private static int convertMeetingSecretLevel(int secretLevel) {
        switch (secretLevel) {
            case 0:
                return 4;
            case 1:
                return 3;
            case 2:
                return 2;
            case 3:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Meeting states 1 to 12 pass through; 0 and anything else give 0.
     */
    public static int convertMeetingState(int state) {
        switch (state) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            default:
                return 0;
        }
    }

    public static int convertMemberRole(int role) {
        switch (role) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    public static int convertMemberType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Sends UI content type 2 as SDK 3 and keeps 1; the inverse of convertContentType.
     */
    public static int convertMessageContentType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 3;
            default:
                return 0;
        }
    }

    public static int convertNameplateModeToNative(int nameplateMode) {
        switch (nameplateMode) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertNameplateModeToUI(int nameplateMode) {
        switch (nameplateMode) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertNetFileType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    public static int convertNetworkType(int nameplateMode) {
        switch (nameplateMode) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * 1 is labelled ROLL_CALL and every other reason COMMON.
     */
    public static String convertOperatedReason(int reason) {
        switch (reason) {
            case 1:
                return "ROLL_CALL";
            default:
                return "COMMON";
        }
    }

    public static int convertProfessionalMode(int mType) {
        switch (mType) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Shifts up by one: 0 becomes 1, 1 becomes 2, anything else 0, so 0 in the result marks an
     * unknown mode.
     */
    public static int convertPstnCallMode(int pstnCallMode) {
        switch (pstnCallMode) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertRangeType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    public static int convertRecurrenceType(int recurrence_type) {
        switch (recurrence_type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;

        }
    }

    private static String convertRollCallType(int rollCallType) {
        switch (rollCallType) {
            case 1:
                return "LIST";
            case 2:
                return "SINGLE";
            case 3:
                return "RANDOM";
            default:
                return "INVALID";
        }
    }

    public static int convertRoomType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertRtmpWatchLimitType(int limit_type) {
        switch (limit_type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertSafeMode(int safeMode) {
        switch (safeMode) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    public static int convertScheduleType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }

    }

    private static int convertSecretLevel(int secretLevel) {
        switch (secretLevel) {
            case 0:
                return 4;
            case 1:
                return 3;
            case 2:
                return 2;
            case 3:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Only 9 and 10 pass through; every other level is reported as 0. convertServiceLevel2 is
     * identical.
     */
    public static int convertServiceLevel(int nativeServiceMode) {
        switch (nativeServiceMode) {
            case 9:
                return 9;
            case 10:
                return 10;
            default:
                return 0;
        }
    }

    public static int convertServiceLevel2(int natvieMeetingServiceLevel) {
        switch (natvieMeetingServiceLevel) {
            case 9: {
                return 9;
            }
            case 10: {
                return 10;
            }
            default: {
                return 0;
            }
        }
    }

    public static int convertSiteNameBackground(int background) {
        switch (background) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Combines two SDK values into one position code from 1 to 6. When enable3DiffPos is 1,
     * positions 1 to 3 stay 1 to 3; when it is 2, positions 1 to 3 become 4 to 6; any other value
     * of either argument gives 0. For example (2, 2) gives 5. Both inner switches return in every
     * branch, so case 1 cannot fall into case 2.
     */
    public static int convertSiteNamePosition(int position, int enable3DiffPos) {
        switch (enable3DiffPos) {
            case 1:
                switch (position) {
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    case 3:
                        return 3;
                    default:
                        return 0;
                }
            case 2:
                switch (position) {
                    case 1:
                        return 4;
                    case 2:
                        return 5;
                    case 3:
                        return 6;
                    default:
                        return 0;
                }
            default:
                break;
        }
        return 0;
    }

    public static int convertSiteNameTextColor(int textColor) {
        switch (textColor) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    public static int convertSpeakMode(int mode) {
        switch (mode) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Sizes 0 to 3 pass through; anything else becomes 1, not 0, because the empty default only
     * leaves the switch. convertSubtitleFontSizeToUI applies the same table.
     */
    public static int convertSubtitleFontSizeToNative(int sz) {
        switch (sz) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
        }
        return 1;
    }

    public static int convertSubtitleFontSizeToUI(int uiSz) {
        switch (uiSz) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
        }
        return 1;
    }

    /**
     * Subtitle status keeps 1 and 2 and is 0 otherwise.
     */
    public static int convertSubtitleStatus(int subtitleStatus) {
        switch (subtitleStatus) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertToConferenceCheckInStatus(int status) {
        switch (status) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * UI 0 becomes SDK 1 and 1 becomes 2; anything else 0.
     */
    public static int convertToConferenceRoomType(int roomType) {
        switch (roomType) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertToContentType(int nativeContentType) {
        switch (nativeContentType) {
            case 1:
                return 1;
            case 2:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Only 1 survives; every other extension type is sent as 0.
     */
    public static int convertToExtensionType(int nativeExtensionType) {
        switch (nativeExtensionType) {
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    public static int convertToInterpreterType(int nativeType) {
        switch (nativeType) {
            default:
                return 0;

        }
    }

    public static int convertToMemberRole(int role) {
        switch (role) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    public static int convertToMemberType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertToRecurrenceType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    public static int convertToRoomType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertToRtmpWatchLimitType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertToScheduleType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }

    }

    /**
     * Resolution levels 1 to 7 pass through and others become 0; revertUiResolutionLevel is the
     * identical reverse.
     */
    public static int convertUiResolutionLevel(int resolutionLevel) {
        switch (resolutionLevel) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            default:
                return 0;
        }
    }

    public static int convertUpgradeMeetingType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertVideoResolutionLimit(int limit) {
        switch (limit) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Share modes 0 to 2 pass through, anything else -1; reconvertVideoShareMode has the same
     * table.
     */
    public static int convertVideoShareMode(int videoShareMode) {
        switch (videoShareMode) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return -1;
        }
    }


    /**
     * Waiting room modes 1 to 4 pass through, anything else 0.
     */
    public static int convertWaitingRoomMode(int mode) {
        switch (mode) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * 0 and 1 pass through; unknown webinar types become -1.
     */
    public static int convertWebinarType(int type) {
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }
    }

    public static int reconvertVideoShareMode(int videoShareMode) {
        switch (videoShareMode) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return -1;
        }
    }

    public static int revertMeetingProfile(int profile) {
        switch (profile) {
            case 0:
                return 0;
            case 3:
                return 3;
            default:
                return -1;
        }
    }

    public static int revertUiResolutionLevel(int resolutionLevel) {
        switch (resolutionLevel) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Only 1 survives; every other native video type becomes 0.
     */
    public static int revertVideoTypeEntity(int nativeVideoType) {
        switch (nativeVideoType) {
            case 1:
                return 1;
            default:
                return 0;
        }
    }
}
