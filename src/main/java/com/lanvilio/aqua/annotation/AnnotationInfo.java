/*
 * Mutable holder for one annotation's identifiers and flags: talk and annotation ids, a type code,
 * a scene code, three booleans and a user id. Both constructors fill every field, the no-argument
 * one with zero and false. Each setter returns the same instance, so calls can be chained, for
 * example new AnnotationInfo().setTalkId(3).setType(AnnotationType.Share). Nothing is validated,
 * and values stay as set until they are overwritten.
 */
package com.lanvilio.aqua.annotation;

public final class AnnotationInfo {
    private int mTalkId;
    private int mAnnotationId;
    // @recordtype#AnnotationType
    private int mType;
    // @recordtype#AnnotationScenes
    private int mScenes;
    private boolean mIsCreateFromLocal;
    private boolean mIsSender;
    private boolean mIsCapabilityRestricted;
    private int mUserId;

    public AnnotationInfo() {
        mTalkId = 0;
        mAnnotationId = 0;
        mType = 0;
        mScenes = 0;
        mIsCreateFromLocal = false;
        mIsSender = false;
        mIsCapabilityRestricted = false;
        mUserId = 0;
    }

    /**
     * Unlike setType and setScenes, this constructor takes type and scenes as plain ints, so no
     * IntDef lint check applies here and a value such as 9 is stored unchanged.
     */
    public AnnotationInfo(int talkId, int annotationId, int type, int scenes,
            boolean isCreateFromLocal, boolean isSender, boolean isCapabilityRestricted, int userId) {
        mTalkId = talkId;
        mAnnotationId = annotationId;
        mType = type;
        mScenes = scenes;
        mIsCreateFromLocal = isCreateFromLocal;
        mIsSender = isSender;
        mIsCapabilityRestricted = isCapabilityRestricted;
        mUserId = userId;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all eight fields in declaration order; the string ends with a
        // comma before the closing brace, so anything that parses it must accept ",}".
        return "AnnotationInfo{"
                + "talkId=" + mTalkId
                + ",annotationId=" + mAnnotationId
                + ",type=" + mType
                + ",scenes=" + mScenes
                + ",isCreateFromLocal=" + mIsCreateFromLocal
                + ",isSender=" + mIsSender
                + ",isCapabilityRestricted=" + mIsCapabilityRestricted
                + ",userId=" + mUserId
                + ",}";
    }

    public int getTalkId() {
        return mTalkId;
    }

    public AnnotationInfo setTalkId(int value) {
        mTalkId = value;
        return this;
    }

    public int getAnnotationId() {
        return mAnnotationId;
    }

    public AnnotationInfo setAnnotationId(int value) {
        mAnnotationId = value;
        return this;
    }

    /**
     * Returns whatever int was last stored, including codes outside AnnotationType when they came
     * in through the constructor.
     */
    public int getType() {
        return mType;
    }

    // @param type#AnnotationType
    public AnnotationInfo setType(@AnnotationType int value) {
        // AnnotationType has source retention, so only lint checks the argument; at run time any
        // int is accepted and is later returned by getType.
        mType = value;
        return this;
    }

    public int getScenes() {
        return mScenes;
    }

    // @param scenes#AnnotationScenes
    public AnnotationInfo setScenes(@AnnotationScenes int value) {
        // Same as setType: the AnnotationScenes check happens only in lint, and getScenes returns
        // the stored int as is.
        mScenes = value;
        return this;
    }

    public boolean getIsCreateFromLocal() {
        return mIsCreateFromLocal;
    }

    public AnnotationInfo setIsCreateFromLocal(boolean value) {
        mIsCreateFromLocal = value;
        return this;
    }

    public boolean getIsSender() {
        return mIsSender;
    }

    public AnnotationInfo setIsSender(boolean value) {
        mIsSender = value;
        return this;
    }

    public boolean getIsCapabilityRestricted() {
        return mIsCapabilityRestricted;
    }

    public AnnotationInfo setIsCapabilityRestricted(boolean value) {
        mIsCapabilityRestricted = value;
        return this;
    }

    public int getUserId() {
        return mUserId;
    }

    public AnnotationInfo setUserId(int value) {
        mUserId = value;
        return this;
    }
}
