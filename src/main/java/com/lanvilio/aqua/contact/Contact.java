/*
 * Static native gateway to the contact directory: every method is implemented in native code, and
 * the class holds no fields. Calls declared to return Response hand back their result as the
 * return value. refreshUserAvatar, fetchUserMobile, updateFavoriteUsers, setPersonalAvatar,
 * addAttentionUserIdList, refreshUsersAvatarId and modifyEditAbleField return void and deliver
 * their outcome to a Callback instead. Observers are registered and removed with addObserver and
 * removeObserver.
 */
package com.lanvilio.aqua.contact;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class Contact {
    public static native void addObserver(ContactObserver observer);

    public static native void removeObserver(ContactObserver observer);

    /**
     * Returns a Response wrapping the node list under nodeId; unlike the query variants, it takes
     * no paging or type filter.
     */
    public static native Response<ArrayList<ContactNodeInfo>> getChildNodeInfoList(
            String nodeId
    );

    /**
     * offset and count page through the children, and type_list carries ContactNodeType values
     * boxed in Data so they fit a generic list; isOrg is passed to native code as is.
     */
    public static native Response<ArrayList<ContactNodeInfo>> queryChildNodeInfoList(
            String nodeId,
            boolean isOrg,
            int offset,
            int count,
            ArrayList<ContactNodeType.Data> type_list
    );

    public static native Response<ArrayList<ContactNodeInfo>> queryMeetingRoomChildNodeInfoList(
            String nodeId,
            boolean isVmr,
            int type,
            int offset,
            int count
    );

    /**
     * Takes the same parameters as queryChildNodeInfoList but yields only ContactNodeId pairs of
     * id and type.
     */
    public static native Response<ArrayList<ContactNodeId>> queryChildNodeIdList(
            String nodeId,
            boolean isOrg,
            int offset,
            int count,
            ArrayList<ContactNodeType.Data> type_list
    );

    public static native Response<ContactNodeInfo> queryNodeInfoById(
            String nodeId
    );

    /**
     * Returns void, and the outcome is delivered to callback as DownloadAvatarResults;
     * avatar_option_type takes an AvatarOptionType constant.
     */
    public static native void refreshUserAvatar(
            ArrayList<String> user_id_list,
            @AvatarOptionType int avatar_option_type,
            final Callback<DownloadAvatarResults> callback
    );

    public static native void fetchUserMobile(
            String user_id,
            final Callback<String> callback);

    public static native Response<ArrayList<ContactNodeInfo>> getNodesInfoByIdList(
            ArrayList<String> idList
    );

    public static native Response<ArrayList<ContactNodeInfo>> queryNodesInfoByIdList(
            ArrayList<String> idList
    );

    public static native Response<ContactNodeInfo> queryCompanyNodeInfo();

    public static native Response<ContactNodeInfo> queryNodeInfoByAccountOrTelephone(
            String telephone_or_account
    );

    public static native Response<ArrayList<ContactNodeInfo>> searchCloudContactInfo(
            String key,
            int offset,
            int count,
            ArrayList<ContactNodeType.Data> type_list
    );

    public static native Response<ArrayList<ContactNodeInfo>> queryNodesInfoByNumberWithType(
            String number,
            ArrayList<ContactNodeType.Data> type_list
    );

    public static native Response<ContactNodeInfo> queryNodeInfoByPhoneExtension(
            String phone_extension
    );

    /**
     * Takes the same key and paging as searchByType but has no type filter.
     */
    public static native Response<ArrayList<ContactNodeInfo>> search(
            String key,
            int offset,
            int count
    );

    public static native Response<ArrayList<ContactNodeInfo>> searchByType(
            String key,
            int offset,
            int count,
            ArrayList<ContactNodeType.Data> type_list
    );

    public static native Response<ArrayList<String>> queryFavoriteList(
            int offset,
            int count
    );

    /**
     * is_favorite is an int, not a boolean, so the accepted values are decided in native code.
     */
    public static native void updateFavoriteUsers(
            ArrayList<String> user_id_list,
            int is_favorite,
            final Callback<Void> callback
    );

    public static native Response<ArrayList<ContactNodeInfo>> getResignationList(
            ArrayList<String> node_id_list
    );

    public static native Response<UserNodeInfo> queryPersonalInfo();

    public static native void setPersonalAvatar(
            String file_path,
            final Callback<Void> callback);

    public static native void addAttentionUserIdList(
            ArrayList<String> user_id_list,
            final Callback<Void> callback
    );

    public static native Response<ArrayList<ContactNodeInfo>> queryNodesInfoByNumberList(
            ArrayList<String> number_list
    );

    public static native Response<ContactNodeInfo> queryNodeInfoByNumber(
            String number
    );

    /**
     * Returns the same CountryCode type as CommonProfile.getCountryCodeList.
     */
    public static native Response<ArrayList<CountryCode>> queryCountryCodeList();

    public static native Response<ArrayList<AvatarInfo>> queryContactAvatar(
            ArrayList<String> user_id_list,
            @AvatarOptionType int avatar_option_type
    );

    public static native void refreshUsersAvatarId(
            ArrayList<String> user_id_list,
            final Callback<ArrayList<AvatarInfo>> callback
    );

    public static native Response<ArrayList<ContactFavoriteNode>> judgeIsFavoriteContact(
            ArrayList<String> user_id_list
    );

    public static native Response<CompanyBaseInfoResult> queryCompanyBaseInfo();

    /**
     * room_id is a long, while the company id and conference password are strings.
     */
    public static native Response<String> getVmrShareInfo(
            String company_id,
            long room_id,
            String conf_psw
    );

    public static native Response<ArrayList<FieldConfigInfo>> queryFieldConfigInfo();


    public static native Response<VisiblePermissionInfo> queryVisiblePermissionInfo();

    /**
     * Applies the edits in native code and reports completion through callback as Void.
     */
    public static native void modifyEditAbleField(
            ArrayList<EditFiled> edit_filed_list,
            final Callback<Void> callback
    );

    public static native Response<ContactSelfInfo> querySelfLocalInfo();

    /**
     * Gives the count boxed in an Integer inside the Response.
     */
    public static native Response<Integer> favoriteContactCount();
}
