/*
 * Hands out process-wide service objects through static getters. Each getter caches its object in
 * a static field on the first call and returns that field afterwards. Router services come from
 * ModuleManager lookups by path string and are cast to their interface. The others come from
 * singleton getInstance calls, the meeting module's helper, the phone module, or, for SDK auth,
 * direct construction. No code here resets a field, so an object stays cached for the life of the
 * process once it is non-null.
 */
package com.lanvilio.sdk;

import com.lanvilio.core.SettingsManager;
import com.lanvilio.router.IContactServiceRouter;
import com.lanvilio.router.IMeetingServiceRouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.IPhoneServiceRouter;
import com.lanvilio.router.IPhoneUIRouter;
import com.lanvilio.router.ISettingServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.sdkAuth.ISdkAuthService;
import com.lanvilio.sdk.api.sdkAuth.SdkAuthService;
import com.lanvilio.service.entranceservice.log.LogService;
import com.lanvilio.service.entranceservice.loginService.AccountServiceImpl;
import com.lanvilio.service.meeting.ylservice.call.IMeetingService;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.api.ICallLogService;
import com.lanvilio.ytms.IYtmsManager;
import com.lanvilio.ytms.YtmsManager;

public class ServiceManager {
    private static SettingsManager settingsManager;

    private static AccountServiceImpl accountService;
    /**
     * Shared by getMeetingService and getCallService: whichever runs first fills it, and both then
     * return the same object.
     */
    private static IMeetingService meetingService;
    private static IMeetingUIRouter meetingUIRouter;
    private static IPhoneUIRouter phoneUIRouter;
    private static IPhoneServiceRouter phoneServiceRouter;
    private static IMeetingServiceRouter meetingServiceRouter;
    /**
     * Filled only inside the synchronized getCallLogService.
     */
    private static ICallLogService mCalllogService2;
    private static IYtmsManager ytmsManager;
    private static IContactServiceRouter contactServiceRouter;
    private static ISettingServiceRouter settingServiceRouter;
    private static LogService logService;
    private static ISdkAuthService sdkAuthService;

    public static ISdkAuthService getSdkAuthService(){
        // Unlike the routers, this service is constructed directly here; the first call creates it
        // and later calls reuse that instance.
        if (sdkAuthService == null){
            sdkAuthService = new SdkAuthService();
        }
        return sdkAuthService;
    }

    public static IContactServiceRouter getContactService() {
        if (contactServiceRouter == null) {
            // If the lookup yields null, the field stays null and the next call repeats the
            // lookup. A returned object of another type fails the cast with ClassCastException.
            contactServiceRouter = (IContactServiceRouter) ModuleManager.getService("/servicecontact/service");
        }
        return contactServiceRouter;
    }

    public static SettingsManager getSettingsService() {
        if (settingsManager == null) {
            // Caches whatever the singleton accessor returns; a null result means the accessor is
            // called again on the next request.
            settingsManager = SettingsManager.getInstance();
        }
        return settingsManager;
    }

    public static LogService getLogService() {
        if (logService == null) {
            logService = LogService.getInstance();
        }
        return logService;
    }

    public static AccountServiceImpl getAccountService() {
        if (accountService == null) {
            accountService = AccountServiceImpl.getInstance();
        }
        return accountService;
    }

    public static IMeetingService getMeetingService() {
        if (meetingService == null) {
            // Delegates to the meeting module's own ServiceManager, a different class with the
            // same simple name, which is why the call is fully qualified.
            meetingService = com.lanvilio.service.meeting.ylservice.ServiceManager.getMeetingService();
        }
        return meetingService;
    }

    public static IMeetingUIRouter getMeetingUiRouter() {
        if (meetingUIRouter == null) {
            meetingUIRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
        }
        return meetingUIRouter;
    }

    public static IPhoneUIRouter getPhoneUiRouter() {
        if (phoneUIRouter == null) {
            phoneUIRouter = (IPhoneUIRouter) ModuleManager.getService("/uiphone/ui");
        }
        return phoneUIRouter;
    }

    public static IPhoneServiceRouter getPhoneServiceRouter() {
        if (phoneServiceRouter == null) {
            phoneServiceRouter = (IPhoneServiceRouter) ModuleManager.getService("/servicephone/service");
        }
        return phoneServiceRouter;
    }

    public static IMeetingService getCallService() {
        // Uses the same field and source as getMeetingService, so the call service and the meeting
        // service are one object.
        if (meetingService == null) {
            meetingService = com.lanvilio.service.meeting.ylservice.ServiceManager.getMeetingService();
        }
        return meetingService;
    }

    /**
     * The phone module's call log, the one PhoneBackgroundService initialises.
     */
    public synchronized static ICallLogService getCallLogService() {
        // The method holds the class lock, so concurrent first calls make a single fetch from
        // PhoneServiceManager; the other getters here are not synchronized.
        if (mCalllogService2 == null) {
            mCalllogService2 = PhoneServiceManager.getCalLogService2();
        }
        return mCalllogService2;
    }

    public static IYtmsManager getYtmsService() {
        if (ytmsManager == null) {
            // The singleton is stored under its IYtmsManager interface type, so callers see only
            // the interface.
            ytmsManager = YtmsManager.getInstance();
        }
        return ytmsManager;
    }
    public static ISettingServiceRouter getSettingServiceRouter() {
        if (settingServiceRouter == null) {
            settingServiceRouter = (ISettingServiceRouter)ModuleManager.getService("/setting/service");
        }
        return settingServiceRouter;
    }

    public static IMeetingServiceRouter getMeetingServiceRouter() {
        if (meetingServiceRouter == null) {
            // Same lookup-and-cast pattern as getContactService, with the same retry when the
            // result is null.
            meetingServiceRouter = (IMeetingServiceRouter)ModuleManager.getService("/meeting/service");
        }
        return meetingServiceRouter;
    }
}
