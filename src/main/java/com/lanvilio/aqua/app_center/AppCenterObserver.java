/*
 * Both callbacks are empty, so a subclass overrides only the ones it needs and registers itself
 * through AppCenter.addObserver.
 */
package com.lanvilio.aqua.app_center;

import java.util.ArrayList;

public class AppCenterObserver {
    public void onFileTransferStatusChanged(FileTransferStatusNotifyData data) {
    }

    public void onAppOfflinePackageChanged(ArrayList<AppModuleName> apps) {
    }
}
