/*
 * Shows a meeting's invitation as a QR code with its subject, number, password, start and end
 * times and duration, and lets the user save the code image or share the invite through several
 * channels. One of three static entry points packs the meeting, a display type (0 meeting, 1 live,
 * 2 webinar) and a transfer flag into the intent. onCreateCustom reads these, builds the view and
 * registers three listeners, which onDestroy removes again. The listeners close the screen when
 * the meeting is deleted or, in transfer mode, when it no longer appears among the devices in a
 * meeting. Share data is fetched from the schedule service once, cached in shareEntity, and reused
 * by the QR code and by every share action.
 */
package com.lanvilio.schedule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.UrlParseUtils;
import com.lanvilio.core.BGAQRCodeUtil;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.schedule.model.MeetingDevicesModel;
import com.lanvilio.schedule.pop.ConferenceShareWindow;
import com.lanvilio.schedule.utils.MeetingUtil;
import com.lanvilio.schedule.utils.TimeUtils;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHistoryListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHistoryLsnrAdapter;
import com.lanvilio.service.meeting.ylservice.listener.ScheduleLsnrAdapter;
import com.lanvilio.share.ShareUtils;
import com.lanvilio.share.ShareWindow;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.utils.PhoneUtil;
import com.lanvilio.ylschedule.IScheduleListener;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ylservice.config.GeneralConfig;
import com.lanvilio.ylservice.config.ScheduleConfig;
import com.lanvilio.ylservice.schedule.bean.DetailInfoEntity;
import com.lanvilio.ylservice.schedule.bean.PasswordFreeConfigEntity;
import com.lanvilio.ylservice.schedule.bean.ShareEntity;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;
import com.lanvilio.ylservice.utils.Constance;
import com.lanvilio.yltalk.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleQrCodeActivity extends YlTitleBarActivity implements View.OnClickListener {
  private String TAG = "ScheduleQrCodeActivity";
  private SimpleEntity mMeeting;
  private ConferenceShareWindow mShareConferenceWindow;
  /**
   * Set only by getScheduleShareLinkAndMailTemplate on its first success; while it is null, each
   * share action sends a new request.
   */
  private ShareEntity shareEntity; // 保存下分享的链接
  /**
   * Read from extra_arg3; the presence listener only acts when this is true.
   */
  private boolean isTransfer;// 是否是转移会议

  /**
   * Closes the screen when a schedule update reports this meeting among the deleted ones.
   */
  private IScheduleListener scheduleListener = new ScheduleLsnrAdapter() {
    @Override
    public void onScheduleUpdate(ArrayList<SimpleEntity> updatedSchedules, ArrayList<SimpleEntity> updatedMeetings, ArrayList<SimpleEntity> delMeetings) {
      if (mMeeting == null) {
        YLog.e(TAG, "ScheduleDetailActivity onScheduleUpdate mMeeting == null");
        return;
      }
      // 监听会议删除
      if (delMeetings != null) {
        for (SimpleEntity meeting : delMeetings) {
          // A deletion matches only when both planId and sequence are equal, so deleting another
          // occurrence of the same plan (same planId, other sequence) leaves this screen open; a
          // null planId here never matches.
          if (mMeeting.getPlanId() != null &&
              mMeeting.getPlanId().equals(meeting.getPlanId()) &&
              mMeeting.getSequence() == meeting.getSequence()) {
            YLog.i(TAG, "onScheduleUpdate: " + ScheduleQrCodeActivity.this.getString(R.string.order_meeting_deleted));
            finish();
          }
        }
      }
    }
  };

  /**
   * Closes the screen when the meeting service reports this meeting's id as deleted; the loop
   * stops at the first match.
   */
  private final IMeetingHistoryListener meetingHistoryListener = new MeetingHistoryLsnrAdapter() {
    @Override
    public void onCurrentMeetingInfoDeleted(ArrayList<String> meetingIds) {
      super.onCurrentMeetingInfoDeleted(meetingIds);
      YLog.i(TAG, "onCurrentMeetingInfoDeleted-meetingIds=" + meetingIds);
      if (mMeeting == null) {
        return;
      }
      // 监听会议删除
      if (meetingIds != null && !meetingIds.isEmpty()) {
        for (int i = 0; i < meetingIds.size(); i++) {
          String meetingId = meetingIds.get(i);
          // Empty ids are skipped, and a null meeting id on mMeeting makes equals false, so such a
          // meeting is never closed from here.
          if (!TextUtils.isEmpty(meetingId) && meetingId.equals(mMeeting.getMeetingId())) {
            // 该会议已删除，关闭该界面
            finish();
            return;
          }
        }
      }
    }

  };

  /**
   * In transfer mode, closes the screen once the meeting is no longer listed among the devices in
   * a meeting.
   */
  private PresenceHelper.PresenceListener presenceListener = new PresenceHelper.PresenceListener() {
    @Override
    public void onMeetingDeviceChanged() {
      // 会议转移状态监听
      YLog.i(TAG, "onMeetingDeviceChanged");
      // The device list is fetched on a common pool job, and finish receives its result.
      ThreadPool.postCommonJob(new Job<List<MeetingDevicesModel>>(TAG + "onMeetingDeviceChanged---getOnMeetingDevices") {
        @Override
        public List<MeetingDevicesModel> run() {
          return PresenceHelper.getInstance().getOnMeetingDevices();
        }

        @Override
        public void finish(List<MeetingDevicesModel> result) {
          // A result that arrives after the activity is released, or when this is not a transfer,
          // is dropped.
          if (ScheduleQrCodeActivity.this.getReleasable() == null
              || ScheduleQrCodeActivity.this.getReleasable().isRelease() || !isTransfer) {
            return;
          }
          // Example: devices list meetings A and B and this meeting is B, so isClose turns false
          // and the screen stays; an empty list leaves isClose true and the screen closes.
          boolean isClose = true;
          for (MeetingDevicesModel meetingDevicesModel : result) {
            String meetingId = meetingDevicesModel.getMeetingData().getMeetingId();
            if (!TextUtils.isEmpty(meetingId) && meetingId.equals(mMeeting.getMeetingId())) {
              isClose = false;
              break;
            }
          }
          if (isClose) {
            // 会议在线转移成功，关闭该界面
            ScheduleQrCodeActivity.this.finish();
          }
        }
      });
    }

  };


  /**
   * The type codes passed here (2 webinar, 0 meeting, 1 live) are read back from extra_arg2 in
   * initView.
   */
  public static void startWebinar(Context context, SimpleEntity meeting, boolean isTransferTo) {
    start(context, meeting, 2, isTransferTo);
  }

  public static void startMeeting(Context context, SimpleEntity meeting, boolean isTransferTo) {
    start(context, meeting, 0, isTransferTo);
  }

  public static void startLive(Context context, SimpleEntity meeting, boolean isTransferTo) {
    start(context, meeting, 1, isTransferTo);
  }

  /**
   * The extra keys must match the ones read in onCreateCustom and initView; the meeting is read
   * back with getParcelableExtra.
   */
  private static void start(Context context, SimpleEntity meeting, int type, boolean isTransferTo) {
    Intent intent = new Intent(context, ScheduleQrCodeActivity.class);
    intent.putExtra("extra_arg1", meeting);
    intent.putExtra("extra_arg2", type);
    intent.putExtra("extra_arg3", isTransferTo);
    context.startActivity(intent);
  }

  @Override
  protected void onCreateCustom(Bundle savedInstanceState) {
    super.onCreateCustom(savedInstanceState);
    setContentView(R.layout.schedule_qr_code_activity);
    // With no meeting the screen shows a toast and finishes before initView or any listener
    // registration runs.
    mMeeting = getIntent().getParcelableExtra("extra_arg1");
    isTransfer = getIntent().getBooleanExtra("extra_arg3", false);
    if (mMeeting == null) {
      ToastUtil.toast(this, R.string.list_empty);
      finish();
      return;
    }
    initView();
    // Each registration here is paired with a removal in onDestroy.
    ServiceManager.getScheduleService().addScheduleListener(scheduleListener);
    ServiceManager.getMeetingService().addMeetingHistoryListener(meetingHistoryListener);
    PresenceHelper.getInstance().addListener(presenceListener);

  }


  private void initView() {
    TextView titleTv = findViewById(R.id.tv_meeting_title);
    titleTv.setText(mMeeting.getSubject());

    // 会议号
    TextView tvMeetingId = findViewById(R.id.tv_meeting_id);
    tvMeetingId.setText(mMeeting.getConferenceNo());
    // 会议密码
    TextView tvPwd = findViewById(R.id.tv_pwd);

    // 有周期组id，开启了免密就使用开启免密的密码
    if (!TextUtils.isEmpty(mMeeting.getCollectionId())) {
      // When a collection id is set, the meeting's own password is ignored and the password comes
      // from the password-free config for this plan and sequence; the callback is bound to the
      // activity's releasable.
      ServiceManager.getScheduleService().getPasswordFreeConfig(mMeeting.getPlanId(), mMeeting.getSequence(), new CallBack<PasswordFreeConfigEntity, String>(getReleasable()) {
        @Override
        public void onSuccess(PasswordFreeConfigEntity passwordFreeConfigEntity) {
          super.onSuccess(passwordFreeConfigEntity);
          String password = passwordFreeConfigEntity.getConferencePassword();
          if (!TextUtils.isEmpty(password)) {
            // 显示周期会议密码
            tvPwd.setText(String.format(getString(R.string.schedule_pwd), password));
          } else {
            // 未开启免密，啥也不显示
            tvPwd.setText("");
          }
        }
      });
    } else {
      String password = mMeeting.getConferencePwd();
      if (!TextUtils.isEmpty(password)) {
        tvPwd.setText(String.format(getString(R.string.schedule_pwd), password));
      } else {
        tvPwd.setText("");
      }
    }
    // 开始时间
    TextView tvStartTime = findViewById(R.id.tv_start_time);
    TextView tvStartDate = findViewById(R.id.tv_start_date);
    //会议时长
    TextView tvLongTime = findViewById(R.id.tv_meeting_cycle);
    LinearLayout llLogo = findViewById(R.id.ll_logo);
    llLogo.setVisibility(ScheduleConfig.View.isShowLogo() ? View.VISIBLE : View.GONE);
    tvStartTime.setText(MeetingUtil.getTimeHm(mMeeting.getStartDateTime()));
    tvStartDate.setText(TimeUtils.getDate(mMeeting.getStartDateTime()));
    // Example: 90 minutes gives hour 1 and minute 30, shown as "1" + hour text + "30" + minute
    // text; 120 gives "2" + hour text; 45 gives "45" + minute text.
    int diffTime = TimeUtils.getBetweenMinutes(mMeeting.getStartDateTime(), mMeeting.getEndDateTime());
    int hour = (int) Math.floor(diffTime / 60);
    int minute = diffTime % 60;
    if (hour >= 1) {
      if (minute == 0) {
        tvLongTime.setText(hour + AppWrapper.getString(com.lanvilio.basic.resource.R.string.hour));
      } else {
        tvLongTime.setText(hour + AppWrapper.getString(com.lanvilio.basic.resource.R.string.hour) + minute + AppWrapper.getString(com.lanvilio.basic.resource.R.string.minute));
      }
    } else {
      tvLongTime.setText(diffTime + AppWrapper.getString(com.lanvilio.basic.resource.R.string.minute));
    }
    // 结束时间
    TextView tvEndTime = findViewById(R.id.tv_end_time);
    TextView tvEndDate = findViewById(R.id.tv_end_date);
    tvEndTime.setText(MeetingUtil.getTimeHm(mMeeting.getEndDateTime()));
    tvEndDate.setText(TimeUtils.getDate(mMeeting.getEndDateTime()));
    TextView tvCode = findViewById(R.id.tv_scan_join);
    mQrCodeView = findViewById(R.id.img_qr_code);
    // Defaults to 0 (meeting); any other value renders no QR code and keeps the default title.
    int type = getIntent().getIntExtra("extra_arg2", 0);
    YLog.i(TAG, "type=" + type);
    if (type == 0) {
      //会议
      setQrCodeUrl();
      tvCode.setText(getString(R.string.schedule_scan_qr_code));
      setTitle(R.string.schedule_qr_code_title);
    } else if (type == 1) {
      //直播
      setLiveQrCodeUrl();
      tvCode.setText(getString(R.string.schedule_scan_live));
      setTitle(R.string.schedule_live_qr_title);
    } else if (type == 2) {
      //网络研讨会
      setWebinarUrl();
      tvCode.setText(getString(R.string.schedule_scan_webinar));
      setTitle(R.string.schedule_live_webinar_title);
    }
    View shareWechat = findViewById(R.id.share_wechat);
    findViewById(R.id.save_photo).setOnClickListener(this);
    shareWechat.setOnClickListener(this);
    shareWechat.setVisibility(GeneralConfig.View.isShowShareWechat() ? View.VISIBLE : View.GONE);
    findViewById(R.id.share_sms).setOnClickListener(this);
    findViewById(R.id.share_copy).setOnClickListener(this);
    findViewById(R.id.share_more).setOnClickListener(this);
  }

  ImageView mQrCodeView;

  /**
   * An ad hoc meeting encodes its own link at once. A scheduled one fetches its detail and encodes
   * the webinar register link; when that link is empty it only logs and the QR image stays blank.
   */
  private void setWebinarUrl() {
    // 生成网络研讨会二维码
    if (!mMeeting.isSchedule()) {
      // The QR image is a 150 dp square converted to pixels.
      int dp = DensityUtils.dp2px(this, 150.0F);
      // 临时会议
      // 二维码里的内容传了joinLink还是shareLink
      BGAQRCodeUtil.createQRImage(getLink(""), dp, dp, 0, mQrCodeView);
      return;
    }
    ServiceManager.getScheduleService().getScheduleDetailInfo(mMeeting.getPlanId(), mMeeting.getSequence(), new CallBack<DetailInfoEntity, Void>(getReleasable()) {
      @Override
      public void onSuccess(DetailInfoEntity detailInfo) {
        super.onSuccess(detailInfo);
        if (TextUtils.isEmpty(detailInfo.getWebinarRegisterLink())) {
          YLog.e(TAG, "refresh: getRtmpWatchUrl is null");
          return;
        }

        String rtmpLink = detailInfo.getWebinarRegisterLink();
        if (TextUtils.isEmpty(rtmpLink)) {
          if (!TextUtils.isEmpty(mMeeting.getJoinLink())) {
            rtmpLink = mMeeting.getJoinLink();
          } else if (!TextUtils.isEmpty(mMeeting.getShareLink())) {
            rtmpLink = mMeeting.getShareLink();
          }
        }
        YLog.i(TAG, "refresh: getRtmpWatchUrl=" + detailInfo.getWebinarRegisterLink());
        int dp = DensityUtils.dp2px(ScheduleQrCodeActivity.this, 150.0F);
        BGAQRCodeUtil.createQRImage(rtmpLink, dp, dp, 0, mQrCodeView);
      }
    });

  }

  /**
   * Same flow as setWebinarUrl, but a scheduled meeting encodes the stream watch URL from its
   * detail and logs and stops when that URL is empty.
   */
  private void setLiveQrCodeUrl() {
    // 生成直播链接实体
    if (!mMeeting.isSchedule()) {
      int dp = DensityUtils.dp2px(this, 150.0F);
      // 临时会议
      // 二维码里的内容传了joinLink还是shareLink
      BGAQRCodeUtil.createQRImage(getLink(""), dp, dp, 0, mQrCodeView);
      return;
    }
    ServiceManager.getScheduleService().getScheduleDetailInfo(mMeeting.getPlanId(), mMeeting.getSequence(), new CallBack<DetailInfoEntity, Void>(getReleasable()) {
      @Override
      public void onSuccess(DetailInfoEntity detailInfo) {
        super.onSuccess(detailInfo);
        if (TextUtils.isEmpty(detailInfo.getRtmpWatchUrl())) {
          YLog.e(TAG, "refresh: getRtmpWatchUrl is null");
          return;
        }

        String rtmpLink = detailInfo.getRtmpWatchUrl();
        YLog.i(TAG, "refresh: getRtmpWatchUrl=" + detailInfo.getRtmpWatchUrl());
        int dp = DensityUtils.dp2px(ScheduleQrCodeActivity.this, 150.0F);
        if (TextUtils.isEmpty(rtmpLink)) {
          // 流观看地址为空才采用这层逻辑
          if (!TextUtils.isEmpty(mMeeting.getJoinLink())) {
            rtmpLink = mMeeting.getJoinLink();
          } else if (!TextUtils.isEmpty(mMeeting.getShareLink())) {
            rtmpLink = mMeeting.getShareLink();
          }
        }
        BGAQRCodeUtil.createQRImage(rtmpLink, dp, dp, 0, mQrCodeView);
      }
    });

  }

  /**
   * For a scheduled meeting this is a two-step chain: the meeting detail is fetched, then the
   * share entity, and the QR code is drawn in the inner callback.
   */
  private void setQrCodeUrl() {
    // 生成二维码实体
    if (!mMeeting.isSchedule()) {
      int dp = DensityUtils.dp2px(this, 150.0F);
      // 临时会议
      // 二维码里的内容传了joinLink还是shareLink
      BGAQRCodeUtil.createQRImage(getLink(""), dp, dp, 0, mQrCodeView);
      return;
    }
    ServiceManager.getScheduleService().getScheduleDetailInfo(mMeeting.getPlanId(), mMeeting.getSequence(), new CallBack<DetailInfoEntity, Void>(getReleasable()) {
      @Override
      public void onSuccess(DetailInfoEntity detailInfo) {
        super.onSuccess(detailInfo);
        // Going through the caching helper means the first QR render also fills shareEntity, so
        // later share buttons answer without a request; this call also shows the delayed loading
        // indicator.
        getScheduleShareLinkAndMailTemplate(new CallBack<ShareEntity, String>() {
          @Override
          public void onSuccess(ShareEntity shareEntity) {
            super.onSuccess(shareEntity);
            String url = shareEntity.getShareLink(); //正常链接
            String resultLink = url;
            String joinUrl = detailInfo.getJoinUrl(); //外网地址
            String intranetJoinUrl = detailInfo.getIntranetJoinUrl(); //内网 Url
            // Example: share link empty, join link "j" gives resultLink "j"; if the join link is
            // empty too, the meeting's share link is used, and if that is also empty the empty
            // share link stays.
            if (TextUtils.isEmpty(url)) {
              if (!TextUtils.isEmpty(mMeeting.getJoinLink())) {
                resultLink = mMeeting.getJoinLink();
              } else if (!TextUtils.isEmpty(mMeeting.getShareLink())) {
                resultLink = mMeeting.getShareLink();
              }
            }
            //UC 形态，多了二维码展示需要多一层地址的判断逻辑
            // 优先级：joinUrl（外网） > intranetJoinUrl（内网） > url
            if (BuildConfigInfo.getInstance().isUc()) {
              if (!TextUtils.isEmpty(joinUrl)) {
                resultLink = joinUrl;
              } else if (!TextUtils.isEmpty(intranetJoinUrl)) {
                resultLink = intranetJoinUrl;
              }
            }
            YLog.i(TAG, "refresh: shareLink=" + url + " joinUrl=" + joinUrl + " intranetJoinUrl=" + intranetJoinUrl);

            int dp = DensityUtils.dp2px(ScheduleQrCodeActivity.this, 150.0F);
            BGAQRCodeUtil.createQRImage(resultLink, dp, dp, 0, mQrCodeView);

          }
        });
      }
    });
  }

  /**
   * Only fills in a missing link: a non-empty argument is returned unchanged, otherwise the join
   * link, then the share link; if both are empty the argument comes back as given.
   */
  private String getLink(String link) {
    if (TextUtils.isEmpty(link)) {
      if (!TextUtils.isEmpty(mMeeting.getJoinLink())) {
        link = mMeeting.getJoinLink();
      } else if (!TextUtils.isEmpty(mMeeting.getShareLink())) {
        link = mMeeting.getShareLink();
      }
    }
    return link;
  }

  /**
   * Each channel logs its own analytics event and returns false; what false means is decided by
   * ShareWindow.
   */
  private ShareWindow.OnShareChannelClickListener getShareChannelClickListener() {
    return new ShareWindow.OnShareChannelClickListenerAdapter() {
      @Override
      public boolean onWX() {
        AnalyticsManager.onEvent(ScheduleQrCodeActivity.this, "Meeting_Information_Share_Wechat");
        return false;
      }

      @Override
      public boolean onCopy() {
        AnalyticsManager.onEvent(ScheduleQrCodeActivity.this, "Meeting_Information_Share_Copy");
        return false;
      }

      @Override
      public boolean onMore() {
        AnalyticsManager.onEvent(ScheduleQrCodeActivity.this, "Meeting_Information_Share_Other");
        return false;
      }
    };
  }

  /**
   * The window is built once and reused; later taps only show it again if it is not already added.
   */
  private void showShareWindow() {
    if (mShareConferenceWindow == null) {
      if (mMeeting == null) {
        return;
      }
      mShareConferenceWindow = new ConferenceShareWindow();
      mShareConferenceWindow.setChannelClickListener(getShareChannelClickListener());
      String subject = mMeeting.getSubject();
      String conferenceId = mMeeting.getConferenceNo();
      String conferencePwd = mMeeting.getConferencePwd();
      // A null subject becomes "" so the window title is never null.
      if (subject == null) {
        subject = "";
      }
      StringBuilder builder = new StringBuilder();
      // 周期会议不拼接会议密码，其他的就都正常拼接
      if (!TextUtils.isEmpty(conferenceId)) {
        builder.append(AppWrapper.getString(R.string.tk_conference_id, PhoneUtil.getFormatNumber(conferenceId)));
      }
      // The password line is added only when there is no collection id, and a missing password is
      // shown as the not-set text. Example: number and password both present gives "number
      // line\npassword line"; with no number the content starts with the newline.
      if (TextUtils.isEmpty(mMeeting.getCollectionId())) {
        if (TextUtils.isEmpty(conferencePwd)) {
          conferencePwd = AppWrapper.getString(R.string.tk_conference_not_set);
        }
        String pwd = AppWrapper.getString(R.string.tk_conference_pwd, conferencePwd);
        builder.append("\n");
        builder.append(pwd);
      }
      String content = builder.toString();
      String title = subject;
      // The title and content are fixed now, but the share text, title, content and URL are
      // applied only when the share entity arrives. With a cached entity this runs at once, before
      // the window is shown.
      getScheduleShareLinkAndMailTemplate(new CallBack<ShareEntity, String>() {
        @Override
        public void onSuccess(ShareEntity shareEntity) {
          super.onSuccess(shareEntity);
          String shareLink = shareEntity.getShareLink();
          String mailTemplate = shareEntity.getMailTemplate();
          mShareConferenceWindow.setShareContent(mailTemplate)
              .setTitle(title).setContent(content)
              .setUrl(UrlParseUtils.getUrlWithInternational(shareLink));
        }

        @Override
        public void onFailure(String code) {
          super.onFailure(code);
          // The empty window is closed and dropped, so the next tap builds it and asks again.
          mShareConferenceWindow.dismiss();
          mShareConferenceWindow = null;
        }
      });

    }
    // isAdded keeps an already-shown window from being shown a second time.
    if (!mShareConferenceWindow.isAdded()) {
      mShareConferenceWindow.show(getSupportFragmentManager());
    }
  }


  /**
   * The first successful share entity is cached in shareEntity, so later calls answer at once
   * without a request. They skip the callback if it has already been released. A failure is not
   * cached, so the next call retries. On failure a toast is shown and the caller's callback
   * gets the failure.
   */
  private void getScheduleShareLinkAndMailTemplate(CallBack<ShareEntity, String> callBack) {
    if (shareEntity != null) {
      if (CallbackHelper.isCallBackRelease(callBack)) {
        return;
      }
      callBack.onSuccess(shareEntity);
      return;
    }
    // The loading indicator is requested with a 1000 ms delay, and both the success and failure
    // paths hide it.
    showLoadingDelay(1000L);
    ServiceManager.getScheduleService().getScheduleShareLinkAndMailTemplate(mMeeting.getPlanId(), mMeeting.getSequence(), new CallBack<ShareEntity, String>(getReleasable()) {
      @Override
      public void onSuccess(ShareEntity shareEntity) {
        super.onSuccess(shareEntity);
        // The entity is cached before the caller's callback runs, so a share action started from
        // inside that callback already hits the cache.
        ScheduleQrCodeActivity.this.shareEntity = shareEntity;
        hideLoading();
        callBack.onSuccess(ScheduleQrCodeActivity.this.shareEntity);
      }

      @Override
      public void onFailure(String code) {
        super.onFailure(code);
        hideLoading();
        ToastUtil.toast(ScheduleQrCodeActivity.this, R.string.operate_failed);
        callBack.onFailure(code);
      }
    });
  }

  @Override
  public void onClick(View v) {
    // Unlike the share window, this always appends the password line, even when the meeting has a
    // collection id.
    if (v.getId() == R.id.share_wechat) {
      //分享微信
      String title = TextUtils.isEmpty(mMeeting.getSubject()) ? "" : mMeeting.getSubject();
      StringBuilder builder = new StringBuilder();
      String conferenceId = mMeeting.getConferenceNo();
      String conferencePwd = mMeeting.getConferencePwd();
      if (!TextUtils.isEmpty(mMeeting.getConferenceNo())) {
        builder.append(AppWrapper.getString(R.string.tk_conference_id, PhoneUtil.getFormatNumber(conferenceId)));
      }
      if (TextUtils.isEmpty(mMeeting.getConferencePwd())) {
        conferencePwd = AppWrapper.getString(R.string.tk_conference_not_set);
      }
      String pwd = AppWrapper.getString(R.string.tk_conference_pwd, conferencePwd);
      String mWXContent = builder.append("\n").append(pwd).toString();
      String mWXTitle = title;
      getScheduleShareLinkAndMailTemplate(new CallBack<ShareEntity, String>() {
        @Override
        public void onSuccess(ShareEntity shareEntity) {
          super.onSuccess(shareEntity);
          String shareLink = shareEntity.getShareLink();
          shareLink = UrlParseUtils.getUrlWithInternational(shareLink);
          //weChat分享
          ShareUtils.shareToWechat(getActivity(), shareLink, mWXTitle, mWXContent);
        }
      });
    } else if (v.getId() == R.id.save_photo) {
      // Without storage permission the tap does nothing further here.
      if (!PermissionHelper.checkStoragePermission(this)) {
        return;
      }
      String filePath = Constance.PATH_UPLOAD_CACHE_PIC + "/qrcode/";
      FileUtils.mkdirs(filePath);
      // The file name is the conference number plus ".jpg" under the qrcode cache folder, so
      // saving the same meeting twice reuses the same path.
      String mBitmapImageName = filePath + mMeeting.getConferenceNo() + ".jpg";
      FileUtils.createFile(mBitmapImageName);
      // The bitmap is taken from the on-screen view, so it shows whatever the QR view displays at
      // tap time; Bitmap.createBitmap needs the view laid out with a non-zero width and height.
      Bitmap bitmap = createViewBitmap(mQrCodeView);
      saveMyBitmap(mBitmapImageName, bitmap);
    } else if (v.getId() == R.id.share_sms) {
      // Opens an SMS composer through the smsto: scheme with the mail template as sms_body; if
      // starting it throws, for example when no app handles it, a toast is shown instead.
      getScheduleShareLinkAndMailTemplate(new CallBack<ShareEntity, String>() {
        @Override
        public void onSuccess(ShareEntity shareEntity) {
          super.onSuccess(shareEntity);
          try {
            Uri uri = Uri.parse("smsto:");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra("sms_body", shareEntity.getMailTemplate());
            startActivity(intent);
          } catch (Exception e) {
            ToastUtil.toast(AppWrapper.getApp(), com.lanvilio.im.core.R.string.main_unable_open_sms);
          }
        }
      });
    } else if (v.getId() == R.id.share_copy) {
      getScheduleShareLinkAndMailTemplate(new CallBack<ShareEntity, String>() {
        @Override
        public void onSuccess(ShareEntity shareEntity) {
          super.onSuccess(shareEntity);
          //拷贝
          ShareUtils.shareToCopy(getActivity(), shareEntity.getMailTemplate());
        }
      });
      // The analytics event is sent as soon as the button is tapped, without waiting for the share
      // entity or the copy to finish.
      Map<String, String> values = new HashMap<>();
      values.put("service_type", "顶部操作栏-会议号");
      values.put("invite_method", "拷贝");
      AnalyticsManager.uploadBuriedPointEvent("MeetingInvite", "meetinginvite", values);
    } else if (v.getId() == R.id.share_more) {
      //更多分享
      showShareWindow();
    }
  }

  // 保存Bitmap
  public void saveMyBitmap(String imgName, Bitmap bmp) {
    // The file is written on a single-job thread; Bitmap.compress writes PNG data here, and the
    // quality value 100 has no effect for PNG.
    ThreadPool.postSingleJob(new Job<Object>("saveMyBitmap") {
      @Override
      public Object run() {
        Environment.getExternalStorageDirectory().getPath();
        File file = new File(imgName);
        try {
          file.createNewFile();
          FileOutputStream fOut = new FileOutputStream(file);
          bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
          fOut.flush();
          fOut.close();
          // The saved path is passed to the handler so the gallery insert and the toast run on the
          // handler's thread; after an IOException no message is sent and no toast appears.
          Message message = Message.obtain();
          message.obj = file.getPath();
          handler.sendMessage(message);
        } catch (IOException e) {
          e.printStackTrace();
        }
        return null;
      }

      @Override
      public void finish(Object result) {

      }
    });
  }

  /**
   * Created with the no-argument constructor during activity construction, so it handles messages
   * on the thread that created the activity.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      String filePath = (String) msg.obj;
      // The file name is the last path segment, for example ".../qrcode/123.jpg" gives "123.jpg".
      String[] imgPath = filePath.split("/");
      String fileName = imgPath[imgPath.length - 1];
      try {
        // Inserts a copy of the file into the media store's images, then a scan broadcast for the
        // file's URI follows.
        MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(),
            filePath, fileName, null);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
      sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
      ToastUtil.toast(ScheduleQrCodeActivity.this, R.string.save_success);
    }
  };

  /**
   * 将View转换成Bitmap.
   *
   * @param v 需转变的View
   * @return 转变后的图片
   */
  public Bitmap createViewBitmap(View v) {
    // The bitmap has the view's current pixel size in ARGB_8888, and the view draws itself onto a
    // canvas that wraps it.
    Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    v.draw(canvas);
    return bitmap;
  }

  @Override
  protected void onDestroy() {
    // Removes the three listeners added in onCreateCustom, so they stop calling finish on a
    // destroyed screen.
    super.onDestroy();
    ServiceManager.getScheduleService().removeScheduleListner(scheduleListener);
    ServiceManager.getMeetingService().removeMeetingHistoryListener(meetingHistoryListener);
    PresenceHelper.getInstance().removeListener(presenceListener);
  }

}
