/*
 * Implements the search-UI router contract with bodies that all return at once. No screen is
 * opened, no Activity or Fragment is touched, and no data source is read or written. The class has
 * no fields, so calls share no state and can come in any order, before or after init. The
 * interface also has default overloads that are not overridden here, such as the five-argument
 * filterGroup and the eight-argument webMemberSelect. Those fall back to the interface's own empty
 * bodies, so every entry point reachable through this type does nothing.
 */
package com.lanvilio.ylsearch;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lanvilio.base.model.IDataSource;
import com.lanvilio.base.model.SelectableModel;
import com.lanvilio.ylsearch.bean.SelectConfig;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.IForwardModel;
import com.lanvilio.ylservice.chat.bean.OutFileShareEntity;
import com.lanvilio.ylweb.bean.WebSelectFilterBean;

import java.util.ArrayList;
import java.util.List;

public class DefaultSearchUIRouter implements ISearchUIRouter {
    /**
     * ARouter calls this once when it first creates the provider. Nothing is set up here, so no
     * other method depends on it having run.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void select(Fragment fragment, SelectConfig selectConfig, IDataSource<SelectableModel> dataSource, int flag) {

    }

    @Override
    public void search(Context context, ArrayList<Integer> modeArray) {

    }

    @Override
    public void globalSearch(Activity activity) {

    }

    @Override
    public void searchPersonalContact(Context context) {

    }

    @Override
    public void searchServiceAccount(Activity activity) {

    }

    @Override
    public void searchSpecialFocusEntrance(Activity activity) {

    }

    @Override
    public void orgSearch(Activity activity) {

    }

    @Override
    public void groupSearch(Activity activity) {

    }


    /**
     * sessionID and userID are neither checked nor used, so null or empty ids raise no error here.
     */
    @Override
    public void singleChatSearch(Context context, String sessionID, String userID) {

    }

    @Override
    public void groupChatSearch(Context context, String sessionID) {

    }

    /**
     * No Activity is started, so no result carrying this requestCode ever reaches the fragment
     * through this call.
     */
    @Override
    public void filterSessionSelect(Fragment fragment, int requestCode, IDataSource<SelectableModel> dataSource, int flag) {

    }

    @Override
    public void shareSessionContactSelect(Fragment fragment, int requestCode, IDataSource<SelectableModel> dataSource, int flag) {

    }

    /**
     * fileEntityList is neither read nor kept, so the caller keeps sole use of the list.
     */
    @Override
    public void fileSearch(Activity activity, List<FileEntity> fileEntityList, int flag) {

    }

    @Override
    public void filterSessionContactSelect(Fragment fragment, int requestCode, IDataSource<SelectableModel> dataSource, int flag) {

    }

    @Override
    public void orgContactSelect(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> dataSource, int flag) {

    }

    @Override
    public void filterContactSelect(Fragment fragment, int requestCode, IDataSource<SelectableModel> dataSource, int flag) {

    }

    /**
     * Overrides the interface's four-argument default. The last parameter, named selectModel here,
     * fills the slot the interface calls flag, and neither is read.
     */
    @Override
    public void filterContactSelectByGroup(Fragment fragment, int requestCode, IDataSource<SelectableModel> dataSource, int selectModel) {

    }

    /**
     * Overrides the four-argument filterGroup only. The five-argument overload with maxCount still
     * uses the interface's empty default.
     */
    @Override
    public void filterGroup(Fragment fragment, int requestCode, IDataSource<SelectableModel> dataSource, int selectMode) {

    }

    @Override
    public void filterOutFileShareContact(Fragment fragment, List<OutFileShareEntity> shareEntity, int requestCode, IDataSource<SelectableModel> dataSource, int flag) {

    }

    /**
     * None of the eight arguments is read. Neither curSessionId, forwardType nor offlinePushCmdId
     * has any effect, and the wildcard list is never iterated, so a list of any IForwardModel
     * subtype is accepted.
     */
    @Override
    public void filterChatForwardSessionContact(Fragment fragment, long curSessionId, List<? extends IForwardModel> forwardEntity, int requestCode, int forwardType, IDataSource<SelectableModel> dataSource, int flag, int offlinePushCmdId) {

    }

    @Override
    public void sessionFileSearch(Activity activity, long sessionId, boolean isOneToOneChat) {

    }

    @Override
    public void meetingRoomSearch(Activity activity) {

    }

    @Override
    public void selectMeetingInvite(Fragment fragment, int requestCode, IDataSource<SelectableModel> dataSource, int flag) {
    }

    @Override
    public void selectMeetingNowInvite(Fragment fragment, int requestCode, IDataSource<SelectableModel> dataSource, int flag) {
    }

    /**
     * This and the deprecated selectWebOrgMember take the same parameters and both have empty
     * bodies, so moving callers from one to the other changes nothing at runtime.
     */
    @Override
    public void webOrgMemberSelect(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> dataSource, ArrayList<String> companyIds, ArrayList<Integer> companyLevels, int flag) {

    }

    /**
     * Same signature as selectWebMember further down, and equally empty, so either name behaves
     * the same.
     */
    @Override
    public void webMemberSelect(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> dataSource, ArrayList<String> existIds, ArrayList<WebSelectFilterBean> filterBeans, int flag) {

    }

    /**
     * Matches the deprecated selectMeetingWeb in parameters and in its empty body. The roomTypes
     * list is not read.
     */
    @Override
    public void meetingWebSelect(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> dataSource, ArrayList<WebSelectFilterBean.RoomType> roomTypes, int flag) {

    }

    @Override
    public void webSelectGroup(Activity activity,int requestCode, IDataSource<SelectableModel> dataSource, int flag) {

    }

    @Override
    public void externalWebSelect(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> dataSource, ArrayList<Integer> type, int flag) {

    }

    @Override
    public void selectWebMember(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> dataSource, ArrayList<String> existIds, ArrayList<WebSelectFilterBean> filterBeans, int flag) {

    }

    @Override
    public void selectScheduleOrder(Fragment fragment, int requestCode, IDataSource<SelectableModel> dataSource, int selectModel) {
    }

    @Override
    public void scheduleOrderSelect(Fragment fragment, int requestCode, IDataSource<SelectableModel> dataSource, int selectModel) {
    }

    @Override
    public void selectMeetingInviteMember(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> dataSource, int flag) {
    }

    @Override
    public void meetingInviteMemberSelect(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> dataSource, int flag) {
    }

    @Override
    public void meetingInviteSelect(Fragment fragment, int requestCode, IDataSource<SelectableModel> dataSource, int flag) {
    }

    @Override
    public void meetingNowInviteSelect(Fragment fragment, int requestCode, IDataSource<SelectableModel> dataSource, int flag) {
    }

    @Override
    public void selectOrgMember(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> dataSource, int flag) {
    }

    @Override
    public void orgMemberSelect(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> dataSource, int flag) {
    }

    @Override
    public void selectMeetingWeb(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> dataSource, ArrayList<WebSelectFilterBean.RoomType> roomTypes, int flag) {
    }

    /**
     * Takes an Activity rather than a Fragment, like webSelectGroup and the two personal-contact
     * entrances, and none of these touches it.
     */
    @Override
    public void transferSelect (Activity activity, int requestCode, IDataSource<SelectableModel> dataSource, int flag) {

    }

    /**
     * maxSelect and preSelect are not range-checked, so zero or negative counts pass silently, and
     * disableList may be null for the same reason.
     */
    @Override
    public void selectPersonalContactEntrance(Activity activity, IDataSource<SelectableModel> dataSource, List<Integer> disableList, int maxSelect, int preSelect, boolean isOrg, boolean isMutilSelect) {
    }

    @Override
    public void selectPersonalContactOrderSchedule(Activity activity, IDataSource<SelectableModel> dataSource, List<Integer> disableList, int maxSelect, int flag, boolean isOrg) {
    }

    @Override
    public void selectGroup(Fragment fragment, int requestCode, IDataSource<SelectableModel> dataSource, int flag){}

    @Override
    public void thirdPartySearch (Activity activity) {

    }

    @Override
    public void selectWebOrgMember(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> dataSource, ArrayList<String> companyIds, ArrayList<Integer> companyLevels, int flag) {
    }

    @Override
    public void selectWebExternal(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> dataSource, int flag) {
    }

    @Override
    public void filterMemberSelect(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> dataSource, int flag) {

    }

    /**
     * Overrides one of the interface's default methods with another empty body, so behaviour is
     * the same as not overriding it.
     */
    @Override
    public void filterWebSessionContact(Fragment fragment, int requestCode, int selectModel, IDataSource<SelectableModel> source, int selectType) {
    }

    /**
     * The interface calls this string meetingInfo. It is neither parsed nor validated here.
     */
    @Override
    public void filterMeetingInfoShareSessionContact(Fragment fragment, String shareUrl, int requestCode, int selectModel, IDataSource<SelectableModel> source, int selectType) {
    }
}
