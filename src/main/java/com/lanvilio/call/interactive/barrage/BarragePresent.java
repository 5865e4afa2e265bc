/*
 * Holds the barrage entries to display and decides whether the local member may send chat and
 * which tip to show. Incoming messages of two types are turned into BarrageEntity objects. Past
 * messages, and live ones that arrive while entries are still queued, go to a temp queue;
 * otherwise they are added straight to the display list and reported through OnDataChangeListener.
 * startShowTempList moves one queued entry per call into the display list. canInput and
 * getInputTip both read the local member's info and the meeting's group chat permissions from the
 * active meeting handler.
 */
package com.lanvilio.call.interactive.barrage;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessage;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BarrageEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

public class BarragePresent {
    public static final String MEETING_ACTIVITY = "MEETING_ACTIVITY";
    public static final String INPUT_ACTIVITY = "INPUT_ACTIVITY";
    private static final String TAG = "BarragePresent";
    /**
     * Display list; initData fills it with 10 empty placeholders, and nothing in this class
     * removes entries from it.
     */
    private final List<BarrageEntity> mBarrageList = new ArrayList<>();
    /**
     * Queue of entries waiting to be shown, oldest first. The cap of 15 applies only on the
     * past-message path; live messages queued behind it are added without removing older ones.
     */
    private final List<BarrageEntity> mTempBarrageList = new ArrayList<>();
    private static final int MAX_TEMP_LIST_SIZE = 15;
    private OnDataChangeListener mOnDataChangeListener;

    public List<BarrageEntity> getBarrageList() {
        return mBarrageList;
    }

    public List<BarrageEntity> getTempBarrageList() {
        return mTempBarrageList;
    }

    /**
     * Appends rather than replaces, so calling it twice yields 20 placeholders. The listener is
     * told only if it was set beforehand, so setOnDataChangeListener must be called first.
     */
    public void initData() {
        for (int i = 0; i < 10; i++) {
            BarrageEntity barrageEntity = new BarrageEntity();
            barrageEntity.setIsEmpty(true);
            mBarrageList.add(barrageEntity);
        }
        if (mOnDataChangeListener != null) {
            mOnDataChangeListener.onInitData(mBarrageList);
        }
    }

    public void clearTempList() {
        mTempBarrageList.clear();
    }

    /**
     * Builds an entry whose id is the message sequence number as text. Types 3 and 5 get a fixed
     * localized placeholder instead of their content. Duplicates are detected with contains, which
     * relies on BarrageEntity equality.
     */
    public void addData(ChatMessageEntity data, boolean past) {
        BarrageEntity barrageEntity = new BarrageEntity();
        barrageEntity.setId(data.getMsgSeq() + "");
        barrageEntity.setDisplayName(data.getSenderName());
        int type = data.getMsgType();
        // 3: image message, 5: file message
        switch (type) {
            case 3:
                barrageEntity.setContent(AppWrapper.getString(R.string.tk_chat_tip_barrage_image));
                break;
            case 5:
                barrageEntity.setContent(AppWrapper.getString(R.string.tk_chat_tip_barrage_file));
                break;
            default:
                barrageEntity.setContent(data.getContent());
                break;
        }
        barrageEntity.setContentType(data.getSubType());
        barrageEntity.setIsPlayed(false);
        // Worked example: with 15 distinct past entries queued, a 16th removes index 0, the
        // oldest, and is then appended, so the queue stays at 15.
        if (past) {
            if (!mTempBarrageList.contains(barrageEntity)) {
                if (mTempBarrageList.size() >= MAX_TEMP_LIST_SIZE) {
                    mTempBarrageList.remove(0);
                }
                mTempBarrageList.add(barrageEntity);
            }
        } else {
            // While the queue still holds entries, live messages join its end instead of going
            // straight to display, so they appear after the queued ones and keep arrival order.
            if (mTempBarrageList.size() > 0) {
                if (!mTempBarrageList.contains(barrageEntity)) {
                    mTempBarrageList.add(barrageEntity);
                }
            } else {
                addToList(barrageEntity);
            }
        }
    }

    /**
     * Same routing as the other overload, with the message uid as the id and the content used as
     * is.
     */
    public void addData(MeetingChatMessage data, boolean past) {
        BarrageEntity barrageEntity = new BarrageEntity();
        barrageEntity.setId(data.getUid());
        barrageEntity.setDisplayName(data.getSenderDisplayName());
        barrageEntity.setContent(data.getContent());
        barrageEntity.setContentType(data.getContentType());
        barrageEntity.setIsPlayed(false);
        if (past) {
            if (!mTempBarrageList.contains(barrageEntity)) {
                if (mTempBarrageList.size() >= MAX_TEMP_LIST_SIZE) {
                    mTempBarrageList.remove(0);
                }
                mTempBarrageList.add(barrageEntity);
            }
        } else {
            if (mTempBarrageList.size() > 0) {
                if (!mTempBarrageList.contains(barrageEntity)) {
                    mTempBarrageList.add(barrageEntity);
                }
            } else {
                addToList(barrageEntity);
            }
        }
    }

    /**
     * Adds and notifies only when the entry is not already shown; the callback gets the whole
     * display list, not just the new entry.
     */
    private void addToList(BarrageEntity data) {
        if (!mBarrageList.contains(data)) {
            mBarrageList.add(data);
            if (mOnDataChangeListener != null) {
                mOnDataChangeListener.onAddData(mBarrageList);
            }
        }
    }

    public void startShowTempList() {
        // Requires a non-empty queue, since remove(0) on an empty ArrayList throws
        // IndexOutOfBoundsException. An entry that is already displayed is dropped here without
        // notice.
        BarrageEntity data = mTempBarrageList.remove(0);
        addToList(data);
    }

    public boolean isHost(MeetingMemberRole role) {
        // True for HOST and CO_HOST only; a null role gives false because equals is called on the
        // constant.
        return MeetingMemberRole.HOST.equals(role) || MeetingMemberRole.CO_HOST.equals(role);
    }

    /**
     * Checks run in this order: no self info gives false; host or co-host gives true regardless of
     * personal chat permission; with new IM enabled, a member without personal chat permission
     * gives false. After that, an audience member needs PUBLIC, and any other role needs ALL or
     * PUBLIC.
     */
    public boolean canInput() {
        IMeetingHandler handler = MeetingUiController.getInstance().getActiveHandler();
        MeetingMemberInfo self = handler.getMeeting().selfGetInfo();
        if (self == null) return false;
        if (isHost(self.getRole())) return true;
        if (MeetingConfig.isEnableNewIm() && !self.getPermChat()) {
            return false;
        }
        if (MeetingMemberRole.AUDIENCE.equals(self.getRole())) {
            MeetingChatPermission groupPermission = handler.getMeeting().getAudienceChatPermission();
            switch (groupPermission) {
                case PUBLIC:
                    return true;
                default:
                    break;
            }
        } else {
            MeetingChatPermission groupPermission = handler.getMeeting().getAttendeeChatPermission();
            switch (groupPermission) {
                case ALL:
                case PUBLIC:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * The source picks between the barrage tip for MEETING_ACTIVITY and the send-to-all tip for
     * any other source. An empty string is returned when self info is missing or the permission
     * matches no case.
     */
    public String getInputTip(String source) {
        IMeetingHandler handler = MeetingUiController.getInstance().getActiveHandler();
        MeetingMemberInfo self = handler.getMeeting().selfGetInfo();
        if (self == null) return "";
        if (isHost(self.getRole())) {
            if (source.equals(MEETING_ACTIVITY)) {
                return AppWrapper.getString(R.string.tk_meeting_barrage_tip);
            } else {
                return AppWrapper.getString(R.string.tk_meeting_send_all);
            }
        }
        if (MeetingMemberRole.AUDIENCE.equals(self.getRole())) {
            MeetingChatPermission groupPermission = handler.getMeeting().getAudienceChatPermission();
            switch (groupPermission) {
                case PUBLIC:
                    // The personal chat check comes after the group permission, so a disabled
                    // group gets its own tip even when personal chat is also off.
                    if (MeetingConfig.isEnableNewIm() && !self.getPermChat()) {
                        return AppWrapper.getString(R.string.tk_cur_member_no_personal_chat_permission);
                    }
                    if (source.equals(MEETING_ACTIVITY)) {
                        return AppWrapper.getString(R.string.tk_meeting_barrage_tip);
                    } else {
                        return AppWrapper.getString(R.string.tk_meeting_send_all);
                    }
                case DISABLED:
                    return AppWrapper.getString(R.string.tk_meeting_no_chat);
                default:
                    break;
            }
        } else {
            MeetingChatPermission groupPermission = handler.getMeeting().getAttendeeChatPermission();
            switch (groupPermission) {
                // INVALID is handled like PUBLIC and ALL for the tip text.
                case INVALID:
                case PUBLIC:
                case ALL:
                    if (MeetingConfig.isEnableNewIm() && !self.getPermChat()) {
                        return AppWrapper.getString(R.string.tk_cur_member_no_personal_chat_permission);
                    }
                    if (source.equals(MEETING_ACTIVITY)) {
                        return AppWrapper.getString(R.string.tk_meeting_barrage_tip);
                    } else {
                        return AppWrapper.getString(R.string.tk_meeting_send_all);
                    }
                case DISABLED:
                    return AppWrapper.getString(R.string.tk_meeting_all_mute);
                case HOST:
                    // Under host-only group chat, a missing personal chat permission takes
                    // priority over the no-group-chat tip.
                    if (MeetingConfig.isEnableNewIm() && !self.getPermChat()) {
                        return AppWrapper.getString(R.string.tk_cur_member_no_personal_chat_permission);
                    }
                    return AppWrapper.getString(R.string.tk_meeting_no_group_chat);
                default:
                    break;
            }
        }
        return "";
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        mOnDataChangeListener = onDataChangeListener;
    }

    /**
     * Both callbacks receive the live display list itself, the same instance that getBarrageList
     * returns.
     */
    public interface OnDataChangeListener {

        void onAddData(List<BarrageEntity> barrageList);

        void onInitData(List<BarrageEntity> barrageList);
    }
}
