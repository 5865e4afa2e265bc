/*
 * Names the int codes for banner kinds, kept only in source: 0 for none, 1 for session notices and
 * 2 for session applications. Data holds one code.
 */
package com.lanvilio.aqua.im_session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BannerType {
    int None = 0;
    /**
     * 会话通知
     */
    int SessionNotice = 1;
    /**
     * 会话申请
     */
    int SessionApply = 2;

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
