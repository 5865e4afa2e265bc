package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names three service level ints. Invalid is 0, Professional is 10 and Free is 9, so their numeric
 * order differs from their declaration order.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ServiceLevel {

  int Invalid = 0;

  int Professional = 10;

  int Free = 9;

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
