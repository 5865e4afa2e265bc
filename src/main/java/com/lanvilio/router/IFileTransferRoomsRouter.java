/*
 * Declares a single call that opens the file-receive screen from a given Context.
 */
package com.lanvilio.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IFileTransferRoomsRouter extends IProvider{
    String PATH = "/filetransferui/main";

    void startToFileRecvActivity(Context context);
}
