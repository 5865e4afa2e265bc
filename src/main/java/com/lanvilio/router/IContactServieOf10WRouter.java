/*
 * Declares the contact service contract that other modules obtain through the ARouter provider
 * registry under PATH. It covers startup and teardown, change and cache listeners, presence,
 * organization and personal contact trees, local phone contacts, search, number matching and
 * avatars. Many lookups come in pairs: a blocking form that returns the value directly, and an
 * asynchronous form that returns an AsyncTask and hands the result to a CallBack. The CallBack's
 * second type argument is the error type. Default methods return null, false, an empty string,
 * true or a new empty list, so a provider that does not override them gives those answers.
 */
package com.lanvilio.router;

import android.os.AsyncTask;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.utils.BizCodeModel;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public interface IContactServieOf10WRouter extends IProvider {
    /**
     * Route key for this provider; the implementation's registration and every lookup by this
     * constant must agree on the string, or the router finds no provider.
     */
    String PATH = "/serviceContactOf10W/serviceOf10W";

    /**
     * 初始化通知
     */
    void initialize(Object... args);

    /**
     * 初始化完成之后才能使用
     */
    boolean isInitialized();

    void uninitialized();

    /**
     * Pair each registration with removeContactCacheListener on the same instance when the
     * listener's owner is torn down; the same holds for the contact listener pair below.
     */
    void addContactCacheListener(IContactCacheListener contactCacheListener);

    void removeContactCacheListener(IContactCacheListener contactCacheListener);

    /**
     * 添加联系人更新监听
     *
     * @param listener
     */
    void addContactListener(IContactListener listener);

    /**
     * 移除联系人更新监听
     *
     * @param listener
     */
    void removeContactListener(IContactListener listener);

    /**
     * The outcome arrives as a Boolean through the callback; the Void error type means a failure
     * carries no detail object.
     */
    void cancelOnLineState(CallBack<Boolean, Void> callBack);

    /**
     * 退到空闲状态
     */
    boolean isPcIdle();

    /**
     * The mobile number is wrapped in ResponseData, so callers read success and payload from that
     * wrapper, since the error slot is Void.
     */
    void fetchUserMobile(String contactId, CallBack<ResponseData<String>, Void> callBack);

    // 获取字段是否显示
    boolean checkFieldVisiable(int field);

    /**
     * Blocking form; the overload below returns an AsyncTask and delivers the same list type
     * through the callback, with a String error.
     */
    List<ContactFieldConfigEntity> getFieldConfigInfo();

    AsyncTask getFieldConfigInfo(CallBack<List<ContactFieldConfigEntity>, String> callBack);

    PresenceEntity getCurrentUserPresence();

    /**
     * Blocking lookup for one contact; the batch form below reports each state as an Integer in a
     * HashMap with String keys.
     */
    PresenceEntity getUserOnlineState(String contactId);

    AsyncTask getUserOnlineStates(Set<String> userIds, CallBack<HashMap<String, Integer>, String> callBack);

    /**
     * Returns the task but takes no callback, so a caller that needs completion must work with the
     * returned AsyncTask itself.
     */
    AsyncTask resubscribePresence(List<String> userIds);

    /**
     * status and clientType are raw ints with no type checking here, so a wrong constant still
     * compiles; the outcome comes back as a Boolean.
     */
    void setUserOnlineState(int status, int clientType, CallBack<Boolean, Void> callBack);

    List<ContactEntity> getRecursiveNonDeptContacts(String deptId);

    /**
     * The callback receives a list of ImportContactResultEntity inside ResponseData, with Void as
     * the error type.
     */
    void partImportLocalToPersonalContact(String groupId, List<LocalContactEntity> mData, CallBack<ResponseData<List<ImportContactResultEntity>>, Void> callBack);

    void setPersonalAvatar(String avatar, CallBack<ResponseData<Boolean>, String> callBack);

    /**
     * start and num bound the page requested, in the same style as searchContact below; the result
     * is a list of ContactNodeEntity.
     */
    AsyncTask queryAttentionList(int start, int num, CallBack<List<ContactNodeEntity>, Void> callBack);

    void updateContactAttentions(List<String> contactIds, boolean isAttention, CallBack<Boolean, Void> callback);

    /**
     * Unlike most async methods here, this overload returns a fully typed AsyncTask, so the
     * ContactNodeEntity can be read from the task as well as from the callback.
     */
    AsyncTask<Void, Integer, ContactNodeEntity> getOrgNodeById(String contactId, CallBack<ContactNodeEntity,Void> callBack);

    ContactNodeEntity getOrgNodeById(String contactId);

    /**
     * Batch blocking form; its async twin below returns the same list through the callback.
     */
    List<ContactNodeEntity> getOrgNodeByIds(List<String> contactId);

    AsyncTask getOrgNodeByIds(List<String> contactId, CallBack<List<ContactNodeEntity>,Void> callBack);

    /**
     * The default returns null without invoking the callback, so unless a provider overrides it,
     * callers must null-check the task and must not wait for the callback.
     */
    default AsyncTask<Void, Integer, ContactNodeEntity> getOrgNodeById(String contactId, boolean withExternalContact, CallBack<ContactNodeEntity, Void> callBack) {
        return null;
    }

    /**
     * Abstract blocking form with the same withExternalContact flag; unlike the async overload
     * above, it has no default.
     */
    ContactNodeEntity getOrgNodeById(String contactId, boolean withExternalContact);

    AsyncTask getOrgNodeByNode(ContactNodeEntity node, CallBack<ContactNodeEntity,Void> callBack);

    AsyncTask getOrgNodeListByParentId(String contactId, CallBack<List<ContactNodeEntity>,Void> callBack);

    /**
     * page and size select the slice; the result is wrapped in ResponseData and HasMoreEntity, and
     * the blocking overload below returns the same wrapper directly.
     */
    AsyncTask getPersonalChildNodeList(ContactNodeEntity contactNode, int page, int size, CallBack<ResponseData<HasMoreEntity<PersonalContactNodeEntity>>, Void> callback);

    ResponseData<HasMoreEntity<PersonalContactNodeEntity>> getPersonalChildNodeList(ContactNodeEntity contactNode, int page, int size);

    /**
     * Takes size alongside the id; the blocking overload below has the same arguments and returns
     * the node directly.
     */
    AsyncTask getOrgNodeAndRecursiveParentById(String contactId, int size, CallBack<ContactNodeEntity,Void> callBack);

    ContactNodeEntity getOrgNodeAndRecursiveParentById(String contactId, int size);

    AsyncTask getCompanyNode(CallBack<ContactNodeEntity, Void> callBack);

    AsyncTask getCompanyRoot(boolean needAllNum, boolean isIncludeEmptyNode, boolean isIncludeServiceAccountNode, CallBack<ContactNodeEntity, Void> callBack);

    AsyncTask getExternalContactsRoot(CallBack<ContactNodeEntity, Void> callBack);

    /**
     * The default returns null without calling back; the error type here is BizCodeModel, unlike
     * the Void errors of the other root getters.
     */
    default AsyncTask getVMRRoot(CallBack<ContactNodeEntity, BizCodeModel> callBack) {
        return null;
    }

    AsyncTask getPersonalContactRoot(CallBack<PersonalContactNodeEntity, Void> callBack);

    /**
     * Async batch form; the blocking overload below takes the same id list and returns the list
     * directly.
     */
    AsyncTask getPersonaContactByIds(List<String> contactIds, CallBack<List<PersonalContactNodeEntity>, Void> callBack);

    List<PersonalContactNodeEntity> getPersonaContactByIds(List<String> contactIds);

    ContactSeniorExecutiveConfig getContactSeniorExecutiveConfig();

    AsyncTask getPersonalContactDetail(String contactId, CallBack<PersonalContactNodeEntity, Void> callBack);

    void editPersonalContact(int type, PersonalContactNodeEntity contactInfo, CallBack<ResponseData<PersonalContactNodeEntity>, Void> callBack);

    AsyncTask getLocalContactByIds(List<String> contactId, CallBack<List<LocalContactEntity>, String> callBack);

    AsyncTask getLocalContactById(String contactId, CallBack<LocalContactEntity, String> callBack);

    AsyncTask getAllLocalContacts(CallBack<List<LocalContactEntity>, String> callBack);

    /**
     * havePermissionNodeTypeList carries node type codes as Integers.
     */
    AsyncTask getMeetingRoomsRoot(List<Integer> havePermissionNodeTypeList, CallBack<ContactNodeEntity, Void> callBack);

    AsyncTask getPersonalContactNodeAndRecursiveParentById(String contactId, int size, CallBack<ContactNodeEntity, Void> callBack);

    /**
     * The next overload takes an extra allowDispalyNodeTypes list between id and page; both
     * deliver paged results wrapped in ResponseData and HasMoreEntity.
     */
    AsyncTask getMeetingRoomChildNodeInfoList(String id, int page, int size, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>, Void> callBack);

    AsyncTask getMeetingRoomChildNodeInfoList(String id, List<Integer> allowDispalyNodeTypes, int page, int size, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>, Void> callBack);

    /**
     * Only this shortest overload has a default, which returns null; the two longer overloads are
     * abstract, and the nine-argument one adds addServiceNum before filterList.
     */
    default AsyncTask getOrgChildNodeList(String id, int page, int size, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>, Void> callBack) {
        return null;
    }

    AsyncTask getOrgChildNodeList(String id, boolean isNeedAllNum, boolean isNeedDelNodeList, List<Integer> filterList, int page, int size, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>, Void> callBack);

    AsyncTask getOrgChildNodeList(String id, boolean isNeedAllNum, boolean isNeedDelNodeList, boolean addServiceNum, List<Integer> filterList, int page, int size, CallBack<ResponseData<HasMoreEntity<ContactNodeEntity>>, Void> callBack);

    AsyncTask getStaffRoot(CallBack<ContactNodeEntity, Void> callBack);

    AsyncTask getServiceAccountRoot(CallBack<ContactNodeEntity, Void> callBack);

    /**
     * Takes the local contacts to search as an argument; results wrap each LocalContactEntity in a
     * SearchResultEntity.
     */
    AsyncTask getSearchLocalContacts(String key, List<LocalContactEntity> contact, CallBack<List<SearchResultEntity<LocalContactEntity>>, String> callBack);

    ContactEntity getContactInfoByNumber(String jid);

    ContactEntity getContactInfoByExtensionNumber(String jid);

    AsyncTask getContactInfoByNumber(String number, CallBack<ContactEntity, Void> callBack);

    AsyncTask getContactInfoByExtensionNumber(String extensionNumber, CallBack<ContactEntity, Void> callBack);

    /**
     * scopeType is a list of Integer codes passed along with the number.
     */
    AsyncTask getContactInfoByNumberWithType(String number, List<Integer> scopeType, CallBack<ContactEntity, Void> callBack);

    AsyncTask getContactDetailInfoById(String contactId, CallBack<ContactNodeEntity, String> callBack);

    AsyncTask getMyInfo(CallBack<ContactNodeEntity, Void> getCallBack);

    AsyncTask searchContact(String key, int start, int num, CallBack<List<ContactNodeEntity>, Void> callBack);

    /**
     * Deprecated blocking search; the callback overload above takes the same key, start and num.
     */
    @Deprecated
    List<ContactNodeEntity> searchContact(String key, int start, int num);

    /**
     * Search driven by a SearchParams object, returning a MixSearchEntity rather than a plain
     * list.
     */
    AsyncTask searchContactsFully(SearchParams searchParams, CallBack<MixSearchEntity<ContactNodeEntity>, Void> callBack);

    /**
     * Blocking match by name, jid and email; an async overload with the same three strings
     * follows, while the scopeType overload further down is a default that returns null.
     */
    ContactNodeEntity matchContact(String name, String jid, String email);

    AsyncTask matchContact(String name, String jid, String email, CallBack<ContactNodeEntity, Void> callBack);

    /**
     * column, id and type are raw ints and the two field strings are passed as given; the result
     * is a Boolean in ResponseData with a String error.
     */
    void modifyEditableField(int column, int id, int type, String clientFields, String serverFields, CallBack<ResponseData<Boolean>, String> callBack);

    List<ContactNodeEntity> matchContactBySubjectId(List<String> ids);

    String querySelfLocalAvatarPath();

    AsyncTask getPersonalInfo(CallBack<UserInfoEntity,String> callBack);

    AsyncTask getCountryCodeList(CallBack<List<CountryCodeEntity>,String > callBack);

    AsyncTask getParentChainContacts(String userId, CallBack<List<ContactNodeEntity>,String> callBack);

    AsyncTask getPersonalGroups(CallBack<HasMoreEntity<PersonalContactNodeEntity>,Void> callBack);

    AsyncTask queryCompanyBaseInfo(CallBack<CompanyBaseInfoEntity, String> callBack);

    default AsyncTask getContactConfig(CallBack<ContactConfigEntity,BizCodeModel> callBack) {
        return null;
    }

    /**
     * Starts the download without returning a task; getContactOriginalAvatar below also takes the
     * avatar URL and returns an AsyncTask.
     */
    void downloadContactOriginalAvatar(String contactId, CallBack<String, String> callBack);

    AsyncTask getContactOriginalAvatar(String contactId, String avatarUrl, CallBack<String, String> callBack);

    /**
     * The default false means a provider without an override reports every contact as not cached.
     */
    default boolean isContactInCache(String contactId) {
        return false;
    }

    void refreshCompanyRoot();

    void refreshContactCache(String jid);

    void refreshUserAvatar(String userId);

    /**
     * Results come as a HashMap from String keys to AvatarDownloadResult, with a String error
     * type.
     */
    void refreshUserAvatar(List<String> userId, CallBack<HashMap<String, AvatarDownloadResult>,String> callBack);

    AsyncTask isFavoriteUser(String userId, CallBack<Boolean, String> callBack);

    /**
     * The default returns null without invoking the callback.
     */
    default AsyncTask matchContactForAllNodeType(String namePinyin, String jid, String email, CallBack<ContactNodeEntity, Void> callBack) {
        return null;
    }

    /**
     * From here, most number and call-way helpers are defaults: lookups give null or "", call ways
     * give an empty list, and isSelectExtension gives false.
     */
    default ContactNodeEntity matchContactForAllNodeType(String hydrationText, String extensionNumber, String email) {
        return null;
    }

    default ContactNodeEntity matchContact(String hydrationText, String extensionNumber, String email, List<Integer> scopeType) {
        return null;
    }

    default ContactNodeEntity getContactFromCache(String contactId) {
        return null;
    }

    default String getPhoneExtension(ContactNodeEntity contactNode, boolean effect) {
        return "";
    }

    /**
     * The default is true, so without an override every extension is treated as visible.
     */
    default boolean canSeePhoneExtension(ContactNodeEntity contactNode) {
        return true;
    }

    /**
     * Each default call builds a new empty ArrayList, so callers may add to the result without
     * affecting later calls.
     */
    default List<CallWayEntity> getContactCallWays(ContactNodeEntity contact, boolean fillPhoneExtension) {
        return new ArrayList<>();
    }

    default List<CallWayEntity> getContactCallWays(ContactNodeEntity contact, boolean sipAgree, List<Integer> scopeTypes) {
        return new ArrayList<>();
    }

    default String getNumber(ContactNodeEntity contactNode) {
        return "";
    }

    default String getTelephone(ContactNodeEntity contact, boolean telVisible) {
        return "";
    }

    default String getPhoneExtension(ContactNodeEntity contact) {
        return "";
    }

    /**
     * One of the few abstract methods in this tail, so every provider must implement it.
     */
    String convertDepartmentName(String department);

    default String getDefaultNumber(ContactNodeEntity contactNode, String defaultNumber, boolean isShowBtnExtension) {
        return "";
    }

    default boolean isSelectExtension(ContactNodeEntity contactNode, String phoneExtension, boolean sipAgree) {
        return false;
    }

    default ContactNumberEntity getContactNumberEntity(ContactNodeEntity contactNode) {
        return null;
    }

    /**
     * type is a raw int; the default returns null without calling back.
     */
    default AsyncTask getContactNodeRoot(int type, CallBack<ContactNodeEntity, Void> callback) {
        return null;
    }

    /**
     * The default returns null; the error type is BizCodeModel, and results come as a
     * ListContactsEntity rather than a node list.
     */
    default AsyncTask searchContactByFilterNodes(String key, int start, int num, List<Integer> filterList, CallBack<ListContactsEntity, BizCodeModel> callback) {
        return null;
    }
}
