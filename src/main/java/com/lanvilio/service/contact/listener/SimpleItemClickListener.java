/*
 * Implements every ItemClickListener callback with an empty body, so a subclass overrides only the
 * events it needs and the rest are silently ignored.
 */
package com.lanvilio.service.contact.listener;

import com.lanvilio.service.contact.datamode.ContactItemBean;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

public class SimpleItemClickListener<T extends ContactNodeEntity> implements ItemClickListener<T> {
    /**
     * A tap does nothing here until a subclass overrides this method.
     */
    @Override
    public void onItemClick(ContactItemBean<T> itemBean) {
        //provide default action
    }

    @Override
    public void onItemDetail(ContactItemBean<T> itemBean) {

    }

    @Override
    public void checkItem(ContactItemBean<T> itemBean) {

    }

    @Override
    public void unCheckItem(ContactItemBean<T> itemBean) {

    }

    @Override
    public void onPhoneClick(ContactItemBean<T> itemBean) {

    }

    @Override
    public void onMeetingClick(ContactItemBean<T> itemBean) {

    }
}
