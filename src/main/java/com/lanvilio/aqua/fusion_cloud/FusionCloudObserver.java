package com.lanvilio.aqua.fusion_cloud;

/// Observer for Fusion Cloud service.
public class FusionCloudObserver {
    /// UC fusion cloud is started.
    public void onUcFusionCloudStart(){}
    /// UC fusion cloud is stopped.
    /// @param reason    stop reason.
    /// @param message   error message.
    public void onUcFusionCloudStop(int reason, String message){}
}
