/*
 * Groups schedule entries under a header and an integer type; entries arrive through
 * addScheduleItem, and toString prints the header, then each entry's title and the section of its
 * start time.
 */
package com.lanvilio.meeting.model

import com.lanvilio.meeting.util.ScheduleUtil
import com.lanvilio.ylservice.model.IModel

class ScheduleBean : IModel {
    var type: Int = 0
    var header: String? = null
    var scheduleItems: MutableList<ScheduleEntity>? = ArrayList()

    /**
     * If scheduleItems has been set to null, the safe call drops the item silently.
     */
    fun addScheduleItem(scheduleItem: ScheduleEntity) {
        scheduleItems?.add(scheduleItem)
    }

    override fun toString(): String {
        val buffer = StringBuffer("{")
        buffer.append("header:").append(header).append(",")
        scheduleItems?.forEach { item ->
            buffer.append("subject:").append(item.title).append(",")
            buffer.append("time:").append(ScheduleUtil.getSection(item.startTime)).append("\n")
        }
        buffer.append("}")
        return buffer.toString()
    }


    companion object {
        const val BEGIN = 0
        const val HISTORY = 1
    }

}
