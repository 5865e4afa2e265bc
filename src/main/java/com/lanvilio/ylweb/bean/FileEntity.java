/*
 * Holds only a nested source-only annotation listing six int transfer status codes, numbered 0
 * through 5.
 */
package com.lanvilio.ylweb.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FileEntity {

    @Retention(RetentionPolicy.SOURCE)
    public @interface TransferStatus {
        int Init = 0;
        int Waiting = 1;
        int Transferring = 2;
        int Failed = 3;
        int Canceled = 4;
        int Success = 5;
    }

}
