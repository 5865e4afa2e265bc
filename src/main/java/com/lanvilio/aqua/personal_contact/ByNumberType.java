/*
 * Int codes for the type argument of PersonalContact.queryPersonalContactNodesInfoByNumberType: 0
 * searches by account number, and 1 searches by nickname for entries that have none.
 */
package com.lanvilio.aqua.personal_contact;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ByNumberType {

    final class Data{
        final int mData;
        public Data(int data) { mData = data; }
        public int getData() {return mData;}
    }
    /**根据号码搜索*/
    int Account = 0;
    /**无号码的按昵称搜索*/
    int NoAccount = 1;
}
