/*
 * Int constants for account kinds, Sip 0 and Pstn 1, kept only in source as an annotation; Data
 * wraps one value.
 */
package com.lanvilio.aqua.call;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AccountType {
  int Sip = 0;
  int Pstn = 1;

  final class Data {
    public Data(int data) {
      mData = data;
    }

    public int getData() {
      return mData;
    }
    final int mData;
  }
}
