/*
 * Gathers the causes that should refilter the meeting member layout as int bit flags, and passes
 * them through a throttled loader into LayoutModeManager.INSTANCE.filter. Callers invoke
 * load(force, from), which wraps the flag in a LoadIntent and triggers the ThrottleLoader. Each
 * intent handed to the task is merged into the one stored as mNewestModel rather than replacing
 * it. When the task runs, it checks the merged flags in a fixed priority: share start, then choose
 * member, then cancel choose member. That picks filter mode 1, 6 or 7, or the argument-less filter
 * when none match, and the flags are then cleared. getDesc turns one flag into a readable label
 * for the logs.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.model;

import androidx.annotation.IntDef;

import com.lanvilio.ylmodulemeetinglayout.layout.LayoutModeManager;
import com.lanvilio.ylmodulemeetinglayout.utils.ThrottleLoader;
import com.lanvilio.ylservice.utils.PUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The flags and getDesc are static, but mLoader is per instance, so each MemberLoader throttles
 * and accumulates its own intents.
 */
public class MemberLoader {

    /**
     * Each single-cause flag has its own bit so several causes can be ORed into one int, for
     * example FROM_SHARE_RECV_START | FROM_SHARE_RECV_STOP is 1 | 2 = 3.
     */
    public static final int FROM_SHARE_RECV_START = 1;
    public static final int FROM_SHARE_RECV_STOP = 1 << 1;
    public static final int FROM_WHITEBOARD_START = 1 << 2;
    public static final int FROM_WHITEBOARD_STOP = 1 << 3;
    public static final int FROM_SCREEN_CAPTURE_STOP = 1 << 4;
    public static final int FROM_GET_AVAILABLE_INCENTIVE_ID = 1 << 5;
    public static final int FROM_SHARER_CHANGED = 1 << 6;
    public static final int FROM_INTERACTIVE_USER_ADDED = 1 << 7;
    public static final int FROM_INTERACTIVE_USER_UPDATED = 1 << 8;
    public static final int FROM_INTERACTIVE_USER_DELETED = 1 << 9;
    /**
     * Bit 10 is skipped, so this value is 2048.
     */
    public static final int FROM_CHOOSE_MEMBER = 1 << 11;

    /**
     * Bit 17, value 131072, which is also part of the three composite flags below.
     */
    public static final int FROM_FACE_PIP_WINDOW_CHANGE = 1 << 17;

    /**
     * Composite value 65536 | 1 = 65537, which shares bit 0 with FROM_SHARE_RECV_START; getDesc
     * has no case for it, so its label is the empty string.
     */
    public static final int FROM_SUBSCRIBE_ENABLE_CHANGED = 1 << 16 | 1;

    /**
     * Bits are not in declaration order here: this is bit 19 and the next flag is bit 18. Bit 18
     * also appears inside FROM_SCREEN_ORIENTATION_CHANGE and FROM_INTERPRETERS_INFO_CHANGE.
     */
    public static final int FROM_CAMERA_MUTE_CHANGED = 1 << 19;
    public static final int FROM_CANCEL_CHOOSE_MEMBER = 1 << 18;

    public static final int FROM_PROJECTION_SHARE_START = 1 << 20;
    public static final int FROM_RELOAD_DATA = 1 << 21;

    public static final int FROM_INITIALIZE = 1 << 22;

    /**
     * Combines the FROM_RELOAD_DATA, FROM_PROJECTION_SHARE_START and FROM_FACE_PIP_WINDOW_CHANGE
     * bits: 2097152 + 1048576 + 131072 = 3276800. getDesc still gives this exact value its own
     * label because it matches whole values, not bits.
     */
    public static final int FROM_ROLL_CALL_USER_CHANGE  = 1 << 21 | 1 << 20 | 1 << 17;

    /**
     * 屏幕方向改变
     */
    public static final int FROM_SCREEN_ORIENTATION_CHANGE = 1 << 21 | 1 << 20 | 1 << 18 | 1 << 17;

    /**
     * Uses the bits of FROM_SCREEN_ORIENTATION_CHANGE without bit 21, giving 1441792. The three
     * composite flags all differ in value, which is what lets them sit side by side as switch
     * cases in getDesc.
     */
    public static final int FROM_INTERPRETERS_INFO_CHANGE = 1 << 20 | 1 << 18 | 1 << 17;

    public static final int FROM_BACKGROUND_TO_FRONT = 1 << 23;

    public static final int FROM_PROJECTION_CHANGE = 1 << 24;
    public static final int FROM_PROJECTION_INFO_CHANGE = 1 << 25;
    public static final int FROM_PROJECTION_ESTABLISHED = 1 << 26;
    public static final int FROM_SHARE_SEND_STOP = 1 << 27;
    public static final int FROM_SELF_ROLE_CHANGE = 1 << 28;

    /**
     * 用户信息改变
     */
    public static final int FROM_INTERACTIVE_USER_COUNT_CHANGE = 1 << 29;
    /**
     * Highest usable bit, 1 << 30 = 1073741824; one more shift would reach the sign bit of an int
     * and give a negative value.
     */
    public static final int FROM_INTERACTIVE_USER_FULLY_CHANGED = 1 << 30;

    /**
     * Tag passed to every PUtils.iLog call in this class.
     */
    public static final String TAG = "_MemberLoader";

    /**
     * {@link MemberLoader#FROM_SHARE_RECV_START}
     * {@link MemberLoader#FROM_SHARE_RECV_STOP}
     * {@link MemberLoader#FROM_WHITEBOARD_START}
     * {@link MemberLoader#FROM_WHITEBOARD_STOP}
     * {@link MemberLoader#FROM_SCREEN_CAPTURE_STOP}
     * {@link MemberLoader#FROM_GET_AVAILABLE_INCENTIVE_ID}
     * {@link MemberLoader#FROM_SHARER_CHANGED}
     * {@link MemberLoader#FROM_INTERACTIVE_USER_ADDED}
     * {@link MemberLoader#FROM_INTERACTIVE_USER_UPDATED}
     * {@link MemberLoader#FROM_INTERACTIVE_USER_DELETED}
     * {@link MemberLoader#FROM_INTERACTIVE_USER_COUNT_CHANGE}
     * {@link MemberLoader#FROM_INTERACTIVE_USER_FULLY_CHANGED}
     * {@link MemberLoader#FROM_CHOOSE_MEMBER}
     * {@link MemberLoader#FROM_FACE_PIP_WINDOW_CHANGE}
     * {@link MemberLoader#FROM_CAMERA_MUTE_CHANGED}
     * {@link MemberLoader#FROM_CANCEL_CHOOSE_MEMBER}
     * {@link MemberLoader#FROM_PROJECTION_SHARE_START}
     * {@link MemberLoader#FROM_RELOAD_DATA}
     * {@link MemberLoader#FROM_INITIALIZE}
     * {@link MemberLoader#FROM_ROLL_CALL_USER_CHANGE}
     * {@link MemberLoader#FROM_SCREEN_ORIENTATION_CHANGE}
     * {@link MemberLoader#FROM_BACKGROUND_TO_FRONT}
     * {@link MemberLoader#FROM_PROJECTION_CHANGE}
     * {@link MemberLoader#FROM_PROJECTION_INFO_CHANGE}
     * {@link MemberLoader#FROM_PROJECTION_ESTABLISHED}
     * {@link MemberLoader#FROM_SHARE_SEND_STOP}
     * {@link MemberLoader#FROM_SELF_ROLE_CHANGE}
     * {@link MemberLoader#FROM_INTERPRETERS_INFO_CHANGE}
     */

    @IntDef(flag = true, value = {
            FROM_SHARE_RECV_START, FROM_SHARE_RECV_STOP, FROM_WHITEBOARD_START, FROM_WHITEBOARD_STOP,
            FROM_SCREEN_CAPTURE_STOP, FROM_GET_AVAILABLE_INCENTIVE_ID, FROM_SHARER_CHANGED, FROM_CHOOSE_MEMBER,
            FROM_INTERACTIVE_USER_ADDED, FROM_INTERACTIVE_USER_DELETED, FROM_INTERACTIVE_USER_UPDATED, FROM_PROJECTION_SHARE_START, FROM_INTERACTIVE_USER_COUNT_CHANGE,
            FROM_FACE_PIP_WINDOW_CHANGE, FROM_CANCEL_CHOOSE_MEMBER, FROM_CAMERA_MUTE_CHANGED, FROM_RELOAD_DATA,
            FROM_INITIALIZE, FROM_SHARE_SEND_STOP, FROM_ROLL_CALL_USER_CHANGE, FROM_BACKGROUND_TO_FRONT,
            FROM_PROJECTION_CHANGE, FROM_SELF_ROLE_CHANGE, FROM_PROJECTION_INFO_CHANGE, FROM_SUBSCRIBE_ENABLE_CHANGED,
            FROM_PROJECTION_ESTABLISHED, FROM_SCREEN_ORIENTATION_CHANGE, FROM_INTERPRETERS_INFO_CHANGE, FROM_INTERACTIVE_USER_FULLY_CHANGED
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Flag {
    }

    /**
     * Log labels returned by getDesc, one per single-cause flag.
     */
    private static final String DESC_SHARE_RECV_START = "onShareRecvStart";
    private static final String DESC_SHARE_RECV_STOP = "onShareRecvStop";
    private static final String DESC_WHITEBOARD_START = "onWhiteboardStart";
    private static final String DESC_WHITEBOARD_STOP = "onWhiteboardStop";
    private static final String DESC_SCREEN_CAPTURE_STOP = "onScreenCaptureStop";
    private static final String DESC_GET_AVAILABLE_INCENTIVE_ID = "onGetAvailableIncentiveId";
    private static final String DESC_SHARER_CHANGED = "onSharerChanged";
    private static final String DESC_INTERACTIVE_USER_ADDED = "onInteractiveUserAdded";
    private static final String DESC_INTERACTIVE_USER_DELETED = "onInteractiveUserDeleted";
    private static final String DESC_INTERACTIVE_USER_FULLY_CHANGED = "onInteractiveUserFullyChanged";
    public static final String DESC_INTERACTIVE_USER_COUNT_CHANGE = "onInteractiveUserCountChange";
    private static final String DESC_INTERACTIVE_USER_UPDATED = "onInteractiveUserUpdated";
    private static final String DESC_FACE_PIP_WINDOW_CHANGE = "onFacePipWindowInfoChanged";
    private static final String DESC_PROJECTION_INFO_CHANGE = "onProjectionInfoChange";
    private static final String DESC_PROJECTION_ESTABLISHED = "onProjectionEstablished";
    private static final String DESC_CANCEL_CHOOSE_MEMBER = "onCancelChooseMember";
    private static final String DESC_CAMERA_MUTE_CHANGED = "onCameraMuteChanged";
    private static final String DESC_RELOAD_DATA = "reloadData";
    private static final String DESC_PROJECTION_SHARE_START = "onProjectionShareStart";
    private static final String DESC_INITIALIZE = "onInitialize";
    public static final String DESC_BACKGROUND_TO_FRONT = "onBackGroundToFront";
    private static final String DESC_SELF_ROLE_CHANGE = "onSelfInfoChange";
    private static final String DESC_PROJECTION_CHANGE = "onProjectionChanged";
    /**
     * DESC_PHONE_ESTABLISHED, DESC_WHITEBOARD_UPDATE, DESC_MEETING_CONNECTED,
     * DESC_MULTI_DISPLAY_CHANGED and DESC_PROJECTION_UPDATE_TO_MEETING_SUCCESS have no matching
     * flag, so getDesc never returns them and they are reachable only as public constants.
     */
    public static final String DESC_PHONE_ESTABLISHED = "onPhoneEstablished";
    public static final String DESC_WHITEBOARD_UPDATE = "onWhiteboardUpdate";
    private static final String DESC_SHARE_SEND_STOP = "onShareSendStop";
    public static final String DESC_MEETING_CONNECTED = "onMeetingConnected";
    public static final String DESC_MULTI_DISPLAY_CHANGED = "onMultiDisplayChanged";
    public static final String DESC_PROJECTION_UPDATE_TO_MEETING_SUCCESS = "onProjectionUpdateToMeetingSuccess";
    private static final String DESC_ROLL_CALL_USER_CHANGE = "onRollcallUserChanged";
    private static final String DESC_CHOOSE_MEMBER = "onChooseMember";
    private static final String DESC_FROM_SCREEN_ORIENTATION_CHANGE = "onScreenOrientationChanged";
    private static final String DESC_INTERPRETERS_INFO_CHANGE = "onChooseMemberChanged";

    /**
     * Compares the whole int against each known flag, so it labels one flag at a time. A
     * combination such as FROM_SHARE_RECV_START | FROM_WHITEBOARD_START (1 | 4 = 5), or any value
     * without a case, falls through to the empty string.
     */
    public static String getDesc(@Flag int from) {
        switch (from) {
            case FROM_SHARE_RECV_START:
                return DESC_SHARE_RECV_START;
            case FROM_SHARE_RECV_STOP:
                return DESC_SHARE_RECV_STOP;
            case FROM_WHITEBOARD_START:
                return DESC_WHITEBOARD_START;
            case FROM_WHITEBOARD_STOP:
                return DESC_WHITEBOARD_STOP;
            case FROM_SCREEN_CAPTURE_STOP:
                return DESC_SCREEN_CAPTURE_STOP;
            case FROM_GET_AVAILABLE_INCENTIVE_ID:
                return DESC_GET_AVAILABLE_INCENTIVE_ID;
            case FROM_SHARER_CHANGED:
                return DESC_SHARER_CHANGED;
            case FROM_INTERACTIVE_USER_ADDED:
                return DESC_INTERACTIVE_USER_ADDED;
            case FROM_INTERACTIVE_USER_UPDATED:
                return DESC_INTERACTIVE_USER_UPDATED;
            case FROM_INTERACTIVE_USER_DELETED:
                return DESC_INTERACTIVE_USER_DELETED;
            case FROM_CHOOSE_MEMBER:
                return DESC_CHOOSE_MEMBER;
            case FROM_FACE_PIP_WINDOW_CHANGE:
                return DESC_FACE_PIP_WINDOW_CHANGE;
            case FROM_CANCEL_CHOOSE_MEMBER:
                return DESC_CANCEL_CHOOSE_MEMBER;
            case FROM_INTERACTIVE_USER_COUNT_CHANGE:
                return DESC_INTERACTIVE_USER_COUNT_CHANGE;
            case FROM_INTERACTIVE_USER_FULLY_CHANGED:
                return DESC_INTERACTIVE_USER_FULLY_CHANGED;
            case FROM_CAMERA_MUTE_CHANGED:
                return DESC_CAMERA_MUTE_CHANGED;
            case FROM_PROJECTION_SHARE_START:
                return DESC_PROJECTION_SHARE_START;
            case FROM_RELOAD_DATA:
                return DESC_RELOAD_DATA;
            case FROM_INITIALIZE:
                return DESC_INITIALIZE;
            case FROM_SHARE_SEND_STOP:
                return DESC_SHARE_SEND_STOP;
            case FROM_ROLL_CALL_USER_CHANGE:
                return DESC_ROLL_CALL_USER_CHANGE;
            case FROM_BACKGROUND_TO_FRONT:
                return DESC_BACKGROUND_TO_FRONT;
            case FROM_PROJECTION_CHANGE:
                return DESC_PROJECTION_CHANGE;
            case FROM_SELF_ROLE_CHANGE:
                return DESC_SELF_ROLE_CHANGE;
            case FROM_PROJECTION_INFO_CHANGE:
                return DESC_PROJECTION_INFO_CHANGE;
            case FROM_PROJECTION_ESTABLISHED:
                return DESC_PROJECTION_ESTABLISHED;
            case FROM_SCREEN_ORIENTATION_CHANGE:
                return DESC_FROM_SCREEN_ORIENTATION_CHANGE;
            case FROM_INTERPRETERS_INFO_CHANGE:
                return DESC_INTERPRETERS_INFO_CHANGE;
            default:
                return "";
        }
    }

    /**
     * One throttled loader per MemberLoader, built with the name "MemberLoader", the value 2000L
     * and an anonymous Task. The Task keeps a single accumulated LoadIntent in the inherited
     * mNewestModel field, which onUpdateNewestModel fills and load reads.
     */
    private final ThrottleLoader<LoadIntent> mLoader = new ThrottleLoader<>("MemberLoader", 2000L, new ThrottleLoader.Task<LoadIntent>() {

        // Accumulates intents: when nothing is stored the incoming intent is kept as is, a later
        // non-null intent is merged into the stored one, and a null argument sets the stored
        // intent to null.
        @Override
        protected void onUpdateNewestModel(LoadIntent newestModel) {
            LoadIntent newestModel1 = (LoadIntent) this.mNewestModel;
            if (newestModel1 == null || newestModel == null) {
                this.mNewestModel = newestModel;
            } else {
                // Merging changes the stored object in place, so load reads that stored object and
                // not just the newest argument.
                newestModel1.merge(newestModel);
            }
        }

        // Ignores its intent argument and reads mNewestModel, so the choice reflects the merged
        // causes rather than only the last trigger.
        @Override
        protected void load(LoadIntent intent) {
            LoadIntent newestModel = (LoadIntent) mNewestModel;
            // Stays true when nothing was stored or no priority flag matched, which sends control
            // to the argument-less filter below.
            boolean isDefault = true;
            if (newestModel != null) {
                // filter modes: 1 = share, 6 = choose member, 7 = cancel choose member
                if (willTurnToSharePage(newestModel)) {
                    PUtils.iLog(TAG, "load", "filter by share intent:" + newestModel.getDesc());
                    LayoutModeManager.INSTANCE.filter(1);
                    isDefault = false;
                } else if (newestModel.containFlag(FROM_CHOOSE_MEMBER)) {
                    PUtils.iLog(TAG, "load", "filter by choose member intent:" + newestModel.getDesc());
                    LayoutModeManager.INSTANCE.filter(6);
                    isDefault = false;
                } else if (newestModel.containFlag(FROM_CANCEL_CHOOSE_MEMBER)) {
                    PUtils.iLog(TAG, "load", "filter by cancel choose member intent:" + newestModel.getDesc());
                    LayoutModeManager.INSTANCE.filter(7);
                    isDefault = false;
                }
                // Clearing rather than nulling keeps mNewestModel non-null, so the next
                // onUpdateNewestModel merges into this emptied object and the flags just handled
                // do not steer a later load.
                newestModel.clearFlags();
            }
            if (isDefault) {
                PUtils.iLog(TAG, "load", "filter by default intent");
                LayoutModeManager.INSTANCE.filter();
            }
        }

        // Passes the three share-start flags to containFlag as one OR mask, 1 + 4 + 1048576 =
        // 1048581; how the mask is matched against the intent is up to LoadIntent.
        private boolean willTurnToSharePage(LoadIntent intent) {
            return intent.containFlag(FROM_SHARE_RECV_START | FROM_WHITEBOARD_START | FROM_PROJECTION_SHARE_START);
        }
    });


    /**
     * Entry point for every cause: each call builds a fresh LoadIntent from the flag, logs its
     * label with the force choice, and hands it to the throttled loader.
     */
    public void load(boolean force, @Flag int from) {
        LoadIntent intent = new LoadIntent(from);
        PUtils.iLog(TAG, "trigger", "force:" + force + ", from:" + intent.getDesc());
        mLoader.trigger(force, intent, true);
    }

    public void cancel() {
        PUtils.iLog(TAG, "cancel");
        mLoader.cancel();
    }
}
