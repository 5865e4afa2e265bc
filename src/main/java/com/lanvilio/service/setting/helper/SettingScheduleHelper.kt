/*
 * Forwards schedule-related requests to a schedule service router that is looked up once when the
 * helper is built. These cover room and device manage passwords, room and device configs, the
 * personal VMR and schedule listener registration. Every result comes back through the caller's
 * callback. If the lookup gave null, each call is skipped and no callback ever fires.
 */
package com.lanvilio.service.setting.helper

import com.lanvilio.base.callback.CallBack
import com.lanvilio.model.schedule.ScheduleConferenceRoomConfig
import com.lanvilio.model.schedule.ScheduleRoomDeviceConfig
import com.lanvilio.router.ModuleManager
import com.lanvilio.ylschedule.IScheduleListener
import com.lanvilio.ylschedule.IScheduleServiceRouter
import com.lanvilio.ylservice.schedule.bean.PersonalVmrEntity

class SettingScheduleHelper {
    /**
     * Resolved once per instance. A null result leaves every method below as a silent no-op.
     */
    private val mScheduleServiceRouter : IScheduleServiceRouter? =
        ModuleManager.getService("/schedule/service") as IScheduleServiceRouter?

    fun getRoomManagePassword(callBack: CallBack<String, String>){
        mScheduleServiceRouter?.getRoomManagePassword(callBack)
    }
    fun getRoomDeviceManagePassword(callBack: CallBack<String, String>){
        mScheduleServiceRouter?.getRoomDeviceManagePassword(callBack)
    }

    fun getScheduleConferenceRoomConfig(callback: CallBack<ScheduleConferenceRoomConfig, Int>) {
        mScheduleServiceRouter?.getScheduleConferenceRoomConfig(callback)
    }

    fun getScheduleRoomDeviceConfig(callback: CallBack<ScheduleRoomDeviceConfig, Int>) {
        mScheduleServiceRouter?.getScheduleRoomDeviceConfig(callback)
    }

    fun getPersonalVmr(callBack: CallBack<PersonalVmrEntity, String?>?) {
        mScheduleServiceRouter?.getPersonalVmr(callBack)
    }

    fun addScheduleListener(listener: IScheduleListener){
        mScheduleServiceRouter?.addScheduleListener(listener)
    }

    fun removeScheduleListener(listener: IScheduleListener){
        // Forwards to the router's removeScheduleListner method, spelled as the router declares
        // it.
        mScheduleServiceRouter?.removeScheduleListner(listener)
    }
}
