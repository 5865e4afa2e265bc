/*
 * A process-wide singleton that implements INetDiskManager by forwarding each call to one of two
 * handlers. Annotation-file work and its listeners go to AnnotationFileHandler; login URL, QR and
 * account listeners go to NetDiskAccountHandler. Both handlers are built and initialized in the
 * private constructor, so the first getInstance call already registers their native observers.
 * isInit only mirrors the last initialize or unInitialize call.
 */
package com.lanvilio.netdisk;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.netdisk.data.AnnotationFileUrlEntity;
import com.lanvilio.netdisk.data.UrlEntities;

import java.util.ArrayList;

public class NetDiskManager implements INetDiskManager {

    public static final String TAG = "NetDiskManager";
    /**
     * Created lazily under the class lock in getInstance and never reset.
     */
    private static INetDiskManager mInstance;

    private AnnotationFileHandler mAnnotationFile = null;
    private NetDiskAccountHandler mAccountHandler = null;

    /**
     * Set before the handlers initialize and cleared before they unregister. Only isInitialized
     * reads it.
     */
    private boolean isInit = false;

    private NetDiskManager() {
        mAnnotationFile = new AnnotationFileHandler();
        mAccountHandler = new NetDiskAccountHandler();
        // Runs here so the handlers' observers are registered as soon as the singleton exists. The
        // handlers are constructed first, and each BaseHandler constructor binds to the main
        // looper.
        initialize();
    }

    /**
     * Synchronized on the class, so concurrent first calls still build a single instance.
     */
    public static final synchronized INetDiskManager getInstance() {
        if (mInstance == null) {
            mInstance = new NetDiskManager();
        }
        return mInstance;
    }

    @Override
    public void initialize() {
        isInit = true;
        // Annotation observers are added before account observers, and unInitialize removes them
        // in the same order.
        mAnnotationFile.initialize();
        mAccountHandler.initialize();
    }

    @Override
    public void unInitialize() {
        isInit = false;
        mAnnotationFile.unInitialize();
        mAccountHandler.unInitialize();
    }

    @Override
    public boolean isInitialized() {
        return isInit;
    }

    /**
     * 用来监听获取/扫描/认证网盘的状态
     */
    @Override
    public void addNetDiskAccountListener(INetDiskAccountListener listener) {
        mAccountHandler.addListener(listener);
    }

    @Override
    public void removeNetDiskAccountListener(INetDiskAccountListener listener) {
        mAccountHandler.removeListener(listener);
    }

    /**
     * 白板/批注文件监听器
     */
    @Override
    public void addAnnotationFileListener(IAnnotationFileListener listener) {
        mAnnotationFile.addListener(listener);
    }

    @Override
    public void removeAnnotationFileListener(IAnnotationFileListener listener) {
        mAnnotationFile.removeListener(listener);
    }

    @Override
    public void getAnnotationFileShareUrl(int id, ArrayList<Integer> fileType, CallBack<ArrayList<AnnotationFileUrlEntity>, BizCodeModel> callBack) {
        mAnnotationFile.getAnnotationFileShareUrl(id, fileType, callBack);
    }

    @Override
    public void getNetDiskAnnotationFileUrl(CallBack<UrlEntities, BizCodeModel> callBack) {
        mAnnotationFile.getNetDiskAnnotationFileUrl(callBack);
    }

    @Override
    public void saveAnnotationFileToNetDisk(int id, CallBack<UrlEntities, BizCodeModel> callBack) {
        mAnnotationFile.saveAnnotationFileToNetDisk(id, callBack);
    }

    @Override
    public void loadAnnotationFromNetDiskFile(int id, String path, CallBack<String, BizCodeModel> callBack) {
        mAnnotationFile.loadAnnotationFromNetDiskFile(id, path, callBack);
    }

    /**
     * 打开网盘认证界面
     */
    @Override
    public void openNetDiskLoginUrlWithType(String type) {
        mAccountHandler.openNetDiskLoginUrlWithType(type);
    }

    @Override
    public String getNetDiskLoginUrl() {
        return mAccountHandler.getNetDiskLoginUrl();
    }

    @Override
    public void closeNetDiskLoginUrl() {
        mAccountHandler.closeNetDiskLoginUrl();
    }

    /**
     * @return NetDiskLoginUrlStatusEntity.CONFIRMED 网盘已连接
     * NetDiskLoginUrlStatusEntity.WAITINGSAN 等待扫码
     * NetDiskLoginUrlStatusEntity.GETTING 获取认证中
     * NetDiskLoginUrlStatusEntity.CLOSE 返回网盘未认证状态
     */
    @Override
    public String getNetDiskLoginUrlStatus() {
        // Returns one of the constant strings listed above, or an empty string when the native
        // response is missing or failed.
        return mAccountHandler.getNetDiskLoginUrlStatus();
    }

    @Override
    public void transformUrl(String cloudDiskUrl, CallBack<String, BizCodeModel> callBack) {
        mAccountHandler.transformUrl(cloudDiskUrl, callBack);
    }

}
