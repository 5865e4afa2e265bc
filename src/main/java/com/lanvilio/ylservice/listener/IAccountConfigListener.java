package com.lanvilio.ylservice.listener;

/**
 * ACCOUNT相关配置变化接口
 */

public interface IAccountConfigListener extends IBaseAccountListener {

    /**
     * IM功能配置变化通知
     *
     * @param isEnable true-可用，false-不可用
     */
    void onImConfigChange(boolean isEnable);

    /**
     * 服务器端的企业配置变化通知
     */
    void onEnterpriseConfigChange();

    /**
     * SM 配置变化通知
     */
    default void onSmConfigChanged() {

    }

}
