/*
 * Lists meeting profile codes as int constants in a source-only annotation, with -1 as Invalid,
 * and Data wraps one code; MeetingRecordDetail starts its profile at -1.
 */
package com.lanvilio.aqua.meeting_history;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingProfile {
  int Invalid = -1;
  int Normal = 0;
  int Education = 1;
  int Webinar = 2;

  final class Data {
    final int mData;

    public Data(int data) {
      mData = data;
    }

    public int getData() {
      return mData;
    }
  }
}
