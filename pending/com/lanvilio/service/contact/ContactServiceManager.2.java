package com.lanvilio.service.contact;
import android.os.AsyncTask;
import android.text.TextUtils;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact.Contact;
import com.lanvilio.aqua.contact.ContactNodeInfo;
import com.lanvilio.aqua.contact_config.ContactConfig;
import com.lanvilio.aqua.contact_config.ContactConfigInfo;
import com.lanvilio.aqua.personal_contact.PersonalContact;
import com.lanvilio.aqua.personal_contact.PersonalContactNodeInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylcontact.SimpleContactServiceRouterImpl;
import com.lanvilio.ylcontact.datamode.ContactConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通讯录接口实现
 */
public class ContactServiceManager extends SimpleContactServiceRouterImpl implements IContactService {

    private final List<IContactListener> mLsnr;
    private boolean isContactLoaded;
    @Override
    public AsyncTask getContactNodeById(final String id, CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("getContactNodeById", callBack) {
            @Override
            public ContactNodeEntity run() {
                // An empty or null id skips the lookup and leads to onFailure(null).
                if (TextUtils.isEmpty(id)) {
                    return null;
                }
                return getOrgNodeById(id);
            }

            @Override
            public void onCallback(ContactNodeEntity result) {
                // The callback fires only while a releasable is attached and not yet released; a
                // null result maps to onFailure(null), anything else to onSuccess.
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    if (result != null) {
                        callBack.onSuccess(result);
                    } else {
                        callBack.onFailure(null);
                    }
                }
            }
        });
    }

    @Override
    public AsyncTask getContactNodeByNode(ContactNodeEntity contactNodeEntity, CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("getOrgNodeById", callBack) {
            @Override
            public ContactNodeEntity run() {
                // Before contacts are loaded, no SDK query is made and the caller gets
                // onFailure(null).
                if(!isContactLoaded){
                    return null;
                }
                if(contactNodeEntity == null){
                    return null;
                }
                 return getOrgNodeById(contactNodeEntity.getId());
            }

            @Override
            public void onCallback(ContactNodeEntity result) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    if (result != null) {
                        callBack.onSuccess(result);
                    } else {
                        // Both branches report onFailure(null), so callers see the same outcome
                        // whether contacts were not loaded or the SDK found nothing.
                        if(!isContactLoaded){
                            callBack.onFailure(null);
                        }else{
                            // sdk 没获取到就失败
                            callBack.onFailure(null);
                        }
                    }
                }
            }
        });
    }

    @Override
    public AsyncTask fetchContactNodeById(final String id, final CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("fetchOrgNodeById", callBack) {
            @Override
            public ContactNodeEntity run() {
                return fetchOrgNodeById(id);
            }

            @Override
            public void onCallback(ContactNodeEntity result) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    if (result != null) {
                        callBack.onSuccess(result);
                    } else {
                        callBack.onFailure(null);
                    }
                }
            }
        });
    }

    @Override
    public ContactNodeEntity fetchOrgNodeById(final String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // The cache is read before the SDK query, so a cached non-group node is returned as it was
        // stored, without asking the SDK again.
        ContactNodeEntity contactNodeEntity = ContactCacheManager.getInstance().getCache(id);
        if (contactNodeEntity != null) {
            return contactNodeEntity;
        }
        Response<ContactNodeInfo> response = Contact.queryNodeInfoById(id);
        // Any biz code other than 900200 counts as failure, but the caller still gets a non-null
        // node: the resignation lookup first, or else a bare entity holding only the id. A null
        // return happens only when the query succeeds with no data, or when the id is empty.
        if (response.getBizCode() != 900200) {
            YLogHelper.logE("ContactServiceManager", "queryNodeInfoById errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            ContactNodeEntity entity = getResignationContactInfoById(id);
            if(entity == null){
                entity = new ContactNodeEntity();
                entity.setId(id);
            }
            return entity;
        }
        if(response.getData() == null){
            return null;
        }
        ContactNodeEntity result = new ContactNodeEntity();
        ContactNodeInfo nodeInfo = response.getData();

        result = convertOrgNodeInfo(result, nodeInfo, false);

        // Only non-group nodes go into the cache, so a hit at the cache lookup above is never a
        // group; groups are queried from the SDK on every call.
        if (!result.isGroup()) {
            ContactCacheManager.getInstance().putCache(id, result);
        }
        return result;
    }

    @Override
    public AsyncTask getOrgChildNodeList(final String orgId, boolean excludeVMR, boolean onlyStaff, final int offset, final int limit, CallBack<List<ContactNodeEntity>, BizCodeModel> callBack) {
        final CallBackHelper<List<ContactNodeEntity>, BizCodeModel> helper = new CallBackHelper<>(callBack);

        helper.setMethod("getOrgChildNodeList");
        helper.addParams("orgId", orgId);
        helper.printGetParams();
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("getOrgChildNodeList", callBack) {
            @Override
            public List<ContactNodeEntity> run() {
                List<ContactNodeEntity> nodeList = new ArrayList<>();
                Response<ArrayList<ContactNodeInfo>> response = Contact.queryChildNodeInfoList(orgId, false,
                        offset, limit, getQueryAllType());
                if (response.getBizCode() != 900200) {
                    helper.printResult("queryChildNodeInfoList errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
                    return nodeList;
                }
                ArrayList<ContactNodeInfo> nodeInfos = response.getData();
                if (nodeInfos != null) {
                    for (int i = 0; i < nodeInfos.size(); i++) {
                        // 遍历的过程中，在返回出去的地方过滤
                        ContactNodeInfo nodeInfo = nodeInfos.get(i);
                        // Types 7 and 6 are dropped when excludeVMR is set, before onlyStaff is
                        // looked at; with onlyStaff only types 3 and 2 are kept. For example,
                        // child types [2, 6, 3, 5] with both flags true give [2, 3]; with both
                        // flags false every child is kept.
                        if (((7 == nodeInfo.getNode().getType()) || (6 == nodeInfo.getNode().getType())) && excludeVMR) {
                            // 去掉vmr
                        } else {
                            if (!onlyStaff || 3 == nodeInfo.getNode().getType() || 2 == nodeInfo.getNode().getType()) {
                                ContactNodeEntity contactNodeEntity = new ContactNodeEntity();
                                contactNodeEntity = convertOrgNodeInfo(contactNodeEntity, nodeInfo, false);
                                // The parent is looked up through getOrgNodeById(orgId) once per
                                // child, so a page of N children does N parent lookups.
                                contactNodeEntity.setParent(getOrgNodeById(orgId));
                                nodeList.add(contactNodeEntity);
                            }
                        }
                    }
                }
                return nodeList;
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                // Success is reported even when the SDK query failed or the list is empty, so the
                // caller cannot tell a failed query from an empty organisation.
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    if (result == null || result.isEmpty()) {
                        helper.printResult("getOrgChildNodeList  resuit is nll or empty");
                    } else {
                        helper.printResult("getOrgChildNodeList size:" + result.size());
                    }
                    // 这个接口 即使失败也返回
                    callBack.onSuccess(result);
                }
            }
        });
    }

    public List<ContactNodeEntity> getOrgChildNodeList(String orgId){
        List<ContactNodeEntity> nodeList = new ArrayList<>();
        Response<ArrayList<ContactNodeInfo>> response = Contact.queryChildNodeInfoList(orgId, false,
                0, -1, getQueryAllType());
        if (response.getBizCode() != 900200) {
            YLog.e("ContactServiceManager", "queryChildNodeInfoList errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            return nodeList;
        }
        ArrayList<ContactNodeInfo> nodeInfos = response.getData();
        if (nodeInfos != null) {
            for (int i = 0; i < nodeInfos.size(); i++) {
                ContactNodeInfo nodeInfo = nodeInfos.get(i);
                ContactNodeEntity contactNodeEntity = new ContactNodeEntity();
                contactNodeEntity = convertOrgNodeInfo(contactNodeEntity, nodeInfo, false);
                contactNodeEntity.setParent(getOrgNodeById(orgId));
                nodeList.add(contactNodeEntity);

            }
        }
        return nodeList;
    }

    @Override
    public AsyncTask getOrgChildNodeList(ContactNodeEntity contactNode, boolean excludeVMR, boolean onlyStaff, int offset, int limit, CallBack<List<ContactNodeEntity>, BizCodeModel> callBack) {
        final CallBackHelper<List<ContactNodeEntity>, BizCodeModel> helper = new CallBackHelper<>(callBack);

        helper.setMethod("getOrgChildNodeList");
        helper.addParams("id", contactNode.getId());
        helper.addParams("excludeVMR", excludeVMR ? "1" : "0");
        helper.addParams("onlyStaff", onlyStaff ? "1" : "0");
        helper.addParams("offset", offset + "");
        helper.addParams("limit", limit + "");
        helper.printSetParams();

        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("getOrgChildNodeList", callBack) {
            @Override
            public List<ContactNodeEntity> run() {
                return getOrgChildNodeList(contactNode, excludeVMR, onlyStaff, offset, limit);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    // Only a null result, which comes from contacts not yet being loaded, is
                    // reported as failure with code -1. An empty list, including the one returned
                    // after an SDK error, is passed to onSuccess.
                    if (result == null) {
                        helper.printResult("result null or empty");
                        callBack.onFailure(new BizCodeModel(-1, "result empty"));
                    } else {
                        helper.printResult("getOrgChildNodeList size:" + result.size());
                        callBack.onSuccess(result);
                    }
                }
            }
        });
    }

    @Override
    public AsyncTask getOrgChildNodeListWithFilterType(ContactNodeEntity contactNode, List<Integer> integers, boolean excludeVMR, boolean onlyStaff, int offset, int limit, CallBack<List<ContactNodeEntity>, BizCodeModel> callBack) {
        final CallBackHelper<List<ContactNodeEntity>, BizCodeModel> helper = new CallBackHelper<>(callBack);

        helper.setMethod("getOrgChildNodeList");
        helper.addParams("id", contactNode.getId());
        helper.addParams("excludeVMR", excludeVMR ? "1" : "0");
        helper.addParams("onlyStaff", onlyStaff ? "1" : "0");
        helper.addParams("offset", offset + "");
        helper.addParams("limit", limit + "");
        helper.printSetParams();

        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("getOrgChildNodeList", callBack) {
            @Override
            public List<ContactNodeEntity> run() {
                return getOrgChildNodeListWithFilterType(contactNode, integers, excludeVMR, onlyStaff, offset, limit);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    if (result == null) {
                        helper.printResult("result null or empty");
                        callBack.onFailure(new BizCodeModel(-1, "result empty"));
                    } else {
                        helper.printResult("getOrgChildNodeList size:" + result.size());
                        callBack.onSuccess(result);
                    }
                }
            }
        });
    }

    @Override
    public List<ContactNodeEntity> getOrgChildNodeListWithFilterType(ContactNodeEntity contactNode, List<Integer> integers,
                                                                     boolean excludeVMR, boolean onlyStaff, int offset, int limit) {
        // Returns null rather than an empty list before contacts are loaded, so the async wrappers
        // can report this case as a failure while an SDK error still yields an empty list.
        if(!isContactLoaded){
            YLogHelper.logI("ContactServiceManager", "contact not loaded");
            return null;
        }
        List<ContactNodeEntity> nodeList = new ArrayList<>();
        Response<ArrayList<ContactNodeInfo>> response = Contact.queryChildNodeInfoList(contactNode.getId(), false,
                offset, limit, converSdkContactType(integers));
        if (response.getBizCode() != 900200) {
            YLog.d("ContactServiceManager", "queryChildNodeInfoList errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            return nodeList;
        }
        ArrayList<ContactNodeInfo> nodeInfos = response.getData();
        if (nodeInfos != null) {
            for (int i = 0; i < nodeInfos.size(); i++) {
                // 遍历的过程中，在返回出去的地方过滤
                ContactNodeInfo nodeInfo = nodeInfos.get(i);
                // Same filter as the orgId overload: types 7 and 6 go when excludeVMR is set, then
                // onlyStaff keeps only types 3 and 2. Here the parent is the node passed in, so no
                // per-child parent lookup is made.
                if (((7 == nodeInfo.getNode().getType()) || (6 == nodeInfo.getNode().getType())) && excludeVMR) {
                    // 去掉vmr
                } else {
                    if (!onlyStaff || 3 == nodeInfo.getNode().getType() || 2 == nodeInfo.getNode().getType()) {
                        ContactNodeEntity contactNodeEntity = new ContactNodeEntity();
                        contactNodeEntity = convertOrgNodeInfo(contactNodeEntity, nodeInfo, false);
                        contactNodeEntity.setParent(contactNode);
                        nodeList.add(contactNodeEntity);
                    }
                }
            }
        }
        return nodeList;
    }


    @Override
    public List<ContactNodeEntity> getOrgChildNodeList(ContactNodeEntity contactNode, boolean excludeVMR, boolean onlyStaff, int offset, int limit) {
       // Delegates with a null type list, so this overload differs from the filtered one only in
       // that argument.
       return getOrgChildNodeListWithFilterType(contactNode, null, excludeVMR, onlyStaff, offset, limit);
    }

    @Override
    public AsyncTask getContactConfig(CallBack<ContactConfigEntity, BizCodeModel> callBack) {
        return ThreadPool.post(new JobReleasable<ResponseData<ContactConfigEntity>>("getContactConfig", callBack) {
            @Override
            public void onCallback(ResponseData<ContactConfigEntity> result) {
                // No release check is made here. Code 900200 leads to onSuccess even when run left
                // the data unset because the SDK returned null data.
                if (result.getCode() == 900200) {
                    callBack.onSuccess(result.getData());
                } else {
                    callBack.onFailure(new BizCodeModel(result.getCode(), result.getMsg()));
                }
            }

            @Override
            public ResponseData<ContactConfigEntity> run() {
                Response<ContactConfigInfo> response = ContactConfig.queryContactConfigInfo();
                ResponseData<ContactConfigEntity> data = new ResponseData<>();
                // Code and message are copied whatever the outcome, so onCallback decides success
                // from the biz code alone.
                data.setCode(response.getBizCode());
                data.setMsg(response.getMessage());
                if (response.isSuccess()) {
                    ContactConfigInfo result = response.getData();
                    if (result != null) {
                        ContactConfigEntity configEntity = new ContactConfigEntity();
                        configEntity.setPhoneBookRoomDeviceEnable(result.getPhoneBookRoomDeviceEnable());
                        data.setData(configEntity);
                        YLog.i(ContactServiceManager.this.getTag(), "queryContactConfigInfo  result = " + configEntity);
                    } else {
                        YLog.e(ContactServiceManager.this.getTag(), "queryContactConfigInfo success but  result  is null");
                    }
                } else {
                    YLog.e(ContactServiceManager.this.getTag(), "queryContactConfigInfo error  code = "
                            + response.getBizCode() + "  message = " + response.getMessage());
                }
                return data;
            }
        });
    }

    @Override
    public AsyncTask matchContact(final String number, final String title, final String subjectId,
                                  CallBack<ContactEntity, BizCodeModel> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ContactNodeEntity>("matchContact", callBack) {

            @Override
            public ContactNodeEntity run() {
                return matchContact(number, title, subjectId);
            }

            @Override
            public void onCallback(ContactNodeEntity result) {
                callBack.onSuccess(result);
            }
        });
    }

    @Override
    public ContactNodeEntity matchContact(String number, String title, String subjectId) {
        // When a subjectId is given but its node is missing or its load status is not 2, a
        // placeholder holding the title, the number and type 0 is returned and no number lookup is
        // made. Otherwise the number lookups below still run.
        if (!TextUtils.isEmpty(subjectId)) {
            ContactNodeEntity nodeEntity = getOrgNodeById(subjectId);
            if (nodeEntity == null || nodeEntity.getDataLoadStatus() != 2) {
                ContactNodeEntity node = new ContactNodeEntity();
                node.setOriginalName(title);
                node.setNumber(number);
                node.setType(0);
                return node;
            }
        }

        if (!TextUtils.isEmpty(number)) {
            // 依次按节点类型、个人通讯录、号码和分机号查找
            ContactNodeEntity nodeEntity = queryNodeInfoByNumber(number, 3);
            if (nodeEntity == null) {
                nodeEntity = queryNodeInfoByNumber(number, 9, 5, 7);
            }
            if (nodeEntity == null) {
                ArrayList<String> numberList = new ArrayList<>();
                numberList.add(number);
                Response<ArrayList<PersonalContactNodeInfo>> res = PersonalContact.queryPersonalContactNodesInfoByNumber(numberList);
                // Only the first personal contact matching the number is used.
                if (900200 == res.getBizCode() && !res.getData().isEmpty()) {
                    nodeEntity = converPersonalInfo(res.getData().get(0));
                }
            }
            if (nodeEntity == null) {
                nodeEntity = queryNodeInfoByNumber(number, 11);
            }
            if(null == nodeEntity){
                nodeEntity = getNodeInfoByNumber(number);
            }
            if (nodeEntity != null) {
                return nodeEntity;
            } else {
                return getNodeInfoByExtNumber(number);
            }
        } else {
            // An empty number returns null even when a subjectId was given and its node was
            // loaded.
            return null;
        }
    }

    /**
     * The varargs types are turned into a list for the SDK type filter. Only the first node of a
     * successful result is converted, and this path passes true to convertOrgNodeInfo, unlike the
     * other lookups.
     */
    private ContactNodeEntity queryNodeInfoByNumber(String number, Integer... typeArray) {
        Response<ArrayList<ContactNodeInfo>> response = Contact.queryNodesInfoByNumberWithType(number,
                createContactTypeToContactData(new ArrayList<>(Arrays.asList(typeArray))));
        if (!isReqSucc(response.getBizCode())) {
            YLog.e(getTag(), "queryNodeInfoByNumber number:" + number + ",type:" +
                    Arrays.toString(typeArray) + ",errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
        } else {
            ArrayList<ContactNodeInfo> nodeInfoList = response.getData();
            if (nodeInfoList != null && !nodeInfoList.isEmpty()) {
                ContactNodeInfo nodeInfo = nodeInfoList.get(0);
                ContactNodeEntity result = convertOrgNodeInfo(new ContactNodeEntity(), nodeInfo, true);
                return result;
            }
        }
        return null;
    }

    private ContactNodeEntity getNodeInfoByExtNumber(String number){
        // Only the response's isSuccess() is checked here, not the 900200 code used elsewhere.
        Response<ContactNodeInfo> response = Contact.queryNodeInfoByPhoneExtension(number);
        if(response.isSuccess()){
            ContactNodeInfo nodeInfo = response.getData();
            return convertOrgNodeInfo(new ContactNodeEntity(), nodeInfo,false);
        }
        return null;
    }

    private ContactNodeEntity getNodeInfoByNumber(String number){
        Response<ContactNodeInfo> response = Contact.queryNodeInfoByNumber(number);
        if(response.isSuccess()){
            ContactNodeInfo nodeInfo = response.getData();
            return convertOrgNodeInfo(new ContactNodeEntity(), nodeInfo,false);
        }
        return null;
    }

    @Override
    public void addContactListener(IContactListener l) {
        // A listener already in the list, as judged by equals, is not added again, so each
        // listener is held once.
        if(!mLsnr.contains(l)){
            mLsnr.add(l);
        }
    }

    @Override
    public void removeContactListener(IContactListener l) {
        mLsnr.remove(l);
    }

    @Override
    public AsyncTask  getMyInfo(CallBack<ContactNodeEntity, Void> back) {
        // Looks up the node of the user id currently reported by the account service.
        return getOrgNodeById(getAccountService().getCurUserId(), back);
    }

    @Override
    public AsyncTask getMeetingRoomRoot(CallBack<ContactNodeEntity, BizCodeModel> callBack) {
        final CallBackHelper<ContactNodeEntity, BizCodeModel> callBackHelper = new CallBackHelper<>(callBack);
        callBackHelper.setMethod("getMeetingRoomRoot");

        // Adapts the Void-typed callback: any failure from the meeting-room lookup reaches the
        // caller as code -1 with an empty message.
        CallBack<ContactNodeEntity, Void> backAdapter = new CallBack<ContactNodeEntity, Void>() {
            @Override
            public void onSuccess(ContactNodeEntity contactNodeEntity) {
                super.onSuccess(contactNodeEntity);
                callBack.onSuccess(contactNodeEntity);
            }

            @Override
            public void onFailure(Void aVoid) {
                super.onFailure(aVoid);
                callBack.onFailure(new BizCodeModel(-1, ""));
            }

        };
        return getMeetingRoomsRoot(getMeetRoomDefaultType(), backAdapter);
    }

    @Override
    public AsyncTask getVMRRoot(CallBack<ContactNodeEntity, BizCodeModel> callBack) {
        final CallBackHelper<ContactNodeEntity, BizCodeModel> helper = new CallBackHelper<>(callBack);
        helper.setMethod("getVMRRoot");
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<ContactNodeEntity>>("getVMRRoot", callBack) {
            @Override
            public ResponseData<ContactNodeEntity> run() {
                return getVMRRoot();
            }

            @Override
            public void onCallback(ResponseData<ContactNodeEntity> result) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    // Both counts fall back to 0 when data is null and are computed before the
                    // code check, but they are only logged on success.
                    int size = result.getData() == null ? 0 : result.getData().getCount();
                    int childSize = result.getData() == null ? 0 : result.getData().getChildList().size();
                    if (result.getCode() != 900200) {
                        helper.printResult("getVMRRoot onFailure code =  " + result.getCode() + "msg:" + result.getMsg());
                        callBack.onFailure(new BizCodeModel(result.getCode(), result.getMsg()));
                    } else {
                        helper.printResult("getVMRRoot size:" + size + ",childSize:" + childSize);
                        callBack.onSuccess(result.getData());
                    }
                }

            }
        });
    }



}
