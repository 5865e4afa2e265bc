// Stand-in for the meeting server's organisation directory (aqua Contact2): a Robolectric shadow that
// answers roots, children, lookups and favourites from directory.properties and in-memory state, the field
// config and the senior-executive number hiding from server.properties; details, mobiles (codes.properties',
// as the account server texts them) and the contacts under a group; the signed-in user's own info and
// avatar, which he changes (each picture under a new avatar id, kept on the server too, whose address, a file:
// URL, his avatar info carries; his entry's change told to the observers);
// a requested avatar "downloads" as a plain placeholder image in the app's cache, which the user's entry
// then carries.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact2.AvatarIdInfo;
import com.lanvilio.aqua.contact2.AvatarInfo;
import com.lanvilio.aqua.contact2.Contact2;
import com.lanvilio.aqua.contact2.Contact2Observer;
import com.lanvilio.aqua.contact2.ContactChangeInfo;
import com.lanvilio.aqua.contact2.ContactDetailInfo;
import com.lanvilio.aqua.contact2.ContactFieldConfig;
import com.lanvilio.aqua.contact2.ContactInfo;
import com.lanvilio.aqua.contact2.ContactNumberType;
import com.lanvilio.aqua.contact2.ContactOperationType;
import com.lanvilio.aqua.contact2.ContactRootInfo;
import com.lanvilio.aqua.contact2.ContactType;
import com.lanvilio.aqua.contact2.DownloadAvatarResult;
import com.lanvilio.aqua.contact2.EditFiled;
import com.lanvilio.aqua.contact2.FavoriteContactInfo;
import com.lanvilio.aqua.contact2.FieldType;
import com.lanvilio.aqua.contact2.GetChildContactsResult;
import com.lanvilio.aqua.contact2.SelfInfo;
import com.lanvilio.aqua.contact2.SeniorExecutiveConfig;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(Contact2.class)
public class ShadowContact2 {
    static final int OK = 900200;
    static final int NOT_FOUND = 900404;
    static final int REFUSED = 900403;
    /** The fields that a user changes himself (FieldType, the same numbers in the older API). */
    static final List<Integer> EDITABLE = Arrays.asList(FieldType.Alias, FieldType.Mobile, FieldType.Email, FieldType.Signature);

    private static final List<Contact2Observer> sObservers = new CopyOnWriteArrayList<>();
    private static final Set<String> sFavorites = new LinkedHashSet<>();
    /** How many pictures each user has set. */
    private static final Map<String, Integer> sPictures = new HashMap<>();
    private static Map<String, ContactInfo> sDirectory;

    /** The directory as the server holds it, by id. */
    static synchronized Map<String, ContactInfo> directory() {
        if (sDirectory != null) {
            return sDirectory;
        }
        Properties p = ShadowCommonInfo.properties("directory.properties");
        sDirectory = new LinkedHashMap<>();
        for (String id : new TreeSet<>(p.stringPropertyNames())) {
            String[] f = p.getProperty(id).split("\\|", -1);
            ContactInfo info = new ContactInfo();
            info.setContactId(id);
            info.setContactType(Integer.parseInt(f[0]));
            info.setParentId(f[1]);
            info.setName(f[2]);
            info.setAccount(f.length > 3 ? f[3] : "");
            info.setPhoneExtension(f.length > 4 ? f[4] : "");
            sDirectory.put(id, info);
        }
        for (ContactInfo info : sDirectory.values()) {
            ContactInfo parent = sDirectory.get(info.getParentId());
            if (parent != null) {
                info.setParentName(parent.getName());
                parent.setContactSize(parent.getContactSize() + 1);
                parent.setContactActualSize(parent.getContactSize());
            }
        }
        return sDirectory;
    }

    private static boolean isGroup(int type) {
        return type == ContactType.StaffGroup || type == ContactType.VmrGroup || type == ContactType.MeetingRoomGroup
                || type == ContactType.DeviceGroup || type == ContactType.VirtualGroup;
    }

    @Implementation
    protected static void addObserver(Contact2Observer observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
            // as the engine does once it has synced with the server, a new observer hears the field config
            observer.onContactFieldConfigChanged(getContactFieldConfig().getData());
        }
    }

    @Implementation
    protected static void removeObserver(Contact2Observer observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<ContactRootInfo> getContactRootInfo() {
        ArrayList<ContactInfo> roots = new ArrayList<>();
        int staff = 0;
        for (ContactInfo info : directory().values()) {
            if (info.getParentId().isEmpty()) {
                roots.add(info);
            }
            if (info.getContactType() == ContactType.Staff) {
                staff++;
            }
        }
        return new Response<>(new ContactRootInfo(roots, true, staff), OK, "");
    }

    @Implementation
    protected static Response<GetChildContactsResult> getChildContacts(String contactId, int ignoreNum, int count,
                                                                       ArrayList<ContactType.Data> type, int sortType) {
        // an empty id asks for the top level, where groups too are listed by the asked types
        boolean top = contactId.isEmpty();
        if (!top && !directory().containsKey(contactId)) {
            return new Response<>(null, NOT_FOUND, "no contact " + contactId);
        }
        List<ContactInfo> children = new ArrayList<>();
        for (ContactInfo info : directory().values()) {
            if (info.getParentId().equals(contactId) && matches(info, type, !top)) {
                children.add(info);
            }
        }
        int from = Math.min(Math.max(ignoreNum, 0), children.size());
        int to = count <= 0 ? children.size() : Math.min(children.size(), from + count);
        return new Response<>(new GetChildContactsResult(new ArrayList<>(children.subList(from, to)), to < children.size(), to), OK, "");
    }

    private static boolean matches(ContactInfo info, ArrayList<ContactType.Data> types, boolean groupsPass) {
        if (types == null || types.isEmpty() || groupsPass && isGroup(info.getContactType())) {
            return true;
        }
        for (ContactType.Data t : types) {
            if (t.getData() == info.getContactType()) {
                return true;
            }
        }
        return false;
    }

    @Implementation
    protected static Response<ArrayList<ContactInfo>> getContactsById(ArrayList<String> ids) {
        ArrayList<ContactInfo> list = new ArrayList<>();
        for (String id : ids) {
            ContactInfo info = directory().get(id);
            if (info != null) {
                list.add(info);
            }
        }
        return new Response<>(list, OK, "");
    }

    @Implementation
    protected static Response<ArrayList<ContactInfo>> getParentChainContacts(String id) {
        ArrayList<ContactInfo> chain = new ArrayList<>();
        ContactInfo info = directory().get(id);
        if (info == null) {
            return new Response<>(chain, NOT_FOUND, "no contact " + id);
        }
        chain.add(info);
        for (ContactInfo p = directory().get(info.getParentId()); p != null; p = directory().get(p.getParentId())) {
            chain.add(0, p);
        }
        return new Response<>(chain, OK, "");
    }

    @Implementation
    protected static Response<ArrayList<ContactInfo>> getContactsByNumber(String exactNumber, ArrayList<ContactType.Data> contactType) {
        ArrayList<ContactInfo> list = new ArrayList<>();
        for (ContactInfo info : directory().values()) {
            if (!exactNumber.isEmpty() && exactNumber.equals(info.getAccount()) && matches(info, contactType, true)) {
                list.add(info);
            }
        }
        return new Response<>(list, OK, "");
    }

    /** Contacts whose number of one of the asked kinds (account, extension, mobile, dial mobile) is exactNumber. */
    @Implementation
    protected static Response<ArrayList<ContactInfo>> getContactsBySpecNumber(String exactNumber, ArrayList<ContactType.Data> contactType,
                                                                           ArrayList<ContactNumberType.Data> numberTypes) {
        ArrayList<ContactInfo> list = new ArrayList<>();
        for (ContactInfo info : directory().values()) {
            if (exactNumber.isEmpty() || !matches(info, contactType, true)) {
                continue;
            }
            for (ContactNumberType.Data kind : numberTypes) {
                String[] numbers = {info.getAccount(), info.getPhoneExtension(), info.getTelephone(), info.getDialMobile()};
                if (kind.getData() >= 0 && kind.getData() < numbers.length && exactNumber.equals(numbers[kind.getData()])) {
                    list.add(info);
                    break;
                }
            }
        }
        return new Response<>(list, OK, "");
    }

    /** The fields that the server shows, in their order (server.properties contact.fields). */
    @Implementation
    protected static Response<ArrayList<ContactFieldConfig>> getContactFieldConfig() {
        ArrayList<ContactFieldConfig> fields = new ArrayList<>();
        for (String field : ShadowCommonInfo.server().getProperty("contact.fields", "").split(",")) {
            String[] f = field.split(":");
            if (f.length == 2) {
                fields.add(new ContactFieldConfig().setType(Integer.parseInt(f[0])).setFieldName(f[1]).setOrder(fields.size()));
            }
        }
        return new Response<>(fields, OK, "");
    }

    /** Whose numbers are hidden from whom (server.properties contact.senior-executive); without it nothing is. */
    @Implementation
    protected static Response<SeniorExecutiveConfig> getSeniorExecutiveConfig() {
        String[] f = ShadowCommonInfo.server().getProperty("contact.senior-executive", "false|false|false||||").split("\\|", -1);
        return new Response<>(new SeniorExecutiveConfig(Boolean.parseBoolean(f[0]), Boolean.parseBoolean(f[1]), Boolean.parseBoolean(f[2]),
                ids(f[3]), ids(f[4]), ids(f[5]), ids(f[6])), OK, "");
    }

    private static ArrayList<String> ids(String list) {
        return list.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(list.split(",")));
    }

    @Implementation
    protected static Response<Boolean> isFavoriteUser(String userId) {
        return new Response<>(sFavorites.contains(userId), OK, "");
    }

    @Implementation
    protected static Response<ArrayList<String>> getFavoriteContacts(int offset, int limit) {
        List<String> all = new ArrayList<>(sFavorites);
        int from = Math.min(Math.max(offset, 0), all.size());
        int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        return new Response<>(new ArrayList<>(all.subList(from, to)), OK, "");
    }

    /** Each user's avatar is written as a plain image and told to the observers (avatar type 1: from the server). */
    @Implementation
    protected static void downloadUserAvatar(ArrayList<String> userIds, int specification, Callback<ArrayList<DownloadAvatarResult>> callback) {
        ArrayList<DownloadAvatarResult> results = new ArrayList<>();
        for (String id : userIds) {
            File file = avatar(id);
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(0x3F, 0x51, 0xB5));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                if (callback != null) {
                    callback.onFailure(NOT_FOUND, e.getMessage());
                }
                return;
            }
            if (directory().containsKey(id)) {
                directory().get(id).setAvatarInfo(avatarInfo(id));
            }
            results.add(new DownloadAvatarResult(id, file.getPath(), 1));
        }
        if (callback != null) {
            callback.onSuccess(results);
        }
        for (DownloadAvatarResult result : results) {
            for (Contact2Observer observer : sObservers) {
                observer.onAvatarDownloadComplete(result);
            }
        }
    }

    /**
     * Where a user's avatar is kept on this device (a folder of its own: the app clears cache/avatar, its group avatars'): the
     * n-th picture that he set, or (0) the one downloaded from the server; its name is its avatar id.
     */
    static File avatar(String userId, int picture) {
        return new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "contact-avatar"), (picture == 0 ? "" : picture + "-") + userId + ".png");
    }

    /** Where a user's current avatar is kept on this device. */
    static File avatar(String userId) {
        return avatar(userId, sPictures.getOrDefault(userId, 0));
    }

    /** Where the server keeps the n-th picture that a user set (a folder of its own: a picture gone there leaves this device's copy). */
    static File serverAvatar(String userId, int picture) {
        return new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "server-avatar"), picture + "-" + userId + ".png");
    }

    /** A user's downloaded avatar file, "" until it is here. */
    static String avatarPath(String userId) {
        return avatar(userId).exists() ? avatar(userId).getPath() : "";
    }

    /**
     * A user's current avatar id (the avatar file's name) with its file and the file's id once downloaded, and the address of
     * the picture that he set on the server ("" while he set none); his directory entry carries it once the file is here.
     */
    static AvatarInfo avatarInfo(String userId) {
        String path = avatarPath(userId);
        Integer picture = sPictures.get(userId);
        return new AvatarInfo().setUserId(userId).setAvatarId(avatar(userId).getName()).setAvatarPath(path)
                .setLocalAvatarId(path.isEmpty() ? "" : avatar(userId).getName())
                .setAvatarUrl(picture == null ? "" : serverAvatar(userId, picture).toURI().toString());
    }

    /** The avatar ids that were asked, each with the user's current avatar id and its file once downloaded. */
    @Implementation
    protected static Response<ArrayList<AvatarInfo>> getUserAvatarInfo(ArrayList<AvatarIdInfo> avatarInfos, int specification) {
        ArrayList<AvatarInfo> avatars = new ArrayList<>();
        for (AvatarIdInfo asked : avatarInfos) {
            if (directory().containsKey(asked.getUserId())) {
                avatars.add(avatarInfo(asked.getUserId()));
            }
        }
        return new Response<>(avatars, OK, "");
    }

    /** The signed-in user's entry in the directory, or null. */
    static ContactInfo self() {
        String uid = ShadowGrandAccount.signedInUid();
        return uid == null ? null : directory().get(uid);
    }

    /** The signed-in user's own avatar file, "" while he has none. */
    @Implementation
    protected static Response<String> getSelfAvatarPath() {
        ContactInfo me = self();
        return me == null ? new Response<>("", NOT_FOUND, "not signed in") : new Response<>(avatarPath(me.getContactId()), OK, "");
    }

    /**
     * The file becomes the signed-in user's avatar, under a new avatar id, kept on the server and on this device; the observers hear
     * that his entry changed, as after a sync.
     */
    @Implementation
    protected static void setSelfAvatar(String avatarPath, Callback<Void> callback) {
        ContactInfo me = self();
        try {
            if (me == null) {
                throw new IOException("not signed in");
            }
            int picture = sPictures.getOrDefault(me.getContactId(), 0) + 1;
            avatar(me.getContactId()).getParentFile().mkdirs();
            serverAvatar(me.getContactId(), picture).getParentFile().mkdirs();
            Files.copy(new File(avatarPath).toPath(), serverAvatar(me.getContactId(), picture).toPath(), StandardCopyOption.REPLACE_EXISTING);
            Files.copy(new File(avatarPath).toPath(), avatar(me.getContactId(), picture).toPath(), StandardCopyOption.REPLACE_EXISTING);
            sPictures.put(me.getContactId(), picture);
            me.setAvatarInfo(avatarInfo(me.getContactId()));
        } catch (IOException e) {
            callback.onFailure(NOT_FOUND, e.toString());
            return;
        }
        callback.onSuccess(null);
        ArrayList<ContactChangeInfo> changed = new ArrayList<>(List.of(new ContactChangeInfo(me.getContactId(),
                ContactOperationType.OperationUpdate, me.getContactType(), me.getParentId(), 0, me)));
        for (Contact2Observer o : sObservers) {
            o.onContactChanged(false, changed);
        }
    }

    /** A contact's details; an id that the directory lacks succeeds without contact info. */
    @Implementation
    protected static Response<ContactDetailInfo> getContactDetailInfo(String contactId) {
        return new Response<>(new ContactDetailInfo().setContactInfo(directory().get(contactId)), OK, "");
    }

    /** A member's mobile: the one he set, else the one the account server texts (codes.properties). */
    static String mobile(ContactInfo info) {
        return info.getTelephone().isEmpty() ? ShadowGrandAccount.mobileOf(info.getContactId()) : info.getTelephone();
    }

    /** The mobile unmasked, also a senior executive's. */
    @Implementation
    protected static Response<String> getContactPlaintextTelephone(String contactId) {
        ContactInfo info = directory().get(contactId);
        return info == null ? new Response<>(null, NOT_FOUND, "no contact " + contactId) : new Response<>(mobile(info), OK, "");
    }

    @Implementation
    protected static Response<SelfInfo> getSelfInfo() {
        ContactInfo me = self();
        if (me == null) {
            return new Response<>(null, NOT_FOUND, "not signed in");
        }
        ArrayList<FieldType.Data> editable = new ArrayList<>();
        for (int field : EDITABLE) {
            editable.add(new FieldType.Data(field));
        }
        return new Response<>(new SelfInfo().setId(me.getContactId()).setName(me.getName()).setDepartmentId(me.getParentId())
                .setDepartmentName(me.getParentName()).setTitle(me.getTitle()).setEmail(me.getEmail()).setPhoneExtension(me.getPhoneExtension())
                .setAccount(me.getAccount()).setSignature(me.getSignature()).setTelephone(mobile(me)).setContactType(me.getContactType())
                .setAlias(me.getAlias()).setEditFields(editable), OK, "");
    }

    @Implementation
    protected static void setSelfInfo(ArrayList<EditFiled> modifyFiledInfo, Callback<Void> callback) {
        ArrayList<Integer> types = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        for (EditFiled field : modifyFiledInfo) {
            types.add(field.getFieldType());
            values.add(field.getValue());
        }
        if (editSelf(types, values, callback)) {
            for (Contact2Observer o : sObservers) {
                o.onSelfInfoChanged(getSelfInfo().getData());
            }
        }
    }

    /** Changes the signed-in user's own fields, all or none (a field he may not change refuses the lot). */
    static boolean editSelf(List<Integer> types, List<String> values, Callback<Void> callback) {
        ContactInfo me = self();
        if (me == null) {
            callback.onFailure(NOT_FOUND, "not signed in");
            return false;
        }
        for (int type : types) {
            if (!EDITABLE.contains(type)) {
                callback.onFailure(REFUSED, "field " + type + " is not editable");
                return false;
            }
        }
        for (int i = 0; i < types.size(); i++) {
            String value = values.get(i);
            switch (types.get(i)) {
                case FieldType.Alias: me.setAlias(value); break;
                case FieldType.Mobile: me.setTelephone(value); break;
                case FieldType.Email: me.setEmail(value); break;
                default: me.setSignature(value);
            }
        }
        callback.onSuccess(null);
        return true;
    }

    /** The contacts (not groups) anywhere under the groups, each once. */
    @Implementation
    protected static Response<ArrayList<ContactInfo>> getRecursiveNonDeptContacts(ArrayList<String> ids) {
        ArrayList<ContactInfo> list = new ArrayList<>();
        for (String id : ids) {
            if (!directory().containsKey(id)) {
                return new Response<>(null, NOT_FOUND, "no contact " + id);
            }
        }
        for (ContactInfo info : directory().values()) {
            for (ContactInfo p = directory().get(info.getParentId()); p != null && !isGroup(info.getContactType()); p = directory().get(p.getParentId())) {
                if (ids.contains(p.getContactId())) {
                    list.add(info);
                    break;
                }
            }
        }
        return new Response<>(list, OK, "");
    }

    @Implementation
    protected static void addFavoriteUser(ArrayList<String> userIds, Callback<Void> callback) {
        changeFavorites(userIds, true, callback);
    }

    @Implementation
    protected static void removeFavoriteUser(ArrayList<String> userIds, Callback<Void> callback) {
        changeFavorites(userIds, false, callback);
    }

    static void changeFavorites(ArrayList<String> userIds, boolean favorite, Callback<Void> callback) {
        ArrayList<FavoriteContactInfo> changed = new ArrayList<>();
        for (String id : userIds) {
            if (!directory().containsKey(id)) {
                callback.onFailure(NOT_FOUND, "no contact " + id);
                return;
            }
        }
        for (String id : userIds) {
            if (favorite ? sFavorites.add(id) : sFavorites.remove(id)) {
                changed.add(new FavoriteContactInfo(id, favorite));
            }
        }
        callback.onSuccess(null);
        if (!changed.isEmpty()) {
            for (Contact2Observer o : sObservers) {
                o.onFavoriteContactChanged(false, changed);
            }
        }
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sFavorites.clear();
        sPictures.clear();
        sDirectory = null;
    }
}
