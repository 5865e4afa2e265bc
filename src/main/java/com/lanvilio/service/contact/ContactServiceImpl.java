/*
 * Exposes the contact service under an ARouter route and forwards almost every call, with
 * arguments unchanged, to one ContactServiceManager. Many lookups come in pairs. One form blocks
 * and returns the result directly. The other takes a CallBack and returns the AsyncTask the
 * manager hands back. Some methods return nothing and report only through their callback. Two
 * cache checks bypass the manager and ask ContactCacheManager instead, and saveToContacts opens
 * the system's insert-contact screen through an Intent. The class keeps no state of its own beyond
 * the manager reference.
 */
package com.lanvilio.service.contact;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylcontact.SimpleContactServiceRouterImpl;
import com.lanvilio.ylcontact.datamode.ContactConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactFieldConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.CountryCodeEntity;
import com.lanvilio.ylcontact.datamode.IContactListener;
import com.lanvilio.ylcontact.datamode.ListContactsEntity;
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;
import com.lanvilio.ylcontact.datamode.PresenceEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 联系人的实现类，将调用转发给{@link ContactServiceManager}。
 */
@Route(path = "/servicecontact/service")
public class ContactServiceImpl extends SimpleContactServiceRouterImpl {

    /**
     * Resolved once when this object is constructed. Every method except isContactInCache,
     * getContactFromCache and saveToContacts forwards to it.
     */
    private ContactServiceManager mContactServiceManager = ContactServiceManager.getInstance();

    /**
     * Returns the manager's answer directly. getPcIdleState further down is the asynchronous form,
     * which delivers a Boolean through a callback.
     */
    @Override
    public boolean isPcIdle() {
        return mContactServiceManager.isPcIdle();
    }

    /**
     * Nothing is cleared in this class itself, because it holds no state besides the manager
     * reference.
     */
    @Override
    public boolean unInitialize() {
        return mContactServiceManager.unInitialize();
    }

    /**
     * Passes both the Android Context and the log level through. init(Context) further down is a
     * separate entry point that forwards only a context.
     */
    @Override
    public void initialize(Context context, int logLevel) {
        mContactServiceManager.initialize(context, logLevel);
    }

    /**
     * Reports the manager's loaded flag. isContactPrepared near the end asks the manager a
     * separate question.
     */
    @Override
    public boolean isContactLoaded() {
        return mContactServiceManager.isContactLoaded();
    }

    /**
     * Takes the same paging arguments as getUserContactList plus a list of user types. Results
     * arrive only through the callback: its first type argument is the success payload and its
     * second, BizCodeModel here, is the failure payload.
     */
    @Override
    public void getUserContactListWithFilterType(ContactNodeEntity parentNode, List<Integer> userTypeFilter, int offset,
                                                 int limit, CallBack<List<ContactNodeEntity>, BizCodeModel> callBack) {
        mContactServiceManager.getUserContactListWithFilterType(parentNode, userTypeFilter, offset, limit, callBack);
    }

    /**
     * Returns nothing, so the page of nodes selected by offset and limit reaches the caller only
     * through callBack.
     */
    @Override
    public void getUserContactList(ContactNodeEntity parentNode, int offset, int limit, CallBack<List<ContactNodeEntity>, BizCodeModel> callBack) {
        mContactServiceManager.getUserContactList(parentNode, offset, limit, callBack);
    }

    /**
     * The manager's AsyncTask is returned unchanged. The error and count values are passed through
     * without any checks in this class.
     */
    @Override
    public AsyncTask getVmrNodesList(ContactNodeEntity contactNodeEntity, int error, int count, CallBack<List<ContactNodeEntity>, BizCodeModel> callBack) {
        return mContactServiceManager.getVmrNodesList(contactNodeEntity, error, count, callBack);
    }

    /**
     * Forwards keyWord, error and count in the same order as getVmrNodesList above.
     */
    @Override
    public AsyncTask searchVmrNodes(String keyWord, int error, int count, CallBack<List<ContactNodeEntity>, BizCodeModel> callback) {
        return mContactServiceManager.searchVmrNodes(keyWord, error, count, callback);
    }

    /**
     * The failure payload here is Void, so a failure can carry only null, unlike the BizCodeModel
     * callbacks above.
     */
    @Override
    public AsyncTask getOrgNodeByIds(List<String> list, CallBack<List<ContactNodeEntity>, Void> callBack) {
        return mContactServiceManager.getOrgNodeByIds(list, callBack);
    }

    /**
     * Both number-list lookups report failure as a String through the callback and return no task
     * handle.
     */
    @Override
    public void getContactListByPhoneNumbers(List<String> phoneNumbers, CallBack<List<ContactNodeEntity>, String> callBack) {
        mContactServiceManager.getContactListByPhoneNumbers(phoneNumbers, callBack);
    }

    @Override
    public void getContactListByExtensionNumber(List<String> extentionNumbers, CallBack<List<ContactNodeEntity>, String> callBack) {
        mContactServiceManager.getContactListByExtensionNumber(extentionNumbers, callBack);
    }

    /**
     * Synchronous counterpart of the next method: it returns the ListContactsEntity directly
     * instead of passing it to a callback.
     */
    public ListContactsEntity searchContactByFilterNodes(String filter, int offset, int count, List<Integer> userTypeFilter) {
        return mContactServiceManager.searchContactByFilterNodes(filter, offset, count, userTypeFilter);
    }

    /**
     * Takes the same four search arguments as the blocking overload. The result goes to callBack
     * and the manager's AsyncTask is returned.
     */
    @Override
    public AsyncTask searchContactByFilterNodes(String filter, int offset, int count, List<Integer> userTypeFilter, CallBack<ListContactsEntity, BizCodeModel> callBack) {
        return mContactServiceManager.searchContactByFilterNodes(filter, offset, count, userTypeFilter, callBack);
    }


    @Override
    public List<Integer> getCurUserUseableNodeType() {
        return mContactServiceManager.getCurUserUseableNodeType();
    }

    /**
     * Looks up a node by id. getContactNodeByNode takes a whole node instead, and
     * fetchContactNodeById reaches a different manager method; all three use Void failures.
     */
    @Override
    public AsyncTask getContactNodeById(String nodeId, CallBack<ContactNodeEntity, Void> callBack) {
        return mContactServiceManager.getContactNodeById(nodeId, callBack);
    }

    @Override
    public AsyncTask getContactNodeByNode(ContactNodeEntity node, CallBack<ContactNodeEntity, Void> callBack) {
        return mContactServiceManager.getContactNodeByNode(node, callBack);
    }

    @Override
    public AsyncTask fetchContactNodeById(String nodeId, CallBack<ContactNodeEntity, Void> callBack) {
        return mContactServiceManager.fetchContactNodeById(nodeId, callBack);
    }

    /**
     * Blocking call that returns the node itself. getOrgNodeById further down has the same
     * signature but calls a different manager method.
     */
    @Override
    public ContactNodeEntity fetchOrgNodeById(String nodeId) {
        return mContactServiceManager.fetchOrgNodeById(nodeId);
    }

    /**
     * Paged child listing by id. showEmpty and haltOnError reach the manager untouched, and
     * failures carry a BizCodeModel.
     */
    @Override
    public AsyncTask getOrgChildNodeList(String nodeId, boolean showEmpty, boolean haltOnError, int offset, int limit, CallBack<List<ContactNodeEntity>, BizCodeModel> callBack) {
        return mContactServiceManager.getOrgChildNodeList(nodeId, showEmpty, haltOnError, offset, limit, callBack);
    }

    /**
     * This overload calls the manager's getChildContactListById rather than a getOrgChildNodeList
     * method, so it takes no paging arguments or flags.
     */
    public List<ContactNodeEntity> getOrgChildNodeList(String nodeId) {
        return mContactServiceManager.getChildContactListById(nodeId);
    }

    /**
     * Node-based overload in which containUser and containGroup are forwarded along with the
     * paging values.
     */
    @Override
    public AsyncTask getOrgChildNodeList(ContactNodeEntity node, boolean containUser, boolean containGroup, int offset, int limit, CallBack<List<ContactNodeEntity>, BizCodeModel> callBack) {
        return mContactServiceManager.getOrgChildNodeList(node, containUser, containGroup, offset, limit, callBack);
    }

    /**
     * Blocking twin of the preceding overload with identical arguments. It returns the list
     * instead of an AsyncTask.
     */
    @Override
    public List<ContactNodeEntity> getOrgChildNodeList(ContactNodeEntity node, boolean containUser, boolean containGroup, int offset, int limit) {
        return mContactServiceManager.getOrgChildNodeList(node, containUser, containGroup, offset, limit);
    }

    /**
     * The blocking match returns a ContactNodeEntity, while the callback overload below delivers a
     * ContactEntity.
     */
    @Override
    public ContactNodeEntity matchContact(String name, String mobile, String email) {
        return mContactServiceManager.matchContact(name, mobile, email);
    }

    @Override
    public AsyncTask matchContact(String name, String mobile, String email, CallBack<ContactEntity, BizCodeModel> callBack) {
        return mContactServiceManager.matchContact(name, mobile, email, callBack);
    }

    /**
     * Listeners are handed to the manager. This class keeps no listener list of its own, so add
     * and remove both go straight through.
     */
    @Override
    public void addContactListener(IContactListener contactListener) {
        mContactServiceManager.addContactListener(contactListener);
    }

    @Override
    public void removeContactListener(IContactListener contactListener) {
        mContactServiceManager.removeContactListener(contactListener);
    }

    /**
     * Delivers the current user's node through callBack, with a Void failure payload.
     */
    @Override
    public AsyncTask getMyInfo(CallBack<ContactNodeEntity, Void> callBack) {
        return mContactServiceManager.getMyInfo(callBack);
    }

    @Override
    public AsyncTask getVMRRoot(CallBack<ContactNodeEntity, BizCodeModel> callBack) {
        return mContactServiceManager.getVMRRoot(callBack);
    }

    /**
     * Blocking lookup. Compare fetchOrgNodeById above, which forwards to a different manager
     * method.
     */
    @Override
    public ContactNodeEntity getOrgNodeById(String nodeId) {
        return mContactServiceManager.getOrgNodeById(nodeId);
    }

    /**
     * parentNum is forwarded unchanged. The next method is the blocking form with the same two
     * arguments.
     */
    @Override
    public AsyncTask getOrgNodeAndRecursiveParentById(String nodeId, int parentNum, CallBack<ContactNodeEntity, Void> callback) {
        return mContactServiceManager.getOrgNodeAndRecursiveParentById(nodeId, parentNum, callback);
    }

    @Override
    public ContactNodeEntity getOrgNodeAndRecursiveParentById(String nodeId, int parentNum) {
        return mContactServiceManager.getOrgNodeAndRecursiveParentById(nodeId, parentNum);
    }

    /**
     * Unlike initialize above, this forwards only a Context and no log level.
     */
    @Override
    public void init(Context context) {
        mContactServiceManager.init(context);
    }


    /**
     * Callback form of isPcIdle. The success payload is a Boolean and the failure payload is Void.
     */
    public AsyncTask getPcIdleState(CallBack<Boolean, Void> callBack) {
        return mContactServiceManager.getPcIdleState(callBack);
    }

    @Override
    public AsyncTask getCompanyNode(CallBack<ContactNodeEntity, Void> callBack) {
        return mContactServiceManager.getCompanyNode(callBack);
    }

    /**
     * The three contain flags are forwarded in the same order to the manager.
     */
    @Override
    public AsyncTask getCompanyRoot(boolean containOrg, boolean containGroup, boolean containDiscussionGroup, CallBack<ContactNodeEntity, Void> callBack) {
        return mContactServiceManager.getCompanyRoot(containOrg, containGroup, containDiscussionGroup, callBack);
    }

    @Override
    public AsyncTask getStaffRoot(CallBack<ContactNodeEntity, Void> callBack) {
        return mContactServiceManager.getStaffRoot(callBack);
    }

    /**
     * group is an int code passed straight to the manager with no range check here.
     */
    @Override
    public AsyncTask getContactRootByGroupType(int group, CallBack<ContactNodeEntity, Void> callBack) {
        return mContactServiceManager.getContactRootByGroupType(group, callBack);
    }

    /**
     * meetingTypes is forwarded as given. An empty or null list gets no special handling in this
     * class.
     */
    @Override
    public AsyncTask getMeetingRoomsRoot(List<Integer> meetingTypes, CallBack<ContactNodeEntity, Void> callBack) {
        return mContactServiceManager.getMeetingRoomsRoot(meetingTypes, callBack);
    }

    @Override
    public AsyncTask getServiceAccountRoot(CallBack<ContactNodeEntity, Void> callBack) {
        return mContactServiceManager.getServiceAccountRoot(callBack);
    }

    @Override
    public AsyncTask getExternalContactsRoot(CallBack<ContactNodeEntity, Void> callBack) {
        return mContactServiceManager.getExternalContactsRoot(callBack);
    }

    @Override
    public List<PersonalContactNodeEntity> getPersonaContactByIds(List<String> contactIds) {
        return mContactServiceManager.getPersonaContactByIds(contactIds);
    }

    @Override
    public AsyncTask getOrgNodeByNode(ContactNodeEntity contactNodeEntity, final CallBack<ContactNodeEntity, Void> callBack) {
        return mContactServiceManager.getOrgNodeByNode(contactNodeEntity, callBack);
    }

    /**
     * Blocking and callback forms of the same lookup by parent id follow one another.
     */
    @Override
    public List<ContactEntity> getContactInfoListByParentId(String nodeId) {
        return mContactServiceManager.getContactInfoListByParentId(nodeId);
    }

    @Override
    public AsyncTask getContactInfoListByParentId(String nodeId, CallBack<List<ContactEntity>, Void> callBack) {
        return mContactServiceManager.getContactInfoListByParentId(nodeId, callBack);
    }

    /**
     * In both search overloads, offset and count are forwarded unchanged.
     */
    @Override
    public List<ContactNodeEntity> searchContact(String filter, int offset, int count) {
        return mContactServiceManager.searchContact(filter, offset, count);
    }

    @Override
    public AsyncTask searchContact(String filter, int offset, int count, CallBack<List<ContactNodeEntity>, Void> callBack) {
        return mContactServiceManager.searchContact(filter, offset, count, callBack);
    }

    /**
     * Number and extension-number lookups each exist in a blocking form and a callback form. The
     * callback forms report failure as Void.
     */
    @Override
    public ContactEntity getContactInfoByNumber(String number) {
        return mContactServiceManager.getContactInfoByNumber(number);
    }

    @Override
    public AsyncTask getContactInfoByNumber(String number, CallBack<ContactEntity, Void> callBack) {
        return mContactServiceManager.getContactInfoByNumber(number, callBack);
    }

    @Override
    public ContactEntity getContactInfoByExtensionNumber(String number) {
        return mContactServiceManager.getContactInfoByExtensionNumber(number);
    }

    @Override
    public AsyncTask getContactInfoByExtensionNumber(String number, CallBack<ContactEntity, Void> callBack) {
        return mContactServiceManager.getContactInfoByExtensionNumber(number, callBack);
    }

    /**
     * Blocking twin of the callback getOrgNodeByIds near the top.
     */
    @Override
    public List<ContactNodeEntity> getOrgNodeByIds(List<String> nodeIds) {
        return mContactServiceManager.getOrgNodeByIds(nodeIds);
    }

    @Override
    public AsyncTask queryMeetingRoomChildNodeInfoList(String nodeId, int offset, int limit, CallBack<List<ContactNodeEntity>, Void> callBack) {
        return mContactServiceManager.queryMeetingRoomChildNodeInfoList(nodeId, offset, limit, callBack);
    }

    /**
     * This overload takes limit, offset and size together and forwards all of them in the same
     * order.
     */
    @Override
    public AsyncTask getOrgChildNodeList(String nodeId, int limit, boolean showEmpty, boolean haltOnError, int offset, int size, CallBack<List<ContactNodeEntity>, Void> callBack) {
        return mContactServiceManager.getOrgChildNodeList(nodeId, limit, showEmpty, haltOnError, offset, size, callBack);
    }

    /**
     * Same as the overload above, with one more boolean, extraFlag, placed before offset.
     */
    @Override
    public AsyncTask getOrgChildNodeList(String nodeId, int limit, boolean showEmpty, boolean haltOnError, boolean extraFlag, int offset, int size, CallBack<List<ContactNodeEntity>, Void> callBack) {
        return mContactServiceManager.getOrgChildNodeList(nodeId, limit, showEmpty, haltOnError, extraFlag, offset, size, callBack);
    }

    /**
     * Returns personal-contact entries directly, paged by offset and limit.
     */
    @Override
    public List<PersonalContactNodeEntity> getPersonalChildNodeList(ContactNodeEntity parentNode, int offset, int limit) {
        return mContactServiceManager.getPersonalChildNodeList(parentNode, offset, limit);
    }

    @Override
    public AsyncTask getPersonalContactNodeAndRecursiveParentById(String nodeId, int count, CallBack<ContactNodeEntity, Void> callBack) {
        return mContactServiceManager.getPersonalContactNodeAndRecursiveParentById(nodeId, count, callBack);
    }

    /**
     * Blocking form of the method above. count is forwarded unchanged.
     */
    public ContactNodeEntity getPersonalContactNodeAndRecursiveParentById(String nodeId, int count) {
        return mContactServiceManager.getPersonalContactNodeAndRecursiveParentById(nodeId, count);
    }

    @Override
    public AsyncTask getPersonalGroups(CallBack<List<PersonalContactNodeEntity>, Void> callBack) {
        return mContactServiceManager.getPersonalGroups(callBack);
    }

    @Override
    public AsyncTask getPersonalContactRoot(CallBack<PersonalContactNodeEntity, Void> callBack) {
        return mContactServiceManager.getPersonalContactRoot(callBack);
    }

    /**
     * On success the share information arrives as a String, and failures are Strings too.
     */
    @Override
    public void getVmrShareInfo(String number, long meetingTime, String password, CallBack<String, String> callBack) {
        mContactServiceManager.getVmrShareInfo(number, meetingTime, password, callBack);
    }

    /**
     * The single-user form returns a PresenceEntity. getUserOnlineStates below delivers a HashMap
     * of String to Integer instead.
     */
    @Override
    public PresenceEntity getUserOnlineState(String userId) {
        return mContactServiceManager.getUserOnlineState(userId);
    }

    @Override
    public AsyncTask getUserOnlineStates(Set<String> userIds, CallBack<HashMap<String, Integer>, String> callBack) {
        return mContactServiceManager.getUserOnlineStates(userIds, callBack);
    }

    /**
     * resubscribePresence and addPresence both take user ids together with a subscription id.
     * removePresence takes only the subscription id.
     */
    @Override
    public AsyncTask resubscribePresence(List<String> userIds, String subScriptionId) {
        return mContactServiceManager.resubscribePresence(userIds, subScriptionId);
    }

    @Override
    public void addPresence(List<String> userIds, String subScriptionId) {
        mContactServiceManager.addPresence(userIds, subScriptionId);
    }

    @Override
    public void removePresence(String subScriptionId) {
        mContactServiceManager.removePresence(subScriptionId);
    }

    /**
     * The upload result comes back wrapped in ResponseData<Boolean>, with a String failure
     * payload.
     */
    @Override
    public void setPersonalAvatar(String path, CallBack<ResponseData<Boolean>, String> callBack) {
        mContactServiceManager.setPersonalAvatar(path, callBack);
    }

    @Override
    public void getContactOriginalAvatar(String userId, CallBack<String, String> callBack) {
        mContactServiceManager.getContactOriginalAvatar(userId, callBack);
    }

    /**
     * All six arguments, including pwd, are forwarded without checks in this class.
     */
    @Override
    public void modifyEditableField(int accessType, int fieldType, int position, String value, String pwd, CallBack<ResponseData<Boolean>, String> callBack) {
        mContactServiceManager.modifyEditableField(accessType, fieldType, position, value, pwd, callBack);
    }

    @Override
    public void refreshUserAvatar(String userId) {
        mContactServiceManager.refreshUserAvatar(userId);
    }

    /**
     * The list form reports through a callback, while the single-id form above gives no result.
     */
    @Override
    public void refreshUserAvatar(List<String> userIds, CallBack<ResponseData<Boolean>, String> callBack) {
        mContactServiceManager.refreshUserAvatar(userIds, callBack);
    }

    /**
     * Two int states are forwarded. cancelOnLineState below takes only a callback.
     */
    @Override
    public void setUserOnlineState(int state, int pcOnlineState, CallBack<Boolean, Void> callback) {
        mContactServiceManager.setUserOnlineState(state, pcOnlineState, callback);
    }

    @Override
    public void cancelOnLineState(CallBack<Boolean, Void> callback) {
        mContactServiceManager.cancelOnLineState(callback);
    }

    @Override
    public void refreshUsersAvatarId(String userId) {
        mContactServiceManager.refreshUsersAvatarId(userId);
    }

    @Override
    public void refreshGroupMemberAvatarId(String groupId, List<String> userIds, CallBack<Boolean, String> callBack) {
        mContactServiceManager.refreshGroupMemberAvatarId(groupId,userIds, callBack);
    }

    @Override
    public List<ContactFieldConfigEntity> queryFieldConfigInfo() {
        return mContactServiceManager.queryFieldConfigInfo();
    }

    /**
     * Callback form of the blocking queryFieldConfigInfo above, with String failures.
     */
    @Override
    public AsyncTask queryFieldConfigInfo(CallBack<List<ContactFieldConfigEntity>, String> callBack) {
        return mContactServiceManager.queryFieldConfigInfo(callBack);
    }

    @Override
    public boolean checkFieldVisiable(int fieldType) {
        return mContactServiceManager.checkFieldVisiable(fieldType);
    }

    /**
     * The mobile number is delivered inside ResponseData<String>.
     */
    @Override
    public void fetchUserMobile(String userId, CallBack<ResponseData<String>, Void> callBack) {
        mContactServiceManager.fetchUserMobile(userId, callBack);
    }


    /**
     * A single isSpecial flag is sent with the whole list of ids.
     */
    @Override
    public void updateContactAttentions(List<String> list, boolean isSpecial, CallBack<Boolean, Void> callBack) {
        mContactServiceManager.updateContactAttentions(list, isSpecial, callBack);
    }

    @Override
    public AsyncTask isAttentionContact(String contactId, CallBack<Boolean, String> callBack) {
        return mContactServiceManager.isAttentionContact(contactId, callBack);
    }

    @Override
    public AsyncTask queryAttentionList(int offset, int count, CallBack<List<ContactNodeEntity>, Void> callBack) {
        return mContactServiceManager.queryAttentionList(offset, count, callBack);
    }

    @Override
    public String querySelfLocalAvatarPath() {
        return mContactServiceManager.querySelfLocalAvatarPath();
    }

    @Override
    public AsyncTask getCountryCodeList(CallBack<List<CountryCodeEntity>, String> callBack) {
        return mContactServiceManager.getCountryCodeList(callBack);
    }

    @Override
    public AsyncTask getContactConfig(CallBack<ContactConfigEntity, BizCodeModel> callback) {
        return mContactServiceManager.getContactConfig(callback);
    }

    @Override
    public boolean isContactPrepared() {
        return mContactServiceManager.isContactPrepared();
    }

    /**
     * Answered by ContactCacheManager rather than the service manager, so it reflects only what
     * that cache holds. No lookup is started here.
     */
    @Override
    public boolean isContactInCache(String num) {
        return ContactCacheManager.getInstance().containContact(num);
    }

    /**
     * Uses the same cache as isContactInCache and returns whatever getCache gives for num. There
     * is no fallback to the service manager.
     */
    @Override
    public ContactNodeEntity getContactFromCache(String num) {
        return ContactCacheManager.getInstance().getCache(num);
    }

    /**
     * Fills in the system insert-contact screen for the user. listNumbers must not be null because
     * size() is called on it, and activity must not be null.
     */
    @Override
    public void saveToContacts(Activity activity, String name, List<String> listNumbers, String email) {
        //直接把必要的属性值给拼接上，跳转到系统的插入联系人界面
        Intent addContactIntent = new Intent(Intent.ACTION_INSERT);
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        // setDataAndType sets the URI and MIME type together. Calling setData and setType
        // separately would clear whichever was set first.
        addContactIntent.setDataAndType(uri, "vnd.android.cursor.dir/contact");
        // Up to three numbers are mapped, in list order, to PHONE, SECONDARY_PHONE and
        // TERTIARY_PHONE. An empty list adds no phone, and numbers past the third are not added.
        if (listNumbers.size() == 1) {
            // A single number goes to PHONE only.
            addContactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, listNumbers.get(0));
        } else if (listNumbers.size() >= 2) {
            addContactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, listNumbers.get(0));
            // With exactly two numbers, only PHONE and SECONDARY_PHONE are set because the next
            // check fails. For example, [a, b] gives PHONE=a and SECONDARY_PHONE=b.
            addContactIntent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, listNumbers.get(1));
            if (listNumbers.size() >= 3) {
                addContactIntent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, listNumbers.get(2));
            }
        }
        // email and name are added without checks, even when they are null.
        addContactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
        addContactIntent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        // Launches from the caller's activity. If no app handles ACTION_INSERT, startActivity
        // throws ActivityNotFoundException, which is not caught here.
        activity.startActivity(addContactIntent);
    }
}
