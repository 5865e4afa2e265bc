/*
 * Contract for relaying displays between devices: initialize and uninitialize bracket use,
 * listeners receive what the other device sends, and the other calls send list, add or remove
 * events to it.
 */
package com.lanvilio.double_screen.bridge;

import com.lanvilio.double_screen.bean.DisplayData;

import java.util.List;

public interface IDisplayBridgeUtil {
    void initialize();

    void uninitialize();

    void addListener(OnOtherDeviceDisplayChangeListener listener);

    void removeListener(OnOtherDeviceDisplayChangeListener listener);

    void getDisplayListFromOtherDevice();

    void setDisplayListToOtherDevice(List<DisplayData> displayDataList);

    void displayAdd(DisplayData displayData);

    void displayRemove(DisplayData displayData);
}
