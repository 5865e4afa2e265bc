/*
 * Declares the schedule service contract: lifecycle calls, registration of IScheduleListener and
 * IScheduleStateObserver instances, and queries and edits of schedule plans, VMRs and
 * configuration. Most operations report through a CallBack whose second type argument varies
 * between String, Integer, Void and BizCodeModel. Those returning AsyncTask also hand back a task,
 * while syncGetScheduleDetailList, getPersonalVmrNumber and getPersonalVmr return their value
 * directly. Default methods return null or do nothing, so implementations only need to supply the
 * abstract ones.
 */
package com.lanvilio.ylschedule;

import android.os.AsyncTask;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.model.schedule.ScheduleConferenceRoomConfig;
import com.lanvilio.model.schedule.ScheduleRoomDeviceConfig;
import com.lanvilio.ylservice.account.bean.ScheduleConfigModel;
import com.lanvilio.ylservice.account.bean.ScheduleEnterpriseConfigModel;
import com.lanvilio.ylservice.schedule.bean.DetailInfoEntity;
import com.lanvilio.ylservice.schedule.bean.PasswordFreeConfigEntity;
import com.lanvilio.ylservice.schedule.bean.PersonalVmrEntity;
import com.lanvilio.ylservice.schedule.bean.PlanInfoEntity;
import com.lanvilio.ylservice.schedule.bean.ShareEntity;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;
import com.lanvilio.ylservice.schedule.bean.SvcVisualConfigModel;
import com.lanvilio.ylservice.schedule.bean.VmrPageListEntity;

import java.util.List;

/**
 * Extending ARouter's IProvider adds init(Context), which implementations must also provide.
 */
public interface IScheduleServiceRouter extends IProvider {

  /**
   * Interface fields are implicitly public static final, so this compile-time constant is inlined
   * into callers and changing it requires recompiling them.
   */
  String PATH = "/schedule/service";


  void unInitialize();

  void initialize(String userId);

  /**
   * Each add has a matching remove below (removeScheduleListner, removeScheduleStateLocalObserver)
   * that takes the same instance type.
   */
  void addScheduleListener(IScheduleListener listener);

  void addScheduleStateLocalObserver(IScheduleStateObserver observer);

  void removeScheduleListner(IScheduleListener listener);

  void removeScheduleStateLocalObserver(IScheduleStateObserver observer);

  void getScheduleList();

  void getScheduleList(long startTime, long endTime);

  /**
   * ScheduleCondition declares NOW_TO_TODAY = 0 as a value for this, but the parameter is a plain
   * int with no annotation, so any int compiles.
   */
  void getScheduleList(int condition);

  /**
   * A Void type argument can only ever hold null, so that slot of the CallBack carries no data.
   */
  void getScheduleSimpleInfo(String serial, long limit, CallBack<SimpleEntity, Void> back);

  void checkConflict(PlanInfoEntity entity, CallBack<Boolean, String> calllback);

  void schedulePlanCrashCheck(PlanInfoEntity sItem, boolean sEdit, boolean sConferenceRoomConfigChange, CallBack<Boolean, String> sCallback);

  void addSchedulePlan(PlanInfoEntity entity, CallBack<Boolean, String> calllback);

  void editSingleSchedulePlan(String serial, long limit, PlanInfoEntity item, CallBack<Boolean, String> calllback);

  void editSerialSchedulePlan(String serial, PlanInfoEntity item, CallBack<Boolean, String> calllback);

  void deleteSingleSchedulePlan(String serial, long limit, CallBack<Boolean, String> back);

  void deleteSerialSchedulePlan(String planId, CallBack<Boolean, String> back);

  void deleteCollectionSchedulePlan(String collectionId, CallBack<Boolean, String> back);

  /**
   * Unlike the plan edits above, this CallBack uses Integer for both type arguments.
   */
  void deleteConflictConference(String sPlanId, CallBack<Integer, Integer> sCallback);

  // view vmr 接口
  void getVmrPagedList(int pageIndex, long pageSize, long pageLimit, boolean isDesc, CallBack<VmrPageListEntity, Integer> back);


  void getScheduleEnterpriseConfig(CallBack<ScheduleEnterpriseConfigModel, String> back);

  void getPersonalVmr(CallBack<PersonalVmrEntity, String> back);

  void getRoomDeviceManagePassword(CallBack<String, String> back);

  AsyncTask getRoomManagePassword(CallBack<String, String> sCallback);

  AsyncTask getMeetingList(CallBack<List<SimpleEntity>, Void> sCallback);

  /**
   * The default overload returns null; implementations that do not override it give callers no
   * task and invoke no callback.
   */
  default AsyncTask getMeetingList(long sStartTime, long sEndTime, CallBack<List<SimpleEntity>, Void> sCallback) {
    return null;
  }


  /**
   * Returns the list directly instead of through a CallBack, unlike the other list queries.
   */
  List<SimpleEntity> syncGetScheduleDetailList(long startTime, long endTime);

  /**
   * Gets meeting quality evaluation probability.
   *
   * @param sCallback The callback.
   * @return the meeting quality evaluation probability
   */
  default AsyncTask getMeetingQualityEvaluationProbability(CallBack<Boolean, Void> sCallback) {
    return null;
  }

  void getScheduleByPlanId(String planId, CallBack<List<SimpleEntity>, String> back);

  AsyncTask getScheduleDetailInfo(String serial, long limit, CallBack<DetailInfoEntity, Void> sCallback);

  AsyncTask getPasswordFreeConfig(String token, long sessionId, CallBack<PasswordFreeConfigEntity, String> sCallback);

  AsyncTask getScheduleShareLinkAndMailTemplate(String sSerial, long sLimit, CallBack<ShareEntity, String> sCallback);

  void getScheduleConfig(CallBack<ScheduleConfigModel, String> calllback);

  /**
   * Gets the schedule conference room config.
   *
   * @param back back
   */
  void getScheduleConferenceRoomConfig(CallBack<ScheduleConferenceRoomConfig, Integer> back);

  @Deprecated
  default void getRoomDeviceManageSvcUpNegotiationMode(CallBack<Integer, String> back) {
    // not to implement the default method
  }

  /**
   * Both deprecated negotiation-mode methods default to doing nothing; this one returns null.
   */
  @Deprecated
  default AsyncTask getRoomManageSvcUpNegotiationMode(CallBack<Integer, String> sCallback) {
    return null;
  }

  /**
   * The only method here whose CallBack takes BizCodeModel as its second type argument.
   */
  default AsyncTask getSvcVisualConfig(CallBack<SvcVisualConfigModel, BizCodeModel> sCallback) {
    return null;
  }

  default void getScheduleRoomDeviceConfig(CallBack<ScheduleRoomDeviceConfig, Integer> back) {
  }


  String getPersonalVmrNumber();

  PersonalVmrEntity getPersonalVmr();

  AsyncTask getScheduleByPlanIdSeq(String sPlanId, long sSeq, CallBack<SimpleEntity, Void> sCallback);


  /**
   * Like the other AsyncTask defaults in this interface, it returns null unless overridden.
   */
  default AsyncTask getScheduleListWithoutRecurrence(long sStartTime, long sEndTime, CallBack<List<SimpleEntity>, Void> sCallback) {
    return null;
  }

  /**
   * 初始化系统日历
   */
  default void initSysCalendar() {
  }

  /**
   * 反初始化系统日历
   */
  default void unInitSysCalendar() {
  }

}
