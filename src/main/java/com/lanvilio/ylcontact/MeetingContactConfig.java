/*
 * Contact-picker configuration that, unlike its parent, keeps the select listener, selected users
 * and data source in fields, so each getter returns what its setter stored. Every other setting
 * keeps the SimpleContactConfig default.
 */
package com.lanvilio.ylcontact;

import com.lanvilio.base.model.AbsDataSource;
import com.lanvilio.base.model.SelectableModel;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.listener.IContactSelectListener;

import java.util.List;

public class MeetingContactConfig extends SimpleContactConfig{

    IContactSelectListener listener;

    /**
     * Stored by reference as passed in. getSelecteUsers returns null until setSelectUsers has been
     * called.
     */
    List<ContactNodeEntity> meetingUsers;

    private AbsDataSource<SelectableModel> dataSource;

    @Override
    public void setSelectListener(IContactSelectListener selectListener) {
        this.listener = selectListener;
    }

    @Override
    public IContactSelectListener selectListener() {
        return listener;
    }

    @Override
    public void setSelectUsers(List<ContactNodeEntity> selecteUsers) {
        this.meetingUsers = selecteUsers;
    }

    @Override
    public List<ContactNodeEntity> getSelecteUsers() {
        return meetingUsers;
    }

    @Override
    public void setDataManager(AbsDataSource<SelectableModel> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public AbsDataSource<SelectableModel> selectDataManager() {
        return dataSource;
    }

}
