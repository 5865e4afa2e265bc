/*
 * Integer codes for the instruction protocol held in RemoteEndpointInfo, whose default constructor
 * sets 1. Because of SOURCE retention the annotation is dropped at compile time, so callers only
 * ever see plain int constants.
 */
package com.lanvilio.aqua.cti_client;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CtiProtocolType {
    /**
     * @~english CtiESpace.
     * @~chinese ESpace.
     */
    int CtiESpace = 0;
    /**
     * @~english CtiComputerSupportedTelephonyApplications.
     * @~chinese CtiComputerSupportedTelephonyApplications.
     */
    int CtiComputerSupportedTelephonyApplications = 1;


    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

}
