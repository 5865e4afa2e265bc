/*
 * Exposes the meeting-history features as static native methods, so each call goes straight into
 * native code and the class declares no fields of its own. Methods that take a Callback return
 * void and hand their outcome to that callback. The rest return a Response wrapper to the caller.
 * Change events come back through MeetingHistoryObserver objects added with addObserver and
 * removed with removeObserver. Records are identified by int ids in some calls and by String ids
 * in others, so each call must get the id type its signature asks for.
 */
package com.lanvilio.aqua.meeting_history;

import androidx.annotation.NonNull;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * Calls are made on the class itself; every member is static, so no instance is needed.
 */
public class  MeetingHistory {

  /*
   * 方法:获取会议记录
   * 参数:
   * callback - Callback<ArrayList<MeetingRecordInfo>>
   */
  public static native void getMeetingRecords(@NonNull Callback<ArrayList<MeetingRecordInfo>> callback);

  /**
   * Returns its list in a Response to the caller, while getMeetingRecords above hands its list to
   * a Callback.
   */
  public static native Response<ArrayList<MeetingRecordSummary>> getMeetingRecordSummaryList();

  /**
   * Takes a String record id, whereas deleteMeetingRecord below takes an int one.
   */
  public static native void getMeetingRecordSimpleInfo(@NonNull String recordId, @NonNull Callback<MeetingRecordSimpleInfo> callback);
  /*
   * 方法:删除会议记录
   * 参数:
   * recordId - int
   * callback - Callback<Void>
   */
  public static native void deleteMeetingRecord(int recordId,@NonNull Callback<Void> callback) ;
  /*
   * 方法:清空会议记录
   * 参数:
   * callback - Callback<Void>
   */
  public static native void clearMeetingRecord(@NonNull Callback<Void> callback);
  /*
   * 方法:获取待恢复的会议记录
   * 返回值:meetingRecordInfo
   */
  public static native Response<MeetingRecordInfo> getRecoveryMeetingRecord();
  /*
   * 方法:移除恢复的会议记录
   */
  public static native Response<Void> clearRecoveryMeetingRecord();

  /*
   * 方法:获取会议记录详细信息
   * 参数:
   * recordId - String
   * 返回值:meetingRecordDetail 会议记录详细信息
   */
  public static native Response<MeetingRecordDetail> getMeetingRecordDetail(@NonNull String recordId);
  /*
   * 方法:下载会议参会人员记录
   * 参数:
   * recordId - String--会议记录id
   * fileUrl - String--文件下载地址
   * callback - Callback<Void>
   */
  public static native void downloadMeetingRecordMember(@NonNull String recordId, @NonNull String fileUrl, @NonNull Callback<Void> callback);
  /**
   * Same as downloadMeetingRecordMember without the fileUrl argument; only the record id and the
   * callback are passed to native code.
   */
  public static native void downloadMeetingRecordMember2(@NonNull String recordId, @NonNull Callback<Void> callback);
  /*
   * 方法:下载会议考勤表文件
   * 参数:
   * recordId - String--会议记录id
   * fileUrl - String--文件下载地址
   * callback - Callback<Void>
   */
  public static native void downloadAttendanceManagement(@NonNull String recordId, @NonNull String fileUrl, @NonNull Callback<Void> callback);
  /**
   * Same as downloadAttendanceManagement without the fileUrl argument; only the record id and the
   * callback are passed on.
   */
  public static native void downloadAttendanceManagement2(@NonNull String recordId, @NonNull Callback<Void> callback);
  /*
   * 方法:获取考勤资源路径
   * 参数:
   * recordId - String--会议记录id
   * eFileType - int--文件类型
   */
  public static native Response<String> getAttendanceResourcePath(@NonNull String recordId, int eFileType);

  /**
   * Registers a listener for the events declared on MeetingHistoryObserver; pass the same object
   * to removeObserver when the listener is no longer wanted.
   */
  public static native void addObserver(@NonNull MeetingHistoryObserver observer);

  public static native void removeObserver(@NonNull MeetingHistoryObserver observer);

  public static native Response<Void> setSyncHistoryFromServer(boolean enable);

  public static native void getMailTemplateInfo(@NonNull String recordId,@NonNull Callback<String> callback);

  /**
   * Delivers an Integer to the callback, while updateCustomMeetingRecord and
   * deleteCustomMeetingRecord take an int recordId.
   */
  public static native void insertCustomMeetingRecord(@NonNull MeetingRecordInfo recordInfo, @NonNull String confName, @NonNull Callback<Integer> callback);

  public static native void updateCustomMeetingRecord(int recordId, @NonNull MeetingRecordInfo recordInfo,@NonNull Callback<Void> callback);

  public static native void clearRecoveryLocalRecordInfo(@NonNull Callback<Void> callback);

  /**
   * Reports through a Callback; deleteLocalRecordInfo1 takes the same arguments and returns a
   * Response to the caller instead.
   */
  public static native void deleteLocalRecordInfo(@NonNull ArrayList<Integer> recordIds, boolean deleteFile, @NonNull Callback<Void> callback);

  public static native void deleteCustomMeetingRecord(int recordId, @NonNull String meetingId,@NonNull Callback<Void> callback);

  public static native void clearCustomMeetingRecord(@NonNull String confName,@NonNull Callback<Void> callback);

  public static native void getCustomMeetingRecords(@NonNull String confName,@NonNull Callback<ArrayList<MeetingRecordInfo>> callback);

  /**
   * Selects records by a list of conference ids rather than by the single conference name used in
   * getCustomMeetingRecords.
   */
  public static native void getCustomMeetingRecords2( @NonNull ArrayList<String> conferenceIds,@NonNull Callback<ArrayList<MeetingRecordInfo>> callback);

  public static native void retryCloudRecordingTask(@NonNull String resourceId,@NonNull String recordId,@NonNull Callback<Void> callback);

  /**
   * Callback form; getRecoveryLocalRecordInfo1 returns a LocalRecordInfo1 in a Response instead.
   */
  public static native void getRecoveryLocalRecordInfo(@NonNull Callback<LocalRecordInfo> callback);


  /**
   * Returns the storage type wrapped in MeetingStorageType.Data, while the observer's
   * onMeetingStorageTypeChanged receives it as a bare int.
   */
  public static native Response<MeetingStorageType.Data> getMeetingStorageType();

  public static native void getLocalRecordInfo(int recordId,@NonNull Callback<LocalRecordInfo> callback);

  public static native void getLocalRecordInfosByMeetingId(@NonNull String meetingId,@NonNull Callback<LocalRecordInfo> callback);

  /**
   * Takes resourceinfos as one String, whereas getCloudRecordTranscodeInfoList takes a list of
   * Strings.
   */
  public static native Response<CloudRecordInfo1> getCloudRecordingInfoList(@NonNull String resourceinfos, @NonNull String recordId, int lastId);
  /*
   * 方法:根据会议id获取本地录制的记录
   * 参数:meetingId
   * 返回值:LocalRecordInfo1
   */
  public static native Response<LocalRecordInfo1> getLocalRecordInfosByMeetingId1(@NonNull String meetingId);
  /*
   * 方法:清除恢复的本地录制的记录
   * 参数:void
   */
  public static native Response<Void> clearRecoveryLocalRecordInfo1();
  /*
   * 方法:获取恢复的本地录制的记录
   * 参数:void
   * 返回值:LocalRecordInfo1
   */
  public static native Response<LocalRecordInfo1> getRecoveryLocalRecordInfo1();

  /*
   * 方法:删除本地录制的记录的信息
   * 参数:ArrayList<Integer> recordIds,boolean deleteFile
   */
  public static native Response<Void> deleteLocalRecordInfo1(@NonNull  ArrayList<Integer> recordIds,@NonNull boolean deleteFile);

  /*
   * 方法:获取当前会议信息列表
   * 参数:void
   * 返回值:ArrayList<CurrentMeetingInfo>
   */
  public static native Response<ArrayList<CurrentMeetingInfo>> getCurrentMeetingInfoList();
  /*
   *  读未读的接口
   */
  public static native Response<Integer> getUnRead();

  public static native Response<UnReadShareInfo> getUnReadShareInfo();

  public static native Response<Void> read();

  /**
   * readShare names one share by its long id, while read takes no argument.
   */
  public static native Response<Void> readShare(long shareId);
  /*
   * 方法:获取云录制转码信息列表
   * 参数:ArrayList<String> resourceinfos
   * 返回值:ArrayList<CloudRecordTranscodeInfo>
   */
  public static native Response<ArrayList<CloudRecordTranscodeInfo>> getCloudRecordTranscodeInfoList(@NonNull ArrayList<String> resourceinfos);
  /*
   * 方法:获取云录制地址
   * 参数:void
   * 返回值:String
   */
  public static native Response<String> getCloudRecordingUrl();
}
