package com.lanvilio.service.contact;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact.AvatarInfo;
import com.lanvilio.aqua.contact.CompanyBaseInfoResult;
import com.lanvilio.aqua.contact.Contact;
import com.lanvilio.aqua.contact.ContactNodeInfo;
import com.lanvilio.aqua.contact.ContactNotifyNode;
import com.lanvilio.aqua.contact.ContactObserver;
import com.lanvilio.aqua.contact.ContactSelfInfo;
import com.lanvilio.aqua.contact.CustomField;
import com.lanvilio.aqua.contact.FieldType;
import com.lanvilio.aqua.contact.UserNodeInfo;
import com.lanvilio.aqua.contact.VisiblePermissionInfo;
import com.lanvilio.aqua.personal_contact.PersonContactNodeChangedInfo;
import com.lanvilio.aqua.personal_contact.PersonalContactDetailInfo;
import com.lanvilio.aqua.personal_contact.PersonalContactId;
import com.lanvilio.aqua.personal_contact.PersonalContactNodeInfo;
import com.lanvilio.aqua.personal_contact.PersonalContactObserver;
import com.lanvilio.aqua.presence.Presence;
import com.lanvilio.aqua.presence.PresenceData;
import com.lanvilio.aqua.presence.PresenceObserver;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.thread.ThrottleTask;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.contact.utils.ContactStringUtils;
import com.lanvilio.ylcontact.SimpleContactServiceRouterImpl;
import com.lanvilio.ylcontact.datamode.CompanyBaseInfoEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.CustomFieldEntity;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;
import com.lanvilio.ylcontact.datamode.UserInfoEntity;
import com.lanvilio.ylcontact.datamode.VisiblePermissionInfoEntity;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts the Contact, PersonalContact and Presence SDK calls and observer callbacks into app
 * entities and IContactListener events. Blocking SDK queries run inside ThreadPool jobs, and their
 * results come back through the CallBack.
 */
public class ContactServiceManager extends SimpleContactServiceRouterImpl implements IContactService {

    private boolean         isInited;
    private final List<IContactListener> mLsnr;

    /**
     * The service is looked up by route path on every call. The observer code treats a null result
     * as not logged in.
     */
    public IAccountServiceRouter getAccountService() {
        return (IAccountServiceRouter) ModuleManager.getService("/account/service");
    }

    @Override
    public void updateContactAttentions(List<String> idlist, boolean isConcern, CallBack<Boolean, Void> callBack) {
        // Maps the boolean onto the SDK's favourite operation code: concern gives 0, unconcern
        // gives 1.
        updateContactAttentions(idlist, isConcern ? 0 : 1,  callBack);
    }


    private void updateContactAttentions(final List<String> idlist, final int type, final CallBack<Boolean, Void> callBack) {
        // A null or empty list returns at once and the callback is never invoked, neither success
        // nor failure.
        if (idlist == null || idlist.size() == 0) {
            return;
        }
        updateFavoriteUsers(idlist, type, callBack);
    }

    private void updateFavoriteUsers(final List<String> idlist, final int type, final CallBack<Boolean, Void> callBack) {
        // The SDK call takes an ArrayList, so the caller's list is copied into a new one rather
        // than passed through.
        Contact.updateFavoriteUsers(new ArrayList<>(idlist), type, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // A callback released while the request was in flight is dropped instead of being
                // called.
                if (CallbackHelper.isCallBackRelease(callBack)) {
                    return;
                }
                callBack.onSuccess(true);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.e(getTag(), "updateFavoriteUsers error bizcode = " + bizCode + "  message = " + message);
                callBack.onFailure(null);
            }
        });
    }

    @Override
    public AsyncTask queryAttentionList(int startid, int num, CallBack<List<ContactNodeEntity>, Void> callBack) {

        // Runs in the background. The result is delivered through onCallback, which first checks
        // whether the callback was released.
        return ThreadPool.postCommonJob(
                new JobReleasable<List<ContactNodeEntity>>("queryAttentionList", callBack) {
                    @Override
                    public void onCallback(List<ContactNodeEntity> result) {
                        if (CallbackHelper.isCallBackRelease(callBack)) {
                            return;
                        }
                        if (result == null) {
                            callBack.onFailure(null);
                        } else {
                            callBack.onSuccess(result);
                        }
                    }

                    @Override
                    public List<ContactNodeEntity> run() {
                        Response<ArrayList<String>> response = Contact.queryFavoriteList(startid, num);
                        int bizCode = response.getBizCode();
                        YLog.i(getTag(), "queryAttentionList-bizCode=" + bizCode + "  msg=" + response.getMessage());
                        // A failed request or an empty favourite list yields an empty list, not
                        // null, so the caller sees success with no entries.
                        List<ContactNodeEntity> list = new ArrayList<>();
                        if (!isReqSucc(bizCode)) {
                            return list;
                        }
                        ArrayList<String> idlist = response.getData();

                        if (idlist == null || idlist.isEmpty()) {
                            return list;
                        }

                        // Builds one entity per returned id, keeping the order the SDK gave.
                        for (int i = 0; i < idlist.size(); i++) {
                            ContactNodeEntity entity = getOrgNodeAndRecursiveParentById(idlist.get(i), 1);
                            list.add(entity);
                        }

                        return list;
                    }
                }
        );
    }

    @Override
    public String querySelfLocalAvatarPath() {
        Response<ContactSelfInfo>response = Contact.querySelfLocalInfo();
        YLog.i(getTag(), response.getBizCode() +","+ response.getMessage()+","+ response.getData().getAvatarLocalPath());
        if (isReqSucc(response.getBizCode())) {
            return response.getData().getAvatarLocalPath();
        }
        // Returns an empty string, not null, when the query does not succeed.
        return "";
    }


    @Override
    public boolean isContactPrepared() {
        return isInited;
    }


    @Override
    public void getContactListByExtensionNumber(List<String> list, CallBack<List<ContactNodeEntity>, String> back) {
    }

    @Override
    public void getContactListByPhoneNumbers(List<String> list, CallBack<List<ContactNodeEntity>, String> back) {
    }

    @Override
    public List<Integer> getCurUserUseableNodeType() {
        return null;
    }

    /**
     * A throttled task that holds a callback to report its Boolean result once the throttled run
     * completes.
     */
    static class ContactThrottleTask extends ThrottleTask<Boolean> {
        protected CallBack<Boolean, Void> tempCallBack;


        public void setCallBack(CallBack<Boolean, Void> callBack) {
            tempCallBack = callBack;
        }

        public ContactThrottleTask(Runnable r) {
            super(r);
        }

    }

    private class ContactObserverAdapter extends ContactObserver {
        @Override
        public void onContactInitFinish() {
            super.onContactInitFinish();
            // Init completion only triggers the load check. No callback is passed, so no event is
            // posted from here.
            checkContactLoaded(null);
        }

        @Override
        public void onNodeChanged(boolean fullSync, ArrayList<ContactNotifyNode> infos) {
            super.onNodeChanged(fullSync, infos);
            YLogHelper.logIGet("ContactServiceManager", "onNodeChanged bFullSync=" + fullSync);
            // On a full sync, onUpdateFinished is posted only when the load check reports true.
            // Per-node events are skipped, because the method returns right after.
            if (fullSync) {
                checkContactLoaded(new CallBack<Boolean, Void>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        super.onSuccess(result);
                        if (result) {
                            postContactEvent(IContactListener::onUpdateFinished);
                        }
                    }
                });
            }
            if (fullSync) {
                return;
            }

            // Incremental changes: each node gets its own event, then one batched onNodeChange
            // follows with every node in the list.
            List<ContactNodeEntity> listEntity = new ArrayList<>();
            ContactNotifyNode node;
            int nodeOpt;
            int nodeType;
            String uid;
            for (int i = 0; i < infos.size(); i++) {
                node = infos.get(i);
                nodeOpt = node.getOperate();
                nodeType = convertOrgNodeType(node.getType());
                final ContactNodeEntity entity = new ContactNodeEntity();
                entity.setId(node.getNodeId());
                entity.setNodeType(nodeType);
                entity.setParentId(node.getPid());
                // The entity is added before the switch, so a node skipped by the continue below
                // still appears in the batched event.
                listEntity.add(entity);
                // Operation 1 means add and 2 means delete; the deleted entity is marked as left.
                // Any other value is treated as an info update.
                switch (nodeOpt) {
                    case 1:
                        postContactEvent(l -> l.onNodeAdd(entity));
                        break;
                    case 2:
                        entity.setLeave(true);
                        postContactEvent(l -> l.onNodeDelete(entity));
                        break;
                    default:
                        // The update event is posted before the login check, so it is sent even
                        // when nobody is logged in.
                        postContactEvent(l -> l.onNodeInfoUpdated(entity));
                        IAccountServiceRouter accountService = getAccountService();
                        if (accountService == null || !accountService.isLoggedIn()) {
                            // This continue applies to the for loop, not the switch, so it only
                            // skips the own-info check for this node.
                            continue;
                        }
                        uid = accountService.getCurLoginInfo().getAccount().getUid();
                        // An update to the logged-in user's own node also posts onMyInfoChange.
                        if (node.getNodeId().equals(uid)) {
                            postContactEvent(IContactListener::onMyInfoChange);
                        }
                        break;
                }
            }
            postContactEvent(l -> l.onNodeChange(listEntity));
        }


        @Override
        public void onGetCompanyNodeInfo(ContactNodeInfo info) {
            super.onGetCompanyNodeInfo(info);
            ContactNodeEntity node = convertOrgNodeInfo(new ContactNodeEntity(), info, false);
            YLogHelper.logIGet("ContactServiceManager", "onGetCompanyNodeInfo:" + node);
            postContactEvent(l -> l.onCompanyNodeChange(node));
        }
    }

    private class PersonalContactObser extends PersonalContactObserver {
        @Override
        public void onNodeChanged(boolean bFull , ArrayList<PersonContactNodeChangedInfo> arrayList) {
            super.onNodeChanged(bFull, arrayList);
            YLog.i(getTag(), "onPersonalContactNodeChanged IsFull = " + bFull + " change size = " + arrayList.size());

            // An empty change list returns early even when bFull is true, so a full sync with no
            // entries posts no event.
            if (arrayList.isEmpty()) {
                return;
            }

            if (bFull) {
                postEvent(mLsnr, lstn -> lstn.onPersonalContactDatasChanged());
            } else {
                for (PersonContactNodeChangedInfo personContactNodeChange : arrayList) {
                    // Wraps the change in a PersonalContactNodeInfo so the same converter serves
                    // both queries and change notifications. Only the uid is set on the id.
                    PersonalContactDetailInfo personalDetailInfo = personContactNodeChange.getDetail();
                    PersonalContactNodeInfo personalInfo = new PersonalContactNodeInfo();
                    personalInfo.setDetail(personalDetailInfo);
                    PersonalContactId contactId = new PersonalContactId();
                    contactId.setUid(personContactNodeChange.getUid());
                    personalInfo.setContactId(contactId);

                    final PersonalContactNodeEntity converPersonalInfo = converPersonalInfo(personalInfo);

                    // Personal contacts use 3 for delete and 1 for add, unlike the org observer
                    // where delete is 2. Any other value is reported as changed.
                    if (personContactNodeChange.getOperate() == 3) {
                        postEvent(mLsnr, lstn -> lstn.onPersonalContactDelete(converPersonalInfo));
                    } else if (personContactNodeChange.getOperate() == 1) {
                        postEvent(mLsnr, lstn -> lstn.onPersonalContactAdd(converPersonalInfo));
                    } else {
                        postEvent(mLsnr, lstn -> lstn.onPersonalContactChanged(converPersonalInfo));
                    }

                }
            }
        }

    }

    private class PresenceObserverAdapter extends PresenceObserver {
        @Override
        public void onCurrentUserPresenceChanged(PresenceData oldData, PresenceData newData) {
            super.onCurrentUserPresenceChanged(oldData, newData);
        }

        @Override
        public void onUserPresenceChanged(ArrayList<String> arrayList) {
            super.onUserPresenceChanged(arrayList);
            Response<ArrayList<PresenceData>> response = Presence.getPresence(arrayList);
            // Only this biz code counts as success here. For any other code the error is logged
            // and no state change is posted.
            if (response.getBizCode() == 900200) {
                for (PresenceData data : response.getData()) {
                    int state = convertOnlineState(data);
                    String subjectId = data.getSubjectId();
                    YLog.i("ContactServiceManager", "onUserPresenceChanged id:" + subjectId + ",state:" + state);
                    postContactEvent(listener -> listener.onOnlineStateChange(subjectId, state));
                }
            } else {
                YLog.i("ContactServiceManager", "onUserPresenceChanged getPresence error:" + response.getMessage() + ",code:" + response.getBizCode());
            }
        }

    }

    /**
     * Fills the given entity in place. It also issues a blocking avatar query for the user and may
     * start an avatar refresh.
     */
    private void convertUserNodeInfo(UserNodeInfo info, UserInfoEntity entity) {
        entity.setId(info.getId());
        entity.setOriginalName(info.getName());
        // The load status follows the entity's name after the original name is set: 0 when empty,
        // 2 otherwise.
        if (TextUtils.isEmpty(entity.getName())) {
            YLog.e(getTag(), "convertUserNodeInfo name is null");
            entity.setDataLoadStatus(0);
        } else {
            entity.setDataLoadStatus(2);
        }
        entity.setDepartmentId(info.getDepartmentId());
        entity.setDepartmentName(info.getDepartmentName());
        entity.setTitle(info.getTitle());
        entity.setEmail(info.getEmail());
        entity.setPhoneExtension(info.getPhoneExtension());
        entity.setNumber(info.getAccount());
        entity.setSignature(info.getSignature());
        entity.setTelephone(info.getTelephone());
        entity.setTelephoneEditable(checkTelephoneEditable(info.getEditFields()));
        entity.setMobileCode(info.getMobileCode());
        entity.setPinyin(info.getNamePinyin());
        entity.setIsChinese(ContactStringUtils.isIncludeChinese(info.getName()));
        // Overwritten at the end of the method by the converted contact type, which is 0 for
        // unknown SDK types.
        entity.setType(1);
        entity.setContactCustomFields(combineCustomFields(info.getCustomFields(), info.getEditFields()));
        entity.setAlias(info.getAlias());

        ArrayList<String> ids = new ArrayList<>();
        ids.add(info.getId());
        // Queries a single id, so only the first returned avatar entry is used.
        Response response = Contact.queryContactAvatar(ids, 1);
        if (isReqSucc(response.getBizCode()) && response.getData() != null
                && ((ArrayList) response.getData()).size() > 0) {
            AvatarInfo avatarInfo = (AvatarInfo) ((ArrayList) response.getData()).get(0);
            entity.setAvatarEntity(convertAvatarInfo(avatarInfo));
            // refresh when the local avatar is missing or outdated
            if (!TextUtils.isEmpty(avatarInfo.getAvatarId())
                    && (!TextUtils.equals(avatarInfo.getAvatarId(), avatarInfo.getLocalAvatarId())
                    || TextUtils.isEmpty(avatarInfo.getAvatarPath()))) {
                refreshUserAvatar(avatarInfo.getUserId());
            }
        } else {
            YLog.e(getTag(), "convertUserNodeInfo QueryContactAvatarResult code=" + response.getBizCode()
                    + ", msg=" + response.getMessage());
        }

        // Maps SDK gender 1/2/3 to 0/1/2. Any other value, including 0, becomes -1.
        switch (info.getGender()) {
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
        entity.setType(convertContactType(info.getType()));
    }

    /**
     * No edit-field list at all means the telephone is editable. Otherwise it is editable only
     * when field type 9 is listed.
     */
    private boolean checkTelephoneEditable(ArrayList<FieldType.Data> arrayList) {
        if (arrayList == null || arrayList.isEmpty()) {
            return true;
        }
        for (FieldType.Data data : arrayList) {
            if (data.getData() == 9) {
                return true;
            }
        }
        return false;
    }

    /**
     * A field is editable only when its type appears in canEditTypes. A null or empty edit list
     * makes every custom field read-only, unlike the telephone check above. The result is never
     * null and keeps the input order.
     */
    private ArrayList<CustomFieldEntity> combineCustomFields(List<CustomField> customFields, List<FieldType.Data> canEditTypes) {
        ArrayList<CustomFieldEntity> entities = new ArrayList<>();
        if (customFields != null && !customFields.isEmpty()) {
            for (CustomField field : customFields) {
                boolean canEdit = false;
                if (canEditTypes != null && !canEditTypes.isEmpty()) {
                    for (FieldType.Data data : canEditTypes) {
                        if (field.getFieldType() == data.getData()) {
                            canEdit = true;
                            break;
                        }
                    }
                }
                CustomFieldEntity entity = parseCustomField(canEdit, field);
                entities.add(entity);
            }
        }
        return entities;
    }

    @Override
    public AsyncTask queryCompanyBaseInfo(CallBack<CompanyBaseInfoEntity, String> callBack) {
        return ThreadPool.postCommonJob(
                new JobReleasable<CompanyBaseInfoEntity>("queryCompanyBaseInfo", callBack) {
                    @Override
                    public void onCallback(CompanyBaseInfoEntity result) {
                        // A null result, from a failed request, is reported as a failure with a
                        // fixed message.
                        if (result == null) {
                            callBack.onFailure("result is null");
                        } else {
                            callBack.onSuccess(result);
                        }
                    }

                    @Override
                    public CompanyBaseInfoEntity run() {
                        return ContactServiceManager.this.queryCompanyBaseInfo();
                    }
                }
        );
    }

    private CompanyBaseInfoEntity queryCompanyBaseInfo() {
        Response response = Contact.queryCompanyBaseInfo();
        YLog.i(getTag(), "queryCompanyBaseInfo code:" + response.getBizCode() + ",message:" + response.getMessage());
        // Returns null on a failed biz code, which the async wrapper turns into onFailure.
        if (!isReqSucc(response.getBizCode())) {
            return null;
        }
        CompanyBaseInfoResult data = (CompanyBaseInfoResult) response.getData();
        CompanyBaseInfoEntity entity = new CompanyBaseInfoEntity();
        entity.setStaffAmount(data.getStaffAmount());
        entity.setShowStaffAmountEnable(data.getShowStaffAmountEnable());
        YLog.i(getTag(), entity.toString());
        return entity;
    }

    @Override
    public AsyncTask queryVisiblePermissionInfo(CallBack<VisiblePermissionInfoEntity, String> callBack) {
        return ThreadPool.postCommonJob(
                new JobReleasable<VisiblePermissionInfoEntity>("queryVisiblePermissionInfo", callBack) {
                    @Override
                    public VisiblePermissionInfoEntity run() {
                        Response<VisiblePermissionInfo> response = Contact.queryVisiblePermissionInfo();
                        // A failed request and missing data both yield null, so onCallback reports
                        // failure for either.
                        if (!isReqSucc(response.getBizCode()) || response.getData() == null) {
                            return null;
                        }
                        VisiblePermissionInfoEntity entity = new VisiblePermissionInfoEntity();
                        entity.setSearchInvisibleEnterpriseNodeEnable(
                                response.getData().getSearchInvisibleEnterpriseNodeEnable());
                        entity.setCallVisibleNodeLimitEnable(response.getData().getCallVisibleNodeLimitEnable());
                        return entity;
                    }

                    @Override
                    public void onCallback(VisiblePermissionInfoEntity result) {
                        if (result != null) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailure(null);
                        }
                    }
                }
        );
    }


    /**
     * Only 1 and 2 pass through. Every other call mode, including 0, becomes 0.
     */
    private int converCustomFieldCallMode(int callType) {
        int type = 0;
        switch (callType) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Values 1 to 4 pass through unchanged and anything else becomes 0, for example 5 gives 0.
     */
    private int converCustomFieldType(int contentType) {
        switch (contentType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
        }
        return 0;
    }

    /**
     * Same range rule in the app-to-SDK direction: 1 to 4 are kept, everything else becomes 0.
     */
    private int converCustomToSdkFieldType(int contentType) {
        switch (contentType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
        }
        return 0;
    }

    /**
     * Values 1 to 23 pass through unchanged. Anything outside that range, such as 24 or a
     * negative, becomes 0.
     */
    private int converFieldType(int fieldType) {
        switch (fieldType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            case 13:
                return 13;
            case 14:
                return 14;
            case 15:
                return 15;
            case 16:
                return 16;
            case 17:
                return 17;
            case 18:
                return 18;
            case 19:
                return 19;
            case 20:
                return 20;
            case 21:
                return 21;
            case 22:
                return 22;
            case 23:
                return 23;
        }
        return 0;
    }

    /**
     * Inverse of converPersonalNodeType: 19 gives 1 and 20 gives 2, everything else gives 0. For
     * example, converNodeType(converPersonalNodeType(2)) = converNodeType(20) = 2.
     */
    private int converNodeType(int type) {
        if (type == 19 || type == 20) {
            return type == 20 ? 2 : 1;
        }
        return 0;
    }

    /**
     * 1 gives 19 and 2 gives 20. Any other value gives 0, which converNodeType also maps back to
     * 0.
     */
    private int converPersonalNodeType(int type) {
        switch (type) {
            case 1:
                return 19;
            case 2:
                return 20;
        }
        return 0;
    }

    /**
     * Not an identity mapping: 3→1, 5→3, 7→5, 9→6, 11→4, 18→7, 20→8. Every other value gives 0.
     */
    private int convertContactType(int type) {
        switch (type) {
            case 3:
                return 1;
            case 5:
                return 3;
            case 7:
                return 5;
            case 9:
                return 6;
            case 11:
                return 4;
            case 18:
                return 7;
            case 20:
                return 8;
        }
        return 0;
    }

    /**
     * Values 1 to 3 pass through and anything else becomes 0.
     */
    private int convertMobileShowMode(int mobileCode) {
        switch (mobileCode) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
        }
        return 0;
    }

    /**
     * Values 2 to 11 are kept. 12 becomes 14, and 17 to 20 shift down by two to 15 to 18, for
     * example 19 gives 17. The values 1 and 13 to 16 and all others become 0.
     */
    private int convertOrgNodeType(int type) {
        switch (type) {
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 14;
            case 17:
                return 15;
            case 18:
                return 16;
            case 19:
                return 17;
            case 20:
                return 18;
        }
        return 0;
    }

    /**
     * Unknown values map to -1, not 0, because 0 is itself a valid result.
     */
    private int convertRoomType(int relationShip) {
        switch (relationShip) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * Call type 0 gives 9 and 1 gives 13. Call type 3 returns contactType unchanged. Any other
     * call type, including 2, gives 0.
     */
    private int getFileType(int callType, int contactType) {
        switch (callType) {
            case 0:
                return 9;
            case 1:
                return 13;
            case 3:
                return contactType;
        }
        return 0;
    }


}
