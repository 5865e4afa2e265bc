/*
 * Bottom-bar photo item that opens the album picker when read access is already granted and
 * otherwise asks the owner's activity to request it. On a device at TIRAMISU or later, with an app
 * that also targets TIRAMISU or later, the image-only read permission is checked and requested; in
 * every other case the storage group is used. Both checks read the same activity held in mAction.
 */
package com.lanvilio.call.chat.part.bottom.toolitem

import android.os.Build

import com.lanvilio.base.utils.PermissionHelper
import com.lanvilio.base.utils.PermissionHelper.PermissionModelFactory
import com.lanvilio.basic.resource.R
import com.lanvilio.lib.ylalbum.Albums

class MeetingPhotoToolItem : MeeetingToolItem() {

    override val iconFontResStr: Int
        get() {
            return R.string.ic_fill_pic
        }

    override val textResStr: Int
        get() {
            return com.lanvilio.yltalk.R.string.chat_tool_photo
        }

    override fun onItemClick() {
        // A missing owner or activity makes this false before the `!!` is reached. Example: target
        // SDK 33 on an SDK 32 device falls back to the storage group.
        val canClickPhoto = mAction != null && mAction?.activity != null && if (mAction?.activity?.applicationInfo?.targetSdkVersion!! >= Build.VERSION_CODES.TIRAMISU && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHelper.isGranted(PermissionModelFactory.READ_STORAGE_IMAGE)
        } else {
            PermissionHelper.isGranted(PermissionModelFactory.Group.STORAGE)
        }
        if (canClickPhoto) {
            Albums.launcher(
                mAction?.activity,
                PHOTO_NUM_LIMIT,
                com.lanvilio.yltalk.R.style.YlAlbumStyle_Send
            )
        } else {
            // Without an activity nothing is launched and nothing is requested, so the click is
            // silently ignored.
            if (mAction?.activity != null) {
                if (mAction?.activity?.applicationInfo?.targetSdkVersion!! >= Build.VERSION_CODES.TIRAMISU && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mAction?.activity?.permissionHelper?.applyPermission(PermissionModelFactory.READ_STORAGE_IMAGE)
                } else {

                    mAction?.activity?.permissionHelper?.applyPermission(PermissionModelFactory.Group.STORAGE)
                }
            }
        }
    }

    override val itemId: Int
        get() {
            return com.lanvilio.yltalk.R.id.chat_bottom_bar_photo
        }

    companion object {
        /**
         * Passed to Albums.launcher as the selection limit.
         */
        const val PHOTO_NUM_LIMIT: Int = 10 //图片选择数
    }

}
