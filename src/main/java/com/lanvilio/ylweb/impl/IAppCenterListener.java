/*
 * Callback that receives an HttpFileEntity when a file transfer's status changes.
 */
package com.lanvilio.ylweb.impl;

import com.lanvilio.ylweb.bean.HttpFileEntity;

public interface IAppCenterListener {

    void onFileTransferStatusChanged(HttpFileEntity httpFileEntity);
}
