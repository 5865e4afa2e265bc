/*
 * Hosts the meeting home page, whose screen is split into sub-UIs held by a UIManager, and keeps
 * those sub-UIs in step with meeting data, login state and network state. observerUI builds the
 * manager, hands each sub-UI this fragment, registers the network and login listeners, and
 * observes the meeting list. Every later event (a list emission, a login callback, a network
 * change) ends in the same refreshes of the account status and title bar. Until observerUI has
 * run, uiManager is null and every safe call on it does nothing. onDestroy removes both listeners
 * and destroys each sub-UI.
 */
package com.lanvilio.meeting

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.notifier.NetworkNotifier
import com.lanvilio.base.notifier.ZoneNotifier
import com.lanvilio.base.thread.ThreadPool
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.meeting.ui.UIManager
import com.lanvilio.meeting.vm.MeetingHomeViewModel
import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.IMeetingUIRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.ylkotlin.KtCompatFragment
import com.lanvilio.ylkotlin.YLViewModelFactory
import com.lanvilio.ylservice.call.helper.YLogHelper
import com.lanvilio.ylservice.listener.AccountLoginListener
import com.lanvilio.yltalk.R

/**
 * @description Ytms主页面,以及主页面的界面
 */

@Route(path = IMeetingUIRouter.HOME_PAGE_PATH_MEETING)
class MeetingHomeFragment : KtCompatFragment<MeetingHomeViewModel>(),
    ZoneNotifier.ZoneListener {
    //当前页面所有UI的容器
    private var uiManager: UIManager? = null

    private val TAG = "MeetingHomeFragment"

    override fun getLayoutResID(): Int {
        return R.layout.tk_meeting_home_fragment
    }

    override fun initViewModel(savedInstanceState: Bundle?): MeetingHomeViewModel {
        // The factory is given the application, this fragment and the saved state, so the view
        // model is tied to this fragment.
        return YLViewModelFactory.getInstance(requireActivity().application).create(
            MeetingHomeViewModel::class.java, this@MeetingHomeFragment, savedInstanceState
        )
    }

    override fun initView(container: View?) {

    }

    override fun onResume() {
        super.onResume()
        // Re-reads the account status on every resume, because it may have changed while the page
        // was in the background.
        uiManager?.ytmsUI?.refreshAccountStatus()
    }

    override fun onVisible() {
        super.onVisible()
        // Reloads the user's own info each time the page becomes visible, not only on first
        // creation.
        mViewModel.loadMyInfo()
    }

    override fun observerUI(viewModel: MeetingHomeViewModel) {
        uiManager = UIManager().apply {
            // init() runs before uIs is iterated, and then each sub-UI receives this fragment as
            // its host.
            init()
            uIs?.forEach {
                it.init(this@MeetingHomeFragment)
            }
        }
        // These listener objects are held in fields so that onDestroy can remove exactly the same
        // instances.
        NetworkNotifier.getInstance().registerListener(mNetworkEvent)
        (ModuleManager.getService("/account/service") as IAccountServiceRouter?)
            ?.addLoginListener(mLoginListener)
        //会议列表改变监听
        mViewModel.meetingInfos.observe(this){
            YLog.i(TAG, "dismissLoading-dismissLoading")
            // Runs on every emission of the list, not only the first.
            dismissLoading() //列表查询完成后关闭加载框
            uiManager?.listUI?.apply {
                // isOverMax is read from the view model at emission time and passed along with the
                // new list.
                refreshData(it, mViewModel.isOverMax)
            }
            uiManager?.ytmsUI?.refreshAccountStatus()//刷新ytmsUI的账号状态
            uiManager?.titleBarUI?.refreshTitleBar()//刷新titleBarUI
        }
    }

    /**
     * 账号登录监听
     */
    private val mLoginListener: AccountLoginListener = object : AccountLoginListener(){
        // Every login callback, whether it reports success or failure, does the same two refreshes
        // and passes none of its arguments on.
        override fun onQueryCompanySuccess(userName: String) {
            uiManager?.ytmsUI?.refreshAccountStatus()
            uiManager?.titleBarUI?.refreshTitleBar()
        }

        override fun onQueryCompanyFailed(bizCode: BizCodeModel) {
            uiManager?.ytmsUI?.refreshAccountStatus()
            uiManager?.titleBarUI?.refreshTitleBar()
        }

        override fun onLoginSuccess() {
            uiManager?.ytmsUI?.refreshAccountStatus()
            uiManager?.titleBarUI?.refreshTitleBar()
        }

        override fun onLoginFailed(bizCode: BizCodeModel) {
            uiManager?.ytmsUI?.refreshAccountStatus()
            uiManager?.titleBarUI?.refreshTitleBar()
        }

        override fun onMeetingAccountKeepAliveStateChanged(state: Boolean) {
            uiManager?.ytmsUI?.refreshAccountStatus()
            uiManager?.titleBarUI?.refreshTitleBar()
        }
    }

    /**
     * 网络监听处理
     */
    private val mNetworkEvent = NetworkNotifier.NetworkStateListener { networkStatus ->
        ThreadPool.getUIHandler()?.post { //设置回调在主线程
            // The work is posted to the UI handler so views are touched only on the main thread;
            // if the handler is null, the update is dropped.
            YLogHelper.logI(
                TAG + "-onNetworkStateChanged",
                "onNetworkStateChanged"
            )
            // Only this refresh receives the network status directly; the other refresh paths call
            // it without arguments.
            uiManager?.ytmsUI?.refreshAccountStatus(networkStatus)
            uiManager?.titleBarUI?.refreshTitleBar()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //网络监听处理
        NetworkNotifier.getInstance().unregisterListener(mNetworkEvent)
        //登录监听处理
        (ModuleManager.getService("/account/service") as IAccountServiceRouter?)
            ?.removeLoginListener(mLoginListener)
        //销毁所有UI
        uiManager?.uIs?.forEach {
            it.destroyView()
        }
    }

    override fun onZoneChanged() {
        // A zone change only redraws the list from its current data and does not reload it.
        uiManager?.listUI?.notifyDataSetChanged()
    }

}
