/*
 * Keeps an in-memory CameraSysInfoEntity in step with camera settings held by a settings content
 * provider: the ban list, the selected camera, the zoom-in camera and the layout type, each stored
 * as a string value under its own key. initialize() builds the snapshot through initConfig. It
 * then registers an observer that re-reads a key when the provider reports a change and notifies
 * YppCameraManager. Setters write to the provider first, and only a write that changes at least
 * one row updates the snapshot and fires a callback. The slave* methods apply values to the
 * snapshot directly, without the provider. A camera is a JSON object with identification and
 * cameraId, and the ban list is a JSON array of such objects.
 */
package org.lanvilio.camera;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.utils.DevType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.lanvilio.camera.data.CameraIdBean;
import org.lanvilio.camera.data.CameraIdInfo;
import org.lanvilio.camera.data.CameraInfoEntity;
import org.lanvilio.camera.data.CameraSysInfoEntity;

/**
 * Single shared instance, reached through getInstance(). Every public method reads or mutates the
 * snapshot held in mCameraSysInfoEntity, so a change made here is visible to all callers at once.
 */
public class SysSettingManager {

    private static final String TAG = "SysSettingManager";
    /**
     * 查询单个key的值
     */
    private static final Uri SETTING_QUERY_URL = Uri.parse("content://com.lanvilio.configprovider.SettingsApp/query_config_by_key");

    /**
     * 更新key的值
     */
    private static final Uri SETTING_UPDATE_URL = Uri.parse("content://com.lanvilio.configprovider.SettingsApp/update_config");
    /**
     * 监听key的值变化
     */
    private static final Uri SETTING_OBSERVER_URL = Uri.parse("content://com.lanvilio.configprovider.SettingsApp");
    /**
     * 黑名单的key
     */
    private static final String KEY_BAN_LIST = "settingapp.camera.ban_list";
    /**
     * 选中的摄像头 的key
     */
    private static final String KEY_SELECTED_CAM = "settingapp.camera.select_id";
    /**
     * 系统布局的key
     */
    private static final String KEY_LAYOUT_TYPE = "settingapp.camera.layout_type";
    /**
     * 长焦摄像头 的key
     */
    private static final String KEY_ZOOM_IN_CAM_ID = "settingapp.camera.zoom_in_id";
    /**
     * 标识符
     */
    private static final String KEY_ATTR_IDENTIFICATION = "identification";
    /**
     * 摄像头id
     */
    private static final String KEY_ATTR_CAMERA_ID = "cameraId";
    /**
     * 画廊模式
     */
    private static final String LAYOUT_TYPE_GALLERY = "GALLERY";
    /**
     * 全屏模式
     */
    private static final String LAYOUT_TYPE_FULL_SCREEN = "FULL_SCREEN";
    /**
     * 一加多模式
     */
    private static final String LAYOUT_TYPE_ONE_PLUS_N = "ONE_PLUS_N";

    /**
     * ContentProvider的授权地址
     */
    private static final String AUTHORITY = "com.lanvilio.configprovider.SettingsApp";
    /**
     * 表的字段名
     */
    private final static String COLUMN_NAME = "value_any";
    /**
     * Created lazily inside the synchronized getInstance(), so concurrent first calls still
     * produce a single instance.
     */
    private static SysSettingManager mInstance = null;
    /**
     * Null until initConfig finishes or updateSlaveSysData runs, and most readers return a default
     * while it is null. The field is volatile so a reference replaced on one thread is seen on
     * others. initConfig and updateSlaveSysData swap in a whole new entity, while the other
     * methods change its fields in place.
     */
    private volatile CameraSysInfoEntity mCameraSysInfoEntity = null;
    /**
     * Bound to the main looper, so the provider observer's onChange callbacks run on the main
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Lazy singleton. The method lock makes the null check and the construction one atomic step.
     */
    public static synchronized SysSettingManager getInstance() {
        if (mInstance == null) {
            mInstance = new SysSettingManager();
        }
        return mInstance;
    }

    private SysSettingManager() {

    }

    /**
     * 获取系统的配置信息
     */
    public CameraSysInfoEntity getCameraSysInfoEntity() {
        // Returns the live snapshot, not a copy, so a caller that changes it changes the shared
        // state. It may be null before initialization.
        return mCameraSysInfoEntity;
    }

    /**
     * A missing snapshot counts as unsupported. This result also gates every provider write in
     * update() and the observer's handling.
     */
    public boolean isSupportCameraControl() {
        if (mCameraSysInfoEntity == null) {
            YLog.i(TAG, "isSupportCameraControl mCameraSysInfoEntity is null");
            return false;
        }
        return mCameraSysInfoEntity.isSupportCameraControl();
    }

    /**
     * A missing snapshot gives false here, even though initConfig would mark a device that is not
     * a host as single-camera.
     */
    public boolean isSingleCameraMode() {
        if (mCameraSysInfoEntity == null) {
            YLog.i(TAG, "isSingleCameraMode mCameraSysInfoEntity is null");
            return false;
        }
        return mCameraSysInfoEntity.isSingleCameraMode();
    }

    /**
     * initConfig runs before the observer is registered, so the first change callback already
     * finds a snapshot to compare against.
     */
    public void initialize() {
        YLog.i(TAG, "initialize");

        initConfig(AppWrapper.getApp());
        // notifyForDescendants is true, so a change on any path under the base URI is delivered.
        // The last path segment of that URI is then treated as the key that changed.
        AppWrapper.getApp().getContentResolver().registerContentObserver(SETTING_OBSERVER_URL, true, new ContentObserver(mHandler) {
            @Override
            public void onChange(boolean selfChange, Uri uri, int userId) {
                super.onChange(selfChange, uri, userId);
                // Devices without camera control ignore every change, and so does the case where
                // the snapshot is still null.
                if (!isSupportCameraControl()) {
                    YLog.i(TAG, "ContentResolver onChange isSupportCameraControl is false");
                    return;
                }
                if (uri == null) {
                    YLog.i(TAG, "ContentResolver onChange uri is null");
                    return;
                }
                String author = uri.getAuthority();
                String lastPath = uri.getLastPathSegment();
                YLog.i(TAG, "ContentResolver onChange selfChange = " + selfChange + ", uri = " + uri + ", author = " + author + ", lastPath = " + lastPath);
                // Only notifications from the settings authority are handled, and changes from any
                // other authority are dropped.
                if (!TextUtils.equals(author, AUTHORITY)) {
                    YLog.i(TAG, "ContentResolver onChange authority is not right");
                    return;
                }
                if (mCameraSysInfoEntity == null) {
                    YLog.i(TAG, "ContentResolver onChange cameraSysInfoEntity is null");
                    return;
                }
                // Each case re-reads the current value from the provider rather than trusting the
                // notification. Unknown keys fall to the default case and are ignored.
                switch (lastPath) {
                    case KEY_BAN_LIST:
                        // Once parsed, an empty or invalid value becomes an empty ban list, which
                        // clears every ban.
                        String banListValue = getKeyValue(AppWrapper.getApp(), KEY_BAN_LIST);
                        //摄像头的黑名单列表
                        List<CameraIdInfo> banList = formatJSONList(banListValue);
                        List<CameraIdInfo> localBanList = mCameraSysInfoEntity.getBanCameraIdInfoList();
                        YLog.i(TAG, "ContentResolver banList new " + banList + ", old " + localBanList);
                        //判断黑名单列表是否相等
                        if (!isCameraListEqual(banListValue, localBanList)) {
                            mCameraSysInfoEntity.setBanCameraIdInfoList(banList);
                            //刷新摄像头列表
                            YppCameraManager.getInstance().refreshCameraList(false);
                            YppCameraManager.getInstance().onCameraBanChanged();
                        } else {
                            YLog.i(TAG, "ContentResolver is banList same");
                        }
                        break;
                    case KEY_SELECTED_CAM:
                        // The raw JSON string is kept because it is compared with the local copy
                        // and may be written back to the zoom-in key unchanged.
                        String newSelectedCamera = getKeyValue(AppWrapper.getApp(), KEY_SELECTED_CAM);
                        //远程的摄像头
                        CameraIdInfo selectedCamera = formatJSONString(newSelectedCamera);
                        //本地的摄像头
                        CameraIdInfo localSelectedCamera = mCameraSysInfoEntity.getSelectedCameraIdInfo();
                        YLog.i(TAG, "ContentResolver selectedCamera new" + selectedCamera + ", old " + localSelectedCamera);
                        //判断切换的摄像头是否相等
                        if (!isCameraEqual(newSelectedCamera, localSelectedCamera)) {
                            //判断选中的摄像头是否可用
                            if (!isCameraCanUse(selectedCamera)) {
                                //更新摄像头
                                CameraIdBean defaultCameraInfo = getDefaultCameraInfo();
                                String idJson = defaultCameraInfo.getCameraIdJson();
                                CameraIdInfo cameraIdInfo = defaultCameraInfo.getCameraIdInfo();
                                // The local selection changes only if the provider accepts the
                                // write. If that write comes back as another change, the local
                                // copy already matches it, so the equality check ends that round.
                                boolean result = update(AppWrapper.getApp(), KEY_SELECTED_CAM, idJson);
                                if (result) {
                                    mCameraSysInfoEntity.setSelectedCameraIdInfo(cameraIdInfo);
                                    YppCameraManager.getInstance().onCameraSelectedChanged();
                                }
                                // The zoom-in key is written even if the selected-key write
                                // failed, and each result drives its own local update and
                                // callback.
                                boolean resultTwo = update(AppWrapper.getApp(), KEY_ZOOM_IN_CAM_ID, idJson);
                                YLog.i(TAG, "ContentResolver selectedCamera " + defaultCameraInfo + ", result " + result + ", zoomInResult " + resultTwo);
                                //判断是否更新成功
                                if (resultTwo) {
                                    mCameraSysInfoEntity.setZoomInCameraIdInfo(cameraIdInfo);
                                    YppCameraManager.getInstance().onCameraZoomInChanged();
                                }
                            } else {
                                // A usable selection is taken into the snapshot first, and then
                                // mirrored into the zoom-in key so the two settings hold the same
                                // camera.
                                mCameraSysInfoEntity.setSelectedCameraIdInfo(selectedCamera);
                                YppCameraManager.getInstance().onCameraSelectedChanged();
                                //更新长焦摄像头
                                boolean resultThree = update(AppWrapper.getApp(), KEY_ZOOM_IN_CAM_ID, newSelectedCamera);
                                YLog.i(TAG, "ContentResolver selectedCamera exist zoomInResult " + resultThree);
                                //判断是否更新成功
                                if (resultThree) {
                                    mCameraSysInfoEntity.setZoomInCameraIdInfo(selectedCamera);
                                    YppCameraManager.getInstance().onCameraZoomInChanged();
                                }
                            }
                        } else {
                            YLog.i(TAG, "ContentResolver is selected same");
                        }
                        break;
                    // Mirror of the selected-camera case with the two keys swapped. The zoom-in
                    // camera is checked, and if it is not usable both keys fall back to the first
                    // enabled camera.
                    case KEY_ZOOM_IN_CAM_ID:
                        String newZoomInCamId = getKeyValue(AppWrapper.getApp(), KEY_ZOOM_IN_CAM_ID);
                        //远程的长焦摄像头
                        CameraIdInfo zoomInCamera = formatJSONString(newZoomInCamId);
                        //本地的长焦摄像头
                        CameraIdInfo localZoomInCamera = mCameraSysInfoEntity.getZoomInCameraIdInfo();
                        YLog.i(TAG, "ContentResolver zoomInCamera new " + zoomInCamera + ", old " + localZoomInCamera);
                        // Equal means the same identification and cameraId, or both null. A value
                        // that is empty or fails to parse counts as null.
                        if (!isCameraEqual(newZoomInCamId, localZoomInCamera)) {
                            if (!isCameraCanUse(zoomInCamera)) {
                                //更新摄像头
                                CameraIdBean defaultCameraInfo = getDefaultCameraInfo();
                                String idJson = defaultCameraInfo.getCameraIdJson();
                                CameraIdInfo cameraIdInfo = defaultCameraInfo.getCameraIdInfo();
                                boolean result = update(AppWrapper.getApp(), KEY_ZOOM_IN_CAM_ID, idJson);
                                if (result) {
                                    mCameraSysInfoEntity.setZoomInCameraIdInfo(cameraIdInfo);
                                    YppCameraManager.getInstance().onCameraZoomInChanged();
                                }
                                // The selected key is written even if the zoom-in write failed,
                                // and its own result decides the local update.
                                boolean resultTwo = update(AppWrapper.getApp(), KEY_SELECTED_CAM, idJson);
                                YLog.i(TAG, "ContentResolver zoomInCamera " + defaultCameraInfo + ", result " + result + ", selectResult " + resultTwo);
                                //判断是否更新成功
                                if (resultTwo) {
                                    mCameraSysInfoEntity.setSelectedCameraIdInfo(cameraIdInfo);
                                    YppCameraManager.getInstance().onCameraSelectedChanged();
                                }
                            } else {
                                mCameraSysInfoEntity.setZoomInCameraIdInfo(zoomInCamera);
                                YppCameraManager.getInstance().onCameraZoomInChanged();
                                //更新普通的摄像头
                                boolean resultThree = update(AppWrapper.getApp(), KEY_SELECTED_CAM, newZoomInCamId);
                                YLog.i(TAG, "ContentResolver zoomInCamera exist selectResult " + resultThree);
                                //判断是否更新成功
                                if (resultThree) {
                                    mCameraSysInfoEntity.setSelectedCameraIdInfo(zoomInCamera);
                                    YppCameraManager.getInstance().onCameraSelectedChanged();
                                }
                            }
                        } else {
                            YLog.i(TAG, "ContentResolver is zoomIn same");
                        }
                        break;
                    case KEY_LAYOUT_TYPE:
                        String layoutType = getKeyValue(AppWrapper.getApp(), KEY_LAYOUT_TYPE);
                        // An empty value is skipped, so convertLayoutMode never receives null or
                        // "" from this path.
                        if (!TextUtils.isEmpty(layoutType)) {
                            int localLayoutMode = convertLayoutMode(layoutType);
                            int localMode = mCameraSysInfoEntity.getLocalLayoutMode();
                            YLog.i(TAG, "ContentResolver localLayoutMode new " + localLayoutMode + ", old " + localMode);
                            // Listeners are notified only when the mapped mode number really
                            // changed. Example: going from FULL_SCREEN to GALLERY changes the mode
                            // from 1 to 2 and fires the callback.
                            if (localLayoutMode != localMode) {
                                mCameraSysInfoEntity.setLocalLayoutMode(localLayoutMode);
                                YppCameraManager.getInstance().onCameraLayoutModeChanged();
                            }
                        } else {
                            YLog.i(TAG, "ContentResolver is layoutType null");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Parses json, then requires equal sizes and a match for every local entry on both
     * identification and cameraId. Order does not matter: a local [A/1, B/2] against a new [B/2,
     * A/1] is equal. Each local entry only has to find some match in the parsed list.
     */
    private boolean isCameraListEqual(String json, List<CameraIdInfo> cameraIdInfos) {
        List<CameraIdInfo> camera = formatJSONList(json);
        if (camera.size() != cameraIdInfos.size()) {
            return false;
        }
        for (CameraIdInfo cameraIdInfo : cameraIdInfos) {
            boolean isEqual = false;
            for (CameraIdInfo idInfo : camera) {
                if (TextUtils.equals(cameraIdInfo.getIdentification(), idInfo.getIdentification()) && TextUtils.equals(cameraIdInfo.getCameraId(), idInfo.getCameraId())) {
                    isEqual = true;
                    break;
                }
            }
            if (!isEqual) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断两个摄像头是否一致
     */
    private boolean isCameraEqual(String json, CameraIdInfo targetCamera) {
        // A value that is empty or does not parse becomes null. Two nulls are equal, one null is
        // not, and otherwise both fields must match exactly.
        CameraIdInfo idInfo = formatJSONString(json);
        if (idInfo == null && targetCamera == null) {
            return true;
        }
        return idInfo != null && targetCamera != null && TextUtils.equals(idInfo.getIdentification(), targetCamera.getIdentification()) && TextUtils.equals(idInfo.getCameraId(), targetCamera.getCameraId());
    }

    /**
     * 判断摄像头是否可用
     */
    private boolean isCameraCanUse(CameraIdInfo targetCamera) {
        // A camera can be used only if it is non-null, present among the cameras YppCameraManager
        // reports, and absent from the ban list, checked in that order.
        if (targetCamera == null) {
            YLog.i(TAG, "isCameraCanUse targetCamera is null");
            return false;
        }
        if (!isCameraExist(targetCamera.getIdentification(), targetCamera.getCameraId())) {
            YLog.i(TAG, "isCameraCanUse is not cameraExist");
            return false;
        }
        if (!isCameraEnable(targetCamera.getIdentification(), targetCamera.getCameraId())) {
            YLog.i(TAG, "isCameraCanUse is not cameraEnable");
            return false;
        }
        return true;
    }

    /**
     * 判断摄像头是否存在
     */
    public boolean isCameraExist(String identification, String cameraId) {
        // Matches against every camera from YppCameraManager. When both identifications are empty,
        // only cameraId is compared; otherwise only identification is compared. Example: an entity
        // ("", "0") matches a query ("", "0"), and an entity ("X", "5") matches a query ("X",
        // "0").
        List<CameraInfoEntity> allCameras = YppCameraManager.getInstance().getAllCameras();
        for (CameraInfoEntity entity : allCameras) {
            if (TextUtils.isEmpty(entity.getIdentification()) && TextUtils.isEmpty(identification)) {
                if (TextUtils.equals(entity.getCameraId(), cameraId)){
                    return true;
                }
            } else {
                if (TextUtils.equals(entity.getIdentification(), identification)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取默认的摄像头信息
     */
    private CameraIdBean getDefaultCameraInfo() {
        // Builds the fallback camera from YppCameraManager's first enabled camera. If there is
        // none, the JSON is "" and the info is null, and callers write "" to the provider in that
        // case.
        String newIdentification = "";
        CameraInfoEntity firstEnableCamera = YppCameraManager.getInstance().getFirstEnableCamera();
        if (firstEnableCamera != null) {
            // toJSONString returns "" when both fields are empty, which is the same value the
            // no-camera case leaves.
            newIdentification = toJSONString(firstEnableCamera.getIdentification(), firstEnableCamera.getCameraId());
        }
        CameraIdInfo cameraIdInfo = null;
        if (firstEnableCamera != null) {
            cameraIdInfo = new CameraIdInfo();
            cameraIdInfo.setIdentification(firstEnableCamera.getIdentification());
            cameraIdInfo.setCameraId(firstEnableCamera.getCameraId());
        }
        CameraIdBean cameraIdBean = new CameraIdBean();
        cameraIdBean.setCameraIdJson(newIdentification);
        cameraIdBean.setCameraIdInfo(cameraIdInfo);
        return cameraIdBean;
    }

    /**
     * 判断设备是否支持多路摄像头
     */
    private boolean checkSupportCameraControl() {
        // Camera control is supported exactly when DevType.isYmrHostDevice() is true.
        if (DevType.isYmrHostDevice()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The inverse of checkSupportCameraControl, so initConfig always sets exactly one of the two
     * flags.
     */
    private boolean checkSingleCameraMode() {
        if (DevType.isYmrHostDevice()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 初始化系统配置信息
     */
    public void initConfig(Context context) {
        // The new entity is filled in completely and assigned only at the end, so readers never
        // see a half-built snapshot. If an exception is thrown, it is printed and the previous
        // snapshot stays in place, which is null on the first run.
        try {
            CameraSysInfoEntity sysInfoEntity = new CameraSysInfoEntity();
            //是否支持多摄像头
            boolean supportCameraControl = checkSupportCameraControl();
            sysInfoEntity.setSupportCameraControl(supportCameraControl);
            sysInfoEntity.setSingleCameraMode(checkSingleCameraMode());
            // Unsupported devices keep only the two flags and never read the provider.
            if (!supportCameraControl) {
                mCameraSysInfoEntity = sysInfoEntity;
                YLog.i(TAG, "CameraData initConfig no supportCameraControl = " + mCameraSysInfoEntity);
                return;
            }
            //黑名单摄像头列表
            String banListJson = getKeyValue(context, KEY_BAN_LIST);
            // Each key is applied only when its value is non-empty, so missing keys leave the
            // entity's own defaults in place.
            if (!TextUtils.isEmpty(banListJson)) {
                sysInfoEntity.setBanCameraIdInfoList(formatJSONList(banListJson));
            }
            //当前选中的摄像头
            String selectedJson = getKeyValue(context, KEY_SELECTED_CAM);
            if (!TextUtils.isEmpty(selectedJson)) {
                sysInfoEntity.setSelectedCameraIdInfo(formatJSONString(selectedJson));
            }
            //当前布局模式
            String layoutTypeJson = getKeyValue(context, KEY_LAYOUT_TYPE);
            if (!TextUtils.isEmpty(layoutTypeJson)) {
                // Maps the stored text to a number: FULL_SCREEN becomes 1, GALLERY becomes 2, and
                // anything else becomes 0.
                sysInfoEntity.setLocalLayoutMode(convertLayoutMode(layoutTypeJson));
            }
            //当前长焦摄像头
            String zoomInJson = getKeyValue(context, KEY_ZOOM_IN_CAM_ID);
            if (!TextUtils.isEmpty(zoomInJson)) {
                sysInfoEntity.setZoomInCameraIdInfo(formatJSONString(zoomInJson));
            }
            mCameraSysInfoEntity = sysInfoEntity;
            YLog.i(TAG, "CameraData initConfig cameraSysInfoEntity = " + mCameraSysInfoEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新data中的选中信息
     *
     * @param selectedCameraInfo  选中的摄像头
     * @param isNotifySysInfoData 是否发送系统信息更新通知
     */
    public void refreshConfig(CameraInfoEntity selectedCameraInfo, boolean isNotifySysInfoData) {
        // selectedCameraInfo is the fallback used when the current selection or zoom-in camera
        // cannot be used, and it may be null. When isNotifySysInfoData is true, the per-field
        // callbacks are held back and a single onNotifySysInfoChanged is sent at the end.
        if (mCameraSysInfoEntity == null) {
            YLog.i(TAG, "refreshConfig mCameraSysInfoEntity is null");
            return;
        }
        //设备是否支持多路摄像头，等于false时，适用于单摄像头设备，或者其他产线的设备
        if (!mCameraSysInfoEntity.isSupportCameraControl()) {
            YLog.i(TAG, "refreshConfig isSupportCameraControl false");
            //判断选中的摄像头是否可用
            CameraIdInfo selectedCameraIdInfo = mCameraSysInfoEntity.getSelectedCameraIdInfo();
            boolean cameraAvailable = selectedCameraIdInfo != null && YppCameraManager.getInstance().isCameraAvailable(selectedCameraIdInfo.getCameraId());
            //选中摄像头信息
            if (!cameraAvailable) {
                CameraIdInfo cameraIdInfo = null;
                // A null fallback clears the selection. The local value is set here even without a
                // provider write.
                if (selectedCameraInfo != null) {
                    cameraIdInfo = new CameraIdInfo();
                    cameraIdInfo.setIdentification(selectedCameraInfo.getIdentification());
                    cameraIdInfo.setCameraId(selectedCameraInfo.getCameraId());
                }
                mCameraSysInfoEntity.setSelectedCameraIdInfo(cameraIdInfo);
                if (!isNotifySysInfoData) {
                    YppCameraManager.getInstance().onCameraSelectedChanged();
                }
            }
            //显示模式 非适配版默认是全屏模式
            mCameraSysInfoEntity.setLocalLayoutMode(1);
            YLog.i(TAG, "CameraData refreshConfig cameraSysInfoEntity = " + mCameraSysInfoEntity);
            if (isNotifySysInfoData) {
                YppCameraManager.getInstance().onNotifySysInfoChanged();
            }
            return;
        }
        Application application = AppWrapper.getApp();
        //刷新显示模式
        if (mCameraSysInfoEntity.getLocalLayoutMode() == -1) {
            // 默认使用一加多模式
            String layoutTypeJson = revertLayoutMode(0);
            boolean result = update(application, KEY_LAYOUT_TYPE, layoutTypeJson);
            if (result) {
                mCameraSysInfoEntity.setLocalLayoutMode(0);
                if (!isNotifySysInfoData) {
                    YppCameraManager.getInstance().onCameraLayoutModeChanged();
                }
            }
        }
        //刷新选中摄像头
        boolean cameraCanUse = isCameraCanUse(mCameraSysInfoEntity.getSelectedCameraIdInfo());
        if (!cameraCanUse) {

            // When there is no fallback, "" is written, which clears the provider value and leaves
            // the local selection null.
            String cameraJson = "";
            CameraIdInfo selectedCameraIdInfo = null;
            if (selectedCameraInfo != null) {
                cameraJson = toJSONString(selectedCameraInfo.getIdentification(), selectedCameraInfo.getCameraId());
                selectedCameraIdInfo = new CameraIdInfo();
                selectedCameraIdInfo.setIdentification(selectedCameraInfo.getIdentification());
                selectedCameraIdInfo.setCameraId(selectedCameraInfo.getCameraId());
            }
            boolean result = update(application, KEY_SELECTED_CAM, cameraJson);
            if (result) {
                mCameraSysInfoEntity.setSelectedCameraIdInfo(selectedCameraIdInfo);
                if (!isNotifySysInfoData) {
                    YppCameraManager.getInstance().onCameraSelectedChanged();
                }
            }
        }
        //刷新长焦摄像头
        boolean cameraCanUseTwo = isCameraCanUse(mCameraSysInfoEntity.getZoomInCameraIdInfo());
        if (!cameraCanUseTwo) {
            String cameraJsonTwo = "";
            CameraIdInfo zoomInCameraIdInfo = null;
            if (selectedCameraInfo != null) {
                cameraJsonTwo = toJSONString(selectedCameraInfo.getIdentification(), selectedCameraInfo.getCameraId());
                zoomInCameraIdInfo = new CameraIdInfo();
                zoomInCameraIdInfo.setIdentification(selectedCameraInfo.getIdentification());
                zoomInCameraIdInfo.setCameraId(selectedCameraInfo.getCameraId());
            }
            boolean result = update(application, KEY_ZOOM_IN_CAM_ID, cameraJsonTwo);
            if (result) {
                mCameraSysInfoEntity.setZoomInCameraIdInfo(zoomInCameraIdInfo);
                if (!isNotifySysInfoData) {
                    YppCameraManager.getInstance().onCameraZoomInChanged();
                }
            }
        }
        YLog.i(TAG, "CameraData refreshConfig cameraSysInfoEntity = " + mCameraSysInfoEntity);
        // Sent after every field has been refreshed, so one listener call sees the whole result.
        if (isNotifySysInfoData) {
            YppCameraManager.getInstance().onNotifySysInfoChanged();
        }
    }

    /**
     * @param key 对应的key
     * @return key对应的值
     */
    public String getKeyValue(Context context, String key) {
        YLog.i(TAG, "getKey = " + key);
        String keyValue = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(SETTING_QUERY_URL, new String[]{COLUMN_NAME}, "key=?", new String[]{key}, null);
            YLog.i(TAG, "getKey cursor is get");
            if (cursor == null) {
                YLog.i(TAG, "cursor is null");
                return null;
            }
            if (cursor.moveToFirst()) {
                keyValue = cursor.getString(0);
            }
            YLog.i(TAG, "getKey keyName = " + key + "，result = " + keyValue);
            return keyValue;
        } catch (Exception e) {
            e.printStackTrace();
            return keyValue;
        } finally {
            // The cursor is closed on every path, including the early return and the exception
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 更新key的值
     *
     * @param context  上下文对象
     * @param keyName  键值名称
     * @param newValue 新的值
     */
    public boolean update(Context context, String keyName, String newValue) {
        // No write reaches the provider on devices without camera control, or before the snapshot
        // exists.
        if (!isSupportCameraControl()) {
            return false;
        }
        boolean isSuccess = false;
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(COLUMN_NAME, newValue);
            // Success means the provider reported at least one changed row, so a key with no
            // matching row gives false. Every caller updates the local snapshot only when this is
            // true.
            int result = resolver.update(SETTING_UPDATE_URL, values, "key=?", new String[]{keyName});
            if (result > 0) {
                isSuccess = true;
            }
            YLog.i(TAG, "update success，keyName = " + keyName + "，newValue = " + newValue + "，isSuccess = " + isSuccess);
            return isSuccess;
        } catch (Exception e) {
            e.printStackTrace();
            return isSuccess;
        }
    }

    /**
     * 布局类型 转换成枚举值
     */
    public static int convertLayoutMode(String layoutType) {
        // Anything other than FULL_SCREEN or GALLERY, ONE_PLUS_N included, gives 0. The argument
        // must be non-null, because a switch on a null String throws NullPointerException.
        switch (layoutType) {
            case LAYOUT_TYPE_FULL_SCREEN:
                return 1;
            case LAYOUT_TYPE_GALLERY:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * 反转换 布局类型
     */
    public String revertLayoutMode(int layoutMode) {
        // The inverse of convertLayoutMode. 1 and 2 map back to their names, and every other
        // value, including -1, gives ONE_PLUS_N, so 0 round-trips to ONE_PLUS_N and back to 0.
        switch (layoutMode) {
            case 1:
                return LAYOUT_TYPE_FULL_SCREEN;
            case 2:
                return LAYOUT_TYPE_GALLERY;
            default:
                return LAYOUT_TYPE_ONE_PLUS_N;
        }
    }

    /**
     * JSON反序列化
     *
     * @param jsonString 需要反序列化的字符串
     */
    public static CameraIdInfo formatJSONString(String jsonString) {
        // An empty or null string gives null, and so does text that is not a JSON object. Fields
        // that are missing come back as "" through optString. Example: {"cameraId":"2"} gives
        // identification "" and cameraId "2".
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        JSONObject json;
        try {
            json = new JSONObject(jsonString);
            CameraIdInfo cameraIdInfo = new CameraIdInfo();
            cameraIdInfo.setIdentification(json.optString(KEY_ATTR_IDENTIFICATION));
            cameraIdInfo.setCameraId(json.optString(KEY_ATTR_CAMERA_ID));
            return cameraIdInfo;
        } catch (JSONException e) {
            YLog.e(TAG, "fromJSONString exception:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * JSONArray反序列化
     *
     * @param jsonString 需要反序列化的字符串
     */
    public static List<CameraIdInfo> formatJSONList(String jsonString) {
        // Never returns null. Input that is empty or not an array gives an empty list. If element
        // i is not an object, the entries parsed before it are returned.
        List<CameraIdInfo> cameraIdInfoList = new ArrayList<>();
        if (TextUtils.isEmpty(jsonString)) {
            return cameraIdInfoList;
        }
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CameraIdInfo cameraIdInfo = new CameraIdInfo();
                cameraIdInfo.setIdentification(jsonObject.optString(KEY_ATTR_IDENTIFICATION));
                cameraIdInfo.setCameraId(jsonObject.optString(KEY_ATTR_CAMERA_ID));
                cameraIdInfoList.add(cameraIdInfo);
            }
            return cameraIdInfoList;
        } catch (JSONException e) {
            YLog.e(TAG, "formatJSONList exception:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        return cameraIdInfoList;
    }

    /**
     * JSON序列化
     */
    public String toJSONString(String identification, String cameraId) {
        // Returns "" only when both fields are empty, and a single non-empty field is still
        // serialized. It returns null if the JSONObject put fails.
        if (TextUtils.isEmpty(identification) && TextUtils.isEmpty(cameraId)) {
            return "";
        }
        JSONObject json;
        try {
            json = new JSONObject();
            json.put(KEY_ATTR_IDENTIFICATION, identification);
            json.put(KEY_ATTR_CAMERA_ID, cameraId);
            return json.toString();
        } catch (JSONException e) {
            YLog.e(TAG, "toJSONString exception:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * JSON序列化
     */
    public String toJSONArrayString(List<CameraIdInfo> cameraIdInfoList) {
        // A null or empty list gives "". When that is written to the ban-list key, formatJSONList
        // reads it back as an empty list, so no camera is banned.
        if (cameraIdInfoList == null || cameraIdInfoList.isEmpty()) {
            return "";
        }
        try {
            JSONArray json = new JSONArray();
            for (CameraIdInfo item : cameraIdInfoList
            ) {
                JSONObject jsonItem = new JSONObject();
                jsonItem.put(KEY_ATTR_IDENTIFICATION, item.getIdentification());
                jsonItem.put(KEY_ATTR_CAMERA_ID, item.getCameraId());
                json.put(jsonItem);
            }

            return json.toString();
        } catch (JSONException e) {
            YLog.e(TAG, "toJSONString exception:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        return null;
    }

    //--------黑名单相关方法--------

    /**
     * 判断摄像头是否可用（不在黑名单内）
     */
    public boolean isCameraEnable(String identification, String cameraId) {
        // Without a snapshot every camera counts as enabled. The ban list is matched by the same
        // rules as isCameraExist: cameraId when both identifications are empty, identification
        // otherwise.
        if (mCameraSysInfoEntity == null) {
            return true;
        }

        List<CameraIdInfo> allCameras = mCameraSysInfoEntity.getBanCameraIdInfoList();
        for (CameraIdInfo entity : allCameras) {
            if (TextUtils.isEmpty(entity.getIdentification()) && TextUtils.isEmpty(identification)) {
                if (TextUtils.equals(entity.getCameraId(), cameraId)){
                    return false;
                }
            } else {
                if (TextUtils.equals(entity.getIdentification(), identification)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 禁用摄像头
     */
    public void disableCameras(List<String> idList) {
        // Replaces the whole ban list rather than adding to it. Ids that getCameraInfoById cannot
        // resolve are dropped, so an empty or fully unknown idList writes "" and clears all bans.
        List<CameraIdInfo> banList = new ArrayList<>();
        for (String id : idList
        ) {
            CameraInfoEntity cameraInfoById = YppCameraManager.getInstance().getCameraInfoById(id);
            if (cameraInfoById != null) {
                CameraIdInfo cameraIdInfo = new CameraIdInfo();
                cameraIdInfo.setIdentification(cameraInfoById.getIdentification());
                cameraIdInfo.setCameraId(cameraInfoById.getCameraId());
                banList.add(cameraIdInfo);
            }
        }
        String json = toJSONArrayString(banList);
        boolean result = update(AppWrapper.getApp(), KEY_BAN_LIST, json);
        YLog.i(TAG, "disableCameras list = " + json + "，result = " + result);
        // The snapshot is updated only after the provider accepts the list. The camera list is
        // refreshed before the ban callback is sent.
        if (result && mCameraSysInfoEntity != null) {
            mCameraSysInfoEntity.setBanCameraIdInfoList(banList);
            //刷新摄像头列表
            YppCameraManager.getInstance().refreshCameraList(false);
            YppCameraManager.getInstance().onCameraBanChanged();
        }
    }

    /**
     * Writes the caller's JSON as-is. The local list is parsed from that same string only after a
     * successful write, so invalid JSON becomes an empty local list.
     */
    public void disableCameras(String json) {
        boolean result = update(AppWrapper.getApp(), KEY_BAN_LIST, json);
        YLog.i(TAG, "disableCameras list = " + json + "，result = " + result);
        if (result && mCameraSysInfoEntity != null) {
            List<CameraIdInfo> banList = formatJSONList(json);
            mCameraSysInfoEntity.setBanCameraIdInfoList(banList);
            //刷新摄像头列表
            YppCameraManager.getInstance().refreshCameraList(false);
            YppCameraManager.getInstance().onCameraBanChanged();
        }
    }

    //--------自动选中摄像头相关方法--------

    /**
     * 获取当前选中摄像头类型
     */
    public String getSelectedCameraIdentification() {
        // Returns "" when there is no snapshot or no selection. A selection parsed from JSON
        // without an identification field also gives "".
        if (mCameraSysInfoEntity == null) {
            return "";
        }
        CameraIdInfo selectedCameraIdInfo = mCameraSysInfoEntity.getSelectedCameraIdInfo();
        if (selectedCameraIdInfo != null) {
            return selectedCameraIdInfo.getIdentification();
        }
        return "";
    }

    /**
     * 获取当前选中摄像头ID
     */
    public String getSelectedCameraId() {
        // Same fallbacks as getSelectedCameraIdentification, but this returns the cameraId.
        if (mCameraSysInfoEntity == null) {
            return "";
        }
        CameraIdInfo selectedCameraIdInfo = mCameraSysInfoEntity.getSelectedCameraIdInfo();
        if (selectedCameraIdInfo != null) {
            return selectedCameraIdInfo.getCameraId();
        }
        return "";
    }

    /**
     * 设置当前选中摄像头和长焦摄像头
     *
     * @param identification 摄像头类型
     * @param cameraId       摄像头ID
     */
    public void setSelectedAndZoomInCamera(String identification, String cameraId) {
        //设置当前选中摄像头
        setSelectedCamera(identification, cameraId);
        // 支持多路摄像头时设置长焦摄像头
        if (isSupportCameraControl()) {
            // Only devices with camera control store a zoom-in camera. Elsewhere the selection is
            // kept locally through setSelectedCameraTemp and no zoom-in value is set.
            setZoomInCameraId(identification, cameraId);
        }
    }

    /**
     * JSON-string form of the method above. The same string becomes both the selection and the
     * zoom-in camera.
     */
    public void setSelectedAndZoomInCamera(String zoomInCamera) {
        //设置当前选中摄像头
        setSelectedCamera(zoomInCamera);
        // 支持多路摄像头时设置长焦摄像头
        if (isSupportCameraControl()) {
            setZoomInCameraId(zoomInCamera);
        }
    }

    /**
     * 设置当前选中摄像头
     *
     * @param identification 摄像头类型
     * @param cameraId       摄像头ID
     */
    private void setSelectedCamera(String identification, String cameraId) {
        // Without camera control, update() would refuse the write, so the selection is applied
        // locally instead.
        if (!isSupportCameraControl()) {
            setSelectedCameraTemp(identification, cameraId);
            return;
        }
        String json = toJSONString(identification, cameraId);
        boolean result = update(AppWrapper.getApp(), KEY_SELECTED_CAM, json);
        YLog.i(TAG, "setSelectedCamera select = " + json + "，result = " + result);
        // The snapshot and the callback follow the provider: a failed write leaves both unchanged.
        if (result && mCameraSysInfoEntity != null) {
            //选中摄像头信息
            CameraIdInfo camera = new CameraIdInfo();
            camera.setIdentification(identification);
            camera.setCameraId(cameraId);
            mCameraSysInfoEntity.setSelectedCameraIdInfo(camera);
            YppCameraManager.getInstance().onCameraSelectedChanged();
        }
    }

    /**
     * Changes only the local snapshot and never calls the provider. The JSON string is built only
     * for the log line.
     */
    public void setSelectedCameraTemp(String identification, String cameraId) {
        String json = toJSONString(identification, cameraId);
        YLog.i(TAG, "setSelectedCameraTemp select = " + json);
        if (mCameraSysInfoEntity != null) {
            //选中摄像头信息
            CameraIdInfo camera = new CameraIdInfo();
            camera.setIdentification(identification);
            camera.setCameraId(cameraId);
            mCameraSysInfoEntity.setSelectedCameraIdInfo(camera);
            YppCameraManager.getInstance().onCameraSelectedChanged();
        }
    }

    /**
     * Writes the given JSON string as-is. After success the local selection is parsed from it, so
     * invalid JSON leaves the selection null.
     */
    private void setSelectedCamera(String selectedCameraId) {
        if (!isSupportCameraControl()) {
            setSelectedCameraTemp(selectedCameraId);
            return;
        }
        boolean result = update(AppWrapper.getApp(), KEY_SELECTED_CAM, selectedCameraId);
        YLog.i(TAG, "setSelectedCamera select = " + selectedCameraId + "，result = " + result);
        if (result && mCameraSysInfoEntity != null) {
            //选中摄像头信息
            mCameraSysInfoEntity.setSelectedCameraIdInfo(formatJSONString(selectedCameraId));
            YppCameraManager.getInstance().onCameraSelectedChanged();
        }
    }

    /**
     * Local-only form for a JSON string. Text that is empty or does not parse sets the selection
     * to null.
     */
    private void setSelectedCameraTemp(String selectedCameraId) {
        YLog.i(TAG, "setSelectedCameraTemp select = " + selectedCameraId);
        if (mCameraSysInfoEntity != null) {
            //选中摄像头信息
            mCameraSysInfoEntity.setSelectedCameraIdInfo(formatJSONString(selectedCameraId));
            YppCameraManager.getInstance().onCameraSelectedChanged();
        }
    }

    //--------布局相关方法--------

    /**
     * 获取当前本地布局模式
     */
    public int getLocalLayoutMode() {
        // Returns 0, the ONE_PLUS_N mode, when no snapshot exists.
        if (mCameraSysInfoEntity == null) {
            return 0;
        }
        return mCameraSysInfoEntity.getLocalLayoutMode();
    }

    /**
     * 设置本地布局模式
     *
     * @param layoutMode 布局模式
     */
    public void setLocalLayoutMode(int layoutMode) {
        // Values other than 1 and 2 are written as ONE_PLUS_N. The int given by the caller is what
        // is stored locally after a successful write.
        String layoutType = revertLayoutMode(layoutMode);
        boolean result = update(AppWrapper.getApp(), KEY_LAYOUT_TYPE, layoutType);
        YLog.i(TAG, "setLocalLayoutMode layout = " + layoutType + "，result = " + result);
        if (result && mCameraSysInfoEntity != null) {
            mCameraSysInfoEntity.setLocalLayoutMode(layoutMode);
            YppCameraManager.getInstance().onCameraLayoutModeChanged();
        }
    }

    /**
     * Writes the text unchanged and stores its mapped number, so any unrecognised text is kept
     * locally as 0.
     */
    public void setLocalLayoutMode(String layoutType) {
        boolean result = update(AppWrapper.getApp(), KEY_LAYOUT_TYPE, layoutType);
        YLog.i(TAG, "setLocalLayoutMode layout = " + layoutType + "，result = " + result);
        if (result && mCameraSysInfoEntity != null) {
            int localLayoutMode = convertLayoutMode(layoutType);
            mCameraSysInfoEntity.setLocalLayoutMode(localLayoutMode);
            YppCameraManager.getInstance().onCameraLayoutModeChanged();
        }
    }

    //--------长焦摄像头相关方法--------

    /**
     * 获取当前长焦摄像头类型
     */
    public String getZoomInCameraIdentification() {
        // Returns "" when there is no snapshot or no zoom-in camera set.
        if (mCameraSysInfoEntity == null) {
            return "";
        }
        CameraIdInfo zoomInCameraIdInfo = mCameraSysInfoEntity.getZoomInCameraIdInfo();
        if (zoomInCameraIdInfo != null) {
            return zoomInCameraIdInfo.getIdentification();
        }
        return "";
    }

    /**
     * 设置长焦摄像头
     *
     * @param identification 标识符
     * @param cameraId       摄像头id
     */
    private void setZoomInCameraId(String identification, String cameraId) {
        // If toJSONString returns "" (both fields empty), that empty value clears the zoom-in key
        // in the provider.
        String json = toJSONString(identification, cameraId);
        boolean result = update(AppWrapper.getApp(), KEY_ZOOM_IN_CAM_ID, json);
        YLog.i(TAG, "setZoomInCameraId zoomIn = " + json + "，result = " + result);
        if (result && mCameraSysInfoEntity != null) {
            CameraIdInfo cameraIdInfo = new CameraIdInfo();
            cameraIdInfo.setIdentification(identification);
            cameraIdInfo.setCameraId(cameraId);
            mCameraSysInfoEntity.setZoomInCameraIdInfo(cameraIdInfo);
            YppCameraManager.getInstance().onCameraZoomInChanged();
        }
    }

    /**
     * Writes the given JSON string unchanged. Its parsed form, which is null for invalid JSON,
     * becomes the local zoom-in camera after success.
     */
    private void setZoomInCameraId(String zoomInCameraId) {
        boolean result = update(AppWrapper.getApp(), KEY_ZOOM_IN_CAM_ID, zoomInCameraId);
        YLog.i(TAG, "setZoomInCameraId zoomIn = " + zoomInCameraId + "，result = " + result);
        if (result && mCameraSysInfoEntity != null) {
            mCameraSysInfoEntity.setZoomInCameraIdInfo(formatJSONString(zoomInCameraId));
            YppCameraManager.getInstance().onCameraZoomInChanged();
        }
    }

    /**
     * Swaps in the entity it is given as the whole snapshot, without copying it. A layout-mode
     * change is always announced, whether or not a snapshot existed before.
     */
    public void updateSlaveSysData(CameraSysInfoEntity sysInfoEntity) {
        YLog.i(TAG, "slave updateData = " + sysInfoEntity);
        if (mCameraSysInfoEntity == null) {
            mCameraSysInfoEntity = sysInfoEntity;
            YppCameraManager.getInstance().onCameraLayoutModeChanged();
            return;
        }
        mCameraSysInfoEntity = sysInfoEntity;
        YppCameraManager.getInstance().onCameraLayoutModeChanged();
    }

    /**
     * Ignored until a snapshot exists. Sets the ban list locally with no provider write, and
     * rebuilds the enabled list through updateEnableCameraList rather than refreshCameraList.
     */
    public void slaveDisableCameras(String json) {
        if (mCameraSysInfoEntity == null) {
            return;
        }
        List<CameraIdInfo> banList = formatJSONList(json);
        mCameraSysInfoEntity.setBanCameraIdInfoList(banList);
        //刷新摄像头列表
        YppCameraManager.getInstance().updateEnableCameraList();
        YppCameraManager.getInstance().onCameraBanChanged();
        YLog.i(TAG, "slave disableCameras list = " + json);
    }

    /**
     * The same JSON string sets both the selection and the zoom-in camera locally. Unlike the host
     * path, this runs whatever the support flag says.
     */
    public void setSlaveSelectedAndZoomInCamera(String zoomInCamera) {
        //设置当前选中摄像头
        slaveSetSelectedCamera(zoomInCamera);
        // 设置长焦摄像头
        slaveSetZoomInCameraId(zoomInCamera);
    }

    //--------自动选中摄像头相关方法--------

    public void slaveSetSelectedCamera(String selectedCameraId) {
        // Does nothing without a snapshot. Text that is empty or does not parse sets the selection
        // to null before the callback fires.
        if (mCameraSysInfoEntity == null) {
            return;
        }
        //选中摄像头信息
        mCameraSysInfoEntity.setSelectedCameraIdInfo(formatJSONString(selectedCameraId));
        YppCameraManager.getInstance().onCameraSelectedChanged();
        YLog.i(TAG, "slave setSelectedCamera select = " + selectedCameraId);
    }

    //--------布局相关方法--------
    public void slaveSetLocalLayoutMode(String layoutType) {
        // The argument must be non-null for convertLayoutMode, and unknown text is stored as 0.
        if (mCameraSysInfoEntity == null) {
            return;
        }
        int localLayoutMode = convertLayoutMode(layoutType);
        mCameraSysInfoEntity.setLocalLayoutMode(localLayoutMode);
        YppCameraManager.getInstance().onCameraLayoutModeChanged();
        YLog.i(TAG, "slave setLocalLayoutMode layout = " + layoutType);
    }

    //--------长焦摄像头相关方法--------
    public void slaveSetZoomInCameraId(String zoomInCameraId) {
        // Local only. Invalid JSON clears the zoom-in camera before onCameraZoomInChanged is sent.
        if (mCameraSysInfoEntity == null) {
            return;
        }
        mCameraSysInfoEntity.setZoomInCameraIdInfo(formatJSONString(zoomInCameraId));
        YppCameraManager.getInstance().onCameraZoomInChanged();
        YLog.i(TAG, "slave setLocalLayoutMode zoomIn = " + zoomInCameraId);
    }
}
