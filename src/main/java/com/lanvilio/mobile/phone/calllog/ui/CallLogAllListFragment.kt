/*
 * Shows every call log entry by giving the shared list screen a CallLogAllListViewModel, created
 * through YLViewModelFactory with the activity's application, this fragment and the saved state.
 */
package com.lanvilio.mobile.phone.calllog.ui

import android.os.Bundle
import com.lanvilio.mobile.phone.calllog.ui.viewmodel.CallLogAllListViewModel
import com.lanvilio.ylkotlin.YLViewModelFactory

/**
 * @Description:  所有通话记录页面
 */
class CallLogAllListFragment : AbsCallLogListFragment<CallLogAllListViewModel>() {
    override fun initViewModel(savedInstanceState: Bundle?): CallLogAllListViewModel = YLViewModelFactory.getInstance(requireActivity().application).create(CallLogAllListViewModel::class.java, this, savedInstanceState)


}
