/*
 * Exposes contact operations as static methods whose bodies are native code reached through JNI.
 * Methods that return a Response hand back their result directly. Methods that take a Callback
 * return nothing and report their outcome through the callback instead. Contact2Observer instances
 * are passed to addObserver and removeObserver, and lists of Data wrappers carry int filter values
 * as objects.
 */
package com.lanvilio.aqua.contact2;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class Contact2 {
    public native static Response<ArrayList<AvatarInfo>> getUserAvatarInfo(ArrayList<AvatarIdInfo> avatarInfos, int specification);

    public native static void downloadUserAvatar(ArrayList<String> userIds, int specification, Callback<ArrayList<DownloadAvatarResult>> callback);

    public native static Response<Boolean> isFavoriteUser(String userId);

    /**
     * Returns favorites as a list of plain String values, not ContactInfo objects, wrapped in a
     * Response.
     */
    public native static Response<ArrayList<String>> getFavoriteContacts(int offset, int limit);

    public native static Response<String> getSelfAvatarPath();

    public native static void addFavoriteUser(ArrayList<String> userIds, Callback<Void> callback);

    public native static void removeFavoriteUser(ArrayList<String> userIds, Callback<Void> callback);

    public native static void setSelfAvatar(String avatarPath, Callback<Void> callback);

    public native static Response<ContactRootInfo> getContactRootInfo();

    public native static void addObserver(Contact2Observer observer);

    public native static void removeObserver(Contact2Observer observer);

    /**
     * The type filter is a list of ContactType.Data wrappers because a generic ArrayList cannot
     * hold bare ints.
     */
    public native static Response<GetChildContactsResult> getChildContacts(String contactId, int ignoreNum, int count, ArrayList<ContactType.Data> type, int sortType);

    public native static Response<ContactDetailInfo> getContactDetailInfo(String contactId);

    public native static Response<String> getContactPlaintextTelephone(String contactId);

    public native static void refreshContactRootInfo(Callback<Void> callback);

    public native static Response<SelfInfo> getSelfInfo();

    public native static void setSelfInfo(ArrayList<EditFiled> modifyFiledInfo, Callback<Void> callback);

    public native static Response<ArrayList<ContactInfo>> getContactsById(ArrayList<String> ids);

    public native static Response<ArrayList<ContactInfo>> getContactsByNumber(String exactNumber, ArrayList<ContactType.Data> contactType);

    /**
     * Takes the same arguments as getContactsByNumber plus a third filter list of
     * ContactNumberType.Data, which are also boxed ints.
     */
    public native static Response<ArrayList<ContactInfo>> getContactsBySpecNumber(String exactNumber, ArrayList<ContactType.Data> contactType, ArrayList<ContactNumberType.Data> contactNumberType);

    public native static Response<ArrayList<ContactInfo>> getParentChainContacts(String id);

    public native static Response<ArrayList<ContactInfo>> getRecursiveNonDeptContacts(ArrayList<String> ids);

    public native static Response<ArrayList<ContactFieldConfig>> getContactFieldConfig();

    public native static Response<SeniorExecutiveConfig> getSeniorExecutiveConfig();

    public native static Response<String> getWebHookBotDocumentLink();
}
