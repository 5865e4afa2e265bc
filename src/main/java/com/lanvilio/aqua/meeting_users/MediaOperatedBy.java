/*
 * Source-retained annotation defining two int constants, Client (0) and Server (1), plus a final
 * class that wraps one int value.
 */
package com.lanvilio.aqua.meeting_users;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaOperatedBy {
  final class Data {
    public Data(int data) {
      mData = data;
    }

    public int getData() {
      return mData;
    };

    final int mData;
  }

  int Client = 0;
  int Server = 1;
}
