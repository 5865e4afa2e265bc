/*
 * Declares a display data service: giving out and exchanging display assignments for a client
 * request, releasing data by key and name, and listing native, unused and per-client displays. It
 * also tests whether a virtual display id is the main or assist display, optionally for one client
 * hash code.
 */
package com.lanvilio.double_screen.data_service_manager;

import com.lanvilio.double_screen.bean.ClientDisplayDataRequestBean;
import com.lanvilio.double_screen.bean.DisplayData;
import com.lanvilio.double_screen.bean.MultiDisplayDataResponse;
import com.lanvilio.ipc.ClassId;

import java.util.List;

/**
 * The annotation holds a class name as plain text, which the compiler does not check, so renaming
 * or moving that class leaves it stale.
 */
@ClassId("com.lanvilio.ylmodulemeetinglayout.double_screen.data_service_manager.MultiDisplayDataServiceManager")
public interface IMultiDisplayDataServiceManager {
    MultiDisplayDataResponse getNeedDisplays(ClientDisplayDataRequestBean clientDisplayDataRequest);
    MultiDisplayDataResponse exchangeDisplays(ClientDisplayDataRequestBean clientDisplayDataRequest);
    void addDisplayChangeListener(MultiDisplayDataServiceManager.DisplayDeviceChangeLsn listener);
    void removeDisplayChangeListener(MultiDisplayDataServiceManager.DisplayDeviceChangeLsn listener);
    boolean releaseDisPlayData(Integer dataKey, String quickName);
    int getAssistDisplayId();
    List<DisplayData> getNativeDisplays();
    List<DisplayData> getNoUseDisplay();
    boolean isAssistDisplayWidthVirtualId(int virtualDisplay);
    boolean isAssistDisplayWidthVirtualId(int virtualDisplay, int clientHashCode);
    boolean isMainDisplayWithVirtualId(int virtualDisplay);
    boolean isMainDisplay(int virtualDisplay, int clientHashCode);
    DisplayData getDisplay(int virtualDisplay, int clientHashCode);
    List<DisplayData> getDisplays(int clientHashCode);
    List<DisplayData> getDisplays();
    DisplayData getDisplayWithVirtualId(int virtualId);
}
