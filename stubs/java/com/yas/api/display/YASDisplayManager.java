// Stand-in for the device vendor's display API (com.yas.api.display): a plain device with no extended display info.
package com.yas.api.display;

public class YASDisplayManager {

    private static final YASDisplayManager INSTANCE = new YASDisplayManager();

    public static YASDisplayManager get() {
        return INSTANCE;
    }

    /** No vendor extension on this device: every display reports extType 0 (not touch capable). */
    public DisplayExtInfo getDisplayExtInfo(int displayId, int flags) {
        return new DisplayExtInfo();
    }

    public static class DisplayExtInfo {
        public int extType;
    }
}
