/*
 * Picks a preview state from the entrance type, copies the activity's first-creation flag into
 * that state, and then starts it through transitTo.
 */
package com.lanvilio.call.chat.imagepreview

import android.view.View

import com.lanvilio.call.chat.imagepreview.head.MeetingImagePreviewHeadState
import com.lanvilio.imagepreview.AbsImagePreviewFragment
import com.lanvilio.yltalk.R

class MeetingImagePreviewFragment : AbsImagePreviewFragment() {
    override fun initView(container: View?) {
        val bundle = activity?.intent?.getBundleExtra("KEY_BUNDLE")

        // 1: chat image entrance, 4: contact head entrance
        mState = when (entranceType) {
            // Types 1 and 4 read the activity intent's KEY_BUNDLE; any other type falls back to
            // the fragment arguments.
            1 -> MeetingImagePreviewState(this, bundle)
            4 -> MeetingImagePreviewHeadState(this, bundle)
            else -> MeetingImagePreviewState(this, arguments)
        }
        // This is the flag the activity put in the arguments; if the arguments are missing, mInit
        // becomes null.
        mState?.mInit = arguments?.getBoolean(MeetingImagePreviewActivity.KEY_INIT)
        transitTo(mState)
    }



    override fun getLayoutResID(): Int {
        return R.layout.tk_image_preview_fragment
    }

}
