package com.lanvilio.aqua.pstn_account;

import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * Static native calls only. This class loads no library itself, so the native library must already
 * be loaded before the first call.
 */
public class PstnAccount {
    /**
     * 是否存在PSTN账号。
     * @return 是否存在PSTN账号
     */
    public static native Response<Boolean> isExistPstnAccount();

    /**
     * 获取PSTN账号列表。
     * @return PSTN账号列表
     */
    public static native Response<ArrayList<PstnAccountInfo>> getPstnAccounts();

    /**
     * 获取PSTN账号信息。
     * @param accountId PSTN账号ID
     * @return PSTN账号信息
     */
    public static native Response<PstnAccountInfo> getAccountInfo(int accountId);

    /**
     * 根据别名获取PSTN账号ID。
     * @param name PSTN账号别名
     * @return PSTN账号ID
     */
    public static native Response<Integer> getAccountId(String name);

    /**
     * 获取用户ID。
     * @param accountId PSTN账号ID
     * @return 用户ID
     */
    public static native Response<Integer> getUserId(int accountId);

    /**
     * 获取属性值。
     * @param optionType 属性类型
     * @return 属性值
     */
    public static native Response<String> getOption(@OptionType int optionType);

    /**
     * 设置属性值。
     * @param optionType 属性类型
     * @param option 属性值
     */
    public static native Response<Void> setOption(@OptionType int optionType, String option);

    /**
     * 监听器
     * @param observer
     */
    public static native void addObserver(PstnAccountObserver observer);

    /**
     * 移除监听器
     * @param observer
     */
    public static native void removeObserver(PstnAccountObserver observer);
}
