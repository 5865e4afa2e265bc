package com.lanvilio.aqua.upgrade;

/**
 * 升级监听对象
 *
 */
public class UpgradeObserver {
    /**
     * Every callback is empty by default. Talk events carry terminal ids, 0 by default, and
     * onTalkReplaceEvent passes the old id first. onUpgradeFailure gets its status as a plain int.
     */
    public UpgradeObserver() { }
    /**
     * 本地已经下载好的升级包
     *
     * @param downloadInfo  本地已下载安装包
     */
    public void onNewVersion(PackageInfo downloadInfo) {}

    /**
     * 会议开始通知
     *
     * @param id           当前终端号(默认0号终端)
     */
    public void onTalkStartEvent(int id) {}

    /**
     * 会议结束通知
     *
     * @param id           当前终端号(默认0号终端)
     */
    public void onTalkStopEvent(int id) {}

    /**
     * 切换当前终端号
     *
     * @param oldId         之前终端号
     * @param newId        当前终端号
     */
    public void onTalkReplaceEvent(int oldId, int newId) {}

    /**
     * 升级失败
     * @param upgradeStatus
     * @param description
     */
    public void onUpgradeFailure(int upgradeStatus, String description) {}

    /**
     * 商店新版本通知
     * @param newClientInfo     新版本信息
     */
    public void onNewVersionFromStore(VersionUpdateInfo newClientInfo) {}
}
