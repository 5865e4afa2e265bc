/*
 * Offers static native file tools, each taking paths or a parameter object and returning a
 * Response: first-frame decode to an image, horizontal flip, format probing into VideoFormat, and
 * transcoding.
 */
package com.lanvilio.aqua.video_tool;

import com.lanvilio.aqua.Response;

/**
 * 视频/音频工具集，处理视频/音频文件
 */
public class VideoTool {
    public static native Response<Void> decodeVideoFirstFrame(DecFrameParams decFrameParams);

    public static native Response<Void> videoHorizontalFlip(String srcVideoPath,String dstVideoPath);

    public static native Response<VideoFormat> decodeVideoFormat(String srcVideoPath);

    public static native Response<Void> videoTranscode(TranscodeParams transCodeParams);

}
