package com.lanvilio.aqua.fusion_rpc;

/*
* @brief rpc observer api
*
* @ingroup FusionRpc
* */
public class FusionRpcObserver {
    /**
     * All callbacks are no-ops; a subclass overrides only the ones it needs.
     */
    public void onReady() {}

    public void onAppStateChanged(String appId, int state) {}

    public void onNotify(String appId,String fusionDomain, String jsonData) {}

}
