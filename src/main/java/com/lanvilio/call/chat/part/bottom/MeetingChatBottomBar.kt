/*
 * Bottom input area of the meeting chat, inflated into this FrameLayout: a text field with a send
 * button, a tool button that toggles a tool panel, a reference bar for a quoted parent message,
 * and a bar shown instead of the input when sending is not permitted. The constructors only
 * inflate and reset the views; initUIData must follow, because it stores the owner, subscribes to
 * the owner activity's view model and binds every listener. Text, replies and picked images all go
 * out through the owner's view model. The keyboard and the tool panel replace each other, tracked
 * by mIsKeyBoardOpen and mIsPanelShow, with the chat content height locked during each switch.
 * onDestroy releases the panel and the keyboard listener.
 */
package com.lanvilio.call.chat.part.bottom

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.InputUtil
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.base.view.textview.YLEmojiEditText
import com.lanvilio.call.chat.action.IMeetingBottomBar
import com.lanvilio.call.chat.action.IMeetingMsgOwner
import com.lanvilio.call.chat.part.main.messagelist.component.reference.MeetingChatReferenceBar
import com.lanvilio.call.chat.tool.MeetingChatPermissionTool
import com.lanvilio.lib.ylalbum.Albums
import com.lanvilio.lib.ylalbum.model.UriImage
import com.lanvilio.utils.SoftKeyBoardListener
import com.lanvilio.view.reference.ChatReferenceBar
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R
import java.util.regex.Pattern

class MeetingChatBottomBar : FrameLayout, IMeetingBottomBar {

    companion object {
        const val TAG = "ChatBottomBar"
    }

    /**
     * Set only by initUIData; every view model, list and main view call goes through it and does
     * nothing while it is null.
     */
    private var mOwner: IMeetingMsgOwner? = null

    private var mChatBottomBar: View? = null
    private var mReferenceBar: MeetingChatReferenceBar? = null
    private var mTargetView: MeetingTargetView? = null
    private var mIcTool: YLIconFontView? = null
    private var mEditText: YLEmojiEditText? = null
    private var mSendBtn: View? = null
    private var mToolPanel: MeetingToolPanel? = null
    private var mChatNoPermission: MeetingBottomNoPermissionView? = null
    private var mInputBar: View? = null
    private var mContext: Context? = null

    /**
     * Created in bindListener against the owner's activity and released in onDestroy.
     */
    private var mSoftKeyBoardListener: SoftKeyBoardListener? = null
    /**
     * Changed only by the keyboard callbacks and onReset; withdrawReEdit and replyMsg read it to
     * skip opening a keyboard that is already up.
     */
    private var mIsKeyBoardOpen = false
    private var mIsPanelShow = false
    /**
     * Last orientation seen, so a keyboard callback caused by a rotation can be told apart from a
     * real show or hide.
     */
    private var mOrientation: Int? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    fun initView(context: Context) {
        mContext = context
        // Inflating with this as root attaches the layout to this view, and every lookup below
        // searches that tree.
        mChatBottomBar = inflate(context, R.layout.tk_chat_bottom_bar, this)
        mReferenceBar = mChatBottomBar?.findViewById(R.id.chat_reference_view)
        mTargetView = mChatBottomBar?.findViewById(R.id.chat_target_view)
        mIcTool = mChatBottomBar?.findViewById(R.id.chat_ic_tool)
        mEditText = mChatBottomBar?.findViewById(R.id.chat_edit_text)
        mSendBtn = mChatBottomBar?.findViewById(R.id.chat_ic_send)
        mToolPanel = mChatBottomBar?.findViewById(R.id.chat_tool_panel)
        mChatNoPermission = mChatBottomBar?.findViewById(R.id.chat_no_permission_bar)
        mInputBar = mChatBottomBar?.findViewById(R.id.chat_bottom_input)
        // Stays disabled until the TextWatcher bound in bindListener sees text.
        mSendBtn?.isEnabled = false
        mOrientation = resources.configuration.orientation
        onViewReset()
    }

    fun initUIData(owner: IMeetingMsgOwner) {
        mOwner = owner
        // Everything below needs the activity; if it is null, no observers and no listeners are
        // bound and the bar stays inert.
        owner.activity?.let {
            val list = it.mViewModel.parentMsgIdOb
            list.observe(it) { msgId ->
                if (msgId == null || msgId <= 0) {
                    mReferenceBar?.visibility = View.GONE
                }
            }

            val bottomBarStr = it.mViewModel.getBottomBarStr()
            bottomBarStr.observe(it) { str: String? ->
                YLog.i(TAG, "needUpdateBottomBar")
                // A null or empty string means the user may type; any other string is the notice
                // shown instead of the input, so the keyboard is closed and a pending reply is
                // dropped first.
                if (str.isNullOrEmpty()) {
                    mInputBar?.visibility = View.VISIBLE
                    mChatNoPermission?.visibility = View.GONE
                } else {
                    closeKeyboard()
                    mOwner?.viewModel?.clearParentMsgId()
                    mInputBar?.visibility = View.GONE
                    mChatNoPermission?.visibility = View.VISIBLE
                    mChatNoPermission?.show(str)
                }
            }

            val allowSendMsgTypeList = it.mViewModel.getAllowSendMsgTypeList()
            allowSendMsgTypeList.observe(it) { typeList: List<Int>? ->
                if (MeetingChatPermissionTool.isAllowImageSend(typeList)) {
                    mIcTool?.isClickable = true
                    mIcTool?.setTextColor(
                        ContextCompat.getColor(it, com.lanvilio.basic.resource.R.color.light_gray_8)
                    )
                } else {
                    mIcTool?.isClickable = false
                    mIcTool?.setTextColor(
                        ContextCompat.getColor(it, com.lanvilio.basic.resource.R.color.light_gray_6)
                    )
                }
            }

            mTargetView?.initUIData(owner)
            if (it.mViewModel.isBoMeeting()) {
                mEditText?.setHint(R.string.tk_please_input_only_bo)
            } else {
                mEditText?.setHint(R.string.tk_meeting_input_hint)
            }

            bindListener()
        }
    }

    private fun isTextEmpty(): Boolean {
        // A missing field counts as empty, so the send click does nothing.
        return if (mEditText == null) true
        else TextUtils.isEmpty(mEditText?.text.toString())
    }

    /**
     * Strips whitespace before the emptiness check, e.g. "  \n" becomes "" and is blank, while " a
     * " becomes "a" and is not.
     */
    private fun isTextBlank(): Boolean {
        return if (mEditText == null) true
        else TextUtils.isEmpty(
            Pattern.compile("\\s*|\t|\r|\n").matcher(mEditText?.text.toString()).replaceAll("")
        )
    }

    /**
     * Leaves the view in its closed state: no reference bar, tool panel hidden, tool icon set to
     * its closed-panel glyph.
     */
    private fun onViewReset() {
        mReferenceBar?.visibility = View.GONE
        mIcTool?.setText(com.lanvilio.basic.resource.R.string.ic_line_more)
        mToolPanel?.visibility = View.GONE
    }

    private val mOnEditorAction = object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            when (actionId) {
                // Routes the keyboard's send key through the send button, so the same empty and
                // blank checks apply.
                EditorInfo.IME_ACTION_SEND -> {
                    mSendBtn?.performClick()
                    return true
                }
                EditorInfo.IME_ACTION_DONE -> {
                    InputUtil.hideInputMethod(context, mEditText)
                    return true
                }
                else -> {
                }
            }
            // Returning false for other actions leaves them to the default handling.
            return false
        }
    }

    private fun bindListener() {
        // Empty text is ignored, whitespace-only text is cleared without sending, and anything
        // else is sent and cleared at once; the callback only shows a failure toast when its
        // result is null.
        mSendBtn?.setOnClickListener {
            if (isTextEmpty()) {
                return@setOnClickListener
            }
            if (isTextBlank()) {
                mEditText?.setText("")
                return@setOnClickListener
            }
            mOwner?.viewModel?.sendTextMsg(
                mEditText?.text.toString(),
                ""
            ) {
                if (it == null) {
                    ToastUtil.toast(AppWrapper.getApp(), R.string.send_failure)
                }
            }
            mEditText?.setText("")
        }
        mEditText?.let {
            // Tapping the field scrolls the message list to its newest item.
            it.setOnClickListener {
                mOwner?.chatListView?.goBottom()
            }

            mEditText?.setOnEditorActionListener(mOnEditorAction)
            it.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any character, whitespace included, enables sending; the blank check waits
                    // until the click.
                    mSendBtn?.isEnabled = !isTextEmpty()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            // When the field gains focus while the panel is open, the panel is closed with the
            // content height locked, so the keyboard takes its place without the list jumping.
            it.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus && mIsPanelShow) {
                    lockContentHeight()
                    closePanel()
                    unlockContentHeightDelayed(true)
                }
            }
        }

        // Toggles the panel; closing it does not bring the keyboard back.
        mIcTool?.setOnClickListener {
            if (mIsPanelShow) {
                closePanel()
            } else {
                // Lock first, then swap keyboard for panel, then unlock with animation once the
                // layout has settled.
                lockContentHeight()
                closeKeyboard()
                openPanel()
                unlockContentHeightDelayed(true)
            }
        }

        mSoftKeyBoardListener = SoftKeyBoardListener(mOwner?.activity)
        mSoftKeyBoardListener?.setOnSoftKeyBoardChangeListener(object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                val nowOrientation = resources.configuration.orientation
                // A rotation also fires this callback; only remember the new orientation then
                if (mOrientation == null || nowOrientation != mOrientation) {
                    YLog.i(TAG, "configuration change pre:" + mOrientation + ",now:" + nowOrientation)
                    mOrientation = nowOrientation
                    return
                }
                YLog.i(TAG, "mIsKeyBoardOpen = true")
                // Only a show at an unchanged orientation counts; the bar gets a gray background
                // and the closed-panel tool icon.
                mIsKeyBoardOpen = true
                mContext?.let {
                    val color = ContextCompat.getColor(it, com.lanvilio.basic.resource.R.color.light_gray_3)
                    setBackgroundColor(color)
                }
                mIcTool?.setText(com.lanvilio.basic.resource.R.string.ic_line_more)
            }

            override fun keyBoardHide(height: Int) {
                val nowOrientation = resources.configuration.orientation
                // Same rotation filter as keyBoardShow: only the stored orientation is updated.
                if (mOrientation == null || nowOrientation != mOrientation) {
                    YLog.i(TAG, "configuration change pre:" + mOrientation + ",now:" + nowOrientation)
                    mOrientation = nowOrientation
                    return
                }
                YLog.i(TAG, "mIsKeyBoardOpen = false")
                mIsKeyBoardOpen = false
                // Removes the gray background set in keyBoardShow.
                background = null
            }

        })

        // Any layout change of the bar, such as the keyboard or panel toggling, resets the list's
        // text selection popup.
        addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            mOwner?.chatListView?.resetSelectTextPopWindow()
        }
    }

    /**
     * Paired with unlockContentHeightDelayed around every keyboard and panel swap; both do nothing
     * without the owner's main view.
     */
    private fun lockContentHeight() {
        mOwner?.chatMainView?.lockContentHeight()
    }

    private fun unlockContentHeightDelayed(animate: Boolean) {
        mOwner?.chatMainView?.unlockContentHeightDelayed(animate)
    }

    private fun openKeyboard() {
        // The panel state is read before closePanel clears it, so the unlock runs only if a lock
        // was taken.
        var isPanelOpen = mIsPanelShow
        if (isPanelOpen) {
            lockContentHeight()
            closePanel()
        }
        mEditText?.requestFocus()
        InputUtil.showInputMethod(context, mEditText)
        if (isPanelOpen) {
            unlockContentHeightDelayed(true)
        }
    }

    /**
     * Also used by the permission observer, so it works whether or not the field has focus.
     */
    fun closeKeyboard() {
        mEditText?.clearFocus()
        InputUtil.hideInputMethod(context, mEditText)
    }

    private fun openPanel() {
        // Repeated calls do nothing, so the panel is shown once per opening.
        if (mIsPanelShow) {
            return
        }

        mIcTool?.setText(com.lanvilio.basic.resource.R.string.ic_line_close_2)
        mIsPanelShow = true
        mToolPanel?.show(mOwner)
        mToolPanel?.visibility = View.VISIBLE
    }

    fun closePanel() {
        // Repeated calls do nothing; the panel is only made invisible.
        if (!mIsPanelShow) {
            return
        }
        mIsPanelShow = false
        mIcTool?.setText(com.lanvilio.basic.resource.R.string.ic_line_more)
        mToolPanel?.visibility = View.GONE
    }

    fun insertStr(str: String?) {
        if (str.isNullOrEmpty())
            return
        mEditText?.let {
            // Inserts at the caret; a negative selectionStart is raised to 0, putting the text at
            // the start.
            val index = it.selectionStart
            it.text?.insert(index.coerceAtLeast(0), str)
        }
    }

    private fun showReferenceView(parentMsg: ChatMessageEntity?) {
        if (parentMsg == null) {
            return
        }
        // Closing the bar clears the parent id in the view model, and the parentMsgIdOb observer
        // then hides the bar.
        mReferenceBar?.let {
            it.visibility = View.VISIBLE
            it.mCloseListener = (object : ChatReferenceBar.OnCloseListener {
                override fun onClosed() {
                    mOwner?.viewModel?.clearParentMsgId()
                }
            })
            it.show(parentMsg)
        }
    }

    override fun withdrawReEdit(data: ChatMessageEntity?) {
        if (data == null) {
            return
        }
        // Only refills the input when the session accepts messages.
        if (mOwner?.viewModel?.isSessionInteractive() != true) {
            return
        }
        // The withdrawn content is inserted at the caret, not put in place of the current text.
        insertStr(data.content)

        if (!mIsKeyBoardOpen) {
            openKeyboard()
        }

        // Restores the quoted parent both in the view model and on screen.
        if (data.haveParent() && data.parentMsg != null) {
            mOwner?.viewModel?.setParentMsgId(data.parentMsg.msgId)
            showReferenceView(data.parentMsg)
        }
    }

    override fun replyMsgDelay(data: ChatMessageEntity?, delayMillis: Long) {
        // Posted on this view; replyMsg checks the message and the session again when the delay
        // ends.
        postDelayed({
            replyMsg(data)
        }, delayMillis)
    }

    private fun replyMsg(parentMsg: ChatMessageEntity?) {
        // Ids of 0 or below are rejected, the same range for which the parent id observer hides
        // the reference bar.
        if (parentMsg == null || parentMsg.msgId <= 0) {
            YLog.i(TAG, "replyMsg parentMsg is null or msgId is less than 0，msgId = " + parentMsg?.msgId)
            return
        }
        if (mOwner?.viewModel?.isSessionInteractive() != true) {
            YLog.i(TAG, "replyMsg parentMsg isSessionInteractive == false")
            return
        }
        if (!mIsKeyBoardOpen) {
            openKeyboard()
        }
        // The view model keeps the parent id for the next send, and the bar shows the quoted
        // message.
        mOwner?.viewModel?.setParentMsgId(parentMsg.msgId)
        showReferenceView(parentMsg)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        mEditText?.let {
            var layoutParams = it.layoutParams
            // Landscape gives the field a fixed height from a dimension resource; any other
            // orientation, or a null config, goes back to WRAP_CONTENT.
            if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams?.let {
                    it.height = AppWrapper.getResources()
                        .getDimensionPixelSize(R.dimen.chat_bottom_edittext_land)
                }
            } else {
                layoutParams?.let {
                    it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            // Setting the params again is what applies the new height.
            mEditText?.layoutParams = layoutParams
        }
    }

    override fun isTouchOnBottomBar(event: MotionEvent): Boolean {
        val location = intArrayOf(0, 0)
        getLocationInWindow(location)
        // Only the vertical position counts: any touch whose raw Y is at or below the bar's top
        // edge returns true.
        return event.rawY.toInt() >= location[1]
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1000 is always handled here; any other code only when
        // Albums.onActivityResult accepts it.
        if (requestCode == 1000 || Albums.onActivityResult(requestCode, resultCode, data)) {
            resultDealWithAlbum(requestCode, resultCode, data)
        }
    }

    private fun resultDealWithImg(requestCode: Int, data: Intent?) {
        if (requestCode == 1000) {
            // Request code 1000 reads the chosen images and the original flag from the intent
            // extras; other codes read them from Albums.
            val selectData = data?.getParcelableArrayListExtra<UriImage>("check_list")
            val isOriginal = data?.getBooleanExtra("original", false) ?: false
            if (selectData != null) {
                // The list scrolls to the bottom once, then each image is sent in its own call
                // with the same original flag.
                mOwner?.chatListView?.goBottom()
                for (item in selectData) {
                    val uri = Uri.parse(item.path) ?: continue
                    mOwner?.viewModel?.sendImg(uri, isOriginal, false)
                }
            }
        } else {
            val selectData = Albums.getData()
            val isOriginal = Albums.isOriginal()
            if (selectData != null) {
                mOwner?.chatListView?.goBottom()
                for (item in selectData) {
                    // Empty paths are skipped and logged, not sent.
                    if (TextUtils.isEmpty(item)) {
                        YLog.i("ChatBottomView", "sendImg path is empty")
                        continue
                    }
                    val uri = Uri.parse(item)
                    mOwner?.viewModel?.sendImg(uri, isOriginal, false)
                }
            }
        }
    }

    private fun resultDealWithAlbum(requestCode: Int, resultCode: Int, data: Intent?) {
        // Whether to send comes from the "isSend" extra for request code 1000 and from Albums
        // otherwise; when it is false, nothing is sent.
        val sendImg = if (requestCode == 1000) {
            data?.getBooleanExtra("isSend", false) ?: false
        } else {
            Albums.isSend()
        }

        if (sendImg) {
            resultDealWithImg(requestCode, data)
        }
    }

    /**
     * Clears both state flags and resets the views; the keyboard itself is not hidden here.
     */
    fun onReset() {
        mIsKeyBoardOpen = false
        mIsPanelShow = false
        onViewReset()
    }

    /**
     * Releases the tool panel and the keyboard listener.
     */
    fun onDestroy() {
        mToolPanel?.onDestroy()
        mSoftKeyBoardListener?.onDestroy()
    }
}
