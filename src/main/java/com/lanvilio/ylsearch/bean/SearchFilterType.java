/*
 * Int constants choosing which result categories a filter covers, checked only at compile time.
 */
package com.lanvilio.ylsearch.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchFilterType {
    int Contact = 1;            //联系人
    int SessionGroup = 2;       //聊天、群组
    int ContactAndSession = 3;  //联系人、聊天、群组
}
