/*
 * Keeps a list screen showing exactly one row when it has no data. When mData is null or empty,
 * getItemCount reports 1 and getItemViewType reports VIEW_TYPE_EMPTY, so onCreateViewHolder builds
 * the empty holder and onBindViewHolder skips data binding for it. When there is data, counts come
 * from getDataItemCount, view types from getDataViewType, holders from onCreateDataViewHolder, and
 * binding from onBindDataViewHolder after the superclass bind.
 */
package com.lanvilio.ylkotlin

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.lanvilio.base.adapter.DefaultEmptyViewHolder
import com.lanvilio.base.adapter.YLBaseViewHolder

/**
 * 对于空数据需要显示指定界面的情况，使用该adapter
 */
abstract class KtEmptySupportedRecyclerAdapter<T>: KtBaseAdapter<T> {

    companion object {
        /**
         * 默认数据类型
         */
        protected const val VIEW_TYPE_DATE = -1001
        /**
         * 默认空数据类型
         */
        protected const val VIEW_TYPE_EMPTY = -1002
    }

    /**
     * 如果当前在fragment使用该adapter，请使用fragment参数的构造方法。
     * 如果使用该构造方法，在fragment中使用adapter时，需要在fragment destroy时调用adapter的onDestroy
     */
    @Deprecated("如果当前在fragment使用该adapter，请使用fragment参数的构造方法。如果使用该构造方法，在fragment中使用adapter时，需要在fragment destroy时调用adapter的onDestroy")
    constructor(context: Context) : super(context)

    constructor(fragment: Fragment) : super(fragment)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YLBaseViewHolder<T> {
        return when (viewType) {
            // Only the empty type comes here; every other type, including custom ones from
            // getDataViewType, goes to onCreateDataViewHolder.
            VIEW_TYPE_EMPTY -> createEmptyViewHolder(parent) as YLBaseViewHolder<T>
            else -> onCreateDataViewHolder(parent, viewType)
        }
    }

    protected abstract fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): YLBaseViewHolder<T>

    protected open fun createEmptyViewHolder(parent: ViewGroup): DefaultEmptyViewHolder<T> {
        return DefaultEmptyViewHolder<T>(parent)
    }

    /**
     * 如果需要对holder进行数据绑定，请优先重写[onBindDataViewHolder]
     */
    override fun onBindViewHolder(holder: YLBaseViewHolder<T>, position: Int) {
        // The superclass bind runs for every position, the empty row included; only the data bind
        // below is skipped for that row.
        super.onBindViewHolder(holder, position)
        when (getItemViewType(position)) {
            VIEW_TYPE_EMPTY -> {
                return
            }
            else -> {
                onBindDataViewHolder(holder, position)
            }
        }
    }

    /**
     * 执行绑定数据操作
     */
    protected open fun onBindDataViewHolder(holder: YLBaseViewHolder<T>, position: Int) {}

    override fun getItemCount(): Int {
        // With 0 items the count is 1, so one empty holder is shown at position 0; with 3 items
        // the count comes from getDataItemCount().
        if (mData == null || mData.isEmpty()) {
            return 1
        }
        return getDataItemCount()
    }

    /**
     * Subclasses that show rows beyond mData override this; it is consulted only when mData has
     * items.
     */
    protected open fun getDataItemCount(): Int {
        return super.getItemCount()
    }

    override fun getItemViewType(position: Int): Int {
        // This test must match getItemCount, so that the single row shown for missing data gets
        // the empty type.
        if (mData == null || mData.isEmpty()) {
            return VIEW_TYPE_EMPTY
        }
        return getDataViewType(position)
    }

    /**
     * All data rows share one type unless this is overridden; an override must not return
     * VIEW_TYPE_EMPTY, or those rows get the empty holder and skip data binding.
     */
    protected open fun getDataViewType(position: Int): Int {
        return VIEW_TYPE_DATE
    }
}
