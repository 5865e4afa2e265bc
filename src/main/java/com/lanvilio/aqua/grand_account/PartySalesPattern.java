/*
 * Names the two sales pattern ints, ByUser 0 and ByPort 1. Data wraps any int without checking it.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PartySalesPattern {

  int ByUser = 0;

  int ByPort = 1;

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
