package com.lanvilio.service.contact;
import android.os.AsyncTask;
import android.text.TextUtils;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact2.Contact2;
import com.lanvilio.aqua.contact2.ContactInfo;
import com.lanvilio.aqua.contact2.GetChildContactsResult;
import com.lanvilio.aqua.personal_contact.PersonalContact;
import com.lanvilio.aqua.personal_contact.PersonalContactId;
import com.lanvilio.aqua.personal_contact.PersonalContactNodeInfo;
import com.lanvilio.aqua.personal_contact.PersonalNodeType;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.ylcontact.SimpleContactServiceOf10WRouterImpl;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;
import com.lanvilio.ylservice.base.HasMoreEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ContactServiceOf10WManager extends SimpleContactServiceOf10WRouterImpl implements IContactServieOf10WRouter {
    static ContactServiceOf10WManager manager;

    private final AtomicBoolean mOrgPrepared = new AtomicBoolean(true);

    @Override
    public AsyncTask getOrgNodeByNode(final ContactNodeEntity contactNodeEntity, CallBack<ContactNodeEntity, Void> callBack) {
        // This lookup is posted with postFileJob, while most other async methods here use post or
        // postCommonJob.
        return ThreadPool.postFileJob(new Job<ContactNodeEntity>("getOrgNodeByNode") {
            @Override
            public ContactNodeEntity run() {
                if (contactNodeEntity == null) {
                    YLog.i(ContactServiceOf10WManager.this.getTag(), "getOrgNodeByNode null ");
                    return null;
                }
                //优先读缓存
                ContactNodeEntity node = ContactCacheManagerOf10W.getInstance().getCache(contactNodeEntity.getId());

                // A cached node without a name is treated as a miss and fetched again.
                if (node != null && !TextUtils.isEmpty(node.getName())) {
                    return node;
                }
                YLog.i(ContactServiceOf10WManager.this.getTag(), "getOrgNodeByNode " + contactNodeEntity.getId());
                // When this flag is false, every lookup that would reach the contact SDK gives up
                // and returns null or an empty list. Cached entries are still served before this
                // check.
                if (!mOrgPrepared.get()) {
                    YLog.w(ContactServiceOf10WManager.this.getTag(), "contact database not prepared");
                    return null;
                }
                Response<ArrayList<ContactInfo>> ylResp = getNodeInfoById(contactNodeEntity.getId());
                // Only 900200 counts as success; any other code makes the callback report failure.
                if (ylResp.getBizCode() != 900200)
                    return null;
                ArrayList<ContactInfo> contactInfos = ylResp.getData();
                // The caller's own entity is filled in place and returned, not a new object.
                convertOrgNodeInfo(contactNodeEntity, getFirstNodeInfo(contactInfos), false);
                return contactNodeEntity;
            }

            @Override
            public void finish(ContactNodeEntity contactNodeEntity) {
                // The callback runs only while its releasable is present and not released. A null
                // result is reported as onFailure(null).
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    if (contactNodeEntity != null) {
                        callBack.onSuccess(contactNodeEntity);
                    } else {
                        callBack.onFailure(null);
                    }
                }
            }
        });
    }

    /**
     * Wraps a single id in a list because the SDK only offers a batch lookup by id.
     */
    private Response<ArrayList<ContactInfo>> getNodeInfoById(String id) {
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(id);
        return getNodesInfoByIdList(ids);
    }

    private Response<ArrayList<ContactInfo>> getNodesInfoByIdList(ArrayList<String> ids) {
        return Contact2.getContactsById(ids);
    }

    /**
     * Returns null for a null or empty list, and only the first entry otherwise.
     */
    private ContactInfo getFirstNodeInfo(ArrayList<ContactInfo> contactInfos) {
        if (contactInfos != null && contactInfos.size() > 0) {
            return contactInfos.get(0);
        }
        return null;
    }

    /**
     * Never returns null. An SDK error or a missing payload yields an empty list, and entries keep
     * the SDK's order.
     */
    @Override
    public List<ContactEntity> getRecursiveNonDeptContacts(String nodeId){
        YLog.i(getTag(),"syncGetContactInfoListByParentId "+nodeId);
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(nodeId);
        Response<ArrayList<ContactInfo>> ylResp = Contact2.getRecursiveNonDeptContacts(ids);
        List<ContactEntity> nodeList = new ArrayList<>();

        if(ylResp.getBizCode() != 900200)
        {
            YLog.e(getTag(),"queryChildNodeInfoList errorCode:" + ylResp.getBizCode() + ",errorMsg:" + ylResp.getMessage());
            return nodeList;
        }

        ArrayList<ContactInfo> contactInfos = ylResp.getData();

        if(contactInfos == null){
            YLog.e(getTag(),"syncGetContactInfoListByParentId orgNode[" + nodeId + "] result is null!");
            return nodeList;
        }
        YLog.i(getTag(),"syncGetContactInfoListByParentId child list size:" + contactInfos.size());


        for (int index=0; index<contactInfos.size();++index) {
            ContactInfo tmp = contactInfos.get(index);
            ContactEntity node = new ContactEntity();
            node = convertContactInfo(node, tmp);
            nodeList.add(node);
        }
        return nodeList;
    }

    /**
     * Same SDK query as getRecursiveNonDeptContacts, but each result is converted to a
     * ContactNodeEntity.
     */
    private List<ContactNodeEntity> getOrgNodeListByParentId(String nodeId){
        YLog.i(getTag(),"syncGetContactInfoListByParentId "+nodeId);
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(nodeId);
        Response<ArrayList<ContactInfo>> ylResp = Contact2.getRecursiveNonDeptContacts(ids);
        List<ContactNodeEntity> nodeList = new ArrayList<>();

        if(ylResp.getBizCode() != 900200)
        {
            YLog.e(getTag(),"queryChildNodeInfoList errorCode:" + ylResp.getBizCode() + ",errorMsg:" + ylResp.getMessage());
            return nodeList;
        }

        ArrayList<ContactInfo> contactInfos = ylResp.getData();

        if(contactInfos == null){
            YLog.e(getTag(),"syncGetContactInfoListByParentId orgNode[" + nodeId + "] result is null!");
            return nodeList;
        }
        YLog.i(getTag(),"syncGetContactInfoListByParentId child list size:" + contactInfos.size());


        for (int index=0; index<contactInfos.size();++index) {
            ContactInfo tmp = contactInfos.get(index);
            ContactNodeEntity node = new ContactNodeEntity();
            node = convertOrgNodeInfo(node, tmp, false);
            nodeList.add(node);
        }
        return nodeList;
    }

    @Override
    public AsyncTask getOrgNodeListByParentId(final String nodeId, CallBack<List<ContactNodeEntity>, Void> callBack){
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("getContactInfoListByParentId",callBack) {
            @Override
            public List<ContactNodeEntity> run() {
                return getOrgNodeListByParentId(nodeId);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                callBack.onSuccess(result);
            }
        });
    }

    @Override
    public List<ContactNodeEntity> searchContact(String keyword, int mOffset,int mLimit){
        return new ArrayList<>();
    }

    @Override
    public AsyncTask searchContact(final String keyword, final int start, final int limit, CallBack<List<ContactNodeEntity>, Void> callBack) {
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("searchContact",callBack) {
            @Override
            public List<ContactNodeEntity> run() {
                return searchContact(keyword,start,limit);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> contactNodeEntities) {
                // A null list is reported as failure; an empty list still counts as success.
                if (contactNodeEntities == null) {
                    callBack.onFailure(null);
                } else {
                    callBack.onSuccess(contactNodeEntities);
                }
            }
        });
    }

    /**
     * Empty or null numbers return null without querying. Otherwise the lookup covers number types
     * 0 through 3.
     */
    @Override
    public ContactEntity getContactInfoByNumber(final String number){
        if (TextUtils.isEmpty(number)){
            return null;
        }
        List<Integer> typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(1);
        typeList.add(2);
        typeList.add(3);
        return getContactInfoByNumberWithType(number,typeList);
    }

    @Override
    public AsyncTask getContactInfoByNumber(final String number, CallBack<ContactEntity,Void> callBack) {
        return ThreadPool.post(new JobReleasable<ContactEntity>("getContactInfoByNumber",callBack) {
            @Override
            public ContactEntity run() {
                return getContactInfoByNumber(number);
            }

            @Override
            public void onCallback(ContactEntity contactEntity) {
                if(contactEntity == null){
                    callBack.onFailure(null);
                }else {
                    callBack.onSuccess(contactEntity);
                }
            }
        });
    }

    /**
     * Unlike getContactInfoByNumber, only number type 1 is searched.
     */
    @Override
    public ContactEntity getContactInfoByExtensionNumber(final String extensionNumber) {
        if (TextUtils.isEmpty(extensionNumber)){
            return null;
        }
        List<Integer> typeList = new ArrayList<>();
        typeList.add(1);
        return getContactInfoByNumberWithType(extensionNumber, typeList);

    }

    @Override
    public AsyncTask getContactInfoByExtensionNumber(final String extensionNumber, CallBack<ContactEntity,Void> callBack){
        return ThreadPool.post(new JobReleasable<ContactEntity>("getContactInfoByExtensionNumber",callBack) {
            @Override
            public ContactEntity run() {
                return getContactInfoByExtensionNumber(extensionNumber);
            }

            @Override
            public void onCallback(ContactEntity contactEntity) {
                if(contactEntity != null){
                    callBack.onSuccess(contactEntity);
                }else {
                    callBack.onFailure(null);
                }
            }
        });
    }

    /**
     * When several contacts match the number, only the first one the SDK returns is used.
     */
    private ContactEntity getContactInfoByNumberWithType(final String number,List<Integer> typeList){
        Response<List<ContactInfo>> ylTelResp = Contact2.getContactsBySpecNumber(number,getQueryAllContactType(),getNumberType(typeList));
        if (ylTelResp.getBizCode() != 900200) {
            YLog.e(getTag(), "queryNodeInfoByAccountOrTelephone errorCode:" + ylTelResp.getBizCode() + ",errorMsg:" + ylTelResp.getMessage());
            return null;
        }
        List<ContactInfo> contactInfos = ylTelResp.getData();
        if (null == contactInfos || contactInfos.isEmpty()) {
            return null;
        }
        ContactEntity contactEntity = convertContactInfo(new ContactEntity(),contactInfos.get(0));
        return contactEntity;
    }

    /**
     * 根据ID获取组织信息
     * @param orgIds
     * @return
     */
    @Override
    public List<ContactNodeEntity> getOrgNodeByIds(List<String> orgIds){
        if (orgIds == null || orgIds.isEmpty()) {
            return new ArrayList<>();
        }

        // Keyed by node id, so duplicate ids in orgIds collapse into one entry. Cached hits are
        // inserted first, in input order, and fetched nodes are appended afterwards in response
        // order. For input [a, b, c] with only b cached, the result is b followed by whatever the
        // SDK returns for a and c.
        LinkedHashMap<String, ContactNodeEntity> resultMap = new LinkedHashMap<>(orgIds.size());
        final ArrayList<String> needRequestIds = new ArrayList<>();
        for (String id : orgIds) {
            //从缓存中获取数据
            ContactNodeEntity node = ContactCacheManagerOf10W.getInstance().getCache(id);

            if (node == null) {
                needRequestIds.add(id);
            } else {
                resultMap.put(id, node);
            }
        }
        //所有节点在cache中有缓存
        if (needRequestIds.isEmpty()) {
            return new ArrayList<>(resultMap.values());
        }

        // This returns an empty list even when some ids were already found in the cache, so a
        // caller gets all or nothing while the flag is false.
        if (!mOrgPrepared.get()) {
            YLog.w(getTag(), "contact database not prepared");
            return new ArrayList<>();
        }

        Response<ArrayList<ContactInfo>> ylResp = getNodesInfoByIdList(needRequestIds);
        // Any code other than 900200 also discards the cached hits and returns an empty list.
        if(ylResp.getBizCode() != 900200){
            YLog.e(getTag(),"queryNodesInfoByIdList errorCode:" + ylResp.getBizCode() + ",errorMsg:" + ylResp.getMessage());
            return new ArrayList<>();
        }else {
            ArrayList<ContactInfo> contactNodeList = ylResp.getData();
            if (contactNodeList != null) {
                YLog.i(getTag(), "queryNodesInfoByIdList item size=" + contactNodeList.size() + ",request size=" + needRequestIds.size());
                for (int index = 0; index < contactNodeList.size(); ++index) {
                    ContactInfo tmp = contactNodeList.get(index);
                    ContactNodeEntity node = null;
                    if (tmp != null) {
                        // Another job may have cached this node since the first pass, so the
                        // cached instance is reused to keep one entity per id.
                        node = ContactCacheManagerOf10W.getInstance().getCache(tmp.getContactId());
                    }
                    if (node == null) {
                        node = new ContactNodeEntity();
                        node = convertOrgNodeInfo(node, tmp, false);
                        //如果为group 暂不缓存
                        if (!node.isGroup()){
                            ContactCacheManagerOf10W.getInstance().putCache(node.getId(),node);
                        }
                    }
                    // Ids the SDK does not return are simply absent from the result; nothing marks
                    // them as missing.
                    resultMap.put(node.getId(), node);
                }
            } else {
                YLog.e(getTag(), "queryNodesInfoByIdList items is null");
            }
            return new ArrayList<>(resultMap.values());
        }
    }

    @Override
    public AsyncTask getOrgNodeByIds(final List<String> orgIds,CallBack<List<ContactNodeEntity>,Void> callBack){
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("getOrgNodeByIds",callBack) {
            @Override
            public List<ContactNodeEntity> run() {
                return getOrgNodeByIds(orgIds);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> contactNodeEntities) {
                callBack.onSuccess(contactNodeEntities);
            }
        });
    }

    @Override
    public AsyncTask getMeetingRoomChildNodeInfoList(String nodeId, int offset, int limit, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>,Void> callBack){
        // Fixed type list for meeting rooms, passed on in this order.
        List<Integer> types = new ArrayList<>();
        types.add(5);
        types.add(4);
        types.add(7);
        types.add(6);
        types.add(9);
        types.add(8);
        return getMeetingRoomChildNodeInfoList(nodeId,types,offset,limit,callBack);

    }

    @Override
    public AsyncTask getMeetingRoomChildNodeInfoList(final String nodeId, final List<Integer> nodeTypes, final int offset, final int limit, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>,Void> callBack){
        return ThreadPool.post(new JobReleasable<ResponseData<HasMoreEntity<ContactNodeEntity>>>("queryMeetingRoomChildNodeInfoList",callBack) {
            @Override
            public ResponseData<HasMoreEntity<ContactNodeEntity>> run() {
                // Meeting-room queries are the only ones that set getFullCount to true.
                return getChildNodes(nodeId,false,false,true,nodeTypes,offset,limit);
            }

            @Override
            public void onCallback(ResponseData<HasMoreEntity<ContactNodeEntity>> result) {
                callBack.onSuccess(result);
            }
        });
    }

    @Override
    public AsyncTask getOrgChildNodeList(String orgId, boolean excludeMeeting, boolean onlyStaffOrDept, List<Integer> filters, int offset, int limit, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>,Void> callBack){
        // Always passes false for the flag that the fuller overload does not use.
        return getOrgChildNodeList(orgId,false,excludeMeeting,onlyStaffOrDept,filters,offset,limit,callBack);
    }

    @Override
    public AsyncTask getOrgChildNodeList(final String orgId, final int offset, final int limit, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>,Void> callBack) {
        // Runs with no type filter, no exclusions and no full count.
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<HasMoreEntity<ContactNodeEntity>>>("getOrgChildNodeList",callBack) {
            @Override
            public ResponseData<HasMoreEntity<ContactNodeEntity>> run() {
                return getChildNodes(orgId,false,false,false,null,offset,limit);
            }

            @Override
            public void onCallback(ResponseData<HasMoreEntity<ContactNodeEntity>> hasMoreEntityResponseData) {
                callBack.onSuccess(hasMoreEntityResponseData);
            }
        });
    }

    /**
     * 获取组织节点的子节点
     * @param orgId  orgId
     * @param unusedFlag 本实现中未使用
     * @param excludeMeeting true 排除类型为5/6的节点
     * @param onlyStaffOrDept true 只获取类型为1/2的节点
     * @param filters 类型过滤，为null时查询全部类型
     * @param offset offset
     * @param limit  limit
     */
    @Override
    public AsyncTask getOrgChildNodeList(final String orgId, final boolean unusedFlag, final boolean excludeMeeting,final boolean onlyStaffOrDept,final List<Integer> filters, final int offset, final int limit, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>,Void> callBack) {
        return ThreadPool.post(new JobReleasable<ResponseData<HasMoreEntity<ContactNodeEntity>>>("getOrgChildNodeList",callBack) {
            @Override
            public ResponseData<HasMoreEntity<ContactNodeEntity>> run() {
                return getChildNodes(orgId,excludeMeeting,onlyStaffOrDept,false,filters,offset,limit);
            }

            @Override
            public void onCallback(ResponseData<HasMoreEntity<ContactNodeEntity>> hasMoreEntityResponseData) {
                callBack.onSuccess(hasMoreEntityResponseData);
            }
        });
    }

    /**
     * Shared by every child-list entry point. Only the meeting-room path asks for the full count.
     */
    private ResponseData<HasMoreEntity<ContactNodeEntity>> getChildNodes(final String orgId, boolean excludeMeeting, boolean onlyStaffOrDept,final boolean getFullCount,final List<Integer> filters, int offset, int limit){
        List<ContactNodeEntity> nodeList = new ArrayList<>();
        ResponseData<HasMoreEntity<ContactNodeEntity>> rspData = new ResponseData<>();
        HasMoreEntity<ContactNodeEntity> data = new HasMoreEntity<>();

        Response<GetChildContactsResult> ylResp = Contact2.getChildContacts
                (orgId, offset, limit,
                        null != filters ? getSdkContactType(filters) : getQueryAllType(),
                        getFullCount ? 0 : -1);

        // Code and message are copied before the success check, so a failed response still tells
        // the caller why it failed. In that case data stays unset.
        rspData.setCode(ylResp.getBizCode());
        rspData.setMsg(ylResp.getMessage());

        if(!ylResp.isSuccess()){
            YLog.e(getTag(),"queryChildNodeInfoList errorCode:" + ylResp.getBizCode() + ",errorMsg:" + ylResp.getMessage());
            return rspData;
        }else {
            GetChildContactsResult result = ylResp.getData();
            // On success data is always set, so an empty or missing SDK result reaches the caller
            // as an empty page, not as null data.
            rspData.setData(data);
            if (result == null) {
                return rspData;
            }

            ArrayList<ContactInfo> contactNodeList = result.getContactInfos();

            if(contactNodeList == null || contactNodeList.isEmpty()){
                return rspData;
            }

            for (int index = 0; index < contactNodeList.size(); ++index) {
                ContactInfo tmp = contactNodeList.get(index);
                //排除类型为5/6的节点
                if ((6 == tmp.getContactType() || 5 == tmp.getContactType()) && excludeMeeting) {
                    continue;
                }
                //只保留类型为1/2的节点
                if (onlyStaffOrDept && 2 != tmp.getContactType() && 1 != tmp.getContactType()){
                    continue;
                }
                ContactNodeEntity node = new ContactNodeEntity();
                node = convertOrgNodeInfo(node, tmp, false);
                nodeList.add(node);
            }
            data.setOffset(result.getOffset());
            data.setDatas(nodeList);
            data.setHasMore(result.getHasMore());
        }
        return rspData;
    }

    @Override
    public ResponseData<HasMoreEntity<PersonalContactNodeEntity>> getPersonalChildNodeList(ContactNodeEntity entity, int offset, int limit){
        List<PersonalContactNodeEntity> entityList = new ArrayList<>();

        String id = entity != null ? entity.getId() : "";
        // A null entity or an empty id both query with an empty uid. The SDK takes limit before
        // offset, which is the reverse of this method's parameter order.
        Response<ArrayList<PersonalContactNodeInfo>> nodeInfos = PersonalContact.queryPersonalContactChildNodesInfo(createPersonalId(TextUtils.isEmpty(id)?"":id),getPersonalNodeType(),limit,offset);
        ResponseData<HasMoreEntity<PersonalContactNodeEntity>> result = new ResponseData<>();
        result.setCode(nodeInfos.getBizCode());
        result.setMsg(nodeInfos.getMessage());
        if (nodeInfos.getBizCode() == 900200){
            for (PersonalContactNodeInfo info : nodeInfos.getData()){
                entityList.add(converPersonalInfo(info));
            }
            // The page is always reported with hasMore false and offset 0, whatever limit was
            // asked for.
            result.setData(new HasMoreEntity<>(entityList,false,0));
        }else {
            YLog.i(getTag(),"getPersonalChildNodeList code="+nodeInfos.getBizCode()+"  msg = "+nodeInfos.getMessage());
        }
        return result;
    }

    /**
     * Personal child queries always ask for node types 1 and 2.
     */
    private ArrayList<PersonalNodeType.Data> getPersonalNodeType(){
        ArrayList<PersonalNodeType.Data> dataArrayList = new ArrayList<>();
        dataArrayList.add(new PersonalNodeType.Data(1));
        dataArrayList.add(new PersonalNodeType.Data(2));
        return dataArrayList;
    }

    private PersonalContactId createPersonalId(String id){
        PersonalContactId personalContactId = new PersonalContactId();
        personalContactId.setUid(id);
        return personalContactId;
    }

    @Override
    public AsyncTask getPersonalChildNodeList(final ContactNodeEntity nodeEntity,final int offset, final int limit, CallBack<ResponseData<HasMoreEntity<PersonalContactNodeEntity>>,Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<HasMoreEntity<PersonalContactNodeEntity>>>("getPersonalChildNodeList",callBack) {
            @Override
            public ResponseData<HasMoreEntity<PersonalContactNodeEntity>> run() {
                return getPersonalChildNodeList(nodeEntity,offset,limit);
            }

            @Override
            public void onCallback(ResponseData<HasMoreEntity<PersonalContactNodeEntity>> hasMoreEntityResponseData) {
                callBack.onSuccess(hasMoreEntityResponseData);
            }
        });
    }

    @Override
    public AsyncTask getPersonalContactNodeAndRecursiveParentById(final String nodeId, final int recursiveLevel,CallBack<ContactNodeEntity,Void> callBack){
        return ThreadPool.postCommonJob(new JobReleasable<ContactNodeEntity>("getPersonalContactNodeAndRecursiveParentById",callBack) {
            @Override
            public void onCallback(ContactNodeEntity contactNodeEntity) {
                callBack.onSuccess(contactNodeEntity);
            }

            @Override
            public ContactNodeEntity run() {
                return getPersonalContactNodeAndRecursiveParentById(nodeId,recursiveLevel);
            }
        });
    }

    public ContactNodeEntity getPersonalContactNodeAndRecursiveParentById(String nodeId, int recursiveLevel) {
        YLog.i(getTag(), "getOrgNodeAndRecursiveParentById id:" + nodeId);
        if (TextUtils.isEmpty(nodeId)) {
            return null;
        }
        ContactNodeEntity cacheNode = ContactCacheManagerOf10W.getInstance().getCache(nodeId);
        // A cached entry only counts when it has a name; a nameless one falls through to a fresh
        // query. Only this cached path resolves parents.
        if(cacheNode != null && !TextUtils.isEmpty(cacheNode.getName())){
            gePersonalContactNodeAndRecursiveParentByNode(cacheNode,recursiveLevel);
            return cacheNode;
        }
        if (!mOrgPrepared.get()) {
            YLog.w(getTag(), "contact database not prepared");
            return null;
        }
        // A freshly fetched node is returned without walking its parents, even when recursiveLevel
        // is above 0.
        PersonalContactNodeEntity personalInfo = getPersonalInfo(nodeId);
        if (personalInfo == null)
            return null;
        // Groups are not cached here either, matching getOrgNodeByIds.
        if (!personalInfo.isGroup()){
            ContactCacheManagerOf10W.getInstance().putCache(nodeId, personalInfo);
        }
        return personalInfo;
    }

    /**
     * Each step up uses one level of recursiveLevel, and the walk stops at 0 or at a node with no
     * parent id. With level 2, the parent and the grandparent are resolved. A parent that is
     * already attached is walked into rather than fetched again.
     */
    private ContactNodeEntity gePersonalContactNodeAndRecursiveParentByNode(ContactNodeEntity node, int recursiveLevel){
        if (recursiveLevel > 0 && !TextUtils.isEmpty(node.getParentId())) {
            if (node.getParent() != null) {
                gePersonalContactNodeAndRecursiveParentByNode(node.getParent(), recursiveLevel - 1);
            } else {
                // The fetch itself also consumes a level, so a parent fetched from the cache path
                // continues the walk with level minus one.
                ContactNodeEntity parent = getPersonalContactNodeAndRecursiveParentById(node.getParentId(), recursiveLevel - 1);
                node.setParent(parent);
            }
        }
        return node;
    }

}
