package com.lanvilio.service.contact;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact.AvatarInfo;
import com.lanvilio.aqua.contact.Contact;
import com.lanvilio.aqua.contact.ContactFavoriteNode;
import com.lanvilio.aqua.contact.CountryCode;
import com.lanvilio.aqua.contact.DownloadAvatarResult;
import com.lanvilio.aqua.contact.DownloadAvatarResults;
import com.lanvilio.aqua.contact.EditFiled;
import com.lanvilio.aqua.contact.FieldConfigInfo;
import com.lanvilio.aqua.contact.UserNodeInfo;
import com.lanvilio.aqua.presence.Presence;
import com.lanvilio.aqua.presence.PresenceData;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.ylcontact.SimpleContactServiceRouterImpl;
import com.lanvilio.ylcontact.datamode.ContactFieldConfigEntity;
import com.lanvilio.ylcontact.datamode.CountryCodeEntity;
import com.lanvilio.ylcontact.datamode.PresenceEntity;
import com.lanvilio.ylcontact.datamode.UserInfoEntity;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ylservice.chat.bean.AvatarEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Bridges the contact and presence service onto the SDK Contact and Presence calls. Methods that
 * return AsyncTask do their SDK work in a ThreadPool job and report through the callback.
 * getUserOnlineState and the no-argument queryFieldConfigInfo call the SDK on the caller's thread
 * and return the result directly.
 */
public class ContactServiceManager extends SimpleContactServiceRouterImpl implements IContactService {

    /**
     * Keyed by field type; checkFieldVisiable treats a key being present as the field being
     * visible.
     */
    private final Map<Integer, ContactFieldConfigEntity> mFieldConfigMap;

    /**
     * The set is copied into a list because Presence.getPresence takes an ArrayList. The map holds
     * only the subjects that appear in the response. On an error code the map stays empty but
     * still goes to onSuccess, so callers cannot tell a failed query from one with no data.
     */
    @Override
    public AsyncTask getUserOnlineStates(final Set<String> contactIds, final CallBack<HashMap<String, Integer>, String> callBack) {
        String name = "getUserOnlineStates";
        return ThreadPool.postCommonJob(new JobReleasable<HashMap<String, Integer>>(name, callBack) {
            @Override
            public HashMap<String, Integer> run() {
                ArrayList<String> ids = new ArrayList<>();

                for (String contactId : contactIds) {
                    ids.add(contactId);
                }
                HashMap<String, Integer> map = new HashMap<>();
                Response<ArrayList<PresenceData>> response = Presence.getPresence(ids);
                // Only bizCode 900200 counts as success here; every other code falls through to
                // the error log.
                if (response.getBizCode() == 900200) {
                    ArrayList<PresenceData> items = response.getData();
                    StringBuilder builder = new StringBuilder();
                    builder.append(getTag() + ": getUserOnlineStates=[");
                    for (PresenceData item : items) {
                        String userId = item.getSubjectId();
                        int state = convertOnlineState(item);
                        builder.append(userId).append(":").append(state).append(",");
                        // If the response repeats a subjectId, the later entry overwrites the
                        // earlier one.
                        map.put(userId, state);
                    }
                    YLog.i("PROCESS_PRESENCE", builder.toString() + "]");
                } else {
                    YLog.e("PROCESS_PRESENCE", getTag() + ": getUserOnlineStates error:" + response.getMessage()
                            + ",code:"
                            + response.getBizCode());

                }
                return map;
            }

            @Override
            public void onCallback(HashMap<String, Integer> item) {
                callBack.onSuccess(item);
            }
        });
    }

    /**
     * Always returns a non-null entity with the account id set. Status, expiry, custom state and
     * device type are set only when the query succeeds and returns at least one item, and only the
     * first item is used.
     */
    @Override
    public PresenceEntity getUserOnlineState(String contactId) {
        // The track key must be built the same way as in endTrack below, or the two calls will not
        // pair up.
        PerformanceTrack.startTrack("request-status" + "-" + contactId);
        ArrayList<String> ids = new ArrayList<>();
        ids.add(contactId);
        PresenceEntity mPresenceEntity = new PresenceEntity();
        mPresenceEntity.setAccountId(contactId);
        Response<ArrayList<PresenceData>> response = Presence.getPresence(ids);
        if (response.getBizCode() == 900200) {
            ArrayList<PresenceData> items = response.getData();
            if (!items.isEmpty()) {
                PresenceData item = items.get(0);

                mPresenceEntity.setOnlineStatus(convertOnlineState(item));
                mPresenceEntity.setExpireTime(item.getExpireTime());
                mPresenceEntity.setCustomState(item.getCustomState());
                mPresenceEntity.setDeviceType(getDeviceType(item));
                YLog.i("PROCESS_PRESENCE",
                        getTag() + ": getUserOnlineState id=" + contactId + ",onlineStatus=" + mPresenceEntity.getOnlineStatus());
            }
        } else {
            YLog.e("PROCESS_PRESENCE", getTag() + ": getUserOnlineState id =" + contactId + ",error:" + response.getMessage()
                    + ",code:" + response.getBizCode());
        }
        PerformanceTrack.endTrack("request-status" + "-" + contactId);
        return mPresenceEntity;
    }

    // Maps the SDK device type (1..4) to the app's device type (0..3); anything else is 4.
    private int getDeviceType(PresenceData item) {
        int deviceType;
        switch (item.getDeviceType()) {
            case 1:
                deviceType = 0;
                break;
            case 2:
                deviceType = 1;
                break;
            case 3:
                deviceType = 2;
                break;
            case 4:
                deviceType = 3;
                break;
            default:
                deviceType = 4;
                break;

        }
        return deviceType;
    }

    /**
     * Runs addPresence on the common pool. No callback is given, so completion and errors show up
     * only in the log.
     */
    @Override
    public AsyncTask resubscribePresence(final List<String> ids, final String listenID) {
        String name = "resubscribePresence";

        return ThreadPool.postCommonJob(new JobReleasable<Void>(name, null) {
            @Override
            public Void run() {
                addPresence(ids, listenID);
                return null;
            }

            @Override
            public void onCallback(Void item) {

            }
        });
    }

    /**
     * A null or empty list returns before the SDK is called. Null or empty ids are dropped one by
     * one, so ["a", "", "b"] subscribes ["a", "b"] and logs "a,b,". If every id is dropped,
     * setSubPresence is still called with an empty list.
     */
    @Override
    public void addPresence(List<String> ids, String listenID) {
        if (ids == null || ids.isEmpty()) {
            YLog.w(getTag(), "addPresence ids empty");
            return;
        }

        ArrayList<String> contactIdList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        for (String id : ids) {
            if (!TextUtils.isEmpty(id)) {
                builder.append(id).append(",");
                contactIdList.add(id);
            }
        }
        YLog.i("PROCESS_PRESENCE", getTag() + ":addPresence size=" + contactIdList.size());
        YLog.i("PROCESS_PRESENCE", getTag() + ": addPresence contactIdList=[" + builder.toString() + "]");
        Presence.setSubPresence(contactIdList);
    }

    @Override
    public void removePresence(final String listenID) {
        String name = "removePresence";
        ThreadPool.post(new Job<Void>(name) {
            @Override
            public void finish(Void result) {
            }

            @Override
            public Void run() {
                return null;
            }
        });
    }

    @Override
    public void setPersonalAvatar(String path, final CallBack<ResponseData<Boolean>, String> callBack) {
        // The success path is gated on a live releasable, but onFailure calls callBack directly.
        Contact.setPersonalAvatar(path, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                ResponseData<Boolean> data = new ResponseData<>();
                data.setData(true);
                callBack.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure("删除失败，错误码：" + code + " message = " + msg);
            }
        });
    }

    /**
     * Queries a single id. If the request fails or returns no avatars, the job yields null and
     * onCallback turns that into onFailure with an empty message.
     */
    @Override
    public AsyncTask getContactAvatar(final String contactId, final CallBack<AvatarEntity, String> callBack) {
        String name = "getContactAvatar";
        return ThreadPool.postCommonJob(new JobReleasable<AvatarEntity>(name, callBack) {
            @Override
            public AvatarEntity run() {
                ArrayList<String> userIds = new ArrayList<>();
                userIds.add(contactId);
                AvatarEntity entity = null;
                Response<ArrayList<AvatarInfo>> response = Contact.queryContactAvatar(userIds, 1);
                if (isReqSucc(response.getBizCode())) {
                    ArrayList<AvatarInfo> avatars = response.getData();
                    if (avatars != null && avatars.size() > 0) {
                        AvatarInfo avatarInfo = avatars.get(0);
                        entity = convertAvatarInfo(avatarInfo);
                    } else {
                        YLog.e(getTag(), "getContactAvatar size error");
                    }
                } else {
                    YLog.e(getTag(), "getContactAvatar error:" + response.getMessage() + ",code:" + response.getBizCode());
                }
                return entity;
            }

            @Override
            public void onCallback(AvatarEntity item) {
                if (item == null) {
                    callBack.onFailure("");
                } else {
                    callBack.onSuccess(item);
                }

            }
        });
    }

    /**
     * A null or empty input returns an empty map without calling the SDK. Results are keyed by the
     * userId the SDK returns, so ids missing from the response are absent from the map. A failed
     * request also delivers an empty map through onSuccess.
     */
    @Override
    public AsyncTask getContactAvatarList(final List<String> contactId, final CallBack<Map<String, AvatarEntity>, String> callBack) {
        String name = "getContactAvatarList";
        return ThreadPool.postCommonJob(new JobReleasable<Map<String, AvatarEntity>>(name, callBack) {
            @Override
            public Map<String, AvatarEntity> run() {
                Map<String, AvatarEntity> map = new HashMap<>();
                if (contactId == null || contactId.isEmpty()) {
                    YLog.e(getTag(), "getContactAvatarList args is null or empty");
                    return map;
                }
                ArrayList<String> userIds = new ArrayList<>();
                for (String id : contactId) {
                    userIds.add(id);
                }
                Response<ArrayList<AvatarInfo>> response = Contact.queryContactAvatar(userIds, 1);
                if (isReqSucc(response.getBizCode())) {
                    ArrayList<AvatarInfo> avatars = response.getData();
                    for (AvatarInfo avatar : avatars) {
                        AvatarEntity entity = convertAvatarInfo(avatar);
                        map.put(avatar.getUserId(), entity);
                    }
                } else {
                    YLog.e(getTag(), "getContactAvatarList error:" + response.getMessage() + ",code:" + response.getBizCode());
                }
                return map;
            }

            @Override
            public void onCallback(Map<String, AvatarEntity> item) {
                callBack.onSuccess(item);

            }
        });
    }

    /**
     * An empty contactId returns without calling the SDK or the callback. On success only the
     * first result's path is delivered, and an empty result list delivers "". Failure is only
     * logged.
     */
    @Override
    public void getContactOriginalAvatar(String contactId, final CallBack<String, String> callBack) {
        if (TextUtils.isEmpty(contactId)) {
            YLog.e(getTag(), "getContactOriginalAvatar contactId is empty");
            return;
        }
        ArrayList<String> userIds = new ArrayList<>();
        userIds.add(contactId);
        Contact.refreshUserAvatar(userIds, 0, new Callback<DownloadAvatarResults>() {
            @Override
            public void onSuccess(DownloadAvatarResults results) {
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                if (results.getResults().size() > 0) {
                    DownloadAvatarResult result = (DownloadAvatarResult) results.getResults().get(0);
                    String path = result.getAvatarPath();
                    YLog.i(getTag(), "getContactOriginalAvatar avatarPath=" + path);
                    callBack.onSuccess(path);
                } else {
                    callBack.onSuccess("");
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                YLog.e(getTag(), "getContactOriginalAvatar code=" + code + ", msg" + msg);
            }
        });
    }

    /**
     * On an error code the entity carries only the current user's id, so callers still get an
     * identity. A success with null data delivers an entity with nothing set.
     */
    @Override
    public AsyncTask getPersonalInfo(final CallBack<UserInfoEntity, String> callBack) {
        String name = "getPersonalInfo";
        return ThreadPool.postCommonJob(new JobReleasable<UserInfoEntity>(name, callBack) {
            @Override
            public UserInfoEntity run() {
                UserInfoEntity info = new UserInfoEntity();
                Response<UserNodeInfo> response = Contact.queryPersonalInfo();
                if (isReqSucc(response.getBizCode())) {
                    UserNodeInfo userNodeInfo = response.getData();
                    if (userNodeInfo != null) {
                        convertUserNodeInfo(userNodeInfo, info);
                        YLog.i(getTag(), "getPersonalInfo:" + info);
                    }
                } else {
                    info.setId(getAccountService().getCurUserId());
                    YLog.e(getTag(), "getPersonalInfo error:" + response.getMessage() + ",code:" + response.getBizCode());
                }
                return info;
            }

            @Override
            public void onCallback(UserInfoEntity info) {
                callBack.onSuccess(info);

            }
        });
    }

    /**
     * Sends exactly one field. A successful change is reported as code 900200 with data true.
     */
    @Override
    public void modifyEditableField(int type, int group, int customSdkType, String value, String customGroup, final CallBack<ResponseData<Boolean>, String> callBack) {
        ArrayList<EditFiled> fields = new ArrayList<>();
        EditFiled field = new EditFiled();
        int fieldtype = getFileType(type, group);
        field.setFieldType(fieldtype);
        field.setValue(value);
        // If the custom-type conversion throws, the error is logged and the field is still sent,
        // with whatever custom type the EditFiled already held.
        try {
            field.setCustomType(converCustomToSdkFieldType(customSdkType));
        } catch (Exception e) {
            e.printStackTrace();
            YLog.i(getTag(), "CustomFieldType prase error customFieldType = " + customSdkType);
        }

        // This reads getCustomType() after the try block, so when the conversion failed it sees
        // the value left in place. customGroup is attached only for custom type 3 or type 0, and
        // never when it is empty.
        if (!TextUtils.isEmpty(customGroup) && (field.getCustomType() == 3 || type == 0)) {
            field.setExtra(customGroup);
        }
        fields.add(field);
        Contact.modifyEditAbleField(fields, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                ResponseData<Boolean> data = new ResponseData<>();
                data.setCode(900200);
                data.setData(true);
                callBack.onSuccess(data);

            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);

            }
        });
    }

    /**
     * Returns an empty list when the request fails or returns no codes; both cases reach
     * onSuccess.
     */
    @Override
    public AsyncTask getCountryCodeList(final CallBack<List<CountryCodeEntity>, String> callBack) {
        String name = "getCountryCodeList";
        return ThreadPool.postCommonJob(new JobReleasable<List<CountryCodeEntity>>(name, callBack) {

            @Override
            public List<CountryCodeEntity> run() {
                List<CountryCodeEntity> entities = new ArrayList<CountryCodeEntity>();
                Response<ArrayList<CountryCode>> response = Contact.queryCountryCodeList();
                if (isReqSucc(response.getBizCode())) {
                    ArrayList<CountryCode> countyCodes = response.getData();
                    if (countyCodes == null || countyCodes.isEmpty()) {
                        return entities;
                    }
                    for (CountryCode code : countyCodes) {
                        CountryCodeEntity entity = new CountryCodeEntity();
                        entity.setCode(code.getCode());
                        entity.setCnName(code.getCnName());
                        entity.setEnName(code.getEnName());
                        entity.setNumber(code.getNumber());
                        entities.add(entity);
                    }
                } else {
                    YLog.e(getTag(), "getCountryCodeList error:" + response.getMessage() + ",code:" + response.getBizCode());
                }
                return entities;
            }

            @Override
            public void onCallback(List<CountryCodeEntity> item) {
                callBack.onSuccess(item);
            }
        });
    }

    /**
     * userId is not checked, so a null id is still wrapped in a one-element list and passes the
     * emptiness check below. With a null callback the outcome is only logged on failure.
     */
    @Override
    public void refreshUserAvatar(String userId) {
        List<String> userIds = new ArrayList<>();
        userIds.add(userId);
        refreshUserAvatar(userIds, null);
    }

    @Override
    public void refreshUserAvatar(List<String> userIds, final CallBack<ResponseData<Boolean>, String> callBack) {
        if (userIds == null || userIds.isEmpty()) {
            return;
        }

        // The copy gives the SDK the ArrayList it takes and keeps later changes to the caller's
        // list out of the request.
        ArrayList<String> ids = new ArrayList<>(userIds);
        Contact.refreshUserAvatar(ids, 1, new Callback<DownloadAvatarResults>() {
            @Override
            public void onSuccess(DownloadAvatarResults avatarResults) {
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                ResponseData<Boolean> data = new ResponseData<>();
                data.setCode(900200);
                data.setData(true);
                callBack.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                YLog.e(getTag(), "refreshUserAvatar error:" + message + ",code:" + code);
                if (callBack != null) {
                    callBack.onFailure(message);
                }
            }
        });

    }

    /**
     * Maps app states to SDK states: 2 becomes 2, 3 becomes 3, and 8 and 10 both become 1. Any
     * other state returns without calling the SDK or the callback. callBack is used without a null
     * check, so it must be non-null for the mapped states.
     */
    @Override
    public void setUserOnlineState(int state, int time, final CallBack<Boolean, Void> callBack) {
        YLog.i(getTag(), "setUserOnlineState onlineState:" + state + ",time:" + time);
        int trueState;
        switch (state) {
            case 2:
                trueState = 2;
                break;
            case 3:
                trueState = 3;
                break;
            case 8:
            case 10:
                trueState = 1;
                break;
            default:
                return;
        }
        Presence.setUserState(trueState, time, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                YLog.i(getTag(), "setUserState success");
                callBack.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                YLog.e(getTag(), "setUserState code:" + code + ",msg:" + msg);
                // The error type is Void, so failure carries no detail; the code and message are
                // only logged.
                callBack.onFailure(null);
            }
        });
    }

    /**
     * Both outcomes reach the callback only while its releasable exists and has not been released.
     */
    @Override
    public void cancelOnLineState(final CallBack<Boolean, Void> callBack) {
        Presence.cancelUserState(new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                callBack.onSuccess(true);

            }

            @Override
            public void onFailure(int code, String msg) {
                YLog.i(getTag(), "setUserState code:" + code + ",msg:" + msg);
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                callBack.onFailure(null);
            }
        });
    }

    /**
     * Fire-and-forget: the refreshed avatar info is discarded on success, and failure is only
     * logged.
     */
    @Override
    public void refreshUsersAvatarId(String contactId) {
        if (TextUtils.isEmpty(contactId)) {
            return;
        }
        ArrayList<String> params = new ArrayList<>();
        params.add(contactId);
        Contact.refreshUsersAvatarId(params, new Callback<ArrayList<AvatarInfo>>() {
            @Override
            public void onSuccess(ArrayList<AvatarInfo> avatarInfos) {

            }

            @Override
            public void onFailure(int code, String message) {
                YLog.e(getTag(), "refreshUsersAvatarId code = " + code + "   message = " + message);
            }
        });
    }

    /**
     * A null or empty list returns without calling the SDK or the callback. Results are reported
     * only while the callback's releasable is live.
     */
    @Override
    public void refreshGroupMemberAvatarId(String groupId, List<String> contactIds, final CallBack<Boolean, String> callBack) {
        if (contactIds == null || contactIds.isEmpty()) {
            YLog.w(getTag(), "refreshUsersAvatarId ids is null");
            return;
        }
        ArrayList<String> ids = new ArrayList<>(contactIds);
        ids.addAll(contactIds);
        Contact.refreshUsersAvatarId(ids, new Callback<ArrayList<AvatarInfo>>() {
            @Override
            public void onSuccess(ArrayList<AvatarInfo> avatarInfos) {
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                callBack.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String message) {
                YLog.e(getTag(), "refreshUsersAvatarId error code=" + code + ",msg=" + message);
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                callBack.onFailure(message);
            }
        });
    }

    /**
     * Calls the SDK on the caller's thread. An error code returns an empty list without logging.
     * Each SDK enum value goes through its conver* helper before it reaches the entity.
     */
    @Override
    public List<ContactFieldConfigEntity> queryFieldConfigInfo() {
        List<ContactFieldConfigEntity> entities = new ArrayList<>();
        Response<ArrayList<FieldConfigInfo>> response = Contact.queryFieldConfigInfo();
        if (isReqSucc(response.getBizCode())) {
            ArrayList<FieldConfigInfo> infos = response.getData();
            if (infos == null || infos.isEmpty()) {
                return entities;
            }
            for (FieldConfigInfo info : infos) {
                ContactFieldConfigEntity entity = new ContactFieldConfigEntity();
                entity.setCustomFieldType(converCustomFieldType(info.getCustomType()));
                entity.setOrder(info.getOrder());
                entity.setFieldName(info.getFieldName());
                entity.setType(converFieldType(info.getType()));
                entity.setCallModel(converCustomFieldCallMode(info.getCallMode()));
                entities.add(entity);
            }
        }
        return entities;
    }

    /**
     * Runs the synchronous query above on the common pool and hands its list, which may be empty,
     * to onSuccess.
     */
    @Override
    public AsyncTask queryFieldConfigInfo(final CallBack<List<ContactFieldConfigEntity>, String> callBack) {
        String name = "queryFieldConfigInfo";
        return ThreadPool.postCommonJob(new JobReleasable<List<ContactFieldConfigEntity>>(name, callBack) {

            @Override
            public List<ContactFieldConfigEntity> run() {
                return queryFieldConfigInfo();
            }

            @Override
            public void onCallback(List<ContactFieldConfigEntity> item) {
                callBack.onSuccess(item);
            }
        });
    }

    /**
     * The key is autoboxed to Integer for the lookup.
     */
    @Override
    public boolean checkFieldVisiable(int fieldType) {
        if (mFieldConfigMap.isEmpty()) {
            return false;
        }
        return mFieldConfigMap.containsKey(fieldType);
    }

    /**
     * Success is reported as code 900200 with the mobile string as data, and only while the
     * callback is not released. Failure is logged and the callback is not invoked.
     */
    @Override
    public void fetchUserMobile(String subjectId, final CallBack<ResponseData<String>, Void> callBack) {
        logI("fetchUserMobile", "subjectId", subjectId);
        Contact.fetchUserMobile(subjectId, new Callback<String>() {

            @Override
            public void onSuccess(String result) {
                if (CallbackHelper.isCallBackRelease(callBack)) {
                    return;
                }
                ResponseData<String> rd = new ResponseData<>();
                rd.setCode(900200);
                rd.setData(result);
                logI("fetchUserMobile", "subjectId", subjectId, "responseData", rd);
                callBack.onSuccess(rd);
            }

            @Override
            public void onFailure(int code, String message) {
                logI("fetchUserMobile", "onFailure: bizCode", code, "message", message);
            }
        });
    }

    @Override
    public AsyncTask isAttentionContact(String contactId, CallBack<Boolean, String> callBack) {
        String taskId = "isAttentionContact";
        // Posted with ThreadPool.post rather than postCommonJob, unlike the other jobs here.
        return ThreadPool.post(new JobReleasable<Boolean>(taskId, callBack) {
            @Override
            public Boolean run() {
                boolean ret = false;
                // The do/while(false) lets the empty-id check break straight out to return false.
                // A failed request or empty result also yields false, so callers cannot tell an
                // error from "not a favorite". Only the first node is read.
                do {
                    if (TextUtils.isEmpty(contactId)) {
                        break;
                    }
                    ArrayList<String> userIds = new ArrayList<>();
                    userIds.add(contactId);
                    Response<ArrayList<ContactFavoriteNode>> contactFavoriteNode = Contact.judgeIsFavoriteContact(userIds);
                    if (isReqSucc(contactFavoriteNode.getBizCode())) {
                        ArrayList<ContactFavoriteNode> itemData = contactFavoriteNode.getData();
                        if (itemData != null && !itemData.isEmpty()) {
                            ContactFavoriteNode node = itemData.get(0);
                            ret = node.getIsFavorite();
                        }
                    }
                } while (false);
                return ret;
            }

            @Override
            public void onCallback(Boolean isAttention) {
                callBack.onSuccess(isAttention);
            }
        });
    }
}
