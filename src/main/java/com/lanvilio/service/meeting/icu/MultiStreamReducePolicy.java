/*
 * Switches the meeting main stream mode from 1 to 0 as a reduction step and sets the saved mode
 * back on recovery. The step is allowed only while the mode is 1.
 */
package com.lanvilio.service.meeting.icu;

import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl;
import com.lanvilio.ylservice.config.SettingConfig;

/**
 * 双流模式，取消，恢复
 */
public class MultiStreamReducePolicy implements IReducePolicy {
    private static OnReduceListener mReduceListener;
    /**
     * -1 means no step has been taken yet; once set, the value stays at 1, so every later recovery
     * writes 1 again.
     */
    private int mSaveStreamMode = -1;

    public static void setOnReduceListener(OnReduceListener reduceListener) {
        mReduceListener = reduceListener;
    }

    @Override
    public boolean enable() {
        return SettingConfig.getMultiStreamReduceEnable();
    }

    @Override
    public boolean canReduce() {
        return MeetingSettingServiceImpl.getInstance().getMeetingMainStreamMode() == 1;
    }

    @Override
    public boolean reduce() {
        int meetingMainStreamMode = MeetingSettingServiceImpl.getInstance().getMeetingMainStreamMode();
        // 模式1为双流，降为模式0
        if (meetingMainStreamMode == 1) {
            mSaveStreamMode = meetingMainStreamMode;
            MeetingSettingServiceImpl.getInstance().setMeetingMainStreamMode(0);
            return true;
        }
        return false;
    }

    @Override
    public boolean recovery() {
        if (mSaveStreamMode != -1) {
            MeetingSettingServiceImpl.getInstance().setMeetingMainStreamMode(mSaveStreamMode);
        }
        // Returns false even after restoring; MeetingIcuPolicy ignores the value.
        return false;
    }

    @Override
    public float getPriority() {
        return 0;
    }

    @Override
    public String toString() {
        return "MultiStreamReducePolicy";
    }

    public interface OnReduceListener {
        void onReduceListener();
    }
}
