/*
 * Builds one head preview page, a pinch-zoom image with a hidden failure panel, and loads a single
 * image path into it. initView must run before setData, because setData loads into the views that
 * initView finds. The load callback shows or hides the failure panel and picks its message from
 * the failure reason.
 */
package com.lanvilio.imagepreview.head

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.imageloader.ImageLoadListener
import com.lanvilio.base.view.pinchimagevie.PinchImageView
import com.lanvilio.im.core.R
import com.lanvilio.imagepreview.AbsImagePreviewRender
import com.lanvilio.utils.ImageUtils

class ImagePreviewHeadRender constructor(context: Context?) : AbsImagePreviewRender<String?>(context) {

    companion object {
        const val TAG = "ImagePreviewHeadRender"
        const val MAX_SCALE = 4f
    }

    private val logTag: String = "ZLX"
    private var mContentPiv: PinchImageView? = null
    private var mFailLL: LinearLayout? = null
    private var mFailTV:TextView? = null

    override fun initView(parent: ViewGroup): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_image_preview_head, parent, false)
        mContentPiv = view.findViewById(R.id.piv_content)
        // The literal 4f equals MAX_SCALE, so changing one without the other splits them.
        mContentPiv?.maxScale = 4f//设置最大允许放大倍数
        mContentPiv?.patternType = 0//设置模式
        mFailLL = view.findViewById(R.id.ll_fail)
        mFailTV = view.findViewById(R.id.tv_fail)
        // The failure panel stays hidden until a load reports failure.
        mFailLL?.visibility = View.GONE
        return view
    }

    override fun setData(model: String?) {
        YLog.d(logTag, "setData=$model")

        // The listener switches visibility, so a later successful load hides a panel that an
        // earlier failure had shown.
        ImageUtils.loadLocalImage(mContentPiv, model, 0, 0, true, true, object : ImageLoadListener {
            override fun onSuccess() {
                mFailLL?.visibility = View.GONE
            }

            override fun onFail(reason: Int) {
                mFailLL?.visibility = View.VISIBLE
                // Reason 1 shows the image-too-big message; any other reason shows the
                // download-failed text.
                when(reason){
                    1 ->{ //图片过大导致异常
                        mFailTV?.setText(R.string.img_too_big_to_show)
                    }
                    else ->{
                        mFailTV?.setText(R.string.image_download_fail)
                    }
                }

            }

        }, false, false)
    }

}
