/*
 * Route contract for the main module: home screen, policy and agreement pages, server settings,
 * the various login and enterprise-picking flows, two-factor authentication, password recovery and
 * the guide.
 */
package com.lanvilio.yltvcommon.abs.arouters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.ylservice.account.bean.AuthTwoFactor;

import java.util.List;

public interface IMainARouter extends IProvider {

    // 业务独立路由前缀
    String PATH = "/yrouter/router";
    /**
     * A route path separate from PATH, used for the home page itself rather than the provider.
     */
    String HOME_PAGE_PATH = "/ylmain_home/app/main";

    /***
     * 跳转主页面
     */
    void startMainActivity(Context context);

    /***
     * 跳转主页面
     *@param fromType 跳转来源 Meeting:会中 Projection：投屏
     * others：其他
     */
    void startMainActivity(Context context, int fromType);

    /**
     * The Bundle carries extra options alongside the fromType source code.
     */
    void startMainActivity(Context context, int fromType, Bundle options);

    /***
     * 跳转Policy页面
     */
    void startPolicyActivity(Context context);

    /***
     * 跳转User Agreement页面
     */
    void startUserAgreementActivity(Context context);

    void startServerSettingActivity(Activity activity);

    void startEmailLoginActivity(Context context, Bundle options);

    void startPhoneLoginActivity(Context context, Bundle options);

    void startSmsLoginActivity(Context context, Bundle options);

    void startLoginActivityByLastLogin(Context context, Bundle options);

    /**
     * Deprecated, but implementers must still provide it because it has no default.
     */
    @Deprecated
    void startLoginActivityByLocation(Context context, Bundle options);

    void startPickEnterpriseActivity(Activity activity, Bundle options);

    /**
     * Takes an Activity and requestCode, so the chosen country is expected to come back as an
     * activity result.
     */
    void startCountryListActivity(Activity activity, int requestCode);

    /**
     * isPhone tells the two-factor screen which login path, phone or not, led here; authMethods
     * lists the offered factors.
     */
    void startTwoFactorAuthActivity(Activity activity, List<AuthTwoFactor> authMethods, boolean isPhone);

    void startFindBackPwdActvity(Context context);

    void startGuideActivity(Context context, Bundle options);
    void startGuideActivity(Context context);

    /**
     * Also takes a requestCode, so the logout-driven login screen can report a result back to the
     * caller.
     */
    void startLoginActivityByLogout(Context context, int requestCode, Bundle options);


}
