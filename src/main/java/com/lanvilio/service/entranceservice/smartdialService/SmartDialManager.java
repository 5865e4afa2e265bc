/*
 * Fetches dial history and matches typed numbers against dial rules by forwarding each request to
 * the SmartDialService singleton, so callers reach the feature through one shared object. Listener
 * registration is not offered here, so callers who want history pushes must register with the
 * service itself.
 */
package com.lanvilio.service.entranceservice.smartdialService;

import com.lanvilio.aqua.Callback;
import com.lanvilio.service.entranceservice.smartdialService.entity.DialDataEntity;
import com.lanvilio.service.entranceservice.smartdialService.entity.DialRecordEntity;
import com.lanvilio.service.entranceservice.smartdialService.service.ISmartDialService;
import com.lanvilio.service.entranceservice.smartdialService.service.SmartDialService;
import com.lanvilio.ylservice.AbsService;

import java.util.List;

public class SmartDialManager extends AbsService {
    private static SmartDialManager mInstance;

    private final ISmartDialService smartDialService;

    private SmartDialManager() {
        smartDialService = SmartDialService.getInstance();
    }

    /**
     * Creates the single instance on first call, under the class lock. That first call also builds
     * the SmartDialService singleton, which in turn builds the notifier and binds its Handler to
     * the main looper.
     */
    public static synchronized SmartDialManager getInstance() {
        if (mInstance == null) {
            mInstance = new SmartDialManager();
        }
        return mInstance;
    }


    /**
     * Passes the input and callback through unchanged; the result or error code arrives on that
     * callback.
     */
    public void matchDialRule(String number, Callback<DialDataEntity> callback) {
        smartDialService.matchDialRule(number, callback);
    }

    public void getDialHistory(Callback<List<DialRecordEntity>> callback) {
        smartDialService.getDialHistory(callback);
    }

}
