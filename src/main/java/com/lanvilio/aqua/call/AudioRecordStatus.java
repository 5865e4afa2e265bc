/*
 * Int codes for audio recording state, UnRecorded 0, RecordRequesting 1 and Recording 2; Data
 * wraps one code in a final field.
 */
package com.lanvilio.aqua.call;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudioRecordStatus {
  int UnRecorded = 0;
  int RecordRequesting = 1;
  int Recording = 2;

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
