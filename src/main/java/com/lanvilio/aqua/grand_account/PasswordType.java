/*
 * Names the password type ints, Ori 0 and Enc 1. Data wraps any int without checking it.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PasswordType {

  int Ori = 0;

  int Enc = 1;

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
