/*
 * Implements the contact service router over the Contact2, PersonalContact, Presence and
 * ContactSearch SDK calls, converting SDK records into ContactNodeEntity and related entities. The
 * single instance from getInstance registers observer adapters in initialize, which turn SDK
 * callbacks into IContactListener events, and uninitialized removes them. Most lookups have a
 * blocking form plus an async twin that runs it in a ThreadPool job. The company root is cached
 * under one fixed key, and the staff, external, service-account and VMR roots derive from it.
 * Single-node lookups read ContactCacheManagerOf10W first and store fetched non-group nodes. The
 * mOrgPrepared flag gates database-backed lookups.
 */
package com.lanvilio.service.contact;
import android.os.AsyncTask;
import android.text.TextUtils;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact2.Contact2;
import com.lanvilio.aqua.contact2.ContactDetailInfo;
import com.lanvilio.aqua.contact2.ContactInfo;
import com.lanvilio.aqua.contact2.ContactNumberType;
import com.lanvilio.aqua.contact2.ContactRootInfo;
import com.lanvilio.aqua.contact2.ContactType;
import com.lanvilio.aqua.contact2.CustomField;
import com.lanvilio.aqua.personal_contact.PersonalContactObserver;
import com.lanvilio.aqua.presence.Presence;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.service.contact.utils.ContactStringUtils;
import com.lanvilio.ylcontact.SimpleContactServiceOf10WRouterImpl;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylavatarview.utils.AvatarViewManager;
import com.lanvilio.ylcontact.datamode.ContactFieldConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.ContactSeniorExecutiveConfig;
import com.lanvilio.ylcontact.datamode.ContactTranslateUtils;
import com.lanvilio.ylcontact.datamode.CustomFieldEntity;
import com.lanvilio.ylcontact.datamode.IContactListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.personal_contact.PersonalContact;
import com.lanvilio.aqua.personal_contact.PersonalContactDetailInfo;
import com.lanvilio.aqua.personal_contact.PersonalContactId;
import com.lanvilio.aqua.personal_contact.PersonalContactNodeInfo;
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;
import com.lanvilio.ylservice.base.HasMoreEntity;
import java.util.Iterator;
import com.lanvilio.aqua.contact2.GetChildContactsResult;
import com.lanvilio.aqua.personal_contact.PersonalNodeType;
import com.lanvilio.base.thread.Job;
import java.util.LinkedHashMap;
import android.content.Context;
import com.lanvilio.ylcontact.OnlineStatusManager;
import java.util.HashMap;
import com.lanvilio.aqua.contact2.AvatarIdInfo;
import com.lanvilio.aqua.contact2.AvatarInfo;
import com.lanvilio.aqua.contact2.DownloadAvatarResult;
import com.lanvilio.aqua.contact2.EditFiled;
import com.lanvilio.aqua.contact2.SelfInfo;
import com.lanvilio.aqua.contact2.SeniorExecutiveConfig;
import com.lanvilio.aqua.presence.PresenceData;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.service.contact.utils.LocalContactManager;
import com.lanvilio.ylcontact.datamode.PresenceEntity;
import com.lanvilio.ylcontact.datamode.UserInfoEntity;
import com.lanvilio.ylservice.contact.entity.LocalContactEntity;
import com.lanvilio.ylservice.model.FirstLetterComparator;
import com.lanvilio.ylservice.model.FirstLetterComparatorSecond;
import com.lanvilio.ylservice.search.SearchResultEntity;
import java.util.Collections;
import java.util.Set;
import com.lanvilio.aqua.common_profile.CommonProfile;
import com.lanvilio.aqua.common_profile.CountryCode;
import com.lanvilio.aqua.contact2.ContactFieldConfig;
import com.lanvilio.aqua.contact2.FieldType;
import com.lanvilio.base.utils.Function;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IIMServiceRouter;
import com.lanvilio.ylcontact.datamode.CompanyBaseInfoEntity;
import com.lanvilio.ylcontact.datamode.CountryCodeEntity;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ylservice.chat.bean.AvatarDownloadResult;
import com.lanvilio.ylservice.chat.bean.AvatarEntity;
import com.lanvilio.aqua.contact_search.ContactMatchRecord;
import com.lanvilio.aqua.contact_search.ContactSearch;
import com.lanvilio.aqua.contact_search.ContactSearchCondition;
import com.lanvilio.aqua.contact_search.ContactSearchNodeType;
import com.lanvilio.aqua.contact_search.ContactStatusType;
import com.lanvilio.aqua.personal_contact.BatchAddResult;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylcontact.datamode.CallWayEntity;
import com.lanvilio.ylcontact.datamode.ContactNumberEntity;
import com.lanvilio.ylcontact.datamode.ImportContactResultEntity;
import com.lanvilio.ylcontact.datamode.ListContactsEntity;
import com.lanvilio.ylservice.search.MixSearchEntity;
import com.lanvilio.ylservice.search.parms.SearchParams;
import android.app.Activity;
import com.lanvilio.aqua.contact2.Contact2Observer;
import com.lanvilio.aqua.contact2.ContactChangeInfo;
import com.lanvilio.aqua.contact2.FavoriteContactInfo;
import com.lanvilio.aqua.contact_config.ContactConfig;
import com.lanvilio.aqua.contact_config.ContactConfigInfo;
import com.lanvilio.aqua.personal_contact.PersonContactNodeChangedInfo;
import com.lanvilio.aqua.presence.PresenceObserver;
import com.lanvilio.router.IIMUIARouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.IPhoneServiceRouter;
import com.lanvilio.router.IPhoneUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylcontact.datamode.ContactConfigEntity;
import com.lanvilio.ylcontact.datamode.SpecialFocusEntity;
import com.lanvilio.ylsearch.ISearchUIRouter;
import com.lanvilio.yltvcommon.abs.arouters.ISettingsARouter;
import com.lanvilio.ylweb.IWorkBenchApiRouter;
import com.lanvilio.ylweb.IWorkBenchUIRouter;

/**
 * 联系人接口实现类
 *
 * 10W联系人管理类
 * The async methods here post a JobReleasable to ThreadPool. run does the blocking SDK work, and
 * onCallback maps a null result to failure.
 */
public class ContactServiceOf10WManager extends SimpleContactServiceOf10WRouterImpl implements IContactServieOf10WRouter {
    /**
     * Singleton instance. It is volatile so the double-checked lock in getInstance hands other
     * threads a fully built object.
     */
    static volatile ContactServiceOf10WManager manager;

    /**
     * Starts as an empty default. asyncSeniorExecutiveConfig replaces the whole reference in its
     * finish step, and volatile makes the new reference visible to getContactSeniorExecutiveConfig
     * callers on other threads.
     */
    private volatile ContactSeniorExecutiveConfig mContactSeniorExecutiveConfig = new ContactSeniorExecutiveConfig();
    /**
     * Last known idle state of the PC. It is written by the getPcIdleState job and by
     * PresenceObserverAdapter.onPcIdleStateChanged and returned as is by isPcIdle, so it reads
     * false until one of them has run.
     */
    private boolean isPcIdle = false;

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private ContactServiceOf10WManager() {
        super();
    }

    public boolean isYms() {
        return isYms;
    }

    /**
     * Double-checked locking: the unlocked check skips the monitor once the instance exists, and
     * the check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static ContactServiceOf10WManager getInstance() {
        if (manager == null) {
            synchronized (ContactServiceOf10WManager.class) {
                if (manager == null) {
                    manager = new ContactServiceOf10WManager();
                }
            }
        }
        return manager;
    }


    /**
     * Set only from a Boolean first argument to initialize. It picks between two mappings of
     * presence state 5 in convertOnlineState and between the IM and meeting preview routers in
     * showContactHeadPreview.
     */
    private boolean isYms = false;
    /**
     * Set at the very end of initialize and cleared in uninitialized. isInitialized returns it, so
     * a second initialize call returns early without registering observers twice.
     */
    private boolean isInited = false;

    /**
     * map 用来保存默认通讯录的字段配置信息
     */
    private final Map<Integer, ContactFieldConfigEntity> mFieldConfigMap = new ConcurrentHashMap<>();

    /**
     * Registered listeners. A copy-on-write list lets events iterate over it while listeners are
     * added or removed on other threads, and addContactListener keeps out duplicates.
     */
    private final List<IContactListener> mLsnr = new CopyOnWriteArrayList<>();
    /**
     * Gate for lookups that need the contact database. When false, the id-based lookups return
     * null, an empty list or a placeholder instead of calling Contact2, and isLogicModuleNotInit
     * reports not ready. initialize and a full-sync contact change set it to true.
     */
    private final AtomicBoolean mOrgPrepared = new AtomicBoolean(true);

    /**
     * The observer adapters are created lazily in initialize and kept in fields so uninitialized
     * can remove the same instances it registered.
     */
    private PresenceObserverAdapter mPresenceObserver;
    private ContactObserverAdapter mContactObserver;

    private PersonalContactObserver mPersonalContactObser;


    /**
     * Builds the company root from ContactRootInfo. The count starts at the staff amount, and
     * every child dropped by a filter subtracts its own contact size: a staff amount of 500 with a
     * hidden VMR child of size 30 leaves a count of 470. A null root info returns the node
     * untouched.
     */
    private ContactNodeEntity converContactRootInfo(ContactNodeEntity node, ContactRootInfo contactRootInfo, boolean isHideStaffRoot, boolean isHideVmrAccount,
                                                    boolean isOnlyStaff, boolean isHideOfflineMeetingRoom) {
        if (contactRootInfo == null) {
            return node;
        }
        node.setCount(contactRootInfo.getStaffAmount());
        ArrayList<ContactInfo> contactInfos = contactRootInfo.getRootInfos();
        if (contactInfos != null && !contactInfos.isEmpty()) {
            List<ContactNodeEntity> childList = new ArrayList<>();
            // Starts as a blank entity and becomes the root itself once a child of node type 1 is
            // seen. The staff-root renaming below therefore copies the root name only if that
            // child came earlier in the list.
            ContactNodeEntity staffNode = new ContactNodeEntity();
            // Read once per conversion from the account service rather than once for each child.
            boolean supportPersonVmr = getAccountService().isSupportPersonalVmr();
            for (ContactInfo item : contactInfos) {
                // hiddenOrg is false here because the true path calls getCompanyNode. With an
                // empty cache that would query Contact2 and re-enter this conversion before the
                // cache is filled.
                ContactNodeEntity itemNode = convertOrgNodeInfo(new ContactNodeEntity(), item, false);
                // Node type 1 comes from SDK contact type 0 in convertOrgNodeType. That child
                // lends the root its name, id and i18n name, but it is still listed as a child
                // unless a filter below drops it.
                if (itemNode.getNodeType() == 1) {
                    node.setOriginalName(itemNode.getName());
                    node.setId(itemNode.getId());
                    node.setI18nName(itemNode.getI18nName());
                    staffNode = node;
                }
                // A VMR child is matched by its name or its i18n name against both VMR keys, so it
                // is hidden whichever form the server sends.
                if (isHideVmrAccount && ("phone.book.vmr".equals(item.getName()) || "phone.book.vmr".equals(item.getI18nName())
                        || "phone.book.vmr.root.name".equals(item.getName()) || "phone.book.vmr.root.name".equals(item.getI18nName()))) {
                    // Subtracting the skipped child's size keeps the root count in line with the
                    // children that remain listed.
                    node.setCount(node.getCount() - item.getContactSize());
                    continue;
                }
                // With personal VMR support the VMR root child is dropped even when the caller did
                // not ask to hide VMR accounts.
                if (supportPersonVmr && "phone.book.vmr.root.name".equals(item.getName())) {
                    node.setCount(node.getCount() - item.getContactSize());
                    continue;
                }
                // Only-staff mode keeps the staff root child and children of SDK contact type 2,
                // and subtracts every other child's size from the count.
                if (isOnlyStaff && !"phone.book.staff.root.name".equals(item.getName()) && item.getContactType() != 2) {
                    node.setCount(node.getCount() - item.getContactSize());
                    continue;
                }
                if (isHideOfflineMeetingRoom && "phone.book.meeting.root.name".equals(item.getName())) {
                    node.setCount(node.getCount() - item.getContactSize());
                    continue;
                }
                // Both callers shown pass isHideStaffRoot as false, so this renaming does not run
                // for them.
                if (item.getName().equals("phone.book.staff.root.name") && isHideStaffRoot) {
                    node.setOriginalName(staffNode.getName());
                }
                childList.add(itemNode);
            }
            node.setChildList(childList);
            // Status 2 is the loaded state that convertContactInfo and matchContact also use. An
            // empty root never reaches this line and keeps the entity's default status.
            node.setDataLoadStatus(2);
            // The cache is filled only when the root has children and no filter is set. An empty
            // root logs an error and leaves the cache empty, so the next getCompanyNode call
            // queries Contact2 again.
            if (!isHideVmrAccount && !isOnlyStaff && !isHideOfflineMeetingRoom) {
                ContactCacheManagerOf10W.getInstance().updateCache("CONTACT_CONPANY_NODE_KEY", node);
            }
        } else {
            // With an empty child list the node carries only the staff amount as its count, and no
            // child list is set here.
            YLog.e(getTag(), "company child is empty");
        }

        return node;
    }

    @Override
    public boolean isPcIdle() {
        return isPcIdle;
    }

    /**
     * Defaults isNeedAttention to true, which costs one blocking Contact2.isFavoriteUser query per
     * converted node.
     */
    public ContactNodeEntity convertOrgNodeInfo(ContactNodeEntity contactNodeEntity, ContactInfo nodeInfo, boolean hiddenOrg) {
        return convertOrgNodeInfo(contactNodeEntity, nodeInfo, hiddenOrg, true);
    }

    /**
     * Fills a node entity from an SDK ContactInfo. Shared person fields come from
     * convertContactInfo, then the node-only fields follow. The parent is a stub holding just the
     * parent id and name, not a full lookup. When either argument is null the entity comes back
     * unchanged, possibly null, after a log line.
     */
    public ContactNodeEntity convertOrgNodeInfo(ContactNodeEntity contactNodeEntity, ContactInfo nodeInfo, boolean hiddenOrg, boolean isNeedAttention) {
        if (contactNodeEntity != null && nodeInfo != null) {
            convertContactInfo(contactNodeEntity, nodeInfo, isNeedAttention);

            contactNodeEntity.setCount(nodeInfo.getContactSize());
            contactNodeEntity.setI18nName(nodeInfo.getI18nName());
            contactNodeEntity.setParentId(nodeInfo.getParentId());
            contactNodeEntity.setCallType(convertCallType(nodeInfo.getCallType()));
            // SDK contact type becomes node type through convertOrgNodeType. For example, SDK type
            // 9 becomes node type 10, the type getContactNodeRoot looks for under group type 8.
            int nodeType = convertOrgNodeType(nodeInfo.getContactType());
            contactNodeEntity.setNodeType(nodeType);
            if (contactNodeEntity.isGroup()) {
                contactNodeEntity.setOriginalName(nodeInfo.getName());
            }
            // The parent stub is built from this record alone, so callers that need the parent's
            // full data must fetch it, as the recursive lookups do.
            ContactNodeEntity parentNode = new ContactNodeEntity();
            parentNode.setId(nodeInfo.getParentId());
            parentNode.setOriginalName(nodeInfo.getParentName());
            contactNodeEntity.setParent(parentNode);
            // True when this node or its parent is the staff root key, the only case the
            // company-name substitution below handles.
            boolean flag = "phone.book.staff.root.name".equals(nodeInfo.getName()) || "phone.book.staff.root.name".equals(nodeInfo.getParentName());
            //如果hiddenOrg==true 并且节点名或父节点名是phone.book.staff.root.name，用公司节点的名称替换
            if (hiddenOrg && flag) {
                // May block on Contact2 when the company node is not cached. On any failure the
                // node keeps the raw key as its name.
                ResponseData<ContactNodeEntity> responseData = getCompanyNode();
                if (responseData.getCode() != 900200) {
                    return contactNodeEntity;
                }
                ContactNodeEntity cNodeEntity = responseData.getData();
                if (cNodeEntity == null) {
                    return contactNodeEntity;
                }
                // The staff root itself takes the company's name and becomes a top node with no
                // parent. A direct child of the staff root only has its parent stub renamed.
                if ("phone.book.staff.root.name".equals(nodeInfo.getName())) {
                    contactNodeEntity.setOriginalName(cNodeEntity.getName());
                    contactNodeEntity.setI18nName(cNodeEntity.getI18nName());
                    contactNodeEntity.setParentId("");
                    contactNodeEntity.setParent(null);
                } else if ("phone.book.staff.root.name".equals(nodeInfo.getParentName())) {
                    parentNode.setOriginalName(cNodeEntity.getName());
                    parentNode.setI18nName(cNodeEntity.getI18nName());
                }
            }
            return contactNodeEntity;
        } else {
            YLog.i("ContactService", "convertOrgNodeInfo nodeInfo is null");
            return contactNodeEntity;
        }
    }

    /**
     * Translates a department key, with an empty default. The staff root key instead returns the
     * company node's name, read from the cache or from Contact2 through getCompanyNode. It falls
     * back to the translation when that lookup fails or has no data.
     */
    @Override
    public String convertDepartmentName(String departName) {
        String translatedName = ContactTranslateUtils.translateRootOrgName(departName, "");
        if ("phone.book.staff.root.name".equals(departName)) {
            ResponseData<ContactNodeEntity> responseData = getCompanyNode();
            if (responseData.getCode() != 900200) {
                return translatedName;
            }
            ContactNodeEntity cNodeEntity = responseData.getData();
            if (cNodeEntity == null) {
                return translatedName;
            }
            return cNodeEntity.getName();
        }
        return translatedName;
    }

    /**
     * Adds detail-only fields on top of an already converted node: custom fields, all marked
     * non-editable, plus room and device data. It does nothing when either argument is null.
     */
    private static void convertContactDetailInfo(ContactNodeEntity contactNodeEntity, ContactDetailInfo detailInfo) {
        if (contactNodeEntity != null && detailInfo != null) {
            converCustomField(contactNodeEntity, detailInfo);

            contactNodeEntity.setCapacity(detailInfo.getCapacity());
            contactNodeEntity.setRoomPosition(detailInfo.getRoomPosition());
            contactNodeEntity.setTreeVisiable(detailInfo.getTreeVisible());
            // Secret levels are stored reversed through convertSecretLevel, so SDK level 0 becomes
            // 4 and SDK level 3 becomes 1.
            contactNodeEntity.setSmDeviceSecretLevel(convertSecretLevel(detailInfo.getSmDeviceSecretLevel()));
            contactNodeEntity.setSmDeviceName(detailInfo.getSmDeviceName());
        }
    }

    /**
     * Converts with attention on, so each call makes one Contact2.isFavoriteUser query.
     */
    private ContactEntity convertContactInfo(ContactEntity entity, ContactInfo contactInfo) {
        return convertContactInfo(entity, contactInfo, true);
    }

    /**
     * Copies the person fields from ContactInfo into the entity and decides its load status.
     * Attention costs a blocking favorite query, which is why the batch lookup passes
     * isNeedAttention false and sets attention later. Null arguments return the entity unchanged.
     */
    private ContactEntity convertContactInfo(ContactEntity contactEntity, ContactInfo contactInfo, boolean isNeedAttention) {
        if (contactEntity != null && contactInfo != null) {
            contactEntity.setId(contactInfo.getContactId());
            // An empty name is only logged. The record is still converted and gets status 0 below.
            if (TextUtils.isEmpty(contactInfo.getName())) {
                YLog.i("ContactService", "convertContactInfo nodeInfo name is null");
            }
            contactEntity.setOriginalName(contactInfo.getName());
            contactEntity.setPinyin(contactInfo.getPinyin());
            contactEntity.setTelephone(contactInfo.getTelephone());
            contactEntity.setEmail(contactInfo.getEmail());
            contactEntity.setTitle(contactInfo.getTitle());
            contactEntity.setNumber(contactInfo.getAccount());
            contactEntity.setPhoneExtension(contactInfo.getPhoneExtension());
            contactEntity.setLeave(contactInfo.getIsInvalid());
            // Mobile show modes outside 1 to 3 become -1.
            contactEntity.setMobileShowMode(convertMobileShowMode(contactInfo.getMobileShowMode()));
            contactEntity.setDialMobile(contactInfo.getDialMobile());
            contactEntity.setSingnature(contactInfo.getSignature());
            contactEntity.setRoomType(convertRoomType(contactInfo.getRoomType()));
            contactEntity.setType(convertContactType(contactInfo.getContactType()));
            // convertAvatarInfo calls the avatar info's getters directly, so the SDK record must
            // carry non-null avatar info.
            contactEntity.setAvatarEntity(convertAvatarInfo(contactInfo.getAvatarInfo()));
            if (isNeedAttention) {
                // Favorite state is one blocking Contact2 query per record.
                contactEntity.setAttention(isFavoriteUser(contactInfo.getContactId()));
            }
            contactEntity.setAlias(contactInfo.getAlias());
            // For the staff root key this may block on getCompanyNode, because the company name is
            // used as the department name.
            contactEntity.setDepartName(convertDepartmentName(contactInfo.getParentName()));
            contactEntity.setSecretLevel(convertSecretLevel(contactInfo.getSecretLevel()));
            // SDK contact type 8 with room type 0, which convertRoomType passes through unchanged.
            boolean isYMSRooms = contactInfo.getContactType() == 8 && contactEntity.getRoomType() == 0;
            // 这里可对怎样的联系人数据返回后联系人列表可展现加收定义。
            if (!TextUtils.isEmpty(contactEntity.getId()) &&
                    !TextUtils.isEmpty(contactEntity.getName()) &&
                    (contactEntity.isLeave() || !TextUtils.isEmpty(contactEntity.getNumber()) || contactInfo.getContactType() == 20 || isYMSRooms)) {
                contactEntity.setDataLoadStatus(2);
            } else {
                contactEntity.setDataLoadStatus(0);
            }
            // The Chinese-character flag is taken from the display name, not from the pinyin.
            contactEntity.setIsChinese(ContactStringUtils.isIncludeChinese(contactEntity.getName()));
            // Genders 0 to 2 pass through, and any other SDK value becomes -1.
            switch (contactInfo.getGender()) {
                case 0:
                    contactEntity.setGender(0);
                    break;
                case 1:
                    contactEntity.setGender(1);
                    break;
                case 2:
                    contactEntity.setGender(2);
                    break;
                default:
                    contactEntity.setGender(-1);
                    break;
            }
            contactEntity.setType(convertContactType(contactInfo.getContactType()));
        }

        return contactEntity;
    }


    /**
     * Builds one custom field entity with the given editable flag. The SDK option list must not be
     * null, since the ArrayList copy constructor throws on null. The copy gives the entity its own
     * list, separate from the SDK object's.
     */
    private static CustomFieldEntity parseCustomField(boolean editAble, CustomField customField) {
        CustomFieldEntity customFieldEntity = new CustomFieldEntity();
        customFieldEntity.setEditable(editAble);
        customFieldEntity.setName(customField.getName());
        customFieldEntity.setValue(customField.getValue());
        customFieldEntity.setFieldType(converFieldType(customField.getFieldType()));
        customFieldEntity.setCustomFieldType(converCustomFieldType(customField.getCustomType()));
        customFieldEntity.setFieldTips(customField.getFieldTips());
        customFieldEntity.setFieldLable(customField.getFieldLabel());
        customFieldEntity.setCallModel(converCustomFieldCallMode(customField.getCallMode()));
        ArrayList<String> optionLst = customField.getOptionList();
        ArrayList<String> copyoptionList = new ArrayList<>(optionLst);
        customFieldEntity.setOptionList(copyoptionList);
        return customFieldEntity;
    }

    /**
     * Replaces the entity's custom fields only when the detail has at least one. An empty or null
     * list leaves any earlier fields in place.
     */
    private static void converCustomField(ContactEntity contactEntity, ContactDetailInfo detailInfo) {

        ArrayList<CustomField> customFieldList = detailInfo.getCustomFields();
        if (customFieldList != null && !customFieldList.isEmpty()) {
            YLog.i("converCustomField", "customFields.size = " + customFieldList.size());
            ArrayList<CustomFieldEntity> customFieldEntities = new ArrayList<>();
            for (CustomField customField : customFieldList) {
                customFieldEntities.add(parseCustomField(false, customField));
            }
            contactEntity.setContactCustomFields(customFieldEntities);
        }
    }

    /**
     * Maps a node type back to an SDK contact type, the inverse of convertOrgNodeType for the
     * listed cases: node 10 gives SDK 9 and node 22 gives SDK 27. Node types with no case,
     * including 1, 17 and 18, give SDK type -1 instead of being dropped.
     */
    private static ContactType.Data convertContactNodeType(int type) {
        switch (type) {
            case 2:
                return new ContactType.Data(1);
            case 3:
                return new ContactType.Data(2);
            case 4:
                return new ContactType.Data(3);
            case 5:
                return new ContactType.Data(4);
            case 6:
                return new ContactType.Data(5);
            case 7:
                return new ContactType.Data(6);
            case 8:
                return new ContactType.Data(7);
            case 9:
                return new ContactType.Data(8);
            case 10:
                return new ContactType.Data(9);
            case 11:
                return new ContactType.Data(10);
            case 14:
                return new ContactType.Data(11);
            case 15:
                return new ContactType.Data(17);
            case 16:
                return new ContactType.Data(18);
            case 22:
                return new ContactType.Data(27);
            default:
                return new ContactType.Data(-1);
        }
    }

    /**
     * Default type filter for getChildNodes when the caller passes none: twelve SDK types, 1 to 10
     * plus 17 and 18, listed in pairs.
     */
    private static ArrayList<ContactType.Data> getQueryAllType() {
        ContactType.Data[] contactTypeArray = {
                new ContactType.Data(1),
                new ContactType.Data(2),
                new ContactType.Data(4),
                new ContactType.Data(3),
                new ContactType.Data(6),
                new ContactType.Data(5),
                new ContactType.Data(8),
                new ContactType.Data(7),
                new ContactType.Data(18),
                new ContactType.Data(17),
                new ContactType.Data(10),
                new ContactType.Data(9)
        };
        return new ArrayList<>(Arrays.asList(contactTypeArray));
    }

    /**
     * SDK types searched by getContactInfoByNumberWithType: 2, 4, 6, 8, 10 and 18.
     */
    private static ArrayList<ContactType.Data> getQueryAllContactType() {
        ContactType.Data[] contactTypeArray = {
                new ContactType.Data(2),
                new ContactType.Data(4),
                new ContactType.Data(6),
                new ContactType.Data(8),
                new ContactType.Data(18),
                new ContactType.Data(10)
        };
        return new ArrayList<>(Arrays.asList(contactTypeArray));
    }

    /**
     * All four number types, 0 to 3, through the same filter used for caller-supplied types.
     */
    private static ArrayList<ContactNumberType.Data> getAllNumberType() {
        List<Integer> phoneTypes = new ArrayList<>();
        phoneTypes.add(0);
        phoneTypes.add(1);
        phoneTypes.add(2);
        phoneTypes.add(3);
        return getNumberType(phoneTypes);
    }

    /**
     * Keeps only number types 0 to 3, in input order, and drops the others silently. For example,
     * [1, 5, 0] becomes [1, 0]; an empty result is passed on as is.
     */
    private static ArrayList<ContactNumberType.Data> getNumberType(List<Integer> phoneTypes) {
        ArrayList<ContactNumberType.Data> sdkPhoneTypes = new ArrayList<>();
        for (int type : phoneTypes) {
            switch (type) {
                case 0:
                    sdkPhoneTypes.add(new ContactNumberType.Data(0));
                    break;
                case 1:
                    sdkPhoneTypes.add(new ContactNumberType.Data(1));
                    break;
                case 2:
                    sdkPhoneTypes.add(new ContactNumberType.Data(2));
                    break;
                case 3:
                    sdkPhoneTypes.add(new ContactNumberType.Data(3));
                    break;
                default:
                    break;
            }
        }
        return sdkPhoneTypes;
    }

    /**
     * SDK types 2 and 1, which convertOrgNodeType turns into node types 3 and 2.
     */
    private static ArrayList<ContactType.Data> getQueryStaffType() {
        ContactType.Data[] contactTypeArray = {
                new ContactType.Data(2),
                new ContactType.Data(1)
        };
        return new ArrayList<>(Arrays.asList(contactTypeArray));
    }

    /**
     * SDK types 10 and 9, which are node types 11 and 10.
     */
    private static ArrayList<ContactType.Data> getQueryExternalContactsType() {
        ContactType.Data[] arr = {
                new ContactType.Data(10),
                new ContactType.Data(9)
        };
        return new ArrayList<>(Arrays.asList(arr));
    }

    /**
     * Converts each node type through convertContactNodeType without dropping unknowns, so [2, 99]
     * becomes SDK types [1, -1]. The output always has the same length as the input.
     */
    private static ArrayList<ContactType.Data> getSdkContactType(List<Integer> contactTypes) {
        ArrayList<ContactType.Data> sdkContactTypes = new ArrayList<>();
        for (int type : contactTypes) {
            ContactType.Data sdkType = convertContactNodeType(type);
            sdkContactTypes.add(sdkType);
        }
        return sdkContactTypes;
    }

    /**
     * Reads the PC idle state in a common job. On failure the field keeps its previous value, so
     * the callback receives the last known state rather than a failure.
     */
    public AsyncTask getPcIdleState(final CallBack<Boolean, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<Boolean>("getPcIdleState", callBack) {
            @Override
            public Boolean run() {
                Response<Boolean> response = Presence.getIdleState();
                if (response.isSuccess() && response.getData() != null) {
                    ContactServiceOf10WManager.this.isPcIdle = response.getData();
                } else {
                    YLog.i(ContactServiceOf10WManager.this.getTag(), "getPcIdleState code=" + response.getBizCode() + ",msg=" + response.getMessage());
                }
                return ContactServiceOf10WManager.this.isPcIdle;
            }

            @Override
            public void onCallback(Boolean result) {
                callBack.onSuccess(result);
            }
        });
    }

    /**
     * Returns the unfiltered company node asynchronously. Any code other than 900200, or missing
     * data, reaches the callback as onFailure(null).
     */
    @Override
    public AsyncTask getCompanyNode(final CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("getCompanyNode", callBack) {
            @Override
            public ContactNodeEntity run() {
                // Delegates to the unfiltered lookup, so this shares the cached company node.
                ResponseData<ContactNodeEntity> result = ContactServiceOf10WManager.this.getCompanyNode();
                ContactNodeEntity contactNodeEntity = null;
                if (result.getCode() == 900200) {
                    contactNodeEntity = result.getData();
                }
                return contactNodeEntity;
            }

            @Override
            public void onCallback(ContactNodeEntity result) {

                YLog.i(ContactServiceOf10WManager.this.getTag(), "getCompanyNode " + result);
                if (result != null) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFailure(null);
                }
            }
        });
    }

    /**
     * Builds the company node, filtered or not. The response copies Contact2's code and message,
     * so a success code can still arrive with null data when the SDK returns no root info; callers
     * check both.
     */
    private ResponseData<ContactNodeEntity> getCompanyNode(boolean excludeVMR, boolean onlyStaff, boolean excludeOfflineMeetingRoom) {
        ResponseData<ContactNodeEntity> responseData = new ResponseData<>();
        // A cached company node is used only when no filter flag is set. Filtered calls build
        // their tree from Contact2 each time and never fill the shared cache.
        boolean unfiltered = !excludeVMR && !onlyStaff && !excludeOfflineMeetingRoom;
        ContactNodeEntity cacheCompanyNode = unfiltered ? ContactCacheManagerOf10W.getInstance().getCache("CONTACT_CONPANY_NODE_KEY") : null;
        YLog.e("aaaaa", "getCompanyNode: excludeVMR = " + excludeVMR + "  excludeOfflineMeetingRoom=" + excludeOfflineMeetingRoom);
        // A cache hit answers with 900200 without touching Contact2.
        if (cacheCompanyNode != null) {
            YLog.i(getTag(), "getCompanyNode from cache name = " + cacheCompanyNode.getName());
            responseData.setCode(900200);
            responseData.setData(cacheCompanyNode);
            return responseData;
        }

        // A blocking SDK call that runs on whatever thread called this method.
        Response response = Contact2.getContactRootInfo();
        responseData.setCode(response.getBizCode());
        responseData.setMsg(response.getMessage());
        // On failure the data stays null and the SDK code is returned.
        if (!response.isSuccess()) {
            YLog.e(getTag(), "queryCompanyNodeInfo errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            return responseData;
        }

        ContactRootInfo contactRootInfo = (ContactRootInfo) response.getData();
        if (contactRootInfo != null) {
            YLog.i(getTag(), "getCompanyNode from Contact2 ");
            ContactNodeEntity contactNodeEntity = new ContactNodeEntity();
            // isHideStaffRoot is false. The three filter flags pass through, so filtered children
            // and counts are removed from this fresh tree only.
            contactNodeEntity = converContactRootInfo(contactNodeEntity, contactRootInfo, false, excludeVMR, onlyStaff, excludeOfflineMeetingRoom);
            responseData.setData(contactNodeEntity);
        }
        return responseData;
    }

    /**
     * The unfiltered form used by most of the class, so these callers share one cached node.
     */
    private ResponseData<ContactNodeEntity> getCompanyNode() {
        return getCompanyNode(false, false, false);
    }

    /**
     * Returns the company node's child list, or an empty list when the node cannot be loaded or
     * has no data.
     */
    public List<ContactNodeEntity> getDefaultRootNodes() {
        List<ContactNodeEntity> result = new ArrayList<>();
        ResponseData<ContactNodeEntity> root = getCompanyNode();
        if (root.getCode() == 900200) {
            ContactNodeEntity contactNodeEntity = root.getData();
            if (contactNodeEntity == null) {
                return result;
            }
            result = contactNodeEntity.getChildList();
        }
        return result;
    }


    /**
     * Loads the filtered company root as a single job. The callback reports failure when no node
     * was built.
     */
    @Override
    public AsyncTask getCompanyRoot(boolean excludeVMR, boolean onlyStaff, boolean excludeOfflineMeetingRoom, final CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.postSingleJob(new JobReleasable<ResponseData<ContactNodeEntity>>("getCompanyRoot", callBack) {
            @Override
            public ResponseData<ContactNodeEntity> run() {

                return ContactServiceOf10WManager.this.getCompanyNode(excludeVMR, onlyStaff, excludeOfflineMeetingRoom);
            }

            @Override
            public void onCallback(ResponseData<ContactNodeEntity> result) {
                int size = result.getData() == null ? 0 : result.getData().getCount();
                int childSize = result.getData() == null ? 0 : result.getData().getChildList().size();
                YLog.i(ContactServiceOf10WManager.this.getTag(), "getCompanyRoot size:" + size + ",childSize:" + childSize);
                if (result.getData() == null) {
                    callBack.onFailure(null);
                } else {
                    callBack.onSuccess(result.getData());
                }
            }
        });
    }

    /**
     * Async wrapper for getStaffRoot. It reports failure whenever no staff node was found.
     */
    @Override
    public AsyncTask getStaffRoot(final CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<ContactNodeEntity>>("getStaffRoot", callBack) {
            @Override
            public ResponseData<ContactNodeEntity> run() {
                return ContactServiceOf10WManager.this.getStaffRoot();
            }

            @Override
            public void onCallback(ResponseData<ContactNodeEntity> result) {
                int size = result.getData() == null ? 0 : result.getData().getCount();
                int childSize = result.getData() == null ? 0 : result.getData().getChildList().size();
                final String tag = this.toString();
                YLog.i(ContactServiceOf10WManager.this.getTag(), tag + " size:" + size + ",childSize:" + childSize);
                if (result.getData() == null) {
                    callBack.onFailure(null);
                } else {
                    callBack.onSuccess(result.getData());
                }
            }
        });
    }

    /**
     * Finds the staff branch: the first company child with node type 2, which convertOrgNodeType
     * gives to SDK contact type 1. That child is renamed with the company's name and i18n name and
     * detached into a top node. When no such child exists, the response is returned with neither
     * code nor data set.
     */
    private ResponseData<ContactNodeEntity> getStaffRoot() {
        ResponseData<ContactNodeEntity> resData = new ResponseData<>();

        ResponseData<ContactNodeEntity> companyResponse = getCompanyNode();
        if (companyResponse.getCode() != 900200) {
            YLog.e(getTag(), "getStaffRoot errorCode:" + companyResponse.getCode() + ",errorMsg:" + companyResponse.getMsg());
            resData.setCode(companyResponse.getCode());
            resData.setMsg(companyResponse.getMsg());
            return resData;
        }
        ContactNodeEntity cNode = companyResponse.getData();
        if (cNode == null) {
            resData.setCode(companyResponse.getCode());
            resData.setMsg(companyResponse.getMsg());
            return resData;
        }
        List<ContactNodeEntity> childList = cNode.getChildList();
        // An empty child list returns the company's code with no data.
        if (childList.isEmpty()) {
            resData.setCode(companyResponse.getCode());
            resData.setMsg(companyResponse.getMsg());
            return resData;
        }
        ContactNodeEntity staffRoot = null;
        for (ContactNodeEntity childNode : childList) {
            if (childNode.getNodeType() == 2) {
                staffRoot = childNode;
                break;
            }
        }
        if (staffRoot == null) {
            return resData;
        }
        // The staff branch is shown under the company's own name rather than the root key.
        staffRoot.setOriginalName(cNode.getName());
        staffRoot.setI18nName(cNode.getI18nName());
        // Clearing the parent and parent id turns the branch into a top node.
        staffRoot.setParent(null);
        staffRoot.setParentId("");
        resData.setCode(companyResponse.getCode());
        resData.setMsg(companyResponse.getMsg());
        resData.setData(staffRoot);
        return resData;
    }


    //刷新通讯录根信息
    @Override
    public void refreshCompanyRoot() {
        YLog.i(getTag(), "refreshCompanyRoot");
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
        return getMeetingRoomChildNodeInfoList("", typeList, 0, 20, new CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>, Void>() {
            @Override
            public void onSuccess(ResponseData<HasMoreEntity<ContactNodeEntity>> result) {
                super.onSuccess(result);
                // Any code other than 900200, including a failed SDK call, becomes
                // onFailure(null).
                if (result.getCode() == 900200) {
                    HasMoreEntity<ContactNodeEntity> data = result.getData();
                    List<ContactNodeEntity> childList = new ArrayList<>();
                    // The children are copied into a new list, so the synthetic root holds its own
                    // list rather than the page's.
                    if (data != null && data.getSize() > 0) {
                        childList.addAll(data.getDatas());
                    }

                    ContactNodeEntity root = new ContactNodeEntity();
                    root.setChildList(childList);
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
                // A company with no children gives the company's code and no data, which the
                // callback reports as failure.
                if (data == null || data.getChildList().isEmpty()) {
                    result.setCode(contactRootResponse.getCode());
                    result.setMsg(contactRootResponse.getMsg());
                    return result;
                }
                ContactNodeEntity serviceAccountRobot = null;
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
        // SDK types 17 and 18, which convertOrgNodeType maps to node types 15 and 16.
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
     * Same search as getContactNodeRoot(8): the first company child with node type 10, or code -1
     * when there is none.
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
        result.setCode(response.getCode());
        if (response.getCode() != 900200) {
            YLog.e(getTag(), "getMeetingRoomsRoot errorCode:" + response.getCode()
                + ",errorMsg:" + response.getMsg());
            result.setCode(response.getCode());
            result.setMsg(response.getMsg());
            return result;
        }
        ContactNodeEntity company = response.getData();
        if (company == null || company.getChildList().isEmpty()) {
            result.setCode(response.getCode());
            result.setMsg(response.getMsg());
            return result;
        }
        YLog.i(getTag(),"chileren = " + company.getChildList());
        int findChildNodeType = 0;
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
        // Takes the first matching child in list order and stops there.
        for (Iterator<ContactNodeEntity> iterator = company.getChildList().iterator(); iterator.hasNext();) {
            ContactNodeEntity next = iterator.next();
            if (next.getNodeType() == findChildNodeType) {
                filterNode = next;
                break;
            }
        }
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
        // Shared result handler for edit and delete. It hands back the caller's own entity
        // together with the SDK code.
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onSuccess(Void response) {
                YLog.i(ContactServiceOf10WManager.this.getTag(), "onPersonalContactBizCodeCallback  onSuccess");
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
                resultCallBack.onSuccess(responseData);
            }
        };

        // The id object is filled only for edit and delete, where the existing uid is needed.
        PersonalContactId idInfo = new PersonalContactId();
        switch (type) {
            case 1:
                // Add returns the new uid, so the response carries a fresh entity that holds only
                // that id.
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

                        resultCallBack.onSuccess(responseData);

                    }
                };
                // When adding a group, the new group's parent id is taken from the entity's own id
                // if it has one. SDK node type 1 is the group type, as converPersonalNodeType maps
                // SDK 1 back to 19.
                if (nodeEntity.getNodeType() == 19) {
                    PersonalContactDetailInfo addGroupInfo = new PersonalContactDetailInfo();
                    if (!TextUtils.isEmpty(nodeEntity.getId())) {
                        addGroupInfo.setPid(nodeEntity.getId());
                    }
                    addGroupInfo.setName(nodeEntity.getName());
                    addGroupInfo.setNodeType(1);
                    PersonalContact.addGroup(addGroupInfo, idCallback);
                } else {
                    // Members go through converToSdkType, which uses the entity's parent id as the
                    // parent.
                    PersonalContactDetailInfo detail = converToSdkType(nodeEntity);
                    PersonalContact.addMember(detail, idCallback);
                }
                break;

            case 2:
                idInfo.setUid(nodeEntity.getId());
                if (nodeEntity.getNodeType() == 19) {
                    PersonalContactDetailInfo groupDetailInfo = new PersonalContactDetailInfo();
                    // A missing parent id is sent as the empty string rather than left unset.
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
                    // deleteMember takes a list, so the single id is wrapped in one.
                    ArrayList<PersonalContactId> idList = new ArrayList<>();
                    idList.add(idInfo);
                    PersonalContact.deleteMember(idList, callback);
                }
                break;

            default:
                // Unknown operation types are answered synchronously with code -1 and the type in
                // the message.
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

    /**
     * Converts a personal node to the SDK detail. Strings and phone lists are set only when
     * non-empty, leaving the SDK defaults otherwise, and the lists are copied. The node type goes
     * through converNodeType: 19 to 1, 20 to 2, anything else to 0.
     */
    private PersonalContactDetailInfo converToSdkType(PersonalContactNodeEntity detail) {
        PersonalContactDetailInfo detailInfo = new PersonalContactDetailInfo();

        // A missing parent id is sent as the empty string rather than left unset.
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

    /**
     * Treats the first child of the empty root id, taken from a page of 10, as the personal
     * contact root. The code is -1 when the query fails or returns nothing.
     */
    ResponseData<PersonalContactNodeEntity> getPersonalContactRoot() {
        ResponseData<PersonalContactNodeEntity> result = new ResponseData<>();
        // A null entity means the empty id, so this lists the top level.
        ResponseData<HasMoreEntity<PersonalContactNodeEntity>> response = getPersonalChildNodeList(null, 0, 10);
        if (response == null || response.getCode() != 900200) {
            result.setCode(-1);
            return result;
        }
        if (response.getData() == null || response.getData().getSize() <= 0) {
            result.setCode(-1);
            return result;
        }
        // Only the first returned node is used; the others in the page are ignored.
        result.setData(response.getData().getDatas().get(0));
        result.setCode(900200);
        return result;
    }

    //获取个人群成员明细信息
    @SuppressWarnings("unchecked")
    @Override
    public AsyncTask getPersonalContactDetail(final String uid, final CallBack<PersonalContactNodeEntity, Void> callBack) {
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

    /**
     * Single-uid query that returns the first node converted, or null on an error code or an empty
     * result. The two failure cases log differently.
     */
    private PersonalContactNodeEntity getPersonalInfo(String uid) {
        ArrayList<PersonalContactId> idList = new ArrayList<>();
        PersonalContactId idInfo = new PersonalContactId();
        idInfo.setUid(uid);
        idList.add(idInfo);
        Response<ArrayList<PersonalContactNodeInfo>> item = PersonalContact.queryPersonalContactNodesInfoById(idList);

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

    /**
     * Converts an SDK personal node. SDK node type 1 becomes 19 and 2 becomes 20 through
     * converPersonalNodeType, and type 20 also gets entity type 9. The parent is resolved by
     * getPersonalInfo, which converts it with this same method, so the whole ancestor chain is
     * loaded, one query per level, until a lookup returns nothing.
     */
    private PersonalContactNodeEntity converPersonalInfo(PersonalContactNodeInfo data) {

        PersonalContactNodeEntity result = new PersonalContactNodeEntity();

        PersonalContactDetailInfo detailInfo = data.getDetail();
        result.setNodeType(converPersonalNodeType(detailInfo.getNodeType()));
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
        // Load status 2 is set only for a non-empty name; otherwise the entity keeps its default
        // status.
        if (!TextUtils.isEmpty(result.getName())) {
            result.setDataLoadStatus(2);
        }

        result.setEmail(detailInfo.getEmail());
        result.setAccount(detailInfo.getAccount());

        // Phone lists are copied only when non-empty, so empty SDK lists leave the entity's own
        // default in place.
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

        // Recursion point: converting a member under a group under the root triggers queries for
        // the group, then the root, then the root's parent id.
        PersonalContactNodeEntity pNode = getPersonalInfo(data.getDetail().getPid());

        result.setParent(pNode);
        return result;
    }

    /**
     * Fills the caller's node by id. A cached node with a name is returned instead of the
     * argument; otherwise the argument is filled in place. It is built on a plain Job, so finish
     * checks the callback and its releasable itself before reporting.
     */
    @Override
    public AsyncTask getOrgNodeByNode(final ContactNodeEntity contactNodeEntity, CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.postFileJob(new Job<ContactNodeEntity>("getOrgNodeByNode") {
            @Override
            public ContactNodeEntity run() {
                if (contactNodeEntity == null) {
                    YLog.i(ContactServiceOf10WManager.this.getTag(), "getOrgNodeByNode null ");
                    return null;
                }
                //优先读缓存
                ContactNodeEntity node = ContactCacheManagerOf10W.getInstance().getCache(contactNodeEntity.getId());

                if (node != null && !TextUtils.isEmpty(node.getName())) {
                    return node;
                }
                YLog.i(ContactServiceOf10WManager.this.getTag(), "getOrgNodeByNode " + contactNodeEntity.getId());
                // Without a prepared database the job yields null, and the callback gets
                // onFailure.
                if (!mOrgPrepared.get()) {
                    YLog.w(ContactServiceOf10WManager.this.getTag(), "contact database not prepared");
                    return null;
                }
                Response<ArrayList<ContactInfo>> ylResp = getNodeInfoById(contactNodeEntity.getId());
                if (ylResp.getBizCode() != 900200)
                    return null;
                ArrayList<ContactInfo> contactInfos = ylResp.getData();
                // An empty SDK result gives a null ContactInfo, which convertOrgNodeInfo ignores.
                // The callback still gets onSuccess with the node unchanged.
                convertOrgNodeInfo(contactNodeEntity, getFirstNodeInfo(contactInfos), false);
                return contactNodeEntity;
            }

            @Override
            public void finish(ContactNodeEntity contactNodeEntity) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    if (contactNodeEntity != null) {
                        callBack.onSuccess(contactNodeEntity);
                    } else {
                        callBack.onFailure(null);
                    }
                }
            }
        });
    }

    /**
     * Wraps one id in a list for Contact2.getContactsById.
     */
    private Response<ArrayList<ContactInfo>> getNodeInfoById(String id) {
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(id);
        return getNodesInfoByIdList(ids);
    }

    private Response<ArrayList<ContactInfo>> getNodesInfoByIdList(ArrayList<String> ids) {
        return Contact2.getContactsById(ids);
    }

    /**
     * Returns the first record, or null for a null or empty list.
     */
    private ContactInfo getFirstNodeInfo(ArrayList<ContactInfo> contactInfos) {
        if (contactInfos != null && contactInfos.size() > 0) {
            return contactInfos.get(0);
        }
        return null;
    }

    /**
     * Returns the non-department contacts below one node, each converted with a favorite query. An
     * error code or null data gives an empty list.
     */
    @Override
    public List<ContactEntity> getRecursiveNonDeptContacts(String nodeId){
        YLog.i(getTag(),"syncGetContactInfoListByParentId "+nodeId);
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(nodeId);
        Response<ArrayList<ContactInfo>> ylResp = Contact2.getRecursiveNonDeptContacts(ids);
        List<ContactEntity> nodeList = new ArrayList<>();

        if(ylResp.getBizCode() != 900200)
        {
            YLog.e(getTag(),"queryChildNodeInfoList errorCode:" + ylResp.getBizCode() + ",errorMsg:" + ylResp.getMessage());
            return nodeList;
        }

        ArrayList<ContactInfo> contactInfos = ylResp.getData();

        if(contactInfos == null){
            YLog.e(getTag(),"syncGetContactInfoListByParentId orgNode[" + nodeId + "] result is null!");
            return nodeList;
        }
        YLog.i(getTag(),"syncGetContactInfoListByParentId child list size:" + contactInfos.size());


        for (int index=0; index<contactInfos.size();++index) {
            ContactInfo tmp = contactInfos.get(index);
            ContactEntity node = new ContactEntity();
            node = convertContactInfo(node, tmp);
            nodeList.add(node);
        }
        return nodeList;
    }

    /**
     * Same SDK query as getRecursiveNonDeptContacts, but the records are converted into node
     * entities through convertOrgNodeInfo, also with favorite queries. Failures give an empty
     * list.
     */
    private List<ContactNodeEntity> getOrgNodeListByParentId(String nodeId){
        YLog.i(getTag(),"syncGetContactInfoListByParentId "+nodeId);
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(nodeId);
        Response<ArrayList<ContactInfo>> ylResp = Contact2.getRecursiveNonDeptContacts(ids);
        List<ContactNodeEntity> nodeList = new ArrayList<>();

        if(ylResp.getBizCode() != 900200)
        {
            YLog.e(getTag(),"queryChildNodeInfoList errorCode:" + ylResp.getBizCode() + ",errorMsg:" + ylResp.getMessage());
            return nodeList;
        }

        ArrayList<ContactInfo> contactInfos = ylResp.getData();

        if(contactInfos == null){
            YLog.e(getTag(),"syncGetContactInfoListByParentId orgNode[" + nodeId + "] result is null!");
            return nodeList;
        }
        YLog.i(getTag(),"syncGetContactInfoListByParentId child list size:" + contactInfos.size());


        for (int index=0; index<contactInfos.size();++index) {
            ContactInfo tmp = contactInfos.get(index);
            ContactNodeEntity node = new ContactNodeEntity();
            node = convertOrgNodeInfo(node, tmp, false);
            nodeList.add(node);
        }
        return nodeList;
    }

    /**
     * The blocking method never returns null, so the callback always gets onSuccess, with an empty
     * list on failure.
     */
    @Override
    public AsyncTask getOrgNodeListByParentId(final String nodeId, CallBack<List<ContactNodeEntity>, Void> callBack){
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("getContactInfoListByParentId",callBack) {
            @Override
            public List<ContactNodeEntity> run() {
                return getOrgNodeListByParentId(nodeId);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                callBack.onSuccess(result);
            }
        });
    }

    /**
     * Unwraps each SearchResultEntity to its node, so callers get plain nodes. A null from
     * searchFully is passed on as null, which the async form reports as failure.
     */
    @Override
    public List<ContactNodeEntity> searchContact(String keyword, int mOffset,int mLimit){
        // The members found by the full search, in its order; null when the search fails.
        MixSearchEntity<ContactNodeEntity> found = searchFully(SearchParams.buildCommon(keyword, mOffset, mLimit));
        if (found == null) {
            return null;
        }
        List<ContactNodeEntity> nodes = new ArrayList<>();
        for (SearchResultEntity<ContactNodeEntity> hit : found.getDataList()) {
            nodes.add(hit.getData());
        }
        return nodes;
    }

    @Override
    public AsyncTask searchContact(final String keyword, final int start, final int limit, CallBack<List<ContactNodeEntity>, Void> callBack) {
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("searchContact",callBack) {
            @Override
            public List<ContactNodeEntity> run() {
                return searchContact(keyword,start,limit);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> contactNodeEntities) {
                if (contactNodeEntities == null) {
                    callBack.onFailure(null);
                } else {
                    callBack.onSuccess(contactNodeEntities);
                }
            }
        });
    }

    /**
     * Looks up a contact by number across all four number types, 0 to 3. An empty number returns
     * null without a query.
     */
    @Override
    public ContactEntity getContactInfoByNumber(final String number){
        if (TextUtils.isEmpty(number)){
            return null;
        }
        List<Integer> typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(1);
        typeList.add(2);
        typeList.add(3);
        return getContactInfoByNumberWithType(number,typeList);
    }

    @Override
    public AsyncTask getContactInfoByNumber(final String number, CallBack<ContactEntity,Void> callBack) {
        return ThreadPool.post(new JobReleasable<ContactEntity>("getContactInfoByNumber",callBack) {
            @Override
            public ContactEntity run() {
                return getContactInfoByNumber(number);
            }

            @Override
            public void onCallback(ContactEntity contactEntity) {
                if(contactEntity == null){
                    callBack.onFailure(null);
                }else {
                    callBack.onSuccess(contactEntity);
                }
            }
        });
    }

    /**
     * The same lookup restricted to number type 1; an empty value returns null without a query.
     */
    @Override
    public ContactEntity getContactInfoByExtensionNumber(final String extensionNumber) {
        if (TextUtils.isEmpty(extensionNumber)){
            return null;
        }
        List<Integer> typeList = new ArrayList<>();
        typeList.add(1);
        return getContactInfoByNumberWithType(extensionNumber, typeList);

    }

    @Override
    public AsyncTask getContactInfoByExtensionNumber(final String extensionNumber, CallBack<ContactEntity,Void> callBack){
        return ThreadPool.post(new JobReleasable<ContactEntity>("getContactInfoByExtensionNumber",callBack) {
            @Override
            public ContactEntity run() {
                return getContactInfoByExtensionNumber(extensionNumber);
            }

            @Override
            public void onCallback(ContactEntity contactEntity) {
                if(contactEntity != null){
                    callBack.onSuccess(contactEntity);
                }else {
                    callBack.onFailure(null);
                }
            }
        });
    }

    /**
     * Searches the six SDK types from getQueryAllContactType and converts only the first match,
     * with attention. An error code or an empty result gives null.
     */
    private ContactEntity getContactInfoByNumberWithType(final String number,List<Integer> typeList){
        Response<ArrayList<ContactInfo>> ylTelResp = Contact2.getContactsBySpecNumber(number,getQueryAllContactType(),getNumberType(typeList));
        if (ylTelResp.getBizCode() != 900200) {
            YLog.e(getTag(), "queryNodeInfoByAccountOrTelephone errorCode:" + ylTelResp.getBizCode() + ",errorMsg:" + ylTelResp.getMessage());
            return null;
        }
        List<ContactInfo> contactInfos = ylTelResp.getData();
        if (null == contactInfos || contactInfos.isEmpty()) {
            return null;
        }
        ContactEntity contactEntity = convertContactInfo(new ContactEntity(),contactInfos.get(0));
        return contactEntity;
    }

    /**
     * 根据ID获取组织信息
     * @param orgIds
     * @return
     */
    @Override
    public List<ContactNodeEntity> getOrgNodeByIds(List<String> orgIds){
        if (orgIds == null || orgIds.isEmpty()) {
            return new ArrayList<>();
        }

        // Keyed by id with insertion order kept, so a repeated input id keeps one entry, at its
        // first position.
        LinkedHashMap<String, ContactNodeEntity> resultMap = new LinkedHashMap<>(orgIds.size());
        final ArrayList<String> needRequestIds = new ArrayList<>();
        for (String id : orgIds) {
            //从缓存中获取数据
            ContactNodeEntity node = ContactCacheManagerOf10W.getInstance().getCache(id);

            // Any cached entry counts as a hit here, even one without a name, unlike
            // getOrgNodeById.
            if (node == null) {
                needRequestIds.add(id);
            } else {
                resultMap.put(id, node);
            }
        }
        //所有节点在cache中有缓存
        if (needRequestIds.isEmpty()) {
            // Every id was cached, so no SDK call or prepared check is needed.
            return new ArrayList<>(resultMap.values());
        }

        // Checked only after the cache pass, so fully cached requests succeed before the database
        // is ready.
        if (!mOrgPrepared.get()) {
            YLog.w(getTag(), "contact database not prepared");
            return new ArrayList<>();
        }

        Response<ArrayList<ContactInfo>> ylResp = getNodesInfoByIdList(needRequestIds);
        if(ylResp.getBizCode() != 900200){
            YLog.e(getTag(),"queryNodesInfoByIdList errorCode:" + ylResp.getBizCode() + ",errorMsg:" + ylResp.getMessage());
            return new ArrayList<>();
        }else {
            ArrayList<ContactInfo> contactNodeList = ylResp.getData();
            if (contactNodeList != null) {
                YLog.i(getTag(), "queryNodesInfoByIdList item size=" + contactNodeList.size() + ",request size=" + needRequestIds.size());
                for (int index = 0; index < contactNodeList.size(); ++index) {
                    ContactInfo tmp = contactNodeList.get(index);
                    ContactNodeEntity node = null;
                    if (tmp != null) {
                        // A node cached under the returned contact id is reused instead of being
                        // converted again.
                        node = ContactCacheManagerOf10W.getInstance().getCache(tmp.getContactId());
                    }
                    if (node == null) {
                        node = new ContactNodeEntity();
                        node = convertOrgNodeInfo(node, tmp, false);
                        //如果为group 暂不缓存
                        if (!node.isGroup()){
                            ContactCacheManagerOf10W.getInstance().putCache(node.getId(),node);
                        }
                    }
                    resultMap.put(node.getId(), node);
                }
            } else {
                YLog.e(getTag(), "queryNodesInfoByIdList items is null");
            }
            return new ArrayList<>(resultMap.values());
        }
    }

    /**
     * The blocking method always returns a list, so only onSuccess is called.
     */
    @Override
    public AsyncTask getOrgNodeByIds(final List<String> orgIds,CallBack<List<ContactNodeEntity>,Void> callBack){
        return ThreadPool.post(new JobReleasable<List<ContactNodeEntity>>("getOrgNodeByIds",callBack) {
            @Override
            public List<ContactNodeEntity> run() {
                return getOrgNodeByIds(orgIds);
            }

            @Override
            public void onCallback(List<ContactNodeEntity> contactNodeEntities) {
                callBack.onSuccess(contactNodeEntities);
            }
        });
    }

    /**
     * Default meeting-room filter: node types 5, 4, 7, 6, 9 and 8, which convertContactNodeType
     * turns into SDK types 4, 3, 6, 5, 8 and 7.
     */
    @Override
    public AsyncTask getMeetingRoomChildNodeInfoList(String nodeId, int offset, int limit, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>,Void> callBack){
        List<Integer> types = new ArrayList<>();
        types.add(5);
        types.add(4);
        types.add(7);
        types.add(6);
        types.add(9);
        types.add(8);
        return getMeetingRoomChildNodeInfoList(nodeId,types,offset,limit,callBack);

    }

    /**
     * Runs getChildNodes with no post-filters and getFullCount true, so 0 instead of -1 is passed
     * as the last SDK argument.
     */
    @Override
    public AsyncTask getMeetingRoomChildNodeInfoList(final String nodeId, final List<Integer> nodeTypes, final int offset, final int limit, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>,Void> callBack){
        return ThreadPool.post(new JobReleasable<ResponseData<HasMoreEntity<ContactNodeEntity>>>("queryMeetingRoomChildNodeInfoList",callBack) {
            @Override
            public ResponseData<HasMoreEntity<ContactNodeEntity>> run() {
                return getChildNodes(nodeId,false,false,true,nodeTypes,offset,limit);
            }

            @Override
            public void onCallback(ResponseData<HasMoreEntity<ContactNodeEntity>> result) {
                callBack.onSuccess(result);
            }
        });
    }

    /**
     * Delegates with the unused flag set to false.
     */
    @Override
    public AsyncTask getOrgChildNodeList(String orgId, boolean excludeMeeting, boolean onlyStaffOrDept, List<Integer> filters, int offset, int limit, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>,Void> callBack){
        return getOrgChildNodeList(orgId,false,excludeMeeting,onlyStaffOrDept,filters,offset,limit,callBack);
    }

    /**
     * No filters, so getChildNodes falls back to the twelve types from getQueryAllType.
     */
    @Override
    public AsyncTask getOrgChildNodeList(final String orgId, final int offset, final int limit, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>,Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<HasMoreEntity<ContactNodeEntity>>>("getOrgChildNodeList",callBack) {
            @Override
            public ResponseData<HasMoreEntity<ContactNodeEntity>> run() {
                return getChildNodes(orgId,false,false,false,null,offset,limit);
            }

            @Override
            public void onCallback(ResponseData<HasMoreEntity<ContactNodeEntity>> hasMoreEntityResponseData) {
                callBack.onSuccess(hasMoreEntityResponseData);
            }
        });
    }

    /**
     * 获取组织节点的子节点
     * @param orgId  orgId
     * @param unusedFlag 本实现中未使用
     * @param excludeMeeting true 排除类型为5/6的节点
     * @param onlyStaffOrDept true 只获取类型为1/2的节点
     * @param filters 类型过滤，为null时查询全部类型
     * @param offset offset
     * @param limit  limit
     */
    @Override
    public AsyncTask getOrgChildNodeList(final String orgId, final boolean unusedFlag, final boolean excludeMeeting,final boolean onlyStaffOrDept,final List<Integer> filters, final int offset, final int limit, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>,Void> callBack) {
        return ThreadPool.post(new JobReleasable<ResponseData<HasMoreEntity<ContactNodeEntity>>>("getOrgChildNodeList",callBack) {
            @Override
            public ResponseData<HasMoreEntity<ContactNodeEntity>> run() {
                return getChildNodes(orgId,excludeMeeting,onlyStaffOrDept,false,filters,offset,limit);
            }

            @Override
            public void onCallback(ResponseData<HasMoreEntity<ContactNodeEntity>> hasMoreEntityResponseData) {
                callBack.onSuccess(hasMoreEntityResponseData);
            }
        });
    }

    /**
     * Fetches one page of child records and converts them to nodes. Filters become SDK types
     * through getSdkContactType, or the getQueryAllType list when null. The exclude flags apply
     * after paging: with limit 20 and 5 meeting rooms excluded, the page holds 15 nodes while
     * hasMore and offset still come from the SDK. Failure returns the SDK code with null data.
     */
    private ResponseData<HasMoreEntity<ContactNodeEntity>> getChildNodes(final String orgId, boolean excludeMeeting, boolean onlyStaffOrDept,final boolean getFullCount,final List<Integer> filters, int offset, int limit){
        List<ContactNodeEntity> nodeList = new ArrayList<>();
        ResponseData<HasMoreEntity<ContactNodeEntity>> rspData = new ResponseData<>();
        HasMoreEntity<ContactNodeEntity> data = new HasMoreEntity<>();

        Response<GetChildContactsResult> ylResp = Contact2.getChildContacts
                (orgId, offset, limit,
                        null != filters ? getSdkContactType(filters) : getQueryAllType(),
                        getFullCount ? 0 : -1);

        // Code and message are copied before the success check, so callers can see why a request
        // failed.
        rspData.setCode(ylResp.getBizCode());
        rspData.setMsg(ylResp.getMessage());

        if(!ylResp.isSuccess()){
            YLog.e(getTag(),"queryChildNodeInfoList errorCode:" + ylResp.getBizCode() + ",errorMsg:" + ylResp.getMessage());
            return rspData;
        }else {
            GetChildContactsResult result = ylResp.getData();
            // Data is attached before the null and empty checks, so an empty success yields an
            // empty entity rather than null.
            rspData.setData(data);
            if (result == null) {
                return rspData;
            }

            ArrayList<ContactInfo> contactNodeList = result.getContactInfos();

            if(contactNodeList == null || contactNodeList.isEmpty()){
                return rspData;
            }

            for (int index = 0; index < contactNodeList.size(); ++index) {
                ContactInfo tmp = contactNodeList.get(index);
                //排除类型为5/6的节点
                if ((6 == tmp.getContactType() || 5 == tmp.getContactType()) && excludeMeeting) {
                    continue;
                }
                //只保留类型为1/2的节点
                if (onlyStaffOrDept && 2 != tmp.getContactType() && 1 != tmp.getContactType()){
                    continue;
                }
                ContactNodeEntity node = new ContactNodeEntity();
                node = convertOrgNodeInfo(node, tmp, false);
                nodeList.add(node);
            }
            // Offset and hasMore describe the SDK page, not the filtered list.
            data.setOffset(result.getOffset());
            data.setDatas(nodeList);
            data.setHasMore(result.getHasMore());
        }
        return rspData;
    }

    /**
     * Lists the children of a personal node, both groups and members. The SDK takes limit before
     * offset. The result never reports more pages: hasMore is false and offset 0. Each child is
     * converted with its full ancestor chain.
     */
    @Override
    public ResponseData<HasMoreEntity<PersonalContactNodeEntity>> getPersonalChildNodeList(ContactNodeEntity entity, int offset, int limit){
        List<PersonalContactNodeEntity> entityList = new ArrayList<>();

        // A null entity or a null id both query the empty id, which is the top level.
        String id = entity != null ? entity.getId() : "";
        Response<ArrayList<PersonalContactNodeInfo>> nodeInfos = PersonalContact.queryPersonalContactChildNodesInfo(createPersonalId(TextUtils.isEmpty(id)?"":id),getPersonalNodeType(),limit,offset);
        ResponseData<HasMoreEntity<PersonalContactNodeEntity>> result = new ResponseData<>();
        result.setCode(nodeInfos.getBizCode());
        result.setMsg(nodeInfos.getMessage());
        if (nodeInfos.getBizCode() == 900200){
            for (PersonalContactNodeInfo info : nodeInfos.getData()){
                entityList.add(converPersonalInfo(info));
            }
            result.setData(new HasMoreEntity<>(entityList,false,0));
        }else {
            YLog.i(getTag(),"getPersonalChildNodeList code="+nodeInfos.getBizCode()+"  msg = "+nodeInfos.getMessage());
        }
        return result;
    }

    /**
     * SDK personal node types 1 and 2, which converPersonalNodeType turns into 19 and 20.
     */
    private ArrayList<PersonalNodeType.Data> getPersonalNodeType(){
        ArrayList<PersonalNodeType.Data> dataArrayList = new ArrayList<>();
        dataArrayList.add(new PersonalNodeType.Data(1));
        dataArrayList.add(new PersonalNodeType.Data(2));
        return dataArrayList;
    }

    private PersonalContactId createPersonalId(String id){
        PersonalContactId personalContactId = new PersonalContactId();
        personalContactId.setUid(id);
        return personalContactId;
    }

    /**
     * The response goes to onSuccess as is, failure codes included.
     */
    @Override
    public AsyncTask getPersonalChildNodeList(final ContactNodeEntity nodeEntity,final int offset, final int limit, CallBack<ResponseData<HasMoreEntity<PersonalContactNodeEntity>>,Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ResponseData<HasMoreEntity<PersonalContactNodeEntity>>>("getPersonalChildNodeList",callBack) {
            @Override
            public ResponseData<HasMoreEntity<PersonalContactNodeEntity>> run() {
                return getPersonalChildNodeList(nodeEntity,offset,limit);
            }

            @Override
            public void onCallback(ResponseData<HasMoreEntity<PersonalContactNodeEntity>> hasMoreEntityResponseData) {
                callBack.onSuccess(hasMoreEntityResponseData);
            }
        });
    }

    /**
     * A null node is passed to onSuccess as well.
     */
    @Override
    public AsyncTask getPersonalContactNodeAndRecursiveParentById(final String nodeId, final int recursiveLevel,CallBack<ContactNodeEntity,Void> callBack){
        return ThreadPool.postCommonJob(new JobReleasable<ContactNodeEntity>("getPersonalContactNodeAndRecursiveParentById",callBack) {
            @Override
            public void onCallback(ContactNodeEntity contactNodeEntity) {
                callBack.onSuccess(contactNodeEntity);
            }

            @Override
            public ContactNodeEntity run() {
                return getPersonalContactNodeAndRecursiveParentById(nodeId,recursiveLevel);
            }
        });
    }

    /**
     * Loads a personal node by id, cache first. A cached node with a name gets its missing parents
     * filled up to recursiveLevel. A fetched node comes from getPersonalInfo, which already
     * resolves every ancestor, so recursiveLevel has no effect on that path. Fetched non-group
     * nodes are cached. An empty id, an unprepared database or a failed lookup gives null.
     */
    public ContactNodeEntity getPersonalContactNodeAndRecursiveParentById(String nodeId, int recursiveLevel) {
        YLog.i(getTag(), "getOrgNodeAndRecursiveParentById id:" + nodeId);
        if (TextUtils.isEmpty(nodeId)) {
            return null;
        }
        ContactNodeEntity cacheNode = ContactCacheManagerOf10W.getInstance().getCache(nodeId);
        // A cached entry without a name is fetched again rather than trusted.
        if(cacheNode != null && !TextUtils.isEmpty(cacheNode.getName())){
            gePersonalContactNodeAndRecursiveParentByNode(cacheNode,recursiveLevel);
            return cacheNode;
        }
        if (!mOrgPrepared.get()) {
            YLog.w(getTag(), "contact database not prepared");
            return null;
        }
        PersonalContactNodeEntity personalInfo = getPersonalInfo(nodeId);
        if (personalInfo == null)
            return null;
        // Groups are not cached, so every group lookup reaches the SDK.
        if (!personalInfo.isGroup()){
            ContactCacheManagerOf10W.getInstance().putCache(nodeId, personalInfo);
        }
        return personalInfo;
    }

    /**
     * Walks up existing parents, lowering the level at each step, and fetches the first missing
     * one by id with the level reduced once more. With level 2 and a parent that lacks its own
     * parent, the grandparent is fetched with level 0, which ends the walk if that grandparent is
     * found in the cache.
     */
    private ContactNodeEntity gePersonalContactNodeAndRecursiveParentByNode(ContactNodeEntity node, int recursiveLevel){
        if (recursiveLevel > 0 && !TextUtils.isEmpty(node.getParentId())) {
            if (node.getParent() != null) {
                gePersonalContactNodeAndRecursiveParentByNode(node.getParent(), recursiveLevel - 1);
            } else {
                ContactNodeEntity parent = getPersonalContactNodeAndRecursiveParentById(node.getParentId(), recursiveLevel - 1);
                node.setParent(parent);
            }
        }
        return node;
    }

    /**
     * A failed lookup is wrapped as a HasMoreEntity with null data, which the callback turns into
     * onFailure(null).
     */
    @Override
    public AsyncTask getPersonalGroups(CallBack<HasMoreEntity<PersonalContactNodeEntity>, Void> callBack) {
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
                ResponseData<List<PersonalContactNodeEntity>> response = getPersonalGroups();
                // Only a 900200 code passes the group list on. Anything else becomes null data.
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
        ResponseData<PersonalContactNodeEntity> personalContactRoot = getPersonalContactRoot();

        ResponseData<List<PersonalContactNodeEntity>> responseData = new ResponseData<>();
        List<PersonalContactNodeEntity> entities = new ArrayList<>();
        responseData.setCode(personalContactRoot.getCode());
        responseData.setMsg(personalContactRoot.getMsg());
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

    /**
     * Only forwards to the superclass and logs.
     */
    @Override
    public void init(Context appContext) {
        super.init(appContext);
        YLog.i(getTag(), "router init");
    }

    /**
     * Sets the service up once. The method is synchronized and guarded by isInited, so repeated or
     * concurrent calls do the work only once. Order matters here. mOrgPrepared is true before the
     * observers are registered. Listeners hear onUpdateFinished before the async config and
     * translation setup. isInited is set only after all of it, just before the superclass runs.
     */
    @Override
    public synchronized void initialize(Object... args) {
        // Returns without running the superclass initialize again.
        if (isInitialized()) {
            YLog.i(getTag(), "contact is already initialized");
            return;
        }

        // A Boolean first argument sets isYms and sets up ContactNumberManager. Any other
        // argument, or none, keeps the earlier value.
        if(args != null && args.length > 0) {
           if(args[0] instanceof Boolean) {
               isYms = (Boolean) args[0];
               ContactNumberManager.getInstance().initCheckContactSeniorExecutiveConfig(isYms);
               if(isYms) {
                   ContactNumberManager.getInstance().init();
               }
           }
        }

        // Refreshes isPcIdle in a background job; the task handle is not kept.
        getPcIdleState(null);
        ContactCacheManagerOf10W.getInstance().init();

        // Online states from a previous session are cleared before new presence events can arrive.
        OnlineStatusManager.getInstance().clear();
        // Marked ready here, so id lookups are allowed from initialization on.
        mOrgPrepared.set(true);

        if (mContactObserver == null) {
            mContactObserver = new ContactObserverAdapter();

        }
        // Registered on every full initialize; uninitialized removes it, so the two calls must
        // stay paired.
        Contact2.addObserver(mContactObserver);

        if (mPresenceObserver == null) {
            mPresenceObserver = new PresenceObserverAdapter();

        }
        Presence.addObserver(mPresenceObserver);
        // Avatars of staff and managers carry their online state.
        AvatarViewManager.getInstance().initOnlineStateTypes(Arrays.asList(ContactEntity.ContactType.ORG_STAFF,
                ContactEntity.ContactType.ORG_MANAGER));

        if (mPersonalContactObser == null) {
            mPersonalContactObser = new PersonalContactObser();
        }
        PersonalContact.addObserver(mPersonalContactObser);

        // Listeners are told the data is ready right away, because mOrgPrepared was just set.
        postEvent(mLsnr, IContactListener::onUpdateFinished);
        // Runs in the background. Until it finishes, getContactSeniorExecutiveConfig returns the
        // previous or the empty config.
        asyncSeniorExecutiveConfig();
        initTranslateTools();
        isInited = true;
        super.initialize(args);
    }

    @Override
    public boolean isInitialized() {
        return isInited;
    }

    /**
     * Registers the string resources used to translate root-name keys. The external-contacts and
     * third-party keys share one string. Two literal display names are mapped as well, so names
     * that arrive as plain text translate too.
     */
    private void initTranslateTools() {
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

    /**
     * Undoes initialize. isInited is cleared first so a later initialize runs fully, the three
     * observers are removed, and ContactNumberManager is released. The presence adapter stays in
     * its field, so the next initialize registers the same instance again, while the other two
     * adapters are recreated.
     */
    @Override
    public synchronized void uninitialized() {
        super.uninitialized();
        isInited = false;
        // Removal uses the same instance that initialize registered.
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

    /**
     * A listener that is already present is skipped, so adding it twice does not double its
     * events.
     */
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

    /**
     * Loads the current user's node asynchronously, using the id from the account service.
     */
    @Override
    public AsyncTask getMyInfo(CallBack< ContactNodeEntity, Void> callback) {
        String myId = getAccountService().getCurUserId();
        return getOrgNodeById(myId, callback);
    }

    /**
     * Returns an org node by id, cache first. An unprepared database or an SDK error gives a
     * placeholder with only the id and load status 0 instead of null; an empty result gives null.
     * Fetched nodes use hiddenOrg true, so a staff-root node shows the company name. Non-group
     * nodes are cached under the requested id only when writeIntoCache is set.
     */
    @Override
    public ContactNodeEntity getOrgNodeById(String id, boolean writeIntoCache) {
        // An empty id returns null before any cache or SDK access.
        if (TextUtils.isEmpty(id)) {
            YLog.i(getTag(), "getOrgNodeById id id null");
            return null;
        }
        ContactNodeEntity contact = ContactCacheManagerOf10W.getInstance().getCache(id);
        // A cached entry without a name is not trusted and is fetched again.
        if(contact!=null && !TextUtils.isEmpty(contact.getName())){
            return contact;
        }

        // Placeholders let callers show something before the database is ready. Status 0 marks
        // them as not loaded.
        if (!mOrgPrepared.get()) {
            YLog.w(getTag(), "contact database not prepared");
            contact = new ContactNodeEntity();
            contact.setId(id);
            contact.setDataLoadStatus(0);
            return contact;
        }
        Response<ArrayList<ContactInfo>> response = getNodeInfoById(id);

        // SDK errors also give a status-0 placeholder, which matchContact later replaces with its
        // own fallback.
        if(response.getBizCode() != 900200){
            YLog.e(getTag(),
                    "queryNodeInfoById errorCode:"+response.getBizCode()+",errorMsg:"+response.getMessage()+",id:"+id);
            contact = new ContactNodeEntity();
            contact.setId(id);
            contact.setDataLoadStatus(0);
            return contact;
        }
        ContactInfo info = getFirstNodeInfo(response.getData());
        // A successful empty reply is the one case that returns null.
        if(null == info) {
            YLog.e(getTag(), "getOrgNodeById result.getInfo() == null");
            return null;
        }

        // An entry cached under the returned contact id wins over the fresh record and is returned
        // as it stands.
        contact = ContactCacheManagerOf10W.getInstance().getCache(info.getContactId());
        if (contact == null) {
            contact = new ContactNodeEntity();
            convertOrgNodeInfo(contact, info, true);
            // Groups are never written, and with writeIntoCache false nothing is written.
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

    /**
     * Loads an org node and fills its parents up to recursiveLevel. Unlike getOrgNodeById, it
     * returns null when the database is unprepared or the SDK fails. A fetched non-group node is
     * cached under the requested id after its parents are filled, so the cached entry already
     * carries them.
     */
    @Override
    public ContactNodeEntity getOrgNodeAndRecursiveParentById(String id, int recursiveLevel) {
        YLog.i(getTag(), "getOrgNodeAndRecursiveParentById id:" + id);
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        ContactNodeEntity contact = ContactCacheManagerOf10W.getInstance().getCache(id);
        // Cache hits skip the SDK but still get their missing parents loaded.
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
        // Written after the parent walk, so the cached node includes the parents resolved so far.
        if(!contact.isGroup()) {
            ContactCacheManagerOf10W.getInstance().putCache(id, contact);
        }
        return contact;
    }

    /**
     * Walks existing parents, lowering the level at each step. The first missing parent is fetched
     * through getOrgNodeAndRecursiveParentById, which caches it and continues upward with the
     * remaining level. With level 1 only the direct parent is loaded.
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

    /**
     * Runs the recursive lookup as a file job. A null result becomes onFailure(null).
     */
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

    /**
     * Matches against node types 3, 5, 7, 9, 11 and 16, which convertContactNodeType turns into
     * SDK types 2, 4, 6, 8, 10 and 18. The three-argument matchContact leaves out node type 7.
     */
    @Override
    public ContactNodeEntity matchContactForAllNodeType(String number,String matchName,String subjectId) {
        List<Integer> contactTypes = new ArrayList<>();
        contactTypes.add(3);
        contactTypes.add(5);
        contactTypes.add(7);
        contactTypes.add(9);
        contactTypes.add(11);
        contactTypes.add(16);
        return matchContact(number, matchName, subjectId, contactTypes);
    }

    /**
     * The blocking call returns a placeholder rather than null whenever the type list is
     * non-empty. The result goes to onSuccess unchanged.
     */
    @Override
    public AsyncTask matchContactForAllNodeType(String number,String matchName,String subjectId, CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("matchContact", callBack) {
            @Override
            public ContactNodeEntity run() {
                return matchContactForAllNodeType(number, matchName, subjectId);
            }

            @Override
            public void onCallback(ContactNodeEntity contactNodeEntity) {
                callBack.onSuccess(contactNodeEntity);
            }
        });
    }

    /**
     * Delegates to the cache-first batch lookup.
     */
    @Override
    public List<ContactNodeEntity> matchContactBySubjectId(List<String> subjectId) {
        return matchContactBySubjectIdByIdList(subjectId);
    }

    /**
     * Resolves a caller or participant to a node. A subject id wins and is looked up as an org
     * node. Without one, the number is matched among the given node types, then among personal
     * contacts. Any missing or not-loaded result becomes a placeholder with matchName, number,
     * type 0 and status 2. An empty type list returns null before any lookup.
     */
    @Override
    public ContactNodeEntity matchContact(String number, String matchName, String subjectId, List<Integer> matchContactType) {
        ContactNodeEntity contact = null;
        if (matchContactType == null || matchContactType.isEmpty()) {
            YLog.i(getTag(), "empty matchContactType,return null");
            return null;
        }
        // With neither a subject id nor a number, nothing is queried, and the placeholder below is
        // returned.
        if (TextUtils.isEmpty(subjectId)) {
            if (!TextUtils.isEmpty(number)) {
                // All four number types are tried, listed as 1, 2, 3, 0.
                List<Integer> numberTypes = new ArrayList<>();
                numberTypes.add(1);
                numberTypes.add(2);
                numberTypes.add(3);
                numberTypes.add(0);

                List<ContactType.Data> contactTypes =new ArrayList<ContactType.Data>();
                // The array is sized 0 before the list is filled, so toArray allocates one of the
                // right length.
                ContactType.Data[] contactTypeToArrays = new ContactType.Data[contactTypes.size()];
                for (Integer type : matchContactType) {
                    contactTypes.add(convertContactNodeType(type));
                }
                ContactType.Data[] nodeTypes = contactTypes.toArray(contactTypeToArrays);
                YLog.i(getTag(),"contactTypesNew = "+Arrays.toString(nodeTypes));
                contact = queryNodeInfoByNumber(number, getNumberType(numberTypes),
                        contactTypes.toArray(nodeTypes));
                // Types 4 and 7 come from SDK types 10 and 18 in convertContactType. Such matches,
                // or no match at all, fall through to the personal contact lookup by number.
                if (contact == null || contact.getType() == 4
                        || contact.getType() == 7) {
                    ArrayList<String> param = new ArrayList<String>();
                    param.add(number);
                    List<PersonalContactNodeInfo> result =
                            (ArrayList<PersonalContactNodeInfo>) PersonalContact.queryPersonalContactNodesInfoByNumber(param).getData();
                    // The first personal match replaces the org match, including its full ancestor
                    // chain from converPersonalInfo.
                    if(result != null && !result.isEmpty()) {
                        PersonalContactNodeInfo nodeInfo = result.get(0);
                        contact = converPersonalInfo(nodeInfo);
                    }
                }
            }
        }else{
            // getOrgNodeById yields a status-0 placeholder on errors, which the check below
            // replaces.
            contact = getOrgNodeById(subjectId);
        }
        // For example, number 8001 with no org or personal match yields an entity named matchName,
        // with number 8001, type 0 and status 2.
        if (contact == null || contact.getDataLoadStatus() != 2) {
            YLog.i(getTag(), "matchContact is error,return a default entity");
            contact = new ContactNodeEntity();
            contact.setId(subjectId);
            contact.setOriginalName(matchName);
            contact.setNumber(number);
            contact.setType(0);
            contact.setDataLoadStatus(2);
            // The placeholder is cached under the subject id, so later lookups for it find a named
            // entry and skip the SDK.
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
        if (!mOrgPrepared.get()) {
            YLog.w(getTag(), "contact database not prepared");
            return new ArrayList<>();
        }

        ArrayList<ContactNodeEntity> entities = new ArrayList<>();
        ArrayList<String> unfindContacts = new ArrayList<>();
        for (String id : subjectIdList) {
            ContactNodeEntity contact = ContactCacheManagerOf10W.getInstance().getCache(id);
            // Only cached entries with a name count as hits.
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
            // A success with no records is handled like an error and returns an empty list.
            if (response.getBizCode() != 900200
                    || response.getData() == null || response.getData().isEmpty()) {
                YLog.e(getTag(),
                        "queryNodeInfoById errorCode:"+response.getBizCode()+",errorMsg:"+response.getMessage());
                return new ArrayList();
            }
            ArrayList<ContactInfo> result = response.getData();
            for (ContactInfo info : result) {
                ContactNodeEntity contact = new ContactNodeEntity();
                // isNeedAttention false keeps the batch from making one favorite query per record
                // on this thread.
                convertOrgNodeInfo(contact, info, true, false);
                entities.add(contact);
                if(!contact.isGroup()) {
                    ContactCacheManagerOf10W.getInstance().putCache(info.getContactId(),contact);
                }
            }
            // Runs after the method returns, on the same node objects that were just cached,
            // including the cache hits. It reports nothing when done.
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

    /**
     * Matches node types 3, 9, 11, 5 and 16 (SDK 2, 8, 10, 4 and 18); node type 7 is not searched
     * here.
     */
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

    /**
     * Searches by number with the given SDK types and returns the first match, converted with
     * hiddenOrg true. Errors are logged with the query and return null, like an empty result.
     */
    private ContactNodeEntity queryNodeInfoByNumber(String number, ArrayList<ContactNumberType.Data> numberTypes,
            ContactType.Data ...contactType) {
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

    /**
     * The result, placeholder included, goes to onSuccess.
     */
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

    /**
     * Async lookup that lets the caller skip caching. A null result means the SDK returned no
     * record.
     */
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

    /**
     * Async lookup that caches a fetched non-group node.
     */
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

    /**
     * 刷新节点
     */
    @Override
    public void refreshContactCache(String id) {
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
                // hiddenOrg false keeps the raw staff-root key as the name in the refreshed entry,
                // unlike getOrgNodeById.
                ContactNodeEntity orgNode = convertOrgNodeInfo(new ContactNodeEntity(), result, false);
                if (orgNode.isGroup()) {
                    YLog.e(getTag(), "refreshContactCache orgNode isGroup:" + orgNode);
                } else
                    ContactCacheManagerOf10W.getInstance().updateCache(id, orgNode);
            }
        });
    }

    /**
     * Fetches presence for a set of ids and maps each subject id to its converted online state;
     * for example, presence state 3 maps to 2. An error code gives an empty map, and the callback
     * gets onSuccess either way.
     */
    @Override
    public AsyncTask getUserOnlineStates(final Set<String> contactIds, final CallBack<HashMap<String, Integer>, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<HashMap<String, Integer>>("getUserOnlineStates", callBack) {
            @Override
            public void onCallback(HashMap<String, Integer> result) {
                callBack.onSuccess(result);
            }

            @Override
            public HashMap<String, Integer> run() {
                // The set is copied into the ArrayList that Presence.getPresence takes.
                ArrayList<String> accounts = new ArrayList<>();
                for (String s : contactIds) {
                    accounts.add(s);
                }
                HashMap<String, Integer> userOnlineStates = new HashMap<>();
                Response<ArrayList<PresenceData>> result = Presence.getPresence(accounts);
                if (result.getBizCode() == 900200) {
                    ArrayList<PresenceData> data = result.getData();
                    StringBuilder b = new StringBuilder();
                    b.append(getTag() + ": getUserOnlineStates=[");
                    // The last record for a subject id wins in the map.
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

    /**
     * Reads the current user's presence. On failure it returns an entity with no fields set
     * instead of null.
     */
    @Override
    public PresenceEntity getCurrentUserPresence() {
        Response<PresenceData> result = Presence.getCurrentUserPresence();
        PresenceEntity presenceEntity = new PresenceEntity();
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

    /**
     * Reads one user's presence, timing the request with PerformanceTrack. The account id is
     * always set; the other fields stay unset on failure or on an empty reply.
     */
    @Override
    public PresenceEntity getUserOnlineState(final String accountId) {
        PerformanceTrack.startTrack("request-status-" + accountId);
        ArrayList<String> accounts = new ArrayList<>();
        accounts.add(accountId);
        PresenceEntity presenceEntity = new PresenceEntity();
        presenceEntity.setAccountId(accountId);
        Response<ArrayList<PresenceData>> result = Presence.getPresence(accounts);
        if (result.getBizCode() == 900200) {
            ArrayList<PresenceData> data = result.getData();
            // A successful reply with no records leaves only the account id set.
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


    /**
     * Loads the senior-executive config in a background job. On failure the job returns a fresh
     * default config, which still replaces the current one in finish. Listeners are notified in
     * both cases.
     */
    private void asyncSeniorExecutiveConfig() {
        ThreadPool.postCommonJob(new Job<ContactSeniorExecutiveConfig>("asyncSeniorExecutiveConfig") {
            @Override
            public ContactSeniorExecutiveConfig run() {
                ContactSeniorExecutiveConfig model = new ContactSeniorExecutiveConfig();
                Response<SeniorExecutiveConfig> result = Contact2.getSeniorExecutiveConfig();
                // Both the code and non-null data are required before converting; otherwise the
                // default model is kept.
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
                // finish publishes whatever the job returned, default or converted, then notifies
                // listeners.
                mContactSeniorExecutiveConfig = result;
                postEvent(mLsnr, listener -> listener.onSeniorExecutiveConfigChanged());
            }
        });
    }

    @Override
    public ContactSeniorExecutiveConfig getContactSeniorExecutiveConfig() {
        return mContactSeniorExecutiveConfig;
    }

    /**
     * Copies the SDK config, including its four id lists. Each list must be non-null, because the
     * ArrayList copy constructor throws on null.
     */
    private ContactSeniorExecutiveConfig convertContactSeniorExecutive(SeniorExecutiveConfig executiveConfig) {
        ContactSeniorExecutiveConfig model = new ContactSeniorExecutiveConfig();
        model.setEnable(executiveConfig.getEnable());
        model.setEnableHideExtension(executiveConfig.getEnableHidePhoneExtension());
        model.setEnableHideTelephone(executiveConfig.getEnableHideMobile());

        ArrayList<String> senior_executives = executiveConfig.getSeniorExecutives();   //高管id列表
        model.setSeniorExecutivesIdList(new ArrayList<>(senior_executives));
        ArrayList<String> senior_executive_groups = executiveConfig.getSeniorExecutiveGroups();   //高管组织架构id列表
        model.setSeniorExecutivesGroupIdList(new ArrayList<>(senior_executive_groups));

        ArrayList<String> white_list = executiveConfig.getWhiteList();//白名单人
        model.setWhiteIdList(new ArrayList<>(white_list));
        ArrayList<String> whiteGroupList = executiveConfig.getWhiteGroupList();//白名单组织架构id列表
        model.setWhiteGroupIdList(new ArrayList<>(whiteGroupList));
        return model;
    }

    /**
     * SDK 在线状态与客户端在线状态映射
     */
    private int convertOnlineState(PresenceData presenceData) {
        int onlineStatus = 0;
        int presence_state = presenceData.getPresenceState();
        int presence_activity = presenceData.getPresenceActivity();
        int device_type = presenceData.getDeviceType();
        switch (presence_state) {
            case 1:
                // Device type 2 separates the two online variants, 10 and 8, that
                // setUserOnlineState both maps back to server state 1.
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
                // With isYms set, activity 6 is ignored and state 5 always gives 5.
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

    /**
     * Device types 1 to 4 pass through; any other value becomes 5.
     */
    private int getDeviceType(PresenceData presenceData) {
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


    /**
     * Sends the non-empty ids, in order, to Presence.setSubPresence. Null input sends an empty
     * list. No callback is attached.
     */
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
                // Null and empty ids are skipped, so they never reach the SDK or the log.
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

    /**
     * Uploads a new self avatar. Success delivers data true with no code set. Failure calls
     * onFailure with a fixed message ending in the SDK code. Released callbacks are skipped.
     */
    @Override
    public void setPersonalAvatar(String aPath, CallBack<ResponseData<Boolean>, String> callBack) {
        Contact2.setSelfAvatar(aPath, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                YLog.i("PROCESS_AVATAR_REFRESH", getTag() + ":setSelfAvatar onSuccess");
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
                    callBack.onFailure("删除失败，错误码：" + i);
                }
            }
        });
    }

    /**
     * Looks up the local path of one avatar and keeps it only if it ends with the requested avatar
     * id; otherwise it returns an empty string. With avatar id a1, a path ending in a1 is kept and
     * one ending in b2 gives an empty string. The callback always gets onSuccess.
     */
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
                // Only the first record is read, since exactly one id was requested.
                if (result.isSuccess() && result.getData() != null && result.getData().size() > 0) {
                    avatarInfo = result.getData().get(0);
                    String avatarPath = result.getData().get(0).getAvatarPath();
                    if (TextUtils.isEmpty(avatarPath)) {
                        // The suffix check rejects a stored file that belongs to another avatar
                        // version.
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

    /**
     * Loads all device contacts and sorts them with FirstLetterComparator before returning.
     */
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
                Collections.sort(allContacts, new FirstLetterComparator()); //排序
                YLog.i("PhoneContactManager", "contactList size:" + allContacts.size());
                return allContacts;
            }
        });
    }

    /**
     * Filters the given device contacts by text and sorts the hits with
     * FirstLetterComparatorSecond.
     */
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
                Collections.sort(searchLocalContacts, new FirstLetterComparatorSecond()); //排序
                YLog.i("PhoneContactManager", "contactList size:" + searchLocalContacts.size());
                return searchLocalContacts;
            }
        });
    }

    /**
     * Loads device contacts by id, sorted the same way as the full list.
     */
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
                Collections.sort(localContactsByIds, new FirstLetterComparator());   //排序
                YLog.i("PhoneContactManager", "contactList size:" + localContactsByIds.size());
                return localContactsByIds;
            }
        });
    }

    /**
     * Loads one device contact. A null result still goes to onSuccess.
     */
    @Override
    public AsyncTask getLocalContactById(String contactId, CallBack<LocalContactEntity, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<LocalContactEntity>("getAllPhoneContacts", callBack) {
            @Override
            public void onCallback(LocalContactEntity localContactsById) {
                callBack.onSuccess(localContactsById);
            }

            @Override
            public LocalContactEntity run() {
                LocalContactEntity localContactsById = LocalContactManager.getInstance().getContactById(contactId);
                return localContactsById;
            }
        });
    }


    /**
     * Downloads the original avatar (type 0; refreshUserAvatar uses type 1). An empty id returns
     * without calling back. Success gives the first result's path, or an empty string when no
     * result came back.
     */
    @Override
    public void downloadContactOriginalAvatar(String contactId, CallBack<String, String> callBack) {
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
                // Skipped when the callback is null or released, in both the success and failure
                // paths.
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
                    callBack.onFailure("");
                }
            }
        });
    }

    /**
     * Loads the signed-in user's own info. On failure the entity holds only the current user id.
     * The conversion also calls getOrgNodeById for the avatar, which may query Contact2 and cache
     * the node.
     */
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
                // Only the code is checked. The SelfInfo data goes straight into the conversion.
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

    /**
     * Saves one editable self-info field. The field type comes from getFileType: type 0 gives 9,
     * type 1 gives 13, type 3 uses subType, and anything else 0. Extra text is attached only for
     * custom type 3 or type 0. Both outcomes reach onSuccess, a failure with data false and the
     * SDK code.
     */
    @Override
    public void modifyEditableField(int type, int subType, int customType, String name, String extra, CallBack<ResponseData<Boolean>, String> callBack) {
        ArrayList<EditFiled> fileList = new ArrayList<>();
        EditFiled editFiled = new EditFiled();
        editFiled.setFieldType(getFileType(type, subType));
        editFiled.setValue(name);
        editFiled.setCustomType(getCustomType(customType));   //自定义
        // Empty extra text is never sent, whatever the type.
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
                callBack.onSuccess(result);
            }
        });
    }

    /**
     * Loads the country code list. An error gives an empty list, still delivered through
     * onSuccess.
     */
    @Override
    public AsyncTask getCountryCodeList(CallBack<List<CountryCodeEntity>, String> callback) {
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

    /**
     * Single-id refresh with no callback.
     */
    @Override
    public void refreshUserAvatar(String userId) {
        List<String> data = new ArrayList<>();
        data.add(userId);
        refreshUserAvatar(data, null);
    }

    /**
     * Requests avatar downloads of type 1 for the ids. Results are keyed by user id, so a later
     * entry for the same user replaces an earlier one, and each result is marked not original.
     * Null or empty ids return without calling back.
     */
    @Override
    public void refreshUserAvatar(final List<String> ids, final CallBack<HashMap<String, AvatarDownloadResult>, String> callBack) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        YLog.i("PROCESS_AVATAR_REFRESH", getTag() + ":refreshUserAvatar ids=" + ids);
        Contact2.downloadUserAvatar(new ArrayList<>(ids), 1, new Callback<ArrayList<DownloadAvatarResult>>() {
            @Override
            public void onSuccess(ArrayList<DownloadAvatarResult> result) {
                YLog.i("PROCESS_AVATAR_REFRESH", ContactServiceOf10WManager.this.getTag() + ":refreshUserAvatar  onSuccess ids=" + String.valueOf(ids));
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

    /**
     * Converts a client online state to the server value. 2 and 3 pass through, while 8 and 10
     * both become 1. Any other state returns without calling the SDK or the callback. Failure
     * arrives as onSuccess(false).
     */
    @Override
    public void setUserOnlineState(int state, int time, CallBack<Boolean, Void> callback) {
        YLog.i(getTag(), "setUserOnlineState onlineState:" + state + ",time:" + time);
        // 将界面在线状态转换为服务端状态值，其余状态不处理
        int onlineState;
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
                callback.onSuccess(false);
            }
        });
    }

    /**
     * Clears the user's manual state. Failure arrives as onSuccess(false).
     */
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
                callback.onSuccess(false);
            }
        });
    }

    /**
     * Returns the field configuration. When the map already holds entries, they are returned in
     * the map's hash order. Otherwise Contact2 is queried: updateFieldConfigChange refills the map
     * and posts events, and a separate list in SDK order is built from the same records. A failed
     * query returns an empty list and leaves the map empty.
     */
    @Override
    public List<ContactFieldConfigEntity> getFieldConfigInfo() {
        List<ContactFieldConfigEntity> retList = new ArrayList<>();
        if(!mFieldConfigMap.isEmpty()) {
            retList.addAll(mFieldConfigMap.values());
        } else {
            Response<ArrayList<ContactFieldConfig>> response = Contact2.getContactFieldConfig();
            if (CallbackHelper.isSuccess(response.getBizCode())) {
                ArrayList<ContactFieldConfig> result = response.getData();
                // Refilling the map here also posts the config events to listeners, even on this
                // pull path.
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

    /**
     * Reports whether the field type appears in the cached configuration. Before the configuration
     * is loaded, every type reads as not visible.
     */
    @Override
    public boolean checkFieldVisiable(int fieldType) {
        if(mFieldConfigMap.isEmpty()) {
            return false;
        }
        return mFieldConfigMap.containsKey(fieldType);
    }

    /**
     * Fetches a contact's plaintext telephone. The response carries the SDK code and message, and
     * data is set only on success. The task handle is not returned to the caller.
     */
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

    /**
     * An empty id answers false without an SDK call.
     */
    @Override
    public AsyncTask isFavoriteUser(final String userId, CallBack<Boolean, String> callBack) {
        return ThreadPool.post(new JobReleasable<Boolean>("isFavoriteUser", callBack) {
            @Override
            public Boolean run() {
                return !TextUtils.isEmpty(userId) && ContactServiceOf10WManager.isFavoriteUser(userId);
            }

            @Override
            public void onCallback(Boolean responseData) {
                callBack.onSuccess(responseData);
            }
        });
    }

    /**
     * True only for a successful reply whose data is true. Errors and null data count as not
     * favorite.
     */
    private static boolean isFavoriteUser(String userId) {
        Response<Boolean> result = Contact2.isFavoriteUser(userId);
        return result.isSuccess() && result.getData() != null && result.getData();
    }

    /**
     * Loads a page of favorite ids, then resolves each to a node with one level of parents, one
     * lookup per id. An id that cannot be resolved adds a null entry. An error code gives null,
     * which is reported as onFailure.
     */
    @Override
    public AsyncTask queryAttentionList(final int count, final int offset, CallBack<List<ContactNodeEntity>, Void> callback) {
        return ThreadPool.postCommonJob(new JobReleasable<List<ContactNodeEntity>>("queryAttentionList", callback) {

            @Override
            public void onCallback(List<ContactNodeEntity> list) {
                // Checked first, so a released caller gets neither outcome.
                if (CallbackHelper.isCallBackRelease(callback)) {
                    return;
                }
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
                // The id list is read only under a 900200 code.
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

    /**
     * Returns the self avatar's local path, or an empty string when the call fails or has no data.
     */
    @Override
    public String querySelfLocalAvatarPath() {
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

    /**
     * Adds or removes favorites. Empty input returns without calling back. With IM disabled, only
     * the favorites change. Otherwise the favorite change is followed by a session lookup, a
     * session attention update and, when adding, a display-time refresh for each session. A
     * failure at any step reports onFailure(null).
     */
    @Override
    public void updateContactAttentions(final List<String> idList, final boolean isAttention, final CallBack<Boolean, Void> callBack) {
        if (idList == null || idList.size() <= 0) {
            return;
        }
        IAccountServiceRouter accountServiceRouter = getAccountService();
        // A missing account service is reported at once, before any change is made.
        if(accountServiceRouter == null) {
            callBack.onFailure(null);
            return;
        }
        if (!accountServiceRouter.isEnableIm()) {
            updateFavoriteUsers(idList, isAttention, callBack);
            return;
        }
        // The inner callback starts the IM steps only after the favorite change has succeeded.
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
                                // Display times are refreshed only when attention is added, not
                                // when it is removed.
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
                if (CallbackHelper.isCallBackRelease(callBack)) {
                    return;
                }
                callBack.onFailure(null);
            }

        });
    }

    /**
     * Copies the ids into the ArrayList the SDK takes and picks add or remove. Release is checked
     * before reporting.
     */
    private void updateFavoriteUsers(List<String> idList, boolean isAttention,  final CallBack<Boolean, Void> callBack) {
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
        if (isAttention) {
            Contact2.addFavoriteUser(targetIds, attentionCallback);
        } else {
            Contact2.removeFavoriteUser(targetIds, attentionCallback);
        }
    }

    /**
     * Copies the avatar fields into an AvatarEntity. The SDK avatar info must not be null, since
     * its getters are called directly.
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

    /**
     * Fills a user entity from SelfInfo. The type is first set to 1 and then replaced by
     * convertContactType at the end. Load status is 2 only with a non-empty name. The avatar comes
     * from getOrgNodeById, which may block and cache the node.
     */
    private void convertUserNodeInfo(SelfInfo serverInfo, UserInfoEntity dataResponse) {
        dataResponse.setId(serverInfo.getId());
        dataResponse.setOriginalName(serverInfo.getName());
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
        // Telephone edit rights come from the edit-field list through checkTelephoneEditable.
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
        // A failed lookup still returns a placeholder without an avatar. Only a null result is
        // logged.
        ContactNodeEntity info = getOrgNodeById(serverInfo.getId());
        if (info != null) {
            dataResponse.setAvatarEntity(info.getAvatarEntity());
        } else {
            YLog.e("PROCESS_AVATAR_REFRESH", getTag() + ":convertUserNodeInfo orgNode is null");
        }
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
        // For example, edit fields [3, 9] allow telephone editing and [3] does not.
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

    /**
     * Adds the database-ready flag to the superclass check, so an unprepared database also counts
     * as not initialized.
     */
    @Override
    protected boolean isLogicModuleNotInit(int expectType) {
        return super.isLogicModuleNotInit(expectType) || !mOrgPrepared.get();
    }

    /**
     * Marks a custom field editable when its SDK field type equals any edit-field value; for
     * example, field type 12 with edit fields [9, 12] is editable. Null or empty custom fields
     * give an empty list.
     */
    private ArrayList<CustomFieldEntity> combineCustomFields(ArrayList<CustomField> customFields, ArrayList<FieldType.Data> editFields) {
        ArrayList<CustomFieldEntity> entities = new ArrayList<>();
        if (customFields != null && !customFields.isEmpty()) {
            boolean editable;
            for (CustomField item : customFields) {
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

    /**
     * Async company info. Null means failure and is reported with a fixed message.
     */
    @Override
    public AsyncTask queryCompanyBaseInfo(CallBack<CompanyBaseInfoEntity, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<CompanyBaseInfoEntity>("queryCompanyBaseInfo",callBack) {
            @Override
            public void onCallback(CompanyBaseInfoEntity result) {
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

    /**
     * Reads root info straight from Contact2, bypassing the cached company node, and keeps only
     * the staff amount and its visibility flag. It returns null on an error or missing data.
     */
    private CompanyBaseInfoEntity queryCompanyBaseInfo(){
        Response<ContactRootInfo> result = Contact2.getContactRootInfo();
        YLog.i(getTag(), "queryCompanyBaseInfo code:" + result.getBizCode() + ",message:" + result.getMessage());
        if (result.getBizCode() == 900200 && result.getData() != null) {
            CompanyBaseInfoEntity baseInfo = new CompanyBaseInfoEntity();
            baseInfo.setStaffAmount(result.getData().getStaffAmount());
            baseInfo.setShowStaffAmountEnable(result.getData().getShowStaffAmountEnable());
            YLog.i(getTag(), baseInfo.toString());
            return baseInfo;
        }
        return null;
    }

    /**
     * Runs the handler for every registered listener through ThreadPool.runOnUiThread, skipping
     * null entries.
     */
    public void postContactEvent(final Function<IContactListener> handler) {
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
     * Async detail lookup. Null means the SDK call failed.
     */
    @Override
    public AsyncTask getContactDetailInfoById(String imNumber, CallBack<ContactNodeEntity, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<ContactNodeEntity>("getContactDetailInfoById",callBack) {
            @Override
            public void onCallback(ContactNodeEntity dataEntity) {
                if (dataEntity == null) {
                    callBack.onFailure(null);
                } else {
                    callBack.onSuccess(dataEntity);
                }
            }

            @Override
            public ContactNodeEntity run() {
                return getContactDetailInfoById(imNumber);
            }

        });
    }

    /**
     * Loads a contact's full detail. A failed call gives null, and a reply without contact info
     * gives an empty entity with status 0. Otherwise the node is converted with hiddenOrg true,
     * the detail fields are added, and status is forced to 2 regardless of the rule in
     * convertContactInfo.
     */
    public ContactNodeEntity getContactDetailInfoById(String imNumber) {
        Response<ContactDetailInfo> response = Contact2.getContactDetailInfo(imNumber);
        if(!response.isSuccess()){
            YLog.i(getTag(),"getContactDetailInfoById with id = "+imNumber+" is fail code = "+response.getBizCode()+"  message = "+response.getMessage());
         return null;
        }

        ContactNodeEntity entity = new ContactNodeEntity();
        ContactDetailInfo detailInfo = response.getData();
        if(detailInfo==null || detailInfo.getContactInfo()==null){
            entity.setDataLoadStatus(0);
            return entity;
        }

       convertOrgNodeInfo(entity,detailInfo.getContactInfo(),true);
        convertContactDetailInfo(entity,response.getData());
        entity.setDataLoadStatus(2);
        return entity;
    }


    /**
     * Null, from an error or an empty chain, becomes onFailure with a fixed message.
     */
    @Override
    public AsyncTask getParentChainContacts(String contactId, CallBack<List<ContactNodeEntity>, String> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<List<ContactNodeEntity>>("getParentChainContacts",callBack) {
            @Override
            public void onCallback(List<ContactNodeEntity> dataEntity) {
                if (dataEntity != null) {
                    callBack.onSuccess(dataEntity);
                } else {
                    callBack.onFailure("getParentChainContacts is empty");
                }
            }

            @Override
            public List<ContactNodeEntity> run() {
                return getParentChainContacts(contactId);
            }

        });
    }

    /**
     * Loads the parent chain of a contact in SDK order, converting each entry with hiddenOrg true
     * and a favorite query. Errors and an empty chain both give null.
     */
    private List<ContactNodeEntity> getParentChainContacts(String contactsId) {
        Response<ArrayList<ContactInfo>> response = Contact2.getParentChainContacts(contactsId);
        if (!response.isSuccess()) {
            YLog.e(getTag(),"getParentChainContacts error code  = "+response.getBizCode()+" ,message = "+response.getMessage());
            return null;
        }

        ArrayList<ContactInfo> datas = response.getData();
        if (datas != null && datas.size() > 0) {
            YLog.i(getTag(),"getParentChainContacts datas = "+datas);
            ArrayList<ContactNodeEntity> list = new ArrayList<>();
            for (ContactInfo data : datas) {
                ContactNodeEntity entity = new ContactNodeEntity();
                list.add(convertOrgNodeInfo(entity,data,true));
            }
            return list;
        }
        YLog.i(getTag(),"getParentChainContacts chainList is empty");
        return null;
    }

    /**
     * Rebuilds the field config map, keyed by converted field type. Of two configs with the same
     * type, the later one stays in the map, while both appear in the event list. Listeners get the
     * new list and an edit-field event even when the list is empty.
     */
    private void updateFieldConfigChange(List<ContactFieldConfig> fieldConfigs) {
        // Cleared first, so field types that were removed disappear from the map; the map is empty
        // until the refill below finishes.
        mFieldConfigMap.clear();
        List<ContactFieldConfigEntity> fieldEntities = new ArrayList<>();
        if (null != fieldConfigs && !fieldConfigs.isEmpty()) {
            for (ContactFieldConfig fieldConfig : fieldConfigs) {
                ContactFieldConfigEntity configEntity = new ContactFieldConfigEntity();
                configEntity.setCallModel(converCustomFieldCallMode(fieldConfig.getCallMode()));
                configEntity.setCustomFieldType(converCustomFieldType(fieldConfig.getCustomType()));
                configEntity.setFieldName(fieldConfig.getFieldName());
                configEntity.setType(converFieldType(fieldConfig.getType()));
                configEntity.setOrder(fieldConfig.getOrder());
                mFieldConfigMap.put(configEntity.getType(), configEntity);
                fieldEntities.add(configEntity);
            }
            YLog.i(getTag(), "onFieldConfigInfoChanged: fields=" + fieldEntities.size());
        } else {
            YLog.i(getTag(), "onFieldConfigInfoChanged: fields empty");
        }
        postEvent(mLsnr, onListener -> onListener.onFieldConfigInfoChanged(fieldEntities));
        postEvent(mLsnr,IContactListener::onEditFieldChanged);
    }

    /**
     * Imports device contacts into a personal group. An empty group id or an empty list is
     * answered with code -1 at once. Every contact is checked first; if any fails, nothing is
     * imported and the failures return with code -1. After the SDK batch, entries with an error
     * code are collected, and code 900200 is set only when none failed.
     */
    @Override
    public void partImportLocalToPersonalContact(String groupId, List<LocalContactEntity> lists, CallBack<ResponseData<List<ImportContactResultEntity>>, Void> callBack) {
        ResponseData<List<ImportContactResultEntity>> result = new ResponseData<>();
        if (TextUtils.isEmpty(groupId)) {
            YLog.e(getTag(),"target group is empty");
            result.setCode(-1);
            callBack.onSuccess(result);
            return;
        }

        if (lists != null && !lists.isEmpty()) {
            ArrayList<PersonalContactDetailInfo> datas = new ArrayList<>();
            List<ImportContactResultEntity> errorLists = new ArrayList<>();
            for (LocalContactEntity contact : lists) {
                ImportContactResultEntity errorResult = checkDataImportEnable(contact);
                if(errorResult!=null){
                    errorLists.add(errorResult);
                    continue;
                }

                PersonalContactDetailInfo data = converToSdkType(contact);
                data.setPid(groupId);
                datas.add(data);
            }

            // All-or-nothing pre-check: a single failing contact stops the whole import before any
            // SDK call.
            if(errorLists.size()>0){
                result.setData(errorLists);
                result.setCode(-1);
                callBack.onSuccess(result);
                return;
            }

            YLog.i(getTag(),"start import data.size = "+datas.size());
            PersonalContact.batchAddMembers(datas, new Callback<ArrayList<BatchAddResult>>() {
                @Override
                public void onSuccess(ArrayList<BatchAddResult> detailInfos) {
                    YLog.i(getTag(),"partImportLocalToPersonalContact result:"+detailInfos.toString());
                    List<ImportContactResultEntity> arrayList = new ArrayList<>();
                    if (detailInfos.size() > 0) {
                        for (BatchAddResult addResult : detailInfos) {
                            // Entries with an empty error code count as imported and are left out
                            // of the result.
                            if (!addResult.getErrorCode().isEmpty()) {
                                arrayList.add(convertImportErrorMessage(addResult));
                            }
                        }
                    }

                    result.setData(arrayList);
                    if(arrayList.isEmpty()){
                        result.setCode(900200);
                    }else{
                        result.setCode(-1);
                    }
                    // The batch result is handed to the UI handler before calling back, unlike the
                    // early answers above, which run on the calling thread.
                    ThreadPool.getUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(result);
                        }
                    });
                }

                @Override
                public void onFailure(int code, String description) {
                    YLog.e(getTag(),"partImportLocalToPersonalContact error:"+description+" code:"+code);
                    result.setCode(code);
                    result.setMsg(description);
                    ThreadPool.getUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(result);
                        }
                    });
                }
            });

        } else {
            YLog.e(getTag(),"import datas  is empty");
            result.setCode(-1);
            callBack.onSuccess(result);
        }
    }


    /**
     * Checks limits before import: more than one email adds -100111, and more than 12 mobiles adds
     * 901747. A contact with 2 emails and 13 mobiles gets both codes. Null means the contact may
     * be imported.
     */
    private ImportContactResultEntity checkDataImportEnable(LocalContactEntity entity){
        ImportContactResultEntity resultEntity = new ImportContactResultEntity();
        List<Integer> errorCodes = new ArrayList<>();
        List<String> emails = entity.getEmails();
        if(emails !=null && emails.size()>1){
            errorCodes.add(-100111);
        }

        List<String> phones = entity.getMobiles();
        if(phones!=null && phones.size()>12){
            errorCodes.add(901747);
        }

        if(errorCodes.size()>0){
            resultEntity.setName(entity.getName());
            resultEntity.setErrorCodes(errorCodes);
            return resultEntity;
        }
        return null;
    }

    /**
     * Maps a failed batch entry to a result with its uid, name and error codes. Null input gives
     * null.
     */
    private ImportContactResultEntity convertImportErrorMessage(BatchAddResult oldEntity) {

        if (oldEntity == null) return null;

        return new ImportContactResultEntity(
                oldEntity.getUid(),
                oldEntity.getName(),
                oldEntity.getErrorCode()
        );
    }

    /**
     * Searches with match type 0 over node types derived from filterNodes. With no filter, the
     * defaults 3, 5, 7, 10, 11 and 13 are used. Types 2 to 8 keep their value, while 10 and 12
     * swap, as do 11 and 13; any other value is ignored. For example, [11, 2] searches [13, 2].
     * hasMore means a full page: 20 results with page size 20 give true.
     */
    @Override
    public AsyncTask searchContactByFilterNodes(String filter, int start, int pageSize, List<Integer> filterNodes, CallBack<ListContactsEntity, BizCodeModel> callBack) {
        SearchParams searchParams = SearchParams.buildCommon(filter,start,pageSize);
        List<Integer> contactTypes = new ArrayList<>();
        if(filterNodes==null || filterNodes.isEmpty()){
            contactTypes.add(3);
            contactTypes.add(5);
            contactTypes.add(7);
            contactTypes.add(10);
            contactTypes.add(11);
            contactTypes.add(13);
        }else {
            // Map the filter node types to the search node types
            for (Integer filterNode : filterNodes) {
                if(filterNode==3){
                    contactTypes.add(3);
                }

                if(filterNode==2){
                    contactTypes.add(2);
                }

                if(filterNode==5){
                    contactTypes.add(5);
                }

                if(filterNode==4){
                    contactTypes.add(4);
                }

                if(filterNode==7){
                    contactTypes.add(7);
                }

                if(filterNode==6){
                    contactTypes.add(6);
                }

                if(filterNode==11){
                    contactTypes.add(13);
                }

                if(filterNode==10){
                    contactTypes.add(12);
                }

                if(filterNode==13){
                    contactTypes.add(11);
                }

                if(filterNode==12){
                    contactTypes.add(10);
                }

                if(filterNode==8){
                    contactTypes.add(8);
                }
            }
        }
        // An unmatched filter list leaves this empty, and searchFully then sets no node types on
        // the condition.
        searchParams.setContactNodeTypes(contactTypes);
        searchParams.setContactMatchType(0);
        return ThreadPool.postCommonJob(new JobReleasable<List<ContactNodeEntity>>("searchContactByFilterNodes",callBack) {
            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                ListContactsEntity contactsEntity = new ListContactsEntity();
                contactsEntity.setDatas(result);
                boolean hasMore = false;
                if(result.size()>=pageSize){
                    hasMore = true;
                }

                contactsEntity.setHasMore(hasMore);
                callBack.onSuccess(contactsEntity);
            }

            @Override
            public List<ContactNodeEntity> run() {
                MixSearchEntity<ContactNodeEntity> entity = searchFully(searchParams);
                List<SearchResultEntity<ContactNodeEntity>> contactEntityList = entity != null ? entity.getDataList() : null;
                List<ContactNodeEntity> result = new ArrayList<>();
                if(contactEntityList!=null && !contactEntityList.isEmpty()){
                    for (SearchResultEntity<ContactNodeEntity> contactEntity : contactEntityList) {
                        result.add(contactEntity.getData());
                    }
                }
                return result;
            }
        });
    }

    /**
     * Async full search. Null, from a failed local search, becomes onFailure(null).
     */
    @Override
    public AsyncTask searchContactsFully(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack) {
        return ThreadPool.post(new JobReleasable<MixSearchEntity<ContactNodeEntity>>("searchContacts",callBack) {

            @Override
            public MixSearchEntity<ContactNodeEntity> run() {
                return searchFully(searchParams);
            }

            @Override
            public void onCallback(MixSearchEntity<ContactNodeEntity> dataEntity) {

                if (dataEntity != null) {
                    callBack.onSuccess(dataEntity);
                } else {
                    callBack.onFailure(null);
                }
            }
        });
    }


    /**
     * Runs the local contact search and tops it up from the server. The server is asked only when
     * the local page is short of limit and the first keyword is non-empty, and server records are
     * appended up to limit in total. A failed local search returns null, while a failed server
     * search keeps the local results.
     */
    private MixSearchEntity<ContactNodeEntity> searchFully(SearchParams params) {
        // Parameters that allow an empty answer short-circuit before any SDK work.
        MixSearchEntity<ContactNodeEntity> defaultSearch = returnEmpty(params);
        if (defaultSearch != null) {
            return defaultSearch;
        }
        List<String> keywords = params.getKeys();
        int offset = params.getOffset();
        int limit = params.getCountLimit();

        ContactSearchCondition condition = new ContactSearchCondition();
        ArrayList<String> keys = new ArrayList<>();
        // Null keywords become an empty list, which also rules out the server top-up below.
        if (keywords != null) {
            keys.addAll(keywords);
        }
        condition.setKeywords(keys);

        List<Integer> contactNodeTypes = params.getContactNodeTypes();
        // Node types are set on the condition only when given.
        if (contactNodeTypes != null && contactNodeTypes.size() > 0) {
            ArrayList<ContactSearchNodeType.Data> nodeTypes = new ArrayList<>();
            for (int i = 0; i < contactNodeTypes.size(); i++) {
                ContactSearchNodeType.Data dataType = SearchContactHelper.revertContactNodeType(contactNodeTypes.get(i));
                nodeTypes.add(dataType);
            }
            condition.setNodeTypes(nodeTypes);
        }
        Integer contactMatchType = params.getContactMatchType();

        if (contactMatchType != null) {
            condition.setMatchType(SearchContactHelper.revertContactMatchType(contactMatchType));
            // Search fields are used only with match type 3.
            if (contactMatchType == 3) {
                condition.setSearchFields(SearchContactHelper.revertContactSearchFields(params.getSearchFields()));
            }
        }

        List<Integer> personalNodeTypes = params.getPersonalNodeTypes();
        if (personalNodeTypes != null && personalNodeTypes.size() > 0) {
            ArrayList<PersonalNodeType.Data> nodeTypes = new ArrayList<>();

            for (int i = 0; i < personalNodeTypes.size(); i++) {
                PersonalNodeType.Data data = SearchContactHelper.revertPersonalNodeFromAqua(personalNodeTypes.get(i));
                nodeTypes.add(data);
            }
            condition.setPersonalNodeTypes(nodeTypes);
        }

        List<Integer> statusTypes = params.getContactStatusTypes();
        if (statusTypes != null && statusTypes.size() > 0) {
            ArrayList<ContactStatusType.Data> statusList = new ArrayList<>();
            for (int i = 0; i < statusTypes.size(); i++) {
                ContactStatusType.Data data = SearchContactHelper.revertContactStatusType(statusTypes.get(i));
                statusList.add(data);
            }
            condition.setStatusType(statusList);
        }


        MixSearchEntity<ContactNodeEntity> searchResultEntity = null;
        Response<ArrayList<ContactMatchRecord>> response = null;
        ArrayList<ContactSearchNodeType.Data> nodeTypes = condition.getNodeTypes();
        // Device nodes are left out of the local search and only searched on the server
        boolean isRemoved = false;
        for (Iterator<ContactSearchNodeType.Data> iterator = nodeTypes.iterator(); iterator.hasNext(); ) {
            ContactSearchNodeType.Data data = iterator.next();
            if (data.getData() == 5) {
                YLog.i(getTag(),"Remove Device Type from search condition for matchContact");
                iterator.remove();
                isRemoved = true;
            }
        }

        // The local search is skipped only when device nodes were the only type. For node types
        // [5] the list empties, the response stays null, and the local result starts empty.
        if (!isRemoved || !nodeTypes.isEmpty()) {
            response = ContactSearch.matchContact(condition, offset, limit);
        }

        // A null response, from the skipped local search, is treated like an empty success, so the
        // server top-up can still run.
        if (response == null || (response.getBizCode() == 900200 && response.getData() != null)) {
            if (response == null) {
                searchResultEntity = (MixSearchEntity<ContactNodeEntity>) SearchContactHelper.convertMatchRecord(new ArrayList<>());
                if (searchResultEntity.getDataList() == null) {
                    searchResultEntity.setDataList(new ArrayList<>());
                }
            } else {
                searchResultEntity = (MixSearchEntity<ContactNodeEntity>) SearchContactHelper.convertMatchRecord(response.getData());
                if (searchResultEntity.getDataList() == null) {
                    searchResultEntity.setDataList(new ArrayList<>());
                }
            }

            List<SearchResultEntity<ContactNodeEntity>> dataList = searchResultEntity.getDataList();
            // For example, limit 20 with 15 local hits and keyword li asks the server, while 20
            // local hits do not.
            if ((dataList.size() <= 0 || dataList.size() < limit) && keys.size() > 0 && !TextUtils.isEmpty(keys.get(0))) {
                YLog.i(getTag(),"GlobalSearch.matchContactFromServer, Current local search size = " + dataList.size());
                if (isRemoved) {
                    YLog.i(getTag(),"Add Device Type from server search condition for matchContactFromServer");
                    Integer integer = 5;
                    // Device nodes are put back into the condition for the server search.
                    nodeTypes.add(new ContactSearchNodeType.Data(integer));
                }
                Response<ArrayList<ContactMatchRecord>> serverResponse = ContactSearch.matchContactFromServer(condition, limit);
                if (serverResponse.getBizCode() == 900200) {
                    ArrayList<ContactMatchRecord> searchIdList = serverResponse.getData();
                    List<ContactMatchRecord> tempRecords = new ArrayList<>();
                    // A success without records returns the local results as they are.
                    if (searchIdList == null) {
                        return searchResultEntity;
                    }

                    // Keep only server records that the local search did not already find
                    for (int i = 0; i < searchIdList.size(); i++) {
                        String contactId = searchIdList.get(i).getBizRecordId();
                        boolean isContain = false;
                        for (int j = 0; j < dataList.size(); j++) {
                            ContactNodeEntity contactNodeEntity = dataList.get(j).getData();
                            if (contactNodeEntity.getId().equals(contactId)) {
                                isContain = true;
                                break;
                            }
                        }
                        if (!isContain) {
                            // Caps the additions: with limit 20 and 15 local hits, at most 5
                            // server records are kept, and the scan stops at the first new record
                            // beyond that.
                            if (limit - dataList.size() > tempRecords.size()) {
                                tempRecords.add(searchIdList.get(i));
                            } else {
                                break;
                            }
                        }
                    }
                    YLog.i(getTag(),"matchContactFromServer-searchIdList="+tempRecords.size());
                    if(tempRecords.size()>0){
                        MixSearchEntity<ContactNodeEntity> mixSearchEntity = (MixSearchEntity<ContactNodeEntity>) SearchContactHelper.convertMatchRecord(tempRecords);
                        List<SearchResultEntity<ContactNodeEntity>> resultList = mixSearchEntity.getDataList();
                        YLog.i(getTag(),"matchContactFromServer-dataList="+(resultList!=null?resultList.size():"null"));
                        if (resultList != null) {
                            dataList.addAll(resultList);
                        }
                    }


                }
            }

        } else {
            YLog.e(getTag(),"searchContacts error:code=" + response.getBizCode() + ",msg=" + response.getMessage());
        }


        return searchResultEntity;
    }

    /**
     * Returns an empty, non-null result when the parameters allow it; otherwise null, so the
     * caller goes on to search.
     */
    private MixSearchEntity<ContactNodeEntity> returnEmpty(SearchParams searchParams) {
        if (searchParams.canReturnEmpty()) {
            MixSearchEntity<ContactNodeEntity> searchEntity = new MixSearchEntity<>();
            searchEntity.setDataList(new ArrayList<>());
            return searchEntity;
        }
        return null;
    }

    /**
     * Resolves a root by node type. 2 uses getStaffRoot, while 8, 11, 4 and 5 use
     * getContactNodeRoot with the same value. Any other value, or a code other than 900200, yields
     * null and onFailure(null).
     */
    @Override
    public AsyncTask getContactNodeRoot(int nodeType, CallBack<ContactNodeEntity, Void> callBack) {

        return ThreadPool.postCommonJob(new JobReleasable<ContactNodeEntity>("getContactNodeRoot",callBack) {
            @Override
            public void onCallback(ContactNodeEntity result) {
                if (result!=null) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFailure(null);
                }
            }

            @Override
            public ContactNodeEntity run() {
                ResponseData<ContactNodeEntity> responseData = null;
                switch (nodeType) {
                    case 2:
                        responseData = getStaffRoot();
                        if(responseData.getCode()==900200){
                            return responseData.getData();
                        }
                        break;
                    case 8:
                    case 11:
                    case 4:
                    case 5:
                        responseData = getContactNodeRoot(nodeType);
                        if (responseData.getCode()==900200) {
                            return responseData.getData();
                        }
                    break;
                }

                return null;
            }
        });
    }

    /**
     * The number and call-way questions below are delegated to ContactNumberManager unchanged.
     */
    @Override
    public boolean canSeePhoneExtension(ContactNodeEntity nodeInfo) {
        return ContactNumberManager.getInstance().canSeePhoneExtension(nodeInfo);
    }

    @Override
    public String getNumber(ContactNodeEntity nodeInfo) {
        return ContactNumberManager.getInstance().getNumber(nodeInfo);
    }

    @Override
    public String getPhoneExtension(ContactNodeEntity nodeInfo) {
        return ContactNumberManager.getInstance().getPhoneExtension(nodeInfo);
    }

    @Override
    public String getPhoneExtension(ContactNodeEntity nodeInfo, boolean isMicroEnterprise) {
        return ContactNumberManager.getInstance().getPhoneExtension(nodeInfo, isMicroEnterprise);
    }

    @Override
    public String getTelephone(ContactNodeEntity nodeInfo, boolean isMicroEnterprise) {
        return ContactNumberManager.getInstance().getTelephone(nodeInfo, isMicroEnterprise);
    }

    @Override
    public boolean isSelectExtension(ContactNodeEntity nodeInfo, String defaultNumber, boolean isMicroEnterprise) {
        return ContactNumberManager.getInstance().isSelectExtension(nodeInfo, defaultNumber, isMicroEnterprise);
    }


    @Override
    public String getDefaultNumber(ContactNodeEntity nodeInfo, String number, boolean isMicroEnterprise) {

        return ContactNumberManager.getInstance().getDefaultNumber(nodeInfo, number, isMicroEnterprise);
    }

    @Override
    public List<CallWayEntity> getContactCallWays(ContactNodeEntity nodeInfo, boolean isMicroEnterprise) {
        return ContactNumberManager.getInstance().getCallWays(nodeInfo, isMicroEnterprise);
    }

    @Override
    public List<CallWayEntity> getContactCallWays(ContactNodeEntity nodeInfo, boolean isMicroEnterprise, List<Integer> ignoreNumTypes) {
        return ContactNumberManager.getInstance().getCallWays(nodeInfo, isMicroEnterprise, ignoreNumTypes);
    }

    /**
     * Collects the telephone, number and extension through the methods above, always asking for
     * the telephone with isMicroEnterprise true.
     */
    @Override
    public ContactNumberEntity getContactNumberEntity(ContactNodeEntity nodeInfo) {

        ContactNumberEntity numberEntity = new ContactNumberEntity();
        String telephone = getTelephone(nodeInfo,true);
        numberEntity.setTelephone(telephone);
        String number = getNumber(nodeInfo);
        numberEntity.setNumber(number);
        String phoneExtension = getPhoneExtension(nodeInfo);
        numberEntity.setPhoneExtension(phoneExtension);
        return numberEntity;

    }


    /**
     * Fixed log tag shared by the class and its inner observers.
     */
    @Override
    protected String getTag() {
        return "ContactService";
    }


    /**
     * Reads the contact config in a job. A code other than 900200 becomes onFailure with a
     * BizCodeModel holding the code and message. A success without data still calls onSuccess with
     * null.
     */
    @Override
    public AsyncTask getContactConfig(CallBack<ContactConfigEntity, BizCodeModel> callBack) {
        return ThreadPool.post(new JobReleasable<ResponseData<ContactConfigEntity>>("getContactConfig",callBack) {
            @Override
            public void onCallback(ResponseData<ContactConfigEntity> result) {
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

    /**
     * Turns personal-contact changes into listener events. A full change posts one datas-changed
     * event. Otherwise each change is converted, with its ancestor chain, and posted as a delete
     * for operate 3, an add for operate 1, or a change for anything else. An empty change list
     * posts nothing.
     */
    private class PersonalContactObser extends PersonalContactObserver {
        @Override
        public void onNodeChanged(boolean IsFull, ArrayList<PersonContactNodeChangedInfo> changedInfos) {
            super.onNodeChanged(IsFull, changedInfos);
            YLog.i(getTag(), "onPersonalContactNodeChanged IsFull = " + IsFull + " change size = " + changedInfos.size());
            if (changedInfos.isEmpty()) {
                return;
            }
            if (IsFull) {
                postEvent(mLsnr, IContactListener::onPersonalContactDatasChanged);
            } else {
                for (PersonContactNodeChangedInfo changedInfo : changedInfos) {
                    PersonalContactDetailInfo detail = changedInfo.getDetail();
                    PersonalContactNodeInfo nodeInfo = new PersonalContactNodeInfo();
                    nodeInfo.setDetail(detail);
                    PersonalContactId contactId = new PersonalContactId();
                    contactId.setUid(changedInfo.getUid());
                    nodeInfo.setContactId(contactId);
                    final PersonalContactNodeEntity change = converPersonalInfo(nodeInfo);
                    // The conversion queries every ancestor, so a large incremental change costs
                    // one query per level for each entry.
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


    /**
     * Turns Contact2 callbacks into listener events and keeps cached state in step.
     */
    private class ContactObserverAdapter extends Contact2Observer {

        /**
         * The conversion runs on the single executor, because convertUserNodeInfo may block on
         * getOrgNodeById.
         */
        @Override
        public void onSelfInfoChanged(SelfInfo info) {
            super.onSelfInfoChanged(info);
            YLog.i(getTag(), "onSelfDetailInfoChanged info = " + info);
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

        /**
         * A field config change refills mFieldConfigMap and posts the config events.
         */
        @Override
        public void onContactFieldConfigChanged(ArrayList<ContactFieldConfig> fieldConfigs) {
            super.onContactFieldConfigChanged(fieldConfigs);
            updateFieldConfigChange(fieldConfigs);
        }

        /**
         * A full sync marks the database ready and posts onUpdateFinished. Incremental changes
         * post one event per change, then onNodeChange with all of them. The entities carry only
         * id, node type and parent id, plus the leave flag for deletes, so listeners must reload
         * details. The node cache is not touched here.
         */
        @Override
        public void onContactChanged(boolean bFullSync, ArrayList<ContactChangeInfo> changeInfos) {
            super.onContactChanged(bFullSync, changeInfos);
            YLog.i(getTag(), "onNodeChanged bFullSync=" + bFullSync);
            if (bFullSync) {
                mOrgPrepared.set(true);
                postEvent(mLsnr, (listener) -> {
                    listener.onUpdateFinished();
                });
            } else {
                final List<ContactNodeEntity> nodeEntityList = new ArrayList<>();
                StringBuilder subjectIds = new StringBuilder();
                subjectIds.append("[");
                for (int i = 0; i < changeInfos.size(); i++) {
                    ContactChangeInfo changeInfo = changeInfos.get(i);
                    int operator = changeInfo.getOperate();
                    final ContactNodeEntity entity = new ContactNodeEntity();
                    entity.setId(changeInfo.getContactId());
                    subjectIds.append(changeInfo.getContactId()).append(",");
                    entity.setNodeType(convertOrgNodeType(changeInfo.getContactType()));
                    entity.setParentId(changeInfo.getPid());

                    nodeEntityList.add(entity);

                    // 3 = delete, 1 = insert, anything else = update
                    switch (operator) {
                        case 3:
                            YLog.i(getTag(), "OperationDelete:" + entity);
                            // Deleted nodes carry the leave flag when they reach listeners.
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
                            // An update to the signed-in account also posts onMyInfoChange.
                            if (changeInfo.getContactId().equals(getAccountService().getCurLoginInfo().getAccount().getUid())) {
                                postEvent(mLsnr, (listener) -> {
                                    listener.onMyInfoChange();
                                });

                            }
                            break;
                    }
                }
                subjectIds.append("]");
                postEvent(mLsnr, (listener) -> {
                    listener.onNodeChange(nodeEntityList);
                });
                YLog.i("PROCESS_AVATAR_REFRESH", getTag() + ":\n" + subjectIds);
            }
        }


        /**
         * A full sync posts a bare favorite event. Incremental changes post one list of id and
         * attention pairs.
         */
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

        /**
         * Converts the new root without filters, which also replaces the cached company node when
         * the root has children, then posts it to listeners.
         */
        @Override
        public void onContactRootInfoChanged(ContactRootInfo info) {
            super.onContactRootInfoChanged(info);
            final ContactNodeEntity entity = converContactRootInfo(new ContactNodeEntity(), info, false, false, false, false);
            YLog.i(getTag(), "onGetCompanyNodeInfo:" + entity);
            postEvent(mLsnr, (listener) -> {
                listener.onCompanyNodeChange(entity);
            });
        }

        /**
         * The boolean passed to listeners is true when the avatar type is 0.
         */
        @Override
        public void onAvatarDownloadComplete(DownloadAvatarResult data) {
            super.onAvatarDownloadComplete(data);
            YLog.i("PROCESS_AVATAR_REFRESH", getTag() + ":onAvatarDownloadComplete data=" + data);
            postEvent(mLsnr, (listener -> {
                listener.onUserAvatarChanged(data.getUserId(), data.getAvatarPath(), data.getAvatarType() == 0);
            }));
        }

        /**
         * Any change triggers a full reload through asyncSeniorExecutiveConfig rather than using
         * the pushed config.
         */
        @Override
        public void onSeniorExecutiveConfigChanged(SeniorExecutiveConfig config) {
            super.onSeniorExecutiveConfigChanged(config);
            YLog.i(getTag(), "SSEECC onSeniorExecutiveConfigChanged!!");
            asyncSeniorExecutiveConfig();
        }
    }

    /**
     * Feeds presence changes into isPcIdle and OnlineStatusManager.
     */
    private class PresenceObserverAdapter extends PresenceObserver {

        @Override
        public void onPcIdleStateChanged(boolean oldState, boolean newState) {
            super.onPcIdleStateChanged(oldState, newState);
            YLog.i(getTag(), "onPcIdleStateChanged old=" + oldState + ",new=" + newState);
            isPcIdle = newState;
        }

        /**
         * The current user's change is converted with convertOnlineState and passed to
         * OnlineStatusManager.
         */
        @Override
        public void onCurrentUserPresenceChanged(PresenceData oldData, PresenceData newData) {
            super.onCurrentUserPresenceChanged(oldData, newData);
            final int state = convertOnlineState(newData);
            final String id = newData.getSubjectId();
            YLog.i("PROCESS_PRESENCE", getTag() + ": onCurrentUserPresenceChanged id:" + id + ",state:" + state);
            OnlineStatusManager.getInstance().onReceiveChanged(id, state);
        }

        /**
         * The callback carries only ids, so presence is fetched again for them on the observer's
         * thread, and each state is passed to OnlineStatusManager. An error code drops the update.
         */
        @Override
        public void onUserPresenceChanged(ArrayList<String> subjectIds) {
            super.onUserPresenceChanged(subjectIds);
            YLog.i("PROCESS_PRESENCE", getTag() + ": onUserPresenceChanged subjectIds = " + subjectIds);

            Response response = Presence.getPresence(subjectIds);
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

    /**
     * VMR root: getContactNodeRoot(5), which looks for node type 6. Failure arrives as
     * onSuccess(null).
     */
    @Override
    public AsyncTask getVMRRoot(CallBack<ContactNodeEntity, BizCodeModel> callback) {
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


    /**
     * Async form of the typed number lookup. A null result becomes onFailure(null).
     */
    @Override
    public AsyncTask getContactInfoByNumberWithType(String number, List<Integer> list, CallBack<ContactEntity, Void> callback) {
        return ThreadPool.post(new JobReleasable<ContactEntity>("getContactInfoByNumberWithType", callback) {
            @Override
            public ContactEntity run() {
                return getContactInfoByNumberWithType(number, list);
            }

            @Override
            public void onCallback(ContactEntity contactEntity) {
                if (contactEntity != null) {
                    callback.onSuccess(contactEntity);
                } else {
                    callback.onFailure(null);
                }
            }
        });
    }

    /**
     * Router lookups by path through ModuleManager, cast to the expected interface.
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
    /**
     * Same path as getSearchUIRouter.
     */
    public ISearchUIRouter getSearchUI(){
        return (ISearchUIRouter)ModuleManager.getService("/ucsearchui/router");
    }
    public ISettingsARouter getSettingUI(){
        return (ISettingsARouter) ModuleManager.getService("/ylsettings/router");
    }

    /**
     * With isYms set, the IM preview is shown; otherwise the meeting router's preview.
     */
    public void showContactHeadPreview(Activity activity, String contactId, String contactName) {
        if (isYms) {
            getImUIRouter().showImagePreviewByContact(activity, contactId,contactName);

        } else {
            getTalkRouter().showContactHeadPreview(activity, contactId,contactName);
        }
    }

    /**
     * Call modes 1 and 2 pass through; others become 0.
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
     * Custom field types 1 to 4 pass through; others become 0.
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
     * Field types 1 to 23 pass through; any other value becomes 0.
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
     * Personal node type to SDK type: 20 gives 2, 19 gives 1, and others 0. This is the inverse of
     * converPersonalNodeType.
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
     * SDK personal type to node type: 1 gives 19, 2 gives 20, and others 0.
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
     * Account secret levels 0 to 2 pass through; others become -1.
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
     * Call types 1 to 3 pass through; others become 0.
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
     * SDK contact type to entity type: for example, 2 gives 1, 10 gives 4 and 18 gives 7, the last
     * two being the types matchContact sends on to the personal lookup. Unlisted types give 0.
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
     * Modes 1 to 3 pass through; others become -1.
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
     * SDK contact type to node type. Types 0 to 10 shift up by one, so 9 gives 10. 11 gives 14, 17
     * to 20 give 15 to 18, 27 gives 22, and anything else 0.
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
     * Room types 0 and 1 pass through; others become -1.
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
     * Reverses the scale: 0 gives 4, 1 gives 3, 2 gives 2, 3 gives 1, and anything else 0.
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
     * Custom types 1 to 4 pass through; others become 0. Custom type 3 is the one
     * modifyEditableField pairs with extra text.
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
     * Field type for a self-info edit: 0 gives 9, the type checkTelephoneEditable looks for; 1
     * gives 13; 3 uses the given sub type; anything else 0.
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
                fileType = nSecretType;
                break;
        }

        return fileType;
    }
}
