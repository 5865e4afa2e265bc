/*
 * Hosts a full-screen image preview during a call. The activity turns on the watermark, hides its
 * title, and places MeetingImagePreviewFragment under a fixed tag, passing a flag that says
 * whether this is a first creation. Permission results are then forwarded to that fragment by
 * looking it up under the same tag. The two nested entrance classes fill a bundle and set an
 * entrance type, 4 for a contact avatar and 1 for a chat image, and the fragment switches on that
 * type to pick its state.
 */
package com.lanvilio.call.chat.imagepreview

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.lanvilio.base.framework.YlCompatFragment
import com.lanvilio.base.framework.YlTitleBarActivity
import com.lanvilio.base.utils.ValueManager
import com.lanvilio.basic.resource.R
import com.lanvilio.view.image.ImageRectListener
import com.lanvilio.ylservice.chat.bean.ImageInfoEntity
import com.lanvilio.ylservice.watermark.IWatermarkShow
import com.lanvilio.yltvcommon.abs.call.ICallActivity

class MeetingImagePreviewActivity : YlTitleBarActivity(), ICallActivity {
    /**
     * The watermark flag is set before the base creation runs, so it is already in place during
     * that step.
     */
    override fun onCreateCustom(savedInstanceState: Bundle?) {
        (activityDelegate as IWatermarkShow).setShowWatermark(true)
        super.onCreateCustom(savedInstanceState)
        setContentView(com.lanvilio.im.core.R.layout.image_preview_activity)
        titleView?.visibility = View.GONE
        activityDelegate.touchEventHelper.addIgnoreViewId(com.lanvilio.yltalk.R.id.piv_content)
        // True only on a fresh start and false after a restore; the fragment copies it into its
        // state as mInit.
        val init = savedInstanceState == null
        val bundle = Bundle()
        bundle.putBoolean(KEY_INIT, init)
        val containerFragment: Fragment = Fragment.instantiate(
            this,
            MeetingImagePreviewFragment::class.java.name,
            bundle
        )
        // The tag here must match the one used in onAfterApplyAllPermission, and
        // commitAllowingStateLoss lets the commit go through even if state has already been saved.
        supportFragmentManager.beginTransaction()
            .replace(com.lanvilio.im.core.R.id.fl_preview_fragment, containerFragment, "MeetingImagePreviewFragment")
            .commitAllowingStateLoss()
        // If a permission request fails, the preview stays open instead of closing.
        permissionHelper.setFinishActivityIfApplyFail(false)
    }


    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }

    override fun onAfterApplyAllPermission() {
        // If no fragment has the tag, nothing happens; a fragment that is not a YlCompatFragment
        // would make the cast throw.
        val fragment =
            supportFragmentManager.findFragmentByTag("MeetingImagePreviewFragment") as YlCompatFragment<*>?
        fragment?.onAfterApplyAllPermission()
    }

    /**
     * Returns a color resource id, unlike getStatusBarBackgroundColorInt in the file detail
     * screen, which returns a resolved color.
     */
    override fun getNavigationBarColor(): Int {
        return R.color.cloud_black
    }

    override fun getStatusBarBackgroundColor(): Int {
        return R.color.cloud_black
    }

    companion object {
        const val KEY_INIT: String = "KEY_INIT"
    }

    class ContactHeadEntrance(activity: Activity, contactId: String, avatarId: String) :
        MeetingImageViewEntrance(
            activity
        ) {
        init {
            // The contact id goes under KEY_DATA and the avatar id under KEY_DATA1, with KEY_TYPE
            // fixed at 0.
            mBundle.putString("KEY_DATA", contactId)
            mBundle.putString("KEY_DATA1", avatarId)
            mBundle.putInt("KEY_TYPE", 0)
            // contact head entrance
            setEntranceType(4)
        }
    }

    class MeetingChatEntrance(
        context: Context?, imageInfoEntity: ImageInfoEntity?,
        state: Int,
        needMore: Boolean,
        needLocate: Boolean,

        needAroundImage: Boolean,
        needCloseAnimate: Boolean,
        customRectId: String,
        imageRectListener: ImageRectListener?,
        msgType: Int,
    ) : MeetingImageViewEntrance(context) {
        init {
            //参数
            mBundle.putParcelable("KEY_DATA", imageInfoEntity)
            mBundle.putInt("KEY_STATE", state)
            mBundle.putBoolean("KEY_NEED_MORE", needMore)
            mBundle.putBoolean("KEY_NEED_LOCATE", needLocate)
            mBundle.putBoolean("KEY_NEED_AROUND_IMAGE", needAroundImage)
            mBundle.putBoolean("KEY_NEED_CLOSE_ANIMATE", needCloseAnimate)
            mBundle.putString("KEY_CUSTOM_RECT_ID", customRectId)
            // The listener itself is not put in the bundle; it is handed to
            // ValueManager.putTempValue, and only the String that call returns is stored.
            mBundle.putString(
                "KEY_RECT_LISTENER",
                ValueManager.getInstance().putTempValue(imageRectListener)
            )
            mBundle.putInt("MSG_TYPE", msgType)

            // chat image entrance
            setEntranceType(1)
        }
    }

}
