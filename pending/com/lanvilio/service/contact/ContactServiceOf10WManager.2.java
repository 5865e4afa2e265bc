package com.lanvilio.service.contact;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact2.Contact2;
import com.lanvilio.aqua.contact2.ContactType;
import com.lanvilio.aqua.personal_contact.PersonalContact;
import com.lanvilio.aqua.personal_contact.PersonalContactDetailInfo;
import com.lanvilio.aqua.personal_contact.PersonalContactId;
import com.lanvilio.aqua.personal_contact.PersonalContactNodeInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.ylcontact.SimpleContactServiceOf10WRouterImpl;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;
import com.lanvilio.ylservice.base.HasMoreEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ContactServiceOf10WManager extends SimpleContactServiceOf10WRouterImpl implements IContactServieOf10WRouter {

    //刷新通讯录根信息
    @Override
    public void refreshCompanyRoot() {
        YLog.i(getTag(), "refreshCompanyRoot");
        // Fire-and-forget: the outcome is only logged, and nothing is returned to the caller.
        Contact2.refreshContactRootInfo(new Callback<Void>() {
            @Override
            public void onSuccess(Void response) {
                YLog.i(ContactServiceOf10WManager.this.getTag(), "refreshContactRootInfo success");
            }

            @Override
            public void onFailure(int code, String msg) {
                YLog.e(ContactServiceOf10WManager.this.getTag(), "refreshContactRootInfo onFailure bizcode = " + code);
            }
        });
    }

    /**
     * 获取会议室根节点
     *
     * @param typeList 需要过滤类型
     * @param callBack 获取子节点信息
     */
    @SuppressWarnings("unchecked")
    @Override
    public AsyncTask getMeetingRoomsRoot(List<Integer> typeList, final CallBack<ContactNodeEntity, Void> callBack) {
        // An empty parent id asks for the top level. Only the first page, offset 0 and at most 20
        // entries, is requested.
        return getMeetingRoomChildNodeInfoList("", typeList, 0, 20, new CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>, Void>() {
            @Override
            public void onSuccess(ResponseData<HasMoreEntity<ContactNodeEntity>> result) {
                super.onSuccess(result);
                // 900200 is the only code treated as success. Any other code becomes
                // onFailure(null) with no detail.
                if (result.getCode() == 900200) {
                    HasMoreEntity<ContactNodeEntity> data = result.getData();
                    List<ContactNodeEntity> childList = new ArrayList<>();
                    if (data != null && data.getSize() > 0) {
                        childList.addAll(data.getDatas());
                    }

                    ContactNodeEntity root = new ContactNodeEntity();
                    root.setChildList(childList);
                    // The synthetic root's count is the size of this first page, not a server-side
                    // total.
                    root.setCount(childList.size());
                    callBack.onSuccess(root);
                } else {
                    callBack.onFailure(null);
                }
            }

            @Override
            public void onFailure(Void codeException) {
                super.onFailure(codeException);
                callBack.onFailure(codeException);
            }
        });
    }

    //获取服务号根节点
    @SuppressWarnings("unchecked")
    @Override
    public AsyncTask getServiceAccountRoot(final CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<ContactNodeEntity>>("getServiceAccountRoot", callBack) {
            @Override
            public ResponseData<ContactNodeEntity> run() {
                ResponseData<ContactNodeEntity> result = new ResponseData<>();
                ResponseData<ContactNodeEntity> contactRootResponse = getCompanyNode();
                if (contactRootResponse.getCode() != 900200) {
                    YLog.e(ContactServiceOf10WManager.this.getTag(), "getMeetingRoomsRoot errorCode:" + contactRootResponse.getCode()
                        + ",errorMsg:" + contactRootResponse.getMsg());
                    result.setCode(contactRootResponse.getCode());
                    result.setMsg(contactRootResponse.getMsg());
                    return result;
                }
                ContactNodeEntity data = contactRootResponse.getData();
                // An empty child list returns the upstream success code but no data, so onCallback
                // below reports failure.
                if (data == null || data.getChildList().isEmpty()) {
                    result.setCode(contactRootResponse.getCode());
                    result.setMsg(contactRootResponse.getMsg());
                    return result;
                }
                ContactNodeEntity serviceAccountRobot = null;
                // The first company child with node type 15 is taken as the service account node.
                for (Iterator<ContactNodeEntity> iterator = data.getChildList().iterator(); iterator.hasNext();) {
                    ContactNodeEntity next = iterator.next();
                    if (next.getNodeType() == 15) {
                        serviceAccountRobot = next;
                        break;
                    }
                }
                if (serviceAccountRobot == null) {
                    YLog.e(ContactServiceOf10WManager.this.getTag(), "not found serviceAccountRobot in company child nodes");
                    result.setCode(-1);
                    result.setMsg("not found serviceAccountRobot in company child nodes");
                    return result;
                }
                result.setData(serviceAccountRobot);
                return result;
            }

            @Override
            public void onCallback(ResponseData<ContactNodeEntity> responseData) {
                // Success is decided by whether data is present, not by the code. Every error path
                // above leaves data null.
                if (responseData.getData() == null) {
                    callBack.onFailure(null);
                } else {
                    callBack.onSuccess(responseData.getData());
                }
            }
        });
    }

    /**
     * 获取服务号节点类型集合
     */
    private ArrayList<ContactType.Data> getServiceAccountType() {
        // Returns node types 17 and 18 in a new mutable list on each call.
        ContactType.Data[] types = new ContactType.Data[]{
            new ContactType.Data(17),
            new ContactType.Data(18)
        };
        return new ArrayList<>(Arrays.asList(types));
    }

    //获取外部联系人根节点
    @SuppressWarnings("unchecked")
    @Override
    public AsyncTask getExternalContactsRoot(final CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<ContactNodeEntity>>("getExternalContactRoot", callBack) {
            @Override
            public ResponseData<ContactNodeEntity> run() {
                return  getContactNodeRoot(8);
            }

            @Override
            public void onCallback(ResponseData<ContactNodeEntity> responseData) {
                // Count and child size are only logged. Success or failure still depends on
                // whether data is present.
                int size = responseData.getData() == null ? 0 : responseData.getData().getCount();
                int childSize = responseData.getData() != null ? responseData.getData().getChildList().size() : 0;
                YLog.i(ContactServiceOf10WManager.this.getTag(), "getExternalContactRoot size:" + size + ",childSize:" + childSize);
                if (responseData.getData() == null) {
                    callBack.onFailure(null);
                } else {
                    callBack.onSuccess(responseData.getData());
                }
            }
        });
    }
    
    /**
     * Same lookup as getContactNodeRoot(8): the first company child with node type 10, or -1 when
     * none exists.
     */
    private ResponseData<ContactNodeEntity> getExternalContactsRoot() {
        ResponseData<ContactNodeEntity> result = new ResponseData<>();
        ResponseData<ContactNodeEntity> contactRootResponse = getCompanyNode();
        if (contactRootResponse.getCode() != 900200) {
            YLog.e(getTag(), "getMeetingRoomsRoot errorCode:" + contactRootResponse.getCode()
                + ",errorMsg:" + contactRootResponse.getMsg());
            result.setCode(contactRootResponse.getCode());
            result.setMsg(contactRootResponse.getMsg());
            return result;
        }
        ContactNodeEntity data = contactRootResponse.getData();
        if (data == null || data.getChildList().isEmpty()) {
            result.setCode(contactRootResponse.getCode());
            result.setMsg(contactRootResponse.getMsg());
            return result;
        }
        ContactNodeEntity externalContact = null;
        for (Iterator<ContactNodeEntity> iterator = data.getChildList().iterator(); iterator.hasNext();) {
            ContactNodeEntity next = iterator.next();
            if (next.getNodeType() == 10) {
                externalContact = next;
                break;
            }
        }
        if (externalContact == null) {
            YLog.e(getTag(),"not found externalContact in company children nodes");
            result.setCode(-1);
            result.setMsg("not found externalContact in company children nodes");
            return result;
        }
        result.setData(externalContact);
        return result;
    }

    //根据显示的类型获取公司下对应的子节点
    public ResponseData<ContactNodeEntity> getContactNodeRoot(int groupType) {
        ResponseData<ContactNodeEntity> result = new ResponseData<>();
        ResponseData<ContactNodeEntity> response = getCompanyNode();
        // The company response code is copied first, so a successful lookup keeps 900200 without
        // setting it again.
        result.setCode(response.getCode());
        if (response.getCode() != 900200) {
            YLog.e(getTag(), "getMeetingRoomsRoot errorCode:" + response.getCode()
                + ",errorMsg:" + response.getMsg());
            result.setCode(response.getCode());
            result.setMsg(response.getMsg());
            return result;
        }
        ContactNodeEntity company = response.getData();
        // A null company node or no children returns the upstream success code with no data. The
        // async wrappers treat missing data as failure.
        if (company == null || company.getChildList().isEmpty()) {
            result.setCode(response.getCode());
            result.setMsg(response.getMsg());
            return result;
        }
        YLog.i(getTag(),"chileren = " + company.getChildList());
        int findChildNodeType = 0;
        // This maps the requested group type to the node type of the company child to look for.
        // For example, groupType 8 searches for node type 10 and 11 searches for 8. An unlisted
        // groupType leaves 0, so only a child whose node type is 0 can match.
        switch (groupType) {
            case 2:
                findChildNodeType = 2;
                break;

            case 8:
                findChildNodeType = 10;
                break;

            case 11:
                findChildNodeType = 8;
                break;

            case 4:
                findChildNodeType = 4;
                break;

            case 5:
                findChildNodeType = 6;
                break;

            default:
                break;
        }
        ContactNodeEntity filterNode = null;
        // Only the first child with the matching node type is used.
        for (Iterator<ContactNodeEntity> iterator = company.getChildList().iterator(); iterator.hasNext();) {
            ContactNodeEntity next = iterator.next();
            if (next.getNodeType() == findChildNodeType) {
                filterNode = next;
                break;
            }
        }
        // -1 marks "no such child", which is kept apart from SDK error codes.
        if (filterNode == null) {
            YLog.e(getTag(),"not found filterNode in company children nodes, groupType = " + groupType);
            result.setCode(-1);
            result.setMsg("not found filterNode in company children nodes");
            return result;
        }
        result.setData(filterNode);
        return result;
    }
    
    //获取个人联系人根节点
    @SuppressWarnings("unchecked")
    @Override
    public AsyncTask getPersonalContactRoot(final CallBack<PersonalContactNodeEntity, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<PersonalContactNodeEntity>>("getPersonalContactRoot", callBack) {
            @Override
            public ResponseData<PersonalContactNodeEntity> run() {
                return getPersonalContactRoot();
            }

            @Override
            public void onCallback(ResponseData<PersonalContactNodeEntity> responseData) {
                // A null response or a non-success code is passed on as onSuccess(null), not
                // onFailure. Callers must handle a null root.
                if (responseData == null || responseData.getCode() != 900200) {
                    callBack.onSuccess(null);
                } else {
                    callBack.onSuccess(responseData.getData());
                }
            }
        });
    }

    //编辑个人联系人/群
    @Override
    public void editPersonalContact(final int type, final PersonalContactNodeEntity nodeEntity, final CallBack<ResponseData<PersonalContactNodeEntity>, Void> resultCallBack) {
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onSuccess(Void response) {
                YLog.i(ContactServiceOf10WManager.this.getTag(), "onPersonalContactBizCodeCallback  onSuccess");
                // Results are dropped when there is no callback or its releasable has been
                // released, so a closed screen is not called back.
                if (resultCallBack == null || resultCallBack.getReleasable().isRelease()) {
                    return;
                }
                ResponseData<PersonalContactNodeEntity> responseData = new ResponseData<>();
                responseData.setCode(900200);
                responseData.setData(nodeEntity);
                resultCallBack.onSuccess(responseData);
            }

            @Override
            public void onFailure(int code, String msg) {
                YLog.e(ContactServiceOf10WManager.this.getTag(), "onPersonalContactBizCodeCallback  code = " + code + " msg = " + msg);
                if (resultCallBack == null || resultCallBack.getReleasable().isRelease()) {
                    return;
                }
                ResponseData<PersonalContactNodeEntity> responseData = new ResponseData<>();
                responseData.setCode(code);
                responseData.setMsg(msg);
                responseData.setData(nodeEntity);
                // Failures are also delivered through onSuccess, carrying the SDK code and
                // message. Callers must check getCode() for 900200 rather than rely on onFailure,
                // which this path never calls.
                resultCallBack.onSuccess(responseData);
            }
        };

        PersonalContactId idInfo = new PersonalContactId();
        switch (type) {
            case 1:
                // Adds report only the id the SDK assigned. The caller gets a new node holding
                // just that id, not the entity it passed in.
                Callback<String> idCallback = new Callback<String>() {
                    @Override
                    public void onSuccess(String id) {
                        if (resultCallBack == null || resultCallBack.getReleasable().isRelease()) {
                            return;
                        }
                        ResponseData<PersonalContactNodeEntity> responseData = new ResponseData<>();
                        responseData.setCode(900200);

                        PersonalContactNodeEntity node = new PersonalContactNodeEntity();
                        node.setId(id);
                        responseData.setData(node);
                        resultCallBack.onSuccess(responseData);

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (resultCallBack == null || resultCallBack.getReleasable().isRelease()) {
                            return;
                        }
                        ResponseData<PersonalContactNodeEntity> responseData = new ResponseData<>();
                        responseData.setCode(code);
                        responseData.setMsg(msg);

                        new PersonalContactNodeEntity();

                        // As with the other callback, a failed add reaches the caller through
                        // onSuccess with the error code and no data.
                        resultCallBack.onSuccess(responseData);

                    }
                };
                // Node type 19 is handled as a group and every other type as a member. The same
                // split is used for edit and delete below.
                if (nodeEntity.getNodeType() == 19) {
                    PersonalContactDetailInfo addGroupInfo = new PersonalContactDetailInfo();
                    // The passed entity's own id, when present, becomes the parent id of the new
                    // group. With no id, the pid is not set at all.
                    if (!TextUtils.isEmpty(nodeEntity.getId())) {
                        addGroupInfo.setPid(nodeEntity.getId());
                    }
                    addGroupInfo.setName(nodeEntity.getName());
                    // Groups are always sent to the SDK with node type 1. Members get their type
                    // from converNodeType instead.
                    addGroupInfo.setNodeType(1);
                    PersonalContact.addGroup(addGroupInfo, idCallback);
                } else {
                    PersonalContactDetailInfo detail = converToSdkType(nodeEntity);
                    PersonalContact.addMember(detail, idCallback);
                }
                break;

            case 2:
                // Edit and delete address the node by the entity's id. Edit and delete callbacks
                // echo the caller's entity back unchanged.
                idInfo.setUid(nodeEntity.getId());
                if (nodeEntity.getNodeType() == 19) {
                    PersonalContactDetailInfo groupDetailInfo = new PersonalContactDetailInfo();
                    if (TextUtils.isEmpty(nodeEntity.getParentId())) {
                        groupDetailInfo.setPid("");
                    } else {
                        groupDetailInfo.setPid(nodeEntity.getParentId());
                    }
                    groupDetailInfo.setName(nodeEntity.getName());
                    PersonalContact.editGroup(idInfo, groupDetailInfo, callback);
                } else {
                    PersonalContactDetailInfo detailInfo = converToSdkType(nodeEntity);
                    PersonalContact.editMember(idInfo, detailInfo, callback);
                }
                break;

            case 3:
                idInfo.setUid(nodeEntity.getId());
                if (nodeEntity.getNodeType() == 19) {
                    PersonalContact.deleteGroup(idInfo, callback);
                } else {
                    ArrayList<PersonalContactId> idList = new ArrayList<>();
                    idList.add(idInfo);
                    // Member deletion takes a list, so the single id is wrapped in a one-element
                    // list.
                    PersonalContact.deleteMember(idList, callback);
                }
                break;

            default:
                // Any type other than 1, 2 or 3 is reported as code -1 through onSuccess, and no
                // SDK call is made.
                if (resultCallBack == null || resultCallBack.getReleasable().isRelease()) {
                    return;
                }
                ResponseData<PersonalContactNodeEntity> responseData = new ResponseData<>();
                responseData.setCode(-1);
                responseData.setMsg("unkonwn edit type -> type = " + type);
                resultCallBack.onSuccess(responseData);
                break;

        }
    }

    private PersonalContactDetailInfo converToSdkType(PersonalContactNodeEntity detail) {
        PersonalContactDetailInfo detailInfo = new PersonalContactDetailInfo();

        // An empty parent id is sent as "" rather than left unset. The other text fields are set
        // only when non-empty.
        if (TextUtils.isEmpty(detail.getParentId())) {
            detailInfo.setPid("");
        } else {
            detailInfo.setPid(detail.getParentId());
        }

        if (!TextUtils.isEmpty(detail.getName())) {
            detailInfo.setName(detail.getName());
        }

        if (!TextUtils.isEmpty(detail.getEnterpriseName())) {
            detailInfo.setEnterpriseName(detail.getEnterpriseName());
        }

        if (!TextUtils.isEmpty(detail.getEmail())) {
            detailInfo.setEmail(detail.getEmail());
        }

        // Phone and fax lists are copied into new lists and set only when they have entries. An
        // absent or empty list leaves the SDK field untouched.
        ArrayList<String> workPhones = new ArrayList<>();
        if (detail.getWorkPhones() != null && !detail.getWorkPhones().isEmpty()) {
            workPhones.addAll(detail.getWorkPhones());
        }
        if (!workPhones.isEmpty()) {
            detailInfo.setWorkPhones(workPhones);
        }

        ArrayList<String> mobiles = new ArrayList<>();
        if (detail.getMobiles() != null && !detail.getMobiles().isEmpty()) {
            mobiles.addAll(detail.getMobiles());
        }
        if (!mobiles.isEmpty()) {
            detailInfo.setMobiles(mobiles);
        }

        ArrayList<String> familyPhones = new ArrayList<>();
        if (detail.getFamilyPhones() != null && !detail.getFamilyPhones().isEmpty()) {
            familyPhones.addAll(detail.getFamilyPhones());
        }
        if (!familyPhones.isEmpty()) {
            detailInfo.setFamilyPhones(familyPhones);
        }

        ArrayList<String> faxes = new ArrayList<>();
        if (detail.getFaxes() != null && !detail.getFaxes().isEmpty()) {
            faxes.addAll(detail.getFaxes());
        }
        if (!faxes.isEmpty()) {
            detailInfo.setFax(faxes);
        }

        if (!TextUtils.isEmpty(detail.getAccount())) {
            detailInfo.setAccount(detail.getAccount());
        }

        detailInfo.setNodeType(converNodeType(detail.getNodeType()));
        return detailInfo;
    }

    ResponseData<PersonalContactNodeEntity> getPersonalContactRoot() {
        ResponseData<PersonalContactNodeEntity> result = new ResponseData<>();
        // The root is taken as the first of up to 10 nodes listed under a null parent id. Any
        // failure, or an empty page, gives code -1 with no data.
        ResponseData<HasMoreEntity<PersonalContactNodeEntity>> response = getPersonalChildNodeList(null, 0, 10);
        if (response == null || response.getCode() != 900200) {
            result.setCode(-1);
            return result;
        }
        if (response.getData() == null || response.getData().getSize() <= 0) {
            result.setCode(-1);
            return result;
        }
        result.setData(response.getData().getDatas().get(0));
        result.setCode(900200);
        return result;
    }

    //获取个人群成员明细信息
    @SuppressWarnings("unchecked")
    @Override
    public AsyncTask getPersonalContactDetail(final String uid, final CallBack<PersonalContactNodeEntity, Void> callBack) {
        // A null detail from getPersonalInfo becomes onFailure(null). Any non-null entity goes to
        // onSuccess.
        return ThreadPool.postCommonJob(new JobReleasable<PersonalContactNodeEntity>("getPersonalDetail", callBack) {
            @Override
            public PersonalContactNodeEntity run() {
                return getPersonalInfo(uid);
            }

            @Override
            public void onCallback(PersonalContactNodeEntity personalNodeEntity) {
                if (personalNodeEntity != null) {
                    callBack.onSuccess(personalNodeEntity);
                } else {
                    callBack.onFailure(null);
                }
            }
        });
    }

    //根据ID获取个人群成员明细信息
    @SuppressWarnings("unchecked")
    @Override
    public AsyncTask getPersonaContactByIds(final List<String> ids, final CallBack<List<PersonalContactNodeEntity>, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<List<PersonalContactNodeEntity>>("getPersonaContactByIds", callBack) {
            @Override
            public List<PersonalContactNodeEntity> run() {
                return getPersonaContactByIds(ids);
            }

            @Override
            public void onCallback(List<PersonalContactNodeEntity> personalNodeEntity) {
                if (personalNodeEntity != null) {
                    callBack.onSuccess(personalNodeEntity);
                } else {
                    callBack.onFailure(null);
                }
            }
        });
    }

    //根据ID获取个人群成员明细信息
    @Override
    public List<PersonalContactNodeEntity> getPersonaContactByIds(List<String> ids) {
        List<PersonalContactNodeEntity> results = new ArrayList<>();
        // A null or empty id list returns an empty list without querying. A non-success code also
        // gives an empty list, never null.
        if (ids != null && !ids.isEmpty()) {
            YLog.i(getTag(), "getPersonaContactByIds-ids=" + ids);
            ArrayList<PersonalContactId> idList = new ArrayList<>();
            for (String realID : ids) {
                PersonalContactId idInfo = new PersonalContactId();
                idInfo.setUid(realID);
                idList.add(idInfo);
            }
            Response<ArrayList<PersonalContactNodeInfo>> response = PersonalContact.queryPersonalContactNodesInfoById(idList);

            if (isReqSucc(response.getBizCode())) {
                results = new ArrayList<>();

                ArrayList<PersonalContactNodeInfo> data = response.getData();
                for (PersonalContactNodeInfo item : data) {
                    PersonalContactNodeEntity nodeInfo = converPersonalInfo(item);
                    results.add(nodeInfo);
                }
            }
        }
        YLog.i(getTag(), "getPersonaContactByIds-results=" + results.size());
        return results;
    }

    private PersonalContactNodeEntity getPersonalInfo(String uid) {
        ArrayList<PersonalContactId> idList = new ArrayList<>();
        PersonalContactId idInfo = new PersonalContactId();
        idInfo.setUid(uid);
        idList.add(idInfo);
        Response<ArrayList<PersonalContactNodeInfo>> item = PersonalContact.queryPersonalContactNodesInfoById(idList);

        // Only the first entry is converted. A non-success code or an empty result gives null, and
        // each case is logged differently.
        if (item.getBizCode() == 900200 && item.getData() != null && item.getData().size() > 0) {
            PersonalContactNodeInfo data = item.getData().get(0);
            return converPersonalInfo(data);
        } else {
            if (item.getBizCode() != 900200) {
                YLog.e(getTag(), "getPersonalInfo errorCode:" + item.getBizCode() + ",errorMsg:" + item.getMessage());
            } else {
                YLog.i(getTag(), "getPersonalInfo item is empty");
            }
            return null;
        }
    }

    private PersonalContactNodeEntity converPersonalInfo(PersonalContactNodeInfo data) {

        PersonalContactNodeEntity result = new PersonalContactNodeEntity();

        PersonalContactDetailInfo detailInfo = data.getDetail();
        result.setNodeType(converPersonalNodeType(detailInfo.getNodeType()));
        // Node type 20 also forces type 9. No other node type changes the type field.
        if (result.getNodeType() == 20) {
            result.setType(9);
        }
        result.setId(data.getContactId().getUid());
        result.setParentId(detailInfo.getPid());

        result.setEnterpriseName(detailInfo.getEnterpriseName());

        if (result.isGroup()) {
            result.setOriginalName(detailInfo.getName());
        } else {
            result.setOriginalName(detailInfo.getName());
        }
        // getName is read after setOriginalName, so the load status of 2 depends on what that
        // setter leaves in the name.
        if (!TextUtils.isEmpty(result.getName())) {
            result.setDataLoadStatus(2);
        }

        result.setEmail(detailInfo.getEmail());
        result.setAccount(detailInfo.getAccount());

        // Lists are copied into new ArrayLists, and only when non-empty. Otherwise the entity
        // keeps its own defaults.
        if (detailInfo.getWorkPhones() != null && !detailInfo.getWorkPhones().isEmpty()) {
            result.setWorkPhones(new ArrayList<>(detailInfo.getWorkPhones()));
        }

        if (detailInfo.getMobiles() != null && !detailInfo.getMobiles().isEmpty()) {
            result.setMobiles(new ArrayList<>(detailInfo.getMobiles()));
        }

        if (detailInfo.getFamilyPhones() != null && !detailInfo.getFamilyPhones().isEmpty()) {
            result.setFamilyPhones(new ArrayList<>(detailInfo.getFamilyPhones()));
        }

        if (detailInfo.getFax() != null && !detailInfo.getFax().isEmpty()) {
            result.setFaxes(new ArrayList<>(detailInfo.getFax()));
        }

        result.setCount(detailInfo.getCount());

        // This looks up the parent by pid and converts it with this same method, so each ancestor
        // costs one more blocking query on the calling thread. The chain stops only where a lookup
        // returns no data or a non-success code, and then the parent is left null.
        PersonalContactNodeEntity pNode = getPersonalInfo(data.getDetail().getPid());

        result.setParent(pNode);
        return result;
    }

}
