/*
 * ARouter provider contract that switches the RTSP capture source and returns whether the switch
 * succeeded.
 */
package com.lanvilio.router;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IRtspUIRouter extends IProvider {
    String PATH = "/rtspui/ui";

    boolean changeCaptureSource(int source);
}
