/*
 * Defines the display operations shared by the in-process service side and the IPC client side. A
 * caller can bind, launch, swap and release displays without knowing which side it talks to.
 */
package com.lanvilio.double_screen.service_client;

import android.content.Context;

import com.lanvilio.double_screen.bean.ClientDisplayDataRequestBean;

public interface IMangerInterface {
    public void bindService(Context context, String processName);
    default void unBindService(Context context) {};
    void bindServiceFromOtherApp(Context context, String pkgName);
    public void launch(Context context, ClientDisplayDataRequestBean clientDisplayDataBean);
    public void exchangeDisplays(Context context, ClientDisplayDataRequestBean clientDisplayDataBean);
    public String getProcessName();
    public boolean releaseDisplayData(int displayId, String processName);
}
