/*
 * Lists profile names as lint-checked ints, from ConstrainedBaseline at 0 to High at 4 in
 * declaration order. Data wraps one value, and at runtime any int is accepted.
 */
package com.lanvilio.aqua.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        ProfileType.ConstrainedBaseline,
        ProfileType.Baseline,
        ProfileType.Main,
        ProfileType.ConstrainedHigh,
        ProfileType.High
})
@Retention(RetentionPolicy.SOURCE)
public @interface ProfileType {
    int ConstrainedBaseline = 0;
    int Baseline = 1;
    int Main = 2;
    int ConstrainedHigh = 3;
    int High = 4;
    final class Data {
        final int mData;
        public Data(@ProfileType int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

}
