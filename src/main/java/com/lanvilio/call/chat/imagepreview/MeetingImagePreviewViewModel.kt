/*
 * Meeting subclass of ImagePreviewViewModel, adding no members of its own.
 */
package com.lanvilio.call.chat.imagepreview

import android.app.Application
import com.lanvilio.imagepreview.viewmodel.ImagePreviewViewModel

class MeetingImagePreviewViewModel(context: Application) : ImagePreviewViewModel(context) {
}
