package com.lanvilio.service.contact;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact2.Contact2;
import com.lanvilio.aqua.contact2.ContactDetailInfo;
import com.lanvilio.aqua.contact2.ContactFieldConfig;
import com.lanvilio.aqua.contact2.ContactInfo;
import com.lanvilio.aqua.contact_search.ContactMatchRecord;
import com.lanvilio.aqua.contact_search.ContactSearch;
import com.lanvilio.aqua.contact_search.ContactSearchCondition;
import com.lanvilio.aqua.contact_search.ContactSearchNodeType;
import com.lanvilio.aqua.contact_search.ContactStatusType;
import com.lanvilio.aqua.personal_contact.BatchAddResult;
import com.lanvilio.aqua.personal_contact.PersonalContact;
import com.lanvilio.aqua.personal_contact.PersonalContactDetailInfo;
import com.lanvilio.aqua.personal_contact.PersonalNodeType;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.ylcontact.SimpleContactServiceOf10WRouterImpl;
import com.lanvilio.ylcontact.datamode.CallWayEntity;
import com.lanvilio.ylcontact.datamode.ContactFieldConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.ContactNumberEntity;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.ImportContactResultEntity;
import com.lanvilio.ylcontact.datamode.ListContactsEntity;
import com.lanvilio.ylservice.contact.entity.LocalContactEntity;
import com.lanvilio.ylservice.search.MixSearchEntity;
import com.lanvilio.ylservice.search.SearchResultEntity;
import com.lanvilio.ylservice.search.parms.SearchParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The async methods here post a JobReleasable to ThreadPool. run does the blocking SDK work, and
 * onCallback maps a null result to failure.
 */
public class ContactServiceOf10WManager extends SimpleContactServiceOf10WRouterImpl implements IContactServieOf10WRouter {

    /**
     * This holds the field configs by type and is rebuilt from scratch on every config change. It
     * is concurrent because it is read and rewritten from different threads.
     */
    private final Map<Integer, ContactFieldConfigEntity> mFieldConfigMap = new ConcurrentHashMap<>();

    /**
     * Iteration sees a snapshot of the list, so listeners can be added or removed while an event
     * is being posted.
     */
    private final List<IContactListener> mLsnr = new CopyOnWriteArrayList<>();

    @Override
    public AsyncTask getContactDetailInfoById(String imNumber, CallBack<ContactNodeEntity, String> callBack) {
        // The lookup runs on the pool and its result reaches onCallback. A null entity becomes
        // onFailure(null), while an entity with load status 0 still counts as success.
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
     * This returns null only when the SDK call fails. A successful call with no contact info gives
     * an entity with load status 0, and a fully converted entity has status 2.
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

       // The basic node fields are filled from the contact info before the detail fields are added
       // to the same entity.
       convertOrgNodeInfo(entity,detailInfo.getContactInfo(),true);
        convertContactDetailInfo(entity,response.getData());
        entity.setDataLoadStatus(2);
        return entity;
    }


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
     * This returns null both on an SDK error and on an empty chain, never an empty list. The async
     * wrapper therefore reports either case as a failure.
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
     * The map is cleared first so that fields dropped from the new config do not linger. It is
     * keyed by converted type, so a repeated type keeps only the last config in the map while the
     * list keeps both.
     */
    private void updateFieldConfigChange(List<ContactFieldConfig> fieldConfigs) {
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
        // Listeners are notified even when the config is empty, first with the full field list and
        // then with the edit-field change, in that order.
        postEvent(mLsnr, onListener -> onListener.onFieldConfigInfoChanged(fieldEntities));
        postEvent(mLsnr,IContactListener::onEditFieldChanged);
    }

    /**
     * Every outcome is reported through onSuccess, and the code tells them apart. -1 means a local
     * check failed or nothing was given, 900200 means every contact was added, and any other code
     * comes from the SDK failure. Early exits call back on the caller's thread, while SDK results
     * are posted to the UI handler.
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

            // If any single contact fails the pre-check, the whole batch is rejected and nothing
            // is imported. Only the failing contacts are listed in the result.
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
                            // An empty error code on a per-contact result means that contact was
                            // added. Only contacts that failed are reported back.
                            if (!addResult.getErrorCode().isEmpty()) {
                                arrayList.add(convertImportErrorMessage(addResult));
                            }
                        }
                    }

                    result.setData(arrayList);
                    if(arrayList.isEmpty()){
                        // 900200 is the same code this class treats as success from the SDK
                        // elsewhere.
                        result.setCode(900200);
                    }else{
                        result.setCode(-1);
                    }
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
     * This returns null when the contact can be imported. Otherwise it returns the name with every
     * failed rule, so both codes can appear together. The rules are at most one email and at most
     * 12 mobiles, and a null list passes.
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
     * A null input gives null, which would be stored in the error list as-is.
     */
    private ImportContactResultEntity convertImportErrorMessage(BatchAddResult oldEntity) {

        if (oldEntity == null) return null;

        return new ImportContactResultEntity(
                oldEntity.getUid(),
                oldEntity.getName(),
                oldEntity.getErrorCode()
        );
    }

    @Override
    public AsyncTask searchContactByFilterNodes(String filter, int start, int pageSize, List<Integer> filterNodes, CallBack<ListContactsEntity, BizCodeModel> callBack) {
        SearchParams searchParams = SearchParams.buildCommon(filter,start,pageSize);
        List<Integer> contactTypes = new ArrayList<>();
        // With no filter, the default set is 3, 5, 7, 10, 11 and 13. These values are taken
        // directly as search node types and do not go through the swap below.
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

                // Most filter values pass through unchanged, but 11 and 13 swap, as do 10 and 12.
                // Any value not listed is dropped, and duplicates are kept.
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
        searchParams.setContactNodeTypes(contactTypes);
        searchParams.setContactMatchType(0);
        return ThreadPool.postCommonJob(new JobReleasable<List<ContactNodeEntity>>("searchContactByFilterNodes",callBack) {
            @Override
            public void onCallback(List<ContactNodeEntity> result) {
                ListContactsEntity contactsEntity = new ListContactsEntity();
                contactsEntity.setDatas(result);
                boolean hasMore = false;
                // hasMore is guessed from a full page, so a final page of exactly pageSize items
                // reports true and the next request returns empty.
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
                // run never returns null, so onCallback can read result.size() without a check. No
                // match gives an empty list.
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

    @Override
    public AsyncTask searchContactsFully(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack) {
        // A null result, which searchFully gives only on a local search error, is reported as
        // onFailure(null).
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
     * This builds one search condition from the params and runs the local match first, then tops
     * it up from the server when needed. It returns null only when the local match reports an
     * error; otherwise the data list is never null.
     */
    private MixSearchEntity<ContactNodeEntity> searchFully(SearchParams params) {
        MixSearchEntity<ContactNodeEntity> defaultSearch = returnEmpty(params);
        if (defaultSearch != null) {
            return defaultSearch;
        }
        List<String> keywords = params.getKeys();
        int offset = params.getOffset();
        int limit = params.getCountLimit();

        ContactSearchCondition condition = new ContactSearchCondition();
        ArrayList<String> keys = new ArrayList<>();
        if (keywords != null) {
            keys.addAll(keywords);
        }
        condition.setKeywords(keys);

        List<Integer> contactNodeTypes = params.getContactNodeTypes();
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
            // Type 5 is the device node type. It is removed from the local match and only ever
            // searched on the server. The iterator's remove is used so the list can change safely
            // while it is being walked.
            if (data.getData() == 5) {
                YLog.i(getTag(),"Remove Device Type from search condition for matchContact");
                iterator.remove();
                isRemoved = true;
            }
        }

        // The local match is skipped only when device nodes were the only requested types. The
        // response then stays null, which is treated below as an empty local result, so the server
        // search still runs.
        if (!isRemoved || !nodeTypes.isEmpty()) {
            response = ContactSearch.matchContact(condition, offset, limit);
        }

        // Only a success code with non-null data counts as a usable local result. A success code
        // with null data, or any other code, falls to the error branch and the method returns
        // null.
        if (response == null || (response.getBizCode() == 900200 && response.getData() != null)) {
            if (response == null) {
                searchResultEntity = SearchContactHelper.convertMatchRecord(new ArrayList<>());
                if (searchResultEntity.getDataList() == null) {
                    searchResultEntity.setDataList(new ArrayList<>());
                }
            } else {
                searchResultEntity = SearchContactHelper.convertMatchRecord(response.getData());
                if (searchResultEntity.getDataList() == null) {
                    searchResultEntity.setDataList(new ArrayList<>());
                }
            }

            List<SearchResultEntity<ContactNodeEntity>> dataList = searchResultEntity.getDataList();
            // The server is asked only when the local page is short of limit and the first keyword
            // is not empty. For example, with limit 20 and 20 local hits the server is never
            // called.
            if ((dataList.size() <= 0 || dataList.size() < limit) && keys.size() > 0 && !TextUtils.isEmpty(keys.get(0))) {
                YLog.i(getTag(),"GlobalSearch.matchContactFromServer, Current local search size = " + dataList.size());
                // The device type removed earlier is added back, because the server search is the
                // only one that covers it.
                if (isRemoved) {
                    YLog.i(getTag(),"Add Device Type from server search condition for matchContactFromServer");
                    Integer integer = 5;
                    nodeTypes.add(new ContactSearchNodeType.Data(integer));
                }
                Response<ArrayList<ContactMatchRecord>> serverResponse = ContactSearch.matchContactFromServer(condition, limit);
                // If the server search fails, the local results are returned unchanged and no
                // error is logged.
                if (serverResponse.getBizCode() == 900200) {
                    ArrayList<ContactMatchRecord> searchIdList = serverResponse.getData();
                    List<ContactMatchRecord> tempRecords = new ArrayList<>();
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
                            if (limit - dataList.size() >= tempRecords.size()) {
                                tempRecords.add(searchIdList.get(i));
                            } else {
                                break;
                            }
                        }
                    }
                    YLog.i(getTag(),"matchContactFromServer-searchIdList="+tempRecords.size());
                    if(tempRecords.size()>0){
                        MixSearchEntity<ContactNodeEntity> mixSearchEntity = SearchContactHelper.convertMatchRecord(tempRecords);
                        List<SearchResultEntity<ContactNodeEntity>> resultList = mixSearchEntity.getDataList();
                        YLog.i(getTag(),"matchContactFromServer-dataList="+(resultList!=null?resultList.size():"null"));
                        if (resultList != null) {
                            // Server results are appended after the local ones, so local hits
                            // always come first in the list.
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
     * A non-null return short-circuits the search with an empty list. Null means a real search
     * must run.
     */
    private MixSearchEntity<ContactNodeEntity> returnEmpty(SearchParams searchParams) {
        if (searchParams.canReturnEmpty()) {
            MixSearchEntity<ContactNodeEntity> searchEntity = new MixSearchEntity<>();
            searchEntity.setDataList(new ArrayList<>());
            return searchEntity;
        }
        return null;
    }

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
                // Only type 2 (the staff root) and types 4, 5, 8 and 11 are supported. Any other
                // type, or a response code other than 900200, yields null and so onFailure.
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

    @Override
    public boolean canSeePhoneExtension(ContactNodeEntity nodeInfo) {
        // The number-related queries below all delegate to the ContactNumberManager singleton.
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

    @Override
    public ContactNumberEntity getContactNumberEntity(ContactNodeEntity nodeInfo) {

        ContactNumberEntity numberEntity = new ContactNumberEntity();
        // The telephone is read with isMicroEnterprise set to true, while the number and extension
        // use the overloads without that flag.
        String telephone = getTelephone(nodeInfo,true);
        numberEntity.setTelephone(telephone);
        String number = getNumber(nodeInfo);
        numberEntity.setNumber(number);
        String phoneExtension = getPhoneExtension(nodeInfo);
        numberEntity.setPhoneExtension(phoneExtension);
        return numberEntity;

    }
}
