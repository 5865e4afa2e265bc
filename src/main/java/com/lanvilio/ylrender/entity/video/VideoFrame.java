/*
 * Plain mutable data holder for one video frame: pixel planes, a hardware buffer handle, size,
 * format, mode and type codes, colour aspects, render rectangle, face and gray masks, user data,
 * face list, residuals, product id, mirror flag, focus mode and rotation. Nothing is validated or
 * copied. The constructor and setters store exactly the references passed in, and getters return
 * those same objects, so every holder of a frame shares its lists and sub-objects and can change
 * them. Object fields start as fresh empty instances, numbers start at zero, and the format starts
 * at -1.
 */
package com.lanvilio.ylrender.entity.video;

import java.util.ArrayList;

@SuppressWarnings("all")
public final class VideoFrame {

    /**
     * 视频id
     */
    private long mFrameId = 0L;

    /**
     * 视频 数据格式
     */
    private int mFormat = -1;

    /**
     * 每一帧视频的数据
     */
    private ArrayList<PlaneData> mPlanes = new ArrayList<>();

    /**
     * 硬件纹理
     */
    private long mHardwareBuffer = 0L;

    /**
     * 帧类型
     */
    private int mFrameType = 0;

    /**
     * 视频高度
     */
    private int mHeight = 0;

    /**
     * 视频宽度
     */
    private int mWidth = 0;

    /**
     * 视频 模式
     */
    private int mMode = 0;

    /**
     * 色彩管理属性
     */
    private ImgAttrColorAspects mColorAspects = new ImgAttrColorAspects();

    /**
     * 窗口信息
     */
    private ScreenRect mRenderRect = new ScreenRect();

    /**
     * 脸部像素框
     */
    private MaskInfo mMask = new MaskInfo();

    /**
     * 灰遮罩
     */
    private MaskInfo mGray = new MaskInfo();

    /**
     * 用户数据集合
     */
    private UserDatas IUserDatas = new UserDatas();

    /**
     * 人脸信息集合
     */
    private ArrayList<FaceInfo> mIFaceInfos = new ArrayList<>();

    /**
     * 水印信息
     */
    private ImageResiduals mResiduals = new ImageResiduals();

    /**
     * Set only through the full constructor or setProductId; it defaults to 0 and is printed by
     * toString.
     */
    private int mProductId = 0;


    /**
     * Leaves every field at its declared default: empty planes and face lists, new empty
     * sub-objects, format -1, all other numbers zero and mirror off.
     */
    public VideoFrame() {
    }

    /**
     * Takes sixteen values but has no parameters for mirror, focus mode or rotation, which stay
     * false, 0 and 0 until their setters are called. Arguments are assigned as given, so passing
     * null for a list or sub-object replaces the empty default with null, and the matching getter
     * then returns null.
     */
    public VideoFrame(long frameId, int format, ArrayList<PlaneData> planes, long hardwareBuffer, int frameType, int height, int width, int mode, ImgAttrColorAspects colorAspects, ScreenRect renderRect, MaskInfo mask, MaskInfo gray, UserDatas userDatas, ArrayList<FaceInfo> faceInfos, ImageResiduals residuals, int productId) {
        mFrameId = frameId;
        mFormat = format;
        // Keeps the caller's list itself rather than a copy, so later changes the caller makes to
        // it show up in this frame.
        mPlanes = planes;
        mHardwareBuffer = hardwareBuffer;
        mFrameType = frameType;
        mHeight = height;
        mWidth = width;
        mMode = mode;
        mColorAspects = colorAspects;
        mRenderRect = renderRect;
        mMask = mask;
        mGray = gray;
        IUserDatas = userDatas;
        mIFaceInfos = faceInfos;
        mResiduals = residuals;
        mProductId = productId;
    }

    /**
     * Builds a one-line dump by string concatenation, so a null field prints as the text null. It
     * can read mRotation even though that field is declared near the end of the class, because
     * Java allows this inside a method.
     */
    @Override
    public String toString() {
        return "VideoFrame{" +
                "mFrameId=" + mFrameId +
                ", mFormat=" + mFormat +
                ", mPlanes=" + mPlanes +
                ", mHardwareBuffer=" + mHardwareBuffer +
                ", mFrameType=" + mFrameType +
                ", mHeight=" + mHeight +
                ", mWidth=" + mWidth +
                ", mMode=" + mMode +
                ", mColorAspects=" + mColorAspects +
                ", mRenderRect=" + mRenderRect +
                ", mMask=" + mMask +
                ", mGray=" + mGray +
                ", mUserDatas=" + IUserDatas +
                ", mFaceInfos=" + mIFaceInfos +
                ", mResiduals=" + mResiduals +
                ", mProductId=" + mProductId +
                ", mRotation=" + mRotation +
                '}';
    }

    /**
     * 获取视频id
     */


    public long getFrameId() {
        return mFrameId;
    }

    /**
     * 设置视频id
     */

    public void setFrameId(long frameId) {
        mFrameId = frameId;
    }

    /**
     * 视频 数据格式
     */


    public int getFormat() {
        return mFormat;
    }

    /**
     * 视频 数据格式
     */

    public void setFormat(int format) {
        mFormat = format;
    }

    /**
     * 每一帧视频的数据
     */


    public ArrayList<PlaneData> getPlanes() {
        // Returns the live list; adding or removing planes through it changes this frame directly.
        return mPlanes;
    }

    /**
     * 每一帧视频的数据
     */

    public void setPlanes(ArrayList<PlaneData> planes) {
        mPlanes = planes;
    }

    /**
     * 硬件纹理
     */


    public long getHardwareBuffer() {
        return mHardwareBuffer;
    }

    /**
     * 硬件纹理
     */

    public void setHardwareBuffer(long hardwareBuffer) {
        mHardwareBuffer = hardwareBuffer;
    }

    /**
     * 帧类型
     */


    public int getFrameType() {
        return mFrameType;
    }

    /**
     * 帧类型
     */

    public void setFrameType(int frameType) {
        mFrameType = frameType;
    }

    /**
     * 视频高度
     */


    public int getHeight() {
        return mHeight;
    }

    /**
     * 视频高度
     */

    public void setHeight(int height) {
        mHeight = height;
    }

    /**
     * 视频宽度
     */


    public int getWidth() {
        return mWidth;
    }

    /**
     * 视频宽度
     */

    public void setWidth(int width) {
        mWidth = width;
    }

    /**
     * 视频 模式
     */


    public int getMode() {
        return mMode;
    }

    /**
     * 视频 模式
     */

    public void setMode(int mode) {
        mMode = mode;
    }

    /**
     * 色彩管理属性
     */


    public ImgAttrColorAspects getColorAspects() {
        return mColorAspects;
    }

    /**
     * 色彩管理属性
     */

    public void setColorAspects(ImgAttrColorAspects colorAspects) {
        mColorAspects = colorAspects;
    }

    /**
     * 窗口信息
     */


    public ScreenRect getRenderRect() {
        return mRenderRect;
    }

    /**
     * 窗口信息
     */

    public void setRenderRect(ScreenRect renderRect) {
        mRenderRect = renderRect;
    }

    /**
     * 脸部像素框
     */


    public MaskInfo getMask() {
        return mMask;
    }

    /**
     * 脸部像素框
     */

    public void setMask(MaskInfo mask) {
        mMask = mask;
    }

    /**
     * 灰遮罩
     */


    public MaskInfo getGray() {
        return mGray;
    }

    /**
     * 灰遮罩
     */

    public void setGray(MaskInfo gray) {
        mGray = gray;
    }

    /**
     * 用户数据集合
     */


    public UserDatas getUserDatas() {
        return IUserDatas;
    }

    /**
     * 用户数据集合
     */

    public void setUserDatas(UserDatas userDatas) {
        IUserDatas = userDatas;
    }

    /**
     * 人脸信息集合
     */


    public ArrayList<FaceInfo> getFaceInfos() {
        // Returns the live face list, so every caller shares the same ArrayList, which is not
        // synchronized.
        return mIFaceInfos;
    }

    /**
     * 人脸信息集合
     */

    public void setFaceInfos(ArrayList<FaceInfo> faceInfos) {
        mIFaceInfos = faceInfos;
    }

    /**
     * 水印信息
     */


    public ImageResiduals getResiduals() {
        return mResiduals;
    }

    /**
     * 水印信息
     */

    public void setResiduals(ImageResiduals residuals) {
        mResiduals = residuals;
    }

    public int getProductId() {
        return mProductId;
    }

    public void setProductId(int productId) {
        mProductId = productId;
    }

    /**
     * Has no initializer, so it starts as false, the Java default for boolean.
     */
    private boolean mMirror;

    /**
     * 是否镜像
     *
     * @return true 开启 false 关闭
     */
    public boolean isMirror() {
        return mMirror;
    }


    public void setMirror(boolean mirror) {
        mMirror = mirror;
    }


    /**
     * Focus mode code, 0 by default; the setter stores any int without checking it.
     */
    private int mFocusMode = 0;

    public int getFocusMode() {
        return mFocusMode;
    }

    public void setFocusMode(int mFocusMode) {
        this.mFocusMode = mFocusMode;
    }

    /**
     * Rotation value stored as given with no range or unit check; it is 0 by default and included
     * in toString.
     */
    private int mRotation = 0;

    public int getRotation() {
        return mRotation;
    }

    public void setRotation(int mRotation) {
        this.mRotation = mRotation;
    }
}
