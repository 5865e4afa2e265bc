package com.lanvilio.aqua.upgrade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Codes for the reason argument of Upgrade.reportUpgradeFailure, 0 to 8. The annotation is
 * source-retained, so only lint checks the int.
 */
@androidx.annotation.IntDef({
        FailureReason.UserCancelled,
        FailureReason.UserPendingAction,
        FailureReason.Aborted,
        FailureReason.Blocked,
        FailureReason.Conflict,
        FailureReason.Incompatible,
        FailureReason.Invalid,
        FailureReason.Storage,
        FailureReason.Others})
@Retention(RetentionPolicy.SOURCE)
public @interface FailureReason {
    // Data wraps a raw code without checking that it is one of the listed reasons.
    final class Data {
        final int mData;
        public Data(int data) {
            mData = data;
        }
        public int getData() {
            return mData;
        }
    }
    
        
    /**
     * The install was cancelled by user.<br>
     */
    int UserCancelled = 0;
        
    /**
     * Install still hasn't begun and still pending user action.<br>
     */
    int UserPendingAction = 1;
        
    /**
     * The install has been aborted normally, e.g, the download or copy doesn't complete.<br>
     */
    int Aborted = 2;
        
    /**
     * The install has been blocked, e.g by OS.<br>
     */
    int Blocked = 3;
        
    /**
     * The client has a conflict with install package, install may not be successful.<br>
     */
    int Conflict = 4;
        
    /**
     * The package maybe incompatible with device, install may not be successful.<br>
     */
    int Incompatible = 5;
        
    /**
     * The package file maybe invalid. install can't be started.<br>
     */
    int Invalid = 6;
        
    /**
     * The install can't be started as there is not enough space.<br>
     */
    int Storage = 7;
        
    /**
     * The install may have failed for another reason, such as an OS update has triggered while the package is being installed, internal OS error.<br>
     */
    int Others = 8;
        
}
