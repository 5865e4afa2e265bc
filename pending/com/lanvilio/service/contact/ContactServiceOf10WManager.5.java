package com.lanvilio.service.contact;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact2.AvatarIdInfo;
import com.lanvilio.aqua.contact2.AvatarInfo;
import com.lanvilio.aqua.contact2.Contact2;
import com.lanvilio.aqua.contact2.ContactInfo;
import com.lanvilio.aqua.contact2.DownloadAvatarResult;
import com.lanvilio.aqua.contact2.EditFiled;
import com.lanvilio.aqua.contact2.SelfInfo;
import com.lanvilio.aqua.contact2.SeniorExecutiveConfig;
import com.lanvilio.aqua.presence.Presence;
import com.lanvilio.aqua.presence.PresenceData;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.service.contact.utils.LocalContactManager;
import com.lanvilio.ylcontact.SimpleContactServiceOf10WRouterImpl;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.ContactSeniorExecutiveConfig;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.PresenceEntity;
import com.lanvilio.ylcontact.datamode.UserInfoEntity;
import com.lanvilio.ylservice.contact.entity.LocalContactEntity;
import com.lanvilio.ylservice.model.FirstLetterComparator;
import com.lanvilio.ylservice.model.FirstLetterComparatorSecond;
import com.lanvilio.ylservice.search.SearchResultEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContactServiceOf10WManager extends SimpleContactServiceOf10WRouterImpl implements IContactServieOf10WRouter {
    private boolean isYms = false;

    /**
     * 刷新节点
     */
    @Override
    public void refreshContactCache(String id) {
        // The lookup runs on the common executor, so this returns at once. Nothing tells the
        // caller when, or whether, the cache was updated.
        ThreadPool.getCommonExecutor().execute(new Runnable() {
            @Override
            public void run() {
                YLog.i(getTag(), "refreshContactCache id=" + id);
                Response<ArrayList<ContactInfo>> resultSet = getNodeInfoById(id);
                if (!resultSet.isSuccess()) {
                    YLog.e(getTag(), "refreshContactCache errorCode:" + resultSet.getBizCode() + ",errorMsg:" + resultSet.getMessage() + ",id:" + id);
                    return;
                }
                ContactInfo result = getFirstNodeInfo(resultSet.getData());
                if (result == null) {
                    YLog.e(getTag(), "refreshContactCache result.getInfo() == null");
                    return;
                }
                ContactNodeEntity orgNode = convertOrgNodeInfo(new ContactNodeEntity(), result, false);
                // Group nodes are logged and never written to the cache, so only person nodes are
                // refreshed. A failed request or an empty node list also returns early and leaves
                // the cache untouched.
                if (orgNode.isGroup()) {
                    YLog.e(getTag(), "refreshContactCache orgNode isGroup:" + orgNode);
                } else
                    ContactCacheManagerOf10W.getInstance().updateCache(id, orgNode);
            }
        });
    }

    @Override
    public AsyncTask getUserOnlineStates(final Set<String> contactIds, final CallBack<HashMap<String, Integer>, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<HashMap<String, Integer>>("getUserOnlineStates", callBack) {
            @Override
            public void onCallback(HashMap<String, Integer> result) {
                callBack.onSuccess(result);
            }

            @Override
            public HashMap<String, Integer> run() {
                // The Set is copied into an ArrayList because Presence.getPresence takes an
                // ArrayList.
                ArrayList<String> accounts = new ArrayList<>();
                for (String s : contactIds) {
                    accounts.add(s);
                }
                HashMap<String, Integer> userOnlineStates = new HashMap<>();
                Response<ArrayList<PresenceData>> result = Presence.getPresence(accounts);
                // Only bizCode 900200 counts as success here, the same code modifyEditableField
                // reports on success. Any other code logs the error and still hands an empty map
                // to callBack.onSuccess.
                if (result.getBizCode() == 900200) {
                    ArrayList<PresenceData> data = result.getData();
                    StringBuilder b = new StringBuilder();
                    b.append(getTag() + ": getUserOnlineStates=[");
                    for (PresenceData presenceData : data) {
                        String subjectId = presenceData.getSubjectId();
                        int onlineState = convertOnlineState(presenceData);
                        b.append(subjectId).append(":").append(onlineState).append(",");
                        userOnlineStates.put(subjectId, onlineState);

                    }
                    YLog.i("PROCESS_PRESENCE", b + "]");
                } else {
                    YLog.e("PROCESS_PRESENCE", getTag() + ": getUserOnlineStates error:" + result.getMessage() + ",code:" + result.getBizCode());
                }
                return userOnlineStates;
            }
        });
    }

    @Override
    public PresenceEntity getCurrentUserPresence() {
        Response<PresenceData> result = Presence.getCurrentUserPresence();
        PresenceEntity presenceEntity = new PresenceEntity();
        // Both a non-null payload and the success code are required. Otherwise the returned entity
        // keeps its defaults and is never null.
        if (result.getData() != null && result.getBizCode() == 900200) {
            PresenceData presenceData = result.getData();
            int onlineStatus = convertOnlineState(presenceData);
            presenceEntity.setOnlineStatus(onlineStatus);
            presenceEntity.setExpireTime(presenceData.getExpireTime());
            String customState = presenceData.getCustomState();
            presenceEntity.setCustomState(customState);
            int deviceType = getDeviceType(presenceData);
            presenceEntity.setDeviceType(deviceType);
        } else {
            YLog.e("PROCESS_PRESENCE", getTag() + ": getCurrentUserPresence error:" + result.getMessage() + ",code:" + result.getBizCode());
        }
        return presenceEntity;
    }

    @Override
    public PresenceEntity getUserOnlineState(final String accountId) {
        // The same "request-status-" + accountId key must be used for startTrack and endTrack.
        // Every path through this method reaches endTrack.
        PerformanceTrack.startTrack("request-status-" + accountId);
        ArrayList<String> accounts = new ArrayList<>();
        accounts.add(accountId);
        PresenceEntity presenceEntity = new PresenceEntity();
        presenceEntity.setAccountId(accountId);
        Response<ArrayList<PresenceData>> result = Presence.getPresence(accounts);
        if (result.getBizCode() == 900200) {
            ArrayList<PresenceData> data = result.getData();
            // An empty presence list leaves the entity with only accountId set and the other
            // fields at their defaults.
            if (!data.isEmpty()) {
                PresenceData presenceData = data.get(0);
                int onlineStatus = convertOnlineState(presenceData);
                presenceEntity.setOnlineStatus(onlineStatus);
                presenceEntity.setExpireTime(presenceData.getExpireTime());
                String customState = presenceData.getCustomState();
                presenceEntity.setCustomState(customState);
                int deviceType = getDeviceType(presenceData);
                presenceEntity.setDeviceType(deviceType);
                YLog.i("PROCESS_PRESENCE", getTag() + ": getUserOnlineState id=" + accountId + ",onlineStatus=" + onlineStatus);
            }

        } else {
            YLog.e("PROCESS_PRESENCE", getTag() + ": getUserOnlineState id =" + accountId + ",error:" + result.getMessage() + ",code:" + result.getBizCode());
        }
        PerformanceTrack.endTrack("request-status-" + accountId);
        return presenceEntity;
    }


    static ContactServiceOf10WManager manager;
    /**
     * CopyOnWriteArrayList lets postEvent iterate listeners while others register or unregister,
     * since iteration runs over a snapshot.
     */
    private final List<IContactListener> mLsnr = new CopyOnWriteArrayList<IContactListener>();


    private void asyncSeniorExecutiveConfig() {
        ThreadPool.postCommonJob(new Job<ContactSeniorExecutiveConfig>("asyncSeniorExecutiveConfig") {
            @Override
            public ContactSeniorExecutiveConfig run() {
                ContactSeniorExecutiveConfig model = new ContactSeniorExecutiveConfig();
                Response<SeniorExecutiveConfig> result = Contact2.getSeniorExecutiveConfig();
                if (result.getBizCode() == 900200 && result.getData() != null) {
                    SeniorExecutiveConfig executiveConfig = result.getData();
                    model = convertContactSeniorExecutive(executiveConfig);
                    YLog.i(getTag(), "SSEECC asyncSeniorExecutiveConfig " + model);
                } else {
                    YLog.i(getTag(), "SSEECC asyncSeniorExecutiveConfig error code:" + result.getBizCode() + " msg:" + result.getMessage());
                }
                return model;
            }

            @Override
            public void finish(ContactSeniorExecutiveConfig result) {
                // The config field is assigned before listeners are told. This lets
                // onSeniorExecutiveConfigChanged read the new value through
                // getContactSeniorExecutiveConfig. On a failed request the model is a fresh
                // default, so any earlier config is replaced by defaults and listeners are still
                // notified.
                mContactSeniorExecutiveConfig = result;
                postEvent(mLsnr, listener -> listener.onSeniorExecutiveConfigChanged());
            }
        });
    }

    /**
     * Declared volatile because finish writes it from the job's completion while
     * getContactSeniorExecutiveConfig may be read on other threads. It starts as an empty config,
     * so the getter never returns null before the first load.
     */
    private volatile ContactSeniorExecutiveConfig mContactSeniorExecutiveConfig = new ContactSeniorExecutiveConfig();

    @Override
    public ContactSeniorExecutiveConfig getContactSeniorExecutiveConfig() {
        return mContactSeniorExecutiveConfig;
    }

    private ContactSeniorExecutiveConfig convertContactSeniorExecutive(SeniorExecutiveConfig executiveConfig) {
        // Each id list is copied into a new ArrayList, so the returned model does not share list
        // instances with the SDK object.
        ContactSeniorExecutiveConfig model = new ContactSeniorExecutiveConfig();
        model.setEnable(executiveConfig.getEnable());
        model.setEnableHideExtension(executiveConfig.getEnableHidePhoneExtension());
        model.setEnableHideTelephone(executiveConfig.getEnableHideMobile());

        ArrayList<String> senior_executives = executiveConfig.getSeniorExecutives();   //高管id列表
        model.setSeniorExecutivesIdList(new ArrayList<>(senior_executives));
        ArrayList<Integer> senior_executive_groups = executiveConfig.getSeniorExecutiveGroups();   //高管组织架构id列表
        model.setSeniorExecutivesGroupIdList(new ArrayList<>(senior_executive_groups));

        ArrayList<String> white_list = executiveConfig.getWhiteList();//白名单人
        model.setWhiteIdList(new ArrayList<>(white_list));
        ArrayList<Integer> whiteGroupList = executiveConfig.getWhiteGroupList();//白名单组织架构id列表
        model.setWhiteGroupIdList(new ArrayList<>(whiteGroupList));
        return model;
    }

    /**
     * SDK 在线状态与客户端在线状态映射
     */
    private int convertOnlineState(PresenceData presenceData) {
        // Any presence state outside 1 to 6 leaves the result at 0. State 1 splits on device type:
        // device 2 gives 10 and every other device gives 8.
        int onlineStatus = 0;
        int presence_state = presenceData.getPresenceState();
        int presence_activity = presenceData.getPresenceActivity();
        int device_type = presenceData.getDeviceType();
        switch (presence_state) {
            case 1:
                if (device_type == 2) {
                    onlineStatus = 10;
                } else
                    onlineStatus = 8;
                break;
            case 2:
                onlineStatus = 1;
                break;
            case 3:
                onlineStatus = 2;
                break;
            case 4:
                onlineStatus = 3;
                break;
            case 5:
                // When isYms is true, state 5 always maps to 5 and the activity is ignored.
                // Otherwise, activity 6 turns it into 6.
                if (!isYms && presence_activity == 6) {
                    onlineStatus = 6;
                } else
                    onlineStatus = 5;
                break;
            case 6:
                onlineStatus = 9;
                break;
            default:
                break;

        }
        return onlineStatus;
    }

    private int getDeviceType(PresenceData presenceData) {
        // Device types 1 to 4 pass through unchanged, and any other value, including 0, becomes 5.
        int device_type = 5;
        int device_type1 = presenceData.getDeviceType();
        switch (device_type1) {
            case 1:
                device_type = 1;
                break;
            case 2:
                device_type = 2;
                break;
            case 3:
                device_type = 3;
                break;
            case 4:
                device_type = 4;
                break;
        }
        return device_type;
    }


    @Override
    public AsyncTask resubscribePresence(List<String> ids) {
        return ThreadPool.postCommonJob(new JobReleasable<Void>("resubscribePresence", null) {
            @Override
            public void onCallback(Void result) {

            }

            @Override
            public Void run() {
                ArrayList<String> contactIdList = new ArrayList<>();
                StringBuilder b = new StringBuilder();
                // A null list or empty ids are skipped. setSubPresence is still called, possibly
                // with an empty list, and no result is reported because the callback is null.
                if (ids != null) {
                    for (String id : ids) {
                        if (!TextUtils.isEmpty(id)) {
                            b.append(id).append(",");
                            contactIdList.add(id);
                        }
                    }
                }
                YLog.i("PROCESS_PRESENCE", getTag() + ":addPresence size=" + contactIdList.size());
                YLog.i("PROCESS_PRESENCE", getTag() + ": addPresence contactIdList=[" + b + "]");

                Presence.setSubPresence(contactIdList);
                return null;
            }
        });
    }

    @Override
    public void setPersonalAvatar(String aPath, CallBack<ResponseData<Boolean>, String> callBack) {
        Contact2.setSelfAvatar(aPath, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                YLog.i("PROCESS_AVATAR_REFRESH", getTag() + ":setSelfAvatar onSuccess");
                // The result is delivered only while the callback and its releasable exist and the
                // releasable is not released. A callback whose owner was released is silently
                // dropped.
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    ResponseData<Boolean> result = new ResponseData<>();
                    result.setData(true);
                    callBack.onSuccess(result);
                }

            }

            @Override
            public void onFailure(int i, String s) {
                YLog.i("PROCESS_AVATAR_REFRESH", getTag() + ":setSelfAvatar onFailure bizCode=" + i + ",message=" + s);
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    ResponseData<Boolean> result = new ResponseData<>();
                    result.setCode(i);
                    result.setData(false);
                    // The failure message carries the bizCode. The ResponseData built above is not
                    // passed to the callback.
                    callBack.onFailure("删除失败，错误码：" + i);
                }
            }
        });
    }

    @Override
    public AsyncTask getContactOriginalAvatar(String contactId, String avatarId, CallBack<String, String> callBack) {
        YLog.i("PROCESS_AVATAR_REFRESH", getTag() + ":getContactOriginalAvatar contactId=" + contactId + "avatarId=" + avatarId);
        return ThreadPool.postCommonJob(new JobReleasable<String>("getContactOriginalAvatar", callBack) {
            @Override
            public void onCallback(String s) {
                callBack.onSuccess(s);
            }

            @Override
            public String run() {
                String path = "";
                ArrayList<AvatarIdInfo> ids = new ArrayList<>();
                AvatarIdInfo info = new AvatarIdInfo();
                info.setUserId(contactId);
                info.setAvatarId(avatarId);
                ids.add(info);
                Response<ArrayList<AvatarInfo>> result = Contact2.getUserAvatarInfo(ids, 0);
                AvatarInfo avatarInfo = null;
                // Only the first AvatarInfo is read, since exactly one id was requested. A failed
                // or empty response leaves the path empty.
                if (result.isSuccess() && result.getData() != null && result.getData().size() > 0) {
                    avatarInfo = result.getData().get(0);
                    String avatarPath = result.getData().get(0).getAvatarPath();
                    if (TextUtils.isEmpty(avatarPath)) {
                        path = "";
                    } else if (avatarPath.endsWith(avatarId)) {
                        path = avatarPath;
                    } else {
                        path = "";
                    }

                }
                YLog.i("PROCESS_AVATAR_REFRESH", getTag() + ":getUserAvatarInfo avatarInfo=" + avatarInfo + ",localPath=" + path);
                return path;
            }
        });
    }

    @Override
    public AsyncTask getAllLocalContacts(CallBack<List<LocalContactEntity>, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<List<LocalContactEntity>>("getAllPhoneContacts", callBack) {
            @Override
            public void onCallback(List<LocalContactEntity> allContacts) {
                callBack.onSuccess(allContacts);
            }

            @Override
            public List<LocalContactEntity> run() {
                List<LocalContactEntity> allContacts = LocalContactManager.getInstance().getLocalContactsAll();
                // The list returned by LocalContactManager is sorted in place before being
                // returned.
                Collections.sort(allContacts, new FirstLetterComparator()); //排序
                YLog.i("PhoneContactManager", "contactList size:" + allContacts.size());
                return allContacts;
            }
        });
    }

    @Override
    public AsyncTask getSearchLocalContacts(String searchText, List<LocalContactEntity> allContacts,
                                            CallBack<List<SearchResultEntity<LocalContactEntity>>, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<List<SearchResultEntity<LocalContactEntity>>>("getAllPhoneContacts", callBack) {
            @Override
            public void onCallback(List<SearchResultEntity<LocalContactEntity>> result) {
                callBack.onSuccess(result);
            }

            @Override
            public List<SearchResultEntity<LocalContactEntity>> run() {
                List<SearchResultEntity<LocalContactEntity>> searchLocalContacts = LocalContactManager.getInstance().getSearchLocalContacts(searchText, allContacts);
                // FirstLetterComparatorSecond is used here because the elements are
                // SearchResultEntity wrappers rather than plain LocalContactEntity objects.
                Collections.sort(searchLocalContacts, new FirstLetterComparatorSecond()); //排序
                YLog.i("PhoneContactManager", "contactList size:" + searchLocalContacts.size());
                return searchLocalContacts;
            }
        });
    }

    @Override
    public AsyncTask getLocalContactByIds(List<String> ids, CallBack<List<LocalContactEntity>, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<List<LocalContactEntity>>("getPhoneContactsByIds", callBack) {
            @Override
            public void onCallback(List<LocalContactEntity> result) {
                callBack.onSuccess(result);
            }

            @Override
            public List<LocalContactEntity> run() {
                List<LocalContactEntity> localContactsByIds = LocalContactManager.getInstance().getLocalContactsByIds(ids);
                // Sorted in place, like getAllLocalContacts, so results come back in first-letter
                // order regardless of the order of ids.
                Collections.sort(localContactsByIds, new FirstLetterComparator());   //排序
                YLog.i("PhoneContactManager", "contactList size:" + localContactsByIds.size());
                return localContactsByIds;
            }
        });
    }

    @Override
    public AsyncTask getLocalContactById(String contactId, CallBack<LocalContactEntity, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<LocalContactEntity>("getAllPhoneContacts", callBack) {
            @Override
            public void onCallback(LocalContactEntity localContactsById) {
                callBack.onSuccess(localContactsById);
            }

            @Override
            public LocalContactEntity run() {
                // The entity is passed straight to onSuccess without sorting or a null check.
                LocalContactEntity localContactsById = LocalContactManager.getInstance().getContactById(contactId);
                return localContactsById;
            }
        });
    }


    @Override
    public void downloadContactOriginalAvatar(String contactId, CallBack<String, String> callBack) {
        // An empty contactId returns before any request is made, and the callback is never
        // invoked. Callers get no success or failure for this case.
        if (TextUtils.isEmpty(contactId)) {
            YLog.e("PROCESS_AVATAR_REFRESH", getTag() + ":downloadUserAvatar contactId is empty");
            return;
        }
        YLog.e("PROCESS_AVATAR_REFRESH", getTag() + ":downloadUserAvatar contactId=" + contactId);
        ArrayList<String> contactIdList = new ArrayList<>();
        contactIdList.add(contactId);
        Contact2.downloadUserAvatar(contactIdList, 0, new Callback<ArrayList<DownloadAvatarResult>>() {
            @Override
            public void onSuccess(ArrayList<DownloadAvatarResult> result) {
                YLog.e("PROCESS_AVATAR_REFRESH", getTag() + ":downloadUserAvatar onSuccess contactId=" + contactId);
                // Same release guard as setPersonalAvatar. A successful download with an empty
                // result list passes an empty path to onSuccess.
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    String avatarPath = "";
                    if (result != null && result.size() > 0)
                        avatarPath = result.get(0).getAvatarPath();
                    callBack.onSuccess(avatarPath);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                YLog.e("PROCESS_AVATAR_REFRESH", getTag() + ":downloadUserAvatar onSuccess onFailure=" + contactId + ",bizCode=" + i + ",message=" + s);
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    // Failure reports an empty message. The bizCode and text appear only in the
                    // log.
                    callBack.onFailure("");
                }
            }
        });
    }

    @Override
    public AsyncTask getPersonalInfo(CallBack<UserInfoEntity, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<UserInfoEntity>("getPersonalInfo", callBack) {
            @Override
            public void onCallback(UserInfoEntity entity) {
                callBack.onSuccess(entity);
            }

            @Override
            public UserInfoEntity run() {
                UserInfoEntity infoEntity = new UserInfoEntity();
                Response<SelfInfo> result = Contact2.getSelfInfo();
                // On failure the entity carries only the current user's id from the account
                // service. Every other field stays at its default.
                if (result.getBizCode() == 900200) {
                    convertUserNodeInfo(result.getData(), infoEntity);
                    YLog.i(getTag(), "getPersonalInfo:" + infoEntity);
                } else {
                    infoEntity.setId(getAccountService().getCurUserId());
                    YLog.e(getTag(), "getPersonalInfo error:" + result.getMessage() + ",code:" + result.getBizCode());
                }
                return infoEntity;
            }
        });
    }

    @Override
    public void modifyEditableField(int type, int subType, int customType, String name, String extra, CallBack<ResponseData<Boolean>, String> callBack) {
        ArrayList<EditFiled> fileList = new ArrayList<>();
        EditFiled editFiled = new EditFiled();
        editFiled.setFieldType(getFileType(type, subType));
        editFiled.setValue(name);
        editFiled.setCustomType(getCustomType(customType));   //自定义
        // Extra is sent only when it is non-empty and either the converted custom type is 3 or
        // type is 0. In all other cases it is dropped.
        if (!TextUtils.isEmpty(extra)) {
            if (editFiled.getCustomType() == 3) {
                editFiled.setExtra(extra);
            } else if (type == 0) {
                editFiled.setExtra(extra);
            }
        }
        fileList.add(editFiled);
        Contact2.setSelfInfo(fileList, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                ResponseData<Boolean> result = new ResponseData<>();
                result.setCode(900200);
                result.setData(true);
                callBack.onSuccess(result);
            }

            @Override
            public void onFailure(int i, String s) {
                if (callBack == null || callBack.getReleasable() == null
                        || callBack.getReleasable().isRelease()) {
                    return;
                }
                ResponseData<Boolean> result = new ResponseData<>();
                result.setCode(i);
                YLog.i(getTag(), "modifyEditableField：" + i);
                result.setData(false);
                // A failed update is still delivered through onSuccess, with data false and the
                // SDK error code in code. Callers must check data or code rather than expect
                // onFailure.
                callBack.onSuccess(result);
            }
        });
    }


}
