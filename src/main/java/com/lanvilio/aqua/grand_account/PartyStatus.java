/*
 * Names the party status ints, NoService 0 and InService 1. Data wraps any int without checking
 * it.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PartyStatus {

  int NoService = 0;

  int InService = 1;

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
