package com.lanvilio.service.contact;

import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

import java.util.List;

/**
 * Package-private, so only types in com.lanvilio.service.contact can see or implement it. Most
 * queries come in pairs: one form returns the value directly, the other returns an AsyncTask and
 * reports through a callback whose error type is BizCodeModel.
 */
interface IContactService {

    public ResponseData<ContactNodeEntity> getStaffRoot();

    public ResponseData<ContactNodeEntity> getVMRRoot();

    public ResponseData<ContactNodeEntity> getExternalContactsRoot();

    public AsyncTask getDeviceRoot(CallBack<ContactNodeEntity, BizCodeModel> callBack);

    public AsyncTask getMeetingRoomRoot(CallBack<ContactNodeEntity, BizCodeModel> callBack);

    public List<ContactNodeEntity> getChildContactListById(String parentId);

    public AsyncTask getChildContactListById(String parentId, CallBack<List<ContactNodeEntity>, BizCodeModel> callBack);

    public List<ContactNodeEntity> getContactListByAccounts(List<String> accounts);

    /**
     * searchAllNode and isFilterNode are ints, not booleans. Their meaning is fixed by the
     * implementer.
     */
    public AsyncTask searchContact(String key, int searchAllNode, int isFilterNode,
                                   List<Integer> deviceIds, CallBack<List<ContactNodeEntity>, BizCodeModel> callBack);

    public List<ContactNodeEntity> searchContact(String key, int searchAllNode, int isFilterNode,
                                                 List<Integer> deviceIds);

    public ContactNodeEntity getResignationContactInfoById(String id);

    public AsyncTask getResignationContactInfoById(String id, CallBack<ContactNodeEntity, BizCodeModel> callBack);

    public boolean isInitialized();

}
