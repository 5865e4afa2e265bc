/*
 * Declares a single initialize call that reports its outcome as a boolean.
 */
package com.lanvilio.router;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface INetDiskServiceRouter extends IProvider {
    String PATH = "/netdisk/service";

    boolean initialize();
}
