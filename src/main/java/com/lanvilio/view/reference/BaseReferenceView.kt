/*
 * Abstract LinearLayout base for views that render a quoted chat message. It keeps state for
 * subclasses: the quoted entity in mData, width and height fields, a base message sequence, the
 * shared ChatImageManager instance and several listener slots that callers assign. show,
 * getContent, updateContent and updateText are left to subclasses. disableClick and enableClick do
 * nothing by default.
 */
package com.lanvilio.view.reference

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.lanvilio.base.view.textview.MiddleEllipseTextView
import com.lanvilio.base.view.textview.YLEmojiTextView
import com.lanvilio.base.view.textview.YLSpanClickListener
import com.lanvilio.view.image.ChatClickBaseListener
import com.lanvilio.view.image.ChatImageManager
import com.lanvilio.view.image.IMessageImageView
import com.lanvilio.view.image.ImageRectListener
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

abstract class BaseReferenceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    protected var mReferenceTV: YLEmojiTextView? = null
    protected var mReferenceFileTV: MiddleEllipseTextView? = null
    protected var mReferenceIV: IMessageImageView? = null
    var mBaseMsgSeq: Long = 0
    var mReferenceClickListener: View.OnClickListener? = null
    var mClickBaseListener: ChatClickBaseListener? = null
    protected var mChatImageManager = ChatImageManager.getInstance()
    var mImageRectListener: ImageRectListener? = null
    var mSpanClickListener: YLSpanClickListener? = null
    var mLongClickListener: View.OnLongClickListener? = null
    protected var mWidth = 0
    protected var mHeight = 0
    protected var mData: ChatMessageEntity? = null

    /**
     * Runs from the base constructor, so a subclass's initView executes before that subclass's own
     * property initializers, which can later overwrite fields set there.
     */
    init {
        initView(this.context)
    }

    abstract fun initView(context: Context)

    abstract fun show(data: ChatMessageEntity?)

    abstract fun getContent(): String

    abstract fun updateContent()

    abstract fun updateText(msgType: Int?, content: String?, lines: Int)

    open fun disableClick() {}

    open fun enableClick() {}
}
