package com.lanvilio.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 应用的进入模式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface EntryAppMode {

    /**
     * 应用模式,主应用
     */
    String APP_MAIN_APP = "mainApp";

    /**
     * 应用模式,lanvilio meeting
     */
    String APP_YM = "ym";

    /**
     * 应用模式,lanvilio meeting
     */
    String APP_YMC = "ymc";

    /**
     * 应用模式,lanvilio meeting
     */
    String APP_YMR = "ymr";

    /**
     * 应用模式,lanvilio room slave
     */
    String APP_YMR_SLAVE = "ymrSlave";

    /**
     * 应用模式,lanvilio meeting
     */
    String APP_YMT = "ymt";

    /**
     * 应用模式,lanvilio cloud
     */
    String APP_CLOUD = "ym";

    /**
     * 应用模式,lanvilio ume
     */
    String APP_UME = "ume";

    /**
     * 应用模式,lanvilio ume phone
     */
    String APP_UMEPHONE = "umePhone";

    /**
     * 应用模式,lanvilio ume fusion service
     */
    String APP_FUSION_SERVICE = "fusionService";

    /**
     * 应用模式,lanvilio ume fast transfer service
     */
    String APP_FASTTRANSFER = "fastTransfer";

    /**
     * 应用模式,OSD
     */
    String APP_OSD = "osd";

    /**
     * 应用模式,whiteboard
     */
    String APP_WHITEBOARD = "whiteBoard";

    /**
     * 应用模式,castscreen
     */
    String APP_CASTSCREEN = "castScreen";
}
