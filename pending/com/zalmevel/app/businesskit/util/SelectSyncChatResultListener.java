/*
 * Fragment result listener that reads a chat-history selection from the result bundle and forwards
 * it to a JsapiSelectSyncChatHistory callback.
 */
package com.zalmevel.app.businesskit.util;

import android.os.Bundle;

import com.zalmevel.app.basekit.util.AppFragmentInterfaceManager;
import com.zalmevel.app.businesskit.command.base.JsapiSelectSyncChatHistory;

import java.util.ArrayList;

class SelectSyncChatResultListener implements AppFragmentInterfaceManager.IFragmentInterface {
    final AppLandModeManager manager;
    final JsapiSelectSyncChatHistory.SelectSyncChatHistoryCallback callback;

    SelectSyncChatResultListener(final AppLandModeManager manager, final JsapiSelectSyncChatHistory.SelectSyncChatHistoryCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFragmentResult(Bundle bundle) {
        if (bundle != null) {
            // A missing "EXTRA_IS_SELECT_ALL" key reads as false, and a missing
            // "EXTRA_MESSAGE_ID_LIST" reads as null, so the callback can receive false with a null
            // list. A null bundle delivers nothing.
            boolean isSelectAll = bundle.getBoolean("EXTRA_IS_SELECT_ALL", false);
            ArrayList<String> messageIdList = bundle.getStringArrayList("EXTRA_MESSAGE_ID_LIST");
            if (callback != null) {
                callback.onSelectResult(isSelectAll, messageIdList);
            }
        }
    }
}
