/*
 * Keeps one meeting's view and layout state in memory and relays every view event from the meeting
 * engine to the dispatcher. initialize() fills the caches with synchronous MeetingView queries,
 * and the observer built in getListenerWrapper keeps them current afterwards. Each update to the
 * meeting view or the personal layout passes through isAvailLayout, which rejects layouts whose
 * custom window count exceeds the configured maximum. Request methods send asynchronous commands,
 * query methods read the engine synchronously, and the cached getters fall back to those queries
 * when nothing is stored yet. Page style configs for rooms come from server screen displays, with
 * a built-in set for one to four screens as a fallback.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_view.AutoPollUsers;
import com.lanvilio.aqua.meeting_view.LayoutWrapper;
import com.lanvilio.aqua.meeting_view.MeetingView;
import com.lanvilio.aqua.meeting_view.MeetingViewData;
import com.lanvilio.aqua.meeting_view.MeetingViewObserver;
import com.lanvilio.aqua.meeting_view.PageInfo;
import com.lanvilio.aqua.meeting_view.PersonalLayout;
import com.lanvilio.aqua.meeting_view.RollcallLayout;
import com.lanvilio.aqua.meeting_view.VideoSpotlight;
import com.lanvilio.aqua.schedule.ConferenceRoomConfig;
import com.lanvilio.aqua.schedule.RoomDeviceConfig;
import com.lanvilio.aqua.schedule.Schedule;
import com.lanvilio.aqua.schedule.ScreenDisplay;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YSonUtil;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHandlerWrapperWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ChooseVideoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.LayoutModeWrapperEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutConvert;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutCoorDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutCustomEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutPersonalEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutRoleEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutRollCallEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutServerPollEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutViewEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PageInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RollCallVideoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.rooms.DisplayPageStyleEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.rooms.DisplayPageStyleWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.rooms.RoomsDefaultPageStyleConfig;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.rooms.RoomsPageStyleJsonEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.MeetingViewObserverWrapper;
import com.lanvilio.ylservice.account.bean.SubjectInfoModel;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The meeting id (mCid), tag, dispatcher and inner meeting handler used throughout are inherited
 * from BaseMeetingHelper, which is typed here on MeetingViewObserver.
 */
public class MeetingViewHelper extends BaseMeetingHelper<MeetingViewObserver> {

    /**
     * Operation key passed to getViewCallback by spotLightOn so the shared callback can tell a set
     * request from a cancel request.
     */
    public static final String SET_SPOT_LIGHT = "setSpotLight";
    /**
     * Operation key used by both spotLightOff and allSpotLightOff.
     */
    public static final String CANCEL_SPOT_LIGHT = "cancelSpotLight";
    /**
     * Spotlighted user ids. The list object is never swapped, only cleared and refilled, so the
     * reference returned by getSpotLightIds keeps reflecting later updates.
     */
    private final List<Integer> mSpotLightIds = new ArrayList<>();
    /**
     * Upper bound that spotLightOn compares the current spotlight count against; it stays 1 within
     * this class.
     */
    private int mMaxSpotLightLimit = 1;
    /**
     * Cached layout mode, replaced by observer events. getLayoutWrapperEntity queries the engine
     * again while its current mode equals MODE_INVALID.
     */
    private LayoutModeWrapperEntity mLayoutModeWrapperEntity = new LayoutModeWrapperEntity();
    /**
     * Thumbnail existence flags keyed by free layout type string; entries come from observer
     * events or from the first lookup in getIsExistThumbnail and are never removed.
     */
    private Map<String, Boolean> mIsExistThumbnailMap = new HashMap<>();
    /**
     * Hide-thumbnail flags keyed by free layout type string, filled the same way as
     * mIsExistThumbnailMap but by getSetHideThumbnail.
     */
    private Map<String, Boolean> mSetSmallHideMap = new HashMap<>();
    /**
     * Null means page info has not been loaded yet; getPageInfoEntity fetches it on first use.
     */
    private PageInfoEntity mPageInfoEntity = null;
    /**
     * Volatile so that a replacement written on the observer's thread is visible to readers on
     * other threads; it is only replaced after isAvailLayout accepts it together with the current
     * meeting view.
     */
    private volatile MeetingLayoutPersonalEntity mPersonalLayoutEntity = new MeetingLayoutPersonalEntity();
    /**
     * Same visibility rule as mPersonalLayoutEntity, and likewise replaced only after passing
     * isAvailLayout.
     */
    private volatile MeetingLayoutViewEntity mMeetingLayoutViewEntity = new MeetingLayoutViewEntity();
    /**
     * Rollcall layout, overwritten by observer events, by initialize and by every call to
     * getRollCallLayoutEntity.
     */
    private volatile MeetingLayoutRollCallEntity mLayoutRollCallEntity = new MeetingLayoutRollCallEntity();
    /**
     * Server auto-poll users, set from initialize and from onAutoPollUsersChanged.
     */
    private volatile MeetingLayoutServerPollEntity mRoleServerPollEntity = new MeetingLayoutServerPollEntity();


    /**
     * Page style configs parsed from the server's screen displays; updateRoomsPageStyleConfig
     * clears and rebuilds this list on each call.
     */
    private final List<RoomsDefaultPageStyleConfig> mRoomsDefaultPageStyleConfigs = new ArrayList<>();
    /**
     * Built-in page style configs, four entries for screen counts 1 to 4, rebuilt by
     * createDefaultConfig.
     */
    private final List<RoomsDefaultPageStyleConfig> mLocalRoomsDefaultPageStyleConfigs = new ArrayList<>();


    /**
     * Only forwards its arguments to the base class; the caches stay at their defaults until
     * initialize runs.
     */
    public MeetingViewHelper(MeetingMessageDispatcher dispatcher, String tag, MeetingHandlerWrapperWrapper wrapper) {
        super(dispatcher, tag, wrapper);
    }

    /**
     * Builds the observer that keeps this helper's caches in step with the engine. Where a
     * callback stores state, it does so before forwarding, so a dispatcher listener that reads
     * back through this helper during the event already sees the new value.
     */
    @Override
    protected AbsMeetingObserverWrapper<MeetingViewObserver> getListenerWrapper() {
        return new MeetingViewObserverWrapper() {
            @Override
            public void onVideoSpotlightChanged(List<Integer> oldUserIds, List<Integer> newUserIds) {
                // Clearing and refilling, rather than assigning a new list, keeps the final list
                // instance that callers may already hold.
                mSpotLightIds.clear();
                mSpotLightIds.addAll(newUserIds);
                mDispatcher.onVideoSpotlightChanged(mCid, oldUserIds, newUserIds);
            }

            @Override
            public void onPersonalLayoutChanged(MeetingLayoutPersonalEntity personalEntity) {
                // The incoming personal layout is checked against the currently cached meeting
                // view. When it is rejected, neither the cache nor the dispatcher hears about it,
                // and only an error is logged.
                boolean availLayout = isAvailLayout(mMeetingLayoutViewEntity, personalEntity);
                if (availLayout) {//能否放的下
                    mPersonalLayoutEntity = personalEntity;
                    mDispatcher.onPersonalLayoutChanged(mCid, personalEntity);
                } else {
                    YLog.e(mTag, "warn! this layout has too many windows");
                }
            }

            @Override
            public void onMeetingViewChanged(MeetingLayoutViewEntity meetingLayoutViewEntity) {
                // Mirror of onPersonalLayoutChanged: the new meeting view is checked against the
                // cached personal layout, and a rejected view is neither stored nor forwarded.
                boolean availLayout = isAvailLayout(meetingLayoutViewEntity, mPersonalLayoutEntity);
                if (availLayout) {//能否放的下
                    mMeetingLayoutViewEntity = meetingLayoutViewEntity;
                    mDispatcher.onMeetingViewChanged(mCid, meetingLayoutViewEntity);
                } else {
                    YLog.e(mTag, "onMeetingViewChanged warn! this layout has too many windows");
                }
            }

            @Override
            public void onLayoutWrapperChanged(LayoutModeWrapperEntity layoutModeWrapperEntity) {
                // Stored as given with no validation, which also clears the MODE_INVALID state
                // that getLayoutWrapperEntity checks for.
                mLayoutModeWrapperEntity = layoutModeWrapperEntity;
                mDispatcher.onLayoutWrapperChanged(mCid, layoutModeWrapperEntity);
            }

            @Override
            public void onExistThumbnailChanged(boolean isExistThumbnail, String freeLayoutType) {
                // Recorded per layout type so that later calls to getIsExistThumbnail for that
                // type answer from memory.
                mIsExistThumbnailMap.put(freeLayoutType, isExistThumbnail);
                mDispatcher.onExistThumbnailChanged(mCid, isExistThumbnail, freeLayoutType);
            }

            @Override
            public void onHideThumbnailChanged(boolean isHide, String freeLayoutType) {
                // Recorded per layout type, which takes precedence over any value
                // getSetHideThumbnail cached earlier.
                mSetSmallHideMap.put(freeLayoutType, isHide);
                mDispatcher.onHideThumbnailChanged(mCid, isHide, freeLayoutType);
            }

            @Override
            public void onPageInfoChanged(PageInfoEntity pageInfoEntity) {
                // Once this is non-null, getPageInfoEntity stops querying the engine.
                mPageInfoEntity = pageInfoEntity;
                mDispatcher.onPageInfoChanged(mCid, pageInfoEntity);
            }

            @Override
            public void onAutoPollUsersChanged(MeetingLayoutServerPollEntity meetingLayoutServerPollEntity) {
                mRoleServerPollEntity = meetingLayoutServerPollEntity;
                mDispatcher.onAutoPollUsersChanged(mCid, meetingLayoutServerPollEntity);
            }

            @Override
            public void onSetLayoutWrapperRequest(int cid, LayoutModeWrapperEntity layoutModeWrapperEntity) {
                // A layout request from the engine also updates the cached mode, but it is
                // forwarded with the event's own cid instead of mCid.
                mLayoutModeWrapperEntity = layoutModeWrapperEntity;
                mDispatcher.onSetLayoutWrapperRequest(cid, layoutModeWrapperEntity);
            }

            @Override
            public void onSwitchPipContainerViewRequest(int cid) {
                // This callback and the request callbacks after it only forward to the dispatcher
                // and store nothing in this helper.
                mDispatcher.onSwitchPipContainerViewRequest(cid);
            }

            @Override
            public void onSetPageInfoRequest(int cid, int pageNumber) {
                mDispatcher.onSetPageInfoRequest(cid, pageNumber);
            }

            @Override
            public void onSetHideThumbnailRequest(int cid, boolean isHide, String freeLayoutType) {
                mDispatcher.onSetHideThumbnailRequest(cid, isHide, freeLayoutType);
            }

            @Override
            public void onSetChooseMembersRequest2(int cid, int type, List<ChooseVideoEntity> users) {
                mDispatcher.onSetChooseMembersRequest2(cid, type, users);
            }

            @Override
            public void onChooseMembersChanged2(int cid, int type, List<ChooseVideoEntity> oldUsers, List<ChooseVideoEntity> newUsers) {
                mDispatcher.onChooseMembersChanged2(cid, type, oldUsers, newUsers);
            }

            @Override
            public void onYmtInvitationScreenStateRequest(int cid, boolean invitationScreenState) {
                mDispatcher.onYmtInvitationScreenStateRequest(cid, invitationScreenState);
            }


            @Override
            public void onYmtInvitationScreenStateChanged(int cid, boolean isInvitationScreenDisplay, boolean wasInvitationScreenDisplay) {
                mDispatcher.onYmtInvitationScreenStateChanged(cid, isInvitationScreenDisplay, wasInvitationScreenDisplay);
            }


            @Override
            public void onDualScreensSwitchedRequest(int cid, boolean switched) {
                mDispatcher.onDualScreensSwitchedRequest(cid, switched);
            }

            @Override
            public void onDualScreensSwitched(int cid, boolean switched, boolean wasSwitched) {
                mDispatcher.onDualScreensSwitched(cid, switched, wasSwitched);
            }

            @Override
            public void onSetHideNonVideoParticipantsRequest(int cid, boolean enabled) {
                mDispatcher.onSetHideNonVideoParticipantsRequest(cid, enabled);
            }

            @Override
            public void onHideNonVideoParticipantsChanged(int cid, boolean hidden, boolean wasHidden) {
                mDispatcher.onHideNonVideoParticipantsChanged(cid, hidden, wasHidden);
            }

            @Override
            public void onRollcallLayoutChanged(int cid, boolean rollcallGridMode, MeetingLayoutRollCallEntity meetingLayoutRollCallEntity) {
                // The rollcall layout is cached, while the grid-mode flag is only forwarded.
                mLayoutRollCallEntity = meetingLayoutRollCallEntity;
                mDispatcher.onRollcallLayoutChanged(cid, rollcallGridMode, meetingLayoutRollCallEntity);
            }

            @Override
            public void onRollCallVideoChanged(int cid, RollCallVideoEntity oldRollCallEntity, RollCallVideoEntity newRollCallEntity) {
                // The inner meeting handler is told about the rollcall video change before the
                // dispatcher, so it is already updated when dispatcher listeners run.
                mInnerMeetingHandler.onRollCallVideoChanged(cid, oldRollCallEntity, newRollCallEntity);
                mDispatcher.onRollCallVideoChanged(cid, oldRollCallEntity, newRollCallEntity);
            }
        };
    }

    /**
     * Loads every cache synchronously for mCid after the base initialization. The meeting view is
     * validated against the default personal layout first, and the personal layout is then
     * validated against whatever meeting view was kept. Swapping those two blocks would change
     * which layouts get accepted. A failed or empty response leaves that field at its current
     * value.
     */
    @Override
    public void initialize() {
        super.initialize();

        Response<MeetingViewData> meetingView = MeetingView.getMeetingView(mCid);
        if (meetingView.isSuccess() && meetingView.getData() != null) {
            MeetingLayoutViewEntity meetingLayoutViewEntity = MeetingLayoutConvert.convert(meetingView.getData());
            // At this point mPersonalLayoutEntity is still whatever it held before initialize,
            // normally the default entity created with the field.
            boolean availLayout = isAvailLayout(meetingLayoutViewEntity, mPersonalLayoutEntity);
            if (availLayout) {
                mMeetingLayoutViewEntity = meetingLayoutViewEntity;
            }
            // Logs the cached value, which is the previous view if the fetched one was rejected.
            logIGet("getMeetingLayoutViewEntity", mMeetingLayoutViewEntity.toString());
        }

        Response<PersonalLayout> personalLayout = MeetingView.getPersonalLayout(mCid);
        if (personalLayout.isSuccess() && personalLayout.getData() != null) {
            MeetingLayoutPersonalEntity meetingLayoutPersonalEntity = MeetingLayoutConvert.convert(personalLayout.getData());
            // Checked against the meeting view kept by the block above, not against the freshly
            // fetched one if that one was rejected.
            boolean availLayout = isAvailLayout(mMeetingLayoutViewEntity, meetingLayoutPersonalEntity);
            if (availLayout) {
                mPersonalLayoutEntity = meetingLayoutPersonalEntity;
            }
            logIGet("getPersonalLayoutEntity", mPersonalLayoutEntity.toString());
        }

        Response<AutoPollUsers> autoPollUserResp = MeetingView.getAutoPollUsers(mCid);
        if (autoPollUserResp.isSuccess() && autoPollUserResp.getData() != null) {
            mRoleServerPollEntity = MeetingLayoutConvert.convert(autoPollUserResp.getData());
            logIGet("getServerPollEntity", mRoleServerPollEntity.toString());
        }

        // Unlike the other loads, this one has no success or null check; the response data is cast
        // and converted directly.
        mLayoutRollCallEntity = MeetingLayoutConvert.convert((RollcallLayout) MeetingView.getRollcallLayout(mCid).getData());
        logIGet("getRollCallLayoutEntity", mLayoutRollCallEntity.toString());

        Response<VideoSpotlight> videoSpotlight = MeetingView.getVideoSpotlight(mCid);
        // Spotlight ids are only refreshed for bizCode 900200 with non-null data; any other result
        // keeps the current list.
        if (videoSpotlight.getBizCode() == 900200) {
            VideoSpotlight data = videoSpotlight.getData();
            if (null != data) {
                ArrayList<Integer> spotlightUsers = data.getSpotlightUsers();
                mSpotLightIds.clear();
                mSpotLightIds.addAll(spotlightUsers);
                logIGet("getVideoSpotlight", mSpotLightIds);
            }
        }

        // Loads the server page style configs, and createDefaultConfig then builds the local
        // fallback, so both lists are ready before getRoomsLayoutConfigs is used.
        updateRoomsPageStyleConfig();
        createDefaultConfig();
    }

    /**
     * Picks the config source by terminal account type: Normal and Video accounts read the
     * conference room config, and every other type reads the room device config. Each screen
     * display's JSON content is then turned into a RoomsDefaultPageStyleConfig. When the account
     * service is missing, the method returns before clearing, so earlier configs are kept.
     */
    public void updateRoomsPageStyleConfig() {
        IAccountServiceRouter accountService = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (accountService == null) {
            YLog.e(mTag, "deny! IAccountServiceRouter is null");
            return;
        }

        SubjectInfoModel.TerminalAccountType terminalAccountType = accountService.getTerminalAccountType();
        YLog.i(mTag, "requestEnableRoomManagePassword: terminalType=" + terminalAccountType);

        // Starts as an empty list so that a failed fetch falls through to clearing with nothing to
        // add.
        List<ScreenDisplay> displays = new ArrayList<>();
        switch (terminalAccountType) {
            case Normal:
            case Video:
                Response<ConferenceRoomConfig> conferenceRoomConfigResponse = Schedule.getConferenceRoomConfig();
                ConferenceRoomConfig conferenceRoomConfig = conferenceRoomConfigResponse.getData();
                if (conferenceRoomConfigResponse.isSuccess() && null != conferenceRoomConfig) {
                    displays = conferenceRoomConfig.getScreenDisplays();
                }
                break;
            default:
                Response<RoomDeviceConfig> roomDeviceConfigResponse = Schedule.getRoomDeviceConfig();
                RoomDeviceConfig roomDeviceConfig = roomDeviceConfigResponse.getData();
                if (roomDeviceConfigResponse.isSuccess() && null != roomDeviceConfig) {
                    displays = roomDeviceConfig.getScreenDisplays();
                }
                break;
        }

        // The list is cleared even when the fetch failed or returned no displays, which makes
        // getRoomsLayoutConfigs fall back to the local defaults.
        mRoomsDefaultPageStyleConfigs.clear();
        if (displays != null && !displays.isEmpty()) {
            for (ScreenDisplay screenDisplay:displays) {
                if (screenDisplay != null) {
                    String content = screenDisplay.getContent();
                    RoomsPageStyleJsonEntity pageStyleJsonEntity;
                    // A display whose content fails to parse is skipped on its own; the remaining
                    // displays are still converted.
                    try {
                        pageStyleJsonEntity = YSonUtil.convertJson2Model(content, RoomsPageStyleJsonEntity.class);
                    } catch (Exception e) {
                        YLog.e(mTag, "[updateRoomsPageStyleConfig] jsonParse error");
                        continue;
                    }
                    RoomsDefaultPageStyleConfig config = new RoomsDefaultPageStyleConfig();
                    // The screen count comes from the display itself, while both page style
                    // wrappers come from its parsed JSON content.
                    config.setScreenCount(screenDisplay.getScreenCount());
                    config.setNoScreenShare(pageStyleJsonEntity.getNoScreenShare());
                    config.setScreenShare(pageStyleJsonEntity.getScreenShare());
                    mRoomsDefaultPageStyleConfigs.add(config);
                }
            }
            // Logged only when there was at least one display, even if every one of them was
            // skipped.
            logIGet("updateRoomsPageStyleConfig", mRoomsDefaultPageStyleConfigs.toString());
        }
    }

    /**
     * Returns one of the two internal lists itself, not a copy. Audience members always get the
     * local defaults. Any other role gets the server list unless it is empty; for example, a HOST
     * with no parsed displays also receives the four local configs.
     */
    public List<RoomsDefaultPageStyleConfig> getRoomsLayoutConfigs(MeetingMemberRole role) {
        if (mRoomsDefaultPageStyleConfigs.isEmpty() || role == MeetingMemberRole.AUDIENCE) {
            logIGet("getRoomsLayoutConfigs", "localConfig:" + mLocalRoomsDefaultPageStyleConfigs.toString());
            return mLocalRoomsDefaultPageStyleConfigs;
        } else {
            logIGet("getRoomsLayoutConfigs", "webConfig:" + mRoomsDefaultPageStyleConfigs.toString());
            return mRoomsDefaultPageStyleConfigs;
        }
    }



    /**
     * Builds four configs, where index i gives screen count i + 1. Each config has a no-share and
     * a share wrapper, and each wrapper holds entities for the single, two and three member cases.
     * An entity fills as many screen slots as there are screens: main only for one screen, up to
     * quaternary for four. The list is cleared first so repeated calls do not add duplicates, and
     * initialize ignores the return value.
     */
    private List<RoomsDefaultPageStyleConfig> createDefaultConfig() {
        mLocalRoomsDefaultPageStyleConfigs.clear();

        for (int i = 0; i < 4; i++) {
            RoomsDefaultPageStyleConfig config = new RoomsDefaultPageStyleConfig();
            DisplayPageStyleWrapper noScreenShareWrapper = new DisplayPageStyleWrapper();
            DisplayPageStyleWrapper screenShareWrapper = new DisplayPageStyleWrapper();

            // 非共享布局单屏
            DisplayPageStyleEntity noShareSingleEntity = new DisplayPageStyleEntity();
            // 非共享布局双屏
            DisplayPageStyleEntity noShareTwoEntity = new DisplayPageStyleEntity();
            // 非共享布局三屏
            DisplayPageStyleEntity noShareThreeEntity = new DisplayPageStyleEntity();

            // 共享布局单屏
            DisplayPageStyleEntity screenShareSingleEntity = new DisplayPageStyleEntity();
            // 共享布局双屏
            DisplayPageStyleEntity screenShareTwoEntity = new DisplayPageStyleEntity();
            // 共享布局三屏
            DisplayPageStyleEntity screenShareThreeEntity = new DisplayPageStyleEntity();

            // One screen: only the main slot of each entity is set. Without sharing the three
            // member counts use local, voice incentive and gallery; with sharing they use share
            // single and then picture-in-picture twice.
            if (i == 0) {
                noShareSingleEntity.setMain(DisplayPageStyleEntity.TYPE_LOCAL);

                noShareTwoEntity.setMain(DisplayPageStyleEntity.TYPE_VOICE_INCENTIVE);

                noShareThreeEntity.setMain(DisplayPageStyleEntity.TYPE_GALLERY);

                noScreenShareWrapper.setSingleMember(noShareSingleEntity);
                noScreenShareWrapper.setTwoMember(noShareTwoEntity);
                noScreenShareWrapper.setThreeMember(noShareThreeEntity);

                screenShareSingleEntity.setMain(DisplayPageStyleEntity.TYPE_SHARE_SINGLE);

                screenShareTwoEntity.setMain(DisplayPageStyleEntity.TYPE_PIP);

                screenShareThreeEntity.setMain(DisplayPageStyleEntity.TYPE_PIP);

                screenShareWrapper.setSingleMember(screenShareSingleEntity);
                screenShareWrapper.setTwoMember(screenShareTwoEntity);
                screenShareWrapper.setThreeMember(screenShareThreeEntity);
            } else if (i == 1) {
                // Two screens: main and secondary slots are set. For example, a single member
                // without sharing shows local on both screens, and the two and three member cases
                // with sharing put share single on main and gallery on secondary.
                noShareSingleEntity.setMain(DisplayPageStyleEntity.TYPE_LOCAL);
                noShareSingleEntity.setSecondary(DisplayPageStyleEntity.TYPE_LOCAL);

                noShareTwoEntity.setMain(DisplayPageStyleEntity.TYPE_VOICE_INCENTIVE);
                noShareTwoEntity.setSecondary(DisplayPageStyleEntity.TYPE_LOCAL);

                noShareThreeEntity.setMain(DisplayPageStyleEntity.TYPE_GALLERY);
                noShareThreeEntity.setSecondary(DisplayPageStyleEntity.TYPE_VOICE_INCENTIVE);

                noScreenShareWrapper.setSingleMember(noShareSingleEntity);
                noScreenShareWrapper.setTwoMember(noShareTwoEntity);
                noScreenShareWrapper.setThreeMember(noShareThreeEntity);

                screenShareSingleEntity.setMain(DisplayPageStyleEntity.TYPE_SHARE_SINGLE);
                screenShareSingleEntity.setSecondary(DisplayPageStyleEntity.TYPE_LOCAL);

                screenShareTwoEntity.setMain(DisplayPageStyleEntity.TYPE_SHARE_SINGLE);
                screenShareTwoEntity.setSecondary(DisplayPageStyleEntity.TYPE_GALLERY);

                screenShareThreeEntity.setMain(DisplayPageStyleEntity.TYPE_SHARE_SINGLE);
                screenShareThreeEntity.setSecondary(DisplayPageStyleEntity.TYPE_GALLERY);

                screenShareWrapper.setSingleMember(screenShareSingleEntity);
                screenShareWrapper.setTwoMember(screenShareTwoEntity);
                screenShareWrapper.setThreeMember(screenShareThreeEntity);
            } else if (i == 2) {
                // Three screens: main, secondary and tertiary slots are set. Sharing always puts
                // share single on the main screen, and without sharing two or more members start
                // with gallery.
                noShareSingleEntity.setMain(DisplayPageStyleEntity.TYPE_LOCAL);
                noShareSingleEntity.setSecondary(DisplayPageStyleEntity.TYPE_LOCAL);
                noShareSingleEntity.setTertiary(DisplayPageStyleEntity.TYPE_LOCAL);

                noShareTwoEntity.setMain(DisplayPageStyleEntity.TYPE_GALLERY);
                noShareTwoEntity.setSecondary(DisplayPageStyleEntity.TYPE_VOICE_INCENTIVE);
                noShareTwoEntity.setTertiary(DisplayPageStyleEntity.TYPE_LOCAL);

                noShareThreeEntity.setMain(DisplayPageStyleEntity.TYPE_GALLERY);
                noShareThreeEntity.setSecondary(DisplayPageStyleEntity.TYPE_VOICE_INCENTIVE);
                noShareThreeEntity.setTertiary(DisplayPageStyleEntity.TYPE_LOCAL);

                noScreenShareWrapper.setSingleMember(noShareSingleEntity);
                noScreenShareWrapper.setTwoMember(noShareTwoEntity);
                noScreenShareWrapper.setThreeMember(noShareThreeEntity);

                screenShareSingleEntity.setMain(DisplayPageStyleEntity.TYPE_SHARE_SINGLE);
                screenShareSingleEntity.setSecondary(DisplayPageStyleEntity.TYPE_LOCAL);
                screenShareSingleEntity.setTertiary(DisplayPageStyleEntity.TYPE_SHARE_SINGLE);

                screenShareTwoEntity.setMain(DisplayPageStyleEntity.TYPE_SHARE_SINGLE);
                screenShareTwoEntity.setSecondary(DisplayPageStyleEntity.TYPE_VOICE_INCENTIVE);
                screenShareTwoEntity.setTertiary(DisplayPageStyleEntity.TYPE_LOCAL);

                screenShareThreeEntity.setMain(DisplayPageStyleEntity.TYPE_SHARE_SINGLE);
                screenShareThreeEntity.setSecondary(DisplayPageStyleEntity.TYPE_GALLERY);
                screenShareThreeEntity.setTertiary(DisplayPageStyleEntity.TYPE_VOICE_INCENTIVE);

                screenShareWrapper.setSingleMember(screenShareSingleEntity);
                screenShareWrapper.setTwoMember(screenShareTwoEntity);
                screenShareWrapper.setThreeMember(screenShareThreeEntity);
            } else {
                // Four screens and any higher index: all four slots are set, following the
                // three-screen pattern plus a fourth slot that is mostly local.
                noShareSingleEntity.setMain(DisplayPageStyleEntity.TYPE_LOCAL);
                noShareSingleEntity.setSecondary(DisplayPageStyleEntity.TYPE_LOCAL);
                noShareSingleEntity.setTertiary(DisplayPageStyleEntity.TYPE_LOCAL);
                noShareSingleEntity.setQuaternary(DisplayPageStyleEntity.TYPE_LOCAL);

                noShareTwoEntity.setMain(DisplayPageStyleEntity.TYPE_GALLERY);
                noShareTwoEntity.setSecondary(DisplayPageStyleEntity.TYPE_VOICE_INCENTIVE);
                noShareTwoEntity.setTertiary(DisplayPageStyleEntity.TYPE_LOCAL);
                noShareTwoEntity.setQuaternary(DisplayPageStyleEntity.TYPE_LOCAL);

                noShareThreeEntity.setMain(DisplayPageStyleEntity.TYPE_GALLERY);
                noShareThreeEntity.setSecondary(DisplayPageStyleEntity.TYPE_VOICE_INCENTIVE);
                noShareThreeEntity.setTertiary(DisplayPageStyleEntity.TYPE_LOCAL);
                noShareThreeEntity.setQuaternary(DisplayPageStyleEntity.TYPE_LOCAL);

                noScreenShareWrapper.setSingleMember(noShareSingleEntity);
                noScreenShareWrapper.setTwoMember(noShareTwoEntity);
                noScreenShareWrapper.setThreeMember(noShareThreeEntity);

                screenShareSingleEntity.setMain(DisplayPageStyleEntity.TYPE_SHARE_SINGLE);
                screenShareSingleEntity.setSecondary(DisplayPageStyleEntity.TYPE_LOCAL);
                screenShareSingleEntity.setTertiary(DisplayPageStyleEntity.TYPE_SHARE_SINGLE);
                screenShareSingleEntity.setQuaternary(DisplayPageStyleEntity.TYPE_SHARE_SINGLE);

                screenShareTwoEntity.setMain(DisplayPageStyleEntity.TYPE_SHARE_SINGLE);
                screenShareTwoEntity.setSecondary(DisplayPageStyleEntity.TYPE_VOICE_INCENTIVE);
                screenShareTwoEntity.setTertiary(DisplayPageStyleEntity.TYPE_LOCAL);
                screenShareTwoEntity.setQuaternary(DisplayPageStyleEntity.TYPE_LOCAL);

                screenShareThreeEntity.setMain(DisplayPageStyleEntity.TYPE_SHARE_SINGLE);
                screenShareThreeEntity.setSecondary(DisplayPageStyleEntity.TYPE_GALLERY);
                screenShareThreeEntity.setTertiary(DisplayPageStyleEntity.TYPE_VOICE_INCENTIVE);
                screenShareThreeEntity.setQuaternary(DisplayPageStyleEntity.TYPE_LOCAL);

                screenShareWrapper.setSingleMember(screenShareSingleEntity);
                screenShareWrapper.setTwoMember(screenShareTwoEntity);
                screenShareWrapper.setThreeMember(screenShareThreeEntity);
            }

            // Converts the zero-based loop index to a screen count, so the entries carry 1, 2, 3
            // and 4 in list order.
            config.setScreenCount(i + 1);
            config.setNoScreenShare(noScreenShareWrapper);
            config.setScreenShare(screenShareWrapper);

            mLocalRoomsDefaultPageStyleConfigs.add(config);
        }

        logIGet("createDefaultConfig", " create local default config:" + mLocalRoomsDefaultPageStyleConfigs);
        return mLocalRoomsDefaultPageStyleConfigs;
    }

    //---------------------------------SET START------------------------

    /**
     * 会控时--设置会议布局
     */
    public void requestSetLayoutWrapper(LayoutModeWrapperEntity layoutWrapper) {
        // Converts the entity to the engine's LayoutWrapper and sends it asynchronously. Only
        // success is logged here. mLayoutModeWrapperEntity is not touched; it changes only when
        // the engine reports the change through the observer.
        String methodStr = logISet("requestSetLayoutWrapper", layoutWrapper);
        LayoutWrapper wrapper = MeetingLayoutConvert.convert(layoutWrapper);
        MeetingView.requestSetLayoutWrapper(mCid, wrapper, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLogHelper.logResponse(mTag, 900200, "", methodStr, layoutWrapper, null);
            }

            @Override
            public void onFailure(int bizCode, String message) {
            }
        });
    }

    /**
     * 会控时--设置是否默认隐藏视窗，透传的服务器
     */
    public void requestSetHideThumbnail(boolean isHideThumbnail, String freeLayoutType) {
        String methodStr = logISet("requestSetHideThumbnail", "isHide:" + isHideThumbnail + ", freeLayoutType:" + freeLayoutType);
        // The free layout type string is mapped to the engine's integer layout type before
        // sending; the hide flag is only cached when onHideThumbnailChanged arrives.
        int layoutType = MeetingLayoutConvert.convertLayoutReverse(freeLayoutType);
        MeetingView.requestSetHideThumbnail(mCid, isHideThumbnail, layoutType,new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLogHelper.logResponse(mTag, 900200, "", methodStr, isHideThumbnail, null);
            }
            @Override
            public void onFailure(int bizCode, String message) {
            }
        });
    }

    /**
     * 会控时--切换画中画容器
     */
    public void requestSwitchPipContainerView(){
        // Asynchronous request with no arguments besides the meeting id; only success is logged.
        logIGet("requestSwitchPipContainerView");
        MeetingView.requestSwitchPipContainerView(mCid,new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLogHelper.logResponse(mTag, 900200, "", "requestSwitchPipContainerView", "requestSwitchPipContainerView", null);
            }
            @Override
            public void onFailure(int bizCode, String message) {
            }
        });
    }

    /**
     * 会控时--设置翻页
     */
    public void requestSetPageInfo(int pageNumber) {
        // Sends the page number as given with no range check; mPageInfoEntity changes only through
        // onPageInfoChanged.
        String methodStr = logISet("requestSetPageInfo", pageNumber);
        MeetingView.requestSetPageInfo(mCid, pageNumber,new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLogHelper.logResponse(mTag, 900200, "", methodStr, pageNumber, null);
            }
            @Override
            public void onFailure(int bizCode, String message) {
            }
        });
    }

    //---------------------------------SET END------------------------

    //-------------------------------GET START--------------------------

    /**
     * 获取当前使用的会议布局模式
     */
    public LayoutModeWrapperEntity getLayoutWrapper() {
        // Synchronous query that does not update the cache itself. A null response or any bizCode
        // other than 900200 returns a new default entity, after an error log in the bizCode case.
        LayoutModeWrapperEntity layoutModeWrapperEntity = new LayoutModeWrapperEntity();
        Response layoutWrapper = MeetingView.getLayoutWrapper(mCid);
        if (layoutWrapper != null) {
            if (layoutWrapper.getBizCode() == 900200) {
                LayoutWrapper data = (LayoutWrapper) layoutWrapper.getData();
                layoutModeWrapperEntity = MeetingLayoutConvert.convert(data);
                logIGet("getLayoutWrapper", data);
            } else {
                logE("getLayoutWrapper", "bizcode " + layoutWrapper.getBizCode() + ",msg " + layoutWrapper.getMessage());
            }
        }
        return layoutModeWrapperEntity;
    }

    /**
     * 获取 是否存在缩略图
     */
    public boolean isExistThumbnail(String freeLayoutType) {
        // Synchronous query for one layout type. Any failure returns false, so a caller cannot
        // tell a failed query from a real false.
        int layoutType = MeetingLayoutConvert.convertLayoutReverse(freeLayoutType);
        Response existThumbnail = MeetingView.isExistThumbnail(mCid, layoutType);
        if (existThumbnail != null) {
            if (existThumbnail.getBizCode() == 900200) {
                logIGet("getIsExistThumbnail", existThumbnail.getData());
                return (boolean) existThumbnail.getData();
            } else {
                logE("getIsExistThumbnail", "bizcode " + existThumbnail.getBizCode() + ",msg " + existThumbnail.getMessage());
            }
        }
        return false;
    }

    /**
     * 获取 是否隐藏缩略图
     */
    public boolean getHideThumbnailInfo(String freeLayoutType) {
        // Same pattern as isExistThumbnail: only bizCode 900200 yields the engine's boolean, and
        // every other outcome yields false.
        int layoutType = MeetingLayoutConvert.convertLayoutReverse(freeLayoutType);
        Response hideThumbnailInfo = MeetingView.getHideThumbnailInfo(mCid, layoutType);
        if (hideThumbnailInfo != null) {
            if (hideThumbnailInfo.getBizCode() == 900200) {
                logIGet("getHideThumbnailInfo", hideThumbnailInfo.getData());
                return (boolean) hideThumbnailInfo.getData();
            } else {
                logE("getHideThumbnailInfo", "bizcode " + hideThumbnailInfo.getBizCode() + ",msg " + hideThumbnailInfo.getMessage());
            }
        }
        return false;
    }

    /**
     * 获取 当前翻页信息
     */
    public PageInfoEntity getPageInfo() {
        // Returns a new default PageInfoEntity when the response is null or its bizCode is not
        // 900200.
        PageInfoEntity pageInfoEntity = new PageInfoEntity();
        Response pageInfo = MeetingView.getPageInfo(mCid);
        if (pageInfo != null) {
            if (pageInfo.getBizCode() == 900200) {
                pageInfoEntity = MeetingLayoutConvert.convert((PageInfo) pageInfo.getData());
                logIGet("getPageInfo", pageInfoEntity);
            } else {
                logE("getPageInfo", "bizcode " + pageInfo.getBizCode() + ",msg " + pageInfo.getMessage());
            }
        }
        return pageInfoEntity;
    }
    //---------------------------GET END-------------------------------

    //---------------------------MEMORY START--------------------------

    /**
     * 获取本地缓存的当前使用的会议布局模式
     */
    public LayoutModeWrapperEntity getLayoutWrapperEntity() {
        // While the cached mode is MODE_INVALID, every call queries the engine and stores the
        // result, so the cost repeats until a valid mode arrives from the query or from an
        // observer event.
        if (mLayoutModeWrapperEntity.getCurrentMode().equals("MODE_INVALID")) {
            mLayoutModeWrapperEntity = getLayoutWrapper();
        }
        return mLayoutModeWrapperEntity;
    }

    /**
     * 获取 本地缓存的是否存在缩略图
     */
    public boolean getIsExistThumbnail(String freeLayoutType) {
        // The first lookup for a layout type queries the engine and caches the result, including a
        // false that came from a failed query. Later observer events overwrite the entry.
        Boolean isExistThumbnail = mIsExistThumbnailMap.get(freeLayoutType);
        if (isExistThumbnail != null) {
            return isExistThumbnail;
        } else {
            boolean is = isExistThumbnail(freeLayoutType);
            mIsExistThumbnailMap.put(freeLayoutType, is);
            return is;
        }
    }

    /**
     * 获取 本地缓存的是否隐藏缩略图
     */
    public boolean getSetHideThumbnail(String freeLayoutType) {
        // Same lazy caching as getIsExistThumbnail, but filled from getHideThumbnailInfo into
        // mSetSmallHideMap.
        Boolean setSamllHide = mSetSmallHideMap.get(freeLayoutType);
        if (setSamllHide != null) {
            return setSamllHide;
        } else {
            boolean is = getHideThumbnailInfo(freeLayoutType);
            mSetSmallHideMap.put(freeLayoutType, is);
            return is;
        }
    }


    /**
     * 获取 本地缓存的当前翻页信息
     */
    public PageInfoEntity getPageInfoEntity() {
        // Queries only while nothing is cached; after that, only onPageInfoChanged refreshes the
        // value.
        if (mPageInfoEntity == null) {
            mPageInfoEntity = getPageInfo();
        }
        return mPageInfoEntity;
    }
    //--------------------------MEMORY END------------------------


    /**
     * 会控时设置会议中聚焦某人为视频突出显示
     *
     * @param uid 和其他人的uid是唯一的，添加的是单个的userId
     */
    public void spotLightOn(int uid, VoidCallback callback) {
        // Whatever the current count is relative to mMaxSpotLightLimit, each branch asks the
        // engine to replace the spotlight with uid. mSpotLightIds is not changed here; it updates
        // when onVideoSpotlightChanged arrives.
        Callback viewCallback = getViewCallback(SET_SPOT_LIGHT, uid, callback);
        int spotLightCount = mSpotLightIds.size();
        if (spotLightCount == 0) {
            MeetingView.replaceVideoSpotlight(mCid, uid, viewCallback);
        } else if (spotLightCount < mMaxSpotLightLimit) {
            MeetingView.replaceVideoSpotlight(mCid, uid, viewCallback);
        } else if (spotLightCount >= mMaxSpotLightLimit) {
            MeetingView.replaceVideoSpotlight(mCid, uid, viewCallback);
        }
    }

    /**
     * 取消关闭指定用户的视频突出显示
     */
    public void spotLightOff(int uid, VoidCallback callback) {
        // Asynchronous removal of one user's spotlight; the result reaches the caller through the
        // callback built by getViewCallback.
        Callback viewCallback = getViewCallback(CANCEL_SPOT_LIGHT, uid, callback);
        MeetingView.removeVideoSpotlight(mCid, uid, viewCallback);
    }

    /**
     * 取消关闭所有用户的视频突出显示
     */
    public void allSpotLightOff(VoidCallback callback) {
        // An empty string stands in for the user id passed to getViewCallback, since this request
        // targets every user.
        Callback viewCallback = getViewCallback(CANCEL_SPOT_LIGHT, "", callback);
        MeetingView.removeAllVideoSpotlight(mCid, viewCallback);
    }

    //呈现风格布局，获取坐标系信息
    public void getLayoutDescribe(String layoutType, BizCodeCallback<MeetingLayoutCoorDataEntity> callback) {
        // Fetches the layout's description JSON asynchronously and always completes through
        // callback.onSuccess. A parse error or an engine failure both yield an empty
        // MeetingLayoutCoorDataEntity, so callers must recognise that empty entity instead of
        // waiting for an error.
        String methodStr = getMethodStr("getLayoutDescribe", layoutType, false, callback);
        MeetingView.getCustomLayoutDescription(mCid, layoutType, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                YLogHelper.logResponse(mTag, 900200, "", methodStr, layoutType, data);
                MeetingLayoutCoorDataEntity meetingLayoutCoorDataEntity;
                try {
                    meetingLayoutCoorDataEntity = YSonUtil.convertJson2Model(data, MeetingLayoutCoorDataEntity.class);
                } catch (Exception e) {
                    meetingLayoutCoorDataEntity = new MeetingLayoutCoorDataEntity();
                    YLog.e(mTag, methodStr + ", jsonParse error");
                }
                callback.onSuccess(meetingLayoutCoorDataEntity);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.e(mTag, message + ", onFailure");
                MeetingLayoutCoorDataEntity meetingLayoutCoorDataEntity = new MeetingLayoutCoorDataEntity();
                callback.onSuccess(meetingLayoutCoorDataEntity);
            }
        });
    }

    /**
     * 点名视图布局
     */
    public MeetingLayoutRollCallEntity getRollCallLayoutEntity() {
        // Always queries the engine and overwrites mLayoutRollCallEntity, unlike the memory
        // getters above that return cached values. As in initialize, the data is used without a
        // success check.
        mLayoutRollCallEntity = MeetingLayoutConvert.convert((RollcallLayout) MeetingView.getRollcallLayout(mCid).getData());
        logIGet("getRollCallLayoutEntity", mLayoutRollCallEntity.toString());
        return mLayoutRollCallEntity;
    }


    /**
     * 切换到筛格状态
     */
    public void setFaceFocusLayout(boolean turnGrid) {
        // turnGrid selects layout type 7 and false selects 0; the call is synchronous and its
        // bizCode is only logged, not returned.
        int layoutType = turnGrid ? 7 : 0;
        Response response = MeetingView.setCurrentLayout(mCid, layoutType);
        YLog.i(mTag, "setCurrentLayout bizCode:" + response.getBizCode());
    }


    //自定义呈现布局
    public MeetingLayoutPersonalEntity getPersonalLayoutEntity() {
        // Returns the cached entity without querying, so it holds either the initialize result or
        // the last observer update that passed isAvailLayout.
        return mPersonalLayoutEntity;
    }

    public MeetingLayoutViewEntity getMeetingLayoutViewEntity() {
        // Same as getPersonalLayoutEntity: the last meeting view accepted by isAvailLayout.
        return mMeetingLayoutViewEntity;
    }

    //服务器轮询
    public MeetingLayoutServerPollEntity getRoleServerPollEntity() {
        // Cached value from initialize or the last onAutoPollUsersChanged event.
        return mRoleServerPollEntity;
    }

    //spotLight
    public List<Integer> getSpotLightIds() {
        // Returns the internal list itself, which keeps changing as spotlight events arrive.
        return mSpotLightIds;
    }

    //------------------------------HideNonVideoParticipants-----------------------

    /**
     * 设置隐藏无视频与会者
     *
     * @param hide     true-隐藏 false-显示
     * @param callback 参数是会控专用Callback<Void>，是否成功
     */
    public void setHideNonVideoParticipants(boolean hide, BizCodeCallback callback) {
        logISet("setHideNonVideoParticipants", "enabled:" + hide);
        // The result reaches the caller through the view callback; the hidden state itself is
        // reported through onHideNonVideoParticipantsChanged.
        Callback viewCallback = getViewCallback("setHideNonVideoParticipants", hide, callback);
        MeetingView.setHideNonVideoParticipants(mCid, hide, viewCallback);
    }

    /**
     * 获取隐藏无视频参会者
     */
    public boolean getHideNonVideoParticipants() {
        // Defaults to false, which is returned whenever the response fails or has null data; the
        // bizCode and message are logged either way.
        boolean hide = false;
        Response response = MeetingView.getHideNonVideoParticipants(mCid);
        int bizCode = response.getBizCode();
        if (response.isSuccess() && response.getData() != null) {
            hide = (boolean) response.getData();
        }
        logIGet("getHideNonVideoParticipants", "bizCode = " + bizCode + ", message = " + response.getMessage() + ", isHide = " + hide);
        return hide;
    }


    public boolean getIsDualScreensSwitched() {
        // True only when the query succeeds and its data is true; any failure counts as not
        // switched.
        Response<Boolean> resp = MeetingView.isDualScreensSwitched(mCid);
        if (!resp.isSuccess() || !resp.getData()) {
            return false;
        }

        return true;
    }


    //---------------------------------------------------------------------------
    private boolean isAvailLayout(MeetingLayoutViewEntity meetingLayoutViewEntity, MeetingLayoutPersonalEntity meetingLayoutPersonalEntity) {
        // Decides whether a meeting view and personal layout pair fits on screen. The check
        // applies only when the personal layout is custom or the role's layout is a valid
        // MODE_CUSTOM layout. It then compares a window count against the max video square
        // setting. Example: personal layout not custom, role HOST, host layout custom and valid
        // with 20 windows, setting 16: 20 > 16, so the pair is rejected. Non-custom layouts always
        // pass.
        boolean isPersonalCustomLayout = meetingLayoutPersonalEntity.getIsPersonalCustomLayout();
        MeetingLayoutCustomEntity entity = new MeetingLayoutCustomEntity();
        // The role decides which of the view's three role layouts is checked, so the same view can
        // pass for one member and fail for another.
        final MeetingMemberRole role = mInnerMeetingHandler.selfGetRole();
        int maxLimit = SettingsManager.getInstance().getMaxVideoSquare();
        MeetingLayoutRoleEntity meetingLayoutRoleEntity = getLayoutRoleEntity(role, meetingLayoutViewEntity);
        if (isPersonalCustomLayout || isCustomLayout(meetingLayoutRoleEntity)) {
            // The personal custom layout's first entity wins when one exists. A personal layout
            // flagged custom but with no entities falls back to the role layout's custom entity.
            if (isPersonalCustomLayout && meetingLayoutPersonalEntity.getCustomEntities().size() > 0) {
                entity = (MeetingLayoutCustomEntity) meetingLayoutPersonalEntity.getCustomEntities().get(0);
            } else {
                entity = meetingLayoutRoleEntity.getMeetingLayoutCustomEntity();
            }
            return entity.getWindows().size() <= maxLimit;
        }
        return true;
    }

    /**
     * 根据角色获取对应的布局
     */
    private MeetingLayoutRoleEntity getLayoutRoleEntity(MeetingMemberRole role, MeetingLayoutViewEntity meetingLayoutViewEntity) {
        // HOST and CO_HOST share the host layout, and ATTENDEE and AUDIENCE each have their own.
        // Any other role, including null, gets a new empty MeetingLayoutRoleEntity.
        MeetingLayoutRoleEntity meetingLayoutRoleEntity = new MeetingLayoutRoleEntity();
        if (MeetingMemberRole.CO_HOST.equals(role) || MeetingMemberRole.HOST.equals(role)) {
            meetingLayoutRoleEntity = meetingLayoutViewEntity.getHostLayout();
        } else if (MeetingMemberRole.ATTENDEE.equals(role)) {
            meetingLayoutRoleEntity = meetingLayoutViewEntity.getAttenderLayout();
        } else if (MeetingMemberRole.AUDIENCE.equals(role)) {
            meetingLayoutRoleEntity = meetingLayoutViewEntity.getAudienceLayout();
        }
        return meetingLayoutRoleEntity;
    }

    private boolean isCustomLayout(MeetingLayoutRoleEntity meetingLayoutRoleEntity) {
        // Both conditions must hold: the layout mode string must be MODE_CUSTOM and its custom
        // entity must report valid(); otherwise its window count is not checked.
        return "MODE_CUSTOM".equals(meetingLayoutRoleEntity.getLayoutMode()) && meetingLayoutRoleEntity.getMeetingLayoutCustomEntity().valid();
    }
}
