/*
 * Enumerates two-step verification methods; ordinals follow declaration order, from Message at 0
 * to Credentail at 3.
 */
package com.lanvilio.ylservice.account.bean;

/**
 * 两步验证数据类型
 */
public enum TwoFactorType {

        /**
         * 短信
         * */
        Message,
        /**
         * 邮箱
         * */
        Email,
        /**
         * 第三方（OpenID）
         */
        Third,

        Credentail


}
