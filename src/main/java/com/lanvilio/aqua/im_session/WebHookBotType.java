/*
 * Names four int webhook bot codes, 0 to 3, as inlined compile-time constants. The nested Data
 * class wraps one int without checking it against them. SOURCE retention keeps the annotation out
 * of compiled classes.
 */
package com.lanvilio.aqua.im_session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WebHookBotType {

    /**
     * 未定义
     */
    int None = 0;
    /**
     * web_hook机器人时，具体类型为普通的webhook机器人
     */
    int Normal = 1;
    /**
     * web_hook机器人时，具体类型为gitlab机器人
     */
    int GitLab = 2;
    /**
     * web_hook机器人时，具体类型为jira机器人
     */
    int JIRA = 3;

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
