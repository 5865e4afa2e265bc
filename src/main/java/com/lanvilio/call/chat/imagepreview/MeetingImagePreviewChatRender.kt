/*
 * Reuses the chat image preview render as it is, changing only the item layout to the meeting one;
 * MeetingImagePreviewAdapter creates it for images.
 */
package com.lanvilio.call.chat.imagepreview

import android.content.Context

import com.lanvilio.imagepreview.state.ImagePreviewChatRender
import com.lanvilio.imagepreview.viewmodel.ImagePreviewViewModel
import com.lanvilio.yltalk.R

class MeetingImagePreviewChatRender<DATA>(context: Context?, viewModel: ImagePreviewViewModel) :
        ImagePreviewChatRender<DATA>(context, viewModel) {

    override fun getLayoutResId(): Int {
        return R.layout.tk_item_image_preview
    }


}
