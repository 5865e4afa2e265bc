/*
 * Holds an AbsChatViewModel reference and a logging tag, and declares no methods.
 */
package com.lanvilio.viewmodel

class ChatViewModelLogic(val vm: AbsChatViewModel) {
    companion object {
        private const val TAG = "ChatViewModelLogic"
    }
}
