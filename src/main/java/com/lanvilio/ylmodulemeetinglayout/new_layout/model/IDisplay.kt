/*
 * Lets a display expose its layout listener, which may be null.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.model

import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutListener

interface IDisplay<L : ILayoutListener<*, *>> {

    fun getLayoutListener(): L?

}
