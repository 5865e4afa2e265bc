/*
 * Serves organization, personal-contact and presence lookups from one lazily built singleton,
 * turning each SDK ContactNodeInfo, PersonalContactNodeInfo or PresenceData into an app entity
 * through the convert and conver helpers near the end. Id lookups read ContactCacheManager first
 * and store every converted node that is not a group, and the parent-walking methods reuse and
 * extend those cached objects in place. The isContactLoaded flag gates the browsing and search
 * entry points; checkContactLoaded raises it through its ContactThrottleTask once the company node
 * query returns 900200, and logout clears it. initialize must run first: it stores projectType,
 * registers the translation table, the login listener and the observers, and only then marks the
 * instance initialized. The observers re-query the SDK where a notification carries only ids and
 * pass results to the IContactListener list, either through postContactEvent, which runs them on
 * the UI thread, or through the inherited postEvent.
 */
package com.lanvilio.service.contact;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact.Contact;
import com.lanvilio.aqua.contact.ContactNodeInfo;
import com.lanvilio.aqua.contact.ContactNodeType;
import com.lanvilio.aqua.personal_contact.PersonalContact;
import com.lanvilio.aqua.personal_contact.PersonalContactObserver;
import com.lanvilio.aqua.presence.Presence;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.thread.ThrottleTask;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylcontact.OnlineStatusManager;
import com.lanvilio.ylcontact.SimpleContactServiceRouterImpl;
import com.lanvilio.ylcontact.datamode.ContactFieldConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.ContactTranslateUtils;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.ListContactsEntity;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.listener.AccountLoginListener;
import com.lanvilio.ylservice.listener.IAccountLoginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import com.lanvilio.aqua.contact_config.ContactConfig;
import com.lanvilio.aqua.contact_config.ContactConfigInfo;
import com.lanvilio.aqua.personal_contact.PersonalContactNodeInfo;
import com.lanvilio.ylcontact.datamode.ContactConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import java.util.Arrays;
import com.lanvilio.aqua.contact.AvatarInfo;
import com.lanvilio.service.contact.utils.ContactStringUtils;
import com.lanvilio.ylservice.chat.bean.AvatarEntity;
import com.lanvilio.aqua.contact.CustomField;
import com.lanvilio.aqua.presence.PresenceData;
import com.lanvilio.base.utils.Function;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylcontact.datamode.CustomFieldEntity;
import java.util.Iterator;
import com.lanvilio.aqua.personal_contact.PersonalContactDetailInfo;
import com.lanvilio.aqua.personal_contact.PersonalContactId;
import com.lanvilio.base.thread.Job;
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;
import com.lanvilio.aqua.personal_contact.PersonalNodeType;
import java.util.LinkedHashMap;
import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.contact.ContactFavoriteNode;
import com.lanvilio.aqua.contact.CountryCode;
import com.lanvilio.aqua.contact.DownloadAvatarResult;
import com.lanvilio.aqua.contact.DownloadAvatarResults;
import com.lanvilio.aqua.contact.EditFiled;
import com.lanvilio.aqua.contact.FieldConfigInfo;
import com.lanvilio.aqua.contact.UserNodeInfo;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.ylcontact.datamode.CountryCodeEntity;
import com.lanvilio.ylcontact.datamode.PresenceEntity;
import com.lanvilio.ylcontact.datamode.UserInfoEntity;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import java.util.Set;
import com.lanvilio.aqua.contact.CompanyBaseInfoResult;
import com.lanvilio.aqua.contact.ContactNotifyNode;
import com.lanvilio.aqua.contact.ContactObserver;
import com.lanvilio.aqua.contact.ContactSelfInfo;
import com.lanvilio.aqua.contact.FieldType;
import com.lanvilio.aqua.contact.VisiblePermissionInfo;
import com.lanvilio.aqua.personal_contact.PersonContactNodeChangedInfo;
import com.lanvilio.aqua.presence.PresenceObserver;
import com.lanvilio.ylcontact.datamode.CompanyBaseInfoEntity;
import com.lanvilio.ylcontact.datamode.VisiblePermissionInfoEntity;

/**
 * 联系人模块
 * <p>
 * 包含功能：
 * 1. 通讯录初始化；
 * 2. 通讯录查询、搜索；
 * <p>
 * 通讯录接口实现
 * Every query here runs synchronously against Contact, except the AsyncTask overloads. Those run
 * on ThreadPool and deliver results only while the callback's releasable is not released.
 * Each async method posts a job to ThreadPool. The SDK queries run in run(), and the result
 * reaches the CallBack in onCallback or finish.
 * 通讯录业务编写
 * Bridges the contact and presence service onto the SDK Contact and Presence calls. Methods that
 * return AsyncTask do their SDK work in a ThreadPool job and report through the callback.
 * getUserOnlineState and the no-argument queryFieldConfigInfo call the SDK on the caller's thread
 * and return the result directly.
 * Adapts the Contact, PersonalContact and Presence SDK calls and observer callbacks into app
 * entities and IContactListener events. Blocking SDK queries run inside ThreadPool jobs, and their
 * results come back through the CallBack.
 */
public class ContactServiceManager extends SimpleContactServiceRouterImpl implements IContactService {

    /**
     * Double-checked locking. The unsynchronized null test skips the lock once the instance
     * exists. The second test inside the lock stops two threads that both saw null from each
     * building an instance. The volatile field is what lets a thread that skips the lock see a
     * fully constructed object rather than a half-initialized one.
     */
    public static ContactServiceManager getInstance() {
        if (contactServiceManager == null) {
            synchronized (ContactServiceManager.class) {
                if (contactServiceManager == null) {
                    contactServiceManager = new ContactServiceManager();
                }
            }
        }
        return contactServiceManager;
    }

    /**
     * Holds the single instance. Without volatile, the unlocked first check in getInstance could
     * observe the reference before the constructor's writes were visible.
     */
    static volatile ContactServiceManager contactServiceManager;
    private Context context;

    /**
     * Written on every initialize call, including a repeated call that returns early. The value 3
     * is the only one this class tests: it turns on presence observing and is passed as true to
     * the senior-executive check.
     */
    private int projectType;

    final String TAG = "ContactServiceManager";
    private boolean needGroup = false;
    /**
     * Set true only as the very last step of initialize and false in unInitialize. initialize's
     * early return keys on it, and isContactPrepared reports the same flag, so "prepared" and
     * "initialized" always agree here.
     */
    private boolean isInited = false;

    /**
     * Becomes true only when the check in checkContactLoaded sees a logged-in account and a
     * company node query that returns 900200. The logout listener sets it back to false.
     * getUserContactListWithFilterType, the list-returning async searchContact,
     * getContactNodeByNode and getOrgChildNodeListWithFilterType refuse to query while it is
     * false.
     */
    private boolean isContactLoaded = false;

    /**
     * Starts true and initialize sets it true again. getOrgNodeByNode, getOrgNodeByIds and
     * getPersonalContactNodeAndRecursiveParentById return null or an empty list instead of
     * querying the SDK whenever it reads false.
     */
    private final AtomicBoolean mOrgPrepared = new AtomicBoolean(true);
    /**
     * Built lazily in initialize and set back to null in unInitialize, so a later initialize
     * registers a fresh adapter instead of the removed one.
     */
    private ContactObserverAdapter mContactObserver;
    /**
     * Same lifecycle as mContactObserver: created in initialize, removed from PersonalContact and
     * nulled in unInitialize.
     */
    private PersonalContactObserver mPersonalContactObser;

    /**
     * Field configs keyed by their converted field type. A successful queryFieldConfigInfo
     * rebuilds the map, and checkFieldVisiable answers only from it, so it reports false until one
     * query has succeeded. A ConcurrentHashMap is used because the async overload fills it inside
     * a ThreadPool job while checks can arrive from other threads.
     */
    private final Map<Integer, ContactFieldConfigEntity> mFieldConfigMap = new ConcurrentHashMap<>();

    /**
     * Last idle state read from Presence.getIdleState. getPcIdleState overwrites it only when the
     * SDK returns 900200; otherwise the previous value stays and is what the job returns.
     */
    private boolean isPcIdle = false;
    /**
     * Created and registered only when projectType is 3; unInitialize removes it from Presence but
     * keeps the instance for reuse.
     */
    private PresenceObserverAdapter mPresenceObserver;
    /**
     * Built on the first checkContactLoaded call and reused afterwards, so every load check goes
     * through the same ThrottleTask instance and shares its callback slot.
     */
    private ContactThrottleTask mCheckContactTask;

    /**
     * Private so getInstance is the only way to obtain the manager.
     */
    private ContactServiceManager() {
        super();
    }

    @Override
    public boolean isPcIdle() {
        // Returns the cached value from the last successful getPcIdleState; it never queries the
        // SDK itself.
        return isPcIdle;
    }

    @Override
    public boolean isInitialized() {
        return isInited;
    }

    @Override
    public boolean unInitialize() {
        // Each observer is removed only if it was created. The contact and personal contact
        // references are cleared so that initialize builds new adapters next time.
        if (mContactObserver != null) {
            Contact.removeObserver(mContactObserver);
            mContactObserver = null;
        }

        // The presence observer is removed but the field keeps the instance, and initialize reuses
        // that same object when projectType is 3.
        if (null != mPresenceObserver) {
            Presence.removeObserver(mPresenceObserver);
        }

        if (mPersonalContactObser != null) {
            PersonalContact.removeObserver(mPersonalContactObser);
            mPersonalContactObser = null;
        }

        // getAccountService can return null, so the login listener is removed only when the
        // account service is available.
        if (getAccountService() != null) {
            getAccountService().removeLoginListener(mAccountListener);
        }

        // Clearing isInited lets a later initialize run its full setup again. isContactLoaded is
        // left as it is.
        isInited = false;
        // The return value is false on every path.
        return false;
    }

    @Override
    public void initialize(Context context, int projectType) {
        YLog.i(TAG, "initialize--");
        // projectType and context are stored before the isInitialized check, so a repeated call
        // still updates them while skipping all registration below.
        this.projectType = projectType;
        this.context = context;
        if (isInitialized()) {
            return;
        }
        // The translation table is registered before any observer is added, so node names
        // converted for later events already have their resource mapping.
        initTranslateTools();
        if (mContactObserver == null) {
            mContactObserver = new ContactObserverAdapter();
        }
        // Added once per initialization; the early return above keeps a second call from
        // registering the same adapter twice.
        Contact.addObserver(mContactObserver);

        // The login listener re-runs checkContactLoaded after each login and clears
        // isContactLoaded on logout, which is what keeps the gated queries in step with the
        // session.
        if (getAccountService() != null) {
            getAccountService().addLoginListener(mAccountListener);
        }

        // Presence observing, like the senior-executive flag passed below, depends on projectType
        // being 3; other project types get no online-state change events.
        if (projectType == 3) {
            if (mPresenceObserver == null) {
                mPresenceObserver = new PresenceObserverAdapter();
            }
            Presence.addObserver(mPresenceObserver);
        }
        ContactNumberManager.getInstance()
                .initCheckContactSeniorExecutiveConfig(projectType == 3);
        // Starts a background refresh of the cached isPcIdle value as part of initialization.
        getPcIdleState(null);
        // Calling getInstance on both managers creates them during initialization rather than on
        // first use.
        ContactCacheManager.getInstance();
        OnlineStatusManager.getInstance();
        // Marks the contact database as ready for the lookups that test mOrgPrepared.
        mOrgPrepared.set(true);
        if (mPersonalContactObser == null) {
            mPersonalContactObser = new PersonalContactObser();
        }
        PersonalContact.addObserver(mPersonalContactObser);
        // The superclass setup runs after every observer is registered, and isInited is set last,
        // so isInitialized stays false if anything above throws.
        super.initialize(context, projectType);
        isInited = true;
    }

    @Override
    public boolean isContactLoaded() {
        // When not yet loaded a check is triggered, but the flag is read right after triggering;
        // the returned value reflects that check only if it has already finished.
        if (!isContactLoaded) {
            checkContactLoaded(null); // 尝试检测一次
        }
        return isContactLoaded;
    }

    private void initTranslateTools() {
        // Maps SDK root-name keys, plus two plain names, to string resources so
        // ContactTranslateUtils can show localized names. The third-party and external-contacts
        // keys share one resource, and the two plain names reuse the resources of two keys.
        Map<String, Integer> translates = new HashMap<>();
        translates.put("phone.book.device.root.name", R.string.yllg_org_vcs_device);
        translates.put("phone.book.vmr.root.name", R.string.yllg_org_vmr_room);
        translates.put("phone.book.staff.root.name", R.string.yllg_org_contacts);
        translates.put("phone.book.thirdparty.root.name", R.string.yllg_org_third);
        translates.put("phone.book.externalcontacts.root.name", R.string.yllg_org_third);
        translates.put("phone.book.servicenumber.root.name", R.string.yllg_service);
        translates.put("phone.book.favoritecontacts.root.name", R.string.yllg_favorite_contact);
        translates.put("phone.book.federation.root.name", R.string.yllg_favorite_federation);
        translates.put("phone.book.meeting.root.name", R.string.yllg_org_meeting_room);
        translates.put("phone.book.yealinksupport.root.name", R.string.yllg_technical_support_hotline);
        translates.put("phone.book.yealinkvmr.root.name", R.string.yllg_cloud_experience_lobby);
        translates.put("技术支持热线", R.string.yllg_technical_support_hotline);
        translates.put("云视讯体验大厅", R.string.yllg_cloud_experience_lobby);
        translates.put("phone.book.service.account.robot.root.name", R.string.contact_service_number_name);
        translates.put("phone.book.personal.phonebook.root.name", R.string.yllg_org_personal_contact);
        ContactTranslateUtils.initTranslateValues(translates);
    }

    /**
     * Keeps isContactLoaded in step with the session: each login success re-runs the load check,
     * and logout clears the flag so the gated queries fail until the next check passes.
     */
    private IAccountLoginListener mAccountListener = new AccountLoginListener() {
        @Override
        public void onLoginSuccess() {
            super.onLoginSuccess();
            YLog.i(TAG, "onLoginSuccess");
            checkContactLoaded(null);
        }

        @Override
        public void onLogout(int oldConferenceState) {
            super.onLogout(oldConferenceState);
            YLogHelper.logIGet(TAG, "onLogout");
            isContactLoaded = false;
        }
    };

    /**
     * 获取组织架构某一层的数据 可能是分页数据
     */
    @Override
    public void getUserContactListWithFilterType(final ContactNodeEntity partent, final List<Integer> filterNode,
                                                 final int pageNo, final int pageSize,
                                                 final CallBack<List<ContactNodeEntity>, BizCodeModel> callBack) {
        // Fails at once with code -1 while the contact data is not loaded, without posting any
        // job.
        if (!isContactLoaded) {
            callBack.onFailure(new BizCodeModel(-1, "contact not loaded"));
            return;
        }
        // A parent with an id pages through that node's children, with offset pageNo * pageSize;
        // for example page 2 of size 20 starts at child 40. A null parent or an empty id lists the
        // root nodes instead, and the paging arguments are then ignored.
        if (partent != null && !TextUtils.isEmpty(partent.getId())) {
            getOrgChildNodeListWithFilterType(partent, filterNode, false, false, pageNo * pageSize, pageSize,
                    callBack);
        } else {
            getRootNodes(filterNode, new CallBack<List<ContactNodeEntity>, BizCodeModel>() {
                @Override
                public void onSuccess(List<ContactNodeEntity> result) {
                    super.onSuccess(result);
                    // An empty root list is reported as failure with the same not-loaded message,
                    // because getRootNodes returns an empty list on every SDK error as well as
                    // when there are no children.
                    if (result.isEmpty()) {
                        callBack.onFailure(new BizCodeModel(-1,
                                "contact not loaded"));
                    } else {
                        callBack.onSuccess(result);
                    }
                }
            });
        }
    }

    @Override
    public void getUserContactList(final ContactNodeEntity partent, final int pageNo, final int pageSize,
                                   final CallBack<List<ContactNodeEntity>, BizCodeModel> callBack) {
        // A null filter makes converSdkContactType request every node type.
        getUserContactListWithFilterType(partent, null, pageNo, pageSize, callBack);
    }

    private AsyncTask getRootNodes(final List<Integer> filterNode,
                                   CallBack<List<ContactNodeEntity>, BizCodeModel> callBack) {
        // Builds the top level: the company node is fetched only for its id, and its direct
        // children become the root entries. Every SDK failure returns an empty list rather than
        // null, which getUserContactListWithFilterType treats as failure.
        return ThreadPool.postCommonJob(new JobReleasable<List<ContactNodeEntity>>("getRootNodes", callBack) {

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                callBack.onSuccess(result);
            }

            @Override
            public List<ContactNodeEntity> run() {
                Response<ContactNodeInfo> companyNodeInfoRes = Contact.queryCompanyNodeInfo();

                List<ContactNodeEntity> nodes = new ArrayList<>();
                // Any biz code other than 900200 ends the job with the empty list.
                if (companyNodeInfoRes.getBizCode() != 900200) {
                    YLogHelper.logE(TAG, "queryCompanyNodeInfo errorCode:" + companyNodeInfoRes.getBizCode()
                            + ",errorMsg:" + companyNodeInfoRes.getMessage());
                    return nodes;
                }
                ContactNodeInfo company = companyNodeInfoRes.getData();
                ContactNodeEntity companyNode = new ContactNodeEntity();
                companyNode = convertOrgNodeInfo(companyNode, company, false);
                // Requests up to Integer.MAX_VALUE children starting at offset 0, so all direct
                // children arrive in one page.
                Response<ArrayList<ContactNodeInfo>> result =
                        Contact.queryChildNodeInfoList(companyNode.getId(), false, 0, Integer.MAX_VALUE,
                                converSdkContactType(filterNode));
                if (result.getBizCode() != 900200) {
                    YLogHelper.logE(TAG, "queryChildNodeInfoList errorCode:" + result.getBizCode() + ",errorMsg:"
                            + result.getMessage());
                    return nodes;
                }
                ArrayList<ContactNodeInfo> items = result.getData();
                if (items == null || items.isEmpty()) {
                    YLogHelper.logE(TAG, "queryChildNodeInfoList items null");
                    return nodes;
                }

                for (ContactNodeInfo info : items) {
                    ContactNodeEntity node = new ContactNodeEntity();
                    // Passing true lets a child named with the staff-root key take its parent's
                    // name and i18n name, looked up through getOrgNodeById because a fresh entity
                    // has no parent yet.
                    node = convertOrgNodeInfo(node, info, true);
                    // Parent links are cleared after conversion so each root entry stands alone,
                    // even the ones convertOrgNodeInfo did not already detach.
                    node.setParent(null);
                    node.setParentId("");
                    nodes.add(node);
                }
                // Sorted by the index from converNodeIndex: staff root 1, device 2, VMR 3, meeting
                // 4, external 5, every other name 10. A null on either side compares as equal and
                // keeps its place.
                nodes.sort((o1, o2) -> {
                    if (o1 != null && o2 != null) {
                        return o1.getIndex() - o2.getIndex();
                    }
                    return 0;
                });
                return nodes;
            }
        });
    }

    @Override
    public AsyncTask getVmrNodesList(final ContactNodeEntity parent, int pageNo, int pageSize,
                                     CallBack<List<ContactNodeEntity>, BizCodeModel> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<List<ContactNodeEntity>>("", callBack) {

            @Override
            public List<ContactNodeEntity> run() {
                ContactNodeEntity parentToUse = parent;
                // A null parent starts from the root built by getVMRRoot. If that call fails or
                // has no data, run returns null and onCallback reports failure.
                if (parent == null) {
                    YLog.d(TAG, "parent is null load root node");
                    ResponseData<ContactNodeEntity> rootResp = getVMRRoot();
                    if (rootResp.getCode() != 900200 || rootResp.getData() == null) {
                        YLog.d(TAG, "getVMRRoot onFailure code =  " + rootResp.getCode()
                                + "msg:" + rootResp.getMsg());
                        return null;
                    }
                    parentToUse = rootResp.getData();
                }

                // Offset is pageNo * pageSize; page 1 of size 30 reads children 30 to 59. This
                // overload returns null while contact data is not loaded, which also ends in
                // onFailure.
                return getOrgChildNodeList(parentToUse, false, false, pageNo * pageSize, pageSize);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                // Null and empty results both go to onFailure, carrying code 900200 with the
                // message "contact is empty".
                if (result != null && result.size() > 0) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFailure(new BizCodeModel(900200, "contact is empty"));
                }
            }
        });
    }

    @Override
    public AsyncTask searchVmrNodes(String keyword, int pageNo, int pageSize,
                                    CallBack<List<ContactNodeEntity>, BizCodeModel> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<List<ContactNodeEntity>>("searchVmrNodes", callBack) {
            @Override
            public List<ContactNodeEntity> run() {
                // Asks the SDK for types 7 and 6 only; onCallback then filters again on the
                // converted node type.
                List<Integer> filterNodes = new ArrayList<>();
                filterNodes.add(7);
                filterNodes.add(6);
                return searchContact(keyword, pageNo, pageSize, filterNodes);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                // The second filter keeps entities whose converted node type is 6 or 7;
                // convertOrgNodeType maps these two SDK types to themselves. A null or empty
                // result succeeds with an empty list rather than failing.
                if (result != null && result.size() > 0) {
                    List<ContactNodeEntity> res = new ArrayList<>();
                    for (ContactNodeEntity entity : result) {
                        if (entity.getNodeType() == 6
                                || entity.getNodeType() == 7) {
                            res.add(entity);
                        }
                    }
                    callBack.onSuccess(res);
                } else {
                    callBack.onSuccess(new ArrayList<>());
                }
            }
        });
    }

    @Override
    public AsyncTask getOrgNodeByIds(final List<String> ids, CallBack<List<ContactNodeEntity>, Void> callBack) {
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("getOrgNodeByIds", callBack) {
            @Override
            public List<ContactNodeEntity> run() {
                // The synchronous getOrgNodeByIds always returns a list, never null, so onCallback
                // passes it straight to onSuccess.
                return getOrgNodeByIds(ids);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                callBack.onSuccess(result);
            }
        });
    }

    public ListContactsEntity searchContactByFilterNodes(String keyword, int pageNo, int pageSize,
                                                         List<Integer> filterNodes) {
        // startIndex is pageNo * pageSize; pageNo 3 with pageSize 20 starts at result 60.
        int startIndex = pageNo * pageSize;

        ArrayList<ContactNodeType.Data> sdkFilterNodes = new ArrayList<>();
        // Only values 2 to 11 become SDK types. Any other value, such as the room filters 12 and
        // 13 tested below, is left out of the SDK request.
        if (filterNodes != null && filterNodes.size() > 0) {
            for (Integer type : filterNodes) {
                switch (type) {
                    case 2:
                        sdkFilterNodes.add(new ContactNodeType.Data(2));
                        break;
                    case 3:
                        sdkFilterNodes.add(new ContactNodeType.Data(3));
                        break;
                    case 4:
                        sdkFilterNodes.add(new ContactNodeType.Data(4));
                        break;
                    case 5:
                        sdkFilterNodes.add(new ContactNodeType.Data(5));
                        break;
                    case 6:
                        sdkFilterNodes.add(new ContactNodeType.Data(6));
                        break;
                    case 7:
                        sdkFilterNodes.add(new ContactNodeType.Data(7));
                        break;
                    case 8:
                        sdkFilterNodes.add(new ContactNodeType.Data(8));
                        break;
                    case 9:
                        sdkFilterNodes.add(new ContactNodeType.Data(9));
                        break;
                    case 10:
                        sdkFilterNodes.add(new ContactNodeType.Data(10));
                        break;
                    case 11:
                        // Case 11 has no break and falls into default, which only breaks, so type
                        // 11 is added like the others.
                        sdkFilterNodes.add(new ContactNodeType.Data(11));
                    default:
                        break;
                }
            }
        }

        // The biz code is not examined here; only null or empty data ends the search early.
        Response<ArrayList<ContactNodeInfo>> res =
                Contact.searchByType(keyword, startIndex, pageSize, sdkFilterNodes);
        ArrayList<ContactNodeInfo> items = res.getData();
        ListContactsEntity dataResult = new ListContactsEntity();
        List<ContactNodeEntity> entityList = new ArrayList<>();

        // No data returns an entity with its defaults, without a data list or a hasMore value
        // being set.
        if (items == null || items.isEmpty()) {
            return dataResult;
        }
        // hasMore is true when a full page came back: 20 items for pageSize 20 gives true, 19
        // gives false. It is judged on the SDK count, before the room-type filter below removes
        // items.
        dataResult.setHasMore(!(items.size() < pageSize));
        for (int i = 0; i < items.size(); i++) {
            ContactNodeInfo item = items.get(i);
            ContactNodeEntity node = new ContactNodeEntity();
            node = convertOrgNodeInfo(node, item, false);
            // 会议室按房间类型过滤：1 需要筛选项 13，0 需要筛选项 12
            if (node.getNodeType() == 9) {
                // Example: a type 9 node with room type 1 is kept only if filterNodes holds 13,
                // and with room type 0 only if it holds 12. With filterNodes null every type 9
                // node of room type 0 or 1 is dropped, while room type -1 from convertRoomType
                // always stays.
                int type = node.getRoomType();
                if ((type == 1 && (filterNodes == null
                        || !filterNodes.contains(13)))
                        || (type == 0 && (filterNodes == null
                        || !filterNodes.contains(12)))) {
                    continue;
                }
            }
            entityList.add(node);
        }
        dataResult.setDatas(entityList);
        return dataResult;
    }

    @Override
    public AsyncTask searchContactByFilterNodes(final String keyword, final int pageNo, final int pageSize,
                                                final List<Integer> filterNode,
                                                final CallBack<ListContactsEntity, BizCodeModel> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ListContactsEntity>("searchContactByFilterNodes",
                callBack) {
            @Override
            public void onCallback(ListContactsEntity result) {
                // A null result is replaced with an empty entity, so this overload never reports
                // failure.
                if (result != null) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onSuccess(new ListContactsEntity());
                }
            }

            @Override
            public ListContactsEntity run() {
                return searchContactByFilterNodes(keyword, pageNo, pageSize, filterNode);
            }
        });
    }

    /**
     * Same paging and filter conversion as searchContactByFilterNodes, but without the room-type
     * filter and without hasMore. The biz code is not checked, so an empty list stands for both no
     * match and an SDK error.
     */
    @Override
    public List<ContactNodeEntity> searchContact(String keyword, int pageNo, int pageSize, List<Integer> filterNodes) {
        int startIndex = pageNo * pageSize;
        ArrayList<ContactNodeType.Data> sdkFilterNodes = new ArrayList<>();
        if (filterNodes != null && filterNodes.size() > 0) {
            for (Integer type : filterNodes) {
                switch (type) {
                    case 2:
                        sdkFilterNodes.add(new ContactNodeType.Data(2));
                        break;
                    case 3:
                        sdkFilterNodes.add(new ContactNodeType.Data(3));
                        break;
                    case 4:
                        sdkFilterNodes.add(new ContactNodeType.Data(4));
                        break;
                    case 5:
                        sdkFilterNodes.add(new ContactNodeType.Data(5));
                        break;
                    case 6:
                        sdkFilterNodes.add(new ContactNodeType.Data(6));
                        break;
                    case 7:
                        sdkFilterNodes.add(new ContactNodeType.Data(7));
                        break;
                    case 8:
                        sdkFilterNodes.add(new ContactNodeType.Data(8));
                        break;
                    case 9:
                        sdkFilterNodes.add(new ContactNodeType.Data(9));
                        break;
                    case 10:
                        sdkFilterNodes.add(new ContactNodeType.Data(10));
                        break;
                    case 11:
                        sdkFilterNodes.add(new ContactNodeType.Data(11));
                    default:
                        break;
                }
            }
        }
        Response<ArrayList<ContactNodeInfo>> res =
                Contact.searchByType(keyword, startIndex, pageSize, sdkFilterNodes);
        ArrayList<ContactNodeInfo> items = res.getData();
        List<ContactNodeEntity> entities = new ArrayList<>();
        if (items == null || items.isEmpty()) {
            return entities;
        }
        for (int i = 0; i < items.size(); i++) {
            ContactNodeInfo item = items.get(i);
            ContactNodeEntity node = new ContactNodeEntity();
            node = convertOrgNodeInfo(node, item, false);
            entities.add(node);
        }
        return entities;
    }

    @Override
    public AsyncTask searchContact(final String keyword, final int pageNo, final int pageSize,
                                   final List<Integer> filterNodes,
                                   final CallBack<List<ContactNodeEntity>, BizCodeModel> callBack) {
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("searchContact", callBack) {
            @Override
            public List<ContactNodeEntity> run() {
                // While not loaded, run returns null, which onCallback turns into failure; a real
                // search returns a list, never null.
                if (!isContactLoaded) {
                    YLogHelper.logI(TAG, "contact not loaded");
                    return null;
                }
                return searchContact(keyword, pageNo, pageSize, filterNodes);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                // Nothing is delivered if the callback or its releasable is missing or already
                // released.
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    if (result == null) {
                        callBack.onFailure(new BizCodeModel(-1,
                                "contact not loaded"));
                    } else {
                        callBack.onSuccess(result);
                    }
                }
            }
        });
    }

    @Override
    public List<ContactNodeEntity> getChildContactListById(String id) {
        // The parent lookup only checks existence. fetchOrgNodeById returns a bare entity rather
        // than null when the SDK query fails, so only an empty id or a success with null data
        // stops here.
        ContactNodeEntity parentContactNode = fetchOrgNodeById(id);
        List<ContactNodeEntity> childContactList = new ArrayList<>();
        if (parentContactNode == null) {
            return childContactList;
        }

        // Children are fetched unpaged through getOrgChildNodeList(String), and group nodes are
        // dropped so only non-group entries remain.
        List<ContactNodeEntity> subEntityList = getOrgChildNodeList(id);
        if (!subEntityList.isEmpty()) {
            for (ContactNodeEntity subNode : subEntityList) {
                if (!subNode.isGroup()) {
                    childContactList.add(subNode);
                }
            }
        }
        return childContactList;
    }

    @Override
    public AsyncTask getChildContactListById(final String id,
                                             final CallBack<List<ContactNodeEntity>, BizCodeModel> callBack) {
        // The helper records the method name and id and logs them before the job is posted; it
        // logs the outcome again in onCallback.
        final CallBackHelper helper = new CallBackHelper<>(callBack);
        helper.setMethod("getChildContactListById");
        helper.addParams("id", id);
        helper.printGetParams();
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("getChildContactListById", callBack) {
            @Override
            public List<ContactNodeEntity> run() {
                // An empty id yields null, which onCallback reports as failure with a null error
                // value.
                if (TextUtils.isEmpty(id)) {
                    return null;
                }
                return getChildContactListById(id);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                if (callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                if (result != null) {
                    helper.printResult("data size = " + result.size());
                    callBack.onSuccess(result);
                } else {
                    helper.printResult("data is null or empty");
                    callBack.onFailure(null);
                }
            }
        });
    }

    /**
     * ThrottleTask that also carries the callback of the latest checkContactLoaded call.
     * setCallBack overwrites the slot, so when the runnable runs it reports to whichever callback
     * was set last, and earlier callbacks are not told.
     */
    static class ContactThrottleTask extends ThrottleTask<Boolean> {
        protected CallBack<Boolean, Void> tempCallBack;

        public void setCallBack(CallBack<Boolean, Void> callBack) {
            tempCallBack = callBack;
        }

        public ContactThrottleTask(Runnable runnable) {
            super(runnable);
        }
    }

    /**
     * CopyOnWriteArrayList lets postContactEvent read listeners on the UI thread while others are
     * added or removed from other threads; addContactListener keeps each listener in the list
     * once.
     */
    private final List<IContactListener> mLsnr = new CopyOnWriteArrayList<>();

    @Override
    public AsyncTask getContactNodeById(final String id, CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("getContactNodeById", callBack) {
            @Override
            public ContactNodeEntity run() {
                // An empty id gives null and a failure with a null error value.
                if (TextUtils.isEmpty(id)) {
                    return null;
                }
                // getOrgNodeById returns a placeholder with dataLoadStatus 0 when the SDK lookup
                // fails, so failure here comes from an empty id or a success with null data.
                return getOrgNodeById(id);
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
    public AsyncTask getContactNodeByNode(ContactNodeEntity contactNodeEntity, CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("getOrgNodeById", callBack) {
            @Override
            public ContactNodeEntity run() {
                // Returns null while contact data is not loaded or when no entity was given; both
                // branches of onCallback then report the same null failure.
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
                // fetchOrgNodeById, unlike getOrgNodeById, does not look up the parent and falls
                // back to the resignation list synchronously on an SDK error.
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
        // A cache hit returns the stored entity as is, with whatever parent it already had.
        ContactNodeEntity contactNodeEntity = ContactCacheManager.getInstance().getCache(id);
        if (contactNodeEntity != null) {
            return contactNodeEntity;
        }
        Response<ContactNodeInfo> response = Contact.queryNodeInfoById(id);
        // On error the id is tried in the resignation list; if that finds nothing, a bare entity
        // holding only the id is returned. Callers therefore get non-null for any non-empty id
        // unless the SDK answers success with null data.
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

        // Only non-group nodes are cached, under the requested id.
        if (!result.isGroup()) {
            ContactCacheManager.getInstance().putCache(id, result);
        }
        return result;
    }

    @Override
    public AsyncTask getOrgChildNodeList(final String orgId, boolean excludeVMR, boolean onlyStaff, final int offset, final int limit, CallBack<List<ContactNodeEntity>, BizCodeModel> callBack) {
        // The helper logs the method name and orgId when the call is made and logs the result
        // count later.
        final CallBackHelper<List<ContactNodeEntity>> helper = new CallBackHelper<>(callBack);

        helper.setMethod("getOrgChildNodeList");
        helper.addParams("orgId", orgId);
        helper.printGetParams();
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("getOrgChildNodeList", callBack) {
            @Override
            public List<ContactNodeEntity> run() {
                List<ContactNodeEntity> nodeList = new ArrayList<>();
                // Paging uses offset and limit as given, and all types from getQueryAllType are
                // requested.
                Response<ArrayList<ContactNodeInfo>> response = Contact.queryChildNodeInfoList(orgId, false,
                        offset, limit, getQueryAllType());
                // On error an empty list goes back, and onCallback still reports success.
                if (response.getBizCode() != 900200) {
                    helper.printResult("queryChildNodeInfoList errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
                    return nodeList;
                }
                ArrayList<ContactNodeInfo> nodeInfos = response.getData();
                if (nodeInfos != null) {
                    for (int i = 0; i < nodeInfos.size(); i++) {
                        // 遍历的过程中，在返回出去的地方过滤
                        ContactNodeInfo nodeInfo = nodeInfos.get(i);
                        // Types 7 and 6 are skipped when excludeVMR is set, and onlyStaff then
                        // keeps only types 3 and 2. The raw SDK type is tested, not the converted
                        // node type.
                        if (((7 == nodeInfo.getNode().getType()) || (6 == nodeInfo.getNode().getType())) && excludeVMR) {
                            // 去掉vmr
                        } else {
                            if (!onlyStaff || 3 == nodeInfo.getNode().getType() || 2 == nodeInfo.getNode().getType()) {
                                ContactNodeEntity contactNodeEntity = new ContactNodeEntity();
                                contactNodeEntity = convertOrgNodeInfo(contactNodeEntity, nodeInfo, false);
                                // The parent is looked up once per kept child; since groups are
                                // never cached, a group parent is fetched from the SDK again for
                                // each child.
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

    /**
     * Unpaged variant for getChildContactListById: offset 0, count -1, all types, and no VMR or
     * staff filtering.
     */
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
                // Same per-child parent lookup as the paged overload, through getOrgNodeById and
                // its cache.
                contactNodeEntity.setParent(getOrgNodeById(orgId));
                nodeList.add(contactNodeEntity);

            }
        }
        return nodeList;
    }

    @Override
    public AsyncTask getOrgChildNodeList(ContactNodeEntity contactNode, boolean excludeVMR, boolean onlyStaff, int offset, int limit, CallBack<List<ContactNodeEntity>, BizCodeModel> callBack) {
        final CallBackHelper<List<ContactNodeEntity>> helper = new CallBackHelper<>(callBack);

        helper.setMethod("getOrgChildNodeList");
        // contactNode must not be null: its id is read here, before any job is posted.
        helper.addParams("id", contactNode.getId());
        helper.addParams("excludeVMR", excludeVMR ? "1" : "0");
        helper.addParams("onlyStaff", onlyStaff ? "1" : "0");
        helper.addParams("offset", offset + "");
        helper.addParams("limit", limit + "");
        helper.printSetParams();

        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("getOrgChildNodeList", callBack) {
            @Override
            public List<ContactNodeEntity> run() {
                // Delegates to the filter variant with a null filter, so all node types are
                // queried.
                return getOrgChildNodeList(contactNode, excludeVMR, onlyStaff, offset, limit);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    // Only a null result fails, which happens while contact data is not loaded.
                    // Empty lists, including those from SDK errors, succeed.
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
        final CallBackHelper<List<ContactNodeEntity>> helper = new CallBackHelper<>(callBack);

        helper.setMethod("getOrgChildNodeList");
        // contactNode must not be null, since its id is logged before the job is posted.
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
                    // As in the unfiltered overload, null means not loaded and is the only
                    // failure.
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
        // Null, not an empty list, signals that contact data is not loaded; the async overloads
        // turn it into failure.
        if(!isContactLoaded){
            YLogHelper.logI("ContactServiceManager", "contact not loaded");
            return null;
        }
        List<ContactNodeEntity> nodeList = new ArrayList<>();
        // A null or empty filter list becomes every type through converSdkContactType; values
        // outside 2 to 11 are dropped from a non-empty list.
        Response<ArrayList<ContactNodeInfo>> response = Contact.queryChildNodeInfoList(contactNode.getId(), false,
                offset, limit, converSdkContactType(integers));
        if (response.getBizCode() != 900200) {
            YLog.d("ContactServiceManager", "queryChildNodeInfoList errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            // An SDK error gives an empty list, which the async overloads report as success.
            return nodeList;
        }
        ArrayList<ContactNodeInfo> nodeInfos = response.getData();
        if (nodeInfos != null) {
            for (int i = 0; i < nodeInfos.size(); i++) {
                // 遍历的过程中，在返回出去的地方过滤
                ContactNodeInfo nodeInfo = nodeInfos.get(i);
                if (((7 == nodeInfo.getNode().getType()) || (6 == nodeInfo.getNode().getType())) && excludeVMR) {
                    // 去掉vmr
                } else {
                    if (!onlyStaff || 3 == nodeInfo.getNode().getType() || 2 == nodeInfo.getNode().getType()) {
                        ContactNodeEntity contactNodeEntity = new ContactNodeEntity();
                        contactNodeEntity = convertOrgNodeInfo(contactNodeEntity, nodeInfo, false);
                        // Children point at the passed entity as parent, so unlike the String
                        // overload no extra lookup is made per child.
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
       // Thin wrapper with a null filter, so all types are queried; it shares the
       // null-while-not-loaded rule.
       return getOrgChildNodeListWithFilterType(contactNode, null, excludeVMR, onlyStaff, offset, limit);
    }

    @Override
    public AsyncTask getContactConfig(CallBack<ContactConfigEntity, BizCodeModel> callBack) {
        return ThreadPool.post(new JobReleasable<ResponseData<ContactConfigEntity>>("getContactConfig", callBack) {
            @Override
            public void onCallback(ResponseData<ContactConfigEntity> result) {
                // Success depends on the SDK code alone; with 900200 but no data the callback
                // receives null.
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
                data.setCode(response.getBizCode());
                data.setMsg(response.getMessage());
                // response.isSuccess() decides whether data is read, while onCallback compares the
                // copied code with 900200.
                if (response.isSuccess()) {
                    ContactConfigInfo result = response.getData();
                    if (result != null) {
                        ContactConfigEntity configEntity = new ContactConfigEntity();
                        // Only the room-device flag is copied into the entity.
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
                // Always reported through onSuccess, including a null match.
                callBack.onSuccess(result);
            }
        });
    }

    @Override
    public ContactNodeEntity matchContact(String number, String title, String subjectId) {
        // With a subject id, a node that is missing or not fully loaded (dataLoadStatus other than
        // 2) short-circuits to a stub carrying the title and number with type 0. A fully loaded
        // node falls through to the number search below; its own entity is not returned.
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
                // Lookup order: type 3, then types 9, 5 and 7 together, then personal contacts,
                // then type 11, then a plain number query, then the extension; the first non-null
                // result wins.
                nodeEntity = queryNodeInfoByNumber(number, 9, 5, 7);
            }
            if (nodeEntity == null) {
                ArrayList<String> numberList = new ArrayList<>();
                numberList.add(number);
                Response<ArrayList<PersonalContactNodeInfo>> res = PersonalContact.queryPersonalContactNodesInfoByNumber(numberList);
                // Only the first personal match is used, converted with its parent chain.
                if (900200 == res.getBizCode() && !res.getData().isEmpty()) {
                    nodeEntity = converPersonalInfo(res.getData().get(0));
                }
            }
            if (nodeEntity == null) {
                nodeEntity = queryNodeInfoByNumber(number, 11);
            }
            if(null == nodeEntity){
                // getNodeInfoByNumber returns an empty entity, not null, when the SDK succeeds
                // with null data, which stops the chain before the extension lookup.
                nodeEntity = getNodeInfoByNumber(number);
            }
            if (nodeEntity != null) {
                return nodeEntity;
            } else {
                return getNodeInfoByExtNumber(number);
            }
        } else {
            // An empty number, with no stub from the subject-id check, returns null.
            return null;
        }
    }

    private ContactNodeEntity queryNodeInfoByNumber(String number, Integer... typeArray) {
        // The varargs types are wrapped into SDK type data. On success only the first node is
        // converted, with the staff-root name swap enabled.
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
        Response<ContactNodeInfo> response = Contact.queryNodeInfoByPhoneExtension(number);
        // A success with null data gives back the new, empty entity, because convertOrgNodeInfo
        // returns its first argument unchanged when nodeInfo is null.
        if(response.isSuccess()){
            ContactNodeInfo nodeInfo = response.getData();
            return convertOrgNodeInfo(new ContactNodeEntity(), nodeInfo,false);
        }
        return null;
    }

    private ContactNodeEntity getNodeInfoByNumber(String number){
        Response<ContactNodeInfo> response = Contact.queryNodeInfoByNumber(number);
        // Same rule as the extension lookup: success with null data yields an empty entity, and
        // any failure yields null.
        if(response.isSuccess()){
            ContactNodeInfo nodeInfo = response.getData();
            return convertOrgNodeInfo(new ContactNodeEntity(), nodeInfo,false);
        }
        return null;
    }

    @Override
    public void addContactListener(IContactListener l) {
        // The contains test keeps a listener from being registered, and so notified, twice.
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
        // Reads the current user id from the account service at call time; the node then comes
        // from getOrgNodeById through getContactNodeById.
        return getContactNodeById(getAccountService().getCurUserId(), back);
    }

    @Override
    public AsyncTask getMeetingRoomRoot(CallBack<ContactNodeEntity, BizCodeModel> callBack) {
        final CallBackHelper<ContactNodeEntity> callBackHelper = new CallBackHelper<>(callBack);
        callBackHelper.setMethod("getMeetingRoomRoot");

        // Adapts the Void-failure callback of getMeetingRoomsRoot to a BizCodeModel one: every
        // failure becomes code -1 with an empty message.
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
        // Uses the default type list 5, 4, 7, 6, 9, 8, the same list getQueryType builds for page
        // 6.
        return getMeetingRoomsRoot(getMeetRoomDefaultType(), backAdapter);
    }

    @Override
    public AsyncTask getVMRRoot(CallBack<ContactNodeEntity, BizCodeModel> callBack) {
        final CallBackHelper<ContactNodeEntity> helper = new CallBackHelper<>(callBack);
        helper.setMethod("getVMRRoot");
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<ContactNodeEntity>>("getVMRRoot", callBack) {
            @Override
            public ResponseData<ContactNodeEntity> run() {
                return getVMRRoot();
            }

            @Override
            public void onCallback(ResponseData<ContactNodeEntity> result) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    // The two sizes only feed the log line below.
                    int size = result.getData() == null ? 0 : result.getData().getCount();
                    int childSize = result.getData() == null ? 0 : result.getData().getChildList().size();
                    // Success depends on the code alone, so the data is passed on as it is.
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

    @Override
    public ResponseData<ContactNodeEntity> getVMRRoot() {
        // Two SDK calls: the company node supplies the id, and its children of types 7 and 6 are
        // listed unpaged. The first child becomes the root entity, and the same list is then
        // walked as its children.
        ResponseData<ContactNodeEntity> responseData = new ResponseData<>();
        Response<ContactNodeInfo> responseRoot = Contact.queryCompanyNodeInfo();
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
        if (rootInfo == null || rootInfo.isEmpty()) {
            // An empty child list returns without data and with the code left as constructed.
            return responseData;
        }

        ContactNodeEntity root = convertOrgNodeInfo(new ContactNodeEntity(), rootInfo.get(0), false);
        responseData.setData(root);

        ArrayList<ContactNodeInfo> childInfo = responseArrayList.getData();
        if (childInfo == null) {
            YLogHelper.logE("ContactServiceManager", "queryChildNodeInfoList items null");
            return responseData;
        }
        // count sums getContactCountRecursive of every non-null entry; entries counting 4 and 6
        // give 10.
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
        // The code is set to the SDK code only on this complete path.
        responseData.setCode(responseArrayList.getBizCode());
        return responseData;
    }

    @Override
    public AsyncTask getDeviceRoot(CallBack<ContactNodeEntity, BizCodeModel> callBack) {
        CallBackHelper helper = new CallBackHelper<>(callBack);
        helper.setMethod("getDeviceRoot");
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<ContactNodeEntity>>("getDeviceRoot", callBack) {
            @Override
            public ResponseData<ContactNodeEntity> run() {
                // Same structure as getVMRRoot, with types 5 and 4 instead of 7 and 6.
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
                // The root count is replaced by the sum of the children's recursive counts.
                root.setCount(count);
                responseData.setCode(responseArrayList.getBizCode());
                return responseData;
            }

            @Override
            public void onCallback(ResponseData<ContactNodeEntity> response) {

                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    int rootCount = response.getData() == null ? 0 : response.getData().getCount();
                    int childSize = response.getData() == null ? 0 : response.getData().getChildList().size();
                    // Unlike the VMR root, missing data also fails here, even with code 900200.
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
        // Lists at most one child (offset 0, count 1) of types 11 and 10 under the company node
        // and returns it as the root with parent links cleared.
        ResponseData<ContactNodeEntity> responseData = new ResponseData<>();
        Response<ContactNodeInfo> responseRoot = Contact.queryCompanyNodeInfo();
        if (responseRoot.getBizCode() != 900200) {
            YLogHelper.logE("ContactServiceManager", "queryCompanyNodeInfo errorCode:" + responseRoot.getBizCode() + ",errorMsg:" + responseRoot.getMessage());
            responseData.setCode(responseRoot.getBizCode());
            responseData.setMsg(responseRoot.getMessage());
            return responseData;
        }
        ContactNodeInfo companyInfo = responseRoot.getData();
        ContactNodeEntity companyNode = new ContactNodeEntity();
        convertOrgNodeInfo(companyNode, companyInfo, false);
        // The company node is stored as data first, so a failed or empty child query still returns
        // the company entity as data, with the error code.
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
        root.setParent(null);
        root.setParentId("");
        // Only this path replaces the company node with the external root.
        responseData.setCode(responseArrayList.getBizCode());
        responseData.setData(root);

        return responseData;
    }

    @Override
    public ResponseData<ContactNodeEntity> getStaffRoot() {

        // Same one-child query as the external root, with types 3 and 2.
        ResponseData<ContactNodeEntity> responseData = new ResponseData<>();
        Response<ContactNodeInfo> responseRoot = Contact.queryCompanyNodeInfo();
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
        // The child is converted with the staff-root swap, then given the company's name, pinyin
        // and i18n name explicitly, so the staff root is named after the company either way.
        root = convertOrgNodeInfo(root, items.get(0), true);
        root.setOriginalName(companyNode.getName());
        root.setPinyin(companyNode.getPinyin());
        root.setI18nName(companyNode.getI18nName());
        root.setParent(null);
        root.setParentId("");
        // No code is set on this success path, so callers test for data, not for the code.
        responseData.setData(root);
        return responseData;
    }

    @Override
    public ContactNodeEntity getOrgNodeById(String nodeId) {
        // Empty ids return null before the cache or the SDK is consulted.
        if (TextUtils.isEmpty(nodeId)) {
            return null;
        }
        ContactNodeEntity entity = ContactCacheManager.getInstance().getCache(nodeId);
        if (entity != null) {
            return entity;
        }

        Response<ContactNodeInfo> responseNode = Contact.queryNodeInfoById(nodeId);
        // On SDK error a placeholder with dataLoadStatus 0 is returned at once, and an async
        // resignation lookup starts; its result is broadcast through onNodeInfoUpdated so
        // listeners can refresh once real data arrives.
        if (responseNode.getBizCode() != 900200) {
            YLogHelper.logE("ContactServiceManager", "queryNodeInfoById errorCode:" + responseNode.getBizCode() + ",errorMsg:" + responseNode.getMessage());
            entity = new ContactNodeEntity();
            entity.setId(nodeId);
            entity.setDataLoadStatus(0);
            getResignationContactInfoById(nodeId, new CallBack<ContactNodeEntity, BizCodeModel>() {
                @Override
                public void onSuccess(ContactNodeEntity resignationContactInfo) {
                    super.onSuccess(resignationContactInfo);
                    // The async lookup calls onSuccess only with a non-null entity that has a
                    // name, so the name is present here.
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
        // The parent comes from getSimpleNodeById, which sets no parent of its own, so one call
        // resolves at most one level up.
        if (!TextUtils.isEmpty(entity.getParentId())) {
            ContactNodeEntity parentNode = getSimpleNodeById(entity.getParentId());
            entity.setParent(parentNode);
        }
        // Only non-groups are cached, and the cached entity keeps its parent reference.
        if (!entity.isGroup()) {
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

        // Unlike getOrgNodeById, no parent is looked up, which keeps that method's parent lookup
        // from recursing.
        entity = convertOrgNodeInfo(new ContactNodeEntity(), nodeInfo, false);

        if (!entity.isGroup()) {
            ContactCacheManager.getInstance().putCache(nodeId, entity);
        }
        return entity;
    }

    @Override
    public ContactNodeEntity getResignationContactInfoById(String nodeId) {
        YLogHelper.logIGet("ContactServiceManager", "getResignationContactInfoById id:" + nodeId);
        // Cache first, then the SDK resignation list for this single id.
        ContactNodeEntity entity = ContactCacheManager.getInstance().getCache(nodeId);
        if (entity != null) {
            return entity;
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(nodeId);
        Response<ArrayList<ContactNodeInfo>>
        response = Contact.getResignationList(list);
        if (response.getBizCode() != 900200) {
            YLogHelper.logE("ContactServiceManager", "getResignationList errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            return null;
        }
        List<ContactNodeInfo> contactNodeInfoList = response.getData();
        // A null list returns null, and an empty list also returns null because entity is still
        // null after the cache miss.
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

        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("getResignationContactInfoById", callBack) {
            @Override
            public ContactNodeEntity run() {
                return getResignationContactInfoById(nodeId);
            }

            @Override
            public void onCallback(ContactNodeEntity entity) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    // A result without a name also counts as failure, which is why
                    // getOrgNodeById's onSuccess can log the name.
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
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("getOrgNodeAndRecursiveParentById", callBack) {
            @Override
            public ContactNodeEntity run() {
                // Fills up to recursiveLevel ancestors before the callback runs, on the pool
                // thread.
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
        // Resolves the node, then up to recursiveLevel ancestors; level 2 fills parent and
        // grandparent. It uses the list query by id rather than queryNodeInfoById.
        YLogHelper.logIGet("ContactServiceManager", "getOrgNodeAndRecursiveParentById id:" + nodeId);
        if (TextUtils.isEmpty(nodeId)) {
            return null;
        }
        //get目标节点对象
        ContactNodeEntity entity = ContactCacheManager.getInstance().getCache(nodeId);
        // A cached node still gets its parents filled in, which changes the cached object itself.
        if (entity != null) {
            getOrgNodeAndRecursiveParentByNode(entity, recursiveLevel);
            return entity;
        }
        Response<ArrayList                                <ContactNodeInfo>> nodeArrayListInfo = getNodeInfoById(nodeId);
        // On error a resignation record is used when found; otherwise the code falls through to
        // the same data check a success uses.
        if (nodeArrayListInfo.getBizCode() != 900200) {
            YLogHelper.logE("ContactServiceManager", "queryNodeInfoById errorCode:" + nodeArrayListInfo.getBizCode() + ",errorMsg:" + nodeArrayListInfo.getMessage());
            ContactNodeEntity resignation = getResignationContactInfoById(nodeId);
            if(resignation!=null){
                getOrgNodeAndRecursiveParentByNode(resignation, recursiveLevel);
                return resignation;
            }
        }
        // entity stays null when the response has no node, which the next check turns into a null
        // return.
        ContactNodeInfo targetNode = getFirstNodeInfo(nodeArrayListInfo.getData());
        if (targetNode != null) {
            // true enables the staff-root name swap in convertOrgNodeInfo.
            entity = convertOrgNodeInfo(new ContactNodeEntity(), targetNode, true);
        }
        if (entity == null) {
            return null;
        }

        // Parents are filled before caching, so the cached entity carries its ancestor chain.
        getOrgNodeAndRecursiveParentByNode(entity, recursiveLevel);
        if (!entity.isGroup()) {
            ContactCacheManager.getInstance().putCache(nodeId, entity);
        }
        return entity;
    }

    private ContactNodeEntity getOrgNodeAndRecursiveParentByNode(ContactNodeEntity entity, int recursiveLevel) {
        // Walks up while levels remain and a parent id exists: an existing parent object is
        // descended into, otherwise the parent is fetched with one level fewer. Example: level 1
        // on a node without a parent object fetches the parent with level 0, which stops there.
        // The recursion alternates with getOrgNodeAndRecursiveParentById.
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
        // Fills the shared contact fields through convertContactInfo, then the tree fields. Null
        // inputs return the entity unchanged, which for a new entity means an empty object rather
        // than null.
        if (entity == null || nodeInfo == null) {
            YLogHelper.logIGet("ContactServiceManager", "convertOrgNodeInfo nodeInfo is null");
            return entity;
        }
        convertContactInfo(entity, nodeInfo);
        entity.setCount(nodeInfo.getContactCountRecursive());
        entity.setI18nName(nodeInfo.getI18nName());
        entity.setParentId(nodeInfo.getParentId());
        // The index is taken from the raw SDK name, so translated names do not change the root
        // ordering in getRootNodes.
        entity.setIndex(converNodeIndex(nodeInfo.getName()));
        // nodeInfo.getNode() is dereferenced here and in convertContactInfo, so the node must be
        // present.
        entity.setNodeType(convertOrgNodeType(nodeInfo.getNode().getType()));
        entity.setOriginalName(nodeInfo.getName());
        // isStaffRoot only matters for a node named with the staff-root key: it takes the name and
        // i18n name of its parent and drops its parent link, so the staff root stands in for the
        // company.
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
        // The id comes from the embedded node, not from the info object itself.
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
        // setType(1) is replaced further down by convertContactType once the load status is
        // decided.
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
            // Example: a node with an id and name but no number, not leaving and of SDK type 3
            // gets 0; the same node of type 20, or marked as leaving, gets 2.
            entity.setDataLoadStatus(0);
        } else {
            entity.setDataLoadStatus(2);
        }
        // Based on the display name, after the original name has been set.
        entity.setIsChinese(ContactStringUtils.isIncludeChinese(entity.getName()));

        entity.setType(convertContactType(nodeInfo.getNode().getType()));
        // SDK gender 1, 2 and 3 become 0, 1 and 2; any other value becomes -1.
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
        // Copies the six avatar fields one to one; the argument is dereferenced at once, so it
        // must not be null.
        AvatarEntity avatarEntity = new AvatarEntity();
        avatarEntity.setUserId(mAvatarInfo.getUserId());
        avatarEntity.setAvatarPath(mAvatarInfo.getAvatarPath());
        avatarEntity.setAvatarUrl(mAvatarInfo.getAvatarUrl());
        avatarEntity.setLocalAvatarId(mAvatarInfo.getLocalAvatarId());
        avatarEntity.setOriginalUrl(mAvatarInfo.getOriginalUrl());
        avatarEntity.setAvatarId(mAvatarInfo.getAvatarId());
        return avatarEntity;
    }

    private int converNodeIndex(String name) {
        // A switch on a String throws for null, so the name must be non-null. Root keys get small
        // fixed indexes for the root ordering; every other name gets CONTACT_DEFAULT.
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
     * Root ordering used by getRootNodes: staff 1, device 2, VMR 3, meeting 4, external 5, then
     * every other node at 10.
     */
    private static final int CONTACT_VMR_ROOT = 3;
    private static final int CONTACT_STAFF_ROOT = 1;
    private static final int CONTACT_DEVICE_ROOT = 2;
    private static final int CONTACT_MEETING_ROOT = 4;
    private static final int CONTACT_EXTERNAL_ROOT = 5;
    private static final int CONTACT_DEFAULT = 10;
    private CustomFieldEntity parseCustomField(boolean needVerify, CustomField cf) {
        // needVerify is stored as the editable flag; combineCustomFields passes true when the
        // field's type is among the user's editable types.
        CustomFieldEntity entity = new CustomFieldEntity();
        entity.setEditable(needVerify);
        entity.setName(cf.getName());
        entity.setValue(cf.getValue());
        entity.setFieldType(converFieldType(cf.getFieldType()));
        entity.setCustomFieldType(converCustomFieldType(cf.getCustomType()));
        entity.setFieldTips(cf.getFieldTips());
        entity.setFieldLable(cf.getFieldLabel());
        entity.setCallModel(converCustomFieldCallMode(cf.getCallMode()));
        entity.setOptionList(cf.getOptionList());
        return entity;
    }

    private static ArrayList<ContactNodeType.Data> getQueryAllType() {
        // A fresh list on each call, covering types 2 to 11; it is the fallback when no filter is
        // given.
        ArrayList contacTty = new ArrayList();
        contacTty.add(new ContactNodeType.Data(2));
        contacTty.add(new ContactNodeType.Data(3));
        contacTty.add(new ContactNodeType.Data(5));
        contacTty.add(new ContactNodeType.Data(4));
        contacTty.add(new ContactNodeType.Data(7));
        contacTty.add(new ContactNodeType.Data(6));
        contacTty.add(new ContactNodeType.Data(9));
        contacTty.add(new ContactNodeType.Data(8));
        contacTty.add(new ContactNodeType.Data(11));
        contacTty.add(new ContactNodeType.Data(10));
        return contacTty;
    }

    private ArrayList<ContactNodeType.Data> getQueryAllContactType() {
        // Types 3, 5, 7, 9, 18 and 11, used by getContactInfoListByParentId.
        List demo = new ArrayList(Arrays.asList(new Integer[] {3, 5, 7, 9, 18, 11}));
        return this.createContactTypeToContactData(demo);
    }

    private ArrayList<ContactNodeType.Data> createContactTypeToContactData(List<Integer> contactTypeList) {
        // Null or empty input gives an empty list, not the all-types list, unlike
        // converSdkContactType.
        ArrayList types = new ArrayList();
        if (contactTypeList != null && contactTypeList.size() > 0) {
            for(int i = 0; i < contactTypeList.size(); ++i) {
                types.add(new ContactNodeType.Data((Integer)contactTypeList.get(i)));
            }
        }

        return types;
    }

    private static ArrayList<ContactNodeType.Data> converSdkContactType(List<Integer> sdtTypes) {
        // Null or empty input falls back to all types. Values outside 2 to 11 are dropped, so [3,
        // 99] queries only type 3, while [99] sends an empty list.
        if (sdtTypes != null && !sdtTypes.isEmpty()) {
            ArrayList contactTypes = new ArrayList();
            Iterator<Integer> iterator = sdtTypes.iterator();

            while(iterator.hasNext()) {
                int type = iterator.next().intValue();
                switch(type) {
                    case 2:
                        contactTypes.add(new ContactNodeType.Data(2));
                        break;
                    case 3:
                        contactTypes.add(new ContactNodeType.Data(3));
                        break;
                    case 4:
                        contactTypes.add(new ContactNodeType.Data(4));
                        break;
                    case 5:
                        contactTypes.add(new ContactNodeType.Data(5));
                        break;
                    case 6:
                        contactTypes.add(new ContactNodeType.Data(6));
                        break;
                    case 7:
                        contactTypes.add(new ContactNodeType.Data(7));
                        break;
                    case 8:
                        contactTypes.add(new ContactNodeType.Data(8));
                        break;
                    case 9:
                        contactTypes.add(new ContactNodeType.Data(9));
                        break;
                    case 10:
                        contactTypes.add(new ContactNodeType.Data(10));
                        break;
                    case 11:
                        contactTypes.add(new ContactNodeType.Data(11));
                }
            }

            return contactTypes;
        } else {
            return getQueryAllType();
        }
    }

    private int convertOnlineState(PresenceData presenceData) {
        // SDK state 1 splits on device type: 10 for device type 2, 8 otherwise. States 2, 3, 5 and
        // 6 map to 1, 2, 5 and 9; state 4 and unknown states give 0. setUserOnlineState maps 8 and
        // 10 back to 1.
        int presenceState = presenceData.getPresenceState();
        int deviceType = presenceData.getDeviceType();
        int defaultState = 0;
        return switch(presenceState) {
            case 1 -> deviceType == 2 ? 10 : 8;
            case 2 -> 1;
            case 3 -> 2;
            case 4 -> defaultState;
            case 5 -> 5;
            case 6 -> 9;
            default -> defaultState;
        };
    }

    private ArrayList<ContactNodeType.Data> getQueryExternalContactsType() {
        // Types 11 and 10, the external-contact root query.
        List demo = new ArrayList(Arrays.asList(new Integer[] {11, 10}));
        return this.createContactTypeToContactData(demo);
    }


    private ArrayList<ContactNodeType.Data> getQueryVRRoomsType(List<Integer> contactTypeList) {
        ArrayList vrTypes = new ArrayList();

        for (Integer type:contactTypeList) {
            vrTypes.add(new ContactNodeType.Data(type));
        }
        return vrTypes;
    }

    private ArrayList<ContactNodeType.Data> getQueryVRRoomsType() {
        // Types 7 and 6, used by getVMRRoot; searchVmrNodes builds the same pair itself.
        ArrayList vrTypes = new ArrayList();
        vrTypes.add(new ContactNodeType.Data(7));
        vrTypes.add(new ContactNodeType.Data(6));
        return vrTypes;
    }

    private ArrayList<ContactNodeType.Data> getQueryMeetingRoomsType(List<Integer> sdkContactTypeList) {
       // Passes the caller's list through unchanged, so an empty list reaches the SDK as empty
       // rather than as all types.
       return createContactTypeToContactData(sdkContactTypeList);
    }

    private ArrayList<ContactNodeType.Data> getDeviceRootType() {
        // Types 5 and 4, used by getDeviceRoot.
        ArrayList deviceTypeList = new ArrayList();
        deviceTypeList.add(new ContactNodeType.Data(5));
        deviceTypeList.add(new ContactNodeType.Data(4));
        return deviceTypeList;
    }

    private ArrayList<Integer> getMeetRoomDefaultType() {
        // Plain integers, not SDK data, since getMeetingRoomsRoot converts whatever list it
        // receives.
        ArrayList defaultMeetTypeList = new ArrayList();
        defaultMeetTypeList.add(5);
        defaultMeetTypeList.add(4);
        defaultMeetTypeList.add(7);
        defaultMeetTypeList.add(6);
        defaultMeetTypeList.add(9);
        defaultMeetTypeList.add(8);
        return defaultMeetTypeList;
    }

    private ArrayList<ContactNodeType.Data> getServiceAccountType() {
        // Types 17 and 18, used by getServiceAccountRoot.
        List demo = new ArrayList(Arrays.asList(new Integer[] {17, 18}));
        return this.createContactTypeToContactData(demo);
    }

    private ArrayList<ContactNodeType.Data> getQueryStaffType() {
        // Types 3 and 2, used by getStaffRoot; getQueryType builds the same pair for page 2.
        List demo = new ArrayList(Arrays.asList(new Integer[] {3, 2}));
        return this.createContactTypeToContactData(demo);
    }

    @Override
    public void init(Context context) {
        // Stores the context only; none of initialize's registration happens here.
        this.context = context;
    }

    public void postContactEvent(final Function<IContactListener> function) {

        // Defers delivery to the UI thread, so callers on SDK or pool threads return at once. The
        // listener list is read when the Runnable runs, not when the event is posted, and null
        // entries are skipped.
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mLsnr.size(); i++) {
                    IContactListener lsnr = mLsnr.get(i);
                    if (null != lsnr) {
                        function.doSomething(lsnr);
                    }
                }
            }
        });
    }



    private void checkContactLoaded(final CallBack<Boolean, Void> callBack) {
        // The runnable reports true at once if already loaded, false if the account service is
        // missing or not logged in, and otherwise queries the company node and sets
        // isContactLoaded on 900200. A failed query reports false and never clears the flag.
        if (mCheckContactTask == null) {
            mCheckContactTask = new ContactThrottleTask(
                    () -> {
                        // The callback is read from the task when the runnable runs, not captured
                        // when the check was requested.
                        CallBack<Boolean, Void> callBack1 = mCheckContactTask.tempCallBack;
                        if (isContactLoaded) {
                            YLogHelper.logI("ContactServiceManager", "contact load--isContactLoaded = " + isContactLoaded);
                            if(callBack1!= null){
                                callBack1.onSuccess(true);
                            }
                            return;
                        }
                        IAccountServiceRouter viewModel = (IAccountServiceRouter) ModuleManager.getService("/account/service");
                        if(viewModel == null) {
                            YLogHelper.logI("ContactServiceManager", "contact load failure--accountServiceRouter = null");
                            if(callBack1 != null) {
                                callBack1.onSuccess(false);
                            }
                            return;
                        }
                        // Logging happens only when a callback exists; a check with no callback
                        // returns silently.
                        if (!viewModel.isLogined()) {
                            if(callBack1 != null) {
                                YLogHelper.logI("ContactServiceManager", "contact load failure--user not login");
                                callBack1.onSuccess(false);
                            }
                            return;
                        }
                        Response<ContactNodeInfo> response = Contact.queryCompanyNodeInfo();
                        if (response.getBizCode() != 900200) {
                            YLogHelper.logE("ContactServiceManager", "checkDatasContactLoaded" + " errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
                            if(callBack1 != null) {
                                callBack1.onSuccess(false);
                            }
                        } else {
                            isContactLoaded = true;
                            if(callBack1 != null) {
                                callBack1.onSuccess(true);
                            }
                        }
                    });
        }
        // The callback must be stored before trigger so the run can see it; a null callback means
        // nobody is told the outcome.
        mCheckContactTask.setCallBack(callBack);
        mCheckContactTask.trigger();
    }

    public AsyncTask getPcIdleState(CallBack<Boolean, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<Boolean>("getPcIdleState", callBack) {
            @Override
            public Boolean run() {
                Response<Boolean> response = Presence.getIdleState();
                if (response.getBizCode() == 900200) {
                    // getData is unboxed into the boolean field; only a 900200 code updates it.
                    ContactServiceManager.this.isPcIdle = response.getData();
                } else {
                    YLog.i(ContactServiceManager.this.getTag(), "getPcIdleState code=" + response.getBizCode() + ",msg=" + response.getMessage());
                }
                return ContactServiceManager.this.isPcIdle;
            }

            @Override
            public void onCallback(Boolean isPcIdle) {
                callBack.onSuccess(isPcIdle);
            }
        });
    }

    @Override
    public AsyncTask getCompanyNode(CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("getCompanyNode", callBack) {

            @Override
            public ContactNodeEntity run() {
                ResponseData<ContactNodeEntity> pageResponseData = ContactServiceManager.this.getCompanyNode();
                // A code isReqSucc rejects gives null and a failure; a success with null data also
                // gives null.
                if (!ContactServiceManager.this.isReqSucc(pageResponseData.getCode())) {
                    YLog.e(ContactServiceManager.this.getTag(), "queryCompanyNodeInfo" + " errorCode:" + pageResponseData.getCode() + ",errorMsg:" + pageResponseData.getMsg());
                    return null;
                }
                return pageResponseData.getData();
            }

            @Override
            public void onCallback(ContactNodeEntity contactNodeEntity) {
                YLog.i(ContactServiceManager.this.getTag(), "getCompanyNode " + contactNodeEntity);
                if (null != contactNodeEntity) {
                    callBack.onSuccess(contactNodeEntity);
                } else {
                    callBack.onFailure(null);
                }
            }
        });
    }

    private ResponseData<ContactNodeEntity> getCompanyNode() {
        Response<ContactNodeInfo> response = Contact.queryCompanyNodeInfo();
        ResponseData<ContactNodeEntity> data = new ResponseData<>();
        // Code and message are always copied from the SDK; data is set only on success with
        // non-null info.
        data.setCode(response.getBizCode());
        data.setMsg(response.getMessage());
        if (!isReqSucc(response.getBizCode())) {
            YLog.e(getTag(), "queryCompanyNodeInfo" + " errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            return data;
        } else {
            ContactNodeInfo contactNodeInfo = response.getData();
            if (null != contactNodeInfo) {
                data.setData(this.convertOrgNodeInfo(new ContactNodeEntity(), contactNodeInfo, false));
            }

            return data;
        }
    }
    @Override
    public AsyncTask getCompanyRoot(boolean excludeVMR,
                                    boolean onlyStaff,
                                    boolean excludeOfflineMeetingRoom,
                                    CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.postSingleJob(new JobReleasable<ResponseData<ContactNodeEntity>>("getCompanyRoot", callBack) {

            @Override
            public ResponseData<ContactNodeEntity> run() {
                // Lists up to 1000 direct children of every type and decides per child whether to
                // keep it; a dropped child's recursive count is subtracted from the company count.
                // The first matching condition wins. Example: a company count of 120 with an
                // excluded VMR child counting 20 leaves 100.
                ResponseData<ContactNodeEntity> rootResult = new ResponseData();
                Response<ContactNodeInfo> response = Contact.queryCompanyNodeInfo();
                if (!ContactServiceManager.this.isReqSucc(response.getBizCode())) {
                    YLog.e(ContactServiceManager.this.getTag(), "queryCompanyNodeInfo" + " errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
                    rootResult.setCode(response.getBizCode());
                    rootResult.setMsg(response.getMessage());
                    return rootResult;
                }

                ContactNodeInfo companyInfo = response.getData();
                ContactNodeEntity companyRoot = ContactServiceManager.this.convertOrgNodeInfo(new ContactNodeEntity(), companyInfo, false);
                rootResult.setData(companyRoot);
                Response<ArrayList<ContactNodeInfo>> childResponse = Contact.queryChildNodeInfoList(companyInfo.getNode().getNodeId(), false, 0, 1000, getQueryAllType());
                if (!ContactServiceManager.this.isReqSucc(childResponse.getBizCode())) {
                    YLog.e(ContactServiceManager.this.getTag(), "queryChildNodeInfoList" + " errorCode:" + childResponse.getBizCode() + ",errorMsg:" + childResponse.getMessage());
                    rootResult.setCode(childResponse.getBizCode());
                    rootResult.setMsg(childResponse.getMessage());
                    return rootResult;
                }

                // 是否开启个人会议
                boolean isSupportPersonalVmr = getAccountService().isSupportPersonalVmr();
                ArrayList<ContactNodeInfo> items = childResponse.getData();
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        ContactNodeInfo contactNode = items.get(i);
                        if (null != contactNode) {
                            // excludeVMR matches the VMR key in either the name or the i18n name,
                            // with or without the ".root.name" suffix.
                            if (excludeVMR && ("phone.book.vmr".equals(contactNode.getName())
                                    || "phone.book.vmr".equals(contactNode.getI18nName())
                                    || "phone.book.vmr.root.name".equals(contactNode.getName())
                                    || "phone.book.vmr.root.name".equals(contactNode.getI18nName()))) {
                                companyRoot.setCount(companyRoot.getCount() - contactNode.getContactCountRecursive());
                            } else if (isSupportPersonalVmr && "phone.book.vmr.root.name".equals(contactNode.getName())) {
                                companyRoot.setCount(companyRoot.getCount() - contactNode.getContactCountRecursive());
                            } else if (onlyStaff && !"phone.book.staff.root.name".equals(contactNode.getName()) && contactNode.getNode().getType() != 3) {
                                companyRoot.setCount(companyRoot.getCount() - contactNode.getContactCountRecursive());
                            } else if (excludeOfflineMeetingRoom && "phone.book.meeting.root.name".equals(contactNode.getName())) {
                                companyRoot.setCount(companyRoot.getCount() - contactNode.getContactCountRecursive());
                            } else {
                                // Kept children hang under the company entity, which is itself the
                                // returned root.
                                ContactNodeEntity entity = ContactServiceManager.this.convertOrgNodeInfo(new ContactNodeEntity(), contactNode, false);
                                entity.setParent(companyRoot);
                                companyRoot.getChildList().add(entity);
                            }
                        }
                    }
                } else {
                    YLog.e(ContactServiceManager.this.getTag(), "queryChildNodeInfoList items null");
                }
                return rootResult;
            }

            @Override
            public void onCallback(ResponseData<ContactNodeEntity> contactNodeEntity) {
                int size = contactNodeEntity.getData() == null ? 0 : contactNodeEntity.getData().getCount();
                int childSize = contactNodeEntity.getData() == null ? 0 : contactNodeEntity.getData().getChildList().size();
                YLog.i(ContactServiceManager.this.getTag(), "getCompanyRoot" + " size:" + size + ",childSize:" + childSize);
                // Error paths after the company node was read keep that node as data and so still
                // succeed; only a failed company query reaches onFailure.
                if (null == contactNodeEntity.getData()) {
                    callBack.onFailure(null);
                } else {
                    callBack.onSuccess(contactNodeEntity.getData());
                }
            }
        });
    }

    @Override
    public AsyncTask getStaffRoot(CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<ContactNodeEntity>>("getStaffRoot", callBack) {
            @Override
            public ResponseData<ContactNodeEntity> run() {
                return ContactServiceManager.this.getStaffRoot();
            }

            @Override
            public void onCallback(ResponseData<ContactNodeEntity> contactNodeEntityResponseData) {
                int size = contactNodeEntityResponseData.getData() == null ? 0 : contactNodeEntityResponseData.getData().getCount();
                int childSize = contactNodeEntityResponseData.getData() == null ? 0 : contactNodeEntityResponseData.getData().getChildList().size();
                YLog.i(ContactServiceManager.this.getTag(), this + " size:" + size + ",childSize:" + childSize);
                // Only missing data fails, so a root whose code was never set still succeeds.
                if (null == contactNodeEntityResponseData.getData()) {
                    callBack.onFailure(null);
                } else {
                    callBack.onSuccess(contactNodeEntityResponseData.getData());
                }
            }
        });
    }

    @Override
    public AsyncTask getContactRootByGroupType(int sdkGroupType, CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<ContactNodeEntity>>("getContactRootByGroupType", callBack) {

            @Override
            public void onCallback(ResponseData<ContactNodeEntity> contactNodeEntityResponseData) {
                // This method decides failure by the code, while the other root methods test for
                // data.
                if (!ContactServiceManager.this.isReqSucc(contactNodeEntityResponseData.getCode())) {
                    YLog.e(ContactServiceManager.this.getTag(), "getContactRootByGroupType " + " code = " + contactNodeEntityResponseData.getCode() + "  message = " + contactNodeEntityResponseData.getMsg());
                    callBack.onFailure(null);
                } else {
                    callBack.onSuccess(contactNodeEntityResponseData.getData());
                }
            }

            @Override
            public ResponseData<ContactNodeEntity> run() {
                return ContactServiceManager.this.getContactRootByGroupType(sdkGroupType);
            }
        });
    }

    private ResponseData<ContactNodeEntity> getContactRootByGroupType(int sdkContactGroupType) {
        // Finds the company node, takes its first child whose converted node type equals the
        // converted group type, then lists that child's own children with the types getQueryType
        // picks for the group type. The group's count is rebuilt from the kept children.
        ResponseData<ContactNodeEntity> responseData = new ResponseData<>();
        ResponseData<ContactNodeEntity> companyNodeRespoData = this.getCompanyNode();
        responseData.setCode(companyNodeRespoData.getCode());
        responseData.setMsg(companyNodeRespoData.getMsg());
        if (!isReqSucc(companyNodeRespoData.getCode())) {
            return responseData;
        } else {
            ContactNodeEntity companyNode = companyNodeRespoData.getData();
            if (companyNode == null) {
                return responseData;
            } else {
                // getGroupRootNodeFromCompany lists every direct child of the company unpaged to
                // find the group.
                ContactNodeEntity groupNode = getGroupRootNodeFromCompany(sdkContactGroupType, companyNode);

                if (groupNode == null) {
                    YLog.e(getTag(), "getGroupRootNodeFromCompany groupNode is null");
                    return responseData;
                }

                // group type 2 keeps the company node's original name
                if (sdkContactGroupType == 2) {
                    groupNode.setOriginalName(companyNode.getOriginalName());
                }
                // The same number chooses both the group and its child types; group type 2 queries
                // types 3 and 2, and an unknown number queries all types.
                ArrayList<ContactNodeType.Data> sdkQueryType = getQueryType(sdkContactGroupType);
                Response<ArrayList<ContactNodeInfo>> response = Contact.queryChildNodeInfoList(groupNode.getId(), false, 0, -1, sdkQueryType);
                responseData.setCode(response.getBizCode());
                if (!isReqSucc(response.getBizCode())) {
                    YLog.e(getTag(), "getContactRootByGroupType" + " errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
                    responseData.setCode(response.getBizCode());
                    responseData.setMsg(response.getMessage());
                    return responseData;
                } else {
                    IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
                    boolean isSupportPersonalVmr = accountServiceRouter.isSupportPersonalVmr();
                    ArrayList<ContactNodeInfo> items = response.getData();
                    if (items != null) {
                        int count = 0;

                        for (int i = 0; i < items.size(); ++i) {
                            ContactNodeInfo contactNode = (ContactNodeInfo) items.get(i);
                            if (contactNode != null) {
                                // With personal VMR support, the VMR root child is skipped and its
                                // count is not added.
                                if (!isSupportPersonalVmr || !"phone.book.vmr.root.name".equals(contactNode.getName())) {
                                    count += contactNode.getContactCountRecursive();
                                    ContactNodeEntity entity = this.convertOrgNodeInfo(new ContactNodeEntity(), contactNode, false);

                                    entity.setParent(groupNode);
                                    groupNode.getChildList().add(entity);
                                }
                            }
                        }

                        // Kept children counting 30 and 12 give a group count of 42.
                        groupNode.setCount(count);
                        // Parent links are cleared so the group acts as a top-level root.
                        groupNode.setParent(null);
                        groupNode.setParentId("");
                        responseData.setData(groupNode);
                    } else {
                        // Null items leave data unset while the code is already the SDK's success
                        // code, so the caller can report success with null data.
                        YLog.e(getTag(), "queryChildNodeInfoList items null");
                    }

                    return responseData;
                }
            }
        }
    }

    private ContactNodeEntity getGroupRootNodeFromCompany(int groupType, ContactNodeEntity companyNode) {
        // Compares converted types on both sides: groupType goes through convertOrgNodeType, and
        // the children's node types were set the same way by convertOrgNodeInfo. Group type 12
        // becomes 14 and matches a child of SDK type 12.
        if (companyNode == null) {
            return null;
        } else {
            int contactGroupType = this.convertOrgNodeType(groupType);
            ContactNodeEntity groupNode = null;
            List<ContactNodeEntity> childNodeList = this.getOrgChildNodeList(companyNode, false, false, 0, -1);
            Iterator<ContactNodeEntity> iterator = childNodeList.iterator();

            while(iterator.hasNext()) {
                ContactNodeEntity item = iterator.next();
                if (contactGroupType == item.getNodeType()) {
                    groupNode = item;
                    break;
                }
            }

            return groupNode;
        }
    }

    // Maps a contact page type to the node types it queries
    private ArrayList<ContactNodeType.Data> getQueryType(int currentPage) {
        // Page 6 combines the types of pages 4 and 5 with 9 and 8, the same list as
        // getMeetRoomDefaultType; an unknown page queries all types.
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
                // The company entity becomes the root and the matching children hang under it; its
                // count is replaced with the sum of the kept children.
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
                    if (item == null) {
                        continue;
                    }
                    // 过滤掉个人会议室根节点数据
                    if (isSupportVmr) {
                        if ("phone.book.vmr.root.name".equals(item.getName())) {
                            continue;
                        }
                    }
                    // Kept children counting 8 and 5 give 13.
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

                int size = responseData.getData() == null ? 0 : responseData.getData().getCount();
                int childSize = responseData.getData() == null ? 0 : responseData.getData().getChildList().size();
                YLog.i(ContactServiceManager.this.getTag(), "getMeetingRoomsRoot size:" + size + ",childSize:" + childSize);
                // Errors after the company query keep the company entity as data and so reach
                // onSuccess.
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
                // Returns only the first child of types 17 and 18, not the company node, and
                // rebuilds no count.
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
                // Every error path leaves data unset, so any failure reaches onFailure here.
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
                // The company node the sync method stores first means a failed or empty child
                // query still ends in onSuccess with the company entity.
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
                // Wraps the synchronous root lookup, which queries up to 10 top-level personal
                // nodes.
                return ContactServiceManager.this.getPersonalContactRoot();
            }

            @Override
            public void onCallback(ResponseData<PersonalContactNodeEntity> responseData) {
                // Every failure is reported as success with null, so callers must test for null.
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

        // Shared by edit and delete: success echoes the passed entity back with code 900200,
        // failure sends null, and a released callback gets nothing. Results come through SDK
        // callbacks, not a ThreadPool job.
        com.lanvilio.aqua.Callback<Void> responseBase = new com.lanvilio.aqua.Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (callBack == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                ResponseData<PersonalContactNodeEntity> responseData = new ResponseData<>();
                responseData.setCode(900200);
                responseData.setMsg("");
                responseData.setData(nodeEntity);
                callBack.onSuccess(responseData);
            }

            @Override
            public void onFailure(int code, String message) {
                if (callBack == null || callBack.getReleasable().isRelease()) {
                    return;
                }
                callBack.onFailure(null);
            }
        };

        PersonalContactId personalContactId = new PersonalContactId();
        switch (type) {
            case 2:
                // 编辑
                personalContactId.setUid(nodeEntity.getId());
                // Node type 19 goes to the group calls and every other type to the member calls;
                // the same split is used for delete and add.
                if (nodeEntity.getNodeType() == 19) {
                    // 分组只需要修改名字
                    PersonalContactDetailInfo group = new PersonalContactDetailInfo();
                    // An empty parent id is sent as an empty string.
                    if (TextUtils.isEmpty(nodeEntity.getParentId())) {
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
                    // For a new group the entity's own id, when present, is sent as the parent id,
                    // unlike edit, which uses getParentId.
                    if (!TextUtils.isEmpty(nodeEntity.getId())) {
                        group.setPid(nodeEntity.getId());
                    }
                    group.setName(nodeEntity.getName());
                    // The detail of a type 19 entity gets node type 1, matching converNodeType,
                    // which also maps 19 to 1 for members.
                    group.setNodeType(1);
                    PersonalContact.addGroup(group, response);

                } else {
                    PersonalContactDetailInfo member = converToSdkType(nodeEntity);
                    PersonalContact.addMember(member, response);
                }

                break;
            default:
                // An unknown type is reported through onSuccess with code -1 and a message, not
                // through onFailure.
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

    private PersonalContactDetailInfo converToSdkType(PersonalContactNodeEntity nodeEntity) {
        // Copies only non-empty strings and non-empty phone lists, so unset fields keep the SDK
        // object's defaults. The parent id is always set, as an empty string when missing, and
        // node type 19 maps to 1, 20 to 2, others to 0.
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
        // Each list is copied into a new ArrayList rather than handing the entity's list to the
        // SDK.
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
        // Takes the first of up to 10 top-level personal nodes, queried with an empty parent id;
        // no nodes gives code -1 and no data.
        ResponseData<PersonalContactNodeEntity> responseData = new ResponseData<>();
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
                // getPersonalInfo returns null on any error, which becomes onFailure(null).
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
        // Never null: null or empty ids, and SDK errors, all give an empty list.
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
            if (response.getBizCode() == 900200) {
                result = new ArrayList<>();
                ArrayList<PersonalContactNodeInfo> data = response.getData();
                if (null != data && data.size() > 0) {
                    for (PersonalContactNodeInfo personalContactNodeInfo : data) {
                        // Each converted entry resolves its parent chain through getPersonalInfo,
                        // adding one SDK query per ancestor level.
                        result.add(converPersonalInfo(personalContactNodeInfo));
                    }
                }
            }
        }
        YLog.i(getTag(), "getPersonaContactByIds-results=" + result.size());
        return result;
    }

    private PersonalContactNodeEntity converPersonalInfo(PersonalContactNodeInfo personalInfo) {
        // SDK personal node type 1 becomes 19 and 2 becomes 20, and a type 20 entity also gets
        // type 9. dataLoadStatus becomes 2 only when a name is present; otherwise it keeps the
        // entity's default.
        PersonalContactNodeEntity node = new PersonalContactNodeEntity();
        PersonalContactDetailInfo context = personalInfo.getDetail();
        node.setNodeType(converPersonalNodeType(context.getNodeType()));
        if (node.getNodeType() == 20) {
            node.setType(9);
        }
        node.setId(personalInfo.getContactId().getUid());
        node.setParentId(context.getPid());
        node.setEnterpriseName(context.getEnterpriseName());
        node.setOriginalName(context.getName());
        if (!TextUtils.isEmpty(node.getName())) {
            node.setDataLoadStatus(2);
        }
        node.setEmail(context.getEmail());
        node.setAccount(context.getAccount());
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
        // The parent is fetched by pid, and that call converts the parent the same way, so the
        // whole ancestor chain is queried one level at a time until a lookup returns no node.
        PersonalContactNodeEntity parent = getPersonalInfo(personalInfo.getDetail().getPid());
        node.setParent(parent);

        return node;
    }

    private PersonalContactNodeEntity getPersonalInfo(String id) {
        // Null on a code other than 900200 or an empty list; only the first node is used.
        PersonalContactNodeEntity personalInfo = null;

        ArrayList<PersonalContactId> idList = new ArrayList<>();
        PersonalContactId personalContactId = new PersonalContactId();
        personalContactId.setUid(id);
        idList.add(personalContactId);
        Response<ArrayList<PersonalContactNodeInfo>> response = PersonalContact.queryPersonalContactNodesInfoById(idList);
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
        return ThreadPool.postFileJob(new Job<ContactNodeEntity>("getOrgNodeByNode") {
            @Override
            public ContactNodeEntity run() {
                // Fills the passed entity in place and returns it; a cache hit with a name returns
                // the cached object instead, so callers should use the returned node.
                if (orgNode == null) {
                    YLog.i(ContactServiceManager.this.getTag(), "getOrgNodeByNode null ");
                    return null;
                }
                // 有可能从缓存中获取
                ContactNodeEntity entity = ContactCacheManager.getInstance().getCache(orgNode.getId());
                if (entity != null && !TextUtils.isEmpty(entity.getName())) {
                    return entity;
                }
                YLog.i(ContactServiceManager.this.getTag(), "getOrgNodeByNode " + orgNode.getId());

                if (!mOrgPrepared.get()) {
                    YLog.w(ContactServiceManager.this.getTag(), "contact database not prepared");
                    return null;
                }

                // Uses the list query by id; errors give null without any resignation fallback.
                Response<ArrayList<ContactNodeInfo>> resp = getNodeInfoById(orgNode.getId());
                if (resp.getBizCode() != 900200) {
                    return null;
                }
                ArrayList<ContactNodeInfo> nodeInfos = resp.getData();
                ContactNodeInfo nodeInfo = getFirstNodeInfo(nodeInfos);
                // If the list is empty, nodeInfo is null and orgNode comes back unchanged, still
                // counted as success.
                convertOrgNodeInfo(orgNode, nodeInfo, false);
                return orgNode;
            }

            @Override
            public void finish(ContactNodeEntity data) {
                // finish checks the releasable itself and drops the result if the callback is
                // missing or released.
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
        ContactNodeInfo nodeInfo = null;
        if (nodeInfos != null && nodeInfos.size() > 0) {
            nodeInfo = nodeInfos.get(0);
        }
        return nodeInfo;
    }

    private Response<ArrayList<ContactNodeInfo>> getNodeInfoById(String id) {
        // Single-id wrapper so every by-id lookup goes through Contact.getNodesInfoByIdList.
        ArrayList<String> idList = new ArrayList<>();
        idList.add(id);
        return getNodesInfoByIdList(idList);
    }

    private Response<ArrayList<ContactNodeInfo>> getNodesInfoByIdList(ArrayList<String> idList) {
        return Contact.getNodesInfoByIdList(idList);
    }

    //根据父节点id获取当前组织下联系人列表
    @Override
    public List<ContactEntity> getContactInfoListByParentId(String nodeId) {
        // Passes true as the second argument where the browsing methods pass false, and uses the
        // six contact types of getQueryAllContactType. Results are plain ContactEntity objects
        // without tree fields.
        YLog.i(getTag(), "syncGetContactInfoListByParentId " + nodeId);
        Response<ArrayList<ContactNodeInfo>> response = Contact.queryChildNodeInfoList(nodeId,
                true, 0, -1, getQueryAllContactType());
        List<ContactEntity> results = new ArrayList<>();
        if (!isReqSucc(response.getBizCode())) {
            YLog.e(getTag(), "queryChildNodeInfoList errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            return results;
        }
        ArrayList<ContactNodeInfo> result = response.getData();
        if (result == null) {
            YLog.e(getTag(), "syncGetContactInfoListByParentId orgNode[" + nodeId + "] result is null!");
            return results;
        }
        YLog.i(getTag(), "syncGetContactInfoListByParentId child list size:" + result.size());
        for (int index = 0; index < result.size(); index++) {
            ContactNodeInfo contactNodeInfo = result.get(index);
            results.add(convertContactInfo(new ContactEntity(), contactNodeInfo));
        }
        return results;
    }

    @Override
    public AsyncTask getContactInfoListByParentId(String nodeId, CallBack<List<ContactEntity>, Void> callback) {
        return ThreadPool.post(new JobReleasable<List<ContactEntity>>("getContactInfoListByParentId", callback) {

            @Override
            public List<ContactEntity> run() {
                return getContactInfoListByParentId(nodeId);
            }

            @Override
            public void onCallback(List<ContactEntity> result) {
                // The synchronous call always returns a list, possibly empty, which is passed on
                // as success.
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public List<ContactNodeEntity> searchContact(String keyword, final int offset, final int limit) {
        // Uses offset and limit directly rather than pages, with no type filter; errors and no
        // match both give an empty list.
        Response<ArrayList<ContactNodeInfo>> contactListResult = Contact.search(keyword, offset, limit);
        List<ContactNodeEntity> results = new ArrayList<>();
        if (!isReqSucc(contactListResult.getBizCode())) {
            YLog.e(getTag(), "searchContact error  code = " + contactListResult.getBizCode() + "  message = " + contactListResult.getMessage());
            return results;
        }
        ArrayList<ContactNodeInfo> result = contactListResult.getData();
        if (result == null || result.isEmpty()) {
            return results;
        }
        for (int index = 0; index < result.size(); index++) {
            ContactNodeInfo contactNodeInfo = result.get(index);
            results.add(convertOrgNodeInfo(new ContactNodeEntity(), contactNodeInfo, false));
        }
        return results;
    }

    @Override
    public AsyncTask searchContact(String keyword, final int offset, final int limit, CallBack<List<ContactNodeEntity>, Void> callback) {
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("searchContact", callback) {

            @Override
            public List<ContactNodeEntity> run() {
                return searchContact(keyword, offset, limit);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                if (result == null) {
                    callback.onFailure(null);
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }

    //根据number获取联系人信息
    @Override
    public ContactEntity getContactInfoByNumber(String number) {
        // An empty number, an error code or null data all give null; a found node goes through
        // convertContactInfo only, without tree fields.
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        Response<ContactNodeInfo> response = Contact.queryNodeInfoByNumber(number);
        if (!isReqSucc(response.getBizCode())) {
            YLog.e(getTag(), "queryNodeInfoByAccountOrTelephone errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            return null;
        }
        ContactNodeInfo result = response.getData();
        if (result == null) {
            return null;
        }
        return convertContactInfo(new ContactEntity(), result);
    }

    @Override
    public AsyncTask getContactInfoByNumber(String number, CallBack<ContactEntity, Void> callback) {
        return ThreadPool.post(new JobReleasable<ContactEntity>("getContactInfoByNumber", callback) {

            @Override
            public ContactEntity run() {
                return getContactInfoByNumber(number);
            }

            @Override
            public void onCallback(ContactEntity result) {
                if (result == null) {
                    callback.onFailure(null);
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public ContactEntity getContactInfoByExtensionNumber(String extensionNumber) {
        // Same rules as the number lookup, using the phone-extension query.
        if (TextUtils.isEmpty(extensionNumber)) {
            return null;
        }
        Response<ContactNodeInfo> response = Contact.queryNodeInfoByPhoneExtension(extensionNumber);
        if (!isReqSucc(response.getBizCode())) {
            YLog.e(getTag(), "queryNodeInfoByPhoneExtention errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            return null;
        }
        ContactNodeInfo result = response.getData();
        if (result != null) {
            return convertContactInfo(new ContactEntity(), result);
        } else {
            return null;
        }
    }

    @Override
    public AsyncTask getContactInfoByExtensionNumber(String extensionNumber, CallBack<ContactEntity, Void> callback) {
        return ThreadPool.post(new JobReleasable<ContactEntity>("getContactInfoByExtensionNumber", callback) {

            @Override
            public ContactEntity run() {
                return getContactInfoByExtensionNumber(extensionNumber);
            }

            @Override
            public void onCallback(ContactEntity result) {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(null);
                }
            }
        });
    }

    @Override
    public List<ContactEntity> getContactInfoByNumbers(ArrayList<String> numbers) {
        // numbers must not be null; its entries are copied into a new ArrayList for the SDK call.
        List<ContactEntity> items = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        ids.addAll(numbers);
        Response<ArrayList<ContactNodeInfo>> response = Contact.queryNodesInfoByNumberList(ids);
        // An error gives an empty list; unmatched numbers are simply absent, so the result can be
        // shorter than the input.
        if (!isReqSucc(response.getBizCode())) {
            YLog.e(getTag(), "queryNodesInfoByNumberList errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            return items;
        }
        ArrayList<ContactNodeInfo> result = response.getData();
        if (result == null) {
            YLog.e(getTag(), "queryNodesInfoByNumberList items null");
            return items;
        }
        for (int i = 0; i < result.size(); i++) {
            ContactNodeInfo contactNodeInfo = result.get(i);
            items.add(convertContactInfo(new ContactEntity(), contactNodeInfo));
        }
        return items;
    }

    @Override
    public List<ContactNodeEntity> getOrgNodeByIds(List<String> ids) {
        // Cached ids are answered from ContactCacheManager and only the rest go to the SDK in one
        // batch, together with one avatar query for those ids. The LinkedHashMap keys by id, so
        // duplicates collapse, and the order is cached hits in input order followed by SDK results
        // in the order returned: ids [a, b, c] with b cached give [b, a, c].
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<>();
        }

        LinkedHashMap<String, ContactNodeEntity> map = new LinkedHashMap<>(ids.size());
        ArrayList<String> nodeIds = new ArrayList<>();
        for (String id : ids) {
            ContactNodeEntity nodeEntity = ContactCacheManager.getInstance().getCache(id);
            if (nodeEntity == null) {
                nodeIds.add(id);
            } else {
                map.put(id, nodeEntity);
            }
        }

        if (nodeIds.isEmpty()) {
            return new ArrayList<>(map.values());
        }

        // When not prepared, even the cached hits are discarded and an empty list returned.
        if (!mOrgPrepared.get()) {
            YLog.w(getTag(), "contact database not prepared");
            return new ArrayList<>();
        }

        Response<ArrayList<ContactNodeInfo>> response = getNodesInfoByIdList(nodeIds);
        // An SDK error still returns the cached hits.
        if (response.getBizCode() != 900200) {
            YLog.e(getTag(), "queryNodesInfoByIdList errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            return new ArrayList<>(map.values());
        }

        Map<String, String> avatarMap = new HashMap<>();
        // An avatar query failure is only logged; the fetched nodes then get a null head path.
        Response<ArrayList<AvatarInfo>> responseAvatar = Contact.queryContactAvatar(nodeIds, 1);
        if (!isReqSucc(responseAvatar.getBizCode())) {
            YLog.e(getTag(), "getOrgNodeByIds queryContactAvatar errorCode:" + responseAvatar.getBizCode()
                    + ",errorMsg:" + responseAvatar.getMessage());
        } else {
            ArrayList<AvatarInfo> avatarInfos = responseAvatar.getData();
            if (avatarInfos != null && !avatarInfos.isEmpty()) {
                for (AvatarInfo avatarInfo : avatarInfos) {
                    avatarMap.put(avatarInfo.getUserId(), avatarInfo.getAvatarPath());
                }
            }
            YLog.i(getTag(), "nodeIdList size:" + nodeIds.size() + ",avatarMap size:" + avatarMap.size());
        }


        ArrayList<ContactNodeInfo> result = response.getData();
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                ContactNodeInfo contactNodeInfo = result.get(i);
                ContactNodeEntity contactNode = convertOrgNodeInfo(new ContactNodeEntity(), contactNodeInfo, false);
                // The head path is looked up by node id in a map keyed by avatar user id.
                contactNode.setHeadPath(avatarMap.get(contactNode.getId()));
                // Only non-group nodes are cached, but groups are still returned.
                if (!contactNode.isGroup()) {
                    ContactCacheManager.getInstance().putCache(contactNode.getId(), contactNode);
                }
                map.put(contactNode.getId(), contactNode);
            }
        }
        return new ArrayList<>(map.values());
    }

    @Override
    public List<ContactNodeEntity> getContactListByAccounts(List<String> account) {
        // Empty input returns null, not an empty list. Otherwise there is one SDK query per
        // account, and unmatched accounts are skipped, so the result can be shorter than the
        // input.
        if (account.isEmpty()) {
            return null;
        }
        List<ContactNodeEntity> nodeList = new ArrayList<>();
        for (String item : account) {
            Response<ContactNodeInfo> result = Contact.queryNodeInfoByAccountOrTelephone(item);
            YLogHelper.logIGet(getTag(), "queryNodeInfoByAccountOrTelephone  result: account = " + item + "  code = " + result.getBizCode() + " message = " + result.getMessage());
            if (result.isSuccess() && result.getData() != null) {
                nodeList.add(convertOrgNodeInfo(new ContactNodeEntity(), result.getData(), false));
            }
        }
        return nodeList;
    }

    //根据父节点id获取会议室信息
    @Override
    public AsyncTask queryMeetingRoomChildNodeInfoList(String parentNodeId, final int nOffset, final int nCount, CallBack<List<ContactNodeEntity>, Void> callback) {
        // Errors give an empty list, so onCallback always receives a list.
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("queryMeetingRoomChildNodeInfoList", callback) {
            @Override
            public List<ContactNodeEntity> run() {
                List<ContactNodeEntity> results = new ArrayList<>();
                // false asks for meeting rooms rather than VMRs. Paging comes from nOffset and nCount.
                Response<ArrayList<ContactNodeInfo>> response = Contact.queryMeetingRoomChildNodeInfoList(parentNodeId, false, 1, nOffset, nCount);
                if (!isReqSucc(response.getBizCode())) {
                    YLog.e(ContactServiceManager.this.getTag(), "queryMeetingRoomChildNodeInfoList errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
                    return results;
                }
                ArrayList<ContactNodeInfo> contactNodeInfos = response.getData();
                if (contactNodeInfos != null) {
                    for (int i = 0; i < contactNodeInfos.size(); i++) {
                        ContactNodeInfo contactNodeInfo = contactNodeInfos.get(i);
                        results.add(convertOrgNodeInfo(new ContactNodeEntity(), contactNodeInfo, false));
                    }
                }
                return results;
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                YLog.i(ContactServiceManager.this.getTag(), "queryMeetingRoomChildNodeInfoList size:" + result.size());
                callback.onSuccess(result);
            }
        });
    }

    //根据父节点id获取子节点信息（不递归）
    @Override
    public AsyncTask getOrgChildNodeList(String parentNodeId, int type, boolean isVideoPerson, boolean isStaff, final int nOffset, final int nCount, CallBack<List<ContactNodeEntity>, Void> callback) {
        // Delegates with false for search, the flag passed as the SDK's second argument.
        return getOrgChildNodeList(parentNodeId, type, false, isVideoPerson, isStaff, nOffset, nCount, callback);
    }

    /**
     * 根据父节点id获取子节点信息
     *
     * @param parentNodeId  父节点id
     * @param type          查询的节点类型
     * @param search        是否递归查询
     * @param isVideoPerson 是否排除会议室
     * @param isStaff       是否只显示人员
     * @param nOffset       偏移值
     * @param nCount        获取个数
     * @param callback      回调
     * @return 回调任务
     */
    @Override
    public AsyncTask getOrgChildNodeList(String parentNodeId, int type, boolean search, boolean isVideoPerson, boolean isStaff, final int nOffset, final int nCount, CallBack<List<ContactNodeEntity>, Void> callback) {
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("getOrgChildNodeList", callback) {
            @Override
            public List<ContactNodeEntity> run() {
                List<ContactNodeEntity> results = new ArrayList<>();
                // getQueryType picks the SDK types from type; an unknown value queries all types.
                Response<ArrayList<ContactNodeInfo>> contactResponse = Contact.queryChildNodeInfoList(parentNodeId, search, nOffset, nCount, getQueryType(type));
                if (!isReqSucc(contactResponse.getBizCode())) {
                    YLog.e(ContactServiceManager.this.getTag(), "queryChildNodeInfoList errorCode:" + contactResponse.getBizCode() + ",errorMsg:" + contactResponse.getMessage());
                    return results;
                }
                ArrayList<ContactNodeInfo> contactNodeInfos = contactResponse.getData();
                if (contactNodeInfos != null) {
                    for (int i = 0; i < contactNodeInfos.size(); i++) {
                        ContactNodeInfo contactNodeInfo = contactNodeInfos.get(i);
                        // isVideoPerson drops types 7 and 6, and isStaff keeps only types 3 and 2.
                        if ((7 == contactNodeInfo.getNode().getType() || 6 == contactNodeInfo.getNode().getType()) //是否排除会议室
                                && isVideoPerson) {
                            continue;
                        } else if (isStaff) {
                            if (3 != contactNodeInfo.getNode().getType() &&
                                    2 != contactNodeInfo.getNode().getType()) {//只显示人员
                                continue;
                            }
                        }
                        results.add(convertOrgNodeInfo(new ContactNodeEntity(), contactNodeInfo, false));
                    }
                }
                return results;
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                // run never returns null, so size can be read here.
                YLog.i(ContactServiceManager.this.getTag(), "getOrgChildNodeList size:" + result.size());
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 获取个人联系人列表
     *
     * @param node   父节点
     * @param offset 偏移值
     * @param count  个数
     * @return 个人联系人集合
     */
    @Override
    public List<PersonalContactNodeEntity> getPersonalChildNodeList(ContactNodeEntity node, int offset, int count) {
        // A null node, or one with an empty id, queries the top level with an empty parent id.
        // Count is passed before offset in this SDK call, and node types 1 and 2 are requested.
        String parentId = "";
        List<PersonalContactNodeEntity> results = new ArrayList<PersonalContactNodeEntity>();
        if (node != null) {
            parentId = node.getId();
        }
        Response<ArrayList<PersonalContactNodeInfo>> result = PersonalContact.queryPersonalContactChildNodesInfo(createPersonalId(TextUtils.isEmpty(parentId) ? "" : parentId), getPersonalNodeType(), count, offset);
        // Only code 900200 reads the data; every other code gives an empty list.
        if (result.getBizCode() == 900200) {
            YLog.i(getTag(), "getPersonalChildNodeList size= " + result.getData().size());
            for (PersonalContactNodeInfo personalContactNodeInfo : result.getData()) {
                // Each conversion also resolves that node's parent chain.
                results.add(converPersonalInfo(personalContactNodeInfo));
            }
        } else {
            YLog.i(getTag(), "getPersonalChildNodeList code=" + result.getBizCode() + "  msg = " + result.getMessage());
        }
        return results;
    }

    /**
     * 获取个人联系人联系人类型
     *
     * @return 获取个人联系人联系人类型
     */
    private ArrayList<PersonalNodeType.Data> getPersonalNodeType() {
        ArrayList<PersonalNodeType.Data> personalNodeTypes = new ArrayList<>();
        personalNodeTypes.add(new PersonalNodeType.Data(1));
        personalNodeTypes.add(new PersonalNodeType.Data(2));
        return personalNodeTypes;
    }

    /**
     * 获取个人联系人Id
     *
     * @param nodeId 节点id
     * @return 个人联系人Id
     */
    private PersonalContactId createPersonalId(String nodeId) {
        PersonalContactId personalContactId = new PersonalContactId();
        personalContactId.setUid(nodeId);
        return personalContactId;
    }

    @Override
    public AsyncTask getPersonalChildNodeList(final ContactNodeEntity node, final int offset, final int count, CallBack<List<PersonalContactNodeEntity>, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<List<PersonalContactNodeEntity>>("getPersonalChildNodeList", callBack) {
            @Override
            public List<PersonalContactNodeEntity> run() {
                return getPersonalChildNodeList(node, offset, count);
            }

            @Override
            public void onCallback(List<PersonalContactNodeEntity> personalContactNodeEntities) {
                callBack.onSuccess(personalContactNodeEntities);
            }
        });
    }

    @Override
    public AsyncTask getPersonalContactNodeAndRecursiveParentById(final String id, final int recursiveLevel, CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ContactNodeEntity>("getPersonalContactNodeAndRecursiveParentById", callBack) {
            @Override
            public void onCallback(ContactNodeEntity contactNodeEntity) {
                // Null results, from an empty id or a failed lookup, are also passed to onSuccess.
                callBack.onSuccess(contactNodeEntity);
            }

            @Override
            public ContactNodeEntity run() {
                return getPersonalContactNodeAndRecursiveParentById(id, recursiveLevel);
            }
        });
    }

    /**
     * 根据id递归获取通讯录节点信息
     *
     * @param id             节点id
     * @param recursiveLevel 递归层数
     * @return 递归层数获取到的节点信息
     */
    public ContactNodeEntity getPersonalContactNodeAndRecursiveParentById(String id, int recursiveLevel) {
        // A cache hit with a name walks parents up to recursiveLevel. A fresh lookup does not
        // walk, since converPersonalInfo already resolves every parent.
        YLog.i(getTag(), "getOrgNodeAndRecursiveParentById id:" + id);
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        ContactNodeEntity nodeEntity = ContactCacheManager.getInstance().getCache(id);
        if (nodeEntity != null && !TextUtils.isEmpty(nodeEntity.getName())) {
            gePersonalContactNodeAndRecursiveParentByNode(nodeEntity, recursiveLevel);
            return nodeEntity;
        }
        if (!mOrgPrepared.get()) {
            YLog.w(getTag(), "contact database not prepared");
            return null;
        }
        PersonalContactNodeEntity node = getPersonalInfo(id);
        if (node == null) {
            return null;
        }
        // Personal nodes share ContactCacheManager with organization nodes, keyed only by id.
        if (!node.isGroup()) {
            ContactCacheManager.getInstance().putCache(id, node);
        }
        return node;
    }

    private ContactNodeEntity gePersonalContactNodeAndRecursiveParentByNode(ContactNodeEntity nodeEntity, int recursiveLevel) {
        // Same walk as the organization version, but missing parents are fetched through the
        // personal lookup.
        if (recursiveLevel <= 0 || TextUtils.isEmpty(nodeEntity.getParentId())) {
            return nodeEntity;
        }
        ContactNodeEntity parentNode = nodeEntity.getParent();
        if (parentNode != null) {
            gePersonalContactNodeAndRecursiveParentByNode(parentNode, recursiveLevel - 1);
        } else {
            parentNode = getPersonalContactNodeAndRecursiveParentById(nodeEntity.getParentId(), recursiveLevel - 1);
            nodeEntity.setParent(parentNode);
        }
        return nodeEntity;
    }

    /**
     * 获取个人联系人组
     *
     * @param callBack 回调
     * @return 异步job
     */
    @Override
    public AsyncTask getPersonalGroups(CallBack<List<PersonalContactNodeEntity>, Void> callBack) {
        // The list starts with the personal root, followed by its direct children of node type 19;
        // other nodes are left out. Children are requested with offset 0 and count -1.
        return ThreadPool.post(new JobReleasable<List<PersonalContactNodeEntity>>("getPersonalGrops", callBack) {
            @Override
            public void onCallback(List<PersonalContactNodeEntity> personalContactNodeEntities) {
                callBack.onSuccess(personalContactNodeEntities);
            }

            @Override
            public List<PersonalContactNodeEntity> run() {
                ResponseData<PersonalContactNodeEntity> responseData = getPersonalContactRoot();
                List<PersonalContactNodeEntity> personalContactNodes = new ArrayList<PersonalContactNodeEntity>();
                if (responseData.getCode() == 900200 && responseData.getData() != null) {
                    personalContactNodes.add(responseData.getData());
                    List<PersonalContactNodeEntity> personalContactNodeEntities = getPersonalChildNodeList(responseData.getData(), 0, -1);
                    if (!personalContactNodeEntities.isEmpty()) {
                        for (PersonalContactNodeEntity entity : personalContactNodeEntities) {
                            if (entity.getNodeType() == 19) {
                                personalContactNodes.add(entity);
                            }
                        }
                    }
                } else {
                    YLog.i(ContactServiceManager.this.getTag(), "personalContactRoot is null");
                }
                return personalContactNodes;
            }
        });
    }

    @Override
    public void getVmrShareInfo(String meetingSubject, final long utcStartTime, String identifyKey, CallBack<String, String> callBack) {
        // An error and an empty share text both end in onFailure with an empty string. The posted
        // task is not returned to the caller.
        ThreadPool.post(new JobReleasable<String>("getVmrShareInfo", callBack) {
            @Override
            public String run() {
                Response<String> result = Contact.getVmrShareInfo(meetingSubject, utcStartTime, identifyKey);
                if (!isReqSucc(result.getBizCode())) {
                    YLog.e(ContactServiceManager.this.getTag(), "getVmrShareInfo error code = " + result.getBizCode() + "  message = " + result.getMessage());
                    return "";
                }
                return result.getData();
            }

            @Override
            public void onCallback(String shareContent) {
                YLog.i(ContactServiceManager.this.getTag(), "getVmrShareInfo shareContent=" + shareContent);
                if (!TextUtils.isEmpty(shareContent)) {
                    callBack.onSuccess(shareContent);
                } else {
                    callBack.onFailure("");
                }
            }
        });

    }

    @Override
    public AsyncTask getUserOnlineStates(final Set<String> contactIds, final CallBack<HashMap<String, Integer>, String> callBack) {
        String name = "getUserOnlineStates";
        // Returns a map from subject id to converted state; on error the map is empty but still
        // goes to onSuccess. contactIds must not be null.
        return ThreadPool.postCommonJob(new JobReleasable<HashMap<String, Integer>>(name, callBack) {
            @Override
            public HashMap<String, Integer> run() {
                ArrayList<String> ids = new ArrayList<>();

                for (String contactId : contactIds) {
                    ids.add(contactId);
                }
                HashMap<String, Integer> map = new HashMap<>();
                Response<ArrayList<PresenceData>> response = Presence.getPresence(ids);
                if (response.getBizCode() == 900200) {
                    ArrayList<PresenceData> items = response.getData();
                    StringBuilder builder = new StringBuilder();
                    builder.append(getTag() + ": getUserOnlineStates=[");
                    // Ids missing from the SDK answer are simply absent from the map.
                    for (PresenceData item : items) {
                        String userId = item.getSubjectId();
                        int state = convertOnlineState(item);
                        builder.append(userId).append(":").append(state).append(",");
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

    @Override
    public PresenceEntity getUserOnlineState(String contactId) {
        // Always returns an entity with the account id set. Status and device type are filled only
        // when the SDK returns at least one entry. The start and end track names match, so the
        // span covers the SDK call.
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

    @Override
    public AsyncTask resubscribePresence(final List<String> ids, final String listenID) {
        String name = "resubscribePresence";

        // Runs addPresence in a job with no callback, so nothing is reported back.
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

    @Override
    public void addPresence(List<String> ids, String listenID) {
        // Empty ids are filtered out before subscribing, so a list holding only empty ids
        // subscribes with an empty list.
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
        // Success sends data true; failure sends a message holding the code and text, and does so
        // even if the callback was released.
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

    @Override
    public AsyncTask getContactAvatar(final String contactId, final CallBack<AvatarEntity, String> callBack) {
        String name = "getContactAvatar";
        // Only the first avatar of the answer is used; a missing one becomes onFailure with an
        // empty message.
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

    @Override
    public AsyncTask getContactAvatarList(final List<String> contactId, final CallBack<Map<String, AvatarEntity>, String> callBack) {
        String name = "getContactAvatarList";
        // Keyed by each avatar's user id; an error or empty input gives an empty map, reported as
        // success.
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

    @Override
    public void getContactOriginalAvatar(String contactId, final CallBack<String, String> callBack) {
        // An empty id returns without calling the callback. The SDK call passes 0 where
        // refreshUserAvatar passes 1, and an SDK failure is only logged.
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

    @Override
    public AsyncTask getPersonalInfo(final CallBack<UserInfoEntity, String> callBack) {
        String name = "getPersonalInfo";
        // Always reported as success: on an error the entity holds only the current user id.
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

    @Override
    public void modifyEditableField(int type, int group, int customSdkType, String value, String customGroup, final CallBack<ResponseData<Boolean>, String> callBack) {
        // Builds one EditFiled. Its field type comes from getFileType: call type 0 gives 9, 1
        // gives 13, 3 passes group through, and any other call type gives 0.
        ArrayList<EditFiled> fields = new ArrayList<>();
        EditFiled field = new EditFiled();
        int fieldtype = getFileType(type, group);
        field.setFieldType(fieldtype);
        field.setValue(value);
        // The conversion is wrapped in try, so a failure only logs and leaves the custom type
        // unset.
        try {
            field.setCustomType(converCustomToSdkFieldType(customSdkType));
        } catch (Exception e) {
            e.printStackTrace();
            YLog.i(getTag(), "CustomFieldType prase error customFieldType = " + customSdkType);
        }

        // customGroup is attached as extra only when it is non-empty and the custom type is 3 or
        // the call type is 0.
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

    @Override
    public AsyncTask getCountryCodeList(final CallBack<List<CountryCodeEntity>, String> callBack) {
        String name = "getCountryCodeList";
        // Errors and empty answers both give an empty list through onSuccess.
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

    @Override
    public void refreshUserAvatar(String userId) {
        List<String> userIds = new ArrayList<>();
        userIds.add(userId);
        // Passes a null callback, so the outcome is not reported.
        refreshUserAvatar(userIds, null);
    }

    @Override
    public void refreshUserAvatar(List<String> userIds, final CallBack<ResponseData<Boolean>, String> callBack) {
        if (userIds == null || userIds.isEmpty()) {
            return;
        }

        ArrayList<String> ids = new ArrayList<>(userIds);
        // Passes 1 as the second argument. Success skips a null or released callback, while
        // failure only needs a non-null callback.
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

    @Override
    public void setUserOnlineState(int state, int time, final CallBack<Boolean, Void> callBack) {
        YLog.i(getTag(), "setUserOnlineState onlineState:" + state + ",time:" + time);
        int trueState;
        // Maps app states back to SDK states: 2 to 2, 3 to 3, 8 and 10 to 1. Any other state
        // returns before the SDK call and the callback is never called. For example, state 10,
        // which convertOnlineState produces for device type 2, is sent back as SDK state 1.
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
                callBack.onFailure(null);
            }
        });
    }

    @Override
    public void cancelOnLineState(final CallBack<Boolean, Void> callBack) {
        // Both outcomes skip a missing or released callback.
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

    @Override
    public void refreshUsersAvatarId(String contactId) {
        if (TextUtils.isEmpty(contactId)) {
            return;
        }
        ArrayList<String> params = new ArrayList<>();
        params.add(contactId);
        // The success result is ignored; only a failure is logged.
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

    @Override
    public void refreshGroupMemberAvatarId(String groupId, List<String> contactIds, final CallBack<Boolean, String> callBack) {
        // Empty ids return without calling the callback; success and failure both skip a released
        // callback.
        if (contactIds == null || contactIds.isEmpty()) {
            YLog.w(getTag(), "refreshUsersAvatarId ids is null");
            return;
        }
        ArrayList<String> ids = new ArrayList<>(contactIds);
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
     * Each SDK enum value goes through its conver* helper before it reaches the entity. A successful
     * answer is also kept as the field config that checkFieldVisiable reads.
     */
    @Override
    public List<ContactFieldConfigEntity> queryFieldConfigInfo() {
        List<ContactFieldConfigEntity> entities = new ArrayList<>();
        Response<ArrayList<FieldConfigInfo>> response = Contact.queryFieldConfigInfo();
        if (isReqSucc(response.getBizCode())) {
            // The map is cleared only after a successful code, so a failed query keeps the
            // previous config, while a success with no entries leaves it empty.
            mFieldConfigMap.clear();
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
                // Keyed by converted type, so two configs with the same type keep only the last.
                mFieldConfigMap.put(entity.getType(), entity);
            }
        }
        return entities;
    }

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

    @Override
    public boolean checkFieldVisiable(int fieldType) {
        // A field counts as visible only if its type is in the last successful config.
        if (mFieldConfigMap.isEmpty()) {
            return false;
        }
        return mFieldConfigMap.containsKey(fieldType);
    }

    @Override
    public void fetchUserMobile(String subjectId, final CallBack<ResponseData<String>, Void> callBack) {
        logI("fetchUserMobile", "subjectId", subjectId);
        // Only success reaches the callback; on failure just a log line is written.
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
        return ThreadPool.post(new JobReleasable<Boolean>(taskId, callBack) {
            @Override
            public Boolean run() {
                boolean ret = false;
                // The do-while(false) lets each guard break out to a single return; an empty id or
                // any error gives false.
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

    public IAccountServiceRouter getAccountService() {
        // Looked up from ModuleManager on every call and may be null, which initialize and
        // unInitialize test for.
        return (IAccountServiceRouter) ModuleManager.getService("/account/service");
    }

    @Override
    public void updateContactAttentions(List<String> idlist, boolean isConcern, CallBack<Boolean, Void> callBack) {
        // isConcern true sends type 0 and false sends type 1.
        updateContactAttentions(idlist, isConcern ? 0 : 1,  callBack);
    }


    private void updateContactAttentions(final List<String> idlist, final int type, final CallBack<Boolean, Void> callBack) {
        // An empty or null list returns without calling the callback.
        if (idlist == null || idlist.size() == 0) {
            return;
        }
        updateFavoriteUsers(idlist, type, callBack);
    }

    private void updateFavoriteUsers(final List<String> idlist, final int type, final CallBack<Boolean, Void> callBack) {
        // The ids are copied into a new ArrayList for the SDK; a released callback is skipped on
        // success only.
        Contact.updateFavoriteUsers(new ArrayList<>(idlist), type, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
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
                        // Errors and an empty favorite list both give an empty list, reported as
                        // success.
                        Response<ArrayList<String>> response = Contact.queryFavoriteList(startid, num);
                        int bizCode = response.getBizCode();
                        YLog.i(getTag(), "queryAttentionList-bizCode=" + bizCode + "  msg=" + response.getMessage());
                        List<ContactNodeEntity> list = new ArrayList<>();
                        if (!isReqSucc(bizCode)) {
                            return list;
                        }
                        ArrayList<String> idlist = response.getData();

                        if (idlist == null || idlist.isEmpty()) {
                            return list;
                        }

                        for (int i = 0; i < idlist.size(); i++) {
                            // Each favorite id is resolved with one parent level; lookups that
                            // return null are added to the list as nulls.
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
        // The path is read only after isReqSucc accepts the code; otherwise an empty string is
        // returned.
        Response<ContactSelfInfo>response = Contact.querySelfLocalInfo();
        YLog.i(getTag(), response.getBizCode() +","+ response.getMessage()+","
                + (response.getData() == null ? null : response.getData().getAvatarLocalPath()));
        if (isReqSucc(response.getBizCode())) {
            return response.getData().getAvatarLocalPath();
        }
        return "";
    }


    @Override
    public boolean isContactPrepared() {
        // Reports the same flag as isInitialized.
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
     * Turns contact SDK notifications into listener events, each posted through postContactEvent.
     */
    private class ContactObserverAdapter extends ContactObserver {
        @Override
        public void onContactInitFinish() {
            super.onContactInitFinish();
            // The SDK's init-finish event re-runs the load check, which can raise isContactLoaded.
            checkContactLoaded(null);
        }

        @Override
        public void onNodeChanged(boolean fullSync, ArrayList<ContactNotifyNode> infos) {
            super.onNodeChanged(fullSync, infos);
            YLogHelper.logIGet("ContactServiceManager", "onNodeChanged bFullSync=" + fullSync);
            // A full sync only rechecks loading and announces onUpdateFinished when the check
            // reports true; the per-node events below are skipped.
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

            List<ContactNodeEntity> listEntity = new ArrayList<>();
            ContactNotifyNode node;
            int nodeOpt;
            int nodeType;
            String uid;
            for (int i = 0; i < infos.size(); i++) {
                node = infos.get(i);
                nodeOpt = node.getOperate();
                nodeType = convertOrgNodeType(node.getType());
                // Each entity carries only the id, converted node type and parent id, not full
                // node data.
                final ContactNodeEntity entity = new ContactNodeEntity();
                entity.setId(node.getNodeId());
                entity.setNodeType(nodeType);
                entity.setParentId(node.getPid());
                listEntity.add(entity);
                // Operate 1 posts onNodeAdd, 2 marks the entity as leaving and posts onNodeDelete,
                // and anything else posts onNodeInfoUpdated and, for the logged-in user's own
                // node, onMyInfoChange too.
                switch (nodeOpt) {
                    case 1:
                        postContactEvent(l -> l.onNodeAdd(entity));
                        break;
                    case 2:
                        entity.setLeave(true);
                        postContactEvent(l -> l.onNodeDelete(entity));
                        break;
                    default:
                        postContactEvent(l -> l.onNodeInfoUpdated(entity));
                        IAccountServiceRouter accountService = getAccountService();
                        if (accountService == null || !accountService.isLoggedIn()) {
                            // continue skips only the own-info check; the entity is already in
                            // listEntity, so the batch event still includes it.
                            continue;
                        }
                        uid = accountService.getCurLoginInfo().getAccount().getUid();
                        if (node.getNodeId().equals(uid)) {
                            postContactEvent(IContactListener::onMyInfoChange);
                        }
                        break;
                }
            }
            // After the per-node events, one onNodeChange carries the whole batch.
            postContactEvent(l -> l.onNodeChange(listEntity));
        }


        @Override
        public void onFieldConfigChanged(ArrayList<FieldConfigInfo> fieldConfigs) {
            super.onFieldConfigChanged(fieldConfigs);
            // The query keeps the new field config for checkFieldVisiable.
            queryFieldConfigInfo();
        }

        @Override
        public void onGetCompanyNodeInfo(ContactNodeInfo info) {
            super.onGetCompanyNodeInfo(info);
            // Converted with the staff-root swap off before being forwarded to the listeners.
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

            // An empty change list sends nothing, even for a full update.
            if (arrayList.isEmpty()) {
                return;
            }

            // A full update sends a single onPersonalContactDatasChanged; otherwise each change is
            // rebuilt as a PersonalContactNodeInfo and converted, which also queries the SDK for
            // its parents.
            if (bFull) {
                postEvent(mLsnr, lstn -> lstn.onPersonalContactDatasChanged());
            } else {
                for (PersonContactNodeChangedInfo personContactNodeChange : arrayList) {
                    PersonalContactDetailInfo personalDetailInfo = personContactNodeChange.getDetail();
                    PersonalContactNodeInfo personalInfo = new PersonalContactNodeInfo();
                    personalInfo.setDetail(personalDetailInfo);
                    PersonalContactId contactId = new PersonalContactId();
                    contactId.setUid(personContactNodeChange.getUid());
                    personalInfo.setContactId(contactId);

                    final PersonalContactNodeEntity converPersonalInfo = converPersonalInfo(personalInfo);

                    // Operate 3 posts a delete, 1 an add, anything else a change; the contact
                    // observer uses 1 and 2 instead.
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
            // The notification carries only ids, so states are fetched again with
            // Presence.getPresence on the notifying thread, and one onOnlineStateChange is posted
            // per returned entry.
            Response<ArrayList<PresenceData>> response = Presence.getPresence(arrayList);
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

    private void convertUserNodeInfo(UserNodeInfo info, UserInfoEntity entity) {
        entity.setId(info.getId());
        entity.setOriginalName(info.getName());
        // dataLoadStatus is 2 only when a name was given, and 0 otherwise.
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
        // The telephone is editable when no edit list arrives or when field type 9 is in it.
        entity.setTelephoneEditable(checkTelephoneEditable(info.getEditFields()));
        entity.setMobileCode(info.getMobileCode());
        entity.setPinyin(info.getNamePinyin());
        entity.setIsChinese(ContactStringUtils.isIncludeChinese(info.getName()));
        entity.setType(1);
        entity.setContactCustomFields(combineCustomFields(info.getCustomFields(), info.getEditFields()));
        entity.setAlias(info.getAlias());

        ArrayList<String> ids = new ArrayList<>();
        ids.add(info.getId());
        // Adds a blocking SDK avatar query to the conversion; getPersonalInfo runs it inside a
        // ThreadPool job.
        Response response = Contact.queryContactAvatar(ids, 1);
        if (isReqSucc(response.getBizCode()) && response.getData() != null
                && ((ArrayList) response.getData()).size() > 0) {
            AvatarInfo avatarInfo = (AvatarInfo) ((ArrayList) response.getData()).get(0);
            entity.setAvatarEntity(convertAvatarInfo(avatarInfo));
            // refresh when the local avatar is missing or outdated
            if (!TextUtils.isEmpty(avatarInfo.getAvatarId())
                    && (!TextUtils.equals(avatarInfo.getAvatarId(), avatarInfo.getLocalAvatarId())
                    || TextUtils.isEmpty(avatarInfo.getAvatarPath()))) {
                // The refresh passes a null callback, so its result is not awaited and the entity
                // keeps the avatar read above.
                refreshUserAvatar(avatarInfo.getUserId());
            }
        } else {
            YLog.e(getTag(), "convertUserNodeInfo QueryContactAvatarResult code=" + response.getBizCode()
                    + ", msg=" + response.getMessage());
        }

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
        // The setType(1) above is replaced here by the converted SDK type.
        entity.setType(convertContactType(info.getType()));
    }

    private boolean checkTelephoneEditable(ArrayList<FieldType.Data> arrayList) {
        // No edit list at all counts as editable; otherwise field type 9 must be present, the same
        // value getFileType uses for call type 0.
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

    private ArrayList<CustomFieldEntity> combineCustomFields(List<CustomField> customFields, List<FieldType.Data> canEditTypes) {
        // A field is editable when its field type equals any entry of canEditTypes: editable types
        // [9, 13] make a field of type 13 editable and one of type 5 not.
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
                        // A rejected code gives null, reported as onFailure with a message.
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
        if (!isReqSucc(response.getBizCode())) {
            return null;
        }
        CompanyBaseInfoResult data = (CompanyBaseInfoResult) response.getData();
        // Only the staff amount and its show flag are copied.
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
                        // An error or missing data gives null, reported as onFailure(null).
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


    private int converCustomFieldCallMode(int callType) {
        // SDK call modes 1 and 2 keep their values; any other mode becomes 0.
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

    private int converCustomFieldType(int contentType) {
        // Values 1 to 4 are kept and anything else becomes 0.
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

    private int converCustomToSdkFieldType(int contentType) {
        // Same mapping in the direction of the SDK: 1 to 4 kept, others 0.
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

    private int converFieldType(int fieldType) {
        // Identity for 1 to 23; anything else becomes 0.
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

    private int converNodeType(int type) {
        // Entity node type 20 becomes 2, 19 becomes 1, and anything else 0, the inverse of
        // converPersonalNodeType.
        if (type == 19 || type == 20) {
            return type == 20 ? 2 : 1;
        }
        return 0;
    }

    private int converPersonalNodeType(int type) {
        // SDK personal type 1 becomes 19 and 2 becomes 20; anything else is 0.
        switch (type) {
            case 1:
                return 19;
            case 2:
                return 20;
        }
        return 0;
    }

    private int convertContactType(int type) {
        // SDK node types 3, 5, 7, 9, 11, 18 and 20 map to contact types 1, 3, 5, 6, 4, 7 and 8;
        // every other type gives 0.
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

    private int convertMobileShowMode(int mobileCode) {
        // Values 1 to 3 are kept and anything else becomes 0.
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

    private int convertOrgNodeType(int type) {
        // Types 2 to 11 pass through; 12, 17, 18, 19 and 20 become 14, 15, 16, 17 and 18; anything
        // else is 0. Converted values therefore differ from SDK values above 11: SDK 17 becomes
        // 15.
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

    private int convertRoomType(int relationShip) {
        // 0 and 1 pass through; anything else is -1, a room type the filter in
        // searchContactByFilterNodes never removes.
        switch (relationShip) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }
    }

    private int getFileType(int callType, int contactType) {
        // Call type 0 gives 9, 1 gives 13, 3 returns the given contact type, and anything else
        // gives 0.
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
