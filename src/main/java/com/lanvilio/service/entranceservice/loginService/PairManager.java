/*
 * Lazily created singleton whose initialize starts the pairing host server; uninitialize has an
 * empty body.
 */
package com.lanvilio.service.entranceservice.loginService;

import com.lanvilio.aqua.pairing_host.PairingHost;
import com.lanvilio.base.debug.YLog;

public class PairManager implements IPairManager{
    private static final String TAG = "PairManager";
    private static PairManager mInstance;

    private PairManager() {
    }

    /**
     * Synchronized so concurrent first calls still create one instance.
     */
    public static synchronized PairManager getInstance(){
        if (mInstance == null){
            mInstance = new PairManager();
        }
        return mInstance;
    }

    @Override
    public void initialize() {
        YLog.d(TAG, "pairing host start server");
        // Starts the server on every call to initialize.
        PairingHost.startServer();
    }

    @Override
    public void uninitialize() {

    }
}
