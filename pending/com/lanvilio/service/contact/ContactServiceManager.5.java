package com.lanvilio.service.contact;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact.Contact;
import com.lanvilio.aqua.contact.ContactNodeInfo;
import com.lanvilio.aqua.contact.ContactNodeType;
import com.lanvilio.aqua.personal_contact.PersonalContact;
import com.lanvilio.aqua.personal_contact.PersonalContactDetailInfo;
import com.lanvilio.aqua.personal_contact.PersonalContactId;
import com.lanvilio.aqua.personal_contact.PersonalContactNodeInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.ylcontact.SimpleContactServiceRouterImpl;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each async method posts a job to ThreadPool. The SDK queries run in run(), and the result
 * reaches the CallBack in onCallback or finish.
 */
public class ContactServiceManager extends SimpleContactServiceRouterImpl implements IContactService {
    /**
     * Gates fresh org lookups in getOrgNodeByNode. While false, a cache miss returns null and the
     * caller gets onFailure.
     */
    private final AtomicBoolean mOrgPrepared;

    // Maps a contact page type to the node types it queries
    private ArrayList<ContactNodeType.Data> getQueryType(int currentPage) {
        // Each page maps to an ordered list of node types, passed on in this order. Page 6 queries
        // the types of pages 4 and 5 plus 9 and 8. Any unlisted page queries all types.
        List<Integer> list = new ArrayList<>();
        switch (currentPage) {
            case 2:
                list.add(3);
                list.add(2);
                return createContactTypeToContactData(list);
            case 8:
                list.add(11);
                list.add(10);
                return createContactTypeToContactData(list);
            case 4:
                list.add(5);
                list.add(4);
                return createContactTypeToContactData(list);
            case 5:
                list.add(7);
                list.add(6);
                return createContactTypeToContactData(list);
            case 6:
                list.add(5);
                list.add(4);
                list.add(7);
                list.add(6);
                list.add(9);
                list.add(8);
                return createContactTypeToContactData(list);
            default:
                return getQueryAllType();
        }
    }

    @Override
    public AsyncTask getMeetingRoomsRoot(List<Integer> queryTypes, CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<ContactNodeEntity>>("getMeetingRoomsRoot", callBack) {
            @Override
            public ResponseData<ContactNodeEntity> run() {
                ResponseData<ContactNodeEntity> responseData = new ResponseData<>();

                Response<ContactNodeInfo> companyNodeInfoResp = Contact.queryCompanyNodeInfo();
                if (!ContactServiceManager.this.isReqSucc(companyNodeInfoResp.getBizCode())) {
                    YLog.e(ContactServiceManager.this.getTag(), "queryCompanyNodeInfo errorCode:" + companyNodeInfoResp.getBizCode() + ",errorMsg:" + companyNodeInfoResp.getMessage());
                    responseData.setCode(companyNodeInfoResp.getBizCode());
                    responseData.setMsg(companyNodeInfoResp.getMessage());
                    return responseData;
                }
                ContactNodeInfo companyNodeInfo = companyNodeInfoResp.getData();
                ContactNodeEntity companyNode = convertOrgNodeInfo(new ContactNodeEntity(), companyNodeInfo, false);
                // Data is set before the child query. If that query fails, or returns a null list,
                // the callback still gets onSuccess with a company node that has no children from
                // this call.
                responseData.setData(companyNode);

                Response<ArrayList<ContactNodeInfo>> listResp = Contact.queryChildNodeInfoList(companyNodeInfo.getNode().getNodeId(),
                        false, 0, -1, getQueryMeetingRoomsType(queryTypes));
                if (!ContactServiceManager.this.isReqSucc(listResp.getBizCode())) {
                    YLog.e(ContactServiceManager.this.getTag(), "queryChildNodeInfoList errorCode:" + listResp.getBizCode() + ",errorMsg:" + listResp.getMessage());
                    responseData.setCode(listResp.getBizCode());
                    responseData.setMsg(listResp.getMessage());
                    return responseData;
                }
                boolean isSupportVmr = getAccountService().isSupportPersonalVmr();
                ArrayList<ContactNodeInfo> items = listResp.getData();
                if (items == null) {
                    YLog.e(ContactServiceManager.this.getTag(), "queryChildNodeInfoList items null");
                    return responseData;
                }
                int size = 0;
                for (int i = 0; i < items.size(); i++) {
                    ContactNodeInfo item = items.get(i);
                    // Null entries are skipped and add nothing to the count.
                    if (item == null) {
                        continue;
                    }
                    // 过滤掉个人会议室根节点数据
                    if (isSupportVmr) {
                        // The personal room root is dropped only when the account supports
                        // personal rooms and the node name matches this key exactly.
                        if ("phone.book.vmr.root.name".equals(item.getName())) {
                            continue;
                        }
                    }
                    // Count is the sum of recursive contact counts of the kept children. Children
                    // of 3 and 5 contacts give 8. A skipped personal room root adds nothing.
                    size = size + item.getContactCountRecursive();
                    ContactNodeEntity node = convertOrgNodeInfo(new ContactNodeEntity(), item, false);
                    node.setParent(companyNode);
                    companyNode.getChildList().add(node);
                }
                companyNode.setCount(size);

                return responseData;
            }

            @Override
            public void onCallback(ResponseData<ContactNodeEntity> responseData) {

                // Success depends only on whether data was set. The code and message are logged
                // but never passed to the callback.
                int size = responseData.getData() == null ? 0 : responseData.getData().getCount();
                int childSize = responseData.getData() == null ? 0 : responseData.getData().getChildList().size();
                YLog.i(ContactServiceManager.this.getTag(), "getMeetingRoomsRoot size:" + size + ",childSize:" + childSize);
                if (responseData.getData() == null) {
                    callBack.onFailure(null);
                } else {
                    callBack.onSuccess(responseData.getData());
                }
            }
        });
    }

    /**
     * 获取service account root
     */
    @Override
    public AsyncTask getServiceAccountRoot(CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<ContactNodeEntity>>("getServiceAccountRoot", callBack) {
            @Override
            public ResponseData<ContactNodeEntity> run() {
                ResponseData<ContactNodeEntity> responseData = new ResponseData<>();

                Response<ContactNodeInfo> companyNodeInfoResp = Contact.queryCompanyNodeInfo();
                if (!ContactServiceManager.this.isReqSucc(companyNodeInfoResp.getBizCode())) {
                    YLog.e(ContactServiceManager.this.getTag(), "queryCompanyNodeInfo errorCode:" + companyNodeInfoResp.getBizCode() + ",errorMsg:" + companyNodeInfoResp.getMessage());
                    responseData.setCode(companyNodeInfoResp.getBizCode());
                    responseData.setMsg(companyNodeInfoResp.getMessage());
                    return responseData;
                }
                ContactNodeInfo companyNodeInfo = companyNodeInfoResp.getData();

                Response<ArrayList<ContactNodeInfo>> listResp = Contact.queryChildNodeInfoList(companyNodeInfo.getNode().getNodeId(),
                        false, 0, -1, getServiceAccountType());
                if (!ContactServiceManager.this.isReqSucc(listResp.getBizCode())) {
                    YLog.e(ContactServiceManager.this.getTag(), "queryChildNodeInfoList errorCode:" + listResp.getBizCode() + ",errorMsg:" + listResp.getMessage());
                    responseData.setCode(listResp.getBizCode());
                    responseData.setMsg(listResp.getMessage());
                    return responseData;
                }

                ArrayList<ContactNodeInfo> items = listResp.getData();
                // Only the first child becomes the service account root. A null or empty list
                // leaves data unset, so the caller gets onFailure.
                if (items == null || items.size() <= 0) {
                    YLog.e(ContactServiceManager.this.getTag(), "getServiceAccountRoot items null");
                    return responseData;
                }

                ContactNodeInfo item = items.get(0);
                ContactNodeEntity serviceAccountRoot = convertOrgNodeInfo(new ContactNodeEntity(), item, false);
                responseData.setData(serviceAccountRoot);

                return responseData;
            }

            @Override
            public void onCallback(ResponseData<ContactNodeEntity> responseData) {
                if (responseData.getData() == null) {
                    callBack.onFailure(null);
                } else {
                    callBack.onSuccess(responseData.getData());
                }
            }
        });
    }

    /**
     * 获取外部联系人
     */
    @Override
    public AsyncTask getExternalContactsRoot(CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<ContactNodeEntity>>("getExternalContactRoot", callBack) {
            @Override
            public ResponseData<ContactNodeEntity> run() {
                return ContactServiceManager.this.getExternalContactsRoot();
            }

            @Override
            public void onCallback(ResponseData<ContactNodeEntity> responseData) {
                int size = responseData.getData() == null ? 0 : responseData.getData().getCount();
                int childSize = responseData.getData() == null ? 0 : responseData.getData().getChildList().size();
                YLog.i(ContactServiceManager.this.getTag(), "getExternalContactRoot size:" + size + ",childSize:" + childSize);
                if (responseData.getData() == null) {
                    callBack.onFailure(null);
                } else {
                    callBack.onSuccess(responseData.getData());
                }
            }
        });
    }

    @Override
    public AsyncTask getPersonalContactRoot(CallBack<PersonalContactNodeEntity, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<PersonalContactNodeEntity>>("getPersonalContactRoot", callBack) {
            @Override
            public ResponseData<PersonalContactNodeEntity> run() {
                return ContactServiceManager.this.getPersonalContactRoot();
            }

            @Override
            public void onCallback(ResponseData<PersonalContactNodeEntity> responseData) {
                // A missing response or a non-900200 code is reported as onSuccess(null), never
                // onFailure, so callers must null-check the node.
                if (responseData == null || responseData.getCode() != 900200) {
                    callBack.onSuccess(null);
                } else {
                    callBack.onSuccess(responseData.getData());
                }
            }
        });
    }

    @Override
    public void editPersonalContact(int type, PersonalContactNodeEntity nodeEntity, final CallBack<ResponseData<PersonalContactNodeEntity>, Void> callBack) {

        com.lanvilio.aqua.Callback<Void> responseBase = new com.lanvilio.aqua.Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // A null or released callback drops the result silently.
                if (callBack == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                ResponseData<PersonalContactNodeEntity> responseData = new ResponseData<>();
                responseData.setCode(900200);
                responseData.setMsg("");
                // The reply carries the entity exactly as the caller passed it in. It is not
                // reloaded from the SDK after the edit.
                responseData.setData(nodeEntity);
                callBack.onSuccess(responseData);
            }

            @Override
            public void onFailure(int code, String message) {

            }
        };

        PersonalContactId personalContactId = new PersonalContactId();
        // Type 1 adds, 2 edits and 3 deletes. Any other type answers through onSuccess with code
        // -1 and a message, not onFailure, and only if the callback is present and not released.
        switch (type) {
            case 2:
                // 编辑
                personalContactId.setUid(nodeEntity.getId());
                // Node type 19 is handled as a group. Editing a group sends only the pid and name.
                // Other nodes send every member field through converToSdkType.
                if (nodeEntity.getNodeType() == 19) {
                    // 分组只需要修改名字
                    PersonalContactDetailInfo group = new PersonalContactDetailInfo();
                    if (TextUtils.isEmpty(nodeEntity.getParentId())) {
                        // Null and empty parent ids are both sent as "", so the SDK always
                        // receives a pid.
                        group.setPid("");
                    } else {
                        group.setPid(nodeEntity.getParentId());
                    }
                    group.setName(nodeEntity.getName());
                    PersonalContact.editGroup(personalContactId, group, responseBase);
                } else {
                    PersonalContactDetailInfo member = converToSdkType(nodeEntity);
                    PersonalContact.editMember(personalContactId, member, responseBase);
                }

                break;
            case 3:
                // 删除
                personalContactId.setUid(nodeEntity.getId());
                if (nodeEntity.getNodeType() == 19) {
                    PersonalContact.deleteGroup(personalContactId, responseBase);
                } else {
                    // deleteMember takes a list, so the single id is wrapped.
                    ArrayList<PersonalContactId> idList = new ArrayList<>();
                    idList.add(personalContactId);
                    PersonalContact.deleteMember(idList, responseBase);
                }
                break;
            case 1:
                // 增加
                com.lanvilio.aqua.Callback<String> response = new com.lanvilio.aqua.Callback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (callBack == null || callBack.getReleasable().isRelease()) {
                            return;
                        }
                        ResponseData<PersonalContactNodeEntity> responseData = new ResponseData<>();
                        responseData.setCode(900200);
                        responseData.setMsg("");
                        new PersonalContactNodeEntity();
                        callBack.onSuccess(responseData);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callBack.onFailure(null);
                    }
                };

                if (nodeEntity.getNodeType() == 19) {
                    PersonalContactDetailInfo group = new PersonalContactDetailInfo();
                    // When adding a group, the entity's own id is used as the pid of the new
                    // group. Editing uses getParentId instead. With an empty id the pid is left
                    // unset.
                    if (!TextUtils.isEmpty(nodeEntity.getId())) {
                        group.setPid(nodeEntity.getId());
                    }
                    group.setName(nodeEntity.getName());
                    // A new group is marked with SDK node type 1.
                    group.setNodeType(1);
                    PersonalContact.addGroup(group, response);

                } else {
                    PersonalContactDetailInfo member = converToSdkType(nodeEntity);
                    PersonalContact.addMember(member, response);
                }

                break;
            default:
                if (callBack == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                ResponseData<PersonalContactNodeEntity> responseData = new ResponseData<>();
                responseData.setCode(-1);
                responseData.setMsg("unkonwn edit type -> type = " + type);
                callBack.onSuccess(responseData);
                break;
        }
    }

    /**
     * Maps an entity to SDK detail info. String fields are copied only when non-empty. Phone,
     * mobile, family phone and fax lists are copied into new lists and set only when they hold
     * items, so null and empty lists both leave the SDK field unset. The pid is always set, with
     * "" for a missing parent.
     */
    private PersonalContactDetailInfo converToSdkType(PersonalContactNodeEntity nodeEntity) {
        PersonalContactDetailInfo member = new PersonalContactDetailInfo();
        if (TextUtils.isEmpty(nodeEntity.getParentId())) {
            member.setPid("");
        } else {
            member.setPid(nodeEntity.getParentId());
        }
        if (!TextUtils.isEmpty(nodeEntity.getName())) {
            member.setName(nodeEntity.getName());
        }
        if (!TextUtils.isEmpty(nodeEntity.getEnterpriseName())) {
            member.setEnterpriseName((nodeEntity.getEnterpriseName()));
        }
        if (!TextUtils.isEmpty(nodeEntity.getEmail())) {
            member.setEmail(nodeEntity.getEmail());
        }
        ArrayList<String> workPhones = new ArrayList<>();
        if (null != nodeEntity.getWorkPhones()) {
            if (!nodeEntity.getWorkPhones().isEmpty()) {
                workPhones.addAll(nodeEntity.getWorkPhones());
            }
        }
        if (!workPhones.isEmpty()) {
            member.setWorkPhones(workPhones);
        }
        ArrayList<String> mobiles = new ArrayList<>();
        if (null != nodeEntity.getMobiles()) {
            if (!nodeEntity.getMobiles().isEmpty()) {
                mobiles.addAll(nodeEntity.getMobiles());
            }
        }
        if (!mobiles.isEmpty()) {
            member.setMobiles(mobiles);
        }
        ArrayList<String> familyPhones = new ArrayList<>();
        if (null != nodeEntity.getFamilyPhones()) {
            if (!nodeEntity.getFamilyPhones().isEmpty()) {
                familyPhones.addAll(nodeEntity.getFamilyPhones());
            }
        }
        if (!familyPhones.isEmpty()) {
            member.setFamilyPhones(familyPhones);
        }
        ArrayList<String> fax = new ArrayList<>();
        if (null != nodeEntity.getFaxes()) {
            if (!nodeEntity.getFaxes().isEmpty()) {
                fax.addAll(nodeEntity.getFaxes());
            }
        }
        if (!fax.isEmpty()) {
            member.setFax(fax);
        }
        if (!TextUtils.isEmpty(nodeEntity.getAccount())) {
            member.setAccount(nodeEntity.getAccount());
        }
        member.setNodeType(converNodeType(nodeEntity.getNodeType()));
        return member;
    }

    /**
     * 获取个人主页数据
     */
    ResponseData<PersonalContactNodeEntity> getPersonalContactRoot() {
        ResponseData<PersonalContactNodeEntity> responseData = new ResponseData<>();
        // The root is the first node returned. An empty list yields code -1 and no data.
        List<PersonalContactNodeEntity> personalNodes = getPersonalChildNodeList(null, 0, 10);
        if (!personalNodes.isEmpty()) {
            responseData.setData(personalNodes.get(0));
            responseData.setCode(900200);
        } else {
            responseData.setCode(-1);
        }
        return responseData;
    }

    /**
     * 获取个人联系人详情
     */
    @Override
    public AsyncTask getPersonalContactDetail(final String id, final CallBack<PersonalContactNodeEntity, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<PersonalContactNodeEntity>("getPersonalDetail", callBack) {
            @Override
            public void onCallback(PersonalContactNodeEntity personalContactNodeEntity) {
                if (personalContactNodeEntity != null) {
                    callBack.onSuccess(personalContactNodeEntity);
                } else {
                    callBack.onFailure(null);
                }
            }

            @Override
            public PersonalContactNodeEntity run() {
                // A null result, from a failed or empty lookup, goes to onFailure.
                return ContactServiceManager.this.getPersonalInfo(id);
            }
        });
    }

    @Override
    public AsyncTask getPersonaContactByIds(final List<String> ids, final CallBack<List<PersonalContactNodeEntity>, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<List<PersonalContactNodeEntity>>("getPersonaContactByIds", callBack) {
            @Override
            public List<PersonalContactNodeEntity> run() {
                return ContactServiceManager.this.getPersonaContactByIds(ids);
            }

            @Override
            public void onCallback(List<PersonalContactNodeEntity> entities) {
                if (entities != null) {
                    callBack.onSuccess(entities);
                } else {
                    callBack.onFailure(null);
                }
            }
        });
    }

    @Override
    public List<PersonalContactNodeEntity> getPersonaContactByIds(List<String> ids) {
        List<PersonalContactNodeEntity> result = new ArrayList<>();
        if (null != ids && !ids.isEmpty()) {
            YLog.i(getTag(), "getPersonaContactByIds-ids=" + ids);
            ArrayList<PersonalContactId> idList = new ArrayList<>();
            for (String id : ids) {
                PersonalContactId personalContactId = new PersonalContactId();
                personalContactId.setUid(id);
                idList.add(personalContactId);
            }
            Response<ArrayList<PersonalContactNodeInfo>> response = PersonalContact.queryPersonalContactNodesInfoById(idList);
            // The result stays an empty list when the query code is not 900200, and also for null
            // or empty ids. Failures show up as an empty list, never as null.
            if (response.getBizCode() == 900200) {
                result = new ArrayList<>();
                ArrayList<PersonalContactNodeInfo> data = response.getData();
                if (null != data && data.size() > 0) {
                    for (PersonalContactNodeInfo personalContactNodeInfo : data) {
                        result.add(converPersonalInfo(personalContactNodeInfo));
                    }
                }
            }
        }
        YLog.i(getTag(), "getPersonaContactByIds-results=" + result.size());
        return result;
    }

    private PersonalContactNodeEntity converPersonalInfo(PersonalContactNodeInfo personalInfo) {
        PersonalContactNodeEntity node = new PersonalContactNodeEntity();
        PersonalContactDetailInfo context = personalInfo.getDetail();
        node.setNodeType(converPersonalNodeType(context.getNodeType()));
        // Personal node type 20 also sets type 9.
        if (node.getNodeType() == 20) {
            node.setType(9);
        }
        node.setId(personalInfo.getContactId().getUid());
        node.setParentId(context.getPid());
        node.setEnterpriseName(context.getEnterpriseName());
        node.setOriginalName(context.getName());
        // The load status is set to 2 only when the entity reports a non-empty name after the
        // original name is applied.
        if (!TextUtils.isEmpty(node.getName())) {
            node.setDataLoadStatus(2);
        }
        node.setEmail(context.getEmail());
        node.setAccount(context.getAccount());
        // List fields are copied into new lists and set only when they hold items. Otherwise the
        // entity keeps its own default.
        if (null != context.getWorkPhones()) {
            if (!context.getWorkPhones().isEmpty()) {
                node.setWorkPhones(new ArrayList<>(context.getWorkPhones()));
            }
        }
        if (null != context.getMobiles()) {
            if (!context.getMobiles().isEmpty()) {
                node.setMobiles(new ArrayList<>(context.getMobiles()));
            }
        }
        if (null != context.getFamilyPhones()) {
            if (!context.getFamilyPhones().isEmpty()) {
                node.setFamilyPhones(new ArrayList<>(context.getFamilyPhones()));
            }
        }
        if (null != context.getFax()) {
            if (!context.getFax().isEmpty()) {
                node.setFaxes(new ArrayList<>(context.getFax()));
            }
        }
        node.setCount(context.getCount());
        // Each conversion also loads the parent through getPersonalInfo, which converts it and
        // loads its own parent in turn. So one node walks the whole pid chain with one SDK query
        // per ancestor. A node three levels deep costs three extra lookups. The walk stops only
        // where a pid lookup returns no data or a non-success code.
        PersonalContactNodeEntity parent = getPersonalInfo(personalInfo.getDetail().getPid());
        node.setParent(parent);

        return node;
    }

    private PersonalContactNodeEntity getPersonalInfo(String id) {
        PersonalContactNodeEntity personalInfo = null;

        ArrayList<PersonalContactId> idList = new ArrayList<>();
        PersonalContactId personalContactId = new PersonalContactId();
        personalContactId.setUid(id);
        idList.add(personalContactId);
        Response<ArrayList<PersonalContactNodeInfo>> response = PersonalContact.queryPersonalContactNodesInfoById(idList);
        // Only the first returned node is used. Any other code is logged, and null is returned.
        if (response.getBizCode() == 900200 && response.getData().size() > 0) {
            personalInfo = converPersonalInfo(response.getData().get(0));
        } else {
            // 请求错误
            YLog.e(getTag(), "getPersonalInfo errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
        }
        return personalInfo;
    }

    @Override
    public AsyncTask getOrgNodeByNode(final ContactNodeEntity orgNode, final CallBack<ContactNodeEntity, Void> callBack) {
        // Job is not releasable, so finish checks itself whether the callback was released. The
        // work runs on the file pool, not the common pool.
        return ThreadPool.postFileJob(new Job<ContactNodeEntity>("getOrgNodeByNode") {
            @Override
            public ContactNodeEntity run() {
                if (orgNode == null) {
                    YLog.i(ContactServiceManager.this.getTag(), "getOrgNodeByNode null ");
                    return null;
                }
                // 有可能从缓存中获取
                ContactNodeEntity entity = ContactCacheManager.getInstance().getCache(orgNode.getId());
                // A cache hit returns the cached entity, not orgNode, and skips the mOrgPrepared
                // check. A cached entity with an empty name is ignored and reloaded.
                if (entity != null && !TextUtils.isEmpty(entity.getName())) {
                    return entity;
                }
                YLog.i(ContactServiceManager.this.getTag(), "getOrgNodeByNode " + orgNode.getId());

                if (!mOrgPrepared.get()) {
                    YLog.w(ContactServiceManager.this.getTag(), "contact database not prepared");
                    return null;
                }

                Response<ArrayList<ContactNodeInfo>> resp = getNodeInfoById(orgNode.getId());
                // Any code other than 900200 reports onFailure with no detail.
                if (resp.getBizCode() != 900200) {
                    return null;
                }
                ArrayList<ContactNodeInfo> nodeInfos = resp.getData();
                ContactNodeInfo nodeInfo = getFirstNodeInfo(nodeInfos);
                // On a fresh load, the caller's orgNode is filled in place and returned, so every
                // holder of that object sees the new fields.
                convertOrgNodeInfo(orgNode, nodeInfo, false);
                return orgNode;
            }

            @Override
            public void finish(ContactNodeEntity data) {
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                if (data != null) {
                    callBack.onSuccess(data);
                } else {
                    callBack.onFailure(null);
                }
            }
        });
    }

    // 获取第一个元素
    private ContactNodeInfo getFirstNodeInfo(ArrayList<ContactNodeInfo> nodeInfos) {
        // Returns null for a null or empty list.
        ContactNodeInfo nodeInfo = null;
        if (nodeInfos != null && nodeInfos.size() > 0) {
            nodeInfo = nodeInfos.get(0);
        }
        return nodeInfo;
    }

    /**
     * Wraps one id for the list-based lookup.
     */
    private Response<ArrayList<ContactNodeInfo>> getNodeInfoById(String id) {
        ArrayList<String> idList = new ArrayList<>();
        idList.add(id);
        return getNodesInfoByIdList(idList);
    }

    private Response<ArrayList<ContactNodeInfo>> getNodesInfoByIdList(ArrayList<String> idList) {
        return Contact.getNodesInfoByIdList(idList);
    }
}
