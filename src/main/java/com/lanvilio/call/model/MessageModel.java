/*
 * Describes one in-meeting notice: its text, a numeric display type, an optional user name, a TAG
 * naming the meeting event behind it, and timing fields. Each static create overload forwards to a
 * matching constructor, and every public constructor stamps startTime with the current wall-clock
 * time. getMessage turns a TAG into localized text by picking a string resource, then adds the
 * presenter-set text in front for chat-permission tags. Only the text, type, user name,
 * description, tag, duration and start time cross the parcel.
 */
package com.lanvilio.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.service.meeting.ylservice.model.IModel;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

public class MessageModel implements IModel, Parcelable {

    /**
     * These are the values stored in type. Constructors that take no type leave it at 0, which
     * matches TYPE_SNACK_MESSAGE.
     */
    public static final int TYPE_SNACK_MESSAGE = 0;

    public static final int TYPE_CHAT_MESSAGE = 1;

    public static final int TYPE_RICH_TEXT_MESSAGE = 2;

    public static final int TYPE_BROADCAST_MESSAGE = 3;

    public static final int TYPE_BROADCAST_AUDIO = 4;

    /**
     * Optional ordering label that some constructors take and getMsgSort returns; nothing in this
     * class compares or reads it otherwise.
     */
    public enum MsgSort {
        FIRST,

        SECOND,

        THIRD,

        FOUR,

        FIVE,

        SIX,

        SEVEN
    }

    /**
     * Identifies the event behind a message. writeToParcel stores the ordinal, so inserting,
     * removing or reordering constants changes which tag a given number decodes to.
     */
    public enum TAG {
        TAG_UNKNOWN,

        TAG_MEETING_LOCK,

        TAG_MEETING_UNLOCK,

        TAG_MEETING_FREE_SPEAKMODE,

        TAG_MEETING_HANDUP_SPEAKMODE,

        TAG_MEETING_OPEN_CAMERA,

        TAG_MEETING_CLOSE_CAMERA,

        TAG_MEETING_HANDUP,

        TAG_MEETING_CANCEL_HANDUP,

        TAG_MEETING_HANDUP_ALLOW,

        TAG_MEETING_HANDUP_REFUSE,

        TAG_MEETING_OPEN_MIC,

        TAG_MEETING_ROLL_CALL_OPEN_MIC,

        TAG_MEETING_CLOSE_MIC,

        TAG_MEETING_SET_VISTOR,

        TAG_MEETING_SET_PANELISTS,

        TAG_MEETING_SET_PRESENTER,

        TAG_MEETING_SET_CASTVIEWER,

        TAG_MEETING_FOCUS,

        TAG_MEETING_CANCEL_FOCUS,

        TAG_MEETING_OTHER_HOLDON,

        TAG_MEETING_OTHER_HANDUP,

        TAG_MEETING_RECORD_OVER,

        TAG_MEETING_RTMP_OVER,

        TAG_MEETING_RECORD_ERROR,

        TAG_MEETING_RTMP_ERROR,

        TAG_MEETING_CHAT_ALL_ALLOW,

        TAG_MEETING_CHAT_ONLY_GROUP,

        TAG_MEETING_CHAT_ONLY_TO_HOST,

        TAG_MEETING_CHAT_ALL_FORBID,

        TAG_MEETING_CHAT_AUDIENCE_ALLOW,

        TAG_MEETING_CHAT_AUDIENCE_FORBID,

        TAG_MEETING_CHAT_MESSAGE,

        TAG_MEETING_CHAT_INVALID_MESSAGE,

        TAG_MEETING_ALLOW_LOCAL_RECORD,

        TAG_MEETING_FORBID_LOCAL_RECORD,

        TAG_MEETING_ROLL_CALL_NEXT,

        TAG_MEETING_ROLL_CALL_NEXT_CHANGE,

        TAG_MEETING_ROLL_CALL_END,

        TAG_MEETING_DESIGNATE_ALLOW,

        TAG_MEETING_DESIGNATE_FORBID,

        TAG_MEETING_HOLDON,

        TAG_MEETING_CANCEL_HOLDON,

        TAG_PREVENT_FRAUD,

        TAG_RECORD_NEED_AGREE,

        TAG_MEETING_ROLL_CALL,

        TAG_HAS_NO_ANNOTATE_PERMISSION,

        TAG_HAS_NO_ANNOTATE_CAPACITY,

        TAG_HAS_NO_SHARE_PERMISSION,

        TAG_MEETING_PERSON_LIMIT,

        TAG_MEETING_BROADCAST_MSG,

        TAG_MEETING_BROADCAST_AUDIO
    }

    private String msg;

    private int type;

    private String userName;

    private String describeText;

    /**
     * Stays TAG_UNKNOWN unless a constructor or setTag sets it. Constructors that take a tag store
     * whatever is passed, including null.
     */
    private TAG tag = TAG.TAG_UNKNOWN;

    /**
     * Defaults to 3000 and is kept through parcelling together with startTime.
     */
    private long duration = 3000;

    /**
     * Each public constructor sets this to System.currentTimeMillis(), so it holds milliseconds
     * since the epoch unless setStartTime replaces it.
     */
    private long startTime;

    /**
     * Payload from the Parcelable-taking constructor. It is not written to the parcel, so an
     * unparcelled instance has it null.
     */
    private Parcelable mModel;

    /**
     * Also not parcelled. It is null after unparcelling and when built by a constructor that takes
     * no sort.
     */
    private MsgSort msgSort;

    /**
     * Reads fields in writeToParcel's order, so any change to one method must be mirrored in the
     * other.
     */
    protected MessageModel(Parcel in) {
        msg = in.readString();
        type = in.readInt();
        userName = in.readString();
        describeText = in.readString();
        int tmpTag = in.readInt();
        // -1 marks a null tag; any other value is used as an ordinal, so 1 gives TAG_MEETING_LOCK.
        // An ordinal past the end of the enum throws ArrayIndexOutOfBoundsException.
        tag = tmpTag == -1 ? null : TAG.values()[tmpTag];
        duration = in.readLong();
        startTime = in.readLong();
    }

    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel in) {
            return new MessageModel(in);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };

    /**
     * The only constructor that stores a Parcelable payload; msgSort stays null.
     */
    public MessageModel(String msg, String userName, int type, Parcelable model, TAG tag) {
        this.msg = msg;
        this.type = type;
        this.userName = userName;
        this.tag = tag;
        this.mModel = model;
        startTime = System.currentTimeMillis();
    }

    public MessageModel(String msg, String userName, int type, TAG tag, MsgSort msgSort) {
        this.msg = msg;
        this.type = type;
        this.userName = userName;
        this.tag = tag;
        this.msgSort = msgSort;
        startTime = System.currentTimeMillis();
    }

    /**
     * Each create overload just calls the constructor with the same values and adds no checks or
     * defaults.
     */
    public static MessageModel create(String msg, String userName, int type, TAG tag, MsgSort msgSort) {
        return new MessageModel(msg, userName, type, tag, msgSort);
    }

    /**
     * Argument order differs from the constructor it calls: here model comes before type, there
     * after it, so the forwarding call swaps them.
     */
    public static MessageModel create(String msg, String userName, Parcelable model, int type, TAG tag) {
        return new MessageModel(msg, userName, type, model, tag);
    }

    /**
     * userName is left null here.
     */
    public MessageModel(String msg, int type, TAG tag, MsgSort msgSort) {
        this.msg = msg;
        this.type = type;
        this.tag = tag;
        this.msgSort = msgSort;
        startTime = System.currentTimeMillis();
    }

    /**
     * Here and in the single-argument form below, tag keeps TAG_UNKNOWN and msgSort stays null.
     * The single-argument form also leaves type at 0.
     */
    public MessageModel(String msg, int type) {
        this.msg = msg;
        this.type = type;
        startTime = System.currentTimeMillis();
    }

    public MessageModel(String msg) {
        this.msg = msg;
        startTime = System.currentTimeMillis();
    }

    public static MessageModel  create(String msg, int type, TAG tag, MsgSort msgSort) {
        return new MessageModel(msg, type, tag, msgSort);
    }

    public static MessageModel create(String msg, int type) {
        return new MessageModel(msg, type);
    }

    public static MessageModel create(String msg) {
        return new MessageModel(msg);
    }

    /**
     * Maps the tag to a resource id in the switch, resolves it through AppWrapper.getString, then
     * adds a prefix for chat-permission tags. A null tag makes the switch throw
     * NullPointerException before any lookup.
     */
    public static String getMessage(TAG tag){
        int msg = 0;

        switch (tag) {
            case TAG_MEETING_LOCK:
                 msg = R.string.tk_conf_lock_noctice;
                 break;
            case TAG_MEETING_UNLOCK:
                msg = R.string.tk_conf_unlock_noctice;
                break;
            case TAG_MEETING_FREE_SPEAKMODE:
                msg = R.string.tk_conf_free_speakmode_noctice;
                break;
            case TAG_MEETING_HANDUP_SPEAKMODE:
                msg = R.string.tk_conf_handup_speakmode_noctice;
                break;
            case TAG_MEETING_OPEN_CAMERA:
                msg = R.string.tk_conf_open_camera_noctice;
                break;
            case TAG_MEETING_CLOSE_CAMERA:
                msg = R.string.tk_conf_close_camera_noctice;
                break;
            case TAG_MEETING_OPEN_MIC:
                msg = R.string.tk_conf_open_mic_noctice;
                break;
            case TAG_MEETING_CLOSE_MIC:
                msg = R.string.tk_conf_close_mic_noctice;
                break;
            case TAG_MEETING_SET_VISTOR:
                msg = R.string.tk_conf_set_vistor_noctice;
                break;

            case TAG_MEETING_SET_PANELISTS:
                // Chosen at call time: if MeetingConfig.isShowGuest() returns true the panelists
                // wording is used, otherwise the same text as TAG_MEETING_SET_VISTOR.
                msg = MeetingConfig.isShowGuest() ? R.string.tk_conf_set_vistor_noctice_panelists
                        : R.string.tk_conf_set_vistor_noctice;
                break;
            case TAG_MEETING_SET_PRESENTER:
                msg = R.string.tk_conf_set_presenter_noctice;
                break;
            case TAG_MEETING_SET_CASTVIEWER:
                msg = R.string.tk_conf_set_castviewer_noctice;
                break;
            case TAG_MEETING_HOLDON:
                msg = R.string.tk_conf_holdon_noctice;
                break;
            case TAG_MEETING_CANCEL_HOLDON:
                msg = R.string.tk_conf_cancel_holdon_noctice;
                break;
            case TAG_MEETING_HANDUP:
                msg = R.string.tk_conf_handup_noctice;
                break;
            case TAG_MEETING_CANCEL_HANDUP:
                msg = R.string.tk_conf_cancel_handup_noctice;
                break;
            case TAG_MEETING_FOCUS:
                msg = R.string.tk_conf_focus_noctice;
                break;
            case TAG_MEETING_CANCEL_FOCUS:
                msg = R.string.tk_conf_cancel_focus_noctice;
                break;
            case TAG_MEETING_HANDUP_ALLOW:
                msg = R.string.tk_conf_handup_allow;
                break;
            case TAG_MEETING_HANDUP_REFUSE:
                msg = R.string.tk_conf_handup_refuse;
                break;
            case TAG_MEETING_OTHER_HANDUP:
                msg = R.string.tk_conf_other_handup;
                break;
            case TAG_MEETING_OTHER_HOLDON:
                msg = R.string.tk_conf_other_holdon;
                break;
            case TAG_MEETING_RECORD_OVER:
                msg = R.string.tk_record_finish;
                break;
            case TAG_MEETING_RTMP_OVER:
                msg = R.string.tk_rtmp_finish;
                break;
            case TAG_MEETING_CHAT_ALL_ALLOW:
                msg = R.string.chat_allow_group_and_private;
                break;
            case TAG_MEETING_CHAT_ONLY_GROUP:
                msg = R.string.chat_allow_only_group;
                break;
            case TAG_MEETING_CHAT_ONLY_TO_HOST:
                msg = R.string.chat_allow_only_with_presenter;
                break;
            case TAG_MEETING_CHAT_ALL_FORBID:
                msg = R.string.chat_all_forbid;
                break;
            case TAG_MEETING_CHAT_AUDIENCE_ALLOW:
                msg = R.string.tk_allow_audience_chat;
                break;
            case TAG_MEETING_CHAT_AUDIENCE_FORBID:
                msg = R.string.tk_not_allow_audience_chat;
                break;
            case TAG_MEETING_ALLOW_LOCAL_RECORD:
                msg = R.string.tk_allow_local_record;
                break;
            case TAG_MEETING_FORBID_LOCAL_RECORD:
                msg = R.string.tk_forbid_local_record;
                break;
            case TAG_MEETING_ROLL_CALL_OPEN_MIC:
                msg = R.string.tk_meeting_roll_call_start;
                break;
            case TAG_MEETING_ROLL_CALL_NEXT:
                msg = R.string.tk_meeting_roll_call_next;
                break;
            case TAG_MEETING_ROLL_CALL_NEXT_CHANGE:
                msg = R.string.tk_meeting_roll_call_next_change;
                break;
            case TAG_MEETING_ROLL_CALL_END:
                msg = R.string.tk_meeting_roll_call_end;
                break;
            case TAG_MEETING_DESIGNATE_ALLOW:
                msg = R.string.tk_meeting_designate_allow;
                break;
            case TAG_MEETING_DESIGNATE_FORBID:
                msg = R.string.tk_meeting_designate_forbid;
                break;
            case TAG_HAS_NO_ANNOTATE_PERMISSION:
                msg = R.string.tk_has_no_annotate_permission;
                break;
            case TAG_HAS_NO_ANNOTATE_CAPACITY:
                msg = R.string.tk_has_no_annotate_capacity;
                break;
            case TAG_HAS_NO_SHARE_PERMISSION:
                msg = R.string.tk_has_no_share_permission;
                break;
            default:
                break;
        }

        String string = AppWrapper.getString(msg);

        // Only these six chat-permission tags get a prefix. Each of them has its own case above,
        // so each arrives here with resolved text.
        if(TAG.TAG_MEETING_CHAT_ALL_ALLOW.equals(tag)
                || TAG.TAG_MEETING_CHAT_ONLY_GROUP.equals(tag)
                || TAG.TAG_MEETING_CHAT_ONLY_TO_HOST.equals(tag)
                || TAG.TAG_MEETING_CHAT_ALL_FORBID.equals(tag)
                || TAG.TAG_MEETING_CHAT_AUDIENCE_ALLOW.equals(tag)
                || TAG.TAG_MEETING_CHAT_AUDIENCE_FORBID.equals(tag)){

            // The result is the com_presenter_set text, one space, then the tag's text. For
            // TAG_MEETING_CHAT_ALL_FORBID that is the com_presenter_set text, a space, and the
            // chat_all_forbid text.
            string = AppWrapper.getString(R.string.com_presenter_set) + " " + string;
        }

        return string;
    }

    public Parcelable getModel() {
        return mModel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDescribeText() {
        return describeText;
    }

    public void setDescribeText(String describeText) {
        this.describeText = describeText;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public TAG getTag() {
        return tag;
    }

    public void setTag(TAG tag) {
        this.tag = tag;
    }

    /**
     * There is no setter, so msgSort is fixed by the constructor that built the instance.
     */
    public MsgSort getMsgSort() {
        return msgSort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the Parcel constructor: msg, type, userName,
        // describeText, tag, duration, startTime. mModel and msgSort are not written.
        dest.writeString(msg);
        dest.writeInt(type);
        dest.writeString(userName);
        dest.writeString(describeText);
        // A null tag is written as -1, a value no ordinal can take.
        dest.writeInt(tag == null ? -1 : tag.ordinal());
        dest.writeLong(duration);
        dest.writeLong(startTime);
    }
}
