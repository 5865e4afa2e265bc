package com.lanvilio.view.file

import android.content.Context
import android.text.TextUtils
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvilio.base.utils.FileUtils
import com.lanvilio.base.view.textview.MiddleEllipseTextView
import com.lanvilio.utils.FileParseUtil
import com.lanvilio.ylservice.chat.bean.FileEntity

/**
 * The card of a file message: its type icon, its name (the extension kept when it is shortened),
 * its size, and while it is sent a progress bar or, when sending failed, the fail mark. A click
 * and a long click go to the listeners the holder hands in.
 */
abstract class BaseFileOverView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    protected var mFileIcon: ImageView? = null
    protected var mFileName: MiddleEllipseTextView? = null
    protected var mFileSize: TextView? = null
    protected var mFailIcon: View? = null
    protected var mProgress: View? = null
    protected var mTVUnableCheck: TextView? = null
    protected var mFile: FileEntity? = null
    protected var mSendFail = false
    protected var mClickListener: OnClickListener? = null
    protected var mLongClickListener: OnLongClickListener? = null

    abstract fun initView(context: Context)

    fun setFileClickListener(listener: OnClickListener?) {
        mClickListener = listener
        setOnClickListener(listener)
    }

    fun setFileLongClickListener(listener: OnLongClickListener?) {
        mLongClickListener = listener
        setOnLongClickListener(listener)
    }

    /** Shows the file as one that can be opened. */
    protected fun showFileCheckable() {
        val file = mFile ?: return
        mTVUnableCheck?.visibility = GONE
        mFileIcon?.setImageResource(FileParseUtil.parseDrawable(file.name))
        mFileName?.visibility = VISIBLE
        val name = file.name ?: ""
        val ext = FileUtils.getFileExtension(name)
        if (TextUtils.isEmpty(ext)) {
            mFileName?.setText(name, TextUtils.TruncateAt.MIDDLE)
        } else {
            mFileName?.setText(FileParseUtil.getFileNameWithoutExt(name), ext)
        }
        mFileSize?.visibility = VISIBLE
        mFileSize?.text = Formatter.formatFileSize(context, file.sizeBytes)
        mFailIcon?.visibility = if (mSendFail) VISIBLE else GONE
        val sending = !mSendFail && (file.isFileMsgIsSending
                || file.transferStatus == FileEntity.TransferStatus.Transferring
                || file.transferStatus == FileEntity.TransferStatus.Waiting)
        mProgress?.visibility = if (sending) VISIBLE else GONE
    }
}
