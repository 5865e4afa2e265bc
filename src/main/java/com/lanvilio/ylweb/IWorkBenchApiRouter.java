package com.lanvilio.ylweb;

import android.os.AsyncTask;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylservice.schedule.bean.RemindType;
import com.lanvilio.ylweb.bean.AppIdEntity;
import com.lanvilio.ylweb.bean.AppInfoEntity;
import com.lanvilio.ylweb.bean.H5UrlEntity;
import com.lanvilio.ylweb.bean.HttpFileEntity;
import com.lanvilio.ylweb.impl.IAppCenterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter provider for workbench data queries. Callers obtain the implementation through PATH.
 */
public interface IWorkBenchApiRouter extends IProvider {
    /**
     * Route of the implementing provider. It must match the path the implementation is registered
     * under, or lookup by this path finds nothing.
     */
    String PATH = "/yworkbenchapi/router";

    /**
     * 初始化
     */
    void initialize(Object... args);

    /**
     * 反初始化
     */
    void unInitialize();

    /**
     * 获取客户端配置参数
     *
     * @param callBack
     */
    void queryConfigureInfo(CallBack<H5UrlEntity, String> callBack);

    /**
     * The default does nothing and never invokes the callback. A caller waiting on it gets no
     * result unless the implementation overrides it.
     */
    default void queryConfigureInfoByKey(String key, CallBack<String, String> callback) {
    }

    /**
     * 根据appId和appType查询应用信息
     *
     * @param appId
     * @param appType
     * @param callback
     * @return
     */
    AsyncTask getAppInfo(String appId, int appType, CallBack<AppInfoEntity, String> callback);

    /**
     * The default returns null and never invokes the callback, so callers must accept a null task.
     * The same holds for searchAppInfo and getAllAppInfo.
     */
    default AsyncTask getAppInfoByIds(List<AppIdEntity> appIdEntities,
                                      CallBack<List<AppInfoEntity>, String> callback) {
        return null;
    }

    default AsyncTask searchAppInfo(String appName, CallBack<List<AppInfoEntity>, String> callback) {
        return null;
    }

    default AsyncTask getAllAppInfo(CallBack<List<AppInfoEntity>, String> callback) {
        return null;
    }

    /**
     * 根据clientId查询客户端信息
     *
     * @param clientId
     * @param callback
     * @return
     */
    AsyncTask getClientAppInfo(String clientId, CallBack<AppInfoEntity, String> callback);

    /**
     * 根据robotId查询客户端信息
     *
     * @param robotId
     * @param callback
     * @return
     */
    AsyncTask getRobotAppInfo(String robotId, CallBack<AppInfoEntity, String> callback);

    /**
     * 获取应用中心URL
     *
     * @param callback
     * @return
     */
    AsyncTask getAppCenterUrl(CallBack<String, String> callback);

    /**
     * 获取应用主机地址集合
     *
     * @param callback
     * @return
     */
    AsyncTask getAppHost(CallBack<List<String>, String> callback);

    /**
     * 获取文件传输进度
     *
     * @param callback
     * @return
     */
    AsyncTask queryFileTransferProgress(String path, CallBack<HttpFileEntity, String> callback);

    /**
     * 下载文件
     *
     * @param url      url地址
     * @param callback
     */
    void downloadFile(String url, CallBack<String, String> callback);

    /**
     * 查询文件信息
     *
     * @param filePath 文件地址
     * @param callback
     * @return
     */
    AsyncTask queryFileInfo(String filePath, CallBack<HttpFileEntity, String> callback);

    /**
     * 获取本地文件路径
     *
     * @param fileId
     * @return
     */
    String getLocalFilePath(String fileId);

    /**
     * 取消文件传输
     *
     * @param path url或本地文件路径
     */
    void stopFileTransfer(String path);

    /**
     * 获取appCode
     *
     * @param appId    appId
     * @param redirect 跳转地址
     * @param callback
     */
    void fetchAppAuthCode(String appId, String redirect, CallBack<String, BizCodeModel> callback);

    /**
     * 获取reminds
     *
     * @return
     */
    ArrayList<RemindType> getRemindTypes();

    /**
     * 通过url获取应用信息
     *
     * @param url
     * @param callback
     * @return
     */
    AsyncTask getAppInfoByUrl(String url, CallBack<AppInfoEntity, String> callback);

    /**
     * Listeners registered here stay registered until passed to removeAppCenterListener.
     */
    void addAppCenterListener(IAppCenterListener listener);

    void removeAppCenterListener(IAppCenterListener listener);

}
