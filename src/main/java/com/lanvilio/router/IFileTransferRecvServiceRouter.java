/*
 * Declares the receiving side of file transfer: initBusiness starts it, isServiceInit reports
 * whether that happened, and receive listeners are added and removed.
 */
package com.lanvilio.router;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.ylfiletransfer.IFileRecvListener;

public interface IFileTransferRecvServiceRouter extends IProvider {
    String PATH = "/filetransferservice/main";

    void initBusiness();

    boolean isServiceInit();

    void addListener(IFileRecvListener listener);

    void removeListener(IFileRecvListener listener);
}
