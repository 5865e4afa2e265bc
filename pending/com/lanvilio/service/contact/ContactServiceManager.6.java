package com.lanvilio.service.contact;
import android.os.AsyncTask;
import android.text.TextUtils;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact.AvatarInfo;
import com.lanvilio.aqua.contact.Contact;
import com.lanvilio.aqua.contact.ContactNodeInfo;
import com.lanvilio.aqua.contact.ContactNodeType;
import com.lanvilio.aqua.personal_contact.PersonalContact;
import com.lanvilio.aqua.personal_contact.PersonalContactId;
import com.lanvilio.aqua.personal_contact.PersonalContactNodeInfo;
import com.lanvilio.aqua.personal_contact.PersonalNodeType;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.ylcontact.SimpleContactServiceRouterImpl;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 通讯录业务编写
 */
public class ContactServiceManager extends SimpleContactServiceRouterImpl implements IContactService {

    //根据父节点id获取当前组织下联系人列表
    @Override
    public List<ContactEntity> getContactInfoListByParentId(String nodeId) {
        YLog.i(getTag(), "syncGetContactInfoListByParentId " + nodeId);
        // This is a recursive query from offset 0, with count -1 and every contact type.
        Response<ArrayList<ContactNodeInfo>> response = Contact.queryChildNodeInfoList(nodeId,
                true, 0, -1, getQueryAllContactType());
        List<ContactEntity> results = new ArrayList<>();
        // Failure and null data both return an empty list, never null. This is why the async
        // variant always calls onSuccess.
        if (!isReqSucc(response.getBizCode())) {
            YLog.e(getTag(), "queryChildNodeInfoList errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            return results;
        }
        ArrayList<ContactNodeInfo> result = response.getData();
        if (result == null) {
            YLog.e(getTag(), "syncGetContactInfoListByParentId orgNode[" + nodeId + "] result is null!");
            return results;
        }
        YLog.i(getTag(), "syncGetContactInfoListByParentId child list size:" + result.size());
        // One entity is produced per node, in the order the query returned them.
        for (int index = 0; index < result.size(); index++) {
            ContactNodeInfo contactNodeInfo = result.get(index);
            results.add(convertContactInfo(new ContactEntity(), contactNodeInfo));
        }
        return results;
    }

    @Override
    public AsyncTask getContactInfoListByParentId(String nodeId, CallBack<List<ContactEntity>, Void> callback) {
        // The blocking query runs on the pool, and its result, empty on failure, is always
        // delivered through onSuccess.
        return ThreadPool.post(new JobReleasable<List<ContactEntity>>("getContactInfoListByParentId", callback) {

            @Override
            public List<ContactEntity> run() {
                return getContactInfoListByParentId(nodeId);
            }

            @Override
            public void onCallback(List<ContactEntity> result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public List<ContactNodeEntity> searchContact(String keyword, final int offset, final int limit) {
        Response<ArrayList<ContactNodeInfo>> contactListResult = Contact.search(keyword, offset, limit);
        List<ContactNodeEntity> results = new ArrayList<>();
        // A failed or empty search gives an empty list, never null. The wrapper's null check
        // therefore sends these cases to onSuccess.
        if (!isReqSucc(contactListResult.getBizCode())) {
            YLog.e(getTag(), "searchContact error  code = " + contactListResult.getBizCode() + "  message = " + contactListResult.getMessage());
            return results;
        }
        ArrayList<ContactNodeInfo> result = contactListResult.getData();
        if (result == null || result.isEmpty()) {
            return results;
        }
        for (int index = 0; index < result.size(); index++) {
            ContactNodeInfo contactNodeInfo = result.get(index);
            results.add(convertOrgNodeInfo(new ContactNodeEntity(), contactNodeInfo, false));
        }
        return results;
    }

    @Override
    public AsyncTask searchContact(String keyword, final int offset, final int limit, CallBack<List<ContactNodeEntity>, Void> callback) {
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("searchContact", callback) {

            @Override
            public List<ContactNodeEntity> run() {
                return searchContact(keyword, offset, limit);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                if (result == null) {
                    callback.onFailure(null);
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }

    //根据number获取联系人信息
    @Override
    public ContactEntity getContactInfoByNumber(String number) {
        // An empty number returns null without querying. The async wrapper turns that into
        // onFailure(null).
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        Response<ContactNodeInfo> response = Contact.queryNodeInfoByNumber(number);
        if (!isReqSucc(response.getBizCode())) {
            YLog.e(getTag(), "queryNodeInfoByAccountOrTelephone errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            return null;
        }
        ContactNodeInfo result = response.getData();
        if (result == null) {
            return null;
        }
        return convertContactInfo(new ContactEntity(), result);
    }

    @Override
    public AsyncTask getContactInfoByNumber(String number, CallBack<ContactEntity, Void> callback) {
        return ThreadPool.post(new JobReleasable<ContactEntity>("getContactInfoByNumber", callback) {

            @Override
            public ContactEntity run() {
                return getContactInfoByNumber(number);
            }

            @Override
            public void onCallback(ContactEntity result) {
                // A null result, whether from empty input, a failed query or missing data, is
                // reported as onFailure(null).
                if (result == null) {
                    callback.onFailure(null);
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public ContactEntity getContactInfoByExtensionNumber(String extensionNumber) {
        // An empty extension returns null without querying, and the async wrapper reports it as a
        // failure.
        if (TextUtils.isEmpty(extensionNumber)) {
            return null;
        }
        Response<ContactNodeInfo> response = Contact.queryNodeInfoByPhoneExtension(extensionNumber);
        if (!isReqSucc(response.getBizCode())) {
            YLog.e(getTag(), "queryNodeInfoByPhoneExtention errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            return null;
        }
        ContactNodeInfo result = response.getData();
        if (result != null) {
            return convertContactInfo(new ContactEntity(), result);
        } else {
            return null;
        }
    }

    @Override
    public AsyncTask getContactInfoByExtensionNumber(String extensionNumber, CallBack<ContactEntity, Void> callback) {
        return ThreadPool.post(new JobReleasable<ContactEntity>("getContactInfoByExtensionNumber", callback) {

            @Override
            public ContactEntity run() {
                return getContactInfoByExtensionNumber(extensionNumber);
            }

            @Override
            public void onCallback(ContactEntity result) {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(null);
                }
            }
        });
    }

    @Override
    public List<ContactEntity> getContactInfoByNumbers(ArrayList<String> numbers) {
        List<ContactEntity> items = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        // The numbers are copied into a new ArrayList, so the query gets its own list rather than
        // the caller's.
        ids.addAll(numbers);
        Response<ArrayList<ContactNodeInfo>> response = Contact.queryNodesInfoByNumberList(ids);
        if (!isReqSucc(response.getBizCode())) {
            YLog.e(getTag(), "queryNodesInfoByNumberList errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            // A failed query or null data returns an empty list, never null.
            return items;
        }
        ArrayList<ContactNodeInfo> result = response.getData();
        if (result == null) {
            YLog.e(getTag(), "queryNodesInfoByNumberList items null");
            return items;
        }
        for (int i = 0; i < result.size(); i++) {
            ContactNodeInfo contactNodeInfo = result.get(i);
            items.add(convertContactInfo(new ContactEntity(), contactNodeInfo));
        }
        return items;
    }

    /**
     * This gates every database lookup in getOrgNodeByIds and
     * getPersonalContactNodeAndRecursiveParentById. Cache hits are served regardless of its value.
     */
    private final AtomicBoolean mOrgPrepared;

    @Override
    public List<ContactNodeEntity> getOrgNodeByIds(List<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<>();
        }

        // The LinkedHashMap keeps insertion order, so cached nodes come first in request order and
        // fetched nodes follow in response order. A duplicate id collapses to one entry.
        LinkedHashMap<String, ContactNodeEntity> map = new LinkedHashMap<>(ids.size());
        ArrayList<String> nodeIds = new ArrayList<>();
        for (String id : ids) {
            ContactNodeEntity nodeEntity = ContactCacheManager.getInstance().getCache(id);
            if (nodeEntity == null) {
                nodeIds.add(id);
            } else {
                map.put(id, nodeEntity);
            }
        }

        // When every id is a cache hit, no query runs and the prepared flag is not checked.
        if (nodeIds.isEmpty()) {
            return new ArrayList<>(map.values());
        }

        // Until the database is flagged prepared, even nodes already found in the cache are
        // dropped and an empty list is returned.
        if (!mOrgPrepared.get()) {
            YLog.w(getTag(), "contact database not prepared");
            return new ArrayList<>();
        }

        Response<ArrayList<ContactNodeInfo>> response = getNodesInfoByIdList(nodeIds);
        // If the id query fails, the caller still gets the cached subset rather than nothing.
        if (response.getBizCode() != 900200) {
            YLog.e(getTag(), "queryNodesInfoByIdList errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            return new ArrayList<>(map.values());
        }

        Map<String, String> avatarMap = new HashMap<>();
        // A failed avatar query is not fatal. The nodes are still returned, but their head path is
        // null.
        Response<ArrayList<AvatarInfo>> responseAvatar = Contact.queryContactAvatar(nodeIds, 1);
        if (!isReqSucc(responseAvatar.getBizCode())) {
            YLog.e(getTag(), "getOrgNodeByIds queryContactAvatar errorCode:" + responseAvatar.getBizCode()
                    + ",errorMsg:" + responseAvatar.getMessage());
        } else {
            ArrayList<AvatarInfo> avatarInfos = responseAvatar.getData();
            if (avatarInfos != null && !avatarInfos.isEmpty()) {
                for (AvatarInfo avatarInfo : avatarInfos) {
                    avatarMap.put(avatarInfo.getUserId(), avatarInfo.getAvatarPath());
                }
            }
            YLog.i(getTag(), "nodeIdList size:" + nodeIds.size() + ",avatarMap size:" + avatarMap.size());
        }


        ArrayList<ContactNodeInfo> result = response.getData();
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                ContactNodeInfo contactNodeInfo = result.get(i);
                ContactNodeEntity contactNode = convertOrgNodeInfo(new ContactNodeEntity(), contactNodeInfo, false);
                // The avatar is matched by the avatar's user id against the node id. A node with
                // no avatar entry gets a null head path.
                contactNode.setHeadPath(avatarMap.get(contactNode.getId()));
                // Only non-group nodes are cached. Groups are queried again on every call.
                if (!contactNode.isGroup()) {
                    ContactCacheManager.getInstance().putCache(contactNode.getId(), contactNode);
                }
                map.put(contactNode.getId(), contactNode);
            }
        }
        return new ArrayList<>(map.values());
    }

    @Override
    public List<ContactNodeEntity> getContactListByAccounts(List<String> account) {
        // An empty input returns null, not an empty list. Accounts whose query fails or finds
        // nothing are skipped, so the result can be shorter than the input.
        if (account.isEmpty()) {
            return null;
        }
        List<ContactNodeEntity> nodeList = new ArrayList<>();
        for (String item : account) {
            // One query is made per account, in sequence, on the calling thread.
            Response<ContactNodeInfo> result = Contact.queryNodeInfoByAccountOrTelephone(item);
            YLogHelper.logIGet(getTag(), "queryNodeInfoByAccountOrTelephone  result: account = " + item + "  code = " + result.getBizCode() + " message = " + result.getMessage());
            if (result.isSuccess() && result.getData() != null) {
                nodeList.add(convertOrgNodeInfo(new ContactNodeEntity(), result.getData(), false));
            }
        }
        return nodeList;
    }

    //根据父节点id获取会议室信息
    @Override
    public AsyncTask queryMeetingRoomChildNodeInfoList(String parentNodeId, final int nOffset, final int nCount, CallBack<List<ContactNodeEntity>, Void> callback) {
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("queryMeetingRoomChildNodeInfoList", callback) {
            @Override
            public List<ContactNodeEntity> run() {
                List<ContactNodeEntity> results = new ArrayList<>();
                // false makes this a non-recursive query. Paging comes from nOffset and nCount.
                Response<ArrayList<ContactNodeInfo>> response = Contact.queryMeetingRoomChildNodeInfoList(parentNodeId, false, nOffset, nCount, 1);
                if (!isReqSucc(response.getBizCode())) {
                    YLog.e(ContactServiceManager.this.getTag(), "queryMeetingRoomChildNodeInfoList errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
                    // A failed query returns an empty list, so onCallback can read its size
                    // without a null check.
                    return results;
                }
                ArrayList<ContactNodeInfo> contactNodeInfos = response.getData();
                if (contactNodeInfos != null) {
                    for (int i = 0; i < contactNodeInfos.size(); i++) {
                        ContactNodeInfo contactNodeInfo = contactNodeInfos.get(i);
                        results.add(convertOrgNodeInfo(new ContactNodeEntity(), contactNodeInfo, false));
                    }
                }
                return results;
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                YLog.i(ContactServiceManager.this.getTag(), "queryMeetingRoomChildNodeInfoList size:" + result.size());
                callback.onSuccess(result);
            }
        });
    }

    //根据父节点id获取子节点信息（不递归）
    @Override
    public AsyncTask getOrgChildNodeList(String parentNodeId, int type, boolean isVideoPerson, boolean isStaff, final int nOffset, final int nCount, CallBack<List<ContactNodeEntity>, Void> callback) {
        // The shorter overload always queries non-recursively.
        return getOrgChildNodeList(parentNodeId, type, false, isVideoPerson, isStaff, nOffset, nCount, callback);
    }

    /**
     * 根据父节点id获取子节点信息
     *
     * @param parentNodeId  父节点id
     * @param type          查询的节点类型
     * @param search        是否递归查询
     * @param isVideoPerson 是否排除会议室
     * @param isStaff       是否只显示人员
     * @param nOffset       偏移值
     * @param nCount        获取个数
     * @param callback      回调
     * @return 回调任务
     */
    @Override
    public AsyncTask getOrgChildNodeList(String parentNodeId, int type, boolean search, boolean isVideoPerson, boolean isStaff, final int nOffset, final int nCount, CallBack<List<ContactNodeEntity>, Void> callback) {
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("getOrgChildNodeList", callback) {
            @Override
            public List<ContactNodeEntity> run() {
                // This is never null. Failures return the empty list, which still reaches
                // onSuccess.
                List<ContactNodeEntity> results = new ArrayList<>();
                Response<ArrayList<ContactNodeInfo>> contactResponse = Contact.queryChildNodeInfoList(parentNodeId, search, nOffset, nCount, getQueryType(type));
                if (!isReqSucc(contactResponse.getBizCode())) {
                    YLog.e(ContactServiceManager.this.getTag(), "queryChildNodeInfoList errorCode:" + contactResponse.getBizCode() + ",errorMsg:" + contactResponse.getMessage());
                    return results;
                }
                ArrayList<ContactNodeInfo> contactNodeInfos = contactResponse.getData();
                if (contactNodeInfos != null) {
                    for (int i = 0; i < contactNodeInfos.size(); i++) {
                        ContactNodeInfo contactNodeInfo = contactNodeInfos.get(i);
                        // The isVideoPerson check runs first. The isStaff filter applies only to
                        // nodes that passed it, keeping just types 3 and 2.
                        if ((7 == contactNodeInfo.getNode().getType() || 6 == contactNodeInfo.getNode().getType()) //是否排除会议室
                                && isVideoPerson) {
                            continue;
                        } else if (isStaff) {
                            if (3 != contactNodeInfo.getNode().getType() &&
                                    2 != contactNodeInfo.getNode().getType()) {//只显示人员
                                continue;
                            }
                        }
                        results.add(convertOrgNodeInfo(new ContactNodeEntity(), contactNodeInfo, false));
                    }
                }
                return results;
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                YLog.i(ContactServiceManager.this.getTag(), "getOrgChildNodeList size:" + result.size());
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 获取个人联系人列表
     *
     * @param node   父节点
     * @param offset 偏移值
     * @param count  个数
     * @return 个人联系人集合
     */
    @Override
    public List<PersonalContactNodeEntity> getPersonalChildNodeList(ContactNodeEntity node, int offset, int count) {
        String parentId = "";
        List<PersonalContactNodeEntity> results = new ArrayList<PersonalContactNodeEntity>();
        if (node != null) {
            parentId = node.getId();
        }
        // A null node or an empty id queries from an empty uid. Note that count is passed before
        // offset, the reverse of this method's own parameters.
        Response<ArrayList<PersonalContactNodeInfo>> result = PersonalContact.queryPersonalContactChildNodesInfo(createPersonalId(TextUtils.isEmpty(parentId) ? "" : parentId), getPersonalNodeType(), count, offset);
        // Any other code yields an empty list rather than null, so the async wrapper always
        // reports success.
        if (result.getBizCode() == 900200) {
            YLog.i(getTag(), "getPersonalChildNodeList size= " + result.getData().size());
            for (PersonalContactNodeInfo personalContactNodeInfo : result.getData()) {
                results.add(converPersonalInfo(personalContactNodeInfo));
            }
        } else {
            YLog.i(getTag(), "getPersonalChildNodeList code=" + result.getBizCode() + "  msg = " + result.getMessage());
        }
        return results;
    }

    /**
     * 获取个人联系人联系人类型
     *
     * @return 获取个人联系人联系人类型
     */
    private ArrayList<PersonalNodeType.Data> getPersonalNodeType() {
        ArrayList<PersonalNodeType.Data> personalNodeTypes = new ArrayList<>();
        personalNodeTypes.add(new PersonalNodeType.Data(1));
        personalNodeTypes.add(new PersonalNodeType.Data(2));
        return personalNodeTypes;
    }

    /**
     * 获取个人联系人Id
     *
     * @param nodeId 节点id
     * @return 个人联系人Id
     */
    private PersonalContactId createPersonalId(String nodeId) {
        PersonalContactId personalContactId = new PersonalContactId();
        // An empty uid is used when no parent node is given.
        personalContactId.setUid(nodeId);
        return personalContactId;
    }

    @Override
    public AsyncTask getPersonalChildNodeList(final ContactNodeEntity node, final int offset, final int count, CallBack<List<PersonalContactNodeEntity>, Void> callBack) {
        // This runs on postCommonJob rather than post, unlike the other async wrappers here.
        return ThreadPool.postCommonJob(new JobReleasable<List<PersonalContactNodeEntity>>("getPersonalChildNodeList", callBack) {
            @Override
            public List<PersonalContactNodeEntity> run() {
                return getPersonalChildNodeList(node, offset, count);
            }

            @Override
            public void onCallback(List<PersonalContactNodeEntity> personalContactNodeEntities) {
                callBack.onSuccess(personalContactNodeEntities);
            }
        });
    }

    @Override
    public AsyncTask getPersonalContactNodeAndRecursiveParentById(final String id, final int recursiveLevel, CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ContactNodeEntity>("getPersonalContactNodeAndRecursiveParentById", callBack) {
            @Override
            public void onCallback(ContactNodeEntity contactNodeEntity) {
                callBack.onSuccess(contactNodeEntity);
            }

            @Override
            public ContactNodeEntity run() {
                // This may hand back a cached entity whose parent chain was just extended in
                // place.
                return getPersonalContactNodeAndRecursiveParentById(id, recursiveLevel);
            }
        });
    }

    /**
     * 根据id递归获取通讯录节点信息
     *
     * @param id             节点id
     * @param recursiveLevel 递归层数
     * @return 递归层数获取到的节点信息
     */
    public ContactNodeEntity getPersonalContactNodeAndRecursiveParentById(String id, int recursiveLevel) {
        YLog.i(getTag(), "getOrgNodeAndRecursiveParentById id:" + id);
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        ContactNodeEntity nodeEntity = ContactCacheManager.getInstance().getCache(id);
        // A cached entry with an empty name counts as a miss, so the node is looked up again.
        if (nodeEntity != null && !TextUtils.isEmpty(nodeEntity.getName())) {
            // The return value is ignored because the parent chain is attached to the cached
            // entity in place.
            gePersonalContactNodeAndRecursiveParentByNode(nodeEntity, recursiveLevel);
            return nodeEntity;
        }
        // The prepared flag is only checked on a cache miss, so cache hits are served before the
        // database is ready.
        if (!mOrgPrepared.get()) {
            YLog.w(getTag(), "contact database not prepared");
            return null;
        }
        // A node fetched here is returned without its parents being resolved. Only the cache-hit
        // path walks upward.
        PersonalContactNodeEntity node = getPersonalInfo(id);
        if (node == null) {
            return null;
        }
        // Groups are never cached, so a later lookup of a group id always goes through
        // getPersonalInfo.
        if (!node.isGroup()) {
            ContactCacheManager.getInstance().putCache(id, node);
        }
        return node;
    }

    /**
     * This fills in the parent chain up to recursiveLevel steps. For example, level 2 attaches the
     * parent and the grandparent. Level 0 or an empty parent id stops the walk.
     */
    private ContactNodeEntity gePersonalContactNodeAndRecursiveParentByNode(ContactNodeEntity nodeEntity, int recursiveLevel) {
        if (recursiveLevel <= 0 || TextUtils.isEmpty(nodeEntity.getParentId())) {
            return nodeEntity;
        }
        // An existing parent is kept and walked further. A missing one is resolved by id with one
        // level less. Each fetch can in turn climb through cached ancestors.
        ContactNodeEntity parentNode = nodeEntity.getParent();
        if (parentNode != null) {
            gePersonalContactNodeAndRecursiveParentByNode(parentNode, recursiveLevel - 1);
        } else {
            parentNode = getPersonalContactNodeAndRecursiveParentById(nodeEntity.getParentId(), recursiveLevel - 1);
            // A null result is stored too, so a parent that can't be found stays null on the
            // entity.
            nodeEntity.setParent(parentNode);
        }
        return nodeEntity;
    }

    /**
     * 获取个人联系人组
     *
     * @param callBack 回调
     * @return 异步job
     */
    @Override
    public AsyncTask getPersonalGroups(CallBack<List<PersonalContactNodeEntity>, Void> callBack) {
        return ThreadPool.post(new JobReleasable<List<PersonalContactNodeEntity>>("getPersonalGrops", callBack) {
            @Override
            public void onCallback(List<PersonalContactNodeEntity> personalContactNodeEntities) {
                callBack.onSuccess(personalContactNodeEntities);
            }

            @Override
            public List<PersonalContactNodeEntity> run() {
                ResponseData<PersonalContactNodeEntity> responseData = getPersonalContactRoot();
                List<PersonalContactNodeEntity> personalContactNodes = new ArrayList<PersonalContactNodeEntity>();
                // The root group comes first, followed only by its direct children of node type
                // 19. The -1 count matches what is passed for an unbounded child query elsewhere
                // in this class.
                if (responseData.getCode() == 900200 && responseData.getData() != null) {
                    personalContactNodes.add(responseData.getData());
                    List<PersonalContactNodeEntity> personalContactNodeEntities = getPersonalChildNodeList(responseData.getData(), 0, -1);
                    if (!personalContactNodeEntities.isEmpty()) {
                        for (PersonalContactNodeEntity entity : personalContactNodeEntities) {
                            if (entity.getNodeType() == 19) {
                                personalContactNodes.add(entity);
                            }
                        }
                    }
                } else {
                    // A missing root yields an empty list, which is still passed to onSuccess.
                    YLog.i(ContactServiceManager.this.getTag(), "personalContactRoot is null");
                }
                return personalContactNodes;
            }
        });
    }

    @Override
    public void getVmrShareInfo(String meetingSubject, final long utcStartTime, String identifyKey, CallBack<String, String> callBack) {
        ThreadPool.post(new JobReleasable<String>("getVmrShareInfo", callBack) {
            @Override
            public String run() {
                Response<String> result = Contact.getVmrShareInfo(meetingSubject, utcStartTime, identifyKey);
                // A failed request becomes an empty string, which onCallback maps to onFailure.
                if (!isReqSucc(result.getBizCode())) {
                    YLog.e(ContactServiceManager.this.getTag(), "getVmrShareInfo error code = " + result.getBizCode() + "  message = " + result.getMessage());
                    return "";
                }
                return result.getData();
            }

            @Override
            public void onCallback(String shareContent) {
                YLog.i(ContactServiceManager.this.getTag(), "getVmrShareInfo shareContent=" + shareContent);
                // TextUtils.isEmpty also covers a null from getData, so null and "" both go to
                // onFailure.
                if (!TextUtils.isEmpty(shareContent)) {
                    callBack.onSuccess(shareContent);
                } else {
                    callBack.onFailure("");
                }
            }
        });

    }
}
