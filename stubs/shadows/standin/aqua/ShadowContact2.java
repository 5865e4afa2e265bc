// Stand-in for the meeting server's organisation directory (aqua Contact2): a Robolectric shadow that
// answers roots, children, lookups and favourites from directory.properties and in-memory state, the field
// config and the senior-executive number hiding from server.properties;
// a requested avatar "downloads" as a plain placeholder image in the app's cache.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact2.Contact2;
import com.lanvilio.aqua.contact2.Contact2Observer;
import com.lanvilio.aqua.contact2.ContactFieldConfig;
import com.lanvilio.aqua.contact2.ContactInfo;
import com.lanvilio.aqua.contact2.ContactNumberType;
import com.lanvilio.aqua.contact2.ContactRootInfo;
import com.lanvilio.aqua.contact2.ContactType;
import com.lanvilio.aqua.contact2.DownloadAvatarResult;
import com.lanvilio.aqua.contact2.FavoriteContactInfo;
import com.lanvilio.aqua.contact2.GetChildContactsResult;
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
import java.util.ArrayList;
import java.util.Arrays;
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

    private static final List<Contact2Observer> sObservers = new CopyOnWriteArrayList<>();
    private static final Set<String> sFavorites = new LinkedHashSet<>();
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

    /** Where a user's downloaded avatar is kept on this device. */
    static File avatar(String userId) {
        return new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar"), userId + ".png");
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
        sDirectory = null;
    }
}
