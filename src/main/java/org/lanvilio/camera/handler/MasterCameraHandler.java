/*
 * Keeps the master device's camera list in step with the camera service. Callbacks from
 * XCameraManager schedule a rebuild on the main thread, while Device observer events are passed
 * straight to YppCameraManager. A rebuild reads all camera ids, filters them, and resolves
 * CameraInfo and XCameraInfo for each. It then compares ids and names with mAllCameras, and only
 * on a difference rebuilds the entities, reconfigures settings and notifies listeners. Speaker
 * state is kept per camera in a map, and mSpeakCamera holds the id chosen from it. initCameraList
 * must run first, because it creates the handler that updateCamera posts to.
 */
package org.lanvilio.camera.handler;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lanvilio.aqua.camera_device.Device;
import com.lanvilio.aqua.camera_device.DeviceInfo;
import com.lanvilio.aqua.camera_device.DeviceObserver;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.utils.DevType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.camera.CameraCaptureManager;
import org.lanvilio.camera.PtzManager;
import org.lanvilio.camera.SysSettingManager;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.camera.data.CameraDeviceInfo;
import org.lanvilio.camera.data.CameraInfoEntity;
import org.lanvilio.webrtc.CameraInfo;
import org.lanvilio.webrtc.ShareCameraUtils;

import lanvilio.logic.camera.service.ICameraCallback;
import lanvilio.logic.camera.service.XCameraManager;
import lanvilio.logic.camera.structure.XCameraInfo;

public class MasterCameraHandler extends BaseCameraHandler {

    private static final String TAG = "MasterCameraHandler";

    /**
     * 存着摄像头说话状态
     */
    private volatile ConcurrentHashMap<String, Boolean> mCameraSpeakingMap = new ConcurrentHashMap<>();

    /**
     * An empty string means no speaking camera; volatile makes writes here visible to threads
     * calling getSpeakerCamera.
     */
    private volatile String mSpeakCamera = "";

    /**
     * Null until initCameraList runs, so updateCamera must not be reached before then.
     */
    private Handler mMainHandler;

    /**
     * A single shared Runnable lets removeCallbacks in updateCamera cancel a pending rebuild; it
     * always rebuilds with isInit false.
     */
    private Runnable updateTask = () -> updateCameraList(false);

    /**
     * Debounces rebuilds: each call cancels the pending one and posts anew, so a burst of
     * callbacks less than a second apart gives one rebuild a second after the last. With delay
     * false the rebuild is still posted to the main looper, not run inline.
     */
    private void updateCamera(boolean delay) {
        mMainHandler.removeCallbacks(updateTask);
        if (delay) {
            mMainHandler.postDelayed(updateTask, 1000);
        } else {
            mMainHandler.postDelayed(updateTask, 0);
        }
    }

    @Override
    public void initCameraList() {
        // Created before the callbacks are registered, because any callback may call updateCamera,
        // which uses this handler.
        mMainHandler = new Handler(Looper.getMainLooper());
        XCameraManager.getInstance().registerCallback(cameraCallback);
        Device.addObserver(deviceObserver);
        SysSettingManager.getInstance().initialize();
        // The first rebuild runs synchronously on the calling thread, and isInit true is passed on
        // to refreshConfig as refreshData.
        updateCameraList(true);
        PtzManager.getInstance().init();
    }

    public void updateCameraList(boolean isInit) {
        PerformanceTrack.startTrack("updateCameraList");
        StringBuilder cameraIdString = new StringBuilder();
        cameraIdString.append("getAllCameraId |");
        String[] allCameraId = XCameraManager.getInstance().getAllCameraId();
        if (allCameraId != null) {
            for (String cameraId : allCameraId) {
                cameraIdString.append(cameraId).append("|");
            }
        } else {
            YLog.i(TAG, "getAllCameraId is null !!!");
        }

        cameraIdString.append("\t");
        List<String> allCameraIdList = new ArrayList<>();
        // Ids are copied in reverse, so service ids [0, 1, 5] become [5, 1, 0]; this order carries
        // into mAllCameras, and isListSame compares by position.
        if (allCameraId != null && allCameraId.length > 0) {
            for (int i = allCameraId.length - 1; i >= 0; i--) {
                allCameraIdList.add(allCameraId[i]);
            }
        }

        cameraIdString.append("allCameraIdList |");
        for (String cameraId : allCameraIdList) {
            cameraIdString.append(cameraId).append("|");
        }

        cameraIdString.append("\tlegalCameraIdList |");
        List<String> legalCameraIdList = getLegalCameraIdList(allCameraIdList);
        for (String cameraId : legalCameraIdList) {
            cameraIdString.append(cameraId).append("|");
        }

        cameraIdString.append("\tallCameraInfoList |");
        // From here on, what mAllCameras will hold depends on this CameraInfo list rather than on
        // the raw id list.
        List<CameraInfo> allCameraInfoList = CameraCaptureManager.getInstance().getCameraListById(legalCameraIdList);
        for (CameraInfo cameraInfo : allCameraInfoList) {
            cameraIdString.append(cameraInfo.getId()).append("|");
        }

        cameraIdString.append("\txCameraInfoList |");
        List<XCameraInfo> xCameraInfoList = getAllXCameraInfoList(allCameraInfoList);
        for (XCameraInfo xCameraInfo : xCameraInfoList) {
            cameraIdString.append(xCameraInfo.cameraId).append("|");
        }

        cameraIdString.append("\tlocal |");
        for (CameraInfoEntity entity : mAllCameras) {
            cameraIdString.append(entity.getCameraId()).append("|");
        }

        YLog.i(TAG, "updateCameraList " + cameraIdString);
        // Only ids and names are compared, so a change in other CameraInfo fields alone, such as
        // isVirtual or isActiveSpeaker, returns here without updating the local entities or
        // notifying listeners.
        boolean isListSame = isListSame(allCameraInfoList, xCameraInfoList);
        if (isListSame) {
            YLog.i(TAG, "updateCameraList no used update notify，allCameraInfoList："
                    + allCameraInfoList.size() + "，xCameraInfoList：" + xCameraInfoList.size() +
                    "，local：" + mAllCameras.size());
            //返回，不更改列表，不通知列表变化
            return;
        }
        // Must run before updateConfigAndList so that getFirstEnableCamera sees the new enabled
        // list.
        updateLocalCameras(allCameraInfoList, xCameraInfoList);
        updateConfigAndList(isInit);
        PerformanceTrack.endTrack("updateCameraList");
    }

    /**
     * Any exception ends filtering and returns the ids collected so far, which may be an empty
     * list.
     */
    private List<String> getLegalCameraIdList(List<String> allCameraIdList) {
        List<String> legalCameraIdList = new ArrayList<>();
        CameraManager cameraManager = (CameraManager) AppWrapper.getApp().getSystemService(Context.CAMERA_SERVICE);
        int androidVersion = Build.VERSION.SDK_INT;
        boolean needCheckState = DevType.isMeetingBoardDevice();
        YLog.i(TAG, "androidVersion " + androidVersion + ", needCheckState " + DevType.isMeetingBoardDevice());
        try {
            if (allCameraIdList != null && allCameraIdList.size() > 0) {
                YLog.i(TAG, "getLegalCameraIdList camera count: " + legalCameraIdList.size());
                for (String cameraId : allCameraIdList) {
                    // 跳过共享摄像头ID
                    if (cameraId != null && ShareCameraUtils.isShareCameraId(cameraManager, cameraId)) {
                        continue;
                    }
                    // On Android 13 (TIRAMISU) and later, meeting-board devices also drop an id
                    // whose info comes back under another id or with state 1; a null info keeps
                    // the id. Example: id "2" with info cameraId "2" and state 0 is kept, but with
                    // state 1 it is dropped.
                    if (androidVersion >= Build.VERSION_CODES.TIRAMISU && needCheckState) {
                        XCameraInfo xCameraInfo = XCameraManager.getInstance().getCameraInfo(cameraId);
                        if (xCameraInfo != null && (!TextUtils.equals(xCameraInfo.cameraId, cameraId) || xCameraInfo.state == 1)) {
                            YLog.i(TAG, "getLegalCameraIdList continue cameraId " + cameraId + ", getId " + xCameraInfo.cameraId + ", state " + xCameraInfo.state);
                            continue;
                        }
                    }
                    legalCameraIdList.add(cameraId);
                }
            } else {
                YLog.i(TAG, "getLegalCameraIdList getEmpty");
            }
        } catch (Exception e) {
            YLog.e(TAG, "getLegalCameraIdList Camera access exception: " + e.getMessage());
        }
        return legalCameraIdList;
    }

    /**
     * Cameras without an XCameraInfo are left out, so the result can be shorter than the input and
     * is not index-aligned with it; callers match entries by cameraId.
     */
    private List<XCameraInfo> getAllXCameraInfoList(List<CameraInfo> allCameraInfoList) {
        List<XCameraInfo> xCameraInfoList = new ArrayList<>();
        for (CameraInfo cameraInfo : allCameraInfoList) {
            XCameraInfo xCameraInfo = XCameraManager.getInstance().getCameraInfo(cameraInfo.getId());
            if (xCameraInfo != null) {
                xCameraInfoList.add(xCameraInfo);
            } else {
                YLog.i(TAG, "xCameraInfo is null , cameraId is " + cameraInfo.getId());
            }
        }
        return xCameraInfoList;
    }


    /**
     * 当设置更新时会重新获取摄像头名字，需要判断如果名字没有变化则不通知改变
     */
    public boolean isListSame(List<CameraInfo> allCameraInfoList, List<XCameraInfo> xCameraInfoList) {
        boolean isSame = true;
        // Sizes and positions must both match, so the same cameras in another order count as a
        // change; two empty lists count as the same.
        if (allCameraInfoList.size() != mAllCameras.size()) {
            YLog.i(TAG, "isListSame size not equal");
            return false;
        }
        for (int i = 0; i < allCameraInfoList.size(); i++) {
            CameraInfoEntity entity = mAllCameras.get(i);
            CameraInfo cameraInfo = allCameraInfoList.get(i);
            if (!TextUtils.equals(entity.getCameraId(), cameraInfo.getId())) {
                YLog.i(TAG, "isListSame id not equal old " + entity.getCameraId() + ", new " + cameraInfo.getId());
                return false;
            }
            // The name is derived exactly as updateLocalCameras stores it, so an unchanged camera
            // compares equal.
            String cameraName = findCameraName(cameraInfo, xCameraInfoList);
            if (!TextUtils.equals(entity.getCameraName(), cameraName)) {
                YLog.i(TAG, "isListSame name not equal old " + entity.getCameraName() + ", new " + cameraName);
                return false;
            }
        }
        return isSame;
    }

    /**
     * When no XCameraInfo has this id, the name comes from CameraInfo alone, as in
     * updateLocalCameras.
     */
    public String findCameraName(CameraInfo cameraInfo, List<XCameraInfo> xCameraInfoList) {
        // Starts from the fallback name and replaces it with the first XCameraInfo whose id
        // matches.
        String name = getCameraName(cameraInfo, null);
        for (XCameraInfo xCameraInfo : xCameraInfoList) {
            if (TextUtils.equals(xCameraInfo.cameraId, cameraInfo.getId())) {
                name = getCameraName(cameraInfo, xCameraInfo);
                break;
            }
        }
        return name;
    }

    /**
     * Priority is a non-empty XCameraInfo name, then the CameraInfo name, then "camera_" plus the
     * id for a non-virtual camera. Example: non-virtual id "3" with no names gives "camera_3"; a
     * virtual camera with no names gives "".
     */
    public String getCameraName(CameraInfo cameraInfo, XCameraInfo xCameraInfo) {
        String name = "";
        if (xCameraInfo != null) {
            name = xCameraInfo.name;
        }
        if (TextUtils.isEmpty(name) && cameraInfo != null) {
            name = cameraInfo.getName();
        }
        if (TextUtils.isEmpty(name) && cameraInfo != null && !cameraInfo.isVirtual()) {
            name = "camera_" + cameraInfo.getId();
        }
        return name;
    }



    @Override
    public void refreshCameraList(boolean refreshData) {
        // Recomputes the enabled list from the current mAllCameras without querying the service,
        // then reconfigures and notifies.
        updateEnableCameraList();
        updateConfigAndList(refreshData);
    }

    private void updateConfigAndList(boolean refreshData) {
        // Order matters: settings get the first enabled camera, then the Aqua list is set, then
        // listeners are notified.
        SysSettingManager.getInstance().refreshConfig(getFirstEnableCamera(), refreshData);
        setAquaCameraList();
        YppCameraManager.getInstance().onCameraListChange();
    }

    /**
     * An existing entity with the same id is reused, so any of its fields not set here carry over.
     * The new list follows the order of allCameraInfoList.
     */
    private void updateLocalCameras(List<CameraInfo> allCameraInfoList, List<XCameraInfo> xCameraInfoList) {
        try {
            YLog.i(TAG, "updateCameraList start allCameraInfoList："
                    + allCameraInfoList.size() + "，xCameraInfoList：" + xCameraInfoList.size());
            List<CameraInfoEntity> cameraInfoEntityList = new CopyOnWriteArrayList<>();
            for (CameraInfo cameraInfo : allCameraInfoList) {
                String cameraId = cameraInfo.getId();
                CameraInfoEntity entity = null;
                for (CameraInfoEntity temp : mAllCameras) {
                    if (temp.getCameraId().equals(cameraId)) {
                        entity = temp;
                        break;
                    }
                }
                if (entity == null) {
                    entity = new CameraInfoEntity();
                }
                boolean findCameraName = false;
                for (XCameraInfo xCameraInfo : xCameraInfoList) {
                    if (TextUtils.equals(xCameraInfo.cameraId, cameraId)) {
                        findCameraName = true;
                        String identification = cameraInfo.getIdentification();
                        String cameraName = getCameraName(cameraInfo, xCameraInfo);
                        entity.setCameraId(cameraId);
                        entity.setCameraName(cameraName);
                        entity.setIdentification(identification);

                        CameraDeviceInfo info = new CameraDeviceInfo();
                        info.setFriendlyName(cameraName);
                        info.setDeviceId(cameraId);
                        // The friendly name is always set, but the device name only when the name
                        // is non-empty; an empty name leaves whatever CameraDeviceInfo holds by
                        // default.
                        if (!TextUtils.isEmpty(cameraName)) {
                            info.setDeviceName(cameraName);
                        }
                        info.setVirtualCam(cameraInfo.isVirtual());
                        info.setActiveSpeaker(cameraInfo.isActiveSpeaker());
                        info.setRelateMainDeviceId(cameraInfo.getRelateMainCamId());
                        entity.setCameraDeviceInfo(info);
                        cameraInfoEntityList.add(entity);
                        break;
                    }
                }
                // Fills the entity the same way as the matched branch, except that the name comes
                // from CameraInfo alone.
                if (!findCameraName) {
                    String identification = cameraInfo.getIdentification();
                    String cameraName = getCameraName(cameraInfo, null);
                    entity.setCameraId(cameraId);
                    entity.setCameraName(cameraName);
                    entity.setIdentification(identification);

                    CameraDeviceInfo info = new CameraDeviceInfo();
                    info.setFriendlyName(cameraName);
                    info.setDeviceId(cameraId);
                    if (!TextUtils.isEmpty(cameraName)) {
                        info.setDeviceName(cameraName);
                    }
                    info.setVirtualCam(cameraInfo.isVirtual());
                    info.setActiveSpeaker(cameraInfo.isActiveSpeaker());
                    info.setRelateMainDeviceId(cameraInfo.getRelateMainCamId());
                    entity.setCameraDeviceInfo(info);
                    cameraInfoEntityList.add(entity);
                    YLog.i(TAG, "CameraData no find cameraId " + cameraId + ", name " + cameraName);
                }
            }
            // Swapped in whole only after every entity is built; an exception before this leaves
            // mAllCameras unchanged and is only printed, and updateCameraList still goes on to
            // updateConfigAndList.
            mAllCameras = cameraInfoEntityList;
            updateEnableCameraList();
            YLog.i(TAG, "CameraData updateLocalCameras allSize =" + mAllCameras.size());
            printLn(mAllCameras);
            YLog.i(TAG, "CameraData updateLocalCameras enableSize =" + mEnableCameras.size());
            printLn(mEnableCameras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取当前正在说话的摄像头
     */
    @Override
    public String getSpeakerCamera() {
        return mSpeakCamera;
    }

    @Override
    public void setActiveSpeakerCamera(String cameraId) {
        // The result is only logged; mSpeakCamera and the map are not touched here.
        boolean isSuccess = Device.setActiveSpeakerCamera(cameraId).isSuccess();
        YLogHelper.Set.logI(TAG, "setActiveSpeakerCamera", "cameraId = " + cameraId + ", result =" + isSuccess);
    }

    @Override
    public void clearSpeakerMap() {
        YLog.i(TAG, "clearSpeakerMap");
        mCameraSpeakingMap.clear();
        mSpeakCamera = "";
        // The empty id is also pushed to Device, so the device-side speaker is cleared along with
        // the local state.
        setActiveSpeakerCamera("");
    }

    /**
     * 记录各摄像头的说话状态，更新当前说话的摄像头
     */
    @Override
    public void onSpeakerChangedInternal(String cameraId, boolean isSpeaking) {
        YLogHelper.Event.logI(TAG, "onSpeakerChanged", "cameraId : " + cameraId + ",isSpeaking" + isSpeaking);
        // Outside smart gallery mode the event is dropped and the map keeps its old values.
        if (!PtzManager.getInstance().isSmartGallery()) {
            return;
        }
        mCameraSpeakingMap.put(cameraId, isSpeaking);
        // 从当前Map中找到说话的摄像头，设置mSpeakCamera；没有则为空
        String key = "";
        // Picks the first entry whose value is true. ConcurrentHashMap iteration order is not
        // insertion order, so when two cameras are speaking, which one wins depends on the map and
        // not on who started first.
        Iterator<Map.Entry<String, Boolean>> iterator = mCameraSpeakingMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, Boolean> entry = iterator.next();
            String entryKey = entry.getKey();
            Boolean value = entry.getValue();
            YLogHelper.Event.logI(TAG, "onSpeakerChanged", "key : " + entryKey + "，value :" + value);
            if (value) {
                key = entryKey;
                break;
            }
        }

        YLog.i(TAG, "onSpeakerChanged speaker " + mSpeakCamera + " ---> " + key);
        printMap("onSpeakerChangedInternal", mCameraSpeakingMap);
        // Listeners are called only when the chosen id actually changes, so repeated events from
        // the same speaker do not notify again.
        if (!TextUtils.equals(mSpeakCamera, key)) {
            mSpeakCamera = key;
            YppCameraManager.getInstance().onSpeakerChanged(mSpeakCamera);
        }
    }

    /**
     * 监听摄像头设备变化
     */
    private DeviceObserver deviceObserver = new DeviceObserver() {
        // These observer events are only forwarded and never trigger a list rebuild here.
        @Override
        public void onCamerasChanged(ArrayList<DeviceInfo> deviceList) {
            YLogHelper.Event.logI(TAG, "onCameraChange", deviceList.toString());
            YppCameraManager.getInstance().onCameraChange(deviceList);
        }

        @Override
        public void onCamerasAdded(ArrayList<DeviceInfo> deviceList) {
            YLogHelper.Event.logI(TAG, "onCamerasAdded", deviceList.toString());
            for (DeviceInfo deviceInfo : deviceList) {
                YppCameraManager.getInstance().onCameraAvailable(deviceInfo.getDeviceId());
            }
        }

        @Override
        public void onCamerasRemoved(ArrayList<DeviceInfo> deviceList) {
            YLogHelper.Event.logI(TAG, "onCamerasRemoved", deviceList.toString());
            for (DeviceInfo deviceInfo : deviceList) {
                YppCameraManager.getInstance().onCameraUnavailable(deviceInfo.getDeviceId());
            }
        }

        @Override
        public void onMainCameraChanged(DeviceInfo oldDeviceInfo, DeviceInfo newDeviceInfo) {
            String oldID = oldDeviceInfo.getDeviceId();
            String newID = newDeviceInfo.getDeviceId();
            YLog.i(TAG, "onMainCameraChanged old " + oldID + ", new " + newID);
            YppCameraManager.getInstance().onMainCameraChange(oldID, newID);
        }
    };

    private ICameraCallback cameraCallback = new ICameraCallback.Default() {
        @Override
        public void onParamChange(String cameraId, PersistableBundle params) {
            YLogHelper.Event.logI(TAG, "onParamChange", "cameraId = " + cameraId);
            // Only param bundles containing the key "intAeMode" schedule a delayed rebuild; other
            // param changes are only logged.
            if (params != null && params.containsKey("intAeMode")) {
                YLog.i(TAG, "CameraName Change");
                updateCamera(true);
            }
        }

        @Override
        public void onCameraStateChange(String cameraId, int state, XCameraInfo xCameraInfo) throws RemoteException {
            YLogHelper.Event.logI(TAG, "onCameraStateChange", "cameraId = " + cameraId + "，state = " + state);
            // States 0 and 1 schedule a delayed rebuild; any other state is only logged.
            if (state == 0 || state == 1) {
                updateCamera(true);
            }
        }

        @Override
        public void onCameraAvailableStateChange(String cameraId, int state) {
            YLogHelper.Event.logI(TAG, "onCameraAvailableStateChange", "cameraId = " + cameraId + "，state = " + state);
            // State 0 schedules a rebuild after one second and state 2 one with no delay; other
            // states change nothing.
            if (state == 0) {
                updateCamera(true);
            } else if (state == 2) {
                updateCamera(false);
            }
        }

        @Override
        public void onPhysicalCameraAvailable(String cameraId, XCameraInfo cameraInfo) {
            YLogHelper.Event.logI(TAG, "onPhysicalCameraAvailable", "cameraId = " + cameraId);
            updateCamera(true);
        }

        @Override
        public void onPhysicalCameraUnavailable(String cameraId, XCameraInfo cameraInfo) {
            YLogHelper.Event.logI(TAG, "onPhysicalCameraUnavailable", "cameraId = " + cameraId);
            // Capture and sending for this id are cleared at once, before the delayed rebuild
            // drops the camera from the list.
            YppCameraManager.getInstance().clearCaptureAndSender(cameraId);
            updateCamera(true);
        }

    };

    /**
     * Logs each entry on its own line; used to trace the speaker map.
     */
    public static <K, V> void printMap(String tag, Map<K, V> map) {
        YLog.i(TAG, "printConcurrentHashMap " + tag);
        for (Map.Entry<K, V> entry : map.entrySet()) {
            K key = entry.getKey();
            V value = entry.getValue();
            YLog.i(TAG, key + ":" + value + ",");
        }
    }
}
