/*
 * Shows a popup grid of chat message actions above a view or a text selection, and keeps it in
 * step with message updates for one session. setMenuItems inflates one cell per item type the
 * provider resolves, measures the window and registers two message listeners. Both show methods
 * use that measured size to place the popup. Dismissing removes the listeners through the popup's
 * dismiss callback. setData sets the session id that both listeners filter on, and subclasses
 * supply the provider, fill each cell and react to updates.
 */
package com.lanvilio.view.messagelist.menu

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import com.lanvilio.base.utils.DisplayUtils
import com.lanvilio.im.core.R
import com.lanvilio.utils.selecttext.SelectTextHelper
import com.lanvilio.utils.selecttext.SelectUtils
import com.lanvilio.view.provider.IChatMenuItemProvider
import com.lanvilio.viewmodel.AbsChatViewModel
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.ylservice.conversation.ChatMessageListenerAdapter
import com.lanvilio.ylservice.conversation.ChatMessageService
import com.lanvilio.ylservice.conversation.IChatMessageListener
import kotlin.math.min

abstract class BaseChatMenuWindow<VM : AbsChatViewModel?>(val context: Context) : IChatMenuWindow {

    companion object {
        /**
         * Items fill rows of five: index i goes to row i / 5 and column i % 5, so the seventh item
         * (i = 6) sits at row 1, column 1.
         */
        const val COLUMN_COUNT = 5
    }

    protected var mMenuWindow: RelativeLayout?=null
    protected var mMenuContainer: GridLayout?=null
    protected var mPopupWindow: PopupWindow?=null

    /**
     * Items in the current popup. setMenuItems appends to it, dismiss clears it and
     * onAfterApplyAllPermission walks it.
     */
    protected var mItem: MutableList<ChatMenuItem> = mutableListOf()

    /**
     * Session id compared by both listeners; null makes them ignore every session.
     */
    var mCurSessionId: Long? = 0

    var mCurMsgSeq: Long? = 0

    /**
     * Measured size of the window from setMenuItems, used by both show methods; it stays 0 until
     * setMenuItems has run.
     */
    protected var popupHeight: Int = 0
    protected var popupWidth: Int = 0

    abstract fun getProvider(): IChatMenuItemProvider

    protected var mProvider: IChatMenuItemProvider? = null

    // 消息监听
    private val mChatMessageListener: IChatMessageListener = object : ChatMessageListenerAdapter() {
        // Only events for the session set through setData reach onMsgUpdate.
        override fun needDealWith(sessionId: Long): Boolean {
            return mCurSessionId != null && mCurSessionId == sessionId
        }

        override fun onMessageUpdated(sessionId: Long, messageList: List<ChatMessageEntity>?) {
            onMsgUpdate(messageList)
        }
    }

    // 同步服务器最新消息监听
    private val mChatMessageSyncedListener: IChatMessageListener = object : ChatMessageListenerAdapter() {
        override fun needDealWith(sessionId: Long): Boolean {
            return mCurSessionId != null && mCurSessionId == sessionId
        }

        override fun onMessageUpdatedSynced(sessionId: Long, messageList: List<ChatMessageEntity>?) {
            onMsgUpdate(messageList)
        }
    }

    // 弹窗关闭时注销消息监听
    private var mPopWindowDismissListener: PopupWindow.OnDismissListener? = PopupWindow.OnDismissListener {
        // Runs on any dismissal, including a touch outside, so the listeners added in setMenuItems
        // are removed however the popup closes.
        ChatMessageService.getInstance().removeChatListener(mChatMessageListener)
        ChatMessageService.getInstance().removeChatMsgSyncedListener(mChatMessageSyncedListener)
    }

    init {
        // The provider is cached here and used to resolve item types; setMenuItems calls
        // getProvider again only for the item layout.
        mProvider = getProvider()
        mMenuWindow = LayoutInflater.from(this.context).inflate(R.layout.chat_menu_window, null) as RelativeLayout?
        mMenuContainer = mMenuWindow?.findViewById(R.id.menu_container)
        mMenuContainer?.setColumnCount(COLUMN_COUNT)


        // Passing false makes the popup not focusable. The size given here is replaced by the
        // measured one in setMenuItems.
        mPopupWindow = PopupWindow(mMenuWindow, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);
        // An empty background together with outside touchable lets a touch outside the popup close
        // it.
        mPopupWindow?.setBackgroundDrawable(BitmapDrawable());
        mPopupWindow?.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        mPopupWindow?.setOutsideTouchable(true);
        mPopupWindow?.setTouchable(true);
        // 弹窗关闭时，要注销相关消息回调
        mPopupWindow?.setOnDismissListener(mPopWindowDismissListener);
    }

    override fun setMenuItems(itemList: List<Int>?, data: ChatMessageEntity?, selectTextHelper: SelectTextHelper?, isSelectText: Boolean) {
        // An empty or null list returns before clearing, so the previous cells stay in place and
        // no listeners are registered.
        if (itemList.isNullOrEmpty()) {
            return
        }
        mMenuContainer?.removeAllViews()
        val count = itemList.size
        for (i in 0 until count) {
            val type = itemList[i]
            val itemView = LayoutInflater.from(context).inflate(getProvider().getMenuItemLayout(), null)
            val menuItem = mProvider?.getMenuItemByType(type)
            if (null != menuItem) {
                menuItem.resetPermissionStatus()
                mItem.add(menuItem)
                // Row and column come from the position in itemList, so a type the provider cannot
                // resolve leaves its cell empty; weight 1f spreads cells evenly.
                val rowSpec = GridLayout.spec(i / COLUMN_COUNT, 1, 1f)
                val columnSpec = GridLayout.spec(i % COLUMN_COUNT, 1, 1f)
                val gridLayoutParams = GridLayout.LayoutParams(rowSpec, columnSpec)
                // isLast compares with the full list size, so it is true for the last requested
                // type.
                initMenuItem(itemView, menuItem, data, selectTextHelper, isSelectText,i == itemList.size - 1)
                mMenuContainer?.addView(itemView, gridLayoutParams)
            }
        }
        mMenuWindow?.let {
            // Measures with no size limit so the popup matches its content; both show methods need
            // these values to centre and clamp the window.
            it.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            popupWidth = it.measuredWidth
            popupHeight = it.measuredHeight
            mPopupWindow?.width = popupWidth
            mPopupWindow?.height = popupHeight
        }

        // 监听消息更新事件
        ChatMessageService.getInstance().addChatListener(mChatMessageListener)
        // Registration happens on every call; the dismiss callback is where both are removed.
        ChatMessageService.getInstance().addChatMsgSyncedListener(mChatMessageSyncedListener)
    }

    abstract fun initMenuItem(view: View, chatMenuItem: ChatMenuItem, data: ChatMessageEntity?, selectTextHelper: SelectTextHelper?, isSelectText: Boolean,isLast:Boolean)

    override fun isShowing(): Boolean {
        return mPopupWindow?.isShowing ?: false
    }

    override fun onAfterApplyAllPermission() {
        // Items are notified only while the popup is visible.
        if (isShowing()) {
            mItem.forEach {
                it.onApplyAllPermission()
            }
        }
    }

    override fun show(v: View?) {
        if (null == v) return
        val point = this.getPosition(v)

        mPopupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, point.x, point.y)
    }

    override fun show(textView: TextView?, mStart: Int, mEnd: Int) {
        if (null == textView) return
        // Screen width, used as the right edge for clamping.
        val curX = SelectUtils.getDisplayWidth()
        val location = IntArray(2)

        textView.getLocationInWindow(location)
        var xOffset: Int
        var layout = textView.layout
        val startX = layout.getPrimaryHorizontal(mStart).toInt() + location[0]
        val line = layout.getLineForOffset(mStart)
        val startY = layout.getLineTop(line)
        val end = layout.getLineForOffset(mEnd)
        val endY = layout.getLineTop(end)
        // Puts the popup's bottom at the top of the selection's first line, e.g. text at window y
        // 400, line top 30 and popup height 120 give 310.
        var yOffset = location[1] + startY - popupHeight
        // 当上方没有足够的空间的时候，将浮框贴在顶部
        if (yOffset < 0) {
            yOffset = 0
        }
        // Equal line tops mean a one-line selection, and the popup centres on it, e.g. startX 100,
        // endX 300 and width 150 give 125.
        if (startY == endY) {
            val endX = layout.getPrimaryHorizontal(mEnd).toInt() + location[0]
            xOffset = (startX + endX) / 2 - popupWidth / 2
        }else{
            // 跨行时，x轴位置取起始点x坐标到文本右边界的中点
            xOffset = (startX + location[0] + textView.width - textView.paddingRight) / 2 - popupWidth / 2
        }
        // 当浮框的位置超出屏幕左边时，直接将其显示在屏幕左边
        if (xOffset <= 0) {
            xOffset = 0
            // 当浮框超出屏幕右边的时候
        } else if (xOffset + popupWidth > curX) {
            xOffset = curX - popupWidth
        }

        mPopupWindow?.showAtLocation(textView, Gravity.NO_GRAVITY, xOffset, yOffset)
    }

    override fun dismiss() {
        // Dismissing triggers the dismiss listener, which removes both message listeners.
        mItem.clear()
        mPopupWindow?.dismiss()
    }

    override fun setData(sessionId: Long?, curMsgSeq: Long?) {
        // Both may be null; a null session makes the listeners skip all events.
        mCurSessionId = sessionId
        mCurMsgSeq = curMsgSeq
    }

    /**
     * Centres the popup over v and places it just above, in screen coordinates, e.g. v at x 100
     * and 200 wide with a popup 150 wide gives x 125.
     */
    private fun getPosition(v: View): Point {
        val point = Point()
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        val xPos = location[0] + v.width / 2 - popupWidth / 2
        var yPos = location[1] - popupHeight
        // 上方空间不足时显示在控件下方
        if (yPos < getTop(v.context)) {
            yPos = location[1] + v.height
            val totalScreenHeight = DisplayUtils.getRealScreenSize(v.context).y
            val statusBarHeight = DisplayUtils.getStatusBarHeight(v.context)
            val screenHeightWithoutStatusBar = DisplayUtils.getScreenHeight(v.context)
            // The navigation bar height is what remains of the real screen height after the status
            // bar and the usable height, e.g. 2400 - 80 - 2200 = 120.
            val navigationBarHeight = totalScreenHeight - statusBarHeight - screenHeightWithoutStatusBar
            if (navigationBarHeight > 0) {
                // Keeps the popup above the navigation bar with a gap of a tenth of its height,
                // e.g. 2400 - 120 - 200 - 20 = 2060 for a popup 200 high.
                yPos = min(
                    yPos,
                    totalScreenHeight - navigationBarHeight - popupHeight - popupHeight / 10
                )
            }
        }
        // Indexed assignment calls Point.set(xPos, yPos).
        point[xPos] = yPos
        return point
    }

    /**
     * Upper limit for the popup: status bar height plus the action bar dimension. getPosition
     * moves the popup below the view when placing it above would cross this line.
     */
    private fun getTop(context:Context):Int{
        // 状态栏
        return DisplayUtils.getStatusBarHeight(context) +
                // action bar
                context.resources.getDimensionPixelOffset(R.dimen.action_bar_height)
    }

    /**
     * 消息状态变化
     */
    abstract fun onMsgUpdate(messageList: List<ChatMessageEntity>?)
}
