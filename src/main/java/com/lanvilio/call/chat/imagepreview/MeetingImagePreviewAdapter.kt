package com.lanvilio.call.chat.imagepreview

import android.content.Context

import com.lanvilio.imagepreview.AbsImagePreviewRender
import com.lanvilio.imagepreview.state.ImagePreviewChatAdapter
import com.lanvilio.imagepreview.viewmodel.ImagePreviewViewModel
import com.lanvilio.ylservice.chat.bean.video.IMediaModel

class MeetingImagePreviewAdapter(
    context: Context, viewModel: ImagePreviewViewModel
) : ImagePreviewChatAdapter(context, viewModel) {

    /**
     * Swaps in the meeting render so items use the meeting layout.
     */
    override fun generateRender(): AbsImagePreviewRender<IMediaModel> {
        return MeetingImagePreviewChatRender(mContext, viewModel)
    }

}
