/*
 * Drives a schedule screen that shows a pinned-header list of meetings plus a recycler of other
 * devices that are currently in a meeting. initView wires both adapters, registers with the shared
 * PresenceHelper, starts the first meeting-list fetch through the view model and asks for the
 * device list. Each device-list callback ends by calling request(false) again, so presence changes
 * also refresh the meeting list. Join taps go through joinMeetingByType, either to the meeting
 * module with default camera and mic flags or to the workbench router with a third-party URL.
 * destroyView must undo the presence registration made in initView.
 */
package com.lanvilio.meeting.ui

import android.text.TextUtils
import android.view.View
import android.widget.AbsListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.dialog.menu.PopWindow
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.base.view.pinnedheaderlistview.PinnedHeaderListView
import com.lanvilio.call.adapter.BaseRecyclerAdapter
import com.lanvilio.call.adapter.BaseViewHolder
import com.lanvilio.meeting.JoinParam
import com.lanvilio.meeting.JoinWhenChangeDeviceParam
import com.lanvilio.meeting.MeetingHistoryDetailActivity
import com.lanvilio.meeting.adapter.ScheduleAdapter
import com.lanvilio.meeting.model.ScheduleBean
import com.lanvilio.meeting.model.ScheduleEntity
import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.IMeetingUIRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.schedule.PresenceHelper
import com.lanvilio.schedule.adapter.DeviceMeetingAdapter2
import com.lanvilio.service.meeting.MeetingManager
import com.lanvilio.upload.analytic.AnalyticsManager
import com.lanvilio.view.MeetingPlatformTypeWindow
import com.lanvilio.ylservice.config.MeetingConfig
import com.lanvilio.yltalk.R
import com.lanvilio.yltvcommon.abs.arouters.IMainARouter
import com.lanvilio.ylweb.IWorkBenchUIRouter
import java.util.HashMap

/**
 * Also acts as the click listener for the order-schedule button and the scroll-to-top layout, both
 * bound in initView and told apart by view id in onClick.
 */
class ListUI : BaseUI(), View.OnClickListener {
    private val TAG = "ListUI"
    var mListView: PinnedHeaderListView? = null
    private val scheduleAdapter: ScheduleAdapter = ScheduleAdapter()
    private var layoutScrollTop: View? = null
    private var mTvOrderSchedule: TextView? = null
    /**
     * PresenceHelper is obtained through getInstance, so the listener added to it keeps a
     * reference to this UI until destroyView removes it.
     */
    private val presenceHelper: PresenceHelper = PresenceHelper.getInstance()
    private var mDeviceListView: RecyclerView? = null
    private var deviceAdapter: DeviceMeetingAdapter2? = null
    /**
     * Receives taps from scheduleAdapter; it takes effect only after initView passes it to
     * setEventListener.
     */
    private val listener: ScheduleAdapter.EventListener = object : ScheduleAdapter.EventListener {
        override fun onClickJoinBtn(meeting: ScheduleEntity) {
            // Video meetings with a third-party link ask the user how to join. Every other meeting
            // joins at once, and it uses the link only when hasThirdVideo is true.
            if (meeting?.isVideo == true && meeting.hasThirdVideo) {
                val meetingPlatformTypeWindow: MeetingPlatformTypeWindow
                val joinUrl = meeting.thirdVideoInfo
                // The flag is true only when thirdVideoInfo exists and its platformType is 1. A
                // missing thirdVideoInfo gives false.
                meetingPlatformTypeWindow = MeetingPlatformTypeWindow(
                    joinUrl != null && joinUrl.platformType == 1
                )
                meetingPlatformTypeWindow.setMenuListner { adapter, _, position, _ ->
                    val item = adapter.getItem(position) as PopWindow.Item
                    // An item of type 2 only closes the window and does not join.
                    if (item.type == 2) {
                        meetingPlatformTypeWindow.dismiss()
                    }
                    // tag 401 joins in the app, tag 402 through the third-party link
                    if (item.tag == 401) {
                        joinMeetingByType(false, meeting)
                        meetingPlatformTypeWindow.dismiss()
                    }
                    if (item.tag == 402) {
                        joinMeetingByType(true, meeting)
                        meetingPlatformTypeWindow.dismiss()
                    }
                }
                // The window needs supportFragmentManager, so it is shown only when the host is an
                // AppCompatActivity. Otherwise the tap has no visible effect.
                if (activity is AppCompatActivity) {
                    val activity1 = activity
                    val activity = activity1 as AppCompatActivity
                    meetingPlatformTypeWindow.show(activity.supportFragmentManager)
                }
            } else {
                joinMeetingByType(meeting?.hasThirdVideo == true, meeting)
            }
        }

        override fun onClickItem(meeting: ScheduleEntity) {
            // Type 0 entries open the plan detail by planId and sequence, and type 1 entries open
            // the history detail. Any other type is ignored.
            if (meeting != null && meeting.type == 0) {
                val iWorkBenchUIRouter =
                    ModuleManager.getService("/yworkbenchui/router") as IWorkBenchUIRouter?
                iWorkBenchUIRouter?.startScheduleDetail(
                    activity,
                    meeting.planId,
                    meeting.sequence
                )
            } else if (meeting != null && meeting.type == 1) {
                MeetingHistoryDetailActivity.start(fragment?.activity, meeting.meetingHistoryInfo)
            }
        }

        override fun onClickLookAll() {
            val iMainARouter =
                ModuleManager.getService("/yrouter/router") as IMainARouter?
            iMainARouter?.startMainActivity(context, 6)
        }
    }
    /**
     * Each presence change re-runs updateMeetingDeviceList, which in turn also re-requests the
     * meeting list.
     */
    private val presenceListener: PresenceHelper.PresenceListener = object : PresenceHelper.PresenceListener {
        override fun onMeetingDeviceChanged() {
            updateMeetingDeviceList()
        }
    }

    /**
     * A third-party join opens thirdVideoInfo.joinUrl through the workbench router. An in-app join
     * hands conferenceNo and the password to the meeting module together with the user's default
     * camera and mic choices.
     */
    private fun joinMeetingByType(isThirdPartyJoin: Boolean, meetingInfo: ScheduleEntity?) {
        val joinUrl: String?
        if (isThirdPartyJoin) {
            val ylyMeetingDetails = meetingInfo?.thirdVideoInfo
            joinUrl = if (ylyMeetingDetails != null) {
                ylyMeetingDetails.joinUrl
            } else {
                null
            }
            val iWorkBenchUIRouter =
                ModuleManager.getService("/yworkbenchui/router") as IWorkBenchUIRouter?
            if (!TextUtils.isEmpty(joinUrl) && iWorkBenchUIRouter != null && iWorkBenchUIRouter.isAppPage(
                    joinUrl
                )
            ) {
                // Links that the workbench reports as in-app pages are refused with a toast
                // instead of being opened.
                ToastUtil.toast(
                    AppWrapper.getApp(),
                    R.string.chat_can_not_open_desc
                )
                return
            }
            val currentActivity = activity
            // The jump happens only when an activity, the router and a non-empty URL all exist. If
            // any is missing, the tap silently does nothing. The URL is trimmed before use.
            if (currentActivity != null && iWorkBenchUIRouter != null && !TextUtils.isEmpty(joinUrl)) {
                iWorkBenchUIRouter.jumpByAppClient(
                    currentActivity,
                    "",
                    joinUrl.toString().trim())
            }
        } else {
            val iMeetingUIRouter =
                ModuleManager.getService("/yltalk/router") as IMeetingUIRouter?
            val isDefaultOpenCamera = MeetingManager.getInstance().isDefaultOpenCamera
            val isDefaultOpenMic = MeetingManager.getInstance().isDefaultOpenMic
            val param = object : JoinParam() {}
            param.password = meetingInfo?.conferencePwd
            // The flags use 1 for on and 2 for off. For example, camera on and mic off by default
            // give camera 1 and mic 2.
            param.setDefaultOpenCamera(if (isDefaultOpenCamera) 1 else 2)
            param.setDefaultOpenMic(if (isDefaultOpenMic) 1 else 2)
            iMeetingUIRouter?.joinMeeting(
                fragment?.activity,
                if (meetingInfo != null) meetingInfo.conferenceNo else null, param
            )

            // 埋点
            val params: MutableMap<String, String> = HashMap()
            params["is_camera_open"] = if (isDefaultOpenCamera) "true" else "false"
            // The analytics values reflect the MeetingManager defaults at the moment of the click,
            // not anything the meeting module changes later.
            params["is_mic_open"] = if (MeetingManager.getInstance().isDefaultOpenMic) "true" else "false"
            // The fixed service_type label marks joins that start from this schedule screen.
            params["service_type"] = "日程安排入会"
            AnalyticsManager.uploadBuriedPointEvent("JoinMeetingClick", "joinmeeting", params)
        }
    }

    override fun initView() {
        layoutScrollTop = findViewById(R.id.layout_scroll_top)
        mListView = findViewById(R.id.schedule_listview)
        mDeviceListView = findViewById(R.id.devices_listview)
        var layoutManager = LinearLayoutManager(activity)
        mDeviceListView?.layoutManager = layoutManager
        deviceAdapter = DeviceMeetingAdapter2()
        mDeviceListView?.adapter = deviceAdapter
        deviceAdapter?.setOnItemChildHolderClickListener(childHolderClickListener)
        // This registration must stay paired with removeListener in destroyView.
        presenceHelper.addListener(presenceListener)
        // The empty placeholder is attached before the adapter, so the ListView shows it until
        // data arrives.
        mListView?.setEmptyView(findViewById(R.id.layout_empty))
        mListView?.adapter = scheduleAdapter
        mListView?.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // The scroll-to-top control appears as soon as row 0 is no longer the first
                // visible row, and it hides again once row 0 returns to the top.
                if (firstVisibleItem > 0) {
                    layoutScrollTop?.visibility = View.VISIBLE
                } else {
                    layoutScrollTop?.visibility = View.GONE
                }
            }
        })
        mTvOrderSchedule = findViewById(R.id.tv_order_schedule)
        mTvOrderSchedule?.setOnClickListener(this)
        layoutScrollTop?.setOnClickListener(this)
        scheduleAdapter.setEventListener(listener)
        // The first fetch shows the loading indicator. Later fetches from the device-list callback
        // pass false.
        request(true)
        updateMeetingDeviceList()
        // When the home-page schedule list is disabled, the empty view is detached first, so the
        // ListView can no longer toggle it back to visible when data changes.
        if(!MeetingConfig.View.isShowHomePageScheduleList()){
            mListView?.setEmptyView(null)
            mListView?.visibility = View.GONE
            findViewById<View>(R.id.layout_empty)?.visibility = View.GONE
        }
    }

    /**
     * Passes the beans and the isOverMax flag straight to scheduleAdapter.
     */
    fun refreshData(list: List<ScheduleBean>?, isOverMax: Boolean) {
        scheduleAdapter.refreshData(list, isOverMax)
    }

    fun request(showLoading: Boolean) {
        // Nothing happens while the fragment is not added, so no loading indicator or fetch is
        // started for a detached screen.
        if (fragment?.isAdded != true) {
            return
        }
        if (showLoading) {
            fragment?.showLoading()
        }
        // This only starts the fetch and does not consume the result.
        viewModel?.getMeetingList()
    }

    fun notifyDataSetChanged() {
        scheduleAdapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_order_schedule) {
            val iWorkBenchUIRouter =
                ModuleManager.getService("/yworkbenchui/router") as IWorkBenchUIRouter?
            iWorkBenchUIRouter?.startScheduleOrder(context)
        } else if (v?.id == R.id.layout_scroll_top) {
            mListView?.smoothScrollToPosition(0)
        }
    }

    /**
     * Asks the view model for the enterprise config. When meeting transfer is enabled, the device
     * list is filled from PresenceHelper. When it is disabled, the adapter is cleared but the
     * recycler's visibility is left unchanged. Both branches then refresh the meeting list.
     */
    private fun updateMeetingDeviceList() {
        viewModel?.requestMeetingDeviceList { scheduleEnterpriseConfigModel ->
            val enableMeetingTransfer = scheduleEnterpriseConfigModel.isEnableMeetingTransfer
            YLog.i(
                TAG,
                "enableMeetingTransfer=$enableMeetingTransfer"
            )
            if (enableMeetingTransfer) {
                requestTransferData()
            } else {
                deviceAdapter?.setData(null)
                request(false)
            }
        }
    }

    /**
     * Reads the device list that PresenceHelper already holds rather than fetching it again.
     */
    private fun requestTransferData() {
        val list = presenceHelper.onMeetingDevices
        request(false)
        // Only a non-null empty list hides the recycler. A null list counts as not empty, so the
        // recycler is shown and setData(null) is passed to the adapter.
        val empty = list != null && list.isEmpty()
        if (empty) {
            mDeviceListView?.visibility = View.GONE
        } else {
            mDeviceListView?.visibility = View.VISIBLE
            deviceAdapter?.setData(list)
        }
    }

    /**
     * Joins the meeting that another device of the same account is in. replaceClientId names that
     * device, and the join uses the same 1/2 camera and mic encoding as a normal join.
     */
    private fun joinMeetingByDeviceChange(replaceClientId: String, meetingNumber: String) {
        // The account service is expected to be registered; the non-null assertion throws if it is
        // not. An account that is not logged in gets a toast and no join.
        val accountService =
            ModuleManager.getService("/account/service") as IAccountServiceRouter?
        if (!accountService!!.isLogined) {
            ToastUtil.toast(
                AppWrapper.getApp(),
                R.string.tk_notice_account_unreged
            )
            return
        }
        val mMainImpl = ModuleManager.getService("/yltalk/router") as IMeetingUIRouter?
        if (mMainImpl == null) {
            ToastUtil.toast(AppWrapper.getApp(), "未找到通话模块")
            return
        }
        // Without an activity the call returns quietly, with no toast.
        if (activity != null) {
            val joinParam = JoinWhenChangeDeviceParam()
            joinParam.replaceClientId = replaceClientId
            joinParam.meetingNumber = meetingNumber
            val isDefaultOpenCamera = MeetingManager.getInstance().isDefaultOpenCamera
            val isDefaultOpenMic = MeetingManager.getInstance().isDefaultOpenMic
            joinParam.defaultOpenCamera = if (isDefaultOpenCamera) 1 else 2
            joinParam.defaultOpenMic = if (isDefaultOpenMic) 1 else 2
            mMainImpl.joinMeetingWhenDeviceChange(activity, joinParam)
        }
    }

    private val childHolderClickListener: BaseRecyclerAdapter.OnItemChildHolderClickListener<*, BaseViewHolder<*>> =
        object :
            BaseRecyclerAdapter.OnItemChildHolderClickListener<Any, BaseViewHolder<*>> {
            override fun onItemChildClick(
                holder: BaseViewHolder<*>?,
                bean: Any?,
                clickView: View?,
                position: Int
            ) {
                // Only taps on btn_device_change act. The item is re-read from deviceAdapter by
                // position instead of using bean.
                if (clickView != null && clickView.id == R.id.btn_device_change) {
                    val item = deviceAdapter!!.getItem(position)
                    // A missing item or missing meetingData only logs an error, so the tap does
                    // nothing visible.
                    if (item != null && item.meetingData != null) {
                        joinMeetingByDeviceChange(
                            item.clientId,
                            item.meetingData.meetingNum
                        )
                    } else {
                        YLog.e(TAG, "other devices meeting is null")
                    }
                }
            }
        }

    /**
     * Runs after the base teardown and removes the presence listener, so later presence changes no
     * longer reach this UI.
     */
    override fun destroyView() {
        super.destroyView()
        presenceHelper.removeListener(presenceListener)
    }
}
