/*
 * Runs the call log home screen: a title bar with the user's avatar, search and SIP registration
 * state, a ViewPager of call log list pages driven by a TabLayout, and a strip of call-flip
 * entries. The screen is driven by CallLogHomeViewModel. observerUI first attaches an observer to
 * each of myInfo, sipAccountState, missCallCount and callFlipInfos, then asks the view model to
 * load that value, so the UI updates when the data arrives. mLoadingView and mLoadingAnim are the
 * spinner state shared by startLoading, hideLoading and onDestroy. The missed-call badge and
 * switchToCallLog address pages by fixed indexes.
 */
package com.lanvilio.mobile.phone.calllog.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.dialog.DialogType
import com.lanvilio.base.dialog.OnDialogClickListener
import com.lanvilio.base.dialog.YlAlertDialog
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.calllog.kotlin.ui.CallLogMissCallListFragment
import com.lanvilio.mobile.phone.CallEntrance2
import com.lanvilio.mobile.phone.calllog.ui.adapter.CallLogPagerFragmentAdapter
import com.lanvilio.mobile.phone.calllog.ui.viewmodel.CallLogHomeViewModel
import com.lanvilio.mobile.phone.calllog.ui.viewmodel.AbsCallLogListViewModel
import com.lanvilio.module.common.view.AvatarView
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.phone.PhoneServiceManager
import com.lanvilio.service.phone.PhoneUIController
import com.lanvilio.ui.phone.mobile.R
import com.lanvilio.ylkotlin.KtTitleBarFragment
import com.lanvilio.ylkotlin.YLViewModelFactory
import com.lanvilio.ylsearch.ISearchUIRouter
import com.lanvilio.ylservice.account.bean.AccountState
import com.lanvilio.ylservice.config.PhoneConfig
import com.lanvilio.ylservice.phone.CallFlipInfo
import com.lanvilio.yltvcommon.abs.arouters.ISettingsARouter

class CallLogHomeFragment : KtTitleBarFragment<CallLogHomeViewModel>() {
    private var mLayoutFlip: ViewGroup? = null
    private var mAdapter: CallLogPagerFragmentAdapter? = null
    private var mTabLayout: TabLayout? = null
    private var mViewPager: ViewPager? = null
    private var mTitleText: TextView? = null
    private var mLoadingView: View? = null
    private var mBtnDial: View? = null
    private var mLayoutSipState: View? = null
    /**
     * The single rotation animator for the title bar loading icon. Each startLoading replaces it,
     * and hideLoading cancels it.
     */
    private var mLoadingAnim: ObjectAnimator? = null
    /**
     * The dialog opened by the latest flip button click. It is kept so initFlipLayout can dismiss
     * it when the list empties or the clicked entry is no longer listed.
     */
    private var mFlipAlertDialog: YlAlertDialog? = null

    override fun getLayoutResID(): Int {
        return R.layout.calllog_home_fragment_v2
    }

    override fun initViewModel(savedInstanceState: Bundle?): CallLogHomeViewModel {
        // Built through YLViewModelFactory from the application, with this fragment as owner and
        // the saved state passed along.
        return YLViewModelFactory.getInstance(requireActivity().application)
            .create(
                CallLogHomeViewModel::class.java,
                this,
                savedInstanceState
            )
    }

    override fun initView(container: View) {
        // Title bar slot 2 gets the action layout. Its "more" action is hidden and only search is
        // wired. If no ISearchUIRouter is registered at that route, a tap does nothing.
        val titleBarView = LayoutInflater.from(context).inflate(R.layout.layout_title_action, null, false)
        setTitleBarView(2, titleBarView)
        val actionMore = titleBarView.findViewById<View>(R.id_2.action_more)
        actionMore.visibility = View.GONE
        val search = titleBarView.findViewById<View>(R.id_2.action_search)
        if (null != search) {
            search.setOnClickListener {
                val iSearchUIRouter = ModuleManager.getService<ISearchUIRouter>("/ucsearchui/router")
                if (null != iSearchUIRouter) {
                    iSearchUIRouter.globalSearch(activity as Activity?)
                }
            }
        }
        val btnDial = findViewById<View>(R.id_2.btn_dial)
        mBtnDial = btnDial
        if (btnDial != null) {
            // Visibility follows PhoneConfig.View.isShowDialPad, and a tap opens
            // CallDialPanActivity.
            btnDial.visibility =
                if (!PhoneConfig.View.isShowDialPad()) View.GONE else View.VISIBLE
            btnDial.setOnClickListener { v ->
                val intent = Intent(v.context, CallDialPanActivity::class.java)
                startActivity(intent)
            }
        }
        // These casts are nullable, so a layout without one of these ids leaves the field null,
        // and later code reaches them only through safe calls.
        mViewPager = findViewById<View>(R.id_2.view_pager) as ViewPager?
        mTabLayout = findViewById<View>(R.id_2.tab_layout) as TabLayout?
        mLayoutFlip = findViewById<View>(R.id_2.layout_flip_list) as ViewGroup?
        mLayoutSipState = findViewById(R.id_2.layout_sip_state)

        initTab()
    }

    private fun initTab() {
        // Tabs and listeners are cleared first so a repeated call does not stack a second
        // selection listener. Selecting a tab moves the pager to the same position.
        mTabLayout?.removeAllTabs()
        mTabLayout?.clearOnTabSelectedListeners()
        mTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (null != tab) {
                    val index = tab.position
                    if (null != mViewPager) {
                        mViewPager!!.currentItem = index
                    }
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab?) { }
            override fun onTabUnselected(tab: TabLayout.Tab?) { }
        })
        // add fragments
        val fragments = ArrayList<AbsCallLogListFragment<out AbsCallLogListViewModel>>()
        // Pages are added in a fixed order, all calls and then missed calls, each only if the
        // config enables it. With both enabled, missed calls is page 1. With only missed calls, it
        // is page 0. With neither, the adapter has no pages.
        if (PhoneConfig.View.isShowAllCall()) {
            val fragment = CallLogAllListFragment()
            fragments.add(fragment)
        }
        if (PhoneConfig.View.isShowAllMissCall()) {
            val fragment = CallLogMissCallListFragment()
            fragments.add(fragment)
        }

        mAdapter = CallLogPagerFragmentAdapter(childFragmentManager)
        mAdapter!!.setFragments(fragments)
        mViewPager?.adapter = mAdapter
        // setupWithViewPager creates one tab per adapter page, so the custom tab views below can
        // only be set after it. Passing false means tabs are not rebuilt when the adapter's data
        // changes.
        mTabLayout?.setupWithViewPager(mViewPager, false)

        var tvName: TextView? = null
        // Tab 0 is first labelled as all calls. For example, with isShowAllCall false and
        // isShowAllMissCall true there is one page, so the next block relabels tab 0 with
        // calllog_miss_call and gives it the id calllog_tab_misscall.
        val tab0: TabLayout.Tab? = mTabLayout?.getTabAt(0)
        if (null != tab0) {
            tab0.setCustomView(R.layout.ylcalllog_view_tab)
            val customView = tab0.customView
            tvName = customView?.findViewById<View>(R.id_2.tab_name) as TextView?
            if (null != tvName) {
                tvName!!.text = getString(R.string.calllog_all)
            }
            tvName?.setId(R.id_2.calllog_tab_all)
        }
        if (!PhoneConfig.View.isShowAllCall() && PhoneConfig.View.isShowAllMissCall()) {
            if (null != tvName) {
                tvName!!.text = getString(R.string.calllog_miss_call)
            }
            tvName?.setId(R.id_2.calllog_tab_misscall)
        }
        // Tab 1 exists only when both pages are configured, and it is then always the missed-call
        // tab.
        val tab1: TabLayout.Tab? = mTabLayout?.getTabAt(1)
        if (null != tab1) {
            tab1.setCustomView(R.layout.ylcalllog_view_tab)
            val customView = tab1.customView
            tvName = customView?.findViewById(R.id_2.tab_name)
            if (null != tvName) {
                tvName!!.text = getString(R.string.calllog_miss_call)
            }
            tvName?.setId(R.id_2.calllog_tab_misscall)
        }
    }

    /**
     * flip =========================================
     */
    private fun initFlipLayout(flipInfoList: List<CallFlipInfo>?) {
        // The strip is rebuilt from scratch on every list change. A null or empty list leaves it
        // empty and dismisses any open flip dialog.
        mLayoutFlip?.removeAllViews()

        if (flipInfoList.isNullOrEmpty()) {
            if (null != mFlipAlertDialog) {
                mFlipAlertDialog!!.dismiss()
            }
            return
        }

        // 如果之前有在显示上一个填充框，则收起。
        val value = mLayoutFlip?.tag as CallFlipInfo?
        if (null != value) {
            // mLayoutFlip's tag holds the entry last clicked. contains relies on CallFlipInfo
            // equality, so a dialog whose entry is gone from the new list is dismissed.
            if (!flipInfoList.contains(value)) {
                if (null != mFlipAlertDialog) {
                    mFlipAlertDialog!!.dismiss()
                }
            }
        }

        // One row is inflated per entry without attaching it, then added to the strip at the end
        // of the loop.
        for (info in flipInfoList) {
            val view: View = LayoutInflater.from(mLayoutFlip!!.context)
                .inflate(R.layout.calllog_flip_item, mLayoutFlip, false)

            val iconPcMobile = view.findViewById<YLIconFontView>(R.id_2.icon)
            if (iconPcMobile != null) {
                // Platform 2 gets the PBX icon, and every other platform value gets the PC icon.
                iconPcMobile.setText(
                    if (info.platform == 2) com.lanvilio.basic.resource.R.string.ic_fill_pbx else com.lanvilio.basic.resource.R.string.ic_fill_pc
                )
            }

            var tvName: TextView? = null
            if (view != null) {
                tvName = view.findViewById<View>(R.id_2.tv_name) as TextView?
            }
            if (tvName != null) {
                // An empty displayName shows only the number. Otherwise both are joined with a
                // space, e.g. "name 1001".
                tvName.setText(if (TextUtils.isEmpty(info.displayName)) info.number else info.displayName + " " + info.number)
            }

            var tvTerminal: TextView? = null
            // Platform 0 maps to the PC string, platform 1 to the mobile string, and anything else
            // to the entry's deviceName. The same text is placed into the confirmation dialog.
            val terminal: String =  when (info.platform) {
                0 -> getString(R.string.calllog_flip_pc)
                1 -> getString(R.string.calllog_flip_mobile)
                else -> info.deviceName
            }
            if (view != null) {
                tvTerminal = view.findViewById<View>(R.id_2.tv_terminal) as TextView?
            }
            tvTerminal?.setText(terminal)

            var btnFlip: View? = null
            if (view != null) {
                btnFlip = view.findViewById(R.id_2.btn_flip)
            }
            if (btnFlip != null) {
                // The entry rides on the button's tag so the click handler reads back the entry
                // for its own row.
                btnFlip.tag = info
                btnFlip.setOnClickListener { v ->
                    val flipInfo = v.tag as CallFlipInfo?
                    mLayoutFlip?.tag = flipInfo
                    // When the call controller reports the maximum call count, only an
                    // informational dialog with the default listener is shown, and no flip is
                    // attempted.
                    if (PhoneUIController.getInstance().isInMaxCallsCount) {
                        mFlipAlertDialog = YlAlertDialog.Builder(activity)
                            .setDialogType(DialogType.TITLE_CONTENT_BOTTOM_BTN)
                            .setCancelEnable(true)
                            .setListener(object : OnDialogClickListener.DefaultLisener() {})
                            .setContent(v.resources.getString(R.string.tk_tip_call_fill_in_max))
                            .create()
                        if (null != mFlipAlertDialog) {
                            mFlipAlertDialog!!.show()
                        }
                        return@setOnClickListener
                    }
                    // The confirmation dialog's right button calls CallEntrance2.callFlip with the
                    // clicked entry. Each click overwrites mFlipAlertDialog, so only the newest
                    // dialog is tracked.
                    mFlipAlertDialog = YlAlertDialog.Builder(activity)
                        .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                        .setCancelEnable(true)
                        .setListener(object : OnDialogClickListener.DefaultLisener() {
                            override fun onRightBtnClick(text: String?) {
                                CallEntrance2.callFlip(flipInfo)
                            }
                        })
                        .setContent(v.resources.getString(R.string.tk_tip_call_fill, terminal))
                        .create()
                    if (null != mFlipAlertDialog) {
                        mFlipAlertDialog!!.show()
                    }
                }
            }
            mLayoutFlip?.addView(view)
        }
    }

    override fun observerUI(viewModel: CallLogHomeViewModel) {
        val view = LayoutInflater.from(context).inflate(R.layout.phone_layout_title_avatar, null, false)
        // Title bar slot 1 receives the avatar and title layout, and its slot-level click listener
        // is cleared. The avatar handles taps itself.
        setTitleBarView(1, view)
        setTitleBarOnClickListener(1, null)

        // Avatar
        val contactIcon = view.findViewById<View>(R.id_2.contact_icon) as AvatarView?
        contactIcon?.setSelfLocalAvatar()
        if (contactIcon != null) {
            contactIcon.setOnClickListener {
                // If the settings router is not registered, the tap returns without doing
                // anything.
                val iSettingsARouter = ModuleManager.getService<ISettingsARouter>("/ylsettings/router") ?: return@setOnClickListener
                iSettingsARouter.startPersonalCenterActivity(activity as Activity?)
            }
        }

        mLoadingView = view.findViewById(R.id_2.icon_loading)
        viewModel.myInfo.observe(this) { myInfoInfo ->
            // data load status 2: loading finished
            if (null != myInfoInfo && myInfoInfo.dataLoadStatus == 2) {
                if (contactIcon != null) {
                    contactIcon.setUri(myInfoInfo, R.drawable.head_man)
                }
            }
        }
        viewModel.loadMyInfo()


        // The title starts as the call log title in fake bold. The SIP state observer below may
        // switch its text.
        mTitleText = view.findViewById<View>(R.id_2.tv_title) as TextView?
        if (null != mTitleText) {
            mTitleText!!.setText(R.string.calllog_home_title)
            mTitleText!!.paint.setFakeBoldText(true)
        }
        // Only REGING shows the connecting title and spins the loader. Only REG_FAILED shows the
        // SIP state layout. Every other state, null included, shows the normal title with both
        // hidden.
        viewModel.sipAccountState.observe(this, Observer { sipAccountState: AccountState? ->
            when (sipAccountState) {
                AccountState.REGED -> {
                    mTitleText?.text = getString(R.string.calllog_home_title)
                    mLayoutSipState?.visibility = View.GONE
                    hideLoading()
                }
                AccountState.REGING -> {
                    mTitleText?.text = getString(R.string.im_connecting)
                    mLayoutSipState?.visibility = View.GONE
                    startLoading()
                }
                AccountState.REG_FAILED -> {
                    mTitleText?.text = getString(R.string.calllog_home_title)
                    mLayoutSipState?.visibility = View.VISIBLE
                    hideLoading()
                }
                AccountState.UNKNOWN -> {
                    mTitleText?.text = getString(R.string.calllog_home_title)
                    mLayoutSipState?.visibility = View.GONE
                    hideLoading()
                }
                else -> {
                    mTitleText?.text = getString(R.string.calllog_home_title)
                    mLayoutSipState?.visibility = View.GONE
                    hideLoading()
                }
            }
        })
        viewModel.loadSipAccountState()


        // The badge sits on tab index TAB_MISS_CALL. A null count or one of 0 or less hides it, 1
        // to 99 shows the number, and larger values show "99+", e.g. 150 becomes "99+".
        viewModel.missCallCount.observe(this, Observer { missCallCount ->
            YLog.i(TAG, "viewModel.missCallCount change:$missCallCount")
            val tabMissCall = mTabLayout?.getTabAt(TAB_MISS_CALL)
            if (null != tabMissCall) {
                val customView = tabMissCall.customView
                if (customView != null) {
                    val tabCount = customView.findViewById<View>(R.id_2.tab_count) as TextView?
                    if (tabCount != null) {
                        if (null != missCallCount && missCallCount > 0) {
                            tabCount.visibility = View.VISIBLE
                            tabCount.text = if (missCallCount > 99) "99+" else missCallCount.toString()
                        } else {
                            tabCount.visibility = View.GONE
                        }
                    }
                }
            }
        })
        viewModel.loadMissCallCount()


        viewModel.callFlipInfos.observe(this, Observer { list ->
            initFlipLayout(list?.filterNotNull())
        })
        viewModel.loadAccountCallInfo()
    }

    private fun startLoading() {
        // Any previous animator is cancelled before a new one is made, so two animators never
        // drive the same view's rotation.
        val loadingView = mLoadingView
        if (loadingView != null) {
            loadingView.visibility = View.VISIBLE
            val anim = mLoadingAnim
            anim?.cancel()
            // The icon turns 0 to 360 degrees in 1000 ms, at linear speed, restarting forever.
            // With setAutoCancel(true), starting it also cancels other running ObjectAnimators on
            // the same target and property.
            val ofFloat = ObjectAnimator.ofFloat(
                loadingView,
                "rotation",
                0.0f,
                360.0f
            )
            mLoadingAnim = ofFloat
            if (mLoadingAnim != null) {
                mLoadingAnim!!.setDuration(1000)
                mLoadingAnim!!.setRepeatMode(ValueAnimator.RESTART)
                mLoadingAnim!!.setRepeatCount(ValueAnimator.INFINITE)
                mLoadingAnim!!.interpolator = LinearInterpolator()
                mLoadingAnim!!.setAutoCancel(true)
                mLoadingAnim!!.start()
            }
        }
    }

    private fun hideLoading() {
        // If no animator was ever started, only the view is hidden. clearAnimation also stops any
        // View animation on the icon.
        mLoadingAnim?.cancel()
        if (mLoadingView != null) {
            mLoadingView!!.clearAnimation()
            mLoadingView!!.visibility = View.GONE
        }
    }

    fun switchToCallLog() {
        // A sync of the call log service records is requested before the page is chosen, whether
        // or not the fragment is attached.
        PhoneServiceManager.getCalLogService2().syncRecords()
        if (isAdded) {
            // A loaded count above 0 jumps to page 1, and 0 or less jumps to page 0, both without
            // animation. If the count has never been loaded (null), the page stays as it is.
            val missCallCount = mViewModel.missCallCount.value
            if (missCallCount != null) {
                if (missCallCount > 0) {
                    YLog.i(TAG, "setCurrentItem to miss call:" + (mViewPager != null))
                    mViewPager?.setCurrentItem(1, false)
                } else {
                    mViewPager?.setCurrentItem(0, false)
                }
            }
        } else {
            YLog.w(TAG, "$this switchToCallLog and fragment not attach")
        }
    }

    override fun onVisible() {
        super.onVisible()
        // The page at the current pager item, or page 0 when there is no pager, is given this
        // fragment's userVisibleHint, so the list page follows the home screen's visibility.
        val fragment =
            mAdapter?.getItem(if (mViewPager != null) mViewPager!!.currentItem else 0) as AbsCallLogListFragment?
        fragment?.setUserVisibleHint(userVisibleHint)
    }

    override fun onInvisible() {
        super.onInvisible()
        // The same forwarding runs on hide, so the current list page sees the home screen's
        // updated hint.
        val fragment =
            mAdapter?.getItem(if (mViewPager != null) mViewPager!!.currentItem else 0) as AbsCallLogListFragment?
        fragment?.setUserVisibleHint(userVisibleHint)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the infinitely repeating spinner so it does not keep animating after destruction.
        hideLoading()
    }

    companion object {
        const val TAG = "CallLogHomeFragment"
        /**
         * Page indexes as laid out by initTab when both pages are enabled.
         */
        const val TAB_ALL = 0
        const val TAB_MISS_CALL = 1
    }
}
