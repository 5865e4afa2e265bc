/*
 * Callback base class whose ten event methods all have empty bodies, so a subclass overrides only
 * the events it handles and the rest do nothing.
 */
package com.lanvilio.aqua.contact;

import java.util.ArrayList;

public class ContactObserver {

    public void onContactInitFinish() {}

    public void onNodeChanged(boolean full, ArrayList<ContactNotifyNode> list) {}

    public void onPersonalData(UserNodeInfo user) {}

    public void onGetCompanyNodeInfo(ContactNodeInfo company) {}

    public void onUserAvatarChanged(String userId, String avatarLocalPath) {}

    public void onUsersAvatarIdChanged(ArrayList<AvatarInfo> list) {}

    public void onContactFavoriteChanged(boolean full, ArrayList<ContactFavoriteNode> list) {}

    /**
     * Edit fields arrive as FieldType.Data wrappers, whose getData returns the raw int that
     * matches the FieldType constants.
     */
    public void onEditFieldChanged(ArrayList<FieldType.Data> editFields) {}

    public void onFieldConfigChanged(ArrayList<FieldConfigInfo> fieldConfigs) {}

    public void onVisiblePermissionInfoChanged(VisiblePermissionInfo permissionInfo) {}
}
