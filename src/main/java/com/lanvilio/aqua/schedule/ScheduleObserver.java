/*
 * Base class for schedule notifications: every method has an empty body, so a subclass overrides
 * only the events it handles and all others are ignored. Instances are handed to
 * Schedule.addObserver and Schedule.removeObserver.
 */
package com.lanvilio.aqua.schedule;

import java.util.ArrayList;

/**
 * Not abstract, so a plain instance is valid and simply reacts to nothing.
 */
public class ScheduleObserver {

    /**
     * 日程结束提醒通知
     */
    public void onEndMessage(String message){

    }

    /**
     * 日程添加提醒通知
     */
    public void onAddMessage(String message){

    }

    /**
     * 日程修改提醒通知
     */
    public void onEditMessage(String message){

    }

    /**
     * 日程删除提醒通知
     */
    public void onDeleteMessage(String message){

    }

    /**
     * 日程加载完毕
     */
    public void onLoadFinished(){

    }

    /**
     * 日程更新通知
     */
    public void onUpdate(ArrayList<com.lanvilio.aqua.schedule.SimpleInfo> entityList, ArrayList<com.lanvilio.aqua.schedule.SimpleInfo> need_add_simpleInfo_list, ArrayList<com.lanvilio.aqua.schedule.SimpleInfo> need_delete_simpleInfo_list){

    }

    /**
     * RoomDevice配置更新通知
     */
    public void onRoomDeviceConfigUpdate(RoomDeviceConfig roomDeviceConfig){

    }

    /**
     * ConferenceRoom配置更新通知
     */
    public void onConferenceRoomConfigUpdate(ConferenceRoomConfig conferenceRoomConfig){

    }

    /**
     * 日程即将开始提醒
     */
    public void onScheduleAboutToStart(ArrayList<com.lanvilio.aqua.schedule.ScheduleRemindType> alertStartSchedule){

    }

}
