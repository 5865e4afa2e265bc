/*
 * Declares the contact UI provider that other modules reach through the router at PATH. It opens
 * contact, organization, detail, selection, invite, forward and share screens, and hands out
 * contact fragments. Screens that return a result take a requestCode. Selection flows are
 * configured either by an IContactConfig or by explicit node type lists, excluded ids, limits,
 * filter flags and mode ints. Listeners and data sources passed in carry the selection back.
 * Default methods here have empty bodies or return a new empty list, so a provider that does not
 * override them does nothing.
 */
package com.lanvilio.router;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.model.AbsDataSource;
import com.lanvilio.base.model.IDataSource;
import com.lanvilio.base.model.SelectableModel;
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
import com.lanvilio.ylweb.bean.WebSelectFilterBean;

import java.util.ArrayList;
import java.util.List;

public interface IContactUIRouter extends IProvider {
    /**
     * Route key for this provider; registration and lookups must use the same string.
     */
    String PATH = "/uicontact/ui";
    /**
     * Values for initOrientation, whose comment describes the argument as portrait or landscape.
     */
    int DEVICE_ORIENTATAION_HOR = 1;
    int DEVICE_ORIENTATAION_VERTICAL = 2;
    /**
     * Page route strings kept beside the provider path; a screen is reached only if its registered
     * route matches the value here.
     */
    String CONTACTS_SELECT = "/ylcontacts/app/contacts/select";
    String HOME_PAGE_PATH = "/ylcontacts_home/app/contacts";
    String MAIN_PAGE_PATH_V2 = "/ylcontacts/app/main/v2";
    String MAIN_PAGE_PATH = "/ylcontacts/app/main";

    /**
     * Several startChoseContactsActivity overloads follow; Java selects one by argument types and
     * order, so adding or moving an argument can route the call to a different overload.
     */
    void startChoseContactsActivity(Activity activity, int requestCode, IContactSelectListener listener);

    /**
     * 组织架构
     *
     * @param activity
     * @param contactNode
     */
    void startOrganizeActivity(Context activity, ContactNodeEntity contactNode);

    /**
     * @param activity
     * @param contactNode  "公司"、”外部联系人“节点
     * @param requestCode
     * @param listener
     */
    void startChoseContactsActivity(Activity activity, ContactNodeEntity contactNode, int requestCode, IContactSelectListener listener);

    /**
     * listener2 receives the selection; nodeTypeList is passed as Integer node type codes.
     */
    void startChoseContactsActivity(Activity activity, IContactConfig config, ContactNodeEntity contactNode, boolean isFilterSearch,
                                    List<Integer> nodeTypeList, int requestCode, IContactSelectListener listener2);

    /**
     * Same parameter types as the next overload in the opposite order; swapping config and
     * requestCode picks the other one, so check argument positions when calling.
     */
    void startChoseContactsActivity(Activity activity, IContactConfig config, int requestCode);

    void startChoseContactsActivity(Activity activity, int requestCode, IContactConfig config);

    /**
     * filterFlag is a raw int and selectedFilterList a list of Integer codes; nameList passes
     * ContactNodeEntity items.
     */
    void startChoseContactsActivity(Activity activity, IContactConfig config, List<ContactNodeEntity> nameList, List<Integer> selectedFilterList, int requestCode,
                                    int filterFlag, IContactSelectListener listener2);

    void startChoseContactsActivity(Activity activity, IContactConfig config, List<ContactNodeEntity> nameList, boolean isFilterSearch,
                                    List<Integer> nodeTypeList, int requestCode, IContactSelectListener listener2);

    /**
     * The Activity form gets back a requestCode; the Fragment overload below takes none.
     */
    void startSearchSelectContactActivity(Activity fragment, IContactConfig config, int requestCode);

    void startSearchSelectContactActivity(Fragment fragment, IContactConfig config);

    /**
     * The nine-argument default below does nothing unless overridden, so callers that need
     * originUrl or disableCheckTypeForContact depend on the provider overriding it.
     */
    void webSelectOrg(Activity activity, String title, int requestCode, ArrayList<String> selectedList, ArrayList<WebSelectFilterBean> filterList, int filterFlag, int showDisplayType);

    default void webSelectOrg(Activity activity, String title, String originUrl, int requestCode, int showDisplayType, ArrayList<String> selectedList, ArrayList<WebSelectFilterBean> filterList, int filterFlag, int disableCheckTypeForContact) {

    }

    /**
     * selectPermissions is a list of Strings passed as given, along with a showDisplayType int.
     */
    void webSelectOrgCommon(Activity activity, String title, int requestCode, ArrayList<String> selectPermissions, int showDisplayType);

    /**
     * Takes exclusion ids, scope types, a data source typed to ContactNodeEntity and a filterFlag
     * in a single call.
     */
    void startSearchSelectContactActivity(Activity fragment, List<String> exClude, List<Integer> scopeType, int requestCode, IContactSelectListener listener, AbsDataSource<ContactNodeEntity> dataMode, int filterFlag);

    /**
     * 启动联系人
     *
     * @param activity
     */
    void startContactActivity(Activity activity);

    /**
     * hideNodeTypeList carries Integer node type codes; the overload below adds an IContactConfig.
     */
    void startContactActivityWithHideNodeType(Activity activity, List<Integer> hideNodeTypeList);

    void startContactActivityWithHideNodeType(Activity activity, IContactConfig config, List<Integer> hideNodeTypeList);

    /**
     * 启动联系人
     *
     * @param activity
     */
    void startContactActivity(Activity activity, List<Integer> hideNodeTypeList);

    /**
     * Config-based form; the hide-list overloads above take a list instead.
     */
    void startContactActivity(Activity activity, IContactConfig config);

    /**
     * 启动联系人详情界面
     *
     * @param activity
     * @param contact
     */
    void startContactDetailActivity(Context activity, ContactEntity contact);

    /**
     * 启动联系人详情界面
     *
     * @param activity
     * @param contactId
     */
    void startContactDetailActivity(Context activity, String contactId);

    /**
     * 启动群成员详情界面
     *
     * @param activity
     * @param contactId
     */
    void startContactDetailActivityById(Context activity, String contactId);


    /**
     * Only this detail overload takes an Activity and a ContactNodeEntity; the others take a
     * Context and an entity or an id string.
     */
    void startContactDetailActivity(Activity activity, ContactNodeEntity node);

    /**
     * 启发联系人详情(第三方应用调用)
     *
     * @param activity
     * @param contact
     */
    void startContactDetailActivityByThirdParty(Context activity, String contact);

    /**
     * Opens details from a vmrNumber string rather than a contact id.
     */
    void startContactDetailActivityByVmr(Context activity, String vmrNumber);

    /**
     * 启动机器人详情
     *
     * @param activity
     * @param robotJid 机器人id
     */
    void startRobotDetailActivity(Context activity, String robotJid);

    /**
     * 转移主持人
     *
     * @param activity
     * @param meetingNumber
     */
    void startTransfer(final Activity activity, final String meetingNumber, int flag);

    /**
     * 初始化设备朝向用于屏幕直播
     *
     * @param orientation ：竖屏、横屏
     */
    void initOrientation(int orientation);

    /**
     * 外链分享
     *
     * @param activity
     */
    void outFileShare(Activity activity, List<OutFileShareEntity> models, int type);

    /**
     * 管理个人联系人分组
     *
     * @param activity
     * @param requestCode
     * @param contactNode
     */
    void startEditPersonalContactGroup(Fragment activity, int requestCode, ContactNodeEntity contactNode);

    /**
     * 编辑个人联系人
     *
     * @param activity
     * @param requestCode
     * @param contactNode
     */
    void startEditPersonalContactInfo(Activity activity, int requestCode, ContactNodeEntity contactNode, String type);

    /**
     * Same as the overload above but without the type string.
     */
    void startEditPersonalContactInfo(Activity activity, int requestCode, ContactNodeEntity contactNode);

    /**
     * Fragment-based entry that takes a single LocalContactEntity.
     */
    void startImportLocalToPersonalContact(Fragment fragment, LocalContactEntity localContact);

    /**
     * 启动分享组件
     */
    void shareContent(Context context, String message, int requestCode);

    /**
     * 邀请用户加入群
     */
    void inviteIntoGroup(Context context, long sessionId);

    /**
     * Phones are passed as a list; name and address are plain strings.
     */
    void saveToContacts(Context context, String name, List<String> phones, String address);

    /**
     * 邀请加入群或者创建群之前选择联系人
     */
    void createGroup(Activity activity, ContactEntity exData);

    /**
     * Fragment form with a requestCode and a raw int mode, unlike createGroup above.
     */
    void createGroupForResult(Fragment fragment, ContactEntity exData, int requestCode, int mode);

    /**
     * 获取已经选中的成员列表
     */
    List<InviteInfoModel> getInvitedContactModels(IDataSource<SelectableModel> dataSource);

    /**
     * The default returns a new empty list and ignores its input unless overridden.
     */
    default List<InviteInfoModel> getInvitedContactModels(List<? extends ContactEntity> list) {
        return new ArrayList<>();
    }

    /**
     * In the startSelectedListActivity family, the abstract overloads omit requestCode, while the
     * defaults that take requestCode, isFilterNumber and isHide do nothing unless overridden.
     */
    void startSelectedListActivity(Context activity, IDataSource<SelectableModel> dataSource, boolean isMultiSelect, int selectedMaxCount,
                                   boolean enableFilterSearch, List<Integer> nodeTypeList);

    default void startSelectedListActivity(Context activity, int requestCode, IDataSource<SelectableModel> dataSource, boolean isMultiSelect, int selectedMaxCount,
                                           boolean enableFilterSearch, List<Integer> nodeTypeList, int mode, boolean isFilterNumber) {

    }

    default void startSelectedListActivity(Context activity, int requestCode, IDataSource<SelectableModel> dataSource, boolean isMultiSelect, int selectedMaxCount,
                                           boolean enableFilterSearch, List<Integer> nodeTypeList, int mode, boolean isFilterNumber, boolean isHide) {

    }

    /**
     * Default no-op requestCode form; the abstract form without requestCode follows.
     */
    default void selectFilterGroup(Fragment fragment, int requestCode, IDataSource<SelectableModel> dataSource, int limit, int mode) {

    }

    /**
     * limit and mode are raw ints passed through with the data source.
     */
    void selectFilterGroup(Fragment fragment, IDataSource<SelectableModel> dataSource, int limit, int mode);

    /**
     * The member, member-by-group and session selectors share the argument shape of
     * selectFilterGroup.
     */
    void selectFilterMember(Fragment fragment, IDataSource<SelectableModel> dataSource, int limit, int mode);

    void selectFilterMemberByGroup(Fragment fragment, IDataSource<SelectableModel> dataSource, int limit, int mode);

    void selectFilterSession(Fragment fragment, IDataSource<SelectableModel> dataSource, int limit, int mode);

    void startSelectedListActivity(Context activity, IDataSource<SelectableModel> dataSource, boolean isMultiSelect, int selectedMaxCount,
                                   boolean enableFilterSearch, List<Integer> nodeTypeList, int mode);

    void startSelectedListActivity(Context activity, IDataSource<SelectableModel> dataSource, boolean isMultiSelect, int selectedMaxCount,
                                   boolean enableFilterSearch, List<Integer> nodeTypeList, int mode, boolean isShowSame);

    /**
     * The default requestCode variant does nothing; the abstract form without requestCode follows,
     * and the same split repeats for the meeting invite list.
     */
    default void startMeetingNowInviteSelectedListActivity(Context activity, int requestCode, IDataSource<SelectableModel> dataSource, boolean isMultiSelect, int selectedMaxCount,
                                                           boolean enableFilterSearch) {

    }

    void startMeetingNowInviteSelectedListActivity(Context activity, IDataSource<SelectableModel> dataSource, boolean isMultiSelect, int selectedMaxCount,
                                                   boolean enableFilterSearch);


    default void startMeetingInviteSelectedListActivity(Context activity, int requestCode, IDataSource<SelectableModel> dataSource, boolean isMultiSelect, int selectedMaxCount,
                                                        boolean enableFilterSearch) {

    }

    void startMeetingInviteSelectedListActivity(Context activity, IDataSource<SelectableModel> dataSource, boolean isMultiSelect, int selectedMaxCount,
                                                boolean enableFilterSearch);


    /**
     * 是否是立即入会邀请列表界面
     *
     * @return
     */
    int getMeetingInviteType();

    /**
     * 启动会议邀请列表
     */
    void startMeetingInviteSelectingActivity(Activity activity, int requestCode);

    /**
     * Config form of the meeting invite screen; the immediate-meeting config form below is a no-op
     * default.
     */
    void startMeetingInviteSelectingActivity(Activity activity, IContactConfig config, int requestCode);

    default void startMeetingNowInviteSelectingActivity(Activity activity, IContactConfig config, int requestCode) {

    }

    /**
     * 启动立即入会邀请列表(多选)
     */
    @Deprecated
    void startMeetingNowInviteSelectingActivity(Activity activity, IDataSource<SelectableModel> selectList, int requestCode);

    /**
     * 启动邀请入会列表(多选)
     */
    void startGroupMeetingNowInviteSelectingActivity(Activity activity, List<SelectableModel> selectList);

    /**
     * userNameList is passed as Strings; listener receives the result.
     */
    void startInviteUserToMeeting(Activity activity, List<String> userNameList, IContactSelectListener listener);

    /**
     * Default no-op config form; the two abstract overloads take a selection list, with or without
     * a sessionId.
     */
    default void startGroupMeetingNowInviteSelectingActivity(Activity activity, IContactConfig config) {

    }

    /**
     * 启动邀请入会列表(多选)
     */
    void startGroupMeetingNowInviteSelectingActivity(Activity activity, long sessionId, List<SelectableModel> selectList);

    /**
     * 群内容分享
     */
    void forwardMessage(Activity activity, int requestCode, long sessionId, List<? extends IForwardModel> forwardMessages, int mode);

    /**
     * 逐条转发
     *
     * @param activity
     * @param requestCode
     * @param sessionId
     * @param forwardMessages
     */
    void oneByOneForwardMessage(Activity activity, int requestCode, long sessionId, List<? extends IForwardModel> forwardMessages, int mode, int filterFlags);

    /**
     * 合并转发
     *
     * @param activity
     * @param requestCode
     * @param sessionId
     * @param forwardMessages
     * @param mode
     */
    void mergeForwardMessage(Activity activity, int requestCode, long sessionId, List<? extends IForwardModel> forwardMessages, int mode, int filterFlags);

    /**
     * Builds the forward dialog on a YlCompatActivity from the messages and the already selected
     * models.
     */
    void createForewardMessageDialog(YlCompatActivity activity, long sessionId, List<? extends IForwardModel> forwardMessages, List<SelectableModel> selectableModels, int mode);

    /**
     * The default does nothing unless overridden.
     */
    default void createOutFileShareDialog(YlCompatActivity activity, List<OutFileShareEntity> models, List<SelectableModel> selectableModels, boolean isShowExternal) {

    }

    /**
     * meetingInfo is passed as a plain string together with the selected models.
     */
    void createMeetingInfoShareDialog(YlCompatActivity activity, String meetingInfo, List<SelectableModel> selectableModels);

    /**
     * The default does nothing unless overridden.
     */
    default void createWebSelectSessionDialog(YlCompatActivity activity, List<SelectableModel> selectableModels) {

    }

    /**
     * Uses a requestCode and a raw int mode, like the forward methods above.
     */
    void meetingInfoShare(Activity activity, int requestCode, String meetingInfo, int mode);

    /**
     * 启用排班时选择成员
     */
    void startScheduleOrderSelectingActivity(Activity activity, int requestCode, String groupId, int role);

    /**
     * Fragment factories for selection: they take selection lists, node types, a filterFlag and a
     * listener, and only the last overload also takes a root node; getContactFragment mirrors that
     * split.
     */
    YlCompatFragment getSelectContactFragment(List<String> selectList, List<Integer> nodeTypeList, int selectedMaxCount, int filterFlag, IContactSelectListener listener);

    YlCompatFragment getSelectContactFragment(IContactConfig config, int filterFlag);

    YlCompatFragment getSelectContactFragment(List<String> selectList, List<Integer> nodeTypeList, int filterFlag, IContactSelectListener listener);

    YlCompatFragment getSelectContactFragment(List<String> selectList, List<Integer> nodeTypeList, int filterFlag, IContactSelectListener listener, ContactNodeEntity rootNode);

    YlCompatFragment getContactFragment(List<Integer> nodeTypeList);

    YlCompatFragment getContactFragment();

    YlCompatFragment getContactFragment(List<Integer> nodeTypeList, ContactNodeEntity rootNode);

    YlCompatFragment getContactUserDetailFragment(ContactNodeEntity contactUser);

    void startSearchIdleContactActivity(Context activity, List<Integer> nodeTypes);

    YlCompatFragment getContactListFragment();

    /**
     * Pair each add with removeLifeCycleListener on the same instance.
     */
    void addLifeCycleListener(IContactLifeCycleListener contactLifeCycleListener);

    void removeLifeCycleListener(IContactLifeCycleListener contactLifeCycleListener);

    /**
     * Takes the fragment whose contact data is to be refreshed.
     */
    void refreshContactData(Fragment fragment);

    /**
     * Returns the fragment directly; the two getVMRFragment overloads below deliver it later,
     * through a listener or a CallBack.
     */
    YlCompatFragment getContactVMRNodeFragment();

    void getVMRFragment(IContactFragmentLoadListener listener);

    void getVMRFragment(CallBack<YlCompatFragment, Void> callBack);

    /**
     * 启动服务号详情界面
     *
     * @param context
     * @param memberJid
     */
    void startServiceAccountDetailActivity(Context context, String memberJid);
}
