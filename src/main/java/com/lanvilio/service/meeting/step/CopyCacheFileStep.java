/*
 * Copies a cached file named in the call intent, then starts the join step. On a mobile network
 * with traffic notice enabled, it shows a check-network window instead and does not advance.
 */
package com.lanvilio.service.meeting.step;

import android.net.Uri;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.NetworkUtils;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.service.meeting.utils.CacheFileUtils;
import com.lanvilio.service.meeting.utils.CopyCacheFileUtils;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

/**
 * @ClassName: CopyCacheFileStep
 * @Description: 检测文件缓存步骤
 */

public class CopyCacheFileStep extends BaseAbsStep<Void, Void> {

    @Override
    public Void execute(Void params) {
        super.execute(params);
        // Unlike CheckNetworkStep, this reads the traffic setting from SettingsManager and does
        // not exclude Wi-Fi.
        if (NetworkUtils.isUsingMobileNetwork(AppWrapper.getApp())
                && SettingsManager.getInstance().enableTrafficNotice()) { //开启流量提醒时提示
            // 显示弹框
            mController.getMeetingUI().showCheckNetWindow();
        } else {
            CallIntent callIntent = mController.getCallIntent();
            // The file name comes from an intent extra under the key CacheFileUtils provides, and
            // the source is the intent's data Uri.
            String fileName = callIntent.getStringExtra(CacheFileUtils.getIntentKey2FileName());
            Uri fileUri = callIntent.getData();
            CopyCacheFileUtils.getInstance().copyCacheFile(fileName, fileUri);
            // The copy call is made before the join step starts.
            mController.nextStep(new MeetingJoinStep());
        }
        return null;
    }

    @Override
    public String toString() {
        return "CopyCacheFileStep";
    }

}
