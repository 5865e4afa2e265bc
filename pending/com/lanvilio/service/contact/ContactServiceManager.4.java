package com.lanvilio.service.contact;

import android.content.Context;
import android.os.AsyncTask;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact.Contact;
import com.lanvilio.aqua.contact.ContactNodeInfo;
import com.lanvilio.aqua.contact.ContactNodeType;
import com.lanvilio.aqua.contact.CustomField;
import com.lanvilio.aqua.presence.Presence;
import com.lanvilio.aqua.presence.PresenceData;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.thread.ThrottleTask;
import com.lanvilio.base.utils.Function;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylcontact.SimpleContactServiceRouterImpl;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.CustomFieldEntity;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ContactServiceManager extends SimpleContactServiceRouterImpl implements IContactService {

    private boolean isContactLoaded;
    private Context context;

    // Throttled task that checks whether the contact data can be loaded; the callback is replaced on each trigger
    static class ContactThrottleTask extends ThrottleTask<Boolean> {

        /**
         * The runnable reads this field each time it runs. It is not passed in with the trigger.
         */
        protected CallBack<Boolean, Void> tempCallBack;

        public ContactThrottleTask(Runnable task) {
            super(task);
        }

        public void setCallBack(CallBack<Boolean, Void> callback) {
            this.tempCallBack = callback;
        }
    }

    private ContactThrottleTask mCheckContactTask;
    /**
     * needVerify decides whether the resulting field is editable. The remaining properties are
     * copied or converted one to one.
     */
    private CustomFieldEntity parseCustomField(boolean needVerify, CustomField cf) {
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

    /**
     * The same ten types, 2 to 11, that converSdkContactType accepts, in this pairwise order.
     */
    private static ArrayList<ContactNodeType.Data> getQueryAllType() {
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
        List demo = new ArrayList(Arrays.asList(new Integer[] {3, 5, 7, 9, 18, 11}));
        return this.createContactTypeToContactData(demo);
    }

    /**
     * A null or empty input gives an empty list. Entries are kept in input order, duplicates
     * included.
     */
    private ArrayList<ContactNodeType.Data> createContactTypeToContactData(List<Integer> contactTypeList) {
        ArrayList types = new ArrayList();
        if (contactTypeList != null && contactTypeList.size() > 0) {
            for(int i = 0; i < contactTypeList.size(); ++i) {
                types.add(new ContactNodeType.Data((Integer)contactTypeList.get(i)));
            }
        }

        return types;
    }

    /**
     * Only types 2 to 11 are passed through, and anything else is dropped without notice. A null
     * or empty input means all types. A non-empty input holding only unknown types gives an empty
     * list, not all types.
     */
    private static ArrayList<ContactNodeType.Data> converSdkContactType(List<Integer> sdtTypes) {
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

    /**
     * Presence state 1 depends on the device: device type 2 maps to 10, any other device to 8. For
     * example, state 1 on device 2 gives 10 and on device 3 gives 8. State 4 and any unknown state
     * map to 0.
     */
    private int convertOnlineState(PresenceData presenceData) {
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
        List demo = new ArrayList(Arrays.asList(new Integer[] {11, 10}));
        return this.createContactTypeToContactData(demo);
    }


    /**
     * The list must not be null, since the enhanced for loop over null throws
     * NullPointerException. Unlike createContactTypeToContactData, values are not filtered.
     */
    private ArrayList<ContactNodeType.Data> getQueryVRRoomsType(List<Integer> contactTypeList) {
        ArrayList vrTypes = new ArrayList();

        for (Integer type:contactTypeList) {
            vrTypes.add(new ContactNodeType.Data(type));
        }
        return vrTypes;
    }

    private ArrayList<ContactNodeType.Data> getQueryVRRoomsType() {
        ArrayList vrTypes = new ArrayList();
        vrTypes.add(new ContactNodeType.Data(7));
        vrTypes.add(new ContactNodeType.Data(6));
        return vrTypes;
    }

    /**
     * A null or empty list gives an empty query type list.
     */
    private ArrayList<ContactNodeType.Data> getQueryMeetingRoomsType(List<Integer> sdkContactTypeList) {
       return createContactTypeToContactData(sdkContactTypeList);
    }

    private ArrayList<ContactNodeType.Data> getDeviceRootType() {
        ArrayList deviceTypeList = new ArrayList();
        deviceTypeList.add(new ContactNodeType.Data(5));
        deviceTypeList.add(new ContactNodeType.Data(4));
        return deviceTypeList;
    }

    private ArrayList<Integer> getMeetRoomDefaultType() {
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
        List demo = new ArrayList(Arrays.asList(new Integer[] {17, 18}));
        return this.createContactTypeToContactData(demo);
    }

    private ArrayList<ContactNodeType.Data> getQueryStaffType() {
        List demo = new ArrayList(Arrays.asList(new Integer[] {3, 2}));
        return this.createContactTypeToContactData(demo);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    private final List<IContactListener> mLsnr;

    /**
     * The listener list is read on the UI thread when the runnable runs, not when the event is
     * posted. Null entries are skipped.
     */
    public void postContactEvent(final Function<IContactListener> function) {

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



    /**
     * The throttle task is created once and reused. The runnable reads the callback only when it
     * runs, so a callback replaced by a later trigger before the run is never called. Every
     * outcome, including failure, is reported through onSuccess(true or false), and a null
     * callback is allowed.
     */
    private void checkContactLoaded(final CallBack<Boolean, Void> callBack) {
        if (mCheckContactTask == null) {
            mCheckContactTask = new ContactThrottleTask(
                    () -> {
                        CallBack<Boolean, Void> callBack1 = mCheckContactTask.tempCallBack;
                        // Once set, isContactLoaded is never cleared here, so later checks answer
                        // true without querying.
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
                        if (!viewModel.isLogined()) {
                            if(callBack1 != null) {
                                YLogHelper.logI("ContactServiceManager", "contact load failure--user not login");
                                callBack1.onSuccess(false);
                            }
                            return;
                        }
                        Response<ContactNodeInfo> response = Contact.queryCompanyNodeInfo();
                        // 900200 is treated as success here, compared directly instead of through
                        // isReqSucc.
                        if (response.getBizCode() != 900200) {
                            YLogHelper.logE("ContactServiceManager", "checkDatasContactLoaded" + " errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
                            if(callBack1 != null) {
                                callBack1.onSuccess(false);
                            }
                        } else {
                            // The flag is set only after the company node query succeeds. Login or
                            // a present account service alone is not enough.
                            isContactLoaded = true;
                            if(callBack1 != null) {
                                callBack1.onSuccess(true);
                            }
                        }
                    });
        }
        mCheckContactTask.setCallBack(callBack);
        mCheckContactTask.trigger();
    }

    private boolean isPcIdle;

    /**
     * On a failed query the last cached value is returned, which is false until a query has
     * succeeded once.
     */
    public AsyncTask getPcIdleState(CallBack<Boolean, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<Boolean>("getPcIdleState", callBack) {
            @Override
            public Boolean run() {
                Response<Boolean> response = Presence.getIdleState();
                if (response.getBizCode() == 900200) {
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
        // A null entity covers both a failed code and a successful response without data, and
        // either one goes to onFailure(null).
        return ThreadPool.post(new JobReleasable<ContactNodeEntity>("getCompanyNode", callBack) {

            @Override
            public ContactNodeEntity run() {
                ResponseData<ContactNodeEntity> pageResponseData = ContactServiceManager.this.getCompanyNode();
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

    /**
     * Code and message are always copied from the response. Data is set only on success with a
     * non-null node, so callers must check both.
     */
    private ResponseData<ContactNodeEntity> getCompanyNode() {
        Response<ContactNodeInfo> response = Contact.queryCompanyNodeInfo();
        ResponseData<ContactNodeEntity> data = new ResponseData<>();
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
    /**
     * The returned count starts from the company node's total, and every child left out below
     * subtracts its recursive contact count from it. For example, a total of 120 with an excluded
     * VMR branch of 20 leaves 100. Failure is signalled to the callback only by null data, never
     * by the code.
     */
    @Override
    public AsyncTask getCompanyRoot(boolean excludeVMR,
                                    boolean onlyStaff,
                                    boolean excludeOfflineMeetingRoom,
                                    CallBack<ContactNodeEntity, Void> callBack) {
        return ThreadPool.postSingleJob(new JobReleasable<ResponseData<ContactNodeEntity>>("getCompanyRoot", callBack) {

            @Override
            public ResponseData<ContactNodeEntity> run() {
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
                // Data is set before the child query, so a failed child query still reaches
                // onSuccess with the company node, its untrimmed count and no children.
                rootResult.setData(companyRoot);
                // Unlike getContactRootByGroupType, which passes -1 in this position, this query
                // passes 1000.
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
                            // The conditions are checked in order and each child matches at most
                            // one of them. A child is kept only if none apply. Both the plain and
                            // the i18n name are compared, under either VMR key.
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
                // Both sizes fall back to 0 when there is no data, so the log line never throws.
                int size = contactNodeEntity.getData() == null ? 0 : contactNodeEntity.getData().getCount();
                int childSize = contactNodeEntity.getData() == null ? 0 : contactNodeEntity.getData().getChildList().size();
                YLog.i(ContactServiceManager.this.getTag(), "getCompanyRoot" + " size:" + size + ",childSize:" + childSize);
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
                // Success is judged by the code, not by the data, so onSuccess can receive null.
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

    /**
     * Unlike getCompanyRoot, the group count is rebuilt from scratch as the sum of the kept
     * children's recursive counts. For example, children of 30, 12 and a VMR root of 5 with
     * personal VMR on give 42.
     */
    private ResponseData<ContactNodeEntity> getContactRootByGroupType(int sdkContactGroupType) {
        ResponseData<ContactNodeEntity> responseData = new ResponseData<>();
        ResponseData<ContactNodeEntity> companyNodeRespoData = this.getCompanyNode();
        responseData.setCode(companyNodeRespoData.getCode());
        responseData.setMsg(companyNodeRespoData.getMsg());
        if (!isReqSucc(companyNodeRespoData.getCode())) {
            return responseData;
        } else {
            ContactNodeEntity companyNode = companyNodeRespoData.getData();
            // A successful company query without data returns the success code and no data. The
            // public callback judges by code alone, so it then calls onSuccess(null).
            if (companyNode == null) {
                return responseData;
            } else {
                ContactNodeEntity groupNode = getGroupRootNodeFromCompany(sdkContactGroupType, companyNode);

                // The same applies when no child of the company has the group's node type: the
                // success code comes back with null data.
                if (groupNode == null) {
                    YLog.e(getTag(), "getGroupRootNodeFromCompany groupNode is null");
                    return responseData;
                }

                // group type 2 keeps the company node's original name
                if (sdkContactGroupType == 2) {
                    groupNode.setOriginalName(companyNode.getOriginalName());
                }
                ArrayList<ContactNodeType.Data> sdkQueryType = getQueryType(sdkContactGroupType);
                Response<ArrayList<ContactNodeInfo>> response = Contact.queryChildNodeInfoList(groupNode.getId(), false, 0, -1, sdkQueryType);
                // On success only the code is replaced. The message stays the one from the company
                // query.
                responseData.setCode(response.getBizCode());
                if (!isReqSucc(response.getBizCode())) {
                    YLog.e(getTag(), "getContactRootByGroupType" + " errorCode:" + response.getBizCode() + ",errorMsg:" + response.getMessage());
                    responseData.setCode(response.getBizCode());
                    responseData.setMsg(response.getMessage());
                    return responseData;
                } else {
                    // Personal VMR support is read here through ModuleManager, not through
                    // getAccountService() as in getCompanyRoot.
                    IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
                    boolean isSupportPersonalVmr = accountServiceRouter.isSupportPersonalVmr();
                    ArrayList<ContactNodeInfo> items = response.getData();
                    if (items != null) {
                        int count = 0;

                        for (int i = 0; i < items.size(); ++i) {
                            ContactNodeInfo contactNode = (ContactNodeInfo) items.get(i);
                            if (contactNode != null) {
                                // The VMR root is skipped, and left out of the count, only when
                                // personal VMR is supported.
                                if (!isSupportPersonalVmr || !"phone.book.vmr.root.name".equals(contactNode.getName())) {
                                    count += contactNode.getContactCountRecursive();
                                    ContactNodeEntity entity = this.convertOrgNodeInfo(new ContactNodeEntity(), contactNode, false);

                                    entity.setParent(groupNode);
                                    groupNode.getChildList().add(entity);
                                }
                            }
                        }

                        groupNode.setCount(count);
                        // The group node is cut loose from the company so that it is returned as a
                        // root of its own.
                        groupNode.setParent(null);
                        groupNode.setParentId("");
                        responseData.setData(groupNode);
                    } else {
                        YLog.e(getTag(), "queryChildNodeInfoList items null");
                    }

                    return responseData;
                }
            }
        }
    }

    /**
     * Returns the first direct child of the company whose node type equals the converted group
     * type. Returns null if no child matches or the company is null.
     */
    private ContactNodeEntity getGroupRootNodeFromCompany(int groupType, ContactNodeEntity companyNode) {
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


}
