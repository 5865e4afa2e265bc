/*
 * Route contract for the settings module: a required set of screen launchers, APK install, update
 * checks and initialize, plus optional web-config and default-value queries and updates that
 * implementations may override.
 */
package com.lanvilio.yltvcommon.abs.arouters;

import android.app.Activity;
import android.content.Context;
import android.database.MatrixCursor;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public interface ISettingsARouter extends IProvider {
    // 业务独立路由前缀
    String PATH = "/ylsettings/router";
    /**
     * A route path separate from PATH, used for the settings home page.
     */
    String HOME_PAGE_PATH = "/ylsettings_home/app/setting";

    void startSettingActivity(Activity activity);

    void startSettingActivity(Activity activity, int position);

    void startChosenSettingActivity(Activity activity, int position);

    void startSettingActivity(Activity activity, int position, boolean compress);

    void startSettingsHelpCenterActivity(Activity activity);

    void startSettingAboutActivity(Activity activity);

    void installApkAtOnce(String filePath);

    void startUpdateActivity(Context context);

    void startUpdateActivityWhenShowHomepage(Context context);

    void startSettingFeedbackActivity(Activity activity, int tag);

    void startSettingFeedbackActivity(Context context);

    void startPersonalCenterActivity(Activity activity);

    void startCreateEnterpriseActivity(Activity activity);

    void startCreateEnterpriseActivity(Activity activity, String curEnterpriseName);

    void startDeviceManagerActivity(Activity activity);

    void startLogoutConfirmActivity(Activity activity);

    /**
     * Separate from the IProvider init, which ARouter calls with a Context.
     */
    void initialize();

    /**
     * Wraps the single key in a one-element list and delegates, so overriding only the list
     * version covers both forms.
     */
    default MatrixCursor queryWebConfig(int group, String keyId) {
        List<String> keyIdList = new ArrayList<>();
        keyIdList.add(keyId);
        return queryWebConfig(group, keyIdList);
    }

    /**
     * Default returns null, and the single-key version then returns null too; callers must check
     * before reading the cursor.
     */
    default MatrixCursor queryWebConfig(int group, List<String> keyIdList) {
        return null;
    }

    default void startModifyNameActivity(Activity activity, String nickname) {

    }

    default MatrixCursor queryConfDefaultValue(String param) {
        return null;
    }

    /**
     * Default reports 0, which here is just the default's fixed return value.
     */
    default int updateConfDefaultVal( String param, String values) {
        return 0;
    }

    default int updateWebConfig(int group, JSONObject items) {
        return 0;
    }

    /**
     * Returns a new blank Fragment by default, matching the schedule router's fallback.
     */
    default Fragment getSettingMenuFragment() {
        return new Fragment();
    }
}
