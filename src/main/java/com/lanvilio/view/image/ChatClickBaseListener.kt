/*
 * Declares two click callbacks whose default bodies do nothing.
 */
package com.lanvilio.view.image

interface ChatClickBaseListener {
    fun onClickBase() {}
    fun onClick() {}
}
