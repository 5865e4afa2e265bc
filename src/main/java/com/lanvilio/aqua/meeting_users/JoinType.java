/*
 * Source-retained annotation with two int join constants, Normal (0) and Transfered (1), plus a
 * final class wrapping one int.
 */
package com.lanvilio.aqua.meeting_users;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface JoinType {
  final class Data {
    public Data(int data) {
      mData = data;
    }

    public int getData() {
      return mData;
    };

    final int mData;
  }

  int Normal = 0;
  /** 转移加入 */
  int Transfered = 1;
}
