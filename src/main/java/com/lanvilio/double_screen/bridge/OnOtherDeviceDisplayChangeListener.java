/*
 * Callbacks for displays reported by the other device: one added or removed display, or a whole
 * list.
 */
package com.lanvilio.double_screen.bridge;

import com.lanvilio.double_screen.bean.DisplayData;

import java.util.List;

public interface OnOtherDeviceDisplayChangeListener {
    void onDisplayAdd(DisplayData displayData);

    void onDisplayRemove(DisplayData displayData);

    void onDisplayListChange(List<DisplayData> displayDataList);
}
