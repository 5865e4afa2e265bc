/*
 * Names three service ownership ints: China 0, Europe 1 and America 2. Data wraps any int without
 * checking it.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ServiceOwnership {

  int China = 0;

  int Europe = 1;

  int America = 2;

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
