/*
 * Runs the multi-display operations from a process other than the main one, by forwarding them
 * over YLIPC to a remote IMultiDisplayDataServiceManager. bindService stores the process name and
 * opens the IPC channel. Its open callback calls getService, which resolves the remote proxy into
 * the iScreenServiceManager field. launch, exchangeDisplays and releaseDisplayData check that
 * field first and do nothing, or return false, until the proxy exists. Launch and exchange pass
 * the display data returned by the remote side to MultiDisplayLauncherManger to start the
 * activity.
 */
package com.lanvilio.double_screen.service_client;

import android.content.Context;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.double_screen.bean.ClientDisplayDataRequestBean;
import com.lanvilio.double_screen.bean.MultiDisplayDataResponse;
import com.lanvilio.double_screen.data_service_manager.IMultiDisplayDataServiceManager;
import com.lanvilio.double_screen.manager.MultiDisplayLauncherManger;
import com.lanvilio.ipc.YLIPC;

public class MultiDisplayClient implements IMangerInterface {

    private static final String TAG = "MultiDisplayClient";
    private static volatile MultiDisplayClient instance;

    /**
     * Remote proxy that stays null until the IPC open callback resolves it; each path that uses it
     * checks it first.
     */
    private IMultiDisplayDataServiceManager iScreenServiceManager;
    private String processName;

    private MultiDisplayClient() {
    }

    public static MultiDisplayClient getInstance() {
        if (instance == null) {
            synchronized (MultiDisplayClient.class) {
                if (instance == null) {
                    instance = new MultiDisplayClient();
                }
            }
        }
        return instance;
    }


    @Override
    public void bindService(Context context, String processName) {
        YLog.i(TAG, "bindService processName: " + processName);
        this.processName = processName;
        // The proxy is fetched in the open callback rather than here, so calls made before the
        // channel is up find it null and return early.
        YLIPC.getInstance().open(context, connected -> getService());
    }

    @Override
    public void bindServiceFromOtherApp(Context context, String pkgName) {

    }

    @Override
    public void unBindService(Context context) {
        YLog.i(TAG, "unBindService");
        YLIPC.getInstance().unBindService(context);
    }
    

    @Override
    public void launch(Context context, ClientDisplayDataRequestBean clientDisplayDataBean) {
        YLog.i(TAG, "launch");
        if (!isServiceBind()) {
            return;
        }
        MultiDisplayDataResponse multiDisplayData = iScreenServiceManager.getNeedDisplays(clientDisplayDataBean);
        MultiDisplayLauncherManger.getInstance().startActivity(context, clientDisplayDataBean, multiDisplayData);
    }

    @Override
    public void exchangeDisplays(Context context, ClientDisplayDataRequestBean clientDisplayDataBean) {
        YLog.i(TAG, "exchange");
        if (!isServiceBind()) {
            return;
        }
        MultiDisplayDataResponse multiDisplayData = iScreenServiceManager.exchangeDisplays(clientDisplayDataBean);
        MultiDisplayLauncherManger.getInstance().startActivity(context, clientDisplayDataBean, multiDisplayData);
    }

    @Override
    public boolean releaseDisplayData(int displayId, String processName) {
        YLog.i(TAG, "releaseScreenData");
        if (!isServiceBind()) {
            return false;
        }
        return iScreenServiceManager.releaseDisPlayData(displayId, processName);
    }

    @Override
    public String getProcessName() {
        YLog.i(TAG, "getProcessName: " + processName);
        return processName;
    }

    private void getService() {
        // Resolves the proxy only once; later calls keep the existing instance.
        if (iScreenServiceManager == null) {
            YLog.i(TAG, "getService");
            iScreenServiceManager = YLIPC.getInstance().getInstance(IMultiDisplayDataServiceManager.class, null);
        }
    }

    private boolean isServiceBind() {
        boolean isBind = iScreenServiceManager != null;
        YLog.i(TAG, "isServiceBind isBind: " + isBind);
        return isBind;
    }
    
    /**
     * Unlike the other calls, this tries to resolve the proxy on demand, and returns -1 when it
     * still cannot get one.
     */
    public int getAssistDisplayId() {
        if (iScreenServiceManager == null) {
            getService();
        }
        if (iScreenServiceManager != null) {
            return iScreenServiceManager.getAssistDisplayId();
        }
        return -1;
    }
}
