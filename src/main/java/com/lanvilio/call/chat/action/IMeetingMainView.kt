/*
 * Bottom animation, content-height lock and unlock, and bottom-tip calls for the chat's main view.
 */
package com.lanvilio.call.chat.action

interface IMeetingMainView {
    fun startBottomAnim()
    fun stopBottomAnim()
    fun unlockContentHeightDelayed(goBottomAfterUnlock: Boolean)
    fun lockContentHeight()
    fun showBottomTip()
}
