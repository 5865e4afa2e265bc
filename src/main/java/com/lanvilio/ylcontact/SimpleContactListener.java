/*
 * Implements IContactListener with an empty body for each callback shown, so a subclass overrides
 * only the events it handles and does nothing on the rest. Unlike ContactListenerAdapter, it also
 * stubs the senior-executive and contact-config callbacks and both onUserAvatarChanged forms.
 */
package com.lanvilio.ylcontact;

import com.lanvilio.ylcontact.datamode.ContactConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactFieldConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;
import com.lanvilio.ylcontact.datamode.SpecialFocusEntity;
import com.lanvilio.ylcontact.datamode.UserInfoEntity;
import com.lanvilio.ylservice.chat.bean.AvatarEntity;

import java.util.List;

/**
 * 方便扩展的联系人监听器
 * 建议使用该类，而不是ContactListenerAdapter
 */
public class SimpleContactListener implements IContactListener {

    @Override
    public void onCompanyNodeChange(ContactNodeEntity contactNodeEntity) {

    }

    /**
     * Both favorite-change overloads are empty. Override the form the sender calls, or both, to
     * receive updates.
     */
    @Override
    public void onContactFavoriteChanged(List<SpecialFocusEntity> favoriteList) {

    }

    @Override
    public void onContactFavoriteChanged() {

    }

    @Override
    public void onPersonalData(UserInfoEntity userInfoEntity) {

    }

    @Override
    public void onNodeChange(List<ContactNodeEntity> changeList) {

    }

    @Override
    public void onNodeDelete(ContactNodeEntity contactNodeEntity) {

    }

    @Override
    public void onNodeAdd(ContactNodeEntity contactNodeEntity) {

    }

    @Override
    public void onUpdateFinished() {

    }

    @Override
    public void onPersonalContactChanged(PersonalContactNodeEntity personalContactNodeEntity) {

    }

    @Override
    public void onPersonalContactAdd(PersonalContactNodeEntity personalContactNodeEntity) {

    }

    @Override
    public void onPersonalContactDelete(PersonalContactNodeEntity personalContactNodeEntity) {

    }

    @Override
    public void onPersonalContactDatasChanged() {

    }

    @Override
    public void onNodeInfoUpdated(ContactNodeEntity contactNodeEntity) {

    }

    /**
     * Present here but not in ContactListenerAdapter; it is one reason the class comment
     * recommends this class.
     */
    @Override
    public void onSeniorExecutiveConfigChanged() {

    }

    @Override
    public void onContactConfigChange(ContactConfigEntity configEntity) {

    }

    @Override
    public void onOnlineStateChange(String userId, int state) {

    }

    /**
     * Two-argument avatar callback. The three-argument form below is a separate method, so
     * overriding one does not handle calls to the other.
     */
    @Override
    public void onUserAvatarChanged(String userId, String avatarId) {

    }

    @Override
    public void onUserAvatarChanged(String userId, String avatarId,boolean isCustom) {

    }

    @Override
    public void onUsersAvatarIdChanged(List<AvatarEntity> changedList) {

    }

    @Override
    public void onMyInfoChange() {

    }

    @Override
    public void onFieldConfigInfoChanged(List<ContactFieldConfigEntity> configList) {

    }

    @Override
    public void onEditFieldChanged() {

    }
}
