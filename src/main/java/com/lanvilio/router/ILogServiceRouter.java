/*
 * Declares a single call that updates log file encryption, reached through ARouter.
 */
package com.lanvilio.router;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ILogServiceRouter extends IProvider {
    String PATH = "/log/service";

    /**
     * update log file's encrypt
     */
    void updateLogEncrypt();
}
