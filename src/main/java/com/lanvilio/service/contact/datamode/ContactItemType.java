/*
 * Integer view types for contact list items, numbered 1 to 12. ContactItemBean.getItemType returns
 * these values, so each one must stay distinct.
 */
package com.lanvilio.service.contact.datamode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 联系页面的item类型
 */
public class ContactItemType {

    public static final int ITEM_TYPE_LIST_DEPATRMENT = 1;
    public static final int ITEM_TYPE_LIST_USER = 2;
    public static final int ITEM_TYPE_DETAIL_HEAD = 3;
    public static final int ITEM_TYPE_DETAIL_DESC = 4;
    public static final int ITEM_TYPE_DETAIL_EMPTY = 5;
    public static final int ITEM_TYPE_NULL = 6;
    public static final int ITEM_TYPE_SELECTED_ITEM = 7;
    public static final int ITEM_TYPE_SEARCH_EMPTY = 8;
    public static final int ITEM_TYPE_LIST_EMPTY = 9;
    public static final int ITEM_TYPE_LIST_MENU = 10;
    public static final int ITEM_TYPE_LIST_SEARCH_MORE = 11;
    public static final int ITEM_TYPE_LIST_LOADING_FOOT = 12;

    /**
     * SOURCE retention discards this annotation after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
    }
}
