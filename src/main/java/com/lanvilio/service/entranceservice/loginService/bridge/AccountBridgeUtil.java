/*
 * Holds the watermark action key and lazily created single instances of the answering master
 * bridge and the requesting slave bridge; initialize registers only the master side.
 */
package com.lanvilio.service.entranceservice.loginService.bridge;

public class AccountBridgeUtil {

    //请求水印
    public static String REQUEST_WATERMARK_BRIDGE = "REQUEST_WATERMARK_BRIDGE";

    public static void initialize(){
        getMasterBridge().initialize();
    }

    public static MasterAccountBridge getMasterBridge(){
        return MasterBridgeHolder.mMasterBridge;
    }

    public static SlaveAccountBridge getSlaveBridge(){
        return SlaveBridgeHolder.mSlaveBridge;
    }

    /**
     * The JVM initializes each holder class once, on first access, so each bridge is built on the
     * first call to its getter.
     */
    private static final class MasterBridgeHolder {
        static final MasterAccountBridge mMasterBridge = new MasterAccountBridge();
    }


    private static final class SlaveBridgeHolder {
        static final SlaveAccountBridge mSlaveBridge = new SlaveAccountBridge();
    }

}
