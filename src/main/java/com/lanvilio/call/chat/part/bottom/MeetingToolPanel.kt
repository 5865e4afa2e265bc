/*
 * Lays out the chat tool buttons in a four-column grid. show reads the ordered list of item types
 * from a provider, which it fetches once and keeps, and clears the grid. For each type it then
 * inflates an item view, hands the owner to the matching tool item as its action, fills in the
 * icon and label, and adds the view. Each call therefore rebuilds the grid from scratch. On
 * configuration changes the panel height switches between the portrait and landscape dimensions,
 * and onDestroy empties the grid.
 */
package com.lanvilio.call.chat.part.bottom

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.utils.DisplayUtils
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.call.chat.action.IMeetingMsgOwner
import com.lanvilio.call.chat.part.bottom.toolitem.MeeetingToolItem
import com.lanvilio.call.chat.provider.IMeetingChatToolItemProvider
import com.lanvilio.call.chat.provider.MeetingIMContentProvider
import com.lanvilio.yltalk.R

class MeetingToolPanel : LinearLayout {
    companion object {
        /**
         * Sets both the grid's column count and the divisor for the per-item width.
         */
        const val COLUMN_COUNT = 4
    }

    private var mContext: Context? = null
    private var mItemContainer: GridLayout? = null
    private var mItemList: List<Int>? = null
    private var mProvider: IMeetingChatToolItemProvider? = null
    private var mPanelContainer: View? = null
    /**
     * This is one column's share of the screen width, for example 1080 px / 4 = 270 px. It is
     * computed once at construction, so it does not follow later rotations.
     */
    private var panelItemWidth: Int = 0

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        this.mContext = context
        mPanelContainer = inflate(context, R.layout.tk_chat_tool_panel, this)
        mItemContainer = findViewById(R.id.item_container)
        mItemContainer?.columnCount = COLUMN_COUNT
        panelItemWidth = DisplayUtils.getScreenWidth(context) / COLUMN_COUNT
    }

    fun show(owner: IMeetingMsgOwner?) {
        // Without an owner that has an activity, the grid keeps whatever items it already shows.
        if (owner == null || owner.activity == null) {
            return
        }
        // The provider is looked up once from the singleton and reused on later calls.
        if (mProvider == null) {
            mProvider = MeetingIMContentProvider.getInstance().chatToolItemProvider
        }
        mItemList = mProvider?.getToolItemList()
        // Clearing the grid first keeps repeated calls from stacking duplicate buttons.
        mItemContainer?.removeAllViews()
        mItemList?.let { list ->

            var i = 0
            while (i < list.size) {
                val itemType = list[i]
                // The item is inflated with a null parent, so the layout_ attributes on its root
                // are dropped and GridLayout's default params apply when it is added.
                val itemView = LayoutInflater.from(mContext).inflate(R.layout.tk_chat_tool_item, null)
                // If the provider has no item for a type, the view is still added, but unfilled
                // and without a click listener, because initToolItem returns early on null.
                val toolItem = mProvider?.getToolItemByType(itemType)
                toolItem?.mAction = owner
                initToolItem(itemView, toolItem)
                mItemContainer?.addView(itemView)
                i++
            }

        }
    }

    private fun initToolItem(view: View?, chatToolItem: MeeetingToolItem?) {
        if (chatToolItem == null) {
            return
        }
        val toolItemIcon = view?.findViewById<YLIconFontView>(R.id.ic_tool_item)
        val toolItemTv = view?.findViewById<TextView>(R.id.tv_tool_item)
        val iconResId = chatToolItem.iconFontResStr
        val textResId = chatToolItem.textResStr
        // A zero id means no icon, and the icon view keeps its layout state. Any other value makes
        // the icon visible with that icon font string.
        if (iconResId != 0) {
            toolItemIcon?.apply {
                visibility = VISIBLE
                setText(iconResId)
            }
        }
        if (textResId != 0) {
            toolItemTv?.text = AppWrapper.getString(textResId)
        }
        view?.apply {
            // A tap anywhere on the item view runs the tool item's action.
            setOnClickListener { chatToolItem.onItemClick() }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // mPanelContainer is this panel itself, so these are the params from its parent. They are
        // null before the panel is attached, and then nothing changes.
        val layoutParams = mPanelContainer?.layoutParams
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams?.height =
                AppWrapper.getResources().getDimensionPixelSize(R.dimen.chat_tool_panel_height_land)
        } else {
            layoutParams?.height = AppWrapper.getResources()
                .getDimensionPixelSize(R.dimen.chat_tool_panel_height_portrait)
        }
        // Assigning the params back requests a new layout, so the height change takes effect.
        mPanelContainer?.layoutParams = layoutParams
    }

    fun onDestroy() {
        // Only the item views are removed; the provider is kept, so a later show can rebuild the
        // grid.
        mItemContainer?.removeAllViews()
    }
}
