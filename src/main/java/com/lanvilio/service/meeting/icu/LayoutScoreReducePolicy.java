/*
 * Lowers the maximum subscribe score by 20 on each reduce while the result stays above 80, and
 * restores the score captured before the first step. canReduce always allows the step and records
 * the score once. reduce writes the new score and asks the static helper to resubscribe. Example:
 * 140 goes to 120, then 100; from 100 the next value would be 80, which is not above 80, so the
 * score stays, yet reduce still returns true.
 */
package com.lanvilio.service.meeting.icu;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.ylservice.config.SettingConfig;

/**
 * 裁剪后的统一布局计算的分数，间隔减少至80
 */
public class LayoutScoreReducePolicy implements IReducePolicy {
    private static IcuHelper mIcuHelper;

    public static void setIcuHelper(IcuHelper icuHelper) {
        mIcuHelper = icuHelper;
    }

    private int mSaveLayoutScore = 0;
    private int mCurrentLayoutScore = 0;

    @Override
    public boolean enable() {
        return SettingConfig.getLayoutScoreReduceEnable();
    }

    @Override
    public boolean canReduce() {
        if (mSaveLayoutScore == 0) {
            mSaveLayoutScore = SettingsManager.getInstance().getMaxSubscribeScore();
        }
        return true;
    }

    @Override
    public boolean reduce() {
        mCurrentLayoutScore = SettingsManager.getInstance().getMaxSubscribeScore() - 20;
        // The score only changes while the lowered value is above 80; reduce returns true either
        // way.
        if (mCurrentLayoutScore > 80) {
            YLog.i(MeetingIcuPolicy.TAG, "CurrentLayoutScore " + mCurrentLayoutScore);
            SettingsManager.getInstance().setMaxSubscribeScore(mCurrentLayoutScore);
            // Without a helper the score still changes, but no resubscription is requested.
            if (mIcuHelper != null) {
                mIcuHelper.subscribeAll();
            }
        }
        return true;
    }

    @Override
    public boolean recovery() {
        if (mSaveLayoutScore > 0) {
            SettingsManager.getInstance().setMaxSubscribeScore(mSaveLayoutScore);
            // Cleared after restoring, so the next canReduce captures the score current at that
            // time.
            mSaveLayoutScore = 0;
            return true;
        }
        return false;
    }

    @Override
    public float getPriority() {
        return 0;
    }

    @Override
    public String toString() {
        return "LayoutScoreReducePolicy";
    }

    public interface IcuHelper {
        void subscribeAll();
    }
}
