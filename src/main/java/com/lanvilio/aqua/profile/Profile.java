package com.lanvilio.aqua.profile;

import com.lanvilio.aqua.Response;

/**
 * Static native entry points for configuration values, with separate plain and "User" variants of
 * each get, set and delete. Only observer registration has no Response result.
 */
public class Profile {
    /**
     * 设置配置基础文件路径
     * @param filePath
     */
    public static native void setBaseFactoryPath(String filePath);

    /**
     * 设置配置自定义文件路径
     * @param filePath
     */
    public static native void setOemFactoryPath(String filePath);

    /**
     * 获取整型配置
     * @param name
     */
    public static native Response<Integer> getIntProfile(String name);

    /**
     * 设置整型配置
     * @param name 配置名称
     * @param value 配置值
     */
    public static native Response<Void> setIntProfile(String name, int value);

    /**
     * 获取bool型配置
     * @param name
     */
    public static native Response<Boolean> getBoolProfile(String name);

    /**
     * 设置bool型配置
     * @param name 配置名称
     * @param value 配置值
     */
    public static native Response<Void> setBoolProfile(String name, boolean value);

    /**
     * 获取String型配置
     * @param name
     */
    public static native Response<String> getStringProfile(String name);

    /**
     * 设置string型配置
     * @param name 配置名称
     * @param value 配置值
     */
    public static native Response<Void> setStringProfile(String name, String value);

    /**
     * 删除配置
     * @param name
     */
    public static native Response<Void> deleteProfile(String name);

    /**
     * 获取用户模块整型配置
     * @param name
     */
    public static native Response<Integer> getIntUserProfile(String name);

    /**
     * 设置用户模块整型配置
     * @param name 配置名称
     * @param value 配置值
     */
    public static native Response<Void> setIntUserProfile(String name, int value);

    /**
     * 获取用户模块bool型配置
     * @param name
     */
    public static native Response<Boolean> getBoolUserProfile(String name);

    /**
     * 设置用户模块bool型配置
     * @param name 配置名称
     * @param value 配置值
     */
    public static native Response<Void> setBoolUserProfile(String name, boolean value);

    /**
     * 获取用户模块String型配置
     * @param name
     */
    public static native Response<String> getStringUserProfile(String name);

    /**
     * 设置用户模块string型配置
     * @param name 配置名称
     * @param value 配置值
     */
    public static native Response<Void> setStringUserProfile(String name, String value);

    /**
     * 删除用户模块配置
     * @param name
     */
    public static native Response<Void> deleteUserProfile(String name);

    /**
     * 设置通用监听器
     * @param observer 通用监听器
     */
    public static native void addObserver(ProfileObserver observer);

    /**
     * 移除通用监听器
     * @param observer 通用监听器
     */
    public static native void removeObserver(ProfileObserver observer);

    static {
       // Runs once when the class is first initialized, before any native method here can run.
       // Without it, every call would fail with UnsatisfiedLinkError.
       System.loadLibrary("abase");
    }
}
