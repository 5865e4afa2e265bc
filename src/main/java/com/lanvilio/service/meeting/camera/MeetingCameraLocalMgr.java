/*
 * Decides which local cameras feed the meeting preview, starting from a list of visible stream
 * ids. updateLocalCameraMute turns those ids into camera beans and compares them with the static
 * mVisibleCameraList snapshot. Depending on the camera show type, it then sets up either one mix
 * sender and the local camera layout, or a frame sender plus a mute or unmute call for each
 * camera. It then stores the new snapshot, which refreshLocalCameraMute later replays in full
 * without comparing. Every sender, camera ref and layout call is keyed by the MEETING_PREVIEW tag,
 * so initialize, uninitialize and closeAllLocalCamera tear down exactly what the update paths
 * build.
 */
package com.lanvilio.service.meeting.camera;

import android.text.TextUtils;

import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.camera.data.CameraInfoEntity;
import org.lanvilio.camera.data.CameraLocalBean;
import org.lanvilio.camera.frame.FrameManager;
import org.lanvilio.camera.frame.Sender;

public class MeetingCameraLocalMgr implements IMeetingCameraLocalMgr {
    final private static String TAG = "MeetingCameraLocalMgr";

    /**
     * Lazily created by getInstance and handed out only through the interface type.
     */
    private static IMeetingCameraLocalMgr mInstance = null;
    public final static String MEETING_PREVIEW = "meeting_preview";
    /**
     * Holds the visible beans from the last update and is shared by all instances. After the first
     * update it refers to the ArrayList built by getVisibleCameraList rather than this
     * CopyOnWriteArrayList.
     */
    private static List<CameraLocalBean> mVisibleCameraList = new CopyOnWriteArrayList<>();

    /**
     * The method is synchronized, so two threads calling it at once cannot each create an
     * instance.
     */
    public synchronized static IMeetingCameraLocalMgr getInstance() {
        if (mInstance == null) {
            mInstance = new MeetingCameraLocalMgr();
        }
        return mInstance;
    }

    @Override
    public void initialize() {
        YLog.i(TAG, "MeetingCameraLocalInit");
        // Clearing the snapshot means the next update compares against an empty list, so every
        // visible camera lands in the open list. The teardown that follows matches uninitialize,
        // so calling either one leaves no senders and no layout under this tag.
        mVisibleCameraList.clear();
        FrameManager.getInstance().removeFrameSenderByTag(MEETING_PREVIEW);
        FrameManager.getInstance().removeMixFrameSender(MEETING_PREVIEW);
        YppCameraManager.getInstance().stopLocalCameraLayout(MEETING_PREVIEW, "meeting-local-show-initialize");
    }

    @Override
    public void uninitialize() {
        YLog.i(TAG, "MeetingCameraLocalUnInit");
        mVisibleCameraList.clear();
        FrameManager.getInstance().removeFrameSenderByTag(MEETING_PREVIEW);
        FrameManager.getInstance().removeMixFrameSender(MEETING_PREVIEW);
        YppCameraManager.getInstance().stopLocalCameraLayout(MEETING_PREVIEW, "meeting-local-show-uninitialize");
    }

    @Override
    public int getLocalUserId(int userId, int myUserId) {
        //特殊处理未打开摄像头情况, 取默认的主摄像头
        String cameraId = MeetingCameraManager.getInstance().getMultiStreamCameraIdByUser(userId);
        if (TextUtils.isEmpty(cameraId)) {
            cameraId = YppCameraManager.getInstance().getMainCameraId();
        }
        // 传入的是自己的userId时，也取主摄像头
        if (userId == myUserId) {
            cameraId = YppCameraManager.getInstance().getMainCameraId();
        }
        // The result is the stream id of the chosen camera, not the user id that was passed in.
        int localUserId = YppCameraManager.getInstance().getStreamIdByCameraId(cameraId);
        YLog.i(TAG, "getLocalUserId userId " + userId + ", localUserId " + localUserId + ", cameraId " + cameraId + ", selfUserId " + myUserId + ", mainCamera " + YppCameraManager.getInstance().getMainCameraId());
        return localUserId;
    }

    @Override
    public void updateLocalCameraMute(List<Integer> visibleList) {
        // The three lists are all computed against the snapshot before it is replaced at the end
        // of the method.
        List<CameraLocalBean> visibleCameraList = getVisibleCameraList(visibleList);
        List<CameraLocalBean> closeList = getCloseList(visibleCameraList);
        List<CameraLocalBean> openList = getOpenList(visibleCameraList);
        List<CameraLocalBean> openedList = getOpenedList(visibleCameraList);
        String showType = MeetingCameraManager.getInstance().getCameraShowType();
        final int mode = MeetingSettingServiceImpl.getInstance().getMeetingMainStreamMode();
        YLog.i(TAG, "updateLocalCameraMute visibleList " + visibleList + ", oldVisible " + mVisibleCameraList + ", newVisible " + visibleCameraList + ", close " + closeList + ", open " + openList + ", opened " + openedList + ", mode " + mode);
        // A show type matching none of the cases does nothing here, but the snapshot is still
        // replaced below.
        switch (showType) {
            case "master_mix":
            case "slave_mix":
                updateMix(visibleCameraList);
                break;
            case "master_multi":
            case "slave_multi":
                updateMulti(closeList, openList);
                break;
        }
        // The snapshot is replaced in every case, so the next comparison is always against this
        // call's visible list.
        mVisibleCameraList = visibleCameraList;
    }

    /**
     * Mix mode sends frames only through the single mix sender, so the per-camera senders are
     * removed before anything else.
     */
    private void updateMix(List<CameraLocalBean> visibleCameraList) {
        YLog.i(TAG, "updateMix visibleCameraListSize " + visibleCameraList.size());

        FrameManager.getInstance().removeFrameSenderByTag(MEETING_PREVIEW);
        // A non-empty visible list with no enabled cameras only removes the per-camera senders,
        // and leaves the layout and the mix sender as they were.
        if (visibleCameraList.size() > 0) {
            List<CameraInfoEntity> cameraList = YppCameraManager.getInstance().getEnableCameraInfoList();
            if (cameraList.size() > 0) {
                // Passing false starts the cameras that are wanted but does not mute the others.
                startAndStopCamera(false);
                // The mix sender takes its stream id from the first valid id in the caller's
                // visible list.
                CameraLocalBean lastBean = visibleCameraList.get(0);
                int localUserId = lastBean.getUserId();
                Sender sender = new Sender(MeetingCameraLocalMgr.MEETING_PREVIEW, 0, localUserId);
                YLog.i(TAG, "updateMix bean " + lastBean);
                FrameManager.getInstance().addMixFrameSender(MEETING_PREVIEW, sender);
                YppCameraManager.getInstance().startLocalCameraLayout(MeetingCameraLocalMgr.MEETING_PREVIEW, "updateMix");
            }
        } else {
            final List<CameraInfoEntity> cameraList = YppCameraManager.getInstance().getEnableCameraInfoList();
            YLog.i(TAG, "updateMix cameraListSize " + cameraList.size());
            if (cameraList.size() > 0) {
                // Only cameras this tag holds a ref on are muted, so cameras used under other tags
                // are left alone.
                for (CameraInfoEntity info : cameraList) {
                    if (YppCameraManager.getInstance().hasCameraRef(MEETING_PREVIEW, info.getCameraId())) {
                        YppCameraManager.getInstance().setCameraMute(MEETING_PREVIEW, info.getCameraId(), true, "updateMix");
                    }
                }
            }
            FrameManager.getInstance().removeMixFrameSender(MEETING_PREVIEW);
            YppCameraManager.getInstance().stopLocalCameraLayout(MeetingCameraLocalMgr.MEETING_PREVIEW, "updateMix");
        }
    }

    /**
     * The mix path is torn down first, so mix and per-camera output never run together under this
     * tag.
     */
    private void updateMulti(List<CameraLocalBean> closeList, List<CameraLocalBean> openList) {
        FrameManager.getInstance().removeMixFrameSender(MEETING_PREVIEW);
        YppCameraManager.getInstance().stopLocalCameraLayout(MeetingCameraLocalMgr.MEETING_PREVIEW, "updateMulti");
        YLog.i(TAG, "updateMulti closeListSize " + closeList.size() + ", openListSize" + openList.size());
        // For an old snapshot of {A,B} and a new list of {B,C}, A is closed here and C is opened
        // below. B keeps its sender and capture state untouched.
        for (CameraLocalBean info : closeList) {
            String cameraId = info.getCameraId();
            int userId = info.getUserId();
            Sender sender = new Sender(MeetingCameraLocalMgr.MEETING_PREVIEW, cameraId, 0, userId);
            FrameManager.getInstance().removeFrameSender(sender);
            if (YppCameraManager.getInstance().hasCameraRef(MEETING_PREVIEW, cameraId)) {
                YppCameraManager.getInstance().setCameraMute(MEETING_PREVIEW, cameraId, true, "updateMulti-mute");
            }
        }

        for (CameraLocalBean info : openList) {
            String cameraId = info.getCameraId();
            int userId = info.getUserId();
            Sender sender = new Sender(MeetingCameraLocalMgr.MEETING_PREVIEW, cameraId, 0, userId);
            FrameManager.getInstance().addFrameSender(sender);
            // The unmute is skipped for cameras that already hold a ref and are capturing.
            if (!YppCameraManager.getInstance().isRefAndCapturing(MEETING_PREVIEW, cameraId)) {
                YppCameraManager.getInstance().setCameraMute(MEETING_PREVIEW, cameraId, false, "updateMulti-un-mute");
            }
        }
    }

    /**
     * Rebuilds the output from the stored snapshot without changing it, using the same show-type
     * switch as updateLocalCameraMute.
     */
    @Override
    public void refreshLocalCameraMute() {
        String showType = MeetingCameraManager.getInstance().getCameraShowType();
        YLog.i(TAG, "refreshLocalCameraMute showType " + showType + ", visibleCameraList " + mVisibleCameraList);
        switch (showType) {
            case "master_mix":
            case "slave_mix":
                refreshMix();
                break;
            case "master_multi":
            case "slave_multi":
                refreshMulti();
                break;
        }
    }

    /**
     * Unlike updateMix, this passes true to startAndStopCamera, which also mutes the cameras it
     * does not start. An empty snapshot only removes the per-camera senders and does not stop the
     * layout.
     */
    private void refreshMix() {
        int size = mVisibleCameraList.size();
        YLog.i(TAG, "refreshMix visibleCameraListSize " + size);
        FrameManager.getInstance().removeFrameSenderByTag(MEETING_PREVIEW);
        if (size > 0) {
            List<CameraInfoEntity> cameraList = YppCameraManager.getInstance().getEnableCameraInfoList();
            if (cameraList.size() > 0) {
                startAndStopCamera(true);
                CameraLocalBean lastBean = mVisibleCameraList.get(0);
                int localUserId = lastBean.getUserId();
                Sender sender = new Sender(MeetingCameraLocalMgr.MEETING_PREVIEW, 0, localUserId);
                FrameManager.getInstance().addMixFrameSender(MEETING_PREVIEW, sender);
                YppCameraManager.getInstance().startLocalCameraLayout(MEETING_PREVIEW, "refreshSingle");
            }
        }
    }

    /**
     * Adds a sender for every bean in the snapshot rather than only the new ones, and has no close
     * step.
     */
    private void refreshMulti() {
        int size = mVisibleCameraList.size();
        YLog.i(TAG, "refreshMulti visibleCameraListSize " + size);
        FrameManager.getInstance().removeMixFrameSender(MEETING_PREVIEW);
        YppCameraManager.getInstance().stopLocalCameraLayout(MEETING_PREVIEW, "refreshMulti");
        for (CameraLocalBean info : mVisibleCameraList) {
            String cameraId = info.getCameraId();
            int userId = info.getUserId();
            Sender sender = new Sender(MeetingCameraLocalMgr.MEETING_PREVIEW, cameraId, 0, userId);
            FrameManager.getInstance().addFrameSender(sender);
            if (!YppCameraManager.getInstance().isRefAndCapturing(MEETING_PREVIEW, cameraId)) {
                YppCameraManager.getInstance().setCameraMute(MEETING_PREVIEW, cameraId, false, "refreshMulti");
            }
        }
    }

    /**
     * Mutes every camera returned by getAllCameras, whether or not this tag holds a ref on it.
     * Per-camera senders are not removed here, only the mix sender.
     */
    @Override
    public void closeAllLocalCamera() {
        PerformanceTrack.startTrack("setAllCameraMute");
        List<CameraInfoEntity> playCameraList = YppCameraManager.getInstance().getAllCameras();
        StringBuilder builder = new StringBuilder();
        builder.append("closeAllLocalCamera ");
        for (CameraInfoEntity info : playCameraList) {
            YppCameraManager.getInstance().setCameraMute(MEETING_PREVIEW, info.getCameraId(), true, "closeAllLocalCamera");
            builder.append(info.getCameraId()).append("|");
        }
        YLog.i(TAG, builder.toString());
        YppCameraManager.getInstance().stopLocalCameraLayout(MeetingCameraLocalMgr.MEETING_PREVIEW, "closeAllLocalCamera");
        FrameManager.getInstance().removeMixFrameSender(MEETING_PREVIEW);
    }

    /**
     * Null ids and ids with no camera are skipped, and beans that compare equal are kept once, in
     * their first order. For example [3, null, 3, 9], where stream 9 has no camera, gives a single
     * bean for stream 3.
     */
    private List<CameraLocalBean> getVisibleCameraList(List<Integer> visibleList) {
        List<CameraLocalBean> visibleCameraList = new ArrayList<>();
        for (Integer item : visibleList) {
            if (item != null) {
                String cameraId = YppCameraManager.getInstance().getCameraIdByStreamId(item);
                if (!TextUtils.isEmpty(cameraId)) {
                    CameraLocalBean bean = new CameraLocalBean();
                    bean.setUserId(item);
                    bean.setCameraId(cameraId);
                    if (!visibleCameraList.contains(bean)) {
                        visibleCameraList.add(bean);
                    }
                }
            }
        }
        return visibleCameraList;
    }

    /**
     * Gives the beans that were in the snapshot but are missing from the new list, as judged by
     * CameraLocalBean.equals.
     */
    private List<CameraLocalBean> getCloseList(List<CameraLocalBean> visibleCameraList) {
        List<CameraLocalBean> closeList = new ArrayList<>();
        for (CameraLocalBean item : mVisibleCameraList) {
            if (!visibleCameraList.contains(item)) {
                closeList.add(item);
            }
        }
        return closeList;
    }

    /**
     * Gives the beans in the new list that were not in the snapshot. Together with getCloseList,
     * this leaves out any bean present in both.
     */
    private List<CameraLocalBean> getOpenList(List<CameraLocalBean> visibleCameraList) {
        List<CameraLocalBean> openList = new ArrayList<>();
        for (CameraLocalBean item : visibleCameraList) {
            if (!mVisibleCameraList.contains(item)) {
                openList.add(item);
            }
        }
        return openList;
    }

    /**
     * Gives the new beans whose camera already holds a ref under this tag and is capturing.
     */
    private List<CameraLocalBean> getOpenedList(List<CameraLocalBean> visibleCameraList) {
        List<CameraLocalBean> openList = new ArrayList<>();
        for (CameraLocalBean item : visibleCameraList) {
            if (YppCameraManager.getInstance().isRefAndCapturing(MEETING_PREVIEW, item.getCameraId())) {
                openList.add(item);
            }
        }
        return openList;
    }

    /**
     * Builds a start list and unmutes each camera on it that is not already capturing. When
     * required is true, it also mutes every camera not on that list.
     */
    private void startAndStopCamera(boolean required) {
        List<CameraInfoEntity> allCamera = YppCameraManager.getInstance().getAllCameraInfoList();
        List<String> startList = new ArrayList<>();
        int mode = YppCameraManager.getInstance().getCameraLocalLayoutMode();
        YLog.i(TAG, "startAndStopCamera layoutMode = " + mode);
        // 布局模式为1时只打开选中的摄像头
        if (mode == 1) {
            CameraInfoEntity cameraInfoEntity = YppCameraManager.getInstance().getSelectedCamera();
            if (cameraInfoEntity != null) {
                startList.add(cameraInfoEntity.getCameraId());
            }
        } else {
            // In any other layout mode, every camera that reports itself as available is started.
            for (CameraInfoEntity item : allCamera) {
                if (YppCameraManager.getInstance().isCameraAvailable(item.getCameraId())) {
                    startList.add(item.getCameraId());
                }
            }
        }
        StringBuilder openBuilder = new StringBuilder();
        openBuilder.append("openCamera |");
        for (String startItem : startList) {
            if (!YppCameraManager.getInstance().isRefAndCapturing(MEETING_PREVIEW, startItem)) {
                YppCameraManager.getInstance().setCameraMute(MEETING_PREVIEW, startItem, false, "local-show-start");
            }
            openBuilder.append(startItem).append("|");
        }
        YLog.i(TAG, openBuilder.toString());
        // Callers from updateMix pass false, so cameras outside the start list keep their current
        // state.
        if (!required) {
            return;
        }
        List<String> stopList = new ArrayList<>();
        // With cameras A, B and C, layout mode 1 and B selected, A and C land here. If mode 1 has
        // no selected camera, the start list is empty and all cameras are muted.
        for (CameraInfoEntity item : allCamera) {
            if (!startList.contains(item.getCameraId())) {
                stopList.add(item.getCameraId());
            }
        }
        StringBuilder closeBuilder = new StringBuilder();
        closeBuilder.append("closeCamera |");
        for (String camera : stopList) {
            YppCameraManager.getInstance().setCameraMute(MEETING_PREVIEW, camera, true, "local-show-stop");
            closeBuilder.append(camera).append("|");
        }
        YLog.i(TAG, closeBuilder.toString());
    }
}
