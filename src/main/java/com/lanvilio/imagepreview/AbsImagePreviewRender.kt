package com.lanvilio.imagepreview

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * ClassName: AbsImagePreviewRender
 */
abstract class AbsImagePreviewRender<DATA>(var mContext: Context?) {

    /**
     * Adapters call this before setData, and the returned view is what gets added to the pager.
     */
    abstract fun initView(parent: ViewGroup): View

    abstract fun setData(model: DATA)

    /**
     * Call this when the renderer is destroyed
     * 在render执行destroyedItem的时候调用 如果有多个资源需要处理 在此方法中写自己的逻辑
     * SURFACE 销毁等
     */
    open fun onDestroy(){}

    /**
     * 在Pause中调用
     */
    open fun onPause(){}
}
