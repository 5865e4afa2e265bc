/*
 * Groups two int tag constants in a source-retention annotation, which the compiler drops from
 * class files, and wraps one chosen value in the nested Data holder.
 */
package com.lanvilio.aqua.meeting_history;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingHistoryBitTag {
  int PremiseRecordEnabled = 0;
  int IsExistVote = 1;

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
