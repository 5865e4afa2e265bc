/*
 * Int codes choosing between phonebook contacts and resigned staff in contact results, checked by
 * lint through @IntDef.
 */
package com.lanvilio.ylservice.search;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ContactStatusType.Phonebook, ContactStatusType.Resign})
@Retention(RetentionPolicy.SOURCE)
public @interface ContactStatusType {
    int Phonebook = 0; //联系人
    int Resign = 1;    //离职员工
}
