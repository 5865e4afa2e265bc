/*
 * Describes one physical display: whether it is used and touch-capable, its Android display id,
 * whether it sits on the master or slave device, its virtual id, and the pages placed on it keyed
 * by string. All fields are mutable and start as false, 0 or null.
 */
package com.lanvilio.double_screen.bean;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * 屏幕数据
 */
public class DisplayData {

    public static final int DISPLAY_TYPE_MASTER_DEVICE = 0;//主机
    public static final int DISPLAY_TYPE_SLAVE_DEVICE = 1;//从机

    /**
     * Fixed virtual ids for each role's default display; an unset virtualId is 0, which matches
     * neither.
     */
    public static final int MASTER_DEFAULT_VIRTUAL_DISPLAY = 1;//主机默认ID
    public static final int SLAVE_DEFAULT_VIRTUAL_DISPLAY = 3;//从机默认ID

    @IntDef({DISPLAY_TYPE_MASTER_DEVICE,DISPLAY_TYPE_SLAVE_DEVICE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayType{}

    private boolean isUsed;
    private int displayId;
    private boolean isTouch;

    /**
     * Defaults to 0, the master type, so a display never given a type reads as a master display.
     */
    private int displayType = 0;//显示屏在主机还是从机
    private int virtualId = 0;

    private Map<String, PageData> pageDataMap;

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public int getDisplayId() {
        return displayId;
    }

    public void setDisplayId(int displayId) {
        this.displayId = displayId;
    }

    public boolean isTouch() {
        return isTouch;
    }

    public void setTouch(boolean touch) {
        isTouch = touch;
    }

    /**
     * Returns the stored map itself, so changes through it show up in this object; it is null
     * until set.
     */
    public Map<String, PageData> getPageDataMap() {
        return pageDataMap;
    }

    public void setPageDataMap(Map<String, PageData> pageDataMap) {
        this.pageDataMap = pageDataMap;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getVirtualId() {
        return virtualId;
    }

    public void setVirtualId(int virtualId) {
        this.virtualId = virtualId;
    }

    @NonNull
    @Override
    public String toString() {
        return "ScreenData{" +
                "isUsed=" + isUsed +
                ", displayId=" + displayId +
                ", isTouch=" + isTouch +
                ", displayType=" + displayType +
                ", virtualId=" + virtualId +
                ", pageDataMap=" + pageDataMap +
                '}';
    }
    /**
     * Short log form, leaving the flags and page map out of the output.
     */
    public String toStringSimple() {
        return "ScreenData{" +
                ", displayId=" + displayId +
                ", displayType=" + displayType +
                ", virtualId=" + virtualId +
                '}';
    }
}
