/*
 * Drives the home page header: a title, the user's avatar, search and "more" buttons, and up to
 * four meeting entry views. Clicks are sent to other modules through router services looked up in
 * ModuleManager. If a lookup gives no service, the safe calls make the action do nothing. initView
 * must run first, because it fills the view fields that initOemView, refreshTitleBar and setEnable
 * then read. The avatar is refreshed by observing viewModel.myInfo with the fragment as lifecycle
 * owner, and loadMyInfo starts the load that feeds that observer.
 */
package com.lanvilio.meeting.ui

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.dialog.PopupMenu
import com.lanvilio.base.utils.DensityUtils
import com.lanvilio.base.utils.DisplayUtils
import com.lanvilio.module.common.view.AvatarView
import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.IIMUIARouter
import com.lanvilio.router.IMeetingUIRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.ylsearch.ISearchUIRouter
import com.lanvilio.ylservice.config.MeetingConfig
import com.lanvilio.ylservice.model.MeetingParam
import com.lanvilio.yltalk.R
import com.lanvilio.yltvcommon.abs.arouters.ISettingsARouter
import com.lanvilio.ylweb.IWorkBenchUIRouter

/**
 * Acts as the shared click listener for the four meeting entry views, which onClick tells apart by
 * view id.
 */
class TopBarUI : BaseUI(), View.OnClickListener {

    private val TAG = "TopBarUI"
    var mTitleTextView: TextView? = null
    private var mAvatarView: AvatarView? = null
    private var mHeaderJoinMeetingView: View? = null
    private var mHeaderJoinThirdMeetingView: View? = null
    private var mHeaderCreateMeetingView: View? = null
    private var mHeaderOrderMeetingView: View? = null
    /**
     * Public, and setEnable keeps its enabled state the same as its container view.
     */
    var mHeaderCreateMeetingImg: View? = null
    var mHeaderJoinMeetingImg: View? = null
    private var mHeaderJoinThirdMeetingImg: View? = null
    var mHeaderOrderMeetingImg: View? = null

    override fun initView() {
        mTitleTextView = findViewById(R.id.tv_title)
        // 设置主标题文字
        mTitleTextView?.text = context?.getString(R.string.schedule_lanvilio_meeting)

        // Bolds the title through the text paint, so the typeface itself is left as is.
        mTitleTextView?.paint?.isFakeBoldText = true

        mAvatarView = findViewById(R.id.contact_icon)
        // Shows the local avatar at once, until the myInfo observer below supplies loaded contact
        // data.
        mAvatarView?.setSelfLocalAvatar()
        mAvatarView?.setOnClickListener {
            (ModuleManager.getService("/ylsettings/router") as ISettingsARouter?)
                ?.startPersonalCenterActivity(
                    fragment?.activity
                )
        }

        val topBarMenuBtn = findViewById<View>(R.id.action_more)
        topBarMenuBtn?.setOnClickListener { v -> showMoreMenu(v) }

        val searchBtn = findViewById<View>(R.id.action_search)
        searchBtn?.setOnClickListener {
            (ModuleManager.getService("/ucsearchui/router") as ISearchUIRouter?)?.globalSearch(
                fragment?.activity
            )
        }
        // These lookups must run before the listeners and initOemView; every later use is
        // null-safe, so a layout without one of these ids just skips that view.
        mHeaderJoinMeetingView = findViewById(R.id.join_conference)
        mHeaderJoinThirdMeetingView = findViewById(R.id.join_third_conference)
        mHeaderCreateMeetingView = findViewById(R.id.conference_now)
        mHeaderOrderMeetingView = findViewById(R.id.order_conference)
        mHeaderCreateMeetingImg = findViewById(R.id.icon_meetnow)
        mHeaderJoinMeetingImg = findViewById(R.id.icon_join_conference)
        mHeaderJoinThirdMeetingImg = findViewById(R.id.icon_join_third_conference)
        mHeaderOrderMeetingImg = findViewById(R.id.icon_order_conference)

        mHeaderJoinMeetingView?.setOnClickListener(this)
        mHeaderJoinThirdMeetingView?.setOnClickListener(this)
        mHeaderCreateMeetingView?.setOnClickListener(this)
        mHeaderOrderMeetingView?.setOnClickListener(this)

        // The status bar placeholder takes the real status bar height; when that height is 0 or
        // less, the height from the layout is kept.
        val statusBar = findViewById<View>(R.id.status_bar)
        val layoutParams = statusBar?.layoutParams
        val statusBarHeight = DisplayUtils.getStatusBarHeight(context)
        if (statusBarHeight > 0) {
            layoutParams?.height = statusBarHeight
            // Assigning layoutParams back is what applies the new height.
            statusBar?.layoutParams = layoutParams
        }

        // The local copy lets the compiler smart-cast the fragment to non-null for observe().
        val fragment = fragment
        if (fragment != null) {
            val viewModel = viewModel
            // The observer is bound to the fragment's lifecycle; only a non-null entity whose load
            // status is 2 updates the avatar, so other states keep the current image.
            viewModel?.myInfo?.observe(
                fragment
            ) { contactEntity ->
                // 2: contact data loaded
                if (contactEntity != null && contactEntity.getDataLoadStatus() == 2) {
                    mAvatarView?.setUri(
                        contactEntity,
                        com.lanvilio.basic.resource.R.drawable.head_man
                    )
                }
            }
        }

        loadMyInfo()
        // Hides entry views by configuration after they have been found; GONE also removes their
        // space from the layout.
        initOemView()
    }

    fun loadMyInfo() {
        viewModel?.loadMyInfo()
    }

    private fun initOemView() {
        mHeaderJoinMeetingView?.visibility =
            if (MeetingConfig.View.isShowHomePageJoinMeeting()) View.VISIBLE else View.GONE
        mHeaderCreateMeetingView?.visibility =
            if (MeetingConfig.View.isShowHomePageMeetingNow()) View.VISIBLE else View.GONE
        mHeaderOrderMeetingView?.visibility =
            if (MeetingConfig.View.isShowHomePageBookMeeting()) View.VISIBLE else View.GONE
        mHeaderJoinThirdMeetingView?.visibility =
            if (MeetingConfig.View.isShowHomePageJoinThirdMeeting()) View.VISIBLE else View.GONE
    }

    fun refreshTitleBar() {
        val fragment = fragment
        // A missing or detached fragment only logs a warning and returns, leaving the title and
        // enabled state unchanged.
        if (fragment == null || !fragment.isAdded) {
            YLog.w(
                TAG,
                "refreshTitleBar isAdded false"
            )
            return
        }
        val serviceApi =
            ModuleManager.getService("/account/service") as IAccountServiceRouter?
        val curLoginState = serviceApi?.loginState
        YLog.i(
            TAG,
            "refreshTitleBar curLoginState=$curLoginState"
        )
        // A missing account service counts as logged out: the title shows the registering text and
        // all entry views are disabled.
        if (serviceApi == null || !serviceApi.isLogined) {
            mTitleTextView?.setText(R.string.schedule_account_reging)
            setEnable(false)
        } else {
            mTitleTextView?.setText(R.string.schedule_lanvilio_meeting)
            setEnable(true)
        }
    }

    /**
     * Sets each container and its icon separately, so both always show the same enabled state.
     */
    private fun setEnable(enable: Boolean) {
        mHeaderCreateMeetingView?.isEnabled = enable
        mHeaderJoinMeetingView?.isEnabled = enable
        mHeaderJoinThirdMeetingView?.isEnabled = enable
        mHeaderOrderMeetingView?.isEnabled = enable
        mHeaderCreateMeetingImg?.isEnabled = enable
        mHeaderJoinMeetingImg?.isEnabled = enable
        mHeaderJoinThirdMeetingImg?.isEnabled = enable
        mHeaderOrderMeetingImg?.isEnabled = enable
    }

    /**
     * 显示顶部 "+" 菜单
     */
    private fun showMoreMenu(view: View) {
        // Anchors the popup on the tapped "more" button.
        val menu = PopupMenu(context, view)
        menu.setMenuItemHeightRes(R.dimen.com_item_height_v2)
        menu.setBackground(com.lanvilio.basic.resource.R.drawable.uc_bg_moremenu)
        // The order of addMenu calls sets the positions 0, 1 and 2 that the click listener checks,
        // so reordering items means updating the listener too.
        menu.addMenu(
            getMenu(
                R.string.tk_tk_submenu_create_meeting,
                com.lanvilio.basic.resource.R.string.ic_line_video
            )
        )
        menu.addMenu(
            getMenu(
                R.string.join_meeting,
                com.lanvilio.basic.resource.R.string.ic_line_join_metting
            )
        )
        menu.addMenu(
            getMenu(
                R.string.title_scan,
                com.lanvilio.basic.resource.R.string.ic_line_scanning
            )
        )
        menu.setDimmedWindow(true)
        // Any position other than 0, 1 or 2 is ignored.
        menu.setOnMenuItemClickListener { position ->
            if (position == 0) {
                YLog.i(
                    TAG,
                    "发起会议"
                )
                meetingNow()
            } else if (position == 1) {
                YLog.i(
                    TAG,
                    "加入会议"
                )
                joinMeeting()
            } else if (position == 2) {
                val imRouter =
                    ModuleManager.getService("/ylim/ui") as IIMUIARouter?
                imRouter?.startScanActivity(activity)
            }
        }
        // The offsets are given in dp and converted to pixels for the device density, so the popup
        // sits the same at any screen density.
        menu.show(
            DensityUtils.dp2px(view.context, -125f),
            DensityUtils.dp2px(view.context, 12f)
        )
    }

    /**
     * Builds one menu entry with the shared sizes and colours; only the title and the icon font
     * glyph differ between entries.
     */
    private fun getMenu(
        @StringRes titleRes: Int,
        @StringRes iconStrRes: Int
    ): PopupMenu.Menu {
        val menu = PopupMenu.Menu()
        menu.setTitleRes(titleRes)
        menu.setIconFontRes(iconStrRes)
        menu.setIconFontTextSize(R.dimen.text_size_24)
        menu.setTextSize(R.dimen.text_size_17)
        menu.setIconFontTextColor(com.lanvilio.basic.resource.R.color.com_gray_12)
        menu.setTextColor(com.lanvilio.basic.resource.R.color.com_gray_13)
        return menu
    }

    /**
     * Passes null as the second argument, so the join screen opens with no extra input.
     */
    private fun joinMeeting() {
        (ModuleManager.getService("/yltalk/router") as IMeetingUIRouter?)?.openJoinMeetingActivity(
            activity, null
        )
    }

    /**
     * Each call starts a meeting with a new default MeetingParam.
     */
    private fun meetingNow() {
        (ModuleManager.getService("/yltalk/router") as IMeetingUIRouter?)?.createMeeting(
            activity, MeetingParam()
        )
    }

    private fun joinThirdMeeting() {
        (ModuleManager.getService("/yltalk/router") as IMeetingUIRouter?)?.openJoinThirdMeetingActivity(
            activity
        )
    }

    /**
     * A null view or an id not listed falls through the when, so the click does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.join_conference -> {
                joinMeeting()
            }
            R.id.join_third_conference -> {
                joinThirdMeeting()
            }
            R.id.conference_now -> {
                meetingNow()
            }
            // Booking goes through the workbench router and gets the context rather than the
            // activity.
            R.id.order_conference -> {
                (ModuleManager.getService("/yworkbenchui/router") as IWorkBenchUIRouter?)
                    ?.startScheduleOrder(
                        context
                    )
            }
        }
    }
}
