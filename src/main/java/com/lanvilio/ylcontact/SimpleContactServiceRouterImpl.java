/*
 * Satisfies the contact service router contract with bodies that do no work: every query returns
 * null or false, every void method returns at once, and no method invokes the callback it is
 * given. The class declares no fields, so nothing links one call to another and no call order is
 * required; initialize, init and unInitialize change nothing that later calls read. Callers get
 * null in place of both AsyncTask handles and synchronous results, and a flow that waits for a
 * callback before continuing does not advance.
 */
package com.lanvilio.ylcontact;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.router.IContactServiceRouter;
import com.lanvilio.ylcontact.datamode.CompanyBaseInfoEntity;
import com.lanvilio.ylcontact.datamode.ContactConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactFieldConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.CountryCodeEntity;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.ListContactsEntity;
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;
import com.lanvilio.ylcontact.datamode.PresenceEntity;
import com.lanvilio.ylcontact.datamode.UserInfoEntity;
import com.lanvilio.ylcontact.datamode.VisiblePermissionInfoEntity;
import com.lanvilio.ylservice.AbsService;
import com.lanvilio.ylservice.chat.bean.AvatarEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * As both an AbsService and an IContactServiceRouter, an instance can be passed wherever either
 * type is expected; since it has no fields, any two instances behave identically.
 */
public class SimpleContactServiceRouterImpl extends AbsService implements IContactServiceRouter
{
    /**
     * Neither the context nor the uid is kept, so calling this first gives later calls nothing,
     * and calling it twice or with a null context has the same effect as not calling it.
     */
    @Override
    public void initialize(Context context, int uid)
    {

    }

    /**
     * Returns false on every call, whether or not initialize ran before, so a caller that reads
     * the result as tear-down success sees failure each time.
     */
    @Override
    public boolean unInitialize()
    {
        return false;
    }

    /**
     * The callback is never called, so a page request for startIndex and expectedCount yields
     * neither a list nor a BizCodeModel error; a caller that shows a loading state until the
     * callback fires stays in that state.
     */
    @Override
    public void getUserContactList(ContactNodeEntity contactNode, int startIndex, int expectedCount, CallBack<List<ContactNodeEntity>, BizCodeModel> callback)
    {

    }

    @Override
    public void getUserContactListWithFilterType(ContactNodeEntity contactNode, List<Integer> filterNodeTypes, int startIndex, int expectedCount, CallBack<List<ContactNodeEntity>, BizCodeModel> callback)
    {

    }

    /**
     * Returns null instead of a running AsyncTask, so a caller that later cancels the returned
     * task must check for null first; the three flags have no effect and the callback never fires.
     */
    @Override
    public AsyncTask getCompanyRoot(boolean needZtContact, boolean needCloudContactOnly, boolean needGmAdminUserId, CallBack<ContactNodeEntity, Void> callback)
    {
        return null;
    }

    /**
     * The synchronous lookup returns null for every id, so its result cannot tell an unknown node
     * from a known one.
     */
    @Override
    public ContactNodeEntity getOrgNodeById(String id)
    {
        return null;
    }

    @Override
    public AsyncTask<Void, Integer, ContactNodeEntity> getOrgNodeById(String id, CallBack<ContactNodeEntity, Void> callback)
    {
        return null;
    }

    @Override
    public AsyncTask getOrgNodeByIds(List<String> ids, CallBack<List<ContactNodeEntity>, Void> callback)
    {
        return null;
    }

    /**
     * Returns null rather than an empty list, even when ids is empty; iterating the result without
     * a null check throws NullPointerException.
     */
    @Override
    public List<ContactNodeEntity> getOrgNodeByIds(List<String> ids)
    {
        return null;
    }

    @Override
    public AsyncTask getOrgNodeAndRecursiveParentById(String id, int parentNodeLayer, CallBack<ContactNodeEntity, Void> callback)
    {
        return null;
    }

    @Override
    public ContactNodeEntity fetchOrgNodeById(String id)
    {
        return null;
    }

    @Override
    public AsyncTask fetchContactNodeById(String id, CallBack<ContactNodeEntity, Void> callback)
    {
        return null;
    }

    @Override
    public AsyncTask getContactNodeById(String id, CallBack<ContactNodeEntity, Void> callback)
    {
        return null;
    }

    @Override
    public ContactNodeEntity getOrgNodeAndRecursiveParentById(String id, int parentNodeLayer)
    {
        return null;
    }

    /**
     * start and length are not checked, so negative or oversized paging values give the same null
     * as valid ones.
     */
    @Override
    public 	List<ContactNodeEntity> getOrgChildNodeListWithFilterType(ContactNodeEntity node, List<Integer> filterNodeTypes, boolean needZPUserContact, boolean needPublicGroup,
                                                               int start, int length)
    {
        return null;
    }

    @Override
    public 	AsyncTask getOrgChildNodeListWithFilterType(ContactNodeEntity node, List<Integer> filterNodeTypes, boolean needZPUserContact, boolean needPublicGroup,
                                         int start, int length, CallBack<List<ContactNodeEntity>,BizCodeModel> callback)
    {
        return null;
    }

    @Override
    public AsyncTask getOrgChildNodeList(ContactNodeEntity node, boolean needZPUserContact, boolean needPublicGroup,
                                         int start, int length, CallBack<List<ContactNodeEntity>,BizCodeModel> callback)
    {
        return null;
    }

    /**
     * Each getOrgChildNodeList overload, whether keyed by node or by orgNodeId and with or without
     * needZtContact, returns null and drops its callback; no overload delegates to another.
     */
    @Override
    public AsyncTask getOrgChildNodeList(String orgNodeId, int nodeType, boolean isWithUserEx, boolean needPublicGroup,
                                         int start, int length, CallBack<List<ContactNodeEntity>, Void> callback)
    {
        return null;
    }

    @Override
    public AsyncTask getOrgChildNodeList(String orgNodeId, int nodeType, boolean isWithUserEx, boolean needPublicGroup,
                                         boolean needZtContact, int start, int length, CallBack<List<ContactNodeEntity>, Void> callback)
    {
        return null;
    }

    @Override
    public 	List<ContactNodeEntity> getOrgChildNodeList(ContactNodeEntity node, boolean needZPUserContact, boolean needPublicGroup,
                                                               int start, int length)
    {
        return null;
    }

    @Override
    public AsyncTask getOrgChildNodeList(String orgNodeId, boolean isWithUserEx, boolean needPublicGroup,
                                         int start, int length, CallBack<List<ContactNodeEntity>,BizCodeModel> callback)
    {
        return null;
    }

    @Override
    public AsyncTask getServiceAccountRoot(CallBack<ContactNodeEntity, Void> callback)
    {
        return null;
    }

    @Override
    public AsyncTask getStaffRoot(CallBack<ContactNodeEntity, Void> callback)
    {
        return null;
    }

    @Override
    public AsyncTask getCompanyNode(CallBack<ContactNodeEntity, Void> callback)
    {
        return null;
    }

    /**
     * Neither the success path nor the String error path of the callback is reached.
     */
    @Override
    public AsyncTask getParentChainContacts(String contactNodeId, CallBack<List<ContactNodeEntity>, String> callback)
    {
        return null;
    }

    @Override
    public AsyncTask getPersonaContactByIds(List<String> contactNodeIds, CallBack<List<PersonalContactNodeEntity>, Void> callback)
    {
        return null;
    }

    @Override
    public List<PersonalContactNodeEntity> getPersonaContactByIds(List<String> contactNodeIds)
    {
        return null;
    }

    /**
     * Reports neither true nor false through the callback, and because it returns null there is no
     * AsyncTask to time out or cancel.
     */
    @Override
    public AsyncTask isAttentionContact(String contactId , CallBack<Boolean, String> callback)
    {
        return null;
    }

    @Override
    public AsyncTask queryAttentionList(int start, int end, CallBack<List<ContactNodeEntity>, Void> callback)
    {
        return null;
    }

    /**
     * Neither the attention state nor the ids are stored, so queryAttentionList still returns null
     * afterwards and isAttentionContact still answers nothing.
     */
    @Override
    public void updateContactAttentions(List<String> contactNodeIds, boolean isAttentState, CallBack<Boolean, Void> callback)
    {

    }

    @Override
    public AsyncTask searchContact(String keyWord, int start, int length, CallBack<List<ContactNodeEntity>, Void> callback)
    {
        return null;
    }

    /**
     * An empty or null keyWord gets the same null result as any other keyword.
     */
    @Override
    public List<ContactNodeEntity> searchContact(String keyWord, int start, int length)
    {
        return null;
    }

    @Override
    public AsyncTask searchContactByFilterNodes(String keyWord, int start, int length, List<Integer> filterNodeTypes, CallBack<ListContactsEntity, BizCodeModel> callback)
    {
        return null;
    }

    /**
     * Returns null, not a PresenceEntity with a default state, so callers that read fields from
     * the result must check for null.
     */
    @Override
    public PresenceEntity getUserOnlineState(String userId)
    {
        return null;
    }

    /**
     * onlineState and actState are discarded; getUserOnlineState and getUserOnlineStates keep
     * returning null after this call.
     */
    @Override
    public void setUserOnlineState(int onlineState, int actState, CallBack<Boolean, Void> callback)
    {

    }

    @Override
    public AsyncTask getUserOnlineStates(Set<String> userList, CallBack<HashMap<String, Integer>, String> callback)
    {
        return null;
    }

    @Override
    public void cancelOnLineState(CallBack<Boolean, Void> callback)
    {

    }

    @Override
    public void fetchUserMobile(String userId, CallBack<ResponseData<String>, Void> callback)
    {

    }

    /**
     * The file at filePath is never read, and querySelfLocalAvatarPath still returns null after
     * this call.
     */
    @Override
    public void setPersonalAvatar(String filePath, CallBack<ResponseData<Boolean>, String> callback)
    {

    }

    @Override
    public void refreshUserAvatar(String userId)
    {

    }

    @Override
    public void refreshUsersAvatarId(String userId)
    {

    }

    /**
     * None of the avatar refresh methods here fetch or cache anything, so getContactAvatar and
     * getContactAvatarList return null regardless of earlier refreshes.
     */
    @Override
    public void refreshUserAvatar(List<String> userList, CallBack<ResponseData<Boolean>, String> callback)
    {

    }

    @Override
    public void getContactOriginalAvatar(String userId, CallBack<String, String> callback)
    {

    }

    @Override
    public String querySelfLocalAvatarPath()
    {
        return null;
    }

    @Override
    public AsyncTask getContactAvatar(String userId, CallBack<AvatarEntity, String> callback)
    {
        return null;
    }

    @Override
    public AsyncTask getContactAvatarList(List<String> userList, CallBack<Map<String, AvatarEntity>, String> callback)
    {
        return null;
    }

    @Override
    public void refreshGroupMemberAvatarId(String groupId, List<String> userList, CallBack<Boolean, String> callback)
    {

    }

    @Override
    public void getVmrShareInfo(String userId, long confId, String inceptPass, CallBack<String, String> callback)
    {

    }

    /**
     * Every number lookup here, by phone or by extension, for one number or a list, gives nothing
     * back: the callback forms never answer and the synchronous forms return null.
     */
    @Override
    public void getContactListByPhoneNumbers(List<String> phoneNumbers, CallBack<List<ContactNodeEntity>, String> callback)
    {

    }

    @Override
    public void getContactListByExtensionNumber(List<String> phoneNumbers, CallBack<List<ContactNodeEntity>, String> callback)
    {

    }

    @Override
    public AsyncTask getContactInfoByNumber(String number, CallBack<ContactEntity, Void> callback)
    {
        return null;
    }

    @Override
    public ContactEntity getContactInfoByNumber(String number)
    {
        return null;
    }

    /**
     * Takes an ArrayList rather than a List; any input, including an empty list, returns null.
     */
    @Override
    public List<ContactEntity> getContactInfoByNumbers(ArrayList<String> numbers)
    {
        return null;
    }

    @Override
    public AsyncTask getContactInfoByExtensionNumber(String number, CallBack<ContactEntity, Void> callback)
    {
        return null;
    }

    @Override
    public ContactEntity getContactInfoByExtensionNumber(String number)
    {
        return null;
    }

    @Override
    public AsyncTask getMyInfo(CallBack<ContactNodeEntity, Void> callback)
    {
        return null;
    }

    @Override
    public AsyncTask getContactNodeByNode(ContactNodeEntity node, CallBack<ContactNodeEntity, Void> callback)
    {
        return null;
    }

    @Override
    public AsyncTask getOrgNodeByNode(ContactNodeEntity node, CallBack<ContactNodeEntity, Void> callback)
    {
        return null;
    }

    @Override
    public AsyncTask getContactConfig(CallBack<ContactConfigEntity, BizCodeModel> callback)
    {
        return null;
    }

    /**
     * Neither overload of matchContact reads relationId, serviceId or accountId; this one returns
     * null and skips callBack, and the synchronous one returns null.
     */
    @Override
    public AsyncTask matchContact(String relationId, String serviceId, String accountId, CallBack<ContactEntity, BizCodeModel> callBack)
    {
        return null;
    }

    @Override
    public ContactEntity matchContact(String relationId, String serviceId, String accountId)
    {
        return null;
    }

    @Override
    public AsyncTask getCountryCodeList(CallBack<List<CountryCodeEntity>, String> callback)
    {
        return null;
    }

    /**
     * Like initialize, keeps nothing from the context.
     */
    @Override
    public void init(Context context)
    {

    }

    /**
     * No listener collection exists, so a registered listener is never notified, and
     * removeContactListener has nothing to remove; adding a listener twice, or removing one that
     * was never added, has the same effect as any other call.
     */
    @Override
    public void addContactListener(IContactListener listener)
    {

    }

    @Override
    public void removeContactListener(IContactListener listener)
    {
    }

    /**
     * Presence subscriptions are not recorded, so removePresence and resubscribePresence have no
     * earlier uris to act on.
     */
    @Override
    public void addPresence(List<String> uris, String eventPkg)
    {

    }

    @Override
    public void removePresence(String uri)
    {

    }

    /**
     * Returns null whatever users and eventPkg hold, so no resubscription task exists to await.
     */
    @Override
    public AsyncTask resubscribePresence(List<String> users, String eventPkg)
    {
        return null;
    }

    /**
     * Every fieldType, including values outside any known range, is reported as not visible; UI
     * that shows a field only when this returns true would hide every field.
     */
    @Override
    public boolean checkFieldVisiable(int fieldType)
    {
        return false;
    }

    /**
     * Returns null, not an empty configuration list; the callback overload below likewise never
     * answers.
     */
    @Override
    public List<ContactFieldConfigEntity> queryFieldConfigInfo()
    {
        return null;
    }

    @Override
    public AsyncTask queryVisiblePermissionInfo(CallBack<VisiblePermissionInfoEntity, String> callback)
    {
        return null;
    }

    @Override
    public AsyncTask queryCompanyBaseInfo(CallBack<CompanyBaseInfoEntity, String> callback)
    {
        return null;
    }

    @Override
    public AsyncTask queryFieldConfigInfo(CallBack<List<ContactFieldConfigEntity>, String> callback)
    {
        return null;
    }

    @Override
    public AsyncTask getExternalContactsRoot(CallBack<ContactNodeEntity, Void> callback)
    {
        return null;
    }

    /**
     * getVMRRoot, getVmrNodesList and searchVmrNodes ignore node, paging and keyWord alike, and
     * each returns null without touching its callback.
     */
    @Override
    public AsyncTask getVMRRoot(CallBack<ContactNodeEntity, BizCodeModel> callback)
    {
        return null;
    }

    @Override
    public AsyncTask getVmrNodesList(ContactNodeEntity node, int start, int length, CallBack<List<ContactNodeEntity>, BizCodeModel> callback)
    {
        return null;
    }

    @Override
    public AsyncTask searchVmrNodes(String keyWord, int start, int length, CallBack<List<ContactNodeEntity>, BizCodeModel> callback)
    {
        return null;
    }

    /**
     * The personal contact root, groups, detail and parent-chain lookups all return null and leave
     * their callbacks uncalled, for any nodeId, nodeType or contactId.
     */
    @Override
    public AsyncTask getPersonalContactRoot(CallBack<PersonalContactNodeEntity, Void> callback)
    {
        return null;
    }

    @Override
    public AsyncTask getPersonalContactNodeAndRecursiveParentById(String nodeId, int nodeType, CallBack<ContactNodeEntity, Void> callback)
    {
        return null;
    }

    @Override
    public AsyncTask getPersonalGroups(CallBack<List<PersonalContactNodeEntity>, Void> callback)
    {
        return null;
    }

    @Override
    public AsyncTask getPersonalContactDetail(String contactId, CallBack<PersonalContactNodeEntity, Void> callback)
    {
        return null;
    }

    @Override
    public AsyncTask getPersonalInfo(CallBack<UserInfoEntity, String> callback)
    {
        return null;
    }

    /**
     * requestId is never passed back through a callback, so a caller that matches responses by
     * requestId never sees a match.
     */
    @Override
    public void editPersonalContact(int requestId, PersonalContactNodeEntity entity, CallBack<ResponseData<PersonalContactNodeEntity>, Void> callback)
    {

    }

    /**
     * The synchronous form returns null, and the async form returns null and drops the callback,
     * for any node, null included.
     */
    @Override
    public List<PersonalContactNodeEntity> getPersonalChildNodeList(ContactNodeEntity node, int start, int length)
    {
        return null;
    }

    @Override
    public AsyncTask getPersonalChildNodeList(ContactNodeEntity node, int start, int length, CallBack<List<PersonalContactNodeEntity>, Void> callback)
    {
        return null;
    }

    /**
     * Returns null rather than a list of node types, so a caller that builds filterNodeTypes for
     * other methods from this result gets null.
     */
    @Override
    public List<Integer> getCurUserUseableNodeType()
    {
        return null;
    }

    /**
     * All three readiness checks return false, so a caller that polls isContactPrepared or
     * isContactLoaded before proceeding would never see true.
     */
    @Override
    public boolean isPcIdle()
    {
        return false;
    }

    @Override
    public boolean isContactPrepared()
    {
        return false;
    }

    @Override
    public boolean isContactLoaded() {
        return false;
    }

    @Override
    public AsyncTask getMeetingRoomsRoot(List<Integer> filterTypes, CallBack<ContactNodeEntity, Void> callback) {
        return null;
    }

    /**
     * The argument is not read, and any parent id returns null.
     */
    @Override
    public List<ContactEntity> getContactInfoListByParentId(String ContactId) {
        return null;
    }

    @Override
    public AsyncTask getContactInfoListByParentId(String ContactId, CallBack<List<ContactEntity>, Void> callback) {
        return null;
    }

    /**
     * taskId, category, fieldID, key and value are all discarded; no field changes, and the
     * callback never reports success or failure.
     */
    @Override
    public void modifyEditableField(int taskId, int category, int fieldID, String key, String value, CallBack<ResponseData<Boolean>, String> callback) {

    }

    /**
     * orgNodeId, start and length are ignored; the result is null and the callback is not called.
     */
    @Override
    public AsyncTask queryMeetingRoomChildNodeInfoList(String orgNodeId, int start, int length, CallBack<List<ContactNodeEntity>, Void> callback) {
        return null;
    }

    /**
     * Returns null for every type value, with no default root chosen for unknown types.
     */
    @Override
    public AsyncTask getContactRootByGroupType(int type, CallBack<ContactNodeEntity, Void> callback) {
        return null;
    }
}
