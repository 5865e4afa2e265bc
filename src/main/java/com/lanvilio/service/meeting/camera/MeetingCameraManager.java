/*
 * Coordinates camera display for a meeting through one shared instance, which derives a show type
 * from the device architecture and role, the main stream mode, the smart-gallery state and the
 * single-camera state. Most per-user camera bookkeeping is handed to MeetingCameraRemoteMgr and
 * MeetingCameraLocalMgr. initialize prepares the camera list and both sub-managers, then registers
 * three listeners, and unInitialize removes them, so the two calls are meant to be paired. Each
 * listener ends in updateCameraShow, which recomputes the show type, stores it in the static
 * mShowType and asks both sub-managers to refresh camera mute. A main-camera change first runs
 * switchMainCamera, which stops the old camera's frame sender and records the new camera for the
 * local user.
 */
package com.lanvilio.service.meeting.camera;

import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_multi_stream.MeetingMultiStream;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylservice.listener.MeetingProfileListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.lanvilio.camera.EmptyCameraListener;
import org.lanvilio.camera.ICameraEvent;
import org.lanvilio.camera.ICameraListener;
import org.lanvilio.camera.PtzManager;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.camera.frame.FrameManager;
import org.lanvilio.camera.frame.Sender;

public class MeetingCameraManager implements IMeetingCameraManager {
    private static final String TAG = "MeetingCameraManager";
    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls still share
     * one instance.
     */
    private static IMeetingCameraManager mInstance;

    /**
     * Source-only annotation: its string constants are the values getCameraShowType can return,
     * and annotated strings are not checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MeetingCameraShowType {
        String SINGLE = "single";                   // 单画面模式
        String MIX = "mix";                         // 混画面模式
        String MULTI = "multi";                     // 多画面模式
        String MASTER_MULTI = "master_multi";       // 主机多画面模式
        String MASTER_MIX = "master_mix";           // 主机混画面模式
        String SLAVE_MULTI = "slave_multi";         // 从机多画面模式
        String SLAVE_MIX = "slave_mix";             // 从机混画面模式
        String SMART = "smart";                     // 智能云台画面模式
    }

    /**
     * Last type stored by updateCameraShow, used only to log a transition; it is null before the
     * first update, so the first log reads "null --> single" or similar.
     */
    private static String mShowType;

    public static synchronized IMeetingCameraManager getInstance() {
        if (mInstance == null) {
            mInstance = new MeetingCameraManager();
        }
        return mInstance;
    }

    @Override
    public void initialize() {
        YLog.i(TAG, "MeetingCameraInit");

        // The camera list and speaker map are reset before the sub-managers initialize, and the
        // listeners are registered last, so callbacks that reach updateCameraShow find both
        // sub-managers already initialized.
        YppCameraManager.getInstance().setAquaCameraList();
        YppCameraManager.getInstance().clearSpeakerMap();           // 进入会议清除讲话切换的摄像头
        MeetingCameraRemoteMgr.getInstance().initialize();
        MeetingCameraLocalMgr.getInstance().initialize();

        MeetingSettingServiceImpl.getInstance().addMeetingProfileListener(mMeetingProfileListener);
        PtzManager.getInstance().addCameraListener(cameraPTZListener);
        YppCameraManager.getInstance().addCameraEvent(mCameraEvent);
    }

    @Override
    public void unInitialize() {
        YLog.i(TAG, "MeetingCameraUnInit");

        YppCameraManager.getInstance().clearSpeakerMap();
        // Teardown also resets front and backing state, which initialize does not touch.
        YppCameraManager.getInstance().resetFrontAndBacking();
        MeetingCameraRemoteMgr.getInstance().uninitialize();
        MeetingCameraLocalMgr.getInstance().uninitialize();

        // Removal passes the same listener field instances that initialize registered.
        MeetingSettingServiceImpl.getInstance().removeMeetingProfileListener(mMeetingProfileListener);
        PtzManager.getInstance().removeCameraListener(cameraPTZListener);
        YppCameraManager.getInstance().removeCameraEvent(mCameraEvent);
    }

    @Override
    @MeetingCameraShowType
    public String getCameraShowType() {
        @MeetingCameraShowType
        String showType = MeetingCameraShowType.SINGLE;
        // Non-Lanvilio devices always get SINGLE, whatever the stream mode or camera setup.
        if (!DevType.isLanvilio()) {
            return showType;
        }
        // Worked case: a Lanvilio device that is not master-slave, with mode 0, no smart gallery
        // and more than one camera, gets MIX; a master device with mode 1 gets MASTER_MULTI.
        int mainStreamMode = MeetingSettingServiceImpl.getInstance().getMeetingMainStreamMode();
        // main stream mode 1: multi-stream mode
        if (DevType.isMasterSlaveArchitecture()) {
            // In master-slave setups only the role and the stream mode matter; smart gallery and
            // single-camera mode are not consulted.
            if (DevType.isMasterDeviceRole()) {
                showType = mainStreamMode == 1
                        ? MeetingCameraShowType.MASTER_MULTI : MeetingCameraShowType.MASTER_MIX;
            } else {
                showType = mainStreamMode == 1
                        ? MeetingCameraShowType.SLAVE_MULTI : MeetingCameraShowType.SLAVE_MIX;
            }
        } else {
            if (mainStreamMode == 1) {
                showType = MeetingCameraShowType.MULTI;
            } else {
                // Reached for any mode other than 1, and smart gallery takes priority over the
                // single-camera check.
                if (PtzManager.getInstance().isSmartGallery()) {
                    showType = MeetingCameraShowType.SMART;
                } else {
                    showType = YppCameraManager.getInstance().isSingleCameraMode() ? MeetingCameraShowType.SINGLE : MeetingCameraShowType.MIX;
                }
            }
        }
        return showType;
    }

    @Override
    public void updateCameraShow() {
        String showType = getCameraShowType();
        // TextUtils.equals accepts null, so the first call with mShowType still null takes the
        // transition branch.
        if (TextUtils.equals(mShowType, showType)) {
            YLog.i(TAG, "MeetingCameraUpdate showType " + showType);
        } else {
            YLog.i(TAG, "MeetingCameraUpdate showType " + mShowType + " --> " + showType);
        }

        mShowType = showType;

        // Mute is refreshed on every call, even when the show type did not change.
        MeetingCameraRemoteMgr.getInstance().refreshRemoteCameraMute();
        MeetingCameraLocalMgr.getInstance().refreshLocalCameraMute();
    }

    @Override
    public boolean isLocalPreviewEnable() {
        // The type is recomputed rather than read from mShowType, so the result follows current
        // settings even before updateCameraShow runs; only the four master/slave types return
        // true, while SINGLE, MIX, MULTI and SMART return false.
        String showType = getCameraShowType();
        switch (showType) {
            case MeetingCameraShowType.MASTER_MIX:
            case MeetingCameraShowType.SLAVE_MULTI:
            case MeetingCameraShowType.MASTER_MULTI:
            case MeetingCameraShowType.SLAVE_MIX:
                return true;
        }
        return false;
    }

    @Override
    public int getLocalUserId(int cid, int index) {
        // Local user ids and local mute state live in MeetingCameraLocalMgr.
        return MeetingCameraLocalMgr.getInstance().getLocalUserId(cid, index);
    }

    @Override
    public void updateLocalCameraMute(List<Integer> userIds) {
        MeetingCameraLocalMgr.getInstance().updateLocalCameraMute(userIds);
    }

    @Override
    public void closeAllCamera(int cid) {
        YLog.i(TAG, "closeAllCamera");

        // Remote cameras are closed per call id, and local cameras are closed without one.
        MeetingCameraRemoteMgr.getInstance().closeAllRemoteCamera(cid);
        MeetingCameraLocalMgr.getInstance().closeAllLocalCamera();
    }

    @Override
    public void onMultiStreamUserConnected(int cid, int userId, boolean isConnected) {
        // Multi-stream events and the userId-to-camera maps from here on are kept by
        // MeetingCameraRemoteMgr.
        MeetingCameraRemoteMgr.getInstance().onMultiStreamUserConnected(cid, userId, isConnected);
    }

    @Override
    public void onMultiStreamUserLeave(int cid, int userId) {
        MeetingCameraRemoteMgr.getInstance().onMultiStreamUserLeave(cid, userId);
    }

    @Override
    public void onMultiStreamCaptureChanged(int cid, int userId, String oldCameraId, String newCameraId) {
        MeetingCameraRemoteMgr.getInstance().onMultiStreamCaptureChanged(cid, userId, oldCameraId, newCameraId);
    }

    @Override
    public void onMeetingCaptureDispatched(int cid, int userId, String cameraId, int cameraState) {
        MeetingCameraRemoteMgr.getInstance().onMeetingCaptureDispatched(cid, userId, cameraId, cameraState);
    }

    @Override
    public Map<Integer, String> getUserId2CameraMap() {
        return MeetingCameraRemoteMgr.getInstance().getUserId2CameraMap();
    }

    @Override
    public void putCameraId(int userId, String cameraId) {
        MeetingCameraRemoteMgr.getInstance().putCameraId(userId, cameraId);
    }

    @Override
    public List<Integer> getUserIdListByCameraId(String cameraId) {
        return MeetingCameraRemoteMgr.getInstance().getUserIdListByCameraId(cameraId);
    }

    @Override
    public ArrayList<Integer> getMultiStreamUserId() {
        return MeetingCameraRemoteMgr.getInstance().getMultiStreamUserId();
    }

    @Override
    public String getMultiStreamCameraIdByUser(int userId) {
        // Queries the multi-stream layer directly instead of the cached maps.
        Response response = MeetingMultiStream.getMultiStreamUserDeviceId(userId);
        String deviceId = "";
        // Only bizCode 900200 yields a device id, which is cast to String; any other code is
        // logged and the empty string is returned, so callers must treat "" as not found.
        if (response.getBizCode() == 900200) {
            deviceId = (String) response.getData();
            YLog.i("getMultiStreamCameraIdByUser", "userId " + userId + ", cameraId " + deviceId);
        } else {
            YLog.e("getMultiStreamCameraIdByUser", "bizCode " + response.getBizCode() + ", msg " + response.getMessage());
        }
        return deviceId;
    }

    @Override
    public Map<Integer, String> getEncodeUserId2CameraMap() {
        return MeetingCameraRemoteMgr.getInstance().getEncodeUserId2CameraMap();
    }

    @Override
    public void putEncodeCameraId(int userId, String cameraId) {
        MeetingCameraRemoteMgr.getInstance().putEncodeCameraId(userId, cameraId);
    }

    private void switchMainCamera(String old, String main) {
        // Requires an active call, since the cid and the self user id are read from it.
        final int cid = ServiceManager.getActiveCall().getCid();
        final int selfUserId = ServiceManager.getActiveCall().getMeeting().selfGetUserId();

        // Both availabilities are read before anything changes, so the log shows the pre-switch
        // state.
        boolean isFaceVerify = YppCameraManager.getInstance().isCameraAvailable(old);
        boolean isCheckSuccess = YppCameraManager.getInstance().isCameraAvailable(main);

        YLog.i(TAG, "switchMainCamera cid " + cid + ", selfUserId " + selfUserId + ", main " + old + " ---> " + main
                + ", oldAvailable " + isFaceVerify + ", newAvailable " + isCheckSuccess);

        // 关闭旧的主摄像头
        if (!TextUtils.isEmpty(old)) {
            // A Sender built from the meeting type, the old camera id, the cid and the self user
            // id is handed to removeFrameSender to stop the old camera's frames for this user.
            Sender vs1 = new Sender("meeting_type", old, cid, selfUserId);
            FrameManager.getInstance().removeFrameSender(vs1);
            // The old camera is muted with a reason only when it is no longer available; an old
            // camera that is still available is left unmuted.
            if (!isFaceVerify)
                YppCameraManager.getInstance().setCameraMute("meeting_type", old, true, "un-available-camera");
        }

        // The new camera is recorded only with a positive user id, a non-empty id and an available
        // camera; for example, main "" leaves the maps holding the previous entry.
        if (selfUserId > 0 && !TextUtils.isEmpty(main) && isCheckSuccess) {
            putCameraId(selfUserId, main);
            if (DevType.isMasterSlaveArchitecture() && DevType.isMasterDeviceRole()) {
                // 主会场会记录上报上来的编码流设备id
                putEncodeCameraId(selfUserId, main);
            }
        }

        YLog.i(TAG, "switchMainCamera userId2CameraMap" + getUserId2CameraMap());
        if (DevType.isMasterSlaveArchitecture()) {
            YLog.i(TAG, "switchMainCamera encodeUserId2CameraMap" + getEncodeUserId2CameraMap());
        }
    }

    private MeetingProfileListener mMeetingProfileListener = new MeetingProfileListener() {
        @Override
        public void onMainStreamModeChanged(int mainStreamMode) {
            YLog.i(TAG, "onMainStreamModeChanged mode" + mainStreamMode);
            updateCameraShow();
        }
    };

    private ICameraListener cameraPTZListener = new EmptyCameraListener() {
        @Override
        public void onSmartModeChange(String old) {
            YLog.i(TAG, "onSmartModeChange cameraId" + old);
            // The speaker map is cleared before recomputing, so speaker cameras from the previous
            // mode do not carry over.
            YppCameraManager.getInstance().clearSpeakerMap();
            updateCameraShow();
        }
    };

    private ICameraEvent mCameraEvent = new ICameraEvent.CameraEvent() {
        @Override
        public void onSpeakerChanged(String cameraid) {
            YLog.i(TAG, "onSpeakerChanged cameraId" + cameraid);
            // Outside smart gallery mode, speaker changes are only logged.
            if (PtzManager.getInstance().isSmartGallery()) {
                // 如果当前是发言人切换模式，将讲话人存储到map里面
                YppCameraManager.getInstance().setActiveSpeakerCamera(cameraid);
            }
        }

        @Override
        public void onMainCameraChange(String oldCameraid, String mainCameraid) {
            YLog.i(TAG, "onMainChange old " + oldCameraid + ", new " + mainCameraid);
            // The switch runs before updateCameraShow, so the mute refresh sees the new
            // userId-to-camera mapping.
            switchMainCamera(oldCameraid, mainCameraid);
            updateCameraShow();
        }

        @Override
        public void onCameraLayoutModeChanged() {
            YLog.i(TAG, "onCameraLayoutModeChanged");
            // A layout change can flip isSingleCameraMode, which decides between SINGLE and MIX.
            updateCameraShow();
        }
    };
}
