/*
 * Base for list item renderers: create inflates the subclass layout and calls initViews to look up
 * child views, bindData keeps the model and calls setData to fill them, and onClick hands the kept
 * model and the clicked view to the item listener.
 */
package com.lanvilio.call.breakoutroom.render

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes

abstract class BaseRender<M> : View.OnClickListener {
    private var mItemEvent: ItemClickListener? = null
    private var mItemView: View? = null
    private var mModel: M? = null
    private var mSearchKey: String? = null

    protected abstract val itemLayoutRes: Int

    fun create(context: Context, parent: ViewGroup): View? {
        this.mItemView = LayoutInflater.from(context).inflate(itemLayoutRes, parent, false)
        initViews()
        return mItemView
    }

    protected abstract fun initViews()

    /**
     * Returns null until create has inflated the item view.
     */
    protected fun <T : View?> findView(@IdRes id: Int): T? {
        return mItemView?.findViewById(id)
    }

    fun bindData(model: M) {
        this.mModel = model
        setData(model)
    }

    protected abstract fun setData(model: M)

    override fun onClick(v: View) {
        // Clicks that arrive before any bindData, or with no listener set, are dropped.
        if (mModel == null || mItemEvent == null) {
            return
        }
        mItemEvent!!.onItemClick(mModel!!, v)
    }

    fun setItemEvent(itemEvent: ItemClickListener?) {
        this.mItemEvent = itemEvent
    }
}
