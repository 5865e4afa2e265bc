/*
 * Declares one optional entry that opens the mobile file transfer screen for given Wi-Fi info; its
 * default body does nothing.
 */
package com.lanvilio.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.filetransfer.WifiInfoEntity;

public interface IFileTransferMobileUIRouter extends IProvider{
    String PATH = "/filetransfermobile/router";

    default void startFileTransferActivity(Context context, WifiInfoEntity wifiInfoEntity) {

    }
}
