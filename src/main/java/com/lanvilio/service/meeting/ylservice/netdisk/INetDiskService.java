/*
 * Contract for the net-disk service: a lifecycle (initialize, uninitialize, isInitialized) plus
 * getters for the annotation-file, account and QR-code handlers, with listener add and remove
 * shortcuts that forward to the first two handlers.
 */
package com.lanvilio.service.meeting.ylservice.netdisk;

import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.Listener.IAnnotationFileListener;
import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.handler.AnnotationFileHandler;
import com.lanvilio.service.meeting.ylservice.netdisk.login.handler.NetDiskAccountHandler;
import com.lanvilio.service.meeting.ylservice.netdisk.login.listener.INetDiskAccountListener;
import com.lanvilio.service.meeting.ylservice.netdisk.qrcode.handler.QRCodeHandler;

public interface INetDiskService {
    void initialize();

    void uninitialize();

    boolean isInitialized();

    /**
     * 批注
     */
    AnnotationFileHandler getAnnotationFileHandler();

    void addAnnotationFileListener(IAnnotationFileListener lsnr);

    void removeAnnotationFileListener(IAnnotationFileListener lsnr);

    /**
     * NetDisk
     */
    NetDiskAccountHandler getNetDiskAccountHandler();

    void addNetDiskAccountListener(INetDiskAccountListener lsnr);

    void removeNetDiskAccountListener(INetDiskAccountListener lsnr);

    /**
     * Unlike the other two handlers, the QR-code handler has no listener add or remove pair in
     * this interface, so callers work with the returned handler directly.
     */
    QRCodeHandler getQRCodeHandler();
}
