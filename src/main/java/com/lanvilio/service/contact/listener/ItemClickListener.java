/*
 * Per-row callback contract for contact list items, generic over the node type, covering taps,
 * detail opening, checking and unchecking, and the phone and meeting buttons of one
 * ContactItemBean.
 */
package com.lanvilio.service.contact.listener;

import com.lanvilio.service.contact.datamode.ContactItemBean;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

public interface ItemClickListener<T extends ContactNodeEntity> {
    void onItemClick(ContactItemBean<T> itemBean); //进行详情页面或跳转方法
    void onItemDetail(ContactItemBean<T> itemBean); //进行详情页面
    void checkItem(ContactItemBean<T> itemBean); //进行选中;
    void unCheckItem(ContactItemBean<T> itemBean); //进行取消选中;
    void onPhoneClick(ContactItemBean<T> itemBean); //点击电话按钮
    void onMeetingClick(ContactItemBean<T> itemBean); //点击发起自由会议
}
