package com.lanvilio.service.phone.listener;

import com.lanvilio.base.utils.BizCodeModel;

/**
 * Extend MeetingUpgradeLsnrAdpater to override only the callbacks needed.
 */
public interface IMeetingUpgradeListener {

    /**
     * @param type    0 sdk升级 1 服务端升级
     * @param version
     * @param url     mp4的地址
     */
    void onUpgradeMeeting(int type, String version, String url);

    /**
     * @param type       0 sdk升级 1 服务端升级
     * @param result     1 升级成功  2 升级失败
     * @param codeModel
     */
    void onUpgradeFinished(int type, int result, BizCodeModel codeModel);
}
