/*
 * Lets a list item report which view type it is shown with.
 */
package com.lanvilio.service.contact.datamode;

public interface IContactType {

    /**
     * 获取item使用的类型
     */
    int getItemType();
}
