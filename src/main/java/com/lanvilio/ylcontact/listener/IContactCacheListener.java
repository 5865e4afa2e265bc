/*
 * Callback contract for the contact cache: it supplies the ID to refresh with and receives the
 * rebuilt root node.
 */
package com.lanvilio.ylcontact.listener;

import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

public interface IContactCacheListener {

    /**当需要刷新本地通讯录的时候，返回ID通讯录**/
    String confirmRefreshContactId();

    //整体通讯录的列表数据刷新了
    void onUpdate(ContactNodeEntity rootNodeEntity);
}
