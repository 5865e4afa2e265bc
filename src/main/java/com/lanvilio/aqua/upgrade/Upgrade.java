package com.lanvilio.aqua.upgrade;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

/**
 * Static native bridge. setMode takes an UpgradeMode code, setPairMode a PairMode code and
 * reportUpgradeFailure a FailureReason code. Plain int parameters let any number through.
 * confirmUpgrade reports through its Callback; the rest return a Response.
 */
public class Upgrade {

    /**
     * 使能升级
     *
     * @param enable 使能升级
     * @return
     */
    public static native Response<Void> enableUpgrade(boolean enable);

    /**
     * 获取当前最新版本信息
     *
     * @return
     */
    public static native Response<PackageInfo> getCurrentLatestVersion();

    /**
     * 确认升级
     * @param packageFilePath 升级包路径
     * @param callback 结果回调
     */
    public static native void confirmUpgrade(String packageFilePath, Callback<Void> callback);

    /**
     * 获取忙碌状态
     * @return
     */
    public static native Response<Boolean> getBusyStatus();

    /**
     * 设置升级方式
     *
     * @param mode 升级方式，见 UpgradeMode
     * @return
     */
    public static native Response<Void> setMode(int mode);

    /**
     * 设置主从模式
     *
     * @param mode 0：主从模式，1：其它
     * @return
     */
    public static native Response<Void> setPairMode(int mode);

    /**
     * 上报升级错误信息
     * @param packageFilePath
     * @param reason 失败原因，见 FailureReason
     * @return
     */
    public static native Response<Void> reportUpgradeFailure(String packageFilePath, int reason);

    /**
     * 获取当前安装版本从apple下载升级包的url
     * @return
     */
    public static native Response<String> getMobileDownloadUrl();

    /**
     * 获取最后一次升级信息
     * @return
     */
    public static native Response<VersionUpdateInfo> getLastVersionUpdateInfo();

    /**
     * 添加升级回调监听对象
     *
     * @param listener 升级回调监听对象
     */
    public static native void addObserver(UpgradeObserver listener);

    /**
     * 移除升级回调监听对象
     *
     * @param listener 升级回调监听对象
     */
    public static native void removeObserver(UpgradeObserver listener);
}
