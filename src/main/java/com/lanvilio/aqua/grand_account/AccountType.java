package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class represents the account type
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AccountType {

    /**
     * Phone number
     */
    int PhoneNumber = 0;

    /**
     * Email
     */
    int Email = 1;

    /**
     * SMS
     */
    int Sms = 2;

    /**
     * WeChat
     */
    int WeChat = 3;

    /**
     * Apple id
     */
    int AppleId = 4;

    /**
     * Scheme
     */
    int Scheme = 5;

    /**
     * SSO
     */
    int Sso = 6;

    /**
     * Normal account
     */
    int Normal = 10;

    /**
     * Activation code
     */
    int ActivationCode = 11;

    /**
     * Rooms
     */
    int Rooms = 12;

    /**
     * Third party account
     */
    int ThirdParty = 13;

    /**
     * Scan login
     */
    int ScanLogin = 14;

    /**
     * Nonce id
     */
    int NonceId = 15;

    /**
     * APP id
     */
    int AppId = 16;

    /**
     * Usb key
     */
    int UsbKey = 17;

    /**
     * Wraps one raw type value. Any int is accepted, including 7 to 9, which no constant here uses
     * since numbering jumps from 6 to 10. Existing values must keep their numbers, because only
     * the int is carried.
     */
    final class Data {
        final int mData;

        public Data(final int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

    }
}
