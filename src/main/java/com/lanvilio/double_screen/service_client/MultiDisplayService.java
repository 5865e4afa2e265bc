/*
 * Runs the multi-display operations inside the main process, where the display data lives, and
 * exposes that data to other processes over YLIPC. Creating the singleton reads the device's
 * display list and seeds MultiDisplayDataServiceManager with it, so the data is ready before any
 * request arrives. Binding opens the IPC channel and registers MultiDisplayDataServiceManager with
 * YLIPC. The local operations call the same manager directly and hand its result to
 * MultiDisplayLauncherManger.
 */
package com.lanvilio.double_screen.service_client;

import android.content.Context;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.double_screen.bean.ClientDisplayDataRequestBean;
import com.lanvilio.double_screen.bean.MultiDisplayDataResponse;
import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager;
import com.lanvilio.double_screen.manager.MultiDisplayDeviceManager;
import com.lanvilio.double_screen.manager.MultiDisplayLauncherManger;
import com.lanvilio.ipc.YLIPC;

public class MultiDisplayService implements IMangerInterface {

    private static final String TAG = "MultiDisPlayService";
    private String processName;
    private static volatile MultiDisplayService instance;

    private MultiDisplayService() {
        MultiDisplayDeviceManager.getInstance();
        // Runs only when the singleton is first built, since getInstance creates the object once.
        MultiDisplayDataServiceManager.getInstance().initScreenData(MultiDisplayDeviceManager.getInstance().getDisplayList());
    }

    public static MultiDisplayService getInstance() {
        if (instance == null) {
            synchronized (MultiDisplayService.class) {
                if (instance == null) {
                    instance = new MultiDisplayService();
                }
            }
        }
        return instance;
    }

    @Override
    public void bindService(Context context, String processName) {
        YLog.i(TAG, "bindService processName: " + processName);
        this.processName = processName;
        YLIPC.getInstance().open(context, null);
        // Registers the data manager with YLIPC after the channel has been opened.
        YLIPC.getInstance().register(MultiDisplayDataServiceManager.class);
    }

    @Override
    public void bindServiceFromOtherApp(Context context, String pkgName) {
        YLog.i(TAG, "bindServiceFromOtherApp pkgName: " + pkgName);
        // Same as bindService, but opens the channel for the given package name and leaves
        // processName unchanged.
        YLIPC.getInstance().open(context, pkgName, null);
        YLIPC.getInstance().register(MultiDisplayDataServiceManager.class);
    }

    @Override
    public void launch(Context context, ClientDisplayDataRequestBean clientDisplayDataBean) {
        YLog.i(TAG, "launch");
        // No bind check is needed here, because the manager is called in-process rather than
        // through a proxy.
        MultiDisplayDataResponse multiDisplayData = MultiDisplayDataServiceManager.getInstance().getNeedDisplays(clientDisplayDataBean);
        MultiDisplayLauncherManger.getInstance().startActivity(context, clientDisplayDataBean, multiDisplayData);
    }

    @Override
    public void exchangeDisplays(Context context, ClientDisplayDataRequestBean clientDisplayDataBean) {
        YLog.i(TAG, "exchangeDisplays");
        MultiDisplayDataResponse multiDisplayData = MultiDisplayDataServiceManager.getInstance().exchangeDisplays(clientDisplayDataBean);
        MultiDisplayLauncherManger.getInstance().startActivity(context, clientDisplayDataBean, multiDisplayData);
    }

    @Override
    public String getProcessName() {
        YLog.i(TAG, "getProcessName: " + processName);
        return processName;
    }

    @Override
    public boolean releaseDisplayData(int displayId, String processName) {
        YLog.i(TAG, "releaseDisPlayData");
        return MultiDisplayDataServiceManager.getInstance().releaseDisPlayData(displayId, processName);
    }

    @Override
    public void unBindService(Context context) {
    }

}
