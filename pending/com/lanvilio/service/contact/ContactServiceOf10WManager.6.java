package com.lanvilio.service.contact;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.common_profile.CommonProfile;
import com.lanvilio.aqua.common_profile.CountryCode;
import com.lanvilio.aqua.contact2.AvatarInfo;
import com.lanvilio.aqua.contact2.Contact2;
import com.lanvilio.aqua.contact2.ContactFieldConfig;
import com.lanvilio.aqua.contact2.ContactRootInfo;
import com.lanvilio.aqua.contact2.CustomField;
import com.lanvilio.aqua.contact2.DownloadAvatarResult;
import com.lanvilio.aqua.contact2.FieldType;
import com.lanvilio.aqua.contact2.SelfInfo;
import com.lanvilio.aqua.presence.Presence;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.Function;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.IIMServiceRouter;
import com.lanvilio.service.contact.utils.ContactStringUtils;
import com.lanvilio.ylcontact.SimpleContactServiceOf10WRouterImpl;
import com.lanvilio.ylcontact.datamode.CompanyBaseInfoEntity;
import com.lanvilio.ylcontact.datamode.ContactFieldConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.CountryCodeEntity;
import com.lanvilio.ylcontact.datamode.CustomFieldEntity;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.UserInfoEntity;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ylservice.chat.bean.AvatarDownloadResult;
import com.lanvilio.ylservice.chat.bean.AvatarEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 10W联系人管理类
 */
public class ContactServiceOf10WManager extends SimpleContactServiceOf10WRouterImpl implements IContactServieOf10WRouter {

    @Override
    public AsyncTask getCountryCodeList(CallBack<List<CountryCodeEntity>, String> callback) {
        // The lookup runs on a pool thread. If the biz code is not 900200, the result is an empty
        // list, and it is still delivered through onSuccess.
        return ThreadPool.postCommonJob(new JobReleasable<List<CountryCodeEntity>>("getCountryCodeList", callback) {
            @Override
            public List<CountryCodeEntity> run() {
                List<CountryCodeEntity> items = new ArrayList<>();
                Response<ArrayList<CountryCode>> response = CommonProfile.getCountryCodeList();
                if (response.getBizCode() == 900200) {
                    ArrayList<CountryCode> result = response.getData();
                    for (CountryCode item : result) {
                        CountryCodeEntity entity = new CountryCodeEntity();
                        entity.setCode(item.getCode());
                        entity.setCnName(item.getCnName());
                        entity.setEnName(item.getEnName());
                        entity.setNumber(item.getNumber());
                        items.add(entity);
                    }
                } else {
                    YLog.e(ContactServiceOf10WManager.this.getTag(), "getCountryCodeList error:" + response.getMessage() + ",code:" + response.getBizCode());
                }
                return items;
            }

            @Override
            public void onCallback(List<CountryCodeEntity> result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void refreshUserAvatar(String userId) {
        // A single id is wrapped in a list and refreshed with no callback, so the result is not
        // reported to anyone.
        List<String> data = new ArrayList<>();
        data.add(userId);
        refreshUserAvatar(data, null);
    }

    @Override
    public void refreshUserAvatar(final List<String> ids, final CallBack<HashMap<String, AvatarDownloadResult>, String> callBack) {
        // A null or empty id list returns without calling the callback.
        if (ids == null || ids.isEmpty()) {
            return;
        }
        YLog.i("PROCESS_AVATAR_REFRESH", getTag() + ":refreshUserAvatar ids=" + ids);
        // The ids are copied into a new ArrayList, so later changes to the caller's list do not
        // reach the download request.
        Contact2.downloadUserAvatar(new ArrayList<>(ids), 1, new Callback<ArrayList<DownloadAvatarResult>>() {
            @Override
            public void onSuccess(ArrayList<DownloadAvatarResult> result) {
                YLog.i("PROCESS_AVATAR_REFRESH", ContactServiceOf10WManager.this.getTag() + ":refreshUserAvatar  onSuccess ids=" + String.valueOf(ids));
                // Results are dropped when there is no callback, no releasable, or the releasable
                // is already released, so a caller that went away is never called back.
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                HashMap<String, AvatarDownloadResult> data = new HashMap<>();
                if (result != null && result.size() > 0) {
                    for (DownloadAvatarResult item : result) {
                        AvatarDownloadResult bean = new AvatarDownloadResult();
                        bean.setUserId(item.getUserId());
                        bean.setPath(item.getAvatarPath());
                        bean.setOriginal(false);
                        YLog.i("PROCESS_AVATAR_REFRESH", ContactServiceOf10WManager.this.getTag() + ":refreshUserAvatar  onSuccess\n" + bean);
                        // The map is keyed by user id, so if a user id appears twice, the later
                        // entry replaces the earlier one.
                        data.put(bean.getUserId(), bean);
                    }
                }
                callBack.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                YLog.i("PROCESS_AVATAR_REFRESH", ContactServiceOf10WManager.this.getTag() + ":refreshUserAvatar error:" + code + ",code:" + msg);
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                callBack.onFailure(msg);
            }
        });
    }

    @Override
    public void setUserOnlineState(int state, int time, CallBack<Boolean, Void> callback) {
        YLog.i(getTag(), "setUserOnlineState onlineState:" + state + ",time:" + time);
        // 将界面在线状态转换为服务端状态值，其余状态不处理
        int onlineState;
        // Only states 2, 3, 8 and 10 are sent. Both 8 and 10 become 1. Any other state returns
        // here, so the callback is never invoked.
        switch (state) {
            case 2:
                onlineState = 2;
                break;
            case 3:
                onlineState = 3;
                break;
            case 8:
            case 10:
                onlineState = 1;
                break;
            default:
                return;
        }
        Presence.setUserState(onlineState, time, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                YLog.i(ContactServiceOf10WManager.this.getTag(), "setUserState onSuccess");
                if (callback == null || callback.getReleasable() == null || callback.getReleasable().isRelease()) {
                    return;
                }
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                YLog.i(ContactServiceOf10WManager.this.getTag(), "setUserState code:" + code + ",msg:" + msg);
                if (callback == null || callback.getReleasable() == null || callback.getReleasable().isRelease()) {
                    return;
                }
                // A failure is reported as onSuccess(false), not onFailure, so callers must check
                // the boolean to tell the outcomes apart.
                callback.onSuccess(false);
            }
        });
    }

    @Override
    public void cancelOnLineState(final CallBack<Boolean, Void> callback) {
        Presence.cancelUserState(new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                YLog.i(ContactServiceOf10WManager.this.getTag(), "setUserState onSuccess");
                if (callback == null || callback.getReleasable() == null || callback.getReleasable().isRelease()) {
                    return;
                }
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                YLog.i(ContactServiceOf10WManager.this.getTag(), "setUserState code:" + code + ",msg:" + msg);
                if (callback == null || callback.getReleasable() == null || callback.getReleasable().isRelease()) {
                    return;
                }
                // As with setting the state, a failed cancel reaches the caller as
                // onSuccess(false).
                callback.onSuccess(false);
            }
        });
    }

    /**
     * This is a field-config cache keyed by field type and read from several threads, which is why
     * a ConcurrentHashMap is used.
     */
    private final Map<Integer, ContactFieldConfigEntity> mFieldConfigMap = new ConcurrentHashMap<>();

    @Override
    public List<ContactFieldConfigEntity> getFieldConfigInfo() {
        List<ContactFieldConfigEntity> retList = new ArrayList<>();
        // Once the cache holds entries, they are returned without calling Contact2. Their order
        // follows the map, not each config's order value.
        if(!mFieldConfigMap.isEmpty()) {
            retList.addAll(mFieldConfigMap.values());
        } else {
            Response<ArrayList<ContactFieldConfig>> response = Contact2.getContactFieldConfig();
            // On a failed response nothing is converted and an empty list is returned.
            if (CallbackHelper.isSuccess(response.getBizCode())) {
                ArrayList<ContactFieldConfig> result = response.getData();
                updateFieldConfigChange(result);
                if (result != null && !result.isEmpty()) {
                    ContactFieldConfigEntity entity;
                    for (ContactFieldConfig item : result) {
                        entity = new ContactFieldConfigEntity();
                        entity.setCustomFieldType(converCustomFieldType(item.getCustomType()));
                        entity.setOrder(item.getOrder());
                        entity.setFieldName(item.getFieldName());
                        entity.setType(converFieldType(item.getType()));
                        entity.setCallModel(converCustomFieldCallMode(item.getCallMode()));
                        retList.add(entity);
                    }
                }
            }
        }
        return retList;
    }

    @Override
    public AsyncTask getFieldConfigInfo(CallBack<List<ContactFieldConfigEntity>, String> callback) {
        // The blocking getFieldConfigInfo() runs on a pool thread, and its result is delivered
        // through onCallback.
        return ThreadPool.postCommonJob(new JobReleasable<List<ContactFieldConfigEntity>>("queryFieldConfigInfo", callback) {
            @Override
            public List<ContactFieldConfigEntity> run() {
                return getFieldConfigInfo();
            }

            @Override
            public void onCallback(List<ContactFieldConfigEntity> fieldlist) {
                callback.onSuccess(fieldlist);
            }
        });
    }

    @Override
    public boolean checkFieldVisiable(int fieldType) {
        // While the config cache is empty, every field type reads as not visible.
        if(mFieldConfigMap.isEmpty()) {
            return false;
        }
        return mFieldConfigMap.containsKey(fieldType);
    }

    @Override
    public void fetchUserMobile(final String subjectId, final CallBack<ResponseData<String>, Void> callBack) {
        logI("fetchUserMobile", "subjectId", subjectId);
        ThreadPool.postCommonJob(new JobReleasable<ResponseData<String>>("fetchUserMobile", callBack) {
            @Override
            public void onCallback(ResponseData<String> responseData) {
                callBack.onSuccess(responseData);
            }

            @Override
            public ResponseData<String> run() {
                // The job always completes through onSuccess. The ResponseData carries the biz
                // code and message, and its data is set only when the result succeeds.
                Response<String> result = Contact2.getContactPlaintextTelephone(subjectId);
                ResponseData<String> responseData = new ResponseData<>();
                responseData.setCode(result.getBizCode());
                responseData.setMsg(result.getMessage());
                if (result.isSuccess()) {
                    responseData.setData(result.getData());
                } else {
                    logI("getContactPlaintextTelephone fail", "subjectId", subjectId, "responseData", responseData, "error msg", "code =" + result.getBizCode() + "--message = " + result.getMessage());
                }
                return responseData;
            }
        });
    }

    @Override
    public AsyncTask isFavoriteUser(final String userId, CallBack<Boolean, String> callBack) {
        return ThreadPool.post(new JobReleasable<Boolean>("isFavoriteUser", callBack) {
            @Override
            public Boolean run() {
                // An empty or null id gives false without querying Contact2.
                return !TextUtils.isEmpty(userId) && ContactServiceOf10WManager.isFavoriteUser(userId);
            }

            @Override
            public void onCallback(Boolean responseData) {
                callBack.onSuccess(responseData);
            }
        });
    }

    private static boolean isFavoriteUser(String userId) {
        Response<Boolean> result = Contact2.isFavoriteUser(userId);
        // A null payload counts as "not a favorite", which also keeps the Boolean from being
        // unboxed while null.
        return result.isSuccess() && result.getData() != null && result.getData();
    }

    @Override
    public AsyncTask queryAttentionList(final int count, final int offset, CallBack<List<ContactNodeEntity>, Void> callback) {
        return ThreadPool.postCommonJob(new JobReleasable<List<ContactNodeEntity>>("queryAttentionList", callback) {

            @Override
            public void onCallback(List<ContactNodeEntity> list) {
                if (CallbackHelper.isCallBackRelease(callback)) {
                    return;
                }
                // A null list means the biz code was not 900200 and is reported as
                // onFailure(null). An empty list is still a success.
                if (list == null) {
                    callback.onFailure(null);
                } else {
                    callback.onSuccess(list);
                }
            }

            @Override
            public List<ContactNodeEntity> run() {
                Response<ArrayList<String>> response = Contact2.getFavoriteContacts(count, offset);
                int code = response.getBizCode();
                YLog.i(ContactServiceOf10WManager.this.getTag(), "queryAttentionList-bizCode=" + code + "  msg=" + response.getMessage());
                ArrayList<String> ids = response.getData();
                List<ContactNodeEntity> list = null;
                // Each favorite id is turned into an org node by calling
                // getOrgNodeAndRecursiveParentById with 1, and the list keeps the order of the
                // returned ids.
                if (code == 900200) {
                    list = new ArrayList<>();
                    for (int i = 0; i < ids.size(); i++) {
                        list.add(getOrgNodeAndRecursiveParentById(ids.get(i), 1));
                    }
                }
                return list;
            }
        });
    }

    @Override
    public String querySelfLocalAvatarPath() {
        // Failure returns an empty string, never null.
        Response<String> response = Contact2.getSelfAvatarPath();
        if (response.isSuccess() && response.getData() != null) {
            int code = response.getBizCode();
            if (isReqSuccess(code) && response.getData() != null) {
                return response.getData();
            }
        } else {
            YLog.e(getTag(), response.getBizCode() + "," + response.getMessage());
        }
        return "";
    }

    @Override
    public void updateContactAttentions(final List<String> idList, final boolean isAttention, final CallBack<Boolean, Void> callBack) {
        // A null or empty list returns without invoking the callback.
        if (idList == null || idList.size() <= 0) {
            return;
        }
        IAccountServiceRouter accountServiceRouter = getAccountService();
        if(accountServiceRouter == null) {
            callBack.onFailure(null);
            return;
        }
        // Without IM, only the favorite users are updated. With IM, the favorites are updated
        // first, then the matching sessions' attention, and the caller is told only after both
        // steps.
        if (!accountServiceRouter.isEnableIm()) {
            updateFavoriteUsers(idList, isAttention, callBack);
            return;
        }
        updateFavoriteUsers(idList, isAttention, new CallBack<Boolean, Void>() {
            @Override
            public void onSuccess(Boolean result) {
                super.onSuccess(result);
                IIMServiceRouter iimServiceRouter = getImService();
                if(iimServiceRouter == null) {
                    callBack.onFailure(null);
                    return;
                }
                iimServiceRouter.getSessionIdListByContactIds(idList, new CallBack<List<Long>, String>() {
                    @Override
                    public void onSuccess(final List<Long> sessionIds) {
                        super.onSuccess(sessionIds);
                        iimServiceRouter.setSessionsAttention(sessionIds, isAttention, new CallBack<Boolean, String>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                super.onSuccess(result);
                                // Session display times are refreshed only when adding attention,
                                // and this happens before the caller is told of success.
                                if (isAttention) {
                                    for (int i = 0; i < sessionIds.size(); i++) {
                                        iimServiceRouter.refreshSessionDisplayTime(sessionIds.get(i), null);
                                    }
                                }
                                if (CallbackHelper.isCallBackRelease(callBack)) {
                                    return;
                                }
                                callBack.onSuccess(true);
                            }

                            @Override
                            public void onFailure(String s) {
                                super.onFailure(s);
                                if (CallbackHelper.isCallBackRelease(callBack)) {
                                    return;
                                }
                                callBack.onFailure(null);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String s) {
                        super.onFailure(s);
                        if (CallbackHelper.isCallBackRelease(callBack)) {
                            return;
                        }
                        callBack.onFailure(null);
                    }
                });
            }

            @Override
            public void onFailure(Void callbackResult) {
                super.onFailure(callbackResult);
                // Any failure along the chain reaches the caller as onFailure(null), and the
                // callback's own message is not passed on.
                if (CallbackHelper.isCallBackRelease(callBack)) {
                    return;
                }
                callBack.onFailure(null);
            }

        });
    }

    private void updateFavoriteUsers(List<String> idList, boolean isAttention,  final CallBack<Boolean, Void> callBack) {
        // Contact2 takes an ArrayList, so the ids are copied, which also separates the request
        // from the caller's list.
        ArrayList<String> targetIds = new ArrayList<>(idList);
        Callback<Void> attentionCallback = new Callback<Void>() {
            @Override
            public void onSuccess(Void arg) {
                if (CallbackHelper.isCallBackRelease(callBack)) {
                    return;
                }
                callBack.onSuccess(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (CallbackHelper.isCallBackRelease(callBack)) {
                    return;
                }
                callBack.onFailure(null);
            }
        };
        // The same callback handles both add and remove.
        if (isAttention) {
            Contact2.addFavoriteUser(targetIds, attentionCallback);
        } else {
            Contact2.removeFavoriteUser(targetIds, attentionCallback);
        }
    }

    /**
     * This makes a field-by-field copy into the service-layer avatar bean.
     */
    private static AvatarEntity convertAvatarInfo(AvatarInfo item) {
        AvatarEntity localInfo = new AvatarEntity();
        localInfo.setUserId(item.getUserId());
        localInfo.setAvatarPath(item.getAvatarPath());
        localInfo.setAvatarUrl(item.getAvatarUrl());
        localInfo.setLocalAvatarId(item.getLocalAvatarId());
        localInfo.setOriginalUrl(item.getOriginalUrl());
        localInfo.setAvatarId(item.getAvatarId());
        return localInfo;
    }

    private void convertUserNodeInfo(SelfInfo serverInfo, UserInfoEntity dataResponse) {
        dataResponse.setId(serverInfo.getId());
        dataResponse.setOriginalName(serverInfo.getName());
        // The load status depends on the entity's name after setOriginalName: 0 when it is empty,
        // otherwise 2.
        if (TextUtils.isEmpty(dataResponse.getName())) {
            YLog.e(getTag(), "convertUserNodeInfo name is null");
            dataResponse.setDataLoadStatus(0);
        } else {
            dataResponse.setDataLoadStatus(2);
        }
        dataResponse.setDepartmentId(serverInfo.getDepartmentId());
        dataResponse.setDepartmentName(serverInfo.getDepartmentName());
        dataResponse.setTitle(serverInfo.getTitle());
        dataResponse.setEmail(serverInfo.getEmail());
        dataResponse.setPhoneExtension(serverInfo.getPhoneExtension());
        dataResponse.setNumber(serverInfo.getAccount());
        dataResponse.setSignature(serverInfo.getSignature());
        dataResponse.setTelephone(serverInfo.getTelephone());
        dataResponse.setTelephoneEditable(checkTelephoneEditable(serverInfo.getEditFields()));
        dataResponse.setMobileCode(serverInfo.getMobileCode());
        dataResponse.setPinyin(serverInfo.getNamePinyin());
        dataResponse.setIsChinese(ContactStringUtils.isIncludeChinese(serverInfo.getName()));
        dataResponse.setType(1);
        dataResponse.setContactCustomFields(combineCustomFields(serverInfo.getCustomFields(), serverInfo.getEditFields()));
        dataResponse.setAlias(serverInfo.getAlias());
        dataResponse.setSmLevel(convertAccountSecretLevel(serverInfo.getSmLevel()));
        dataResponse.setDepartName(convertDepartmentName(serverInfo.getDepartmentName()));
        dataResponse.setSecretLevel(convertSecretLevel(serverInfo.getSecretLevel()));
        // The avatar is taken from the cached org node. If no node is found, the avatar is left
        // unchanged.
        ContactNodeEntity info = getOrgNodeById(serverInfo.getId());
        if (info != null) {
            dataResponse.setAvatarEntity(info.getAvatarEntity());
        } else {
            YLog.e("PROCESS_AVATAR_REFRESH", getTag() + ":convertUserNodeInfo orgNode is null");
        }
        // Gender values 0, 1 and 2 pass through unchanged, and any other value becomes -1.
        switch (serverInfo.getGender()) {
            case 0:
                dataResponse.setGender(0);
                break;
            case 1:
                dataResponse.setGender(1);
                break;
            case 2:
                dataResponse.setGender(2);
                break;
            default:
                dataResponse.setGender(-1);
                break;
        }
        dataResponse.setType(convertContactType(serverInfo.getContactType()));
    }

    // 可编辑字段为空时默认可编辑，否则仅当其中包含手机号字段(9)时可编辑
    private boolean checkTelephoneEditable(ArrayList<FieldType.Data> editFields) {
        // A null list is handled the same as an empty one.
        if (editFields == null || editFields.isEmpty()) {
            return true;
        }

        for (FieldType.Data item : editFields) {
            if (item.getData() == 9) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean isLogicModuleNotInit(int expectType) {
        // The module counts as not initialised if the superclass says so or while mOrgPrepared is
        // false.
        return super.isLogicModuleNotInit(expectType) || !mOrgPrepared.get();
    }

    private ArrayList<CustomFieldEntity> combineCustomFields(ArrayList<CustomField> customFields, ArrayList<FieldType.Data> editFields) {
        ArrayList<CustomFieldEntity> entities = new ArrayList<>();
        if (customFields != null && !customFields.isEmpty()) {
            boolean editable;
            for (CustomField item : customFields) {
                // The editable flag is reset for each field. A custom field is editable only if
                // its field type appears in editFields, so an empty editFields leaves every custom
                // field read-only, unlike the telephone rule.
                editable = false;
                if (editFields != null && !editFields.isEmpty()) {
                    for (FieldType.Data edit : editFields) {
                        if (item.getFieldType() == edit.getData()) {
                            editable = true;
                            break;
                        }
                    }
                }
                entities.add(parseCustomField(editable, item));
            }
        }
        return entities;
    }

    @Override
    public AsyncTask queryCompanyBaseInfo(CallBack<CompanyBaseInfoEntity, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<CompanyBaseInfoEntity>("queryCompanyBaseInfo",callBack) {
            @Override
            public void onCallback(CompanyBaseInfoEntity result) {
                // A null result, caused by a biz code other than 900200 or missing data, is
                // reported as a failure with a fixed message.
                if(result==null){
                    callBack.onFailure("result is null");
                }else {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public CompanyBaseInfoEntity run() {
                return queryCompanyBaseInfo();
            }
        });
    }

    private CompanyBaseInfoEntity queryCompanyBaseInfo(){
        Response<ContactRootInfo> result = Contact2.getContactRootInfo();
        YLog.i(getTag(), "queryCompanyBaseInfo code:" + result.getBizCode() + ",message:" + result.getMessage());
        // Only staff amount and the show-staff-amount switch are copied from the root info.
        if (result.getBizCode() == 900200 && result.getData() != null) {
            CompanyBaseInfoEntity baseInfo = new CompanyBaseInfoEntity();
            baseInfo.setStaffAmount(result.getData().getStaffAmount());
            baseInfo.setShowStaffAmountEnable(result.getData().getShowStaffAmountEnable());
            YLog.i(getTag(), baseInfo.toString());
            return baseInfo;
        }
        return null;
    }

    public void postContactEvent(final Function<IContactListener> handler) {
        // Listeners are always notified on the UI thread, and null entries in the list are
        // skipped.
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IContactListener l;
                for (int i = 0; i < mLsnr.size(); i++) {
                    l = mLsnr.get(i);
                    if (l == null) {
                        continue;
                    }
                    handler.doSomething(l);
                }
            }
        });
    }

    /**
     * A copy-on-write list lets listeners be added or removed from other threads while events are
     * being dispatched.
     */
    private final List<IContactListener> mLsnr = new CopyOnWriteArrayList<>();
    private final AtomicBoolean mOrgPrepared = new AtomicBoolean(true);
}
