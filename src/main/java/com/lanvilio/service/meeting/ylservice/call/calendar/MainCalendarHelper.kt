/*
 * Copies the schedule service's meetings for the next 180 days into the device calendar as
 * reminder events. Native init, schedule changes and logout all call one throttle, built in
 * onCreate. Its action cancels any unfinished sync job and posts a new one that, while holding
 * stateLock, first deletes existing reminders keyed by the scheme host string and then adds one
 * event per schedule entry. Registration through the base class attaches the account and schedule
 * listeners once init finishes. Calendar writes happen only when both read and write calendar
 * permissions are granted.
 */
package com.lanvilio.service.meeting.ylservice.call.calendar

import android.content.Context
import android.os.AsyncTask
import android.text.TextUtils
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.thread.Job
import com.lanvilio.base.thread.ThreadPool
import com.lanvilio.base.thread.ThrottleTask
import com.lanvilio.base.utils.PermissionHelper
import com.lanvilio.core.NativeInit
import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.meeting.R
import com.lanvilio.utils.PhoneUtil
import com.lanvilio.ylschedule.IScheduleListener
import com.lanvilio.ylschedule.IScheduleServiceRouter
import com.lanvilio.ylschedule.ScheduleLsnrAdapter
import com.lanvilio.ylservice.listener.AccountLoginListener
import com.lanvilio.ylservice.schedule.bean.SimpleEntity

class MainCalendarHelper(val context: Context) : AddIPCListenerHelper(), CalendarUtils.onCalendarRemindListener {
    companion object {
        const val TAG = "MainCalendarHelper"
        private var mInstance: MainCalendarHelper? = null

        /**
         * Lazily builds one instance bound to the application context, so after the first call the
         * same object is returned.
         */
        fun getInstance(): MainCalendarHelper? {
            if (mInstance == null) {
                mInstance = MainCalendarHelper(AppWrapper.getApp())
            }
            return mInstance
        }
    }
    private val mReleasable = CallBack.Releasable()

    /**
     * The sync job holds this monitor for its whole run, so two jobs cannot interleave their
     * delete and re-add passes; the notifyAll calls wake any thread waiting on it.
     */
    val stateLock = Object()
    /**
     * Gathers each event's scheme string during addCalendar; it is cleared after each pass and is
     * null after onDestroy, which makes the appends no-ops.
     */
    private var mLogStringBuilder: StringBuilder? = null
    /**
     * Stays null until onCreate, so updateAllScheduleToCalendar does nothing before then.
     */
    private var mUpdateCalendarThrottle: ThrottleTask<List<SimpleEntity>>? = null
    /**
     * Handle of the latest posted sync job, kept so that a new trigger or onDestroy can cancel it
     * while it is unfinished.
     */
    private var mUpdateCalendarTask: AsyncTask<*, *, *>? = null


    fun onCreate() {
        YLog.i(TAG, "onCreate")
        mUpdateCalendarThrottle = ThrottleTask(
                {
                    // An earlier run that is still pending or running is cancelled, so the newest
                    // trigger's sync takes over.
                    if (mUpdateCalendarTask != null) {
                        if (mUpdateCalendarTask?.status != AsyncTask.Status.FINISHED) {
                            mUpdateCalendarTask!!.cancel(true)
                        }
                    }
                    mUpdateCalendarTask = ThreadPool.post(object : Job<Boolean>("ScheduleUpdateAll") {
                        override fun run(): Boolean {
                            synchronized(stateLock) {
                                var calendarList: List<SimpleEntity>? = null
                                // The window is [now, now + 180 days]: 180*24*60*60 = 15,552,000
                                // fits in an Int, and the trailing 1000L makes the product a Long
                                // of 15,552,000,000 ms.
                                val startData = System.currentTimeMillis()
                                // look 180 days ahead
                                val endDate = System.currentTimeMillis() + 180 * 24 * 60 * 60 * 1000L
                                // If the schedule service is not available, calendarList stays
                                // null; the pass still deletes existing reminders and then returns
                                // false.
                                val service = ModuleManager.getService("/schedule/service") as IScheduleServiceRouter?
                                if (service != null) {
                                    calendarList = service.syncGetScheduleDetailList(startData, endDate)
                                }
                                // Deletion comes before the emptiness check, so an empty or
                                // missing list leaves the calendar with none of these reminders.
                                deleteCalender(null, true)
                                if (calendarList == null || calendarList.isEmpty()) {
                                    stateLock.notifyAll()
                                    return false
                                }
                                YLog.i(TAG, "onScheduleUpdateAll->Calendars:${calendarList.size}")
                                addCalendar(calendarList)
                                return true
                            }

                        }

                        override fun finish(result: Boolean?) {
                        }
                    }) as AsyncTask<*, *, *>?
                }
        )
        // The throttle must exist before registering, because addListeners may run right here and
        // triggers it.
        onRegister()
        mLogStringBuilder = StringBuilder()
        // Triggers once more if init is already done, in addition to the triggers addListeners
        // fires during onRegister.
        if (NativeInit.isInited()) {
            updateAllScheduleToCalendar()
        }
    }

    /**
     * Detaches the listeners first, then drops the log buffer and cancels an unfinished sync; the
     * throttle stays in place.
     */
    fun onDestroy() {
        YLog.i(TAG, "onDestroy")
        onUnRegister()
        mLogStringBuilder = null
        if (mUpdateCalendarTask != null) {
            if (mUpdateCalendarTask?.status != AsyncTask.Status.FINISHED) {
                mUpdateCalendarTask!!.cancel(true)
                mUpdateCalendarTask = null
            }
        }
    }

    @Synchronized
    fun updateAllScheduleToCalendar() {
        mUpdateCalendarThrottle?.trigger()
    }

    /**
     * Any incremental change or full refresh reported by the schedule service leads to a full
     * resync; the three lists are not applied one by one.
     */
    private var mScheduleListener: IScheduleListener = object : ScheduleLsnrAdapter() {
        override fun onScheduleUpdate(newScheduleList: ArrayList<SimpleEntity>?, modifyScheduleList: ArrayList<SimpleEntity>?, deleteScheduleList: ArrayList<SimpleEntity>?) {
            super.onScheduleUpdate(newScheduleList, modifyScheduleList, deleteScheduleList)
            YLog.i(TAG, "ScheduleListener->onScheduleUpdate")
            updateAllScheduleToCalendar()
        }

        override fun onScheduleUpdateAll() {
            YLog.i(TAG, "ScheduleListener->onScheduleUpdateAll")
            updateAllScheduleToCalendar()
        }
    }

    /**
     * A logout triggers a resync, so the calendar matches whatever the schedule service returns
     * after the account change.
     */
    protected val mLoginListener: AccountLoginListener = object : AccountLoginListener() {
        override fun onLogout(bizCode: Int) {
            YLog.i(TAG, "onLogout")
            updateAllScheduleToCalendar()
        }
    }

    /**
     * Runs inside the sync job under stateLock. Each entry becomes one calendar event. Entries are
     * skipped when a permission is missing, and any exception, including a null entry or start
     * time hitting !!, stops the rest of the list after logging.
     */
    fun addCalendar(newScheduleList: List<SimpleEntity>?) {
        try {
            if (newScheduleList == null || newScheduleList.isEmpty()) {
                return
            }
            for (simple in newScheduleList) {
                val startDate = simple?.startDateTime!!
                val endDate = simple!!.endDateTime
                if (checkCalendarPermission()) {
                    val launchMap: MutableMap<String, String> = LinkedHashMap()
                    val paramsMap: MutableMap<String, String> = LinkedHashMap()
                    launchMap["scheme"] = context.getString(R.string.main_scheme)
                    launchMap["host"] = context.getString(R.string.main_scheme_host)
                    launchMap["path"] = context.getString(R.string.main_scheme_path)
                    val mMeetingNo = simple.conferenceNo
                    val mChairmanPwd = simple.conferencePwd
                    paramsMap["meetingId"] = mMeetingNo.toString()
                    paramsMap["meetingPwd"] = mChairmanPwd.toString()
                    // aheadTime is in milliseconds and becomes whole minutes, while -1 maps to 0;
                    // e.g. 900000 / 60 / 1000 = 15 minutes.
                    val alertTime: Long = if (simple.aheadTime == -1L) 0 else simple.aheadTime / 60 / 1000
                    // Builds a launch link from the scheme, host and path plus the meeting id and
                    // password; the link heads the event description.
                    val requestEventIdString = CalendarSchemeHelper.getInstance()?.setScheme(launchMap, paramsMap)
                    var description: String = requestEventIdString + " \r\n meetingNo: " + PhoneUtil.getFormatNumber(mMeetingNo)
                    // Entries with no meeting number get only the scheme host string as their
                    // description, and the link is dropped.
                    if (TextUtils.isEmpty(mMeetingNo)) {
                        YLog.i(TAG, "third Calendar mmetingId is null")
                        description = context.getString(R.string.main_scheme_host)
                    }
                    // The default title is written onto the entity itself, so the list object
                    // keeps it.
                    if (TextUtils.isEmpty(simple.subject)) {
                        simple.subject = AppWrapper.getString(R.string.tk_meeting_no_subject)
                    }
                    mLogStringBuilder?.append("\n" + requestEventIdString)
                    // Results come back through onSuccess and onFailed.
                    CalendarUtils.addCalendarEventRemind(
                            context,
                            simple.subject.toString(),
                            description,
                            startDate,
                            endDate,
                            alertTime.toInt(),
                            this@MainCalendarHelper)
                }

            }
            mLogStringBuilder?.clear()
            stateLock.notifyAll()
        } catch (e: Exception) {
            stateLock.notifyAll()
            YLog.e(TAG, "addCalendar-Exception= " + e.localizedMessage + " ")
        }
    }

    /**
     * With isDeleteAll, asks CalendarUtils to delete reminders matched by the scheme host string
     * and ignores the list; otherwise it deletes only the given entries and returns on null or
     * empty. Needs both permissions; exceptions are logged and swallowed.
     */
    fun deleteCalender(deleteScheduleList: List<SimpleEntity>?, isDeleteAll: Boolean) {
        try {
            YLog.i(TAG, "deleteCalender: " + Thread.currentThread().name)
            if (checkCalendarPermission()) {
                if (isDeleteAll) {
                    YLog.i(TAG, "deleteAllCalender")
                    CalendarUtils.deleteAllCalendarEventRemind(context, context.getString(R.string.main_scheme_host))
                } else {
                    if (deleteScheduleList == null || deleteScheduleList!!.isEmpty()) {
                        return
                    }
                    CalendarUtils.deleteCalendarEventRemind(this@MainCalendarHelper.context, deleteScheduleList)
                }
            }
        } catch (e: Exception) {
            YLog.e(TAG, "deleteCalender " + e.localizedMessage + " ")
        }

    }

    /**
     * Ignores the list and falls back to a full resync.
     */
    private fun updateCalender(modifyScheduleList: ArrayList<SimpleEntity>?) {
        YLog.i(TAG, "updateCalender:" + modifyScheduleList)
        updateAllScheduleToCalendar()
    }

    private fun checkCalendarPermission(): Boolean {
        return PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.READ_CALENDAR) && PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.WRITE_CALENDAR)
    }

    /**
     * The base class calls this once native init is done. It starts a resync, then subscribes to
     * logout and schedule changes; a service that is missing is skipped.
     */
    override fun addListeners() {
        checkCalendarPermission()
        updateAllScheduleToCalendar()
        updateAllScheduleToCalendar()
        val service = ModuleManager.getService("/account/service") as IAccountServiceRouter?
        service?.addLoginListener(mLoginListener)
        val service1 = ModuleManager.getService("/schedule/service") as IScheduleServiceRouter?
        service1?.addScheduleListener(mScheduleListener)
    }

    /**
     * Called from onUnRegister, which unregisters from NativeInit again right after. It queues one
     * more resync before unsubscribing from the account and schedule services.
     */
    override fun removeListeners() {
        NativeInit.unregisterListener(this)
        updateAllScheduleToCalendar()
        val service = ModuleManager.getService("/account/service") as IAccountServiceRouter?
        service?.removeLoginListener(mLoginListener)
        val service1 = ModuleManager.getService("/schedule/service") as IScheduleServiceRouter?
        service1?.removeScheduleListner(mScheduleListener)
    }

    /**
     * The outcome of each added event is not acted on.
     */
    override fun onSuccess() {
    }

    override fun onFailed(error_code: CalendarUtils.onCalendarRemindListener.Status?) {
    }
}
