package com.lanvilio.ylschedule;

import java.util.HashMap;

/**
 * Why a meeting room does not fit a booking: a message and its values (from aqua.schedule.CrashReason).
 */
public class CrashReason {
  private String msg;
  private HashMap<String, Long> data;

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setData(HashMap<String, Long> data) {
    this.data = data;
  }
}
