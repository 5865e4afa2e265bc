/*
 * Holds a meeting's screen-share options as a mutable value object: two int permission codes,
 * watermark and annotator-name flags, and a designated switch with two id lists, one of int user
 * ids and one of string subject ids. Each setter returns the same instance so calls can be
 * chained, and nothing checks the ints or ties the switch to the lists.
 */
package com.lanvilio.aqua.meeting_setting;

import java.util.ArrayList;

public final class ShareSetting{
    private int mSharePermission;
    private int mAnnotationPermission;
    private boolean mWatermark;
    /**
     * The list is held by reference. The constructor, setter and getter all pass the same object,
     * so adding to the list returned by getDesignatedUserIds changes this setting directly.
     */
    private ArrayList<Integer> mDesignatedUserIds;
    private ArrayList<String> mDesignatedSubjectIds;
    /**
     * This flag is kept apart from the two lists. Turning it off does not clear them, and filling
     * them does not turn it on.
     */
    private boolean mDesignatedOn;
    private boolean mShowAnnotatorName;

    /**
     * The defaults are zero permissions, every flag off and two new empty lists. Both list getters
     * therefore return non-null until a setter stores null.
     */
    public ShareSetting(){
        mSharePermission = 0;
        mAnnotationPermission = 0;
        mWatermark = false;
        mDesignatedUserIds = new ArrayList<>();
        mDesignatedSubjectIds = new ArrayList<>();
        mDesignatedOn = false;
        mShowAnnotatorName = false;
    }

    /**
     * The lists are stored as given, with no copy and no null check. A null list is kept, and
     * toString prints it as null.
     */
    public ShareSetting(int sharePermission, int annotationPermission, boolean watermark, ArrayList<Integer> designatedUserIds, ArrayList<String> designatedSubjectIds, boolean designatedOn, boolean showAnnotatorName) {
        mSharePermission = sharePermission;
        mAnnotationPermission = annotationPermission;
        mWatermark = watermark;
        mDesignatedUserIds = designatedUserIds;
        mDesignatedSubjectIds = designatedSubjectIds;
        mDesignatedOn = designatedOn;
        mShowAnnotatorName = showAnnotatorName;
    }

    @Override
    public String toString() {
        // A comma follows every field, the last one included, so the text ends with
        // showAnnotatorName=false,}. Lists print in ArrayList's own format, for example [3, 7].
        return "ShareSetting{" +
            "sharePermission=" + mSharePermission + "," +
            "annotationPermission=" + mAnnotationPermission + "," +
            "watermark=" + mWatermark + "," +
            "designatedUserIds=" + mDesignatedUserIds + "," +
            "designatedSubjectIds=" + mDesignatedSubjectIds + "," +
            "designatedOn=" + mDesignatedOn + "," +
            "showAnnotatorName=" + mShowAnnotatorName + "," +
        "}";
    }

    public int getSharePermission() {
        return mSharePermission;
    }

    public ShareSetting setSharePermission(int sharePermission) {
        mSharePermission = sharePermission;
        return this;
    }

    public int getAnnotationPermission() {
        return mAnnotationPermission;
    }

    public ShareSetting setAnnotationPermission(int annotationPermission) {
        mAnnotationPermission = annotationPermission;
        return this;
    }

    public boolean getWatermark() {
        return mWatermark;
    }

    public ShareSetting setWatermark(boolean watermark) {
        mWatermark = watermark;
        return this;
    }

    public ArrayList<Integer> getDesignatedUserIds() {
        return mDesignatedUserIds;
    }

    public ShareSetting setDesignatedUserIds(ArrayList<Integer> designatedUserIds) {
        mDesignatedUserIds = designatedUserIds;
        return this;
    }

    public ArrayList<String> getDesignatedSubjectIds() {
        return mDesignatedSubjectIds;
    }

    public ShareSetting setDesignatedSubjectIds(ArrayList<String> designatedSubjectIds) {
        mDesignatedSubjectIds = designatedSubjectIds;
        return this;
    }

    public boolean getDesignatedOn() {
        return mDesignatedOn;
    }

    public ShareSetting setDesignatedOn(boolean designatedOn) {
        mDesignatedOn = designatedOn;
        return this;
    }

    public boolean getShowAnnotatorName() {
        return mShowAnnotatorName;
    }

    public ShareSetting setShowAnnotatorName(boolean showAnnotatorName) {
        mShowAnnotatorName = showAnnotatorName;
        return this;
    }
}
