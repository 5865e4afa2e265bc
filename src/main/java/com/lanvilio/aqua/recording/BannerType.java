/*
 * Kinds of recording banner: 0 banner, 1 news, 2 meeting hall. RecordBannerInfo.mType defaults to
 * 0, the plain banner kind.
 */
package com.lanvilio.aqua.recording;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//横幅类型
@Retention(RetentionPolicy.SOURCE)
public @interface BannerType {

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }

    int Banner = 0;
    int News = 1;
    int MeetingHall = 2;
}
