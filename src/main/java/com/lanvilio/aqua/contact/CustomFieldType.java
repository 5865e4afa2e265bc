/*
 * Source-retained int constants from 0 (Unknown) to 4 (Option), with Data as an immutable one-int
 * wrapper whose constructor takes any int without checking it against these values.
 */
package com.lanvilio.aqua.contact;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CustomFieldType {
    int Unknown = 0;
    int Text = 1;
    int Number = 2;
    int Url = 3;
    int Option = 4;

    final class Data {

        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }

}
