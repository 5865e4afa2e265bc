/*
 * Groups four optional side constraints: horizontal ones for start and end, vertical ones for top
 * and bottom.
 */
package com.lanvilio.widgets.floatingwindow.constraint

data class Constraints(
    val start: Constraint.Horizontal? = null, val top: Constraint.Vertical? = null,
    val end: Constraint.Horizontal? = null, val bottom: Constraint.Vertical? = null
)
