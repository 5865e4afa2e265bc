/*
 * Shows a file attachment view inside a meeting chat message. It inflates tk_file_over_view into
 * itself and fills the view fields that the base class reads. Each constructor builds the views
 * through initView. init must be called afterwards to supply the file, the failure flag and the
 * click handling.
 */
package com.lanvilio.call.chat.part.main.messagelist.component.file

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.lanvilio.view.file.BaseFileOverView
import com.lanvilio.ylservice.chat.bean.FileEntity
import com.lanvilio.yltalk.R

class MeetingFileOverView : BaseFileOverView {
    constructor(context: Context?) : super(context) {
        initView(getContext())
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(getContext())
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(getContext())
    }

    override fun initView(context: Context) {
        // attachToRoot is true, so the layout's views become children of this view and
        // findViewById can find them below.
        LayoutInflater.from(context).inflate(R.layout.tk_file_over_view, this, true)
        mFileIcon = findViewById(R.id.file_icon)
        mFileName = findViewById(R.id.file_name)
        mFileSize = findViewById(R.id.file_size)
        mFailIcon = findViewById(R.id.send_fail)
        mProgress = findViewById(R.id.progress_bar)
    }

    /**
     * Sets mFile and mSendFail before calling showFileCheckable, then attaches the base class's
     * click and long-click listeners to the whole view.
     */
    fun init(file: FileEntity, sendFail: Boolean) {
        mFile = file
        mSendFail = sendFail

        setOnClickListener(mClickListener)
        setOnLongClickListener(mLongClickListener)

        showFileCheckable()
    }
}
