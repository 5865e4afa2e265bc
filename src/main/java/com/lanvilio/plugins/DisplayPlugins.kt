/*
 * Extensions that let any View or Context get its display id or virtual display id by passing
 * itself to DisplayUtils.
 */
package com.lanvilio.plugins

import android.content.Context
import android.view.View
import com.lanvilio.double_screen.DisplayUtils

fun View.resolveDisplayId(): Int {
    return DisplayUtils.resolveDisplayId(this)
}

fun View.resolveVirtualDisplayId(): Int {
    return DisplayUtils.resolveVirtualDisplayId(this)
}

fun Context.resolveDisplayId(): Int {
    return DisplayUtils.resolveDisplayId(this)
}

fun Context.resolveVirtualDisplayId(): Int {
    return DisplayUtils.resolveVirtualDisplayId(this)
}
