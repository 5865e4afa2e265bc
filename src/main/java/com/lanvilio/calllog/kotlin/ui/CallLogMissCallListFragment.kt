/*
 * Shows the call log's missed-call list. It builds its view model through YLViewModelFactory, and
 * each time the fragment becomes visible or invisible it passes that state to the view model after
 * the base class has handled the change.
 */
package com.lanvilio.calllog.kotlin.ui

import android.os.Bundle
import com.lanvilio.mobile.phone.calllog.ui.AbsCallLogListFragment
import com.lanvilio.mobile.phone.calllog.ui.viewmodel.CallLogMissCallListViewModel
import com.lanvilio.ylkotlin.YLViewModelFactory

class CallLogMissCallListFragment : AbsCallLogListFragment<CallLogMissCallListViewModel>() {
    override fun initViewModel(savedInstanceState: Bundle?)
            = YLViewModelFactory.getInstance(requireActivity().application)
        .create(CallLogMissCallListViewModel::class.java, this, savedInstanceState)

    override fun onVisible() {
        super.onVisible()
        mViewModel.onMissCallFragmentVisibleChange(true)
    }

    override fun onInvisible() {
        super.onInvisible()
        mViewModel.onMissCallFragmentVisibleChange(false)
    }
}
