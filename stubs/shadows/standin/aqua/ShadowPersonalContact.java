// Stand-in for the meeting server's personal contact book (aqua PersonalContact): a Robolectric shadow
// that keeps the user's groups and members in memory and reports each change to the observers.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.personal_contact.BatchAddResult;
import com.lanvilio.aqua.personal_contact.OperatorType;
import com.lanvilio.aqua.personal_contact.PersonContactNodeChangedInfo;
import com.lanvilio.aqua.personal_contact.PersonalContact;
import com.lanvilio.aqua.personal_contact.PersonalContactDetailInfo;
import com.lanvilio.aqua.personal_contact.PersonalContactId;
import com.lanvilio.aqua.personal_contact.PersonalContactNodeInfo;
import com.lanvilio.aqua.personal_contact.PersonalContactObserver;
import com.lanvilio.aqua.personal_contact.PersonalNodeType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(PersonalContact.class)
public class ShadowPersonalContact {
    static final int OK = 900200;
    static final int NOT_FOUND = 900404;
    /** A member or group without a name. */
    static final int INVALID = 900400;

    private static final List<PersonalContactObserver> sObservers = new CopyOnWriteArrayList<>();
    /** uid -> node; the book's root has the empty uid and is not stored. */
    private static final Map<String, PersonalContactDetailInfo> sNodes = new LinkedHashMap<>();
    private static int sNextUid = 1;

    @Implementation
    protected static void addObserver(PersonalContactObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(PersonalContactObserver observer) {
        sObservers.remove(observer);
    }

    private static void notify(String uid, int operate, PersonalContactDetailInfo detail) {
        ArrayList<PersonContactNodeChangedInfo> changes = new ArrayList<>();
        changes.add(new PersonContactNodeChangedInfo(uid, operate, detail));
        for (PersonalContactObserver o : sObservers) {
            o.onNodeChanged(false, changes);
        }
    }

    private static PersonalContactNodeInfo node(String uid) {
        return new PersonalContactNodeInfo(new PersonalContactId(uid), sNodes.get(uid));
    }

    private static String add(PersonalContactDetailInfo info, int nodeType) {
        String pid = info.getPid() == null ? "" : info.getPid();
        if (info.getName() == null || info.getName().isEmpty() || (!pid.isEmpty() && !sNodes.containsKey(pid))) {
            return null;
        }
        String uid = String.valueOf(sNextUid++);
        info.setPid(pid);
        info.setNodeType(nodeType);
        sNodes.put(uid, info);
        notify(uid, OperatorType.OperationInsert, info);
        return uid;
    }

    @Implementation
    protected static void addGroup(PersonalContactDetailInfo info, Callback<String> callback) {
        String uid = add(info, PersonalNodeType.Department);
        if (uid == null) {
            callback.onFailure(INVALID, "invalid group");
        } else {
            callback.onSuccess(uid);
        }
    }

    @Implementation
    protected static void addMember(PersonalContactDetailInfo info, Callback<String> callback) {
        String uid = add(info, PersonalNodeType.Member);
        if (uid == null) {
            callback.onFailure(INVALID, "invalid member");
        } else {
            callback.onSuccess(uid);
        }
    }

    @Implementation
    protected static void batchAddMembers(ArrayList<PersonalContactDetailInfo> infos, Callback<ArrayList<BatchAddResult>> callback) {
        ArrayList<BatchAddResult> results = new ArrayList<>();
        for (PersonalContactDetailInfo info : infos) {
            String uid = add(info, PersonalNodeType.Member);
            ArrayList<Integer> errors = new ArrayList<>();
            if (uid == null) {
                errors.add(INVALID);
            }
            results.add(new BatchAddResult(uid == null ? "" : uid, info.getName(), errors));
        }
        callback.onSuccess(results);
    }

    private static void edit(PersonalContactId id, PersonalContactDetailInfo info, int nodeType, Callback<Void> callback) {
        PersonalContactDetailInfo old = sNodes.get(id.getUid());
        if (old == null || old.getNodeType() != nodeType) {
            callback.onFailure(NOT_FOUND, "no node " + id.getUid());
            return;
        }
        info.setPid(info.getPid() == null || info.getPid().isEmpty() ? old.getPid() : info.getPid());
        info.setNodeType(nodeType);
        sNodes.put(id.getUid(), info);
        callback.onSuccess(null);
        notify(id.getUid(), OperatorType.OperationUpdate, info);
    }

    @Implementation
    protected static void editGroup(PersonalContactId id, PersonalContactDetailInfo info, Callback<Void> callback) {
        edit(id, info, PersonalNodeType.Department, callback);
    }

    @Implementation
    protected static void editMember(PersonalContactId id, PersonalContactDetailInfo info, Callback<Void> callback) {
        edit(id, info, PersonalNodeType.Member, callback);
    }

    private static void delete(String uid) {
        for (String child : new ArrayList<>(sNodes.keySet())) {
            PersonalContactDetailInfo c = sNodes.get(child);
            if (c != null && uid.equals(c.getPid())) {
                delete(child);
            }
        }
        PersonalContactDetailInfo removed = sNodes.remove(uid);
        notify(uid, OperatorType.OperationDelete, removed);
    }

    @Implementation
    protected static void deleteGroup(PersonalContactId id, Callback<Void> callback) {
        if (!sNodes.containsKey(id.getUid())) {
            callback.onFailure(NOT_FOUND, "no group " + id.getUid());
            return;
        }
        delete(id.getUid());
        callback.onSuccess(null);
    }

    @Implementation
    protected static void deleteMember(ArrayList<PersonalContactId> ids, Callback<Void> callback) {
        for (PersonalContactId id : ids) {
            if (!sNodes.containsKey(id.getUid())) {
                callback.onFailure(NOT_FOUND, "no member " + id.getUid());
                return;
            }
        }
        for (PersonalContactId id : ids) {
            delete(id.getUid());
        }
        callback.onSuccess(null);
    }

    @Implementation
    protected static Response<ArrayList<PersonalContactNodeInfo>> queryPersonalContactNodesInfoById(ArrayList<PersonalContactId> ids) {
        ArrayList<PersonalContactNodeInfo> list = new ArrayList<>();
        for (PersonalContactId id : ids) {
            if (sNodes.containsKey(id.getUid())) {
                list.add(node(id.getUid()));
            }
        }
        return new Response<>(list, OK, "");
    }

    /** Both callers pass the page size before the offset, so the engine takes them in that order. */
    @Implementation
    protected static Response<ArrayList<PersonalContactNodeInfo>> queryPersonalContactChildNodesInfo(
            PersonalContactId id, ArrayList<PersonalNodeType.Data> types, int count, int offset) {
        String parent = id == null || id.getUid() == null ? "" : id.getUid();
        ArrayList<PersonalContactNodeInfo> children = new ArrayList<>();
        for (Map.Entry<String, PersonalContactDetailInfo> e : sNodes.entrySet()) {
            if (parent.equals(e.getValue().getPid()) && ofType(e.getValue().getNodeType(), types)) {
                children.add(node(e.getKey()));
            }
        }
        int from = Math.min(Math.max(offset, 0), children.size());
        int to = count <= 0 ? children.size() : Math.min(children.size(), from + count);
        return new Response<>(new ArrayList<>(children.subList(from, to)), OK, "");
    }

    private static boolean ofType(int nodeType, ArrayList<PersonalNodeType.Data> types) {
        if (types == null || types.isEmpty()) {
            return true;
        }
        for (PersonalNodeType.Data t : types) {
            if (t.getData() == nodeType) {
                return true;
            }
        }
        return false;
    }

    @Implementation
    protected static Response<ArrayList<PersonalContactNodeInfo>> queryPersonalContactNodesInfoByNumber(ArrayList<String> nums) {
        ArrayList<PersonalContactNodeInfo> list = new ArrayList<>();
        for (Map.Entry<String, PersonalContactDetailInfo> e : sNodes.entrySet()) {
            PersonalContactDetailInfo d = e.getValue();
            for (String n : nums) {
                if (n.equals(d.getAccount()) || d.getWorkPhones().contains(n) || d.getMobiles().contains(n)
                        || d.getFamilyPhones().contains(n)) {
                    list.add(node(e.getKey()));
                    break;
                }
            }
        }
        return new Response<>(list, OK, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sNodes.clear();
        sNextUid = 1;
    }
}
