/*
 * A RecyclerView adapter for the AI service settings list, where each entry's type picks one of
 * five row layouts: empty, group title, switch, single selection, or an entry that opens further
 * options. All rows share one plain ViewHolder, and binding looks views up by id and casts the
 * item to the class for its type, so an item's type and class must agree. Each interactive row
 * reports its item id to the listener given at construction, and switch and selection rows also
 * report a checked state. setData swaps in a new list and refreshes either every row or only the
 * listed positions.
 */
package com.lanvilio.call.view.ai

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.call.view.ai.helper.AiServiceDataProvider
import com.lanvilio.yltalk.R

class RvAiServiceAdapter(listener: IAiServiceItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setData replaces this reference with the caller's list rather than copying it.
     */
    private var data: MutableList<AiServiceDataProvider.AiServiceBaseItem> = ArrayList<AiServiceDataProvider.AiServiceBaseItem>()

    private var mItemListener = listener

    /**
     * With no positions given, every row is refreshed; otherwise only those indices are rebound.
     * For example, setData(list, intArrayOf(2, 5)) rebinds rows 2 and 5, so the new list must
     * match the old one at every other position.
     */
    fun setData(newData: List<AiServiceDataProvider.AiServiceBaseItem>, targetItemPos: IntArray = IntArray(0)) {
        // This is a cast and not a copy, so the caller's list becomes the adapter's backing list.
        data = newData as MutableList<AiServiceDataProvider.AiServiceBaseItem>
        if (targetItemPos.isEmpty()){
            notifyDataSetChanged()
        }else {
            for (i in targetItemPos.indices) {
                notifyItemChanged(targetItemPos[i])
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // An index outside the list maps to -1, the empty row type.
        return data.getOrNull(position)?.type ?: -1
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the item's id, and an out-of-range position falls back to 100.
        return data.getOrNull(position)?.id?.toLong() ?: 100L
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Item types: -1 empty, -2 title, -3 switch, -4 select, -5 open
        var layoutId = when (viewType) {
            -1 -> {
                R.layout.view_ai_service_empty_item
            }
            -2 -> {
                R.layout.view_ai_service_title_item
            }
            -3 -> {
                R.layout.view_ai_service_switch_item
            }
            -4 -> {
                R.layout.view_ai_service_select_item
            }
            -5 -> {
                R.layout.view_ai_service_open_item
            }
            else -> {
                R.layout.view_ai_service_empty_item
            }
        }

        // attachToRoot is false so that RecyclerView attaches the row itself, and unknown types
        // have already fallen back to the empty layout.
        val view =
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

        // The anonymous holder caches no views, so onBindViewHolder calls findViewById on every
        // bind.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Empty rows (-1) and unknown types fall through with nothing bound.
        when(holder.itemViewType){
            -2 -> {
                val item = data[position] as AiServiceDataProvider.AiServiceTitleItem
                val tvTitle : TextView= holder.itemView.findViewById(R.id.tv_ai_service_group_title)
                tvTitle.text = item.title
            }
            -3 -> {
                val item = data[position] as AiServiceDataProvider.AiServiceSwitchItem
                val tvTitle : TextView = holder.itemView.findViewById(R.id.tv_ai_service_switch_title)
                val tvSubTitle : TextView = holder.itemView.findViewById(R.id.tv_ai_service_switch_subtitle)
                val switchButton : Switch = holder.itemView.findViewById(R.id.sc_ai_service_switch)
                tvTitle.text = item.title
                tvSubTitle.text = item.subtitle
                // The subtitle line collapses when its text is empty.
                tvSubTitle.visibility = if (item.subtitle.isNotEmpty()) View.VISIBLE else View.GONE
                switchButton.isChecked = item.check
                switchButton.isEnabled = item.enable
                // This replaces any listener left from an earlier bind of the reused view. Because
                // a Switch toggles before its click listener runs, isChecked already holds the new
                // state.
                switchButton.setOnClickListener {
                    mItemListener.onClickAiServiceItem(item.id, switchButton.isChecked)
                }
            }
            -4 -> {
                val item = data[position] as AiServiceDataProvider.AiServiceSelectItem
                val tvTitle : TextView= holder.itemView.findViewById(R.id.tv_ai_service_select_title)
                val iv: YLIconFontView = holder.itemView.findViewById(R.id.ifv_ai_service_select)
                tvTitle.text = item.title
                iv.visibility = if (item.select) View.VISIBLE else View.GONE
                holder.itemView.setOnClickListener {
                    // This passes the state as bound, so a click on a row that is already selected
                    // reports true.
                    mItemListener.onClickAiServiceItem(item.id, item.select)
                }
            }
            -5 -> {
                val item = data[position] as AiServiceDataProvider.AiServiceOpenItem
                val tvTitle : TextView= holder.itemView.findViewById(R.id.tv_ai_service_open_title)
                val tvOption : TextView= holder.itemView.findViewById(R.id.tv_ai_service_open_option_value)
                tvTitle.text = item.title
                tvOption.text = item.option
                tvOption.visibility = if (item.option.isNotEmpty()) View.VISIBLE else View.GONE
                holder.itemView.setOnClickListener{
                    // Open rows leave check at its default of false.
                    mItemListener.onClickAiServiceItem(item.id)
                }
            }
        }
    }


    interface IAiServiceItemListener{
        /**
         * The default argument lets open rows call with only the id.
         */
        fun onClickAiServiceItem(id: Int, check: Boolean = false)
    }
}
