/*
 * Declares a fragment pager adapter whose pages are call-log list fragments with any view model
 * subtype; all paging logic is inherited.
 */
package com.lanvilio.mobile.phone.calllog.ui.adapter

import androidx.fragment.app.FragmentManager
import com.lanvilio.base.adapter.YLFragmentPagerAdapter
import com.lanvilio.mobile.phone.calllog.ui.AbsCallLogListFragment
import com.lanvilio.mobile.phone.calllog.ui.viewmodel.AbsCallLogListViewModel

class CallLogPagerFragmentAdapter(fm: FragmentManager) :
    YLFragmentPagerAdapter<AbsCallLogListFragment<out AbsCallLogListViewModel>>(fm)
