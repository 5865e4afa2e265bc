/*
 * Three personal node types, numbered 0 to 2 with 0 named Undefined, as source-only IntDef ints.
 * Data wraps one value so it can go into ContactSearchCondition's personal node type list.
 */
package com.lanvilio.aqua.global_search;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({SearchPersonalNodeType.Undefined, SearchPersonalNodeType.Department, SearchPersonalNodeType.Member})
public @interface SearchPersonalNodeType {
    int Undefined = 0;
    int Department = 1;
    int Member = 2;

    final class Data {
        final int mData;

        public Data(@SearchPersonalNodeType int data) {
            mData = data;
        }

        public @SearchPersonalNodeType int getData() {
            return mData;
        }
    }
}
