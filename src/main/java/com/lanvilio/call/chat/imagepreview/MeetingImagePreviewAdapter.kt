package com.lanvilio.call.chat.imagepreview

import android.content.Context

import com.lanvilio.imagepreview.AbsImagePreviewRender
import com.lanvilio.imagepreview.state.ImagePreviewChatAdapter
import com.lanvilio.imagepreview.state.VideoPreviewChatRender
import com.lanvilio.imagepreview.viewmodel.ImagePreviewViewModel
import com.lanvilio.ylservice.chat.bean.video.IMediaModel

class MeetingImagePreviewAdapter(
    context: Context, viewModel: ImagePreviewViewModel
) : ImagePreviewChatAdapter(context, viewModel) {

    /**
     * Swaps in the meeting render so pictures use the meeting layout; a video gets the video render, as in the base adapter.
     */
    override fun generateRender(): AbsImagePreviewRender<IMediaModel> {
        return if (mIsImage) MeetingImagePreviewChatRender(mContext, viewModel) else VideoPreviewChatRender(mContext, viewModel)
    }

}
