/*
 * ARouter provider contract for the whiteboard UI. It opens a whiteboard empty or from a file
 * path, with an encryption flag, and binds a meeting service by meeting name.
 */
package com.lanvilio.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IWhiteboardUIRouter extends IProvider {
    String PATH = "/whiteboardui/ui";

    void startWhiteboard(Context context, String filePath, boolean encrypt);

    void startWhiteboard(Context context);

    void bindMeetingService(Context context, String meetingName);
}
