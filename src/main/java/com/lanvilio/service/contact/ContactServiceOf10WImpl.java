/*
 * Exposes the contact service under an ARouter path and forwards each call to the manager object
 * held in the manager field. The four cache methods near the end are the exception: they go
 * straight to ContactCacheManagerOf10W.getInstance() instead. The two setup entry points,
 * initialize and init, first run the superclass and then the manager; uninitialized makes no super
 * call. Most queries come as a pair. One form returns the value directly. The other hands back the
 * AsyncTask the manager creates, and the result arrives through the callback. No logic, caching or
 * argument checks happen here, so null, empty or out-of-range input gets whatever handling the
 * manager gives it.
 */
package com.lanvilio.service.contact;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylcontact.SimpleContactServiceOf10WRouterImpl;
import com.lanvilio.ylcontact.datamode.CallWayEntity;
import com.lanvilio.ylcontact.datamode.CompanyBaseInfoEntity;
import com.lanvilio.ylcontact.datamode.ContactConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactFieldConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.ContactNumberEntity;
import com.lanvilio.ylcontact.datamode.ContactSeniorExecutiveConfig;
import com.lanvilio.ylcontact.datamode.CountryCodeEntity;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.ImportContactResultEntity;
import com.lanvilio.ylcontact.datamode.ListContactsEntity;
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;
import com.lanvilio.ylcontact.datamode.PresenceEntity;
import com.lanvilio.ylcontact.datamode.UserInfoEntity;
import com.lanvilio.ylcontact.listener.IContactCacheListener;
import com.lanvilio.ylservice.base.HasMoreEntity;
import com.lanvilio.ylservice.chat.bean.AvatarDownloadResult;
import com.lanvilio.ylservice.contact.entity.LocalContactEntity;
import com.lanvilio.ylservice.search.MixSearchEntity;
import com.lanvilio.ylservice.search.SearchResultEntity;
import com.lanvilio.ylservice.search.parms.SearchParams;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The router registers this class under this path string, so code that looks the service up
 * through ARouter must use exactly the same path.
 */
@Route(path = "/serviceContactOf10W/serviceOf10W")
public class ContactServiceOf10WImpl extends SimpleContactServiceOf10WRouterImpl implements IContactServiceOf10W {

    /**
     * The manager is fetched once, when this object is constructed, and every delegating method
     * below uses that reference. Listener registration and initialization therefore live in the
     * manager rather than in this class, which keeps no other state.
     */
    private ContactServiceOf10WManager manager = ContactServiceOf10WManager.getInstance();

    /**
     * The superclass receives the varargs first and the manager second. Code that depends on
     * superclass setup being finished before the manager starts relies on this order.
     */
    @Override
    public void initialize(Object... args) {
        super.initialize(args);
        manager.initialize(args);
    }

    /**
     * Only the manager's answer is returned; whatever the superclass set up during initialize is
     * not consulted here.
     */
    @Override
    public boolean isInitialized() {
        return manager.isInitialized();
    }

    /**
     * Unlike initialize and init, this makes no super call, so only the manager is torn down
     * through this method.
     */
    @Override
    public void uninitialized() {
        manager.uninitialized();
    }

    /**
     * This class keeps no listener list of its own; the listener goes straight to the manager.
     */
    @Override
    public void addContactListener(IContactListener contactListener) {
        manager.addContactListener(contactListener);
    }

    /**
     * Removal is handled entirely by the manager. This class cannot confirm that the listener was
     * registered before.
     */
    @Override
    public void removeContactListener(IContactListener contactListener) {
        manager.removeContactListener(contactListener);
    }

    /**
     * The raw AsyncTask comes back exactly as the manager made it. The node arrives only through
     * the callback, and the returned task is the caller's handle on that work.
     */
    @Override
    public AsyncTask getMyInfo(CallBack<ContactNodeEntity, Void> callback) {
        return manager.getMyInfo(callback);
    }

    @Override
    public AsyncTask getCompanyNode(CallBack<ContactNodeEntity, Void> callback) {
        return manager.getCompanyNode(callback);
    }

    /**
     * The three booleans go through in the same order as they are declared. Because they share a
     * type, callers who swap two of them still compile but get different filtering.
     */
    @Override
    public AsyncTask getCompanyRoot(boolean excludeVMR, boolean onlyStaff, boolean excludeOfflineMeetingRoom, CallBack<ContactNodeEntity, Void> callback) {
        return manager.getCompanyRoot(excludeVMR, onlyStaff, excludeOfflineMeetingRoom, callback);
    }

    @Override
    public AsyncTask getStaffRoot(CallBack<ContactNodeEntity, Void> callback) {
        return manager.getStaffRoot(callback);
    }

    /**
     * This returns nothing and takes no callback, so callers cannot learn from this method when
     * the refresh has finished.
     */
    @Override
    public void refreshCompanyRoot() {
        manager.refreshCompanyRoot();
    }

    /**
     * filterTypes is forwarded without a copy or a null check.
     */
    @Override
    public AsyncTask getMeetingRoomsRoot(List<Integer> filterTypes, CallBack<ContactNodeEntity, Void> callback) {
        return manager.getMeetingRoomsRoot(filterTypes, callback);
    }

    @Override
    public AsyncTask getServiceAccountRoot(CallBack<ContactNodeEntity, Void> callback) {
        return manager.getServiceAccountRoot(callback);
    }

    @Override
    public AsyncTask getExternalContactsRoot(CallBack<ContactNodeEntity, Void> callback) {
        return manager.getExternalContactsRoot(callback);
    }

    @Override
    public AsyncTask getPersonalContactRoot(CallBack<PersonalContactNodeEntity, Void> callback) {
        return manager.getPersonalContactRoot(callback);
    }

    /**
     * Unlike the getters, this returns no task. The outcome of the edit reaches the caller only as
     * the ResponseData inside callBack.
     */
    @Override
    public void editPersonalContact(int actionType, PersonalContactNodeEntity contactNodeEntity, CallBack<ResponseData<PersonalContactNodeEntity>, Void> callBack) {
        manager.editPersonalContact(actionType, contactNodeEntity, callBack);
    }

    @Override
    public AsyncTask getPersonalContactDetail(String id, CallBack<PersonalContactNodeEntity, Void> callback) {
        return manager.getPersonalContactDetail(id, callback);
    }

    /**
     * The blocking form of the lookup by ids; the overload below runs the same lookup and reports
     * through a callback. The spelling "Persona" must match the overridden declaration.
     */
    @Override
    public List<PersonalContactNodeEntity> getPersonaContactByIds(List<String> ids) {
        return manager.getPersonaContactByIds(ids);
    }

    @Override
    public AsyncTask getPersonaContactByIds(List<String> ids, CallBack<List<PersonalContactNodeEntity>, Void> callback) {
        return manager.getPersonaContactByIds(ids, callback);
    }

    @Override
    public AsyncTask getOrgNodeByNode(ContactNodeEntity node, CallBack<ContactNodeEntity, Void> callback) {
        return manager.getOrgNodeByNode(node, callback);
    }

    /**
     * pageIndex and pageSize pass through untouched. The overload below adds a nodeTypes filter
     * before them.
     */
    @Override
    public AsyncTask getMeetingRoomChildNodeInfoList(String parentId, int pageIndex, int pageSize, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>, Void> callback) {
        return manager.getMeetingRoomChildNodeInfoList(parentId, pageIndex, pageSize, callback);
    }

    @Override
    public AsyncTask getMeetingRoomChildNodeInfoList(String parentId, List<Integer> nodeTypes, int pageIndex, int pageSize, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>, Void> callback) {
        return manager.getMeetingRoomChildNodeInfoList(parentId, nodeTypes, pageIndex, pageSize, callback);
    }

    /**
     * Of the three getOrgChildNodeList overloads, this one has no showRoot flag. The 4-argument
     * form takes only the id and paging, and the 8-argument form adds showRoot ahead of showPerson
     * and showDisable.
     */
    @Override
    public AsyncTask getOrgChildNodeList(String parent, boolean showPerson, boolean showDisable, List<Integer> nodeTypes, int pageIndex, int pageSize, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>, Void> callback) {
        return manager.getOrgChildNodeList(parent, showPerson, showDisable, nodeTypes, pageIndex, pageSize, callback);
    }

    @Override
    public AsyncTask getOrgChildNodeList(String nodeId, int pageIndex, int pageSize, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>, Void> callback) {
        return manager.getOrgChildNodeList(nodeId, pageIndex, pageSize, callback);
    }

    /**
     * showRoot, showPerson and showDisable are same-typed booleans, so the order of arguments at
     * the call site decides which flag each value sets.
     */
    @Override
    public AsyncTask getOrgChildNodeList(String nodeId, boolean showRoot, boolean showPerson, boolean showDisable, List<Integer> nodeTypes, int pageIndex, int pageSize, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>, Void> callback) {
        return manager.getOrgChildNodeList(nodeId, showRoot, showPerson, showDisable, nodeTypes, pageIndex, pageSize, callback);
    }

    /**
     * The blocking form returns the ResponseData itself. The callback form below delivers the same
     * wrapped type.
     */
    @Override
    public ResponseData<HasMoreEntity<PersonalContactNodeEntity>> getPersonalChildNodeList(ContactNodeEntity contactNodeEntity, int pageIndex, int pageSize) {
        return manager.getPersonalChildNodeList(contactNodeEntity, pageIndex, pageSize);
    }

    @Override
    public AsyncTask getPersonalChildNodeList(ContactNodeEntity contactNodeEntity, int pageIndex, int pageSize, CallBack<ResponseData<HasMoreEntity<PersonalContactNodeEntity>>, Void> callback) {
        return manager.getPersonalChildNodeList(contactNodeEntity, pageIndex, pageSize, callback);
    }

    /**
     * Only a pageSize is passed, with no pageIndex, unlike the other paged child-list calls.
     */
    @Override
    public AsyncTask getPersonalContactNodeAndRecursiveParentById(String id, int pageSize, CallBack<ContactNodeEntity, Void> callback) {
        return manager.getPersonalContactNodeAndRecursiveParentById(id, pageSize, callback);
    }

    @Override
    public AsyncTask getPersonalGroups(CallBack<HasMoreEntity<PersonalContactNodeEntity>, Void> callback) {
        return manager.getPersonalGroups(callback);
    }

    /**
     * The blocking number lookup. The overload below takes the same number and reports through a
     * callback instead.
     */
    @Override
    public ContactEntity getContactInfoByNumber(String number) {
        return manager.getContactInfoByNumber(number);
    }

    @Override
    public AsyncTask getContactInfoByNumber(String number, CallBack<ContactEntity, Void> callback) {
        return manager.getContactInfoByNumber(number, callback);
    }

    /**
     * This looks up by extension number rather than by the full number that getContactInfoByNumber
     * takes.
     */
    @Override
    public ContactEntity getContactInfoByExtensionNumber(String extensionNumber) {
        return manager.getContactInfoByExtensionNumber(extensionNumber);
    }

    @Override
    public AsyncTask getContactInfoByExtensionNumber(String extensionNumber, CallBack<ContactEntity, Void> callback) {
        return manager.getContactInfoByExtensionNumber(extensionNumber, callback);
    }

    /**
     * Adds a nodeTypes list to the number lookup. There is no blocking form of this variant.
     */
    @Override
    public AsyncTask getContactInfoByNumberWithType(String number, List<Integer> nodeTypes, CallBack<ContactEntity, Void> callback) {
        return manager.getContactInfoByNumberWithType(number, nodeTypes, callback);
    }

    /**
     * One of four getOrgNodeById overloads. Two of them return the node directly and two return a
     * task, and the isHitCache forms pass that flag through untouched.
     */
    @Override
    public ContactNodeEntity getOrgNodeById(String id) {
        return manager.getOrgNodeById(id);
    }

    @Override
    public ContactNodeEntity getOrgNodeById(String id, boolean isHitCache) {
        return manager.getOrgNodeById(id, isHitCache);
    }

    /**
     * level is an int passed straight to the manager along with the id.
     */
    @Override
    public ContactNodeEntity getOrgNodeAndRecursiveParentById(String id, int level) {
        return manager.getOrgNodeAndRecursiveParentById(id, level);
    }

    @Override
    public AsyncTask getOrgNodeAndRecursiveParentById(String id, int level, CallBack<ContactNodeEntity, Void> callback) {
        return manager.getOrgNodeAndRecursiveParentById(id, level, callback);
    }

    /**
     * Unlike most methods here, the task type is parameterised as AsyncTask<Void, Integer,
     * ContactNodeEntity>. The manager's overload must therefore return that typed task for this to
     * compile.
     */
    @Override
    public AsyncTask<Void, Integer, ContactNodeEntity> getOrgNodeById(String id, CallBack<ContactNodeEntity, Void> callback) {
        return manager.getOrgNodeById(id, callback);
    }

    @Override
    public AsyncTask<Void, Integer, ContactNodeEntity> getOrgNodeById(String id, boolean isHitCache, CallBack<ContactNodeEntity, Void> callback) {
        return manager.getOrgNodeById(id, isHitCache, callback);
    }

    /**
     * This cache refresh goes through the manager, whereas the listener and lookup calls on the
     * cache near the end of the class reach ContactCacheManagerOf10W directly.
     */
    @Override
    public void refreshContactCache(String nodeId) {
        manager.refreshContactCache(nodeId);
    }

    @Override
    public AsyncTask getOrgNodeByIds(List<String> ids, CallBack<List<ContactNodeEntity>, Void> callback) {
        return manager.getOrgNodeByIds(ids, callback);
    }

    @Override
    public List<ContactNodeEntity> getOrgNodeByIds(List<String> ids) {
        return manager.getOrgNodeByIds(ids);
    }

    /**
     * Available only as a blocking call; there is no callback overload.
     */
    @Override
    public List<ContactEntity> getRecursiveNonDeptContacts(String nodeId) {
        return manager.getRecursiveNonDeptContacts(nodeId);
    }

    @Override
    public AsyncTask getOrgNodeListByParentId(String parentId, CallBack<List<ContactNodeEntity>, Void> callback) {
        return manager.getOrgNodeListByParentId(parentId, callback);
    }

    /**
     * The paging here is named pageNum rather than pageIndex. It still passes through unchanged,
     * along with the keyword.
     */
    @Override
    public List<ContactNodeEntity> searchContact(String keyword, int pageNum, int pageSize) {
        return manager.searchContact(keyword, pageNum, pageSize);
    }

    @Override
    public AsyncTask searchContact(String keyword, int pageNum, int pageSize, CallBack<List<ContactNodeEntity>, Void> callback) {
        return manager.searchContact(keyword, pageNum, pageSize, callback);
    }

    @Override
    public List<ContactNodeEntity> matchContactBySubjectId(List<String> subjectIds) {
        return manager.matchContactBySubjectId(subjectIds);
    }

    /**
     * matchValue, matchColumn and matchCondition are three Strings in a row, so a transposed call
     * compiles without warning. Each matchContact overload keeps this order.
     */
    @Override
    public ContactNodeEntity matchContact(String matchValue, String matchColumn, String matchCondition) {
        return manager.matchContact(matchValue, matchColumn, matchCondition);
    }

    @Override
    public ContactNodeEntity matchContact(String matchValue, String matchColumn, String matchCondition, List<Integer> filterNodeTypes) {
        return manager.matchContact(matchValue, matchColumn, matchCondition, filterNodeTypes);
    }

    /**
     * The all-node-type variant takes no filter list. Its callback form follows directly below.
     */
    @Override
    public ContactNodeEntity matchContactForAllNodeType(String matchValue, String matchColumn, String matchCondition) {
        return manager.matchContactForAllNodeType(matchValue, matchColumn, matchCondition);
    }

    @Override
    public AsyncTask matchContactForAllNodeType(String matchValue, String matchColumn, String matchCondition, CallBack<ContactNodeEntity, Void> callback) {
        return manager.matchContactForAllNodeType(matchValue, matchColumn, matchCondition, callback);
    }

    @Override
    public AsyncTask matchContact(String matchValue, String matchColumn, String matchCondition, CallBack<ContactNodeEntity, Void> callback) {
        return manager.matchContact(matchValue, matchColumn, matchCondition, callback);
    }

    @Override
    public PresenceEntity getUserOnlineState(String userId) {
        return manager.getUserOnlineState(userId);
    }

    @Override
    public PresenceEntity getCurrentUserPresence() {
        return manager.getCurrentUserPresence();
    }

    /**
     * The callback's error type is String here, not Void. The map of user id to Integer is
     * whatever the manager builds.
     */
    @Override
    public AsyncTask getUserOnlineStates(Set<String> userIds, CallBack<HashMap<String, Integer>, String> callback) {
        return manager.getUserOnlineStates(userIds, callback);
    }

    /**
     * A task is returned, but no callback is accepted, so the caller's only handle on completion
     * is the task itself.
     */
    @Override
    public AsyncTask resubscribePresence(List<String> users) {
        return manager.resubscribePresence(users);
    }

    /**
     * Returns void; success or failure is reported only through the callback's
     * ResponseData<Boolean> or its String error.
     */
    @Override
    public void setPersonalAvatar(String file, CallBack<ResponseData<Boolean>, String> callback) {
        manager.setPersonalAvatar(file, callback);
    }

    @Override
    public void downloadContactOriginalAvatar(String userId, CallBack<String, String> callback) {
        manager.downloadContactOriginalAvatar(userId, callback);
    }

    @Override
    public AsyncTask getContactOriginalAvatar(String userId, String avatarPath, CallBack<String, String> callback) {
        return manager.getContactOriginalAvatar(userId, avatarPath, callback);
    }

    @Override
    public AsyncTask getAllLocalContacts(CallBack<List<LocalContactEntity>, String> callback) {
        return manager.getAllLocalContacts(callback);
    }

    /**
     * The search runs over the list the caller passes in, which is forwarded as-is, rather than
     * over a list loaded by this call.
     */
    @Override
    public AsyncTask getSearchLocalContacts(String searchKey, List<LocalContactEntity> localContactEntities, CallBack<List<SearchResultEntity<LocalContactEntity>>, String> callback) {
        return manager.getSearchLocalContacts(searchKey, localContactEntities, callback);
    }

    @Override
    public AsyncTask getLocalContactById(String contactId, CallBack<LocalContactEntity, String> callback) {
        return manager.getLocalContactById(contactId, callback);
    }

    @Override
    public AsyncTask getLocalContactByIds(List<String> contactIds, CallBack<List<LocalContactEntity>, String> callback) {
        return manager.getLocalContactByIds(contactIds, callback);
    }

    @Override
    public AsyncTask getPersonalInfo(CallBack<UserInfoEntity, String> callback) {
        return manager.getPersonalInfo(callback);
    }

    /**
     * fieldType, actionType and phoneType are all ints, so the argument order alone decides which
     * value the manager reads as which.
     */
    @Override
    public void modifyEditableField(int fieldType, int actionType, int phoneType, String value, String label, CallBack<ResponseData<Boolean>, String> callback) {
        manager.modifyEditableField(fieldType,actionType,phoneType,value,label,callback);
    }

    @Override
    public AsyncTask getCountryCodeList(CallBack<List<CountryCodeEntity>, String> callback) {
        return manager.getCountryCodeList(callback);
    }

    /**
     * The single-id form takes no callback. The list form below reports a map of
     * AvatarDownloadResult values.
     */
    @Override
    public void refreshUserAvatar(String id) {
        manager.refreshUserAvatar(id);
    }

    @Override
    public void refreshUserAvatar(List<String> ids, CallBack<HashMap<String, AvatarDownloadResult>, String> callback) {
        manager.refreshUserAvatar(ids, callback);
    }

    /**
     * status and busyReason are both ints, forwarded in this order together with the callback.
     */
    @Override
    public void setUserOnlineState(int status, int busyReason, CallBack<Boolean, Void> callback) {
        manager.setUserOnlineState(status,busyReason,callback);
    }

    @Override
    public void cancelOnLineState(CallBack<Boolean, Void> callback) {
        manager.cancelOnLineState(callback);
    }

    @Override
    public boolean isPcIdle() {
        return manager.isPcIdle();
    }

    /**
     * The blocking form of the field configuration lookup; the overload below delivers the same
     * list through a callback with a String error.
     */
    @Override
    public List<ContactFieldConfigEntity> getFieldConfigInfo() {
        return manager.getFieldConfigInfo();
    }

    @Override
    public AsyncTask getFieldConfigInfo(CallBack<List<ContactFieldConfigEntity>, String> callback) {
        return manager.getFieldConfigInfo(callback);
    }

    @Override
    public boolean checkFieldVisiable(int fieldType) {
        return manager.checkFieldVisiable(fieldType);
    }

    @Override
    public void fetchUserMobile(String userId, CallBack<ResponseData<String>, Void> callback) {
        manager.fetchUserMobile(userId, callback);
    }

    @Override
    public AsyncTask isFavoriteUser(String userId, CallBack<Boolean, String> callback) {
        return manager.isFavoriteUser(userId, callback);
    }

    /**
     * A single isAttention flag applies to the whole userIds list in one call.
     */
    @Override
    public void updateContactAttentions(List<String> userIds, boolean isAttention, CallBack<Boolean, Void> callBack) {
        manager.updateContactAttentions(userIds, isAttention, callBack);
    }

    /**
     * mallType and nodeType are adjacent ints; keep their order at call sites.
     */
    @Override
    public AsyncTask queryAttentionList(int mallType, int nodeType, CallBack<List<ContactNodeEntity>, Void> callback) {
        return manager.queryAttentionList(mallType, nodeType, callback);
    }

    @Override
    public String querySelfLocalAvatarPath() {
        return manager.querySelfLocalAvatarPath();
    }

    @Override
    public AsyncTask queryCompanyBaseInfo(CallBack<CompanyBaseInfoEntity, String> callback) {
        return manager.queryCompanyBaseInfo(callback);
    }

    @Override
    public AsyncTask getContactDetailInfoById(String nodeId, CallBack<ContactNodeEntity, String> callback) {
        return manager.getContactDetailInfoById(nodeId, callback);
    }

    @Override
    public AsyncTask getParentChainContacts(String departmentId, CallBack<List<ContactNodeEntity>, String> callback) {
        return manager.getParentChainContacts(departmentId, callback);
    }

    @Override
    public ContactSeniorExecutiveConfig getContactSeniorExecutiveConfig() {
        return manager.getContactSeniorExecutiveConfig();
    }

    @Override
    public String convertDepartmentName(String deptName) {
        return manager.convertDepartmentName(deptName);
    }

    /**
     * Returns void; the per-contact results come back as a List<ImportContactResultEntity> inside
     * the callback's ResponseData.
     */
    @Override
    public void partImportLocalToPersonalContact(String contactGroupId, List<LocalContactEntity> localContactEntityList, CallBack<ResponseData<List<ImportContactResultEntity>>, Void> callBack) {
        manager.partImportLocalToPersonalContact(contactGroupId, localContactEntityList, callBack);
    }

    /**
     * Unlike searchContact above, this reports errors as BizCodeModel and delivers a
     * ListContactsEntity.
     */
    @Override
    public AsyncTask searchContactByFilterNodes(String keyword, int type, int filterType, List<Integer> nodeTypes, CallBack<ListContactsEntity, BizCodeModel> callback) {
        return manager.searchContactByFilterNodes(keyword, type, filterType, nodeTypes, callback);
    }

    @Override
    public AsyncTask searchContactsFully(SearchParams params, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callback) {
        return manager.searchContactsFully(params, callback);
    }

    /**
     * Same order as initialize: the superclass receives the Context before the manager does. The
     * two setup methods are independent, and each forwards only to its matching manager method.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        manager.init(context);
    }

    /**
     * The phone-number helpers from here down are blocking calls that return the manager's value
     * directly.
     */
    @Override
    public boolean canSeePhoneExtension(ContactNodeEntity node) {
        return manager.canSeePhoneExtension(node);
    }

    @Override
    public String getNumber(ContactNodeEntity node) {
        return manager.getNumber(node);
    }

    @Override
    public String getPhoneExtension(ContactNodeEntity node) {
        return manager.getPhoneExtension(node);
    }

    /**
     * The favorite flag is passed through to the manager, next to the plain overload above.
     */
    @Override
    public String getPhoneExtension(ContactNodeEntity node, boolean favorite) {
        return manager.getPhoneExtension(node, favorite);
    }

    @Override
    public String getTelephone(ContactNodeEntity node, boolean favorite) {
        return manager.getTelephone(node, favorite);
    }

    @Override
    public boolean isSelectExtension(ContactNodeEntity contact, String extension, boolean favorite) {
        return manager.isSelectExtension(contact, extension, favorite);
    }

    /**
     * The phoneExtension and isAudio arguments reach the manager unchanged, in this order.
     */
    @Override
    public String getDefaultNumber(ContactNodeEntity contact, String phoneExtension, boolean isAudio) {
        return manager.getDefaultNumber(contact, phoneExtension, isAudio);
    }

    /**
     * The cache manager is fetched through getInstance() on every call rather than stored in a
     * field as manager is.
     */
    @Override
    public void addContactCacheListener(IContactCacheListener listener) {
        ContactCacheManagerOf10W.getInstance().addContactCacheListener(listener);
    }

    @Override
    public void removeContactCacheListener(IContactCacheListener listener) {
        ContactCacheManagerOf10W.getInstance().removeContactCacheListener(listener);
    }

    /**
     * Answers only whether the cache manager holds the node; no lookup through the manager or a
     * load is triggered.
     */
    @Override
    public boolean isContactInCache(String nodeId) {
        return ContactCacheManagerOf10W.getInstance().containContact(nodeId);
    }

    /**
     * Reads directly from the cache manager. No fallback to the manager's getOrgNodeById is
     * attempted here.
     */
    @Override
    public ContactNodeEntity getContactFromCache(String nodeId) {
        return ContactCacheManagerOf10W.getInstance().getCache(nodeId);
    }

    @Override
    public List<CallWayEntity> getContactCallWays(ContactNodeEntity contact, boolean isVideo) {
        return manager.getContactCallWays(contact, isVideo);
    }

    /**
     * specialFilterList is an extra Integer list passed after isVideo; the overload above omits
     * it.
     */
    @Override
    public List<CallWayEntity> getContactCallWays(ContactNodeEntity contact, boolean isVideo, List<Integer> specialFilterList) {
        return manager.getContactCallWays(contact, isVideo, specialFilterList);
    }

    @Override
    public ContactNumberEntity getContactNumberEntity(ContactNodeEntity contact) {
        return manager.getContactNumberEntity(contact);
    }

    @Override
    public AsyncTask getContactNodeRoot(int nodeType, CallBack<ContactNodeEntity, Void> callback) {
        return manager.getContactNodeRoot(nodeType,callback);
    }

    /**
     * This and getVMRRoot below report errors as BizCodeModel rather than the Void or String used
     * by most other callbacks.
     */
    @Override
    public AsyncTask getContactConfig(CallBack<ContactConfigEntity, BizCodeModel> callback) {
        return manager.getContactConfig(callback);
    }

    @Override
    public AsyncTask getVMRRoot(CallBack<ContactNodeEntity, BizCodeModel> callback) {
        return manager.getVMRRoot(callback);
    }


}
