/*
 * Implements the four abstract IScheduleListener methods with empty bodies, so a subclass
 * overrides only the events it needs. The interface's default methods are inherited unchanged as
 * no-ops.
 */
package com.lanvilio.ylschedule;

import com.lanvilio.ylservice.schedule.bean.RemindType;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;

import java.util.ArrayList;

public class ScheduleLsnrAdapter implements IScheduleListener {
  @Override
  public void onNotify(String msg) {

  }


  @Override
  public void onScheduleUpdate(ArrayList<SimpleEntity> addeds, ArrayList<SimpleEntity> updateds, ArrayList<SimpleEntity> deleteds) {

  }

  @Override
  public void onScheduleUpdateAll() {

  }

  @Override
  public void onScheduleAboutToStart(ArrayList<RemindType> remindType) {

  }

}
