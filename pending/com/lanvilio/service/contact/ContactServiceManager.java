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

/**
 * 联系人模块
 * <p>
 * 包含功能：
 * 1. 通讯录初始化；
 * 2. 通讯录查询、搜索；
 */
public class ContactServiceManager extends SimpleContactServiceRouterImpl implements IContactService {

    /**
     * Created lazily on first call. The class lock is taken only while the instance is still null.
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

    static ContactServiceManager contactServiceManager;
    private Context context;

    private int projectType;

    final String TAG = "ContactServiceManager";
    private boolean needGroup = false;
    private boolean isInited = false;

    private boolean isContactLoaded = false;

    /**
     * Starts true and is set true again on every initialize.
     */
    private final AtomicBoolean mOrgPrepared = new AtomicBoolean(true);
    private ContactObserverAdapter mContactObserver;
    private PersonalContactObserver mPersonalContactObser;

    /**
     * Concurrent map, since field configs can be read and written from pool threads and callbacks
     * at the same time.
     */
    private final Map<Integer, ContactFieldConfigEntity> mFieldConfigMap = new ConcurrentHashMap<>();

    private boolean isPcIdle = false;
    private PresenceObserverAdapter mPresenceObserver;
    private ContactThrottleTask mCheckContactTask;

    private ContactServiceManager() {
        super();
    }

    @Override
    public boolean isPcIdle() {
        return isPcIdle;
    }

    @Override
    public boolean isInitialized() {
        return isInited;
    }

    @Override
    public boolean unInitialize() {
        // Observers are removed and cleared so that a later initialize registers fresh ones. The
        // presence observer object is kept and added again on the next project-type-3 initialize.
        if (mContactObserver != null) {
            Contact.removeObserver(mContactObserver);
            mContactObserver = null;
        }

        if (null != mPresenceObserver) {
            Presence.removeObserver(mPresenceObserver);
        }

        if (mPersonalContactObser != null) {
            PersonalContact.removeObserver(mPersonalContactObser);
            mPersonalContactObser = null;
        }

        if (getAccountService() != null) {
            getAccountService().removeLoginListener(mAccountListener);
        }

        isInited = false;
        // Always returns false, whether or not anything was registered.
        return false;
    }

    @Override
    public void initialize(Context context, int projectType) {
        YLog.i(TAG, "initialize--");
        // Context and project type are overwritten even when already initialized. Observers are
        // registered only once, because the method returns below.
        this.projectType = projectType;
        this.context = context;
        if (isInitialized()) {
            return;
        }
        initTranslateTools();
        if (mContactObserver == null) {
            mContactObserver = new ContactObserverAdapter();
        }
        Contact.addObserver(mContactObserver);

        if (getAccountService() != null) {
            getAccountService().addLoginListener(mAccountListener);
        }

        // The presence observer is registered only for project type 3, which also turns on the
        // senior-executive check below.
        if (projectType == 3) {
            if (mPresenceObserver == null) {
                mPresenceObserver = new PresenceObserverAdapter();
            }
            Presence.addObserver(mPresenceObserver);
        }
        ContactNumberManager.getInstance()
                .initCheckContactSeniorExecutiveConfig(projectType == 3);
        getPcIdleState(null);
        ContactCacheManager.getInstance();
        OnlineStatusManager.getInstance();
        mOrgPrepared.set(true);
        if (mPersonalContactObser == null) {
            mPersonalContactObser = new PersonalContactObser();
        }
        PersonalContact.addObserver(mPersonalContactObser);
        // The parent initialize runs after all observers and listeners are registered. The
        // initialized flag is set last, only once everything above has completed.
        super.initialize(context, projectType);
        // Set only at the end, so an exception above leaves the manager uninitialized and a later
        // call retries.
        isInited = true;
    }

    @Override
    public boolean isContactLoaded() {
        // One load check is attempted when the flag is false. The return value is the flag as it
        // stands right after that call.
        if (!isContactLoaded) {
            checkContactLoaded(null); // 尝试检测一次
        }
        return isContactLoaded;
    }

    private void initTranslateTools() {
        // Maps SDK root-name keys to localized string resources. Both third-party and
        // external-contact roots use the same string.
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
        // Literal names map to the same strings as the matching support and experience keys above.
        translates.put("技术支持热线", R.string.yllg_technical_support_hotline);
        translates.put("云视讯体验大厅", R.string.yllg_cloud_experience_lobby);
        translates.put("phone.book.service.account.robot.root.name", R.string.contact_service_number_name);
        translates.put("phone.book.personal.phonebook.root.name", R.string.yllg_org_personal_contact);
        ContactTranslateUtils.initTranslateValues(translates);
    }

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
            // Cleared on logout so list and search calls fail until the next successful login
            // rechecks it.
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
        // Fails fast until the loaded flag is set. The flag is cleared on logout and rechecked on
        // login success.
        if (!isContactLoaded) {
            callBack.onFailure(new BizCodeModel(-1, "contact not loaded"));
            return;
        }
        if (partent != null && !TextUtils.isEmpty(partent.getId())) {
            // A parent with a non-empty id pages its children at offset pageNo * pageSize. A null
            // parent or empty id loads the root nodes instead, ignoring pageNo and pageSize.
            getOrgChildNodeListWithFilterType(partent, filterNode, false, false, pageNo * pageSize, pageSize,
                    callBack);
        } else {
            getRootNodes(filterNode, new CallBack<List<ContactNodeEntity>, BizCodeModel>() {
                @Override
                public void onSuccess(List<ContactNodeEntity> result) {
                    super.onSuccess(result);
                    // An empty root list is reported as "contact not loaded", the same failure as
                    // when the loaded flag is false.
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
        getUserContactListWithFilterType(partent, null, pageNo, pageSize, callBack);
    }

    private AsyncTask getRootNodes(final List<Integer> filterNode,
                                   CallBack<List<ContactNodeEntity>, BizCodeModel> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<List<ContactNodeEntity>>("getRootNodes", callBack) {

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                callBack.onSuccess(result);
            }

            @Override
            public List<ContactNodeEntity> run() {
                Response<ContactNodeInfo> companyNodeInfoRes = Contact.queryCompanyNodeInfo();

                List<ContactNodeEntity> nodes = new ArrayList<>();
                // Any biz code other than 900200 is treated as failure. The empty list then
                // reaches the caller as "contact not loaded".
                if (companyNodeInfoRes.getBizCode() != 900200) {
                    YLogHelper.logE(TAG, "queryCompanyNodeInfo errorCode:" + companyNodeInfoRes.getBizCode()
                            + ",errorMsg:" + companyNodeInfoRes.getMessage());
                    return nodes;
                }
                ContactNodeInfo company = companyNodeInfoRes.getData();
                ContactNodeEntity companyNode = new ContactNodeEntity();
                companyNode = convertOrgNodeInfo(companyNode, company, false);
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
                    node = convertOrgNodeInfo(node, info, true);
                    // Root children have their parent cleared so callers treat them as top-level
                    // entries, not as children of the company node.
                    node.setParent(null);
                    node.setParentId("");
                    nodes.add(node);
                }
                // Sorted by ascending index. A null entry compares equal and stays where it is
                // relative to its neighbours.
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
                if (parent == null) {
                    YLog.d(TAG, "parent is null load root node");
                    ResponseData<ContactNodeEntity> rootResp = getVMRRoot();
                    // A missing VMR root makes run return null, which the callback reports as
                    // failure.
                    if (rootResp.getCode() != 900200 || rootResp.getData() == null) {
                        YLog.d(TAG, "getVMRRoot onFailure code =  " + rootResp.getCode()
                                + "msg:" + rootResp.getMsg());
                        return null;
                    }
                    parentToUse = rootResp.getData();
                }

                return getOrgChildNodeList(parentToUse, false, false, pageNo * pageSize, pageSize);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                if (result != null && result.size() > 0) {
                    callBack.onSuccess(result);
                } else {
                    // Both a null result and an empty list end in onFailure, carrying code 900200
                    // and "contact is empty".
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
                // Only node types 7 and 6 are requested. The callback filters to 6 and 7 again
                // before returning them.
                List<Integer> filterNodes = new ArrayList<>();
                filterNodes.add(7);
                filterNodes.add(6);
                return searchContact(keyword, pageNo, pageSize, filterNodes);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                if (result != null && result.size() > 0) {
                    List<ContactNodeEntity> res = new ArrayList<>();
                    for (ContactNodeEntity entity : result) {
                        if (entity.getNodeType() == 6
                                || entity.getNodeType() == 7) {
                            res.add(entity);
                        }
                    }
                    // This method never calls onFailure: no results yields onSuccess with an empty
                    // list.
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
        // The page number is zero-based: pageNo 2 with pageSize 20 starts at offset 40.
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
                    // Case 11 falls through to default, which only breaks, so type 11 is still
                    // added exactly once. Any value outside 2 to 11, such as 12 or 13, is left out
                    // of the SDK filter.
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
        ListContactsEntity dataResult = new ListContactsEntity();
        List<ContactNodeEntity> entityList = new ArrayList<>();

        // A null or empty SDK result returns an entity with no data set, so hasMore is left at
        // whatever ListContactsEntity defaults to.
        if (items == null || items.isEmpty()) {
            return dataResult;
        }
        // A full page counts as "more". With pageSize 20, 20 items give hasMore true and 13 give
        // false. A last page of exactly pageSize items therefore still reports more, and the next
        // request comes back empty.
        dataResult.setHasMore(!(items.size() < pageSize));
        for (int i = 0; i < items.size(); i++) {
            ContactNodeInfo item = items.get(i);
            ContactNodeEntity node = new ContactNodeEntity();
            node = convertOrgNodeInfo(node, item, false);
            // 会议室按房间类型过滤：1 需要筛选项 13，0 需要筛选项 12
            if (node.getNodeType() == 9) {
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
                    // Same fall-through as in the paged search: 11 is added once, and values
                    // outside 2 to 11 are not passed to the SDK.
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
                // A null result here means only "not loaded". The synchronous search returns an
                // empty list, never null, when nothing matches.
                if (!isContactLoaded) {
                    YLogHelper.logI(TAG, "contact not loaded");
                    return null;
                }
                return searchContact(keyword, pageNo, pageSize, filterNodes);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                // Results are dropped when the callback or its releasable is missing, or when the
                // releasable has already been released.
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

    /**
     * Returns only non-group children of the node. An unknown id gives an empty list.
     */
    @Override
    public List<ContactNodeEntity> getChildContactListById(String id) {
        ContactNodeEntity parentContactNode = fetchOrgNodeById(id);
        List<ContactNodeEntity> childContactList = new ArrayList<>();
        if (parentContactNode == null) {
            return childContactList;
        }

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
        // The helper logs the method name, parameters and result size for this request.
        final CallBackHelper helper = new CallBackHelper<>(callBack);
        helper.setMethod("getChildContactListById");
        helper.addParams("id", id);
        helper.printGetParams();
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("getChildContactListById", callBack) {
            @Override
            public List<ContactNodeEntity> run() {
                // An empty id yields null, which the callback turns into onFailure with a null
                // model.
                if (TextUtils.isEmpty(id)) {
                    return null;
                }
                return getChildContactListById(id);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                // Nothing is delivered once the caller's releasable is gone or released.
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
     * Throttled task that holds one pending callback. Each setCallBack replaces the previous one
     * instead of queuing it.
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
     * Copy-on-write, so listeners can be iterated without locking while others are added or
     * removed.
     */
    private final List<IContactListener> mLsnr = new CopyOnWriteArrayList<>();
}
