/*
 * Top-tip visibility and load-animation calls, where isTopTipShow may return null.
 */
package com.lanvilio.call.chat.action

interface IMeetingMsgTopView {
    fun showTopTip()
    fun setTopTipShow(topTipShow: Boolean)
    fun isTopTipShow(): Boolean?
    fun stopLoadAnim()
}
