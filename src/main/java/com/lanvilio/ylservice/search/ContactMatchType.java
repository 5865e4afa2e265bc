/*
 * Int codes for how a contact search matches its keyword; @IntDef with source retention lets lint
 * flag any other int at compile time only.
 */
package com.lanvilio.ylservice.search;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ContactMatchType.Normal, ContactMatchType.PcDial, ContactMatchType.MobileDial, ContactMatchType.UseSpecifyField})
@Retention(RetentionPolicy.SOURCE)
public @interface ContactMatchType {
    int Normal = 0;
    int PcDial = 1;
    int MobileDial = 2;
    int UseSpecifyField = 3; // 根据传入的ContactSearchField去搜索, 如联系人名称--Phonebook.Name,搜索字段就是名称
}
