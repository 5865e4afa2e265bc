// Stand-in for the meeting server's organisation directory as the older engine API gives it (aqua
// contact.Contact): a Robolectric shadow that answers the company node, children of the asked types,
// lookups (also by a list of ids) and name search from the directory that ShadowContact2 holds
// (directory.properties), in the older API's node types; the company node (the directory's "company")
// stands above the directory's roots. The field config (told to a new observer, as after a sync), the
// favourites, the downloaded avatars, the mobiles and the signed-in user's own fields and avatar are
// ShadowContact2's; the country codes ShadowCommonProfile's. A VMR's share text is built from its node.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact.AvatarInfo;
import com.lanvilio.aqua.contact.Contact;
import com.lanvilio.aqua.contact.ContactFavoriteNode;
import com.lanvilio.aqua.contact.ContactNodeId;
import com.lanvilio.aqua.contact.ContactNodeInfo;
import com.lanvilio.aqua.contact.ContactNodeType;
import com.lanvilio.aqua.contact.ContactObserver;
import com.lanvilio.aqua.contact.ContactSelfInfo;
import com.lanvilio.aqua.contact.CountryCode;
import com.lanvilio.aqua.contact.DownloadAvatarResult;
import com.lanvilio.aqua.contact.DownloadAvatarResults;
import com.lanvilio.aqua.contact.EditFiled;
import com.lanvilio.aqua.contact.FavoriteOptionType;
import com.lanvilio.aqua.contact.FieldConfigInfo;
import com.lanvilio.aqua.contact2.ContactFieldConfig;
import com.lanvilio.aqua.contact2.ContactInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(Contact.class)
public class ShadowContact {
    static final String COMPANY = "company";

    private static final List<ContactObserver> sObservers = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void addObserver(ContactObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
            // as the engine does once it has synced with the server, a new observer hears the field config
            observer.onFieldConfigChanged(queryFieldConfigInfo().getData());
        }
    }

    @Implementation
    protected static void removeObserver(ContactObserver observer) {
        sObservers.remove(observer);
    }

    /** The directory's contact types (aqua contact2) as the older API numbers them. */
    private static int nodeType(int contactType) {
        return contactType >= 0 && contactType <= 11 ? contactType + 1 : contactType;
    }

    private static ContactNodeInfo node(ContactInfo info) {
        return new ContactNodeInfo().setNode(new ContactNodeId(info.getContactId(), nodeType(info.getContactType())))
                .setParentId(info.getParentId().isEmpty() && !COMPANY.equals(info.getContactId()) ? COMPANY : info.getParentId())
                .setContactCountRecursive(info.getContactSize()).setName(info.getName()).setAccount(info.getAccount())
                .setPhoneExtension(info.getPhoneExtension());
    }

    private static ContactNodeInfo company() {
        return node(ShadowContact2.directory().get(COMPANY));
    }

    @Implementation
    protected static Response<ContactNodeInfo> queryCompanyNodeInfo() {
        return new Response<>(company(), ShadowContact2.OK, "");
    }

    @Implementation
    protected static Response<ContactNodeInfo> queryNodeInfoById(String nodeId) {
        if (COMPANY.equals(nodeId)) {
            return queryCompanyNodeInfo();
        }
        ContactInfo info = ShadowContact2.directory().get(nodeId);
        return info == null ? new Response<>(null, ShadowContact2.NOT_FOUND, "no contact " + nodeId)
                : new Response<>(node(info), ShadowContact2.OK, "");
    }

    /** A group's children of the asked types (all types when none is asked), count <= 0 meaning all. */
    @Implementation
    protected static Response<ArrayList<ContactNodeInfo>> queryChildNodeInfoList(String nodeId, boolean isOrg, int offset, int count,
                                                                               ArrayList<ContactNodeType.Data> typeList) {
        if (!COMPANY.equals(nodeId) && !ShadowContact2.directory().containsKey(nodeId)) {
            return new Response<>(null, ShadowContact2.NOT_FOUND, "no contact " + nodeId);
        }
        List<ContactNodeInfo> children = new ArrayList<>();
        for (ContactInfo info : ShadowContact2.directory().values()) {
            ContactNodeInfo node = node(info);
            if (node.getParentId().equals(nodeId) && ofType(node, typeList)) {
                children.add(node);
            }
        }
        int from = Math.min(Math.max(offset, 0), children.size());
        int to = count <= 0 ? children.size() : (int) Math.min(children.size(), (long) from + count);
        return new Response<>(new ArrayList<>(children.subList(from, to)), ShadowContact2.OK, "");
    }

    private static boolean isGroup(ContactNodeInfo node) {
        int t = node.getNode().getType();
        return t == ContactNodeType.VirtualGroup || t == ContactNodeType.StaffGroup || t == ContactNodeType.DeviceGroup
                || t == ContactNodeType.VmrGroup || t == ContactNodeType.MeetingRoomGroup || t == ContactNodeType.ThirdPartyDeviceGroup
                || t == ContactNodeType.ServiceAccountRobotGroup || t == ContactNodeType.ApplicationRobotGroup;
    }

    private static boolean ofType(ContactNodeInfo node, ArrayList<ContactNodeType.Data> types) {
        if (types == null || types.isEmpty()) {
            return true;
        }
        for (ContactNodeType.Data t : types) {
            if (t.getData() == node.getNode().getType()) {
                return true;
            }
        }
        return false;
    }

    @Implementation
    protected static Response<ArrayList<ContactNodeInfo>> search(String key, int offset, int count) {
        return searchByType(key, offset, count, null);
    }

    /** Members (not groups) of the asked types whose name holds the key, ignoring case. */
    @Implementation
    protected static Response<ArrayList<ContactNodeInfo>> searchByType(String key, int offset, int count,
                                                                    ArrayList<ContactNodeType.Data> typeList) {
        List<ContactNodeInfo> hits = new ArrayList<>();
        String k = key == null ? "" : key.toLowerCase(Locale.ROOT);
        for (ContactInfo info : ShadowContact2.directory().values()) {
            ContactNodeInfo node = node(info);
            if (!k.isEmpty() && !isGroup(node) && info.getName().toLowerCase(Locale.ROOT).contains(k) && ofType(node, typeList)) {
                hits.add(node);
            }
        }
        int from = Math.min(Math.max(offset, 0), hits.size());
        int to = count <= 0 ? hits.size() : (int) Math.min(hits.size(), (long) from + count);
        return new Response<>(new ArrayList<>(hits.subList(from, to)), ShadowContact2.OK, "");
    }

    @Implementation
    protected static Response<ContactNodeInfo> queryNodeInfoByNumber(String number) {
        for (ContactInfo info : ShadowContact2.directory().values()) {
            if (!number.isEmpty() && number.equals(info.getAccount())) {
                return new Response<>(node(info), ShadowContact2.OK, "");
            }
        }
        return new Response<>(null, ShadowContact2.NOT_FOUND, "no contact " + number);
    }

    /** The members of the asked types whose account is the number. */
    @Implementation
    protected static Response<ArrayList<ContactNodeInfo>> queryNodesInfoByNumberWithType(String number,
                                                                                       ArrayList<ContactNodeType.Data> typeList) {
        ArrayList<ContactNodeInfo> hits = new ArrayList<>();
        for (ContactInfo info : ShadowContact2.directory().values()) {
            ContactNodeInfo node = node(info);
            if (!number.isEmpty() && number.equals(info.getAccount()) && ofType(node, typeList)) {
                hits.add(node);
            }
        }
        return new Response<>(hits, ShadowContact2.OK, "");
    }

    @Implementation
    protected static Response<ContactNodeInfo> queryNodeInfoByPhoneExtension(String phoneExtension) {
        for (ContactInfo info : ShadowContact2.directory().values()) {
            if (!phoneExtension.isEmpty() && phoneExtension.equals(info.getPhoneExtension())) {
                return new Response<>(node(info), ShadowContact2.OK, "");
            }
        }
        return new Response<>(null, ShadowContact2.NOT_FOUND, "no contact " + phoneExtension);
    }

    /** The nodes of the ids that the directory holds, in the asked order. */
    @Implementation
    protected static Response<ArrayList<ContactNodeInfo>> getNodesInfoByIdList(ArrayList<String> idList) {
        ArrayList<ContactNodeInfo> nodes = new ArrayList<>();
        for (String id : idList) {
            ContactNodeInfo node = queryNodeInfoById(id).getData();
            if (node != null) {
                nodes.add(node);
            }
        }
        return new Response<>(nodes, ShadowContact2.OK, "");
    }

    /** The avatars of the users that were downloaded to this device; the others have none here yet. */
    @Implementation
    protected static Response<ArrayList<AvatarInfo>> queryContactAvatar(ArrayList<String> userIds, int option) {
        ArrayList<AvatarInfo> avatars = new ArrayList<>();
        for (String id : userIds) {
            if (ShadowContact2.avatar(id).exists()) {
                avatars.add(new AvatarInfo().setUserId(id).setAvatarId(ShadowContact2.avatar(id).getName()).setAvatarPath(ShadowContact2.avatar(id).getPath()));
            }
        }
        return new Response<>(avatars, ShadowContact2.OK, "");
    }

    /** The fields that the server shows, in their order (ShadowContact2's field config). */
    @Implementation
    protected static Response<ArrayList<FieldConfigInfo>> queryFieldConfigInfo() {
        ArrayList<FieldConfigInfo> fields = new ArrayList<>();
        for (ContactFieldConfig field : ShadowContact2.getContactFieldConfig().getData()) {
            fields.add(new FieldConfigInfo().setType(field.getType()).setFieldName(field.getFieldName()).setOrder(field.getOrder()));
        }
        return new Response<>(fields, ShadowContact2.OK, "");
    }

    @Implementation
    protected static Response<ArrayList<CountryCode>> queryCountryCodeList() {
        ArrayList<CountryCode> codes = new ArrayList<>();
        for (com.lanvilio.aqua.common_profile.CountryCode code : ShadowCommonProfile.getCountryCodeList().getData()) {
            codes.add(new CountryCode(code.getCode(), code.getCnName(), code.getEnName(), code.getNumber()));
        }
        return new Response<>(codes, ShadowContact2.OK, "");
    }

    @Implementation
    protected static Response<ArrayList<String>> queryFavoriteList(int offset, int count) {
        return ShadowContact2.getFavoriteContacts(offset, count);
    }

    @Implementation
    protected static void updateFavoriteUsers(ArrayList<String> userIds, int operation, Callback<Void> callback) {
        ShadowContact2.changeFavorites(userIds, operation == FavoriteOptionType.OperationAdd, callback);
    }

    @Implementation
    protected static Response<ArrayList<ContactFavoriteNode>> judgeIsFavoriteContact(ArrayList<String> userIds) {
        ArrayList<ContactFavoriteNode> nodes = new ArrayList<>();
        for (String id : userIds) {
            nodes.add(new ContactFavoriteNode().setNodeId(id).setIsFavorite(ShadowContact2.isFavoriteUser(id).getData()));
        }
        return new Response<>(nodes, ShadowContact2.OK, "");
    }

    /** The meeting rooms (VMRs when isVmr) among the node's children, paged; type, the sort rule, keeps the directory's order. */
    @Implementation
    protected static Response<ArrayList<ContactNodeInfo>> queryMeetingRoomChildNodeInfoList(String nodeId, boolean isVmr, int type, int offset, int count) {
        ArrayList<ContactNodeType.Data> rooms = new ArrayList<>(List.of(new ContactNodeType.Data(isVmr ? ContactNodeType.Vmr : ContactNodeType.MeetingRoom)));
        return queryChildNodeInfoList(nodeId, true, offset, count, rooms);
    }

    /** The directory keeps no one who has left, so none of the ids is a resigned member. */
    @Implementation
    protected static Response<ArrayList<ContactNodeInfo>> getResignationList(ArrayList<String> nodeIdList) {
        return new Response<>(new ArrayList<>(), ShadowContact2.OK, "");
    }

    /** The VMR whose number is roomId, as an invitation: its name, number and the password given. */
    @Implementation
    protected static Response<String> getVmrShareInfo(String companyId, long roomId, String confPsw) {
        for (ContactInfo info : ShadowContact2.directory().values()) {
            if (nodeType(info.getContactType()) == ContactNodeType.Vmr && String.valueOf(roomId).equals(info.getAccount())) {
                return new Response<>(info.getName() + "\nMeeting ID: " + info.getAccount()
                        + (confPsw == null || confPsw.isEmpty() ? "" : "\nPassword: " + confPsw), ShadowContact2.OK, "");
            }
        }
        return new Response<>(null, ShadowContact2.NOT_FOUND, "no VMR " + roomId);
    }

    @Implementation
    protected static void fetchUserMobile(String userId, Callback<String> callback) {
        Response<String> mobile = ShadowContact2.getContactPlaintextTelephone(userId);
        if (mobile.isSuccess()) {
            callback.onSuccess(mobile.getData());
        } else {
            callback.onFailure(mobile.getBizCode(), mobile.getMessage());
        }
    }

    @Implementation
    protected static void modifyEditAbleField(ArrayList<EditFiled> editFiledList, Callback<Void> callback) {
        List<Integer> types = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (EditFiled field : editFiledList) {
            types.add(field.getFieldType());
            values.add(field.getValue());
        }
        ShadowContact2.editSelf(types, values, callback);
    }

    @Implementation
    protected static Response<ContactSelfInfo> querySelfLocalInfo() {
        Response<String> path = ShadowContact2.getSelfAvatarPath();
        return new Response<>(new ContactSelfInfo(path.getData()), path.getBizCode(), path.getMessage());
    }

    @Implementation
    protected static void setPersonalAvatar(String filePath, Callback<Void> callback) {
        ShadowContact2.setSelfAvatar(filePath, callback);
    }

    /** The avatars are downloaded as ShadowContact2 does, told to this API's observers too. */
    @Implementation
    protected static void refreshUserAvatar(ArrayList<String> userIdList, int avatarOptionType, Callback<DownloadAvatarResults> callback) {
        ShadowContact2.downloadUserAvatar(userIdList, avatarOptionType, new Callback<ArrayList<com.lanvilio.aqua.contact2.DownloadAvatarResult>>() {
            @Override
            public void onSuccess(ArrayList<com.lanvilio.aqua.contact2.DownloadAvatarResult> downloaded) {
                ArrayList<DownloadAvatarResult> results = new ArrayList<>();
                for (com.lanvilio.aqua.contact2.DownloadAvatarResult d : downloaded) {
                    results.add(new DownloadAvatarResult(d.getUserId(), d.getAvatarPath()));
                    for (ContactObserver o : sObservers) {
                        o.onUserAvatarChanged(d.getUserId(), d.getAvatarPath());
                    }
                }
                callback.onSuccess(new DownloadAvatarResults(results));
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /** Each known user's current avatar id (ShadowContact2's), with its file once downloaded. */
    @Implementation
    protected static void refreshUsersAvatarId(ArrayList<String> userIdList, Callback<ArrayList<AvatarInfo>> callback) {
        ArrayList<AvatarInfo> avatars = new ArrayList<>();
        for (String id : userIdList) {
            if (ShadowContact2.directory().containsKey(id)) {
                avatars.add(new AvatarInfo().setUserId(id).setAvatarId(ShadowContact2.avatar(id).getName()).setAvatarPath(ShadowContact2.avatarPath(id)));
            }
        }
        callback.onSuccess(avatars);
    }
}
