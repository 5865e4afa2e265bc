/*
 * Names five source codes, 0 to 4: Ui, Render and Engine, then Aqua and AquaAnnotation. Lint alone
 * enforces them, as the annotation is source-retained.
 */
package com.lanvilio.ylrender.entity.video;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({UserSource.Ui, UserSource.Render, UserSource.Engine, UserSource.Aqua, UserSource.AquaAnnotation})
@Retention(RetentionPolicy.SOURCE)
public @interface UserSource {
    int Ui              = 0;
    int Render          = 1;
    int Engine          = 2;

    //aqua source
    int Aqua            = 3;

    //annotation aqua source
    int AquaAnnotation  = 4;

    // Immutable holder of one source code, set once and kept from shrinking by @Keep.
    @Keep
    final class Data {
        final int mData;
        @UserSource
        public Data(@UserSource int data) {
            mData = data;
        }

        @UserSource
        public int getData() {
            return mData;
        }
    }
}
