/*
 * Lets DiffUtil match call-log groups by recordId and treat a group as changed when its count,
 * displayNumber, contact id or last record's recordId differs. Other fields are not compared, so a
 * change only in them causes no rebind.
 */
package com.lanvilio.mobile.phone.calllog.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanvilio.service.phone.model.CallLogGroup2

class CallLogDiffCallback : DiffUtil.ItemCallback<CallLogGroup2>() {
    override fun areItemsTheSame(old: CallLogGroup2, new: CallLogGroup2): Boolean {
        return old.recordId == new.recordId
    }

    override fun areContentsTheSame(old: CallLogGroup2, new: CallLogGroup2): Boolean {
        if (old.recordId != new.recordId) {
            return false
        }
        if (old.count != new.count) {
            return false
        }
        if (old.displayNumber != new.displayNumber) {
            return false
        }
        if (old.contact?.id != new.contact?.id) {
            return false
        }
        if (old.lastCalllog.recordId != new.lastCalllog.recordId) {
            return false
        }
        return true
    }

}
