/*
 * Callback contract through which ContactSelecteManager pushes selection changes (added, removed,
 * all cleared), detail-load requests and focus requests to each registered view, passing the
 * affected ContactItemBean items.
 */
package com.lanvilio.service.contact.listener;

import com.lanvilio.service.contact.datamode.ContactItemBean;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

import java.util.List;

public interface ContactCheckListener  {
    void addContacts (List<ContactItemBean<ContactNodeEntity>> itemBeans);
    void removeContacts(List<ContactItemBean<ContactNodeEntity>> itemBeans);
    void loadItemDetail(ContactItemBean<ContactNodeEntity> contactItemBean); //加载用户详情
    void clearAllSelected();
    void focusItem(ContactItemBean<ContactNodeEntity> contactItemBean); //聚焦已添加列表
}
