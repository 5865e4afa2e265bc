/*
 * Forwards each list-diff event to the RecyclerView's adapter as the matching notifyItem call,
 * then keeps the list at its top if the first row was showing. If no adapter is set, the notify
 * call is skipped but the scroll check still runs.
 */
package com.lanvilio.mobile.phone.calllog.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

class CallLogListUpdateCallback(private val recyclerView: RecyclerView) : ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) {
        recyclerView.adapter?.notifyItemRangeInserted(position, count)
        scrollToStart()
    }

    override fun onRemoved(position: Int, count: Int) {
        recyclerView.adapter?.notifyItemRangeRemoved(position, count)
        scrollToStart()
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        recyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)
        scrollToStart()
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        recyclerView.adapter?.notifyItemRangeChanged(position, count, payload)
        scrollToStart()
    }

    private fun scrollToStart() {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            // 如果当前列表显示的是第一条数据，则维持展示第一条；
            val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no row is
            // visible, so an empty list never scrolls. A user scrolled further down is left where
            // they are.
            if (firstPosition == 0) {
                linearLayoutManager.scrollToPosition(0)
            }
        }
    }
}
