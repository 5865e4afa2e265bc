/*
 * Names three source ints: Common 0, ThirdParty 1 and ThirdPartyByManually 2. Data wraps any int
 * without checking it.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Source {

  int Common = 0;

  int ThirdParty = 1;

  int ThirdPartyByManually = 2;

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
