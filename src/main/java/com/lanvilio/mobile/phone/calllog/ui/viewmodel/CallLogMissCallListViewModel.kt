/*
 * Loads grouped missed-call entries for the missed-call list. It also keeps the unread missed-call
 * count cleared while that tab is visible. The count is reset once when the tab becomes visible,
 * and again whenever a positive count is reported while it stays visible.
 */
package com.lanvilio.mobile.phone.calllog.ui.viewmodel

import android.app.Application
import com.lanvilio.mobile.phone.calllog.repository.CallLogRep
import com.lanvilio.service.phone.model.CallLogGroup2

class CallLogMissCallListViewModel(application: Application) : AbsCallLogListViewModel(application) {

    private var isVisible = false

    override suspend fun doLoad(): List<CallLogGroup2>? {
        return CallLogRep.getCallLogMissList()
    }

    private fun resetMissCallUnread() {
        CallLogRep.resetMissCallUnread()
    }

    fun onMissCallFragmentVisibleChange(isVisible: Boolean) {
        this.isVisible = isVisible
        if (isVisible) {
            //如果当前tab是未接电话，则重置未读数量
            resetMissCallUnread()
        }
    }

    override fun onMissCallUnreadCountChange(unreadCount: Int) {
        // The super call keeps the base class's handling of the count before the reset check runs.
        super.onMissCallUnreadCountChange(unreadCount)
        // A count of zero, or any count while the tab is hidden, triggers no reset.
        if (unreadCount > 0 && isVisible) {
            resetMissCallUnread()
        }
    }

}
