/*
 * Names the int codes for participant kinds. The values are sparse (2, 11, 18, 20, 27 and 1001,
 * with -1 for none), so they cannot be used as array indexes or walked as a range. Data holds one
 * code.
 */
package com.lanvilio.aqua.im_session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChatterType {
    int None = -1;

    int Manager = 11;

    int Staff = 2;

    /**
     * 服务号机器人
     */
    int ServiceAccountRobot = 18;
    /**
     * 应用机器人
     */
    int ApplicationRobot = 20;
    /**
     * webhook机器人
     */
    int WebHookRobot = 27;
    /**
     * 会议联系人
     */
    int MeetingContact = 1001;

    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
