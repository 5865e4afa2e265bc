/*
 * Supplies the complete call log to AbsCallLogListViewModel's loading logic by returning every
 * group from CallLogRep in doLoad.
 */
package com.lanvilio.mobile.phone.calllog.ui.viewmodel

import android.app.Application

import com.lanvilio.mobile.phone.calllog.repository.CallLogRep
import com.lanvilio.service.phone.model.CallLogGroup2

class CallLogAllListViewModel(application: Application) : AbsCallLogListViewModel(application) {

    override suspend fun doLoad(): List<CallLogGroup2> {
        return CallLogRep.getCallLogAllList()
    }
}
