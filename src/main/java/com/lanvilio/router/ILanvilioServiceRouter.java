package com.lanvilio.router;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ILanvilioServiceRouter extends IProvider {

    /**
     * ARouter path for looking up the Lanvilio service provider.
     */
    String PATH = "/yealinkservice/service";

    void initialize();

    void unInitialize();

    void notifyYUV444EnableChange(boolean isEnable);

    void notifySmartGalleryEnableChange();

    void notifyH265EncodeEnableChange(boolean isEnable);
}
