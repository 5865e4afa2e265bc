/*
 * Lowers the maximum number of video tiles by 4 on each reduce and restores the first value it saw
 * on recovery. canReduce reads the current maximum, saves it the first time, and allows a step
 * only if the lowered count would still be above 9. reduce writes the new count and asks the
 * static helper to rebuild the layout. Example: 25 goes to 21, then 17, then 13; at 13, 13 − 4 = 9
 * is not above 9, so there are no further steps.
 */
package com.lanvilio.service.meeting.icu;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.ylservice.config.SettingConfig;

/**
 * 裁剪后的布局最大画面数量，间隔减少至9个
 */
public class LayoutCountReducePolicy implements IReducePolicy {
    /**
     * Static, so every instance shares it; reduce returns false and changes nothing until a helper
     * is set.
     */
    private static IcuHelper mIcuHelper;

    public static void setIcuHelper(IcuHelper icuHelper) {
        mIcuHelper = icuHelper;
    }

    private int mSaveMaxVideoSquare = 0;
    private int mMinVideoSquare = 9;
    private int mCurrentVideoSquare = 0;
    private int mPerReduceCount = 4;

    @Override
    public boolean enable() {
        return SettingConfig.getLayoutCountReduceEnable();
    }

    @Override
    public boolean canReduce() {
        int maxSec = SettingsManager.getInstance().getMaxVideoSquare();
        mCurrentVideoSquare = maxSec;
        // Saved only once and never cleared, so every recovery returns to the first maximum seen.
        if (mSaveMaxVideoSquare == 0) {
            mSaveMaxVideoSquare = maxSec;
        }
        return maxSec - mPerReduceCount > mMinVideoSquare;
    }

    @Override
    public boolean reduce() {
        if (mIcuHelper != null) {
            // Uses the count captured by the preceding canReduce.
            int newCount = mCurrentVideoSquare - mPerReduceCount;
            YLog.i(MeetingIcuPolicy.TAG, "reduce MaxVideoSquare " + mCurrentVideoSquare + " -> " + newCount);
            mCurrentVideoSquare = newCount;
            SettingsManager.getInstance().setMaxVideoSquare(mCurrentVideoSquare);
            mIcuHelper.updateLayout();
            return true;
        }
        return false;
    }

    @Override
    public boolean recovery() {
        if (mSaveMaxVideoSquare > 0) {
            SettingsManager.getInstance().setMaxVideoSquare(mSaveMaxVideoSquare);
            mCurrentVideoSquare = 0;
        }
        // Returns true even when nothing was saved or restored.
        return true;
    }

    @Override
    public float getPriority() {
        return 0;
    }

    public interface IcuHelper {
        void updateLayout();
    }
}
