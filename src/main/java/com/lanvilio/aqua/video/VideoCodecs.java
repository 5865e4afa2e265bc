/*
 * Lists the video codec codes, None -1 and H263 0 through Yuv 5, as int constants on a
 * SOURCE-retention annotation; the nested Data class holds one code in a final field.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** 视频编解码格式定义 */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoCodecs {
  /** 无效 */
  int None = -1;
  /** H263 */
  int H263 = 0;
  /** H264 */
  int H264 = 1;
  /** APL H264 SVC */
  int AplH264Svc = 2;
  /** H265 */
  int H265 = 3;
  /** Mjpeg */
  int Mjpeg = 4;
  /** 未编码，原始数据 */
  int Yuv = 5;

  final class Data {
    final int mData;

    public Data(int data) {
      this.mData = data;
    }

    public int getData() {
      return mData;
    }
  }
}
