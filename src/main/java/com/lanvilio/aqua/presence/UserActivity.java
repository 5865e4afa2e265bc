/*
 * Source-only int codes for a user's work mode, numbered 0 to 3. Dnd is 2 here, but it is 3 in
 * both PresenceActivity and PresenceState.
 */
package com.lanvilio.aqua.presence;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户工作类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UserActivity {
    int Invalid = 0;
    int Available = 1;
    int Dnd = 2;
    int Focus = 3;

    final class Data {
        final int data;

        public Data(int data) {
            this.data = data;
        }

        public int getData() {
            return data;
        }
    }
}
