/*
 * A bit-flag set of load intents with a readable description. Merging ORs the flags together and
 * appends the descriptions, and clearFlags resets both.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.model

import com.lanvilio.ylservice.utils.PUtils

class LoadIntent(private var intentFlag: Int) {

    var desc: String = MemberLoader.getDesc(intentFlag)

    fun merge(intent: LoadIntent) {
        // Example: flags 0b01 merged with 0b10 give 0b11. Merging a flag that is already set
        // leaves the bits unchanged, but desc still grows.
        intentFlag = intentFlag or intent.intentFlag
        desc += "_${intent.desc}"
        PUtils.iLog("_MemberLoader", "merge", desc)
    }

    fun removeFlag(flag: Int) {
        // Clears only the given bits: for example, 0b11 with flag 0b01 leaves 0b10. desc is not
        // changed.
        intentFlag = intentFlag and flag.inv()
    }

    fun containFlag(flag: Int): Boolean {
        return (intentFlag and flag) != 0
    }

    fun clearFlags() {
        intentFlag = 0
        desc = ""
        PUtils.iLog("_MemberLoader", "clearFlags")
    }

    override fun toString(): String {
        return "LoadIntent(intentFlag=$intentFlag, desc='$desc')"
    }

}
