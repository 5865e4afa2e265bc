/*
 * Bundles the input for VideoTool.decodeVideoFirstFrame: a source video path, an output image path
 * and an optional target size. Setters return this for chaining, and nothing is validated here, so
 * empty paths or negative sizes pass through unchanged.
 */
package com.lanvilio.aqua.video_tool;

public final class DecFrameParams {
    /**
    * 源视频路径
    */
    private String mSrcVideoPath;
    /**
    * 解码视频帧图片保存路径
    */
    private String mDstImgPath;
    /**
    * 目标帧图片宽度，0表示不做调整
    */
    private int mDstImgWidth;
    /**
    * 目标帧图片高度，0表示不做调整
    */
    private int mDstImgHeight;

    /**
     * Both paths start empty and both sizes start at 0, which the field comments define as no
     * resize, so only the paths remain to be filled.
     */
    public DecFrameParams() {
        mSrcVideoPath = "";
        mDstImgPath = "";
        mDstImgWidth = 0;
        mDstImgHeight = 0;
    }

    /**
     * The order is width then height; both are plain ints, so a swapped pair still compiles.
     */
    public DecFrameParams(String srcVideoPath, String dstImgPath, int dstImgWidth, int dstImgHeight) {
        mSrcVideoPath = srcVideoPath;
        mDstImgPath = dstImgPath;
        mDstImgWidth = dstImgWidth;
        mDstImgHeight = dstImgHeight;
    }

    @Override
    public String toString() {
        return "DecFrameParams{srcVideoPath=" + mSrcVideoPath + ",dstImgPath=" + mDstImgPath + ",dstImgWidth=" + mDstImgWidth + ",dstImgHeight=" + mDstImgHeight + ",}";
    }

    public String getSrcVideoPath() {
        return mSrcVideoPath;
    }

    public DecFrameParams setSrcVideoPath(String srcVideoPath) {
        mSrcVideoPath = srcVideoPath;
        return this;
    }

    public String getDstImgPath() {
        return mDstImgPath;
    }

    public DecFrameParams setDstImgPath(String dstImgPath) {
        mDstImgPath = dstImgPath;
        return this;
    }

    public int getDstImgWidth() {
        return mDstImgWidth;
    }

    public DecFrameParams setDstImgWidth(int dstImgWidth) {
        mDstImgWidth = dstImgWidth;
        return this;
    }

    public int getDstImgHeight() {
        return mDstImgHeight;
    }

    public DecFrameParams setDstImgHeight(int dstImgHeight) {
        mDstImgHeight = dstImgHeight;
        return this;
    }
}
