package com.lanvilio.service.setting.util

object ModuleUtil {
    // Known module values map to themselves; anything else falls back to 0.
    fun convert(portraitResolution: Int?): Int = when (portraitResolution) {
        // A null argument matches no branch and also yields 0.
        1 -> 1
        4 -> 4
        5 -> 5
        2 -> 2
        3 -> 3
        else -> 0
    }
}
