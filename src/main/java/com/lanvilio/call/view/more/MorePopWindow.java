/*
 * Shows the in-meeting "more" panel: a paged grid of menu items plus a bottom row of six feedback
 * buttons, drawn over the host activity's content frame. updateMenu asks the menu-bar handler for
 * its menus and filters them by config flags, login state, breakout-room state and the user's role
 * into mListDatas. initData then splits that list into GridView pages of mPageSize items inside a
 * ViewPager with a page indicator. Meeting, session, Q&A and chat listeners are registered in
 * initView and removed in onDestroyView, and each event rebuilds the menu so counts and visibility
 * stay current. Item clicks go to the optional external listener first, then to the matching
 * menu's own click handler.
 */
package com.lanvilio.call.view.more;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.view.indicator.IndicatorView;
import com.lanvilio.call.bar.vc.meeting.menus.manage.MeetingMenuProxy;
import com.lanvilio.call.bar.vc.meeting.menus.more.impl.MeetingMoreMenuImpl;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.call.utils.WidgetUtils;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.ChatLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IChatListener;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IMeetingSessionListener;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.MeetingSessionListener;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessage;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.LivePlatform;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFeedbackType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PolymericRecordEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.IQAListener;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.QALsnAdapter;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

import org.lanvilio.video.MediaEfxHelper;

/**
 * 更多弹窗
 */
public class MorePopWindow extends YlCompatFragment implements MoreGridViewAdapter.GridViewItemClickListener, View.OnClickListener {
    private static final String TAG = "MorePopWindow";

    /**
     * Checked only by the background click handler; while true, a click on the view with id
     * window_bg dismisses the panel.
     */
    private boolean mTouchCancleAble = true;// 是否可以点击外部取消窗口
    /**
     * The activity's android.R.id.content frame that the panel's view is added to in initView and
     * removed from in onDestroy.
     */
    protected ViewGroup mRootView;
    protected View mContentView;
    /**
     * Values compared with MeetingMoreMenuImpl.getTag() in updateMenu and passed to onItemClick;
     * TAG_UNKNOWN menus are dropped, and tags with no case of their own in updateMenu go through
     * addCustomMenu.
     */
    public static final int TAG_UNKNOWN = -1;
    public static final int TAG_DTMF = 1;//拨号盘
    public static final int TAG_RECORD = 2;// 会议录制
    public static final int TAG_SWITCH2AUDIO = 3;// 切换到语音呼叫
    public static final int TAG_SHARESCREEN = 4;// 共享屏幕
    public static final int TAG_SETTING = 5;// 会议设置
    public static final int TAG_RTMP = 6;//直播
    public static final int TAG_AUDIO_DUMP_START = 7;//音频Dump开始
    public static final int TAG_AUDIO_DUMP_STOP = 8;//音频Dump停止
    public static final int TAG_HIDE_LOCALVIEW = 9;//隐藏自己画面
    public static final int TAG_SHOW_LOCALVIEW = 10;//显示自己画面
    public static final int TAG_VIDEO_RECORDER = 11;//录制自己的裸流
    public static final int TAG_CHAT = 12;//会议聊天群聊
    public static final int TAG_FEEDBACK = 13;//举手反馈
    public static final int TAG_QA = 14;//Q&A
    public static final int TAG_VOTE = 15;//投票
    public static final int TAG_TRANSCRIBE = 16;//转录
    public static final int TAG_TRANSLATION = 17;//同传
    public static final int TAG_AI_TRANSCRIBE = 18;//AI转录
    public static final int TAG_VIRTUAL_BACKGROUND = 19;//虚拟背景
    public static final int TAG_MINIMIZE = 20;//最小化
    public static final int TAG_CHECK_IN = 21;//签到

    private UIProvider mUIProvider;
    private ViewPager mViewPager;
    /**
     * Rebuilt from scratch on every updateMenu, and the same list object is handed to every page's
     * MoreGridViewAdapter.
     */
    private List<MoreItemEntity> mListDatas = new ArrayList<>();//item数据
    /**
     * Items per grid page; initData derives the page count from it.
     */
    private int mPageSize = 8;//每页item数
    private IndicatorView mIndicatorView;
    /**
     * One inflated GridView per page, cleared and refilled by initData and wrapped by
     * MoreViewPagerAdapter.
     */
    private List<View> mViewPagerList = new ArrayList<>();
    /**
     * Adds the fragment under the caller's tag and pushes it on the back stack. The isAdded check
     * stops a second add of the same instance, commitAllowingStateLoss avoids the exception thrown
     * after the host saved its state, and any other failure is only printed.
     */
    public void show(FragmentManager manager, String tag) {
        try {
            if (!isAdded()) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the tagged variant but uses a fixed tag and does not touch the back stack.
     */
    public void show(FragmentManager manager) {
        try {
            if (!isAdded()) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, "MorePopWindow");
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the fragment with a state-loss-tolerant commit; if there is no fragment manager it
     * only logs and returns.
     */
    public void dismiss() {
        if (getFragmentManager() == null) {
            YLog.i(TAG, "dismiss when FragmentManager is null !");
            return;
        }

        try {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.tk_more_window;
    }

    @Override
    protected void initView(View view) {
        // The click listener reacts only when the clicked view's id is window_bg, and the touch
        // listener lets every event through to it.
        view.setOnClickListener(mOnClickLsnr);
        view.setOnTouchListener(mTouchLsnr);
        mContentView = view;
        // Places the inflated layout directly into the activity's content frame so it overlays the
        // call screen; onDestroy detaches it again.
        mRootView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        mRootView.addView(mContentView);

        mLinearLayout = (LinearLayout) findViewById(R.id.window_content);
        WidgetUtils.layoutEqualScreenWidth(mLinearLayout, getContext());

        mViewPager = (ViewPager) findViewById(R.id.viewPager_view);
        mIndicatorView = (IndicatorView) findViewById(R.id.indicator_view);

        mFeedBack = (LinearLayout) findViewById(R.id.bottom_panel);
        mAgree = findViewById(R.id.ll_agree);
        mRefuse = findViewById(R.id.ll_refuse);
        mHelp = findViewById(R.id.ll_help);
        mQuickly = findViewById(R.id.ll_quickly);
        mSlowly = findViewById(R.id.ll_slowly);
        mLeave = findViewById(R.id.ll_leave);

        mAgree.setOnClickListener(this);
        mRefuse.setOnClickListener(this);
        mHelp.setOnClickListener(this);
        mQuickly.setOnClickListener(this);
        mSlowly.setOnClickListener(this);
        mLeave.setOnClickListener(this);
        // mMeeting must be set here, before initFeedbackType and updateMenu, because both read it.
        mMeeting = ServiceManager.getMeetingService().getActiveMeeting().getMeeting();
        initFeedbackType();
        updateMenu();

        // Listeners are added only after the first menu build, so any event from here on calls
        // updateMenu on a fully built view; onDestroyView removes them.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        ServiceManager.getMeetingService().addMeetingSessionListener(mSessionListener);
        ServiceManager.getMeetingService().addQAListener(mQAListener);
        ServiceManager.getMeetingService().addMeetingChatListener(mChatListener);
    }

    /**
     * The indicator is hidden for zero or one page; otherwise it shows one dot per page. The old
     * page-change listener is removed before a new one is added, so repeated rebuilds do not stack
     * listeners that would each update the indicator.
     */
    private void initViewPagerEvent(final int pageSize) {
        if (pageSize <= 1) {
            mIndicatorView.setVisibility(View.GONE);
        } else {
            mIndicatorView.setVisibility(View.VISIBLE);
            mIndicatorView.setNum(pageSize);
        }

        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mIndicatorView.setSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    private ViewPager.OnPageChangeListener mPageChangeListener;
    private LinearLayout mLinearLayout;
    private LinearLayout mFeedBack;

    //反馈
    private View mAgree;
    private View mRefuse;
    private View mHelp;
    private View mQuickly;
    private View mSlowly;
    private View mLeave;

    /**
     * Keeps at most one feedback button selected: all six are reset first, then only the given
     * view gets the selected state and background, or the plain one when isSelected is false.
     */
    private void setSelected(View view, boolean isSelected) {
        Drawable select = getResources().getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_bg_tk_more_bottom_item_select);
        Drawable unSelect = getResources().getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_bg_tk_more_bottom_item);

        unSelected(mAgree);
        unSelected(mRefuse);
        unSelected(mHelp);
        unSelected(mQuickly);
        unSelected(mSlowly);
        unSelected(mLeave);

        view.setBackground(isSelected ? select : unSelect);
        view.setSelected(isSelected);
    }

    /**
     * The View's own selected flag stores the current feedback choice; sendFeedback reads it to
     * decide between cancelling and sending.
     */
    private boolean isSelected(View view) {
        return view.isSelected();
    }

    /**
     * Clears both the selected flag and the highlight background so isSelected and the visuals
     * stay in step.
     */
    private void unSelected(View view) {
        view.setSelected(false);
        view.setBackground(getResources().getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_bg_tk_more_bottom_item));
    }

    /**
     * Hides the feedback row when the meeting does not support feedback or the config hides it,
     * and adds 16dp of bottom padding to the content instead. It then highlights the button
     * matching the user's current feedback type; CANCEL and unmatched values leave every button
     * unselected.
     */
    private void initFeedbackType() {
        YLogHelper.logI(TAG, "isSupportFeedback:" + mMeeting.isSupportFeedback());
        if (!mMeeting.isSupportFeedback() || !MeetingConfig.View.isShowMoreMenuIconSignal()) {
            mFeedBack.setVisibility(View.GONE);
            mLinearLayout.setPadding(0, 0, 0, DensityUtils.dp2px(getContext(), 16f));
        }
        MeetingFeedbackType feedbackType = mMeeting.selfGetInfo().getFeedbackType();
        YLogHelper.logI(TAG, "feedbackType:" + feedbackType);
        View selectedView = null;
        switch (feedbackType) {
            case AGREE:
                selectedView = mAgree;
                break;
            case REFUSE:
                selectedView = mRefuse;
                break;
            case FASTER:
                selectedView = mQuickly;
                break;
            case SLOWER:
                selectedView = mSlowly;
                break;
            case ASKHELP:
                selectedView = mHelp;
                break;
            case LEAVETEMP:
                selectedView = mLeave;
                break;
            case CANCEL:

                break;
            default:
                break;
        }
        if (selectedView != null) {
            selectedView.setSelected(true);
            Drawable select = getResources().getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_bg_tk_more_bottom_item_select);
            selectedView.setBackground(select);
        }
    }

    /**
     * Taken from the meeting service when the fragment object is created, not when it is shown;
     * every add*Menu method reads the meeting through it.
     */
    private IMeetingHandler mApi = ServiceManager.getMeetingService().getActiveMeeting();

    /**
     * Unregisters the four listeners added in initView before the view goes away, so later meeting
     * events cannot call updateMenu on a torn-down view.
     */
    @Override
    public void onDestroyView() {
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        ServiceManager.getMeetingService().removeMeetingSessionListener(mSessionListener);
        ServiceManager.getMeetingService().removeQAListener(mQAListener);
        ServiceManager.getMeetingService().removeMeetingChatListener(mChatListener);
        super.onDestroyView();
    }

    /**
     * Page count is the ceiling of items / mPageSize: 10 items with 8 per page gives 10 % 8 = 2,
     * so 10 / 8 + 1 = 2 pages; 16 items gives exactly 2; 0 items gives 0 pages and the indicator
     * is hidden.
     */
    private void initData() {
        mViewPagerList.clear();
        YLog.i(TAG, "mListDatas=" + mListDatas.size());
        int pageSize = mListDatas.size() % mPageSize == 0 ? mListDatas.size() / mPageSize : mListDatas.size() / mPageSize + 1;
        // With no attached activity no pages are inflated, but the pager still gets a fresh
        // adapter over the now-empty page list.
        if (getActivity() != null) {
            for (int i = 0; i < pageSize; i++) {
                GridView gridView = (GridView) LayoutInflater.from(getActivity()).inflate(R.layout.tk_more_grid_layout, null, false);
                // Each page adapter gets its page index, the page size and the whole shared item
                // list, and reports clicks back to this fragment's onItemClick.
                MoreGridViewAdapter moreGridViewAdapter = new MoreGridViewAdapter(getActivity(), i, mPageSize, mListDatas);
                moreGridViewAdapter.setGridViewItemClickListener(this);
                gridView.setAdapter(moreGridViewAdapter);

                mViewPagerList.add(gridView);
            }
        }

        moreViewPagerAdapter = new MoreViewPagerAdapter(mViewPagerList);
        mViewPager.setAdapter(moreViewPagerAdapter);

        initViewPagerEvent(pageSize);

    }

    /**
     * The provider is passed to every menu on the next updateMenu, so it must be set before the
     * panel is shown for the first build to use it.
     */
    public void setUIProvider(UIProvider uiProvider) {
        mUIProvider = uiProvider;
    }

    private View.OnClickListener mOnClickLsnr = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.window_bg) {
                if (mTouchCancleAble) {
                    dismiss();
                }
            }
        }
    };

    /**
     * Returning false consumes nothing, so touches reach the click listener and the children.
     */
    private View.OnTouchListener mTouchLsnr = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };

    // 以下为动态更新显示布局相关代码
    IChatListener mChatListener = new ChatLsnAdapter() {
        // Clearing group or private unread messages and receiving new messages all rebuild the
        // menu, which refetches the chat unread count for the chat item's badge.
        @Override
        public void onCleanAllGroupUnreadMsg(int userId) {
            updateMenu();
        }

        @Override
        public void onCleanAllPrivateUnreadMsg(int userId, int chatUserId) {
            updateMenu();
        }

        @Override
        public void onGetNewChatMessages(int i, List<MeetingChatMessage> list) {
            updateMenu();
        }

    };
    IMeetingSessionListener mSessionListener = new MeetingSessionListener() {
        // A change in the total unread count across sessions rebuilds the menu so the chat badge
        // follows it.
        @Override
        public void onAllSessionUnReadCountChanged() {
            updateMenu();
        }
    };


    private IQAListener mQAListener = new QALsnAdapter() {
        // A change in the unanswered-question count rebuilds the menu so the Q&A item shows the
        // new number.
        @Override
        public void onUnAnswered(int userId, int count) {
            updateMenu();
        }
    };

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        // Changes to the user's own info or role decide which role-gated items appear, so each
        // change triggers a rebuild.
        @Override
        public void onSelfInfoChange(int userId, MeetingMemberInfo old, MeetingMemberInfo meetingMemberInfo) {
            updateMenu();
        }

        @Override
        public void onSelfRoleChange(int userId, MeetingMemberRole old, MeetingMemberRole current, boolean selfAction) {
            updateMenu();
        }

        @Override
        public void onRtmpStatusChange(int userId, MeetingRtmpStatus oldState, MeetingRtmpStatus newState, boolean selfAction) {
            updateMenu();
        }

        @Override
        public void onPolymericRecordStateChanged(int i, PolymericRecordEntity polymericRecordEntity, boolean isStartedRecord, BizCodeModel bizCodeModel) {
            updateMenu();
        }

        @Override
        public void onSelfLobbyChange(int userId, boolean joinLobby) {
            if (joinLobby) {
                dismiss();
            }

        }
    };
    private MoreViewPagerAdapter moreViewPagerAdapter;
    /**
     * Supplies the chat and Q&A availability checks used by addChatMenu and addQAMenu.
     */
    private MeetingAction mMeetingAction = new MeetingAction();

    /**
     * Rebuilds the item list and pages. Login state comes from the account service looked up by
     * route and counts as logged out when that service is missing. The handler's menus are capped
     * at MEETING_MORE_MENUS_MAX_NUMBERS; if it returns null, the previous meetingBottomMenus are
     * kept and filtered again.
     */
    private void updateMenu() {
        IAccountServiceRouter iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        boolean isLogin = false;
        if (iAccountServiceRouter != null) {
            isLogin = iAccountServiceRouter.isLogined();
        }
        mListDatas.clear();
        mViewPagerList.clear();
        List<MeetingMoreMenuImpl> badMenus = MeetingMenuProxy.getInstance().getMeetingMenuBarHandler().buildMeetingMoreMenus();
        if (badMenus != null) {
            if (badMenus.size() > MeetingMenuProxy.MEETING_MORE_MENUS_MAX_NUMBERS) {
                YLog.e(TAG, "菜单数量超过上限： " + MeetingMenuProxy.MEETING_MORE_MENUS_MAX_NUMBERS);
                // subList keeps the first N menus in their given order, so anything past the cap
                // is never shown or clickable.
                badMenus = badMenus.subList(0, MeetingMenuProxy.MEETING_MORE_MENUS_MAX_NUMBERS);
            }
            meetingBottomMenus.clear();
            meetingBottomMenus.addAll(badMenus);
        }
        // A non-empty breakout bid means the user is in a breakout room; recording, live
        // streaming, translation, AI transcription and voting are hidden there.
        boolean isHasBoMeetingBid = !TextUtils.isEmpty(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBoMeetingInfo().getBid());
        // Inside the switch, continue skips straight to the next menu and break leaves the switch;
        // nothing follows the switch, so both just move to the next menu. Items are added in menu
        // order, which sets their grid position.
        for (MeetingMoreMenuImpl mu : meetingBottomMenus) {
            mu.setUIProvider(mUIProvider);
            switch (mu.getTag()) {
                case TAG_UNKNOWN:
                    break;
                case TAG_RECORD:
                    if (!MeetingConfig.View.isShowMoreMenuRecord()) {
                        continue;
                    }
                    // Recording needs a logged-in account outside a breakout room before
                    // addRecordMenu applies its own role and lobby checks.
                    if (isLogin && !isHasBoMeetingBid) {
                        addRecordMenu(mu);
                    }
                    break;
                case TAG_RTMP:
                    if (!MeetingConfig.View.isShowMoreMenuRtmp()) {
                        continue;
                    }
                    if (isLogin && !isHasBoMeetingBid) {
                        addRtmpMenu(mu);
                    }
                    break;
                case TAG_FEEDBACK:
                    if (!MeetingConfig.View.isShowMoreMenuFeedback()) {
                        continue;
                    }
                    addFeedbackMenu(mu);
                    break;
                case TAG_SETTING:
                    if(!MeetingConfig.View.isShowMoreMenuSetting()){
                        continue;
                    }
                    addSettingMenu(mu);
                    break;
                case TAG_QA:
                    if (!MeetingConfig.View.isShowMoreMenuQa()) {
                        continue;
                    }
                    addQAMenu(mu);
                    break;
                case TAG_CHAT:
                    if (!MeetingConfig.View.isShowMoreMenuChat()) {
                        continue;
                    }
                    addChatMenu(mu);
                    break;
                case TAG_VIRTUAL_BACKGROUND:
                    // Virtual background is hidden for audience members, in audio-type meetings,
                    // when mMeeting is not yet set, or when the config disables it.
                    if (mMeeting == null || MeetingMemberRole.AUDIENCE.equals(mMeeting.selfGetInfo().getRole())) {
                        continue;
                    }
                    if (MeetingTypes.AUDIO.equals(mApi.getMeeting().getMeetingInfoDatum().getMeetingType())) {
                        continue;
                    }
                    if (!MeetingConfig.isShowMeetingVirtualBackground()) {
                        continue;
                    }
                    addVirtualBackgroundMenu(mu);
                    break;
                case TAG_TRANSLATION:
                    if (isHasBoMeetingBid) {
                        continue;
                    }
                    addTranslationMenu(mu);
                    break;
                case TAG_AI_TRANSCRIBE:
                    if (!MeetingConfig.View.isShowMoreMenuSubtitle()) {
                        continue;
                    }
                    if (isHasBoMeetingBid) {
                        continue;
                    }
                    addAITranslationMenu(mu);
                    break;
                case TAG_VOTE:
                    if (!MeetingConfig.View.isShowMoreMenuVote()) {
                        continue;
                    }
                    if (!isHasBoMeetingBid) {
                        addVoteMenu(mu);
                    }
                    break;
                case TAG_MINIMIZE:
                    if (!MeetingConfig.View.isShowMoreMenuShrink()) {
                        continue;
                    }
                    addFloatWindowMenu(mu);
                    break;
                // Tags without a case, including dial pad, share screen and check-in, are shown
                // whenever the meeting is initialised.
                default:
                    addCustomMenu(mu);
                    break;
            }
        }

        // The grid is rebuilt from the filtered list even when it is empty.
        initData();
    }

    private void addCustomMenu(MeetingMoreMenuImpl mu) {
        // Each add*Menu method wraps the menu's text resource and image in a MoreItemEntity and
        // appends it to mListDatas; returning early leaves the item out.
        if (!mApi.getMeeting().isInit()) {
            return;
        }
        MoreItemEntity item = new MoreItemEntity(0, AppWrapper.getString(mu.getText()),
                getDrawable(mu.getImage()), mu.getTag());
        mListDatas.add(item);
    }

    // 群聊显示逻辑
    private void addChatMenu(MeetingMoreMenuImpl mu) {
        // Chat is shown only after meeting init, for non-audience roles, and when MeetingAction
        // allows chat; with the old IM it is also hidden inside a breakout room.
        if (!mApi.getMeeting().isInit()) {
            return;
        }
        MeetingMemberRole role = mApi.getMeeting().selfGetRole();
        if (MeetingMemberRole.AUDIENCE.equals(role)) {
            return;
        }
        if(!mMeetingAction.hasChatMenu()){
            return;
        }
        boolean isHasBoMeetingBid = !TextUtils.isEmpty(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBoMeetingInfo().getBid());
        if(!MeetingConfig.isEnableNewIm()&&isHasBoMeetingBid){
            return;
        }
        final MoreItemEntity item = new MoreItemEntity(0, AppWrapper.getString(mu.getText()),
                getDrawable(mu.getImage()), mu.getTag());
        mListDatas.add(item);
        // The unread count arrives asynchronously from the new IM or the legacy chat API; on
        // success the count is set on the item already in the list and initData rebuilds the pages
        // so the badge appears.
        if (MeetingConfig.isEnableNewIm()) {
            ServiceManager.getActiveCall().getMeetingIm().getAllDialogsUnreadCount(new CallBack<Integer, String>() {
                @Override
                public void onSuccess(Integer count) {
                    item.setCount(count);
                    initData();
                }
            });
        } else {
            mApi.getChat().getTotalUnReadCount(new CallBack<Integer, BizCodeModel>() {
                @Override
                public void onSuccess(Integer count) {
                    item.setCount(count);
                    initData();
                }

            });
        }
    }

    // QA显示逻辑
    private void addQAMenu(MeetingMoreMenuImpl mu) {
        if (!mApi.getMeeting().isInit()) {
            return;
        }
        if(!mMeetingAction.isPresenterOrHonoredGuestEnableQA()){
            return;
        }
        MoreItemEntity item = new MoreItemEntity(0, AppWrapper.getString(mu.getText()),
                getDrawable(mu.getImage()), mu.getTag());
        mListDatas.add(item);
        // The unanswered count is read synchronously; the item is already in the list, so the
        // initData at the end of updateMenu shows it.
        item.setCount(ServiceManager.getActiveCall().getQA().getUnansweredNum());
    }

    // 投票显示逻辑
    private void addVoteMenu(MeetingMoreMenuImpl mu) {
        if (!mApi.getMeeting().isInit()) {
            return;
        }
        if (!mApi.getMeeting().isVoteEnable()) {
            return;
        }
        mApi.getMeeting().selfGetRole();
        MoreItemEntity item = new MoreItemEntity(0, AppWrapper.getString(mu.getText()),
                getDrawable(mu.getImage()), mu.getTag());
        mListDatas.add(item);
    }

    // 直播显示逻辑
    private void addRtmpMenu(MeetingMoreMenuImpl mu) {
        // Live streaming needs the Aliyun platform among the meeting's live platforms, an
        // initialised meeting with RTMP enabled, a user not in the lobby, and the host or co-host
        // role.
        List<LivePlatform> livePlatforms = mApi.getMeeting().getLiveStreamPlatforms();
        boolean isSupportLivePlatforms = false;
        if (!livePlatforms.isEmpty()) {
            for (LivePlatform livePlatform : livePlatforms) {
                if (LivePlatform.Aliyun.equals(livePlatform)) {
                    isSupportLivePlatforms = true;
                    break;
                }
            }
        }
        if (!mApi.getMeeting().isInit() || !mApi.getMeeting().enableRtmp() ||
                !isSupportLivePlatforms) {
            return;
        }

        if (mApi.getMeeting().selfGetInfo().getInLobby()) {
            return;
        }

        MeetingMemberRole meetingMemberRole = mApi.getMeeting().selfGetRole();
        if (!MeetingMemberRole.HOST.equals(meetingMemberRole)
                && !MeetingMemberRole.CO_HOST.equals(meetingMemberRole)) {
            return;
        }
        MoreItemEntity item = new MoreItemEntity(0, AppWrapper.getString(mu.getText()),
                getDrawable(mu.getImage()), mu.getTag());
        mListDatas.add(item);
    }

    // 录制显示逻辑
    private void addRecordMenu(MeetingMoreMenuImpl mu) {
        // Recording is shown only to a host or co-host who is not in the lobby, once the meeting
        // is initialised.
        if (!mApi.getMeeting().isInit()) {
            return;
        }
        MeetingMemberInfo info = mApi.getMeeting().selfGetInfo();
        if (info.getInLobby()) {
            return;
        }
        if (MeetingMemberRole.CO_HOST.equals(info.getRole())
                || MeetingMemberRole.HOST.equals(info.getRole())) {
            MoreItemEntity item = new MoreItemEntity(0, AppWrapper.getString(mu.getText()),
                    getDrawable(mu.getImage()), mu.getTag());
            mListDatas.add(item);
        }
    }

    //最小化悬浮窗
    private void addFloatWindowMenu(MeetingMoreMenuImpl mu) {
        // The minimize item has no conditions beyond its config flag checked in updateMenu.
        MoreItemEntity item = new MoreItemEntity(0, AppWrapper.getString(mu.getText()),
                getDrawable(mu.getImage()), mu.getTag());
        mListDatas.add(item);
    }

    // 设置显示逻辑
    private void addSettingMenu(MeetingMoreMenuImpl mu) {
        // Settings are hidden until the meeting is initialised and while the user waits in the
        // lobby.
        if (!mApi.getMeeting().isInit()) {
            return;
        }
        if (mApi.getMeeting().selfGetInfo().getInLobby()) {
            return;
        }
        MoreItemEntity item = new MoreItemEntity(0, AppWrapper.getString(mu.getText()),
                getDrawable(mu.getImage()), mu.getTag());
        mListDatas.add(item);
    }

    // 反馈显示逻辑
    private void addFeedbackMenu(MeetingMoreMenuImpl mu) {
        MoreItemEntity item = new MoreItemEntity(0, AppWrapper.getString(mu.getText()),
                getDrawable(mu.getImage()), mu.getTag());
        mListDatas.add(item);
    }

    // 虚拟背景显示逻辑
    private void addVirtualBackgroundMenu(MeetingMoreMenuImpl mu) {
        // Blur and beautify support are only logged; the item is added either way.
        boolean isSupportBlur = MediaEfxHelper.getInstance().isSupportBlur();
        boolean isSupportBeautify = MediaEfxHelper.getInstance().isSupportBeautify();
        YLog.i(TAG, "isSupportBlur:" + isSupportBlur + " isSupportBeautify:" + isSupportBeautify);
        MoreItemEntity item = new MoreItemEntity(0, AppWrapper.getString(mu.getText()),
                getDrawable(mu.getImage()), mu.getTag());
        mListDatas.add(item);
    }

    private void addAITranslationMenu(MeetingMoreMenuImpl mu) {
        // The AI transcription item appears when either live captions or the AI face config is
        // enabled.
        if (!mApi.getMeeting().isLiveCaptionEnabled()
                && !mApi.getMeeting().getMeetingInfoDatum().isAiFaceConfigEnabled()) {
            return;
        }
        MoreItemEntity item = new MoreItemEntity(0, AppWrapper.getString(mu.getText()),
                getDrawable(mu.getImage()), mu.getTag());
        mListDatas.add(item);
    }

    // 同传显示逻辑
    private void addTranslationMenu(MeetingMoreMenuImpl mu) {
        // The interpretation item appears only once interpretation has started in the meeting.
        if (!mApi.getMeeting().isInterpretationStarted()) {
            return;
        }
        MoreItemEntity item = new MoreItemEntity(0, AppWrapper.getString(mu.getText()),
                getDrawable(mu.getImage()), mu.getTag());
        mListDatas.add(item);
    }

    @Override
    public void onDestroy() {
        // Detaches the overlay view added in initView, guarded for the case where initView never
        // ran.
        setSystemUiVisibility();
        if (mRootView != null && mContentView != null) {
            mRootView.removeView(mContentView);
        }
        super.onDestroy();
    }

    private void setSystemUiVisibility() {
        if (getActivity() != null) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(134217728);
        }
    }

    @Override
    public void onItemClick(int tag) {
        YLogHelper.logI(TAG, "onItemClick", "tag:" + tag);
        if (mMorePopWindowItemClickListener != null) {
            mMorePopWindowItemClickListener.onItemClick(tag);
        }
        for (MeetingMoreMenuImpl ee : meetingBottomMenus) {
            if (ee.getTag() == tag) {
                ee.onMenuClick();
                break;
            }
        }
    }

    /**
     * Lets the host screen react to item taps by tag, alongside each menu's own onMenuClick.
     */
    public interface MorePopWindowItemClickListener {
        void onItemClick(int tag);
    }

    private MorePopWindowItemClickListener mMorePopWindowItemClickListener;

    public void setMorePopWindowItemClickListener(MorePopWindowItemClickListener lsn) {
        mMorePopWindowItemClickListener = lsn;
    }

    /**
     * 会议对象
     */
    private IMeetingHandlerWrapper mMeeting;
    /**
     * Menus from the last successful build, kept so onItemClick can route a tag back to its menu
     * object.
     */
    List<MeetingMoreMenuImpl> meetingBottomMenus = new ArrayList<>();
    @Override
    public void onClick(View v){
        YLogHelper.logI(TAG,"v.getId():"+ v.getId());
        // Each feedback button maps to its feedback type; after dispatching, the panel is
        // dismissed at once without waiting for the server reply.
        int curUserId = mMeeting.selfGetInfo().getUserId();
        if (v.getId() == R.id.ll_agree) {
            sendFeedback(mAgree, curUserId, MeetingFeedbackType.AGREE);
        } else if (v.getId() == R.id.ll_help) {
            sendFeedback(mHelp, curUserId, MeetingFeedbackType.ASKHELP);
        } else if (v.getId() == R.id.ll_quickly) {
            sendFeedback(mQuickly, curUserId, MeetingFeedbackType.FASTER);
        } else if (v.getId() == R.id.ll_slowly) {
            sendFeedback(mSlowly, curUserId, MeetingFeedbackType.SLOWER);
        } else if (v.getId() == R.id.ll_refuse) {
            sendFeedback(mRefuse, curUserId, MeetingFeedbackType.REFUSE);
        } else if (v.getId() == R.id.ll_leave) {
            sendFeedback(mLeave, curUserId, MeetingFeedbackType.LEAVETEMP);
        }
        dismiss();
    }

    /**
     * Toggles feedback: a selected button sends CANCEL and clears itself on success, while any
     * other button sends its type and becomes the only selected one on success. A failed CANCEL
     * leaves the selection as it is.
     */
    private void sendFeedback(View view, int userId, MeetingFeedbackType feedbackType) {
        if (isSelected(view)) {
            mMeeting.sendFeedback(userId, MeetingFeedbackType.CANCEL, new CallBack<Void, BizCodeModel>() {
                @Override
                public void onSuccess(Void aVoid) {
                    super.onSuccess(aVoid);
                    setSelected(view,false);
                    YLogHelper.logI(TAG, "onSuccess");
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    super.onFailure(bizCodeModel);
                    YLogHelper.logI(TAG, "sendFeedback CANCEL onFailure:" + bizCodeModel.getBizCode());
                }
            });
        } else {
            mMeeting.sendFeedback(userId, feedbackType, new CallBack<Void, BizCodeModel>() {
                @Override
                public void onSuccess(Void aVoid) {
                    super.onSuccess(aVoid);
                    setSelected(view,true);
                    YLogHelper.logI(TAG, "onSuccess");
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    super.onFailure(bizCodeModel);
                    YLogHelper.logI(TAG, "sendFeedback feedbackType onFailure:" + feedbackType + " BizCode:" + bizCodeModel.getBizCode());
                    // setSelected with false resets all six buttons, so a failed send leaves no
                    // feedback highlighted.
                    setSelected(view,false);
                }
            });
        }
    }

    /**
     * Resolves images through the root view's context, so it only works once initView has set
     * mRootView.
     */
    private Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(mRootView.getContext(), resId);
    }


}
