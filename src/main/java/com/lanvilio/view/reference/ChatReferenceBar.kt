/*
 * Bar that previews the message being quoted in a reply and offers a close control. initView runs
 * from init, inflates the layout and wires the close area to mCloseListener. show stores the
 * parent message and calls updateContent. That method first asks ReferenceManage.checkNormal
 * whether the message is missing, deleted or withdrawn, and if so shows that notice. Otherwise
 * getContent builds a sender prefix plus a type-specific preview, which is set with end ellipsis;
 * file messages go through FileParseTool instead.
 */
package com.lanvilio.view.reference

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.view.textview.MiddleEllipseTextView
import com.lanvilio.im.core.R
import com.lanvilio.utils.FileParseTool
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

open class ChatReferenceBar @JvmOverloads constructor(context: Context, attrs : AttributeSet ?= null, defStyleAttr : Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "ChatReferenceBar"
    }

    /**
     * Set in initView; getContent uses it to load the tip strings.
     */
    protected var mContext: Context? = null
    protected var mReferenceTV: MiddleEllipseTextView? = null
    protected var mCloseLL: LinearLayout? = null
    protected var mParentMsg: ChatMessageEntity? = null
    var mCloseListener: OnCloseListener? = null

    init {
        initView(context)
    }

    open fun initView(context : Context) {
        inflate(context, R.layout.chat_reference_bar, this)
        mContext = context
        mReferenceTV = findViewById(R.id.reference_text)
        mCloseLL = findViewById(R.id.reference_close)
        // The listener is read at click time, so it may be assigned after construction; with none
        // set the click does nothing.
        mCloseLL?.setOnClickListener {
            mCloseListener?.onClosed()
        }
    }

    fun show(parentMsg : ChatMessageEntity?) {
        // A null message keeps the previous mParentMsg and the text already shown.
        if (parentMsg == null) {
            YLog.d(TAG, "parentMsg is null")
            return
        }
        mParentMsg = parentMsg
        updateContent()
    }

    protected fun getContent() : String {
        var sb = StringBuilder()
        sb.append(ReferenceManage.getName(mParentMsg))
        // Preview text depends on the quoted message type
        when(mParentMsg?.msgType) {
            // For a sender whose display name is X and msgType 3, the result is "X: " followed by
            // the picture tip; types not listed yield only the name prefix.
            1 -> sb.append(mParentMsg?.getFormatContent(false))
            3 -> sb.append(mContext?.getString(R.string.tip_pic))
            7 -> sb.append(mContext?.getString(R.string.tip_emoji))
            5 -> {
                sb.append(mContext?.getString(R.string.tip_file))
                sb.append(ReferenceManage.getFileName(mParentMsg))
            }
            2 -> sb.append(mContext?.getString(R.string.tip_voice))
            8 -> sb.append(mContext?.getString(R.string.tip_record))
            4 -> sb.append(ReferenceManage.getCardPreview(mParentMsg))
            9 -> sb.append(mContext?.getString(R.string.im_video_tip))
        }

        return sb.toString()
    }

    open fun updateContent() {
        val itemBean = ReferenceManage.checkNormal(mParentMsg)
        if (!itemBean.normal) {
            mReferenceTV?.setText(itemBean.content, TextUtils.TruncateAt.END)
            return
        }

        var content = getContent()
        // File messages get their name shortened by the file tool
        if (mParentMsg?.msgType == 5) {
            // content here already holds the name prefix, the file tip and the file name.
            FileParseTool.setFileName(mReferenceTV, mParentMsg, content)
        } else {
            mReferenceTV?.setText(content, TextUtils.TruncateAt.END)
        }
    }

    interface OnCloseListener {
        fun onClosed()
    }
}
