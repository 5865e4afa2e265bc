/*
 * Source-only int codes 1000 to 1003 that tell a selected-list view whether its entries can be
 * removed; only TYPE_COMMON keeps the remove button.
 */
package com.lanvilio.ylcontact.datamode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SelectedListType {
    //普通已选（可移除）
    int TYPE_COMMON = 1000;
    //预约会议的已选（隐藏移除按钮）
    int TYPE_MEETING_INVITE = 1001;
    //即时会议的已选（隐藏移除按钮）
    int TYPE_MEETING_NOW_INVITE = 1002;
    //可选择的列表（隐藏移除按钮，一般选中节点进入选中列表时的已选）
    int TYPE_SELECTABLE = 1003;
}
