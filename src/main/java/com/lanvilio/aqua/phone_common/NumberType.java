/*
 * Source-only int codes that classify a number, from Normal at 0 to Extensive at 6. UserData's
 * default constructor sets numberType to Normal. Data wraps one code.
 */
package com.lanvilio.aqua.phone_common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NumberType {
    int Normal = 0;//正常
    int MobilePhone = 1;//移动电话
    int RingGroup = 2;//响铃组
    int CallQueue = 3;//呼叫队列
    int Secretary = 4;//秘书
    int ExternalNumber = 5;//外线号码
    int Extensive = 6;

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
