/*
 * Lists call type codes 0 to 2 as int constants in a source-only annotation, and uses Data to wrap
 * one code as an immutable object.
 */
package com.lanvilio.aqua.call_history;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CallType {
    final int Invalid = 0;
    final int P2p = 1;
    final int Teams = 2;

    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }
        public int getData(){
            return mData;
        }
    }
}
