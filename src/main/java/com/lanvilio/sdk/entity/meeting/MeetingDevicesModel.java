/*
 * Public mutable record of a meeting seen from one device: subject, device name, start and end
 * times, meeting number and client id.
 */
package com.lanvilio.sdk.entity.meeting;

public class MeetingDevicesModel {

  public String subject;
  public String deviceName;
  public long startTime;
  public long endTime;
  public String meetingNum;
  public String clientId;
}
