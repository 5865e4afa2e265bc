/*
 * Describes one video frame as a mutable bundle: ids and format codes, image size, a list of plane
 * data, a hardware buffer value held as a long, colour and render geometry, and mask, face,
 * residual and user-data attachments, plus assorted flags. The full constructor and the chained
 * setters store every object by reference without copying. A list or attachment handed in
 * therefore stays shared with the caller and with anyone who later calls the matching getter.
 * Defaults give empty lists and freshly constructed attachment objects, so a default frame holds
 * no null references until a caller sets one.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

/**
 * 视频帧数据
 */
public final class VideoFrame {
    private long mFrameId = 0L;
    /**
     * Format defaults to -1 and focus mode to 1, while the other int fields default to 0, so a
     * default frame reports -1 here, not 0.
     */
    private int mFormat = -1;
    /**
     * Each field initializer creates its own list or object, so two default frames never share
     * attachments. The full constructor bypasses these defaults and keeps the caller's references
     * instead.
     */
    private ArrayList<PlaneData> mPlanes = new ArrayList<PlaneData>();
    private long mHardwareBuffer = 0L;
    private int mFrameType = 0;
    private int mHeight = 0;
    private int mWidth = 0;
    private int mMode = 0;
    private ImgAttrColorAspects mColorAspects = new ImgAttrColorAspects();
    private ScreenRect mRenderRect = new ScreenRect();
    /**
     * mMask and mGray have the same MaskInfo type but are separate instances with separate
     * setters.
     */
    private MaskInfo mMask = new MaskInfo();
    private MaskInfo mGray = new MaskInfo();
    private UserDatas mUserDatas = new UserDatas();
    private ArrayList<FaceInfo> mFaceInfos = new ArrayList<FaceInfo>();
    private ImageResiduals mResiduals = new ImageResiduals();
    private int mProductId = 0;
    private boolean mMirror = false;
    private int mFocusMode = 1;
    private int mFlags = 0;
    private DynamicRegion mDynamicRegion = new DynamicRegion();
    // the constructor with full parameters
    public VideoFrame(long frameId, int format, ArrayList<PlaneData> planes, long hardwareBuffer, int frameType, int height, int width, int mode, ImgAttrColorAspects colorAspects, ScreenRect renderRect, MaskInfo mask, MaskInfo gray, UserDatas userDatas, ArrayList<FaceInfo> faceInfos, ImageResiduals residuals, int productId, boolean mirror, int focusMode, int flags, DynamicRegion dynamicRegion) {
        // Height comes before width, following the field order. Since both are int, a caller
        // passing width first still compiles and gets the dimensions swapped.
        this.mFrameId = frameId;
        this.mFormat = format;
        // The list reference itself is kept, not a copy. A null argument leaves mPlanes null in
        // place of the empty default, and toString then prints null.
        this.mPlanes = planes;
        this.mHardwareBuffer = hardwareBuffer;
        this.mFrameType = frameType;
        this.mHeight = height;
        this.mWidth = width;
        this.mMode = mode;
        this.mColorAspects = colorAspects;
        this.mRenderRect = renderRect;
        this.mMask = mask;
        this.mGray = gray;
        this.mUserDatas = userDatas;
        this.mFaceInfos = faceInfos;
        this.mResiduals = residuals;
        this.mProductId = productId;
        this.mMirror = mirror;
        this.mFocusMode = focusMode;
        this.mFlags = flags;
        this.mDynamicRegion = dynamicRegion;
    }

    // the constructor with default parameters
    public VideoFrame() {
    }

    @Override
    public String toString(){
        // Nested objects and lists are rendered through their own toString via
        // StringBuilder.append(Object), so how deep the output goes depends on those classes. A
        // null field prints as null, and the ArrayList fields print as bracketed, comma-separated
        // elements.
        StringBuilder builder = new StringBuilder();

        builder.append("VideoFrame{");

        builder.append("frameId=");
        builder.append(mFrameId);
        builder.append(',');

        builder.append("format=");
        builder.append(mFormat);
        builder.append(',');

        builder.append("planes=");
        builder.append(mPlanes);
        builder.append(',');

        builder.append("hardwareBuffer=");
        builder.append(mHardwareBuffer);
        builder.append(',');

        builder.append("frameType=");
        builder.append(mFrameType);
        builder.append(',');

        builder.append("height=");
        builder.append(mHeight);
        builder.append(',');

        builder.append("width=");
        builder.append(mWidth);
        builder.append(',');

        builder.append("mode=");
        builder.append(mMode);
        builder.append(',');

        builder.append("colorAspects=");
        builder.append(mColorAspects);
        builder.append(',');

        builder.append("renderRect=");
        builder.append(mRenderRect);
        builder.append(',');

        builder.append("mask=");
        builder.append(mMask);
        builder.append(',');

        builder.append("gray=");
        builder.append(mGray);
        builder.append(',');

        builder.append("userDatas=");
        builder.append(mUserDatas);
        builder.append(',');

        builder.append("faceInfos=");
        builder.append(mFaceInfos);
        builder.append(',');

        builder.append("residuals=");
        builder.append(mResiduals);
        builder.append(',');

        builder.append("productId=");
        builder.append(mProductId);
        builder.append(',');

        builder.append("mirror=");
        builder.append(mMirror);
        builder.append(',');

        builder.append("focusMode=");
        builder.append(mFocusMode);
        builder.append(',');

        builder.append("flags=");
        builder.append(mFlags);
        builder.append(',');

        builder.append("dynamicRegion=");
        builder.append(mDynamicRegion);
        // The final field is also followed by a comma, so the text always ends with ,}.
        builder.append(',');

        builder.append('}');

        return builder.toString();
    }

    public long getFrameId() {
        return mFrameId;
    }

    public VideoFrame setFrameId(long frameId) {
        this.mFrameId = frameId;

        return this;
    }

    public int getFormat() {
        return mFormat;
    }

    public VideoFrame setFormat(int format) {
        this.mFormat = format;

        return this;
    }

    /**
     * Returns the live list, so adding or removing planes through it changes this frame directly.
     */
    public ArrayList<PlaneData> getPlanes() {
        return mPlanes;
    }

    public VideoFrame setPlanes(ArrayList<PlaneData> planes) {
        this.mPlanes = planes;

        return this;
    }

    public long getHardwareBuffer() {
        return mHardwareBuffer;
    }

    /**
     * Only stores the long value; this class neither allocates nor releases anything based on it.
     */
    public VideoFrame setHardwareBuffer(long hardwareBuffer) {
        this.mHardwareBuffer = hardwareBuffer;

        return this;
    }

    public int getFrameType() {
        return mFrameType;
    }

    public VideoFrame setFrameType(int frameType) {
        this.mFrameType = frameType;

        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public VideoFrame setHeight(int height) {
        this.mHeight = height;

        return this;
    }

    public int getWidth() {
        return mWidth;
    }

    public VideoFrame setWidth(int width) {
        this.mWidth = width;

        return this;
    }

    public int getMode() {
        return mMode;
    }

    public VideoFrame setMode(int mode) {
        this.mMode = mode;

        return this;
    }

    public ImgAttrColorAspects getColorAspects() {
        return mColorAspects;
    }

    public VideoFrame setColorAspects(ImgAttrColorAspects colorAspects) {
        this.mColorAspects = colorAspects;

        return this;
    }

    public ScreenRect getRenderRect() {
        return mRenderRect;
    }

    public VideoFrame setRenderRect(ScreenRect renderRect) {
        this.mRenderRect = renderRect;

        return this;
    }

    public MaskInfo getMask() {
        return mMask;
    }

    public VideoFrame setMask(MaskInfo mask) {
        this.mMask = mask;

        return this;
    }

    public MaskInfo getGray() {
        return mGray;
    }

    public VideoFrame setGray(MaskInfo gray) {
        this.mGray = gray;

        return this;
    }

    public UserDatas getUserDatas() {
        return mUserDatas;
    }

    public VideoFrame setUserDatas(UserDatas userDatas) {
        this.mUserDatas = userDatas;

        return this;
    }

    /**
     * Returns the stored list itself, so edits by the caller are visible to every holder of this
     * frame.
     */
    public ArrayList<FaceInfo> getFaceInfos() {
        return mFaceInfos;
    }

    public VideoFrame setFaceInfos(ArrayList<FaceInfo> faceInfos) {
        this.mFaceInfos = faceInfos;

        return this;
    }

    public ImageResiduals getResiduals() {
        return mResiduals;
    }

    public VideoFrame setResiduals(ImageResiduals residuals) {
        this.mResiduals = residuals;

        return this;
    }

    public int getProductId() {
        return mProductId;
    }

    public VideoFrame setProductId(int productId) {
        this.mProductId = productId;

        return this;
    }

    public boolean getMirror() {
        return mMirror;
    }

    public VideoFrame setMirror(boolean mirror) {
        this.mMirror = mirror;

        return this;
    }

    public int getFocusMode() {
        return mFocusMode;
    }

    public VideoFrame setFocusMode(int focusMode) {
        this.mFocusMode = focusMode;

        return this;
    }

    public int getFlags() {
        return mFlags;
    }

    public VideoFrame setFlags(int flags) {
        this.mFlags = flags;

        return this;
    }

    public DynamicRegion getDynamicRegion() {
        return mDynamicRegion;
    }

    /**
     * Replaces the region object outright. The previous one is dropped here, and any other holder
     * keeps its own reference to it.
     */
    public VideoFrame setDynamicRegion(DynamicRegion dynamicRegion) {
        this.mDynamicRegion = dynamicRegion;

        return this;
    }

}
