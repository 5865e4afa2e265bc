/*
 * Backs the call log pop menu's list, where each row shows an icon-font glyph and a label, both
 * held as string resource ids in a MenuItem. CallLogMorePopMenu fills it with items and reads an
 * item back by position when a row is tapped.
 */
package com.lanvilio.mobile.phone.calllog.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import com.lanvilio.base.adapter.YLBaseRecyclerAdapter
import com.lanvilio.base.adapter.YLBaseViewHolder
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.ui.phone.mobile.R

class CallLogPopMenuAdapter(context: Context) :
    YLBaseRecyclerAdapter<CallLogPopMenuAdapter.MenuItem, YLBaseViewHolder<CallLogPopMenuAdapter.MenuItem>>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YLBaseViewHolder<MenuItem> {
        return YLBaseViewHolder(
            parent,
            R.layout.calllog_more_pop_menu_item
        )

    }

    override fun onBindViewHolder(vh: YLBaseViewHolder<MenuItem>, position: Int) {
        super.onBindViewHolder(vh, position)
        // If there is no item at this position, the recycled row keeps whatever icon and label it
        // was last bound with.
        val item = getItem(position) ?: return
        vh.getView<YLIconFontView>(R.id_2.icon)?.setText(item.iconRes)
        vh.getView<TextView>(R.id_2.name)?.setText(item.nameRes)
    }

    data class MenuItem(@StringRes var iconRes: Int = 0, var nameRes: Int = 0)

}
