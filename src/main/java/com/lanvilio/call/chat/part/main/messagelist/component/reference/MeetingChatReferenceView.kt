/*
 * Renders a quoted message inside the meeting chat list: a sender prefix, a text or file line, and
 * an optional image thumbnail. show stores the message, wires the click, long-click and span
 * listeners on both the view and its text view, then calls updateContent. updateContent uses the
 * checkNormal replacement when the check fails, adds a tappable thumbnail for type 3, and always
 * ends in updateText. updateText keeps exactly one of the plain text view and the file text view
 * visible, picking the file view only for type 5.
 */
package com.lanvilio.call.chat.part.main.messagelist.component.reference

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.DensityUtils
import com.lanvilio.call.chat.imagepreview.MeetingImagePreviewActivity
import com.lanvilio.call.chat.tool.MeetingFileParseTool
import com.lanvilio.utils.ImageUtil
import com.lanvilio.view.reference.BaseReferenceView
import com.lanvilio.view.reference.ReferenceManage
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R

class MeetingChatReferenceView : BaseReferenceView {

    companion object {
        const val TAG = "ChatReferenceView"

        /**
         * In dp; initView converts it to pixels for both the width and the height of the
         * thumbnail.
         */
        const val DEFAULT_SIZE = 36f //引用的图片大小
    }

    private var mName: TextView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun initView(context: Context) {
        inflate(context, R.layout.tk_chat_reference_view, this)
        mReferenceFileTV = findViewById(R.id.reference_file_text)
        mReferenceTV = findViewById(R.id.chat_reference_text)
        mReferenceIV = findViewById(R.id.reference_image)
        mName = findViewById(R.id.reference_name)
        // Both start hidden; updateText and updateContent show them only for file and image
        // messages.
        mReferenceFileTV?.visibility = GONE
        mReferenceIV?.visibility = GONE
        mWidth = DensityUtils.dp2px(context, DEFAULT_SIZE)
        mHeight = DensityUtils.dp2px(context, DEFAULT_SIZE)
    }

    override fun show(data: ChatMessageEntity?) {
        if (data == null) {
            // A null message only logs, so the previous mData and the displayed content stay as
            // they were.
            YLog.d(TAG, "data is null")
            return
        }
        this.mData = data
        setOnClickListener(mReferenceClickListener)
        setOnLongClickListener(mLongClickListener)
        // The text view gets the same listeners, so taps and long presses on the text act like
        // taps on the rest of the view.
        mReferenceTV?.let {
            mReferenceTV?.setAiteClickableWithEllipsis(true)
            it.setOnClickListener(mReferenceClickListener)
            it.setSpanClickListener(mSpanClickListener)
            it.setOnLongClickListener(mLongClickListener)
        }
        updateContent()
    }

    /**
     * Types other than 1 and 5 give an empty string, so an image reference shows empty text next
     * to its thumbnail.
     */
    override fun getContent(): String {
        val contentSb = StringBuilder()
        // 1: 文本消息，5: 文件消息
        when (mData?.msgType) {
            1 -> contentSb.append(mData?.content)
            5 -> {
                contentSb.append(context?.getString(R.string.tip_file))
                contentSb.append(ReferenceManage.getFileName(mData))
            }
            else -> {}
        }
        return contentSb.toString()
    }

    private fun updateText(msgType: Int?, content: String) {
        updateText(msgType, content, 0)
    }

    /**
     * The lines argument is ignored. Any type other than 5, including null, goes to the plain text
     * view.
     */
    override fun updateText(msgType: Int?, content: String?, lines: Int) {
        if (msgType != 5) {
            mReferenceFileTV?.visibility = GONE
            mReferenceTV?.run {
                visibility = VISIBLE
                text = content
            }
        } else {
            mReferenceTV?.visibility = GONE
            // The file view is shown before MeetingFileParseTool fills it, so it is already
            // visible when the file name is written.
            mReferenceFileTV?.run {
                visibility = VISIBLE
                MeetingFileParseTool.setFileName(this, mData?.file, content)
            }
        }
    }

    override fun updateContent() {
        mName?.text = MeetingReferenceManager.getName(mData)
        val checkNormal = ReferenceManage.checkNormal(this.mData)
        if (!checkNormal.normal) {
            mReferenceIV?.visibility = GONE
            // Passing 0 forces the plain text branch, so replacement text never goes through
            // file-name formatting.
            updateText(0, checkNormal.content)
            return
        }
        // 3: 图片消息
        val isImage = mData != null && mData!!.msgType == 3
        if (isImage) {
            mReferenceIV?.visibility = VISIBLE
            mReferenceIV?.let {
                it.setShowSize(mWidth, mHeight)
                it.setScaleType(ImageView.ScaleType.MATRIX)
                it.setShowHead(true)
                it.setIsSendSuccess(true)
                it.setProgressClick(mReferenceClickListener)
                it.setOnImageClickListener {
                    val msgSeq = mData?.msgSeq
                    // The rect id comes from mBaseMsgSeq and this message's sequence. It is empty
                    // when the sequence is null.
                    val rectId = if (msgSeq != null) ImageUtil.getReferenceRectId(mBaseMsgSeq, msgSeq) else ""
                    val cloudPreviewEntrance = MeetingImagePreviewActivity.MeetingChatEntrance(
                        it.context,
                        mData?.imageInfoEntity,
                        1,
                        false,
                        true,
                        false,
                        true,
                        rectId,
                        mImageRectListener,
                        mData?.msgType ?: 3
                    )
                    cloudPreviewEntrance.enter(it.getImageView())
                }
                it.setLongClick(mLongClickListener)
                it.show(mData?.imageInfoEntity)
            }
            // For images getContent returns an empty string, so the text view becomes visible with
            // no text.
            updateText(mData?.msgType, getContent())

        } else {
            mReferenceIV?.visibility = GONE
            updateText(mData?.msgType, getContent())
        }
    }


}
