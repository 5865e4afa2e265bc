/*
 * Beauty picker whose list holds a "no data" blank item and one beauty item. A click on a
 * supported device tells an optional listener whether beauty should be on, moves the highlight and
 * stores the position in MediaEfxHelper so it survives re-creation.
 */
package com.lanvilio.call.virtual.fragment

import android.view.View

import com.lanvilio.base.AppWrapper
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.call.VirtualBGItem
import com.lanvilio.yltalk.R

import org.lanvilio.video.MediaEfxHelper

class VirtualBeautyFragment<D> : BaseVirtualFragment<D>() {

    override fun getLayoutResID(): Int {
        return R.layout.tk_base_virtual_fragment
    }

    /**
     * Receives true for any non-blank item and false for position 0.
     */
    public interface OnItemClickListener {
        fun onBeautyItemClick(open: Boolean)
    }

    private var mOnItemClickListener: OnItemClickListener? = null;

    /**
     * Makes the list visible right away, even when the base class would leave it hidden in
     * non-local mode.
     */
    override fun initView(container: View) {
        super.initView(container)
        mPictureRecycle?.visibility = View.VISIBLE

    }

    /**
     * On devices without beauty support it shows a toast and returns, so neither the listener nor
     * the stored position changes.
     */
    override fun onItemClick(view: View, position: Int) {
        if (!MediaEfxHelper.getInstance().isSupportBeautify) {
            ToastUtil.toast(
                AppWrapper.getApp(),
                resources.getString(R.string.tk_blur_device_support_toast)
            );
            return;
        }
        // Position 0 is the blank item and means off, and every other position means on. If no
        // listener is set, this call does nothing.
        mOnItemClickListener?.onBeautyItemClick(position != 0)
        mAdapter?.updateSelectPicturePos(position)
        MediaEfxHelper.getInstance().beautySelectPicturePos = position
    }

    /**
     * Runs synchronously inside initRecycle, so the list is complete when the adapter receives it.
     * The highlight is then restored from MediaEfxHelper.
     */
    override fun initRecycleView() {
        describes = arrayOf(R.string.tk_beautiful_text)
        drawables = arrayOf(R.drawable.ic_line_make_up)
        mItemList.clear()
        val virtualBGItem = VirtualBGItem()
        virtualBGItem.type = 3
        virtualBGItem.describe = getString(R.string.no_data)
        mItemList.add(virtualBGItem)
        for (i in describes.indices) {
            val virtualBgItem = VirtualBGItem()
            virtualBgItem.type = 5
            virtualBgItem.describe = getString(describes[i])
            virtualBgItem.resId = drawables[i]
            mItemList.add(virtualBgItem)
        }
        mAdapter?.updateSelectPicturePos(MediaEfxHelper.getInstance().beautySelectPicturePos)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mOnItemClickListener = listener
    }
}
