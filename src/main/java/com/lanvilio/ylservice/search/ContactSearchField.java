/*
 * Int codes naming which contact field a search should match, used when ContactMatchType is
 * UseSpecifyField; @IntDef with source retention lets lint reject other ints, and the annotation
 * itself is dropped at compile time.
 */
package com.lanvilio.ylservice.search;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *  搜索联系人：指定要搜索的字段
 *  {@link Contact.Name} 等字段
 */
@IntDef({ContactSearchField.Name, ContactSearchField.FileAssist, ContactSearchField.EnterpriseName, ContactSearchField.Alias, ContactSearchField.Telephone, ContactSearchField.Account, ContactSearchField.PhoneExtension, ContactSearchField.Email, ContactSearchField.Title, ContactSearchField.RoomPosition})
@Retention(RetentionPolicy.SOURCE)
public @interface ContactSearchField {
    int Name = 0;
    int FileAssist = 1;   // 文件助手
    int EnterpriseName = 2;
    int Alias = 3;
    int Telephone = 4;
    int Account = 5;
    int PhoneExtension = 6;
    int Email = 7;
    int Title = 8;
    int RoomPosition = 9;
}
