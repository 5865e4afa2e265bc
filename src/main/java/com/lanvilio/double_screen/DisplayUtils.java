/*
 * Turns a View or Context into an Android display id, then into the app's virtual display id by
 * looking it up in the multi-display data service under the master or slave table chosen by this
 * device's role.
 */
package com.lanvilio.double_screen;

import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.View;

import com.lanvilio.double_screen.bean.DisplayData;
import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager;
import com.lanvilio.utils.DevType;

/**
 * 多屏相关自定义display id工具方法类
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * A detached view has no display, so the lookup falls back to its context.
     */
    public static int resolveDisplayId(View view) {
        Display display = view.getDisplay();
        if (display != null) {
            return display.getDisplayId();
        }
        return resolveDisplayId(view.getContext());
    }

    public static int resolveDisplayId(Context context) {
        // Context.getDisplay exists only from API 30; older releases always get the default
        // display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Display display = context.getDisplay();
                if (display != null) {
                    return display.getDisplayId();
                }
            } catch (UnsupportedOperationException e) {
                // An application or service context is tied to no display.
            }
        }
        return Display.DEFAULT_DISPLAY;
    }

    public static int resolveVirtualDisplayId(View view) {
        return resolveVirtualDisplayId(DisplayUtils.resolveDisplayId(view));
    }

    public static int resolveVirtualDisplayId(Context context) {
        return resolveVirtualDisplayId(DisplayUtils.resolveDisplayId(context));
    }

    /**
     * Example: on a slave device, display 2 is looked up as (slave, 2); with no entry the result
     * is 0, the same as DisplayData's unset virtual id.
     */
    public static int resolveVirtualDisplayId(int displayId) {
        int displayType = !DevType.isMasterDeviceRole() ? DisplayData.DISPLAY_TYPE_SLAVE_DEVICE : DisplayData.DISPLAY_TYPE_MASTER_DEVICE;
        DisplayData displayData = MultiDisplayDataServiceManager.getInstance().getDisplay(displayType, displayId);
        return displayData != null ? displayData.getVirtualId() : 0;
    }

    public static boolean isAssistDisplayByVirtualId(int virtualId) {
        return MultiDisplayDataServiceManager.getInstance().isAssistDisplayWidthVirtualId(virtualId);
    }
}
