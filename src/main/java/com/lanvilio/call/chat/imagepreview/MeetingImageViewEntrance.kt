/*
 * Launches MeetingImagePreviewActivity with request code 500, and mContext must be an Activity.
 * When enter(ImageView) is used, the image's screen rect is stored under KEY_TARGET_VIEW_RECT and
 * the activity transition is disabled. With no stored rect, the dialog_enter animation plays
 * instead.
 */
package com.lanvilio.call.chat.imagepreview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.widget.ImageView
import com.lanvilio.base.framework.state.BaseEntrance
import com.lanvilio.im.core.R
import com.lanvilio.utils.ImageUtil

open class MeetingImageViewEntrance(context: Context?) : BaseEntrance(context) {
    override fun onCreate(context: Context, intent: Intent): Intent {
        intent.setClassName(context, MeetingImagePreviewActivity::class.java.name)
        return intent
    }

    override fun enter() {
        super.enter(mContext as Activity, 500)
        if (mBundle.getParcelable<Parcelable>("KEY_TARGET_VIEW_RECT") == null) {
            (mContext as Activity).overridePendingTransition(R.anim.dialog_enter, 0)
        } else {
            (mContext as Activity).overridePendingTransition(0, 0)
        }
    }


    /**
     * A null image is passed straight to ImageUtil.getImageRect. enter() then chooses the
     * transition based on whether that call returned a rect.
     */
    fun enter(image: ImageView?) {
        this.mBundle.putParcelable(
            "KEY_TARGET_VIEW_RECT",
            ImageUtil.getImageRect(image)
        )
        this.enter()
    }

    companion object {
        const val TAG = "ImageViewEntrance"
    }
}
