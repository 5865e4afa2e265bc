package com.lanvilio.aqua.plugin;

import com.lanvilio.aqua.Response;

import java.util.HashMap;

/**
 * Static native entry points for plugin packages, keyed by identifier. Calling any of them before
 * the library is loaded throws UnsatisfiedLinkError. Calls that return a value give a Response,
 * e.g. Response<PackageInfo> or Response<SetupProgress>. Observers are passed as objects, so
 * removal takes the same instance that was added.
 */
public class Plugin {
    /**
     * 添加observer
     *
     * @param observer PluginObserver
     */
    public static native void addObserver(PluginObserver observer);

    /**
     * 添加配置
     *
     * @param cfg HashMap
     *
     * @return 该结果需要使用 com.lanvilio.aqua.Response 进行二次包装, Reponse.data 的数据类型为：Void
     */
    public static native Response<Void> addProperties(HashMap<String, String> cfg);

    /**
     * 取消自动安装对应插件
     *
     * @param identifier 插件ID
     *
     * @return 该结果需要使用 com.lanvilio.aqua.Response 进行二次包装, Reponse.data 的数据类型为：Void
     */
    public static native Response<Void> cancelSetup(String identifier);

    /**
     * 获取已安装插件包的信息
     *
     * @param identifier 插件ID
     *
     * @return 该结果需要使用 com.lanvilio.aqua.Response 进行二次包装, Reponse.data 的数据类型为：PackageInfo
     */
    public static native Response<PackageInfo> getInstalledPackageInfo(String identifier);

    /**
     * 获取插件安装进度
     *
     * @param identifier 插件ID
     *
     * @return 该结果需要使用 com.lanvilio.aqua.Response 进行二次包装, Reponse.data 的数据类型为：SetupProgress
     */
    public static native Response<SetupProgress> getSetupProgress(String identifier);

    /**
     * 移除observer
     *
     * @param observer PluginObserver
     */
    public static native void removeObserver(PluginObserver observer);

    /**
     * 发起安装对应插件
     *
     * @param identifier 插件ID
     *
     * @return 该结果需要使用 com.lanvilio.aqua.Response 进行二次包装, Reponse.data 的数据类型为：Void
     */
    public static native Response<Void> setupPackage(String identifier);

    /**
     * 发起自动更新
     *
     * @return 该结果需要使用 com.lanvilio.aqua.Response 进行二次包装, Reponse.data 的数据类型为：Void
     */
    public static native Response<Void> startAutoUpdate();

}
