/*
 * A base fragment for image preview that uses the image_preview_fragment layout. It hands the back
 * press and the permission-granted callback to an optional state object, and falls back to the
 * default back handling when the state does not consume the press.
 */
package com.lanvilio.imagepreview

import com.lanvilio.base.framework.YlCompatFragment
import com.lanvilio.im.core.R
import com.lanvilio.imagepreview.state.BaseImagePreviewState
import com.lanvilio.imagepreview.viewmodel.ImagePreviewViewModel

/**
 * ClassName: AbsImagePreviewFragment
 */
abstract class AbsImagePreviewFragment: YlCompatFragment<Any>() {

    protected var mState: BaseImagePreviewState<out ImagePreviewViewModel , out AbsImagePreviewFragment>? = null

    override fun getLayoutResID(): Int {
        return R.layout.image_preview_fragment
    }

    override fun onBackPressed(): Boolean {
        if(mState?.onBackPressed() == true){
            return true
        }
        return super.onBackPressed()
    }

    override fun onAfterApplyAllPermission() {
        mState?.onAfterApplyAllPermission()
    }
}
