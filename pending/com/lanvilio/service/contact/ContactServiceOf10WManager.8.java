package com.lanvilio.service.contact;

import android.app.Activity;
import android.os.AsyncTask;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact2.Contact2Observer;
import com.lanvilio.aqua.contact2.ContactChangeInfo;
import com.lanvilio.aqua.contact2.ContactFieldConfig;
import com.lanvilio.aqua.contact2.ContactRootInfo;
import com.lanvilio.aqua.contact2.DownloadAvatarResult;
import com.lanvilio.aqua.contact2.FavoriteContactInfo;
import com.lanvilio.aqua.contact2.SelfInfo;
import com.lanvilio.aqua.contact2.SeniorExecutiveConfig;
import com.lanvilio.aqua.contact_config.ContactConfig;
import com.lanvilio.aqua.contact_config.ContactConfigInfo;
import com.lanvilio.aqua.personal_contact.PersonContactNodeChangedInfo;
import com.lanvilio.aqua.personal_contact.PersonalContactDetailInfo;
import com.lanvilio.aqua.personal_contact.PersonalContactId;
import com.lanvilio.aqua.personal_contact.PersonalContactNodeInfo;
import com.lanvilio.aqua.personal_contact.PersonalContactObserver;
import com.lanvilio.aqua.presence.Presence;
import com.lanvilio.aqua.presence.PresenceData;
import com.lanvilio.aqua.presence.PresenceObserver;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.IIMServiceRouter;
import com.lanvilio.router.IIMUIARouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.IPhoneServiceRouter;
import com.lanvilio.router.IPhoneUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylcontact.OnlineStatusManager;
import com.lanvilio.ylcontact.SimpleContactServiceOf10WRouterImpl;
import com.lanvilio.ylcontact.datamode.ContactConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;
import com.lanvilio.ylcontact.datamode.SpecialFocusEntity;
import com.lanvilio.ylcontact.datamode.UserInfoEntity;
import com.lanvilio.ylsearch.ISearchUIRouter;
import com.lanvilio.yltvcommon.abs.arouters.ISettingsARouter;
import com.lanvilio.ylweb.IWorkBenchApiRouter;
import com.lanvilio.ylweb.IWorkBenchUIRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ContactServiceOf10WManager extends SimpleContactServiceOf10WRouterImpl implements IContactServieOf10WRouter {

    static ContactServiceOf10WManager manager;
    private boolean isYms = false;
    /**
     * Copy-on-write list: postEvent can walk a snapshot while listeners are added or removed from
     * any thread, so registration needs no locking.
     */
    private final List<IContactListener> mLsnr = new CopyOnWriteArrayList<>();
    /**
     * Starts as true and is only ever set to true in the shown code, on a full contact sync.
     */
    private final AtomicBoolean mOrgPrepared = new AtomicBoolean(true);

    private boolean isPcIdle = false;


    @Override
    protected String getTag() {
        return "ContactService";
    }


    @Override
    public AsyncTask getContactConfig(CallBack<ContactConfigEntity, BizCodeModel> callBack) {
        return ThreadPool.post(new JobReleasable<ResponseData<ContactConfigEntity>>("getContactConfig",callBack) {
            @Override
            public void onCallback(ResponseData<ContactConfigEntity> result) {
                // Only code 900200 goes to onSuccess. Every other code goes to onFailure with the
                // code and message copied in run().
                if (result.getCode() == 900200) {
                        callBack.onSuccess(result.getData());
                }else {
                    callBack.onFailure(new BizCodeModel(result.getCode(),result.getMsg()));
                }

            }

            @Override
            public ResponseData<ContactConfigEntity> run() {
                Response response = ContactConfig.queryContactConfigInfo();
                ResponseData<ContactConfigEntity> datas = new ResponseData<>();
                // Code and message are copied before the success check. A successful response with
                // no data still carries its code, so onSuccess can receive null data.
                datas.setCode(response.getBizCode());
                datas.setMsg(response.getMessage());
                if (response.isSuccess()) {
                    ContactConfigInfo data = (ContactConfigInfo) response.getData();
                    if(data != null) {
                        ContactConfigEntity enetiy = new ContactConfigEntity();
                        enetiy.setPhoneBookRoomDeviceEnable(data.getPhoneBookRoomDeviceEnable());
                        datas.setData(enetiy);
                        YLog.i(ContactServiceOf10WManager.this.getTag(),"queryContactConfigInfo  result = " +enetiy);
                    }else {
                        YLog.e(ContactServiceOf10WManager.this.getTag(),"queryContactConfigInfo success but  result  is null");
                    }
                } else {
                    YLog.e(ContactServiceOf10WManager.this.getTag(),"queryContactConfigInfo error  code = " +response.getBizCode() + "  message = " +response.getMessage());
                }
                return datas;
            }
        });
    }

    private class PersonalContactObser extends PersonalContactObserver {
        @Override
        public void onNodeChanged(boolean IsFull, ArrayList<PersonContactNodeChangedInfo> changedInfos) {
            super.onNodeChanged(IsFull, changedInfos);
            YLog.i(getTag(), "onPersonalContactNodeChanged IsFull = " + IsFull + " change size = " + changedInfos.size());
            // An empty change list returns before the IsFull check, so a full sync with no entries
            // posts nothing.
            if (changedInfos.isEmpty()) {
                return;
            }
            if (IsFull) {
                postEvent(mLsnr, IContactListener::onPersonalContactDatasChanged);
            } else {
                // Each entry becomes a node holding only the detail and the uid. Operate 3 posts a
                // delete, 1 posts an add, and any other value posts a change.
                for (PersonContactNodeChangedInfo changedInfo : changedInfos) {
                    PersonalContactDetailInfo detail = changedInfo.getDetail();
                    PersonalContactNodeInfo nodeInfo = new PersonalContactNodeInfo();
                    nodeInfo.setDetail(detail);
                    PersonalContactId contactId = new PersonalContactId();
                    contactId.setUid(changedInfo.getUid());
                    nodeInfo.setContactId(contactId);
                    final PersonalContactNodeEntity change = converPersonalInfo(nodeInfo);
                    if (changedInfo.getOperate() == 3) {
                        postEvent(mLsnr, (listener) -> {
                            listener.onPersonalContactDelete(change);
                        });
                    }else if (changedInfo.getOperate() == 1){
                        postEvent(mLsnr, (listener) -> {
                            listener.onPersonalContactAdd(change);
                        });
                    }else {
                        postEvent(mLsnr, (listener) -> {
                            listener.onPersonalContactChanged(change);
                        });
                    }
                }
            }
        }
    }


    private class ContactObserverAdapter extends Contact2Observer {

        @Override
        public void onSelfInfoChanged(SelfInfo info) {
            super.onSelfInfoChanged(info);
            YLog.i(getTag(), "onSelfDetailInfoChanged info = " + info);
            // Conversion and posting run on ThreadPool's single executor, not on the observer's
            // callback thread.
            ThreadPool.getSingleExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    final UserInfoEntity entity = new UserInfoEntity();
                    convertUserNodeInfo(info, entity);
                    postEvent(mLsnr, (listener) -> {
                        listener.onPersonalData(entity);
                    });
                }
            });
        }

        @Override
        public void onContactFieldConfigChanged(ArrayList<ContactFieldConfig> fieldConfigs) {
            super.onContactFieldConfigChanged(fieldConfigs);
            updateFieldConfigChange(fieldConfigs);
        }

        @Override
        public void onContactChanged(boolean bFullSync, ArrayList<ContactChangeInfo> changeInfos) {
            super.onContactChanged(bFullSync, changeInfos);
            YLog.i(getTag(), "onNodeChanged bFullSync=" + bFullSync);
            // A full sync sends no per-node data. Listeners get one onUpdateFinished and must
            // reload everything themselves.
            if (bFullSync) {
                mOrgPrepared.set(true);
                postEvent(mLsnr, (listener) -> {
                    listener.onUpdateFinished();
                });
            } else {
                // Each entity goes both into this batch list and into its own per-node event. They
                // are the same object, so a listener that mutates it changes what onNodeChange
                // later receives.
                final List<ContactNodeEntity> nodeEntityList = new ArrayList<>();
                StringBuilder subjectIds = new StringBuilder();
                subjectIds.append("[");
                for (int i = 0; i < changeInfos.size(); i++) {
                    ContactChangeInfo changeInfo = changeInfos.get(i);
                    int operator = changeInfo.getOperate();
                    final ContactNodeEntity entity = new ContactNodeEntity();
                    entity.setId(changeInfo.getContactId());
                    // Builds a log string with a trailing comma, e.g. ids a and b give "[a,b,]".
                    subjectIds.append(changeInfo.getContactId()).append(",");
                    entity.setNodeType(convertOrgNodeType(changeInfo.getContactType()));
                    entity.setParentId(changeInfo.getPid());

                    nodeEntityList.add(entity);

                    // 3 = delete, 1 = insert, anything else = update
                    switch (operator) {
                        case 3:
                            YLog.i(getTag(), "OperationDelete:" + entity);
                            // Marked as left before posting, so onNodeDelete listeners already see
                            // the flag.
                            entity.setLeave(true);
                            postEvent(mLsnr, (listener) -> {
                                listener.onNodeDelete(entity);
                            });
                            break;
                        case 1:
                            YLog.i(getTag(), "OperationInsert:" + entity);
                            postEvent(mLsnr, (listener) -> {
                                listener.onNodeAdd(entity);
                            });
                            break;
                        default:
                            YLog.i(getTag(), "onNodeInfoUpdated:" + entity);


                            postEvent(mLsnr, (listener) -> {
                                listener.onNodeInfoUpdated(entity);
                            });
                            // Any non-insert, non-delete change to the logged-in account's own
                            // node also fires onMyInfoChange, after onNodeInfoUpdated.
                            if (changeInfo.getContactId().equals(getAccountService().getCurLoginInfo().getAccount().getUid())) {
                                postEvent(mLsnr, (listener) -> {
                                    listener.onMyInfoChange();
                                });

                            }
                            break;
                    }
                }
                subjectIds.append("]");
                // Posted after the loop, so all per-node events for this batch are queued before
                // the batch event.
                postEvent(mLsnr, (listener) -> {
                    listener.onNodeChange(nodeEntityList);
                });
                YLog.i("PROCESS_AVATAR_REFRESH", getTag() + ":\n" + subjectIds);
            }
        }


        @Override
        public void onFavoriteContactChanged(boolean bFullSync, ArrayList<FavoriteContactInfo> favoriteContactInfos) {
            super.onFavoriteContactChanged(bFullSync, favoriteContactInfos);
            YLog.i(getTag(), "onContactFavoriteChanged bFullSync=" + bFullSync);
            if (bFullSync) {
                postEvent(mLsnr, (listener) -> {
                    listener.onContactFavoriteChanged();
                });
            } else {
                final List<SpecialFocusEntity> focusEntityList = new ArrayList<>();
                for (int i = 0; i < favoriteContactInfos.size(); i++) {
                    FavoriteContactInfo info = favoriteContactInfos.get(i);
                    final SpecialFocusEntity entity = new SpecialFocusEntity();
                    entity.setId(info.getContactId());
                    entity.setAttention(info.getIsFavorite());
                    focusEntityList.add(entity);
                }
                postEvent(mLsnr, (listener) -> {
                    listener.onContactFavoriteChanged(focusEntityList);
                });
            }
        }

        @Override
        public void onContactRootInfoChanged(ContactRootInfo info) {
            super.onContactRootInfoChanged(info);
            final ContactNodeEntity entity = converContactRootInfo(new ContactNodeEntity(), info, false, false, false, false);
            YLog.i(getTag(), "onGetCompanyNodeInfo:" + entity);
            postEvent(mLsnr, (listener) -> {
                listener.onCompanyNodeChange(entity);
            });
        }

        @Override
        public void onAvatarDownloadComplete(DownloadAvatarResult data) {
            super.onAvatarDownloadComplete(data);
            YLog.i("PROCESS_AVATAR_REFRESH", getTag() + ":onAvatarDownloadComplete data=" + data);
            postEvent(mLsnr, (listener -> {
                // The last argument is true only when the avatar type is 0.
                listener.onUserAvatarChanged(data.getUserId(), data.getAvatarPath(), data.getAvatarType() == 0);
            }));
        }

        @Override
        public void onSeniorExecutiveConfigChanged(SeniorExecutiveConfig config) {
            super.onSeniorExecutiveConfigChanged(config);
            YLog.i(getTag(), "SSEECC onSeniorExecutiveConfigChanged!!");
            asyncSeniorExecutiveConfig();
        }
    }

    private class PresenceObserverAdapter extends PresenceObserver {

        @Override
        public void onPcIdleStateChanged(boolean oldState, boolean newState) {
            super.onPcIdleStateChanged(oldState, newState);
            YLog.i(getTag(), "onPcIdleStateChanged old=" + oldState + ",new=" + newState);
            // Only the new state is kept; the old one is logged and dropped.
            isPcIdle = newState;
        }

        @Override
        public void onCurrentUserPresenceChanged(PresenceData oldData, PresenceData newData) {
            super.onCurrentUserPresenceChanged(oldData, newData);
            // The current user's state is taken straight from newData, with no extra getPresence
            // query.
            final int state = convertOnlineState(newData);
            final String id = newData.getSubjectId();
            YLog.i("PROCESS_PRESENCE", getTag() + ": onCurrentUserPresenceChanged id:" + id + ",state:" + state);
            OnlineStatusManager.getInstance().onReceiveChanged(id, state);
        }

        @Override
        public void onUserPresenceChanged(ArrayList<String> subjectIds) {
            super.onUserPresenceChanged(subjectIds);
            YLog.i("PROCESS_PRESENCE", getTag() + ": onUserPresenceChanged subjectIds = " + subjectIds);

            Response response = Presence.getPresence(subjectIds);
            // The callback carries only ids, so states are fetched synchronously here on the
            // observer's thread. On any other code nothing reaches OnlineStatusManager; the error
            // is only logged.
            if (response.getBizCode() == 900200) {
                for (PresenceData data : (ArrayList<PresenceData>) response.getData()) {
                    final int state = convertOnlineState(data);
                    final String id = data.getSubjectId();
                    YLog.i("PROCESS_PRESENCE", getTag() + ": onUserPresenceChanged id:" + id + ",state:" + state);
                    OnlineStatusManager.getInstance().onReceiveChanged(id, state);
                }
            } else {
                YLog.i("PROCESS_PRESENCE", getTag() + ": onUserPresenceChanged getPresence error:" + response.getMessage() + ",code:" + response.getBizCode());
            }
        }
    }

    @Override
    public AsyncTask getVMRRoot(CallBack<ContactNodeEntity, BizCodeModel> callback) {
        // onCallback always calls onSuccess. A failed root lookup reaches the caller as a null
        // result, never as onFailure.
        return ThreadPool.postCommonJob(new JobReleasable<ContactNodeEntity>("getVMRRoot",callback) {
            @Override
            public void onCallback(ContactNodeEntity result) {
                    callback.onSuccess(result);
            }
            @Override
            public ContactNodeEntity run() {
                ResponseData<ContactNodeEntity> response = getContactNodeRoot(5);
                if (response.getCode() == 900200) {
                    return response.getData();
                }else {
                    YLog.e(ContactServiceOf10WManager.this.getTag(),"getContactNodeRoot error, code  = " + response.getCode());
                }
                return null;
            }
        });

    }


    @Override
    public AsyncTask getContactInfoByNumberWithType(String number, List<Integer> list, CallBack<ContactEntity, Void> callback) {
        return null;
    }

    /**
     * Each getter looks the service up in ModuleManager on every call; nothing is cached here.
     */
    public IAccountServiceRouter getAccountService(){
        return (IAccountServiceRouter)ModuleManager.getService("/account/service");
    }

    public IIMServiceRouter getImService(){
        return (IIMServiceRouter)ModuleManager.getService("/im/service");
    }

    public IIMUIARouter getImUIRouter(){
        return (IIMUIARouter)ModuleManager.getService("/ylim/ui");
    }

    public IMeetingUIRouter getTalkRouter(){
        return (IMeetingUIRouter)ModuleManager.getService("/yltalk/router");
    }

    public IPhoneUIRouter getPhoneUIRouter(){
        return (IPhoneUIRouter)ModuleManager.getService("/uiphone/ui");
    }

    public IPhoneServiceRouter getPhoneServiceRouter(){
        return (IPhoneServiceRouter)ModuleManager.getService("/servicephone/service");
    }

    public ISearchUIRouter getSearchUIRouter(){
        return (ISearchUIRouter)ModuleManager.getService("/ucsearchui/router");
    }
    public IWorkBenchUIRouter getWorkBenchUI(){
        return (IWorkBenchUIRouter)ModuleManager.getService("/yworkbenchui/router");
    }

    public IWorkBenchApiRouter getWorkBenchService(){
        return (IWorkBenchApiRouter) ModuleManager.getService("/yworkbenchapi/router");
    }
    public ISearchUIRouter getSearchUI(){
        return (ISearchUIRouter)ModuleManager.getService("/ucsearchui/router");
    }
    public ISettingsARouter getSettingUI(){
        return (ISettingsARouter) ModuleManager.getService("/ylsettings/router");
    }

    /**
     * Picks the IM image preview when isYms is set, otherwise the meeting router's head preview.
     */
    public void showContactHeadPreview(Activity activity, String contactId, String contactName) {
        if (isYms) {
            getImUIRouter().showImagePreviewByContact(activity, contactId,contactName);

        } else {
            getTalkRouter().showContactHeadPreview(activity, contactId,contactName);
        }
    }

    /**
     * Address types 1 and 2 pass through; anything else becomes 0.
     */
    private static int converCustomFieldCallMode(int addressType) {
        int callMode = 0;
        switch (addressType) {
            case 1:
                callMode = 1;
                break;
            case 2:
                callMode = 2;
                break;
            default:
                break;
        }
        return callMode;
    }

    /**
     * Types 1 to 4 pass through; anything else becomes 0.
     */
    private static int converCustomFieldType(int type) {
        int customFieldType = 0;
        switch (type) {
            case 1:
                customFieldType = 1;
                break;
            case 2:
                customFieldType = 2;
                break;
            case 3:
                customFieldType = 3;
                break;
            case 4:
                customFieldType = 4;
                break;
            default:
                break;
        }
        return customFieldType;
    }

    /**
     * Identity for 1 to 23; everything else, e.g. 24 or a negative value, becomes 0.
     */
    private static int converFieldType(int type) {
        switch (type) {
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
            default:
                return 0;
        }
    }

    /**
     * 20 maps to 2, 19 maps to 1, everything else to 0. This undoes converPersonalNodeType:
     * converNodeType(converPersonalNodeType(1)) is 1.
     */
    private int converNodeType(int type) {
        int nodeType = 0;

        if ((type == 20) || (type == 19)) {
            if (type == 20) {
                nodeType = 2;
            } else {
                nodeType = 1;
            }
        }

        return nodeType;
    }

    /**
     * 1 maps to 19, 2 maps to 20, anything else to 0.
     */
    private int converPersonalNodeType(int type) {
        int nodeType = 0;

        if ((type == 1) || (type == 2)) {
            if (type == 1) {
                nodeType = 19;
            } else {
                nodeType = 20;
            }
        }

        return nodeType;
    }

    /**
     * 0 to 2 pass through. Unlike most converters here, unknown levels give -1 rather than 0.
     */
    private int convertAccountSecretLevel(int level) {
        int ret = 0;
        switch (level) {
            case 0:
                ret = 0;
                break;
            case 1:
                ret = 1;
                break;
            case 2:
                ret = 2;
                break;
            default:
                ret = -1;
                break;
        }
        return ret;
    }

    /**
     * 1 to 3 pass through; anything else gives 0.
     */
    private static int convertCallType(int callType) {
        int ret = 0;
        switch (callType) {
            case 1:
                ret = 1;
                break;
            case 2:
                ret = 2;
                break;
            case 3:
                ret = 3;
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * The mapping is not ordered: 10 gives 4 and 11 gives 2, while 2, 4 and 6 give 1, 3 and 5.
     * Unlisted types give 0.
     */
    private static int convertContactType(int type) {
        switch (type) {
            case 2: {
                return 1;
            }
            case 4: {
                return 3;
            }
            case 6: {
                return 5;
            }
            case 8: {
                return 6;
            }
            case 18: {
                return 7;
            }
            case 20: {
                return 8;
            }
            case 27: {
                return 13;
            }
            case 10: {
                return 4;
            }
            case 11: {
                return 2;
            }
            default:
                return 0;
        }
    }

    /**
     * 1 to 3 pass through; any other mode gives -1.
     */
    private static int convertMobileShowMode(int mode) {
        switch (mode) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
        }
        return -1;
    }

    /**
     * 0 to 10 shift up by one, 11 gives 14, 17 to 20 give 15 to 18, and 27 gives 22. Input 0
     * already maps to 1, so a result of 0 always means an unlisted type such as 12 to 16.
     */
    private static int convertOrgNodeType(int type) {
        switch (type) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 14;
            case 17:
                return 15;
            case 18:
                return 16;
            case 19:
                return 17;
            case 20:
                return 18;
            case 27:
                return 22;
            default:
                return 0;
        }
    }

    /**
     * 0 and 1 pass through; anything else gives -1.
     */
    private static int convertRoomType(int type) {
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * Order is reversed: 0 gives 4 and 3 gives 1. Any other level gives 0.
     */
    private static int convertSecretLevel(int level) {
        switch (level) {
            case 0:
                return 4;
            case 1:
                return 3;
            case 2:
                return 2;
            case 3:
                return 1;
        }
        return 0;
    }

    /**
     * Types 1 to 4 pass through; anything else becomes 0.
     */
    private int getCustomType(int type) {
        int fieldtype = 0;
        switch (type) {
            case 1:
                fieldtype = 1;
                break;
            case 2:
                fieldtype = 2;
                break;
            case 3:
                fieldtype = 3;
                break;
            case 4:
                fieldtype = 4;
                break;
            default:
                break;
        }

        return fieldtype;
    }

    /**
     * 0 gives 9 and 1 gives 13. Only eType 3 uses nSecretType, returned as is; 2 and unlisted
     * values give 0.
     */
    private int getFileType(int eType, int nSecretType) {
        int fileType = 0;

        switch (eType) {
            case 0:
                fileType = 9;
                break;
            case 1:
                fileType = 13;
                break;
            case 3:
                // nSecretType is returned unchecked, so its range is the caller's.
                fileType = nSecretType;
                break;
        }

        return fileType;
    }



}
