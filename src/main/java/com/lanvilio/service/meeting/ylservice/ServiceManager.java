/*
 * Hands out process-wide service objects. Each is created on first request and cached in a static
 * field, except the schedule service, which is looked up by route on every call. The meeting
 * service is built with a dispatch group defined in this class. Its callbacks check that the
 * reported call id matches the active meeting before passing share or whiteboard takeovers to it.
 * getNetDiskService and getScheduleService are not synchronized; the other getters are.
 */
package com.lanvilio.service.meeting.ylservice;

import com.lanvilio.core.SettingsManager;
import com.lanvilio.core.data.VideoQuality;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.camera.MeetingCameraShareManager;
import com.lanvilio.service.meeting.ylservice.call.IJoinHistoryService;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.IMeetingSdkService;
import com.lanvilio.service.meeting.ylservice.call.IMeetingService;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingSdkService;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingService;
import com.lanvilio.service.meeting.ylservice.call.impl.joinrecord.JoinHistoryService;
import com.lanvilio.service.meeting.ylservice.call.smsglsn.IServiceDispatchGroup;
import com.lanvilio.service.meeting.ylservice.netdisk.INetDiskService;
import com.lanvilio.service.meeting.ylservice.netdisk.NetDiskService;
import com.lanvilio.ylschedule.IScheduleServiceRouter;

import org.lanvilio.projection.YppProjectionManager;
import org.lanvilio.screen.YppScreenManager;

/**
 * 主要用于创建并提供Service接口
 */
public class ServiceManager {
    private static IMeetingService mMeetingService = null;
    private static IMeetingSdkService mMeetingSdkService = null;

    private static IJoinHistoryService mJoinRecordService = null;
    private static INetDiskService mNetDiskService = null;
    /**
     * Receives send and receive events from the meeting service; only the share-stop and server
     * whiteboard-stop callbacks do anything, and the rest are empty.
     */
    private static IServiceDispatchGroup mServiceDispatchGroup = new IServiceDispatchGroup() {
        @Override
        public void onShareSendStart(int cid) {

        }

        @Override
        public void onMeetingShareSendStop(int cid, int reason) {
            // Events for any call other than the active meeting are ignored.
            if (cid == ServiceManager.getMeetingService().getActiveMeeting().getCid()) {
                // The share is reported as grabbed only if this device is still sending: screen
                // capture, camera share, or projection state 1.
                if (YppScreenManager.getInstance().isScreenCapturing()
                        || MeetingCameraShareManager.getInstance().isCameraSharing() || YppProjectionManager.getInstance
                        ().getProjectionState() == 1) {
                    ServiceManager.getMeetingService().getActiveMeeting().getMeeting().onShareGrabbed(reason);
                }
            }
        }

        @Override
        public void onPhoneShareSendStop(int cid) {
        }

        @Override
        public void onShareRecvStart(int cid) {

        }

        @Override
        public void onReplace(int oldCid, int newCid) {
        }

        @Override
        public void onWhiteboardSendStopByServer(int cid, int reason, String message) {
            if (cid == ServiceManager.getMeetingService().getActiveMeeting().getCid()) {
                // Only reason code 902505 is forwarded; any other reason for this call is dropped.
                if (reason == 902505) {
                    ServiceManager.getMeetingService().getActiveMeeting().getMeeting().onWhiteboardGrabbed(cid, reason, message);
                }
            }
        }

        @Override
        public VideoQuality getVideoQuality() {
            // Read from settings on each call, so a changed setting applies to the next query.
            return SettingsManager.getInstance().getVideoQuality();
        }
    };

    synchronized public static IMeetingService getMeetingService() {
        if (mMeetingService == null) {
            mMeetingService = new MeetingService(mServiceDispatchGroup);
        }
        return mMeetingService;
    }

    synchronized public static IMeetingSdkService getMeetingSdkService() {
        if (mMeetingSdkService == null) {
            mMeetingSdkService = new MeetingSdkService();
        }
        return mMeetingSdkService;
    }

    /**
     * Goes through getMeetingService, so the first call here also creates the meeting service
     * along with its dispatch group binding.
     */
    synchronized public static IMeetingHandler getActiveCall() {
        return getMeetingService().getActiveMeeting();
    }

    synchronized public static IJoinHistoryService getJoinHistoryService() {
        if (mJoinRecordService == null) {
            mJoinRecordService = new JoinHistoryService();
        }
        return mJoinRecordService;
    }

    public static INetDiskService getNetDiskService() {
        if (mNetDiskService == null) {
            mNetDiskService = new NetDiskService();
            // Initialization runs once, right after construction; later calls return the cached
            // instance unchanged.
            if (!mNetDiskService.isInitialized()) {
                mNetDiskService.initialize();
            }
        }
        return mNetDiskService;
    }

    public static IScheduleServiceRouter getScheduleService() {
        // Resolved through the module router on every call and cast; the result is whatever the
        // router has registered under that path.
        return (IScheduleServiceRouter) ModuleManager.getService("/schedule/service");
    }
}
