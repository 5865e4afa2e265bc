/*
 * Shows the breakout rooms and their members for the active meeting, and lets the user join or
 * switch rooms, ask for or cancel help, and go back to the main room. The view model's
 * breakoutRoomAndUserLiveData feeds the adapter. After each update, openList restores every
 * group's expanded or collapsed state from MeetingCacheHelper. A meeting listener, added in
 * onViewCreate and removed in onDestroy, responds to status, room-info, avatar and help changes by
 * calling updateUI and asking the view model for a full refresh. Two TimeHelper countdowns, one
 * for the title and one for bottom text, are cancelled and recreated on every initView, and the
 * layout is inflated again on configuration changes.
 */
package com.lanvilio.call.breakoutroom.list

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ExpandableListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.thread.ThreadPool
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.call.MeetingCallActivity
import com.lanvilio.call.breakoutroom.render.ItemClickListener
import com.lanvilio.call.breakoutroom.viewmodel.BreakoutRoomViewModel
import com.lanvilio.call.utils.TimeHelper
import com.lanvilio.call.view.XExpandableListView
import com.lanvilio.schedule.view.guide.util.ViewUtils
import com.lanvilio.service.meeting.utils.MeetingCacheHelper
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BoHelpInfoEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomInfoEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomItemEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinBreakoutRoomParamEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.view.ComConfirmDialog
import com.lanvilio.ylkotlin.KtTitleBarActivity
import com.lanvilio.ylkotlin.YLViewModelFactory
import com.lanvilio.ylservice.ActivityStackManager
import com.lanvilio.yltalk.R
import com.lanvilio.yltvcommon.abs.call.ICallActivity

class BreakoutRoomListActivity : KtTitleBarActivity<BreakoutRoomViewModel>(), ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
    ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener, View.OnClickListener, ICallActivity {

    /**
     * Created once per activity and kept across re-inflation; initView only attaches it to the
     * newly found list view, so it keeps its data until the next refresh.
     */
    private val mAdapter: BreakoutRoomItemAdapter = BreakoutRoomItemAdapter()

    private lateinit var mListView: XExpandableListView
    private var mRlHelp: RelativeLayout? = null
    private var mRlBack: RelativeLayout? = null
    private var mTvHelp: TextView? = null
    private var mTvBack: TextView? = null

    private var mRlMainEntrance: RelativeLayout? = null
    private var mTvShowTime: TextView? = null
    /**
     * Starts as the title bar's text view. initView changes it to the in-layout title in
     * landscape, and updateUI writes the title text or the status-1 countdown into whichever view
     * it currently points to.
     */
    private var mTitleTextView = titleBarDelegate.titleTextView

    /**
     * The top helper counts down the status-1 timer in the title. The bottom helper counts down
     * the status-2 wait in mTvBack or mTvShowTime.
     */
    private var mTopDurationHelper: TimeHelper? = null
    private var mBottomDurationHelper: TimeHelper? = null

    /**
     * Read again from the meeting service in every initView. Meeting calls go through it with safe
     * calls, so when it is null those actions do nothing.
     */
    private var mApi: IMeetingHandler? = null

    private var mJoinDialog: ComConfirmDialog? = null
    private var mContainer: View? = null
    private var mBlankView: View? = null

    private val mMeetingLsn: IMeetingListener = object : MeetingLsnAdapter() {
        override fun onBreakoutRoomStatusChanged(talkId: Int, old: Int, data: Int) {
            // Status 3 closes the screen and shows a toast saying breakout rooms have ended. Any
            // other status rebuilds the header and footer for that status and reloads the list.
            if (3 == data) {
                finish()
                ToastUtil.toast(activity, R.string.tk_breakout_room_end)
            } else {
                updateUI(data)
                mViewModel.fullRefresh()
            }
        }

        // Room info and member avatar changes affect only the list contents, so these callbacks
        // reload the data without touching the header or footer.
        override fun onBreakoutRoomInfoChanged(talkId: Int, old: BreakoutRoomInfoEntity?, data: BreakoutRoomInfoEntity?) {
            mViewModel.fullRefresh()
        }

        override fun onUserAvatarInfoChanged(talkId: Int, list: List<MeetingMemberInfo>?) {
            mViewModel.fullRefresh()
        }

        override fun onBoHelpStateChanged(talkId: Int, entity: BoHelpInfoEntity?) {
            // Help state is only shown in the status-1 layout, so only that layout is re-rendered;
            // other statuses keep their layout and running countdown.
            if (mApi?.meeting?.breakoutRoomInfo?.option?.status == 1) {
                updateUI(1)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.tk_breakoutroom_activity
    }

    /**
     * The activity stays in place and only its content is swapped, so the layout inflated here
     * picks up the resources for the new orientation. initView must run after addView so its
     * findViewById calls find the new views. The full refresh then fills the new list view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutContent.removeView(mContainer)
        mContainer = LayoutInflater.from(this).inflate(R.layout.tk_breakoutroom_activity, null)
        layoutContent.addView(mContainer)
        initView()
        mViewModel.fullRefresh()
    }

    /**
     * The listener is added before the first refresh, so status or room changes that arrive while
     * the list loads still cause a re-render.
     */
    override fun onViewCreate(rootView: View) {
        ServiceManager.getMeetingService().addMeetingListener(mMeetingLsn)
        initView()
        mViewModel.fullRefresh()
    }

    override fun initViewModel(savedInstanceState: Bundle?): BreakoutRoomViewModel {
        return YLViewModelFactory.getInstance(application).create(BreakoutRoomViewModel::class.java, this, savedInstanceState)
    }

    /**
     * Called from onViewCreate and onConfigurationChanged. It binds views, attaches the shared
     * adapter and the click and expand listeners, replaces both timers, renders the current status
     * and sets up the title for the current orientation.
     */
    fun initView() {
        mApi = ServiceManager.getMeetingService().activeMeeting
        mAdapter.setItemEventCallback(mItemCallback)
        mListView = findViewById(R.id.member_list)
        mRlBack = findViewById(R.id.rl_back)
        mTvBack = findViewById(R.id.tv_back)
        mRlHelp = findViewById(R.id.rl_help)
        mTvHelp = findViewById(R.id.tv_help)
        mContainer = findViewById(R.id.container)
        mRlMainEntrance = findViewById(R.id.rl_from_main_back)
        mTvShowTime = findViewById(R.id.tv_show)
        mRlHelp?.setOnClickListener(this)
        mRlBack?.setOnClickListener(this)
        mListView.setAdapter(mAdapter)
        mListView.setOnChildClickListener(this)
        mListView.setOnGroupClickListener(this)
        mListView.setOnGroupCollapseListener(this)
        mListView.setOnGroupExpandListener(this)
        // Old countdowns are stopped before being replaced; otherwise they would keep ticking into
        // views from the removed layout.
        mTopDurationHelper?.cancelCallDurationDown()
        mBottomDurationHelper?.cancelCallDurationDown()
        mTopDurationHelper = TimeHelper()
        mBottomDurationHelper = TimeHelper()
        val status = mApi?.meeting?.breakoutRoomInfo?.option?.status
        updateUI(status)
        setTitleBarText(1, com.lanvilio.basic.resource.R.string.bs_close)
        setTitleBarDrawable(1, 0, 0)
        // In landscape the title and status bars are hidden and the in-layout title view is used.
        // Tapping the blank area opens MeetingCallActivity with CLEAR_TOP, so an existing call
        // screen in the task is brought back instead of a new one being stacked.
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleBarDelegate.titleBarView.visibility = View.GONE
            statusBarView.visibility = View.GONE
            mTitleTextView = findViewById(R.id.tv_title_member_list)
            mBlankView = findViewById(R.id.bg_blank)
            mBlankView?.setOnClickListener {
                val intent = Intent(activity, MeetingCallActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                startActivity(intent)
            }
        } else {
            statusBarView.visibility = View.VISIBLE
            titleBarDelegate.titleBarView.visibility = View.VISIBLE
            mTitleTextView = titleBarDelegate.titleTextView
        }
    }

    /**
     * The rendering runs inside ThreadPool.runOnUiThread, so listener callbacks on other threads
     * can call this method. Statuses other than 1 and 2, including null, leave the views as they
     * are.
     */
    private fun updateUI(status: Int?) {
        ThreadPool.runOnUiThread {
            when (status) {
                1 -> {
                    val role = mApi?.meeting?.selfGetRole()
                    val startTime = mApi?.meeting?.breakoutRoomInfo?.option?.startTime
                    // timerDuration is converted from minutes to milliseconds, so 15 gives 15 * 60
                    // * 1000 = 900000 ms. A missing option gives 0.
                    val durationTime = (mApi?.meeting?.breakoutRoomInfo?.option?.timerDuration ?: 0) * 60 * 1000L
                    val isTimerEnable = mApi?.meeting?.breakoutRoomInfo?.option?.isTimerDurationEnabled == true
                    if (isTimerEnable) {
                        if (startTime != null) {
                            mTopDurationHelper?.setCreatTime(startTime)
                        }
                        mTopDurationHelper?.setTimerDuration(durationTime)
                        mTopDurationHelper?.setAppendStr(R.string.tk_breakout_room_meeting_title)
                        mTitleTextView?.setTag(R.id.tk_time_format_type, TimeHelper.TimeFormatType.CLOCK)
                        mTopDurationHelper?.bindTextAndStart(mTitleTextView, true)
                    } else {
                        mTitleTextView.text = getString(R.string.tk_breakout_room_meeting)
                    }
                    // Hosts and co-hosts never see the help row. Other users see it only while
                    // boMeetingInfo.bid is non-empty. If myBelongRoom is null, the row is shown
                    // but its label is left unchanged.
                    if (MeetingMemberRole.CO_HOST == role || MeetingMemberRole.HOST == role) {
                        mRlHelp?.visibility = View.GONE
                    } else {
                        val bid = mApi?.meeting?.boMeetingInfo?.bid
                        if (TextUtils.isEmpty(bid)) {
                            mRlHelp?.visibility = View.GONE
                        } else {
                            mRlHelp?.visibility = View.VISIBLE
                            val myBelongRoom = mApi?.meeting?.myBelongRoom
                            if (myBelongRoom != null) {
                                val helpInfoState = mApi?.meeting?.getBoHelpState(myBelongRoom.index)
                                if (helpInfoState?.isInBoHelpState == true) {
                                    // The label offers to cancel only when the room is in help
                                    // state and this user made the request; in every other case it
                                    // offers to ask for help.
                                    val isSelfRequest = mApi?.meeting?.selfGetUserId() == helpInfoState.requestorUserId
                                    if (isSelfRequest) {
                                        mTvHelp?.text = getString(R.string.tk_breakout_room_meeting_help_cancel)
                                    } else {
                                        mTvHelp?.text = getString(R.string.tk_breakout_room_meeting_help)
                                    }
                                } else {
                                    mTvHelp?.text = getString(R.string.tk_breakout_room_meeting_help)
                                }
                            }
                        }
                    }
                }

                // Status 2 first hides the help, back and main-entrance rows and stops the title
                // countdown, then shows only one row. With a non-empty bid it shows the back row
                // and runs the countdown in mTvBack; with an empty bid it shows the main-entrance
                // row and runs the countdown in mTvShowTime.
                2 -> {
                    mRlHelp?.visibility = View.GONE
                    mRlBack?.visibility = View.GONE
                    mRlMainEntrance?.visibility = View.GONE
                    mTopDurationHelper?.cancelCallDurationDown()
                    mTitleTextView.text = getString(R.string.tk_breakout_room_meeting)
                    val bid = ServiceManager.getMeetingService().activeMeeting.meeting.boMeetingInfo.bid
                    if (!TextUtils.isEmpty(bid)) {
                        mRlBack?.visibility = View.VISIBLE

                        val isTimerEnable = mApi?.meeting?.breakoutRoomInfo?.option?.isTimerEnable ?: false

                        if (isTimerEnable) {
                            // The countdown start time is saved in MeetingCacheHelper the first
                            // time it is needed. Later calls, such as after a rotation or
                            // reopening this screen, reuse that time and continue the same
                            // countdown instead of starting again.
                            val creatTime = MeetingCacheHelper.getEndBreakoutRoomTime() ?: run {
                                MeetingCacheHelper.setEndBreakoutRoomTime(System.currentTimeMillis())
                                System.currentTimeMillis()
                            }
                            mBottomDurationHelper?.setCreatTime(creatTime)
                            val durationTime = mApi?.meeting?.breakoutRoomInfo?.option?.let {
                                // waitSeconds is converted to milliseconds, so 60 gives 60000 ms
                                // counted from the saved start time.
                                it.waitSeconds * 1000L
                            }
                            if (durationTime != null) {
                                mBottomDurationHelper?.setTimerDuration(durationTime)
                            }
                            mBottomDurationHelper?.setAppendStr(R.string.tk_breakout_room_meeting_bottom_text)
                            mBottomDurationHelper?.bindTextAndStart(mTvBack, true)
                        }
                    } else {
                        mRlMainEntrance?.visibility = View.VISIBLE

                        val isTimerEnable = mApi?.meeting?.breakoutRoomInfo?.option?.isTimerEnable ?: false

                        if (isTimerEnable) {
                            // Same saved start time as the back-row branch, so switching between
                            // the two rows does not restart the wait.
                            val creatTime = MeetingCacheHelper.getEndBreakoutRoomTime() ?: run {
                                MeetingCacheHelper.setEndBreakoutRoomTime(System.currentTimeMillis())
                                System.currentTimeMillis()
                            }
                            mBottomDurationHelper?.setCreatTime(creatTime)
                            val durationTime = mApi?.meeting?.breakoutRoomInfo?.option?.let {
                                it.waitSeconds * 1000L
                            }
                            if (durationTime != null) {
                                mBottomDurationHelper?.setTimerDuration(durationTime)
                            }
                            mBottomDurationHelper?.setAppendStr(R.string.tk_group_ending)
                            mBottomDurationHelper?.bindTextAndStart(mTvShowTime, true)
                        }
                    }
                }
            }
        }
    }


    /**
     * Each emitted list replaces the adapter data, then openList applies the saved expanded or
     * collapsed state to the rebuilt groups.
     */
    override fun observerUI(viewModel: BreakoutRoomViewModel) {
        viewModel.breakoutRoomAndUserLiveData.observe(this) {
            mAdapter.setData(it)
            openList()
        }
    }

    /**
     * Only taps whose view id is tv_btn do anything. A room can be joined only when its
     * groupStatus is 1 or 3; other taps are just logged.
     */
    private val mItemCallback: ItemClickListener = object : ItemClickListener {
        override fun <M> onItemClick(model: M, view: View?) {
            val id = view?.id
            YLog.i(TAG, "id:$id model:$model")
            when (id) {
                R.id.tv_btn -> {
                    // The cast expects a BreakoutRoomItemEntity, which is what onGroupClick passes
                    // from the adapter's groups.
                    val item = model as BreakoutRoomItemEntity
                    if (item.groupStatus == 1 || item.groupStatus == 3) {
                        showJoinBreakoutRoomDialog(item)
                    }
                }

            }

        }
    }

    /**
     * Any earlier dialog is dismissed first, so only one is ever open. The title uses the room
     * subject cut by ViewUtils.getMaxString to 29, and the dialog cannot be cancelled with back.
     */
    private fun showJoinBreakoutRoomDialog(info: BreakoutRoomItemEntity) {
        mJoinDialog?.dismiss()
        mJoinDialog = ComConfirmDialog(ActivityStackManager.getInstance().topActivity)
        mJoinDialog?.setTitle(getString(R.string.tk_meeting_dialog_join_title, ViewUtils.getMaxString(info.subject, 29)))
        mJoinDialog?.tvTitle?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        mJoinDialog?.setSubTitle("")
        mJoinDialog?.setCancelable(false)
        mJoinDialog?.setConfirmListener {
            val param = JoinBreakoutRoomParamEntity()
            param.roomIndex = info.index
            param.bid = info.bid
            // A user with no current bid joins the chosen room; a user already in a room switches
            // to it instead.
            val bid = mApi?.meeting?.boMeetingInfo?.bid
            if (TextUtils.isEmpty(bid)) {
                mApi?.meeting?.joinBreakoutRoom(param)
            } else {
                mApi?.meeting?.switchBreakoutRoom(param)
            }
            true
        }
        mJoinDialog?.show()
    }

    /**
     * The group row and its model go to the item callback. Returning false lets ExpandableListView
     * still expand or collapse the group as usual.
     */
    override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Long): Boolean {
        val mGroup = mAdapter.getGroup(groupPosition)
        mItemCallback?.onItemClick(mGroup, v)
        return false
    }

    override fun onChildClick(parent: ExpandableListView, v: View, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        return false
    }

    /**
     * Collapsing a group adds its bid to the cached set and expanding removes it, so the set
     * always holds the groups the user has collapsed.
     */
    override fun onGroupCollapse(groupPosition: Int) {
        val group = mAdapter.getGroup(groupPosition)
        MeetingCacheHelper.addCollapseGroupBid(group.bid)
    }

    override fun onGroupExpand(groupPosition: Int) {
        val group = mAdapter.getGroup(groupPosition)
        MeetingCacheHelper.removeCollapseGroupBid(group.bid)
    }

    /**
     * The set read here holds collapsed bids. If it is empty, every adapter group is expanded.
     * Otherwise each index of the live-data list is collapsed when its bid is in the set and
     * expanded when it is not. For example, with the set {B} and rooms [A, B, C], indexes 0 and 2
     * expand and index 1 collapses. The live-data order must match the adapter's group positions.
     */
    private fun openList() {
        if (MeetingCacheHelper.getCollapseGroupBids().size == 0) {
            for (index in 0 until mAdapter.groupCount) {
                mListView.expandGroup(index)
            }
        } else {
            val openGroupBids = MeetingCacheHelper.getCollapseGroupBids()
            YLog.i(TAG, "openGroupBids:$openGroupBids")
            val breakoutRoomAndUserList = mViewModel.breakoutRoomAndUserLiveData.value
            val length = breakoutRoomAndUserList?.size
            if (length != null) {
                if (length <= 0) {
                    return
                }
                for (index in 0 until length) {
                    if (openGroupBids.contains(breakoutRoomAndUserList[index].bid)) mListView.collapseGroup(index)
                    else mListView.expandGroup(index)
                }
            }
        }
    }

    /**
     * Removing the listener and stopping both countdowns ends callbacks and timer updates that
     * refer to this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingLsn)
        mTopDurationHelper?.cancelCallDurationDown()
        mBottomDurationHelper?.cancelCallDurationDown()
    }

    /**
     * The help row goes through helpClick's checks; the back row calls returnMainRoom directly.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.rl_help) {
            helpClick()
        } else if (id == R.id.rl_back) {
            mApi?.meeting?.returnMainRoom()
        }
    }

    /**
     * First, if the user's room already has a joined member whose role is 1 or 2, a toast is shown
     * and nothing is sent. Otherwise, if the room is in help state, the requester can cancel and
     * anyone else gets a toast. If the room is not in help state, a request is sent only when no
     * room in boHelpStateMap is in help state. Nothing after the first check runs when
     * myBelongRoom is null.
     */
    private fun helpClick() {
        val myBelongRoom = mApi?.meeting?.myBelongRoom
        val filter = mApi?.meeting?.breakoutRoomInfo?.rooms?.filter {
            it.bid == myBelongRoom?.bid
        }
        if (filter != null && filter.isNotEmpty()) {
            val users = filter[0].users
            val filteredUser = users.filter {
                it.isJoinBreakoutRoom && (2 == it.role || 1 == it.role)
            }
            if (filteredUser.isNotEmpty()) {
                ToastUtil.toast(activity, R.string.tk_breakout_room_meeting_has_in_group)
                return
            }
        }
        if (myBelongRoom != null) {
            val helpInfoState = mApi?.meeting?.getBoHelpState(myBelongRoom.index)
            if (helpInfoState?.isInBoHelpState == true) {

                val isSelfRequest = mApi?.meeting?.selfGetUserId() == helpInfoState.requestorUserId

                if (isSelfRequest) {
                    mApi?.meeting?.cancelBoHelp(myBelongRoom.index, object : CallBack<Boolean, BizCodeModel>() {
                        override fun onSuccess(isSuccess: Boolean?) {
                            // The callback may arrive off the UI thread, so the label change is
                            // posted to the view. The isSuccess value is not checked.
                            mTvHelp?.post {
                                mTvHelp?.text = getString(R.string.tk_breakout_room_meeting_help)
                            }
                            ToastUtil.toast(activity, R.string.tk_breakout_room_meeting_send_help_cancel)
                        }
                    })
                } else {
                    ToastUtil.toast(activity, R.string.tk_breakout_room_meeting_has_help)
                }

            } else {
                val filter = mApi?.meeting?.boHelpStateMap?.filter {
                    it.isInBoHelpState
                }
                // A null help-state map fails this check as well, so the user gets the toast
                // saying another room already asked for help.
                if (filter != null && filter.isEmpty()) {
                    mApi?.meeting?.requestBoHelp(myBelongRoom.index, object : CallBack<Boolean, BizCodeModel>() {
                        override fun onSuccess(isSuccess: Boolean?) {
                            mTvHelp?.post {
                                mTvHelp?.text = getString(R.string.tk_breakout_room_meeting_help_cancel)
                            }
                            ToastUtil.toast(activity, R.string.tk_breakout_room_meeting_send_help)
                        }
                    })
                } else {
                    ToastUtil.toast(activity, R.string.tk_breakout_room_meeting_has_help_other)
                }
            }
        }
    }

    companion object {
        const val TAG = "BreakoutRoomListActivity"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as
         * an application or service context.
         */
        fun start(activity: Context) {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setClass(activity, BreakoutRoomListActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
