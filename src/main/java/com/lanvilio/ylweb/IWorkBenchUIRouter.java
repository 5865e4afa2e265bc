package com.lanvilio.ylweb;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylservice.watermark.AbsWatermarkRange;
import com.lanvilio.ylweb.bean.AppInfoEntity;
import com.lanvilio.ylweb.bean.MeetingRoomPickerBean;

/**
 * ARouter provider for workbench screens and mini-app launching. PATH locates the implementation,
 * and the other constants are page routes.
 */
public interface IWorkBenchUIRouter extends IProvider {
    String PATH = "/yworkbenchui/router";
    String HOME_PAGE_PATH = "/yworkbenchui/app/workbench";
    /**
     * ARouter takes the first path segment as the group by default. These two routes therefore
     * belong to the ylappcenter group, not yworkbenchui.
     */
    String HOME_PAGE_PATH_SCHEDULE = "/ylappcenter/app/schedule";
    String PAGE_PATH_PREVIEW_FILE = "/ylappcenter/app/preview/file";

    /**
     * The default returns null. Callers must handle the case where no machine-verify fragment is
     * provided.
     */
    default Fragment generateFragmentMachineVerify() {
        return null;
    }

    Fragment generateFragmentPreviewFile();

    /**
     * 预加载webview进程
     *
     * @param activity activity
     */
    void preloadWebProcess(Activity activity);

    /**
     * 打开会议室选择网页
     *
     * @param activity activity
     * @param url      url
     */
    void startWebViewActivityForRoomPicker(Activity activity, String title, String url, boolean popBack, MeetingRoomPickerBean meetingRoomPickerBean, int requestCode);

    /**
     * 判断网址是否属于应用
     *
     * @param url
     * @return
     */
    boolean isAppPage(String url);

    /**
     * 启动应用
     *
     * @param context
     * @param hostUrl
     * @param title
     */
    void startMiniApp(Context context, String hostUrl, String title);

    /**
     * 通过应用client启动应用
     *
     * @param activity
     * @param clientId
     * @param hostUrl
     */
    void startMiniAppByAppClient(Activity activity, String clientId, String hostUrl, boolean titleBar, boolean checkLimit);

    /**
     * Same parameters as startMiniAppByAppClient, but the app is identified by robotId instead of
     * clientId.
     */
    void startMiniAppByAppRobot(Activity activity, String robotId, String hostUrl, boolean titleBar, boolean checkLimit);

    /**
     * 通过应用client启动应用
     *
     * @param context
     * @param clientId
     * @param hostUrl
     * @param title
     */
    void startMiniAppByClientId(Context context, String clientId, String hostUrl, String title, boolean checkLimit);

    /**
     * 通过appinfo启动应用
     *
     * @param activity
     * @param appType
     * @param appId
     * @param hostUrl
     */
    default void startMiniAppByAppInfo(Activity activity, int appType, String appId, String hostUrl, boolean checkLimit, boolean popBack) {
    }

    /**
     * app open miniApp sdk
     *
     * @param activity activity
     * @param clientId clientId
     * @param userName userName
     */
    void jumpByAppClient(Activity activity, String clientId, String userName);

    /**
     * Every implementation must provide this. The broader killAllMiniAppProcess is optional.
     */
    void killMiniApp();

    /**
     * The default is a no-op, so no mini-app process is stopped unless the implementation
     * overrides this.
     */
    default void killAllMiniAppProcess(){
        //由调用者实现
    }

    /**
     * 通过robotId跳转至应用
     *
     * @param activity activity
     * @param robotId  robotId
     * @param userName userName
     */
    void jumpByAppRobot(Activity activity, String robotId, String userName);

    /**
     * 查询gateway是否启用
     */
    void getGatewayEnable(CallBack<Boolean, String> callback);

    /**
     * 启动短信，根据uid
     *
     * @param activity
     * @param uid      uid
     */
    void startSmsByIdName(Activity activity, String uid, String name);

    /**
     * 启动短信，根据电话号码
     *
     * @param activity
     * @param num      电话号码
     */
    void startSmsByNameNum(Activity activity, String name, String num);

    /**
     * 启动短信，根据sessionId
     *
     * @param activity
     * @param sessionId sessionId
     */
    void startSmsBySessionId(Activity activity, long sessionId);

    /**
     * 启动服务问卷界面，根据sessionId
     *
     * @param sessionId 会话id
     */
    void startAppSurveyBySessionId(Activity activity, long sessionId, String name);

    /**
     * 启动服务工单界面
     * @param activity activity
     * @param sessionId 会话id
     */
    void startWorkOrderBySessionId(Activity activity, long sessionId, String name);

    /*
     * 启动服务接龙工单界面
     * @param activity activity
     * @param sessionId 会话id
     */
    default void startAppSolitaireBySessionId(Activity activity, long sessionId, String name){
        //由调用者实现
    }

    /**
     * 预约排期
     *
     * @param activity
     * @param siteId
     */
    void startScheduleOrder(Activity activity, long siteId);

    /**
     * 预约排期
     *
     * @param context
     */
    void startScheduleOrder(Context context);

    /**
     * 预约排期详情
     *
     * @param context
     */
    void startScheduleDetail(Context context, String scheduleId, long recurringDate);

    /**
     * 预约排期编辑界面
     *
     * @param context
     * @param scheduleId    排期id
     * @param recurringDate 重复会议时间
     * @param isRecurring   是否为重复会议
     */
    void startScheduleEdit(Context context, String scheduleId, long recurringDate, boolean isRecurring);

    /**
     * 服务方：通过sessionId与应用信息跳转会话列表
     *
     * @param activity
     * @param sessionId
     * @param appInfoEntity
     * @param callBack
     */
    default void startMiniAppBySession(Activity activity, long sessionId, AppInfoEntity appInfoEntity, CallBack<Boolean, Boolean> callBack) {
        //由调用者实现
    }

    /**
     * 打开扫码界面
     *
     * @param activity
     */
    default void startScanActivity(Activity activity){
        //由调用者实现
    }

    /**
     * 打开网页
     *
     * @param context
     * @param title
     * @param url
     */
    default void startWebViewActivity(Context context, String title, String url) {
        //由调用者实现
    }

    /**
     * 获取本地地址
     *
     * @param url 资源地址
     * @return 本地地址
     */
    String getLocalFilePath(String url);

    /**
     * 获取水印浮窗的位置
     *
     * @return
     */
    default AbsWatermarkRange getWatermarkRange() {
        // The default has no watermark range. Callers must treat null as no position being
        // available.
        return null;
    }
}
