/*
 * Backs the dial pad screen by turning typed keys into contact searches and by exposing the search
 * results, the SIP account list and the current account as LiveData. The current account is loaded
 * at construction and reloaded whenever mLoginListener hears of a login or an account info change.
 * That listener is registered in onCreate and removed in onDestroy. When the current account
 * changes, the cached account list is re-flagged in place and then either reloaded or re-published
 * so observers redraw.
 */
package com.lanvilio.mobile.phone.calllog.ui.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lanvilio.account.SipAccountInfo
import com.lanvilio.mobile.phone.calllog.repository.CallLogRep
import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.ylcontact.datamode.ContactNodeEntity
import com.lanvilio.ylkotlin.YLViewModel
import com.lanvilio.ylservice.listener.AccountLoginListener
import com.lanvilio.ylservice.search.SearchResultEntity

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CallDialPanViewModel(application: Application) : YLViewModel(application) {

    private var searchJob: Job? = null

    private val _accountListSize = MutableLiveData<Int>()
    val accountListSize: LiveData<Int> get() = _accountListSize

    private val _currentAccount = MutableLiveData<SipAccountInfo>()
    val currentAccount: LiveData<SipAccountInfo> get() = _currentAccount

    private val _searchList = MutableLiveData<MutableList<SearchResultEntity<ContactNodeEntity>?>?>()
    private val _accountList = MutableLiveData<List<SipAccountInfo>>()
    val accountList: LiveData<List<SipAccountInfo>> get() = _accountList

    val searchResultList: LiveData<MutableList<SearchResultEntity<ContactNodeEntity>?>?> = _searchList

    init {
        getCurrentAccount()
    }

    fun dialSearch(key: String) {
        // Each new key cancels the pending search, and the 200 ms delay below means a search only
        // reaches CallLogRep once typing pauses that long.
        searchJob?.cancel()
        searchJob = viewModelScope.launch{
            delay(200)
            val searchData = CallLogRep.dialSearch(key, 0, 100)
            // A null result from the repository publishes null rather than keeping the previous
            // list.
            _searchList.value = searchData?.dataList
        }
    }


    /**
     * 获取账号列表
     */
    fun getAccountList(intArray: IntArray) {
        viewModelScope.launch {
            CallLogRep.getAccountList(intArray).apply {
                _accountList.value = this
                // If the repository returns null, the size LiveData receives null too, not 0.
                _accountListSize.value = this?.size
            }
        }
    }

    fun getCurrentAccount() {
        viewModelScope.launch {
            _currentAccount.value = CallLogRep.getCurrentAccount()
        }
    }

    fun setCurrentAccount(accountId: String) {
        // If the service lookup yields null, the switch request is silently dropped.
        val accountService =
            ModuleManager.getService("/account/service") as IAccountServiceRouter?
        accountService?.setCurrentAccount(accountId)
    }


    /**
     * One listener object is kept so that the same instance added in onCreate can be removed in
     * onDestroy.
     */
    private val mLoginListener = object : AccountLoginListener() {
        override fun onLoginSuccess() {
            getCurrentAccount()
        }

        override fun onAccountInfoChange() {
            getCurrentAccount()
        }

        override fun onCurrentAccountChanged(currentAccount: String) {
            var needUpdateAccountList = false
            _accountList.value?.let { accountList ->
                for (account in accountList) {
                    // Every cached account is re-flagged, so at most the accounts whose
                    // phoneExtension equals the new id end up marked current, and the last such
                    // match becomes the current account.
                    account.isCurrentAccount = account.phoneExtension == currentAccount
                    if (account.isCurrentAccount) {
                        _currentAccount.value = account
                        needUpdateAccountList = true
                    }
                }
            }
            if (needUpdateAccountList) {
                // A match means the cached list was stale, so it is fetched again with the same
                // type array passed here each time.
                getAccountList(
                    intArrayOf(
                        0,
                        2,
                        3,
                        1
                    )
                )
            } else {
                // Re-setting the same list notifies observers of the isCurrentAccount flags
                // changed in place above.
                _accountList.value = _accountList.value
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val accountService =
            ModuleManager.getService("/account/service") as IAccountServiceRouter?
        accountService?.addLoginListener(mLoginListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        val accountService =
            ModuleManager.getService("/account/service") as IAccountServiceRouter?
        accountService?.removeLoginListener(mLoginListener)
    }

}
