/*
 * Owns exactly one annotation-file handler, one account handler and one QR-code handler, all
 * created along with the service and kept in final fields. It drives their lifecycle together:
 * initialize calls each handler's initialize in a fixed order, and uninitialize calls unInitialize
 * in the same order. The getters and listener methods only forward to those same handler
 * instances.
 */
package com.lanvilio.service.meeting.ylservice.netdisk;

import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.Listener.IAnnotationFileListener;
import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.handler.AnnotationFileHandler;
import com.lanvilio.service.meeting.ylservice.netdisk.login.handler.NetDiskAccountHandler;
import com.lanvilio.service.meeting.ylservice.netdisk.login.listener.INetDiskAccountListener;
import com.lanvilio.service.meeting.ylservice.netdisk.qrcode.handler.QRCodeHandler;
import com.lanvilio.ylservice.AbsService;

public class NetDiskService extends AbsService implements INetDiskService {
    /**
     * The handlers return this same tag from getTag, so service and handler logs share one tag.
     */
    public final static String TAG = "NetDiskService";
    private boolean mInit;
    private final NetDiskAccountHandler mNetDiskAccountHandler = new NetDiskAccountHandler();
    private final AnnotationFileHandler mAnnotationFileHandler = new AnnotationFileHandler();
    private final QRCodeHandler mQRCodeHandler = new QRCodeHandler();

    public NetDiskService() {

    }

    @Override
    public void initialize() {
        // A second initialize without an uninitialize in between is logged as an error and does
        // nothing, so handlers are not initialized twice.
        if (mInit) {
            logE("initialize", "duplicate");
            return;
        }

        logI("initialize");
        // The flag is set before the handlers run, so isInitialized already reports true while
        // their setup is in progress, and stays true if one of them throws.
        mInit = true;
        mAnnotationFileHandler.initialize();
        mNetDiskAccountHandler.initialize();
        mQRCodeHandler.initialize();
    }

    @Override
    public void uninitialize() {
        // There is no guard here: calling uninitialize twice, or before initialize, still calls
        // unInitialize on every handler.
        logI("uninitialize");
        mInit = false;
        mAnnotationFileHandler.unInitialize();
        mNetDiskAccountHandler.unInitialize();
        mQRCodeHandler.unInitialize();
    }

    @Override
    public boolean isInitialized() {
        return mInit;
    }

    @Override
    public AnnotationFileHandler getAnnotationFileHandler() {
        return mAnnotationFileHandler;
    }

    @Override
    public void addAnnotationFileListener(IAnnotationFileListener lsnr) {
        getAnnotationFileHandler().addListener(lsnr);
    }

    @Override
    public void removeAnnotationFileListener(IAnnotationFileListener lsnr) {
        getAnnotationFileHandler().removeListener(lsnr);
    }

    @Override
    public NetDiskAccountHandler getNetDiskAccountHandler() {
        return mNetDiskAccountHandler;
    }

    @Override
    public void addNetDiskAccountListener(INetDiskAccountListener lsnr) {
        getNetDiskAccountHandler().addListener(lsnr);
    }

    @Override
    public void removeNetDiskAccountListener(INetDiskAccountListener lsnr) {
        getNetDiskAccountHandler().removeListener(lsnr);
    }

    @Override
    public QRCodeHandler getQRCodeHandler() {
        return mQRCodeHandler;
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
