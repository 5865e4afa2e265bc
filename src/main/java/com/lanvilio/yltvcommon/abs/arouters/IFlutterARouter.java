/*
 * Route contract for screens in the Flutter module, plus int codes for where a projection request
 * comes from.
 */
package com.lanvilio.yltvcommon.abs.arouters;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IFlutterARouter extends IProvider {
    // 业务独立路由前缀
    String PATH = "/ylflutter/router";

    /**
     * Codes for the fromType argument of startProjectionActivity: 0 main, 1 projection, 2 meeting.
     */
    int MAIN_SHOW = 0;
    int PROJECTION_SHOW = 1;
    int MEETING_SHOW = 2;

    /***
     * 跳转呼叫统计页面
     */
    void startCallStaticsActivity(Context context);

    /***
     * 跳转加入会议页面
     */
    void startJoinMeetingActivity(Context context);

    /**
     * 跳转至投屏入口页面
     *
     * @param context
     * @param fromType 跳转来源 Meeting:会中 Projection：投屏 others：其他
     */
    void startProjectionActivity(Context context, int fromType);

}
