/*
 * Chooses how the phone camera picture is shown and hands the remote picture's lifecycle to
 * PhoneCameraRemoteMgr. The show type is recomputed from the device type and the camera manager on
 * every call, not cached. The static mShowType only keeps the previous value for the log line in
 * updateCameraShow. initialize and unInitialize adjust the camera manager's camera list or
 * front/back state before delegating. updateCameraShow resets one intelligence mode on the main
 * camera before refreshing the remote picture.
 */
package com.lanvilio.service.phone.camera;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.utils.DevType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.lanvilio.camera.PtzManager;
import org.lanvilio.camera.YppCameraManager;

public class PhoneCameraManager implements IPhoneCameraManager {

    private static final String TAG = "PhoneCameraManager";
    private static IPhoneCameraManager mInstance;
    /**
     * Static, so it is shared across instances; it holds the type computed by the last
     * updateCameraShow and is null before the first one.
     */
    private static String mShowType;

    public static synchronized IPhoneCameraManager getInstance() {
        if (mInstance == null) {
            mInstance = new PhoneCameraManager();
        }
        return mInstance;
    }

    /**
     * When DevType.isLanvilio() is false the type is always SINGLE. Otherwise it is MIX unless the
     * camera manager reports single camera mode.
     */
    @Override
    public String getCameraShowType() {
        String type = PhoneCameraShowType.SINGLE;
        if (DevType.isLanvilio()) {
            if (YppCameraManager.getInstance().isSingleCameraMode()) {
                type = PhoneCameraShowType.SINGLE;
            } else {
                type = PhoneCameraShowType.MIX;
            }
        }
        return type;
    }

    @Override
    public void initialize() {
        YLog.i(TAG, "PhoneCameraInit");
        // The camera manager sets up its camera list first; the remote manager then clears its
        // senders and layout.
        YppCameraManager.getInstance().setAquaCameraList();

        // 远端/本地画面初始化
        PhoneCameraRemoteMgr.getInstance().initialize();
    }

    @Override
    public void unInitialize() {
        YLog.i(TAG, "PhoneCameraUnInit");
        YppCameraManager.getInstance().resetFrontAndBacking();

        // 远端/本地画面取消初始化
        PhoneCameraRemoteMgr.getInstance().uninitialize();
    }

    /**
     * 更新显示模式，退出智能模式 6 后刷新远端画面
     */
    @Override
    public void updateCameraShow(boolean muteCamera) {
        String showType = getCameraShowType();
        YLog.i(TAG, "PhoneCameraUpdate showType " + mShowType + " --> " + showType);
        mShowType = showType;

        String mainCameraId = YppCameraManager.getInstance().getMainCameraId();
        // When the main camera reports mode 6 it is switched to mode 0 before the remote refresh;
        // any other mode is left as it is.
        if (PtzManager.getInstance().getCameraIntelligenceMode(mainCameraId) == 6) {
            PtzManager.getInstance().setCameraIntelligenceMode(mainCameraId, 0);
        }

        // 刷新远端画面
        PhoneCameraRemoteMgr.getInstance().refreshRemoteCameraMute(muteCamera);
    }


    @Override
    public void closeAllCamera(int cid) {
        YLog.i(TAG, "closeAllCamera");
        // Only the remote manager is closed here; the cid is passed on so that its image stream
        // for that call can be stopped.
        PhoneCameraRemoteMgr.getInstance().closeAllRemoteCamera(cid);
    }

    /**
     * Source-retained annotation that serves as a namespace for string constants; both camera
     * managers switch on these values, so the values must stay distinct.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PhoneCameraShowType {
        String SINGLE = "single";
        String MIX = "mix";
    }

}
