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

public class ContactServiceOf10WManager extends SimpleContactServiceOf10WRouterImpl implements IContactServieOf10WRouter {
    static ContactServiceOf10WManager manager;

    private volatile ContactSeniorExecutiveConfig mContactSeniorExecutiveConfig = new ContactSeniorExecutiveConfig();
    private boolean isPcIdle = false;

    private ContactServiceOf10WManager() {
        super();
    }

    public boolean isYms() {
        return isYms;
    }

    /**
     * This is a lazily created singleton. The second null check inside the lock keeps two threads
     * from each creating an instance.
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


    private boolean isYms = false;

    /**
     * map 用来保存默认通讯录的字段配置信息
     */
    private final Map<Integer, ContactFieldConfigEntity> mFieldConfigMap = new ConcurrentHashMap<>();

    private final List<IContactListener> mLsnr = new CopyOnWriteArrayList<>();
    private final AtomicBoolean mOrgPrepared = new AtomicBoolean(true);

    private PresenceObserverAdapter mPresenceObserver;
    private ContactObserverAdapter mContactObserver;

    private PersonalContactObserver mPersonalContactObser;


    private ContactNodeEntity converContactRootInfo(ContactNodeEntity node, ContactRootInfo contactRootInfo, boolean isHideStaffRoot, boolean isHideVmrAccount,
                                                    boolean isOnlyStaff, boolean isHideOfflineMeetingRoom) {
        if (contactRootInfo == null) {
            return node;
        }
        // The company count starts at the SDK staff amount, and each child dropped by a filter
        // below subtracts its own contact size. For example, 120 staff with a hidden VMR root of
        // 20 contacts leaves a count of 100.
        node.setCount(contactRootInfo.getStaffAmount());
        ArrayList<ContactInfo> contactInfos = contactRootInfo.getRootInfos();
        if (contactInfos != null && !contactInfos.isEmpty()) {
            List<ContactNodeEntity> childList = new ArrayList<>();
            ContactNodeEntity staffNode = new ContactNodeEntity();
            boolean supportPersonVmr = getAccountService().isSupportPersonalVmr();
            for (ContactInfo item : contactInfos) {
                // hiddenOrg is false here because that path calls getCompanyNode, and this method
                // is itself building the company node.
                ContactNodeEntity itemNode = convertOrgNodeInfo(new ContactNodeEntity(), item, false);
                // This check runs before the filters, so a type 1 root item gives the company node
                // its id and name even when that item is later dropped from the child list.
                if (itemNode.getNodeType() == 1) {
                    node.setOriginalName(itemNode.getName());
                    node.setId(itemNode.getId());
                    node.setI18nName(node.getI18nName());
                    staffNode = node;
                }
                // The filters run in this order and the first one that matches drops the child, so
                // a child is subtracted at most once even if several flags would exclude it.
                if (isHideVmrAccount && ("phone.book.vmr".equals(item.getName()) || "phone.book.vmr".equals(item.getI18nName())
                        || "phone.book.vmr.root.name".equals(item.getName()) || "phone.book.vmr.root.name".equals(item.getI18nName()))) {
                    node.setCount(node.getCount() - item.getContactSize());
                    continue;
                }
                if (supportPersonVmr && "phone.book.vmr.root.name".equals(item.getName())) {
                    node.setCount(node.getCount() - item.getContactSize());
                    continue;
                }
                if (isOnlyStaff && !"phone.book.staff.root.name".equals(item.getName()) && item.getContactType() != 2) {
                    node.setCount(node.getCount() - item.getContactSize());
                    continue;
                }
                if (isHideOfflineMeetingRoom && "phone.book.meeting.root.name".equals(item.getName())) {
                    node.setCount(node.getCount() - item.getContactSize());
                    continue;
                }
                if (item.getName().equals("phone.book.staff.root.name") && isHideStaffRoot) {
                    node.setOriginalName(staffNode.getName());
                }
                childList.add(itemNode);
            }
            node.setChildList(childList);
            // Status 2 is the loaded state, the same value convertContactInfo sets for a
            // displayable contact.
            node.setDataLoadStatus(2);
            // The cache is filled only when the root has children. An empty root logs an error and
            // leaves the cache empty, so the next getCompanyNode call queries Contact2 again.
            ContactCacheManagerOf10W.getInstance().updateCache("CONTACT_CONPANY_NODE_KEY", node);
        } else {
            YLog.e(getTag(), "company child is empty");
        }

        return node;
    }

    @Override
    public boolean isPcIdle() {
        return isPcIdle;
    }

    /**
     * This overload always looks up favorites, through isNeedAttention true.
     */
    public ContactNodeEntity convertOrgNodeInfo(ContactNodeEntity contactNodeEntity, ContactInfo nodeInfo, boolean hiddenOrg) {
        return convertOrgNodeInfo(contactNodeEntity, nodeInfo, hiddenOrg, true);
    }

    public ContactNodeEntity convertOrgNodeInfo(ContactNodeEntity contactNodeEntity, ContactInfo nodeInfo, boolean hiddenOrg, boolean isNeedAttention) {
        if (contactNodeEntity != null && nodeInfo != null) {
            convertContactInfo(contactNodeEntity, nodeInfo, isNeedAttention);

            contactNodeEntity.setCount(nodeInfo.getContactSize());
            contactNodeEntity.setI18nName(nodeInfo.getI18nName());
            contactNodeEntity.setParentId(nodeInfo.getParentId());
            contactNodeEntity.setCallType(convertCallType(nodeInfo.getCallType()));
            int nodeType = convertOrgNodeType(nodeInfo.getContactType());
            contactNodeEntity.setNodeType(nodeType);
            if (contactNodeEntity.isGroup()) {
                contactNodeEntity.setOriginalName(nodeInfo.getName());
            }
            ContactNodeEntity parentNode = new ContactNodeEntity();
            parentNode.setId(nodeInfo.getParentId());
            parentNode.setOriginalName(nodeInfo.getParentName());
            contactNodeEntity.setParent(parentNode);
            boolean flag = "phone.book.staff.root.name".equals(nodeInfo.getName()) || "phone.book.staff.root.name".equals(nodeInfo.getParentName());
            //如果hiddenOrg==true 并且节点名或父节点名是phone.book.staff.root.name，用公司节点的名称替换
            if (hiddenOrg && flag) {
                ResponseData<ContactNodeEntity> responseData = getCompanyNode();
                // 900200 is the code this class treats as success. Cache hits in getCompanyNode
                // report it too.
                if (responseData.getCode() != 900200) {
                    return contactNodeEntity;
                }
                ContactNodeEntity cNodeEntity = responseData.getData();
                if (cNodeEntity == null) {
                    return contactNodeEntity;
                }
                // The staff root itself takes the company name and becomes top level, with an
                // empty parent id and no parent. A direct child of it keeps its own name, and only
                // its parent placeholder from above is renamed.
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

    @Override
    public String convertDepartmentName(String departName) {
        String translatedName = ContactTranslateUtils.translateRootOrgName(departName, "");
        // Only the staff root name is replaced by the company name. Every other name, and the
        // staff root when the company node is unavailable, falls back to the translated name.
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

    private static void convertContactDetailInfo(ContactNodeEntity contactNodeEntity, ContactDetailInfo detailInfo) {
        if (contactNodeEntity != null && detailInfo != null) {
            converCustomField(contactNodeEntity, detailInfo);

            contactNodeEntity.setCapacity(detailInfo.getCapacity());
            contactNodeEntity.setRoomPosition(detailInfo.getRoomPosition());
            contactNodeEntity.setTreeVisiable(detailInfo.getTreeVisible());
            contactNodeEntity.setSmDeviceSecretLevel(convertSecretLevel(detailInfo.getSmDeviceSecretLevel()));
            contactNodeEntity.setSmDeviceName(detailInfo.getSmDeviceName());
        }
    }

    /**
     * This overload always looks up favorites.
     */
    private ContactEntity convertContactInfo(ContactEntity entity, ContactInfo contactInfo) {
        return convertContactInfo(entity, contactInfo, true);
    }

    private ContactEntity convertContactInfo(ContactEntity contactEntity, ContactInfo contactInfo, boolean isNeedAttention) {
        if (contactEntity != null && contactInfo != null) {
            contactEntity.setId(contactInfo.getContactId());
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
            contactEntity.setMobileShowMode(convertMobileShowMode(contactInfo.getMobileShowMode()));
            contactEntity.setDialMobile(contactInfo.getDialMobile());
            contactEntity.setSingnature(contactInfo.getSignature());
            contactEntity.setRoomType(convertRoomType(contactInfo.getRoomType()));
            contactEntity.setType(convertContactType(contactInfo.getContactType()));
            contactEntity.setAvatarEntity(convertAvatarInfo(contactInfo.getAvatarInfo()));
            // The favorite lookup runs only when isNeedAttention is true. Otherwise the attention
            // flag is left as the entity already had it.
            if (isNeedAttention) {
                contactEntity.setAttention(isFavoriteUser(contactInfo.getContactId()));
            }
            contactEntity.setAlias(contactInfo.getAlias());
            contactEntity.setDepartName(convertDepartmentName(contactInfo.getParentName()));
            contactEntity.setSecretLevel(convertSecretLevel(contactInfo.getSecretLevel()));
            // Contact type 8 with room type 0 counts as displayable even without a number.
            boolean isYMSRooms = contactInfo.getContactType() == 8 && contactEntity.getRoomType() == 0;
            // 这里可对怎样的联系人数据返回后联系人列表可展现加收定义。
            if (!TextUtils.isEmpty(contactEntity.getId()) &&
                    !TextUtils.isEmpty(contactEntity.getName()) &&
                    (contactEntity.isLeave() || !TextUtils.isEmpty(contactEntity.getNumber()) || contactInfo.getContactType() == 20 || isYMSRooms)) {
                contactEntity.setDataLoadStatus(2);
            } else {
                contactEntity.setDataLoadStatus(0);
            }
            contactEntity.setIsChinese(ContactStringUtils.isIncludeChinese(contactEntity.getName()));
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
                // Gender values other than 0, 1 and 2 are stored as -1.
                default:
                    contactEntity.setGender(-1);
                    break;
            }
            contactEntity.setType(convertContactType(contactInfo.getContactType()));
        }

        return contactEntity;
    }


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
        // The option list is copied so the entity does not hold the SDK's own list.
        ArrayList<String> copyoptionList = new ArrayList<>(optionLst);
        customFieldEntity.setOptionList(copyoptionList);
        return customFieldEntity;
    }

    private static void converCustomField(ContactEntity contactEntity, ContactDetailInfo detailInfo) {

        ArrayList<CustomField> customFieldList = detailInfo.getCustomFields();
        // With no custom fields the entity's existing custom fields are left untouched, not
        // cleared.
        if (customFieldList != null && !customFieldList.isEmpty()) {
            YLog.i("converCustomField", "customFields.size = " + customFieldList.size());
            ArrayList<CustomFieldEntity> customFieldEntities = new ArrayList<>();
            for (CustomField customField : customFieldList) {
                // Custom fields from detail info are always built as not editable.
                customFieldEntities.add(parseCustomField(false, customField));
            }
            contactEntity.setContactCustomFields(customFieldEntities);
        }
    }

    /**
     * This maps the app's contact type codes to SDK contact type codes. Unmapped codes give -1,
     * which getSdkContactType still adds to its result rather than skipping.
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
     * This is the subset of getQueryAllType made of 2, 4, 6, 8, 18 and 10, in that order.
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

    private static ArrayList<ContactNumberType.Data> getAllNumberType() {
        List<Integer> phoneTypes = new ArrayList<>();
        phoneTypes.add(0);
        phoneTypes.add(1);
        phoneTypes.add(2);
        phoneTypes.add(3);
        return getNumberType(phoneTypes);
    }

    private static ArrayList<ContactNumberType.Data> getNumberType(List<Integer> phoneTypes) {
        // Only phone types 0 to 3 are passed through. Any other value is silently dropped, so the
        // result can be shorter than the input or empty.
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

    private static ArrayList<ContactType.Data> getQueryStaffType() {
        ContactType.Data[] contactTypeArray = {
                new ContactType.Data(2),
                new ContactType.Data(1)
        };
        return new ArrayList<>(Arrays.asList(contactTypeArray));
    }

    private static ArrayList<ContactType.Data> getQueryExternalContactsType() {
        ContactType.Data[] arr = {
                new ContactType.Data(10),
                new ContactType.Data(9)
        };
        return new ArrayList<>(Arrays.asList(arr));
    }

    private static ArrayList<ContactType.Data> getSdkContactType(List<Integer> contactTypes) {
        ArrayList<ContactType.Data> sdkContactTypes = new ArrayList<>();
        for (int type : contactTypes) {
            ContactType.Data sdkType = convertContactNodeType(type);
            sdkContactTypes.add(sdkType);
        }
        return sdkContactTypes;
    }

    public AsyncTask getPcIdleState(final CallBack<Boolean, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<Boolean>("getPcIdleState", callBack) {
            @Override
            public Boolean run() {
                // On failure or null data the previous idle state is returned, which is false
                // until a query succeeds.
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

    @Override
    public AsyncTask getCompanyNode(final CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("getCompanyNode", callBack) {
            @Override
            public ContactNodeEntity run() {
                ResponseData<ContactNodeEntity> result = ContactServiceOf10WManager.this.getCompanyNode();
                ContactNodeEntity contactNodeEntity = null;
                // Any code other than 900200, or success with no data, reaches the caller as
                // onFailure(null).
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

    private ResponseData<ContactNodeEntity> getCompanyNode(boolean excludeVMR, boolean onlyStaff, boolean excludeOfflineMeetingRoom) {
        ResponseData<ContactNodeEntity> responseData = new ResponseData<>();
        // A cached company node is returned as is, so the excludeVMR, onlyStaff and
        // excludeOfflineMeetingRoom flags only shape the node on the load that fills the cache;
        // later calls get that same filtered tree whatever flags they pass.
        ContactNodeEntity cacheCompanyNode = ContactCacheManagerOf10W.getInstance().getCache("CONTACT_CONPANY_NODE_KEY");
        YLog.e("aaaaa", "getCompanyNode: excludeVMR = " + excludeVMR + "  excludeOfflineMeetingRoom=" + excludeOfflineMeetingRoom);
        if (cacheCompanyNode != null) {
            YLog.i(getTag(), "getCompanyNode from cache name = " + cacheCompanyNode.getName());
            responseData.setCode(900200);
            responseData.setData(cacheCompanyNode);
            return responseData;
        }

        Response response = Contact2.getContactRootInfo();
        responseData.setCode(response.getBizCode());
        responseData.setMsg(response.getMessage());
        if (!response.isSuccess()) {
            YLog.e(getTag(), "queryCompanyNodeInfo errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
            return responseData;
        }

        ContactRootInfo contactRootInfo = (ContactRootInfo) response.getData();
        if (contactRootInfo != null) {
            YLog.i(getTag(), "getCompanyNode from Contact2 ");
            ContactNodeEntity contactNodeEntity = new ContactNodeEntity();
            contactNodeEntity = converContactRootInfo(contactNodeEntity, contactRootInfo, false, excludeVMR, onlyStaff, excludeOfflineMeetingRoom);
            responseData.setData(contactNodeEntity);
        }
        return responseData;
    }

    /**
     * This is the unfiltered form, with nothing excluded.
     */
    private ResponseData<ContactNodeEntity> getCompanyNode() {
        return getCompanyNode(false, false, false);
    }

    public List<ContactNodeEntity> getDefaultRootNodes() {
        List<ContactNodeEntity> result = new ArrayList<>();
        // Any failure or missing company node yields an empty list, not null.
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


    @Override
    public AsyncTask getCompanyRoot(boolean excludeVMR, boolean onlyStaff, boolean excludeOfflineMeetingRoom, final CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.postSingleJob(new JobReleasable<ResponseData<ContactNodeEntity>>("getCompanyRoot", callBack) {
            @Override
            public ResponseData<ContactNodeEntity> run() {

                return ContactServiceOf10WManager.this.getCompanyNode(excludeVMR, onlyStaff, excludeOfflineMeetingRoom);
            }

            @Override
            public void onCallback(ResponseData<ContactNodeEntity> result) {
                // Null data is logged as sizes 0 and then reported as failure.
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
        // A company with no children returns the company response's code and message but no data.
        if (childList.isEmpty()) {
            resData.setCode(companyResponse.getCode());
            resData.setMsg(companyResponse.getMsg());
            return resData;
        }
        ContactNodeEntity staffRoot = null;
        // The first child with node type 2 is taken as the staff root. If none exists, the
        // response carries no data and the caller's callback fails.
        for (ContactNodeEntity childNode : childList) {
            if (childNode.getNodeType() == 2) {
                staffRoot = childNode;
                break;
            }
        }
        if (staffRoot == null) {
            return resData;
        }
        // The staff root is shown under the company's name and detached as a top-level node.
        staffRoot.setOriginalName(cNode.getName());
        staffRoot.setI18nName(cNode.getI18nName());
        staffRoot.setParent(null);
        staffRoot.setParentId("");
        resData.setCode(companyResponse.getCode());
        resData.setMsg(companyResponse.getMsg());
        resData.setData(staffRoot);
        return resData;
    }
}
