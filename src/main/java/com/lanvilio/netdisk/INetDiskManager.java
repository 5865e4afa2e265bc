/*
 * The public entry point for netdisk features. It offers listener registration for account and
 * annotation-file events, and asynchronous annotation-file share, save and load requests reported
 * through CallBack. It also offers synchronous login-URL queries that return strings.
 */
package com.lanvilio.netdisk;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.netdisk.data.AnnotationFileUrlEntity;
import com.lanvilio.netdisk.data.UrlEntities;

import java.util.ArrayList;

public interface INetDiskManager {

    /**
     * Starts delivery of native events to the added listeners; unInitialize stops it.
     */
    void initialize();

    void unInitialize();

    /**
     * Reports the flag that initialize sets and unInitialize clears.
     */
    boolean isInitialized();

    /**
     * 用来监听获取/扫描/认证网盘的状态
     */
    void addNetDiskAccountListener(INetDiskAccountListener lsnr);

    /**
     * Removing a listener that was never added has no effect.
     */
    void removeNetDiskAccountListener(INetDiskAccountListener lsnr);

    /**
     * 白板/批注文件监听器
     */
    void addAnnotationFileListener(IAnnotationFileListener lsnr);

    /**
     * Takes the same instance that was passed to addAnnotationFileListener, matched by equals.
     */
    void removeAnnotationFileListener(IAnnotationFileListener lsnr);

    /**
     * 批注文件分享，文件类型：文档和图片
     */
    void getAnnotationFileShareUrl(int id, ArrayList<Integer> fileType, CallBack<ArrayList<AnnotationFileUrlEntity>, BizCodeModel> callBack);

    /**
     * 获取网盘批注分享
     */
    void getNetDiskAnnotationFileUrl(CallBack<UrlEntities, BizCodeModel> callBack);

    /**
     * 保存批注文件到网盘
     */
    void saveAnnotationFileToNetDisk(int id, CallBack<UrlEntities, BizCodeModel> callBack);

    /**
     * 从网盘批注中导入
     */
    void loadAnnotationFromNetDiskFile(int id, String path, CallBack<String, BizCodeModel> callBack);


    /**
     * 打开网盘认证界面
     */
    void openNetDiskLoginUrlWithType(String type);


    /**
     * 获取网盘认证地址
     */
    String getNetDiskLoginUrl();

    /**
     * 关闭网盘授权
     */
    void closeNetDiskLoginUrl();


    /**
     * 获取网盘认证状态
     */
    String getNetDiskLoginUrlStatus();

    /**
     * 获取uni码
     */
    void transformUrl(String cloudDiskUrl, CallBack<String, BizCodeModel> callBack);


}
