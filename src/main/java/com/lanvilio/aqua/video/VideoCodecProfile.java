/*
 * Groups the profile codes None -1 through Max 3 as int constants; SOURCE retention drops the
 * annotation from class files, and Data wraps one such int unchanged.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** 视频编解码规格 */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoCodecProfile {
  /** 无效 */
  int None = -1;
  /** 基础 */
  int Base = 0;
  /** 主要 */
  int Main = 1;
  /** 高 */
  int High = 2;
  /** 最大 */
  int Max = 3;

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
