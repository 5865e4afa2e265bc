/*
 * Holds the call-log home screen's state: the user's own contact info, the phone account state,
 * the unread missed-call count and a list of per-account call info. Each value is loaded on
 * demand, from CallLogRep or from the account service router. Three listeners then keep the values
 * current. They are registered in onCreate and removed in onDestroy. The coroutine loads run in
 * viewModelScope, so they are cancelled when the view model is cleared.
 */
package com.lanvilio.mobile.phone.calllog.ui.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanvilio.mobile.phone.calllog.repository.CallLogRep
import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.IContactServieOf10WRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.phone.PhoneServiceManager
import com.lanvilio.ylcontact.ContactListenerAdapter
import com.lanvilio.ylcontact.datamode.ContactEntity
import com.lanvilio.ylcontact.datamode.IContactListener
import com.lanvilio.ylkotlin.YLViewModel
import com.lanvilio.ylservice.account.bean.AccountState
import com.lanvilio.ylservice.listener.AccountLoginListener
import com.lanvilio.ylservice.listener.CallLogLsnAdapter
import com.lanvilio.ylservice.phone.CallFlipInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *  sip帐号注册 当前帐号状态
 *  用户信息 （MyInfo）
 *  翻转列表
 *  未接来电数量
 *
 */
class CallLogHomeViewModel(application: Application) : YLViewModel(application) {

    private val _myInfo = MutableLiveData<ContactEntity>()
    val myInfo: LiveData<ContactEntity> = _myInfo

    private val _sipAccountState = MutableLiveData<AccountState>()
    val sipAccountState: LiveData<AccountState> = _sipAccountState

    /**
     * 未接来电数量
     */
    private val _missCallCount = MutableLiveData<Int>()
    val missCallCount = _missCallCount

    private val _accountCallInfoList = MutableLiveData<List<CallFlipInfo?>>()
    val callFlipInfos: LiveData<List<CallFlipInfo?>> = _accountCallInfoList

    private var loadMyInfoJob: Job? = null
    private var loadAccountCallInfoJob: Job? = null

    fun loadMyInfo() {
        // Cancels any earlier load still running, so its older result cannot overwrite a newer one
        // when both listener callbacks fire close together.
        loadMyInfoJob?.cancel()
        loadMyInfoJob = viewModelScope.launch {
            val myInfo = CallLogRep.getMyInfo()
            _myInfo.value = myInfo
        }
    }

    fun loadSipAccountState() {
        // If no service is registered under this path, the state is set to null rather than left
        // unchanged.
        val accountServiceRouter = ModuleManager.getService<IAccountServiceRouter>("/account/service")
        _sipAccountState.value = accountServiceRouter?.phoneAccountState
    }

    fun loadMissCallCount() {
        // No job is kept here, so calls that overlap are not cancelled, and each call posts its
        // count when it finishes.
        viewModelScope.launch {
            _missCallCount.value = CallLogRep.getMissCallCount()
        }
    }

    fun loadAccountCallInfo() {
        loadAccountCallInfoJob?.cancel()
        // Cancelling and restarting during the delay debounces refreshes. For example, three calls
        // 50 ms apart cancel the first two waits, and the repository is read once, 200 ms after
        // the third call.
        loadAccountCallInfoJob = viewModelScope.launch {
            //延迟展示，合并短时间内的频繁刷新
            delay(200)
            _accountCallInfoList.value = CallLogRep.getAccountCallInfo()
        }
    }


    /**
     * Both contact events reload the whole of the user's own info rather than applying a partial
     * change.
     */
    private val contactListener: IContactListener = object : ContactListenerAdapter() {
        override fun onUpdateFinished() {
            loadMyInfo()
        }

        override fun onMyInfoChange() {
            loadMyInfo()
        }
    }

    private val mLoginListener: AccountLoginListener = object : AccountLoginListener() {
        // The new state is written directly without reloading, and LiveData allows value to be set
        // only on the main thread.
        override fun onPhoneAccountStateChange(accountState: AccountState) {
            _sipAccountState.value = accountState
        }

        override fun onPhoneAccountCallInfoChange() {
            loadAccountCallInfo()
        }

    }

    /**
     * 未接来电未读数量的监听
     */
    private val mCallLogListener: CallLogLsnAdapter = object : CallLogLsnAdapter() {
        override fun onMissCallUnreadCountChange(unreadCount: Int) {
            _missCallCount.value = unreadCount
        }
    }


    /**
     * Listener objects are held in fields so that onDestroy can remove the same instances it adds
     * here.
     */
    override fun onCreate() {
        super.onCreate()

        ModuleManager.getService<IAccountServiceRouter>("/account/service")?.addLoginListener(mLoginListener)
        ModuleManager.getService<IContactServieOf10WRouter>("/serviceContactOf10W/serviceOf10W")?.addContactListener(contactListener)
        PhoneServiceManager.getCalLogService2().addListener(mCallLogListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        ModuleManager.getService<IContactServieOf10WRouter>("/serviceContactOf10W/serviceOf10W")?.removeContactListener(contactListener)
        ModuleManager.getService<IAccountServiceRouter>("/account/service")?.removeLoginListener(mLoginListener)
        PhoneServiceManager.getCalLogService2().removeListener(mCallLogListener)
    }
}
