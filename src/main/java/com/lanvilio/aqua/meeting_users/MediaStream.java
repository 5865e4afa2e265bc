/*
 * Mutable record of twenty fields for one media stream: on/off flags, operated-by and reason
 * codes, source and sharing settings, a PipWindowInfo and a list of Resolution.Data entries.
 * Values come in through either constructor or the chained setters, each of which replaces one
 * field and returns this. They go out through getters that return the stored values and references
 * unchanged. No method validates, copies or synchronizes anything, so callers must keep any limits
 * on the int codes themselves.
 */
package com.lanvilio.aqua.meeting_users;

import com.lanvilio.aqua.talk_common.PipWindowInfo;

import java.util.ArrayList;

public final class MediaStream {

    private boolean mDeviceOn;
    private boolean mSendOn;
    private boolean mRecvOn;
    private boolean mBlocked;
    /**
     * The no-argument constructor sets this to MediaOperatedBy.Client (0), one of that
     * annotation's two constants; the setter and the full constructor accept any int.
     */
    private int mOperatedBy;
    private int mOperatedReason;
    private int mSourceId;
    private int mCoopServerId;
    private int mAnnotation;
    private int mMode;
    private int mShareCoopType;
    private boolean mSpeakerModeOn;
    private int mSpeakerUserId;
    private PipWindowInfo mPipInfo;
    private int mResolution;
    /**
     * The list itself is stored and returned, not copied: adding to what getSourceResolution
     * returns changes this object's list, and a list passed to the setter stays shared with the
     * caller.
     */
    private ArrayList<Resolution.Data> mSourceResolution;
    private int mShareType;
    private int mFps;
    private boolean mShareToBo;
    private int mEndpointCategory;

    /**
     * All flags start false and all codes at 0 except mOperatedBy; each instance gets its own new
     * PipWindowInfo and empty list, so two default-constructed streams never share those objects.
     */
    public MediaStream() {
        mDeviceOn = false;
        mSendOn = false;
        mRecvOn = false;
        mBlocked = false;
        mOperatedBy = MediaOperatedBy.Client;
        mOperatedReason = 0;
        mSourceId = 0;
        mCoopServerId = 0;
        mAnnotation = 0;
        mMode = 0;
        mShareCoopType = 0;
        mSpeakerModeOn = false;
        mSpeakerUserId = 0;
        mPipInfo = new PipWindowInfo();
        mResolution = 0;
        mSourceResolution = new ArrayList<Resolution.Data>();
        mShareType = 0;
        mFps = 0;
        mShareToBo = false;
        mEndpointCategory = 0;
    }

    /**
     * Assigns the twenty arguments to their fields in order with no checks; a null pipInfo or
     * sourceResolution is stored as is, so getSourceResolution can then return null instead of a
     * list.
     */
    public MediaStream(boolean deviceOn, boolean sendOn, boolean recvOn, boolean blocked,
            int operatedBy, int operatedReason,
            int sourceId, int coopServerId, int annotation,
            int mode, int shareCoopType, boolean speakerModeOn,
            int speakerUserId, PipWindowInfo pipInfo, int resolution,
            ArrayList<Resolution.Data> sourceResolution, int shareType, int fps,
            boolean shareToBo, int endpointCategory) {
        this.mDeviceOn = deviceOn;
        this.mSendOn = sendOn;
        this.mRecvOn = recvOn;
        this.mBlocked = blocked;
        this.mOperatedBy = operatedBy;
        this.mOperatedReason = operatedReason;
        this.mSourceId = sourceId;
        this.mCoopServerId = coopServerId;
        this.mAnnotation = annotation;
        this.mMode = mode;
        this.mShareCoopType = shareCoopType;
        this.mSpeakerModeOn = speakerModeOn;
        this.mSpeakerUserId = speakerUserId;
        this.mPipInfo = pipInfo;
        this.mResolution = resolution;
        this.mSourceResolution = sourceResolution;
        this.mShareType = shareType;
        this.mFps = fps;
        this.mShareToBo = shareToBo;
        this.mEndpointCategory = endpointCategory;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order with a comma before the closing brace; pipInfo
        // prints through its own toString, and the list prints as [a, b], each element through its
        // own toString.
        return "MediaStream{" + "deviceOn=" + mDeviceOn + ",sendOn=" + mSendOn + ",recvOn="
                + mRecvOn + ",blocked=" + mBlocked + ",operatedBy=" + mOperatedBy
                + ",operatedReason=" + mOperatedReason + ",sourceId=" + mSourceId
                + ",coopServerId=" + mCoopServerId + ",annotation=" + mAnnotation + ",mode=" + mMode
                + ",shareCoopType=" + mShareCoopType + ",speakerModeOn=" + mSpeakerModeOn
                + ",speakerUserId=" + mSpeakerUserId + ",pipInfo=" + mPipInfo + ",resolution="
                + mResolution + ",sourceResolution=" + mSourceResolution + ",shareType="
                + mShareType + ",fps=" + mFps + ",shareToBo=" + mShareToBo + ",endpointCategory="
                + mEndpointCategory + "," + "}";
    }

    public boolean getDeviceOn() {
        return mDeviceOn;
    }

    /**
     * Returns this, so a stream can be built as new
     * MediaStream().setDeviceOn(true).setSendOn(true).setFps(30); each flag setter changes only
     * its own field, and none turns any other on or off.
     */
    public MediaStream setDeviceOn(boolean deviceOn) {
        this.mDeviceOn = deviceOn;
        return this;
    }

    public boolean getSendOn() {
        return mSendOn;
    }

    public MediaStream setSendOn(boolean sendOn) {
        this.mSendOn = sendOn;
        return this;
    }

    public boolean getRecvOn() {
        return mRecvOn;
    }

    public MediaStream setRecvOn(boolean recvOn) {
        this.mRecvOn = recvOn;
        return this;
    }

    public boolean getBlocked() {
        return mBlocked;
    }

    public MediaStream setBlocked(boolean blocked) {
        this.mBlocked = blocked;
        return this;
    }

    public int getOperatedBy() {
        return mOperatedBy;
    }

    /**
     * Accepts any int; MediaOperatedBy.Client and MediaOperatedBy.Server are the two named values
     * the package provides for this field.
     */
    public MediaStream setOperatedBy(int operatedBy) {
        this.mOperatedBy = operatedBy;
        return this;
    }

    public int getOperatedReason() {
        return mOperatedReason;
    }

    public MediaStream setOperatedReason(int operatedReason) {
        this.mOperatedReason = operatedReason;
        return this;
    }

    public int getSourceId() {
        return mSourceId;
    }

    public MediaStream setSourceId(int sourceId) {
        this.mSourceId = sourceId;
        return this;
    }

    public int getCoopServerId() {
        return mCoopServerId;
    }

    public MediaStream setCoopServerId(int coopServerId) {
        this.mCoopServerId = coopServerId;
        return this;
    }

    public int getAnnotation() {
        return mAnnotation;
    }

    public MediaStream setAnnotation(int annotation) {
        this.mAnnotation = annotation;
        return this;
    }

    public int getMode() {
        return mMode;
    }

    public MediaStream setMode(int mode) {
        this.mMode = mode;
        return this;
    }

    public int getShareCoopType() {
        return mShareCoopType;
    }

    public MediaStream setShareCoopType(int shareCoopType) {
        this.mShareCoopType = shareCoopType;
        return this;
    }

    public boolean getSpeakerModeOn() {
        return mSpeakerModeOn;
    }

    public MediaStream setSpeakerModeOn(boolean speakerModeOn) {
        this.mSpeakerModeOn = speakerModeOn;
        return this;
    }

    public int getSpeakerUserId() {
        return mSpeakerUserId;
    }

    public MediaStream setSpeakerUserId(int speakerUserId) {
        this.mSpeakerUserId = speakerUserId;
        return this;
    }

    /**
     * Returns the stored instance rather than a copy, so changes made through it affect this
     * stream and any other holder of the same reference.
     */
    public PipWindowInfo getPipInfo() {
        return mPipInfo;
    }

    public MediaStream setPipInfo(PipWindowInfo pipInfo) {
        this.mPipInfo = pipInfo;
        return this;
    }

    public int getResolution() {
        return mResolution;
    }

    public MediaStream setResolution(int resolution) {
        this.mResolution = resolution;
        return this;
    }

    public ArrayList<Resolution.Data> getSourceResolution() {
        return mSourceResolution;
    }

    /**
     * Replaces the list reference rather than its contents; the caller's list is then owned
     * jointly, and the previous list is no longer reachable from this object.
     */
    public MediaStream setSourceResolution(ArrayList<Resolution.Data> sourceResolution) {
        this.mSourceResolution = sourceResolution;
        return this;
    }

    public int getShareType() {
        return mShareType;
    }

    public MediaStream setShareType(int shareType) {
        this.mShareType = shareType;
        return this;
    }

    public int getFps() {
        return mFps;
    }

    public MediaStream setFps(int fps) {
        this.mFps = fps;
        return this;
    }

    public boolean getShareToBo() {
        return mShareToBo;
    }

    public MediaStream setShareToBo(boolean shareToBo) {
        this.mShareToBo = shareToBo;
        return this;
    }

    public int getEndpointCategory() {
        return mEndpointCategory;
    }

    public MediaStream setEndpointCategory(int endpointCategory) {
        this.mEndpointCategory = endpointCategory;
        return this;
    }
};
