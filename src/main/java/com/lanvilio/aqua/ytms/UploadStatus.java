/*
 * Declares three int result codes for uploads, Ok 0, RetryAfter 1 and InternalError 2, in a
 * source-only annotation; Data wraps one int as an object.
 */
package com.lanvilio.aqua.ytms;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @ingroup Ytms
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UploadStatus {
    int Ok = 0;
    int RetryAfter = 1;
    int InternalError = 2;
    static final class Data {
        public Data(int data){
            mData = data;
        }
        public int getData(){
            return mData;
        }
        final int mData;
    }
}
