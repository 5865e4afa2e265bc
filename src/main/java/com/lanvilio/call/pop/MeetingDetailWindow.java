/*
 * Shows a meeting-details panel inside a share window. It inflates a layout into the top panel and
 * fills the subject, meeting number, password and encryption label from the active call.
 * Account-rights rows come from meeting info cached on the call, or from the meeting service when
 * that cache is incomplete. A Handler then polls every 3 seconds for either the video-on user
 * count or the port usage, until the view is destroyed. update() also writes the inherited title,
 * content and wxContent fields that the share flow reads. Share items are blocked while the
 * meeting is locked.
 */
package com.lanvilio.call.pop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.delegate.YlFragmentDelegate;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.StringUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.UrlParseUtils;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.call.bar.vc.BaseTimerDurationView;
import com.lanvilio.call.bar.vc.meeting.menus.manage.MeetingMenuProxy;
import com.lanvilio.call.bar.vc.meeting.menus.share.MeetingShareWechatMenu;
import com.lanvilio.call.bar.vc.meeting.menus.share.impl.IShareMenu;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.calldata.CallDataActivity;
import com.lanvilio.call.meetingcontrol.dialog.MemberMiddleDialog;
import com.lanvilio.call.meetingcontrol.render.ItemMemberModel;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.GeneralCallback;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCryptoType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.service.meeting.ylservice.model.ProfessionalModeDataEntity;
import com.lanvilio.share.ShareBean;
import com.lanvilio.share.ShareWindow;
import com.lanvilio.utils.PhoneUtil;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.config.GeneralConfig;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Handler.Callback drives the polling loops through handleMessage. The ISupportRestore methods
 * save and restore nothing, so every value shown is rebuilt from the active call when the panel is
 * created.
 */
public class MeetingDetailWindow extends ShareWindow implements PopWindowManager.ISupportRestore<Void>, View.OnClickListener, Handler.Callback {
    private static final String TAG = "MEETINGDETAIL_WINDOW";
    /**
     * Captured once in initTopPanel; update, the polling, sharing and lock checks all assume it is
     * non-null after that.
     */
    private IMeetingHandler mApi;
    private ViewGroup mPanelView;
    private TextView mSubjectView;
    private BaseTimerDurationView mDurationView;
    private TextView mIdView, mPwdView;
    private MeetingMemberAction mMemberAction;
    private AppCompatTextView mEncryptView;
    private RelativeLayout mRlEncrypt;
    private TextView mEquityTitle, mEquity1_1, mEquity1_2, mEquity2_1, mEquity2_2, mEquity3_1;
    private RelativeLayout mRlEquity3;
    private BaseTimerDurationView mQualityView;
    private YLIconFontView mCopy;
    private RelativeLayout mRLCopy;
    private Handler mHandler;
    /**
     * Denominator of the video-count row. Each branch sets it before calling startDurationCounter,
     * so the first poll already shows the real limit.
     */
    private int mMaxVideoSendOnCount;
    /**
     * Each message code runs its own self-rescheduling loop, so the two loops can be started and
     * cancelled independently.
     */
    private static final int MSG_UPDATE_CAMERA_COUNT_DURATION = 101;
    private static final int MSG_UPDATE_PORT_COUNT_DURATION = 102;
    /**
     * Built on first use by showUnlockMeeting and reused afterwards.
     */
    private MemberMiddleDialog mUnlockPopWindow;
    private LinearLayout mAccountTypeLayout;
    /**
     * Registered in initTopPanel and removed in onDestroyView. That pairing must stay, or the
     * listener keeps calling update() on destroyed views.
     */
    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onMeetingInfoChanged(int meetingId, MeetingInfoDatum meetingInfo, MeetingInfoDatum lastInfo) {
            // Rebuilds the title, number, password and share texts from the call's current state.
            update();
        }

        @Override
        public void onSelfLobbyChange(int interactionCorrId, boolean isMeetingLobby) {
            // Only entering the lobby closes the window; leaving it triggers nothing here.
            if (isMeetingLobby) {
                dismiss();
            }
        }
    };

    /**
     * The order matters. All views are looked up before update() writes to them, and the listener
     * is added before update() so no change is missed. initData comes last because it may start
     * polling that uses mApi and mHandler.
     */
    @Override
    public void initTopPanel(ViewGroup topPanel) {
        super.initTopPanel(topPanel);
        // Read once from the service; later code works through this reference rather than
        // re-querying.
        mApi = ServiceManager.getActiveCall();
        mMemberAction = new MeetingMemberAction();
        // Bound to the current thread's looper, so polling messages arrive on the thread that
        // built the views.
        mHandler = new Handler(this);

        // Inflated with attachToRoot false and then added by hand, so the layout params come from
        // topPanel without attaching twice.
        topPanel.addView(mPanelView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.tk_meeting_info_layer, topPanel, false));
        mSubjectView = (TextView) mPanelView.findViewById(R.id.subject);
        mDurationView = (BaseTimerDurationView) mPanelView.findViewById(R.id.timer_bar);
        mQualityView = (BaseTimerDurationView) mPanelView.findViewById(R.id.quality_bar);
        mQualityView.setOnClickListener(this);
        mIdView = (TextView) mPanelView.findViewById(R.id.conference_id);
        mPwdView = (TextView) mPanelView.findViewById(R.id.conference_pwd);
        mRlEncrypt = (RelativeLayout) mPanelView.findViewById(R.id.conference_encry);
        mEncryptView = (AppCompatTextView) mPanelView.findViewById(R.id.tv_conference_encry);


        mCopy = (YLIconFontView) mPanelView.findViewById(R.id.tv_copy);
        mRLCopy = (RelativeLayout) mPanelView.findViewById(R.id.rl_copy);
        mRLCopy.setOnClickListener(this);

        mEquityTitle = (TextView) mPanelView.findViewById(R.id.tv_equity_title);
        mEquity1_1 = (TextView) mPanelView.findViewById(R.id.tv_equity_limit1_1);
        mEquity1_2 = (TextView) mPanelView.findViewById(R.id.tv_equity_limit1_2);

        mEquity2_1 = (TextView) mPanelView.findViewById(R.id.tv_equity_limit2_1);
        mEquity2_2 = (TextView) mPanelView.findViewById(R.id.tv_equity_limit2_2);

        mEquity3_1 = (TextView) mPanelView.findViewById(R.id.tv_equity_limit3_1);
        mRlEquity3 = (RelativeLayout) mPanelView.findViewById(R.id.rl_equity_limit3);

        // Looked up on the window itself rather than on mPanelView.
        mAccountTypeLayout = (LinearLayout) findViewById(R.id.ll_account_type);

        // When the rights section is hidden, the content container's background is removed as
        // well.
        if (!MeetingConfig.isShowMeetingRightsView()) {
            findViewById(R.id.ll_content).setBackground(null);
        }

        //是否国密
        MeetingCryptoType cryptoType = MeetingUiController.getInstance().getActiveHandler().getMeeting().getCryptoType();
        // Only SM4CBCSM3256 replaces the label; any other crypto type keeps the layout's default
        // text.
        if (MeetingCryptoType.SM4CBCSM3256 == cryptoType) {
            mEncryptView.setText(getString(R.string.tk_meeting_has_country_encryption));
        }
        //去除系统字体效果并加粗
        mSubjectView.getPaint().setFakeBoldText(true);
        // Added before the first update() so info changes that arrive during setup also refresh
        // the panel.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        update();

        initOemView();

        initData();
    }

    /**
     * Network fallback used by initData when cached data is missing. It shows a loading indicator,
     * requests meeting info, then branches on party subtype and service level. Level 10 needs a
     * second request for professional-mode data before the rows can be filled.
     */
    private void refreshData() {
        showLoading();
        ServiceManager.getMeetingService().getMeetingInfo(MeetingUiController.getInstance().getActiveMeetingId(), new CallBack<MeetingInfo, BizCodeModel>(getReleasable()) {
            @Override
            public void onSuccess(MeetingInfo meetingInfo) {
                // The response can arrive after the fragment is detached, and writing views or
                // calling getString then would touch a dead view.
                if (!isAdded()) {
                    return;
                }
                int serviceLevel = meetingInfo.getServiceLevel();
                mMaxVideoSendOnCount = meetingInfo.getMaxVideoSendOnCount();
                // Subtype 0 takes the first branch; any other value is treated as the personal
                // branch below.
                if (meetingInfo.getPartySubType() == 0) {
                    //1.企业会议

                    //企业接口已经区分免费与收费
                    if (serviceLevel == 9) {
                        //免费
                        mEquityTitle.setText(getString(R.string.settings_type_enterprise_free));
                        // With a max port of 100 and a max time of 40, this row shows "100", the
                        // person string, "40" and the minute string, concatenated.
                        mEquity1_1.setText(meetingInfo.getMaxConfPort() + getString(R.string.tk_meeting_info_person) + meetingInfo.getMaxConfTime() + getString(R.string.tk_meeting_info_minute));

                        mEquity2_1.setText(getString(R.string.tk_meeting_info_video_count));
                        mEquity3_1.setText(getString(R.string.tk_meeting_info_support) + meetingInfo.getMaxSoftMainStreamResolution() + getString(R.string.tk_meeting_info_resolution));
                        mRlEquity3.setVisibility(View.VISIBLE);

                        // Appends, for example, "/40" plus the minute text after the running
                        // timer, so elapsed time reads against the limit.
                        mDurationView.setAppendText("/" + meetingInfo.getMaxConfTime() + getString(R.string.time_minute));
                        startDurationCounter();
                        dismissLoading();
                    } else if (serviceLevel == 10) {
                        //收费
                        mDurationView.setVisibility(View.INVISIBLE);
                        // Loading stays visible until this second request returns, because the
                        // first request's branch does not dismiss it.
                        ServiceManager.getMeetingService().getProfessionalModeData(MeetingUiController.getInstance().getActiveMeetingId(), new CallBack<ProfessionalModeDataEntity, BizCodeModel>(getReleasable()) {
                            @Override
                            public void onSuccess(ProfessionalModeDataEntity entity) {
                                YLog.i(TAG, "getProfessionalModeData onSuccess：" + entity.getProfessionalMode());
                                // The loading indicator is dismissed before the attachment check,
                                // so it is cleared even if the fragment has gone.
                                dismissLoading();
                                if (!isAdded()) {
                                    return;
                                }
                                // Mode 2 shows port usage and starts port polling. Mode 1 shows
                                // only the capacity pack and starts no polling. Any other mode
                                // leaves the rows as inflated.
                                if (entity.getProfessionalMode() == 2) {
                                    //2.独占专业模式
                                    mEquityTitle.setText(getString(R.string.settings_type_enterprise_profession));
                                    mEquity1_1.setText(getString(R.string.tk_meeting_info_unlimit));
                                    mEquity2_1.setText(getString(R.string.tk_meeting_info_port));
                                    // With a current count of 3 and a total of 10, this shows
                                    // "3/10" followed by the person string.
                                    mEquity2_2.setText(entity.getCurrentPortCount() + "/" + entity.getTotalPortCount() + getString(R.string.tk_meeting_info_person));

                                    startPortDurationCounter();
                                } else if (entity.getProfessionalMode() == 1) {
                                    //1.容量包模式
                                    mEquityTitle.setText(getString(R.string.settings_type_enterprise_profession));
                                    mEquity1_1.setText(getString(R.string.tk_meeting_info_unlimit));
                                    mEquity2_1.setText(getString(R.string.tk_meeting_info_virtual));
                                    mEquity2_2.setText(entity.getCapacityPack() + getString(R.string.tk_meeting_info_number));
                                }
                            }

                            @Override
                            public void onFailure(BizCodeModel bizCodeModel) {
                                dismissLoading();
                                YLog.i(TAG, "getProfessionalModeData onFailure：" + bizCodeModel);
                            }
                        });
                    }
                } else {
                    //2. 个人会议，均是免费
                    dismissLoading();
                    mEquityTitle.setText(getString(R.string.settings_type_person_free));
                    mEquity1_1.setText(meetingInfo.getMaxConfPort() + getString(R.string.tk_meeting_info_person) + meetingInfo.getMaxConfTime() + getString(R.string.tk_meeting_info_minute));

                    mEquity2_1.setText(getString(R.string.tk_meeting_info_video_count));
                    mEquity3_1.setText(getString(R.string.tk_meeting_info_support) + meetingInfo.getMaxSoftMainStreamResolution() + getString(R.string.tk_meeting_info_resolution));
                    mRlEquity3.setVisibility(View.VISIBLE);

                    mDurationView.setAppendText("/" + meetingInfo.getMaxConfTime() + getString(R.string.time_minute));
                    startDurationCounter();
                }
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                dismissLoading();
                YLog.i(TAG, "getMeetingInfo onFailure" + bizCodeModel);
            }
        });
    }

    /**
     * Fills the same rows as refreshData, but from data cached on the active call, with no loading
     * indicator. It falls back to refreshData when meeting info is absent, or when service level
     * 10 lacks the cached professional-mode entity its branch needs.
     */
    private void initData() {
        MeetingInfo meetingInfo = ServiceManager.getActiveCall().getMeeting().getMeetingInfo();
        ProfessionalModeDataEntity professionalModeDataEntity = ServiceManager.getActiveCall().getMeeting().getProfessionalModeDataEntity();
        boolean isRight = true;
        // Level 10 is the only level that also reads professionalModeDataEntity, so only that
        // level needs the entity to be present.
        if (meetingInfo == null || (meetingInfo.getServiceLevel() == 10 && professionalModeDataEntity == null)) {
            isRight = false;
        }
        if (meetingInfo != null && isRight) {
            int serviceLevel = meetingInfo.getServiceLevel();
            mMaxVideoSendOnCount = meetingInfo.getMaxVideoSendOnCount();
            if (meetingInfo.getPartySubType() == 0) {
                //1. 企业会议
                if (serviceLevel == 9) {
                    //免费
                    mEquityTitle.setText(getString(R.string.settings_type_enterprise_free));
                    mEquity1_1.setText(meetingInfo.getMaxConfPort() + getString(R.string.tk_meeting_info_person) + meetingInfo.getMaxConfTime() + getString(R.string.tk_meeting_info_minute));
                    mEquity2_1.setText(getString(R.string.tk_meeting_info_video_count));
                    mEquity3_1.setText(getString(R.string.tk_meeting_info_support) + meetingInfo.getMaxSoftMainStreamResolution() + getString(R.string.tk_meeting_info_resolution));
                    mRlEquity3.setVisibility(View.VISIBLE);
                    mDurationView.setAppendText("/" + meetingInfo.getMaxConfTime() + getString(R.string.time_minute));
                    startDurationCounter();
                } else if (serviceLevel == 10) {
                    //收费
                    mDurationView.setVisibility(View.INVISIBLE);
                    YLog.i(TAG, "getProfessionalModeData onSuccess：" + professionalModeDataEntity.getProfessionalMode());
                    if (professionalModeDataEntity.getProfessionalMode() == 2) {
                        //2.独占专业模式
                        mEquityTitle.setText(getString(R.string.settings_type_enterprise_profession));
                        mEquity1_1.setText(getString(R.string.tk_meeting_info_unlimit));
                        mEquity2_1.setText(getString(R.string.tk_meeting_info_port));
                        mEquity2_2.setText(professionalModeDataEntity.getCurrentPortCount() + "/" + professionalModeDataEntity.getTotalPortCount() + getString(R.string.tk_meeting_info_person));
                        startPortDurationCounter();
                    } else if (professionalModeDataEntity.getProfessionalMode() == 1) {
                        //1.容量包模式
                        mEquityTitle.setText(getString(R.string.settings_type_enterprise_profession));
                        mEquity1_1.setText(getString(R.string.tk_meeting_info_unlimit));
                        mEquity2_1.setText(getString(R.string.tk_meeting_info_virtual));
                        mEquity2_2.setText(professionalModeDataEntity.getCapacityPack() + getString(R.string.tk_meeting_info_number));
                    }
                }
            } else {

                //2. 个人会议，均是免费
                mEquityTitle.setText(getString(R.string.settings_type_person_free));
                mEquity1_1.setText(meetingInfo.getMaxConfPort() + getString(R.string.tk_meeting_info_person) + meetingInfo.getMaxConfTime() + getString(R.string.tk_meeting_info_minute));
                mEquity2_1.setText(getString(R.string.tk_meeting_info_video_count));
                mEquity3_1.setText(getString(R.string.tk_meeting_info_support) + meetingInfo.getMaxSoftMainStreamResolution() + getString(R.string.tk_meeting_info_resolution));
                mRlEquity3.setVisibility(View.VISIBLE);
                mDurationView.setAppendText("/" + meetingInfo.getMaxConfTime() + getString(R.string.time_minute));
                startDurationCounter();
            }
        } else {
            refreshData();
        }
    }

    /**
     * A delay of 0 posts the first poll to the next loop turn; handleMessage then re-posts it.
     * Calling this twice without cancelling starts two interleaved loops.
     */
    public void startDurationCounter() {
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_CAMERA_COUNT_DURATION, 0);
    }

    public void startPortDurationCounter() {
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PORT_COUNT_DURATION, 0);
    }

    /**
     * Removes any pending camera poll. A poll already running may still re-post itself if the
     * fragment is attached.
     */
    public void cancelDurationCount() {
        mHandler.removeMessages(MSG_UPDATE_CAMERA_COUNT_DURATION);
    }

    public void cancelPortDurationCount() {
        mHandler.removeMessages(MSG_UPDATE_PORT_COUNT_DURATION);
    }

    /**
     * Each message runs one poll, then re-posts itself 3000 ms later while the fragment is added,
     * so detaching ends the chain. Returning false lets the Handler's own handleMessage run too,
     * which does nothing for a plain Handler.
     */
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_UPDATE_CAMERA_COUNT_DURATION:
                getOpenCameraCount();
                if (isAdded())
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_CAMERA_COUNT_DURATION, 3 * 1000);
                break;
            case MSG_UPDATE_PORT_COUNT_DURATION:
                getPortCount();
                if (isAdded())
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PORT_COUNT_DURATION, 3 * 1000);
                break;
        }
        return false;
    }

    /**
     * Reads the video-on count synchronously from local meeting state. For example, 2 users with
     * video and a limit of 9 show "2/9" plus the person string.
     */
    private void getOpenCameraCount() {
        if (!isAdded()) {
            return;
        }
        int videoOnUserCount = mApi.getMeeting().getVideoOnUserCount(MeetingUiController.getInstance().getActiveMeetingId());
        mEquity2_2.setText(videoOnUserCount + "/" + mMaxVideoSendOnCount + getString(R.string.tk_meeting_info_person));
    }

    /**
     * Issues one service request per poll, so port usage is re-fetched every 3 seconds while the
     * loop runs.
     */
    private void getPortCount() {
        ServiceManager.getMeetingService().getProfessionalModeData(MeetingUiController.getInstance().getActiveMeetingId(), new CallBack<ProfessionalModeDataEntity, BizCodeModel>(getReleasable()) {
            @Override
            public void onSuccess(ProfessionalModeDataEntity entity) {
                YLog.i(TAG, "getProfessionalModeData onSuccess：" + entity.getProfessionalMode());
                if (!isAdded()) {
                    return;
                }
                mEquity2_2.setText(entity.getCurrentPortCount() + "/" + entity.getTotalPortCount() + getString(R.string.tk_meeting_info_person));
            }
        });
    }

    /**
     * Applies the MeetingConfig.View flags to each header row; a hidden row uses GONE so it takes
     * no space.
     */
    private void initOemView() {
        mRlEncrypt.setVisibility(MeetingConfig.View.isShowTitleMenuEncrypt() ? View.VISIBLE : View.GONE);
        mQualityView.setVisibility(MeetingConfig.View.isShowTitleMenuStatistics() ? View.VISIBLE : View.GONE);
        mIdView.setVisibility(MeetingConfig.View.isShowTitleMenuNumber() ? View.VISIBLE : View.GONE);
        mPwdView.setVisibility(MeetingConfig.View.isShowTitleMenuPassword() ? View.VISIBLE : View.GONE);

        mAccountTypeLayout.setVisibility(MeetingConfig.isShowMeetingRightsView() ? View.VISIBLE : View.GONE);
    }


    /**
     * Stops both polling chains before unregistering and releasing, so no poll runs against
     * released state. The timer views are null-checked because they are only set in initTopPanel.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelDurationCount();
        cancelPortDurationCount();
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        mMemberAction.release();

        if (mDurationView != null) {
            mDurationView.destroy();
        }

        if (mQualityView != null) {
            mQualityView.destroy();
        }
    }


    @Override
    public YlFragmentDelegate getFragmentDelegate() {
        return new YlFragmentDelegate(this);
    }

    /**
     * Filled by provideMenuList and read by interruptMenuClick to map a clicked bean back to its
     * menu by tag. provideMenuList must therefore run before any click is handled.
     */
    List<IShareMenu> menus = new ArrayList<>();

    /**
     * Tags 1 to 6 are each included only when their GeneralConfig share flag is on; any other tag
     * is always included. The bean order follows the order from buildShareMenus.
     */
    @Override
    protected List<ShareBean> provideMenuList() {
        List<ShareBean> beans = new ArrayList<>();
        menus.clear();
        menus.addAll(MeetingMenuProxy.getInstance().getMeetingMenuBarHandler().buildShareMenus());
        for (int i = 0; i < menus.size(); ++i) {
            IShareMenu menu = menus.get(i);
            // The activity is given to each menu here because menus perform their own actions on
            // click.
            menu.setActivity(mActivity);
            ShareBean bean = new ShareBean(menu.getImage(), menu.getText(), menu.getTag());
            switch (menu.getTag()) {
                case 1:
                    if (GeneralConfig.View.isShowShareWechat()) {
                        beans.add(bean);
                    }
                    break;
                case 2:
                    if (GeneralConfig.View.isShowShareQQ()) {
                        beans.add(bean);
                    }
                    break;
                case 3:
                    if (GeneralConfig.View.isShowShareEmail()) {
                        beans.add(bean);
                    }
                    break;
                case 4:
                    if (GeneralConfig.View.isShowShareMessage()) {
                        beans.add(bean);
                    }
                    break;
                case 5:
                    if (GeneralConfig.View.isShowShareCopy()) {
                        beans.add(bean);
                    }
                    break;
                case 6:
                    if (GeneralConfig.View.isShowShareMore()) {
                        beans.add(bean);
                    }
                    break;
                default:
                    beans.add(bean);
                    break;
            }
        }
        return beans;
    }

    /**
     * Every menu whose tag matches the bean gets the content and runs, not just the first match.
     * Tag 1 is cast to MeetingShareWechatMenu and given the URL, title and content first. The
     * method returns true whether or not any menu matched.
     */
    @Override
    protected boolean interruptMenuClick(String content, ShareBean shareBean) {
        for (int i = 0; i < menus.size(); ++i) {
            IShareMenu menu = menus.get(i);
            if (menu.getTag() == shareBean.getTagId()) {
                menu.setContent(content);
                if (menu.getTag() == 1) {
                    ((MeetingShareWechatMenu) menu).setWxData(getWXUrl(), getWXTitle(), getWXContent());
                }
                menu.onMenuClick();
            }
        }
        //是否拦截掉默认行为
        return true;
    }

    /**
     * Builds two texts. content holds the meeting number and password. wxContent holds the time
     * line and the meeting number, without the password. It also rewrites known default titles
     * into localized ones before showing them.
     */
    private void update() {
        mRlEncrypt.setVisibility(MeetingConfig.View.isShowTitleMenuEncrypt() ? View.VISIBLE : View.GONE);
        title = mApi.getMeeting().getMeetingTitle();
        final String meetingNumber = mApi.getMeeting().getMeetingNumber();
        String meetingPass = mApi.getMeeting().getMeetingPassword();
        StringBuilder string = new StringBuilder();
        StringBuilder wxStrBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            // A result below 1 covers both "not found" (-1) and a suffix at index 0, which has no
            // name before it. The ad-hoc suffix is checked first, then the video-conference
            // suffix. For example, "Team's video conference" gives index 4 and the prefix "Team".
            int chindex = title.indexOf("'s Ad-hoc meeting");
            int iuUsername = title.indexOf("'s Cloud Meeting Room");
            if (chindex < 1) {
                chindex = title.indexOf("'s video conference");
            }
            if (chindex > 0) {
                // Media type 0 selects the video title string; every other type selects the audio
                // one.
                if (mApi.getMedia().getMediaType() == 0) {
                    title = AppWrapper.getString(R.string.calllog_default_video_meetting_title, title.substring(0, chindex));
                } else {
                    title = AppWrapper.getString(R.string.calllog_default_audio_meetting_title, title.substring(0, chindex));
                }
            } else if (iuUsername > 0) {
                title = AppWrapper.getString(R.string.calllog_default_vmr_title, title.substring(0, iuUsername));
            }
            mSubjectView.setText(title);
        }
        // Only when the datum exists does wxContent get a time line. A full range is used when
        // both times are positive, otherwise the already-begun text, and a newline follows either
        // way.
        MeetingInfoDatum intConfInfo = mApi.getMeeting().getMeetingInfoDatum();
        if (intConfInfo != null) {
            long startTime = intConfInfo.getStartTime();
            long endTime = intConfInfo.getEndTime();
            if (startTime > 0 && endTime > 0) {
                wxStrBuilder.append(String.format("%s:%s", getString(R.string.tk_meeting_time), getWxShareContent(startTime, endTime)));
            } else {
                wxStrBuilder.append(getString(R.string.tk_meeting_begined));
            }
            wxStrBuilder.append("\n");
        }

        // The formatted number goes to content, wxContent and the id row. With no number, content
        // starts with the newline added below.
        if (!TextUtils.isEmpty(meetingNumber)) {
            String str = PhoneUtil.getFormatNumber(meetingNumber);
            str = AppWrapper.getString(R.string.tk_conference_id, str);
            string.append(str);
            wxStrBuilder.append(str);
            mIdView.setText(str);
        }

        // An empty password is replaced by the not-set text before the label is applied, so the
        // row is never left blank.
        if (TextUtils.isEmpty(meetingPass)) {
            meetingPass = AppWrapper.getString(R.string.tk_conference_not_set);
        }
        meetingPass = AppWrapper.getString(R.string.tk_conference_pwd, meetingPass);
        string.append("\n").append(meetingPass);
        mPwdView.setText(meetingPass);
        // These fields are what the share flow sends, so they reflect the state as of the latest
        // update().
        content = string.toString();
        wxContent = wxStrBuilder.toString();
    }

    /**
     * Returns "yyyy/MM/dd HH:mm - HH:mm" when both times fall on the same day, otherwise the full
     * date on both ends. Both formats use the device's default time zone.
     */
    private String getWxShareContent(long startTime, long endTime) {
        SimpleDateFormat startDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        SimpleDateFormat endTimeFormat;
        if (isSameDay(startTime, endTime)) {
            endTimeFormat = new SimpleDateFormat("HH:mm");
        } else {
            endTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        }
        String startString = startDateFormat.format(new Date(startTime));
        String endString = endTimeFormat.format(new Date(endTime));
        startString += (" - " + endString);
        return startString;
    }

    /**
     * Compares year and day-of-year in the default time zone, so the day boundary is the device's
     * local midnight.
     */
    private boolean isSameDay(long timeStart, long timeEnd) {
        Calendar cale1 = Calendar.getInstance();
        Calendar cale2 = Calendar.getInstance();
        cale1.setTimeInMillis(timeStart);
        cale2.setTimeInMillis(timeEnd);

        if ((cale1.get(Calendar.YEAR) == cale2.get(Calendar.YEAR))
                && (cale1.get(Calendar.DAY_OF_YEAR) == cale2.get(Calendar.DAY_OF_YEAR))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Two chained requests. The invitation supplies the join URL stored in url, then the mail
     * template is delivered straight to callBack. If info is null, url keeps its earlier value. A
     * failure is forwarded only while callBack's releasable exists and is not yet released.
     */
    @Override
    protected void getShareContent(final CallBack<String, BizCodeModel> callBack) {
        mApi.getMeeting().getMeetingInvitation(new GeneralCallback<MeetingInfo>(getReleasable()) {
            @Override
            public void onSuccess(MeetingInfo info) {
                if (info != null) {
                    url = info.getJoinUrl();
                }
                mApi.getMeeting().getMailTemplateInfo(callBack);
            }

            @Override
            public void onFailure(BizCodeModel errorModel) {
                super.onFailure(errorModel);
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onFailure(errorModel);
                }
            }
        });
    }

    /**
     * An empty URL is only logged; it is still passed to UrlParseUtils.
     */
    @Override
    protected String getWXUrl() {
        if (TextUtils.isEmpty(url)) {
            YLog.i(TAG, "getWXUrl: url is empty");
        }
        return UrlParseUtils.getUrlWithInternational(url);
    }

    /**
     * Also serves as the log tag; saved and restore below keep no state.
     */
    @Override
    public String getSavedTag() {
        return TAG;
    }

    @Override
    public void saved(Bundle data) {

    }

    @Override
    public void restore(Void data) {

    }


    @Override
    public boolean isShowing() {
        return super.isShowing();
    }


    /**
     * While the meeting is locked, every item click is consumed here. Hosts and co-hosts get the
     * unlock dialog; everyone else sees a toast. Only an unlocked meeting reaches the base click
     * handling.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (ServiceManager.getActiveCall().getMeeting().getLock()) {
            if (getSelfIsHoster()) {
                showUnlockMeeting();
            } else {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_is_locked);
            }
            return;
        }
        super.onItemClick(view, position);
    }

    /**
     * True for HOST or CO_HOST. The constant is on the left of equals, so a null role yields false
     * rather than throwing.
     */
    private boolean getSelfIsHoster() {
        MeetingMemberInfo meetingMemberInfo = mApi.getMeeting().selfGetInfo();
        return MeetingMemberRole.HOST.equals(meetingMemberInfo.getRole())
                || MeetingMemberRole.CO_HOST.equals(meetingMemberInfo.getRole());
    }

    /**
     * The dialog is attached to whichever activity is on top at first use. The right button
     * requests setLock(false), and both buttons return true. The isShowing check keeps repeated
     * clicks from stacking shows.
     */
    private void showUnlockMeeting() {
        if (mUnlockPopWindow == null) {
            mUnlockPopWindow = new MemberMiddleDialog(ActivityStackManager.getInstance().getTopActivity());
            mUnlockPopWindow.setDialogEvent(new MemberMiddleDialog.DialogEvent() {
                @Override
                public boolean onBtRightClick(int viewId, ItemMemberModel itemMemberModel, boolean isRedDot) {
                    // Both callbacks only defer to super, so the result of the unlock shows up
                    // only through later meeting-state changes.
                    mApi.getMeeting().setLock(false, new GeneralCallback<Void>() {

                        @Override
                        public void onSuccess(Void isSuccess) {
                            super.onSuccess(isSuccess);
                        }

                        @Override
                        public void onFailure(BizCodeModel bizCodeModel) {
                            super.onFailure(bizCodeModel);
                        }
                    });
                    return true;
                }

                @Override
                public boolean onBtLeftClick(int viewId) {
                    return true;
                }
            });
        }
        if (!mUnlockPopWindow.isShowing()) {
            mUnlockPopWindow.show(11);
        }
    }

    @Override
    public void onClick(View view) {
        // The quality bar opens CallDataActivity only when a top activity exists; otherwise the
        // click does nothing.
        if (view.getId() == R.id.quality_bar) {
            if (ActivityStackManager.getInstance().getTopActivity() != null) {
                CallDataActivity.start(ActivityStackManager.getInstance().getTopActivity(), 201);
            }
        } else if (view.getId() == R.id.rl_copy) {

            // Reads the number and password from the meeting info datum at click time, not from
            // the texts update() built.
            String number = ServiceManager.getActiveCall().getMeeting().getMeetingInfoDatum().getMeetingNumber();
            String pass = ServiceManager.getActiveCall().getMeeting().getMeetingInfoDatum().getPassword();
            // An empty password produces the no-password text instead of the password label
            // followed by an empty value.
            String copyStr = getString(R.string.meeting_hold_item_num) + number + "\n" +
                    (TextUtils.isEmpty(pass) ? getString(R.string.tk_desc_password_none) : getString(R.string.schedule_setting_live_link_pwd) + pass);

            //复制信息
            StringUtils.copyToClipboard(AppWrapper.getApp(), copyStr);
            ToastUtil.toast(AppWrapper.getApp(), getString(R.string.tk_meeting_info_copy));


        }
    }
}
