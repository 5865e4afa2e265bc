/*
 * Shows a bottom sheet for one call log group: a header with the name or number, plus the time and
 * duration of its latest call, and a list of actions. The actions come from PhoneConfig switches
 * and the linked contact's type. show() stores the group and calls setData(), which does nothing
 * until the fragment is added. onCreateContentView() then binds the stored group once the views
 * exist. A tapped row is reported through OnMenuItemClick with the group and the row's name
 * resource, and the sheet then closes.
 */
package com.lanvilio.mobile.phone.calllog.ui.view

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvilio.base.adapter.YLBaseRecyclerAdapter
import com.lanvilio.base.view.sheet.AbsSheet
import com.lanvilio.mobile.phone.calllog.ui.adapter.CallLogPopMenuAdapter
import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.phone.model.CallLogGroup2
import com.lanvilio.ui.phone.mobile.R
import com.lanvilio.ylcontact.datamode.ContactEntity
import com.lanvilio.ylservice.config.PhoneConfig
import com.lanvilio.ylservice.watermark.WatermarkManager
import com.lanvilio.schedule.utils.TimeUtils

class CallLogMorePopMenu : AbsSheet(), YLBaseRecyclerAdapter.OnItemClickListener {
    private var mAdapter: CallLogPopMenuAdapter? = null
    private var mTvName: TextView? = null
    private var mTvDuration: TextView? = null
    private var mTvTime: TextView? = null
    /**
     * Group last passed to show(); onCreateContentView binds it and onItemClick reports it to the
     * listener.
     */
    private var mCallLogGroup: CallLogGroup2? = null
    override fun onCreateContentView(parent: LinearLayout): View {
        // With attachToRoot true, inflate returns parent itself, so contentView is the
        // LinearLayout holding the inflated layout, and the lookups below search its descendants.
        val contentView = LayoutInflater.from(activity).inflate(
            R.layout.calllog_more_pop_menu,
            parent,
            true
        )
        mTvName = contentView.findViewById(R.id_2.tv_name)
        mTvDuration = contentView.findViewById(R.id_2.tv_duration)
        mTvTime = contentView.findViewById(R.id_2.tv_time)
        val findViewById = contentView.findViewById<RecyclerView>(R.id_2.recycler_more)
        findViewById?.layoutManager = LinearLayoutManager(context)
        mAdapter = CallLogPopMenuAdapter(parent.context).also {
            it.setOnItemClickListener(this@CallLogMorePopMenu)
        }
        findViewById?.adapter = mAdapter
        val dividerItemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(
            resources.getDrawable(
                com.lanvilio.basic.resource.R.drawable.uc_list_divider_padding_left_52,
                null
            )
        )
        findViewById?.addItemDecoration(dividerItemDecoration)
        // Covers show() having run before the views existed: setData returned early then, so the
        // stored group is bound here.
        val callLogGroup = mCallLogGroup
        if (callLogGroup != null) {
            setData(callLogGroup)
        }
        // Posted so the watermark is brought to front only after the sheet's content has been
        // added.
        contentView.post {
            WatermarkManager.getInstance().bringToFront(activity)
        }
        return contentView
    }

    fun show(callLogGroup: CallLogGroup2, manager: FragmentManager?) {
        // The sheet is requested before the group is stored. If the fragment isn't added yet,
        // setData returns at once and onCreateContentView binds mCallLogGroup later.
        super.show(manager)
        mCallLogGroup = callLogGroup
        setData(callLogGroup)
    }

    private fun setData(logGroup: CallLogGroup2) {
        if (!isAdded) {
            return
        }
        // TextUtils.isEmpty covers both null and empty names, falling back to the latest call's
        // number.
        mTvName?.text = if (TextUtils.isEmpty(logGroup.name)) logGroup.lastCalllog.number else logGroup.name
        mTvTime?.text = TimeUtils.getFormatSessionTimeStr(logGroup.lastCalllog.startTime, resources)
        mTvDuration?.let {
            it.text =
                it.resources.getString(R.string.calllog_time_duration, TimeFormat.formatDuration(logGroup.lastCalllog.duration, it.resources))
        }

        // Items are appended in a fixed order: call back, copy number, contact items, detail,
        // delete, delete all. Each item appears only when its PhoneConfig switch allows it.
        val list = ArrayList<CallLogPopMenuAdapter.MenuItem>()
        var menuItem = CallLogPopMenuAdapter.MenuItem()
        if (PhoneConfig.View.isShowDialBack()) {
            menuItem.iconRes = com.lanvilio.basic.resource.R.string.ic_line_call
            menuItem.nameRes = R.string.calllog_recall
            list.add(menuItem)
        }

        // Copying also needs a non-empty display number.
        if (!logGroup.displayNumber.isNullOrEmpty() && PhoneConfig.View.isShowCopyNumber()) {
            menuItem = CallLogPopMenuAdapter.MenuItem()
            menuItem.iconRes = com.lanvilio.basic.resource.R.string.ic_line_copy
            menuItem.nameRes = R.string.callLog_copy_number
            list.add(menuItem)
        }
        // Skipped when the group has no contact, so no add-contact, message or card entries appear
        // then.
        logGroup.contact?.setContactItems(menuItem, list)

        // A fresh item is needed here; setting fields on the previous object would change an entry
        // already in the list.
        menuItem = CallLogPopMenuAdapter.MenuItem()
        if (PhoneConfig.View.isShowHistoryDetail()) {
            menuItem.iconRes = com.lanvilio.basic.resource.R.string.ic_line_tips
            menuItem.nameRes = R.string.calllog_detail_title
            list.add(menuItem)
        }


        if (PhoneConfig.View.isShowDeleteHistory()) {
            menuItem = CallLogPopMenuAdapter.MenuItem()
            menuItem.iconRes = com.lanvilio.basic.resource.R.string.ic_line_delete
            menuItem.nameRes = R.string.delete
            list.add(menuItem)
        }
        if (PhoneConfig.View.isShowDeleteAllHistory()) {
            menuItem = CallLogPopMenuAdapter.MenuItem()
            menuItem.iconRes = com.lanvilio.basic.resource.R.string.ic_line_delete
            menuItem.nameRes = R.string.calllog_clean
            list.add(menuItem)
        }
        // Replaces the adapter's whole list, so calling setData again rebuilds the menu rather
        // than appending to it.
        mAdapter?.setData(list)
    }

    // type 0 offers "add contact"; other types offer the card, and type 1 also messaging
    private fun ContactEntity.setContactItems(
        menuItem: CallLogPopMenuAdapter.MenuItem,
        list: ArrayList<CallLogPopMenuAdapter.MenuItem>
    ): Any = when (type) {
        0 -> {
            list.add(CallLogPopMenuAdapter.MenuItem().also {
                it.iconRes = com.lanvilio.basic.resource.R.string.ic_line_add
                it.nameRes = R.string.calllog_add_contact
            })
        }
        else -> {
            // Messaging needs type 1, IM enabled by the account service and the send-message
            // switch; a missing account service counts as not enabled, because null == true is
            // false.
            if (type == 1) {
                if ((ModuleManager.getService("/account/service") as IAccountServiceRouter?)?.isEnableIm() == true && PhoneConfig.View.isShowSendMessage()) {
                    list.add(CallLogPopMenuAdapter.MenuItem().also {
                        it.iconRes = com.lanvilio.basic.resource.R.string.ic_line_message
                        it.nameRes = R.string.send_message
                    })
                }
            }
            if (PhoneConfig.View.isShowContactCard()) {
                list.add(CallLogPopMenuAdapter.MenuItem().also {
                    it.iconRes = com.lanvilio.basic.resource.R.string.ic_line_visiting_card
                    it.nameRes = R.string.calllog_contact_detail
                })
            } else {
                // Unit gives this branch a value, so the when expression has a result on every
                // path.
                Unit
            }
        }
    }

    /**
     * Set by the caller; while it is null, a tap only dismisses the sheet.
     */
    var onMenuItemClick: OnMenuItemClick? = null

    /**
     * The item's name resource tells the listener which action was picked, since every item kind
     * uses a distinct nameRes. A null adapter or item passes null instead. The sheet is dismissed
     * after the callback returns.
     */
    override fun onItemClick(view: View?, position: Int) {
        val item = mAdapter?.getItem(position)
        onMenuItemClick?.onMenuItemClick(mCallLogGroup, item?.nameRes)
        dismiss()

    }

    /**
     * Receives the group shown, or null if none was set, together with the chosen item's name
     * string resource.
     */
    interface OnMenuItemClick {
        fun onMenuItemClick(callLogGroup: CallLogGroup2?, @StringRes id: Int?)
    }
}
