/*
 * A pager adapter for chat media that picks an image or a video render for each page from the
 * item's type. Each render is cached by position, so destroyItem can release that render's views
 * and call its onDestroy. One shared GestureDetector turns taps, long presses and downward flings
 * on a page into OnItemListener calls. A per-position flag keeps multi-finger pinches from
 * reaching the detector, so a zoom does not count as a tap or a fling.
 */
package com.lanvilio.imagepreview.state

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.view.pinchimagevie.TileDrawable
import com.lanvilio.im.core.R
import com.lanvilio.imagepreview.AbsImagePreviewAdapter
import com.lanvilio.imagepreview.AbsImagePreviewRender
import com.lanvilio.imagepreview.viewmodel.ImagePreviewViewModel
import com.lanvilio.ylservice.chat.bean.video.IMediaModel
import pl.droidsonroids.gif.GifDrawable

/**
 * 私聊里面的图片预览Adapter，由于视频预览也在此，所以此Adapter满足私聊图片和视频的预览。可能与Detail重合。
 * 重写generateRender方法
 */
open class ImagePreviewChatAdapter constructor(context: Context,var viewModel: ImagePreviewViewModel) : AbsImagePreviewAdapter<IMediaModel>(context) {

    /**
     * Set per item in instantiateItem just before generateRender reads it, so it only holds the
     * type of the last page created.
     */
    protected var mIsImage = true
    /**
     * Entries are added in instantiateItem and removed in destroyItem, so the map holds only pages
     * that currently exist.
     */
    var mRenderMap = HashMap<Int, AbsImagePreviewRender<IMediaModel>>()
    val mPointerMap = HashMap<Int, Boolean>() //多点触碰

    private val mGestureDetector =
        GestureDetector(mContext, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true on down is what lets the detector go on to report flings, taps and
            // long presses for the rest of the gesture.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // x    y
                // 水平  垂直
                return if (Math.abs(velocityY) < 100 || Math.abs(velocityX) > velocityY) {
                    YLog.i(TAG, "手势移动过慢")
                    super.onFling(e1, e2, velocityX, velocityY)
                } else if (e2.rawY - e1.rawY > 300) {
                    // 触发了下滑
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener?.onFling()
                    }
                    true
                } else {
                    super.onFling(e1, e2, velocityX, velocityY)
                }
            }

            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                if (mOnItemClickListener != null) {
                    mOnItemClickListener?.onLongClick()
                }
            }

            // This fires only after the double-tap timeout, so a double tap does not also count as
            // a single tap.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener?.onClick()
                }
                return super.onSingleTapConfirmed(e)
            }
        })

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val model = mDataList[position]
        // Type 2 selects the image render; every other type selects the video render.
        mIsImage = model.type == 2
        val render = generateRender()
        if (render is VideoPreviewChatRender<*>) {
            // Only video renders get the render listener, so onPlayVideo cannot come from image
            // pages.
            mRenderListener?.let { render.setRenderListener(it) }
        }
        //initView
        val view = render.initView(container)
        render.setData(model)
        container.addView(view)
        view.tag = position
        YLog.d(TAG, "position = $position")
        //缓存render对象
        mRenderMap[position] = render
        // Each new page starts with no multi-touch in progress.
        mPointerMap[position] = false
        val pivContent: ImageView? = view.findViewById(R.id.piv_content)
        // The position is stored under a resource key because the plain tag is not set on this
        // view, and the shared lambda needs it to find this page's flag.
        pivContent?.setTag(R.id.piv_content, position)
        pivContent?.setOnTouchListener { v, event ->
            //判断是否有双指操作
            val mPosition = v.getTag(R.id.piv_content) as Int
            if (event.action == MotionEvent.ACTION_MOVE) {
                // Returning false during a multi-finger move leaves the pinch view free to zoom,
                // and the detector never sees the move.
                if (event.pointerCount > 1) {
                    mPointerMap[mPosition] = true
                    return@setOnTouchListener false
                }
            }
            // The release that ends a pinch clears the flag and is kept from the detector, so
            // lifting the fingers is not taken as a tap or a fling.
            if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)
                && mPointerMap[mPosition] == true) {
                mPointerMap[mPosition] = false
                return@setOnTouchListener false
            }
            // The detector's result becomes the listener's result; it is true once onDown has
            // consumed the gesture.
            mGestureDetector.onTouchEvent(event)
        }
        // Touches outside the image still reach the detector, so a tap or fling anywhere on the
        // page works.
        view.setOnTouchListener { v, event ->
            mGestureDetector.onTouchEvent(event)
        }
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        val view = any as View
        var imageView : ImageView? = null
        var videoView : VideoView? = null
        // The video layout keeps its preview image in iv_key_image rather than piv_content, so the
        // view to clean up depends on the cached render's type.
        if(mRenderMap[position] !is VideoPreviewChatRender<*>){
            imageView = view.findViewById(R.id.piv_content)
        }else{
            videoView = view.findViewById(R.id.video_view)
            imageView = view.findViewById(R.id.iv_key_image)
        }
        val drawable = imageView?.drawable
        if (drawable is GifDrawable) {
            drawable.recycle()
            imageView?.setImageDrawable(null)
        } else if (drawable is TileDrawable) {
            drawable.recycle()
            imageView?.setImageDrawable(null)
        }
        // Suspending frees the video playback resources before the page is removed.
        videoView?.suspend()
        // 获取render对象调用销毁方法
        val render = mRenderMap[position]
        // onDestroy lets the render release anything else it holds, such as a surface, before its
        // cache entry is dropped.
        render?.onDestroy()

        mRenderMap.remove(position)
        YLog.d(TAG, "destroyItem position = $position")
        container.removeView(view)
    }

    override fun generateRender(): AbsImagePreviewRender<IMediaModel> {
        return if (mIsImage) {
            ImagePreviewChatRender(mContext,viewModel)
        } else {
            VideoPreviewChatRender(mContext,viewModel)
        }
    }
}
