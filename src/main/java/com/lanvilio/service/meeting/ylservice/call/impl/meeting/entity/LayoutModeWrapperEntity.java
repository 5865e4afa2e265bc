/*
 * Groups the current layout choices with the lists of options to pick from: a mode, basic layouts,
 * custom picture types and page styles. Every string field starts at a sentinel containing INVALID
 * rather than null, and every list starts empty. A fresh instance can therefore be read without
 * null checks until a setter stores null.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.util.ArrayList;
import java.util.List;

public class LayoutModeWrapperEntity {

    /**
     * Sentinel default; comparing against this string shows that no mode has been set yet.
     */
    private String currentMode = "MODE_INVALID";
    private List<String> basicLayouts = new ArrayList<>();
    private List<String> customPictureTypes = new ArrayList<>();
    private String currentBasicLayout = "FREE_LAYOUT_INVALID";
    private String currentCustomPicType = "CUSTOM_LAYOUT_INVALID";
    private String curPageStyle = "INVALID";
    private List<String> pageStyles = new ArrayList<>();

    public String getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(String currentMode) {
        this.currentMode = currentMode;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this entity's
     * options; the other two list getters behave the same way.
     */
    public List<String> getBasicLayouts() {
        return basicLayouts;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes by the caller show
     * here too. Passing null replaces the empty default with null.
     */
    public void setBasicLayouts(List<String> basicLayouts) {
        this.basicLayouts = basicLayouts;
    }

    public List<String> getCustomPictureTypes() {
        return customPictureTypes;
    }

    public void setCustomPictureTypes(List<String> customPictureTypes) {
        this.customPictureTypes = customPictureTypes;
    }

    public String getCurrentBasicLayout() {
        return currentBasicLayout;
    }

    public void setCurrentBasicLayout(String currentBasicLayout) {
        this.currentBasicLayout = currentBasicLayout;
    }

    public String getCurrentCustomPicType() {
        return currentCustomPicType;
    }

    public void setCurrentCustomPicType(String currentCustomPicType) {
        this.currentCustomPicType = currentCustomPicType;
    }

    public String getCurPageStyle() {
        return curPageStyle;
    }

    public void setCurPageStyle(String curPageStyle) {
        this.curPageStyle = curPageStyle;
    }

    public List<String> getPageStyles() {
        return pageStyles;
    }

    public void setPageStyles(List<String> pageStyles) {
        this.pageStyles = pageStyles;
    }

    @Override
    public String toString() {
        // Prints only the three current-selection strings; the option lists and page style fields
        // are left out.
        return "LayoutModeWrapperEntity{" +
                "currentMode=" + currentMode +
                ", currentBasicLayout=" + currentBasicLayout +
                ", currentCustomPicType=" + currentCustomPicType +
                '}';
    }
}
