/*
 * Shows a list of CallLog2 records with a header row before each new calendar day. setData builds
 * a flat list in which null marks a header, getItemViewType maps null to type -1, and
 * onCreateViewHolder picks TitleViewHolder for -1 and DataViewHolder for anything else. A title
 * row takes its date from the record right after it. A data row shows the time, the duration or
 * end reason, the call direction and a relation line. The relation line may need an asynchronous
 * contact lookup, which is started in lifecycleScope and matched back to its view through view
 * tags.
 */
package com.lanvilio.mobile.phone.calllog.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.lanvilio.base.adapter.YLBaseViewHolder
import com.lanvilio.base.utils.TimeUtils
import com.lanvilio.mobile.phone.calllog.repository.CallLogRep
import com.lanvilio.mobile.phone.calllog.ui.view.TimeFormat
import com.lanvilio.ui.phone.mobile.R
import com.lanvilio.ylcontact.datamode.ContactEntity
import com.lanvilio.ylkotlin.KtBaseAdapter
import com.lanvilio.ylservice.model.CallLog2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CallLogDetailAdapter(context: Context) : KtBaseAdapter<CallLog2>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): YLBaseViewHolder<CallLog2> {
        // Type -1 is only returned for the null header entries, and every other type gets the data
        // row layout.
        return if (type == -1) TitleViewHolder(parent, R.layout.calllog_detail_list_item_title) else DataViewHolder(
            parent,
            R.layout.calllog_detail_list_item
        )
    }

    /**
     * Inserts a null header before the first record and before each record whose yyyy/MM/dd start
     * date differs from the previous one. For example, records on day A, day A and day B become
     * [null, a1, a2, null, b1]. Input order is kept, so records must already be grouped by day, or
     * one day gets several headers. Null or empty input gives an empty list.
     */
    override fun setData(data: List<CallLog2>?) {
        val list = arrayListOf<CallLog2?>()
        data?.forEachIndexed { index, callLog ->
            when (index) {
                0 -> {
                    list.add(null)
                }
                else -> {
                    // Compares the formatted day strings rather than raw timestamps, so calls at
                    // different times on the same day share one header.
                    if (TimeUtils.format(
                            data[index - 1].startTime,
                            "yyyy/MM/dd"
                        ) != TimeUtils.format(callLog.startTime, "yyyy/MM/dd")
                    ) {
                        list.add(null)
                    }
                }
            }
            list.add(callLog)
        }
        // The list passed on holds CallLog2? entries, so every reader of getItem must handle null.
        super.setData(list)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Null entries exist only as headers added by setData, so they map to the title view type.
        if (item == null) {
            return -1
        }
        return super.getItemViewType(position)
    }

    inner class TitleViewHolder(parent: ViewGroup, resId: Int) : YLBaseViewHolder<CallLog2>(parent, resId) {
        /**
         * Its own data is null. The next entry is always a record, because setData never adds a
         * header without a record after it.
         */
        override fun onBindView(data: CallLog2?, position: Int) {
            super.onBindView(data, position)
            // the title row shows the date of the call log that follows it
            getItem(position + 1)?.let { item ->
                getView<TextView>(R.id_2.tv_title)?.let {
                    it.text = com.lanvilio.schedule.utils.TimeUtils.getFormatSessionTimeStr2(
                        item.startTime,
                        mContext.resources
                    )
                }
            }
        }
    }

    inner class DataViewHolder(parent: ViewGroup, resId: Int) : YLBaseViewHolder<CallLog2>(parent, resId) {
        override fun onBindView(data: CallLog2?, position: Int) {
            super.onBindView(data, position)
            data ?: return
            getView<TextView>(R.id_2.tv_time)?.let {
                // Keeps only the second space-separated token of getMonthDayHourMin, since the
                // header row already shows the day.
                it.text = com.lanvilio.schedule.utils.TimeUtils.getMonthDayHourMin(data.startTime).split(" ")[1]
            }
            getView<TextView>(R.id_2.tv_duration)?.let {
                it.text = getDurationText(data.reason, data.duration)
            }
            // For numberType 3 the relation line is built at once from the record's own
            // displayName and number, with no contact lookup.
            if (data.numberType == 3) {
                getView<TextView>(R.id_2.tv_relation).let {
                    val relationText = getRelationText(data, data.displayName, data.number)
                    it.text = relationText
                    // An empty relation text hides the view. This happens, for example, with
                    // relationDirection -1 on the transfer, forward and IVR types.
                    it.visibility = if (TextUtils.isEmpty(relationText)) View.GONE else View.VISIBLE
                }
            } else {
                setRelationText(data)
            }
            // Status 1 and every status other than 2 use the gray color; only status 2 is red and
            // uses the misscall string.
            when (data.status) {
                1 -> getView<TextView>(R.id_2.tv_call_type)?.let {
                    it.setText(R.string.calllog_video_outgo)
                    it.setTextColor(
                        ResourcesCompat.getColor(
                            it.resources,
                            com.lanvilio.basic.resource.R.color.com_gray_13,
                            null
                        )
                    )
                }
                2 -> getView<TextView>(R.id_2.tv_call_type)?.let {
                    it.setText(R.string.calllog_video_misscall)
                    it.setTextColor(
                        ResourcesCompat.getColor(
                            it.resources,
                            com.lanvilio.basic.resource.R.color.com_red_5,
                            null
                        )
                    )
                }
                else -> getView<TextView>(R.id_2.tv_call_type)?.let {
                    it.setText(R.string.calllog_video_incoming)
                    it.setTextColor(
                        ResourcesCompat.getColor(
                            it.resources,
                            com.lanvilio.basic.resource.R.color.com_gray_13,
                            null
                        )
                    )
                }
            }
        }

        /**
         * Fills the relation line for records that are not numberType 3. If the record has a
         * relationSubjectId but no cached relationContact, the node is looked up through
         * CallLogRep in a coroutine. Otherwise the text is built at once from the cached contact's
         * name or the fallback name.
         */
        private fun setRelationText(data: CallLog2) {
            // Falls back to the relation number when the relation name is empty.
            val relationName = if (TextUtils.isEmpty(data.relationName)) data.relationNumber else data.relationName
            getView<TextView>(R.id_2.tv_relation).let {
                // The running lookup job is stored on the relation view under the tv_duration tag
                // key, and the current subject id under the tv_relation key. The two keys keep the
                // job and the id apart on the same recycled view.
                val tag = (it.getTag(R.id_2.tv_duration) as Job?)
                it.setTag(R.id_2.tv_relation, data.relationSubjectId)
                if (!TextUtils.isEmpty(data.relationSubjectId) && data.relationContact == null) {
                    // Cancelling the previous lookup stops a job started for an earlier binding of
                    // this recycled view from finishing later.
                    tag?.cancel()
                    it.setTag(R.id_2.tv_duration, lifecycleScope.launch {
                        val contactEntity = CallLogRep.getOrgNodeById(data.relationSubjectId)
                        // skip the result if the view has been rebound to another call log meanwhile
                        if (it.getTag(R.id_2.tv_relation) == contactEntity?.id) {
                            // A null result never reaches here, because its null id cannot equal
                            // the non-empty tag. A node of type 0 keeps the fallback name. Any
                            // other node is cached in relationContact, so later binds of the same
                            // record skip the lookup and use its displayName.
                            val relationText = if (contactEntity?.type == 0) {
                                getRelationText(data, relationName, data.relationNumber)
                            } else {
                                data.relationContact = contactEntity as ContactEntity?
                                getRelationText(
                                    data,
                                    contactEntity?.displayName ?: relationName,
                                    data.relationNumber
                                )
                            }
                            it.text = relationText
                            it.visibility = if (TextUtils.isEmpty(relationText)) View.GONE else View.VISIBLE
                        }
                    })
                } else {
                    val displayName = data.relationContact?.displayName ?: relationName
                    val relationText = getRelationText(data, displayName, data.relationNumber)
                    it.text = relationText
                    it.visibility = if (TextUtils.isEmpty(relationText)) View.GONE else View.VISIBLE
                }
            }
        }

        /**
         * Reasons 0 to 9 each map to a fixed end-reason string. Any other reason shows the
         * duration formatted by TimeFormat, or an empty string when the duration is zero or
         * negative.
         */
        private fun getDurationText(reason: Int, duration: Long): String {
            return when (reason) {
                0 -> mContext.getString(R.string.calllog_reason_other_answer)
                1 -> mContext.getString(R.string.calllog_reason_no_answer)
                2 -> mContext.getString(R.string.calllog_reason_reject)
                3 -> mContext.getString(R.string.calllog_reason_busy)
                4 -> mContext.getString(R.string.calllog_reason_cancel)
                5 -> mContext.getString(R.string.calllog_reason_no_permission)
                6 -> mContext.getString(R.string.calllog_reason_offline)
                7 -> mContext.getString(R.string.calllog_reason_number_no_exits)
                8 -> mContext.getString(R.string.calllog_reason_number_error)
                9 -> mContext.getString(R.string.calllog_reason_unknow)
                else -> if (duration <= 0) "" else TimeFormat.formatDuration(duration, mContext.resources)
            }
        }

    }


    /**
     * Picks a relation string from relationType and relationDirection and fills in relationName
     * and relationNumber where the string takes them. For types 0, 1 and 3, direction -1 gives an
     * empty string, 1 gives the plain string and any other value gives the _from string. Unknown
     * types also give an empty string, which callers use to hide the view.
     */
    fun getRelationText(callLog: CallLog2, relationName: String, relationNumber: String): String {
        return when (callLog.relationType) {
            0 -> {
                if (callLog.relationDirection == -1) {
                    ""
                } else if (callLog.relationDirection == 1) {
                    mContext.getString(R.string.calllog_relation_transfer, relationName, relationNumber)
                } else {
                    mContext.getString(R.string.calllog_relation_transfer_from, relationName, relationNumber)
                }
            }
            1 -> {
                if (callLog.relationDirection == -1) {
                    ""
                } else if (callLog.relationDirection == 1) {
                    mContext.getString(R.string.calllog_relation_forward, relationName, relationNumber)
                } else {
                    mContext.getString(R.string.calllog_relation_forward_from, relationName, relationNumber)
                }
            }
            2 -> mContext.getString(R.string.calllog_relation_ring_group, relationName, relationNumber)
            3 -> {
                if (callLog.relationDirection == -1) {
                    ""
                } else if (callLog.relationDirection == 1) {
                    mContext.getString(R.string.calllog_relation_ivr, relationName, relationNumber)
                } else {
                    mContext.getString(R.string.calllog_relation_ivr_from, relationName, relationNumber)
                }
            }
            // Type 4 has three outcomes: direction 1 uses a string without name or number, 0 uses
            // the _from string, and any other value, -1 included, uses the plain moored string.
            4 -> {
                if (callLog.relationDirection == 1) {
                    mContext.getString(R.string.calllog_relation_moored_to)
                } else if (callLog.relationDirection == 0) {
                    mContext.getString(R.string.calllog_relation_moored_from, relationName, relationNumber)
                } else {
                    mContext.getString(R.string.calllog_relation_moored, relationName, relationNumber)
                }
            }
            // Type 5 has no empty case: only direction 1 picks the pickup string, and every other
            // value picks the _from one.
            5 -> {
                if (callLog.relationDirection == 1) {
                    mContext.getString(R.string.calllog_relation_pickup, relationName, relationNumber)
                } else {
                    mContext.getString(R.string.calllog_relation_pickup_from, relationName, relationNumber)
                }
            }
            // Type 6 takes no arguments, and types 7 and 8 share the queue string.
            6 -> mContext.getString(R.string.calllog_relation_meeting)
            7, 8 -> {
                mContext.getString(R.string.calllog_relation_callee_queue, relationName, relationNumber)
            }
            else -> ""
        }
    }
}
