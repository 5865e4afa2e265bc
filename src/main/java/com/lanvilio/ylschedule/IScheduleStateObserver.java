/*
 * Single abstract method, usable as a lambda: an int state plus a SimpleEntity list.
 */
package com.lanvilio.ylschedule;

import com.lanvilio.ylservice.schedule.bean.SimpleEntity;

import java.util.List;

public interface IScheduleStateObserver {
  void onStateChange(int state, List<SimpleEntity> list);
}
