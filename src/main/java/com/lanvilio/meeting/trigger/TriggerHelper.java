/*
 * Turns layout events, each given as an int bit flag, into calls on a MeetingLayoutManager, and
 * throttles them so a burst of events leads to one layout pass. load(force, from) wraps the flag
 * in a TriggerIntent and hands it to a ThrottleLoader. While a run is pending, onUpdateNewestModel
 * merges each new intent into the shared mNewestModel. When the loader runs, the task's load reads
 * that merged intent, picks one layout number by a fixed priority of flags or falls back to layout
 * 0, then clears the flags. getDesc and the DESC strings give log text for flags, and cancel drops
 * pending work through the loader.
 */
package com.lanvilio.meeting.trigger;

import com.lanvilio.call.step.MeetingLayoutController;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutModeEnum;
import com.lanvilio.ylmodulemeetinglayout.utils.ThrottleLoader;
import com.lanvilio.ylservice.utils.PUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 触发器
 */
public class TriggerHelper {
    /**
     * Used both as the log tag and as the name given to the ThrottleLoader.
     */
    public static final String TAG = "TriggerHelper";

    /**
     * 触发事件
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Flag {
    }

    /**
     * The single-bit constants below use every bit from 0 to 30 exactly once, though not in
     * declaration order: bit 5 is FROM_GET_AVAILABLE_INCENTIVE_ID and bit 6 is
     * FROM_SHARER_CHANGED. No bit under 31 is left for a new single-bit flag.
     */
    public static final int FROM_SHARE_RECV_START = 1;
    public static final int FROM_SHARE_RECV_STOP = 1 << 1;
    public static final int FROM_WHITEBOARD_START = 1 << 2;
    public static final int FROM_WHITEBOARD_STOP = 1 << 3;
    public static final int FROM_SCREEN_CAPTURE_STOP = 1 << 4;
    public static final int FROM_SHARER_CHANGED = 1 << 6;
    public static final int FROM_GET_AVAILABLE_INCENTIVE_ID = 1 << 5;
    public static final int FROM_INTERACTIVE_USER_ADDED = 1 << 7;
    public static final int FROM_INTERACTIVE_USER_UPDATED = 1 << 8;
    public static final int FROM_INTERACTIVE_USER_DELETED = 1 << 9;
    public static final int FROM_FACE_PIP_WINDOW_CHANGE = 1 << 10;
    public static final int FROM_HIDE_NO_VIDEO_PARTICIPANTS = 1 << 12;
    public static final int FROM_MEETING_VIEW_CHANGE = 1 << 13;
    public static final int FROM_ROLL_CALL_USER_CHANGE = 1 << 14;
    public static final int FROM_SHARE_SEND_START = 1 << 15;
    public static final int FROM_NEW_FOCUS = 1 << 16;
    public static final int FROM_CHOOSE_MEMBER = 1 << 17;
    public static final int FROM_CANCEL_CHOOSE_MEMBER = 1 << 18;
    public static final int FROM_CAMERA_MUTE_CHANGED = 1 << 19;
    public static final int FROM_PROJECTION_SHARE_START = 1 << 20;
    public static final int FROM_INITIALIZE = 1 << 22;
    public static final int FROM_RELOAD_DATA = 1 << 21;
    public static final int FROM_PROJECTION_CHANGE = 1 << 24;
    public static final int FROM_PROJECTION_INFO_CHANGE = 1 << 25;
    public static final int FROM_PROJECTION_ESTABLISHED = 1 << 26;
    public static final int FROM_BACKGROUND_TO_FRONT = 1 << 23;
    /**
     * A bit of its own, bit 11, shared with no other flag.
     */
    public static final int FROM_SCREEN_ORIENTATION_CHANGE = 1 << 11;
    /**
     * Not a bit of its own: 1<<17 | 1<<18 | 1<<20 = 1441792, the same bits as FROM_CHOOSE_MEMBER,
     * FROM_CANCEL_CHOOSE_MEMBER and FROM_PROJECTION_SHARE_START. An intent built from it therefore
     * carries those three flags' bits into the checks in load.
     */
    public static final int FROM_INTERPRETERS_INFO_CHANGE = (1 << 17) | (1 << 18) | (1 << 20);
    public static final int FROM_SELF_ROLE_CHANGE = 1 << 28;
    public static final int FROM_SHARE_SEND_STOP = 1 << 27;
    public static final int FROM_INTERACTIVE_USER_COUNT_CHANGE = 1 << 29;
    public static final int FROM_INTERACTIVE_USER_FULLY_CHANGED = 1 << 30;

    /**
     * 过滤类型
     */
    public static final int FROM_SUBSCRIBE_ENABLE_CHANGED = FROM_SHARE_RECV_START | (1 << 16);


    /**
     * Receives every layout call made by the throttled task; set once in the constructor.
     */
    private final MeetingLayoutManager mLayoutManager;
    // 节流设置800ms内紧随其后的新请求将会合并到排队中的任务里
    private final ThrottleLoader<TriggerIntent> mLoader = new ThrottleLoader<>(TAG, 800, new ThrottleLoader.Task<TriggerIntent>() {
        // Runs for each new request. If an intent is already pending and the new one is non-null,
        // the new one is merged into the pending object in place. Otherwise the new one replaces
        // it, so a null arrival drops the pending intent.
        @Override
        protected void onUpdateNewestModel(TriggerIntent newestModel) {
            if (mNewestModel != null && newestModel != null) {
                mNewestModel.merge(newestModel);
            } else {
                mNewestModel = newestModel;
            }
        }

        // Works on mNewestModel, the intent built up by onUpdateNewestModel, so one run handles
        // every flag merged since the last run.
        @Override
        protected void load(TriggerIntent item) {
            TriggerIntent triggerIntent = mNewestModel;
            if (triggerIntent != null) {
                // An empty intent logs an error and returns before clearFlags, with no layout call
                // at all.
                if (triggerIntent.isNothing()) {
                    PUtils.eLog(TAG, "load", "intent is nothing");
                    return;
                }
                PUtils.iLog(TAG, "load", "intent:" + triggerIntent.getDesc());
                // Stays true only if no branch of the chain below matches; layout 0 is the
                // fallback.
                boolean showDefaultLayout = true;
                // The first matching flag wins, and only one layout number is sent per run. For
                // example, if a batch merges FROM_CHOOSE_MEMBER and FROM_NEW_FOCUS and containFlag
                // reports both, the choose-member branch calls layout(6) and the new-focus branch
                // is never reached.
                if (triggerIntent.containFlag(FROM_ROLL_CALL_USER_CHANGE)) {
                    PUtils.iLog(TAG, "load", "filter by roll_call");
                    showDefaultLayout = false;
                    mLayoutManager.layout(9);
                } else if (willTurnToSharePage(triggerIntent)) {
                    PUtils.iLog(TAG, "load", "filter by share intent:" + triggerIntent.getDesc());
                    showDefaultLayout = false;
                    mLayoutManager.layout(1);
                } else if (triggerIntent.containFlag(FROM_CHOOSE_MEMBER)) {
                    PUtils.iLog(TAG, "load", "filter by choose member");
                    showDefaultLayout = false;
                    mLayoutManager.layout(6);
                } else if (triggerIntent.containFlag(FROM_CANCEL_CHOOSE_MEMBER)) {
                    PUtils.iLog(TAG, "load", "filter by cancel choose member");
                    showDefaultLayout = false;
                    mLayoutManager.layout(7);
                } else if ((triggerIntent.containFlag(FROM_NEW_FOCUS))) {
                    PUtils.iLog(TAG, "load", "filter new focus");
                    showDefaultLayout = false;
                    mLayoutManager.layout(8);
                } else if ((triggerIntent.containFlag(FROM_GET_AVAILABLE_INCENTIVE_ID))) {
                    PUtils.iLog(TAG, "load", "filter audio incentive");
                    showDefaultLayout = false;
                    mLayoutManager.layout(11);
                } else if ((triggerIntent.containFlag(FROM_FACE_PIP_WINDOW_CHANGE))) {
                    PUtils.iLog(TAG, "load", "filter face pip change");
                    showDefaultLayout = false;
                    mLayoutManager.layout(13);
                }
                if (showDefaultLayout) {
                    PUtils.iLog(TAG, "load", "filter by default intent");
                    mLayoutManager.layout(0);
                }
                // The same object stays in mNewestModel and later requests are merged into it.
                // Clearing here keeps flags that were already handled from driving the next run.
                triggerIntent.clearFlags();
            } else {
                // A null pending intent, for example after a null arrival in onUpdateNewestModel,
                // is only logged.
                PUtils.eLog(TAG, "load", "intent is null");
            }
        }

        /**
         * 是否将要转入共享页
         */
        private boolean willTurnToSharePage(TriggerIntent intent) {
            // 当前页
            MeetingLayoutManager layoutManager = MeetingLayoutController.getInstance().getCurrentLayoutManager();
            // The mode is read from the controller's current layout manager, not from
            // mLayoutManager. Without one, the share branch is skipped and the later checks still
            // run.
            if (layoutManager == null) {
                return false;
            }
            // The start events of receive share, whiteboard, send share and projection share form
            // one mask given to a single containFlag call.
            int shareIntent = FROM_SHARE_RECV_START | FROM_WHITEBOARD_START | FROM_SHARE_SEND_START
                    | FROM_PROJECTION_SHARE_START;

            // In CUSTOM or CUSTOM2 mode the stop events also route to layout 1. In other modes a
            // stop alone falls through to the later branches or to layout 0.
            if (layoutManager.getCurrentLayoutMode() == MeetingLayoutModeEnum.CUSTOM
                    || layoutManager.getCurrentLayoutMode() == MeetingLayoutModeEnum.CUSTOM2) {
                // 自定义布局下停止类事件同样匹配
                shareIntent |= FROM_SHARE_RECV_STOP | FROM_WHITEBOARD_STOP | FROM_SHARE_SEND_STOP;
            }
            return intent.containFlag(shareIntent);
        }
    });

    /**
     * The given manager is the one every throttled run lays out. The instance does nothing until
     * load is called.
     */
    public TriggerHelper(MeetingLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    /**
     * 触发
     */
    public void load(boolean force, @Flag int from) {
        // The flag becomes a fresh TriggerIntent per call. Merging with earlier requests happens
        // only inside the loader.
        TriggerIntent intent = new TriggerIntent(from);
        PUtils.iLog(TAG, "trigger", "force:" + force + ", from:" + intent.getDesc());
        // force is passed through unchanged, and its effect on the throttle is decided by
        // ThrottleLoader.
        mLoader.trigger(force, intent, true);
    }

    /**
     * 取消任务
     */
    public void cancel() {
        PUtils.iLog(TAG, "cancel");
        // Delegates to the loader. The merged intent in mNewestModel is not cleared here.
        mLoader.cancel();
    }

    /**
     * Matches exact values only. A combination such as FROM_SHARE_RECV_START | FROM_NEW_FOCUS, or
     * any unlisted value, returns an empty string. The composite constant matches only when
     * passed exactly as defined.
     */
    public static String getDesc(int flag) {
        switch (flag) {
            case FROM_SHARE_RECV_STOP:
                return DESC_SHARE_RECV_STOP;
            case FROM_SHARE_SEND_STOP:
                return DESC_SHARE_SEND_STOP;
            case FROM_SHARE_RECV_START:
                return DESC_SHARE_RECV_START;
            case FROM_SHARE_SEND_START:
                return DESC_SHARE_SEND_START;
            case FROM_WHITEBOARD_START:
                return DESC_WHITEBOARD_START;
            case FROM_WHITEBOARD_STOP:
                return DESC_WHITEBOARD_STOP;
            case FROM_SCREEN_CAPTURE_STOP:
                return DESC_SCREEN_CAPTURE_STOP;
            case FROM_SHARER_CHANGED:
                return DESC_SHARER_CHANGED;
            case FROM_GET_AVAILABLE_INCENTIVE_ID:
                return DESC_GET_AVAILABLE_INCENTIVE_ID;
            case FROM_INTERACTIVE_USER_ADDED:
                return DESC_INTERACTIVE_USER_ADDED;
            case FROM_INTERACTIVE_USER_UPDATED:
                return DESC_INTERACTIVE_USER_UPDATED;
            case FROM_INTERACTIVE_USER_DELETED:
                return DESC_INTERACTIVE_USER_DELETED;
            case FROM_INTERACTIVE_USER_COUNT_CHANGE:
                return DESC_INTERACTIVE_USER_COUNT_CHANGE;
            case FROM_INTERACTIVE_USER_FULLY_CHANGED:
                return DESC_INTERACTIVE_USER_FULLY_CHANGED;
            case FROM_FACE_PIP_WINDOW_CHANGE:
                return DESC_FACE_PIP_WINDOW_CHANGE;
            case FROM_HIDE_NO_VIDEO_PARTICIPANTS:
                return DESC_HIDE_NO_VIDEO_PARTICIPANTS;
            case FROM_MEETING_VIEW_CHANGE:
                return DESC_MEETING_VIEW_CHANGE;
            case FROM_ROLL_CALL_USER_CHANGE:
                return DESC_ROLL_CALL_USER_CHANGE;
            case FROM_NEW_FOCUS:
                return DESC_NEW_FOCUS;
            case FROM_CHOOSE_MEMBER:
                return DESC_CHOOSE_MEMBER;
            case FROM_CANCEL_CHOOSE_MEMBER:
                return DESC_CANCEL_CHOOSE_MEMBER;
            case FROM_CAMERA_MUTE_CHANGED:
                return DESC_CAMERA_MUTE_CHANGED;
            case FROM_PROJECTION_SHARE_START:
                return DESC_PROJECTION_SHARE_START;
            case FROM_RELOAD_DATA:
                return DESC_RELOAD_DATA;
            case FROM_INITIALIZE:
                return DESC_INITIALIZE;
            case FROM_BACKGROUND_TO_FRONT:
                return DESC_BACKGROUND_TO_FRONT;
            case FROM_SCREEN_ORIENTATION_CHANGE:
                return DESC_FROM_SCREEN_ORIENTATION_CHANGE;
            case FROM_PROJECTION_CHANGE:
                return DESC_PROJECTION_CHANGE;
            case FROM_PROJECTION_INFO_CHANGE:
                return DESC_PROJECTION_INFO_CHANGE;
            case FROM_PROJECTION_ESTABLISHED:
                return DESC_PROJECTION_ESTABLISHED;
            case FROM_INTERPRETERS_INFO_CHANGE:
                return DESC_INTERPRETERS_INFO_CHANGE;
            case FROM_SELF_ROLE_CHANGE:
                return DESC_SELF_ROLE_CHANGE;
        }
        return "";
    }

    public final static String DESC_INTERACTIVE_USER_COUNT_CHANGE = "onInteractiveUserCountChange";
    /**
     * These five public strings have no matching FROM_ flag, and getDesc never returns them.
     */
    public final static String DESC_MEETING_CONNECTED = "onMeetingConnected";
    public final static String DESC_MEETING_VIEW_CHANGE = "onMeetingViewChanged";
    public final static String DESC_PROJECTION_UPDATE_TO_MEETING_SUCCESS = "onProjectionUpdateToMeetingSuccess";
    public final static String DESC_PHONE_ESTABLISHED = "onPhoneEstablished";
    public final static String DESC_WHITEBOARD_UPDATE = "onWhiteboardUpdate";
    public final static String DESC_MULTI_DISPLAY_CHANGED = "onMultiDisplayChanged";
    /**
     * The private strings are reachable only through getDesc, one per flag case.
     */
    private final static String DESC_INTERACTIVE_USER_FULLY_CHANGED = "onInteractiveUserFullyChanged";
    private final static String DESC_INTERACTIVE_USER_UPDATED = "onInteractiveUserUpdated";
    private final static String DESC_FACE_PIP_WINDOW_CHANGE = "onFacePipWindowInfoChanged";
    private final static String DESC_HIDE_NO_VIDEO_PARTICIPANTS = "hideNoVideoParticipants";
    private final static String DESC_SHARE_RECV_START = "onShareRecvStart";
    private final static String DESC_SHARE_RECV_STOP = "onShareRecvStop";
    private final static String DESC_SHARE_SEND_STOP = "onShareSendStop";
    private final static String DESC_SHARE_SEND_START = "onShareSendStart";
    private final static String DESC_WHITEBOARD_START = "onWhiteboardStart";
    private final static String DESC_WHITEBOARD_STOP = "onWhiteboardStop";
    private final static String DESC_SCREEN_CAPTURE_STOP = "onScreenCaptureStop";
    private final static String DESC_SHARER_CHANGED = "onSharerChanged";
    private final static String DESC_GET_AVAILABLE_INCENTIVE_ID = "onGetAvailableIncentiveId";
    private final static String DESC_INTERACTIVE_USER_ADDED = "onInteractiveUserAdded";
    private final static String DESC_INTERACTIVE_USER_DELETED = "onInteractiveUserDeleted";
    private final static String DESC_ROLL_CALL_USER_CHANGE = "onRollcallUserChanged";
    private final static String DESC_NEW_FOCUS = "onNewFocus";
    private final static String DESC_CHOOSE_MEMBER = "onChooseMember";
    private final static String DESC_CANCEL_CHOOSE_MEMBER = "onCancelChooseMember";
    private final static String DESC_CAMERA_MUTE_CHANGED = "onCameraMuteChanged";
    private final static String DESC_PROJECTION_SHARE_START = "onProjectionShareStart";

    /**
     * Public, unlike its neighbours, and also returned by getDesc for FROM_BACKGROUND_TO_FRONT.
     */
    public final static String DESC_BACKGROUND_TO_FRONT = "onBackGroundToFront";
    private final static String DESC_FROM_SCREEN_ORIENTATION_CHANGE = "onScreenOrientationChanged";
    private final static String DESC_RELOAD_DATA = "reloadData";
    private final static String DESC_INITIALIZE = "onInitialize";
    private final static String DESC_PROJECTION_INFO_CHANGE = "onProjectionInfoChange";
    private final static String DESC_PROJECTION_CHANGE = "onProjectionChanged";
    private final static String DESC_PROJECTION_ESTABLISHED = "onProjectionEstablished";
    /**
     * getDesc returns this text for the composite FROM_INTERPRETERS_INFO_CHANGE when it is passed
     * exactly. The text does not follow the constant's name.
     */
    private final static String DESC_INTERPRETERS_INFO_CHANGE = "onChooseMemberChanged";
    private final static String DESC_SELF_ROLE_CHANGE = "onSelfInfoChange";
}
