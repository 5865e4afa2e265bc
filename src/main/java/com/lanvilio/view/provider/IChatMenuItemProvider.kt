/*
 * Provider contract that supplies a menu item layout resource and looks up the chat menu item for
 * an integer type, or null.
 */
package com.lanvilio.view.provider

import com.lanvilio.base.provider.ICustomUIProvider
import com.lanvilio.view.messagelist.menu.ChatMenuItem

interface IChatMenuItemProvider : ICustomUIProvider {
    fun getMenuItemLayout() : Int
    fun getMenuItemByType(type: Int) : ChatMenuItem?
}
