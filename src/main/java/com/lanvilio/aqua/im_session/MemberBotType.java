/*
 * Lists bot member kinds as int constants in a source-retained annotation, while Data wraps one
 * int at run time.
 */
package com.lanvilio.aqua.im_session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MemberBotType {
    /**
     * None is -1, so a zero int means ApplicationRobot, not None.
     */
    int ApplicationRobot = 0;
    int None = -1;
    int ServiceAccountRobot = 1;
    int WebHookRobot = 2;

    final class Data {
        final int mData;

        public Data(int v) {
            this.mData = v;
        }

        public int getData() {
            return mData;
        }
    }
}
