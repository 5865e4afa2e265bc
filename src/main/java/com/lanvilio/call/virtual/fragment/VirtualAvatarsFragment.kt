/*
 * Avatar picker that first copies the bear and cat avatar assets and the effect assets into the
 * app's files directory on a ThreadPool job. When the copy finishes, it builds the list on the UI
 * thread: a blank item followed by bear and cat. A click checks that the device supports avatars,
 * stores the position and description in MediaEfxHelper, and switches the avatar by name. Position
 * 0 passes an empty name.
 */
package com.lanvilio.call.virtual.fragment

import android.view.View

import com.lanvilio.base.AppWrapper
import com.lanvilio.base.thread.Job
import com.lanvilio.base.thread.ThreadPool
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.call.VirtualBGItem
import com.lanvilio.media.MediaSettingManager
import com.lanvilio.ylservice.utils.FileUtils
import com.lanvilio.yltalk.R

import org.lanvilio.video.MediaEfxHelper

class VirtualAvatarsFragment<D> : BaseVirtualFragment<D>() {
    override fun getLayoutResID(): Int {
        return R.layout.tk_base_virtual_fragment
    }

    override fun onItemClick(view: View, position: Int) {
        // On unsupported devices the user gets a toast, and both the stored selection and the
        // adapter highlight stay unchanged.
        if (!MediaEfxHelper.getInstance().isSupportAvatar) {
            ToastUtil.toast(
                AppWrapper.getApp(),
                resources.getString(R.string.tk_blur_device_support_toast)
            );
            return;
        }
        val virtualBgItem = mItemList[position]
        MediaEfxHelper.getInstance().avatarsSelectPicturePos = position
        MediaEfxHelper.getInstance().setAvatarsSelectedPictureDescribe(virtualBgItem.describe)
        // Positions match the list that initView builds: 0 is the blank item, 1 is bear and 2 is
        // cat. Any other position stores the selection but sends no updateAvatarsPic call.
        when (position) {
            0 -> {
                MediaEfxHelper.getInstance().updateAvatarsPic("")
            }

            1 -> {
                MediaEfxHelper.getInstance().updateAvatarsPic("bear")
            }

            2 -> {
                MediaEfxHelper.getInstance().updateAvatarsPic("cat")
            }
        }
        mAdapter?.updateSelectPicturePos(position)
    }


    private fun initData() {
        // The avatar folders land under filesDir/sfumedia/lib/enhancement/avatar/<name>. The job's
        // string result is not used. finish only triggers the list build.
        ThreadPool.post(object : Job<String>("copyDir") {
            override fun run(): String {
                FileUtils.copyAssetFiles(
                    "avatar/bear",
                    AppWrapper.getApp().filesDir.toString() + "/sfumedia/lib/enhancement/avatar/bear"
                )
                FileUtils.copyAssetFiles(
                    "avatar/cat",
                    AppWrapper.getApp().filesDir.toString() + "/sfumedia/lib/enhancement/avatar/cat"
                )
                FileUtils.copyAssets(AppWrapper.getApp().assets, "effect", AppWrapper.getApp().filesDir.toString())
                return ""
            }

            override fun finish(result: String?) {
                // Calls the no-argument initView below, which switches to the UI thread on its
                // own.
                initView()
            }
        })

    }

    override fun initRecycleView() {
        initData()
    }

    fun initView() {
        ThreadPool.runOnUiThread {
            // The copy may finish after the fragment is detached, and getString needs an attached
            // fragment.
            if (!isAdded) return@runOnUiThread
            mPictureRecycle?.visibility = View.VISIBLE
            describes = arrayOf(
                R.string.tk_meeting_virtual_avtar_bear,
                R.string.tk_meeting_virtual_avtar_cat
            )
            drawables = arrayOf(
                R.drawable.avatar_0,
                R.drawable.avatar_1
            )

            // Clearing first keeps repeated calls from duplicating entries.
            mItemList.clear()
            //增加空白项
            val virtualBGItem = VirtualBGItem()
            virtualBGItem.type = 3
            mItemList.add(virtualBGItem)
            // Adds item 1 (bear) and item 2 (cat), in the order the click cases expect.
            for (i in describes.indices) {
                val virtualBgItem = VirtualBGItem()
                virtualBgItem.type = 6
                virtualBgItem.describe = getString(describes[i])
                virtualBgItem.resId = (drawables[i])
                mItemList.add(virtualBgItem)
            }

            // Restores the highlight to the position stored in MediaEfxHelper from an earlier
            // click.
            mAdapter?.updateSelectPicturePos(MediaEfxHelper.getInstance().avatarsSelectPicturePos)
            // Runs only on the first build. The post waits until the list is laid out. If
            // MediaSettingManager reports that the avatar is not shown, the highlight moves to the
            // blank item, but the scroll still targets the stored position.
            if (!mShowOnce) {
                mShowOnce = true
                mPictureRecycle?.post {
                    if (!MediaSettingManager.getInstance().isShowAvatar) {
                        mAdapter?.updateSelectPicturePos(0)
                    }
                    mPictureRecycle?.smoothScrollToPosition(MediaEfxHelper.getInstance().avatarsSelectPicturePos)
                }

            }
        }
    }
}
