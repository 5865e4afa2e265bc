/*
 * Provider contract that returns the chat button item for an integer type, or null.
 */
package com.lanvilio.view.provider

import com.lanvilio.base.provider.ICustomUIProvider
import com.lanvilio.view.provider.bean.ChatBtnItem

interface IChatBtnItemProvider : ICustomUIProvider {
    fun getBtnItemByType(type: Int) : ChatBtnItem?
}
