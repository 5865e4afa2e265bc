/*
 * Gives do-nothing implementations of the IContactListener callbacks, so a subclass can override
 * only the events it needs. Most bodies are empty. The update-finished, node add, delete, change
 * and info, company-node, my-info and online-state callbacks only write an info log under TAG.
 */
package com.lanvilio.ylcontact.datamode;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.chat.bean.AvatarEntity;

import java.util.List;

public class SimpleContactLoadListener implements IContactListener {
    /**
     * Log tag used by each logging callback below.
     */
    final String TAG = "SimpleContactLoadListener";

    /**
     * With an empty body, a subclass that does not override this callback ignores the event.
     */
    @Override
    public void onContactConfigChange(ContactConfigEntity config) {

    }

    @Override
    public void onEditFieldChanged() {

    }

    @Override
    public void onUserAvatarChanged(String userId, String avatarId) {
    }

    @Override
    public void onUserAvatarChanged(String userId, String avatarId, boolean isFromServer) {

    }

    @Override
    public void onUsersAvatarIdChanged(List<AvatarEntity> avatarEntities) {

    }

    @Override
    public void onSeniorExecutiveConfigChanged() {

    }

    @Override
    public void onFieldConfigInfoChanged(List<ContactFieldConfigEntity> contactFieldConfigEntities) {

    }

    @Override
    public void onPersonalContactAdd(PersonalContactNodeEntity contactNode) {

    }

    @Override
    public void onPersonalData(UserInfoEntity contactEntity) {

    }

    @Override
    public void onContactFavoriteChanged() {
    }

    @Override
    public void onContactFavoriteChanged(List<SpecialFocusEntity> contactNodeEntity) {
    }

    @Override
    public void onPersonalContactChanged(PersonalContactNodeEntity contactNode) {

    }

    @Override
    public void onPersonalContactDelete(PersonalContactNodeEntity contactNode) {

    }

    @Override
    public void onPersonalContactDatasChanged() {

    }

    @Override
    public void onUpdateFinished() {
        YLog.i(TAG, "onUpdateFinished");
    }

    @Override
    public void onNodeDelete(ContactNodeEntity contact) {
        // getName is called on the node, so a null node throws NullPointerException; an override
        // that calls super keeps that precondition.
        YLog.i(TAG, "onNodeDelete node = " + contact.getName());
    }

    @Override
    public void onNodeAdd(ContactNodeEntity contact) {
        YLog.i(TAG, "onNodeAdd node = " + contact.getName());

    }

    @Override
    public void onNodeChange(List<ContactNodeEntity> contactNode) {
        // A null list throws here, since size is read for the log.
        YLog.i(TAG, "onNodeChange size = " + contactNode.size());
    }

    @Override
    public void onCompanyNodeChange(ContactNodeEntity node) {
        YLog.i(TAG, "onCompanyNodeChange node = " + node.getName());
    }

    @Override
    public void onNodeInfoUpdated(ContactNodeEntity node) {
        YLog.i(TAG, "onNodeInfoUpdated node = " + node.getName());
    }

    @Override
    public void onMyInfoChange() {
        YLog.i(TAG, "onMyInfoChange");
    }

    @Override
    public void onOnlineStateChange(String userId, int mAccountHeadIcon) {
        // Only the second argument is logged, as the state; userId is not logged.
        YLog.i(TAG, "onOnlineStateChange  state = " + mAccountHeadIcon);
    }
}
