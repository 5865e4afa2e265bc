package com.lanvilio.ylschedule;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.CallbackEx;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.schedule.ConferenceRoomConfig;
import com.lanvilio.aqua.schedule.DetailInfo;
import com.lanvilio.aqua.schedule.EnterpriseConfig;
import com.lanvilio.aqua.schedule.PasswordFreeConfig;
import com.lanvilio.aqua.schedule.RoomDeviceConfig;
import com.lanvilio.aqua.schedule.Schedule;
import com.lanvilio.aqua.schedule.ScheduleObserver;
import com.lanvilio.aqua.schedule.SimpleInfo;
import com.lanvilio.aqua.schedule.SvcVisualConfig;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.model.schedule.ScheduleConferenceRoomConfig;
import com.lanvilio.model.schedule.ScheduleRoomDeviceConfig;
import com.lanvilio.service.meeting.ylservice.call.calendar.MainCalendarHelper;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.account.bean.ScheduleEnterpriseConfigModel;
import com.lanvilio.ylservice.schedule.bean.DetailInfoEntity;
import com.lanvilio.ylservice.schedule.bean.PasswordFreeConfigEntity;
import com.lanvilio.ylservice.schedule.bean.PlanInfoEntity;
import com.lanvilio.ylservice.schedule.bean.ShareEntity;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;
import com.lanvilio.ylservice.schedule.bean.SvcVisualConfigModel;
import com.lanvilio.ylservice.utils.CallBackCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * The schedule service over the engine's aqua Schedule: lists, details, shares and deletes
 * scheduled meetings and tells the schedule listeners of the engine's updates, the room configs'
 * included; answers the settings, management password and SVC settings of the conference room this
 * terminal is bound to, and those of the room device it is. What
 * no caller uses stays with the no-op DefaultScheduleServiceRouter.
 */
@Route(path = IScheduleServiceRouter.PATH)
public class ScheduleServiceRouter extends DefaultScheduleServiceRouter {
  private static final String TAG = "ScheduleServiceRouter";
  private static final int SUCCESS = 900200;

  private final List<IScheduleListener> mListeners = new CopyOnWriteArrayList<>();

  private final ScheduleObserver mObserver = new ScheduleObserver() {
    @Override
    public void onUpdate(ArrayList<SimpleInfo> updated, ArrayList<SimpleInfo> added, ArrayList<SimpleInfo> deleted) {
      ArrayList<SimpleEntity> addeds = convert(added);
      ArrayList<SimpleEntity> updateds = convert(updated);
      ArrayList<SimpleEntity> deleteds = convert(deleted);
      postEvent(mListeners, listener -> listener.onScheduleUpdate(addeds, updateds, deleteds));
    }

    @Override
    public void onLoadFinished() {
      postEvent(mListeners, IScheduleListener::onLoadFinished);
    }

    @Override
    public void onConferenceRoomConfigUpdate(ConferenceRoomConfig config) {
      postEvent(mListeners, listener -> listener.onConferenceRoomConfigUpdate(ModelUtil.convert(config)));
    }

    @Override
    public void onRoomDeviceConfigUpdate(RoomDeviceConfig config) {
      postEvent(mListeners, listener -> listener.onRoomDeviceConfigUpdate(ModelUtil.convert(config)));
    }
  };

  @Override public void init(Context context) {
    Schedule.addObserver(mObserver);
  }

  /** The booked meetings go into the system calendar, and follow each change, until unInitSysCalendar. */
  @Override public void initSysCalendar() {
    MainCalendarHelper.Companion.getInstance().onCreate();
  }

  @Override public void unInitSysCalendar() {
    MainCalendarHelper.Companion.getInstance().onDestroy();
  }

  @Override public List<SimpleEntity> syncGetScheduleDetailList(long startTime, long endTime) {
    return convert(dataOf(Schedule.getScheduleListByDate(startTime, endTime)));
  }

  @Override public void addScheduleListener(IScheduleListener listener) {
    if (listener != null && !mListeners.contains(listener)) {
      mListeners.add(listener);
    }
  }

  @Override public void removeScheduleListner(IScheduleListener listener) {
    mListeners.remove(listener);
  }

  @Override public AsyncTask getScheduleListWithoutRecurrence(long sStartTime, long sEndTime, CallBack<List<SimpleEntity>, Void> sCallback) {
    return ThreadPool.postCommonJob(new JobReleasable<List<SimpleEntity>>("getScheduleListWithoutRecurrence", sCallback) {
      @Override public List<SimpleEntity> run() {
        return convert(dataOf(Schedule.getScheduleListByDate2(sStartTime, sEndTime)));
      }

      @Override public void onCallback(List<SimpleEntity> result) {
        sCallback.onSuccess(result);
      }
    });
  }

  @Override public AsyncTask getMeetingList(long sStartTime, long sEndTime, CallBack<List<SimpleEntity>, Void> sCallback) {
    return ThreadPool.postCommonJob(new JobReleasable<List<SimpleEntity>>("getMeetingList", sCallback) {
      @Override public List<SimpleEntity> run() {
        return convert(dataOf(Schedule.getScheduleListByDate(sStartTime, sEndTime)));
      }

      @Override public void onCallback(List<SimpleEntity> result) {
        sCallback.onSuccess(result);
      }
    });
  }

  @Override public AsyncTask getScheduleDetailInfo(String serial, long limit, CallBack<DetailInfoEntity, Void> sCallback) {
    return ThreadPool.postCommonJob(new JobReleasable<DetailInfo>("getScheduleDetailInfo", sCallback) {
      @Override public DetailInfo run() {
        return dataOf(Schedule.getScheduleDetailInfo(serial, limit));
      }

      @Override public void onCallback(DetailInfo result) {
        if (result == null) {
          sCallback.onFailure(null);
        } else {
          DetailInfoEntity detail = ModelUtil.convert(result);
          detail.setReady(true);
          sCallback.onSuccess(detail);
        }
      }
    });
  }

  /** The server asks for feedback after the share of meetings that its sampling rate (in percent) gives. */
  @Override public AsyncTask getMeetingQualityEvaluationProbability(CallBack<Boolean, Void> sCallback) {
    return ThreadPool.postCommonJob(new JobReleasable<Integer>("getMeetingQualityEvaluationProbability", sCallback) {
      @Override public Integer run() {
        Integer probability = dataOf(Schedule.getMeetingQualityEvaluationProbability());
        return probability == null ? 0 : probability;
      }

      @Override public void onCallback(Integer probability) {
        sCallback.onSuccess(new Random().nextInt(100) < probability);
      }
    });
  }

  @Override public void getScheduleEnterpriseConfig(CallBack<ScheduleEnterpriseConfigModel, String> back) {
    ThreadPool.postCommonJob(new JobReleasable<Response<EnterpriseConfig>>("getScheduleEnterpriseConfig", back) {
      @Override public Response<EnterpriseConfig> run() {
        return Schedule.getEnterpriseConfig();
      }

      @Override public void onCallback(Response<EnterpriseConfig> result) {
        if (isSuccess(result)) {
          back.onSuccess(ModelUtil.convert(result.getData()));
        } else {
          fail(back, result);
        }
      }
    });
  }

  @Override public AsyncTask getPasswordFreeConfig(String token, long sessionId, CallBack<PasswordFreeConfigEntity, String> sCallback) {
    return ThreadPool.postCommonJob(new JobReleasable<Response<PasswordFreeConfig>>("getPasswordFreeConfig", sCallback) {
      @Override public Response<PasswordFreeConfig> run() {
        return Schedule.getPasswordFreeConfig(token, sessionId);
      }

      @Override public void onCallback(Response<PasswordFreeConfig> result) {
        if (isSuccess(result)) {
          sCallback.onSuccess(ModelUtil.convert(result.getData()));
        } else {
          fail(sCallback, result);
        }
      }
    });
  }

  /**
   * The share link is the engine's link for the occurrence's password and start time; the mail
   * template is the engine's template for the same occurrence, when it has one.
   */
  @Override public AsyncTask getScheduleShareLinkAndMailTemplate(String sSerial, long sLimit, CallBack<ShareEntity, String> sCallback) {
    return ThreadPool.postCommonJob(new JobReleasable<Response<String>>("getScheduleShareLinkAndMailTemplate", sCallback) {
      private String mMailTemplate;

      @Override public Response<String> run() {
        Response<SimpleInfo> info = Schedule.getScheduleSimpleInfo(sSerial, sLimit);
        if (!isSuccess(info)) {
          return new Response<>(null, info == null ? 0 : info.getBizCode(), info == null ? "" : info.getMessage());
        }
        mMailTemplate = dataOf(Schedule.getMailTemplate(sSerial, sLimit));
        return Schedule.getShareLink(info.getData().getConferencePwd(), info.getData().getStartDateTime());
      }

      @Override public void onCallback(Response<String> result) {
        if (isSuccess(result)) {
          ShareEntity entity = new ShareEntity();
          entity.setShareLink(result.getData());
          entity.setMailTemplate(mMailTemplate);
          sCallback.onSuccess(entity);
        } else {
          fail(sCallback, result);
        }
      }
    });
  }

  /** The management password of the conference room this terminal is bound to; "" while the room's password is off. */
  @Override public AsyncTask getRoomManagePassword(CallBack<String, String> sCallback) {
    return roomConfig("getRoomManagePassword", Schedule::getConferenceRoomConfig,
        room -> room.getEnableRoomManagePassword() ? room.getRoomManagePassword() : "", sCallback, failed -> fail(sCallback, failed));
  }

  /** The scheduling settings of the conference room this terminal is bound to; a failure gives the engine's business code. */
  @Override public void getScheduleConferenceRoomConfig(CallBack<ScheduleConferenceRoomConfig, Integer> back) {
    roomConfig("getScheduleConferenceRoomConfig", Schedule::getConferenceRoomConfig, ModelUtil::convert, back, failed -> back.onFailure(bizCode(failed)));
  }

  /** The settings of the room device this terminal is; a failure gives the engine's business code. */
  @Override public void getScheduleRoomDeviceConfig(CallBack<ScheduleRoomDeviceConfig, Integer> back) {
    roomConfig("getScheduleRoomDeviceConfig", Schedule::getRoomDeviceConfig, ModelUtil::convert, back, failed -> back.onFailure(bizCode(failed)));
  }

  /** The management password of the room device this terminal is; "" while the device's password is off. */
  @Override public void getRoomDeviceManagePassword(CallBack<String, String> back) {
    roomConfig("getRoomDeviceManagePassword", Schedule::getRoomDeviceConfig,
        device -> device.getEnableRoomManagePassword() ? device.getRoomManagePassword() : "", back, failed -> fail(back, failed));
  }

  /** Reads a room config of the engine off the main thread and answers what the config gives, or the failure. */
  private static <T, M> AsyncTask roomConfig(String name, Supplier<Response<T>> read, Function<T, M> answer, CallBack<M, ?> back,
      Consumer<Response<T>> failure) {
    return ThreadPool.postCommonJob(new JobReleasable<Response<T>>(name, back) {
      @Override public Response<T> run() {
        return read.get();
      }

      @Override public void onCallback(Response<T> result) {
        if (isSuccess(result)) {
          back.onSuccess(answer.apply(result.getData()));
        } else {
          failure.accept(result);
        }
      }
    });
  }

  /** The SVC settings that the server negotiates for the conference room this terminal is bound to; null when it gives none. */
  @Override public AsyncTask getSvcVisualConfig(CallBack<SvcVisualConfigModel, BizCodeModel> sCallback) {
    return ThreadPool.postCommonJob(new JobReleasable<Response<ConferenceRoomConfig>>("getSvcVisualConfig", sCallback) {
      @Override public Response<ConferenceRoomConfig> run() {
        return Schedule.getConferenceRoomConfig();
      }

      @Override public void onCallback(Response<ConferenceRoomConfig> result) {
        if (!isSuccess(result)) {
          sCallback.onFailure(result == null ? new BizCodeModel() : new BizCodeModel(result.getBizCode(), result.getMessage()));
          return;
        }
        SvcVisualConfig svc = result.getData().getSvcVisualConfig();
        SvcVisualConfigModel model = null;
        if (svc != null) {
          model = new SvcVisualConfigModel();
          model.setSvcUpMaxBandwidth(svc.getSvcUpMaxBandwidth());
          model.setSvcUpNegotiationMode(svc.getSvcUpNegotiationMode());
          model.setSvcUpPortraitResolution(svc.getSvcUpPortraitResolution());
          model.setSvcUpShareResolution(svc.getSvcUpShareResolution());
          model.setSvcDownMaxBandwidth(svc.getSvcDownMaxBandwidth());
        }
        sCallback.onSuccess(model);
      }
    });
  }

  @Override public void addSchedulePlan(PlanInfoEntity entity, CallBack<Boolean, String> calllback) {
    Schedule.addSchedulePlan(ModelUtil.convert(entity), new CallbackEx<Void>() {
      @Override public void onSuccess(Void data) {
        runOnUiThread(() -> calllback.onSuccess(true));
      }

      @Override public void onFailure(int bizCode, String message, String extendMsg) {
        runOnUiThread(() -> fail(calllback, bizCode, message));
      }
    });
  }

  @Override public void deleteSingleSchedulePlan(String serial, long limit, CallBack<Boolean, String> back) {
    Schedule.deleteSingleSchedulePlan(serial, limit, done(back));
  }

  @Override public void deleteSerialSchedulePlan(String planId, CallBack<Boolean, String> back) {
    Schedule.deleteSerialSchedulePlan(planId, done(back));
  }

  @Override public void deleteCollectionSchedulePlan(String collectionId, CallBack<Boolean, String> back) {
    Schedule.deleteCollectionSchedulePlan(collectionId, done(back));
  }

  private Callback<Void> done(CallBack<Boolean, String> back) {
    return new Callback<Void>() {
      @Override public void onSuccess(Void data) {
        runOnUiThread(() -> back.onSuccess(true));
      }

      @Override public void onFailure(int bizCode, String message) {
        runOnUiThread(() -> fail(back, bizCode, message));
      }
    };
  }

  private static int bizCode(Response<?> response) {
    return response == null ? 0 : response.getBizCode();
  }

  private static boolean isSuccess(Response<?> response) {
    return response != null && response.getBizCode() == SUCCESS;
  }

  private static <T> T dataOf(Response<T> response) {
    return isSuccess(response) ? response.getData() : null;
  }

  private static void fail(CallBack<?, String> back, Response<?> response) {
    fail(back, response == null ? 0 : response.getBizCode(), response == null ? "" : response.getMessage());
  }

  /** A CallBackCode also gets the engine's business code. */
  private static void fail(CallBack<?, String> back, int bizCode, String message) {
    YLog.w(TAG, "schedule request failed: " + bizCode + " " + message);
    if (back instanceof CallBackCode) {
      ((CallBackCode<?, String>) back).onFailure(bizCode, message);
    } else {
      back.onFailure(message);
    }
  }

  private static ArrayList<SimpleEntity> convert(List<SimpleInfo> infos) {
    ArrayList<SimpleEntity> entities = new ArrayList<>();
    if (infos != null) {
      for (SimpleInfo info : infos) {
        entities.add(ModelUtil.convert(info));
      }
    }
    return entities;
  }
}
