/*
 * Wraps the XCameraManager camera service in a single process-wide object: each camera, PTZ,
 * preset and parameter call is logged and forwarded to the service, and service structures are
 * converted into the app's models through ModelUtil. A private CameraCallbackAdapter, registered
 * when the instance is built, receives service events and hands each one to postCameraEvent, which
 * runs it for every registered ICameraListener on the main thread. The intelligence mode of camera
 * "0" is cached in mBuiltInCameraMode, seeded by init and updated by onParamChange, so that a
 * switch into or out of mode 6 also raises onSmartModeChange. Whether mode 6 is offered depends on
 * device type, camera id, device role and either a persisted setting or the flag set through
 * setSmartGalleryEnable.
 */
package org.lanvilio.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BusinessHelper;
import com.lanvilio.base.utils.Function;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.utils.DevType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.camera.data.CameraInfoMode;
import org.lanvilio.camera.data.CameraPresetInfoMode;
import org.lanvilio.camera.data.CameraResultMode;

import lanvilio.logic.camera.service.ICameraCallback;
import lanvilio.logic.camera.service.XCameraManager;
import lanvilio.logic.camera.structure.XCameraInfo;
import lanvilio.logic.camera.structure.XCameraParamNode;
import lanvilio.logic.camera.structure.XCameraResult;

public class PtzManager implements IPtzManager {
    private static final String TAG = "PtzManager";

    public static final int XCameraType_LOCAL = 0;               // 本地摄像机
    public static final int XCameraType_CAM6X = 1;               // CAM6X摄像机
    public static final int XCameraType_CAM12X = 2;              // CAM12X摄像机
    public static final int XCameraType_CAM_UVC30 = 3;           // UVC30会议摄像机
    public static final int XCameraType_CAM_UVC84 = 4;           // UVC84会议摄像机
    public static final int XCameraType_CAM_UVC86 = 5;           // UVC86会议摄像机
    public static final int XCameraType_CAM_THIRD_PARTY = 6;     // 第三方摄像机
    public static final int XCameraType_UNKNOWN = -1;            // 未知摄像机


    /**
     * Created lazily by the synchronized getInstance and never replaced, so every caller shares
     * one listener list, one callback registration and one cached mode.
     */
    private static IPtzManager mInstance = null;
    /**
     * Last known intelligence mode of camera "0", in the converted model numbering; it stays 0
     * until init or onParamChange changes it, and onParamChange writes it on the thread that
     * delivers the service callback.
     */
    private int mBuiltInCameraMode = 0;
    /**
     * Only read by needShowSmartGallery on devices that are not in the master role; the master
     * role reads the persisted setting instead.
     */
    private boolean mEnableSmartGallery = false;
    /**
     * Copy-on-write, so postCameraEvent can iterate on the main thread while other threads add or
     * remove listeners; each loop sees a snapshot of the list.
     */
    private List<ICameraListener> mCameraLsnr = new CopyOnWriteArrayList<>();
    private CameraCallbackAdapter cameraCallback;
    /**
     * Posting through the main looper makes every listener callback run on the UI thread, whatever
     * thread delivered the service event.
     */
    private final  Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * If getting the service or registering throws, the Throwable is swallowed and the instance is
     * still created, but no service events will reach the listeners.
     */
    private PtzManager() {
        try {
            if (cameraCallback == null) {
                cameraCallback = new CameraCallbackAdapter();
                XCameraManager.getInstance().registerCallback(cameraCallback);
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public void init() {
       // Only meeting board and meeting bar devices seed the cache; desk vision devices are also
       // tracked in onParamChange but start from 0 because they are not seeded here.
       if(DevType.isMeetingBoardDevice()||DevType.isMeetingBarDevice()){
           mBuiltInCameraMode=getCameraIntelligenceMode("0");
       }
    }

    @Override
    protected void finalize() throws Throwable {
        // Unregisters the adapter when the instance is finalized; any failure is ignored so
        // super.finalize still runs.
        try {
            if (cameraCallback != null) {
                XCameraManager.getInstance().unregisterCallback(cameraCallback);
            }
        } catch (Throwable t) {
        }
        super.finalize();
    }

    /**
     * Synchronized so that two threads calling it for the first time cannot create two instances
     * with two callback registrations.
     */
    public synchronized static IPtzManager getInstance() {
        if (null == mInstance) {
            mInstance = new PtzManager();
        }
        return mInstance;
    }

    @Override
    public void addCameraListener(ICameraListener lsnr) {
        // The contains check, based on equals, keeps a listener from being added twice and so from
        // receiving each event twice.
        if (!mCameraLsnr.contains(lsnr)) {
            mCameraLsnr.add(lsnr);
        }
    }

    @Override
    public void removeCameraListener(ICameraListener lsnr) {
        // Removing a listener that was never added does nothing.
        mCameraLsnr.remove(lsnr);
    }

    @Override
    public CameraInfoMode getCameraInfo(String cameraId) {
        CameraInfoMode cameraMode= ModelUtil.convert(XCameraManager.getInstance().getCameraInfo(cameraId));
        logI("getActiveID",cameraMode);
        return cameraMode;
    }

    @Override
    public List<CameraInfoMode> getAllCameraInfo() {
        List<CameraInfoMode> cameraModes=ModelUtil.convert(XCameraManager.getInstance().getAllCameraInfo());
        logI("getAllCameraInfo",cameraModes);
        return cameraModes;
    }

    @Override
    public String getActiveID() {
        String active =XCameraManager.getInstance().getActiveID();
        logI("getActiveID",active);
        return active;
    }

    @Override
    public boolean setActiveID(String cameraId) {
       boolean isSetActive= XCameraManager.getInstance().setActiveID(cameraId);
        logI("setActiveID",isSetActive,"cameraId",cameraId);
        return isSetActive;
    }

    @Override
    public List<Integer> getSupportIntelligenceMode(String cameraId) {
        // Returns an empty list for a null or empty id without calling the service. Otherwise it
        // keeps the service's order and drops mode 6 unless needShowSmartGallery allows it; for
        // example, [0, 1, 6] on a device that is neither a meeting board nor a meeting bar becomes
        // [0, 1].
        List<Integer> supportMode = new ArrayList<>();
        if (TextUtils.isEmpty(cameraId)) {
            YLog.i(TAG, "getSupportIntelligenceMode cameraId is isEmpty!!!");
            return supportMode;
        }
        StringBuilder logInfo = new StringBuilder();
        logInfo.append("getSupportIntelligenceMode cameraId=").append(cameraId).append(" |");
        int[] intelligenceList = XCameraManager.getInstance().getSupportIntelligenceMode(cameraId);
        for (int mode : intelligenceList) {
            // mode 6 is smart gallery, only listed when it may be shown
            if (mode != 6 ||
                    needShowSmartGallery(cameraId)) {
                supportMode.add(mode);
                logInfo.append(mode).append("|");
            }
        }
        YLog.i(TAG, logInfo.toString());
        return supportMode;
    }

    @Override
    public void setSmartGalleryEnable(boolean enable) {
        // Listeners are told that the mode list changed even when the value is unchanged, so they
        // can query getSupportIntelligenceMode again.
        YLog.i(TAG, "setSmartGalleryEnable " + mEnableSmartGallery + " ---> " + enable);
        mEnableSmartGallery = enable;
        postCameraEvent(ICameraListener::onIntelligenceModeListChange);
    }

    /**
     * Smart gallery is offered only on meeting board or meeting bar devices and only for camera
     * "0".
     */
    private boolean needShowSmartGallery(String cameraId) {
        if (!DevType.isMeetingBoardDevice()&&!DevType.isMeetingBarDevice()) {
            return false;
        }
        if (!TextUtils.equals("0", cameraId)) {
            return false;
        }
        // A master device follows the persisted setting; any other role follows
        // mEnableSmartGallery.
        if (DevType.isMasterDeviceRole()) {
            return SettingsManager.getInstance().getSmartGalleryEnable();
        }
        return mEnableSmartGallery;
    }

    @Override
    public void onIntelligenceModeListChange() {
        // Only relays the event to listeners on the main thread; it queries nothing.
        postCameraEvent(ICameraListener::onIntelligenceModeListChange);
    }

    @Override
    public List<Integer> getSupportIntelligenceModeFromParamNode(String cameraId) {
        // Reads the modes from the currentValue strings of the "intIntelligenceMode" parameter
        // node's sub-items. Unlike getSupportIntelligenceMode, it applies no smart gallery filter
        // and no ModelUtil conversion. A value that cannot be parsed is printed and skipped, so
        // sub-items "0", "2" and "x" give [0, 2]; a missing node or missing sub-items give an
        // empty list.
        List<Integer> supportMode = new ArrayList<>();
        if (TextUtils.isEmpty(cameraId)) {
            return supportMode;
        }
        XCameraParamNode paramNode = XCameraManager.getInstance().getParamNode(cameraId, "intIntelligenceMode");
        if (paramNode != null && paramNode.subItems != null) {
            for (XCameraParamNode subItem : paramNode.subItems) {
                try {
                    supportMode.add(Integer.parseInt(subItem.currentValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        logI("getSupportIntelligenceModeFromParamNode",supportMode,"cameraId",cameraId);
        return supportMode;
    }

    @Override
    public boolean isSmartGallery() {
        // Checks the main camera reported by YppCameraManager, not the active id; an empty id
        // counts as not in smart gallery.
        String cameraId = YppCameraManager.getInstance().getMainCameraId();
        if (TextUtils.isEmpty(cameraId)) {
            YLog.i(TAG, "isSmartGallery cameraId is null");
            return false;
        }
        return getInstance().getCameraIntelligenceMode(cameraId) == 6;
    }

    @Override
    public boolean startCalibration(String cameraId) {
        boolean success=XCameraManager.getInstance().startCalibration(cameraId);
        logI("startCalibration",success,"cameraId",cameraId);
        return success;
    }

    @Override
    public void resetCamera(String cameraId) {
        logI("resetCamera", null, "cameraId", cameraId);
        try {
            XCameraManager.getInstance().resetCamera(cameraId);
        } catch (Throwable t) {
        }
    }

    @Override
    public void setCameraIntelligenceMode(String cameraId, int intelligenceMode) {
        // Reads the current mode first and returns early if it already matches. Otherwise it
        // writes ModelUtil.revert of the requested model value under "intIntelligenceMode".
        // getCameraIntelligenceMode returns 0 for an empty id, a null bundle or an error, so a
        // request for mode 0 is skipped in those cases. Nothing is posted to listeners here;
        // onIntelligenceModeChange is raised only from onParamChange.
        logI("setCameraIntelligenceMode", null, "cameraId", cameraId,"cameraIntelligenceMode",intelligenceMode);
        try {
            int mode = getCameraIntelligenceMode(cameraId);
            if (mode == intelligenceMode) {
                return;
            }
            PersistableBundle mBundle = new PersistableBundle();
            mBundle.putInt("intIntelligenceMode", ModelUtil.revert(intelligenceMode));
            XCameraManager.getInstance().setParam(cameraId, mBundle);
            YLog.i(TAG, "setCameraIntelligenceMode " + mode + "->" + intelligenceMode);
        } catch (Throwable t) {
        }
    }

    @Override
    public void setSmartGalleryCount(String cameraId, int smartGalleryCount) {
        // The count is written unchanged and unchecked, and any failure from the service is
        // swallowed.
        logI("setSmartGalleryCount", null, "cameraId", cameraId,"smartGalleryCount",smartGalleryCount);
        try {
            PersistableBundle mBundle = new PersistableBundle();
            mBundle.putInt("intAiSmartGalleryCount", smartGalleryCount);
            XCameraManager.getInstance().setParam(cameraId, mBundle);
        } catch (Throwable t) {
        }
    }

    @Override
    public int getCameraIntelligenceMode(String cameraId ) {
        // A null or empty id returns 0 without asking the service.
        try {
            if (TextUtils.isEmpty(cameraId)) {
                YLog.i(TAG, "getCameraIntelligenceMode cameraId is null");
                return 0;
            }
            String[] keys = {"intIntelligenceMode"};
            PersistableBundle bundle = XCameraManager.getInstance().getParam(cameraId, keys);
            // PersistableBundle.getInt returns 0 when the key is absent, so a missing value and a
            // null bundle both become ModelUtil.convert(0).
            int integer = bundle != null ? bundle.getInt("intIntelligenceMode") : 0;
            int mode = ModelUtil.convert(integer);
            logI("getCameraIntelligenceMode",mode,"cameraId",cameraId);
            return mode;
        } catch (Throwable t) {
            // Any Throwable, including one from the service or the converter, is reported as mode
            // 0.
            return 0;
        }
    }

    @Override
    public void enterPreview(String cameraId) {
        logI("enterPreview", null, "cameraId", cameraId);
        try {
            XCameraManager.getInstance().enterPreview(cameraId);
        } catch (Throwable t) {

        }
    }

    @Override
    public void exitPreview(String cameraId) {
        logI("exitPreview", null, "cameraId", cameraId);
        try {
            XCameraManager.getInstance().exitPreview(cameraId);
        } catch (Throwable t) {

        }
    }

    /**
     * Unlike enterPreview, exitPreview and resetCamera, this call and the PTZ and preset calls
     * below have no try block, so exceptions from the service reach the caller.
     */
    @Override
    public void resetPtz(String cameraId) {
        logI("resetPtz", null, "cameraId", cameraId);
        XCameraManager.getInstance().resetPtz(cameraId);
    }

    @Override
    public double getZoomValue(String cameraId) {
        // Logs the request before the call and records no result; the service's value is returned
        // unchanged.
        logI("getZoomValue", null, "cameraId", cameraId);

        return XCameraManager.getInstance().getZoomValue(cameraId);
    }

    @Override
    public void startMove(String cameraId, int direction) {
        logI("startMove", null, "cameraId", cameraId,"direction",direction);
        XCameraManager.getInstance().startMove(cameraId, direction);
    }

    @Override
    public void stopMove(String cameraId) {
        logI("stopMove", null, "cameraId", cameraId);
        XCameraManager.getInstance().stopMove(cameraId);
    }

    @Override
    public void startZoom(String cameraId, boolean zoomIn) {
        logI("startZoom", null, "cameraId", cameraId,"zoomIn",zoomIn);
        XCameraManager.getInstance().startZoom(cameraId, zoomIn);
    }

    @Override
    public void stopZoom(String cameraId) {
        logI("stopZoom", null, "cameraId", cameraId);
        XCameraManager.getInstance().stopZoom(cameraId);
    }

    @Override
    public int setupPresetKey(String cameraId, final int key) {
        logI("setupPresetKey", null, "cameraId", cameraId,"key",key);
        // Returns the service's int result unchanged, without interpreting it.
        return XCameraManager.getInstance().setupPresetKey(cameraId, key);
    }

    @Override
    public void setPresetKeyPath(String cameraId, final int key, final String filePath) {
        logI("setPresetKeyPath", null, "cameraId", cameraId,"key",key,"filePath",filePath);
        XCameraManager.getInstance().setPresetKeyPath(cameraId, key, filePath);
    }

    @Override
    public void cleanupPresetKey(String cameraId, int key) {
        logI("cleanupPresetKey", null, "cameraId", cameraId,"key",key);
        XCameraManager.getInstance().cleanupPresetKey(cameraId, key);
    }

    @Override
    public void recallPresetKey(String cameraId, int key) {
        logI("recallPresetKey", null, "cameraId", cameraId,"key",key);
        XCameraManager.getInstance().recallPresetKey(cameraId, key);
    }

    @Override
    public String getPresetKeyPath(String cameraId, int key) {
        String presetKeyPath= XCameraManager.getInstance().getPresetKeyPath(cameraId, key);
        logI("getPresetKeyPath",presetKeyPath,  "cameraId", cameraId,"key",key);
        return presetKeyPath;
    }

    @Override
    public int[] getPresetKeyList(String cameraId) {
        int[] presetKeys=XCameraManager.getInstance().getPresetKeyList(cameraId);
        logI("getPresetKeyList",presetKeys,  "cameraId", cameraId);

        return presetKeys;
    }

    @Override
    public void setPresetKeyShowName(String cameraId, int key, String showName) {
        logI("setPresetKeyShowName", null, "cameraId", cameraId,"key",key,"name",showName);
        XCameraManager.getInstance().setPresetKeyShowName(cameraId, key, showName);
    }

    @Override
    public String getPresetKeyShowName(String cameraId, int key) {
        logI("getPresetKeyShowName", null, "cameraId", cameraId,"key",key);
        return XCameraManager.getInstance().getPresetKeyShowName(cameraId, key);
    }

    @Override
    public void clearAllPreset(String cameraId) {
        logI("clearAllPreset", null, "cameraId", cameraId);
        XCameraManager.getInstance().clearAllPreset(cameraId);
    }

    @Override
    public List<CameraPresetInfoMode> getAllPresetInfo(String cameraId) {
        logI("getAllPresetInfo", null, "cameraId", cameraId);
        // The service's preset structures are converted to CameraPresetInfoMode through ModelUtil
        // before they are returned.
        return ModelUtil.convert(XCameraManager.getInstance().getAllPresetInfo(cameraId));
    }

    @Override
    public CameraPresetInfoMode getPresetInfo(String cameraId, int key) {
        logI("getPresetInfo", null, "cameraId", cameraId,"key",key);
        return ModelUtil.convert(XCameraManager.getInstance().getPresetInfo(cameraId, key));
    }

    @Override
    public boolean isSupportPTZ(String cameraId) {
        // PTZ support is judged only by whether a "featurePTZ" parameter node exists; its value is
        // not inspected, and an empty id gives false.
        if (TextUtils.isEmpty(cameraId)) {
            return false;
        }
        XCameraParamNode param = XCameraManager.getInstance().getParamNode(cameraId, "featurePTZ");
        return param != null;
    }

    @Override
    public String getCameraModeName(int mode) {
        return ModelUtil.convertModeName(mode);
    }

    /**
     * Extends ICameraCallback.Default, so callbacks it does not override keep the default
     * behaviour. Each override logs the event and converts service structures on the delivering
     * thread, then posts a task that passes the converted values to the listeners.
     */
    private class CameraCallbackAdapter extends ICameraCallback.Default {

        @Override
        public void onCameraStateChange(final String cameraId, final int state, XCameraInfo cameraInfo) throws RemoteException {

            logIEvent("onCameraStateChange","cameraId",cameraId,"state",state);
            // Converted before posting, so listeners receive a CameraInfoMode and not the service
            // structure.
            final CameraInfoMode cameraInfoMode = ModelUtil.convert(cameraInfo);

            postCameraEvent(new Function<ICameraListener>() {
                @Override
                public void doSomething(ICameraListener iCameraListener) {
                    iCameraListener.onCameraStateChange(cameraId, state, cameraInfoMode);
                }
            });

        }

        @Override
        public void onZoomValueChange(final String cameraId, final double zoomValue) {
            logIEvent("onZoomValueChange","cameraId",cameraId,"value",zoomValue);

            postCameraEvent(iCameraListener -> iCameraListener.onZoomValueChange(cameraId,zoomValue));
        }

        @Override
        public void onCameraResetFinish( String cameraId) {
            logIEvent("onCameraResetFinish","cameraId",cameraId);

            postCameraEvent(iCameraListener -> iCameraListener.onCameraResetFinish(cameraId));
        }

        @Override
        public void onCalibrationFinish(final String cameraId, final int errCode) {
            logIEvent("onCalibrationFinish","cameraId",cameraId,"errCode",errCode);

            postCameraEvent(iCameraListener -> iCameraListener.onCalibrationFinish(cameraId,errCode));
        }

        @Override
        public void onCameraUpgradeStateChange(final int cameraType, final int state, XCameraResult xCameraResult) {
            final CameraResultMode cameraResultMode = ModelUtil.convert(xCameraResult);
            logIEvent("onCameraUpgradeStateChange","cameraType",cameraType,"state",state,"cameraResultMode",cameraResultMode.toString());


            postCameraEvent(iCameraListener -> {
            iCameraListener.onCameraUpgradeStateChange(cameraType, state, cameraResultMode);
        });
        }

        @Override
        public void onCameraUpgradeProgress(final int cameraType, final double progress) {
            logIEvent("onCameraUpgradeProgress","cameraType",cameraType,"progress",progress);

            postCameraEvent(new Function<ICameraListener>() {
                @Override
                public void doSomething(ICameraListener iCameraListener) {
                    iCameraListener.onCameraUpgradeProgress(cameraType, progress);
                }
            });
        }

        @Override
        public void onParamChange(final String cameraId, final PersistableBundle bundle) {
            // Only a bundle containing "intIntelligenceMode" produces listener events; other
            // parameter changes are only logged.
            logIEvent("onParamChange");
            if (bundle.containsKey("intIntelligenceMode")) {
                // The stored value is converted into model numbering before it is compared with
                // the cache or passed to listeners.
                final int intelligenceMode = ModelUtil.convert(bundle.getInt("intIntelligenceMode", 0));
                logIEvent("onParamChange intIntelligenceMode","cameraId",cameraId,"old builtInCameraMode", mBuiltInCameraMode,"new",intelligenceMode);
                // The cache follows only camera "0", and only on meeting board, desk vision and
                // meeting bar devices.
                if ((DevType.isMeetingBoardDevice() || DevType.isDeskVisionDevice()||DevType.isMeetingBarDevice())
                        && TextUtils.equals(cameraId, "0")) {
                    if (mBuiltInCameraMode != intelligenceMode) {
                        // switching into or out of smart gallery (mode 6)
                        if (mBuiltInCameraMode == 6 || intelligenceMode == 6) {
                            postCameraEvent(new Function<ICameraListener>() {
                                @Override
                                public void doSomething(ICameraListener iCameraListener) {
                                    iCameraListener.onSmartModeChange(cameraId);
                                }
                            });
                        }
                        YLog.i(TAG, "builtInCameraMode change old " + mBuiltInCameraMode + " ---> new " + intelligenceMode);
                        // Updated at once on the callback thread, while the posted events run
                        // later on the main thread.
                        mBuiltInCameraMode = intelligenceMode;
                    }
                }

                // Posted for every camera and every reported value, even when the value is
                // unchanged. It is queued after any onSmartModeChange for the same change, and the
                // single main handler runs them in that order.
                postCameraEvent(new Function<ICameraListener>() {
                    @Override
                    public void doSomething(ICameraListener iCameraListener) {
                        iCameraListener.onIntelligenceModeChange(cameraId, intelligenceMode);
                    }
                });
            }
        }


        @Override
        public void onRecallPresetFinish(final String cameraId,final int key, XCameraResult xCameraResult) {
            final CameraResultMode cameraResultMode = ModelUtil.convert(xCameraResult);
            logIEvent("onRecallPresetFinish","cameraId",cameraId,"key",key,"cameraResultMode",cameraResultMode.toString());

            postCameraEvent(new Function<ICameraListener>() {
                @Override
                public void doSomething(ICameraListener iCameraListener) {
                    iCameraListener.onRecallPresetFinish(cameraId, key, cameraResultMode);
                }
            });
        }

        @Override
        public void onMoveToBoundary(final String cameraId, final int direction) {
            logIEvent("onMoveToBoundary","cameraId",cameraId,"direction",direction);

            postCameraEvent(new Function<ICameraListener>() {
                @Override
                public void doSomething(ICameraListener iCameraListener) {
                    iCameraListener.onMoveToBoundary(cameraId, direction);
                }
            });
        }

        @Override
        public void onCameraPresetOperation(final String cameraId, final int operation,final int key, XCameraResult xCameraResult) {
            logIEvent("onCameraPresetOperation","cameraId",cameraId,"operation",operation,"key",key,"xCameraResult",xCameraResult);

            final CameraResultMode cameraResultMode = ModelUtil.convert(xCameraResult);
            postCameraEvent(new Function<ICameraListener>() {
                @Override
                public void doSomething(ICameraListener iCameraListener) {
                    iCameraListener.onCameraPresetOperation(cameraId, operation, key, cameraResultMode);
                }
            });
        }

    }

    private void logIEvent(String method,Object... params){
        // Event logs go through YLogHelper.Event, separate from the call logs written by logI.
        YLogHelper.Event.logI(TAG,method,YLogHelper.getParamStr(params));
    }
    private void logI(String method, Object result, Object... params) {
        // Records the value passed as result as the success outcome of the named call; several
        // callers pass null because they have no return value.
        BusinessHelper.create().tag(TAG).method(method).param("params", YLogHelper.getParamStr(params)).success(result);
    }
    private void postCameraEvent(Function<ICameraListener> event) {
        // One task is posted per event, and the listener list is read when that task runs, so a
        // listener added after posting but before running still receives the event. Tasks run in
        // posting order, and null entries are skipped.
        mMainHandler.post(() -> {
            for (ICameraListener cameraListener : mCameraLsnr) {
                if (cameraListener != null) {
                    event.doSomething(cameraListener);
                }
            }
        });
    }
}
