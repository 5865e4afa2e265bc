/*
 * A plain FrameLayout that takes a fixed id at creation, so fragment transactions can target it as
 * their container.
 */
package com.lanvilio.widgets.floatingwindow.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout

@SuppressLint("ViewConstructor")
class FragmentHostView(context: Context, id: Int) : FrameLayout(context) {
    init {
        setId(id)
    }
}
