/*
 * Loads the detail view of one call log group. Assigning callLogGroup starts a fetch of that
 * group's records and, for contacts of a nonzero type, a lookup of the contact node with its
 * parent chain. Both results are published to LiveData. Each load runs in its own Job, which is
 * cancelled when a new group arrives so an earlier group's result does not replace a later one.
 */
package com.lanvilio.mobile.phone.calllog.ui.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lanvilio.mobile.phone.calllog.repository.CallLogRep
import com.lanvilio.service.phone.model.CallLogGroup2
import com.lanvilio.ylcontact.datamode.ContactEntity
import com.lanvilio.ylkotlin.YLViewModel
import com.lanvilio.ylservice.model.CallLog2

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CallLogDetailViewModel(application: Application) : YLViewModel(application) {

    var callLogGroup: CallLogGroup2? = null
        /**
         * 设置通话组的数据
         */
        set(value) {
            field = value
            // Runs even for a null group, passing a null record id.
            loadCallLogInfo(value?.recordId)
            contactJob?.cancel()
            // A missing contact, or one of type 0, is published directly; the cancel above keeps a
            // pending lookup from overwriting it.
            if (value?.contact == null || value.contact?.type == 0) {
                _contactOrgNode.value = value?.contact
            } else {
                contactJob = viewModelScope.launch {
                    // Type 9 goes to the personal contact lookup; every other nonzero type uses
                    // the organization lookup.
                    if (value.contact?.type != 9) {
                        _contactOrgNode.value =
                            CallLogRep.getOrgNodeAndRecursiveParentById(value.contact?.id)
                    } else {
                        _contactOrgNode.value =
                            CallLogRep.getPersonalContactNodeAndRecursiveParentById(value.contact?.id)
                    }
                }
            }
        }

    private val _callLogList = MutableLiveData<List<CallLog2?>?>()
    val callLogList: LiveData<List<CallLog2?>?> = _callLogList

    private val _contactOrgNode = MutableLiveData<ContactEntity?>()
    val contactOrgNode: LiveData<ContactEntity?>  = _contactOrgNode

    private var contactJob: Job? = null
    private var detailJob: Job? = null

    private fun loadCallLogInfo(recordId: String?) {
        detailJob?.cancel()
        detailJob = viewModelScope.launch {
            val callLogGroup2 = CallLogRep.getRecordDetail(recordId)
            _callLogList.value = callLogGroup2?.callLogList
        }
    }

}
