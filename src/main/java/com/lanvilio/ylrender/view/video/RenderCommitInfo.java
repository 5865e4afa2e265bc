/*
 * Holds the settings of one sub-window that a video view passes to
 * VideoWindowBinder.commitStreamLayout: which stream to show, its rectangle, its display options
 * and whether to paint a backing color. Callers fill it through setters or the grouped update
 * methods, collect instances in a list and pass the list to IVideoView.setRenderCommitInfo. For
 * each entry the binder then reads the stream fields, the four edges, the display fields and the
 * two flags. Instances are plain mutable holders, and nothing here checks any value.
 */
package com.lanvilio.ylrender.view.video;

/**
 * 下发布局时必要信息
 */
public class RenderCommitInfo {
    /**
     * Stream kind, one of the Type codes; the default -1 is numerically the same as Type.LOCAL.
     */
    private int streamType = -1;
    /**
     * -100 means no user. VideoWindowBinder skips AddStream for such an entry, so an entry left at
     * this default only gets its grey backing, and only if needSetBackground is set.
     */
    private int userId = -100;
    private int talkId = 0;
    private String streamId = "";
    /**
     * The four edges pass unchanged into a FloatRectEntity, which the binder uses both for the
     * stream area and for the grey backing color.
     */
    private float left = 0.0f;
    private float top = 0.0f;
    private float right = 0.0f;
    private float bottom = 0.0f;
    /**
     * For each added stream, policy, rotation, invert, quality, mask and crop go into
     * DisplayOptionsEntity in this order.
     */
    private int policy = 0;
    private int rotation = 0;
    private int invert = 0;
    private int quality = 1;
    private int mask = 0;
    private int crop = 0;
    private int width = 0;
    private int height = 0;
    private float areaRatio = 0.0f;
    /**
     * 是否需要设置背景
     */
    private boolean needSetBackground = false;

    /**
     * 是否为本地
     */
    private boolean isLocal = false;

    /**
     * 对应的视频需不需要显示
     */
    private boolean needAddStream = true;

    private String windowType = "";

    public int getStreamType() {
        return streamType;
    }

    /**
     * Type.REMOTE 远端
     * Type.LOCAL 本地
     * Type.SHARE 共享
     * Type.LOCAL_MIX 本地合流
     *
     * @param streamType
     */
    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTalkId() {
        return talkId;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setTalkId(int talkId) {
        this.talkId = talkId;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public int getPolicy() {
        return policy;
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getInvert() {
        return invert;
    }

    public void setInvert(int invert) {
        this.invert = invert;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public int getCrop() {
        return crop;
    }

    public void setCrop(int crop) {
        this.crop = crop;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getAreaRatio() {
        return areaRatio;
    }

    public void setAreaRatio(float areaRatio) {
        this.areaRatio = areaRatio;
    }

    public boolean isNeedSetBackground() {
        return needSetBackground;
    }

    public void setNeedSetBackground(boolean needSetBackground) {
        this.needSetBackground = needSetBackground;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public boolean isNeedAddStream() {
        return needAddStream;
    }

    public void setNeedAddStream(boolean needAddStream) {
        this.needAddStream = needAddStream;
    }

    public String getWindowType() {
        return windowType;
    }

    public void setWindowType(String windowType) {
        this.windowType = windowType;
    }

    /**
     * Sets the stream identity and both display flags in one call; streamId, the rectangle and the
     * display options keep their current values.
     */
    public void updateStreamInfo(int talkId, int userId, int streamType, boolean needSetBackground, boolean needAddStream, boolean isLocal) {
        this.talkId = talkId;
        this.userId = userId;
        this.streamType = streamType;
        this.needSetBackground = needSetBackground;
        this.needAddStream = needAddStream;
        this.isLocal = isLocal;
    }

    /**
     * Same as the six-argument form, but it also replaces streamId.
     */
    public void updateStreamInfo(int talkId, int userId, String streamId, int streamType, boolean needSetBackground, boolean needAddStream, boolean isLocal) {
        this.talkId = talkId;
        this.userId = userId;
        this.streamId = streamId;
        this.streamType = streamType;
        this.needSetBackground = needSetBackground;
        this.needAddStream = needAddStream;
        this.isLocal = isLocal;
    }

    /**
     * Leaves isLocal and streamId unchanged.
     */
    public void updateStreamInfo(int talkId, int userId, int streamType, boolean needSetBackground, boolean needAddStream) {
        this.talkId = talkId;
        this.userId = userId;
        this.streamType = streamType;
        this.needSetBackground = needSetBackground;
        this.needAddStream = needAddStream;
    }

    /**
     * Leaves isLocal unchanged.
     */
    public void updateStreamInfo(int talkId, int userId, String streamId, int streamType, boolean needSetBackground, boolean needAddStream) {
        this.talkId = talkId;
        this.userId = userId;
        this.streamId = streamId;
        this.streamType = streamType;
        this.needSetBackground = needSetBackground;
        this.needAddStream = needAddStream;
    }

    /**
     * Only retargets talk and user. For example, calling it on a default entry with a userId other
     * than -100 makes the binder add a stream for that entry, as long as needAddStream stays true.
     */
    public void updateStreamInfo(int talkId, int userId) {
        this.talkId = talkId;
        this.userId = userId;
    }

    /**
     * Stores the four edges as given; nothing here checks that left is below right or top below
     * bottom.
     */
    public void updateSizeCoord(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * invert is always reset to 0 here, and crop keeps its current value.
     */
    public void updateTransfer(int streamType, int rotation, int policy, int quality, int mask) {
        this.invert = 0;
        this.rotation = rotation;
        this.policy = policy;
        this.quality = quality;
        this.mask = mask;
    }

    @Override
    public String toString() {
        // The binder's commitStreamLayout log prints this text for every entry, one entry per
        // line.
        return "RenderCommitInfo{" +
                "streamType=" + streamType +
                ", userId=" + userId +
                ", talkId=" + talkId +
                ", streamId=" + streamId +
                ", left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                ", policy=" + policy +
                ", rotation=" + rotation +
                ", invert=" + invert +
                ", quality=" + quality +
                ", mask=" + mask +
                ", crop=" + crop +
                ", width=" + width +
                ", height=" + height +
                ", areaRatio=" + areaRatio +
                ", needSetBackground=" + needSetBackground +
                ", isLocal=" + isLocal +
                ", needAddStream=" + needAddStream +
                ", windowType='" + windowType + '\'' +
                '}';
    }
}
