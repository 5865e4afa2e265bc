/*
 * A no-op implementation of IScheduleServiceRouter: every method shown has an empty body or
 * returns null. No listener, observer or CallBack passed in is ever invoked, and no state is kept
 * between calls. Methods returning AsyncTask, List, String or PersonalVmrEntity all yield null.
 * The interface defaults it does not override, such as getMeetingList(long, long, CallBack) and
 * getSvcVisualConfig, also return null or do nothing, so callers must allow for null results and
 * must not wait on a callback.
 */
package com.lanvilio.ylschedule;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.model.schedule.ScheduleConferenceRoomConfig;
import com.lanvilio.model.schedule.ScheduleRoomDeviceConfig;
import com.lanvilio.ylservice.AbsService;
import com.lanvilio.ylservice.account.bean.ScheduleConfigModel;
import com.lanvilio.ylservice.account.bean.ScheduleEnterpriseConfigModel;
import com.lanvilio.ylservice.schedule.bean.DetailInfoEntity;
import com.lanvilio.ylservice.schedule.bean.PasswordFreeConfigEntity;
import com.lanvilio.ylservice.schedule.bean.PersonalVmrEntity;
import com.lanvilio.ylservice.schedule.bean.PlanInfoEntity;
import com.lanvilio.ylservice.schedule.bean.ShareEntity;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;
import com.lanvilio.ylservice.schedule.bean.VmrPageListEntity;

import java.util.List;

/**
 * Any shared behaviour comes from AbsService; none of the overrides below call into it.
 */
public class DefaultScheduleServiceRouter extends AbsService implements IScheduleServiceRouter {

  @Override public void unInitialize() {

  }

  @Override public void initialize(String userId) {

  }

  /**
   * init(Context) is the hook declared by ARouter's IProvider; here the context is ignored and not
   * stored.
   */
  @Override public void init(Context context) {

  }

  /**
   * Listeners and observers are not recorded, so the matching remove call has nothing to undo and
   * an add followed by a remove leaves no trace.
   */
  @Override public void addScheduleListener(IScheduleListener listener) {

  }

  @Override public void addScheduleStateLocalObserver(IScheduleStateObserver observer) {

  }

  @Override public void removeScheduleListner(IScheduleListener listener) {

  }

  @Override public void removeScheduleStateLocalObserver(IScheduleStateObserver observer) {

  }

  /**
   * None of the three getScheduleList overloads fetches anything or fires onScheduleUpdate on any
   * listener.
   */
  @Override public void getScheduleList() {

  }

  @Override public void getScheduleList(long from, long to) {

  }

  @Override public void getScheduleList(int condition) {

  }

  /**
   * Parameters bind by position, so planId and seq receive what the interface calls serial and
   * limit.
   */
  @Override public void getScheduleSimpleInfo(String planId, long seq, CallBack<SimpleEntity, Void> back) {

  }

  @Override public void checkConflict(PlanInfoEntity entity, CallBack<Boolean, String> calllback) {

  }

  @Override public void schedulePlanCrashCheck(PlanInfoEntity entity, boolean isEdit, boolean isConferenceRoomConfigChange, CallBack<Boolean, String> back) {

  }

  @Override public void addSchedulePlan(PlanInfoEntity entity, CallBack<Boolean, String> calllback) {

  }

  @Override public void editSingleSchedulePlan(String serial, long limit, PlanInfoEntity item, CallBack<Boolean, String> calllback) {

  }

  @Override public void editSerialSchedulePlan(String serial, PlanInfoEntity item, CallBack<Boolean, String> calllback) {

  }

  @Override public void deleteSingleSchedulePlan(String serial, long limit, CallBack<Boolean, String> back) {

  }

  @Override public void deleteSerialSchedulePlan(String planId, CallBack<Boolean, String> back) {

  }

  @Override public void deleteCollectionSchedulePlan(String collectionId, CallBack<Boolean, String> back) {

  }

  @Override public void deleteConflictConference(String planId, CallBack<Integer, Integer> back) {

  }

  /**
   * from and to sit in the positions the interface names pageSize and pageLimit; both are ignored.
   */
  @Override public void getVmrPagedList(int pageIndex, long from, long to, boolean isDesc, CallBack<VmrPageListEntity, Integer> back) {

  }

  @Override public void getScheduleEnterpriseConfig(CallBack<ScheduleEnterpriseConfigModel, String> back) {

  }

  @Override public void getPersonalVmr(CallBack<PersonalVmrEntity, String> back) {

  }

  @Override public void getRoomDeviceManagePassword(CallBack<String, String> back) {

  }

  /**
   * Returns null rather than a task, so a caller that cancels or inspects the returned AsyncTask
   * must check for null first.
   */
  @Override public AsyncTask getRoomManagePassword(CallBack<String, String> sCallback) {
    return null;
  }

  @Override public AsyncTask getMeetingList(CallBack<List<SimpleEntity>, Void> sCallback) {
    return null;
  }

  /**
   * Returns null, not an empty list; iterating the result without a null check throws
   * NullPointerException.
   */
  @Override public List<SimpleEntity> syncGetScheduleDetailList(long from, long to) {
    return null;
  }

  @Override public AsyncTask getMeetingQualityEvaluationProbability(CallBack<Boolean, Void> sCallback) {
    return null;
  }

  @Override public void getScheduleByPlanId(String planId, CallBack<List<SimpleEntity>, String> back) {

  }

  @Override public AsyncTask getScheduleDetailInfo(String serial, long limit, CallBack<DetailInfoEntity, Void> sCallback) {
    return null;
  }

  @Override public AsyncTask getPasswordFreeConfig(String token, long sessionId, CallBack<PasswordFreeConfigEntity, String> sCallback) {
    return null;
  }

  @Override public AsyncTask getScheduleShareLinkAndMailTemplate(String serail, long Limit, CallBack<ShareEntity, String> sCallback) {
    return null;
  }

  @Override public void getScheduleConfig(CallBack<ScheduleConfigModel, String> calllback) {

  }

  @Override public void getScheduleConferenceRoomConfig(CallBack<ScheduleConferenceRoomConfig, Integer> back) {

  }

  @Override public void getScheduleRoomDeviceConfig(CallBack<ScheduleRoomDeviceConfig, Integer> back) {

  }

  /**
   * Both this and getPersonalVmr() below return null rather than a value or an empty object.
   */
  @Override public String getPersonalVmrNumber() {
    return null;
  }

  @Override public PersonalVmrEntity getPersonalVmr() {
    return null;
  }

  @Override public AsyncTask getScheduleByPlanIdSeq(String sPlanId, long sSeq, CallBack<SimpleEntity, Void> sCallback) {
    return null;
  }
}
