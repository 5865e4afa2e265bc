/*
 * Declares the native entry points for schedules: checking conflicts, creating, editing, listing,
 * deleting, ending and checking in to plans, plus reading VMR, room, enterprise and service
 * configuration. Every method is static and native, so its body lives outside Java. Void methods
 * report their outcome through a Callback or CallbackEx listener, while the others return a
 * Response holding the result. A series is addressed by a planId string and one occurrence by a
 * planId plus a long sequenceId; getSequence maps a planId and start time to that sequenceId.
 */
package com.lanvilio.aqua.schedule;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.CallbackEx;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * Holds no state and declares no constructor, so callers use only the static methods.
 */
public class Schedule {
    // 添加观察者
    public static native void addObserver(ScheduleObserver observer);

    // 移除观察者
    public static native void removeObserver(ScheduleObserver observer);

    // 检查日程冲突
    public static native void checkConflict(PlanInfo planInfo, Callback<Boolean> listener);

    // 创建日程
    public static native void addSchedulePlan(PlanInfo planInfo, CallbackEx<Void> listener);

    // 编辑系列日程
    public static native void editSerialSchedulePlan(String planId, PlanInfo planInfo, CallbackEx<Void> listener);

    // 编辑单个日程
    public static native void editSingleSchedulePlan(String planId, long sequenceId, PlanInfo planInfo, CallbackEx<Void> listener);

    // 获取所有日程列表
    public static native Response<ArrayList<SimpleInfo>> getScheduleList();

    // 根据planId，获取一系列日程。
    public static native Response<ArrayList<SimpleInfo>> getScheduleListByPlanId(String planId);

    /**
     * Takes the window as two longs and returns SimpleInfo summaries in a Response; how the bounds
     * are read is decided on the native side.
     */
    public static native Response<ArrayList<SimpleInfo>> getScheduleListByDate(long startTime, long endTime);

    /**
     * Shares its parameters and result type with getScheduleListByDate, so any difference in
     * behaviour lies only in the native code; check which one a caller uses before swapping them.
     */
    public static native Response<ArrayList<SimpleInfo>> getScheduleListByDate2(long startTime, long endTime);

    /**
     * Identifies one occurrence by planId and sequenceId and returns the full DetailInfo rather
     * than the SimpleInfo summary.
     */
    public static native Response<DetailInfo> getScheduleDetailInfo(String planId, long sequenceId);

    /**
     * Same signature as getScheduleDetailInfo; the two can only differ on the native side.
     */
    public static native Response<DetailInfo> getScheduleDetailInfo2(String planId, long sequenceId);

    /**
     * Unlike its neighbours this takes an accountId, not a planId, together with the sequenceId,
     * and returns a Boolean in a Response.
     */
    public static native Response<Boolean> isDetailInfoReady(String accountId, long sequenceId);

    /**
     * Returns a single SimpleInfo for one planId and sequenceId pair, where the list getters
     * return many.
     */
    public static native Response<SimpleInfo> getScheduleSimpleInfo(String planId, long sequenceId);

    //使用传入的planId删除一系列日程
    public static native void deleteCollectionSchedulePlan(String planId, Callback<Void> listener);

    //删除planId对应的系列日程
    public static native void deleteSerialSchedulePlan(String planId, Callback<Void> listener);

    //使用planId和sequenceId删除单个日程
    public static native void deleteSingleSchedulePlan(String planId, long sequenceId, Callback<Void> listener);

    //使用planId删除会议
    public static native Response<Void> deleteConference(String planId);

    //使用planId和sequenceId结束单个会议
    public static native void endSingleSchedulePlan(String planId, long sequenceId, Callback<Void> listener);

    //使用planId和sequenceId进行签到
    public static native void checkInSingleSchedulePlan(String planId, long sequenceId, Callback<Void> listener);

    //获取会议的开始时间
    public static native Response<Long> getStartDate(String planId, long sequenceId);

    //检查不同类型预定信息
    public static native void crashCheck(PlanInfo planInfo, boolean isCommand, boolean isEdit, CallbackEx<Void> listener);

    // 获取Vmr个人配置信息
    public static native Response<com.lanvilio.aqua.schedule.VmrDetailInfo> getVmrDetailInfo(String planKey, String key);

    // 获取Vmr分享链接
    public static native Response<String> getVmrShareInfo(String planKey, long sequenceId, String key);

    // 获取Vmr列表
    public static native Response<VmrPageList> getVmrPageList(int pageType, long pageSize, long pageNumber, boolean refresh);

    // 获取Vmr个人默认信息
    public static native Response<PersonalVmr> getPersonalVmr();

    // 获取会议编辑链接
    public static native Response<EditUrl> getEditUrl(String planId, long sequenceId);

    // 获取企业配置信息
    public static native Response<EnterpriseConfig> getEnterpriseConfig();

    // 获取设备管理信息
    public static native Response<RoomDeviceConfig> getRoomDeviceConfig();

    // 获取日程配置信息
    public static native Response<PlanConfig> getScheduleConfig();

    // 获取会议室配置信息
    public static native Response<ConferenceRoomConfig> getConferenceRoomConfig();

    // 获取会议质量评估概率
    public static native Response<Integer> getMeetingQualityEvaluationProbability();

    // 获取邮件模板
    public static native Response<String> getMailTemplate(String key, long type);

    // 获取免密配置信息
    public static native Response<com.lanvilio.aqua.schedule.PasswordFreeConfig> getPasswordFreeConfig(String key, long type);

    // 获取分享链接
    public static native Response<String> getShareLink(String password, long startTime);

    // 根据收件人获取符合VMR权限的用户
    public static native Response<ArrayList<MemberInfo>> searchMemberInfo(String planKey, long sequenceId, String searchKey);

    //判断是否允许签到
    public static native Response<Boolean> allowToCheckInSchedule(String planId, long sequenceId);

    //判断是否允许删除
    public static native Response<Boolean> allowToDeleteSchedule(String planId, long sequenceId);

    //判断是否允许结束
    public static native Response<Boolean> allowToEndSchedule(String planId, long sequenceId);

    //根据开始时间获取会议序列号
    public static native Response<Long> getSequence(String planId, long startTime);

    //获取webinar地址
    public static native Response<String> getWebinarUrl();

    //查找会议室地址
    public static native Response<String> findMeetingRoomUrl();

    //获取会议室选择地址
    public static native Response<String> getMeetingRoomSelectUrl();

    //解析错误信息，获取安全等级错误的会议室
    public static native Response<ArrayList<String>> parseUnfitRoomInfo(String errorMessage);

    //解析错误信息，获取安全等级小于与会人的安全等级的会议室
    public static native Response<ArrayList<String>> parseConflictRoomInfo(String errorMessage);

    //解析错误信息，获取安全等级小于与会人的安全等级的会议室和安全等级错误的会议室
    public static native Response<ArrayList<UnfitRooms>> parseUnfitRoomInfo2(String errorMessage);

    //获取服务能力配置
    public static native Response<ArrayList<ServiceStatus>> getServiceAbility(ArrayList<ServiceAbility.Data> abilities);
}
