/*
 * Provides a second IContactUIRouter in which each method returns null or 0 or does nothing, apart
 * from createOutFileShareDialog, which passes its arguments to the interface default. The class is
 * marked deprecated, and unlike SimpleContactUIRouter it does not override init, so init behaves
 * as inherited. It holds no fields, so calls share no state and may come in any order. Callers
 * must handle null fragments and invite lists, listeners and callbacks that are never called, and
 * request codes that never produce a result.
 */
package com.lanvilio.ylcontact;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.model.AbsDataSource;
import com.lanvilio.base.model.IDataSource;
import com.lanvilio.base.model.SelectableModel;
import com.lanvilio.router.IContactUIRouter;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.IContactConfig;
import com.lanvilio.ylcontact.listener.IContactFragmentLoadListener;
import com.lanvilio.ylcontact.listener.IContactLifeCycleListener;
import com.lanvilio.ylcontact.listener.IContactSelectListener;
import com.lanvilio.ylservice.chat.bean.IForwardModel;
import com.lanvilio.ylservice.chat.bean.OutFileShareEntity;
import com.lanvilio.ylservice.contact.entity.LocalContactEntity;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.yltvcommon.abs.arouters.AbsRouter;
import com.lanvilio.ylweb.bean.WebSelectFilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The Deprecated annotation makes the compiler warn wherever this class is used. Apart from init,
 * its methods behave the same as those in SimpleContactUIRouter.
 */
@Deprecated
public class SimpleContactUIRouterImpl extends AbsRouter implements IContactUIRouter {

    /**
     * The result is null, so any caller that shows or attaches it must check for null first.
     */
    @Override
    public YlCompatFragment getContactFragment() {
        return null;
    }

    @Override
    public YlCompatFragment getContactListFragment() {
        return null;
    }

    /**
     * Returns null; no node fragment is created.
     */
    @Override
    public YlCompatFragment getContactVMRNodeFragment() {
        return null;
    }

    /**
     * The callback is never called, so a caller waiting for it to deliver a fragment never gets
     * one.
     */
    @Override
    public void getVMRFragment(CallBack<YlCompatFragment, Void> callback) {

    }

    /**
     * contactLoadListener receives no callback at all.
     */
    @Override
    public void getVMRFragment(IContactFragmentLoadListener contactLoadListener) {

    }

    @Override
    public YlCompatFragment getContactFragment(List<Integer> hideNodeTypes) {
        return null;
    }

    /**
     * enterpriseRootNode and the hidden node types are both ignored; the result is null.
     */
    @Override
    public YlCompatFragment getContactFragment(List<Integer> mHideNodeTypes, ContactNodeEntity enterpriseRootNode) {
        return null;
    }

    /**
     * The listener is not called and selectIds are not echoed back; the result is null.
     */
    @Override
    public YlCompatFragment getSelectContactFragment(List<String> selectIds, List<Integer> hideNodeTypes, int singleSelect, IContactSelectListener listener) {
        return null;
    }


    @Override
    public YlCompatFragment getSelectContactFragment(List<String> selectIds, List<Integer> hideNodeTypes, int singleSelect, IContactSelectListener listener, ContactNodeEntity enterpriseRootNode) {
        return null;
    }

    @Override
    public YlCompatFragment getSelectContactFragment(List<String> mahideNodeTypes, List<Integer> list, int singleSelect, int enterpriseRootNodeType, IContactSelectListener selectListener) {
        return null;
    }

    /**
     * The config is not read and requestCode is not used, so no result will follow.
     */
    @Override
    public YlCompatFragment getSelectContactFragment(IContactConfig contactConfig, int requestCode) {
        return null;
    }



    @Override
    public YlCompatFragment getContactUserDetailFragment(ContactNodeEntity contactNodeEntity) {
        return null;
    }

    /**
     * selectedNodes and listener are discarded, and no invite flow starts.
     */
    @Override
    public void startInviteUserToMeeting(Activity activity, List<String> selectedNodes, IContactSelectListener listener) {

    }

    @Override
    public void startContactActivity(Activity activity) {

    }

    /**
     * No contact screen is opened; contactConfig is not read.
     */
    @Override
    public void startContactActivity(Activity activity, IContactConfig contactConfig) {

    }

    @Override
    public void startContactActivity(Activity activity, List<Integer> hideNodeTypes) {

    }


    @Override
    public void startContactActivityWithHideNodeType(Activity activity, IContactConfig contactConfig, List<Integer> hideNodeTypes) {

    }

    @Override
    public void startContactActivityWithHideNodeType(Activity activity, List<Integer> hideNodeTypes) {

    }



    /**
     * The node is not read or changed.
     */
    @Override
    public void startContactDetailActivity(Activity activity, ContactNodeEntity contactNodeEntity) {

    }

    @Override
    public void startContactDetailActivity(Context context, ContactEntity contactEntity) {

    }

    /**
     * contactId is not checked, so null, empty or unknown ids all behave the same.
     */
    @Override
    public void startContactDetailActivity(Context context, String contactId) {

    }

    @Override
    public void startContactDetailActivityByVmr(Context context, String contactId) {

    }

    @Override
    public void startContactDetailActivityById(Context context, String contactId) {

    }


    @Override
    public void startOrganizeActivity(Context context, ContactNodeEntity org) {

    }

    @Override
    public void startRobotDetailActivity(Context context, String contactId) {

    }

    @Override
    public void startServiceAccountDetailActivity(Context context, String contactId) {

    }

    /**
     * With nothing launched, requestCode never leads to an activity result.
     */
    @Override
    public void startSearchSelectContactActivity(Activity activity, IContactConfig contactConfig, int requestCode) {

    }

    /**
     * The dataSource passed in stays untouched, and listener is never called.
     */
    @Override
    public void startSearchSelectContactActivity(Activity activity, List<String> selectedNodes, List<Integer> hideNodeTypes, int showComplete, IContactSelectListener listener, AbsDataSource<ContactNodeEntity> dataSource, int enterpriseNodeType) {

    }

    /**
     * The orientation is dropped; no later call reads it.
     */
    @Override
    public void initOrientation(int orientation) {

    }

    /**
     * selectedList is left as the caller passed it.
     */
    @Override
    public void startMeetingNowInviteSelectingActivity(Activity activity, IDataSource<SelectableModel> selectedList, int requestCode) {

    }

    @Override
    public void startMeetingNowInviteSelectedListActivity(Context context, IDataSource<SelectableModel> list, boolean isShare, int requestCode, boolean isMeeting) {

    }

    @Override
    public void startMeetingInviteSelectedListActivity(Context context, IDataSource<SelectableModel> list, boolean isShare, int requestCode, boolean isMeeting) {

    }

    @Override
    public void startScheduleOrderSelectingActivity(Activity activity, int requestCode, String linkedScheduleId, int mode) {

    }


    /**
     * hideOpenMode is not read.
     */
    @Override
    public void startSelectedListActivity(Context context, IDataSource<SelectableModel> list, boolean isShare, int requestCode, boolean isMeeting, List<Integer> hideOpenMode) {

    }

    @Override
    public void startSelectedListActivity(Context context, IDataSource<SelectableModel> list, boolean isShare, int requestCode, boolean isMeeting, List<Integer> hideOpenMode, int liveMode) {

    }

    @Override
    public void shareContent(Context context, String type, int btnText) {

    }

    /**
     * No chooser opens, so the activity gets no result for requestCode.
     */
    @Override
    public void startChoseContactsActivity(Activity activity, IContactConfig contactConfig, int requestCode) {

    }

    @Override
    public void startChoseContactsActivity(Activity activity, int requestCode, IContactConfig contactConfig) {

    }

    /**
     * The listener receives no call, so a flow waiting on it does not continue.
     */
    @Override
    public void startChoseContactsActivity(Activity activity, int requestCode, IContactSelectListener listener) {

    }

    /**
     * Returns null, not an empty list, so iterating the result without a check throws
     * NullPointerException.
     */
    @Override
    public List<InviteInfoModel> getInvitedContactModels(IDataSource<SelectableModel> select) {
        return null;
    }

    @Override
    public void startSearchIdleContactActivity(Context context, List<Integer> mCurHideNodeTypes) {

    }

    /**
     * The parent fragment is not told to reload.
     */
    @Override
    public void refreshContactData(Fragment parent) {

    }

    @Override
    public void startChoseContactsActivity(Activity activity, ContactNodeEntity root, int requestCode, IContactSelectListener listener) {

    }

    /**
     * The listener is not kept, so it is never notified, and a later removal finds nothing.
     */
    @Override
    public void addLifeCycleListener(IContactLifeCycleListener lifeCycleListener) {

    }

    /**
     * Has no effect, because addLifeCycleListener keeps nothing.
     */
    @Override
    public void removeLifeCycleListener(IContactLifeCycleListener lifeCycleListener) {

    }

    @Override
    public void startMeetingInviteSelectingActivity(Activity activity, int requestCode) {

    }

    @Override
    public void startMeetingInviteSelectingActivity(Activity activity, IContactConfig config, int requestCode) {

    }

    /**
     * groupId is not checked; any value, including zero, gives the same lack of effect.
     */
    @Override
    public void inviteIntoGroup(Context context, long groupId) {

    }


    @Override
    public void startContactDetailActivityByThirdParty(Context context, String contactId) {

    }

    /**
     * The messages are not merged or sent, and no result is returned for requestCode.
     */
    @Override
    public void mergeForwardMessage(Activity activity, int chatType, long chatId, List<? extends IForwardModel> msg, int requestCode, int msgType) {

    }


    @Override
    public void selectFilterMemberByGroup(Fragment parent, IDataSource<SelectableModel> dataSource, int chatType, int requestCode) {

    }


    @Override
    public void selectFilterGroup(Fragment parent, IDataSource<SelectableModel> dataSource, int chatType, int requestCode) {

    }

    @Override
    public void selectFilterSession(Fragment parent, IDataSource<SelectableModel> datas, int type, int mNeedGroupId) {

    }

    @Override
    public void forwardMessage(Activity activity, int chatType, long chatId, List<? extends IForwardModel> msg, int msgType) {

    }

    /**
     * The messages in msg are not forwarded one by one or in any other way.
     */
    @Override
    public void oneByOneForwardMessage(Activity activity, int chatType, long chatId, List<? extends IForwardModel> msg, int requestCode, int msgType) {

    }

    @Override
    public void selectFilterMember(Fragment parent, IDataSource<SelectableModel> dataSource, int type,int mNeedGroupId) {

    }

    @Override
    public void selectFilterGroup(Fragment parent, int requestCode, IDataSource<SelectableModel> dataSource, int type, int mNeedGroupId) {

    }

    /**
     * Always 0, since no field exists that could make it vary.
     */
    @Override
    public int getMeetingInviteType() {
        return 0;
    }

    @Override
    public void outFileShare(Activity activity, List<OutFileShareEntity> selectedList, int outFileType) {

    }

    /**
     * No dialog is shown; webSelectSessionList is not read.
     */
    @Override
    public void createWebSelectSessionDialog(YlCompatActivity activity, List<SelectableModel> webSelectSessionList) {

    }

    @Override
    public void createGroup(Activity activity, ContactEntity entity) {

    }

    @Override
    public void createGroupForResult(Fragment fragment, ContactEntity entity, int enterType, int requestCode) {

    }

    /**
     * targetId and fromType are discarded and no transfer starts.
     */
    @Override
    public void startTransfer(Activity activity, String targetId, int fromType) {

    }

    @Override
    public void createForewardMessageDialog(YlCompatActivity activity, long longClickViewId, List<? extends IForwardModel> selectedList, List<SelectableModel> mSelectSessionList, int dialogType) {

    }

    @Override
    public void startGroupMeetingNowInviteSelectingActivity(Activity activity, long groupId, List<SelectableModel> list) {

    }

    @Override
    public void meetingInfoShare(Activity activity, int type, String str, int type1) {

    }

    @Override
    public void createMeetingInfoShareDialog(YlCompatActivity activity, String meetingId, List<SelectableModel> mSelectSessionList) {

    }

    /**
     * This is the only method that hands its input on: the arguments go unchanged to the
     * interface's default body, so its behaviour is exactly that default.
     */
    @Override
    public void createOutFileShareDialog(YlCompatActivity activity, List<OutFileShareEntity> selectedList, List<SelectableModel> mSelectSessionList, boolean isBatch) {
        // The interface-qualified super call reaches the default method; an unqualified call would
        // re-enter this override and recurse forever.
        IContactUIRouter.super.createOutFileShareDialog(activity, selectedList, mSelectSessionList, isBatch);
    }

    @Override
    public void startEditPersonalContactInfo(Activity activity, int requestCode, ContactNodeEntity contactNodeEntity) {

    }

    @Override
    public void startEditPersonalContactInfo(Activity activity, int requestCode, ContactNodeEntity contactNodeEntity, String title) {

    }

    @Override
    public void startEditPersonalContactGroup(Fragment fragment, int requestCode, ContactNodeEntity source) {

    }


    @Override
    public void startSearchSelectContactActivity(Fragment fragment, IContactConfig contactConfig) {

    }

    @Override
    public void startImportLocalToPersonalContact(Fragment fragment, LocalContactEntity localContactEntity) {

    }

    /**
     * No contact is saved; null or empty name, mobileList or email make no difference.
     */
    @Override
    public void saveToContacts(Context context, String name, List<String> mobileList, String email) {

    }

    @Override
    public void startChoseContactsActivity(Activity activity, IContactConfig contactConfig, ContactNodeEntity enterpriseRootNode, boolean singleSelect, List<Integer> hideNodeTypes, int requestCode, IContactSelectListener listener) {

    }

    @Override
    public void startGroupMeetingNowInviteSelectingActivity(Activity activity, List<SelectableModel> list) {

    }

    /**
     * showSubGroup, mNeedGroupId and isSharing are not read.
     */
    @Override
    public void startSelectedListActivity(Context context, IDataSource<SelectableModel> list, boolean isShare, int requestCode, boolean isSharing,List<Integer> hideOpenMode, int mNeedGroupId, boolean showSubGroup) {

    }

    /**
     * No chooser starts, and listener is never called for any value of singleSelect.
     */
    @Override
    public void startChoseContactsActivity(Activity activity, IContactConfig contactConfig, List<ContactNodeEntity> selectedNodes, List<Integer> hideNodeTypes, int singleSelect, int enterpriseRootNodeType, IContactSelectListener listener) {

    }

    @Override
    public void startChoseContactsActivity(Activity activity, IContactConfig contactConfig, List<ContactNodeEntity> selectedNodes, boolean singleSelect, List<Integer> hideNodeTypes, int requestCode, IContactSelectListener listener) {

    }

    @Override
    public void webSelectOrgCommon(Activity activity, String url, int requestCode, ArrayList<String> filterUserIds, int webSelectType) {

    }

    /**
     * No web selection opens; the title, url, filters and ids are not read.
     */
    @Override
    public void webSelectOrg(Activity activity, String title, String url, int enterpriseRootNodeType, int parentNodeUserCount, ArrayList<String> selectUserIds, ArrayList<WebSelectFilterBean> filterList, int filterMode, int webSelectType) {

    }

    @Override
    public void webSelectOrg(Activity activity, String url, int requestCode, ArrayList<String> selectUserIds, ArrayList<WebSelectFilterBean> filterList, int filterMode, int webSelectType) {

    }
}
