/*
 * Satisfies the contact-service router contract with a class in which every method does nothing:
 * void methods have empty bodies, reference-returning methods return null, and the boolean
 * queries, including isInitialized, return false. No fields are held, no callback is ever invoked
 * and no AsyncTask is ever started, so results never depend on prior calls and no call order is
 * required. Callers get the same null or false answer for every argument, whether or not
 * initialize or init has run first.
 */
package com.lanvilio.ylcontact;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.ylcontact.datamode.CompanyBaseInfoEntity;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactFieldConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.ContactSeniorExecutiveConfig;
import com.lanvilio.ylcontact.datamode.CountryCodeEntity;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.ImportContactResultEntity;
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;
import com.lanvilio.ylcontact.datamode.PresenceEntity;
import com.lanvilio.ylcontact.datamode.UserInfoEntity;
import com.lanvilio.ylcontact.listener.IContactCacheListener;
import com.lanvilio.ylservice.AbsService;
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
 * Extending AbsService lets instances be registered wherever services are expected, and
 * implementing IContactServieOf10WRouter lets callers hold it through the router type; with no
 * fields, separate instances share nothing and can be created or dropped in any order.
 */
public class SimpleContactServiceOf10WRouterImpl extends AbsService implements IContactServieOf10WRouter {

    /**
     * The varargs are ignored, including a null or empty array, and no state changes, so calling
     * this any number of times has no effect on later calls.
     */
    @Override
    public void initialize(Object... args) {
    }

    @Override
    public void uninitialized() {
    }

    /**
     * Stays false even right after initialize or init, since neither records anything; code that
     * waits for this to become true before using the service will keep seeing false.
     */
    @Override
    public boolean isInitialized() {
        return false;
    }

    /**
     * The Context is neither stored nor read, so null is accepted and no reference to an Activity
     * outlives this call.
     */
    @Override
    public void init(Context t) {

    }

    /**
     * Like every AsyncTask-returning lookup here, this returns null and never calls callBack, so
     * callers must null-check the returned task before cancel or status calls and cannot use the
     * callback as a completion signal.
     */
    @Override
    public AsyncTask getMyInfo(CallBack<ContactNodeEntity, Void> callBack) {
        return null;
    }

    @Override
    public AsyncTask getCompanyRoot(boolean isReturnDepartment, boolean isFiltrationContacts, boolean isReturnContact, CallBack<ContactNodeEntity, Void> callBack) {
        return null;
    }


    @Override
    public AsyncTask getMeetingRoomsRoot(List<Integer> typeList, CallBack<ContactNodeEntity, Void> callBack) {
        return null;
    }

    /**
     * Both overloads ignore orgId, clientType, version and typeList and yield null, so there is
     * never a HasMoreEntity to drive a load-more loop.
     */
    @Override
    public AsyncTask getMeetingRoomChildNodeInfoList(String orgId, int clientType, int version, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>, Void> callBack) {
        return null;
    }

    @Override
    public AsyncTask getMeetingRoomChildNodeInfoList(String orgId, List<Integer> typeList, int clientType, int version, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>, Void> callBack) {
        return null;
    }

    @Override
    public AsyncTask getExternalContactsRoot(CallBack<ContactNodeEntity, Void> callBack) {
        return null;
    }

    @Override
    public AsyncTask getStaffRoot(CallBack<ContactNodeEntity, Void> callBack) {
        return null;
    }

    @Override
    public AsyncTask getServiceAccountRoot(CallBack<ContactNodeEntity, Void> callBack) {
        return null;
    }

    @Override
    public AsyncTask getOrgChildNodeList(String orgId, boolean isReturnDepartment, boolean isFiltrationContacts, List<Integer> typeList, int clientType, int version, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>, Void> callBack) {
        return null;
    }

    @Override
    public AsyncTask getOrgChildNodeList(String orgId, boolean isReturnDepartment, boolean isFiltrationContacts, boolean isReturnContact, List<Integer> typeList, int clientType, int version, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>, Void> callBack) {
        return null;
    }

    /**
     * Although the return type is AsyncTask<Void, Integer, ContactNodeEntity>, the value is null,
     * so the generic signature gives no guarantee of a usable task.
     */
    @Override
    public AsyncTask<Void, Integer, ContactNodeEntity> getOrgNodeById(String id, CallBack<ContactNodeEntity, Void> callBack) {
        return null;
    }

    /**
     * The synchronous lookups return null directly, the same value a caller would see for an
     * unknown id, so the two cases cannot be told apart from the result.
     */
    @Override
    public ContactNodeEntity getOrgNodeById(String id) {
        return null;
    }

    /**
     * The refresh flag has no effect: true and false both yield null, since there is no cache to
     * bypass.
     */
    @Override
    public ContactNodeEntity getOrgNodeById(String id, boolean refresh) {
        return null;
    }

    @Override
    public AsyncTask getOrgNodeListByParentId(String parentId, CallBack<List<ContactNodeEntity>, Void> callBack) {
        return null;
    }

    @Override
    public AsyncTask getOrgNodeAndRecursiveParentById(String id, int subOrgUserType, CallBack<ContactNodeEntity, Void> callBack) {
        return null;
    }

    @Override
    public ContactNodeEntity getOrgNodeAndRecursiveParentById(String id, int subOrgUserType) {
        return null;
    }

    @Override
    public AsyncTask getOrgNodeByIds(List<String> idList, CallBack<List<ContactNodeEntity>, Void> callBack) {
        return null;
    }

    /**
     * Returns null rather than an empty list even for a non-empty idList, so iterating the result
     * without a null check throws NullPointerException.
     */
    @Override
    public List<ContactNodeEntity> getOrgNodeByIds(List<String> idList) {
        return null;
    }

    @Override
    public AsyncTask getContactDetailInfoById(String id, CallBack<ContactNodeEntity, String> callBack) {
        return null;
    }

    @Override
    public AsyncTask getContactInfoByNumber(String number, CallBack<ContactEntity, Void> callBack) {
        return null;
    }

    @Override
    public ContactEntity getContactInfoByNumber(String number) {
        return null;
    }

    @Override
    public AsyncTask getContactInfoByNumberWithType(String number, List<Integer> typeList, CallBack<ContactEntity, Void> callBack) {
        return null;
    }

    @Override
    public AsyncTask getContactInfoByExtensionNumber(String extensionNumber, CallBack<ContactEntity, Void> callBack) {
        return null;
    }

    @Override
    public ContactEntity getContactInfoByExtensionNumber(String extensionNumber) {
        return null;
    }

    @Override
    public AsyncTask getParentChainContacts(String id, CallBack<List<ContactNodeEntity>, String> callBack) {
        return null;
    }

    /**
     * Both refresh methods have empty bodies, so nothing is rebuilt and no cache listener is
     * notified.
     */
    @Override
    public void refreshCompanyRoot() {

    }

    @Override
    public void refreshContactCache(String name) {

    }

    /**
     * keyword, start and pageSize are neither validated nor used, so a negative start or a zero
     * pageSize behaves exactly like valid paging values.
     */
    @Override
    public AsyncTask searchContact(String keyword, int start, int pageSize, CallBack<List<ContactNodeEntity>, Void> callBack) {
        return null;
    }

    @Override
    public List<ContactNodeEntity> searchContact(String keyword, int contactType, int attentionType) {
        return null;
    }

    /**
     * Both forms return null for any combination of name, number and email, including all three
     * being null.
     */
    @Override
    public AsyncTask matchContact(String name, String number, String email, CallBack<ContactNodeEntity, Void> callBack) {
        return null;
    }

    @Override
    public ContactNodeEntity matchContact(String name, String number, String email) {
        return null;
    }

    @Override
    public AsyncTask searchContactsFully(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack) {
        return null;
    }

    @Override
    public List<ContactNodeEntity> matchContactBySubjectId(List<String> subjectIdList) {
        return null;
    }

    @Override
    public AsyncTask isFavoriteUser(String userId, CallBack<Boolean, String> callBack) {
        return null;
    }

    @Override
    public AsyncTask getSearchLocalContacts(String keyword, List<LocalContactEntity> mGroupMembers, CallBack<List<SearchResultEntity<LocalContactEntity>>, String> callBack) {
        return null;
    }

    @Override
    public AsyncTask getLocalContactById(String id, CallBack<LocalContactEntity, String> callBack) {
        return null;
    }

    @Override
    public AsyncTask getLocalContactByIds(List<String> ids, CallBack<List<LocalContactEntity>, String> callBack) {
        return null;
    }

    @Override
    public AsyncTask getAllLocalContacts(CallBack<List<LocalContactEntity>, String> callBack) {
        return null;
    }

    @Override
    public AsyncTask getCompanyNode(CallBack<ContactNodeEntity, Void> callBack) {
        return null;
    }

    @Override
    public AsyncTask getPersonalContactRoot(CallBack<PersonalContactNodeEntity, Void> callBack) {
        return null;
    }

    @Override
    public AsyncTask getPersonalInfo(CallBack<UserInfoEntity, String> callBack) {
        return null;
    }

    /**
     * The void write operations, such as this one, editPersonalContact and modifyEditableField,
     * send nothing and never call callBack, so no ResponseData success or failure ever reaches the
     * caller.
     */
    @Override
    public void setPersonalAvatar(String avatarPath, CallBack<ResponseData<Boolean>, String> callBack) {

    }

    @Override
    public void editPersonalContact(int operateType, PersonalContactNodeEntity personalContactNode, CallBack<ResponseData<PersonalContactNodeEntity>, Void> callBack) {

    }

    @Override
    public AsyncTask getPersonalContactDetail(String personalContactId, CallBack<PersonalContactNodeEntity, Void> callBack) {
        return null;
    }

    @Override
    public AsyncTask getPersonalGroups(CallBack<HasMoreEntity<PersonalContactNodeEntity>, Void> callBack) {
        return null;
    }

    @Override
    public AsyncTask getPersonalContactNodeAndRecursiveParentById(String id, int subOrgUserType, CallBack<ContactNodeEntity, Void> callBack) {
        return null;
    }

    @Override
    public ResponseData<HasMoreEntity<PersonalContactNodeEntity>> getPersonalChildNodeList(ContactNodeEntity personalContactNode, int start, int pageSize) {
        return null;
    }

    @Override
    public AsyncTask getPersonalChildNodeList(ContactNodeEntity personalContactNode, int start, int pageSize, CallBack<ResponseData<HasMoreEntity<PersonalContactNodeEntity>>, Void> callBack) {
        return null;
    }

    @Override
    public List<PersonalContactNodeEntity> getPersonaContactByIds(List<String> ids) {
        return null;
    }

    @Override
    public AsyncTask getPersonaContactByIds(List<String> ids, CallBack<List<PersonalContactNodeEntity>, Void> callBack) {
        return null;
    }

    @Override
    public List<ContactFieldConfigEntity> getFieldConfigInfo() {
        return null;
    }

    @Override
    public AsyncTask getFieldConfigInfo(CallBack<List<ContactFieldConfigEntity>, String> callBack) {
        return null;
    }

    /**
     * Returns false for every fieldType, so any field gated on this check is treated as not
     * visible.
     */
    @Override
    public boolean checkFieldVisiable(int fieldType) {
        return false;
    }

    @Override
    public void modifyEditableField(int isModify, int fieldType, int idx, String name, String email, CallBack<ResponseData<Boolean>, String> callBack) {

    }

    @Override
    public void partImportLocalToPersonalContact(String personalContactGroupId, List<LocalContactEntity> mimportLocalDataList, CallBack<ResponseData<List<ImportContactResultEntity>>, Void> callBack) {

    }

    /**
     * No map is produced, so a caller looking up a user id from the set finds no state for any of
     * them.
     */
    @Override
    public AsyncTask getUserOnlineStates(Set<String> ids, CallBack<HashMap<String, Integer>, String> callBack) {
        return null;
    }

    @Override
    public PresenceEntity getUserOnlineState(String id) {
        return null;
    }

    @Override
    public PresenceEntity getCurrentUserPresence() {
        return null;
    }

    /**
     * setUserOnlineState and cancelOnLineState record nothing, so a later getCurrentUserPresence
     * still returns null whatever type and pcStatus were passed here.
     */
    @Override
    public void setUserOnlineState(int type, int pcStatus, CallBack<Boolean, Void> callBack) {

    }

    @Override
    public void cancelOnLineState(CallBack<Boolean, Void> callBack) {

    }

    @Override
    public AsyncTask resubscribePresence(List<String> ids) {
        return null;
    }

    /**
     * No idle state is tracked, so callers always receive false.
     */
    @Override
    public boolean isPcIdle() {
        return false;
    }

    @Override
    public AsyncTask getCountryCodeList(CallBack<List<CountryCodeEntity>, String> callBack) {
        return null;
    }

    @Override
    public AsyncTask getContactOriginalAvatar(String userId, String fileKey, CallBack<String, String> callBack) {
        return null;
    }

    @Override
    public void refreshUserAvatar(String userId) {

    }

    /**
     * Returns null rather than echoing deptPath, so a caller displaying the result must supply its
     * own fallback text.
     */
    @Override
    public String convertDepartmentName(String deptPath) {
        return null;
    }

    @Override
    public void refreshUserAvatar(List<String> ids, CallBack<HashMap<String, AvatarDownloadResult>, String> callBack) {

    }

    /**
     * The returned path is null, so passing it straight to a file or image API without a check
     * fails.
     */
    @Override
    public String querySelfLocalAvatarPath() {
        return null;
    }

    @Override
    public AsyncTask queryAttentionList(int curPage, int pageSize, CallBack<List<ContactNodeEntity>, Void> callBack) {
        return null;
    }

    @Override
    public AsyncTask queryCompanyBaseInfo(CallBack<CompanyBaseInfoEntity, String> callBack) {
        return null;
    }

    @Override
    public List<ContactEntity> getRecursiveNonDeptContacts(String rootId) {
        return null;
    }

    @Override
    public void updateContactAttentions(List<String> ids, boolean isAttention, CallBack<Boolean, Void> callBack) {

    }

    @Override
    public void fetchUserMobile(String mobile, CallBack<ResponseData<String>, Void> callBack) {

    }

    /**
     * Listeners are never stored, so add and remove calls for both listener kinds are independent
     * of one another and of their order, and no listener is ever called back.
     */
    @Override
    public void addContactListener(IContactListener listener) {

    }

    @Override
    public void removeContactListener(IContactListener listener) {

    }

    @Override
    public void addContactCacheListener(IContactCacheListener listener) {

    }

    @Override
    public void removeContactCacheListener(IContactCacheListener listener) {

    }

    @Override
    public AsyncTask getOrgNodeByNode(ContactNodeEntity contactNode, CallBack<ContactNodeEntity, Void> callBack) {
        return null;
    }

    @Override
    public void downloadContactOriginalAvatar(String userId, CallBack<String, String> callBack) {

    }

    /**
     * Returns null, so reading any executive setting from the result requires a null guard first.
     */
    @Override
    public ContactSeniorExecutiveConfig getContactSeniorExecutiveConfig() {
        return null;
    }
}
