/*
 * Declares the meeting call service: an initialize/uninitialize lifecycle, add/remove pairs for
 * media, meeting, chat, Q&A, session, projection, upgrade and history listeners, credential
 * lookups, and ways to join, create, accept, reject, transfer and upgrade meetings, plus
 * projection and share control. Many operations name a meeting by an int talkId, and getMeeting
 * and getActiveMeeting hand back an IMeetingHandler for one. Results come back in three forms:
 * synchronous CallResult, BizCodeModel or entity returns; CallBack callbacks whose first type
 * parameter is the delivered data; and AsyncTask handles for unread counts, current meetings and
 * meeting records. The CredentialModel that the getCredential methods deliver is the type taken by
 * the credential-based joinMeeting overloads, acceptInvite, rejectMeetingInvite and
 * getMeetingInfo.
 */
package com.lanvilio.service.meeting.ylservice.call;

import android.os.AsyncTask;

import com.lanvilio.aqua.share.DeviceConfigEx;
import com.lanvilio.aqua.system_device.WifiInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IChatListener;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IMeetingSessionListener;
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHistoryListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ApprovalInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.CameraShareResolution;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.CurrentMeetingInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordDetailEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordSummaryEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingStateEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingUpgradeResponseEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ShareState;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.IQAListener;
import com.lanvilio.service.meeting.ylservice.model.DeviceConfigModel;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.service.meeting.ylservice.model.MeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.ProfessionalModeDataEntity;
import com.lanvilio.service.meeting.ylservice.model.VideoCodecConfigEntity;
import com.lanvilio.service.meeting.ylservice.projection.IProjectionListener;
import com.lanvilio.ylservice.model.CallResult;
import com.lanvilio.ylservice.model.CredentialModel;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.ylservice.model.RestoreCallInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.lanvilio.network.data.WifiInfoEntity;

/**
 * 会议呼叫接口
 */
public interface IMeetingService {
    /**
     * 初始化。
     * 调用 uninitialize() 方法结束其生命周期
     */
    void initialize();

    /**
     * 释放。
     * <br/>释放使用 initialize()方法初始化的内容
     */
    void uninitialize();

    /**
     * Meeting服务是否已经初始化
     */
    boolean isInitialized();

    /**
     * 是否繁忙，是否有会议进行中
     */
    boolean isBusy();


    /**
     * 添加mediaListener
     * @param listener 监听器
     */
    void addMediaListener(IMediaListener listener);

    /**
     * 移除mediaListener
     */
    void removeMediaListener(IMediaListener listener);

    /**
     * 添加MeetingListener
     * @param listener 监听器
     */
    void addMeetingListener(IMeetingListener listener);

    /**
     * 移除MeetingListener
     */
    void removeMeetingListener(IMeetingListener listener);

    /**
     * 添加chatListener
     * @param listener 监听器
     */
    void addMeetingChatListener(IChatListener listener);

    /**
     * 移除chatListener
     */
    void removeMeetingChatListener(IChatListener listener);

    /**
     *  添加问答listener
     * @param listener
     */
    void addQAListener(IQAListener listener);

    /**
     * 移除问答listener
     */
    void removeQAListener(IQAListener listener);


    /**
     * 获取指定talkId的会议处理对象
     *
     * @param talkId
     * @return
     */
    IMeetingHandler getMeeting(int talkId);


    /**
     * 释放所有呼叫
     */
    void releaseAllCall();

    /**
     * 释放指定talkId的呼叫
     */
    void releaseCallById(int talkId);

    /**
     * 获取未读数
     */
    AsyncTask getUnRead(CallBack<Integer, Void> callBack);

    /**
     * 标记为已读
     */
    void read();

    /**
     * 添加event监听
     */
    void addMeetingSessionListener(IMeetingSessionListener listener);

    /**
     * 移除event监听
     */
    void removeMeetingSessionListener(IMeetingSessionListener listener);

    /**
     * 获取会话类型
     */
    int getMeetingSessionType();

    /**
     * 获取会议邀请信息
     *
     * @param callback
     */
    void getInviteInfo(int talkId, CallBack<MeetingInviteModel, BizCodeModel> callback);

    /**
     * 结束其它会议并加入会议
     *
     * @param callback
     */
    void endOtherAndJoinMeeting(int talkId, CallBack<Void, BizCodeModel> callback);

    /**
     * 密码输入
     *
     * @return
     */
    BizCodeModel inputPassword(int talkId, String password);

    /**
     * 设置hostKey
     *
     * @param hostKey
     */
    void setHostKey(String hostKey);

    /**
     * 发送短信
     *
     * @param multiId
     * @param msg
     * @param callback
     */
    void sendSms(String multiId, String msg, CallBack<Integer, BizCodeModel> callback);

    /**
     * 通过会议号获取凭证
     *
     * @param meetingNumberOrUrl meetingNumber url
     * @param password           密码
     * @param callback           其中 outData 为CredentialModel
     */
    void getCredentialByNumber(final String meetingNumberOrUrl, final String password, CallBack<CredentialModel, BizCodeModel> callback);

    /**
     * Takes the same meeting number or url and password as getCredentialByNumber, plus a token
     * string. Its callback is typed the same way, with CredentialModel as data and BizCodeModel as
     * the second type, so one handler can serve both methods.
     */
    void getCredentialWithTK(final String meetingNumberOrUrl, final String password, String token,
                             CallBack<CredentialModel, BizCodeModel> callback);

    /**
     *  通过替换clientId获取凭证
     */
    void getCredentialByReplaceClientId(String queryParam, String ssoLoginToken, CallBack<CredentialModel, BizCodeModel> callback);

    /**
     * @param meetingModelNum 会议号码
     * @param ssoLoginToken
     * @param identifyCode    识别码
     * @param name            用户昵称
     * @param identity        预约的与会人角色
     */
    void getCredentialWithIdentify(final String meetingModelNum, final String ssoLoginToken, final String identifyCode,
                                   final String name, final String identity,
                                   final CallBack<CredentialModel, BizCodeModel> callback);
    /**
     * @param queyParam  string格式uniconid、token
     * @param needVerify
     * @param name
     * @param identity
     */
    void getCredentialWithQueryParamAndApproval(final String queyParam, boolean needVerify, String name, String
            identity, CallBack<CredentialModel, BizCodeModel> callback);

    /**
     * @param meetingNumberOrUrl 会议号码或url
     * @param password           密码
     * @param needVerify
     * @param name
     * @param identity
     * @param callback
     */
    void getCredentialWithApproval(final String meetingNumberOrUrl, final String password, boolean needVerify, String name, String
            identity, final CallBack<CredentialModel, BizCodeModel> callback);

    /**
     * 设置审批信息
     */
    void setApprovalInfo(ApprovalInfoEntity approvalInfo);

    /**
     * 开始会议
     */
    BizCodeModel startMeeting(int talkId);


    /**
     * @param params string格式uniconid、token
     * @param callback
     */
    void getCredentialWithQueryParam(String params, CallBack<CredentialModel, BizCodeModel> callback);

    /**
     * @param urlString url
     * @param callback
     */
    void getCredentialByUrl(String urlString, CallBack<CredentialModel, BizCodeModel> callback);


    /**
     * 第三方 joinMeeting
     *
     * @param modelNum       会议号码
     * @param invitedType    会议类型
     * @param autoJoinAudio  是否自动开启麦克风
     * @param autoJoinVideo  是否自动开启摄像头
     * @param autoShare      是否自动开启共享
     * @param cameraForShare 是否自动将摄像头作为共享源
     * @return
     */
    CallResult joinThirdMeeting(final String modelNum, final MeetingInviteType invitedType,
                                boolean autoJoinAudio, boolean autoJoinVideo, boolean autoShare, boolean cameraForShare);

    /**
     * 接受会议邀请
     *
     * @return
     */
    CallResult acceptInvite(int talkId, CredentialModel credentialModel, String modelNum,
                            String password,
                            boolean autoJoinAudio,
                            boolean autoJoinVideo,
                            boolean autoShare, boolean cameraForShare);

    /**
     * 入会 带识别信息
     *
     * @return
     * @param name      用户昵称
     * @param identity  预约的角色
     */
    CallResult joinMeeting(CredentialModel credentialModel, String modelNum,
                           String password,
                           final String name,
                           final String identity,
                           boolean autoJoinAudio,
                           boolean autoJoinVideo,
                           boolean autoShare, boolean cameraForShare);

    /**
     * 入会
     *
     * @return
     */
    CallResult joinMeeting(CredentialModel credentialModel,
                           String modelNum,
                           String password,
                           boolean autoJoinAudio,
                           boolean autoJoinVideo,
                           boolean autoShare, boolean cameraForShare);

    /**
     * 第三方 joinMeeting
     *
     * @param modelNum       会议号码
     * @param password       访问会议的密码，可以不传
     * @param name           用户name，可选
     * @autoJoinAudio 是否自动开启麦克风
     * @autoJoinVideo 是否自动开启摄像头
     * @autoShare     是否自动开启共享
     * @cameraForShare 是否自动将摄像头作为共享源
     * @return
     */
    CallResult joinMeeting(String modelNum, String password, String name, String identity, String meetingUniqueId,
                           String ssoToken, CredentialModel openApiToken, String nickName, String ssoLoginHost,
                           boolean autoJoinAudio, boolean autoJoinVideo, boolean autoShare, boolean cameraForShare);

    /**
     * Join overload that puts the meeting number first and takes a display name but no identity.
     * The four booleans mean the same as in the other joinMeeting overloads: auto microphone, auto
     * camera, auto share and camera as share source. Keep the argument order straight against the
     * next overload, which has a meetingUniqueId ahead of modelNum and the CredentialModel in
     * third place.
     */
    CallResult joinMeeting(String modelNum, CredentialModel credentialModel, String password, String name,
                           boolean autoJoinAudio, boolean autoJoinVideo, boolean autoShare, boolean cameraForShare);

    /**
     * 入会
     */
    CallResult joinMeeting(String meetingUniqueId, String modelNum, CredentialModel credentialModel, String password,
                           String name,
                           boolean autoJoinAudio, boolean autoJoinVideo, boolean autoShare, boolean cameraForShare);

    /**
     * 获取会议信息
     *
     * @param credentialModel
     * @param callback
     */
    void getMeetingInfo(CredentialModel credentialModel, CallBack<MeetingInfo, BizCodeModel> callback);

    /**
     * Looks up the same MeetingInfo type for a meeting identified by talkId, whereas the overload
     * above takes a CredentialModel. Both deliver the result only through the callback.
     */
    void getMeetingInfo(int talkId, CallBack<MeetingInfo, BizCodeModel> callback);

    /**
     * 获取专业模式数据
     */
    void getProfessionalModeData(int talkId, CallBack<ProfessionalModeDataEntity, BizCodeModel> callback);

    /**
     * 获取视频编解码配置
     */
    void getVideoCodecConfig(CallBack<VideoCodecConfigEntity, BizCodeModel> callback);

    /**
     * 转移到会议
     *
     * @param oldTalkId 原呼叫id
     * @param newTalkId 新会议id
     */
    BizCodeModel transferToMeeting(int oldTalkId, int newTalkId);

    /**
     * 是否由本端接受邀请
     * @param talkId
     * @return
     */
    boolean isAcceptInviteByUs(final int talkId);

    /**
     * 拒绝会议邀请
     */
    void rejectInvite(int talkId, CallBack<Void, BizCodeModel> callback);

    /**
     * 拒绝会议邀请
     */
    void rejectMeetingInvite(CredentialModel credentialModel, String modelnum, CallBack<Void, BizCodeModel> callback);

    /**
     * 设置是否启用投屏
     */
    boolean setProjectionEnable(boolean enable);

    /**
     * 开始投屏
     */
    int startShare(String key);

    /**
     * 暂停投屏
     *
     * @param deviceId 投屏设备Id
     */
    void pauseProjection(String deviceId);

    /**
     * 恢复投屏
     *
     * @param deviceId 投屏设备Id
     */
    void resumeProjection(String deviceId);

    /**
     * 投屏设备断开
     * @param deviceId
     */
    void notifyProjectionDeviceDisconnected(String deviceId);

    /**
     * 获取密钥
     *
     * @return
     */
    String getProjectionKey();

    /**
     * 恢复投屏信息
     */
    int restoreProjectionInfo();

    /**
     * 设置MiraCast设备名称
     */
    void setMiraCastDeviceName(String deviceName);

    /**
     * Registers an IProjectionListener. removeProjectionListener, declared next, takes the same
     * listener type to undo it, like the other add/remove pairs in this interface.
     */
    void addProjectionListener(IProjectionListener listener);

    /**
     * Counterpart of addProjectionListener for IProjectionListener.
     */
    void removeProjectionListener(IProjectionListener listener);

    /**
     * 投屏能力同步
     * \n投屏设备连接
     */
    @Deprecated()
    void notifyShareDeviceConnected(CameraShareResolution cameraDetail, CallBack<String, BizCodeModel> callback);
    /**
     * Deprecated like notifyShareDeviceConnected above. It takes no device argument, unlike
     * notifyProjectionDeviceDisconnected, which names the device by id.
     */
    @Deprecated
    void notifyShareDeviceDisconnected();
    /**
     * Takes a DeviceConfigModel where the deprecated notifyShareDeviceConnected takes a
     * CameraShareResolution. Its callback's data type is Void rather than String, so success
     * carries no value.
     */
    void notifyShareDeviceConnectedEx(DeviceConfigModel deviceConfigModel, CallBack<Void, BizCodeModel> callback);

    /**
     * The parameter is the concrete ArrayList of DeviceConfigEx, not List, so a caller holding
     * another List implementation must copy the entries into an ArrayList before calling.
     */
    void setShareDeviceInfoEx(ArrayList<DeviceConfigEx> deviceConfigs);

    /**
     * 获取共享状态
     */
    ShareState getShareSate(int talkId);

    /**
     * 设置 是否显示 硬件共享向导
     * @param show
     */
    void notifyShareGuideInfoState(boolean show);

    /**
     * 获取识别结果
     *
     * @param queyParam
     * @param ssoLoginToken
     * @param identifyCode
     * @param name
     * @param identity
     * @param callback
     */
    void getIdentifyResult(final String queyParam, final String ssoLoginToken, final String identifyCode,
                           final String name, final String identity,
                           final CallBack<CredentialModel, BizCodeModel> callback);

    /**
     * 获取主会场talkId
     *
     * @return
     */
    int getMainRoomTalkId();

    /**
     * Synchronous int getter declared beside getMainRoomTalkId and setActiveMeeting, which also
     * deal in int talkIds. Call it by the name exactly as declared.
     */
    int getActiviteId();

    /**
     * 设置当前活动会议
     *
     * @return
     */
    boolean setActiveMeeting(int talkId);

    /**
     * 创建新的会议
     * @return
     * @param invites
     * @param subject
     * @param autoJoinAudio
     * @param autoJoinVideo
     * @param autoShare
     * @param cameraForShare
     */
    CallResult createMeeting3(int talkId, List<InviteInfoModel> invites, String subject, boolean autoJoinAudio,
                              boolean autoJoinVideo, boolean autoShare, boolean cameraForShare, boolean enableRecord);

    /**
     * Same as the createMeeting3 overload above without the leading talkId argument. Both
     * createMeeting3 overloads take enableRecord, the one flag that createMeeting lacks.
     */
    CallResult createMeeting3(List<InviteInfoModel> invites, String subject, boolean autoJoinAudio, boolean autoJoinVideo, boolean autoShare, boolean cameraForShare, boolean enableRecord);

    /**
     * 创建新的会议
     * @return
     * @param invites
     * @param subject
     * @param autoJoinAudio
     * @param autoJoinVideo
     * @param autoShare
     * @param cameraForShare
     */
    CallResult createMeeting(List<InviteInfoModel> invites, String subject, boolean autoJoinAudio, boolean autoJoinVideo, boolean autoShare, boolean cameraForShare);

    /**
     * No-argument overload with no invite list, subject or media flags. Whatever values it uses
     * for those are chosen by the implementation, not the caller.
     */
    CallResult createMeeting();

    /**
     * 获取会议状态
     * @param talkId
     * @return
     */
    MeetingStateEntity getMeetingState(int talkId);

    /**
     * 获取所有的进行中的会议
     * @return
     */
    AsyncTask getCurrentMeetingInfoList(CallBack<ArrayList<CurrentMeetingInfoEntity>, Void> callBack);

    /**
     * 获取会议记录总览
     * @return
     */
    AsyncTask getMeetingRecordSummaryList(CallBack<ArrayList<MeetingRecordSummaryEntity>, Void> callBack);

    /**
     * 获取会议记录详情
     * @return
     */
    AsyncTask getMeetingRecordDetail(String historyUUID, CallBack<MeetingRecordDetailEntity, Void> callBack);

    /**
     * 更新媒体配置
     */
    BizCodeModel updateMediaConfig(int talkId, boolean autoJoinAudio, boolean autoJoinVideo, boolean autoShare,
                                   boolean cameraForShare);

    /**
     * 根据会议号结束会议
     */
    void endMeetingByMeetingNum(String modelNum, CallBack<Void, BizCodeModel> callback);

    /**
     * 获取当前活动会议
     * @return
     */
    IMeetingHandler getActiveMeeting();

    /**
     * 删除会议
     */
    void deleteMeeting(String meetingInviteUns, final CallBack<Void, BizCodeModel> callback);

    /**
     * 获取会议数据
     */
    void getMeetingData(String talkId, CallBack<MeetingDataEntity, BizCodeModel> callback);


    /**
     * 设置是否是竖向桌面共享模式
     * @param enabled 是否开启
     */
    void enableSharePortraitMode(boolean enabled);

    /**
     * 设置是否是竖向视频模式
     * @param enabled 是否开启
     */
    void enableVideoPortraitMode(boolean enabled);

    /**
     * 获取是否自动共享
     */
    void getAutoShareEnable(CallBack<Boolean, BizCodeModel> callback);
    /**
     * 设置是否自动共享
     */
    void setAutoShareEnable(boolean enable, CallBack<Void, BizCodeModel> callback);

    /**
     * 硬件共享
     * @param callback
     */
    void startHardShare(final CallBack<Void, BizCodeModel> callback);

    /**
     * 设置从服务器同步会议历史纪录
     * @param sync
     */
    void setSyncHistoryFromServer(boolean sync);

    /**
     * 进入后台
     * @return
     */
    boolean enterBackground();

    /**
     * 进入前台
     * @return
     */
    boolean enterForeground();

    /**
     * 设置WiFi信息
     *
     * @param info 结构以及填充的信息
     */
    void setWifiInfo(WifiInfoEntity info);

    /**
     * 获取WiFi信息
     *
     * @return
     */
    WifiInfo getWifiInfo();

    /**
     * 恢复呼叫信息
     *
     * @param results
     */
    void restoreCallInfo(CallBack<RestoreCallInfoModel, BizCodeModel> results);

    /**
     * 设置识别信息
     */
    void setIdentifyInfo(String identify, String name, String identity);

    /**
     * 获取会议调度信息
     *
     * @return
     */
    String getMeetingDispatcher();

    /**
     * Setter paired with getMeetingDispatcher. Both carry the dispatcher information as a single
     * String.
     */
    void setMeetingDispatcher(String dispatcherInfo);

    /**
     * 升级为会议
     * @return
     * @param talkId
     * @param modelNum
     */
    MeetingUpgradeResponseEntity upgradeToMeeting(int talkId,
                                                  final String modelNum, boolean autoJoinAudio,
                                                  boolean autoJoinVideo, boolean autoShare,
                                                  boolean cameraForShare, int mediaType);

    /**
     * Same as the overload above without the trailing int mediaType. Its first parameter is named
     * callTalkId here but fills the same leading int position as talkId. It also returns a
     * MeetingUpgradeResponseEntity directly.
     */
    MeetingUpgradeResponseEntity upgradeToMeeting(int callTalkId, String modelNum, boolean autoJoinAudio, boolean autoJoinVideo, boolean autoShare, boolean cameraForShare);

    /**
     * 获取服务升级地址
     */
    String getServiceUpgradeUrl();

    //升级为会议的结果通过IMeetingUpgradeListener回调
    void addMeetingUpgradeListener(IMeetingUpgradeListener listener);
    /**
     * Counterpart of addMeetingUpgradeListener for IMeetingUpgradeListener.
     */
    void removeMeetingUpgradeListener(IMeetingUpgradeListener listener);

    /**
     * 获取设备名称
     */
    String getDeviceName();

    /**
     * 会议历史监听
     */
    void addMeetingHistoryListener(IMeetingHistoryListener listener);
    /**
     * Counterpart of addMeetingHistoryListener for IMeetingHistoryListener.
     */
    void removeMeetingHistoryListener(IMeetingHistoryListener listener);
}
