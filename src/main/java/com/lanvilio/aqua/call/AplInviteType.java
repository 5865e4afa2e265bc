/*
 * Int codes for the kind of outgoing invite, Normal 0, DisconnectionRecovery 1 and CallFlip 2; the
 * annotation is kept only in source.
 */
package com.lanvilio.aqua.call;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AplInviteType {
  /** 常规呼出。被叫收到此类型消息时，视为正常的新的Call安排显示。 */
  int Normal = 0;
  /**
   * 断线恢复场景。 该类型的特征：1、呼出时会携带融入分量(aplOriginalCallId)参数, 该参数指向原始通话Id 2、更新了旧的dialog
   * Id(oldAplDialogId)
   */
  int DisconnectionRecovery = 1;
  /**
   * 转接来电。 只是正常的转接呼叫， 不会更新oldAplDialog
   * 及融入分量(aplOriginalCallId)参数
   */
  int CallFlip = 2;

  /**
   * Data holds one code in a final field with no setter, so it never changes after construction.
   */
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
