/*
 * Callback interface for schedule events. onNotify, onScheduleUpdate, onScheduleUpdateAll and
 * onScheduleAboutToStart are abstract and must be implemented, while the remaining hooks default
 * to empty bodies. onScheduleUpdate receives three separate SimpleEntity lists.
 * ScheduleLsnrAdapter supplies empty bodies for the four abstract methods.
 */
package com.lanvilio.ylschedule;

import com.lanvilio.model.schedule.ScheduleConferenceRoomConfig;
import com.lanvilio.model.schedule.ScheduleRoomDeviceConfig;
import com.lanvilio.ylservice.schedule.bean.RemindType;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;

import java.util.ArrayList;

public interface IScheduleListener {
  void onNotify(String msg);

  default void onLoadFinished() {

  }

  default void onAddMessage(String message) {

  }

  default void onDeleteMessage(String message) {

  }

  default void onEditMessage(String message) {

  }

  void onScheduleUpdate(ArrayList<SimpleEntity> addeds, ArrayList<SimpleEntity> updateds, ArrayList<SimpleEntity> deleteds);

  void onScheduleUpdateAll();

  void onScheduleAboutToStart(ArrayList<RemindType> remindType);

  default void onConferenceRoomConfigUpdate(ScheduleConferenceRoomConfig config) {

  }

  default void onRoomDeviceConfigUpdate(ScheduleRoomDeviceConfig config) {

  }
}
