/*
 * Holds one home entrance button as a plain mutable data object: its position, an optional custom
 * name and icon, the fallback name and drawable resource id, its button type and whether it is
 * shown. Instances are built either from default display values or from every field, then read and
 * changed through getters and setters; no field is checked for null or range.
 */
package com.lanvilio.service.entranceservice.dssskeyService.entity;

/**
 * This class describes the transmission entity of home button.
 */
public class HomeButtonEntity {

    //索引值
    private int index;
    //按键名称
    private String name;
    //默认名称
    private String defaultName;
    //默认图片资源Id
    private int defaultResId;
    //按键资源Id
    private String iconId;
    //按键资源文件路径
    private String iconPath;
    /**
     * Which fixed kind of home button this entry is; it stays null when the no-argument
     * constructor is used and no setter is called.
     */
    private HomeButtonType buttonType;
    /**
     * Visibility flag; it is read through isShow() and written through setShow().
     */
    private boolean isShow;

    /**
     * Leaves every field at its Java default: index 0, defaultResId 0, isShow false, and all
     * reference fields null.
     */
    public HomeButtonEntity() {
        //default used
    }

    /**
     * Home button constructor for default display
     *
     * @param name
     * @param defaultResId
     * @param buttonType
     * @param isShow
     */
    public HomeButtonEntity(String name, int defaultResId, HomeButtonType buttonType, boolean isShow) {
        // The given name is stored in defaultName, not name, so name, iconId and iconPath stay
        // null and index stays 0; a button built this way carries only its fallback label,
        // resource, type and visibility.
        this.defaultName = name;
        this.defaultResId = defaultResId;
        this.buttonType = buttonType;
        this.isShow = isShow;
    }


    /**
     * normal constructor
     * @param index
     * @param name
     * @param defaultName
     * @param defaultResId
     * @param iconId
     * @param iconPath
     * @param buttonType
     * @param isShow
     */
    public HomeButtonEntity(int index, String name, String defaultName, int defaultResId, String iconId, String iconPath,
                            HomeButtonType buttonType, boolean isShow) {
        this.index = index;
        this.name = name;
        this.defaultName = defaultName;
        this.defaultResId = defaultResId;
        this.iconId = iconId;
        this.iconPath = iconPath;
        this.buttonType = buttonType;
        this.isShow = isShow;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public HomeButtonType getButtonType() {
        return buttonType;
    }

    public void setButtonType(HomeButtonType buttonType) {
        this.buttonType = buttonType;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getDefaultResId() {
        return defaultResId;
    }

    public void setDefaultResId(int defaultResId) {
        this.defaultResId = defaultResId;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    @Override
    public String toString() {
        // Prints every field, quoting the string ones, so a null name shows as name='null'.
        return "HomeButtonEntity{" +
                "index=" + index +
                ", name='" + name + '\'' +
                ", defaultName='" + defaultName + '\'' +
                ", defaultResId=" + defaultResId +
                ", iconId='" + iconId + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", buttonType=" + buttonType +
                ", isShow=" + isShow +
                '}';
    }
}
