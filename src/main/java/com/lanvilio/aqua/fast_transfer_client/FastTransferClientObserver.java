/*
 * Listener base whose two callbacks do nothing, so a subclass overrides only those it needs.
 */
package com.lanvilio.aqua.fast_transfer_client;

import com.lanvilio.aqua.fast_transfer.TransferInfo;

public class FastTransferClientObserver {
    public void onTransferInfoListChanged(){
    }
    public void onTransferStatusChanged(TransferInfo transferinfo){
    }
}
