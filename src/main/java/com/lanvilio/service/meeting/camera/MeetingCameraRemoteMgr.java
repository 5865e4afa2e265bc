/*
 * Decides which local cameras feed the meeting's video streams. It registers frame senders tagged
 * MEETING_TYPE with FrameManager, mutes and unmutes cameras through YppCameraManager, and starts
 * or stops the mixed local layout. refreshRemoteCameraMute rebuilds this state for the current
 * show type, and the multi-stream and capture-dispatch callbacks add or remove one sender at a
 * time as users connect, leave or switch cameras. The shared state is two maps from user id to
 * camera id: one is filled by multi-stream connects and capture changes, and the "encode" one is
 * filled by capture dispatches and by capture changes in the master-slave architecture. initialize
 * and uninitialize clear both maps, so after either call the multi refresh paths add no senders
 * until the callbacks fill the maps again.
 */
package com.lanvilio.service.meeting.camera;

import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_multi_stream.MeetingMultiStream;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.StreamIdEntry;
import com.lanvilio.utils.DevType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.lanvilio.camera.PtzManager;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.camera.data.CameraInfoEntity;
import org.lanvilio.camera.frame.FrameManager;
import org.lanvilio.camera.frame.Sender;
import org.lanvilio.video.stream.CaptureBridge;

/**
 * Lazily created singleton, reached through getInstance. Each method works on the singletons
 * FrameManager, YppCameraManager and CaptureBridge, always under the MEETING_TYPE tag.
 */
public class MeetingCameraRemoteMgr implements IMeetingCameraRemoteMgr {

    private static final String TAG = "MeetingCameraRemoteMgr";
    /**
     * Set on the first getInstance call and never reset, so every later call returns the same
     * manager.
     */
    private static IMeetingCameraRemoteMgr mInstance;
    /**
     * Tag passed on every sender, layout and mute call here, which keeps this class's senders
     * apart from ones registered under other tags.
     */
    public static final String MEETING_TYPE = "meeting_type";

    /**
     * Synchronized so two threads calling at once can't build two instances.
     */
    public static synchronized IMeetingCameraRemoteMgr getInstance() {
        if (mInstance == null) {
            mInstance = new MeetingCameraRemoteMgr();
        }
        return mInstance;
    }

    /**
     * Clears both user-to-camera maps first, then drops all per-camera and mix senders and stops
     * the local layout, so the next refresh starts from nothing.
     */
    @Override
    public void initialize() {
        YLog.i(TAG, "MeetingCameraeRemoteInit");
        clearUserId2CameraMap();
        clearEncodeUser2CameraMap();
        FrameManager.getInstance().removeFrameSenderByTag(MEETING_TYPE);
        FrameManager.getInstance().removeMixFrameSender(MEETING_TYPE);
        YppCameraManager.getInstance().stopLocalCameraLayout(MEETING_TYPE, "meeting-remote-show-initialize");
    }

    /**
     * Runs the same teardown as initialize and differs only in the reason string passed to
     * stopLocalCameraLayout.
     */
    @Override
    public void uninitialize() {
        YLog.i(TAG, "MeetingCameraeRemoteUnInit");
        clearUserId2CameraMap();
        clearEncodeUser2CameraMap();
        FrameManager.getInstance().removeFrameSenderByTag(MEETING_TYPE);
        FrameManager.getInstance().removeMixFrameSender(MEETING_TYPE);
        YppCameraManager.getInstance().stopLocalCameraLayout(MEETING_TYPE, "meeting-remote-show-uninitialize");
    }

    /**
     * Does nothing unless a call id is set (cid != 0) and the local user id is positive.
     * getCameraShowType must not return null here, because a switch on a null String throws
     * NullPointerException. "master_mix" shares the mix path and "smart" shares the single path. A
     * show type not listed falls through with no change.
     */
    @Override
    public void refreshRemoteCameraMute() {
        int cid = ServiceManager.getActiveCall().getCid();
        int selfUserId = ServiceManager.getActiveCall().getMeeting().selfGetUserId();
        String showType = MeetingCameraManager.getInstance().getCameraShowType();
        YLog.i(TAG, "refreshRemoteCameraMute cid " + cid + ", selfUserId " + selfUserId + ", showType " + showType);
        if (cid != 0 && selfUserId > 0) {
            YLog.i(TAG, "refreshRemoteCameraMute start");
            switch (showType) {
                case "single":
                    refreshSingle(cid, selfUserId);
                    break;
                case "mix":
                    refreshMix(cid, selfUserId);
                    break;
                case "multi":
                    refreshMultiNoSlave(cid);
                    break;
                case "master_multi":
                    refreshMultiWithSlave(cid, selfUserId);
                    break;
                case "master_mix":
                    refreshMix(cid, selfUserId);
                    break;
                case "slave_mix":
                    refreshSlaveMix();
                    break;
                case "slave_multi":
                    refreshSlaveMulti(cid);
                    break;
                case "smart":
                    refreshSingle(cid, selfUserId);
                    break;
            }
        } else {
            YLog.i(TAG, "refreshRemoteCameraMute cid is 0 or selfUserId <= 0");
        }
    }

    /**
     * Sends the main camera as the local user's single stream, starts meeting capture for that
     * camera and unmutes it. An empty main camera id makes this a no-op. Senders already
     * registered are not removed first.
     */
    private void refreshSingle(int cid, int selfUserId) {
        String cameraId = YppCameraManager.getInstance().getMainCameraId();
        YLog.i(TAG, "refreshSingle cid " + cid + ", selfUserId " + selfUserId + ", mainCameraId " + cameraId);
        if (!TextUtils.isEmpty(cameraId)) {
            Sender sender = new Sender(MEETING_TYPE, cameraId, cid, selfUserId);
            FrameManager.getInstance().addFrameSender(sender);
            CaptureBridge.getInstance().startCameraMeeting(cid, cameraId);
            YppCameraManager.getInstance().setCameraMute(MEETING_TYPE, cameraId, false, "refreshSingle");
        }
    }

    /**
     * Replaces the per-camera senders with one mix sender, which has no camera id, for the local
     * user. The sender and layout are added only if at least one camera is enabled. The show/hide
     * pass still runs when the list is empty, and then it mutes nothing and unmutes only a
     * selected camera in layout mode 1.
     */
    private void refreshMix(int cid, int selfUserId) {
        // Per-camera senders are dropped before the mix sender is added, so a switch into mix mode
        // leaves no camera streaming separately.
        FrameManager.getInstance().removeFrameSenderByTag(MEETING_TYPE);
        List<CameraInfoEntity> infoEntityList = YppCameraManager.getInstance().getEnableCameraInfoList();
        YLog.i(TAG, "refreshMix cid " + cid + ", selfUserId " + selfUserId + ", cameraListSize " + infoEntityList.size());
        if (infoEntityList.size() > 0) {
            Sender sender = new Sender(MEETING_TYPE, cid, selfUserId);
            FrameManager.getInstance().addMixFrameSender(MEETING_TYPE, sender);
            YppCameraManager.getInstance().startLocalCameraLayout(MEETING_TYPE, "refreshMix");
        }
        // Runs even when no camera is enabled, so mute states still follow the current layout
        // mode.
        startAndStopCamera();
    }

    /**
     * Drops the mix sender and layout, then gives each enabled camera its own sender, keyed by the
     * first user mapped to that camera in the multi-stream map. Afterwards it unmutes all cameras,
     * including those that got no sender. The log builder keeps growing, so each log line repeats
     * every camera handled so far.
     */
    private void refreshMultiNoSlave(int cid) {
        FrameManager.getInstance().removeMixFrameSender(MEETING_TYPE);
        YppCameraManager.getInstance().stopLocalCameraLayout(MEETING_TYPE, "refreshMultiNoSlave");
        List<CameraInfoEntity> infoEntityList = YppCameraManager.getInstance().getEnableCameraInfoList();
        StringBuilder openCameraSb = new StringBuilder("refreshMultiNoSlave cid ");
        openCameraSb.append(cid).append(", openCamera: ");
        for (CameraInfoEntity entity : infoEntityList) {
            String cameraId = entity.getCameraId();
            List<Integer> userIdList = getUserIdListByCameraId(cameraId);
            openCameraSb.append("(c.").append(cameraId).append("ul.").append(userIdList).append(")|");
            // A camera with no mapped user, or whose first user id is not positive, gets no
            // sender. When several users share a camera, "first" follows ConcurrentHashMap
            // iteration order, not insertion order.
            if (userIdList.size() > 0 && userIdList.get(0) > 0) {
                Sender sender = new Sender(MEETING_TYPE, entity.getCameraId(), cid, userIdList.get(0));
                FrameManager.getInstance().addFrameSender(sender);
            }
            YLog.i(TAG, openCameraSb.toString());
        }
        YppCameraManager.getInstance().setAllCameraMute(MEETING_TYPE, false, "refreshMultiNoSlave");
    }

    /**
     * Master-side multi mode. The local user streams the main camera, and every camera in the
     * encode map is unmuted as well. No new senders are added for the encode-map cameras here.
     * Those senders come from onMeetingCaptureDispatched.
     */
    private void refreshMultiWithSlave(int cid, int selfUserId) {
        FrameManager.getInstance().removeMixFrameSender(MEETING_TYPE);
        YppCameraManager.getInstance().stopLocalCameraLayout(MEETING_TYPE, "refreshMultiWithSlave");
        String cameraId = YppCameraManager.getInstance().getMainCameraId();
        YLog.i(TAG, "refreshMultiWithSlave cid " + cid + ", selfUserId " + selfUserId + ", mainCameraId " + cameraId);
        if (!TextUtils.isEmpty(cameraId)) {
            Sender sender = new Sender(MEETING_TYPE, cameraId, cid, selfUserId);
            FrameManager.getInstance().addFrameSender(sender);
            YppCameraManager.getInstance().setCameraMute(MEETING_TYPE, cameraId, false, "refreshMultiWithSlave");
        }
        // A camera appears in this list once for each user mapped to it, so duplicates are
        // possible.
        YppCameraManager.getInstance().setCameraListMute(MEETING_TYPE, getEncodeCameraIdList(), false, "refreshMultiWithSlave");
    }

    /**
     * Slave mix mode only removes this tag's per-camera senders. It adds no sender and unmutes
     * nothing.
     */
    private void refreshSlaveMix() {
        YLog.i(TAG, "refreshSlaveMix");
        FrameManager.getInstance().removeFrameSenderByTag(MEETING_TYPE);
    }

    /**
     * Slave multi mode. For each camera in the encode map it adds a sender for the first mapped
     * user, then unmutes all those cameras. A camera mapped to two users is visited twice and gets
     * two add calls with the same fields.
     */
    private void refreshSlaveMulti(int cid) {
        YLog.i(TAG, "refreshSlaveMulti");
        List<String> cameraIdList = getEncodeCameraIdList();
        StringBuilder openCameSb = new StringBuilder("refreshSlaveMulti, openCamera: ");
        for (String cameraId : cameraIdList) {
            List<Integer> userIdList = getEncodeUserIdListByCameraId(cameraId);
            openCameSb.append("(c.").append(cameraId).append("ul.").append(userIdList).append(")|");
            if (userIdList.size() > 0 && userIdList.get(0) > 0) {
                // The talk and user ids go through getStreamId before the sender is built.
                // onMeetingCaptureDispatched and onMultiStreamCaptureChanged do the same on a
                // slave, so senders added and removed across these paths carry matching fields.
                StreamIdEntry streamIdEntry = ServiceManager.getActiveCall().getStreamId(cid, userIdList.get(0));
                Sender sender = new Sender(MEETING_TYPE, cameraId, streamIdEntry.getTalkId(), streamIdEntry.getUserId());
                FrameManager.getInstance().addFrameSender(sender);
            }
            YLog.i(TAG, openCameSb.toString());
        }
        YppCameraManager.getInstance().setCameraListMute(MEETING_TYPE, cameraIdList, false, "refreshSlaveMulti");
    }

    /**
     * Unmutes the cameras the layout shows and mutes every other enabled camera. Example: enabled
     * cameras A, B and C with layout mode 1 and B selected give show [B] and hide [A, C]. Any
     * other mode shows A, B and C and hides none. In mode 1 with no selected camera, every enabled
     * camera is muted.
     */
    private void startAndStopCamera() {
        List<CameraInfoEntity> infoEntityList = YppCameraManager.getInstance().getEnableCameraInfoList();
        List<String> showIdList = new ArrayList<>();
        int layoutMode = YppCameraManager.getInstance().getCameraLocalLayoutMode();
        YLog.i(TAG, "startAndStopCamera layoutMode " + layoutMode + ", cameraListSize " + infoEntityList.size());

        // layout mode 1 shows only the selected camera
        if (layoutMode == 1) {
            CameraInfoEntity infoEntity = YppCameraManager.getInstance().getSelectedCamera();
            if (infoEntity != null) {
                showIdList.add(infoEntity.getCameraId());
            }
        } else {
            for (CameraInfoEntity info : infoEntityList) {
                showIdList.add(info.getCameraId());
            }
        }

        StringBuilder openCamSb = new StringBuilder("openCamera |");
        for (String cameraId : showIdList) {
            YppCameraManager.getInstance().setCameraMute(MEETING_TYPE, cameraId, false, "remote-camera-start");
            openCamSb.append(cameraId).append("|");
        }
        YLog.i(TAG, openCamSb.toString());

        // The hide list is built only from enabled cameras, so a camera outside that list is never
        // muted here.
        ArrayList<String> hideIdList = new ArrayList<>();
        for (CameraInfoEntity info : infoEntityList) {
            if (!showIdList.contains(info.getCameraId())) {
                hideIdList.add(info.getCameraId());
            }
        }
        StringBuilder closeCamSb = new StringBuilder("closeCamera |");
        for (String cameraId : hideIdList) {
            YppCameraManager.getInstance().setCameraMute(MEETING_TYPE, cameraId, true, "remote-camera-stop");
            closeCamSb.append(cameraId).append("|");
        }
        YLog.i(TAG, closeCamSb.toString());
    }

    /**
     * Walks getAllCameras, not only the enabled ones, muting each camera and stopping its meeting
     * capture for this call id. Then it stops the local layout and removes the mix sender. The
     * per-camera senders and both user-to-camera maps are left as they are.
     */
    @Override
    public void closeAllRemoteCamera(int cid) {
        List<CameraInfoEntity> infoEntityList = YppCameraManager.getInstance().getAllCameras();
        StringBuilder closeCamSb = new StringBuilder("closeAllRemoteCamera ");
        for (CameraInfoEntity info : infoEntityList) {
            YppCameraManager.getInstance().setCameraMute(MEETING_TYPE, info.getCameraId(), true, "closeAllRemoteCamera");
            CaptureBridge.getInstance().stopCameraMeeting(cid, info.getCameraId());
            closeCamSb.append(info.getCameraId()).append("|");
        }
        YLog.i(TAG, closeCamSb.toString());
        YppCameraManager.getInstance().stopLocalCameraLayout(MEETING_TYPE, "closeAllRemoteCamera");
        FrameManager.getInstance().removeMixFrameSender(MEETING_TYPE);
    }

    /**
     * Records the user's camera from MeetingCameraManager before anything else. putCameraId then
     * needs a non-null id, because ConcurrentHashMap rejects null values.
     */
    @Override
    public void onMultiStreamUserConnected(int cid, int userId, boolean isSlave) {
        String cameraId = MeetingCameraManager.getInstance().getMultiStreamCameraIdByUser(userId);
        putCameraId(userId, cameraId);
        // On a master-slave device a slave user is only recorded in the map and gets no sender or
        // unmute. Outside that architecture every user gets one, whatever isSlave says.
        if (!isSlave || !DevType.isMasterSlaveArchitecture()) {
            String activeSpeakerCameraId = YppCameraManager.getInstance().getSpeakerCamera();
            YLog.i(TAG, "multiStreamUserConnected "
                    + " cid " + cid + ", userId " + userId
                    + " , cameraId " + cameraId + " , speakerCameraId " + activeSpeakerCameraId);
            Sender sender = new Sender(MEETING_TYPE, cameraId, cid, userId);
            FrameManager.getInstance().addFrameSender(sender);
            YppCameraManager.getInstance().setCameraMute(MEETING_TYPE, cameraId, false, "multiStreamUserConnected");

            // The speaker camera was read before the sender was added and the camera unmuted, and
            // in smart gallery it is written back afterwards.
            if (PtzManager.getInstance().isSmartGallery()) {
                YppCameraManager.getInstance().setActiveSpeakerCamera(activeSpeakerCameraId);
            }
        }
    }

    /**
     * Uses the multi-stream map to find the user's camera. Without an entry, nothing is removed or
     * muted.
     */
    @Override
    public void onMultiStreamUserLeave(int cid, int userId) {
        String cameraId = getCameraIdByUserId(userId);
        YLog.i(TAG, "onMultiStreamUserLeave cid " + cid + ", userId " + userId + ", cameraId " + cameraId);
        // The removed sender is rebuilt with the same tag, camera, call id and user id that
        // onMultiStreamUserConnected used. The camera is muted only in smart gallery, and the
        // encode-map entry is dropped only in the master-slave architecture.
        if (!TextUtils.isEmpty(cameraId)) {
            Sender sender = new Sender(MEETING_TYPE, cameraId, cid, userId);
            FrameManager.getInstance().removeFrameSender(sender);
            if (PtzManager.getInstance().isSmartGallery()) {
                YppCameraManager.getInstance().setCameraMute(MEETING_TYPE, cameraId, true, "onMultiStreamUserLeave");
            }
            removeCameraIdByUserId(userId);
            if (DevType.isMasterSlaveArchitecture()) {
                removeCameraIdByEncodeUserId(userId);
            }
        }
    }

    /**
     * Removes the sender for the old camera and mutes it if it is no longer available. If the new
     * camera is available, the user is remapped to it. Either way, updateCameraShow runs at the
     * end.
     */
    @Override
    public void onMultiStreamCaptureChanged(int talkId, int userId, String oldCameraId, String newCameraId) {
        boolean isOldAvailable = YppCameraManager.getInstance().isCameraAvailable(oldCameraId);
        boolean isNewAvailable = YppCameraManager.getInstance().isCameraAvailable(newCameraId);
        YLog.i(TAG, "onMultiStreamCaptureChanged talkId " + talkId
                + ", userId " + userId
                + ", child " + oldCameraId + " ---> " + newCameraId
                + ", oldAvailable " + isOldAvailable + ", newAvailable " + isNewAvailable);
        if (!TextUtils.isEmpty(oldCameraId)) {
            if (DevType.isMasterSlaveArchitecture() && !DevType.isMasterDeviceRole()) {
                // On a master-slave slave device the sender key goes through getStreamId.
                // refreshSlaveMulti and the slave path of onMeetingCaptureDispatched use the same
                // translation when they add senders, so the fields of the removed sender match
                // those.
                StreamIdEntry streamIdEntry = ServiceManager.getActiveCall().getStreamId(talkId, userId);
                Sender sender = new Sender(MEETING_TYPE, oldCameraId, streamIdEntry.getTalkId(), streamIdEntry.getUserId());
                FrameManager.getInstance().removeFrameSender(sender);
            } else {
                Sender sender = new Sender(MEETING_TYPE, oldCameraId, talkId, userId);
                FrameManager.getInstance().removeFrameSender(sender);
            }

            // An old camera that is still available keeps its mute state, since other users may
            // still be streaming it.
            if (!isOldAvailable) {
                YppCameraManager.getInstance().setCameraMute(MEETING_TYPE, oldCameraId, true, "un-available-camera");
            }
        }

        // If the new camera is empty or unavailable, the user keeps its old entry in both maps.
        if (!TextUtils.isEmpty(newCameraId) && isNewAvailable) {
            putCameraId(userId, newCameraId);
            if (DevType.isMasterSlaveArchitecture()) {
                putEncodeCameraId(userId, newCameraId);
            }
        }

        // Called even when neither camera id is usable.
        MeetingCameraManager.getInstance().updateCameraShow();
    }

    /**
     * Only two cases act: a master device with type 0 and a slave device with type 1, both within
     * the master-slave architecture. Any other mix of role, type or architecture returns after
     * logging. Either case records the user in the encode map, adds a sender for the camera and
     * unmutes it.
     */
    @Override
    public void onMeetingCaptureDispatched(int talkId, int userId, String cameraId, int type) {
        //type == 0 is handled on the master device, type == 1 on the slave device
        YLog.i(TAG, "onMeetingCaptureDispatched talkId: " + talkId + ", userId: " + userId + ", cameraId: " + cameraId + ", type: " + type);
        if (DevType.isMasterSlaveArchitecture() && DevType.isMasterDeviceRole() && type == 0) {
            putEncodeCameraId(userId, cameraId);
            YLog.i(TAG, "Master onMeetingCaptureDispatched talkId: " + talkId + ", userId: " + userId + ", cameraId: " + cameraId);
            Sender sender = new Sender(MEETING_TYPE, cameraId, talkId, userId);
            FrameManager.getInstance().addFrameSender(sender);
            YppCameraManager.getInstance().setCameraMute(MEETING_TYPE, cameraId, false, "onMeetingCaptureDispatched-master");
        }

        // The slave case sends under the talk and user ids returned by getStreamId, not the ids
        // passed in.
        if (DevType.isMasterSlaveArchitecture() && !DevType.isMasterDeviceRole() && type == 1) {
            putEncodeCameraId(userId, cameraId);
            StreamIdEntry streamIdEntry = ServiceManager.getActiveCall().getStreamId(talkId, userId);
            YLog.i(TAG, "Slave getPostMediaStreamInfo new talkId: " + streamIdEntry.getTalkId() + ", new userId: " + streamIdEntry.getUserId());
            Sender sender = new Sender(MEETING_TYPE, cameraId, streamIdEntry.getTalkId(), streamIdEntry.getUserId());
            FrameManager.getInstance().addFrameSender(sender);
            YppCameraManager.getInstance().setCameraMute(MEETING_TYPE, cameraId, false, "onMeetingCaptureDispatched-slave");
        }
    }


    /**
     * Per instance, filled by connects and capture changes and emptied by leaves and teardown. Its
     * concurrent map lets callbacks and refreshes read and write it without further locking.
     */
    private final Map<Integer, String> mUserId2CameraMap = new ConcurrentHashMap<>();

    /**
     * Returns the live map, not a copy, so changes made by the caller change this manager's state.
     */
    @Override
    public Map<Integer, String> getUserId2CameraMap() {
        return mUserId2CameraMap;
    }

    /**
     * Overwrites any earlier camera for the user, because each user maps to at most one camera.
     */
    @Override
    public void putCameraId(int userId, String cameraId) {
        mUserId2CameraMap.put(userId, cameraId);
        YLog.i(TAG, "putCameraId userId " + userId + ", cameraId " + cameraId + ", map " + mUserId2CameraMap);
    }

    @Override
    public String getCameraIdByUserId(int userId) {
        String cameraId = mUserId2CameraMap.get(userId);
        YLog.i(TAG, "getCameraIdByUserId userId " + userId + ", cameraId " + cameraId);
        return cameraId;
    }

    /**
     * Collects every user mapped to the camera. A null or unknown camera id gives an empty list.
     * Stored values are never null, so the equals call is always made on a non-null value.
     */
    @Override
    public List<Integer> getUserIdListByCameraId(String cameraId) {
        List<Integer> userIdList = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : mUserId2CameraMap.entrySet()) {
            if (entry.getValue().equals(cameraId)) {
                userIdList.add(entry.getKey());
            }
        }
        YLog.i(TAG, "getUserIdListByCameraId cameraId " + cameraId + ", userIdList " + userIdList);
        return userIdList;
    }

    @Override
    public void removeCameraIdByUserId(int userId) {
        mUserId2CameraMap.remove(userId);
        YLog.i(TAG, "removeCameraIdByUserId userId " + userId + ", map " + mUserId2CameraMap);
    }

    @Override
    public void clearUserId2CameraMap() {
        mUserId2CameraMap.clear();
        YLog.i(TAG, "clearUserId2CameraMap");
    }

    /**
     * Asks MeetingMultiStream for the multi-stream user ids. Only bizCode 900200 is treated as
     * success. On any other code it logs the message and returns an empty list.
     */
    @Override
    public ArrayList<Integer> getMultiStreamUserId() {
        ArrayList<Integer> userIdList = new ArrayList<>();
        Response resp = MeetingMultiStream.getMultiStreamUserId();
        if (resp.getBizCode() == 900200) {
            // Assumes the response data is an ArrayList of Integer. The cast is unchecked, so a
            // wrong element type would only fail later when an element is read.
            userIdList = (ArrayList<Integer>) resp.getData();
            YLog.i("getMultiStreamUserId", "userIdList " + userIdList);
        } else {
            YLog.e("getMultiStreamUserId", "bizCode " + resp.getBizCode() + ", msg " + resp.getMessage());
        }
        return userIdList;
    }

    /**
     * Static, so it is shared by every instance and not only by the singleton. It holds the
     * master-slave mappings added by capture dispatches and capture changes.
     */
    private static Map<Integer, String> mEncodeUserId2CameraMap = new ConcurrentHashMap<>();

    @Override
    public Map<Integer, String> getEncodeUserId2CameraMap() {
        return mEncodeUserId2CameraMap;
    }

    @Override
    public void putEncodeCameraId(int userId, String cameraId) {
        mEncodeUserId2CameraMap.put(userId, cameraId);
        YLog.i(TAG, "putCameraId userId " + userId + ", cameraId " + cameraId + ", map " + mEncodeUserId2CameraMap);
    }

    /**
     * Same lookup as getUserIdListByCameraId, run over the encode map. Its results feed
     * refreshSlaveMulti.
     */
    @Override
    public List<Integer> getEncodeUserIdListByCameraId(String cameraId) {
        List<Integer> userIdList = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : mEncodeUserId2CameraMap.entrySet()) {
            if (entry.getValue().equals(cameraId)) {
                userIdList.add(entry.getKey());
            }
        }
        YLog.i(TAG, "getStreamIdListByCameraId cameraId " + cameraId + ", userIdList " + userIdList);
        return userIdList;
    }

    @Override
    public void removeCameraIdByEncodeUserId(int userId) {
        mEncodeUserId2CameraMap.remove(userId);
        YLog.i(TAG, "removeCameraIdByEncodeUserId userId " + userId + ", map " + mEncodeUserId2CameraMap);
    }

    @Override
    public void clearEncodeUser2CameraMap() {
        mEncodeUserId2CameraMap.clear();
        YLog.i(TAG, "clearEncodeUser2CameraMap");
    }

    /**
     * Returns one entry per mapped user, in map iteration order, with duplicates when users share
     * a camera. An empty map gives an empty list.
     */
    public List<String> getEncodeCameraIdList() {
        List<String> cameraIdList = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : mEncodeUserId2CameraMap.entrySet()) {
            cameraIdList.add(entry.getValue());
        }
        return cameraIdList;
    }

}
