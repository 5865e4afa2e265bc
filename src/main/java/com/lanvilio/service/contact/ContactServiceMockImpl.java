/*
 * Builds contact-directory data from constants and loop counters instead of reading it from any
 * stored source, and registers itself with the router under a fixed path. getUserContactList
 * returns either four fixed top groups or a generated page of children, while getOrgNodeByIds and
 * getOrgNodeById return a fixed list and one fixed person. The asynchronous methods post a
 * ThreadPool job whose run() calls a synchronous builder and whose onCallback sends null to
 * onFailure and anything else to onSuccess. initialize, or init which passes region 3, must run
 * before the root branch of getUserContactList, which reads string resources through the stored
 * context. Many other members return null or false, or do nothing.
 */
package com.lanvilio.service.contact;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylcontact.SimpleContactServiceRouterImpl;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.ListContactsEntity;
import com.lanvilio.ylcontact.datamode.PresenceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The router resolves this service by this path string, so callers that look it up must use the
 * same path.
 */
@Route(path = "/servicecontact/serviceMock")
public class ContactServiceMockImpl extends SimpleContactServiceRouterImpl {

    /**
     * Stays null until initialize runs. getUserContactList dereferences it for any root request.
     */
    private Context mContext;

    @Override
    public void initialize(Context context, int region) {
        // The region argument is not stored or read anywhere in this class.
        mContext = context;
    }

    @Override
    public void getUserContactList(ContactNodeEntity node, int page, int pageSize, CallBack<List<ContactNodeEntity>, BizCodeModel> callback) {
        List<ContactNodeEntity> list = new ArrayList<>();
        // A null node or a node with an empty id selects the root level. The pageSize argument is
        // never read on either branch.
        if(node == null || TextUtils.isEmpty(node.getId())) {
            // Root level: fixed set of top groups
            ContactNodeEntity contactNode = new ContactNodeEntity();
            contactNode.setId(String.valueOf(1));
            contactNode.setOriginalName(mContext.getString(R.string.ycontact_depart_group));
            contactNode.setNodeType(2);
            contactNode.setCount(100);
            list.add(contactNode);

            ContactNodeEntity contactNode2 = new ContactNodeEntity();
            contactNode2.setId(String.valueOf(2));
            contactNode2.setOriginalName(mContext.getString(R.string.ycontact_device_group));
            contactNode2.setCount(20);
            contactNode2.setNodeType(4);
            list.add(contactNode2);

            ContactNodeEntity contactNode3 = new ContactNodeEntity();
            contactNode3.setId(String.valueOf(3));
            contactNode3.setOriginalName(mContext.getString(R.string.ycontact_cloud_meeting));
            contactNode3.setNodeType(8);
            contactNode3.setCount(10);
            list.add(contactNode3);

            ContactNodeEntity contactNode4 = new ContactNodeEntity();
            contactNode4.setId(String.valueOf(4));
            contactNode4.setOriginalName(mContext.getString(R.string.ycontact_third_group));
            contactNode4.setNodeType(10);
            contactNode4.setCount(120);
            list.add(contactNode4);
            // The root list always has exactly these four entries, with types 2, 4, 8 and 10,
            // whatever page is asked for.
            callback.onSuccess(list);

            return;
        }

        int size = 20;

        // Pages 0 to 3 yield 20 children and any later page yields 5. For example, page 4 returns
        // five nodes and leaves the callback no signal that the list has ended.
        if(page > 3) {
            size = 5;
        }
        for (int i = 0; i < size; i++) {
            ContactNodeEntity contactNodeEntity = new ContactNodeEntity();
            // The id is built by string concatenation of index, parent id and page. For example, i
            // = 3, parent id "2" and page 1 give "321".
            contactNodeEntity.setId(i + node.getId() + page);
            // The name uses the parent's getName rather than its original name. %d is formatted
            // with the device's default locale.
            contactNodeEntity.setOriginalName(String.format(Locale.getDefault(), "-%s-我是第-%d页-%d--个", node.getName(), page, i));
            // Child type derived from the parent group type
            int nodeType;
            // Child type follows from the parent type: 4 gives 5, 8 gives 9, 10 gives 11, and
            // anything else (including 2) gives 3.
            switch (node.getNodeType()) {
                case 4:
                    nodeType = 5;
                    break;
                case 8:
                    nodeType = 9;
                    break;
                case 10:
                    nodeType = 11;
                    break;
                default:
                    nodeType = 3;
                    break;
            }
            // Indices 0, 5, 10 and 15 keep the parent's own type, so a 20-item page holds four
            // group-typed nodes and a 5-item page holds only index 0.
            if (i % 5 == 0) {
                nodeType = node.getNodeType();
            }
            contactNodeEntity.setNodeType(nodeType);
            contactNodeEntity.setCount(20);
            // Each child links back to the node that was passed in, so callers can walk upward
            // from a child.
            contactNodeEntity.setParent(node);
            list.add(contactNodeEntity);
        }
        callback.onSuccess(list);
    }

    @Override
    public void getUserContactListWithFilterType(ContactNodeEntity node, List<Integer> filterType, int page, int pageSize, CallBack<List<ContactNodeEntity>, BizCodeModel> callback) {

    }

    @Override
    public AsyncTask getOrgNodeByIds(final List<String> ids, final CallBack<List<ContactNodeEntity>, Void> callBack) {
        // The job is tagged "searchContact" and passes callBack to JobReleasable. run() executes
        // off the caller's thread, and onCallback delivers the result.
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("searchContact", callBack) {
            @Override
            public List<ContactNodeEntity> run() {
                return getOrgNodeByIds(ids);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> list) {
                // A null list is reported as onFailure with a null error; a non-null list, even an
                // empty one, goes to onSuccess.
                if (list == null) {
                    callBack.onFailure(null);
                } else {
                    callBack.onSuccess(list);
                }
            }
        });
    }

    @Override
    public List<ContactNodeEntity> getOrgNodeByIds(List<String> ids) {

        List<ContactNodeEntity> list = new ArrayList<>();
        // The ids argument is ignored, and the list always has 20 nodes. Indices divisible by 5
        // (0, 5, 10, 15) become type 2 with count 20, and the rest become type 3 with count 1.
        for (int i = 0; i < 20; i++) {
            ContactNodeEntity contactNodeEntity = new ContactNodeEntity();
            contactNodeEntity.setId(String.valueOf(i));
            contactNodeEntity.setOriginalName(String.format(Locale.getDefault(), "我是第--%d--个", i));
            contactNodeEntity.setNodeType(i % 5 == 0 ? 2 : 3);
            contactNodeEntity.setCount(i % 5 == 0 ? 20 : 1);
            list.add(contactNodeEntity);
        }
        return list;
    }

    @Override
    public ContactNodeEntity getOrgNodeById(String id) {
        // The id argument is ignored. Each call builds a new parent org node and a new person node
        // with the same fixed values.
        ContactNodeEntity orgNode = new ContactNodeEntity();
        orgNode.setOriginalName("我是部门");
        orgNode.setId("12123");


        ContactNodeEntity contactNodeEntity = new ContactNodeEntity();
        contactNodeEntity.setNodeType(3);
        contactNodeEntity.setOriginalName("我是名字");
        contactNodeEntity.setParent(orgNode);
        contactNodeEntity.setPhoneExtension("1212333");
        contactNodeEntity.setNumber("1212333");
        contactNodeEntity.setId("232343");
        // The parentId matches the id given to the parent org node above, so the object link and
        // the id reference agree.
        contactNodeEntity.setParentId("12123");

        return contactNodeEntity;
    }

    @Override
    public boolean unInitialize() {
        // Returns false and leaves mContext as it is.
        return false;
    }

    @Override
    public void init(Context context) {
        // Region 3 is passed through, but initialize does not read it.
        initialize(context, 3);
    }

    @Override
    public boolean isContactLoaded() {
        // Reports the contacts as loaded, even when initialize has never been called.
        return true;
    }

    @Override
    public List<Integer> getCurUserUseableNodeType() {
        // Only types 3 and 2 are listed, in that order.
        List<Integer> list = new ArrayList<>();
        list.add(3);
        list.add(2);
        return list;
    }

    @Override
    public PresenceEntity getUserOnlineState(String contactId) {
        return null;
    }

    @Override
    public AsyncTask getOrgNodeAndRecursiveParentById(String id, int level, CallBack<ContactNodeEntity, Void> callBack) {
        return null;
    }

    @Override
    public ContactNodeEntity getOrgNodeAndRecursiveParentById(String id, int level) {
        return null;
    }

    @Override
    public AsyncTask getContactNodeById(final String id, final CallBack<ContactNodeEntity, Void> callBack) {
        // Same job pattern as getOrgNodeByIds, but it wraps the single-node lookup. Because
        // getOrgNodeById never returns null, this path always reaches onSuccess.
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("searchContact", callBack) {
            @Override
            public ContactNodeEntity run() {
                return getOrgNodeById(id);
            }

            @Override
            public void onCallback(ContactNodeEntity list) {
                if (list == null) {
                    callBack.onFailure(null);
                } else {
                    callBack.onSuccess(list);
                }
            }
        });
    }

    @Override
    public void getContactListByPhoneNumbers(List<String> phoneNumbers, CallBack<List<ContactNodeEntity>, String> callBack) {

    }

    @Override
    public void getContactListByExtensionNumber(List<String> extensionNumbers, CallBack<List<ContactNodeEntity>, String> callBack) {

    }

    @Override
    public AsyncTask getContactNodeByNode(final ContactNodeEntity contactNodeEntity, final CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("getContactNodeByNode", callBack) {
            @Override
            public ContactNodeEntity run() {
                // A null input node makes run() return null, which onCallback turns into
                // onFailure(null).
                if (null == contactNodeEntity) {
                    return null;
                }
                ContactNodeEntity result = getOrgNodeById(contactNodeEntity.getId());
                if (null == result) {
                    return null;
                }

                // The fixed lookup result keeps its own id and numbers but takes its type and
                // parent from the input node. Its original name is set from the input's getName.
                result.setNodeType(contactNodeEntity.getNodeType());
                result.setParent(contactNodeEntity.getParent());
                result.setOriginalName(contactNodeEntity.getName());
                return result;
            }

            @Override
            public void onCallback(ContactNodeEntity list) {
                if (list == null) {
                    callBack.onFailure(null);
                } else {
                    callBack.onSuccess(list);
                }
            }
        });
    }

    @Override
    public void addContactListener(IContactListener listener) {

    }

    @Override
    public void removeContactListener(IContactListener listener) {

    }

    @Override
    public ContactNodeEntity fetchOrgNodeById(String id) {
        return null;
    }

    @Override
    public AsyncTask fetchContactNodeById(String id, CallBack<ContactNodeEntity, Void> callBack) {
        // Behaves the same as getContactNodeById. id is captured without final, which the inner
        // class allows because it is never reassigned.
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("searchContact", callBack) {
            @Override
            public ContactNodeEntity run() {
                return getOrgNodeById(id);
            }

            @Override
            public void onCallback(ContactNodeEntity list) {
                if (list == null) {
                    callBack.onFailure(null);
                } else {
                    callBack.onSuccess(list);
                }
            }
        });
    }

    /**
     * Returns null and never invokes cb, so callers get no task to cancel and no result.
     */
    @Override
    public AsyncTask getStaffRoot(CallBack<ContactNodeEntity, Void> cb) {
        return null;
    }

    @Override
    public AsyncTask getExternalContactsRoot(CallBack<ContactNodeEntity, Void> cb) {
        return null;
    }

    @Override
    public AsyncTask getVMRRoot(CallBack<ContactNodeEntity, BizCodeModel> cb) {
        return null;
    }

    @Override
    public AsyncTask getVmrNodesList(ContactNodeEntity contactNodeEntity, int start, int count, CallBack<List<ContactNodeEntity>, BizCodeModel> cb) {
        return null;
    }

    /**
     * Like the other overloads below, it returns null without calling cb or reading its paging
     * arguments.
     */
    @Override
    public AsyncTask getOrgChildNodeList(ContactNodeEntity contactNodeEntity, boolean onlyVideoData, boolean needAll, int start, int count, CallBack<List<ContactNodeEntity>, BizCodeModel> cb) {
        return null;
    }

    @Override
    public AsyncTask getOrgChildNodeList(String id, boolean onlyVideoData, boolean needAll, int start, int count, CallBack<List<ContactNodeEntity>, BizCodeModel> cb) {
        return null;
    }

    @Override
    public List<ContactNodeEntity> getOrgChildNodeList(ContactNodeEntity contactNodeEntity, boolean onlyVideoData, boolean needAll, int start, int count) {
        return null;
    }

    @Override
    public AsyncTask searchVmrNodes(String vmrId, int start, int count, CallBack<List<ContactNodeEntity>, BizCodeModel> cb) {
        return null;
    }

    /**
     * No search is run: filterText and mFilterNodes are ignored, and cb is never called.
     */
    @Override
    public AsyncTask searchContactByFilterNodes(String filterText, int start, int count, List<Integer> mFilterNodes, CallBack<ListContactsEntity, BizCodeModel> cb) {
        return null;
    }
}
