/*
 * Declares only a route path and adds no methods to IProvider.
 */
package com.lanvilio.router;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMediaServiceRouter extends IProvider {
    String PATH = "/media/service";
}
