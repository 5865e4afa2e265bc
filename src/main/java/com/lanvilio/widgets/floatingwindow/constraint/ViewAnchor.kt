/*
 * Ties a constraint to a View; as a data class, two anchors wrapping the same view are equal.
 */
package com.lanvilio.widgets.floatingwindow.constraint

import android.view.View

data class ViewAnchor(val view: View) : Anchor()
