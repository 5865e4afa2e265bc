/*
 * Builds Constraint values that tie one side to either a given View or the window, and two preset
 * Constraints groups made from the window sides. Each getter is inline and builds a new Constraint
 * on every access by pairing an anchor with a side from com.lanvilio.graphics.
 */
@file:JvmName("ConstraintsKt")

package com.lanvilio.widgets.floatingwindow.constraint

import android.view.View
import com.lanvilio.graphics.Bottom
import com.lanvilio.graphics.End
import com.lanvilio.graphics.Left
import com.lanvilio.graphics.Right
import com.lanvilio.graphics.Start
import com.lanvilio.graphics.Top

/**
 * Views expose both the layout-relative Start/End and the fixed Left/Right sides, while the window
 * getters below offer only Start, Top, End and Bottom.
 */
inline val View.startSide: Constraint.Horizontal get() = Constraint.Horizontal(ViewAnchor(this), Start)

inline val View.leftSide: Constraint.Horizontal get() = Constraint.Horizontal(ViewAnchor(this), Left)

inline val View.topSide: Constraint.Vertical get() = Constraint.Vertical(ViewAnchor(this), Top)

inline val View.endSide: Constraint.Horizontal get() = Constraint.Horizontal(ViewAnchor(this), End)

inline val View.rightSide: Constraint.Horizontal get() = Constraint.Horizontal(ViewAnchor(this), Right)

inline val View.bottomSide: Constraint.Vertical get() = Constraint.Vertical(ViewAnchor(this), Bottom)

inline val windowStart: Constraint.Horizontal get() = Constraint.Horizontal(WindowAnchor, Start)

inline val windowTop: Constraint.Vertical get() = Constraint.Vertical(WindowAnchor, Top)

inline val windowEnd: Constraint.Horizontal get() = Constraint.Horizontal(WindowAnchor, End)

inline val windowBottom: Constraint.Vertical get() = Constraint.Vertical(WindowAnchor, Bottom)

@Suppress("unused")
inline val centerInWindow get() = Constraints(windowStart, windowTop, windowEnd, windowBottom)

@Suppress("unused")
inline val bottomSheet get() = Constraints(windowStart, end = windowEnd, bottom = windowBottom)
