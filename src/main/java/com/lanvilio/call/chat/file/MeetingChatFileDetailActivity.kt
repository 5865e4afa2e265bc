/*
 * Shows the details of a file sent in a chat message and offers Open and Delete on its local copy.
 * start puts the FileEntity, session id, message sequence and message id into an Intent.
 * observerUI reads these back, passes them to the view model and asks it to fetch the file info.
 * If the entity is missing, it shows an error toast and finishes instead. onMoreBtnClick builds a
 * new action sheet from the view model's current fileEntity on every click.
 */
package com.lanvilio.call.chat.file

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.FileUtils
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.base.view.ActionSheet
import com.lanvilio.view.file.LocalBaseFileDetailActivity
import com.lanvilio.ylkotlin.YLViewModelFactory
import com.lanvilio.ylservice.chat.bean.FileEntity
import com.lanvilio.yltalk.R

open class MeetingChatFileDetailActivity : LocalBaseFileDetailActivity<MeetingChatFileDetailViewModel>() {
    companion object {
        private const val TAG = "ChatFileDetailActivityTag"
        const val FILE_SESSION_ID = "FILE_SESSION_ID"
        const val FILE_MSG_SEQ = "FILE_MSG_SEQ"
        const val FILE_MSG_ID = "FILE_MSG_ID"


        /**
         * observerUI reads these extras back, and the entity key is also the literal "FILE_ENTITY"
         * there, so both places must change together.
         */
        fun start(context: Context, fileEntity: FileEntity, sessionId: Long, msgSeq: Long, msgId: Long) {
            Intent().run {
                setClass(context, MeetingChatFileDetailActivity::class.java)
                putExtra("FILE_ENTITY", fileEntity)
                putExtra(FILE_SESSION_ID, sessionId)
                putExtra(FILE_MSG_SEQ, msgSeq)
                putExtra(FILE_MSG_ID, msgId)
                context.startActivity(this)
            }
        }
    }

    override fun observerUI(viewModel: MeetingChatFileDetailViewModel) {
        super.observerUI(viewModel)
        val fileEntity: FileEntity? =
            intent?.getParcelableExtra("FILE_ENTITY")
        if (fileEntity != null) {
            YLog.i(TAG, "observerUI fileEntity:$fileEntity")
            viewModel.setFileEntity(fileEntity)
            // A missing id becomes 0L, both through getLongExtra's default and when intent is
            // null.
            val sessionId = intent?.getLongExtra(FILE_SESSION_ID, 0L) ?: 0L
            val msgSeq = intent?.getLongExtra(FILE_MSG_SEQ, 0L) ?: 0L
            val msgId = intent?.getLongExtra(FILE_MSG_ID, 0L) ?: 0L
            viewModel.setMsgData(sessionId, msgSeq, msgId)
            // This is called last, after the entity and the message ids have been set on the view
            // model.
            viewModel.getFileInfoByMsgSeq()
        } else {
            YLog.i(TAG, "fileEntity is null")
            ToastUtil.toast(activity, getString(R.string.unknown_error))
            activity?.finish()
        }
    }

    override fun onMoreBtnClick() {
        // Dismisses any sheet that is still showing before the reference is replaced below.
        actionSheet?.dismiss()
        val fileEntity = mViewModel.fileEntity.value
        if (fileEntity == null) return
        // 5: transfer finished
        val canReadLocal = fileEntity.transferStatus == 5 && FileUtils.fileCanRead(fileEntity.localPath)
        val titles = mutableListOf<String>()
        // If the transfer isn't finished or the local file can't be read, titles stays empty and
        // the sheet offers only Cancel.
        if (canReadLocal) {
            titles.add(getString(R.string.file_detail_open))
            titles.add(getString(R.string.delete))
        }
        this.actionSheet = ActionSheet.createBuilder(this)
            .setCancelButtonTitle(com.lanvilio.base.R.string.bs_cancel)
            .setCancelableOnTouchOutside(true)
            .setOtherButtonTitles(titles)
            .setOtherButtonWarning(canReadLocal)
            .setListener(object : ActionSheet.ActionSheetAdapter() {
                override fun onOtherButtonClick(actionSheet: ActionSheet?, index: Int) {
                    // The match uses the title text rather than the index, because which entries
                    // exist depends on canReadLocal.
                    if (getString(R.string.file_detail_open) == titles[index]) {
                        openFileByOther()
                    } else if (getString(R.string.delete) == titles[index]) {
                        deleteLocalFile()
                    }
                }
            }).create("$TAG&onMoreBtnClick")

        this.actionSheet?.show(supportFragmentManager)
    }

    override fun initViewModel(savedInstanceState: Bundle?): MeetingChatFileDetailViewModel {
        return YLViewModelFactory.getInstance(application)
            .create(MeetingChatFileDetailViewModel::class.java, this, savedInstanceState)
    }
}
