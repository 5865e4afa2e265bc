/*
 * Defines the transfer states as lint-checked ints. Values 0–3 track the real transfer, while 4
 * and 5 are separate success and failure outcomes for the UI layer.
 */
package com.lanvilio.ylfiletransfer;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({FileTransferState.Pending, FileTransferState.Negotiating, FileTransferState.Transferring, FileTransferState.Finished, FileTransferState.UI_STATE_SUCCESS, FileTransferState.UI_STATE_FAIL})
@Retention(RetentionPolicy.SOURCE)//表示注解在源文件中有效（即源文件保留），编译器会丢弃该注解。
public @interface FileTransferState {
    int Pending = 0;
    int Negotiating = 1;//协商中
    int Transferring = 2;//传输中
    // Finished is distinct from UI_STATE_SUCCESS; TransferFileBean.parseFileStatus has no case for
    // it.
    int Finished = 3;//真实的传输完成

    int UI_STATE_SUCCESS = 4;//针对UI层的成功
    int UI_STATE_FAIL = 5;//针对UI层的失败
}
