/*
 * Combines trigger requests as bit flags, with a readable description from TriggerHelper.getDesc.
 * merge ORs in another intent's flags and appends its description.
 */
package com.lanvilio.meeting.trigger

import com.lanvilio.ylservice.utils.PUtils

class TriggerIntent {
    private var intentFlag = 0
    var desc = ""

    constructor(
        intentFlag: Int
    ) {
        this.intentFlag = intentFlag
        desc = TriggerHelper.getDesc(intentFlag)
    }

    fun merge(intent: TriggerIntent) {
        this.intentFlag = intentFlag or intent.intentFlag
        desc += "_" + intent.desc
        PUtils.iLog("TriggerHelper", "merge", desc)
    }

    fun removeFlag(flag: Int) {
        // Clears only the given bits; desc is left unchanged and can still name removed flags.
        intentFlag = intentFlag and flag.inv()
    }

    fun containFlag(flag: Int): Boolean {
        // True if any of the given bits is set, not all; flags 0b01 tested with 0b11 gives true.
        return (intentFlag and flag) != 0
    }

    fun clearFlags() {
        intentFlag = 0
        desc = ""
        PUtils.iLog("TriggerHelper", "load", "clearFlags")
    }

    fun isNothing(): Boolean {
        return intentFlag == 0
    }

    /**
     * LoadIntent(intentFlag = xx ,desc = xx)
     */
    override fun toString(): String {
        return "LoadIntent(intentFlag=$intentFlag, desc='$desc')"
    }


}
