/*
 * A ViewPager adapter base for image preview pages. Each page comes from a render returned by
 * generateRender: the render inflates the view and fills it with the item at that position. Taps
 * and long presses on the piv_content image go to the single OnItemListener. When a page is
 * removed, destroyItem frees its GIF or tiled drawable. Subclasses must override generateRender,
 * since the base returns null and instantiateItem asserts the result is non-null.
 */
package com.lanvilio.imagepreview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.view.pinchimagevie.TileDrawable
import com.lanvilio.im.core.R
import pl.droidsonroids.gif.GifDrawable

/**
 * 前后端图片预览Adapter的基类
 */
abstract class AbsImagePreviewAdapter<DATA> constructor(var mContext: Context?) : PagerAdapter(), View.OnClickListener, View.OnLongClickListener {

    companion object {
        const val TAG = "AbsImagePreviewAdapter"
    }

    protected var mOnItemClickListener: OnItemListener? = null
    protected var mRenderListener: OnRenderListener? = null
    /**
     * Starts empty, so getCount is 0 until setData supplies a list.
     */
    protected var mDataList: List<DATA> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<DATA>?) {
        // A null list is ignored and the previous data stays shown.
        if (list != null) {
            mDataList = list
            notifyDataSetChanged()
        }
    }

    fun getDataList(): List<DATA> {
        return mDataList
    }

    override fun getCount(): Int {
        return mDataList.size
    }

    /**
     * Returning POSITION_NONE makes the ViewPager drop and rebuild every page after
     * notifyDataSetChanged, so new data is always re-rendered.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    /**
     * The key object for a page is the view returned by instantiateItem, so identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        //生成Render对象
        val render = generateRender()!!
        //initView
        val view = render.initView(container)
        render.setData(mDataList[position])
        container.addView(view)
        view.tag = position
        YLog.d(TAG, "position = $position")
        // Every render layout must contain a piv_content ImageView, or the next line throws.
        val pivContent = view.findViewById<ImageView>(R.id.piv_content)
        pivContent.setOnClickListener(this)

        pivContent.setOnLongClickListener(this)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        val destroyView = any as View
        val imageView = destroyView.findViewById<ImageView>(R.id.piv_content)
        val drawable = imageView.drawable
        // Recycling frees the native buffers of GIF and tiled drawables, and clearing the
        // ImageView stops it from drawing a recycled drawable.
        if (drawable is GifDrawable) {
            drawable.recycle()
            imageView.setImageDrawable(null)
        } else if (drawable is TileDrawable) {
            drawable.recycle()
            imageView.setImageDrawable(null)
        }
        YLog.d(TAG, "destroyItem position = $position")
        container.removeView(destroyView)
    }

    open fun generateRender(): AbsImagePreviewRender<DATA>? {
        return null
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.piv_content) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener?.onClick()
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemListener?) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onLongClick(v: View?): Boolean {
        if (mOnItemClickListener != null) {
            mOnItemClickListener?.onLongClick()
        }
        // Consuming the long press keeps a click from also firing when the finger lifts.
        return true
    }

    fun setOnRenderListener(renderListener: OnRenderListener) {
        mRenderListener = renderListener
    }

    interface OnItemListener {
        fun onClick()

        fun onFling()

        fun onLongClick()
    }

    interface OnRenderListener {
        fun onPlayVideo()
    }
}
