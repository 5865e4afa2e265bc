/*
 * Implements IContactUIRouter as a router that performs no contact UI work. Every method that
 * returns a fragment or a list of invite models returns null, getMeetingInviteType returns 0, and
 * every void method, including init, returns without reading its arguments. The one exception is
 * createOutFileShareDialog, which hands its arguments unchanged to the interface's default body.
 * With no fields, no state is shared between calls and no call order matters. Anything routed here
 * must therefore cope with null results, callbacks and listeners that are never called, and
 * requestCode screens that never open.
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
 * Declares no fields, so repeated calls on one instance cannot affect each other and each method's
 * result depends only on the body below it.
 */
public class SimpleContactUIRouter extends AbsRouter implements IContactUIRouter {
    /**
     * The Context is not stored, so every later call behaves the same whether init ran first, ran
     * twice or never ran.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Returns null instead of a fragment, so a caller must check the result before attaching it to
     * any fragment transaction.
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
     * No fragment is built for this node view either; the result is null.
     */
    @Override
    public YlCompatFragment getContactVMRNodeFragment() {
        return null;
    }

    /**
     * The callback is never called, for either success or failure, so code waiting on it for a
     * fragment is never resumed from here.
     */
    @Override
    public void getVMRFragment(CallBack<YlCompatFragment, Void> callback) {

    }

    /**
     * As with the CallBack overload, contactLoadListener gets no call of any kind.
     */
    @Override
    public void getVMRFragment(IContactFragmentLoadListener contactLoadListener) {

    }

    /**
     * hideNodeTypes is not read, so a null, empty or filled list gives the same null result.
     */
    @Override
    public YlCompatFragment getContactFragment(List<Integer> hideNodeTypes) {
        return null;
    }

    /**
     * Neither the hidden node types nor enterpriseRootNode change the outcome, which is null.
     */
    @Override
    public YlCompatFragment getContactFragment(List<Integer> mHideNodeTypes, ContactNodeEntity enterpriseRootNode) {
        return null;
    }

    /**
     * The listener is neither kept nor called, so the ids in selectIds are never reported back,
     * and singleSelect is not interpreted.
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
     * requestCode is not used, so no result will later arrive for it, and the return value is
     * null.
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
     * No invite screen opens and listener is never called, so selectedNodes reaches no one.
     */
    @Override
    public void startInviteUserToMeeting(Activity activity, List<String> selectedNodes, IContactSelectListener listener) {

    }

    @Override
    public void startContactActivity(Activity activity) {

    }

    /**
     * The contactConfig is not read; the call has the same lack of effect as the single-argument
     * overload.
     */
    @Override
    public void startContactActivity(Activity activity, IContactConfig contactConfig) {

    }

    @Override
    public void startContactActivity(Activity activity, List<Integer> hideNodeTypes) {

    }


    /**
     * Both the config and the hidden node types are discarded.
     */
    @Override
    public void startContactActivityWithHideNodeType(Activity activity, IContactConfig contactConfig, List<Integer> hideNodeTypes) {

    }

    @Override
    public void startContactActivityWithHideNodeType(Activity activity, List<Integer> hideNodeTypes) {

    }



    /**
     * Opens no detail screen for the node; the activity is left unchanged.
     */
    @Override
    public void startContactDetailActivity(Activity activity, ContactNodeEntity contactNodeEntity) {

    }

    @Override
    public void startContactDetailActivity(Context context, ContactEntity contactEntity) {

    }

    /**
     * The contactId string is not looked up or checked, so null or unknown ids give no error.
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
     * Since nothing is launched, the calling activity receives no activity result for requestCode
     * from this call.
     */
    @Override
    public void startSearchSelectContactActivity(Activity activity, IContactConfig contactConfig, int requestCode) {

    }

    /**
     * The dataSource is not read or changed, and listener, showComplete and enterpriseNodeType
     * have no effect.
     */
    @Override
    public void startSearchSelectContactActivity(Activity activity, List<String> selectedNodes, List<Integer> hideNodeTypes, int showComplete, IContactSelectListener listener, AbsDataSource<ContactNodeEntity> dataSource, int enterpriseNodeType) {

    }

    /**
     * The orientation value is discarded, and no other method here reads it later.
     */
    @Override
    public void initOrientation(int orientation) {

    }

    /**
     * selectedList is not changed, so the caller's selection stays exactly as it was passed in.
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


    @Override
    public void startSelectedListActivity(Context context, IDataSource<SelectableModel> list, boolean isShare, int requestCode, boolean isMeeting, List<Integer> hideOpenMode) {

    }

    /**
     * liveMode has no effect, matching the overload without it.
     */
    @Override
    public void startSelectedListActivity(Context context, IDataSource<SelectableModel> list, boolean isShare, int requestCode, boolean isMeeting, List<Integer> hideOpenMode, int liveMode) {

    }

    /**
     * Nothing is shared; type and btnText are ignored.
     */
    @Override
    public void shareContent(Context context, String type, int btnText) {

    }

    @Override
    public void startChoseContactsActivity(Activity activity, IContactConfig contactConfig, int requestCode) {

    }

    @Override
    public void startChoseContactsActivity(Activity activity, int requestCode, IContactConfig contactConfig) {

    }

    /**
     * The listener is not called, so a selection flow that depends on it never finishes.
     */
    @Override
    public void startChoseContactsActivity(Activity activity, int requestCode, IContactSelectListener listener) {

    }

    /**
     * Returns null, not an empty list, so looping over the result without a null check throws
     * NullPointerException; select is not read.
     */
    @Override
    public List<InviteInfoModel> getInvitedContactModels(IDataSource<SelectableModel> select) {
        return null;
    }

    @Override
    public void startSearchIdleContactActivity(Context context, List<Integer> mCurHideNodeTypes) {

    }

    /**
     * No reload happens, so a parent fragment that expects refreshed contact data keeps whatever
     * it already shows.
     */
    @Override
    public void refreshContactData(Fragment parent) {

    }

    @Override
    public void startChoseContactsActivity(Activity activity, ContactNodeEntity root, int requestCode, IContactSelectListener listener) {

    }

    /**
     * The listener is not kept, so it is never notified, and adding the same listener twice has no
     * further effect.
     */
    @Override
    public void addLifeCycleListener(IContactLifeCycleListener lifeCycleListener) {

    }

    /**
     * With nothing stored by addLifeCycleListener, there is nothing to remove, so this call has no
     * effect for any argument.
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
     * groupId is not checked; zero or negative ids behave like any other.
     */
    @Override
    public void inviteIntoGroup(Context context, long groupId) {

    }


    @Override
    public void startContactDetailActivityByThirdParty(Context context, String contactId) {

    }

    /**
     * The messages in msg are neither merged nor sent, and no result comes back for requestCode.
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

    /**
     * Nothing is forwarded, whatever chatType, chatId or msgType hold.
     */
    @Override
    public void forwardMessage(Activity activity, int chatType, long chatId, List<? extends IForwardModel> msg, int msgType) {

    }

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
     * Returns 0 on every call, since no state exists that could change it.
     */
    @Override
    public int getMeetingInviteType() {
        return 0;
    }

    @Override
    public void outFileShare(Activity activity, List<OutFileShareEntity> selectedList, int outFileType) {

    }

    @Override
    public void createWebSelectSessionDialog(YlCompatActivity activity, List<SelectableModel> webSelectSessionList) {

    }

    @Override
    public void createGroup(Activity activity, ContactEntity entity) {

    }

    @Override
    public void createGroupForResult(Fragment fragment, ContactEntity entity, int enterType, int requestCode) {

    }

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
     * This is the only method that passes its input on: all four arguments go unchanged to the
     * default body in IContactUIRouter, so whatever that default does is what callers get.
     */
    @Override
    public void createOutFileShareDialog(YlCompatActivity activity, List<OutFileShareEntity> selectedList, List<SelectableModel> mSelectSessionList, boolean isBatch) {
        // The interface-qualified super form is needed to reach the default method; an unqualified
        // call would invoke this override again and recurse without end.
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
     * Nothing is written to the device contacts; name, mobileList and email are ignored, including
     * null or empty values.
     */
    @Override
    public void saveToContacts(Context context, String name, List<String> mobileList, String email) {

    }

    /**
     * singleSelect, hideNodeTypes and enterpriseRootNode are not read, and listener is never
     * called.
     */
    @Override
    public void startChoseContactsActivity(Activity activity, IContactConfig contactConfig, ContactNodeEntity enterpriseRootNode, boolean singleSelect, List<Integer> hideNodeTypes, int requestCode, IContactSelectListener listener) {

    }

    @Override
    public void startGroupMeetingNowInviteSelectingActivity(Activity activity, List<SelectableModel> list) {

    }

    @Override
    public void startSelectedListActivity(Context context, IDataSource<SelectableModel> list, boolean isShare, int requestCode, boolean isSharing,List<Integer> hideOpenMode, int mNeedGroupId, boolean showSubGroup) {

    }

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
     * No web page is loaded; url, the filters and the selected user ids are discarded.
     */
    @Override
    public void webSelectOrg(Activity activity, String title, String url, int enterpriseRootNodeType, int parentNodeUserCount, ArrayList<String> selectUserIds, ArrayList<WebSelectFilterBean> filterList, int filterMode, int webSelectType) {

    }

    @Override
    public void webSelectOrg(Activity activity, String url, int requestCode, ArrayList<String> selectUserIds, ArrayList<WebSelectFilterBean> filterList, int filterMode, int webSelectType) {

    }
}
