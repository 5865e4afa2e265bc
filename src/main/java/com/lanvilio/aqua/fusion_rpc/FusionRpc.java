/*
 * Static native entry points for the RPC service: start it, send requests, list apps and register
 * FusionRpcObserver instances. sendRequest delivers its String result through a Callback and
 * carries an explicit timeout in milliseconds.
 */
package com.lanvilio.aqua.fusion_rpc;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class FusionRpc {
    /*
     * start
     * @brief start fusion rpc service
     * */
    native static public Response<Void> start();

    native static public void sendRequest(String destinationAppId,String jsonData,String metaData,
                                          long timeoutMs,Callback<String> callback);

    native static public void getAppList(Callback<ArrayList<String>> callback);

    native static public void addObserver(FusionRpcObserver observer);

    native static public void removeObserver(FusionRpcObserver observer);

}
