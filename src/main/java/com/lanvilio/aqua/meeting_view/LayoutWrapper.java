/*
 * Bundles a layout selection as a mutable value: a mode, the basic layouts and custom picture
 * types on offer, and the chosen entry for each. MeetingView reads and writes whole instances
 * through getLayoutWrapper, setLayoutWrapper and their per-target variants, and
 * MeetingViewObserver receives old and new instances. Each setter returns this, so calls can be
 * chained.
 */
package com.lanvilio.aqua.meeting_view;

import java.util.ArrayList;

/**
 * <p>New LayoutWrapper Interface
 * </p>
 *
 */
public final class LayoutWrapper {
    private int mCurrentMode;

    private ArrayList<Layout.Data> mBasicLayouts;

    private ArrayList<CustomPictureType.Data> mCustomPictureTypes;

    private int mCurrentBasicLayout;

    private int mCurrentCustomPicType;

    /**
     * All ints start at 0, the value of LayoutMode.Invalid and Layout.Invalid, and both lists
     * start empty rather than null.
     */
    public LayoutWrapper() {
        mCurrentMode = 0;
        mBasicLayouts = new ArrayList<>();
        mCustomPictureTypes = new ArrayList<>();
        mCurrentBasicLayout = 0;
        mCurrentCustomPicType = 0;
    }

    /**
     * Keeps the passed lists themselves, not copies, so later edits by the caller show up here;
     * null lists are stored as given.
     */
    public LayoutWrapper(int currentMode, ArrayList<Layout.Data> basicLayouts, ArrayList<CustomPictureType.Data> customPictureTypes, int currentBasicLayout, int currentCustomPicType) {
        this.mCurrentMode = currentMode;
        this.mBasicLayouts = basicLayouts;
        this.mCustomPictureTypes = customPictureTypes;
        this.mCurrentBasicLayout = currentBasicLayout;
        this.mCurrentCustomPicType = currentCustomPicType;
    }

    @Override
    public String toString() {
        // Lists print through ArrayList.toString, and Layout.Data defines no toString, so each of
        // its elements shows as a class name and hash code.
        return "LayoutWrapper{" +
                "currentMode=" + mCurrentMode +
                ",basicLayouts=" + mBasicLayouts +
                ",customPictureTypes=" + mCustomPictureTypes +
                ",currentBasicLayout=" + mCurrentBasicLayout +
                ",currentCustomPicType=" + mCurrentCustomPicType +
                ",}";
    }

    public int getCurrentMode() {
        return mCurrentMode;
    }

    public LayoutWrapper setCurrentMode(int mode) {
        mCurrentMode = mode;
        return this;
    }

    /**
     * Returns the live list, so adding to it changes this wrapper.
     */
    public ArrayList<Layout.Data> getBasicLayouts() {
        return mBasicLayouts;
    }

    public LayoutWrapper setBasicLayouts(ArrayList<Layout.Data> layouts) {
        mBasicLayouts = layouts;
        return this;
    }

    public ArrayList<CustomPictureType.Data> getCustomPictureTypes() {
        return mCustomPictureTypes;
    }

    public LayoutWrapper setCustomPictureTypes(ArrayList<CustomPictureType.Data> types) {
        mCustomPictureTypes = types;
        return this;
    }

    public int getCurrentBasicLayout() {
        return mCurrentBasicLayout;
    }

    public LayoutWrapper setCurrentBasicLayout(int layout) {
        mCurrentBasicLayout = layout;
        return this;
    }

    public int getCurrentCustomPicType() {
        return mCurrentCustomPicType;
    }

    public LayoutWrapper setCurrentCustomPicType(int type) {
        mCurrentCustomPicType = type;
        return this;
    }

}
