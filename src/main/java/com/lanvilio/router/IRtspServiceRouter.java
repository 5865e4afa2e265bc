/*
 * ARouter provider contract for RTSP streaming. It toggles streaming and microphone mixing and
 * exposes the stream URL.
 */
package com.lanvilio.router;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IRtspServiceRouter extends IProvider {
    String PATH = "/rtspservice/service";

    boolean isOpenRtsp();

    boolean isMicMix();

    void setMicMix(boolean enable);

    void setOpenRtsp(boolean enable);

    String getRtspUrl();
}
