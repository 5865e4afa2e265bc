package com.lanvilio.service.contact;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact2.Contact2;
import com.lanvilio.aqua.contact2.ContactInfo;
import com.lanvilio.aqua.contact2.ContactNumberType;
import com.lanvilio.aqua.contact2.ContactType;
import com.lanvilio.aqua.personal_contact.PersonalContact;
import com.lanvilio.aqua.personal_contact.PersonalContactNodeInfo;
import com.lanvilio.aqua.personal_contact.PersonalContactObserver;
import com.lanvilio.aqua.presence.Presence;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.ylcontact.OnlineStatusManager;
import com.lanvilio.ylcontact.SimpleContactServiceOf10WRouterImpl;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.ContactTranslateUtils;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;
import com.lanvilio.ylservice.base.HasMoreEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 联系人接口实现类
 *
 */
public class ContactServiceOf10WManager extends SimpleContactServiceOf10WRouterImpl implements IContactServieOf10WRouter {

    private boolean isYms = false;

    private ContactObserverAdapter mContactObserver;
    private PresenceObserverAdapter mPresenceObserver;
    private PersonalContactObserver mPersonalContactObser;
    /**
     * Listeners are iterated by postEvent while callers may add or remove them. The copy-on-write
     * list lets each pass work on a snapshot.
     */
    private final List<IContactListener> mLsnr = new CopyOnWriteArrayList<>();
    /**
     * While false, lookups skip the contact queries. getOrgNodeById returns a load-status-0
     * placeholder, the recursive lookup returns null, and the id-list match returns an empty list.
     */
    private final AtomicBoolean mOrgPrepared = new AtomicBoolean(true);

    @Override
    public AsyncTask getPersonalGroups(CallBack<HasMoreEntity<PersonalContactNodeEntity>, Void> callBack) {
        // Runs the lookup on a pool thread and reports back in onCallback. A null data list, from
        // any code other than 900200 or from a missing root, goes to onFailure(null), never to
        // onSuccess.
        return ThreadPool.post(new JobReleasable<HasMoreEntity<PersonalContactNodeEntity>>("getPersonalGrops", callBack) {
            @Override
            public void onCallback(HasMoreEntity<PersonalContactNodeEntity> result) {
                if (result.getDatas() != null) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFailure(null);
                }
            }

            @Override
            public HasMoreEntity<PersonalContactNodeEntity> run() {
                // Only code 900200 carries a list here. Any other code is turned into a null-data
                // entity so that onCallback reports failure.
                ResponseData<List<PersonalContactNodeEntity>> response = getPersonalGroups();
                if (response.getCode() == 900200) {
                    return new HasMoreEntity<>(response.getData(), false, 0);
                } else {
                    return new HasMoreEntity<>(null, false, 0);
                }
            }
        });
    }

    /**
     * 获取个人分组
     */
    private ResponseData<List<PersonalContactNodeEntity>> getPersonalGroups() {
        // The result holds the personal root first, then only those direct children whose node
        // type is 19. Code and message always come from the root lookup, so a failed child query
        // still yields the root alone.
        ResponseData<PersonalContactNodeEntity> personalContactRoot = getPersonalContactRoot();

        ResponseData<List<PersonalContactNodeEntity>> responseData = new ResponseData<>();
        List<PersonalContactNodeEntity> entities = new ArrayList<>();
        responseData.setCode(personalContactRoot.getCode());
        responseData.setMsg(personalContactRoot.getMsg());
        // Without a root the data stays unset and the caller's getDatas() sees no list.
        if (personalContactRoot.getCode() == 900200 && personalContactRoot.getData() != null) {
            entities.add(personalContactRoot.getData());

            final ResponseData<HasMoreEntity<PersonalContactNodeEntity>> rootNodeChild = getPersonalChildNodeList(personalContactRoot.getData(), 0, -1);
            if (rootNodeChild != null && rootNodeChild.getCode() == 900200) {
                HasMoreEntity<PersonalContactNodeEntity> data = rootNodeChild.getData();
                if (data != null && data.getSize() > 0) {
                    for (PersonalContactNodeEntity nodeEntity : data.getDatas()) {
                        if (nodeEntity.getNodeType() == 19) {
                            entities.add(nodeEntity);
                        }
                    }
                }
            }
            responseData.setData(entities);
        } else {
            YLog.i(getTag(), "personalContactRoot is null");
        }
        return responseData;
    }

    @Override
    public void init(Context appContext) {
        super.init(appContext);
        YLog.i(getTag(), "router init");
    }

    @Override
    public synchronized void initialize(Object... args) {
        if (isInitialized()) {
            YLog.i(getTag(), "contact is already initialized");
            return;
        }

        // Only a Boolean first argument changes isYms. Otherwise it keeps its previous value. The
        // senior-executive check runs for either value; ContactNumberManager.init runs only when
        // it is true.
        if(args != null && args.length > 0) {
           if(args[0] instanceof Boolean) {
               isYms = (Boolean) args[0];
               ContactNumberManager.getInstance().initCheckContactSeniorExecutiveConfig(isYms);
               if(isYms) {
                   ContactNumberManager.getInstance().init();
               }
           }
        }

        getPcIdleState(null);
        ContactCacheManagerOf10W.getInstance().init();

        // Online status is cleared and the org marked prepared before the observers attach, so the
        // first events after registration start from an empty status cache.
        OnlineStatusManager.getInstance().clear();
        mOrgPrepared.set(true);

        // Observer instances are created once and reused. Each initialize re-adds them after
        // uninitialized removed them.
        if (mContactObserver == null) {
            mContactObserver = new ContactObserverAdapter();

        }
        Contact2.addObserver(mContactObserver);

        if (mPresenceObserver == null) {
            mPresenceObserver = new PresenceObserverAdapter();

        }
        Presence.addObserver(mPresenceObserver);

        if (mPersonalContactObser == null) {
            mPersonalContactObser = new PersonalContactObser();
        }
        PersonalContact.addObserver(mPersonalContactObser);

        // Listeners hear onUpdateFinished only after all three observers are registered.
        postEvent(mLsnr, IContactListener::onUpdateFinished);
        asyncSeniorExecutiveConfig();
        initTranslateTools();
        super.initialize(args);
    }

    private void initTranslateTools() {
        // Maps root-name keys to string resources. Third-party and external contacts share one
        // string. Plain display names are mapped as well, so a name that arrives already as text
        // still resolves.
        Map<String,Integer> map = new HashMap<>();
        map.put("phone.book.device.root.name", R.string.yllg_org_vcs_device);
        map.put("phone.book.vmr.root.name", R.string.yllg_org_vmr_room);
        map.put("phone.book.staff.root.name", R.string.yllg_org_contacts);
        map.put("phone.book.thirdparty.root.name", R.string.yllg_org_third);
        map.put("phone.book.externalcontacts.root.name", R.string.yllg_org_third);
        map.put("phone.book.servicenumber.root.name", R.string.yllg_service);
        map.put("phone.book.favoritecontacts.root.name",R.string.yllg_favorite_contact);
        map.put("phone.book.federation.root.name",R.string.yllg_favorite_federation);
        map.put("phone.book.meeting.root.name",R.string.yllg_org_meeting_room);
        map.put("phone.book.yealinksupport.root.name",R.string.yllg_technical_support_hotline);
        map.put("phone.book.yealinkvmr.root.name",R.string.yllg_cloud_experience_lobby);

        map.put("技术支持热线",R.string.yllg_technical_support_hotline);
        map.put("云视讯体验大厅",R.string.yllg_cloud_experience_lobby);
        map.put("phone.book.service.account.robot.root.name",R.string.contact_service_number_name);
        map.put("phone.book.personal.phonebook.root.name",R.string.yllg_org_personal_contact);
        ContactTranslateUtils.initTranslateValues(map);
    }

    @Override
    public synchronized void uninitialized() {
        // The presence observer is removed but kept. The contact and personal observers are
        // dropped and rebuilt on the next initialize.
        super.uninitialized();
        if (mContactObserver != null) {
            Contact2.removeObserver(mContactObserver);
            mContactObserver = null;
        }

        if (mPresenceObserver != null) {
            Presence.removeObserver(mPresenceObserver);
        }

        if(mPersonalContactObser != null) {
            PersonalContact.removeObserver(mPersonalContactObser);
            mPersonalContactObser = null;
        }
        ContactNumberManager.getInstance().unInit();
    }

    @Override
    public void addContactListener(IContactListener l) {
        if (!mLsnr.contains(l)) {
            mLsnr.add(l);
        }
    }

    @Override
    public void removeContactListener(IContactListener l) {
        mLsnr.remove(l);
    }

    @Override
    public AsyncTask getMyInfo(CallBack< ContactNodeEntity, Void> callback) {
        String myId = getAccountService().getCurUserId();
        return getOrgNodeById(myId, callback);
    }

    @Override
    public ContactNodeEntity getOrgNodeById(String id, boolean writeIntoCache) {
        if (TextUtils.isEmpty(id)) {
            YLog.i(getTag(), "getOrgNodeById id id null");
            return null;
        }
        ContactNodeEntity contact = ContactCacheManagerOf10W.getInstance().getCache(id);
        if(contact!=null && !TextUtils.isEmpty(contact.getName())){
            return contact;
        }

        if (!mOrgPrepared.get()) {
            YLog.w(getTag(), "contact database not prepared");
            contact = new ContactNodeEntity();
            contact.setId(id);
            contact.setDataLoadStatus(0);
            return contact;
        }
        Response<ArrayList<ContactInfo>> response = getNodeInfoById(id);

        if(response.getBizCode() != 900200){
            YLog.e(getTag(),
                    "queryNodeInfoById errorCode:"+response.getBizCode()+",errorMsg:"+response.getMessage()+",id:"+id);
            contact = new ContactNodeEntity();
            contact.setId(id);
            contact.setDataLoadStatus(0);
            return contact;
        }
        ContactInfo info = getFirstNodeInfo(response.getData());
        if(null == info) {
            YLog.e(getTag(), "getOrgNodeById result.getInfo() == null");
            return null;
        }

        // The cache is checked again under the returned contact id, which can differ from the
        // requested id. A hit there is returned without being stored under the requested id.
        contact = ContactCacheManagerOf10W.getInstance().getCache(info.getContactId());
        if (contact == null) {
            contact = new ContactNodeEntity();
            convertOrgNodeInfo(contact, info, true);
            // Groups are never cached. Other nodes are cached under the requested id, and only
            // when writeIntoCache is true.
            if(!contact.isGroup() && writeIntoCache) {
                ContactCacheManagerOf10W.getInstance().putCache(id, contact);
            }
        }
        return contact;
    }


    @Override
    public ContactNodeEntity getOrgNodeById(String id) {
        return getOrgNodeById(id, true);
    }

    @Override
    public ContactNodeEntity getOrgNodeAndRecursiveParentById(String id, int recursiveLevel) {
        YLog.i(getTag(), "getOrgNodeAndRecursiveParentById id:" + id);
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        ContactNodeEntity contact = ContactCacheManagerOf10W.getInstance().getCache(id);
        if(contact!=null && !TextUtils.isEmpty(contact.getName())){
            getOrgNodeAndRecursiveParentByNode(contact, recursiveLevel);
            return contact;
        }

        if (!mOrgPrepared.get()) {
            YLog.w(getTag(), "contact database not prepared");
            return null;
        }

        Response<ArrayList<ContactInfo>> response = getNodeInfoById(id);
        if(response.getBizCode() != 900200){
            YLog.e(getTag(),
                    "queryNodeInfoById errorCode:"+response.getBizCode()+",errorMsg:"+response.getMessage());
            return null;
        }
        ContactInfo result = getFirstNodeInfo(response.getData());

        if (result != null) {
            contact = ContactCacheManagerOf10W.getInstance().getCache(result.getContactId());
            if (contact == null) {
                contact = convertOrgNodeInfo(new ContactNodeEntity(), result, true);
            }
        }

        if(contact == null){
            return null;
        }
        getOrgNodeAndRecursiveParentByNode(contact, recursiveLevel);
        if(!contact.isGroup()) {
            ContactCacheManagerOf10W.getInstance().putCache(id, contact);
        }
        return contact;
    }

    /**
     * Walks up at most recursiveLevel parents. An attached parent is walked further; a missing one
     * is fetched through getOrgNodeAndRecursiveParentById with one level less. Example: level 2
     * fills the parent and the grandparent, and level 0 or an empty parent id stops.
     */
    private ContactNodeEntity getOrgNodeAndRecursiveParentByNode(ContactNodeEntity contact, int recursiveLevel){
        if(recursiveLevel > 0 && !TextUtils.isEmpty(contact.getParentId())){
            if(contact.getParent() != null) {
                getOrgNodeAndRecursiveParentByNode(contact.getParent(), recursiveLevel - 1);
            }else{
                contact.setParent(getOrgNodeAndRecursiveParentById(contact.getParentId(), recursiveLevel - 1));
            }
        }
        return contact;
    }

    @Override
    public AsyncTask getOrgNodeAndRecursiveParentById(String id, int recursiveLevel, CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.postFileJob(new JobReleasable<ContactNodeEntity>("getOrgNodeAndRecursiveParentById", callBack) {
            @Override
            public ContactNodeEntity run() {
                return getOrgNodeAndRecursiveParentById(id, recursiveLevel);
            }

            @Override
            public void onCallback(ContactNodeEntity entity) {
                if(entity != null) {
                    callBack.onSuccess(entity);
                }else{
                    callBack.onFailure(null);
                }
            }
        });
    }

    @Override
    public ContactNodeEntity matchContactForAllNodeType(String number,String matchName,String subjectId) {
        // Same type list as matchContact(number, matchName, subjectId), plus type 7.
        List<Integer> contactTypes = new ArrayList<>();
        contactTypes.add(3);
        contactTypes.add(5);
        contactTypes.add(7);
        contactTypes.add(9);
        contactTypes.add(11);
        contactTypes.add(16);
        return matchContact(number, matchName, subjectId, contactTypes);
    }

    @Override
    public AsyncTask matchContactForAllNodeType(String number,String matchName,String subjectId, CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("matchContact", callBack) {
            @Override
            public ContactNodeEntity run() {
                return matchContactForAllNodeType(number, matchName, subjectId);
            }

            @Override
            public void onCallback(ContactNodeEntity contactNodeEntity) {
                // The type list is never empty here, so matchContact always returns an entity and
                // onSuccess is the only outcome.
                callBack.onSuccess(contactNodeEntity);
            }
        });
    }

    @Override
    public List<ContactNodeEntity> matchContactBySubjectId(List<String> subjectId) {
        return matchContactBySubjectIdByIdList(subjectId);
    }

    @Override
    public ContactNodeEntity matchContact(String number, String matchName, String subjectId, List<Integer> matchContactType) {
        ContactNodeEntity contact = null;
        if (matchContactType == null || matchContactType.isEmpty()) {
            YLog.i(getTag(), "empty matchContactType,return null");
            return null;
        }
        if (TextUtils.isEmpty(subjectId)) {
            if (!TextUtils.isEmpty(number)) {
                List<Integer> numberTypes = new ArrayList<>();
                numberTypes.add(1);
                numberTypes.add(2);
                numberTypes.add(3);
                numberTypes.add(0);

                List<ContactType.Data> contactTypes =new ArrayList<ContactType.Data>();
                // The array is sized before the list is filled. toArray then allocates one of the
                // list's size, and that array is reused at the query call.
                ContactType.Data[] contactTypeToArrays = new ContactType.Data[contactTypes.size()];
                for (Integer type : matchContactType) {
                    contactTypes.add(convertContactNodeType(type));
                }
                ContactType.Data[] nodeTypes = contactTypes.toArray(contactTypeToArrays);
                YLog.i(getTag(),"contactTypesNew = "+Arrays.toString(nodeTypes));
                contact = queryNodeInfoByNumber(number, getNumberType(numberTypes),
                        contactTypes.toArray(nodeTypes));
                if (contact == null || contact.getType() == 4
                        || contact.getType() == 7) {
                    ArrayList<String> param = new ArrayList<String>();
                    param.add(number);
                    // Only the first personal match is used.
                    List<PersonalContactNodeInfo> result =
                            (ArrayList<PersonalContactNodeInfo>) PersonalContact.queryPersonalContactNodesInfoByNumber(param).getData();
                    if(result != null && !result.isEmpty()) {
                        PersonalContactNodeInfo nodeInfo = result.get(0);
                        contact = converPersonalInfo(nodeInfo);
                    }
                }
            }
        }else{
            contact = getOrgNodeById(subjectId);
        }
        // Anything that is missing or not at load status 2 is replaced by an entity built from the
        // caller's own values, with type 0 and status 2. That entity is cached under subjectId
        // when one is given.
        if (contact == null || contact.getDataLoadStatus() != 2) {
            YLog.i(getTag(), "matchContact is error,return a default entity");
            contact = new ContactNodeEntity();
            contact.setId(subjectId);
            contact.setOriginalName(matchName);
            contact.setNumber(number);
            contact.setType(0);
            contact.setDataLoadStatus(2);
            if(!TextUtils.isEmpty(subjectId)) {
                ContactCacheManagerOf10W.getInstance().putCache(subjectId, contact);
            }
        }
        return contact;
    }

    /**
     * 根据ID获取联系人信息，先走缓存，为空再查询
     */
    private ArrayList<ContactNodeEntity> matchContactBySubjectIdByIdList(List<String> subjectIdList) {
        // Cached entries with a name are returned first. The rest are queried in one batch and
        // appended in response order, so the output does not follow input order.
        if (!mOrgPrepared.get()) {
            YLog.w(getTag(), "contact database not prepared");
            return new ArrayList<>();
        }

        ArrayList<ContactNodeEntity> entities = new ArrayList<>();
        ArrayList<String> unfindContacts = new ArrayList<>();
        for (String id : subjectIdList) {
            ContactNodeEntity contact = ContactCacheManagerOf10W.getInstance().getCache(id);
            if (contact != null && !TextUtils.isEmpty(contact.getName())) {
                entities.add(contact);
            } else {
                unfindContacts.add(id);
            }
        }

        if (!unfindContacts.isEmpty()) {
            long startTime = System.currentTimeMillis();
            Response<ArrayList<ContactInfo>> response = getNodesInfoByIdList(unfindContacts);
            long cost = System.currentTimeMillis() - startTime;
            YLog.i(getTag(),"getNodesInfoByIdList cost = "+cost+" query subject list size= "+unfindContacts.size());
            if (response.getBizCode() != 900200
                    || response.getData() == null || response.getData().isEmpty()) {
                YLog.e(getTag(),
                        "queryNodeInfoById errorCode:"+response.getBizCode()+",errorMsg:"+response.getMessage());
                return new ArrayList();
            }
            ArrayList<ContactInfo> result = response.getData();
            for (ContactInfo info : result) {
                ContactNodeEntity contact = new ContactNodeEntity();
                convertOrgNodeInfo(contact, info, true, false);
                entities.add(contact);
                if(!contact.isGroup()) {
                    ContactCacheManagerOf10W.getInstance().putCache(info.getContactId(),contact);
                }
            }
            // Favourite flags are set on a separate job after this method returns. Callers may
            // read the entities before setAttention has run.
            ThreadPool.post(new Job<Void>("getFavoriteUserDelay") {
                @Override
                public Void run() {
                    for(ContactNodeEntity contact : entities){
                        contact.setAttention(isFavoriteUser(contact.getId()));
                    }
                    return null;
                }

                @Override
                public void finish(Void result) {
                }
            });
        }
        return entities;
    }

    @Override
    public ContactNodeEntity matchContact(String number, String matchName, String subjectId) {
        List<Integer> contactTypes = new ArrayList<>();
        contactTypes.add(3);
        contactTypes.add(9);
        contactTypes.add(11);
        contactTypes.add(5);
        contactTypes.add(16);
        return matchContact(number, matchName, subjectId, contactTypes);
    }

    private ContactNodeEntity queryNodeInfoByNumber(String number, ArrayList<ContactNumberType.Data> numberTypes,
            ContactType.Data ...contactType) {
        // Only the first contact returned is converted. A code other than 900200 is logged and
        // yields null.
        Response<ArrayList<ContactInfo>> response = Contact2.getContactsBySpecNumber(number,
                new ArrayList<>(Arrays.asList(contactType)), numberTypes);
        if (response.getBizCode() != 900200) {
            YLog.e(getTag(),
                    "queryNodeInfoByNumber number:" + number + ",type:" + Arrays.toString(contactType)
                            + ", numberTypes" + numberTypes+",errorCode:" + response.getBizCode() + ",errorMsg:"
                            + response.getMessage());
        }else{
            ArrayList<ContactInfo> result = response.getData();
            if (result != null && !result.isEmpty()) {
                return convertOrgNodeInfo(new ContactNodeEntity(), result.get(0), true);
            }
        }
        return null;
    }

    @Override
    public AsyncTask matchContact(String number, String matchName, String subjectId, CallBack< ContactNodeEntity, Void> callBack) {
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("matchContact", callBack) {

            @Override
            public ContactNodeEntity run() {
                return matchContact(number, matchName, subjectId);
            }

            @Override
            public void onCallback(ContactNodeEntity result) {
                callBack.onSuccess(result);
            }
        });
    }

    @Override
    public AsyncTask<Void, Integer, ContactNodeEntity> getOrgNodeById(String id, boolean writeIntoCache, CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("getOrgNodeById", callBack) {

            @Override
            public ContactNodeEntity run() {
                return getOrgNodeById(id, writeIntoCache);
            }

            @Override
            public void onCallback(ContactNodeEntity result) {
                if(result != null) {
                    callBack.onSuccess(result);
                }else{
                    callBack.onFailure(null);
                }
            }
        });
    }

    @Override
    public AsyncTask<Void, Integer, ContactNodeEntity> getOrgNodeById(String id, CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("getOrgNodeById", callBack) {
            @Override
            public ContactNodeEntity run() {
                return getOrgNodeById(id);
            }

            @Override
            public void onCallback(ContactNodeEntity result) {
                if(result != null) {
                    callBack.onSuccess(result);
                }else{
                    callBack.onFailure(null);
                }
            }
        });
    }
}
