package com.lanvilio.aqua.im_chat;

/**_client
 * @brief 创建视频消息结构体
 */
public final class CreateVideoMessageParam {
    /**
     * 所发消息信息是否是原图
     */
    private boolean mIsOriginal;
    /**
     * Video缩略图本地绝对路径
     */
    private String mAbsoluteLocalKeyFramePath;
    /**
     * 本地Video绝对路径
     */
    private String mAbsoluteLocalVideoPath;
    /**
     * Video原始资源路径
     */
    private String mAbsoluteOriginalVideoPath;
    /**
     * 视频时常，秒为单位
     */
    private int mDuration;
    /**
     * 视频的宽
     */
    private int mWidth;
    /**
     * 视频的高
     */
    private int mHeight;

    /**
     * 构造函数
     */
    public CreateVideoMessageParam() {
        // Paths start as empty strings and the three numbers start at -1, so an unset duration or
        // size can be told apart from a real zero.
        mIsOriginal = false;
        mAbsoluteLocalKeyFramePath = "";
        mAbsoluteLocalVideoPath = "";
        mAbsoluteOriginalVideoPath = "";
        // Duration is in whole seconds, so a clip of 1 min 30 s is 90.
        mDuration = -1;
        mWidth = -1;
        mHeight = -1;
    }

    /**
     * 构造函数
     * @param mIsOriginal 所发消息信息是否是原图
     * @param mAbsoluteLocalKeyFramePath Video缩略图本地绝对路径
     * @param mAbsoluteLocalVideoPath 本地Video绝对路径
     * @param mAbsoluteOriginalVideoPath Video原始资源路径
     * @param mDuration 视频时常，秒为单位
     * @param mWidth 视频的宽
     * @param mHeight 视频的高
     */
    public CreateVideoMessageParam(boolean mIsOriginal, String mAbsoluteLocalKeyFramePath, String mAbsoluteLocalVideoPath, String mAbsoluteOriginalVideoPath, int mDuration, int mWidth, int mHeight) {
        // The arguments are not checked. Negative sizes and null paths are stored as given.
        this.mIsOriginal = mIsOriginal;
        this.mAbsoluteLocalKeyFramePath = mAbsoluteLocalKeyFramePath;
        this.mAbsoluteLocalVideoPath = mAbsoluteLocalVideoPath;
        this.mAbsoluteOriginalVideoPath = mAbsoluteOriginalVideoPath;
        this.mDuration = mDuration;
        this.mWidth = mWidth;
        this.mHeight = mHeight;
    }

    @Override
    public String toString() {
        // Null paths print as "null".
        return "CreateVideoMessageParam{" +
                "isOriginal=" + mIsOriginal + "," +
                "absoluteLocalKeyFramePath=" + mAbsoluteLocalKeyFramePath + "," +
                "absoluteLocalVideoPath=" + mAbsoluteLocalVideoPath + "," +
                "absoluteOriginalVideoPath=" + mAbsoluteOriginalVideoPath + "," +
                "duration=" + mDuration + "," +
                "width=" + mWidth + "," +
                "height=" + mHeight + "," +
                '}';
    }

    /**
     * 获取所发消息信息是否是原图
     * @return 所发消息信息是否是原图
     */
    public boolean getIsOriginal() {
        return mIsOriginal;
    }

    /**
    * 设置所发消息信息是否是原图
     * @param mIsOriginal 所发消息信息是否是原图
     * @return this
    */
    public CreateVideoMessageParam setIsOriginal(boolean mIsOriginal) {
        this.mIsOriginal = mIsOriginal;
        return this;
    }

    /**
     * 获取Video缩略图本地绝对路径
     * @return Video缩略图本地绝对路径
     */
    public String getAbsoluteLocalKeyFramePath() {
        return mAbsoluteLocalKeyFramePath;
    }

    /**
    * 设置Video缩略图本地绝对路径
     * @param mAbsoluteLocalKeyFramePath Video缩略图本地绝对路径
     * @return this
    */
    public CreateVideoMessageParam setAbsoluteLocalKeyFramePath(String mAbsoluteLocalKeyFramePath) {
        this.mAbsoluteLocalKeyFramePath = mAbsoluteLocalKeyFramePath;
        return this;
    }

    /**
     * 获取本地Video绝对路径
     * @return 本地Video绝对路径
     */
    public String getAbsoluteLocalVideoPath() {
        return mAbsoluteLocalVideoPath;
    }

    /**
    * 设置本地Video绝对路径
     * @param mAbsoluteLocalVideoPath 本地Video绝对路径
     * @return this
    */
    public CreateVideoMessageParam setAbsoluteLocalVideoPath(String mAbsoluteLocalVideoPath) {
        // The video path and its key-frame path are independent fields, and nothing here keeps
        // them consistent.
        this.mAbsoluteLocalVideoPath = mAbsoluteLocalVideoPath;
        return this;
    }

    /**
     * 获取Video原始资源路径
     * @return Video原始资源路径
     */
    public String getAbsoluteOriginalVideoPath() {
        return mAbsoluteOriginalVideoPath;
    }

    /**
    * 设置Video原始资源路径
     * @param mAbsoluteOriginalVideoPath Video原始资源路径
     * @return this
    */
    public CreateVideoMessageParam setAbsoluteOriginalVideoPath(String mAbsoluteOriginalVideoPath) {
        this.mAbsoluteOriginalVideoPath = mAbsoluteOriginalVideoPath;
        return this;
    }

    /**
     * 获取视频时常，秒为单位
     * @return 视频时常，秒为单位
     */
    public int getDuration() {
        return mDuration;
    }

    /**
    * 设置视频时常，秒为单位
     * @param mDuration 视频时常，秒为单位
     * @return this
    */
    public CreateVideoMessageParam setDuration(int mDuration) {
        // Use seconds, not milliseconds. Passing 90000 for a 90-second clip would mean 25 hours.
        this.mDuration = mDuration;
        return this;
    }

    /**
     * 获取视频的宽
     * @return 视频的宽
     */
    public int getWidth() {
        return mWidth;
    }

    /**
    * 设置视频的宽
     * @param mWidth 视频的宽
     * @return this
    */
    public CreateVideoMessageParam setWidth(int mWidth) {
        this.mWidth = mWidth;
        return this;
    }

    /**
     * 获取视频的高
     * @return 视频的高
     */
    public int getHeight() {
        return mHeight;
    }

    /**
    * 设置视频的高
     * @param mHeight 视频的高
     * @return this
    */
    public CreateVideoMessageParam setHeight(int mHeight) {
        this.mHeight = mHeight;
        return this;
    }
}
