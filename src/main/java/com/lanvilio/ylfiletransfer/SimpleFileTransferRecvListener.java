/*
 * No-op IFileRecvListener implementation. Subclasses can override only the callbacks they need,
 * and every other event is ignored.
 */
package com.lanvilio.ylfiletransfer;

import java.util.List;

/**
 * {@link IFileRecvListener} 的空实现
 */
public class SimpleFileTransferRecvListener implements IFileRecvListener {

    @Override
    public void sdkInitReady() {

    }

    @Override
    public void onTransferStatusChanged(int action, List<TransferFileBean> transferItemInfoList) {

    }

    @Override
    public void onTransferInfoListChanged(int action, List<TransferFileBean> transferItemInfoList) {

    }

    @Override
    public void onHotApStateChange(HotApEntity state) {

    }

}
