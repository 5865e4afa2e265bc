package com.lanvilio.ylfiletransfer;

import java.util.List;

/**
 * Extend SimpleFileTransferRecvListener to override only the callbacks that are needed.
 */
public interface IFileRecvListener {

    /**
     * sdk初始化完成
     */
    void sdkInitReady();

    /**
     * 文件传输状态变化
     * @param action
     * @param list
     */
    void onTransferStatusChanged(int action, List<TransferFileBean> list);

    /**
     * 文件传输列表变化
     * @param action
     * @param list
     */
    void onTransferInfoListChanged(int action, List<TransferFileBean> list);

    void onHotApStateChange(HotApEntity state);
}
