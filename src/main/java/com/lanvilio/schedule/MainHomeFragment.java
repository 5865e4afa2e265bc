/*
 * Drives the schedule home screen. It shows the schedule for roughly the next thirty days,
 * meetings running on the user's other devices that can be moved here, and account and network
 * status. It also shows a text notice and an image banner from the ytms service, plus header
 * buttons to join, start or book a meeting. initView finds the views and registers listeners with
 * the network, zone, schedule, account, presence, ytms and meeting-history services, and
 * onDestroyView removes them. Every schedule reload goes through request(), which triggers one
 * throttled task. That task fetches schedule entries, merges them with current-meeting info,
 * filters them against the device list and arms a one-minute timer that calls request() again.
 * currentMeetingInfoList is shared by the load path and the transfer path, and most service events
 * just call request(false) or the two status refresh methods instead of patching the lists.
 */
package com.lanvilio.schedule;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvilio.LoadActivity;
import com.lanvilio.MediaPermissionManager;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.notifier.NetworkNotifier;
import com.lanvilio.base.notifier.ZoneNotifier;
import com.lanvilio.base.thread.ThrottleTask;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.utils.NetworkUtils;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.SharedPreferencesHelper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.base.view.pinnedheaderlistview.PinnedHeaderListView;
import com.lanvilio.base.view.textview.ScrollTextView;
import com.lanvilio.call.adapter.BaseRecyclerAdapter;
import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.meeting.JoinParam;
import com.lanvilio.meeting.JoinWhenChangeDeviceParam;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.schedule.adapter.DeviceMeetingAdapter;
import com.lanvilio.schedule.adapter.ScheduleAdapter2;
import com.lanvilio.schedule.history.MeetingHistoryActivity;
import com.lanvilio.schedule.model.DeviceMeetingDataModel;
import com.lanvilio.schedule.model.MeetingDevicesModel;
import com.lanvilio.schedule.utils.TimeUtils;
import com.lanvilio.schedule.view.UnReadMeetingInviteView;
import com.lanvilio.schedule.view.YTipsLayout;
import com.lanvilio.schedule.view.YtmsBanner;
import com.lanvilio.schedule.view.YtmsNoticeView;
import com.lanvilio.schedule.view.guide.Guide;
import com.lanvilio.schedule.view.guide.core.Controller;
import com.lanvilio.schedule.view.guide.listener.OnGuideChangedListener;
import com.lanvilio.schedule.view.guide.listener.OnLayoutInflatedListener;
import com.lanvilio.schedule.view.guide.listener.OnPageChangedListener;
import com.lanvilio.schedule.view.guide.model.GuidePage;
import com.lanvilio.schedule.view.guide.model.HighLight;
import com.lanvilio.schedule.view.guide.model.RelativeGuide;
import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHistoryListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHistoryLsnrAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.CurrentMeetingInfoEntity;
import com.lanvilio.service.meeting.ylservice.listener.ScheduleLsnrAdapter;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.ylschedule.IScheduleListener;
import com.lanvilio.ylservice.account.bean.AccountState;
import com.lanvilio.ylservice.account.bean.ScheduleEnterpriseConfigModel;
import com.lanvilio.ylservice.account.bean.SubAccountModel;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.config.AccountConfig;
import com.lanvilio.ylservice.config.GeneralConfig;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.listener.AccountLoginListener;
import com.lanvilio.ylservice.schedule.bean.PasswordFreeConfigEntity;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;
import com.lanvilio.ylservice.utils.CallBackCode;
import com.lanvilio.ylservice.utils.DeviceUtils;
import com.lanvilio.ylservice.utils.StringUtils;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.arouters.ISettingsARouter;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.yltvcommon.abs.utils.StatusBarUtil;
import com.lanvilio.ylweb.IWorkBenchUIRouter;
import com.lanvilio.ytms.IYtmsListener;
import com.lanvilio.ytms.YtmsLsnrAdapter;
import com.lanvilio.ytms.YtmsManager;
import com.lanvilio.ytms.data.YtmsStaticMessageModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers this fragment with ARouter under the schedule home page path, so other modules can
 * build it by path. It also acts as a zone listener, to re-render times, and as the callback for
 * camera permission results.
 */
@Route(path = IMeetingUIRouter.SCHEDULE_HOME_PAGE_PATH)
public class MainHomeFragment extends YlCompatFragment implements ZoneNotifier.ZoneListener, MediaPermissionManager.AfterRequestPermissionSuccess {
    private static final String TAG = "MainHomeFragment";
    /**
     * Five minutes in milliseconds: 1000 * 60 * 5 = 300000.
     */
    private final int BEFORE_TIME = 1000 * 60  * 5;

    private PinnedHeaderListView mListView;
    private RecyclerView mDeviceListView;
    private ScheduleAdapter2 mAdapter;
    private DeviceMeetingAdapter deviceAdapter;

    /**
     * Handle to the schedule request started by the load task. The next run cancels it if it has
     * not finished, so only the latest request is left running.
     */
    private AsyncTask mAsyncTask;  // 会议请求任务

    private TextView mTitleTextView;

    /**
     * Every reload path ends in trigger() on this task, which is created in initView.
     */
    private ThrottleTask mLoadTask;

    private YTipsLayout mNoticeView;

    private View mHeaderJoinMeetingView;

    private View mHeaderCreateMeetingView;

    private View mHeaderOrderMeetingView;

    private View mHeaderCreateMeetingImg;
    private View mHeaderJoinMeetingImg;
    private View mHeaderOrderMeetingImg;
    private TextView mTvOrderSchedule;
    private RelativeLayout meetingHistory;
    /**
     * Key read as an int from the "Guide" preferences, where a value above zero counts as "guide
     * already shown". The same string is passed to Guide.setLabel in addGuide.
     */
    public static final String IS_GUIDE_SHOWED = "page";

    /**
     * One-shot one-minute timer that is replaced on each successful or failed load and cancelled
     * in onDestroyView.
     */
    private CountDownTimer mCountDownStartTimer; // 开始倒计时
    /**
     * Built on the first click of a disabled "meet now" button, then reused for later clicks.
     */
    private YlAlertDialog dialog;
    private View mTestImageView;
    private ImageView mIvQRCode;
    private LinearLayout mLayoutEmpty;
    /**
     * Preference key holding the id of the last text notice the user closed, compared against
     * ONCE-type messages.
     */
    private String Textkey = "MainHomeFragmentrTextOnceID";
    /**
     * Preference key holding the id of the last banner the user closed, used the same way as
     * Textkey.
     */
    private String Bannerkey = "MainHomeFragmentrBannerOnceID";
    /**
     * Display type meaning a message stays hidden once closed. Other types are shown again on the
     * next fetch.
     */
    private String ONCE_TYPE = "ONCE";
    private RelativeLayout bannerLayout;
    /**
     * Banner click target, written by ytmsBanner and read by the banner click listener, so a click
     * always uses the value from the latest fetch that had banner content.
     */
    private String link = "";

    private ScrollTextView scrollTextView;
    private UnReadMeetingInviteView unReadMeetingInviteView;
    private RelativeLayout ytmsNoticelayout;
    /**
     * One instance serves all header button clicks and the schedule adapter's join and item
     * events.
     */
    private ListenerAdapter listenerAdapter = new ListenerAdapter();

    private PresenceHelper presenceHelper;
    private YtmsNoticeView ytmsNoticeView;
    private YtmsBanner ytmsBanner;
    /**
     * Last current-meeting list that loaded successfully. A failed fetch falls back to it, and
     * requestTransferData reuses it when refreshing room info.
     */
    private ArrayList<CurrentMeetingInfoEntity> currentMeetingInfoList = new ArrayList<>();
    /**
     * mMainHandler is assigned in initView. mHandler is bound to the main looper when the field is
     * created, and it carries the float-window polling that onDestroyView clears.
     */
    private Handler mMainHandler, mHandler = new Handler(Looper.getMainLooper());

    /**
     * After the ytms service reports a successful upload, the text notice and banner are fetched
     * and laid out again.
     */
    private final IYtmsListener ytmsListener = new YtmsLsnrAdapter() {
        @Override
        public void onUploadYtmsOtherInfoSuccess() {
            ytmsNotice();
        }
    };

    @Override
    protected int getLayoutResID() {
        // Layout inflated by the base fragment before initView receives its root view.
        return R.layout.schedule_main_fragment;
    }

    @Override
    protected void initView(View view) {
        // Handler bound to the looper of the thread running initView. The network listener and
        // requestTransferData post UI updates through it.
        mMainHandler = new Handler();
        mListView = (PinnedHeaderListView) view.findViewById(R.id.schedule_listview);
        mDeviceListView = (RecyclerView) view.findViewById(R.id.devices_listview);
        mTitleTextView = (TextView) view.findViewById(R.id.title_text);
        mNoticeView = (YTipsLayout) view.findViewById(R.id.main_notice);

        mHeaderJoinMeetingView = view.findViewById(R.id.join_conference);
        mHeaderCreateMeetingView = view.findViewById(R.id.conference_now);
        mHeaderOrderMeetingView = view.findViewById(R.id.order_conference);

        mHeaderCreateMeetingImg = view.findViewById(R.id.icon_meetnow);
        mHeaderJoinMeetingImg = view.findViewById(R.id.icon_join_conference);
        mHeaderOrderMeetingImg = view.findViewById(R.id.icon_order_conference);

        View statusBar = view.findViewById(R.id.status_bar);
        mTvOrderSchedule = (TextView) findViewById(R.id.tv_order_schedule);
        meetingHistory = (RelativeLayout) findViewById(R.id.rl_layout_meeting_history);
        mTestImageView = view.findViewById(R.id.test_view);
        mIvQRCode = view.findViewById(R.id.iv_qrcode);
        mLayoutEmpty = view.findViewById(R.id.layout_empty);
        // The test-only view is shown only when GeneralConfig reports test mode.
        if (GeneralConfig.isEnableTestMode()) {
            mTestImageView.setVisibility(View.VISIBLE);
        } else {
            mTestImageView.setVisibility(View.GONE);
        }
        // All these clicks go to the shared ListenerAdapter, which routes them by view id.
        mNoticeView.setOnClickListener(listenerAdapter);
        meetingHistory.setOnClickListener(listenerAdapter);
        mHeaderJoinMeetingView.setOnClickListener(listenerAdapter);
        mHeaderCreateMeetingView.setOnClickListener(listenerAdapter);
        mHeaderOrderMeetingView.setOnClickListener(listenerAdapter);
        mTvOrderSchedule.setOnClickListener(listenerAdapter);
        mIvQRCode.setOnClickListener(listenerAdapter);
        // Vertical linear list for meetings on other devices. Child clicks inside an item go to
        // childHolderClickListener.
        LinearLayoutManager layoutMgr = new LinearLayoutManager(getActivity());
        mDeviceListView.setLayoutManager(layoutMgr);
        deviceAdapter = new DeviceMeetingAdapter();
        mDeviceListView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemChildHolderClickListener(childHolderClickListener);
        mAdapter = new ScheduleAdapter2();
        mAdapter.setEventListener(listenerAdapter);
        mListView.setAdapter(mAdapter);
        // The empty layout stands in for the schedule list when its adapter is empty. initOemView
        // may detach it again if the list is turned off.
        mListView.setEmptyView(mLayoutEmpty);
        // Registered before the first load so connectivity changes during it still update the
        // status bar and title.
        NetworkNotifier.getInstance().registerListener(mNetworkEvent);
        // Body of every schedule reload: cancel any unfinished request, compute the time window,
        // then fetch entries without expanding recurrences.
        mLoadTask = new ThrottleTask(new Runnable() {
            @Override
            public void run() {
                // Cancelling with interrupt allowed leaves only the newest request running when
                // triggers arrive close together.
                if (mAsyncTask != null && mAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                    mAsyncTask.cancel(true);
                }
                long start = System.currentTimeMillis();
                Calendar calendar = Calendar.getInstance();
                // The end lies 29 days ahead. 29 * 24 * 3600 is 2,505,600, and multiplying by
                // 1000L makes it the long 2,505,600,000 ms, which is past the int maximum, so the
                // L is required. The calendar is then moved to 23:59:59 of that day, so a load at
                // 10:00 on day 0 covers everything through the end of day 29.
                long temp = start + 29 * 24 * 3600 * 1000L;
                calendar.setTimeInMillis(temp);
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                long end = calendar.getTimeInMillis();
                // The returned AsyncTask is kept so the next run can cancel it.
                mAsyncTask = ServiceManager.getScheduleService().getScheduleListWithoutRecurrence(start, end,
                    new CallBack<List<SimpleEntity>, Void>(getReleasable()) {
                    @Override
                    public void onSuccess(List<SimpleEntity> data) {
                        // The spinner from request(true) is dismissed here, and then the entries
                        // go on to be merged with current-meeting info.
                        dismissLoading();
                        requestCurrentMeetingInfoList(data);
                        // Account status and title are refreshed after each load because a
                        // successful fetch often follows a login or network change.
                        refreshAccountStatus();
                        refreshTitleBar();
                    }
                });
            }
        });

        // Shared presence source. Its device-change event re-runs updateMeetingDeviceList, and the
        // listener is removed in onDestroyView.
        presenceHelper = PresenceHelper.getInstance();
        presenceHelper.addListener(presenceListener);

        ServiceManager.getScheduleService().addScheduleListener(mScheduleListener);
        // Login events refresh status and title. The listener is added only when the account
        // router module is present.
        IAccountServiceRouter iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (iAccountServiceRouter != null) {
            iAccountServiceRouter.addLoginListener(mLoginListener);
        }
        YtmsManager.getInstance().addYtmsListener(ytmsListener);
        ZoneNotifier.getInstance().registerListener(this);
        // First load, the only one that shows the loading spinner. Status and title are refreshed
        // right away because the load result arrives later.
        request(true);
        refreshAccountStatus();
        refreshTitleBar();
        // Sizes the placeholder view to the status bar height.
        StatusBarUtil.setFakeStatusBarHeight(statusBar, getContext());
        ytmsNoticeView = view.findViewById(R.id.ytmsNoticeView);
        ytmsNoticeView.setBackground(getResources().getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_bg_main_item));
        ytmsBanner = view.findViewById(R.id.ytmsNoticeBanner);
        // Initial fetch of ytms notices. ytmsNotice returns early when the home page notice is
        // turned off in MeetingConfig.
        ytmsNotice();
        // Checks whether meeting transfer is enabled, which decides if the device list is filled
        // or cleared.
        updateMeetingDeviceList();

        // Applies the per-build visibility flags after the list and its empty view are wired up,
        // because it may undo that wiring.
        initOemView();

        // Asks the workbench module to preload its web process, if that module is present.
        IWorkBenchUIRouter iWorkbenchUIRouter = (IWorkBenchUIRouter) ModuleManager.getService("/yworkbenchui/router");
        if (iWorkbenchUIRouter != null) {
            iWorkbenchUIRouter.preloadWebProcess(getActivity());
        }

        ServiceManager.getMeetingService().addMeetingHistoryListener(meetingHistoryListener);
        unReadMeetingInviteView = (UnReadMeetingInviteView) view.findViewById(R.id.unread_view);
        // Both closing the unread banner and opening history mark invites as read on the meeting
        // service.
        unReadMeetingInviteView.setOnListener(new UnReadMeetingInviteView.OnListener() {
            @Override
            public void onClose() {
                read();
            }

            @Override
            public void onItemClick() {
                MeetingHistoryActivity.start(getActivity());
                read();
            }
        });
        // Either shows the first-run guide, or polls until the modify-name dialog can be shown.
        // Both read the same guide flag.
        addGuidePagePost();
        checkHasFloatWindow();
    }

    /**
     * Every 100 ms on mHandler, decides whether to offer the modify-name dialog. Conditions: the
     * guide was already shown, the account has no password, and this is its first login. If the
     * activity is gone or another float window is showing, it re-posts itself and tries again.
     * When the guide has not been shown yet, nothing happens here, and addGuide's onRemoved shows
     * the dialog instead. onDestroyView removes pending posts, which ends the polling.
     */
    private void checkHasFloatWindow() {
        mHandler.postDelayed(() -> {
            // Same preference read as addGuidePagePost: page > 0 means the guide has finished.
            int page = getActivity().getSharedPreferences("Guide", 0).getInt(IS_GUIDE_SHOWED, 0);
            boolean isGuideShowed = page > 0;
            ISettingsARouter iSettingsRouter = (ISettingsARouter) ModuleManager.getService("/ylsettings/router");
            IAccountServiceRouter iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService(
                    "/account/service");
            if (iSettingsRouter != null && iAccountServiceRouter != null) {
                SubAccountModel accountModel = iAccountServiceRouter.getCurLoginInfo();
                if (isGuideShowed && accountModel != null && (!accountModel.getAccount().isHasPassword()) && accountModel.isFirstLogin()) {
                    if (getActivity() != null && !ActivityStackManager.getInstance().isHasFloatWindowShowing()) {
                        showModifyNameDialog();
                    } else {
                        // Re-posts this check, so it retries every 100 ms until no float window is
                        // showing.
                        checkHasFloatWindow();
                    }
                }
            }
        },100);
    }

    /**
     * Fetches the unread invite count and pushes it into the unread view. It runs when account
     * status is healthy and whenever a meeting record is added or updated.
     */
    private void requestUnRead() {
        ServiceManager.getMeetingService().getUnRead(new CallBack<Integer, Void>(getReleasable()) {
            @Override
            public void onSuccess(Integer data) {
                super.onSuccess(data);
                YLog.i(TAG, "getUnRead=" + data);
                if (unReadMeetingInviteView != null) {
                    unReadMeetingInviteView.setUnRead(data);
                }
            }
        });
    }

    /**
     * Marks invites read on the meeting service. The view's count changes only on a later
     * requestUnRead.
     */
    private void read() {
        ServiceManager.getMeetingService().read();
    }

    /**
     * The schedule list is filled only after the current-meeting info arrives, because fillData
     * needs both lists; when that request fails, the copy kept from the last load stands in.
     * filterData then runs against the device list already held. The copy kept in
     * currentMeetingInfoList is reused by requestTransferData, which can run later without this
     * data.
     */
    private void requestCurrentMeetingInfoList(List<SimpleEntity> dataFromServer) {
        ServiceManager.getMeetingService().getCurrentMeetingInfoList(
            new CallBack<ArrayList<CurrentMeetingInfoEntity>, Void>(getReleasable()) {
                @Override
                public void onSuccess(ArrayList<CurrentMeetingInfoEntity> data) {
                    super.onSuccess(data);
                    mAdapter.fillData(dataFromServer, data);
                    // Filtering uses whatever device list the transfer adapter holds at this
                    // moment, which may be empty when transfer is off.
                    mAdapter.filterData(deviceAdapter.getData());
                    // Kept as a copy so a later failure or transfer refresh can reuse this list.
                    currentMeetingInfoList.clear();
                    currentMeetingInfoList.addAll(data);
                    deviceAdapter.refreshRoomInfo(data);
                    // The refresh timer is rearmed only after both lists are in place, so each
                    // cycle finishes before the next request.
                    scheduleCountDownTimer(dataFromServer);
                }

                @Override
                public void onFailure(Void error) {
                    super.onFailure(error);
                    // Falls back to the cached list, which is empty until one fetch has succeeded.
                    mAdapter.fillData(dataFromServer, currentMeetingInfoList);
                    mAdapter.filterData(deviceAdapter.getData());
                    scheduleCountDownTimer(dataFromServer);
                }
            });
    }

    //查询日程配置开关（是否开启会议转接）
    private void updateMeetingDeviceList() {
        // Enabled: the device list comes from presence data. Disabled: the device list is cleared
        // and the schedule is reloaded without a spinner.
        ServiceManager.getScheduleService().getScheduleEnterpriseConfig(
            new CallBackCode<ScheduleEnterpriseConfigModel, String>(getReleasable()) {
                @Override
                public void onSuccess(ScheduleEnterpriseConfigModel scheduleEnterpriseConfigModel) {
                    super.onSuccess(scheduleEnterpriseConfigModel);
                    boolean enableMeetingTransfer = scheduleEnterpriseConfigModel.isEnableMeetingTransfer();
                    YLog.i(TAG, "enableMeetingTransfer=" + enableMeetingTransfer);
                    if (enableMeetingTransfer) {
                        requestTransferData();
                    } else {
                        // Clears transfer entries so the reload filters the schedule against an
                        // emptied device list.
                        deviceAdapter.setData(null);
                        request(false);
                    }
                }
            });
    }

    /**
     * Takes a snapshot of the devices now in meetings, then updates the UI through mMainHandler.
     * With no devices, the schedule is reloaded and the list hidden. Otherwise the current
     * schedule is filtered against those devices and the list shown. Room info uses the cached
     * current-meeting list because nothing is fetched here.
     */
    private void requestTransferData() {
        // Captured once so the posted runnable works on the same snapshot that was read.
        final List<MeetingDevicesModel> onMeetingDevices = presenceHelper.getOnMeetingDevices();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                deviceAdapter.setData(onMeetingDevices);
                deviceAdapter.refreshRoomInfo(currentMeetingInfoList);
                if (onMeetingDevices.isEmpty()) {
                    // With no transfer candidates, a full reload restores the default schedule.
                    request(false); //无转接日程使用默认日程
                    mDeviceListView.setVisibility(View.GONE);
                } else {
                    // Filters the already loaded schedule against the devices without refetching
                    // it.
                    mAdapter.filterData(onMeetingDevices);
                    mDeviceListView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fetches static ytms messages and shows only the first text message, after checking the ONCE
     * rule, its time window and the language. The banner is handled first from the same data. The
     * close listener records the message id. The click listener opens the message link, if one is
     * set.
     */
    private void ytmsNotice() {
        if (!MeetingConfig.View.isShowHomePageYtmsMessage()) {
            return;
        }
        SharedPreferencesHelper mHelper = SharedPreferencesHelper.getInstance();
        YtmsManager.getInstance().getStaticMessageList(new CallBack<YtmsStaticMessageModel, BizCodeModel>(getReleasable()) {
            @Override
            public void onSuccess(final YtmsStaticMessageModel data) {
                YLog.i(TAG, "getStaticMessageList-onSuccess=" + data);
                // The banner is handled before the text checks, so a missing or expired text
                // message never suppresses the banner.
                ytmsBanner(data);
                if (data == null || data.getTextMessageList().size() == 0) {
                    return;
                }
                // For ONCE messages, a stored id equal to this one means the user closed it
                // before. "999" is the fallback when nothing is stored.
                if ((data.getTextMessageList().get(0).getDisplayType().equals(ONCE_TYPE))) {
                    if (data.getTextMessageList().get(0).getMessageId().equals(mHelper.getString(Textkey, "999"))) {
                        return;
                    }
                }
                // Entries 0 and 1 of the duration are taken as start and end, converted from UTC
                // to local time, and the notice continues only when TimeUtils.isOnTime accepts
                // them.
                ArrayList<String> time = data.getTextMessageList().get(0).getDuration();
                boolean isOnTime = TimeUtils.isOnTime(TimeUtils.utc2Local(time.get(0)), TimeUtils.utc2Local(time.get(1)));
                if (!isOnTime) {
                    return;
                }
                ytmsNoticelayout = (RelativeLayout) findViewById(R.id.ytms_text);
                YtmsNoticeView noticeView = (YtmsNoticeView) findViewById(R.id.ytmsNoticeView);
                String language = DeviceUtils.getLanguage();
                String text = "";
                String vcmMessageLink = "";
                // Hong Kong, mainland and Taiwan Chinese locales use the zhCn content. Every other
                // language uses enUs.
                if (language.equals("zh_HK") || language.equals("zh_CN") || language.equals("zh_TW")) {
                    text = data.getTextMessageList().get(0).getZhCn().getText();
                    vcmMessageLink = data.getTextMessageList().get(0).getZhCn().getLink();
                } else {
                    text = data.getTextMessageList().get(0).getEnUs().getText();
                    vcmMessageLink = data.getTextMessageList().get(0).getEnUs().getLink();
                }
                //文字滚动
                scrollTextView = (ScrollTextView) findViewById(R.id.ScrollTextView);
                // Empty text leaves the notice layout's visibility unchanged.
                if (!TextUtils.isEmpty(text)) {
                    scrollTextView.setText(text);
                    ytmsNoticelayout.setVisibility(View.VISIBLE);
                }
                // Storing the id hides the message on later fetches only when it is ONCE type,
                // since that is the only case the stored id is checked.
                noticeView.setCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHelper.putString(Textkey, data.getTextMessageList().get(0).getMessageId());
                        ytmsNoticelayout.setVisibility(View.GONE);
                    }
                });
                // Effectively-final copy so the anonymous click listener can capture the link.
                String finalVcmMessageLink = vcmMessageLink;
                noticeView.setNoticeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(finalVcmMessageLink)) {
                            LoadActivity.start(getActivity(), finalVcmMessageLink);
                        }
                    }
                });
            }
        });
    }

    /**
     * OEM定制
     */
    private void initOemView() {
        // Each header entry, the schedule list and the history entry follow their own
        // MeetingConfig.View flag.
        mHeaderJoinMeetingView.setVisibility(MeetingConfig.View.isShowHomePageJoinMeeting() ? View.VISIBLE : View.GONE);
        mHeaderCreateMeetingView.setVisibility(MeetingConfig.View.isShowHomePageMeetingNow() ? View.VISIBLE : View.GONE);
        mHeaderOrderMeetingView.setVisibility(MeetingConfig.View.isShowHomePageBookMeeting() ? View.VISIBLE : View.GONE);
        if (!MeetingConfig.View.isShowHomePageScheduleList()) {
            // The empty view is detached before both views are hidden, so it is no longer tied to
            // the list's adapter state.
            mListView.setEmptyView(null);
            mListView.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.GONE);
        }
        meetingHistory.setVisibility(MeetingConfig.View.isShowHomePageJoinHistory() ? View.VISIBLE : View.GONE);
    }

    /**
     * Same ONCE and time-window rules as the text notice, applied to the first banner message with
     * Bannerkey. The language picks zhCn or enUs, and either list may be empty, in which case link
     * and the image URL keep their earlier values. The banner layout becomes visible only after
     * the image downloads and decodes. The close and click listeners are attached whether or not
     * an image exists.
     */
    private void ytmsBanner(final YtmsStaticMessageModel data) {
        SharedPreferencesHelper mHelper = SharedPreferencesHelper.getInstance();
        if (data == null || data.getBannerMessageList().size() == 0) {
            return;
        }
        if ((data.getBannerMessageList().get(0).getDisplayType().equals(ONCE_TYPE))) {
            if (data.getBannerMessageList().get(0).getMessageId().equals(mHelper.getString(Bannerkey, "999"))) {
                return;
            }
        }
        ArrayList<String> time = data.getBannerMessageList().get(0).getDuration();
        boolean isOnTime = TimeUtils.isOnTime(TimeUtils.utc2Local(time.get(0)), TimeUtils.utc2Local(time.get(1)));
        if (!isOnTime) {
            return;
        }
        String language = DeviceUtils.getLanguage();
        String vcmMessageImageUrl = "";
        if (language.equals("zh_HK") || language.equals("zh_CN") || language.equals("zh_TW")) {
            if (data.getBannerMessageList().get(0).getZhCn().size() > 0) {
                link = data.getBannerMessageList().get(0).getZhCn().get(0).getVcmMessageLink();
                vcmMessageImageUrl = data.getBannerMessageList().get(0).getZhCn().get(0).getVcmMessageImageUrl();
            }
        } else {
            if (data.getBannerMessageList().get(0).getEnUs().size() > 0) {
                link = data.getBannerMessageList().get(0).getEnUs().get(0).getVcmMessageLink();
                vcmMessageImageUrl = data.getBannerMessageList().get(0).getEnUs().get(0).getVcmMessageImageUrl();
            }
        }
        bannerLayout = (RelativeLayout) findViewById(R.id.ytms_banner);
        // No image URL means no download, so the banner layout is not made visible by this call.
        if (!vcmMessageImageUrl.equals("")) {
            YtmsManager.getInstance().asyncDownloadImage(vcmMessageImageUrl, new CallBack<String, BizCodeModel>(getReleasable()) {
                @Override
                public void onSuccess(String data) {
                    // The download callback returns a local file path, which is decoded into a
                    // drawable for the banner.
                    Drawable drawable1 = Drawable.createFromPath(data);
                    ytmsBanner.setYtmsImage(drawable1);
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        // This local reference to the banner view shadows the field of the same name. Both are
        // found by the same view id.
        YtmsBanner ytmsBanner = (YtmsBanner) findViewById(R.id.ytmsNoticeBanner);
        if (ytmsBanner != null) {
            ytmsBanner.setCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the closed banner's id. The check above then skips it on later
                    // fetches if it is ONCE type.
                    mHelper.putString(Bannerkey, data.getBannerMessageList().get(0).getMessageId());
                    bannerLayout.setVisibility(View.GONE);
                }
            });
            ytmsBanner.setNoticeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (link != null && !link.equals("")) {
                        LoadActivity.start(getActivity(), link);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        // Status is refreshed whenever the fragment resumes, because login or keep-alive may have
        // changed while it was away.
        super.onResume();
        refreshAccountStatus();
    }

    @Override
    protected void onVisible() {
        // Also refreshed when the base fragment reports it visible, which covers tab switches
        // without a resume.
        super.onVisible();
        refreshAccountStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyTimer();
        mHandler.removeCallbacksAndMessages(null);
        ZoneNotifier.getInstance().unregisterListener(this);
        NetworkNotifier.getInstance().unregisterListener(mNetworkEvent);
        ServiceManager.getScheduleService().removeScheduleListner(mScheduleListener);
        IAccountServiceRouter iAccountServiceRouter = (IAccountServiceRouter)ModuleManager.getService("/account/service");
        if(iAccountServiceRouter != null){
            iAccountServiceRouter.removeLoginListener(mLoginListener);
        }
        YtmsManager.getInstance().removeYtmsListener(ytmsListener);
        presenceHelper.removeListener(presenceListener);
        ServiceManager.getMeetingService().removeMeetingHistoryListener(meetingHistoryListener);
    }

    /**
     * Single entry point for reloads. Fragments not attached are ignored, and only the initial
     * call asks for the spinner, which the load callback dismisses.
     */
    private void request(boolean needShowLoading) {
        if (!isAdded()) {
            return;
        }
        if (needShowLoading) {
            showLoading();
        }
        // Guards against calls made before initView has created the task.
        if(mLoadTask != null){
            mLoadTask.trigger();
        }
    }

    /**
     * Reads current connectivity, then applies it. Without a context, it logs and does nothing.
     */
    private void refreshAccountStatus() {
        if (getContext() == null) {
            YLog.w(TAG, "refreshAccountStatus context null");
            return;
        }
        refreshAccountStatus(NetworkUtils.isNetworkAvailable(getContext()));
    }

    /**
     * A failed registration or a lost keep-alive shows the notice bar, in mode 3 when the network
     * is up and mode 2 when it is down, and hides the unread view. Otherwise the bar is hidden and
     * the unread count is fetched again. Example: a registered account with keep-alive false still
     * shows the bar.
     */
    private void refreshAccountStatus(boolean isNetworkAvailable) {
        if (!isAdded()) {
            YLog.w(TAG, "refreshAccountStatus isAdded false");
            return;
        }
        IAccountServiceRouter iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        AccountState state = iAccountServiceRouter.getLoginState();
        boolean isKeepAlive = iAccountServiceRouter.isKeepAlive();
        YLog.i(TAG, "refreshAccountStatus loginState=" + state + ",isKeepAlive=" + isKeepAlive + ",isNetworkAvailable=" + isNetworkAvailable);
        if (AccountState.REG_FAILED.equals(state) || !isKeepAlive) {
            if (isNetworkAvailable) {
                mNoticeView.show(3);
            } else {
                mNoticeView.show(2);
            }
            if (unReadMeetingInviteView != null) {
                unReadMeetingInviteView.setVisibility(View.GONE);
            }
        } else {
            mNoticeView.hide();
            requestUnRead();
        }
    }

    /**
     * The header buttons, their icons and the QR icon are enabled or disabled together, based on
     * login state.
     */
    private void setEnable(boolean enable) {
        mHeaderCreateMeetingView.setEnabled(enable);
        mHeaderJoinMeetingView.setEnabled(enable);
        mHeaderOrderMeetingView.setEnabled(enable);

        mHeaderCreateMeetingImg.setEnabled(enable);
        mHeaderJoinMeetingImg.setEnabled(enable);
        mHeaderOrderMeetingImg.setEnabled(enable);
        mIvQRCode.setEnabled(enable);
    }

    /**
     * Logged in: normal title and enabled buttons. Otherwise: the "registering" title and all
     * header actions disabled.
     */
    private void refreshTitleBar() {
        if (!isAdded()) {
            YLog.w(TAG, "refreshTitleBar isAdded false");
            return;
        }
        IAccountServiceRouter iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        YLog.i(TAG, "refreshTitleBar curLoginState=" + iAccountServiceRouter.getLoginState());
        if (iAccountServiceRouter.isLogined()) {
            mTitleTextView.setText(R.string.tk_yealinkmeeting_title);
            setEnable(true);
        } else {
            mTitleTextView.setText(R.string.schedule_account_reging);

            setEnable(false);
        }
    }

    @Override
    public void onZoneChanged() {
        YLog.i(TAG, "onZoneChanged: mAdapter=" + mAdapter);
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Offline shows a toast. If the account allows appointments, the workbench booking screen
     * opens. Otherwise a notice dialog is built and shown on each call.
     */
    private void startScheduleMeeting() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtil.toast(getActivity(), R.string.schedule_network_offline);
            return;
        }
        IAccountServiceRouter iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (iAccountServiceRouter != null && iAccountServiceRouter.isEnableMeetingAppointment()) {
            IWorkBenchUIRouter iWorkbenchUIRouter = (IWorkBenchUIRouter) ModuleManager.getService("/yworkbenchui/router");
            if (iWorkbenchUIRouter != null) {
                iWorkbenchUIRouter.startScheduleOrder(getContext());
            }
        } else {
            YlAlertDialog.Builder builder = new YlAlertDialog.Builder(getActivity());
            builder.setDialogType(DialogType.TITLE_CONTENT_BOTTOM_BTN);
            builder.setContent(getResources().getString(R.string.schedule_order_disable));
            builder.setListener(new OnDialogClickListener.DefaultLisener()).create().show();
        }
    }

    /**
     * Joins an ongoing meeting by taking it over from another device, identified by its client id.
     * Not logged in shows a toast, and a missing call module shows an error toast.
     */
    private void joinMeetingByDeviceChange(String clientId, String meetingNum) {
        AnalyticsManager.onEvent(getContext(), "Home_Join");
        // 1. 检查登录状态，未登录则提示
        IAccountServiceRouter iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (!iAccountServiceRouter.isLogined()) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_notice_account_unreged);
            return;
        }

        IMeetingUIRouter iVideoTalkRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
        // 2. 以替换设备的方式入会
        if (iVideoTalkRouter != null) {
            if (mActivity != null) {
                JoinWhenChangeDeviceParam param = new JoinWhenChangeDeviceParam();
                param.setReplaceClientId(clientId);
                param.setMeetingNumber(meetingNum);
                boolean defaultOpenCamera = MeetingManager.getInstance().isDefaultOpenCamera();
                boolean defaultOpenMic = MeetingManager.getInstance().isDefaultOpenMic();
                // Camera and mic defaults are encoded as 1 for on and 2 for off, the same
                // convention the join paths use.
                param.setDefaultOpenCamera(defaultOpenCamera ? 1 : 2);
                param.setDefaultOpenMic(defaultOpenMic ? 1 : 2);
                iVideoTalkRouter.joinMeetingWhenDeviceChange(mActivity, param);
            }
        } else {
            ToastUtil.toast(AppWrapper.getApp(), "未找到通话模块");
        }
    }


    /**
     * Shares the analytics event and login check with the device-change join, but opens the plain
     * join screen with no parameters.
     */
    private void joinMeeting() {
        AnalyticsManager.onEvent(getContext(), "Home_Join");
        // 1. 检查登录状态，未登录则提示
        IAccountServiceRouter iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (!iAccountServiceRouter.isLogined()) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_notice_account_unreged);
            return;
        }

        IMeetingUIRouter iVideoTalkRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
        // 2. 打开入会界面
        if (iVideoTalkRouter != null) {
            if (mActivity != null) {
                iVideoTalkRouter.openJoinMeetingActivity(mActivity, null);
            }
        } else {
            ToastUtil.toast(AppWrapper.getApp(), "未找到通话模块");
        }
    }

    /**
     * Routes header clicks by view id and handles the schedule list's join and item events.
     */
    private class ListenerAdapter implements View.OnClickListener, ScheduleAdapter2.EventListener {
        @Override
        public void onClick(View v) {
            // Clicks rejected by YLUtils.isInvalidClick are dropped before any branch runs.
            if (YLUtils.isInvalidClick())
                return;
            switch (v.getId()) {
                case R.id.join_conference: {
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        ToastUtil.toast(getActivity(), R.string.schedule_network_offline);
                        return;
                    }
                    joinMeeting();
                    AnalyticsManager.uploadBuriedPointEvent("JoinMeetingHome", "homepage", null);
                    break;
                }
                case R.id.conference_now: {
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        ToastUtil.toast(getActivity(), R.string.schedule_network_offline);
                        return;
                    }
                    AnalyticsManager.onEvent(getContext(), "Home_NewMeeting");
                    IAccountServiceRouter iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
                    // Meet-now runs only when the account enables it. Otherwise the cached
                    // "disabled" dialog is shown.
                    if (iAccountServiceRouter != null && iAccountServiceRouter.enableMeetingNow()) {
                        IMeetingUIRouter iVideoTalkRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
                        if (iVideoTalkRouter != null) {
                            iVideoTalkRouter.createMeeting(getActivity());
                        } else {
                            ToastUtil.toast(AppWrapper.getApp(), "未找到通话模块");
                            return;
                        }
                        AnalyticsManager.uploadBuriedPointEvent("QuickMeetingHome", "homepage", null);
                    } else {
                        // Built once and reused, so repeated clicks do not create new dialogs.
                        if (dialog == null) {
                            dialog = new YlAlertDialog.Builder(getActivity())
                                    .setDialogType(DialogType.TITLE_CONTENT_BOTTOM_BTN)
                                    .setContent(getResources().getString(R.string.main_meetingnow_disable))
                                    .setListener(new OnDialogClickListener.DefaultLisener())
                                    .create();
                        }
                        dialog.show();
                    }
                    break;
                }
                // The header booking button and the text link both call startScheduleMeeting. Only
                // the header button logs an analytics event.
                case R.id.order_conference: {
                    startScheduleMeeting();
                    AnalyticsManager.uploadBuriedPointEvent("OrderMeetingHome", "homepage", null);
                    break;
                }
                case R.id.tv_order_schedule: {
                    startScheduleMeeting();
                    break;
                }
                case R.id.rl_layout_meeting_history: {
                    MeetingHistoryActivity.start(getActivity());
                    AnalyticsManager.uploadBuriedPointEvent("MeetingHistoryHome", "homepage", null);
                    break;
                }
                case R.id.main_notice: {
                    NetworkNoticeActivity.start(getActivity());
                    break;
                }
                // Needs the network before opening the scanner, which may first ask for camera
                // permission.
                case R.id.iv_qrcode: {
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        ToastUtil.toast(getActivity(), R.string.schedule_network_offline);
                        return;
                    }
                    enterQRCodeActivity();
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onClickJoinBtn(SimpleEntity entity) {
            IMeetingUIRouter iVideoTalkRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
            if (iVideoTalkRouter == null) {
                ToastUtil.toast(AppWrapper.getApp(), "未找到通话模块");
                return;
            }
            boolean enableVideo = MeetingManager.getInstance().isDefaultOpenCamera();
            boolean enableMic = MeetingManager.getInstance().isDefaultOpenMic();

            if (!TextUtils.isEmpty(entity.getCollectionId()) && !TextUtils.isEmpty(entity.getPlanId())) {//周期会议
                ServiceManager.getScheduleService().getPasswordFreeConfig(entity.getPlanId(),
                        entity.getSequence(), new CallBack<PasswordFreeConfigEntity, String>(getReleasable()) {
                            // Context captured when the callback is created, so the join uses the
                            // context from click time and is skipped if it was already null.
                            private Context context = getContext();

                            @Override
                            public void onSuccess(PasswordFreeConfigEntity passwordFreeConfigEntity) {
                                super.onSuccess(passwordFreeConfigEntity);
                                if (context != null) {
                                    if (passwordFreeConfigEntity.isSkipCheckConferencePassword()) {
                                        JoinParam param = new JoinParam();
                                        param.setPassword(passwordFreeConfigEntity.getConferencePassword());
                                        param.setDefaultOpenCamera(enableVideo ? 1 : 2);
                                        param.setDefaultOpenMic(enableMic ? 1 : 2);
                                        iVideoTalkRouter.joinMeeting(context, entity.getConferenceNo(), param);
                                    } else {
                                        JoinParam param = new JoinParam();
                                        param.setPassword(entity.getConferencePwd());
                                        param.setDefaultOpenCamera(enableVideo ? 1 : 2);
                                        param.setDefaultOpenMic(enableMic ? 1 : 2);
                                        iVideoTalkRouter.joinMeeting(context, entity.getConferenceNo(), param);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                if (context != null) {
                                    // A failed config fetch shows a generic failure toast and does
                                    // not join.
                                    ToastUtil.toast(context, R.string.operate_failed);
                                }
                            }
                        });
            } else {
                JoinParam param = new JoinParam();
                param.setPassword(entity.getConferencePwd());
                param.setDefaultOpenCamera(enableVideo ? 1 : 2);
                param.setDefaultOpenMic(enableMic ? 1 : 2);
                iVideoTalkRouter.joinMeeting(getActivity(), entity.getConferenceNo(), param);
                Map<String, String> params = new HashMap<>();
                params.put("is_camera_open", enableVideo ? "true" : "false");
                params.put("is_mic_open", MeetingManager.getInstance().isDefaultOpenMic() ? "true" : "false");
                params.put("service_type", "日程安排入会");
                AnalyticsManager.uploadBuriedPointEvent("JoinMeetingClick", "joinmeeting", params);
            }
        }

        @Override
        public void onClickItem(SimpleEntity entity) {
            if (entity != null) {
                ScheduleDetailActivity.start(getActivity(), entity);
            }
        }
    }

    /**
     * Runs only when guides are enabled and the guide has not finished. The nested posts queue
     * addGuide behind each header icon's message queue in turn, so all three icons are attached
     * and can be measured for highlighting.
     */
    private void addGuidePagePost() {
        int page = getActivity().getSharedPreferences("Guide", 0).getInt(IS_GUIDE_SHOWED, 0);
        boolean isGuideShowed = page > 0;
        if (AccountConfig.isShowGuidePage() && !isGuideShowed) {
            mHeaderCreateMeetingImg.post(new Runnable() {
                @Override
                public void run() {
                    mHeaderJoinMeetingImg.post(new Runnable() {
                        @Override
                        public void run() {
                            mHeaderOrderMeetingImg.post(new Runnable() {
                                @Override
                                public void run() {
                                    addGuide();
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds a non-cancelable dialog whose right button opens name editing, prefilled with the
     * current name. It is shown only when both routers exist and the account is on its first login
     * with no password. The same condition is checked by checkHasFloatWindow.
     */
    private void showModifyNameDialog() {
        ISettingsARouter iSettingsRouter = (ISettingsARouter) ModuleManager.getService("/ylsettings/router");
        IAccountServiceRouter iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService(
                "/account/service");
        YlAlertDialog dialog = new YlAlertDialog.Builder(getContext())
                .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                .setRightText(getString(R.string.permission_tips))
                .setContent(getString(R.string.one_key_login_tips))
                .setListener(new OnDialogClickListener.DefaultLisener() {
                    @Override
                    public void onRightBtnClick(String type) {
                        if (iSettingsRouter != null && iAccountServiceRouter != null) {
                            SubAccountModel curLoginInfo = iAccountServiceRouter.getCurLoginInfo();
                            if (curLoginInfo != null && curLoginInfo.getSubject() != null) {
                                iSettingsRouter.startModifyNameActivity(getActivity(), curLoginInfo.getSubject().getName());
                            }
                        }
                    }
                })
                .setCancelEnable(false)
                .create();
        if (iSettingsRouter != null && iAccountServiceRouter != null) {
            SubAccountModel curLoginInfo = iAccountServiceRouter.getCurLoginInfo();
            if (curLoginInfo != null && (!curLoginInfo.getAccount().isHasPassword()) && curLoginInfo.isFirstLogin()) {
                dialog.show();
            }
        }
    }

    /**
     * 显示引导页
     */
    private void addGuide() {
        // Posted work can run after the activity is gone, so the guide is skipped in that case.
        if (getActivity() == null || getActivity().isFinishing()) {
            YLog.e(TAG, "addGuide: activity is null");
            return;
        }

        // 10 dp of padding around each highlighted icon.
        int width =DensityUtils.dp2px(AppWrapper.getApp(), 10);
        int height = DensityUtils.dp2px(AppWrapper.getApp(), 10);
        // Three pages, index 0 for join, 1 for create and 2 for order, shown under the label
        // "page", which matches the IS_GUIDE_SHOWED key. Skip removes the whole guide. Next moves
        // by index.
        Guide.with(MainHomeFragment.this)
                .setLabel("page")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        YLog.i(TAG, "Guide :onShowed");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        YLog.i(TAG, "Guide :onRemoved");
                        // Removal, whether from skip or done, is the point where the modify-name
                        // dialog is offered.
                        showModifyNameDialog();
                    }
                })
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int num) {
                    }
                })
                .alwaysShow(false)
        //第一张引导标注“加入会议”按钮
        .addGuidePage(
                GuidePage.newInstance()
                        .addHighLight(mHeaderJoinMeetingImg, HighLight.Shape.ROUND_RECTANGLE, width, height,
                                new RelativeGuide(R.layout.schedule_guide_img, Gravity.BOTTOM, 0) {
                                    @Override
                                    protected void offsetMargin(RelativeGuide.MarginInfo margin, ViewGroup parent, View view) {
                                        // Shifts the hint image 20 dp right and down from its
                                        // position below the highlight.
                                        margin.leftMargin += DensityUtils.dp2px(AppWrapper.getApp(), 20);
                                        margin.topMargin += DensityUtils.dp2px(AppWrapper.getApp(), 20);
                                    }
                                })
                        .setLayoutRes(R.layout.schedule_guide_page1)
                        .setBackgroundColor(AppWrapper.getResources().getColor(com.lanvilio.basic.resource.R.color.cloud_com_bg_float_guide))
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                TextView titleTv = view.findViewById(R.id.title);
                                titleTv.setText(R.string.schedule_home_guide2_title);
                                View skipView = view.findViewById(R.id.skip);
                                skipView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        controller.remove();
                                    }
                                });
                                View nextView = view.findViewById(R.id.next);
                                nextView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Moves to index 1, the second page, which highlights the
                                        // create-meeting icon.
                                        controller.showPage(1);
                                    }
                                });
                            }
                        })
                        .setEverywhereCancelable(false)
        )
                //第二张引导标注“发起会议”按钮
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLight(mHeaderCreateMeetingImg, HighLight.Shape.ROUND_RECTANGLE, width, height,
                                        new RelativeGuide(R.layout.schedule_guide_img, Gravity.BOTTOM, 0) {
                                            @Override
                                            protected void offsetMargin(RelativeGuide.MarginInfo margin, ViewGroup parent, View view) {
                                                margin.leftMargin += DensityUtils.dp2px(AppWrapper.getApp(), 20);
                                                margin.topMargin += DensityUtils.dp2px(AppWrapper.getApp(), 20);

                                            }
                                        })
                                .setLayoutRes(R.layout.schedule_guide_page1)
                                .setBackgroundColor(AppWrapper.getResources().getColor(com.lanvilio.basic.resource.R.color.cloud_com_bg_float_guide))
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View view, Controller controller) {
                                        TextView titleTv = view.findViewById(R.id.title);
                                        titleTv.setText(R.string.schedule_home_guide1_title);
                                        View skipView = view.findViewById(R.id.skip);
                                        skipView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                controller.remove();
                                            }
                                        });
                                        View nextView = view.findViewById(R.id.next);
                                        nextView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Moves to index 2, the last page, which highlights
                                                // the booking icon.
                                                controller.showPage(2);
                                            }
                                        });
                                    }
                                })
                                .setEverywhereCancelable(false)
                )
                //第三张引导标准“预约会议”按钮
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLight(mHeaderOrderMeetingImg, HighLight.Shape.ROUND_RECTANGLE, width, height,
                                        new RelativeGuide(R.layout.schedule_guide_img, Gravity.BOTTOM, 0) {
                                            @Override
                                            protected void offsetMargin(RelativeGuide.MarginInfo margin, ViewGroup parent, View view) {
                                                margin.leftMargin += DensityUtils.dp2px(AppWrapper.getApp(), 20);
                                                margin.topMargin += DensityUtils.dp2px(AppWrapper.getApp(), 20);
                                            }
                                        })
                                .setLayoutRes(R.layout.schedule_guide_page1)
                                .setBackgroundColor(AppWrapper.getResources().getColor(com.lanvilio.basic.resource.R.color.cloud_com_bg_float_guide))
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View view, Controller controller) {
                                        TextView titleTv = view.findViewById(R.id.title);
                                        titleTv.setText(R.string.schedule_home_guide3_title);
                                        View skipView = view.findViewById(R.id.skip);
                                        // The last page hides skip and turns next into a done
                                        // button that removes the guide.
                                        skipView.setVisibility(View.GONE);

                                        TextView nextView = view.findViewById(R.id.next);
                                        nextView.setText(R.string.schedule_home_guide_done);
                                        nextView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                controller.remove();
                                            }
                                        });
                                    }
                                })
                                .setEverywhereCancelable(false)
                )
                .show();
    }

    /**
     * An empty schedule cancels the timer and stops polling until an event triggers another load.
     * Otherwise the timer is replaced with a single 60 s countdown whose interval equals its
     * length. Its onFinish calls request(false), which ends back here, so reloads repeat about
     * every minute while entries exist.
     */
    private void scheduleCountDownTimer(List<SimpleEntity> data) {
        if( StringUtils.isEmpty(data)){
            YLog.e(TAG, "scheduleCountDownTimer: meetings is null");
            destroyTimer();
            return;
        }
        // Cancelled before a new one is created, so at most one timer is ever pending.
        destroyTimer();
        mCountDownStartTimer = new CountDownTimer(60 * 1000, 60 * 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                request(false);
            }
        };
        mCountDownStartTimer.start(); // 一分钟倒计时一次
    }

    /**
     * Safe to call repeatedly: the field is nulled after cancelling.
     */
    private void destroyTimer() {
        if (mCountDownStartTimer != null){
            mCountDownStartTimer.cancel();
            mCountDownStartTimer = null;
        }
    }

    /**
     * If camera permission is already granted, the scanner opens. Otherwise a request is made, and
     * the result returns through onRequestPermissionsResult to afterCameraSuccess.
     */
    private void enterQRCodeActivity() {
        if (PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA)) {
            IWorkBenchUIRouter iWorkbenchUIRouter = (IWorkBenchUIRouter) ModuleManager.getService("/yworkbenchui/router");
            if (iWorkbenchUIRouter != null) iWorkbenchUIRouter.startScanActivity(getActivity());
        } else {
            getPermissionHelper().applyPermission(PermissionHelper.PermissionModelFactory.CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to MediaPermissionManager, with this fragment as callback. The host
        // context is cast to AppCompatActivity.
        MediaPermissionManager.getInstance().dealWithPermissionRequestResult(requestCode, (AppCompatActivity) getContext(), permissions, this);
    }

    @Override
    public void afterCameraSuccess(int requestCode) {
        IWorkBenchUIRouter iWorkbenchUIRouter = (IWorkBenchUIRouter) ModuleManager.getService("/yworkbenchui/router");
        if (iWorkbenchUIRouter != null) iWorkbenchUIRouter.startScanActivity(getActivity());
    }

    @Override
    public void afterAudioSuccess(int requestCode) {

    }

    /**
     * Posted to mMainHandler so view updates run on its thread. The reported availability is
     * applied directly instead of being queried again.
     */
    private final NetworkNotifier.NetworkStateListener mNetworkEvent = new NetworkNotifier.NetworkStateListener() {
        @Override
        public void onNetworkStateChanged(final boolean available) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    YLogHelper.logI(TAG + "-" + "onNetworkStateChanged", "onNetworkStateChanged");
                    refreshAccountStatus(available);
                    refreshTitleBar();
                }
            });
        }
    };

    /**
     * A change in presence devices re-runs the transfer config check and the device list.
     */
    private PresenceHelper.PresenceListener presenceListener = new PresenceHelper.PresenceListener() {
        @Override
        public void onMeetingDeviceChanged() {
            updateMeetingDeviceList();
        }
    };

    /**
     * Every login and company-query outcome, and every keep-alive change, recomputes the notice
     * bar and the title.
     */
    private AccountLoginListener mLoginListener = new AccountLoginListener() {
        @Override
        public void onQueryCompanySuccess(String enterpriseName) {
            refreshAccountStatus();
            refreshTitleBar();
        }

        @Override
        public void onQueryCompanyFailed(BizCodeModel reason) {
            refreshAccountStatus();
            refreshTitleBar();
        }

        @Override
        public void onLoginSuccess() {
            refreshAccountStatus();
            refreshTitleBar();
        }

        @Override
        public void onLoginFailed(BizCodeModel reason) {
            refreshAccountStatus();
            refreshTitleBar();
        }

        @Override
        public void onMeetingAccountKeepAliveStateChanged(boolean keepAlive) {
            refreshAccountStatus();
            refreshTitleBar();
        }

    };

    /**
     * A finished load and incremental updates both trigger a full reload. The added, updated and
     * deleted lists are not applied one by one.
     */
    IScheduleListener mScheduleListener = new ScheduleLsnrAdapter() {

        @Override
        public void onLoadFinished() {
            super.onLoadFinished();
            YLog.i("ScheduleServiceRouter", "onLoadFinished");
            request(false);
        }

        @Override
        public void onScheduleUpdate(ArrayList<SimpleEntity> updatedList, ArrayList<SimpleEntity> addedList,
                ArrayList<SimpleEntity> deletedList) {
            request(false);
        }
    };

    /**
     * The device-change button joins by taking the meeting over from that device. Tapping the item
     * body opens the detail screen in transfer mode. Items with no meeting data are logged and
     * ignored.
     */
    private BaseRecyclerAdapter.OnItemChildHolderClickListener childHolderClickListener =
            new BaseRecyclerAdapter.OnItemChildHolderClickListener() {
                @Override
                public void onItemChildClick(BaseViewHolder baseViewHolder, Object sender, View v, int position) {
                    if (v.getId() == R.id.btn_device_change) {
                        MeetingDevicesModel item = (MeetingDevicesModel) deviceAdapter.getItem(position);
                        if (item == null || item.getMeetingData() == null) {
                            YLog.e(TAG, "other devices meeting is null");
                            return;
                        }
                        joinMeetingByDeviceChange(item.getClientId(), item.getMeetingData().getMeetingNum());
                    } else if (v.getId() == R.id.item1) {
                        MeetingDevicesModel item = (MeetingDevicesModel) deviceAdapter.getItem(position);
                        if (item == null || item.getMeetingData() == null) {
                            YLog.e(TAG, "other devices meeting is null");
                            return;
                        }
                        String meetingNumber = item.getMeetingData().getMeetingNum();
                        // Looks up the schedule entry by meeting number. If none exists, a minimal
                        // entry is built from the device's meeting data.
                        SimpleEntity entity = mAdapter.getFilterData(meetingNumber);
                        if (entity == null) {
                            YLog.e(TAG, "schedule data is null");
                            DeviceMeetingDataModel deviceInfo = item.getMeetingData();
                            // Fills only number, subject, times and meeting id, which is enough
                            // for the detail screen to open.
                            entity = new SimpleEntity();
                            entity.setConferenceNo(deviceInfo.getMeetingNum());
                            entity.setSubject(deviceInfo.getSubject());
                            entity.setStartDateTime(deviceInfo.getStartTime());
                            entity.setEndDateTime(deviceInfo.getEndTime());
                            entity.setMeetingId(deviceInfo.getMeetingId());
                        }
                        ScheduleDetailActivity.startByTransfer(mActivity, entity, item.getClientId(), item.getMeetingData().getMeetingNum());
                    }
                }
            };

    private final IMeetingHistoryListener meetingHistoryListener = new MeetingHistoryLsnrAdapter() {
        @Override
        public void onCurrentMeetingInfoListChanged() {
            // A change in current meetings triggers a reload, which also fetches fresh meeting
            // info.
            YLog.i(TAG, "onCurrentMeetingInfoListChanged");
            request(false);
        }

        @Override
        public void onMeetingRecordAdded1() {
            super.onMeetingRecordAdded1();
            // New or updated meeting records may change the unread invite count, so it is fetched
            // again.
            YLog.i(TAG, "onMeetingRecordAdded1");
            requestUnRead();
        }

        @Override
        public void onMeetingRecordUpdated2() {
            super.onMeetingRecordUpdated2();
            YLog.i(TAG, "onMeetingRecordUpdated2");
            requestUnRead();
        }
    };

}
