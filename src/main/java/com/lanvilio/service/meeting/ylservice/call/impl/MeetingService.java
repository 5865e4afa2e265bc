/*
 * Turns app requests about meetings, screen sharing, credentials, meeting history and device
 * settings into calls on the static Meeting, Share, MeetingUpgrade, MeetingHistory and
 * SystemDevice APIs. Their results come back to callers as app models through mCallBackHelper, or
 * are returned directly as CallResult or BizCodeModel. Each live session is a MeetingHandler
 * stored in mMeetingMap under its cid. mActiveCall wraps the current handler and is reset to
 * mEmptyHandler when the map empties. Observer wrappers set up in initialize() receive SDK events,
 * mMsgDispatcher passes them on to registered listeners, and finish events post
 * releaseHandlerGroup to the main thread through mMainHandler.
 */
package com.lanvilio.service.meeting.ylservice.call.impl;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.CallbackEx;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.call.Call;
import com.lanvilio.aqua.meeting.AcceptInviteParam;
import com.lanvilio.aqua.meeting.ApprovalInfo;
import com.lanvilio.aqua.meeting.CredentialInfo;
import com.lanvilio.aqua.meeting.IdentifyInfo;
import com.lanvilio.aqua.meeting.IdentifyResult;
import com.lanvilio.aqua.meeting.JoinMeetingParams;
import com.lanvilio.aqua.meeting.Meeting;
import com.lanvilio.aqua.meeting.MeetingConfig;
import com.lanvilio.aqua.meeting.MeetingData;
import com.lanvilio.aqua.meeting.MeetingInviteUserInfo;
import com.lanvilio.aqua.meeting.MeetingNowParams;
import com.lanvilio.aqua.meeting.MeetingSessionType;
import com.lanvilio.aqua.meeting.MeetingState;
import com.lanvilio.aqua.meeting.MeetingStaticInfo;
import com.lanvilio.aqua.meeting.UserConfig;
import com.lanvilio.aqua.meeting_common.MediaConfig;
import com.lanvilio.aqua.meeting_dispatcher.MeetingDispatcher;
import com.lanvilio.aqua.meeting_history.CurrentMeetingInfo;
import com.lanvilio.aqua.meeting_history.MeetingHistory;
import com.lanvilio.aqua.meeting_history.MeetingRecordDetail;
import com.lanvilio.aqua.meeting_history.MeetingRecordSummary;
import com.lanvilio.aqua.meeting_info.ProfessionalModeData;
import com.lanvilio.aqua.meeting_profile.MeetingProfile;
import com.lanvilio.aqua.meeting_profile.VideoCodecConfig;
import com.lanvilio.aqua.meeting_upgrade.MeetingUpgrade;
import com.lanvilio.aqua.meeting_upgrade.UpgradeMeetingParam;
import com.lanvilio.aqua.power.PowerManager;
import com.lanvilio.aqua.share.DeviceConfig;
import com.lanvilio.aqua.share.DeviceConfigEx;
import com.lanvilio.aqua.share.Share;
import com.lanvilio.aqua.share.ShareStateInfo;
import com.lanvilio.aqua.system_device.SystemDevice;
import com.lanvilio.aqua.system_device.WifiInfo;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YSonUtil;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.camera.MeetingCameraManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.AbsService;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.IMeetingService;
import com.lanvilio.service.meeting.ylservice.call.IMeetingUpgradeListener;
import com.lanvilio.service.meeting.ylservice.call.MeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.call.MeetingUpgradeObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IChatListener;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IMeetingSessionListener;
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHistoryListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ApprovalInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.CameraShareResolution;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.CurrentMeetingInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCredentialInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordDetailEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordSummaryEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingStateEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingUpgradeResponseEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ShareState;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.MeetingHistoryObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.observer.ProjectionEventObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.IQAListener;
import com.lanvilio.service.meeting.ylservice.call.impl.ymc_meeting.PullUpMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.smsglsn.IMeetingServiceDispatch;
import com.lanvilio.service.meeting.ylservice.model.CancelMeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.DeviceConfigModel;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.service.meeting.ylservice.model.MeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.ProfessionalModeDataEntity;
import com.lanvilio.service.meeting.ylservice.model.VideoCodecConfigEntity;
import com.lanvilio.service.meeting.ylservice.model.VideoCodecSpecEntity;
import com.lanvilio.service.meeting.ylservice.projection.IProjectionListener;
import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.service.meeting.ylservice.utils.NativeCallBack;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.account.bean.AccountSession;
import com.lanvilio.ylservice.account.bean.SubAccountModel;
import com.lanvilio.ylservice.account.bean.SubjectInfoModel;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.chat.bean.AvatarEntity;
import com.lanvilio.ylservice.model.CallResult;
import com.lanvilio.ylservice.model.CredentialModel;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.ylservice.model.RestoreCallInfoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.network.data.WifiInfoEntity;
import org.lanvilio.projection.ProjectionStreamInfo;

/**
 * The constructor hands the IMeetingServiceDispatch to AbsService. The mServiceDispatch used below
 * receives share start and stop events and server-side whiteboard stops, in addition to what
 * reaches the listeners.
 */
public class MeetingService extends AbsService<IMeetingServiceDispatch> implements IMeetingService {
    public static final String TAG = "MeetingService";
    /**
     * Read and written only inside synchronized methods (initialize, uninitialize, isInitialized),
     * so the duplicate-initialize check sees writes made on other threads.
     */
    private boolean mInit = false;
    /**
     * Every tracked session, keyed by cid. SDK callbacks, posted main-thread work and thread-pool
     * jobs all read or change it, hence the concurrent map. insertNewCall keeps the first handler
     * stored for a cid and uninitializes any later one for the same cid. releaseHandlerGroup and
     * onProjectionToMeeting remove entries.
     */
    private final Map<Integer, IMeetingHandler> mMeetingMap = new ConcurrentHashMap<>();
    /**
     * Holds the current session through setActiveHandler. getActiveMeeting returns this wrapper
     * rather than the handler stored in mMeetingMap, and getActiviteId reports its cid.
     */
    private final ActiveMeetingHandler mActiveCall = new ActiveMeetingHandler();
    /**
     * Cids accepted on this device through acceptInvite. isAcceptInviteByUs reads the list, and
     * the pull-up observer's onFinished removes the cid. The copy-on-write list allows adds and
     * removes from different threads without locking. A cid accepted twice is stored twice, and
     * each finish removes only one copy.
     */
    private List<Integer> mPickupByLocalList = new CopyOnWriteArrayList<>();

    /**
     * Field initializers run before this body in textual order. mMsgDispatcher is declared before
     * mEmptyHandler, so it already exists when mEmptyHandler is built, and both exist here when
     * the empty handler is installed as the first active delegate.
     */
    public MeetingService(IMeetingServiceDispatch serviceDispatch) {
        super(serviceDispatch);
        mActiveCall.setActiveHandler(mEmptyHandler);
    }

    /**
     * Starts receiving projection events once initialize() has called its initialize(). Every
     * override except onRequestShare only reposts the event to the projection listeners through
     * mMsgDispatcher, with its arguments unchanged.
     */
    private final ProjectionEventObserverWrapper mProjectionEventObserverWrapper = new ProjectionEventObserverWrapper() {
        /**
         *分享请求回调
         * @param cid 分享的cid
         */
        @Override
        public void onRequestShare(int cid) {
            // onRecvProjection stores a RECEIVE_PROJECTION handler for cid before listeners hear
            // of the request. A listener that looks the cid up through getMeeting therefore finds
            // a real handler rather than mEmptyHandler.
            onRecvProjection(cid);
        }

        /**
         * 分享key变更回调
         * @param shareKey 分享key
         */
        @Override
        public void onShareKeyChanged(String shareKey) {
            mMsgDispatcher.postProjectionEvent(listener -> listener.onShareKeyChanged(shareKey));
        }

        /**
         * 分享提示信息变更
         * @param show 是否显示
         */
        @Override
        public void onShareGuideInfoStateChanged(boolean show) {
            mMsgDispatcher.postProjectionEvent(listener -> listener.onShareGuideInfoStateChanged(show));
        }

        /**
         * 设备共享媒体流添加通知
         * @param id  设备id
         * @param channel 设备可选分辨率信息
         */
        @Override
        public void onShareStreamAdd(int id, ProjectionStreamInfo channel) {
            mMsgDispatcher.postProjectionEvent(listener -> listener.onShareStreamAdd(id,channel));
        }

        // Same forwarding as the other overrides: the auto-share flag reaches the projection
        // listeners as received.
        @Override
        public void onAutoShareConfigChanged(boolean autoEnable) {
            mMsgDispatcher.postProjectionEvent(listener -> listener.onAutoShareConfigChanged(autoEnable));
        }
    };


    /**
     * 设置投影是否可以
     */
    @Override
    public boolean setProjectionEnable(boolean enable) {
        // Synchronous. The bizCode is read immediately, and only 900200, the value this class
        // checks for success throughout, gives true. Any other code returns false, and the code
        // survives only in the log line.
        Response response = Share.setShareEnable(enable);
        YLogHelper.logISet(TAG, "setProjectionEnable", enable + ",bizcode:" + response.getBizCode());
        if (response.getBizCode() == 900200)
            return true;
        return false;
    }

    @Override
    public void addProjectionListener(IProjectionListener listener) {
        // Projection listener registration lives in mMsgDispatcher. Every postProjectionEvent in
        // this class delivers to the listeners added here.
        mMsgDispatcher.addProjectionLsnr(listener);
    }

    @Override
    public void removeProjectionListener(IProjectionListener listener) {
        mMsgDispatcher.removeProjectionLsnr(listener);
    }

    /**
     * 获取"屏幕共享"的分享键
     *
     * @return 失败为空
     */
    @Override
    public String getProjectionKey() {
        // A null response and null data both return an empty string, and only the log says which
        // one happened. Callers cannot tell either case apart from a key that really is empty. On
        // success the key is also stored in ContentProviderData.mSharekey before it is returned.
        String methodStr = YLogHelper.logIGet(TAG, "getProjectionKey");
        Response<String> response = Share.getShareKey();
        String result;
        if (response == null || response.getData() == null) {
            result = response == null ? "response == null" : "response.getData == null";
            YLogHelper.logException(TAG, methodStr, result);
            return "";
        } else {
            ContentProviderData.mSharekey = response.getData();
            YLogHelper.logResponse(TAG, response.getBizCode(), response.getMessage(), methodStr, "", response.getData());
            return response.getData();
        }
    }

    /**
     * 接收方使用的分享键,进行分享
     */
    @Override
    public int startShare(String sharekey) {
        // Integer.parseInt converts the key to the int that Call.startShare takes. A key with
        // non-digit characters or a value outside int range throws NumberFormatException to the
        // caller. Both callbacks are empty and the method returns 0 whenever it returns, so the
        // outcome of the share never reaches the caller.
        Call.startShare(Integer.parseInt(sharekey), new Callback<Void>() {
            @Override
            public void onSuccess(Void response) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
        return 0;
    }

    /**
     * 启动硬件设备共享
     */
    @Override
    public void startHardShare(CallBack<Void, BizCodeModel> callBack) {
        // logIGet logs the request and returns a string. Both callbacks pass that string on to
        // executeCallback as the method label, so result lines can be matched to this request.
        String methodStr = YLogHelper.logIGet(TAG, "startHardShare");
        Share.startHardShare(new Callback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // The Integer from the SDK appears only in the log. It is not given to callBack,
                // whose data argument is null.
                YLogHelper.logResponse(TAG, integer, "onSuccess", "startHardShare", integer, null);
                // Success is reported with code 0. On failure callBack gets the native code.
                mCallBackHelper.executeCallback(0, "", methodStr, "", callBack, null);
            }

            @Override
            public void onFailure(int i, String s) {
                YLogHelper.logResponse(TAG, i, "onFailure", "startHardShare", i, null);
                mCallBackHelper.executeCallback(i, s, methodStr, "", callBack, null);
            }
        });
    }

    /**
     * 获取高清编解码能力
     */
    @Override
    public void getVideoCodecConfig(CallBack<VideoCodecConfigEntity, BizCodeModel> callBack) {
        // Unlike most methods here, this one calls callBack directly instead of going through
        // mCallBackHelper. Each branch therefore checks callBack for null itself.
        MeetingProfile.getVideoCodecConfig(new Callback<VideoCodecConfig>() {
            @Override
            public void onSuccess(VideoCodecConfig videoCodecConfig) {
                // A null config is reported as a failure carrying a fresh BizCodeModel whose code
                // and message are never set. onFailure below instead copies the SDK code and
                // message into the model.
                if (videoCodecConfig == null) {
                    BizCodeModel bizCodeModel = new BizCodeModel();
                    if (callBack != null) {
                        callBack.onFailure(bizCodeModel);
                    }
                    return;
                }

                // The four HD capability flags are copied one by one. The maximum encode and
                // decode specs go through the ModelUtil converters.
                VideoCodecConfigEntity configEntity = new VideoCodecConfigEntity();
                configEntity.setCanUseHdEncode(videoCodecConfig.getCanUseHdEncode());
                configEntity.setCanUseHdDecode(videoCodecConfig.getCanUseHdDecode());
                configEntity.setSupportHdDecode(videoCodecConfig.getSupportHdDecode());
                configEntity.setSupportHdEncode(videoCodecConfig.getSupportHdEncode());
                VideoCodecSpecEntity encodeSpecEntity  = ModelUtil.convertEncodeSpec(videoCodecConfig.getMaxEncodeSpec());
                configEntity.setMaxDecodeSpec(ModelUtil.convertDecodeSpec(videoCodecConfig.getMaxDecodeSpec()));
                configEntity.setMaxEncodeSpec(encodeSpecEntity);

                YLogHelper.Get.logI(TAG, "getVideoCodecConfig", "", configEntity.toString());
                if (callBack != null) {
                    callBack.onSuccess(configEntity);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                BizCodeModel bizCodeModel = new BizCodeModel();
                bizCodeModel.setBizCode(i);
                bizCodeModel.setMsg(s);
                YLogHelper.logE(TAG, "getVideoCodecConfig", " BizCode:" + i + " Msg:" + s);
                if (callBack != null) {
                    callBack.onFailure(bizCodeModel);
                }
            }
        });
    }

    /**
     * 硬件设备接入通知
     *
     * @param cameraShareResolution 支持的分辨率
     */
    @Override
    public void notifyShareDeviceConnected(CameraShareResolution cameraShareResolution, CallBack<String, BizCodeModel> callBack) {
        // ModelUtil.convert maps the CameraShareResolution to the int that DeviceConfig stores.
        // Resolution is the only field set on this config.
        int resolution = ModelUtil.convert(cameraShareResolution);
        DeviceConfig deviceConfig = new DeviceConfig();
        deviceConfig.setResolution(resolution);

        Share.notifyShareDeviceConnected(deviceConfig, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                YLogHelper.logIGet(TAG, "notifyShareDeviceConnected", "onSuccess+");
                // Success reports 900200 with null data through the helper, and failure passes the
                // SDK code and message on unchanged.
                mCallBackHelper.executeCallback(900200, "", "notifyShareDeviceConnected", "", callBack, null);
            }

            @Override
            public void onFailure(int code, String msg) {
                YLogHelper.logIGet(TAG, "notifyShareDeviceConnected", "onFailure+");
                mCallBackHelper.executeCallback(code, msg, "notifyShareDeviceConnected", "", callBack, null);
            }
        });
    }

    /**
     * 硬件设备接入
     */
    @Override
    public void notifyShareDeviceConnectedEx(DeviceConfigModel deviceConfig, CallBack<Void, BizCodeModel> callBack) {
        // deviceConfig is read for the log before anything else, so a null argument throws
        // NullPointerException before the SDK is called. ModelUtil.convert then builds the SDK's
        // extended device config from it.
        YLogHelper.logISet(TAG, "notifyShareDeviceConnectedEx", deviceConfig.getCameraId() + " ; " + deviceConfig.getResolution());
        Share.notifyShareDeviceConnectedEx(ModelUtil.convert(deviceConfig), new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                YLogHelper.logIGet(TAG, "notifyShareDeviceConnected", "onSuccess+");
                mCallBackHelper.executeCallback(900200, "", "notifyShareDeviceConnectedEx", "", callBack, null);
            }

            @Override
            public void onFailure(int code, String msg) {
                YLogHelper.logIGet(TAG, "notifyShareDeviceConnectedEx", "onFailure+");
                mCallBackHelper.executeCallback(code, msg, "notifyShareDeviceConnected", "", callBack, null);
            }
        });
    }

    /**
     * 硬件设备断开
     */
    @Override
    public void notifyShareDeviceDisconnected() {
        // Fire-and-forget: both callbacks are empty, so neither success nor failure is logged or
        // reported after the request line.
        YLogHelper.logIGet(TAG, "notifyShareDeviceDisconnected");
        Share.notifyShareDeviceDisconnected(new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * Shared by the join, switch and return-to-main breakout events. It first uninitializes
     * MeetingCameraManager. It then makes sure newTalkId has a JOIN_MEETING handler in mMeetingMap
     * before listeners are told. The handler for oldTalkId stays in the map, and the active
     * handler is not changed here.
     */
    private void onBreakoutRoomSwitch(int oldTalkId, int newTalkId) {
        MeetingCameraManager.getInstance().unInitialize();

        //创建新talk
        if (!mMeetingMap.containsKey(newTalkId)) {
            // The handler is built with cid 0 and receives newTalkId through updateCid before
            // initialize and insertNewCall. insertNewCall keys the map on getCid(), so the update
            // has to come first, the same order createMeeting3 and the join methods use.
            MeetingHandler newCall = new MeetingHandler(0, MeetingHandler.EstablishWay.JOIN_MEETING, mMsgDispatcher);
            newCall.updateCid(newTalkId);
            newCall.initialize("", true);
            insertNewCall(newCall);
        }

        YLogHelper.logIEvent(TAG, "onBreakoutRoomSwitch", oldTalkId + ",newTalkId:" + newTalkId);
        // Listeners receive onJoinBreakoutRoom with the old and new ids for all three breakout
        // events, including switches and returns to the main room.
        mMsgDispatcher.postMeetingEvent(listener -> listener.onJoinBreakoutRoom(oldTalkId, newTalkId));
    }


    /**
     * Returns ShareState.Invalid when the SDK gives no data for cid. Otherwise ModelUtil converts
     * the SDK share state to the app enum.
     */
    @Override
    public ShareState getShareSate(int cid) {
        Response<ShareStateInfo> shareStateInfo = Share.getShareState(cid);
        if (shareStateInfo.getData() == null) {
            return ShareState.Invalid;
        }
        ShareState shareState = ModelUtil.convertShareState(shareStateInfo.getData().getShareState());
        return shareState;
    }

    /**
     * Passes incoming invites and invite cancellations to meeting listeners unchanged. It receives
     * nothing until initialize() has set its tag and called its initialize().
     */
    private MeetingObserverWrapper mMeetingObserverWrapper = new MeetingObserverWrapper() {
        /**
         * 收到会议邀请
         *
         * @param inviteModel 会议邀请信息
         */
        @Override
        public void onMeetingInvite(MeetingInviteModel inviteModel) {
            mMsgDispatcher.postMeetingEvent(listener -> listener.onMeetingInvite(inviteModel));
        }

        /**
         * 取消会议邀请
         *
         * @param cancelMeetingInviteModel 会议邀请信息
         */
        @Override
        public void onCancelMeetingInvite(CancelMeetingInviteModel cancelMeetingInviteModel) {
            mMsgDispatcher.postMeetingEvent(listener -> listener.onCancelMeetingInvite(cancelMeetingInviteModel));
        }
    };

    /**
     * Each override calls super first and then the matching mMsgDispatcher method. Whatever the
     * wrapper's base class does with a history change therefore runs before listeners hear of it.
     */
    private final MeetingHistoryObserverWrapper meetingHistoryObserverWrapper = new MeetingHistoryObserverWrapper() {
        /**
         * 历史会议记录有变更
         */
        @Override
        public void onMeetingRecordUpdated() {
            super.onMeetingRecordUpdated();
            mMsgDispatcher.onMeetingRecordUpdated();
        }

        /**
         * 会议详情列表有变更
         */
        @Override
        public void onCurrentMeetingInfoListChanged() {
            super.onCurrentMeetingInfoListChanged();
            mMsgDispatcher.onCurrentMeetingInfoListChanged();
        }

        /**
         * 通知上层有新的录播记录
         */
        @Override
        public void onMeetingRecordAdded1() {
            super.onMeetingRecordAdded1();
            mMsgDispatcher.onMeetingRecordAdded1();
        }

        /**
         * 更新录播记录
         */
        @Override
        public void onMeetingRecordUpdated2() {
            super.onMeetingRecordUpdated2();
            mMsgDispatcher.onMeetingRecordUpdated2();
        }

        /**
         * 会议详情中的某一条发生变更
         */
        @Override
        public void onCurrentMeetingInfoDeleted(ArrayList<String> meetingIds) {
            super.onCurrentMeetingInfoDeleted(meetingIds);
            mMsgDispatcher.onCurrentMeetingInfoDeleted(meetingIds);
        }
    };


    /**
     * Relays two things to the upgrade listeners, unchanged: the prompt asking whether to switch
     * to cid (with subject and initiator), and the final bizCode and message of an upgrade.
     */
    private MeetingUpgradeObserverWrapper mMeetingUpgradeObserverWrapper = new MeetingUpgradeObserverWrapper() {

        /**
         * 询问上层是否切换到会议
         * @param cid 需要切换到的目标cid
         * @param subject 当前会议主题
         * @param from 发起切换方
         */
        @Override
        public void onUpgradeMeeting(int cid, String subject, String from) {
            mMsgDispatcher.postMeetingUpgrade(listener -> listener.onUpgradeMeeting(cid, subject, from));
        }

        /**
         * 升级会议结果回调
         *
         * @param cid     cid
         * @param bizCode 错误码
         * @param message 错误描述
         */
        @Override
        public void onUpgradeFinished(int cid, int bizCode, BizCodeModel message) {
            mMsgDispatcher.postMeetingUpgrade(listener -> listener.onUpgradeFinished(cid, bizCode, message));
        }
    };

    /**
     * 记录初始化状态
     */
    @Override
    public synchronized boolean isInitialized() {
        // Reports only the flag. uninitialize clears it without touching the observers that
        // initialize set up.
        return mInit;
    }

    /**
     * A MeetingMessageDispatcher subclass that intercepts some events to keep mMeetingMap in step.
     * Finish events schedule releaseHandlerGroup on the main thread. Projection-to-meeting and
     * breakout events rebuild handlers. Share and whiteboard events are also forwarded to
     * mServiceDispatch. It must be declared before mEmptyHandler, whose initializer needs it.
     */
    private final MeetingMessageDispatcher mMsgDispatcher = new MeetingMessageDispatcher() {
        /**
         * 投影挂断回调
         */
        @Override
        public void onProjectionFinished(int cid, int bizCode, String Msg, ProjectionEntity projectionEntity) {
            // This override does not call super. Listeners hear onFinished through
            // postProjectionEvent while the handler is still mapped. The release is posted to the
            // main looper, so it runs after this callback returns, even when the callback is
            // already on the main thread.
            YLogHelper.logIEvent(TAG, "onProjectionFinished", cid + ",bizCode:" + bizCode + ",msg:" + Msg);
            mMsgDispatcher.postProjectionEvent(listener -> listener.onFinished(cid, bizCode, Msg, projectionEntity));
            mMainHandler.post(() -> releaseHandlerGroup(cid, "onProjectionFinished"));
        }

        @Override
        public void onProjectionToMeeting(int cid, int meetingTalkId) {
            YLogHelper.logIEvent(TAG, "onProjectionToMeeting", cid + ",meetingTalkId:" + meetingTalkId);
            // The projection handler is swapped for a meeting handler before super is called, so
            // anything super notifies sees talkId already stored and active.
            MeetingService.this.onProjectionToMeeting(cid, meetingTalkId);
            super.onProjectionToMeeting(cid, meetingTalkId);
        }

        @Override
        public void onMeetingFinished(int cid, int bizCode, String bizMsg, MeetingFinishEntity meetingFinishEntity) {
            // super notifies first, then the handler release is posted to the main thread. The two
            // overrides below follow the same order for finishes caused by the previous host and
            // by a conflict.
            super.onMeetingFinished(cid, bizCode, bizMsg, meetingFinishEntity);
            mMainHandler.post(() -> releaseHandlerGroup(cid, "onMeetingFinished"));
        }

        @Override
        public void onMeetingFinishedByBeforeHost(int cid, int bizCode, String bizMsg, int iSSurrenderHost) {
            super.onMeetingFinishedByBeforeHost(cid, bizCode, bizMsg, iSSurrenderHost);
            mMainHandler.post(() -> releaseHandlerGroup(cid, "onMeetingFinishedByBeforeHost"));
        }

        @Override
        public void onMeetingFinishedByConflict(int cid, int bizCode, String bizMsg, String data) {
            super.onMeetingFinishedByConflict(cid, bizCode, bizMsg, data);
            mMainHandler.post(() -> releaseHandlerGroup(cid, "onMeetingFinishedByConflict"));

        }

        @Override
        public void onShareRecvStart(int cid) {
            super.onShareRecvStart(cid);
            // Here super runs before mServiceDispatch. The send-start, send-stop and whiteboard
            // overrides below call mServiceDispatch first and super afterwards.
            mServiceDispatch.onShareRecvStart(cid);
        }

        @Override
        public void onShareSendStart(int cid) {
            mServiceDispatch.onShareSendStart(cid);
            super.onShareSendStart(cid);
        }

        @Override
        public void onShareSendStop(int cid, int reason) {
            mServiceDispatch.onMeetingShareSendStop(cid, reason);
            super.onShareSendStop(cid, reason);
        }

        @Override
        public void onCidChanged(int oldCid, int newCid) {
            // Only logs and passes the change to super. This override does not rekey mMeetingMap
            // or touch mActiveCall.
            YLog.d(TAG, "[onCidChanged] Cid:" + oldCid + " -> " + newCid);
            if (mActiveCall.getCid() == newCid) {
                YLog.d(TAG, "[onCidChanged] update VideoDispatcher cid : " + newCid);
            }
            super.onCidChanged(oldCid, newCid);
        }

        @Override
        public void onWhiteboardSendStop(int cid, int reason, String reasonStr) {
            mServiceDispatch.onWhiteboardSendStopByServer(cid, reason, reasonStr);
            super.onWhiteboardSendStop(cid, reason, reasonStr);
        }

        // All three breakout-room events first call onBreakoutRoomSwitch, which builds the new
        // talk's handler, and only then super. The handler therefore exists before the event goes
        // any further.
        @Override
        public void onJoinBreakoutRoom(int oldTalkId, int newTalkId) {
            MeetingService.this.onBreakoutRoomSwitch(oldTalkId, newTalkId);
            super.onJoinBreakoutRoom(oldTalkId, newTalkId);
        }

        @Override
        public void onSwitchBreakoutRoom(int oldTalkId, int newTalkId) {
            MeetingService.this.onBreakoutRoomSwitch(oldTalkId, newTalkId);
            super.onSwitchBreakoutRoom(oldTalkId, newTalkId);
        }

        @Override
        public void onReturnMainRoom(int oldTalkId, int newTalkId) {
            MeetingService.this.onBreakoutRoomSwitch(oldTalkId, newTalkId);
            super.onReturnMainRoom(oldTalkId, newTalkId);
        }
    };

    /**
     * 初始化
     */
    @Override
    public synchronized void initialize() {
        // A second call while mInit is true only logs and returns, so no observer is initialized
        // twice. Tags are set on the four main observers before any of them is initialized, and
        // the history observer is tagged and initialized after them. mInit becomes true only after
        // every initialize() returns, so an exception leaves the flag false and a later call
        // repeats the setup.
        if (mInit) {
            YLog.e(TAG, "duplicate initialize");
            return;
        }

        mProjectionEventObserverWrapper.setTag(TAG);
        mMeetingUpgradeObserverWrapper.setTag(TAG);
        mPullUpMeetingObserverWrapper.setTag(TAG);
        mMeetingObserverWrapper.setTag(TAG);

        mMeetingObserverWrapper.initialize();
        mProjectionEventObserverWrapper.initialize();
        mMeetingUpgradeObserverWrapper.initialize();
        mPullUpMeetingObserverWrapper.initialize();

        meetingHistoryObserverWrapper.setTag(TAG);
        meetingHistoryObserverWrapper.initialize();

        mInit = true;
    }

    @Override
    public synchronized void uninitialize() {
        // Only clears the flag. The observers are left as they are, so calling initialize() again
        // runs their setTag and initialize calls a second time.
        mInit = false;
    }

    /**
     * 拉取会议信息
     */
    @Override
    public void getMeetingInfo(CredentialModel creden, CallBack<MeetingInfo, BizCodeModel> callBack) {
        // Converts the app credential to the SDK CredentialInfo and fetches static meeting info
        // asynchronously. On success the helper receives 900200 and a converted MeetingInfo. On
        // failure it receives the SDK code and message with null data.
        CredentialInfo credentialInfo = ModelUtil.convert(creden);
        String paramStr = YLogHelper.getParamStr("credential", creden);
        final String methodStr = YLogHelper.logIGet("getMeetingInfo", paramStr);
        Meeting.getStaticInfo(credentialInfo, new Callback<MeetingStaticInfo>() {
            @Override
            public void onSuccess(MeetingStaticInfo meetingStaticInfo) {
                MeetingInfo coreMeetingInfo = ModelUtil.convert(meetingStaticInfo);
                mCallBackHelper.executeCallback(900200, "", methodStr, paramStr, callBack, coreMeetingInfo);
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                mCallBackHelper.executeCallback(bizCode, msg, methodStr, paramStr, callBack, null);
            }
        });
    }

    /**
     * 拉取专业模式数据
     */
    @Override
    public void getProfessionalModeData(int meetingId, CallBack<ProfessionalModeDataEntity, BizCodeModel> callBack) {
        // The SDK's own MeetingInfo class is written with its full package name because the app
        // model MeetingInfo is imported under the same simple name.
        String paramStr = YLogHelper.getParamStr("getProfessionalModeData", meetingId);
        final String methodStr = YLogHelper.logIGet("getProfessionalModeData", paramStr);
        com.lanvilio.aqua.meeting_info.MeetingInfo.getProfessionalModeData(meetingId, new Callback<ProfessionalModeData>() {
            @Override
            public void onSuccess(ProfessionalModeData professionalModeData) {
                mCallBackHelper.executeCallback(900200, "", methodStr, paramStr, callBack, ModelUtil.convert(professionalModeData));
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                mCallBackHelper.executeCallback(bizCode, msg, methodStr, paramStr, callBack, null);
            }
        });
    }

    @Override
    public String getServiceUpgradeUrl() {
        // Synchronous. Any bizCode other than 900200 returns an empty string, and the code is kept
        // only in the log.
        Response<String> response = Meeting.getServiceUpgradeUrl();
        if (response.getBizCode() == 900200) {
            YLog.i(TAG, "getServiceUpgradeUrl:" + response.getData());
            return response.getData();
        } else {
            YLog.i(TAG, "getServiceUpgradeUrl:" + response.getBizCode());
            return "";
        }
    }

    /**
     * 获取会议信息
     *
     * @param callId cid
     */
    @Override
    public void getMeetingInfo(int callId, CallBack<MeetingInfo, BizCodeModel> callBack) {
        // Overload keyed by a live cid rather than a credential. It uses getStaticInfo2 and
        // converts and reports the result the same way as the credential overload.
        String paramStr = YLogHelper.getParamStr("getMeetingInfo", callId);
        final String methodStr = YLogHelper.logIGet("getMeetingInfo", paramStr);
        Meeting.getStaticInfo2(callId, new Callback<MeetingStaticInfo>() {
            @Override
            public void onSuccess(MeetingStaticInfo meetingStaticInfo) {
                MeetingInfo coreMeetingInfo = ModelUtil.convert(meetingStaticInfo);
                mCallBackHelper.executeCallback(900200, "", methodStr, paramStr, callBack, coreMeetingInfo);
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                mCallBackHelper.executeCallback(bizCode, msg, methodStr, paramStr, callBack, null);
            }
        });
    }

    /**
     * 通过会议号获取certificationCode
     */
    @Override
    public void getCredentialByNumber(String number, String country, CallBack<CredentialModel, BizCodeModel> callBack) {
        // Null number and country become empty strings before they are logged or sent. Only the
        // number goes into paramStr.
        if (number == null) {
            number = "";
        }
        if (country == null) {
            country = "";
        }
        String paramStr = YLogHelper.getParamStr("number", number);
        final String methodStr = YLogHelper.logISet(TAG, "getCredentialByNumber", paramStr, callBack);
        Meeting.getCredentialEx(number, country, new CallbackEx<CredentialInfo>() {
            @Override
            public void onSuccess(CredentialInfo credentialInfo) {
                CredentialModel credentialModel = ModelUtil.convert(credentialInfo);
                mCallBackHelper.executeCallback(900200, "", methodStr, paramStr, callBack, credentialModel);
            }

            @Override
            public void onFailure(int bizCode, String s, String errorDetailJson) {
                // CallbackEx adds a JSON error detail to failures. It is parsed into
                // MeetingCredentialInfoEntity and passed as the extra argument of executeCallback,
                // so callers can read structured error data next to the code and message. The
                // three credential methods below handle failures the same way.
                MeetingCredentialInfoEntity credentialInfoEntity = YSonUtil.convertJson2Model(errorDetailJson, MeetingCredentialInfoEntity.class);
                mCallBackHelper.executeCallback(bizCode, s, methodStr, paramStr, callBack, null, credentialInfoEntity);
            }
        });
    }


    /**
     * 通过查询参数和审批信息获取certificationCode
     */
    @Override
    public void getCredentialWithQueryParamAndApproval(String credentialQueryParam, boolean type,
                                                       String value, String code,
                                                       CallBack<CredentialModel, BizCodeModel> callBack) {
        // Every null string becomes empty. The boolean type is stored in ApprovalInfo as 1 when
        // true and 0 when false, and the log records it under the label isEmail.
        if (credentialQueryParam == null) {
            credentialQueryParam = "";
        }
        if (value == null) {
            value = "";
        }
        if (code == null) {
            code = "";
        }
        ApprovalInfo approvalInfo = new ApprovalInfo();
        approvalInfo.setType(type ? 1 : 0);
        approvalInfo.setValue(value);
        approvalInfo.setCode(code);
        String paramStr = YLogHelper.getParamStr("credentialQueryParam", credentialQueryParam, "isEmail", type, "value", value, "code", code);
        final String methodStr = YLogHelper.logIGet(TAG, "getCredentialWithQueryParamAndApproval", paramStr, callBack);
        Meeting.getCredentialWithQueryParamAndApproval(credentialQueryParam, approvalInfo, new CallbackEx<CredentialInfo>() {
            @Override
            public void onSuccess(CredentialInfo credentialInfo) {
                CredentialModel credentialModel = ModelUtil.convert(credentialInfo);
                mCallBackHelper.executeCallback(900200, "", methodStr, paramStr, callBack, credentialModel);
            }

            @Override
            public void onFailure(int bizCode, String s, String errorDetailJson) {
                MeetingCredentialInfoEntity credentialInfoEntity = YSonUtil.convertJson2Model(errorDetailJson, MeetingCredentialInfoEntity.class);
                mCallBackHelper.executeCallback(bizCode, s, methodStr, paramStr, callBack, null, credentialInfoEntity);
            }
        });
    }

    /**
     * 通过会议号和审批信息获取certificationCode
     */
    @Override
    public void getCredentialWithApproval(String number, String secCode, boolean approvalType, String value, String
            code, CallBack<CredentialModel, BizCodeModel> callBack) {
        // secCode is normalised and sent, but it is left out of paramStr, so it never reaches the
        // request log. The approval type uses the same 1/0 mapping as the query-param variant.
        if (number == null) {
            number = "";
        }
        if (secCode == null) {
            secCode = "";
        }
        if (value == null) {
            value = "";
        }
        if (code == null) {
            code = "";
        }
        ApprovalInfo approvalInfo = new ApprovalInfo();
        approvalInfo.setType(approvalType ? 1 : 0);
        approvalInfo.setValue(value);
        approvalInfo.setCode(code);
        String paramStr = YLogHelper.getParamStr("number", number, "isEmail", approvalType, "value", value, "code", code);
        final String methodStr = YLogHelper.logIGet(TAG, "getCredentialWithApproval", paramStr, callBack);
        Meeting.getCredentialWithApproval(number, secCode, approvalInfo, new CallbackEx<CredentialInfo>() {
            @Override
            public void onSuccess(CredentialInfo credentialInfo) {
                CredentialModel credentialModel = ModelUtil.convert(credentialInfo);
                mCallBackHelper.executeCallback(900200, "", methodStr, paramStr, callBack, credentialModel);
            }

            @Override
            public void onFailure(int bizCode, String s, String errorDetailJson) {
                MeetingCredentialInfoEntity credentialInfoEntity = YSonUtil.convertJson2Model(errorDetailJson, MeetingCredentialInfoEntity.class);
                mCallBackHelper.executeCallback(bizCode, s, methodStr, paramStr, callBack, null, credentialInfoEntity);
            }
        });
    }

    @Override
    public void getCredentialWithTK(String number, String secCode, String tk, CallBack<CredentialModel, BizCodeModel> callBack) {
        // The same null-to-empty handling. paramStr records number and tk but not secCode.
        if (number == null)
            number = "";
        if (secCode == null)
            secCode = "";
        if (tk == null)
            tk = "";
        String paramStr = YLogHelper.getParamStr("number", number, "tk", tk);
        final String methodStr = YLogHelper.logISet(TAG, "getCredentialWithTK", paramStr, callBack);
        Meeting.getCredentialWithTk(number, secCode, tk, new CallbackEx<CredentialInfo>() {
            @Override
            public void onSuccess(CredentialInfo credentialInfo) {
                CredentialModel credentialModel = ModelUtil.convert(credentialInfo);
                mCallBackHelper.executeCallback(900200, "", methodStr, paramStr, callBack, credentialModel);
            }

            @Override
            public void onFailure(int bizCode, String s, String errorDetailJson) {
                MeetingCredentialInfoEntity credentialInfoEntity = YSonUtil.convertJson2Model(errorDetailJson, MeetingCredentialInfoEntity.class);
                mCallBackHelper.executeCallback(bizCode, s, methodStr, paramStr, callBack, null, credentialInfoEntity);
            }
        });
    }

    @Override
    public void getCredentialWithQueryParam(String credentialQueryParam, CallBack<CredentialModel, BizCodeModel> callBack) {
        // Takes a single query parameter. An empty string replaces null before the request is
        // sent.
        if (credentialQueryParam == null)
            credentialQueryParam = "";
        String paramStr = YLogHelper.getParamStr("credentialQueryParam", credentialQueryParam);
        final String methodStr = YLogHelper.logIGet(TAG, "getCredentialWithQueryParam", paramStr, callBack);
        Meeting.getCredentialWithQueryParam(credentialQueryParam, new CallbackEx<CredentialInfo>() {
            @Override
            public void onSuccess(CredentialInfo credentialInfo) {
                CredentialModel credentialModel = ModelUtil.convert(credentialInfo);
                mCallBackHelper.executeCallback(900200, "", methodStr, paramStr, callBack, credentialModel);
            }

            @Override
            public void onFailure(int bizCode, String s, String errorDetailJson) {
                MeetingCredentialInfoEntity credentialInfoEntity = YSonUtil.convertJson2Model(errorDetailJson, MeetingCredentialInfoEntity.class);
                mCallBackHelper.executeCallback(bizCode, s, methodStr, paramStr, callBack, null, credentialInfoEntity);
            }
        });
    }

    /**
     * 通过URL获取certificationCode
     */
    @Override
    public void getCredentialByUrl(String url, CallBack<CredentialModel, BizCodeModel> callBack) {
        // Uses a plain Callback, so failures carry only a code and message, with no parsed error
        // detail.
        String paramStr = YLogHelper.getParamStr("url", url);
        final String methodStr = YLogHelper.logISet(TAG, "getCredentialByUrl", paramStr, callBack);
        Meeting.getCredentialByUrl(url, new Callback<CredentialInfo>() {
            @Override
            public void onSuccess(CredentialInfo credentialInfo) {
                CredentialModel credentialModel = ModelUtil.convert(credentialInfo);
                mCallBackHelper.executeCallback(900200, "", methodStr, paramStr, callBack, credentialModel);
            }

            @Override
            public void onFailure(int bizCode, String s) {
                mCallBackHelper.executeCallback(bizCode, s, methodStr, paramStr, callBack, null);
            }
        });
    }

    /**
     * The first insert wins. If the cid is already mapped, or the handler is mEmptyHandler, the
     * new handler is uninitialized instead of stored, and the existing entry stays. Example: two
     * events that each build a handler for cid 7 leave the first one in the map and release the
     * second.
     */
    private void insertNewCall(IMeetingHandler insertCall) {
        if (!mMeetingMap.containsKey(insertCall.getCid()) && insertCall != mEmptyHandler) {
            mMeetingMap.put(insertCall.getCid(), insertCall);
            YLogHelper.logISet(TAG, "insertNewCall", insertCall.getCid());
        } else {
            insertCall.uninitialize();
        }
    }

    /**
     * Unlike insertNewCall, a handler whose cid is already mapped is neither stored nor
     * uninitialized, yet it still becomes the active delegate. mEmptyHandler can be made active
     * here but is never put into the map.
     */
    private void onActiveCallChanged(IMeetingHandler activeCall) {
        //更新存储到Map中
        if (!mMeetingMap.containsKey(activeCall.getCid()) && activeCall != mEmptyHandler) {
            mMeetingMap.put(activeCall.getCid(), activeCall);
        }

        //更新ActiveCall
        mActiveCall.setActiveHandler(activeCall);
        YLogHelper.logISet(TAG, "activeCall cid: " + activeCall.getCid());
    }

    /**
     * Returned by getMeeting and getActiveMeeting when the cid they check is not mapped, and
     * installed as the active delegate when releaseHandlerGroup empties the map. Callers get a
     * handler object instead of null in those cases.
     */
    private final IMeetingHandler mEmptyHandler = new EmptyMeetingHandler(mMsgDispatcher);

    /**
     * 创建视频通话
     */
    @Override
    public CallResult createMeeting() {
        // Defaults: no invitees, a fixed escaped subject string, and camera and microphone both on
        // and sending.
        return createMeeting(null, "name\u7684\u89c6\u9891\u4f1a\u8bae", true, true, true, true);
    }

    @Override
    public CallResult createMeeting(List<InviteInfoModel> invitedList, String subject, boolean openCamera, boolean openMicroPhone,
                                    boolean isCameraOn, boolean isMicroPhoneOn) {
        // Passes isConnectToMeeting as false, so createMeeting3 collects no identifiers and turns
        // the p2p redirect off.
        return createMeeting3(invitedList, subject, openCamera, openMicroPhone,
                isCameraOn, isMicroPhoneOn, false);
    }

    @Override
    public CallResult createMeeting3(List<InviteInfoModel> invitedList, String subject, boolean openCamera, boolean openMicroPhone,
                                     boolean isCameraOn, boolean isMicroPhoneOn, boolean isConnectToMeeting) {
        // Profile type 0 is what ModelUtil.convertMeetingProfile receives when no profile is
        // chosen.
        return createMeeting3(0, invitedList, subject, openCamera, openMicroPhone,
                isCameraOn, isMicroPhoneOn, isConnectToMeeting);
    }

    @Override
    public CallResult createMeeting3(int profileType, List<InviteInfoModel> invitedList, String subject, boolean openCamera, boolean openMicroPhone,
                                     boolean isCameraOn, boolean isMicroPhoneOn, boolean isConnectToMeeting) {
        // In the MediaConfig, the open* flags control whether audio and video are sent, and the
        // is*On flags control whether the devices themselves are on.
        CallResult result = new CallResult();
        MediaConfig mediaConfig = new MediaConfig();
        mediaConfig.setAudioDeviceOn(isMicroPhoneOn);
        mediaConfig.setAudioSendOn(openMicroPhone);
        mediaConfig.setVideoDeviceOn(isCameraOn);
        mediaConfig.setVideoSendOn(openCamera);
        MeetingNowParams params = new MeetingNowParams();
        params.setP2pRedirectToMeeting(isConnectToMeeting);
        // Identifiers are filled only when redirecting to a meeting with a non-empty invite list.
        // The contacts of every InviteInfoModel are joined into one list, and models with null
        // contacts are skipped. Example: contacts [a, b] and [c] give identifiers [a, b, c].
        if (isConnectToMeeting && invitedList != null && !invitedList.isEmpty()) {
            ArrayList<String> ids = new ArrayList<>();
            for (InviteInfoModel inviteInfoModel : invitedList) {
                if (inviteInfoModel.getContacts() != null)
                    ids.addAll(inviteInfoModel.getContacts());
            }
            params.setIdentifiers(ids);
        }
        params.setTitle(subject);
        params.setInviteInfos(ModelUtil.convertInviteInfoModelList(invitedList));
        // 设置会议模式
        params.setMeetingProfile(ModelUtil.convertMeetingProfile(profileType));
        // Both routers are looked up by path. If either is missing, or the current user has no org
        // node, params keeps its default gender and no avatar URL.
        IContactServieOf10WRouter contactService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        IAccountServiceRouter accountService = (IAccountServiceRouter) ModuleManager.getService("/account/service");

        if (contactService != null && accountService != null) {
            final ContactNodeEntity contactNodeEntity = contactService.getOrgNodeById(accountService.getCurUserId());
            if (contactNodeEntity != null) {
                // Maps the node's gender 0, 1 and 2 to 1, 2 and 3 for MeetingNowParams, and any
                // other value to 0. For example, node gender 1 is sent as 2.
                switch (contactNodeEntity.getGender()) {
                    case 0:
                        params.setGender(1);
                        break;
                    case 1:
                        params.setGender(2);
                        break;
                    case 2:
                        params.setGender(3);
                        break;
                    default:
                        params.setGender(0);
                        break;
                }

                AvatarEntity url = contactNodeEntity.getAvatarEntity();
                if (url != null && !TextUtils.isEmpty(url.getAvatarUrl())) {
                    params.setAvatarUrl(url.getAvatarUrl());
                }
            }

        }
        // The handler exists before the SDK call, with cid 0. It gets its real cid only from a
        // successful response.
        MeetingHandler call = new MeetingHandler(0, MeetingHandler.EstablishWay.MEETING_NOW, mMsgDispatcher);
        // Synchronous. On success response.getData() carries the new cid, which is unboxed to int
        // below.
        Response response = Meeting.meetingNow3(params, mediaConfig);
        final String invitedListStr = invitedList == null ? "null" : Arrays.toString(invitedList.toArray());
        YLog.i(TAG, "createMeeting3 cid " + response.getData() + " ,subject " + subject + " ,openCamera " + openCamera + ",openMic " + openMicroPhone + ","
                + "cameraAvailable " + isCameraOn + ",micAvailable " + isMicroPhoneOn + ",inviteList " + invitedListStr + ",[result] " + response.getBizCode());

        // Success needs both 900200 and non-null data. The handler gets the cid, is initialized
        // with true, and is stored. The same cid goes into the result.
        if (response.getBizCode() == 900200 && response.getData() != null) {
            call.updateCid((int) response.getData());
            call.initialize("", true);
            result.setSuccess(true);
            result.setCallId((int) response.getData());
            insertNewCall(call);
        } else {
            result.setSuccess(false);
            result.setBizCode(response.getBizCode());
            result.setMsg(response.getMessage());
            // The unused handler is uninitialized, then releaseHandlerGroup runs for cid 0. That
            // removes any handler stored under 0 and, if the map is then empty, resets the active
            // delegate to mEmptyHandler.
            call.uninitialize();
            releaseHandlerGroup(0, "createMeeting3");
        }

        return result;
    }

    /**
     * 加入会议
     */
    @Override
    public CallResult joinMeeting(CredentialModel credentialModel, String subject, String inviteTransId, boolean openCamera, boolean openMicroPhone, boolean isCameraOn, boolean isMicroPhoneOn) {
        // Start of a chain of overloads. This one adds an empty meeting number, the next adds a
        // null meta, and the next adds empty region, password, host key and old client id, all
        // ending in the full joinMeeting.
        return joinMeeting("", credentialModel, subject, inviteTransId, openCamera, openMicroPhone, isCameraOn, isMicroPhoneOn);
    }

    @Override
    public CallResult joinMeeting(String meetingNum, CredentialModel credentialModel, String subject, String inviteTransId, boolean openCamera, boolean openMicroPhone, boolean isCameraOn, boolean isMicroPhoneOn) {
        return joinMeeting(meetingNum, null, credentialModel, subject, inviteTransId, openCamera, openMicroPhone, isCameraOn, isMicroPhoneOn);
    }

    @Override
    public CallResult joinMeeting(String meetingNum, String meta, CredentialModel credentialModel, String subject, String inviteTransId, boolean openCamera, boolean openMicroPhone, boolean isCameraOn, boolean isMicroPhoneOn) {
        return joinMeeting(meetingNum, "", "", "", "", meta, credentialModel,
                subject, inviteTransId, openCamera, openMicroPhone, isCameraOn, isMicroPhoneOn);
    }

    @Override
    public CallResult joinMeeting(String meetingNum, String region, String password, String hostKey, String oldClientId, String meta, CredentialModel credentialModel, String subject,
                                  String inviteTransId, boolean openCamera, boolean openMicroPhone, boolean isCameraOn, boolean isMicroPhoneOn) {
        // Same MediaConfig mapping as createMeeting3. An empty subject becomes an empty display
        // name, and inviteTransId is placed on UserConfig only when it is non-empty.
        CallResult result = new CallResult();
        MeetingConfig config = new MeetingConfig();
        config.setMedia(new MediaConfig());
        config.getMedia().setVideoSendOn(openCamera);
        config.getMedia().setVideoDeviceOn(isCameraOn);
        config.getMedia().setAudioSendOn(openMicroPhone);
        config.getMedia().setAudioDeviceOn(isMicroPhoneOn);
        config.setUser(new UserConfig());
        if (TextUtils.isEmpty(subject)) {
            config.getUser().setDisplayName("");
        } else {
            config.getUser().setDisplayName(subject);
        }
        if (!TextUtils.isEmpty(inviteTransId)) {
            config.getUser().setInviteTransId(inviteTransId);
        }
        JoinMeetingParams joinParams = new JoinMeetingParams();
        // A credential, when given, is converted and set, and its non-empty token becomes tk.
        if (credentialModel != null) {
            joinParams.setCredentialInfo(ModelUtil.convert(credentialModel));
            if (!TextUtils.isEmpty(credentialModel.getToken())) {
                joinParams.setTk(credentialModel.getToken());
            }
        }
        if (!TextUtils.isEmpty(region)) {
            joinParams.setRegion(region);
        }
        if (!TextUtils.isEmpty(hostKey)) {
            joinParams.setHostKey(hostKey);

        }
        if (!TextUtils.isEmpty(oldClientId)) {
            joinParams.setReplaceClientId(oldClientId);
        }
        joinParams.setMeetingNumber(meetingNum);
        // Runs after the credential token is applied, so a non-empty inviteTransId replaces it.
        // Example: token T and inviteTransId X send tk X.
        if (!TextUtils.isEmpty(inviteTransId)) {
            joinParams.setTk(inviteTransId);
        }
        if (!TextUtils.isEmpty(meta)) {
            joinParams.setMeta(meta);
        }
        if (!TextUtils.isEmpty(password)) {
            joinParams.setPassword(password);
        }
        // getMyGender supplies a first value from the account session. The contact-node switch
        // below overwrites it whenever both routers and the node exist, using the same 0/1/2 to
        // 1/2/3 mapping as createMeeting3.
        joinParams.setGender(getMyGender());
        IContactServieOf10WRouter contactService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        IAccountServiceRouter accountService = (IAccountServiceRouter) ModuleManager.getService("/account/service");

        if (contactService != null && accountService != null) {
            final ContactNodeEntity contactNodeEntity = contactService.getOrgNodeById(accountService.getCurUserId());
            if (contactNodeEntity != null) {
                switch (contactNodeEntity.getGender()) {
                    case 0:
                        joinParams.setGender(1);
                        break;
                    case 1:
                        joinParams.setGender(2);
                        break;
                    case 2:
                        joinParams.setGender(3);
                        break;
                    default:
                        joinParams.setGender(0);
                        break;
                }

                AvatarEntity url = contactNodeEntity.getAvatarEntity();
                if (url != null && !TextUtils.isEmpty(url.getAvatarUrl())) {
                    joinParams.setAvatarUrl(url.getAvatarUrl());
                }
            }
        }

        // Like createMeeting3, the handler starts with cid 0 and only receives the response cid on
        // success.
        MeetingHandler call = new MeetingHandler(0, MeetingHandler.EstablishWay.JOIN_MEETING, mMsgDispatcher);
        Response response = Meeting.join3(joinParams, config);
        // 主持人密钥不写入日志
        YLog.i(TAG, "joinMeeting: cid=" + response.getData() + ", hostKey=" + (TextUtils.isEmpty(hostKey) ? hostKey : "***") + ", credential=" + credentialModel
                + ", displayName=" + subject + ", inviteTransId=" + inviteTransId + "" + ", http, subject=" + subject + ", openCamera=" + openCamera + ", openMic=" + openMicroPhone + "" +
                ", [bizcode]=" + response.getBizCode());
        // Success needs 900200 and non-null data. The handler is then initialized with openCamera
        // and stored. Both branches upload a JoinMeetingResult analytics event. On failure
        // fail_reason holds the bizCode as text, for example "900500" for code 900500. Failure
        // uninitializes the handler but does not call releaseHandlerGroup.
        if (response.getBizCode() == 900200 && response.getData() != null) {
            call.updateCid((int) response.getData());
            call.initialize("", openCamera);
            result.setSuccess(true);
            result.setBizCode(response.getBizCode());
            result.setCallId((int) response.getData());
            insertNewCall(call);
            Map<String, String> param = new HashMap<>();
            param.put("is_success", "true");
            AnalyticsManager.uploadBuriedPointEvent("JoinMeetingResult", "joinmeeting", param);
        } else {
            result.setSuccess(false);
            result.setBizCode(response.getBizCode());
            result.setMsg(response.getMessage());
            call.uninitialize();
            Map<String, String> param = new HashMap<>();
            param.put("is_success", "false");
            param.put("fail_reason", String.valueOf(response.getBizCode()));
            AnalyticsManager.uploadBuriedPointEvent("JoinMeetingResult", "joinmeeting", param);
        }

        return result;
    }

    @Override
    public CallResult joinMeeting(CredentialModel credentialModel, String hostKey, String subject, String inviteTransId,
                                  String oldClientId, boolean openCamera, boolean openMicroPhone, boolean isCameraOn, boolean isMicroPhoneOn) {
        // Variant taking a host key and a client id to replace. The credential is converted as
        // given, and no meeting number, tk, region, password or meta is set. Media and user config
        // follow the same mapping as the full joinMeeting.
        CallResult result = new CallResult();
        MeetingConfig config = new MeetingConfig();
        config.setMedia(new MediaConfig());
        config.getMedia().setVideoSendOn(openCamera);
        config.getMedia().setVideoDeviceOn(isCameraOn);
        config.getMedia().setAudioSendOn(openMicroPhone);
        config.getMedia().setAudioDeviceOn(isMicroPhoneOn);
        config.setUser(new UserConfig());
        if (TextUtils.isEmpty(subject)) {
            config.getUser().setDisplayName("");
        } else {
            config.getUser().setDisplayName(subject);
        }
        if (!TextUtils.isEmpty(inviteTransId)) {
            config.getUser().setInviteTransId(inviteTransId);
        }
        JoinMeetingParams joinParams = new JoinMeetingParams();
        joinParams.setCredentialInfo(ModelUtil.convert(credentialModel));
        joinParams.setGender(getMyGender());
        if (!TextUtils.isEmpty(hostKey)) {
            joinParams.setHostKey(hostKey);
        }
        if (!TextUtils.isEmpty(oldClientId)) {
            joinParams.setReplaceClientId(oldClientId);
        }
        IContactServieOf10WRouter contactService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        IAccountServiceRouter accountService = (IAccountServiceRouter) ModuleManager.getService("/account/service");

        if (contactService != null && accountService != null) {
            final ContactNodeEntity contactNodeEntity = contactService.getOrgNodeById(accountService.getCurUserId());
            if (contactNodeEntity != null) {
                switch (contactNodeEntity.getGender()) {
                    case 0:
                        joinParams.setGender(1);
                        break;
                    case 1:
                        joinParams.setGender(2);
                        break;
                    case 2:
                        joinParams.setGender(3);
                        break;
                    default:
                        joinParams.setGender(0);
                        break;
                }

                AvatarEntity url = contactNodeEntity.getAvatarEntity();
                if (url != null && !TextUtils.isEmpty(url.getAvatarUrl())) {
                    joinParams.setAvatarUrl(url.getAvatarUrl());
                }
            }

        }
        MeetingHandler call = new MeetingHandler(0, MeetingHandler.EstablishWay.JOIN_MEETING, mMsgDispatcher);
        Response response = Meeting.join3(joinParams, config);
        // 主持人密钥不写入日志
        YLog.i(TAG, "joinMeeting: cid=" + response.getData() + ", hostKey=" + (TextUtils.isEmpty(hostKey) ? hostKey : "***") + ", credential=" + credentialModel
                + ", displayName=" + subject + ", inviteTransId=" + inviteTransId + "" + ", http, subject=" + subject + ", openCamera=" + openCamera + ", openMic=" + openMicroPhone + "" +
                ", [bizcode]=" + response.getBizCode());
        // Success is judged on bizCode alone, and the response data is then unboxed to int as the
        // cid.
        if (response.getBizCode() == 900200) {
            call.updateCid((int) response.getData());
            call.initialize("", openCamera);
            result.setSuccess(true);
            result.setBizCode(response.getBizCode());
            result.setCallId((int) response.getData());
            insertNewCall(call);
            Map<String, String> param = new HashMap<>();
            param.put("is_success", "true");
            AnalyticsManager.uploadBuriedPointEvent("JoinMeetingResult", "joinmeeting", param);
        } else {
            result.setSuccess(false);
            result.setBizCode(response.getBizCode());
            result.setMsg(response.getMessage());
            Map<String, String> param = new HashMap<>();
            param.put("is_success", "false");
            param.put("fail_reason", String.valueOf(response.getBizCode()));
            AnalyticsManager.uploadBuriedPointEvent("JoinMeetingResult", "joinmeeting", param);
        }
        return result;
    }

    @Override
    public CallResult joinThirdMeeting(String cs, MeetingInviteType type, boolean openCamera, boolean openMicroPhone, boolean isCameraOn, boolean isMicroPhoneOn) {
        // Joins by a connection string through joinThirdParty with only a MediaConfig. No display
        // name, credential, gender or avatar is sent. Any type other than H323 takes the SIP
        // value.
        CallResult result = new CallResult();
        MediaConfig config = new MediaConfig();
        config.setVideoSendOn(openCamera);
        config.setVideoDeviceOn(isCameraOn);
        config.setAudioSendOn(openMicroPhone);
        config.setAudioDeviceOn(isMicroPhoneOn);
        MeetingHandler call = new MeetingHandler(0, MeetingHandler.EstablishWay.JOIN_MEETING, mMsgDispatcher);
        // 4: H323, 3: SIP
        Response response = Meeting.joinThirdParty(cs, type == MeetingInviteType.H323 ? 4 : 3, config);
        YLog.i(TAG, "joinThirdMeeting cid " + response.getData() + " ,openCamera " + openCamera + ",openMic " + openMicroPhone
                + ",[result] " + response.getBizCode());

        if (response.getBizCode() == 900200) {
            call.updateCid((int) response.getData());
            call.initialize("", openCamera);
            result.setSuccess(true);
            result.setCallId((int) response.getData());
            insertNewCall(call);
            Map<String, String> param = new HashMap<>();
            param.put("is_success", "true");
            AnalyticsManager.uploadBuriedPointEvent("JoinMeetingResult", "joinmeeting", param);
        } else {
            result.setSuccess(false);
            result.setBizCode(response.getBizCode());
            result.setMsg(response.getMessage());
            Map<String, String> param = new HashMap<>();
            param.put("is_success", "false");
            param.put("fail_reason", String.valueOf(response.getBizCode()));
            AnalyticsManager.uploadBuriedPointEvent("JoinMeetingResult", "joinmeeting", param);
        }
        return result;
    }

    /**
     * 返回会议状态
     */
    @Override
    public MeetingStateEntity getMeetingState(int cid) {
        // On 900200, ModelUtil converts the SDK state. Otherwise state 0 is returned together with
        // the failing bizCode and message, so callers must check the bizCode to tell a failed
        // query from a real state 0. restoreCallInfo treats 0 as nothing to restore, so a failed
        // query there restores nothing.
        Response<MeetingState.Data> meetingState = Meeting.getMeetingState(cid);
        int bizCode = meetingState.getBizCode();
        String msg = meetingState.getMessage();

        if (900200 == meetingState.getBizCode()) {
            int state = ModelUtil.convertMeetingState(meetingState.getData().getData());
            MeetingStateEntity status = new MeetingStateEntity(cid, state, bizCode, msg);
            YLogHelper.Get.logI(TAG, "getMeetingState", status.toString());

            return status;
        }

        MeetingStateEntity status = new MeetingStateEntity(cid, 0, bizCode, msg);
        YLogHelper.Get.logI(TAG, "getMeetingState", status.toString());

        return status;
    }

    /**
     * Walks router, login state, session, user info and subject. A missing link at any step, or a
     * gender outside the three listed, gives 0. Male gives 2, Female 3 and Secrecy 1.
     */
    private int getMyGender() {
        IAccountServiceRouter router = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (router != null && router.isLogined()) {
            AccountSession session = router.getAccountSession();
            if (session != null) {
                SubAccountModel userInfo = session.getUserInfo();
                if (userInfo != null) {
                    SubjectInfoModel subject = userInfo.getSubject();
                    if (subject != null) {
                        SubjectInfoModel.SubjectGender gender = subject.getGender();
                        switch (gender) {
                            case Male:
                                return 2;
                            case Female:
                                return 3;
                            case Secrecy:
                                return 1;
                            default:
                                break;
                        }
                    }
                }
            }
        }

        return 0;
    }

    /**
     * 拒绝邀请
     */
    @Override
    public void rejectMeetingInvite(CredentialModel credential, String transId, CallBack<Void, BizCodeModel> callBack) {
        // Rejects by credential and transId. Only the code and message come back through the
        // helper, with no data.
        com.lanvilio.aqua.meeting.CredentialInfo credentialInfo = ModelUtil.convert(credential);
        String paramStr = YLogHelper.getParamStr("CredentialModel", credential, "transId", transId);
        final String methodStr = YLogHelper.logISet(TAG, "rejectMeetingInvite", paramStr);
        Meeting.reject(credentialInfo, transId, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mCallBackHelper.executeCallback(900200, "", methodStr, paramStr, callBack);
            }

            @Override
            public void onFailure(int i, String s) {
                mCallBackHelper.executeCallback(i, s, methodStr, paramStr, callBack);
            }
        });
    }

    @Override
    public BizCodeModel transferToMeeting(int cid, int meetingid) {
        // Synchronous. The SDK response is wrapped as a BizCodeModel, so callers check its code to
        // learn whether the phone session was linked to meetingid.
        YLogHelper.logISet(TAG, "transferToMeeting phoneId=" + cid + " meetingId=" + meetingid);
        Response<Void> response = MeetingUpgrade.setUpgradedMeeting(cid, meetingid);
        BizCodeModel result = BizCodeModel.create(response.getBizCode(), response.getMessage());
        YLogHelper.logISet(TAG, "transferToMeeting", result);
        return result;
    }

    @Override
    public void deleteMeeting(String meetingId, CallBack<Void, BizCodeModel> callBack) {
        String paramStr = YLogHelper.getParamStr("meetingId", meetingId);
        // The asynchronous delete reports only a code and message through the helper.
        final String methodStr = YLogHelper.logISet(TAG, "deleteMeeting", meetingId);
        Meeting.deleteMeeting(meetingId, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mCallBackHelper.executeCallback(900200, "", methodStr, paramStr, callBack);
            }

            @Override
            public void onFailure(int i, String s) {
                mCallBackHelper.executeCallback(i, s, methodStr, paramStr, callBack);
            }
        });
    }

    @Override
    public boolean isBusy() {
        // Returns true as soon as any mapped handler has a meeting whose isInit() is true. An
        // empty map, or handlers whose meeting is null or not initialized, give false.
        for (Map.Entry<Integer, IMeetingHandler> call :
                mMeetingMap.entrySet()) {
            if (call != null && call.getValue() != null && call.getValue().getMeeting() != null &&
                    call.getValue().getMeeting().isInit())
                return true;
        }
        return false;
    }


    @Override
    public int getActiviteId() {
        return mActiveCall.getCid();
    }

    /**
     * 如果有存在多个会议,主动切换当前会议
     */
    @Override
    public boolean setActiveMeeting(int id) {
        // Only cids already in mMeetingMap can become active. An unknown id is logged and returns
        // false, and the active handler stays unchanged.
        IMeetingHandler currentCall = mMeetingMap.get(id);
        if (currentCall == null) {
            YLogHelper.logESet(TAG, "setActiveCall", String.valueOf(id));
            return false;
        }

        onActiveCallChanged(currentCall);
        return true;
    }

    @Override
    public IMeetingHandler getMeeting(int id) {
        // An unknown cid gets mEmptyHandler instead of null, after checkCallExist logs a warning
        // with the tag "getCall".
        if (checkCallExist(id, "getCall")) {
            return mMeetingMap.get(id);
        }
        return mEmptyHandler;
    }

    @Override
    public IMeetingHandler getActiveMeeting() {
        // Checks that the active cid is still mapped. If it is not, mEmptyHandler is returned in
        // place of the wrapper.
        if (!checkCallExist(mActiveCall.getCid(), "getActiveMeeting")) {
            return mEmptyHandler;
        }
        return mActiveCall;
    }

    @Override
    public void enableSharePortraitMode(boolean enable) {
        // Both portrait-mode setters go to mActiveCall directly, without the existence check that
        // getActiveMeeting performs.
        mActiveCall.getMedia().enableSharePortraitMode(enable);
    }

    @Override
    public void enableVideoPortraitMode(boolean enable) {
        mActiveCall.getMedia().enableVideoPortraitMode(enable);
    }

    @Override
    public void setMeetingDispatcher(String url) {
        // The result code is only logged, and the caller learns nothing about failure.
        Response response = MeetingDispatcher.setMeetingDispatcher(url);
        YLogHelper.logI("setMeetingDispatcher", "server " + url + ",bizcode " + response.getBizCode() + ",msg " + response.getMessage());
    }

    @Override
    public String getMeetingDispatcher() {
        // Response is used without a type parameter here, so the data is cast to String.
        Response response = MeetingDispatcher.getMeetingDispatcher();
        YLogHelper.logI("getMeetingDispatcher", "MeetingDispatcher " + (String) response.getData());
        return (String) response.getData();
    }

    /**
     * 检测Talk是否存在，是则返回true，否则返回false
     */
    private boolean checkCallExist(int cid, String tag) {
        // Also logs a warning that includes the caller's tag on a miss, which shows in the log
        // which lookup failed.
        if (mMeetingMap.containsKey(cid)) {
            return true;
        }
        YLog.w(TAG, "Call Not Exist cid " + cid + " : " + tag);
        return false;
    }

    /**
     * 释放MeetingHandler
     */
    private void releaseHandlerGroup(int cid, String tag) {

        // Uninitializes the handler if one is present, then removes the cid in either case. If the
        // map is now empty, the active delegate is reset to mEmptyHandler. Otherwise the delegate
        // is left as it is and the remaining cids are logged. Example: releasing 5 while 5 and 8
        // are mapped logs "(8 )".
        IMeetingHandler handlerGroup = mMeetingMap.get(cid);
        if (handlerGroup != null) {
            handlerGroup.uninitialize();
        } else {
            YLogHelper.logE(TAG, "releaseHandlerGroup", "handlerGroup is null!");
        }
        mMeetingMap.remove(cid);

        //当前映射表为空时，activeHandlerGroup指向空
        if (mMeetingMap.size() == 0) {
            mActiveCall.setActiveHandler(mEmptyHandler);
            YLogHelper.logI(TAG, tag, "All call released, ActiveHandlerGroup is EmptyHandler! cid: " + mEmptyHandler.getCid());
        }
        //映射表不为空时，导出映射表debug
        else {
            StringBuilder extract = new StringBuilder("(");
            Set<Integer> keys = mMeetingMap.keySet();
            for (int key : keys) {
                extract.append(key).append(" ");
            }
            extract.append(")");
            YLog.e(TAG, "[" + tag + "] remain calls: " + extract.toString());
        }

    }

    /**
     * 设备接入获取分享设备码流信息
     */
    @Override
    public void setShareDeviceInfoEx(ArrayList<DeviceConfigEx> deviceConfigs) {
        // The SDK result is ignored, since onResult is empty.
        Share.setShareDeviceInfoEx(deviceConfigs, new NativeCallBack<Void>() {
            @Override
            public void onResult(int bizcode, String message, Void nothing) {
            }
        });
    }

    /**
     * 收到投影请求，创建会话
     */
    public void onRecvProjection(int cid) {
        //根据Cid创建新会话
        MeetingHandler call = new MeetingHandler(cid, MeetingHandler.EstablishWay.RECEIVE_PROJECTION, mMsgDispatcher);
        // The handler receives cid in its constructor and again through updateCid, which here runs
        // after initialize. insertNewCall then stores it under getCid(). If cid is already mapped,
        // this new handler is uninitialized, but listeners are still told about the request.
        call.initialize("", false);
        call.updateCid(cid);
        insertNewCall(call);
        //通知上层
        mMsgDispatcher.postProjectionEvent(listener -> listener.onProjectionRequestProjection(cid));
    }

    /**
     * Replaces the projection session for cid with a PROJECTION_TO_MEETING session for talkId. The
     * old handler is uninitialized, the new one is stored and made active through
     * onActiveCallChanged, and only then is cid dropped with a plain remove. Because
     * releaseHandlerGroup is not used, the old handler is not uninitialized twice and the
     * empty-map reset does not run.
     */
    public void onProjectionToMeeting(int cid, int talkId) {
        //清除cid对应的通话信息 释放
        if (mMeetingMap.containsKey(cid) && mMeetingMap.get(cid) != null) {
            mMeetingMap.get(cid).uninitialize();
        }
        MeetingHandler call = new MeetingHandler(talkId, MeetingHandler.EstablishWay.PROJECTION_TO_MEETING, mMsgDispatcher);
        call.updateCid(talkId);
        call.initialize("", false);
        onActiveCallChanged(call);
        YLog.i(TAG, "remove preProjection talkId");
        //替换会话信息Map
        mMeetingMap.remove(cid);
        mActiveCall.setActiveHandler(call);
        //通知上层
        mMsgDispatcher.postProjectionEvent(listener -> listener.onProjectionToMeeting(cid, talkId));
    }

    @Override
    public void restoreCallInfo(CallBack<RestoreCallInfoModel, BizCodeModel> callback) {
        // Reads live talk ids on the thread pool in run(), then acts on them in finish(). Only the
        // first id is considered, and nothing is rebuilt if that id already has a handler.
        ThreadPool.post(new Job<Response<ArrayList<Integer>>>("restoreCallInfo") {
            @Override
            public Response<ArrayList<Integer>> run() {
                return Meeting.getTalkIds();
            }

            /**
             * 线程执行完后处理结果
             */
            @Override
            public void finish(Response<ArrayList<Integer>> response) {
                // finalTalkId stays -1 when the query fails or returns no ids, and that -1 is the
                // callId the callback receives.
                int finalTalkId = -1;
                StringBuilder logStringBuilder = new StringBuilder("responseCode: [");
                RestoreCallInfoModel info = new RestoreCallInfoModel();
                logStringBuilder.append(response.getBizCode()).append(", ").append(response.getMessage()).append("], ");
                if (response.isSuccess()) {
                    logStringBuilder.append("responseData: [").append(Arrays.toString(response.getData().toArray())).append("], ");
                    if (response.getData().size() != 0) {
                        finalTalkId = response.getData().get(0);
                        if (checkCallExist(finalTalkId, "restoreCallInfo")) {
                            //talk存在，不处理
                            logStringBuilder.append("talk is exist: [").append(finalTalkId).append("], ");
                        } else {
                            //talk不存在，根据对应的talk获取当前的会议状态，如果会议状态为非空闲状态，则还原对应的会议页面
                            MeetingStateEntity state = getMeetingState(finalTalkId);
                            int meetingState = state.getMeetingState();
                            logStringBuilder.append("talk not exist: [").append(finalTalkId).append("]").append(", meetingState: [").append(state).append("]");

                            //记录meetingState
                            info.setServiceMeetingState(meetingState);
                            // Decides from the meeting state of an untracked talk. State 0
                            // restores nothing. State 1 hands the id to the pull-up observer
                            // through restoreInvitedId. Any other state builds a PULL_UP_MEETING
                            // handler, initializes it and its meeting, and stores it.
                            switch (meetingState) {
                                case 0:
                                    break;
                                case 1:
                                    mPullUpMeetingObserverWrapper.restoreInvitedId(finalTalkId);
                                    break;
                                default:
                                    //还原拉起会议
                                    MeetingHandler call = new MeetingHandler(finalTalkId, MeetingHandler.EstablishWay.PULL_UP_MEETING, mMsgDispatcher);
                                    call.updateCid(finalTalkId);
                                    call.initialize("", true);
                                    call.getMeeting().initialize(null);
                                    insertNewCall(call);
                                    break;
                            }
                        }
                    }
                }
                YLogHelper.logI(TAG, "restoreCallInfo", "finalTalkId=" + finalTalkId + ", " + logStringBuilder);

                // onSuccess is called even when the query failed or found no talk. Callers detect
                // that case from callId -1.
                if (callback != null) {
                    info.setCallId(finalTalkId);
                    callback.onSuccess(info);
                }
            }
        });
    }

    /**
     * 获取正在投影的cid
     */
    @Override
    public int restoreProjectionInfo() {
        // Synchronous counterpart for projections. It returns -1 for a failed query or no ids, and
        // the first id unchanged when that id is already mapped. Otherwise it stores a new
        // RECEIVE_PROJECTION handler initialized with true and returns its id. Example: ids [12,
        // 15] with nothing mapped store a handler for 12 and return 12.
        Response<ArrayList<Integer>> response = Share.getTalkIds();
        if (response.isSuccess()) {

            YLogHelper.Get.logI(TAG, "restoreProjectionInfo", "callIds " + (response.getData() == null ? "null" : Arrays.toString(response.getData().toArray())));
            if (response.getData() == null || response.getData().size() == 0) {
                return -1;
            }
            int callId = response.getData().get(0);
            if (checkCallExist(callId, "restoreProjectionInfo")) {
                //talk存在，不处理
                YLog.i(TAG, "restoreProjectionInfo talk is exist : " + callId);
                return callId;
            }
            //收投影
            final MeetingHandler call = new MeetingHandler(callId, MeetingHandler.EstablishWay.RECEIVE_PROJECTION, mMsgDispatcher);
            call.updateCid(callId);
            call.initialize("", true);
            insertNewCall(call);
            return callId;
        }
        return -1;
    }

    @Override
    public void releaseCallById(int callId) {
        // Runs the release inline on the caller's thread rather than posting it, unlike the finish
        // callbacks.
        releaseHandlerGroup(callId, "releaseCallById");
    }

    /**
     * 释放所有的call
     */
    @Override
    public void releaseAllCall() {
        // Iterates the ConcurrentHashMap while releaseHandlerGroup removes entries from it. The
        // map's weakly consistent iterator allows this without ConcurrentModificationException.
        // Once the last entry goes, the active delegate resets to mEmptyHandler.
        for (Map.Entry<Integer, IMeetingHandler> call : mMeetingMap.entrySet()) {
            if (call != null && call.getKey() != null) {
                releaseHandlerGroup(call.getKey(), "releaseAllCall");
            }
        }
    }

    /**
     * 接受会议邀请
     *
     * @return CallResult
     */
    @Override
    public CallResult acceptInvite(int cid, CredentialModel credentialModel, String subject, String inviteTransId,
                                   boolean openCamera, boolean openMicroPhone, boolean isCameraOn, boolean isMicroPhoneOn) {
        // The MeetingConfig is built the same way as in joinMeeting: media flags, display name
        // (empty when no subject is given), and inviteTransId on UserConfig when non-empty.
        CallResult result = new CallResult();
        MeetingConfig config = new MeetingConfig();
        config.setMedia(new MediaConfig());
        config.getMedia().setVideoSendOn(openCamera);
        config.getMedia().setVideoDeviceOn(isCameraOn);
        config.getMedia().setAudioSendOn(openMicroPhone);
        config.getMedia().setAudioDeviceOn(isMicroPhoneOn);
        config.setUser(new UserConfig());
        if (TextUtils.isEmpty(subject)) {
            config.getUser().setDisplayName("");
        } else {
            config.getUser().setDisplayName(subject);
        }
        if (!TextUtils.isEmpty(inviteTransId)) {
            config.getUser().setInviteTransId(inviteTransId);
        }
        JoinMeetingParams params = new JoinMeetingParams();
        if (credentialModel != null) {
            params.setCredentialInfo(ModelUtil.convert(credentialModel));
        }
        params.setTk(inviteTransId);

        //本地接听
        mPickupByLocalList.add(cid);
        AcceptInviteParam acceptInviteParam = new AcceptInviteParam();

        IContactServieOf10WRouter contactService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        IAccountServiceRouter accountService = (IAccountServiceRouter) ModuleManager.getService("/account/service");

        if (contactService != null && accountService != null) {
            final ContactNodeEntity contactNodeEntity = contactService.getOrgNodeById(accountService.getCurUserId());
            if (contactNodeEntity != null) {
                AvatarEntity url = contactNodeEntity.getAvatarEntity();
                if (url != null && !TextUtils.isEmpty(url.getAvatarUrl())) {
                    acceptInviteParam.setAvatarUrl(url.getAvatarUrl());
                }
            }

        }

        // acceptInvite2 receives a null callback and its return value is not read. The log line
        // and the CallResult below therefore report success without waiting for any outcome.
        Meeting.acceptInvite2(cid, acceptInviteParam, config, null);
        YLog.i(TAG, "acceptInvite cid " + cid + " ,credential " + credentialModel + " ,displayName " + subject + " ,inviteTransId " + inviteTransId + "" + ", http, subject " + subject + " ,openCamera " + openCamera + ",openMic " + openMicroPhone + "," +
                "[result] 900200");
        // A handler is created only when cid is not yet mapped, so a cid that is already tracked
        // keeps its existing handler.
        if (!checkCallExist(cid, "acceptInvite")) {
            //根据Cid创建新会话
            MeetingHandler callHandlerGroup = new MeetingHandler(cid, MeetingHandler.EstablishWay.ACCEPT_INVITE, mMsgDispatcher);
            callHandlerGroup.updateCid(cid);
            callHandlerGroup.initialize("", openCamera);
            insertNewCall(callHandlerGroup);
        }

        result.setSuccess(true);
        result.setCallId(cid);
        return result;
    }

    /**
     * 判断Talk是否为本地接听的邀请
     */
    @Override
    public boolean isAcceptInviteByUs(int cid) {
        return mPickupByLocalList.contains(cid);
    }

    /**
     * 更新媒体配置
     */
    @Override
    public BizCodeModel updateMediaConfig(int cid, boolean openCamera, boolean mute, boolean shutCamera, boolean shutMic) {
        // Sends a MediaConfig built from the four flags straight to the SDK and returns its code
        // and message as a BizCodeModel.
        MediaConfig config = new MediaConfig();
        config.setVideoSendOn(openCamera);
        config.setVideoDeviceOn(shutCamera);
        config.setAudioSendOn(mute);
        config.setAudioDeviceOn(shutMic);
        Response response = Meeting.updateMediaConfig(cid, config);
        YLogHelper.Set.logI(TAG, "updateMediaConfig", "openCamera " + openCamera + ",openMic " + mute + ",cameraAvailable " + shutCamera + ",micAvailable " + shutMic,
                "result " + response.getBizCode() + ", " + response.getMessage());

        return BizCodeModel.create(response.getBizCode(), response.getMessage());
    }

    /**
     * 进入会议，通知服务端可以开始进行回调
     */
    @Override
    public BizCodeModel startMeeting(int cid) {
        // Synchronous. The SDK code and message are returned as a BizCodeModel for the caller to
        // check.
        Response response = Meeting.startJoinMeeting(cid);
        YLogHelper.Set.logI(TAG, "startMeeting", "cid " + cid, response.getBizCode() + ", " + response.getMessage());
        return BizCodeModel.create(response.getBizCode(), response.getMessage());
    }

    /**
     * 终止会议号进入被邀请的会议
     *
     * @param meetingId 会议号
     */
    @Override
    public void endOtherAndJoinMeeting(int meetingId, CallBack<Void, BizCodeModel> callBack) {
        String paramStr = YLogHelper.getParamStr("meetingId", meetingId);
        // The asynchronous request reports only a code and message through the helper.
        final String methodStr = YLogHelper.logISet(TAG, "endOtherAndJoinMeeting", meetingId);
        Meeting.endOtherAndJoinMeeting(meetingId, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mCallBackHelper.executeCallback(900200, "", methodStr, paramStr, callBack);
            }

            @Override
            public void onFailure(int i, String s) {
                mCallBackHelper.executeCallback(i, s, methodStr, paramStr, callBack);
            }
        });
    }

    /**
     * 设置当前会议的主持人密钥
     */
    @Override
    public void setHostKey(String password) {
        // Targets getActiveMeeting().getCid(). When the active cid is not mapped, that is
        // mEmptyHandler's cid. The SDK response is discarded.
        Meeting.setHostKey(getActiveMeeting().getCid(), password);
    }


    /**
     * 输入会议密码
     */
    @Override
    public BizCodeModel inputPassword(int cid, String password) {
        Response response = Meeting.setPassword(cid, password);
        // 密码不写入日志
        YLogHelper.Set.logI(TAG, "inputPassword", "password " + (TextUtils.isEmpty(password) ? password : "***"), "result " + response.getBizCode() + ", " + response.getMessage());
        return BizCodeModel.create(response.getBizCode(), response.getMessage());
    }

    /**
     * 单聊升级到会议
     *
     * @param cid 会话ID
     */
    @Override
    public MeetingUpgradeResponseEntity upgradeToMeeting(int cid, String subject, boolean openMic, boolean openCamera,
                                                         boolean isCameraOn, boolean isMicroPhoneOn) {
        // The shorter overload passes 1 as the upgrade type.
        return upgradeToMeeting(cid, subject, openMic, openCamera, isCameraOn, isMicroPhoneOn, 1);
    }

    @Override
    public MeetingUpgradeResponseEntity upgradeToMeeting(int cid, String subject, boolean openMic, boolean openCamera,
                                                         boolean isCameraOn, boolean isMicroPhoneOn, int callType) {
        // Turns on auto-join in MeetingProfile before the upgrade request, and it stays on whether
        // or not the upgrade succeeds.
        MeetingProfile.setAutoJoinMeeting(true);
        MeetingHandler callHandlerGroup;
        MediaConfig config = new MediaConfig();
        config.setAudioSendOn(openMic);
        config.setAudioDeviceOn(isMicroPhoneOn);
        config.setVideoSendOn(openCamera);
        config.setVideoDeviceOn(isCameraOn);

        UpgradeMeetingParam param = new UpgradeMeetingParam();
        param.setTitle(subject);
        param.setUpgradeMeetingType(callType);

        IContactServieOf10WRouter contactService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        IAccountServiceRouter accountService = (IAccountServiceRouter) ModuleManager.getService("/account/service");

        if (contactService != null && accountService != null) {
            final ContactNodeEntity contactNodeEntity = contactService.getOrgNodeById(accountService.getCurUserId());
            if (contactNodeEntity != null) {

                AvatarEntity url = contactNodeEntity.getAvatarEntity();
                if (url != null && !TextUtils.isEmpty(url.getAvatarUrl())) {
                    param.setAvatarUrl(url.getAvatarUrl());
                }
            }

        }

        MeetingUpgradeResponseEntity response = new MeetingUpgradeResponseEntity();
        Response<Integer> response1 = MeetingUpgrade.upgradeMeeting2(cid, param, config);
        response.setBizCode(response1.getBizCode());
        response.setMessage(response1.getMessage());
        // bizCode and message are copied in both branches. On 900200 a MEETING_NOW_FOR_UPGRADE
        // handler for the new cid is stored and that cid is returned as data. Any other code
        // returns data -1.
        if (response1.getBizCode() == 900200) {
            YLogHelper.logISet(TAG, "upgradeToMeeting", String.valueOf(cid) + "->" + response1.getData() + "," +
                    "openMic " + openMic + ",openCamera " + openCamera);

            callHandlerGroup = new MeetingHandler(0, MeetingHandler.EstablishWay.MEETING_NOW_FOR_UPGRADE, mMsgDispatcher);
            callHandlerGroup.updateCid(response1.getData());
            callHandlerGroup.initialize("", true);
            insertNewCall(callHandlerGroup);

            response.setData(response1.getData());
        } else {
            response.setData(-1);
            YLogHelper.logISet(TAG, "upgradeToMeeting", String.valueOf(cid) + "failed " + response1.getBizCode() +
                    "," +
                    "openMic " + openMic + ",openCamera " + openCamera);
        }

        return response;
    }

    /**
     * 拒绝会议邀请
     *
     * @param cid 通话ID
     */
    @Override
    public void rejectInvite(int cid, CallBack<Void, BizCodeModel> callback) {
        String paramStr = YLogHelper.getParamStr("cid", cid);
        final String methodStr = YLogHelper.logISet(TAG, "rejectInvite", paramStr);
        // Listeners get onRejectInvite before the SDK call is made, so they are told even if the
        // reject later fails.
        mMsgDispatcher.postMeetingEvent(listener -> listener.onRejectInvite(cid));
        Meeting.rejectInvite(cid, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mCallBackHelper.executeCallback(900200, "", methodStr, paramStr, callback);
            }

            @Override
            public void onFailure(int i, String s) {
                mCallBackHelper.executeCallback(i, s, methodStr, paramStr, callback);
            }
        });
    }

    /**
     * 获取邀请信息
     *
     * @param cid 通话ID
     */
    @Override
    public void getInviteInfo(int cid, CallBack<MeetingInviteModel, BizCodeModel> callback) {
        String paramStr = YLogHelper.getParamStr("cid", cid);
        final String methodStr = YLogHelper.logISet(TAG, "getInviteInfo", paramStr);

        // bizcode and message are fields of the Job, so run() on the pool thread can pass them to
        // finish(). A non-900200 response gives a null model together with the SDK code and
        // message.
        ThreadPool.postCommonJob(new Job<MeetingInviteModel>("getInviteInfo") {
            int bizcode = 900200;
            String message = "";

            @Override
            public MeetingInviteModel run() {
                Response<MeetingInviteUserInfo> response = Meeting.getMeetingInviteUserInfo(cid);
                bizcode = response.getBizCode();
                message = response.getMessage();
                if (response.getBizCode() == 900200) {
                    MeetingInviteModel model = ModelUtil.convertInviteInfo(response.getData());
                    return model;
                } else {
                    return null;
                }
            }

            @Override
            public void finish(MeetingInviteModel meetingInviteModel) {
                mCallBackHelper.executeCallback(bizcode, message, methodStr, paramStr, callback, meetingInviteModel);
            }
        });
    }

    @Override
    public void endMeetingByMeetingNum(String meetingNum, CallBack<Void, BizCodeModel> callback) {
        String paramStr = YLogHelper.getParamStr("meetingNumber", meetingNum);
        // Passes the literal method name to the helper instead of the result of a logging call, so
        // no request line is logged before the SDK call.
        Meeting.endMeetingByMeetingNum(meetingNum, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mCallBackHelper.executeCallback(900200, "", "endMeetingByMeetingNum", paramStr, callback);
            }

            @Override
            public void onFailure(int i, String s) {
                mCallBackHelper.executeCallback(i, s, "endMeetingByMeetingNum", paramStr, callback);
            }
        });
    }

    @Override
    public void sendSms(String mobileCode, String mobileNumber, CallBack<Integer, BizCodeModel> callback) {
        // Nulls become empty strings. paramStr records only the number, not the country code.
        if (mobileCode == null) {
            mobileCode = "";
        }
        if (mobileNumber == null) {
            mobileNumber = "";
        }
        String paramStr = YLogHelper.getParamStr("number", mobileNumber);
        final String methodStr = YLogHelper.logISet(TAG, "sendMeetingMobileVerifyCode", paramStr, callback);
        Meeting.sendMeetingMobileVerifyCode(mobileCode, mobileNumber, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mCallBackHelper.executeCallback(900200, "", methodStr, paramStr, callback);
            }

            @Override
            public void onFailure(int i, String s) {
                mCallBackHelper.executeCallback(i, s, methodStr, paramStr, callback);

            }
        });
    }

    @Override
    public void getIdentifyResult(String meetId, String number, String verifyCode, String mobilePrefix, String mobileNumer, CallBack<CredentialModel, BizCodeModel> callback) {
        if (meetId == null) {
            meetId = "";
        }
        if (mobilePrefix == null) {
            mobilePrefix = "";
        }
        if (mobileNumer == null) {
            mobileNumer = "";
        }
        if (verifyCode == null) {
            verifyCode = "";
        }
        String paramStr = YLogHelper.getParamStr("meetId", meetId, "mobileCode", mobilePrefix, "mobileNum", mobileNumer, "verifyCode", verifyCode);
        final String methodStr = YLogHelper.logISet(TAG, "getIdentifyResult", paramStr, callback);
        // Final copies for the anonymous callback. The parameters are reassigned above, so they
        // are not effectively final and cannot be captured directly.
        final String finalMobileNumer = mobileNumer;
        final String finalMobilePrefix = mobilePrefix;
        Meeting.getIdentifyResult(verifyCode, mobileNumer, mobilePrefix, meetId, new Callback<IdentifyResult>() {
            @Override
            public void onSuccess(IdentifyResult identifyResult) {
                // Both outcomes report 900200. A passed check yields a CredentialModel built from
                // an empty CredentialInfo plus the mobile number, prefix and returned verifyId. A
                // failed check reaches the callback with no data, so callers tell the two apart by
                // the data.
                boolean checkResult = identifyResult.getCheckResult();
                String verifyId = identifyResult.getVerifyId();
                if (checkResult) {
                    CredentialModel credentialModel = ModelUtil.convert(new CredentialInfo(), finalMobileNumer, finalMobilePrefix, verifyId);
                    mCallBackHelper.executeCallback(900200, "", methodStr, paramStr, callback, credentialModel);
                } else {
                    mCallBackHelper.executeCallback(900200, "", methodStr, paramStr, callback);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                mCallBackHelper.executeCallback(i, s, methodStr, paramStr, callback);
            }
        });
    }

    @Override
    public void getCredentialWithIdentify(String meetId, String number, String secCode, String mobilePrefix, String mobileNumer, CallBack<CredentialModel, BizCodeModel> callback) {
        String paramStr = YLogHelper.getParamStr("meetId", meetId, "mobileCode", mobilePrefix, "mobileNum", mobileNumer, "verifyId", secCode);
        final String methodStr = YLogHelper.logISet(TAG, "getCredentialWithIdentify", paramStr, callback);
        // secCode is sent as the verify id inside IdentifyInfo, and the same three values go into
        // the returned CredentialModel. Failure delivers an empty CredentialModel instead of null.
        IdentifyInfo info = new IdentifyInfo();
        info.setMobile(mobileNumer);
        info.setVerifyId(secCode);
        info.setMobileCode(mobilePrefix);
        Meeting.getCredentialWithIdentify(meetId, number, info, new Callback<CredentialInfo>() {
            @Override
            public void onSuccess(CredentialInfo credentialInfo) {
                CredentialModel credentialModel = ModelUtil.convert(credentialInfo, mobileNumer, mobilePrefix, secCode);
                mCallBackHelper.executeCallback(900200, "", methodStr, paramStr, callback, credentialModel);
            }

            @Override
            public void onFailure(int i, String s) {
                mCallBackHelper.executeCallback(i, s, methodStr, paramStr, callback, new CredentialModel());
            }
        });
    }


    @Override
    public void setAutoShareEnable(boolean auto, CallBack<Void, BizCodeModel> callBack) {
        // Both auto-share methods delegate to the MeetingSettingServiceImpl singleton with the
        // caller's callback.
        MeetingSettingServiceImpl.getInstance().setAutoShareEnable(auto, callBack);
    }

    @Override
    public void getAutoShareEnable(CallBack<Boolean, BizCodeModel> callBack) {
        MeetingSettingServiceImpl.getInstance().getAutoShareEnable(callBack);
    }

    @Override
    public void setIdentifyInfo(String mobileCode, String mobile, String verifyId) {
        YLogHelper.logISet(TAG, "setIdentifyInfo", "mobileCode=" + mobileCode + "mobile=" + mobile + "verifyId=" + verifyId);
        // Applies to the active cid from getActiviteId(), and the SDK response is not read.
        Meeting.setIdentifyInfo(getActiviteId(), new IdentifyInfo(mobileCode, mobile, verifyId));
    }

    @Override
    public int getMainRoomTalkId() {
        // Asks about the active cid. Any code other than 900200 returns -1.
        Response<Integer> response = Meeting.getMainRoomTalkId(getActiviteId());
        if (response.getBizCode() == 900200) {
            YLogHelper.logIGet(TAG, "getMainRoomTalkId", "bizcode:" + response.getBizCode() + " id:" + response.getData());
            return response.getData();
        } else {
            YLogHelper.logIGet(TAG, "getMainRoomTalkId", "bizcode:" + response.getBizCode());
            return -1;
        }
    }

    @Override
    public void setApprovalInfo(ApprovalInfoEntity info) {
        YLogHelper.logISet(TAG, "setApprovalInfo", info);
        // Converted by ModelUtil and applied to the active cid. The response is not read.
        Meeting.setApprovalInfo(getActiviteId(), ModelUtil.convertApprovalInfo(info));
    }

    /**
     * 获取会议类型
     */
    @Override
    public int getMeetingSessionType() {
        // Queries the active cid from getActiviteId().
        return getMeetingSessionType(getActiviteId());
    }

    private int getMeetingSessionType(int cid) {
        // Called with the active cid by the public overload and with the connecting cid by the
        // pull-up observer. It queries the SDK synchronously on the caller's thread.
        final String methodStr = "getMeetingSessionType";
        Response<MeetingSessionType.Data> response = Meeting.getMeetingSessionType(cid);
        int type = 1;
        //默认返回常规会议
        if (response.getBizCode() == 900200 && response.getData() != null) {
            type = ModelUtil.convertMeetingSessionType(response.getData());
        }
        YLogHelper.logIGet(TAG, methodStr, response.getBizCode() + ",data:" + response.getData());
        return type;
    }

    @Override
    public void pauseProjection(String deviceId) {
        YLogHelper.logISet(TAG, "pauseProjection", deviceId);
        // The SDK result is only logged, together with the device id.
        Share.pauseShare(deviceId, new NativeCallBack<Void>() {
            @Override
            public void onResult(int bizcode, String message, Void data) {
                YLogHelper.logISet(TAG, "pauseProjection", deviceId + " bizCode=" + bizcode);
            }
        });
    }

    @Override
    public void notifyShareGuideInfoState(boolean enable) {
        // The SDK result is logged with enable as the parameter, and nothing is reported back.
        Share.notifyShareGuideInfoState(enable, new NativeCallBack<Void>() {
            @Override
            public void onResult(int bizcode, String message, Void data) {
                YLogHelper.logResponse(TAG, bizcode, message, "notifyShareGuideInfoState", enable, data);
            }
        });
    }


    @Override
    public void getCredentialByReplaceClientId(String meetId, String replaceClientId, CallBack<CredentialModel, BizCodeModel> callback) {
        // Failure delivers an empty CredentialModel instead of null, like
        // getCredentialWithIdentify.
        String paramStr = YLogHelper.getParamStr("meetId", meetId, "replaceClientId", replaceClientId);
        final String methodStr = YLogHelper.logISet(TAG, "getCredentialByReplaceClientId", paramStr, callback);
        Meeting.getCredentialByReplaceClientId(meetId, replaceClientId, new Callback<CredentialInfo>() {
            @Override
            public void onSuccess(CredentialInfo credentialInfo) {
                CredentialModel credentialModel = ModelUtil.convert(credentialInfo);
                mCallBackHelper.executeCallback(900200, "", methodStr, paramStr, callback, credentialModel);
            }

            @Override
            public void onFailure(int i, String s) {
                mCallBackHelper.executeCallback(i, s, methodStr, paramStr, callback, new CredentialModel());
            }
        });
    }

    /**
     * The add and remove pairs below only register with mMsgDispatcher, the dispatcher that every
     * event in this class is posted through.
     */
    @Override
    public void addMeetingListener(IMeetingListener listener) {
        mMsgDispatcher.addMeetingListener(listener);
    }

    @Override
    public void removeMeetingListener(IMeetingListener listener) {
        mMsgDispatcher.removeMeetingListener(listener);
    }

    @Override
    public void addMeetingSessionListener(IMeetingSessionListener listener) {
        mMsgDispatcher.addMeetingSessionListener(listener);
    }

    @Override
    public void removeMeetingSessionListener(IMeetingSessionListener listener) {
        mMsgDispatcher.removeMeetingSessionListener(listener);
    }

    @Override
    public void addMeetingChatListener(IChatListener listener) {
        mMsgDispatcher.addMeetingChatListener(listener);
    }

    @Override
    public void removeMeetingChatListener(IChatListener listener) {
        mMsgDispatcher.removeMeetingChatListener(listener);
    }

    @Override
    public void addQAListener(IQAListener listener) {
        mMsgDispatcher.addQALsnr(listener);
    }

    @Override
    public void removeQAListener(IQAListener listener) {
        mMsgDispatcher.removeQALsnr(listener);
    }

    @Override
    public void addMediaListener(IMediaListener listener) {
        mMsgDispatcher.addMediaListener(listener);
    }

    @Override
    public void removeMediaListener(IMediaListener listener) {
        mMsgDispatcher.removeMediaListener(listener);
    }

    @Override
    public void addMeetingUpgradeListener(IMeetingUpgradeListener listener) {
        mMsgDispatcher.addMeetingUpgradeListener(listener);
    }

    @Override
    public void removeMeetingUpgradeListener(IMeetingUpgradeListener listener) {
        mMsgDispatcher.removeMeetingUpgradeListener(listener);
    }

    /**
     * 进入前台
     */
    @Override
    public boolean enterForeground() {
        // Tells PowerManager and returns false whenever it returns, as enterBackground does.
        YLogHelper.logI(getTag(),"enterForeground");
        PowerManager.enterForeground();
        return false;
    }

    @Override
    public boolean enterBackground() {
        YLogHelper.logI(getTag(),"enterBackground");
        PowerManager.enterBackground();
        return false;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * Bound to the main looper. Handler releases from finish callbacks and onConnecting handling
     * are posted here, so the mMeetingMap changes from those paths run on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());


    /**
     * 重新分享屏幕
     */
    @Override
    public void resumeProjection(String deviceId) {
        YLogHelper.logISet(TAG, "resumeProjection", deviceId);
        // A failure shows a toast with the text ErrorUtils maps from the code. Success does
        // nothing.
        Share.resumeShare(deviceId, new NativeCallBack<Void>() {
            @Override
            public void onResult(int bizcode, String message, Void data) {
                if (bizcode != 900200) {
                    ToastUtil.toast(AppWrapper.getApp(), ErrorUtils.getBizCodeMessage(bizcode));
                }
            }
        });
    }

    @Override
    public void addMeetingHistoryListener(IMeetingHistoryListener listener) {
        mMsgDispatcher.addMeetingHistoryListener(listener);
    }

    @Override
    public void removeMeetingHistoryListener(IMeetingHistoryListener listener) {
        mMsgDispatcher.removeMeetingHistoryListener(listener);
    }

    /**
     * Observer for connect, invite, finish and command events, and it starts once initialize() has
     * run. restoreCallInfo also gives it invited ids through restoreInvitedId.
     */
    private PullUpMeetingObserverWrapper mPullUpMeetingObserverWrapper = new PullUpMeetingObserverWrapper() {

        @Override
        public void onConnecting(int i) {
            // Runs on the main thread. If a handler already exists for i, the event is dropped. No
            // handler is created here. Listeners get onConnecting with a flag that is true only
            // when the session type is 3.
            mMainHandler.post(() -> {
                //判断当前cid是否已存在
                if (checkCallExist(i, "onCreateMeeting")) {
                    YLog.i(TAG, "onCreateMeeting_isExist");
                    return;
                }

                // The session type is read for i, and is 1 when that query fails.
                int type = getMeetingSessionType(i);
                YLog.i(TAG, "meetingSessionType:" + type);

                // 3: PSTN会议
                mMsgDispatcher.postMeetingEvent(listener -> listener.onConnecting(i, type == 3));
            });
        }

        @Override
        public void onInvited(int i) {
            mMsgDispatcher.postMeetingEvent(listener -> listener.onMeetingInvite(i));
        }

        @Override
        public void onFinished(int cid) {
            // The map release is posted to the main thread, while the local-pickup removal, the
            // SDK cache clear and the listener notice run immediately. Listeners may therefore
            // hear onFinished before the handler leaves mMeetingMap.
            mMainHandler.post(() -> releaseHandlerGroup(cid, "onFinished"));

            // The cast selects List.remove(Object), so the cid value is removed rather than the
            // element at index cid.
            mPickupByLocalList.remove((Integer) cid);
            ServiceManager.getMeetingSdkService().clearCache();
            mMsgDispatcher.postMeetingEvent(listener -> listener.onFinished(cid));
        }

        @Override
        public void onCommandJoinConference(String s, String s1) {
            mMsgDispatcher.postMeetingEvent(listener -> listener.onCommandJoinMeeting(s, s1));
        }

        @Override
        public void onCommandMeetingNow() {
            mMsgDispatcher.postMeetingEvent(listener -> listener.onCommandCreateMeeting());
        }

    };


    @Override
    public WifiInfo getWifiInfo() {
        // Returns null for a null response or null data, and only the log says which one happened.
        final String methodStr = YLogHelper.logIGet(TAG, "getDeviceName");
        Response<WifiInfo> response = SystemDevice.getWifiInfo();
        String result;
        if (response == null || response.getData() == null) {
            result = response == null ? "response == null" : "response.getData == null";
            YLogHelper.logException(TAG, methodStr, result);
            return null;
        } else {
            YLogHelper.logResponse(TAG, response.getBizCode(), response.getMessage(), methodStr, null, response.getData());
            return response.getData();
        }
    }


    @Override
    public String getDeviceName() {
        final String methodStr = YLogHelper.logIGet(TAG, "getDeviceName");
        // Returns an empty string for a null response or null data, like getProjectionKey.
        Response<String> response = SystemDevice.getDeviceName();
        String result;
        if (response == null || response.getData() == null) {
            result = response == null ? "response == null" : "response.getData == null";
            YLogHelper.logException(TAG, methodStr, result);

            return "";
        } else {
            YLogHelper.logResponse(TAG, response.getBizCode(), response.getMessage(), methodStr, "", response.getData());
            return response.getData();
        }
    }

    @Override
    public void setWifiInfo(WifiInfoEntity wifiEntity) {
        // wifiEntity is read for the log before it is converted, so a null argument throws
        // NullPointerException here. The SDK result message is only logged.
        YLogHelper.logI(getTag(), "setWIfiName", wifiEntity.getNetName());
        SystemDevice.setWifiInfo(ModelUtil.convert(wifiEntity), new NativeCallBack<Void>() {
            @Override
            public void onResult(int bizcode, String message, Void data) {
                YLog.i(TAG, "setWifiInfo " + message);
            }
        });
    }

    @Override
    public void setMiraCastDeviceName(String name) {
        YLogHelper.logI(getTag(), "setMiraCastDeviceName", name);
        // The SDK result is ignored.
        SystemDevice.setDeviceName(name, new NativeCallBack<Void>() {
            @Override
            public void onResult(int bizcode, String message, Void data) {

            }
        });
    }

    @Override
    public void notifyProjectionDeviceDisconnected(String deviceId) {
        YLogHelper.logIGet(TAG, "notifyShareDeviceDisconnectedEx");
        // The SDK result is ignored, and the request is logged under the Ex name.
        Share.notifyShareDeviceDisconnectedEx(deviceId, new NativeCallBack<Void>() {
            @Override
            public void onResult(int bizcode, String message, Void data) {
            }
        });
    }

    @Override
    public AsyncTask getCurrentMeetingInfoList(CallBack<ArrayList<CurrentMeetingInfoEntity>, Void> callBack) {
        // The SDK read happens in run() on the pool, and delivery happens in finish(). The
        // AsyncTask from postCommonJob is returned to the caller. A non-900200 code gives null,
        // which finish turns into onFailure(null). A 900200 response with null data gives an empty
        // list and onSuccess. finish returns early when CallbackHelper reports the callback
        // released.
        return ThreadPool.postCommonJob(new Job<ArrayList<CurrentMeetingInfoEntity>>("getCurrentMeetingInfoList") {
            @Override
            public ArrayList<CurrentMeetingInfoEntity> run() {
                Response<ArrayList<CurrentMeetingInfo>> response = MeetingHistory.getCurrentMeetingInfoList();
                if (response.getBizCode() == 900200) {
                    ArrayList<CurrentMeetingInfoEntity> arrayList = new ArrayList<>();
                    ArrayList<CurrentMeetingInfo> data = response.getData();
                    YLog.i(TAG, "getCurrentMeetingInfoList-data=" + (data == null ? "null" : data.size()));
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            CurrentMeetingInfoEntity entity = ModelUtil.convertCurrentMeetingInfo(data.get(i));
                            arrayList.add(entity);
                        }
                    }
                    YLog.i(TAG, "getCurrentMeetingInfoList-list=" + arrayList);
                    return arrayList;
                }
                return null;
            }

            @Override
            public void finish(ArrayList<CurrentMeetingInfoEntity> data) {
                if (CallbackHelper.isCallBackRelease(callBack)) {
                    return;
                }
                if (data != null) {
                    callBack.onSuccess(data);
                } else {
                    callBack.onFailure(null);
                }
            }
        });
    }

    @Override
    public AsyncTask getMeetingRecordSummaryList(CallBack<ArrayList<MeetingRecordSummaryEntity>, Void> callBack) {
        // Same run/finish split as getCurrentMeetingInfoList, with each summary converted by
        // ModelUtil.convertMeetingRecord. Null data on success again yields an empty list.
        return ThreadPool.postCommonJob(new Job<ArrayList<MeetingRecordSummaryEntity>>("getMeetingRecordSummaryList") {
            @Override
            public ArrayList<MeetingRecordSummaryEntity> run() {
                Response<ArrayList<MeetingRecordSummary>> response = MeetingHistory.getMeetingRecordSummaryList();
                YLog.i(TAG, "getMeetingRecordSummaryList=" + response.getBizCode());
                if (response.getBizCode() == 900200) {
                    ArrayList<MeetingRecordSummaryEntity> arrayList = new ArrayList<>();
                    ArrayList<MeetingRecordSummary> data = response.getData();
                    YLog.i(TAG, "getMeetingRecordSummaryList-data=" + (data == null ? "null" : data.size()));
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            MeetingRecordSummaryEntity entity = ModelUtil.convertMeetingRecord(data.get(i));
                            arrayList.add(entity);
                        }
                    }
                    YLog.i(TAG, "getMeetingRecordSummaryList-list=" + arrayList);
                    return arrayList;
                }
                return null;
            }

            @Override
            public void finish(ArrayList<MeetingRecordSummaryEntity> data) {
                if (CallbackHelper.isCallBackRelease(callBack)) {
                    return;
                }
                if (data != null) {
                    callBack.onSuccess(data);
                } else {
                    callBack.onFailure(null);
                }
            }
        });
    }

    @Override
    public AsyncTask getMeetingRecordDetail(String meetingId, CallBack<MeetingRecordDetailEntity, Void> callBack) {
        // Unlike the list methods, a 900200 response is converted even when its data is null.
        // Whatever ModelUtil returns decides between onSuccess and onFailure(null).
        return ThreadPool.postCommonJob(new Job<MeetingRecordDetailEntity>("getMeetingRecordDetail") {
            @Override
            public MeetingRecordDetailEntity run() {
                Response<MeetingRecordDetail> response = MeetingHistory.getMeetingRecordDetail(meetingId);
                YLog.i(TAG, "getMeetingRecordDetail=" + response.getBizCode());
                if (response.getBizCode() == 900200) {
                    MeetingRecordDetail data = response.getData();
                    YLog.i(TAG, "getMeetingRecordDetail-data=" + data);
                    MeetingRecordDetailEntity entity = ModelUtil.convertMeetingRecordDetail(data);
                    return entity;
                }
                return null;
            }

            @Override
            public void finish(MeetingRecordDetailEntity data) {
                if (CallbackHelper.isCallBackRelease(callBack)) {
                    return;
                }
                if (data != null) {
                    callBack.onSuccess(data);
                } else {
                    callBack.onFailure(null);
                }
            }
        });
    }

    @Override
    public AsyncTask getUnRead(CallBack<Integer, Void> callBack) {
        // A 900200 response with a null count also ends in onFailure(null), since finish treats
        // any null as failure.
        return ThreadPool.postCommonJob(new Job<Integer>("getUnRead") {
            @Override
            public Integer run() {
                Response<Integer> response = MeetingHistory.getUnRead();
                YLog.i(TAG, "getUnRead=" + response.getBizCode());
                if (response.getBizCode() == 900200) {
                    Integer data = response.getData();
                    YLog.i(TAG, "getUnRead-data=" + data);
                    return data;
                }
                return null;
            }

            @Override
            public void finish(Integer data) {
                if (CallbackHelper.isCallBackRelease(callBack)) {
                    return;
                }
                if (data != null) {
                    callBack.onSuccess(data);
                } else {
                    callBack.onFailure(null);
                }
            }
        });
    }

    @Override
    public void read() {
        // Marks history as read on a pool thread, and nothing reports when it completes.
        ThreadPool.postCommonJob(new Job<Void>("read") {
            @Override
            public Void run() {
                MeetingHistory.read();
                return null;
            }

            @Override
            public void finish(Void data) {

            }
        });
    }

    @Override
    public void setSyncHistoryFromServer(boolean value) {
        // Passed straight to MeetingHistory, with no log line and no result.
        MeetingHistory.setSyncHistoryFromServer(value);
    }

    @Override
    public void getMeetingData(String number, CallBack<MeetingDataEntity, BizCodeModel> callback) {

        // methodStr is passed as both the method label and the parameter label. Failure delivers
        // an empty MeetingDataEntity instead of null.
        final String methodStr = YLogHelper.logIGet(TAG, "getMeetingData", "number: " + number, callback);
        Meeting.getMeetingData(number, new Callback<MeetingData>() {
            @Override
            public void onSuccess(MeetingData meetingData) {
                MeetingDataEntity data = ModelUtil.convertMeetingData(meetingData);
                mCallBackHelper.executeCallback(900200, "", methodStr, methodStr, callback, data);
            }

            @Override
            public void onFailure(int i, String s) {
                mCallBackHelper.executeCallback(i, s, methodStr, methodStr, callback, new MeetingDataEntity());
            }
        });
    }
}
