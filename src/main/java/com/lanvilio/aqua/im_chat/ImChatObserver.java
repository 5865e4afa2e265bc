/*
 * Supplies empty default handlers for the chat events, for instances passed to ImChat.addObserver;
 * a subclass overrides only what it handles and inherits no-ops for the rest. Message events
 * receive a list of ImMessageNotifyData, while the config-change events receive a single boolean
 * or long.
 */
package com.lanvilio.aqua.im_chat;

import java.util.ArrayList;

public class ImChatObserver {

    public void onAppPushMessageSynced(ArrayList<ImMessageNotifyData> message) {
    }

    public void onCloseFilePreviewConfigChanged(boolean isEnableClose) {
    }

    public void onEnableWithdrawnOtherConfigChanged(boolean enableWithdraw) {
    }

    public void onImFileTransferStatusChanged(ImFileTransferStatusNotifyData status) {
    }

    public void onImFileUploadSizeLimitChanged(long limitSize) {
    }

    public void onImMessageAdded(ArrayList<ImMessageNotifyData> message) {
    }

    public void onImMessageSynced(ArrayList<ImMessageNotifyData> message) {
    }

    public void onImMessageUpdateSynced(ArrayList<ImMessageNotifyData> message) {
    }

    public void onImMessageUpdated(ArrayList<ImMessageNotifyData> message) {
    }

    public void onImVoiceInfoChanged(ImVoiceInfoChangedNotifyData status) {
    }

    public void onReceiptMessageConfigChanged(boolean isEnableReceiptMsg) {
    }

    public void onSendImVideoMessage(ImMessage message) {
    }

}
