/*
 * Gates every audit report to SmAudit behind one shared flag. init loads the flag from
 * GeneralConfig, enableAudit can override it later, and both add methods forward the event to
 * SmAudit only while the flag is true.
 */
package com.lanvilio.upload.audit

import com.lanvilio.aqua.sm_audit.SmAudit
import com.lanvilio.ylservice.config.GeneralConfig
import com.lanvilio.ylservice.utils.PUtils

class AuditManager {
    companion object {
        const val TAG = "AuditManager"

        /**
         * Starts false, so events added before init or enableAudit are dropped.
         */
        private var mEnable = false

        fun init() {
            mEnable = GeneralConfig.isEnableAuditReport()
            PUtils.iLog(TAG, "init", "mEnable = $mEnable")
        }

        fun enableAudit(enable: Boolean) {
            mEnable = enable
        }

        fun addOperateLogEvent(eventId: Long, meta: HashMap<String, String>) {
            // A disabled flag discards the event silently and it is not queued.
            if (mEnable) {
                SmAudit.addOperateLogEvent(eventId, meta)
            }
        }

        fun addOperateAlarmEvent(eventId: Long, meta: HashMap<String, String>) {
            if (mEnable) {
                SmAudit.addOperateAlarmEvent(eventId, meta)
            }
        }
    }
}
