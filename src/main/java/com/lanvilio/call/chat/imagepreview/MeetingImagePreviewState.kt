/*
 * Drives the image preview opened from a meeting chat. It creates the view model through the
 * shared factory and pairs it with a meeting-specific adapter. showMore builds a list of action
 * labels from string resources. The sheet's listener matches the tapped label against those same
 * resources to choose between saving and locating. Locating hands the current image's message
 * position back to the caller and closes the screen.
 */
package com.lanvilio.call.chat.imagepreview

import android.content.Intent
import android.os.Bundle
import com.lanvilio.base.view.ActionSheet
import com.lanvilio.im.core.R
import com.lanvilio.imagepreview.AbsImagePreviewAdapter
import com.lanvilio.imagepreview.state.BaseImagePreviewChatState
import com.lanvilio.ylkotlin.YLViewModelFactory

class MeetingImagePreviewState(f : MeetingImagePreviewFragment, bundle: Bundle?) : BaseImagePreviewChatState<MeetingImagePreviewViewModel, MeetingImagePreviewFragment>(f, bundle) {
    override fun initViewModel(savedInstanceState: Bundle?): MeetingImagePreviewViewModel {
        return YLViewModelFactory.getInstance(targetFragment.requireActivity().application)
            .create(MeetingImagePreviewViewModel::class.java, targetFragment, savedInstanceState)
    }

    override fun getAdapter(): AbsImagePreviewAdapter<*> {
        return MeetingImagePreviewAdapter(context, mViewModel)
    }

    /**
     * Returns result code 501 with the current image's message sequence and born time. When
     * curImgInfoEntity is null, both extras are still put, carrying null. Calling
     * overridePendingTransition(0, 0) after finish stops the closing animation from playing.
     */
    override fun onLocateChat() {
        val i = this.mViewModel.curImgInfoEntity
        val intent = Intent()
        intent.putExtra("LOCATE_MSG_SEQ", i?.msgSeq)
        intent.putExtra("LOCATE_MSG_BORN_TIME", i?.bornTime)
        activity?.setResult(501, intent)
        activity?.finish()
        activity?.overridePendingTransition(0, 0)
    }

    /**
     * 显示更多操作（保存到手机、定位到聊天）*/
    override fun showMore() {
        if (null == activity) return
        val actionList = mutableListOf<String>()
        val strSaveToPhone = resources.getString(R.string.chat_save_to_phone)
        actionList.add(strSaveToPhone)
        // mNeedLocate is compared with true so that a null flag counts as false. The list
        // therefore holds either one entry (save) or two entries (save, then locate).
        if (mNeedLocate == true) {
            val strLocate = resources.getString(R.string.chat_msg_favorite_locate)
            actionList.add(strLocate)
        }

        ActionSheet
            .createBuilder(activity)
            .setCancelButtonTitle(R.string.bs_cancel)
            .setOtherButtonTitles(actionList)
            .setOtherButtonWarning(false)
            .setCancelableOnTouchOutside(true)
            .setListener(object : ActionSheet.ActionSheetAdapter() {
                override fun onOtherButtonClick(actionSheet: ActionSheet, index: Int) {
                    // Ignores an index outside the built list and returns without any action.
                    if (index >= actionList.size || this@MeetingImagePreviewState.targetFragment == null) {
                        return
                    } else {
                        if (resources != null) {
                            // The tapped item is chosen by comparing its label, not its position,
                            // because the locate entry may be missing. Index 0 is always save.
                            // Index 1 can only be locate, and only when that entry was added.
                            if (resources.getString(R.string.chat_save_to_phone) == actionList[index]) {
                                this@MeetingImagePreviewState.saveImgToPhone()
                                return
                            }

                            if (resources.getString(R.string.chat_msg_favorite_locate) == actionList[index]) {
                                this@MeetingImagePreviewState.onLocateChat()
                                return
                            }
                            return
                        }
                    }
                }

                override fun onCancelClick(actionSheet: ActionSheet) {
                }

                override fun onDismiss(actionSheet: ActionSheet, isCancel: Boolean) {
                }
            }).create("BaseImagePreviewState&showMore").show(targetFragment.childFragmentManager)
    }

}
