/*
 * Names four SMS business type ints from 0 to 3, with Unknown as 0, the default int value. Data
 * wraps any int without checking it.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SmsBusinessType {

  int Unknown = 0;

  int ForgetPassword = 1;

  int Login = 2;

  int BindWechat = 3;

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
