package com.lanvilio.service.contact;
import android.os.AsyncTask;
import android.text.TextUtils;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact.AvatarInfo;
import com.lanvilio.aqua.contact.Contact;
import com.lanvilio.aqua.contact.ContactNodeInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.contact.utils.ContactStringUtils;
import com.lanvilio.ylcontact.SimpleContactServiceRouterImpl;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.chat.bean.AvatarEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every query here runs synchronously against Contact, except the AsyncTask overloads. Those run
 * on ThreadPool and deliver results only while the callback's releasable is not released.
 */
public class ContactServiceManager extends SimpleContactServiceRouterImpl
        implements IContactService {

    @Override
    public ResponseData<ContactNodeEntity> getVMRRoot() {
        ResponseData<ContactNodeEntity> responseData = new ResponseData<>();
        Response<ContactNodeInfo> responseRoot = Contact.queryCompanyNodeInfo();
        // Any biz code other than 900200 is treated as failure. Code and message are copied into
        // the result, and data stays null.
        if (responseRoot.getBizCode() != 900200) {
            YLogHelper.logE("ContactServiceManager", "queryCompanyNodeInfo errorCode:" + responseRoot.getBizCode() + ",errorMsg:" + responseRoot.getMessage());
            responseData.setCode(responseRoot.getBizCode());
            responseData.setMsg(responseRoot.getMessage());
            return responseData;
        }
        Response<ArrayList                                                                                                   < ContactNodeInfo >>
        responseArrayList = Contact.queryChildNodeInfoList(responseRoot.getData().getNode().getNodeId(), false, 0, -1, getQueryVRRoomsType());

        if (responseArrayList.getBizCode() != 900200) {
            YLogHelper.logE("ContactServiceManager", "queryChildNodeInfoList errorCode:" + responseArrayList.getBizCode() + ",errorMsg:" + responseArrayList.getMessage());
            responseData.setCode(responseArrayList.getBizCode());
            responseData.setMsg(responseArrayList.getMessage());
            return responseData;
        }
        ArrayList<ContactNodeInfo> rootInfo = responseArrayList.getData();
        // An empty or null list returns with no data and the default code.
        if (rootInfo == null || rootInfo.isEmpty()) {
            return responseData;
        }

        ContactNodeEntity root = convertOrgNodeInfo(new ContactNodeEntity(), rootInfo.get(0), false);
        responseData.setData(root);

        ArrayList<ContactNodeInfo> childInfo = responseArrayList.getData();
        if (childInfo == null) {
            YLogHelper.logE("ContactServiceManager", "queryChildNodeInfoList items null");
            return responseData;
        }
        // The root count is the sum of each child's recursive contact count, with null entries
        // skipped. It replaces the count convertOrgNodeInfo set on the root. Children counting 3
        // and 5 give a root count of 8.
        int count = 0;
        for (int i = 0; i < childInfo.size(); i++) {
            ContactNodeInfo info = childInfo.get(i);
            if(info==null){
                continue;
            }
            count += info.getContactCountRecursive();
            ContactNodeEntity node = new ContactNodeEntity();
            node = convertOrgNodeInfo(node, info, false);
            node.setParent(root);
            root.getChildList().
                    add(node);
        }
        root.setCount(count);
        // The code is copied from the response only on this full-success path. The empty-list
        // return above leaves it at the ResponseData default.
        responseData.setCode(responseArrayList.getBizCode());
        return responseData;
    }

    @Override
    public AsyncTask getDeviceRoot(CallBack<ContactNodeEntity, BizCodeModel> callBack) {
        // The helper tags result logs with the method name given here.
        CallBackHelper helper = new CallBackHelper<>(callBack);
        helper.setMethod("getDeviceRoot");
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<ContactNodeEntity>>("getDeviceRoot", callBack) {
            @Override
            public ResponseData<ContactNodeEntity> run() {
                ResponseData<ContactNodeEntity> responseData = new ResponseData<>();
                Response<ContactNodeInfo> responseRoot = Contact.queryCompanyNodeInfo();
                if (responseRoot.getBizCode() != 900200) {
                    YLogHelper.logE("ContactServiceManager", "queryCompanyNodeInfo errorCode:" + responseRoot.getBizCode() + ",errorMsg:" + responseRoot.getMessage());
                    responseData.setCode(responseRoot.getBizCode());
                    responseData.setMsg(responseRoot.getMessage());
                    return responseData;
                }
                Response<ArrayList                                                                                                   < ContactNodeInfo >>
                responseArrayList =
                        Contact.queryChildNodeInfoList(responseRoot.getData().getNode().getNodeId(), false, 0, -1, getDeviceRootType());

                if (responseArrayList.getBizCode() != 900200) {
                    YLogHelper.logE("ContactServiceManager", "queryChildNodeInfoList errorCode:" + responseArrayList.getBizCode() + ",errorMsg:" + responseArrayList.getMessage());
                    responseData.setCode(responseArrayList.getBizCode());
                    responseData.setMsg(responseArrayList.getMessage());
                    return responseData;
                }
                ArrayList<ContactNodeInfo> rootInfo = responseArrayList.getData();
                if (rootInfo == null || rootInfo.isEmpty()) {
                    return responseData;
                }

                ContactNodeEntity root = convertOrgNodeInfo(new ContactNodeEntity(), rootInfo.get(0), false);
                responseData.setData(root);
                ArrayList<ContactNodeInfo> childInfo = responseArrayList.getData();
                if (childInfo == null) {
                    YLogHelper.logE("ContactServiceManager", "queryChildNodeInfoList items null");
                    return responseData;
                }
                int count = 0;
                for (int i = 0; i < childInfo.size(); i++) {
                    ContactNodeInfo info = childInfo.get(i);
                    if(info==null){
                        continue;
                    }
                    count += info.getContactCountRecursive();
                    ContactNodeEntity node = new ContactNodeEntity();
                    node = convertOrgNodeInfo(node, info, false);
                    node.setParent(root);
                    root.getChildList().add(node);
                }
                root.setCount(count);
                responseData.setCode(responseArrayList.getBizCode());
                return responseData;
            }

            @Override
            public void onCallback(ResponseData<ContactNodeEntity> response) {

                // Nothing is delivered when the callback is null or its releasable is already
                // released. Any code other than 900200, or missing data, goes to onFailure. This
                // includes the empty-list return in run(), which leaves the code at its default
                // and sets no data.
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    int rootCount = response.getData() == null ? 0 : response.getData().getCount();
                    int childSize = response.getData() == null ? 0 : response.getData().getChildList().size();
                    if (response.getCode() != 900200 || response.getData() == null) {
                        helper.printResult("getMeetingRoomsRoot onFailure code = " + response.getCode() + " msg:" + response.getMsg());
                        callBack.onFailure(new BizCodeModel(response.getCode(), response.getMsg()));
                        return;
                    }
                    helper.printResult("getMeetingRoomsRoot size:" + rootCount + ",childSize:" + childSize);
                    callBack.onSuccess(response.getData());
                }

            }
        });
    }

    @Override
    public ResponseData<ContactNodeEntity> getExternalContactsRoot() {
        ResponseData<ContactNodeEntity> responseData = new ResponseData<>();
        Response<ContactNodeInfo> responseRoot = Contact.queryCompanyNodeInfo();
        if (responseRoot.getBizCode() != 900200) {
            YLogHelper.logE("ContactServiceManager", "queryCompanyNodeInfo errorCode:" + responseRoot.getBizCode() + ",errorMsg:" + responseRoot.getMessage());
            responseData.setCode(responseRoot.getBizCode());
            responseData.setMsg(responseRoot.getMessage());
            return responseData;
        }
        // The company node is set as data before the child query. A failed or empty child query
        // therefore still returns the company node, with the error code or with the default code.
        ContactNodeInfo companyInfo = responseRoot.getData();
        ContactNodeEntity companyNode = new ContactNodeEntity();
        convertOrgNodeInfo(companyNode, companyInfo, false);
        responseData.setData(companyNode);

        Response<ArrayList                                                                                                   < ContactNodeInfo >>
        responseArrayList = Contact.queryChildNodeInfoList(companyInfo.getNode().getNodeId(),
                false, 0, 1, getQueryExternalContactsType());
        if (responseArrayList.getBizCode() != 900200) {
            YLogHelper.logE("ContactServiceManager", "queryChildNodeInfoList errorCode:" + responseArrayList.getBizCode() + ",errorMsg:" + responseArrayList.getMessage());
            responseData.setCode(responseArrayList.getBizCode());
            responseData.setMsg(responseArrayList.getMessage());
            return responseData;
        }
        ArrayList<ContactNodeInfo> items = responseArrayList.getData();
        if (items == null || items.isEmpty()) {
            YLogHelper.logE("ContactServiceManager", "queryChildNodeInfoList items null");
            return responseData;
        }
        ContactNodeEntity root = new ContactNodeEntity();
        root = convertOrgNodeInfo(root, items.get(0), false);
        // With parent and parent id cleared, the external root is treated as a top-level node.
        root.setParent(null);
        root.setParentId("");
        responseData.setCode(responseArrayList.getBizCode());
        responseData.setData(root);

        return responseData;
    }

    @Override
    public ResponseData<ContactNodeEntity> getStaffRoot() {

        ResponseData<ContactNodeEntity> responseData = new ResponseData<>();
        Response<ContactNodeInfo> responseRoot = Contact.queryCompanyNodeInfo();
        // The success check here goes through isReqSucc, and logging goes through getTag.
        if (!isReqSucc(responseRoot.getBizCode())) {
            YLog.e(getTag(), "queryCompanyNodeInfo errorCode:" + responseRoot.getBizCode() + ",errorMsg:" + responseRoot.getMessage());
            responseData.setCode(responseRoot.getBizCode());
            responseData.setMsg(responseRoot.getMessage());
            return responseData;
        }
        ContactNodeInfo companyInfo = responseRoot.getData();
        ContactNodeEntity companyNode = convertOrgNodeInfo(new ContactNodeEntity(), companyInfo, false);
        Response<ArrayList                                                                                                   < ContactNodeInfo >>
        responseArrayList = Contact.queryChildNodeInfoList(companyInfo.getNode().getNodeId(),
                false, 0, 1, getQueryStaffType());
        if (!isReqSucc(responseArrayList.getBizCode())) {
            YLog.e(getTag(), "queryChildNodeInfoList errorCode:" + responseArrayList.getBizCode() + ",errorMsg:" + responseArrayList.getMessage());
            responseData.setCode(responseArrayList.getBizCode());
            responseData.setMsg(responseArrayList.getMessage());
            return responseData;
        }
        ArrayList<ContactNodeInfo> items = responseArrayList.getData();
        if (items == null || items.isEmpty()) {
            YLog.e(getTag(), "queryChildNodeInfoList items null");
            return responseData;
        }
        ContactNodeEntity root = new ContactNodeEntity();
        // Passing true lets convertOrgNodeInfo swap the staff root's name for its parent's. The
        // lines after it then take the original name, pinyin and i18n name from the company node
        // in any case.
        root = convertOrgNodeInfo(root, items.get(0), true);
        root.setOriginalName(companyNode.getName());
        root.setPinyin(companyNode.getPinyin());
        root.setI18nName(companyNode.getI18nName());
        root.setParent(null);
        root.setParentId("");
        responseData.setData(root);
        return responseData;
    }

    @Override
    public ContactNodeEntity getOrgNodeById(String nodeId) {
        if (TextUtils.isEmpty(nodeId)) {
            return null;
        }
        // The cache is checked first. Only non-group nodes are ever put in it, so groups are
        // queried again on every call.
        ContactNodeEntity entity = ContactCacheManager.getInstance().getCache(nodeId);
        if (entity != null) {
            return entity;
        }

        Response<ContactNodeInfo> responseNode = Contact.queryNodeInfoById(nodeId);
        // On a failed lookup the caller gets a placeholder right away, holding only the id and
        // load status 0. A resignation-list lookup then runs in the background. When it succeeds,
        // listeners get onNodeInfoUpdated with the resolved entity, so views can replace the
        // placeholder.
        if (responseNode.getBizCode() != 900200) {
            YLogHelper.logE("ContactServiceManager", "queryNodeInfoById errorCode:" + responseNode.getBizCode() + ",errorMsg:" + responseNode.getMessage());
            entity = new ContactNodeEntity();
            entity.setId(nodeId);
            entity.setDataLoadStatus(0);
            getResignationContactInfoById(nodeId, new CallBack<ContactNodeEntity, BizCodeModel>() {
                @Override
                public void onSuccess(ContactNodeEntity resignationContactInfo) {
                    super.onSuccess(resignationContactInfo);
                    YLogHelper.logIGet("getOrgNodeById", "getResignationContactInfoById onSuccess:" + resignationContactInfo.getName());
                    postContactEvent(contactListener -> contactListener.onNodeInfoUpdated(resignationContactInfo));
                }
            });
            return entity;
        }
        ContactNodeInfo nodeInfo = responseNode.getData();
        if (nodeInfo == null) {
            return null;
        }
        entity = convertOrgNodeInfo(new ContactNodeEntity(), nodeInfo, false);
        // The parent is loaded with getSimpleNodeById, so only one level above this node is
        // fetched here, not the whole chain.
        if (!TextUtils.isEmpty(entity.getParentId())) {
            ContactNodeEntity parentNode = getSimpleNodeById(entity.getParentId());
            entity.setParent(parentNode);
        }
        if (!entity.isGroup()) {
            // Group nodes are not cached, so they are always loaded fresh.
            ContactCacheManager.getInstance().putCache(nodeId, entity);
        }
        return entity;
    }

    /**
     * 查询节点，不获取其父节点
     */
    private ContactNodeEntity getSimpleNodeById(String nodeId) {
        if (TextUtils.isEmpty(nodeId)) {
            return null;
        }
        ContactNodeEntity entity = ContactCacheManager.getInstance().getCache(nodeId);
        if (entity != null) {
            return entity;
        }

        Response<ContactNodeInfo> responseNode = Contact.queryNodeInfoById(nodeId);
        if (responseNode.getBizCode() != 900200) {
            YLogHelper.logE("ContactServiceManager", "queryNodeInfoById errorCode:" + responseNode.getBizCode() + ",errorMsg:" + responseNode.getMessage());
            entity = new ContactNodeEntity();
            entity.setId(nodeId);
            entity.setDataLoadStatus(0);
            getResignationContactInfoById(nodeId, new CallBack<ContactNodeEntity, BizCodeModel>() {
                @Override
                public void onSuccess(ContactNodeEntity resignationContactInfo) {
                    super.onSuccess(resignationContactInfo);
                    YLogHelper.logIGet("getOrgNodeById", "getResignationContactInfoById onSuccess:" + resignationContactInfo.getName());
                    postContactEvent(contactListener -> contactListener.onNodeInfoUpdated(resignationContactInfo));
                }
            });
            return entity;
        }
        ContactNodeInfo nodeInfo = responseNode.getData();
        if (nodeInfo == null) {
            return null;
        }

        entity = convertOrgNodeInfo(new ContactNodeEntity(), nodeInfo, false);

        if (!entity.isGroup()) {
            ContactCacheManager.getInstance().putCache(nodeId, entity);
        }
        return entity;
    }

    @Override
    public ContactNodeEntity getResignationContactInfoById(String nodeId) {
        YLogHelper.logIGet("ContactServiceManager", "getResignationContactInfoById id:" + nodeId);
        // The cache is checked first, then the resignation list is queried with a one-element list
        // and only its first entry is used. A failed query or null list returns null, and so does
        // an empty list, since entity is never assigned.
        ContactNodeEntity entity = ContactCacheManager.getInstance().getCache(nodeId);
        if (entity != null) {
            return entity;
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(nodeId);
        Response<List                                                             < ContactNodeInfo >>
        response = Contact.getResignationList(list);
        if (response.getBizCode() != 900200) {
            YLogHelper.logE("ContactServiceManager", "getResignationList errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            return null;
        }
        List<ContactNodeInfo> contactNodeInfoList = response.getData();
        if (contactNodeInfoList == null) {
            return null;
        }
        if (!contactNodeInfoList.isEmpty()) {
            entity = convertOrgNodeInfo(new ContactNodeEntity(), contactNodeInfoList.get(0), false);
            if (!entity.isGroup()) {
                ContactCacheManager.getInstance().putCache(nodeId, entity);
            }
        }
        return entity;
    }

    @Override
    public AsyncTask getResignationContactInfoById(String nodeId, CallBack<ContactNodeEntity, BizCodeModel> callBack) {

        // The synchronous overload does the lookup on the pool thread. The result reaches the
        // callback through onCallback.
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("getResignationContactInfoById", callBack) {
            @Override
            public ContactNodeEntity run() {
                return getResignationContactInfoById(nodeId);
            }

            @Override
            public void onCallback(ContactNodeEntity entity) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    // An entity with an empty name counts as not found, and onFailure receives
                    // null.
                    if (entity == null || TextUtils.isEmpty(entity.getName())) {
                        callBack.onFailure(null);
                    } else {
                        callBack.onSuccess(entity);
                    }
                }

            }
        });
    }

    @Override
    public AsyncTask getOrgNodeAndRecursiveParentById(String nodeId, int recursiveLevel, CallBack<ContactNodeEntity, Void> callBack) {
        // The work runs on the pool thread. A null result is reported through onFailure with null.
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("getOrgNodeAndRecursiveParentById", callBack) {
            @Override
            public ContactNodeEntity run() {
                return getOrgNodeAndRecursiveParentById(nodeId, recursiveLevel);
            }

            @Override
            public void onCallback(ContactNodeEntity entity) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    if (entity != null) {
                        callBack.onSuccess(entity);
                    } else {
                        callBack.onFailure(null);
                    }
                }

            }
        });
    }

    @Override
    public ContactNodeEntity getOrgNodeAndRecursiveParentById(String nodeId, int recursiveLevel) {
        YLogHelper.logIGet("ContactServiceManager", "getOrgNodeAndRecursiveParentById id:" + nodeId);
        if (TextUtils.isEmpty(nodeId)) {
            return null;
        }
        //get目标节点对象
        ContactNodeEntity entity = ContactCacheManager.getInstance().getCache(nodeId);
        if (entity != null) {
            getOrgNodeAndRecursiveParentByNode(entity, recursiveLevel);
            return entity;
        }
        // If the lookup fails, the resignation list is tried next. If that also gives nothing, the
        // method falls through and uses whatever data the failed response carries. Then entity
        // stays null and null is returned.
        Response<ArrayList                                <ContactNodeInfo>> nodeArrayListInfo = getNodeInfoById(nodeId);
        if (nodeArrayListInfo.getBizCode() != 900200) {
            YLogHelper.logE("ContactServiceManager", "queryNodeInfoById errorCode:" + nodeArrayListInfo.getBizCode() + ",errorMsg:" + nodeArrayListInfo.getMessage());
            ContactNodeEntity resignation = getResignationContactInfoById(nodeId);
            if(resignation!=null){
                getOrgNodeAndRecursiveParentByNode(resignation, recursiveLevel);
                return resignation;
            }
        }
        // entity stays null when the response has no data, which the next check turns into a null
        // return.
        ContactNodeInfo targetNode = getFirstNodeInfo(nodeArrayListInfo.getData());
        if (nodeArrayListInfo.getData() != null) {
            entity = convertOrgNodeInfo(new ContactNodeEntity(), targetNode, true);
        }
        if (entity == null) {
            return null;
        }

        getOrgNodeAndRecursiveParentByNode(entity, recursiveLevel);
        // The entity is cached after its parents are attached, so a later cache hit already
        // carries the resolved chain.
        if (!entity.isGroup()) {
            ContactCacheManager.getInstance().putCache(nodeId, entity);
        }
        return entity;
    }

    private ContactNodeEntity getOrgNodeAndRecursiveParentByNode(ContactNodeEntity entity, int recursiveLevel) {
        // Recursion stops when the level reaches 0 or the node has no parent id, and each step
        // lowers the level by one. A level of 2 resolves the parent and the grandparent. A parent
        // that is already attached is walked further rather than fetched again. A missing parent
        // is fetched through getOrgNodeAndRecursiveParentById, which also caches it.
        if (recursiveLevel <= 0 || TextUtils.isEmpty(entity.getParentId())) {
            return entity;
        }
        if (entity.getParent() != null) {
            getOrgNodeAndRecursiveParentByNode(entity.getParent(), recursiveLevel - 1);
        } else {
            ContactNodeEntity parentNode = getOrgNodeAndRecursiveParentById(entity.getParentId(), recursiveLevel - 1);
            entity.setParent(parentNode);
        }

        return entity;
    }

    private ContactNodeEntity convertOrgNodeInfo(ContactNodeEntity entity, ContactNodeInfo nodeInfo, boolean isStaffRoot) {
        // If either argument is null, the entity is returned unchanged, which may be null.
        if (entity == null || nodeInfo == null) {
            YLogHelper.logIGet("ContactServiceManager", "convertOrgNodeInfo nodeInfo is null");
            return entity;
        }
        convertContactInfo(entity, nodeInfo);
        entity.setCount(nodeInfo.getContactCountRecursive());
        entity.setI18nName(nodeInfo.getI18nName());
        entity.setParentId(nodeInfo.getParentId());
        entity.setIndex(converNodeIndex(nodeInfo.getName()));
        entity.setNodeType(convertOrgNodeType(nodeInfo.getNode().getType()));
        entity.setOriginalName(nodeInfo.getName());
        // A staff root named by this key takes its parent's original and i18n name. It is then
        // detached from that parent so it stands as a top-level node. When no parent is attached,
        // getOrgNodeById may query the node and put it in the cache.
        if (isStaffRoot && "phone.book.staff.root.name".equals(nodeInfo.getName())) {
            ContactNodeEntity parent = entity.getParent() != null ? entity.getParent() :
                    getOrgNodeById(entity.getParentId());
            if (parent != null) {
                entity.setOriginalName(parent.getOriginalName());
                entity.setI18nName(parent.getI18nName());
                entity.setParent(null);
                entity.setParentId("");

            }
        }
        return entity;
    }

    private ContactEntity convertContactInfo(ContactEntity entity, ContactNodeInfo nodeInfo) {
        if (entity == null || nodeInfo == null) {
            return entity;
        }
        // The id comes from the node; every other field is copied from nodeInfo as is.
        entity.setId(nodeInfo.getNode().getNodeId());
        if (TextUtils.isEmpty(nodeInfo.getName())) {
            YLogHelper.logIGet("ContactService", "convertContactInfo nodeInfo name is null");
        }
        entity.setOriginalName(nodeInfo.getName());
        entity.setPinyin(nodeInfo.getPinyin());
        entity.setTelephone(nodeInfo.getTelephone());
        entity.setEmail(nodeInfo.getEmail());
        entity.setTitle(nodeInfo.getTitle());
        entity.setNumber(nodeInfo.getAccount());
        entity.setPhoneExtension(nodeInfo.getPhoneExtension());
        entity.setLeave(nodeInfo.getIsInvalid());
        entity.setCapacity(nodeInfo.getCapacity());
        entity.setRoomPosition(nodeInfo.getRoomPosition());
        entity.setRoomType(convertRoomType(nodeInfo.getRoomType()));
        entity.setMobileShowMode(convertMobileShowMode(nodeInfo.getMobileShowMode()));
        entity.setDialMobile(nodeInfo.getDialMobile());
        entity.setSingnature(nodeInfo.getSignature());
        entity.setType(1);
        entity.setAvatarEntity(convertAvatarInfo(nodeInfo.getAvatarInfo()));
        entity.setAttention(nodeInfo.getIsFavorite());
        entity.setAlias(nodeInfo.getAlias());
        entity.setAvatarEntity(convertAvatarInfo(nodeInfo.getAvatarInfo()));
        //数据完整（有id、名称，且已离职、有号码或节点类型为20）时标记为已加载
        if (TextUtils.isEmpty(entity.getId())
                || TextUtils.isEmpty(entity.getName())
                || (!entity.isLeave() && TextUtils.isEmpty(entity.getNumber())
                && nodeInfo.getNode().getType() != 20)) {
            entity.setDataLoadStatus(0);
        } else {
            entity.setDataLoadStatus(2);
        }
        // The Chinese flag is taken from the display name after all the fields above are set.
        entity.setIsChinese(ContactStringUtils.isIncludeChinese(entity.getName()));

        entity.setType(convertContactType(nodeInfo.getNode().getType()));
        // Gender codes are shifted down by one: 1→0, 2→1, 3→2. Any other value becomes -1.
        switch (nodeInfo.getGender()) {
            case 1:
                entity.setGender(0);
                break;
            case 2:
                entity.setGender(1);
                break;
            case 3:
                entity.setGender(2);
                break;
            default:
                entity.setGender(-1);
                break;
        }
        return entity;
    }

    private AvatarEntity convertAvatarInfo(AvatarInfo mAvatarInfo) {
        AvatarEntity avatarEntity = new AvatarEntity();
        avatarEntity.setUserId(mAvatarInfo.getUserId());
        avatarEntity.setAvatarPath(mAvatarInfo.getAvatarPath());
        avatarEntity.setAvatarUrl(mAvatarInfo.getAvatarUrl());
        avatarEntity.setLocalAvatarId(mAvatarInfo.getLocalAvatarId());
        avatarEntity.setOriginalUrl(mAvatarInfo.getOriginalUrl());
        avatarEntity.setAvatarId(mAvatarInfo.getAvatarId());
        return avatarEntity;
    }

    /**
     * Maps the root name keys to index constants, and any other name gets CONTACT_DEFAULT. The
     * name must not be null, since a switch on a null String throws NullPointerException.
     */
    private int converNodeIndex(String name) {
        switch (name) {
            case "phone.book.vmr.root.name":
                return CONTACT_VMR_ROOT;
            case "phone.book.staff.root.name":
                return CONTACT_STAFF_ROOT;
            case "phone.book.device.root.name":
                return CONTACT_DEVICE_ROOT;
            case "phone.book.meeting.root.name":
                return CONTACT_MEETING_ROOT;
            case "phone.book.externalcontacts.root.name":
                return CONTACT_EXTERNAL_ROOT;
            default:
                return CONTACT_DEFAULT;
        }
    }

    /**
     * Each root kind has a fixed index from 1 to 5, and 10 marks every other node.
     */
    private static final int CONTACT_VMR_ROOT = 3;
    private static final int CONTACT_STAFF_ROOT = 1;
    private static final int CONTACT_DEVICE_ROOT = 2;
    private static final int CONTACT_MEETING_ROOT = 4;
    private static final int CONTACT_EXTERNAL_ROOT = 5;
    private static final int CONTACT_DEFAULT = 10;
}
