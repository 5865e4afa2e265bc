package com.lanvilio.ylsetting;

import android.app.Activity;
import android.content.Context;

import com.lanvilio.ylservice.AbsService;
import com.lanvilio.yltvcommon.abs.arouters.ISettingsARouter;

/**
 * Overrides every abstract method with an empty body. The query and update defaults in
 * ISettingsARouter are not overridden, so they return null, 0 or a blank Fragment.
 */
public class SimpleSettingsARouterImpl extends AbsService implements ISettingsARouter {

    @Override
    public void startSettingActivity(Activity activity) {

    }

    @Override
    public void startSettingActivity(Activity activity, int position) {

    }

    @Override
    public void startChosenSettingActivity(Activity activity, int position) {

    }

    @Override
    public void startSettingActivity(Activity activity, int position, boolean compress) {

    }

    @Override
    public void startSettingsHelpCenterActivity(Activity activity) {

    }

    @Override
    public void startSettingAboutActivity(Activity activity) {

    }

    /**
     * Does nothing with filePath, so no package install starts.
     */
    @Override
    public void installApkAtOnce(String filePath) {

    }

    @Override
    public void startUpdateActivity(Context context) {

    }

    @Override
    public void startUpdateActivityWhenShowHomepage(Context context) {

    }

    @Override
    public void startSettingFeedbackActivity(Activity activity, int tag) {

    }

    @Override
    public void startSettingFeedbackActivity(Context context) {

    }

    @Override
    public void startPersonalCenterActivity(Activity activity) {

    }

    @Override
    public void startCreateEnterpriseActivity(Activity activity) {

    }

    @Override
    public void startCreateEnterpriseActivity(Activity activity, String curEnterpriseName) {

    }

    @Override
    public void startDeviceManagerActivity(Activity activity) {

    }

    @Override
    public void startLogoutConfirmActivity(Activity activity) {

    }

    /**
     * Overrides the interface default with another no-op.
     */
    @Override
    public void startModifyNameActivity(Activity activity, String nickname) {

    }

    /**
     * Both init and initialize are empty, so the order or number of calls makes no difference.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Called through the interface's own initialize method, which is separate from the IProvider
     * init.
     */
    @Override
    public void initialize() {

    }
}
