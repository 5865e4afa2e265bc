/*
 * Hands out one lazily created instance each of the phone service, the phone history service and
 * the call log service, held in static fields. Each getter is synchronized on the class, so
 * concurrent first calls build a single instance and later calls return that same object.
 */
package com.lanvilio.service.phone;

import com.lanvilio.service.phone.api.CallLogService;
import com.lanvilio.service.phone.api.ICallLogService;
import com.lanvilio.service.phone.api.IPhoneHistoryService;
import com.lanvilio.service.phone.api.PhoneHistoryService;
import com.lanvilio.service.phone.api.PhoneService;

public class PhoneServiceManager {
    private static com.lanvilio.service.phone.api.IPhoneService mPhoneService;
    private static IPhoneHistoryService mCalllogService;
    private static ICallLogService mCalllogService2;

    /**
     * The return type is the interface from the api package, written fully qualified.
     */
    public synchronized static com.lanvilio.service.phone.api.IPhoneService getPhoneService() {
        if (mPhoneService == null) {
            mPhoneService = new PhoneService();
        }
        return mPhoneService;
    }

    public synchronized static IPhoneHistoryService getCallogService() {
        if (mCalllogService == null) {
            mCalllogService = new PhoneHistoryService();
        }
        return mCalllogService;
    }

    public synchronized static ICallLogService getCalLogService2() {
        if (mCalllogService2 == null) {
            mCalllogService2 = new CallLogService();
        }
        return mCalllogService2;
    }
}
