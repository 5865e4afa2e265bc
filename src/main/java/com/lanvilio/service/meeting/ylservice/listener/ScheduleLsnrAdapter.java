/*
 * Gives the four overridden schedule callbacks empty bodies, so a listener can extend this class
 * and override only the events it handles while the other events do nothing.
 */
package com.lanvilio.service.meeting.ylservice.listener;

import com.lanvilio.ylschedule.IScheduleListener;
import com.lanvilio.ylservice.schedule.bean.RemindType;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;

import java.util.ArrayList;

/**
 * 日程监听空实现
 */

public class ScheduleLsnrAdapter implements IScheduleListener {
    @Override
    public void onScheduleUpdateAll() {

    }

    @Override
    public void onScheduleUpdate(ArrayList<SimpleEntity> addList, ArrayList<SimpleEntity> updateList, ArrayList<SimpleEntity> removeList) {

    }

    @Override
    public void onScheduleAboutToStart(ArrayList<RemindType> aboutToStartList) {

    }

    @Override
    public void onNotify(String msg) {

    }
}
