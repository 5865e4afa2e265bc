/*
 * Hosts the meeting chat screen: it shows one of three panels (loading, error, normal), loads a
 * group, private or fallback session for a chosen user id, and adapts the layout to screen
 * orientation. observerUI seeds a temporary user id from the intent, and the view model's LiveData
 * for that id triggers loadSession. loadSession routes to a loader whose success path,
 * getSessionSuccess, resets the child views when the chatter changes and then loads the message
 * list. Private-session failures fall back to the last chatter or to the group. The main, bottom
 * and top child views are kept in mChatViewList and receive intent, reset and destroy calls
 * together.
 */
package com.lanvilio.call.chat.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.PermissionHelper
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.call.chat.MeetingChatViewModel
import com.lanvilio.call.chat.action.IMeetingBottomBar
import com.lanvilio.call.chat.action.IMeetingMainView
import com.lanvilio.call.chat.action.IMeetingMsgListView
import com.lanvilio.call.chat.action.IMeetingMsgOwner
import com.lanvilio.call.chat.action.IMeetingMsgTopView
import com.lanvilio.call.chat.part.MeetingBaseChatView
import com.lanvilio.call.chat.part.MeetingChatLoadingView
import com.lanvilio.call.chat.part.bottom.MeetingBottomView
import com.lanvilio.call.chat.part.main.MeetingChatMainView
import com.lanvilio.call.chat.part.title.MeetingChatTitleView
import com.lanvilio.call.chat.part.top.MeetingChatTopView
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSession
import com.lanvilio.ylkotlin.KtStatusBarActivity
import com.lanvilio.ylkotlin.YLViewModelFactory
import com.lanvilio.ylmodulemeetinglayout.utils.ScreenUtils
import com.lanvilio.yltalk.R
import com.lanvilio.yltvcommon.abs.call.ICallActivity

/**
 * 会议聊天activity
 * */
class MeetingChatMainActivity : KtStatusBarActivity<MeetingChatViewModel>(), PermissionHelper.OnApplyPermissionListener, IMeetingMsgOwner, ICallActivity {

    /**
     * Request and result codes come in pairs checked together in onActivityResult. Of the special
     * user ids, 0 selects the group session, -2 selects the stored last session, and -1 is the
     * default when the intent has no USER_ID.
     */
    companion object {
        private const val TAG = "ChatLogView"
        const val REQUEST_SELECT_CHATTER = 9007
        const val RESULT_SELECT_CHATTER = 9008
        const val DEFAULT_GROUP_ID = 0
        const val DEFAULT_LAST_CHATTER_ID = -1 // 默认聊天对象id
        const val DEFAULT_LAST_INVALID_USERID = -2 // 最近一次无效聊天id
        /**
         * Drag threshold, in MotionEvent coordinate units, that either axis must reach before a
         * move closes the keyboard and panel.
         */
        private const val MOVE_DISTANCE = 50
        /**
         * Failure code from getPublicSession that keeps the loading panel shown instead of
         * switching to the error panel.
         */
        const val JOINING_GROUP_CODE = 902309
        const val REQUEST_CLOSE_IMAGE_PREVIEW = 500
        const val RESULT_CLOSE_IMAGE_PREVIEW = 501
    }

    private var mChatTitleView: MeetingChatTitleView? = null  // 标题view
    private var mChatContainer: View? = null // 聊天窗口容器view
    private var mChatLoadingView: MeetingChatLoadingView? = null  // 正在加入view
    private var mChatNormalView: View? = null  // 正常整体view
    private var mChatErrorView: View? = null  // 错误界面view
    private var mLayoutContainer: View? = null  // 聊天根布局容器view

    private var mMainView: MeetingChatMainView? = null // 时间view、消息列表view
    private var mBottomView: MeetingBottomView? = null // 输入框view
    private var mTopView: MeetingChatTopView? = null  // 置顶消息view

    private var mBlankView: View? = null
    /**
     * These are captured once in the title view's post callback, and every orientation change uses
     * them for the title padding.
     */
    private var mTitleViewPaddingTop = 0
    private var mStatusBarHeight = 0

    /**
     * A value of 0 on either axis means no down position is recorded, or a drag has already closed
     * the keyboard, so later moves are ignored.
     */
    private var mDownX = 0f
    private var mDownY = 0f

    /**
     * Set just before the private failure handler runs, so that handler can avoid retrying the
     * same id that just failed.
     */
    private var mFailedPrivateUserId: Int? = null // 最近一次私聊加载失败的用户id

    /**
     * Holds main, bottom and top, in that order, and is filled only in onViewCreate. Entries may
     * be null, so every broadcast uses safe calls.
     */
    private var mChatViewList: MutableList<MeetingBaseChatView?> = ArrayList()

    override fun getLayoutResId() = R.layout.tk_chat_main_activity

    /**
     * Hides the base status bar view and registers this activity for permission results. It also
     * marks the bottom bar and the re-edit view as ignored views, which dispatchTouchEvent checks
     * through isTouchedIgnoreView.
     */
    override fun onViewCreate(rootView: View) {
        getStatusBarView().visibility = View.GONE
        activityDelegate.permissionHelper.setOnApplyPermissionListener(this)
        addIgnoreViewId(R.id.bottom_bar)
        addIgnoreViewId(R.id.tv_msg_re_edit)

        mChatNormalView = findViewById(R.id.rl_normal)
        mChatErrorView = findViewById(R.id.ll_error)
        mChatLoadingView = findViewById(R.id.chat_loading)
        mChatTitleView = findViewById(R.id.chat_title_view)
        mBlankView = findViewById(R.id.chat_blank)
        mChatContainer = findViewById(R.id.chat_container)
        mLayoutContainer = findViewById(R.id.chat_layout_container)
        // Posted so the title's padding and the first orientation layout are read and applied
        // after the view is attached.
        mChatTitleView?.post {
            mTitleViewPaddingTop = mChatTitleView?.paddingTop ?: 0
            mStatusBarHeight = ScreenUtils.getStatusBarHeight(this)
            orientationChange(resources.configuration.orientation)
        }

        mBlankView?.setOnClickListener { clickBlankView() }
        resetChatNormalParams()

        mMainView = findViewById(R.id.chat_main_view)
        mBottomView = findViewById(R.id.chat_bottom_view)
        mTopView = findViewById(R.id.chat_top_view)
        mChatViewList.add(mMainView)
        mChatViewList.add(mBottomView)
        mChatViewList.add(mTopView)
    }

    // 还原params
    private fun resetChatNormalParams() {
        mChatNormalView?.post {
            val params = mChatNormalView?.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = -(mChatNormalView?.paddingTop ?: 0)
            params.leftMargin = -(mChatNormalView?.paddingLeft ?: 0)
            mChatNormalView?.layoutParams = params
        }
    }

    // 屏幕尺寸发生变化
    private fun orientationChange(orientation: Int) {
        // Landscape uses a fixed-width container, shows the blank view that closes the screen,
        // uses rounded drawables and keeps the title's original top padding. Portrait fills the
        // width, uses flat colors and pads the title by the status bar height, because the base
        // status bar view is hidden.
        var params: ViewGroup.LayoutParams?
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params = mChatContainer?.layoutParams
            params?.width = AppWrapper.getResources().getDimensionPixelSize(R.dimen.chat_landscape_width)
            mChatContainer?.layoutParams = params
            mBlankView?.visibility = View.VISIBLE

            mChatContainer?.setBackgroundResource(com.lanvilio.basic.resource.R.drawable.cloud_bg_radius_10)
            mChatNormalView?.setBackgroundResource(R.drawable.bg_radius_left_bottom_gray_3)
            mChatLoadingView?.setBackgroundResource(R.drawable.bg_radius_left_bottom_gray_3)
            mChatErrorView?.setBackgroundResource(R.drawable.bg_radius_left_bottom_gray_1)

            mChatTitleView?.setPadding(0, mTitleViewPaddingTop, 0, 0)
        } else {
            params = mChatContainer?.layoutParams
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            mChatContainer?.layoutParams = params
            mBlankView?.visibility = View.GONE

            mChatContainer?.setBackgroundColor(ContextCompat.getColor(this, com.lanvilio.basic.resource.R.color.light_gray_1))
            mChatNormalView?.setBackgroundColor(ContextCompat.getColor(this, com.lanvilio.basic.resource.R.color.light_gray_3))
            mChatLoadingView?.setBackgroundColor(ContextCompat.getColor(this, com.lanvilio.basic.resource.R.color.light_gray_3))
            mChatErrorView?.setBackgroundColor(ContextCompat.getColor(this, com.lanvilio.basic.resource.R.color.light_gray_1))

            mChatTitleView?.setPadding(0, mStatusBarHeight, 0, 0)
        }

        // Margins are reapplied after the background changes above.
        resetChatNormalParams()
    }

    /** viewModel监听*/
    override fun observerUI(viewModel: MeetingChatViewModel) {
        mChatTitleView?.init(this)
        mChatViewList.forEach {
            it?.initUIData(this)
        }

        initTempUserId(intent.getIntExtra("USER_ID", DEFAULT_LAST_CHATTER_ID))
        this.mViewModel.getTempUserId().observe(this) {
            // Null values are ignored, so only a non-null temporary id starts a load.
            if (it != null) {
                loadSession(it)
            }
        }
        this.mViewModel.getIsNeedFinish().observe(this) {
            if (it == true) {
                finish()
            }
        }
        this.mViewModel.getIsLoadPublicSessionFail().observe(this) {
            if (it == true) {
                onErrorState()
            }
        }
    }

    override val viewModel get() = mViewModel

    override val chatMainView: IMeetingMainView? get() = mMainView

    override val chatListView: IMeetingMsgListView? get() = mMainView?.getMsgRV()

    override val topView: IMeetingMsgTopView? get() = mTopView

    override val chatBottomBar: IMeetingBottomBar? get() = mBottomView?.getBottomBar()

    /**聊天对象变化后加载相应session内容*/
    fun loadSession(userId: Int) {
        YLog.i(TAG, "loadSession--userId:$userId")
        when (userId) {
            DEFAULT_LAST_INVALID_USERID -> {
                loadLastInvalidSession()
            }
            DEFAULT_GROUP_ID -> {
                loadGroupSession()
            }
            else -> {
                loadPrivateSession(userId)
            }
        }
    }

    /**初始化聊天对象id*/
    private fun initTempUserId(userId: Int) {
        onLoadingState()
        mViewModel.initTempUserId(userId)
    }

    /**群聊是否加载到历史聊天内容*/
    private fun loadGroupSession() {
        YLog.i(TAG, "loadSession--loadGroupSession")
        mViewModel.getPublicSession({
            getSessionSuccess(it.data, DEFAULT_GROUP_ID)
        }, {
            getPublicSessionFail(it)
        })
    }

    /**私聊是否加载到历史聊天内容*/
    private fun loadPrivateSession(userId: Int) {
        YLog.i(TAG, "loadSession--loadPrivateSession,userId:$userId")
        mViewModel.getPrivateSession(userId, {
            getSessionSuccess(it.data, userId)
        }, {
            YLog.i(TAG, "loadSession--loadPrivateSession,fail,userId:$userId,curUserId:${mViewModel.getCurUserId()}")
            mFailedPrivateUserId = userId
            getPrivateSessionFail()
        })
    }

    /**私聊没有加载到历史聊天内容时，需要找出此时的有效聊天对象***/
    private fun loadLastInvalidSession() {
        val newSession = mViewModel.lastSession
        val newUserId = newSession?.baseInfo?.userId
        YLog.i(TAG, "loadSession--loadLastInvalidSession,sessionId:${newSession?.sessionId}  userId:$newUserId")
        if (newUserId != null) {
            getSessionSuccess(newSession, newUserId)
        }
    }

    /**成功加载到历史聊天内容之后，设置session相关数据*/
    private fun getSessionSuccess(data: MeetingSession?, userId: Int) {
        YLog.i(TAG, "loadSession--success,userId:$userId")
        onNormalState()
        mViewModel.clearTempUserId()
        mViewModel.lastSession = data
        mViewModel.setLastChattedId(userId)

        val curUserId = mViewModel.getCurUserId()
        if (null != curUserId && curUserId != userId) {
            onClearCurSession()
        }

        mViewModel.initSession(data) {
            mMainView?.getMsgRV()?.loadInitMsgList()
        }
    }

    /**获取私聊历史聊天内容失败*/
    private fun getPrivateSessionFail() {
        onNormalState()

        if (mViewModel.getCurUserId() != null) {
            ToastUtil.toast(this, R.string.chat_switch_private_session_error)
        } else { //加载失败，但有最近聊天的聊天对象，则加载

            // 首次加载用户数据报错，需要加载上一次和自己聊天对象的信息
            val lastChatterId = mViewModel.getLastChatterId()
            val tempChatterId = mViewModel.getTempUserId().value
            YLog.i(TAG, "loadSession--loadPrivateSession,fail,loadLastChatter---lastChatter:$lastChatterId,tempUserId:$tempChatterId")
            // && binds tighter than ||, so any one of three cases chooses the group. Example:
            // intent id 5 fails with last chatter 7, so 7 is tried. If 7 also fails,
            // mFailedPrivateUserId becomes 7, which equals the last chatter, so the group loads
            // instead of retrying forever.
            if (tempChatterId != null && tempChatterId == lastChatterId || mFailedPrivateUserId == lastChatterId || lastChatterId == DEFAULT_GROUP_ID) {
                // 防止自循环问题
                loadGroupSession()
            } else {
                loadPrivateSession(lastChatterId)
            }
        }
        // Runs after the fallback load has been started, so the temp id read above is the one from
        // before it was cleared.
        mViewModel.clearTempUserId()
    }

    /**
     * Group failures never fall back. The joining code keeps the loading panel shown; any other
     * code shows the error panel.
     */
    private fun getPublicSessionFail(code: Int) {
        YLog.i(TAG, "loadSession--fail,userId:$DEFAULT_GROUP_ID,code:$code")
        // 群聊加载失败直接给出提示
        if (code == JOINING_GROUP_CODE) {    // 不退出activity 等待状态
            onLoadingState()
        } else {
            onErrorState()
        }
        mViewModel.clearTempUserId()
    }

    // 正常获取聊天界面
    private fun onNormalState() {
        mChatLoadingView?.cancelAnimator()
        mChatLoadingView?.visibility = View.GONE
        mChatErrorView?.visibility = View.GONE
        mChatNormalView?.visibility = View.VISIBLE
    }

    // 连接异常
    private fun onErrorState() {
        mChatLoadingView?.cancelAnimator()
        mChatLoadingView?.visibility = View.GONE
        mChatErrorView?.visibility = View.VISIBLE
        mChatNormalView?.visibility = View.GONE
    }

    // 正在加入
    private fun onLoadingState() {
        mChatErrorView?.visibility = View.GONE
        mChatNormalView?.visibility = View.GONE
        mChatLoadingView?.visibility = View.VISIBLE
        mChatLoadingView?.showAnimator()
    }

    /**
     * Makes the background transparent first and posts finish, so the color change is queued
     * before the activity closes.
     */
    private fun clickBlankView() {
        // 蒙版黑色消失
        mLayoutContainer?.setBackgroundColor(ContextCompat.getColor(this, com.lanvilio.basic.resource.R.color.cloud_transparent))
        mLayoutContainer?.post { finish() }
    }

    /**触摸事件相应处理*/
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // getLongClickMsgSeq returning -1 is the only case in which the blocks below close the
        // bottom panel or keyboard.
        val seq = mMainView?.getMsgRV()?.getLongClickMsgSeq()

        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Every down resets the text-selection popup, wherever the touch lands.
            mMainView?.getMsgRV()?.resetSelectTextPopWindow()
        }
        // 未点击底部输入框时，执行
        if (null != chatBottomBar && chatBottomBar?.isTouchOnBottomBar(ev) == false) {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                mDownX = ev.x
                mDownY = ev.y
            } else if (ev.action == MotionEvent.ACTION_UP) {
                if (!isTouchedIgnoreView(ev) && seq != null && seq == -1L) { // 非长按输入框时点击空白区域底部空白区域
                    mBottomView?.getBottomBar()?.closePanel()
                }
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                if (mDownX == 0f || mDownY == 0f) { // 首次按下事件未完成，move事件不进行操作
                    return super.dispatchTouchEvent(ev)
                }
                val moveX = ev.x - mDownX
                val moveY = ev.y - mDownY
                // Example: a move of 30 on X and 60 on Y passes the 50 threshold on Y. This closes
                // the keyboard and panel and zeroes the down position, so one drag closes them
                // only once.
                if (seq != null && seq == -1L && (Math.abs(moveX) >= MOVE_DISTANCE || Math.abs(moveY) >= MOVE_DISTANCE)) {// 非长按输入框时，直接拖拽关闭键盘
                    mBottomView?.getBottomBar()?.closeKeyboard()
                    mBottomView?.getBottomBar()?.closePanel()
                    mDownX = 0f
                    mDownY = 0f
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * A chatter-selection result loads only a valid id that differs from the current user. An
     * image-preview result relocates the message list. Any other request reaches the bottom bar
     * only when the result is RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SELECT_CHATTER && resultCode == RESULT_SELECT_CHATTER) {
            val userId = data?.getIntExtra("USER_ID", -1)
                    ?: -1
            if (userId != -1) {
                val curUserId = mViewModel.getCurUserId()
                if (null == curUserId || userId != curUserId) {
                    loadSession(userId)
                }
            }
            return
        }
        if (requestCode == REQUEST_CLOSE_IMAGE_PREVIEW && resultCode == RESULT_CLOSE_IMAGE_PREVIEW) {
            mMainView?.getMsgRV()?.resultLocate(data)
            return
        }
        if (resultCode != Activity.RESULT_OK) {
            YLog.i(TAG, "resultCode :$resultCode")
            return
        }
        chatBottomBar?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only forwards the intent to the child views; USER_ID is not read again here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        YLog.i(TAG, "onNewIntent")
        for (view in mChatViewList) {
            view?.onNewIntent(intent)
        }
    }

    /**
     * Each child is cleared and then reset before the view model data is reset.
     */
    private fun onClearCurSession() {
        for (view in mChatViewList) {
            view?.onClearCurSession()
            view?.onReset()
        }
        mViewModel.onResetData()
    }

    // 按照横竖屏切换
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientationChange(newConfig.orientation)
    }

    override fun onResume() {
        super.onResume()
        // Marks messages as read on every resume, not just the first.
        mViewModel.setAllRead()
    }

    /**
     * Stops the loading animator and destroys the child views before the base class tears down.
     */
    override fun onDestroy() {
        mChatLoadingView?.cancelAnimator()
        for (view in mChatViewList) {
            view?.onDestroy()
        }
        super.onDestroy()
    }

    /**
     * Uses the same light_gray_1 color as the portrait container background.
     */
    override fun getStatusBarBackgroundColorInt(): Int {
        return ContextCompat.getColor(this, com.lanvilio.basic.resource.R.color.light_gray_1)
    }

    /**
     * Builds the view model through the project factory, passing this activity and the saved
     * state.
     */
    override fun initViewModel(savedInstanceState: Bundle?): MeetingChatViewModel {
        val activity: FragmentActivity = this
        val application: Application = activity.application
        return YLViewModelFactory.getInstance(application).create(MeetingChatViewModel::class.java, activity, savedInstanceState)
    }

    override val activity get() = this
}
