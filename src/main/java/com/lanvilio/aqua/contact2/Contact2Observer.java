/*
 * Serves as a listener base class: every callback has an empty body, so a subclass overrides only
 * the events it needs and inherits no-ops for the rest. An instance is passed to
 * Contact2.addObserver and Contact2.removeObserver.
 */
package com.lanvilio.aqua.contact2;

import java.util.ArrayList;

public class Contact2Observer {
    public void onFavoriteContactChanged(boolean allRefresh, ArrayList<FavoriteContactInfo> favoriteContacts) {
    }

    public void onAvatarDownloadComplete(DownloadAvatarResult avatarInfo) {
    }

    public void onSelfInfoChanged(SelfInfo selfInfo) {
    }

    public void onContactChanged(boolean allRefresh, ArrayList<ContactChangeInfo> ContactChange) {
    }

    public void onContactRootInfoChanged(ContactRootInfo contactRootInfo) {
    }

    public void onContactFieldConfigChanged(ArrayList<ContactFieldConfig> fieldConfigs) {
    }

    public void onSeniorExecutiveConfigChanged(SeniorExecutiveConfig config) {
    }
}
