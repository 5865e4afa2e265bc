/*
 * A no-op ILayoutTrigger whose bind and unbind both do nothing.
 */
package com.lanvilio.ylmodulemeetinglayout.interf.impl

import com.lanvilio.ylmodulemeetinglayout.interf.ILayoutTrigger

internal class DefaultLayoutTrigger : ILayoutTrigger {
    override fun bind() {

    }

    override fun unbind() {
    }

}
