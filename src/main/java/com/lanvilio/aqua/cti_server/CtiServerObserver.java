package com.lanvilio.aqua.cti_server;

import androidx.annotation.NonNull;

/**
 * data carries a PairingStatus value, 0 (Idle) through 3 (PairingEnded).
 */
public class CtiServerObserver {

    /**
     * 配对状态改变.<br/>
     * Pairing status changed.<br/>
     *
     * @param data 配对状态, see {@link PairingStatus}.
     */
    public void onPairingStatusChanged(@NonNull String pairingCode, int data, @NonNull EndpointInfo endpointInfo) {
    }
}
