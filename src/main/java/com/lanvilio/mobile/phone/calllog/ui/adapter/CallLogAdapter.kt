/*
 * Binds grouped call-log entries to RecyclerView rows. Taps become dialing, contact details or a
 * "more" callback, and a long press opens a delete menu. Lists enter through setData and clear
 * into an AsyncListDiffer, whose currentList then backs getItemCount, getItem and getData, so the
 * adapter keeps no list of its own. Binding fills each row from the group's lastCalllog; when no
 * contact is attached yet, it launches a lifecycleScope coroutine that matches one through
 * CallLogRep, stores it on the group and redraws the avatar, name and number. View tags carry
 * state from binding to the click handlers, including the pending lookup Job.
 */
package com.lanvilio.mobile.phone.calllog.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.adapter.YLBaseViewHolder
import com.lanvilio.base.dialog.BubbleMenuWindow
import com.lanvilio.mobile.phone.CallEntrance2
import com.lanvilio.mobile.phone.calllog.repository.CallLogRep
import com.lanvilio.mobile.phone.utils.AsyncListDiffer
import com.lanvilio.module.common.view.AvatarView
import com.lanvilio.router.IContactUIRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.phone.model.CallLogGroup2
import com.lanvilio.ui.phone.mobile.R
import com.lanvilio.ylcontact.datamode.ContactEntity
import com.lanvilio.ylkotlin.KtBaseAdapter
import com.lanvilio.schedule.utils.TimeUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CallLogAdapter(fragment: Fragment, recyclerView: RecyclerView) : KtBaseAdapter<CallLogGroup2>(fragment),
    View.OnClickListener, View.OnLongClickListener {
    /**
     * The differ reports changes through CallLogListUpdateCallback on the given RecyclerView and
     * compares items with CallLogDiffCallback; its currentList is the only item source for every
     * read method below.
     */
    private val asyncListDiffer = AsyncListDiffer(
        CallLogListUpdateCallback(recyclerView),
        AsyncDifferConfig.Builder(CallLogDiffCallback()).build())
    var onClickMoreListener: OnClickMoreListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YLBaseViewHolder<CallLogGroup2> {
        return YLBaseViewHolder(parent, R.layout.calllog_adapter_item)
    }

    /**
     * refreshAll is handed to the differ as well, and when true notifyDataSetChanged additionally
     * rebinds every visible row.
     */
    fun setData(data: List<CallLogGroup2>, refreshAll: Boolean) {
        asyncListDiffer.submitList(data, refreshAll)
        if (refreshAll) {
            notifyDataSetChanged()
        }
    }

    /**
     * Empties the list through the differ, so item count and getData stay in step with what the
     * differ holds.
     */
    override fun clear() {
        asyncListDiffer.submitList(emptyList(), false)
    }

    override fun getData(): MutableList<CallLogGroup2> {
        return asyncListDiffer.currentList
    }

    override fun isEmpty(): Boolean {
        return asyncListDiffer.currentList.isEmpty()
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    /**
     * Out-of-range positions such as -1 or size return null instead of throwing; onBindViewHolder
     * then sets only listeners, tags and default colors.
     */
    override fun getItem(position: Int): CallLogGroup2? {
        return if (position < 0 || position >= asyncListDiffer.currentList.size) {
            null
        } else asyncListDiffer.currentList[position]
    }

    override fun onBindViewHolder(holder: YLBaseViewHolder<CallLogGroup2>, position: Int) {
        val item = getItem(position)
        // A lookup still pending from this view's previous binding is cancelled for every new binding.
        (holder.getView<AvatarView>(R.id_2.av_header)?.getTag(R.id_2.layout_name) as Job?)?.cancel()
        // One listener serves the row, btn_more and the avatar; onClick tells them apart by view
        // id, and the row itself lands in the else branch.
        holder.itemView.setOnClickListener(this) // 拨打

        holder.itemView.setOnLongClickListener(this) // 删除
        // onClick and onLongClick read the group back from this tag; it is set even when item is
        // null.
        holder.itemView.tag = item
        val btnMore = holder.getView<View>(R.id_2.btn_more)
        if (btnMore != null) {
            btnMore.setOnClickListener(this)
            btnMore.setTag(R.id_2.btn_more, item) // 详情
        }
        val tvState: TextView? = holder.getView(R.id_2.call_log_state) // 呼入/呼出/未接
        val tvCount: TextView? = holder.getView(R.id_2.tv_count) // 次数
        // Colors are reset on every bind because rows are recycled and a status-2 row turns name,
        // number and count red.
        tvCount?.setTextColor(ResourcesCompat.getColor(mContext.resources,
            com.lanvilio.basic.resource.R.color.com_gray_13, null))
        val tvName: TextView? = holder.getView(R.id_2.tv_name) // 名称
        tvName?.setTextColor(ResourcesCompat.getColor(mContext.resources,
            com.lanvilio.basic.resource.R.color.com_gray_13, null))
        val tvNumber: TextView? = holder.getView(R.id_2.tv_number) // 号码
        tvNumber?.setTextColor(ResourcesCompat.getColor(mContext.resources,
            com.lanvilio.basic.resource.R.color.com_gray_8, null))
        val lastCalllog = item?.lastCalllog
        if (item != null && lastCalllog != null) {
            val status = lastCalllog.status
            // Status 0 and 1 show the incoming and outgoing icons in gray; 2 reuses the incoming
            // icon in red; other values set no state text or color.
            when (status) {
                0 -> {
                    tvState?.setText(com.lanvilio.basic.resource.R.string.ic_line_call_in)
                    tvState?.setTextColor(ResourcesCompat.getColor(mContext.resources,
                        com.lanvilio.basic.resource.R.color.com_gray_9, null))
                }
                1 -> {
                    tvState?.setText(com.lanvilio.basic.resource.R.string.ic_line_call_out)
                    tvState?.setTextColor(ResourcesCompat.getColor(mContext.resources,
                        com.lanvilio.basic.resource.R.color.com_gray_9, null))
                }
                2 -> {
                    tvState?.setText(com.lanvilio.basic.resource.R.string.ic_line_call_in)
                    tvState?.setTextColor(ResourcesCompat.getColor(mContext.resources,
                        com.lanvilio.basic.resource.R.color.com_red_5, null))
                    tvNumber?.setTextColor(ResourcesCompat.getColor(mContext.resources,
                        com.lanvilio.basic.resource.R.color.com_red_5, null))
                    tvName?.setTextColor(ResourcesCompat.getColor(mContext.resources,
                        com.lanvilio.basic.resource.R.color.com_red_5, null))
                    tvCount?.setTextColor(ResourcesCompat.getColor(mContext.resources,
                        com.lanvilio.basic.resource.R.color.com_red_5, null))
                }
            }
            holder.setText(R.id_2.tv_time,
                TimeUtils.getFormatSessionTimeStr(lastCalllog.startTime, AppWrapper.getResources()))
            val avatar = holder.getView<AvatarView>(R.id_2.av_header)
            if (tvName != null) {
                // Falls back to the raw number when the group name is null or empty, e.g. an empty
                // name shows lastCalllog.number.
                tvName.text = if (item.name.isNullOrEmpty()) lastCalllog.number else item.name
            }
            setDisplayNumber(tvNumber, item.displayNumber)
            if (tvCount != null) {
                // The count is shown only for groups of two or more calls, e.g. count 3 displays
                // "(3)".
                if (item.count > 1) {
                    tvCount.visibility = View.VISIBLE
                    tvCount.text = "(" + item.count + ")"
                } else {
                    tvCount.visibility = View.GONE
                }
            }
            avatar?.setOnClickListener(this)
            // The avatar click opens contact details for this possibly null contact.
            avatar?.setTag(R.id_2.av_header, item.contact)
            val numberType = item.lastCalllog.numberType
            // Branch order matters: numberType 2 and 1 get fixed icons before the contact check,
            // so they never start a lookup; other types start one only when contact is null.
            when {
                numberType == 2 -> {
                    avatar?.setUri(R.drawable.head_service_account)
                }
                numberType == 1 -> {
                    avatar?.setUri(R.drawable.head_group)
                }
                item.contact == null -> {
                    // The plain tag records which number the avatar is bound to; the coroutine
                    // compares it on start and exits if the view has since been bound to another
                    // number.
                    avatar?.tag = lastCalllog.number
                    val layoutJob = lifecycleScope.launch block@{
                        if (avatar?.tag != lastCalllog.number) {
                            return@block // view 的 tag 是当前 number
                        }
                        when (numberType) {
                            3 -> {
                                // Call-queue lookups pass an empty subject id; a missing contact
                                // or one of type 0 gets the fixed queue avatar and loses its click
                                // action.
                                item.contact = CallLogRep.matchContact(lastCalllog.displayName,
                                    lastCalllog.number,
                                    "")
                                if (item.contact == null || item.contact?.type == 0) {
                                    avatar?.setOnClickListener(null)
                                    avatar?.setUri(R.drawable.uc_ic_call_queue) // 呼叫中心固定头像
                                } else {
                                    avatar?.setUri(item.contact, R.drawable.uc_ic_call_queue)
                                }
                            }
                            else -> {
                                // The match is stored on the group, so a later bind of the same
                                // group takes a contact branch and skips the lookup.
                                item.contact = CallLogRep.matchContact(lastCalllog.displayName,
                                    lastCalllog.number,
                                    lastCalllog.subjId)
                                avatar?.setUri(item.contact, R.drawable.head_man_gray)
                            }
                        }
                        // After the match, the contact tag, name and number are written again from
                        // the group so the row reflects the newly set contact.
                        avatar?.setTag(R.id_2.av_header, item.contact)
                        holder.setText(R.id_2.tv_name, if (item.name.isNullOrEmpty()) lastCalllog.number else item.name)
                        setDisplayNumber(tvNumber, item.displayNumber)
                    }
                    // Stored under layout_name so the next bind of this view can cancel the
                    // lookup.
                    avatar?.setTag(R.id_2.layout_name, layoutJob)
                }
                numberType == 3 -> {
                    avatar?.setUri(item.contact, R.drawable.uc_ic_call_queue)
                }
                else -> {
                    avatar?.setUri(item.contact, R.drawable.head_man_gray)
                }
            }
        }
    }

    /**
     * A null or empty number hides the view; any other value is shown.
     */
    private fun setDisplayNumber(tvNumber: TextView?, number: String?) {
        tvNumber?.visibility = View.VISIBLE
        tvNumber?.text = number
        if (number.isNullOrEmpty()) {
            tvNumber?.visibility = View.GONE
        } else {
            tvNumber?.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id_2.btn_more -> {
                onClickMoreListener?.onClickMore(v.getTag(R.id_2.btn_more) as CallLogGroup2)
            }
            R.id_2.av_header -> {
                // The contact may be null and is passed on as it is.
                val contactEntity = v.getTag(R.id_2.av_header) as ContactEntity?
                (ModuleManager.getService("/uicontact/ui") as IContactUIRouter?)?.startContactDetailActivity(v.context,
                    contactEntity)
            }
            else -> {
                val data: CallLogGroup2? = v?.tag as CallLogGroup2?
                val dialNumber = data?.dialNumber
                // The last call's currentNumber is passed to dial together with the group's
                // dialNumber.
                val currentNumber = data?.lastCalllog?.currentNumber
                CallEntrance2.dial(dialNumber, false, false, currentNumber)
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        // The long press is always consumed; the single menu item dismisses the popup and then
        // deletes by the tagged group's recordId.
        val popupWindow = BubbleMenuWindow(v?.context)
        val data: CallLogGroup2? = v?.tag as CallLogGroup2?
        val menuItems = BubbleMenuWindow.createMenu(R.string.delete, 0) {
            popupWindow.dismiss()
            CallLogRep.deleteRecord(data?.recordId)
        }
        popupWindow.setMenuItems(menuItems)
        popupWindow.show(v)
        return true
    }

    /**
     * Receives the group of the row whose more button was tapped.
     */
    interface OnClickMoreListener {
        fun onClickMore(callLogGroup: CallLogGroup2)
    }
}
