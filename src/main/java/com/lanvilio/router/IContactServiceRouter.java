package com.lanvilio.router;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.utils.BizCodeModel;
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
import com.lanvilio.ylservice.chat.bean.AvatarEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @description: 联系人路由接口
 */

public interface IContactServiceRouter extends IProvider {
    /**
     * Contact service contract, looked up through ARouter as an IProvider. This is the route of
     * the regular implementation, in the "servicecontact" group. Most lookups come in pairs: one
     * overload returns an AsyncTask and delivers through a callback, and a synchronous overload
     * returns the value directly.
     */
    String PATH = "/servicecontact/service";

    /**
     * Second route in the same group. Callers choose between the two implementations only by which
     * path they navigate to, so the two paths must stay distinct.
     */
    String PATH_MOCK = "/servicecontact/serviceMock";
    /**
     * 联系人未加载
     */
    int ERROR_CONTACT_NOT_LOADED = -1;

    /**
     * SDK初始化
     *
     * @param context
     * @param loginType 登录类型
     */
    void initialize(Context context, int loginType);

    /**
     * SDK销毁
     */
    boolean unInitialize();

    /**
     * 是否准备好
     */
    boolean isContactPrepared();

    /**
     * 是否已加载联系人数据
     */
    boolean isContactLoaded();

    /**
     * 添加联系人监听
     *
     * @param listener
     */
    void addContactListener(IContactListener listener);

    /**
     * 删除联系人监听
     *
     * @param listener
     */
    void removeContactListener(IContactListener listener);

    /**
     * 获取自己的联系人资料
     *
     * @param callback 请求回调
     * @return
     */
    AsyncTask getMyInfo(CallBack<ContactNodeEntity, Void> callback);

    /**
     * 根据联系人获取联系人资料
     *
     * @param contactNodeEntity
     * @param callback
     * @return
     */
    AsyncTask getContactNodeByNode(ContactNodeEntity contactNodeEntity,
                                   CallBack<ContactNodeEntity, Void> callback);

    /**
     * 获取个人联系人资料
     *
     * @param accountId 账号Id
     * @param callback  请求回调
     * @return
     */
    AsyncTask getPersonalContactDetail(String accountId,
                                       CallBack<PersonalContactNodeEntity, Void> callback);

    /**
     * 获取个人名片
     */
    AsyncTask getPersonalInfo(CallBack<UserInfoEntity, String> callback);

    /**
     * 编辑/删除个人联系人
     *
     * @param editAct      编辑动作
     * @param contactInfos 个人联系人数据
     * @param callback     请求回调
     */
    void editPersonalContact(int editAct, PersonalContactNodeEntity contactInfos,
                             CallBack<ResponseData<PersonalContactNodeEntity>, Void> callback);

    /**
     * 获取企业基础信息
     *
     * @param callback 请求回调
     * @return
     */
    AsyncTask queryCompanyBaseInfo(CallBack<CompanyBaseInfoEntity, String> callback);

    /**
     * 设置个人头像
     *
     * @param localFilePath 本地头像路径
     * @param callback      请求回调
     */
    void setPersonalAvatar(String localFilePath, CallBack<ResponseData<Boolean>, String> callback);

    /**
     * 获取可见权限信息
     *
     * @param callback 请求回调
     * @return
     */
    AsyncTask queryVisiblePermissionInfo(CallBack<VisiblePermissionInfoEntity, String> callback);

    /**
     * 编辑字段属性值
     *
     * @param type
     * @param id
     * @param fieldType
     * @param visiblePerson
     * @param isEditable
     * @param callback      回调结果
     */
    void modifyEditableField(int type, int id, int fieldType, String visiblePerson, String isEditable,
                             CallBack<ResponseData<Boolean>, String> callback);

    /**
     * 获取联系人配置
     *
     * @param callback 请求回调
     * @return
     */
    AsyncTask getContactConfig(CallBack<ContactConfigEntity, BizCodeModel> callback);

    /**
     * 查询用户是否已在关注列表中
     *
     * @param id       用户id
     * @param callback 请求回调
     * @return
     */
    AsyncTask isAttentionContact(String id, CallBack<Boolean, String> callback);

    /**
     * 获取多人节点信息
     *
     * @param ids
     * @param callback
     * @return
     */
    AsyncTask getPersonaContactByIds(List<String> ids, CallBack<List<PersonalContactNodeEntity>, Void> callback);

    /**
     * Synchronous counterpart of the callback overload above. No task is returned, so there is
     * nothing to cancel, and the result comes back on the calling thread.
     */
    List<PersonalContactNodeEntity> getPersonaContactByIds(List<String> ids);

    /**
     * 获取个人联系人节点及父节点信息
     *
     * @param id
     * @param recursiveParent
     * @param callback
     * @return
     */
    AsyncTask getPersonalContactNodeAndRecursiveParentById(String id, int recursiveParent,
                                                           CallBack<ContactNodeEntity, Void> callback);

    /**
     * 获取个人联系人子节点列表
     *
     * @param parent
     * @param pageIndex
     * @param pageSize
     * @param callback
     * @return
     */
    AsyncTask getPersonalChildNodeList(ContactNodeEntity parent, int pageIndex, int pageSize,
                                       CallBack<List<PersonalContactNodeEntity>, Void> callback);

    /**
     * Synchronous counterpart of the paged overload above, with parent, pageIndex and pageSize
     * used the same way.
     */
    List<PersonalContactNodeEntity> getPersonalChildNodeList(ContactNodeEntity parent, int pageIndex, int pageSize);

    /**
     * 获取个人联系人分组
     *
     * @param callback
     * @return
     */
    AsyncTask getPersonalGroups(CallBack<List<PersonalContactNodeEntity>, Void> callback);

    /**
     * 获取在线状态
     *
     * @param account
     * @return
     */
    PresenceEntity getUserOnlineState(String account);

    /**
     * 查询组织架构根节点
     *
     * @param callback
     * @return
     */
    AsyncTask getCompanyRoot(boolean isStaffRoot,boolean isServiceAccount,
                             boolean isMeetingRoom, CallBack<ContactNodeEntity, Void> callback);

    /**
     * 查询个人联系人根节点
     *
     * @param callback
     * @return
     */
    AsyncTask getPersonalContactRoot(CallBack<PersonalContactNodeEntity, Void> callback);
    /**
     * 查询人员组织根节点
     *
     * @param callback
     * @return
     */
    AsyncTask getStaffRoot(CallBack<ContactNodeEntity, Void> callback);
    /**
     * 查询企业根节点
     *
     * @param callback
     * @return
     */
    AsyncTask getCompanyNode(CallBack<ContactNodeEntity, Void> callback);
    /**
     * 查询会议室根节点
     *
     * @param callback
     * @return
     */
    AsyncTask getMeetingRoomsRoot(List<Integer> nodeTypes,CallBack<ContactNodeEntity, Void> callback);

    /**
     * 查询服务号根节点
     *
     * @param callback
     * @return
     */
    AsyncTask getServiceAccountRoot(CallBack<ContactNodeEntity, Void> callback);

    /**
     * 查询VMR节点列表
     *
     * @param parent
     * @param pageNum
     * @param pageSize
     * @param callback
     * @return
     */
    AsyncTask getVmrNodesList(ContactNodeEntity parent, int pageNum, int pageSize,
                              CallBack<List<ContactNodeEntity>, BizCodeModel> callback);

    /**
     * 查询VMR根节点
     *
     * @param callback
     * @return
     */
    AsyncTask getVMRRoot(CallBack<ContactNodeEntity, BizCodeModel> callback);

    /**
     * 获取用户在线状态
     *
     * @param accSet
     * @param callBack
     * @return
     */
    AsyncTask getUserOnlineStates(Set<String> accSet, CallBack<HashMap<String, Integer>, String> callBack);

    /**
     * 设置用户在线状态
     * @param state
     * @param state_reason
     */
    void setUserOnlineState(int state, int state_reason, CallBack<Boolean,Void> callBack);

    /**
     * 添加要订阅在线状态的账号
     *
     * @param accIds
     * @param appId
     */
    void addPresence(List<String> accIds, String appId);

    /**
     * 重新订阅用户在线状态
     *
     * @param accIds
     * @param appIds
     * @return
     */
    AsyncTask resubscribePresence(List<String> accIds, String appIds);

    /**
     * 取消在线状态
     */
    void cancelOnLineState(CallBack<Boolean,Void> callBack);

    /**
     * 删除要订阅在线状态的账号
     *
     * @param accId
     */
    void removePresence(String accId);
    /**
     * 获取当前用户可用的节点类型
     */
    List<Integer> getCurUserUseableNodeType();

    /**
     * 获取外部联系人根节点
     *
     * @param callback
     * @return
     */
    AsyncTask getExternalContactsRoot(CallBack<ContactNodeEntity, Void> callback);

    /**
     * 根据父节点Id获取联系人列表
     *
     * @param parentId
     * @param callback
     * @return
     */
    AsyncTask getContactInfoListByParentId(String parentId, CallBack<List<ContactEntity>, Void> callback);

    /**
     * Synchronous counterpart of the callback overload above, returning the list directly.
     */
    List<ContactEntity> getContactInfoListByParentId(String parentId);

    /**
     * 根据电话号码获取用户信息
     *
     * @param phoneNumber
     * @param callback
     * @return
     */
    AsyncTask getContactInfoByNumber(String phoneNumber, CallBack<ContactEntity, Void> callback);

    /**
     * 根据电话号码获取用户信息
     *
     * @param phoneNumber
     * @return
     */
    ContactEntity getContactInfoByNumber(String phoneNumber);

    /**
     * 根据电话号码获取用户信息列表
     * 
     * @param phoneNumbers
     * @return
     */
    List<ContactEntity> getContactInfoByNumbers(ArrayList<String> phoneNumbers);

    /**
     * 根据分机号获取用户信息
     *
     * @param extensionNumber
     * @param callback
     * @return
     */
    AsyncTask getContactInfoByExtensionNumber(String extensionNumber,
                                              CallBack<ContactEntity, Void> callback);

    /**
     * 根据分机号获取用户信息
     *
     * @param extensionNumber
     * @return
     */
    ContactEntity getContactInfoByExtensionNumber(String extensionNumber);

    /**
     * 匹配联系人
     *
     * @param phoneNumbers
     * @param callback
     * @return
     */
    AsyncTask matchContact(String phoneNumbers,
                           String displayName,
                           String organalization,
                           CallBack<ContactEntity, BizCodeModel> callback);

    /**
     * 根据组织节点Id获取子节点列表
     *
     * @param parentId   父亲节点id
     * @param typeFilter 过滤类型
     * @param pageIndex  页码
     * @param pageSize   每页加载个数
     * @param callback   异步回调
     * @return
     */
    AsyncTask getOrgChildNodeList(String parentId, int typeFilter,
                                  boolean isFetchHideNode, boolean isFetchCliveNode,
                                  int pageIndex, int pageSize,
                                  CallBack<List<ContactNodeEntity>, Void> callback);

    /**
     * 根据组织节点获取子节点列表
     *
     * @param node
     * @param isFetchHideNode
     * @param isFetchCliveNode
     * @param pageIndex
     * @param pageSize
     * @return
     */
    List<ContactNodeEntity> getOrgChildNodeList(ContactNodeEntity node,
                                                boolean isFetchHideNode, boolean isFetchCliveNode,
                                                int pageIndex, int pageSize);

    /**
     * This overload and the String-id one below take the same number of arguments and the same
     * callback type. A literal null first argument is therefore ambiguous and does not compile, so
     * cast it to ContactNodeEntity or String. Both report failure as BizCodeModel, unlike the int
     * typeFilter overloads, which use Void.
     */
    AsyncTask getOrgChildNodeList(ContactNodeEntity node,
                                  boolean isFetchHideNode, boolean isFetchCliveNode,
                                  int pageIndex, int pageSize,
                                  CallBack<List<ContactNodeEntity>, BizCodeModel> callback);
    /**
     * 根据组织节点Id获取子节点列表
     * 
     * @param parentId
     * @param isFetchHideNode
     * @param isFetchCliveNode
     * @param pageIndex
     * @param pageSize
     * @param callback
     * @return
     */
    AsyncTask getOrgChildNodeList(String parentId,
                                  boolean isFetchHideNode, boolean isFetchCliveNode,
                                  int pageIndex, int pageSize,
                                  CallBack<List<ContactNodeEntity>, BizCodeModel> callback);

    /**
     * 根据组织节点，获取用户联系人列表
     *
     * @param parent
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    void getUserContactList(ContactNodeEntity parent, int pageIndex, int pageSize, CallBack<List<ContactNodeEntity>, BizCodeModel> callback);

    /**
     * 根据组织节点和过滤类型获取子节点列表
     *
     * @param parent
     * @param typeFilter
     * @param pageIndex
     * @param pageSize
     */
    List<ContactNodeEntity> getOrgChildNodeListWithFilterType(ContactNodeEntity parent, List<Integer> typeFilter,
                                                              boolean isFetchHideNode, boolean isFetchCliveNode,
                                                              int pageIndex, int pageSize);

    /**
     * 根据组织节点和过滤类型获取子节点列表
     *
     * @param parent
     * @param typeFilter
     * @param isFetchHideNode
     * @param isFetchCliveNode
     * @param pageIndex
     * @param pageSize
     * @param callback
     * @return
     */
    AsyncTask getOrgChildNodeListWithFilterType(ContactNodeEntity parent, List<Integer> typeFilter,
                                                boolean isFetchHideNode, boolean isFetchCliveNode,
                                                int pageIndex, int pageSize,
                                                CallBack<List<ContactNodeEntity>, BizCodeModel> callback);

    /**
     * 根据组织节点Id获取子节点列表，可刷新缓存
     *
     * @param parentId
     * @param typeFilter
     * @param isFetchHideNode
     * @param isFetchCliveNode
     * @param isRefreshCache
     * @param pageIndex
     * @param pageSize
     * @param callback
     * @return
     */
    AsyncTask getOrgChildNodeList(String parentId, int typeFilter,
                                  boolean isFetchHideNode, boolean isFetchCliveNode, boolean isRefreshCache,
                                  int pageIndex, int pageSize,
                                  CallBack<List<ContactNodeEntity>, Void> callback);

    /**
     * 根据组织节点和过滤类型，获取用户联系人列表
     *
     * @param parent
     * @param typeFilter
     * @param pageIndex
     * @param pageSize
     */
    void getUserContactListWithFilterType(ContactNodeEntity parent, List<Integer> typeFilter, int pageIndex, int pageSize,
                                          CallBack<List<ContactNodeEntity>, BizCodeModel> callback);

    /**
     * 根据关键字搜索联系人
     *
     * @param nameKey   搜索关键字
     * @param pageIndex 页码
     * @param pageSize  每页加载个数
     * @param callback
     * @return
     */
    AsyncTask searchContact(String nameKey, int pageIndex, int pageSize,
                            CallBack<List<ContactNodeEntity>, Void> callback);

    /**
     * 根据关键字搜索联系人
     *
     * @param nameKey
     * @param pageIndex
     * @param pageSize
     * @return
     */
    List<ContactNodeEntity> searchContact(String nameKey, int pageIndex, int pageSize);

    /**
     * 根据关键字和节点类型搜索联系人
     *
     * @param nameKey
     * @param pageIndex
     * @param pageSize
     * @param nodeTypes
     * @param callback
     * @return
     */
    AsyncTask searchContactByFilterNodes(String nameKey, int pageIndex, int pageSize, List<Integer> nodeTypes,
                                         CallBack<ListContactsEntity, BizCodeModel> callback);

    /**
     * 搜索会议室
     *
     * @param param
     * @param pageIndex 起始页
     * @param pageSize  每页个数
     * @param callback
     * @return
     */
    AsyncTask searchVmrNodes(String param, int pageIndex, int pageSize,
                             CallBack<List<ContactNodeEntity>, BizCodeModel> callback);

    /**
     * 根据电话号码获取联系人列表
     *
     * @param phoneNumber
     * @param callback
     */
    void getContactListByPhoneNumbers(List<String> phoneNumber,
                                      CallBack<List<ContactNodeEntity>, String> callback);

    /**
     * Extension-number variant of getContactListByPhoneNumbers, and it likewise reports failure as
     * a String.
     */
    void getContactListByExtensionNumber(List<String> number,
                                         CallBack<List<ContactNodeEntity>, String> callback);

    /**
     * 获取联系人头像
     *
     * @param sel_index 用户Id
     * @return
     */
    AsyncTask getContactAvatar(String sel_index, CallBack<AvatarEntity, String> callBack);

    /**
     * 根据用户Id列表获取头像
     *
     * @param list
     * @param callBack
     */
    AsyncTask getContactAvatarList(List<String> list,
                                   CallBack<Map<String, AvatarEntity>, String> callBack);

    /**
     * Synchronous counterpart of the callback matchContact. It returns the match directly instead
     * of reporting a BizCodeModel failure.
     */
    ContactEntity matchContact(String phoneNumber, String displayName, String organalization);

    /**
     * 获取原始头像
     *
     * @param sel_index 用户Id
     */
    void getContactOriginalAvatar(String sel_index, CallBack<String, String> callback);


    /**
     * 更新关注联系人
     *
     * @param AttentionID
     * @param RefreshAttention
     * @param callback
     */
    void updateContactAttentions(List<String> AttentionID,
                                 boolean RefreshAttention, CallBack<Boolean, Void> callback);

    /**
     * 查询关注列表
     *
     * @param pageIndex
     * @param pageSize
     * @param callback
     * @return
     */
    AsyncTask queryAttentionList(int pageIndex, int pageSize,
                                 CallBack<List<ContactNodeEntity>, Void> callback);

    /**
     * 获取国家区域码
     *
     * @param callback 请求回调
     * @return
     */
    AsyncTask getCountryCodeList(CallBack<List<CountryCodeEntity>, String> callback);

    /**
     * 刷新用户头像
     *
     * @param userId
     */
    void refreshUserAvatar(String userId);

    /**
     * 刷新用户头像Id
     */
    void refreshUsersAvatarId(String userId);

    /**
     * 刷新群成员头像Id
     *
     * @param userId
     * @param accountList
     * @param callback
     */
    void refreshGroupMemberAvatarId(String userId, List<String> accountList, CallBack<Boolean, String> callback);

    /**
     * 根据id获取联系人节点
     *
     * @param id       联系人节点id
     * @param callback 回调
     * @return
     */
    AsyncTask getContactNodeById(String id, CallBack<ContactNodeEntity, Void> callback);

    /**
     * Synchronous lookup that returns the node directly rather than through a callback.
     */
    ContactNodeEntity fetchOrgNodeById(String id);

    /**
     * Synchronous counterpart of the typed AsyncTask overload further down.
     */
    ContactNodeEntity getOrgNodeById(String id);

    /**
     * Batch form of getOrgNodeById. The callback version is the getOrgNodeByIds overload that
     * takes a CallBack.
     */
    List<ContactNodeEntity> getOrgNodeByIds(List<String> ids);

    /**
     * Synchronous counterpart of the callback overload below, taking the same id and
     * recursiveParentCnt.
     */
    ContactNodeEntity getOrgNodeAndRecursiveParentById(String id, int recursiveParentCnt);


    /**
     * 查找节点并递归查询父亲节点
     *
     * @param id
     * @param recursiveParentCnt
     * @return
     */
    AsyncTask getOrgNodeAndRecursiveParentById(String id, int recursiveParentCnt,
                                               CallBack<ContactNodeEntity, Void> callback);

    /**
     * The only lookup here that declares AsyncTask's type arguments: Params Void, Progress
     * Integer, Result ContactNodeEntity. Callers can hold the task with that type without a cast,
     * while the other methods return raw AsyncTask.
     */
    AsyncTask<Void, Integer, ContactNodeEntity> getOrgNodeById(String id, CallBack<ContactNodeEntity, Void> callback);

    /**
     * Callback form of getOrgNodeByIds(List).
     */
    AsyncTask getOrgNodeByIds(List<String> ids, CallBack<List<ContactNodeEntity>, Void> callback);

    /**
     * Paged child list under parentId, with pageIndex and pageSize passed as in the other
     * child-list queries.
     */
    AsyncTask queryMeetingRoomChildNodeInfoList(String parentId, int pageIndex, int pageSize,
                                                CallBack<List<ContactNodeEntity>, Void> callback);

    /**
     * 获取自己的本地头像路径
     */
    String querySelfLocalAvatarPath();

    /**
     * Same signature shape as getContactNodeByNode: it takes a node and returns the result through
     * callback.
     */
    AsyncTask getOrgNodeByNode(ContactNodeEntity contactNodeEntity,
                               CallBack<ContactNodeEntity, Void> callback);

    /**
     * Batch overload of refreshUserAvatar(String). Unlike the single-id form, it reports the
     * outcome through callback.
     */
    void refreshUserAvatar(List<String> userIdList,CallBack<ResponseData<Boolean>, String> callback);

    default ContactNodeEntity getContactFromCache(String peerAccount) {
        // The default null is read as no cached entry.
        return null;
    }

    default boolean isContactInCache(String peerAccount) {
        // Default false, consistent with getContactFromCache returning null, so under the defaults
        // nothing is ever cached.
        return false;
    }

    /**
     * 获取父节点链上的联系人
     *
     * @param id
     * @param callback
     */
    AsyncTask getParentChainContacts(String id, CallBack<List<ContactNodeEntity>, String> callback);

    /**
     * orgCompanyInt selects the group type whose root node is delivered through callback.
     */
    AsyncTask getContactRootByGroupType(int orgCompanyInt, CallBack<ContactNodeEntity, Void> callback);

    default AsyncTask getContactDetailInfoById(String sel_index, CallBack<ContactNodeEntity, String> callback) {
        // Default returns no task and never calls callback.
        return null;
    }

    /**
     * 获取联系人节点
     */
    AsyncTask fetchContactNodeById(String sel_index, CallBack<ContactNodeEntity, Void> callback);

    /**
     * 获取用户手机号
     */
    void fetchUserMobile(String userId, CallBack<ResponseData<String>, Void> callback);

    /**
     * 获取字段配置信息
     */
    AsyncTask queryFieldConfigInfo(CallBack<List<ContactFieldConfigEntity>, String> callback);

    /**
     * 查询字段配置信息
     *
     * @return 字段配置列表
     */
    List<ContactFieldConfigEntity> queryFieldConfigInfo();

    /**
     * 根据字段id校验该字段可见性
     *
     * @param id 字段id
     * @return 返回该字段是否可见
     */
    boolean checkFieldVisiable(int id);

    /**
     * 获取字段配置信息
     */
    default AsyncTask getFieldConfigInfo(CallBack<List<ContactFieldConfigEntity>, String> callback) {
        // Default returns null without invoking callback. In contrast, queryFieldConfigInfo with
        // the same callback type has no default and must be implemented.
        return null;
    }

    /**
     * Success and failure are both String, so they are told apart by which callback method fires,
     * not by the value type.
     */
    void getVmrShareInfo(String vmRid, long l, String string, CallBack<String, String> callback);

    boolean isPcIdle();

    /**
     * 保存到手机通讯录
     */
    default void saveToContacts(Activity activity, String name, List<String> phoneNams, String none) {

    }
}
