/*
 * Names the secret level codes for lint checking, numbered upward from PublicLevel 1 to
 * ClassifiedLevel 4. Data wraps one code as an object.
 */
package com.lanvilio.aqua.sm_security;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({SecretLevel.Invalid, SecretLevel.PublicLevel, SecretLevel.InternalLevel, SecretLevel.ConfidentialLevel, SecretLevel.ClassifiedLevel})
@Retention(RetentionPolicy.SOURCE)
public @interface SecretLevel {
    // Invalid, 0, is the value RegisterInfo uses by default for both its levels.
    int Invalid = 0;
    int PublicLevel = 1;
    int InternalLevel = 2;
    int ConfidentialLevel = 3;
    int ClassifiedLevel = 4;

    final class Data {
        final int mData;

        public Data(@SecretLevel int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
