/*
 * Source-only int codes for the kind of record a match hit, with 0 as Unknown; Data boxes one code
 * in an immutable object.
 */
package com.lanvilio.aqua.contact_search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BizSubType {
    int Unknown = 0;
    int Organization = 1;//组织
    int PersonalContact = 2;//个人联系人
    
    final class Data{
        final int mData;
        public Data(int data) { mData = data; }
        public int getData(){return mData;}
    };
};
