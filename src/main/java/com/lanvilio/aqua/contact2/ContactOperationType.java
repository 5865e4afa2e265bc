/*
 * Defines int codes for contact changes: Insert 1, Update 2, Delete 3, Move 4, and -1 for unknown.
 * No constant uses 0, and Data holds one code as an immutable int.
 */
package com.lanvilio.aqua.contact2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContactOperationType {
    int OperationUnknown = -1;
    int OperationInsert = 1;
    int OperationUpdate = 2;
    int OperationDelete = 3;
    int OperationMove = 4;
    final class Data {
        final int mData;
        public Data(final int data) {
            mData = data;
        }
        public int getData() { return mData; }
    }
}
