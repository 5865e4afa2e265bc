/*
 * Base screen that shows a message as read-only, selectable full-screen text. onCreateCustom
 * inflates the layout, which is expected to contain root_content and msg_text, and fills the text
 * from the MSG_CONTENT extra. It closes the screen on a tap outside the text or a short tap on it.
 * The activity also serves as the selection action-mode callback, so subclasses supply the
 * selection menu items through populateMenuWithItems.
 */
package com.lanvilio.fullscreenpreview

import android.os.Bundle
import android.os.SystemClock
import android.view.ActionMode
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.lanvilio.base.framework.YlStatusBarActivity
import com.lanvilio.base.view.textview.YLEmojiEditText
import com.lanvilio.im.core.R

/**
 * 全屏预览文本及其模版
 */
abstract class BaseChatFullScreenPreviewActivity : YlStatusBarActivity(), ActionMode.Callback {

    protected var mText: YLEmojiEditText? = null
    /**
     * Uptime of the last ACTION_DOWN on the text, used to tell a tap from a long press.
     */
    protected var mTime: Long = 0
    protected var mRootContent: View? = null

    companion object {
        const val TAG = "ChatFullScreenPreviewActivity"
        const val MSG_CONTENT = "msg_content"
    }

    override fun onCreateCustom(savedInstanceState: Bundle?) {
        super.onCreateCustom(savedInstanceState)
        setContentView(getLayoutResId())
        mRootContent = findViewById(R.id.root_content)
        mText = findViewById(R.id.msg_text)

        mRootContent?.setOnClickListener {
            finish()
        }

        mText?.apply {
            // Without a key listener the text cannot be edited from the keyboard but can still be
            // selected.
            keyListener = null
            setCustomSelectionActionModeCallback(this@BaseChatFullScreenPreviewActivity)
            setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent?): Boolean {
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        mTime = SystemClock.uptimeMillis()
                    } else if (event?.action == MotionEvent.ACTION_UP) {
                        // Example: pressing at 1000 ms and releasing at 1200 ms gives 200; if that
                        // is below the long-press timeout, it counts as a tap and closes the
                        // screen. A longer hold leaves the selection in place.
                        if (SystemClock.uptimeMillis() - mTime < ViewConfiguration.getLongPressTimeout()) {
                            finish()
                        }
                    }
                    // Returning false lets the EditText still handle the event, so selection and
                    // long press keep working.
                    return false
                }
            })
            // A missing extra leaves the text empty.
            setText(intent?.extras?.getString(MSG_CONTENT))
        }

    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        if (menu != null) {
            // populateMenuWithItems may run more than once for the same menu, because prepare
            // follows create.
            populateMenuWithItems(menu)
        }
        // Returning true keeps the selection action mode shown.
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        if (menu != null) {
            populateMenuWithItems(menu)
        }
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {

    }

    abstract fun populateMenuWithItems(menu: Menu)

    /**
     * Subclasses may supply another layout; it needs the same view ids for the lookups above.
     */
    open fun getLayoutResId(): Int {
        return R.layout.chat_full_screen_preview
    }

}
