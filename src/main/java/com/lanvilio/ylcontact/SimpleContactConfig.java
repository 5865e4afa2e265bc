/*
 * Base picker configuration whose methods return neutral defaults: 0 for limits and resource ids,
 * false for flags, null for lists, the listener and the data source, and 1 for entranceType. Its
 * setters discard their values. Subclasses such as MeetingContactConfig override setter and getter
 * pairs to keep state.
 */
package com.lanvilio.ylcontact;

import com.lanvilio.base.model.AbsDataSource;
import com.lanvilio.base.model.SelectableModel;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.IContactConfig;
import com.lanvilio.ylcontact.listener.IContactSelectListener;

import java.util.List;

public class SimpleContactConfig implements IContactConfig {

    @Override
    public int getLimitMaxNumber() {
        return 0;
    }

    @Override
    public boolean containOutNumber() {
        return false;
    }

    @Override
    public List<Integer> filterTypeNodes() {
        return null;
    }

    @Override
    public List<ContactNodeEntity> getSelecteUsers() {
        return null;
    }

    @Override
    public ContactNodeEntity targetParentNode() {
        return null;
    }

    @Override
    public int getTitleTextRes() {
        return 0;
    }

    @Override
    public int getChoseBtnActionTextRes() {
        return 0;
    }

    @Override
    public int getChoseEmptyTextRes() {
        return 0;
    }

    @Override
    public boolean emptyAcceptable() {
        return false;
    }

    @Override
    public boolean allowContactAutoFocus() {
        return false;
    }

    @Override
    public boolean isAllowSelfSelect() {
        return false;
    }

    @Override
    public int selectOutLimitTipsRes() {
        return 0;
    }

    /**
     * This is the only default that is neither 0, false nor null.
     */
    @Override
    public int entranceType() {
        return 1;
    }

    /**
     * The value is discarded, so selectListener still returns null. A subclass must override both
     * methods together.
     */
    @Override
    public void setSelectListener(IContactSelectListener listener) {

    }

    @Override
    public IContactSelectListener selectListener() {
        return null;
    }

    @Override
    public void setDataManager(AbsDataSource<SelectableModel> source) {

    }

    @Override
    public AbsDataSource<SelectableModel> selectDataManager() {
        return null;
    }

    @Override
    public boolean needTopTitle() {
        return false;
    }

    @Override
    public boolean needLoadOutSelectedUsers() {
        return false;
    }

    @Override
    public void setOutSelectCancleable(boolean cancleable) {}

    @Override
    public boolean outSelectCancleable() {
        return false;
    }

    /**
     * The value is discarded, so getLimitMaxNumber still returns 0.
     */
    @Override
    public void setLimitMaxNumber(int limit) {}

    /**
     * The value is discarded, so getSelecteUsers still returns null.
     */
    @Override
    public void setSelectUsers(List<ContactNodeEntity> selecteUsers) {

    }

}
