/*
 * Callback adapter on top of SimpleContactLoadListener that overrides the contact events below
 * with empty bodies, so a subclass overrides only the events it cares about. Ignoring an event
 * here just means doing nothing; no state is kept.
 */
package com.lanvilio.ylcontact;

import com.lanvilio.ylcontact.datamode.ContactFieldConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;
import com.lanvilio.ylcontact.datamode.SimpleContactLoadListener;
import com.lanvilio.ylcontact.datamode.SpecialFocusEntity;
import com.lanvilio.ylcontact.datamode.UserInfoEntity;
import com.lanvilio.ylservice.chat.bean.AvatarEntity;

import java.util.List;

/**
 * 联系人监听器建议尽量使用SimpleContactListener
 * @see SimpleContactListener
 */
public class ContactListenerAdapter extends SimpleContactLoadListener {

    @Override
    public void onCompanyNodeChange(ContactNodeEntity contactNodeEntity) {

    }

    /**
     * Both favorite-change overloads are empty. A subclass that wants favorite updates must
     * override whichever form its sender calls.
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

    @Override
    public void onOnlineStateChange(String userId, int state) {

    }

    /**
     * Only the three-argument avatar callback is overridden here; SimpleContactListener
     * additionally stubs a two-argument form.
     */
    @Override
    public void onUserAvatarChanged(String userId,String avatarId,boolean isCustom) {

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
