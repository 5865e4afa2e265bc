/*
 * A base view model that loads a call-log list through the subclass's doLoad and publishes it
 * through LiveData, reloading on call-record, contact and login events. onCreate registers this
 * object and two listeners with the call-log, account and contact services, and onDestroy removes
 * the same ones. Every reload goes through loadCallLogList. It debounces, so a burst of events
 * leads to one load, and it remembers whether any of those events asked for a full refresh.
 * callLogList keeps the last loaded groups so contact events can check whether they touch the
 * shown log.
 */
package com.lanvilio.mobile.phone.calllog.ui.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData

import com.lanvilio.mobile.phone.calllog.repository.CallLogRep
import com.lanvilio.mobile.phone.calllog.ui.bean.CallLogListBean
import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.IContactServieOf10WRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.phone.PhoneServiceManager
import com.lanvilio.service.phone.model.CallLogGroup2
import com.lanvilio.ylcontact.ContactListenerAdapter
import com.lanvilio.ylcontact.datamode.ContactFieldConfigEntity
import com.lanvilio.ylcontact.datamode.ContactNodeEntity
import com.lanvilio.ylcontact.datamode.IContactListener
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity
import com.lanvilio.ylkotlin.YLViewModel
import com.lanvilio.ylservice.listener.AccountLoginListener
import com.lanvilio.ylservice.listener.CallLogLsnAdapter
import com.lanvilio.ylservice.listener.ICallLogListener
import com.lanvilio.ylservice.model.CallLog2

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class AbsCallLogListViewModel(application: Application) : YLViewModel(application), ICallLogListener {

    private val callLogLsnAdapter = CallLogLsnAdapter()

    val callLogListBean = MutableLiveData<CallLogListBean>()

    var callLogList: List<CallLogGroup2> = ArrayList()

    private var loadJob: Job? = null

    private var pendingRefreshAll = false
    /**
     * Every call starts a new load after a 200 ms pause. loadJob only holds the latest launch, and
     * earlier launches are cancelled.
     */
    fun loadCallLogList(needRefreshAll: Boolean = false) {
        // The flag is ORed so that a full-refresh request survives when a later plain reload
        // cancels its job. For example, a field-config change followed within 200 ms by a
        // personal-contact add still publishes needRefreshAll = true.
        pendingRefreshAll = pendingRefreshAll || needRefreshAll
        // Cancelling the pending job is what debounces. A load that is already inside doLoad is
        // also cancelled at its next suspension point.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            delay(200)
            CallLogListBean().apply {
                // A null result from doLoad is published as an empty list.
                list = doLoad() ?: mutableListOf()
                callLogList = list
                this.needRefreshAll = pendingRefreshAll
                // The flag is cleared only once a load has completed, so the next load is a plain
                // refresh unless another full refresh is requested.
                pendingRefreshAll = false
                // viewModelScope runs on the main dispatcher, so assigning value directly is
                // allowed here.
                callLogListBean.value = this
            }
        }
    }

    override fun onCallRecordsChange() {
        loadCallLogList()
    }

    fun deleteRecord(recordId: String?) {
        // Only the repository is called here. The list is not reloaded directly by this method.
        CallLogRep.deleteRecord(recordId)
    }

    fun clearRecord() {
        CallLogRep.clearRecord()
    }

    override fun onCreate() {
        super.onCreate()
        PhoneServiceManager.getCalLogService2().addListener(this)
        // A null lookup result skips registration.
        val accountService = ModuleManager.getService("/account/service") as IAccountServiceRouter?
        accountService?.addLoginListener(mLoginListener)
        val contactService = ModuleManager.getService("/serviceContactOf10W/serviceOf10W") as IContactServieOf10WRouter?
        contactService?.addContactListener(mIContactListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The services are looked up again, and the same listener instances registered in onCreate
        // are removed.
        PhoneServiceManager.getCalLogService2().removeListener(this)
        val accountService = ModuleManager.getService("/account/service") as IAccountServiceRouter?
        accountService?.removeLoginListener(mLoginListener)
        val contactService = ModuleManager.getService("/serviceContactOf10W/serviceOf10W") as IContactServieOf10WRouter?
        contactService?.removeContactListener(mIContactListener)
    }
    /**
     * Runs inside the debounced coroutine, so an implementation may be cancelled partway through.
     */
    abstract suspend fun doLoad(): List<CallLogGroup2>?

    override fun onMissCallAdd(callLog: CallLog2?) {
        // Missed-call events are passed on to the private adapter and do not reload the list.
        callLogLsnAdapter.onMissCallAdd(callLog)
    }

    override fun onMissCallUnreadCountChange(count: Int) {
        callLogLsnAdapter.onMissCallUnreadCountChange(count)
    }

    private val mIContactListener: IContactListener = object : ContactListenerAdapter() {
        override fun onNodeChange(nodes: MutableList<ContactNodeEntity>?) {
            val ids = HashSet<Any?>()
            // Because HashSet accepts null, a node with a null id makes any group without a
            // contact match and trigger a reload.
            nodes?.forEach {
                ids.add(it.id)
            }
            // Reload once if any changed contact appears in the current call log
            for (group in callLogList) {
                if (ids.contains(group.contact?.id)) {
                    loadCallLogList()
                    break
                }
            }
        }

        // Field-config and senior-executive config changes ask for a full refresh. The other
        // contact events ask for a plain reload.
        override fun onFieldConfigInfoChanged(listFieldConfigInfo: MutableList<ContactFieldConfigEntity>?) {
            loadCallLogList(true)
        }

        override fun onSeniorExecutiveConfigChanged() {
            super.onSeniorExecutiveConfigChanged()
            loadCallLogList(true)
        }

        override fun onPersonalContactAdd(personalContactNode: PersonalContactNodeEntity?) {
            super.onPersonalContactAdd(personalContactNode)
            loadCallLogList()
        }

        override fun onPersonalContactChanged(personalContactNodes: PersonalContactNodeEntity?) {
            super.onPersonalContactChanged(personalContactNodes)
            loadCallLogList()
        }

        override fun onPersonalContactDelete(personalContactNode: PersonalContactNodeEntity?) {
            super.onPersonalContactDelete(personalContactNode)
            loadCallLogList()
        }

        override fun onPersonalContactDatasChanged() {
            super.onPersonalContactDatasChanged()
            loadCallLogList()
        }

        override fun onUpdateFinished() {
            loadCallLogList()
        }
    }


    private val mLoginListener = object : AccountLoginListener() {
        override fun onLoginSuccess() {
            // Reloads after a successful login.
            loadCallLogList()
        }
    }

}
