/*
 * Callback for nameplate view size changes; Default ignores them.
 */
package com.lanvilio.call.nameplate.listener

interface INameplateViewListener {
    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)

    class Default : INameplateViewListener {
        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

        }
    }
}
