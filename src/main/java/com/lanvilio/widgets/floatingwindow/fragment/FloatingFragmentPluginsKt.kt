/*
 * Lets a fragment close its host: it finishes an activity, dismisses a floating window, and does
 * nothing for any other host.
 */
@file:JvmName("FloatingFragmentPluginsKt")

package com.lanvilio.widgets.floatingwindow.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.terminateHost() = when (val host = host) {
    is FragmentActivity -> host.finish()
    is FragmentFloatingWindow<*> -> host.dismiss()
    else -> {}
}
