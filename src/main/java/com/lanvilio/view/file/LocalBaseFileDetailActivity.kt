/*
 * Shows the details of one chat file held by the view model and switches between a download state
 * and an open-or-share state, depending on whether the local copy can be read. Each value posted
 * to the view model's fileEntity LiveData runs initView, which fills the labels and calls
 * updateFileTransferStatus. That method sets transferringFinish and starts or stops a MSG_PROGRESS
 * polling loop on the activity's own Handler. A click on the action button either starts a
 * download through the view model or offers a sheet that hands the file to another app through a
 * FileProvider URI.
 */
package com.lanvilio.view.file

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.FileUtils
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.base.view.ActionSheet
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.im.core.R
import com.lanvilio.utils.ErrorUtils
import com.lanvilio.utils.FileParseUtil
import com.lanvilio.utils.StringUtil
import com.lanvilio.ylkotlin.KtTitleBarActivity
import com.lanvilio.ylservice.chat.bean.FileEntity
import com.lanvilio.yltvcommon.abs.call.ICallActivity
import java.io.File

/**
 * Subclasses supply the concrete view model and can override the more-button, forward and initView
 * hooks; the class is its own click listener and Handler callback.
 */
abstract class LocalBaseFileDetailActivity<VM : LocalFileDetailViewModel> : KtTitleBarActivity<VM>(), View.OnClickListener, Handler.Callback, ICallActivity {
    companion object {
        /**
         * Public key, so callers can pass the file entity to this screen under it.
         */
        const val FILE_ENTITY = "FILE_ENTITY"
        /**
         * Delay in milliseconds between two progress polls while a transfer is running.
         */
        private const val DELAY_TIME: Long = 100
        private const val MSG_PROGRESS = 9001
        private const val TAG = "BaseFileDetailActivityTag"
        /**
         * Result codes from downloadFile that get their own handling in doDownload.
         */
        private const val SPACE_NOT_ENOUGH = 902305
        private const val FILE_TRANSFERING = 902306
    }

    protected var fileImage: ImageView? = null
    protected var fileName: TextView? = null
    private var fileSize: TextView? = null
    protected var fileAction: TextView? = null
    protected var downloadView: View? = null
    private var downloadProgress: ProgressBar? = null
    private var downloadSize: TextView? = null
    private var downloadCancel: YLIconFontView? = null
    /**
     * Built with this activity as callback, so every MSG_PROGRESS message lands in handleMessage;
     * onDestroy sets it to null, after which every handler?. call does nothing.
     */
    private var handler: Handler? = Handler(this)
    /**
     * True whenever no progress polling should continue; handleMessage reads it to decide whether
     * to post the next poll.
     */
    private var transferringFinish: Boolean = true
    var actionSheet: ActionSheet? = null
    /**
     * MIME type used when the extension maps to no known type.
     */
    private var defaultType = "application/octet-stream"

    override fun getLayoutResId(): Int {
        return R.layout.chat_local_activity_file_details
    }

    /**
     * Both observers are bound to this activity's lifecycle; a null entity leaves the current view
     * unchanged.
     */
    override fun observerUI(viewModel: VM) {
        viewModel.transferFailNotify.observe(this) { fail ->
            if (fail == true) ToastUtil.toast(getActivity(), getString(R.string.file_download_fail_tip))
        }
        viewModel.fileEntity.observe(this) { file ->
            if (file != null) initView(file)
        }
    }

    /**
     * Slot 2 of the title bar is the more button; hiding it also disables it, so an invisible
     * button cannot be clicked.
     */
    open fun updateMoreBtnVisible(visible: Boolean) {
        if (!visible) {
            setTitleBarIconFontVisibility(2, View.INVISIBLE)
            setTitleBarEnabled(2, false)
        } else {
            setTitleBarIconFontVisibility(2, View.VISIBLE)
            setTitleBarEnabled(2, true)
        }
    }

    /**
     * Slot 2 gets the more icon and a click handler first, then is hidden until
     * updateFileTransferStatus finds a readable local file.
     */
    override fun onViewCreate(rootView: View) {
        setTitleBarDrawable(2, 0, 0)
        setTitleBarIconFont(2, R.string.ic_fill_more)
        setTitleBarTextColor(2, R.color.light_gray_12)
        setTitleBarIconFontVisibility(2, View.VISIBLE)
        setTitleBarOnClickListener(2) { onMoreBtnClick() }
        fileImage = rootView.findViewById(R.id.file_image)
        fileName = rootView.findViewById(R.id.file_name)
        fileSize = rootView.findViewById(R.id.file_size)
        fileAction = rootView.findViewById(R.id.file_action)
        downloadView = rootView.findViewById(R.id.download_view)
        downloadProgress = rootView.findViewById(R.id.download_progress)
        downloadSize = rootView.findViewById(R.id.download_size)
        downloadCancel = rootView.findViewById(R.id.download_cancel)
        fileAction?.setOnClickListener(this)
        downloadCancel?.setOnClickListener(this)
        updateMoreBtnVisible(false)
    }

    /**
     * Open so subclasses can extend it; the transfer state must be refreshed last because it
     * depends on the same entity.
     */
    open fun initView(file: FileEntity) {
        setTitle(file.name)
        fileName?.text = file.name
        fileImage?.setImageResource(FileParseUtil.parseDrawable(file.ext))
        fileSize?.text = StringUtil.getFileSizeFormat(file.sizeBytes)
        updateFileTransferStatus(file)
    }

    /**
     * Picks one of four UI states: a readable local file, waiting, transferring or not downloaded,
     * and keeps the polling loop consistent with that choice.
     */
    private fun updateFileTransferStatus(file: FileEntity) {
        YLog.i(TAG, "updateFileTransferStatus:$file")
        // A readable local copy wins over any transfer status, so a finished download always shows
        // the open action.
        if (FileUtils.fileCanRead(file.localPath)) {
            fileAction?.isEnabled = true
            transferringFinish = true
            handler?.removeMessages(MSG_PROGRESS)
            downloadView?.visibility = View.GONE
            fileAction?.text = getString(R.string.open_file_by_other)
            updateMoreBtnVisible(true)
        } else {
            // The more button is offered only for a local file that can be read.
            updateMoreBtnVisible(false)
            // 1: waiting, 2: transferring
            when (file.transferStatus) {
                1 -> {
                    fileAction?.isEnabled = false
                    transferringFinish = true
                    handler?.removeMessages(MSG_PROGRESS)
                    downloadView?.visibility = View.VISIBLE
                    // Waiting shows 0 of the total size, e.g. "0 B / 2 MB" if the format gives
                    // that, with no polling.
                    downloadSize?.text = getString(
                        R.string.file_download_size_info, StringUtil.getFileSizeFormat(0L),
                        StringUtil.getFileSizeFormat(file.sizeBytes)
                    )
                    fileAction?.text = getString(R.string.file_waiting)
                }
                2 -> {
                    fileAction?.isEnabled = false
                    transferringFinish = false
                    // Sends a single immediate message; handleMessage then posts each following
                    // poll itself while transferringFinish stays false.
                    handler?.sendEmptyMessage(MSG_PROGRESS)
                    downloadView?.visibility = View.VISIBLE
                    fileAction?.text = getString(R.string.file_transferring)
                }
                else -> {
                    fileAction?.isEnabled = true
                    transferringFinish = true
                    downloadView?.visibility = View.GONE
                    handler?.removeMessages(MSG_PROGRESS)
                    fileAction?.text = getString(R.string.file_need_download, StringUtil.getFileSizeFormat(file.sizeBytes))
                }
            }
        }
    }


    /**
     * On success the screen closes because nothing is left to show; on failure it stays open.
     */
    fun deleteLocalFile() {
        mViewModel.deleteLocalFile() {
            if (it) {
                ToastUtil.toast(getActivity(), getString(R.string.delete_success))
                getActivity()?.finish()
            } else {
                ToastUtil.toast(getActivity(), getString(R.string.delete_fail))
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.file_action -> onFileActionClick()
            // Stops the transfer in the view model and ends the polling loop at once rather than
            // waiting for the next status update.
            R.id.download_cancel -> {
                mViewModel.stopFileTransfer()
                downloadView?.visibility = View.GONE
                handler?.removeMessages(MSG_PROGRESS)
                transferringFinish = true
            }
        }
    }

    /**
     * Reads the entity again at click time, so a file that became readable after the last refresh
     * opens instead of downloading again.
     */
    private fun onFileActionClick() {
        val fileEntity = mViewModel.fileEntity.value ?: return
        if (FileUtils.fileCanRead(fileEntity.localPath)) {
            openFileByOther()
        } else {
            doDownload()
        }
    }

    private fun doDownload() {
        val file = mViewModel.fileEntity.value ?: return
        val permission = mViewModel.permission
        // A null permission object allows the download; only an explicit denial blocks it.
        if (permission != null && !permission.isAllowDownload) {
            ToastUtil.toast(this, R.string.im_permission_not_allow_operate)
            return
        }
        // For waiting or transferring files the click only disables the button; no second download
        // is started.
        when (file.transferStatus) {
            1 -> fileAction?.isEnabled = false
            2 -> fileAction?.isEnabled = false
            else -> {
                mViewModel.downloadFile("") {
                    // 900200 and FILE_TRANSFERING show no toast; SPACE_NOT_ENOUGH shows the text
                    // for its code, and any other code shows the generic failure tip.
                    if (it == 900200 || it == FILE_TRANSFERING) {
                    } else if (it == SPACE_NOT_ENOUGH) ToastUtil.toast(
                        AppWrapper.getApp(),
                        ErrorUtils.getBizCodeMessage(it)
                    )
                    else ToastUtil.toast(getActivity(), getString(R.string.file_download_fail_tip))
                }
            }
        }
    }

    /**
     * Empty hook that subclasses override to act on the more button.
     */
    open fun onMoreBtnClick() {

    }

    /**
     * Each poll asks the view model for progress; it returns true in every case, so the message
     * counts as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        // Once the activity is finishing or destroyed, no further poll is posted, so the loop ends
        // here.
        if (isFinishing || isDestroyed) return true
        mViewModel.getTransferProgress {
            // A value of -1 in either byte count means unknown, so the label and bar keep their
            // last values.
            if (it != null && it.totalBytes != -1L && it.transferredBytes != -1L) {
                downloadSize?.text = getString(
                    R.string.file_download_size_info,
                    StringUtil.getFileSizeFormat(it.transferredBytes),
                    StringUtil.getFileSizeFormat(it.totalBytes)
                )
                // Multiplying before dividing keeps the percentage: 512 of 2048 bytes gives
                // 512*100/2048 = 25, while 512/2048*100 in Long arithmetic would give 0. The zero
                // check stops division by zero.
                if (it.totalBytes != 0L) downloadProgress?.progress = (it.transferredBytes * 100 / it.totalBytes).toInt()
            }
        }
        // keep polling progress until the transfer is done
        if (!transferringFinish) handler?.sendEmptyMessageDelayed(MSG_PROGRESS, DELAY_TIME)
        return true
    }

    /**
     * Pending polls are removed and the handler dropped before super, so no poll runs after
     * destroy.
     */
    override fun onDestroy() {
        handler?.removeMessages(MSG_PROGRESS)
        handler = null
        actionSheet?.dismiss()
        actionSheet = null
        super.onDestroy()
    }

    /**
     * Empty hook for subclasses that support forwarding.
     */
    open fun forwardFile() {

    }

    /**
     * Offers two choices, view and send, in one action sheet.
     */
    fun openFileByOther() {
        // Dismisses any sheet still showing before a new one replaces the field.
        actionSheet?.dismiss()
        val permission = mViewModel.permission
        if (permission != null && !permission.isAllowThirdOpen) {
            ToastUtil.toast(this, R.string.im_permission_not_allow_operate)
            return
        }
        val titles = ArrayList<String>()
        titles.add(getString(R.string.open_file))
        titles.add(getString(R.string.chat_more_item_file))
        actionSheet = ActionSheet.createBuilder(this)
            .setCancelButtonTitle(R.string.bs_cancel)
            .setCancelableOnTouchOutside(true)
            .setOtherButtonTitles(titles)
            .setListener(object : ActionSheet.ActionSheetAdapter() {
                override fun onOtherButtonClick(actionSheet: ActionSheet, index: Int) {
                    // Matches the clicked title text, not the index; if both strings were equal,
                    // only openFile could be chosen.
                    when (titles[index]) {
                        getString(R.string.open_file) -> openFile()
                        getString(R.string.chat_more_item_file) -> sendFile()
                    }
                }
            })
            .create("$TAG&openFileByOther")
        actionSheet?.show(supportFragmentManager)
    }

    /**
     * Asks another app to view the local file through a content URI from this app's FileProvider;
     * any exception becomes a log entry and an open-fail toast.
     */
    private fun openFile() {
        val fileEntity = mViewModel.fileEntity.value ?: return
        if (!FileUtils.fileIsExists(fileEntity.localPath)) {
            ToastUtil.toast(this, getString(R.string.file_not_exists))
            return
        }
        try {
            val file = File(fileEntity.localPath)
            val fileUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
            val intent = Intent(Intent.ACTION_VIEW)
            // Normalises the extension, e.g. ".PDF" becomes "pdf"; a null ext becomes an empty
            // string, which falls through to the MIME lookup.
            val extension: String = fileEntity.ext?.replace(".", "")?.lowercase() ?: ""
            // Extensions listed in FileUtils.apkType get the Android package type; otherwise
            // MimeTypeMap decides, e.g. "pdf" gives "application/pdf", and unknown extensions give
            // defaultType.
            val type: String = if (FileUtils.apkType.contains(extension)) {
                "application/vnd.android.package-archive"
            } else {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: defaultType
            }
            intent.type = type
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setDataAndType(fileUri, type)
            intent.putExtra(Intent.EXTRA_STREAM, fileUri)
            // The grant runs once type and data are set, so only activities that accept this file
            // receive access to the URI.
            grantUriPermission(AppWrapper.getApp(), fileUri, intent)
            // Assigning flags replaces any set earlier, so the read grant must be added after this
            // line.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        } catch (e: Exception) {
            YLog.e(TAG, "openFileByOtherApp exception:", e)
            ToastUtil.toast(this, getString(R.string.open_fail))
        }
    }

    /**
     * Same steps as openFile but with ACTION_SEND, so the chooser lists apps that can receive the
     * file.
     */
    private fun sendFile() {
        val fileEntity = mViewModel.fileEntity.value ?: return
        if (!FileUtils.fileIsExists(fileEntity.localPath)) {
            ToastUtil.toast(this, getString(R.string.file_not_exists))
            return
        }
        try {
            val file = File(fileEntity.localPath)
            val fileUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND)
            val extension: String = fileEntity.ext?.replace(".", "")?.lowercase() ?: ""
            val type: String = if (FileUtils.apkType.contains(extension)) {
                "application/vnd.android.package-archive"
            } else {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: defaultType
            }
            intent.type = type
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setDataAndType(fileUri, type)
            intent.putExtra(Intent.EXTRA_STREAM, fileUri)
            grantUriPermission(AppWrapper.getApp(), fileUri, intent)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        } catch (e: Exception) {
            YLog.e(TAG, "openFileByOtherApp exception:", e)
            ToastUtil.toast(this, getString(R.string.open_fail))
        }
    }

    /**
     * Grants read and write on the URI to each package whose activity matches the intent with the
     * default category, one call per matching activity.
     */
    private fun grantUriPermission(context: Context, fileUri: Uri, intent: Intent) {
        val resInfoList =
            context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            context.grantUriPermission(
                packageName, fileUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
    }
}
