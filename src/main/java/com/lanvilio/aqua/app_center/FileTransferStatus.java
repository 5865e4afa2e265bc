/*
 * Declares six int transfer states, from Initial (0) to Success (5), for source-only annotation
 * use, plus a Data class that boxes one state value.
 */
package com.lanvilio.aqua.app_center;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FileTransferStatus {
    int Initial = 0;
    int Waiting = 1;
    int Transferring = 2;
    int Failed = 3;
    int Canceled = 4;
    int Success = 5;

    final class Data {
        final int mData;
        public Data (int data) { mData = data; }
        public int getData() { return mData; }
    }
}
