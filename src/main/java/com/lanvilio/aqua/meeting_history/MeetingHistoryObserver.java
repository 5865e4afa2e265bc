/*
 * Serves as a listener base: every callback has an empty body, so a subclass overrides only the
 * events it needs and registers itself through MeetingHistory.addObserver. The events cover
 * meeting records, custom records grouped by conference name, local and cloud recordings, the
 * current-meeting list, storage type and unread shares.
 */
package com.lanvilio.aqua.meeting_history;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class MeetingHistoryObserver {


  public void onRecoveryMeeting(MeetingRecordInfo recordInfo) {
  }

  public void onMeetingRecordDeleted(ArrayList<Integer> indexs){
  }

  public void onMeetingRecordCleared() {
  }

  public void onMeetingRecordUpdated(MeetingRecordInfo recordInfo) {
  }

  public void onMeetingRecordUpdated1(String meetingId){}

  public void onMeetingRecordUpdated2(ArrayList<String> meetingId){}

  public void onMeetingRecordAdded(MeetingRecordInfo recordInfo) {
  }

  public void onMeetingRecordAdded1(ArrayList<String> meetingId){}

  public void onCustomMeetingRecordCleared(String confName){}

  public void onCustomMeetingRecordDeleted(ArrayList<Integer> indexs,  String confName){}

  public void onCustomMeetingRecordAdded(MeetingRecordInfo recordInfo,  String confName){}

  public void onCurrentMeetingInfoListChanged(){}

  public void onCurrentMeetingInfoDeleted(@NonNull ArrayList<String> deleteInfos){}


  /**
   * Receives the storage type as a bare int, while MeetingHistory.getMeetingStorageType returns it
   * wrapped in MeetingStorageType.Data.
   */
  public void onMeetingStorageTypeChanged(int type){}

  public void onLocalRecordInfoUpdate1(LocalRecordInfo1 recordInfo){}

  public void onLocalRecordInfoAdded1(LocalRecordInfo1 recordInfo){}

  public void onLocalRecordInfoDeleted1(ArrayList<Integer> indexs){}

  public void onCloudRecordingInfoListChanged(String meetingId, String fileUrl){}

  public void onCloudRecordTranscodeStatusChanged(ArrayList<String> fileUrl){}

  public void onLocalRecordInfoAdded(LocalRecordInfo recordInfo){}

  public void onLocalRecordInfoDeleted(ArrayList<Integer> indexs){}

  public void onUnReadShareListChanged(){}
}
