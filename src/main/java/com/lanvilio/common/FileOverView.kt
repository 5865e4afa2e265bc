/*
 * Shows a file card built from a FileEntity and controls whether it can be tapped. An optional
 * PermissionItemBean decides which layout is shown: either the file's icon, name, size, failure
 * icon and progress bar, or only an "unable to check" label. It also decides whether click and
 * long-click listeners are attached. mIsAbleClick can block any listener change.
 */
package com.lanvilio.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.lanvilio.im.core.R
import com.lanvilio.utils.FileParseUtil
import com.lanvilio.view.file.BaseFileOverView
import com.lanvilio.ylservice.chat.bean.FileEntity
import com.lanvilio.ylservice.permission.PermissionItemBean

open class FileOverView : BaseFileOverView {

    private var mIsAbleClick = true//是否可以点击
    private var mPermission: PermissionItemBean? = null//权限管理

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

    /**
     * Every constructor calls this. The layout is inflated into this view, so the inherited view
     * fields are looked up among its children.
     */
    override fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.file_over_view, this, true)
        mFileIcon = findViewById(R.id.file_icon)
        mFileName = findViewById(R.id.file_name)
        mFileSize = findViewById(R.id.file_size)
        mFailIcon = findViewById(R.id.send_fail)
        mProgress = findViewById(R.id.progress_bar)
        mTVUnableCheck = findViewById(R.id.tv_unable_check)
    }

    fun init(file: FileEntity) {
        init(file, false)
    }

    /**
     * setListener and showFile both read mPermission, so setPermission must be called before init
     * for it to take effect.
     */
    fun init(file: FileEntity, sendFail: Boolean) {
        mFile = file
        mSendFail = sendFail
        setListener()
        showFile()
    }

    /**
     * 查看权限管理
     */
    fun setPermission(permission: PermissionItemBean?) {
        this.mPermission = permission
    }

    /**
     * 展示卡片
     */
    private fun showFile() {
        if (isPermissionAllow()) {
            showFileCheckable()
        } else {
            showUnableChecked()
        }
    }

    private fun showUnableChecked() {
        mFileIcon?.setImageResource(FileParseUtil.parseDrawable(""))
        mTVUnableCheck?.visibility = View.VISIBLE
        mFileName?.visibility = View.GONE
        mFileSize?.visibility = View.GONE
        mFailIcon?.visibility = View.GONE
        mProgress?.visibility = View.GONE
    }

    private fun setListener() {
        // When clicks are disabled, any listeners already set are left in place.
        if (!mIsAbleClick) {
            return
        }
        if (isPermissionAllow()) {
            setOnClickListener(mClickListener)
            setOnLongClickListener(mLongClickListener)
        } else {
            setOnClickListener(null)
            setOnLongClickListener(null)
        }
    }

    fun enableClick() {
        isClickable = true
        isLongClickable = true
        mIsAbleClick = true
        setListener()
    }

    /**
     * Only the clickable flags change here, because setListener returns at once after mIsAbleClick
     * is set to false.
     */
    fun disableClick() {
        isClickable = false
        isLongClickable = false
        mIsAbleClick = false
        setListener()
    }

    /**
     * 是否有查看权限
     */
    protected fun isPermissionAllow(): Boolean {
        // With no permission object set, viewing is allowed.
        return mPermission?.isAllowCheck ?: true
    }
}
