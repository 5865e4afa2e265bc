/*
 * Base menu item holding the owner whose activity, view model and bottom bar subclasses reach.
 */
package com.lanvilio.call.chat.part.main.messagelist.component.menu.menuitem

import com.lanvilio.call.chat.action.IMeetingMsgOwner
import com.lanvilio.view.messagelist.menu.ChatMenuItem

open class MeetingChatMenuItem : ChatMenuItem(){
    var mOwner: IMeetingMsgOwner? = null
}
