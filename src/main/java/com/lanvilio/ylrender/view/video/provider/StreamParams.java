package com.lanvilio.ylrender.view.video.provider;

/**
 * description: 视窗暂时的数据携带默认值类
 */

public class StreamParams {

    //流类型
    public static final int STREAM_TYPE_VIDEO = 0;//视频流
    /**
     * Type codes must stay distinct: video is 0 and share is 1.
     */
    public static final int STREAM_TYPE_SHARE = 1;//共享流
}
