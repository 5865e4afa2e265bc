package com.lanvilio.ylsearch;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.base.model.IDataSource;
import com.lanvilio.base.model.SelectableModel;
import com.lanvilio.ylsearch.bean.SelectConfig;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.IForwardModel;
import com.lanvilio.ylservice.chat.bean.OutFileShareEntity;
import com.lanvilio.ylweb.bean.WebSelectFilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * desc 搜索组件入口-界面
 */
public interface ISearchUIRouter extends IProvider {

    /**
     * ARouter path. It must start with a slash and have at least two segments, and the first
     * segment is taken as the route group.
     */
    String PATH = "/ucsearchui/router";

    /**
     * 新增选择器入口
     *
     * @param fragment           fragment
     * @param selectConfig       配置参数
     * @param defaultDataSource  默认数据源
     * @param flag               业务标志
     */
    void select(Fragment fragment, SelectConfig selectConfig, IDataSource<SelectableModel> defaultDataSource, int flag);

    // ---start----------------------------- 搜索入口~通用

    void search(Context context, ArrayList<Integer> modeArray);

    void globalSearch(Activity activity);

    void searchPersonalContact(Context context);

    void searchServiceAccount(Activity activity);

    void searchSpecialFocusEntrance(Activity activity);

    void orgSearch(Activity activity);

    void groupSearch(Activity activity);

    /**
     * Takes both sessionID and userID, while groupChatSearch takes only sessionID.
     */
    void singleChatSearch(Context context, String sessionID, String userID);

    void groupChatSearch(Context context, String sessionID);

    /**
     * The session id is a long here, while singleChatSearch and groupChatSearch take it as a
     * String.
     */
    void sessionFileSearch(Activity activity, long sessionId, boolean isOneToOneChat);

    void thirdPartySearch(Activity activity);

    void meetingRoomSearch(Activity activity);

    void fileSearch(Activity activity, List<FileEntity> fileEntityList, int flag);

    // ---end----------------------------- 搜索入口~通用~

    /**
     * 构建共享会话的选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param defaultDataSource 默认数据
     * @param flag              业务标志
     */
    void shareSessionContactSelect(Fragment fragment, int requestCode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * 构建共享文件链接的会话选择器
     *
     * @param fragment          fragment
     * @param shareEntity       需要共享的文件
     * @param requestCode       requestCode
     * @param defaultDataSource 默认数据
     * @param flag              业务标志
     */
    void filterOutFileShareContact(Fragment fragment, List<OutFileShareEntity> shareEntity, int requestCode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * 构建转发的会话选择器
     *
     * @param fragment          fragment
     * @param curSessionId      当前会话id
     * @param forwardEntities   需要分享的内容
     * @param requestCode       requestCode
     * @param forwardType       转发类型
     * @param defaultDataSource 默认数据
     * @param flag              业务标志
     * @param offlinePushCmdId 离线回传的标志id
     */
    void filterChatForwardSessionContact(Fragment fragment, long curSessionId, List<? extends IForwardModel> forwardEntities,
                                         int requestCode, int forwardType, IDataSource<SelectableModel> defaultDataSource, int flag, int offlinePushCmdId);

    /**
     * 构建共享会议信息的筛选器
     *
     * @param fragment          fragment
     * @param meetingInfo       会议信息
     * @param requestCode       requestCode
     * @param filterModel       筛选
     * @param defaultDataSource 默认数据源
     * @param flag              业务标志
     */
    void filterMeetingInfoShareSessionContact(Fragment fragment, String meetingInfo, int requestCode, int filterModel, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * 构建发起会话的选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param defaultDataSource 默认数据
     * @param flag              业务标志
     */
    void filterSessionContactSelect(Fragment fragment, int requestCode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * The default body is empty, so an implementation that does not override it opens nothing. The
     * int before the data source is filterModel, which filterSessionContactSelect does not take.
     */
    default void filterWebSessionContact(Fragment fragment, int requestCode, int filterModel, IDataSource<SelectableModel> defaultDataSource, int flag) {
    }

    /**
     * 构建转发选择指定会话的选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param defaultDataSource 默认数据
     * @param flag              业务标志
     */
    void filterSessionSelect(Fragment fragment, int requestCode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * 构建成员选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param isSelectMode      是否多选
     * @param defaultDataSource 默认数据
     * @param flag              业务标志
     */
    void filterMemberSelect(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * 构建群组选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param defaultDataSource 默认数据源
     * @param flag              业务标志
     */
    void filterGroup(Fragment fragment, int requestCode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * This overload differs from the abstract filterGroup above only by the int placed before the
     * data source, and by its last int being maxCount rather than flag. A call with an int as
     * third argument binds here. The body is empty unless overridden.
     */
    default void filterGroup(Fragment fragment, int requestCode, int selectModel, IDataSource<SelectableModel> source, int maxCount) {
    }

    /**
     * 过滤已有成员的选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param defaultDataSource 默认数据
     * @param flag              业务标志
     */
    void filterContactSelect(Fragment fragment, int requestCode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * 按照用户所在群过滤
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param defaultDataSource 默认数据
     * @param flag              业务标志
     */
    default void filterContactSelectByGroup(Fragment fragment, int requestCode, IDataSource<SelectableModel> defaultDataSource, int flag) {
    }

    /**
     * The int before source selects this overload rather than the four-argument one above, and its
     * last int is maxCount. Both overloads are empty by default, and neither forwards to the
     * other.
     */
    default void filterContactSelectByGroup(Fragment fragment, int requestCode, int selectModel, IDataSource<SelectableModel> source, int maxCount) {
    }

    /**
     * 构建组织会话成员选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param isSelectMode      是否多选
     * @param defaultDataSource 默认数据
     * @param flag              业务标志
     */
    default void orgContactSelect(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> defaultDataSource, int flag) {
    }
    /**
     * Six-argument variant with selectModel and allSelectable. It is empty by default, and neither
     * orgContactSelect overload forwards to the other.
     */
    default void orgContactSelect(Fragment fragment, int requestCode, int selectModel, boolean allSelectable, IDataSource<SelectableModel> source, int selectType) {
    }


    /**
     * 构建WebApi组织/人员选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param isSelectMode      是否单选
     * @param defaultDataSource 默认数据源
     * @param existIds          已有组织id集合
     * @param filterBeans       过滤器数组
     * @param flag              业务标志
     */
    void selectWebMember(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> defaultDataSource,
                         ArrayList<String> existIds, ArrayList<WebSelectFilterBean> filterBeans, int flag);

    /**
     * Eight-argument default with an empty body. The seven-argument webMemberSelect below is
     * abstract, so every implementation must supply it.
     */
    default void webMemberSelect(Fragment fragment, int requestCode, int selectModel, boolean allSelectable, IDataSource<SelectableModel> source,
                         ArrayList<String> filterIds, ArrayList<WebSelectFilterBean> filterModels, int selectType) {
    }

    /**
     * 构建WebApi人员选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param isSelectMode      是否单选
     * @param defaultDataSource 默认数据源
     * @param companyIds        公司Id 集合 （单选组织人员的组织id存这里）
     * @param filterBeans       过滤器数组
     * @param flag              业务标志
     */
    void webMemberSelect(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> defaultDataSource,
                         ArrayList<String> companyIds, ArrayList<WebSelectFilterBean> filterBeans, int flag);

    /**
     * 构建WebApi组织人员选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param isSelectMode      是否单选
     * @param defaultDataSource 默认数据源
     * @param companyIds        公司Id 集合
     * @param companyLevels     公司层级集合
     * @param flag              业务标志
     */
    @Deprecated
    void selectWebOrgMember(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> defaultDataSource,
                            ArrayList<String> companyIds, ArrayList<Integer> companyLevels, int flag);

    /**
     * Eight-argument default that takes selectModel and allSelectable. It is empty unless
     * overridden and does not forward to the seven-argument form below.
     */
    default void webOrgMemberSelect(Fragment fragment, int requestCode, int selectModel, boolean allSelectable, IDataSource<SelectableModel> source,
                                    ArrayList<String> existIds, ArrayList<Integer> levels, int selectType) {
    }

    /**
     * Same parameter list as the deprecated selectWebOrgMember.
     */
    void webOrgMemberSelect(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> defaultDataSource,
                            ArrayList<String> companyIds, ArrayList<Integer> companyLevels, int flag);

    /**
     * 构建WebApi会议选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param isSelectMode      是否多选
     * @param defaultDataSource 默认数据源
     * @param flag              业务标志
     */
    @Deprecated
    void selectMeetingWeb(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> defaultDataSource, ArrayList<WebSelectFilterBean.RoomType> roomTypes, int flag);

    /**
     * Same parameter list as the deprecated selectMeetingWeb.
     */
    void meetingWebSelect(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> defaultDataSource, ArrayList<WebSelectFilterBean.RoomType> roomTypes, int flag);

    /**
     * Takes an Activity rather than a Fragment, unlike the other web selectors.
     */
    void webSelectGroup(Activity activity, int requestCode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * internalUserIds is a list of Integer, while the other web selectors pass their ids as String
     * lists.
     */
    void externalWebSelect(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> contactDataSourceHelper,
                           ArrayList<Integer> internalUserIds, int flag);

    /**
     * 构建Web Api 外部联系人 联系人选择器
     *
     * @param fragment              fragment
     * @param requestCode           requestCode
     * @param isSelectMode          是否单选
     * @param defaultDataSource     默认数据源
     * @param flag              业务标志
     */
    @Deprecated
    void selectWebExternal(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * 构建已有数据源组织成员选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param isSelectMode      是否多选
     * @param defaultDataSource 默认数据
     * @param flag              业务标志
     */
    default void orgMemberSelect(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> defaultDataSource, int flag) {
    }
    /**
     * Differs from the five-argument form by filterHardTerminal before flag, and its boolean is
     * named isViewMode instead of isSelectMode. It is empty by default, and neither overload
     * forwards to the other.
     */
    default void orgMemberSelect(Fragment fragment, int requestCode, boolean isViewMode, IDataSource<SelectableModel> defaultDataSource, boolean filterHardTerminal, int flag) {
    }

    /**
     * 构建已有数据源的组织架构选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param isSelectMode      是否多选
     * @param defaultDataSource 默认数据
     * @param flag              业务标志
     */
    @Deprecated
    void selectOrgMember(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * 构建创建会议的选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param defaultDataSource 默认数据
     * @param flag              业务标志
     */
    @Deprecated
    void selectMeetingInvite(Fragment fragment, int requestCode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * Same parameter list as the deprecated selectMeetingInvite.
     */
    void meetingInviteSelect(Fragment fragment, int requestCode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * 构建立即会议的邀请选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param defaultDataSource 默认数据
     * @param flag              业务标志
     */
    @Deprecated
    void selectMeetingNowInvite(Fragment fragment, int requestCode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * Same parameter list as the deprecated selectMeetingNowInvite.
     */
    void meetingNowInviteSelect(Fragment fragment, int requestCode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * 构建转接电话选择器
     *
     * @param activity           activity
     * @param requestCode        requestCode
     * @param defaultDataSource  默认数据
     * @param flag               业务标志
     */
    void transferSelect(Activity activity, int requestCode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * 构建邀请用户会议的选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param isSelectMode      是否多选
     * @param defaultDataSource 默认数据
     * @param flag              业务标志
     */
    @Deprecated
    void selectMeetingInviteMember(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * 构建邀请用户会议的选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param isSelectMode      是否多选
     * @param defaultDataSource 默认数据
     * @param flag              业务标志
     */
    void meetingInviteMemberSelect(Fragment fragment, int requestCode, boolean isSelectMode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * 构建转发消息到个人的选择器
     *
     * @param activity          activity
     * @param defaultDataSource 默认数据源
     * @param disableList       超过普通组织联系人则禁用
     * @param maxSelect         最大选择数
     * @param preSelect         预选数量
     * @param isOrg             是否选择组织联系人
     * @param isMutilSelect     是否多选
     */
    void selectPersonalContactEntrance(Activity activity, IDataSource<SelectableModel> defaultDataSource, List<Integer> disableList, int maxSelect, int preSelect, boolean isOrg, boolean isMutilSelect);

    /**
     * 构建转发排期相关人员到联系人的选择器
     *
     * @param activity          activity
     * @param defaultDataSource 默认数据源
     * @param disableList       超过普通组织联系人则禁用
     * @param maxSelect         最大选择数
     * @param flag              业务标志
     * @param isOrg             是否选择组织联系人
     */
    @Deprecated
    void selectPersonalContactOrderSchedule(Activity activity, IDataSource<SelectableModel> defaultDataSource, List<Integer> disableList, int maxSelect, int flag, boolean isOrg);

    /**
     * 构建转发排期相关人员的选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param defaultDataSource 默认数据源
     * @param flag              业务标志
     */
    @Deprecated
    void selectScheduleOrder(Fragment fragment, int requestCode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * 构建转发排期相关人员的选择器(包含组织联系人及其他)
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param defaultDataSource 默认数据源
     * @param flag              业务标志
     */
    void scheduleOrderSelect(Fragment fragment, int requestCode, IDataSource<SelectableModel> defaultDataSource, int flag);

    /**
     * 构建转发群组的选择器
     *
     * @param fragment          fragment
     * @param requestCode       requestCode
     * @param defaultDataSource 默认数据源
     * @param flag              业务标志
     */
    void selectGroup(Fragment fragment, int requestCode, IDataSource<SelectableModel> defaultDataSource, int flag);


}
