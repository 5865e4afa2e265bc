/*
 * Per-user entry of a recording layout: who is shown, at which index and type, with flags for
 * camera, microphone, raised hand, highlight, the microphone icon and aggregation, plus name,
 * gender and a path. It is a plain mutable holder in which each setter stores one field without
 * checks and returns this. Entries can therefore be built in a chain, for example new
 * RecordingLayoutUser().setUserId(7).setIndex(2).
 */
package com.lanvilio.aqua.recording;

public final class RecordingLayoutUser {
    private int mUserId = 0;// 对端id *
    private int mIndex = 0;// 布局索引
    private int mType = 0;// 布局类型
    private boolean mVideo = false;// 是否允许开摄像头 *
    private boolean mAudio = false;// 是否允许开麦克风 *
    private boolean mIsHandUp = false;// 是否举手 *
    private boolean mHighlight = false;// 是否高亮 *
    private String mUserName = "";// 姓名
    /**
     * This is the only flag that starts true; every other boolean defaults to false, so a fresh
     * entry still shows the icon.
     */
    private boolean mShowMicrophoneIcon = true;// 显示禁用图标 *
    private boolean mAggregation = false;// 超频会议聚合与关闭
    /**
     * Default 0 is Gender.Invalid; values 1 to 3 map to secret, male and female.
     */
    private int mGender = 0;// 性别 *
    private String mPath = "";// 下载路径

    public RecordingLayoutUser() {
    }

    /**
     * The twelve parameters follow field order, and six of them are boolean (video, audio,
     * isHandUp, highlight, showMicrophoneIcon, aggregation). Swapping two of these booleans, or
     * the ints userId, index and type, compiles silently, so call sites must keep this exact
     * order.
     */
    public RecordingLayoutUser(int userId, int index, int type, boolean video, boolean audio, boolean isHandUp, boolean highlight, String userName, boolean showMicrophoneIcon, boolean aggregation, int gender, String path) {
        this.mUserId = userId;
        this.mIndex = index;
        this.mType = type;
        this.mVideo = video;
        this.mAudio = audio;
        this.mIsHandUp = isHandUp;
        this.mHighlight = highlight;
        this.mUserName = userName;
        this.mShowMicrophoneIcon = showMicrophoneIcon;
        this.mAggregation = aggregation;
        this.mGender = gender;
        this.mPath = path;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order and the text ends with ",}". A name or path set to
        // null prints as null.
        return "RecordingLayoutUser{userId=" + mUserId + ",index=" + mIndex +  ",type=" + mType + ",video=" + mVideo + ",audio=" + mAudio + ",isHandUp=" + mIsHandUp + ",highlight=" + mHighlight + ",userName=" + mUserName + ",showMicrophoneIcon=" + mShowMicrophoneIcon + ",aggregation=" + mAggregation + ",gender=" + mGender + ",path=" + mPath + ",}";
    }

    public int getUserId() {
        return this.mUserId;
    }

    public RecordingLayoutUser setUserId(int userId) {
        this.mUserId = userId;
        return this;
    }

    public int getIndex() {
        return this.mIndex;
    }

    /**
     * The index is stored as given; nothing here checks it against the number of layout cells.
     */
    public RecordingLayoutUser setIndex(int index) {
        this.mIndex = index;
        return this;
    }

    public int getType() {
        return this.mType;
    }

    public RecordingLayoutUser setType(int type) {
        this.mType = type;
        return this;
    }

    public boolean getVideo() {
        return this.mVideo;
    }

    public RecordingLayoutUser setVideo(boolean video) {
        this.mVideo = video;
        return this;
    }

    public boolean getAudio() {
        return this.mAudio;
    }

    public RecordingLayoutUser setAudio(boolean audio) {
        this.mAudio = audio;
        return this;
    }

    public boolean getIsHandUp() {
        return this.mIsHandUp;
    }

    public RecordingLayoutUser setIsHandUp(boolean isHandUp) {
        this.mIsHandUp = isHandUp;
        return this;
    }

    public boolean getHighlight() {
        return this.mHighlight;
    }

    public RecordingLayoutUser setHighlight(boolean highlight) {
        this.mHighlight = highlight;
        return this;
    }

    public String getUserName() {
        return this.mUserName;
    }

    public RecordingLayoutUser setUserName(String userName) {
        this.mUserName = userName;
        return this;
    }

    public boolean getShowMicrophoneIcon() {
        return this.mShowMicrophoneIcon;
    }

    public RecordingLayoutUser setShowMicrophoneIcon(boolean showMicrophoneIcon) {
        this.mShowMicrophoneIcon = showMicrophoneIcon;
        return this;
    }

    public boolean getAggregation() {
        return this.mAggregation;
    }

    public RecordingLayoutUser setAggregation(boolean aggregation) {
        this.mAggregation = aggregation;
        return this;
    }

    public int getGender() {
        return this.mGender;
    }

    public RecordingLayoutUser setGender(int gender) {
        this.mGender = gender;
        return this;
    }

    public String getPath() {
        return this.mPath;
    }

    /**
     * The path is kept verbatim; the empty default is stored and passed on like any other value.
     */
    public RecordingLayoutUser setPath(String path) {
        this.mPath = path;
        return this;
    }
}
