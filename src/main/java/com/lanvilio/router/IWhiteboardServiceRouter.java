/*
 * ARouter provider contract that sets up whiteboard components and binds a multi-display service
 * in the main process, both scoped to a user id.
 */
package com.lanvilio.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IWhiteboardServiceRouter extends IProvider {
    String PATH = "/whiteboardservice/service";

    void InitBasicComponent(Context context, String userId);

    void bindMainProcessMultiDisplayService(Context context, String userId);
}
