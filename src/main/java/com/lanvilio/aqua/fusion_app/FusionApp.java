/*
 * Declares the Java side of a native inter-app API. Every method is static and native, so each
 * call goes straight into a native library that must already be loaded, or the JVM throws
 * UnsatisfiedLinkError. bindService answers synchronously through a Response, while the other
 * calls report back through a Callback.
 */
package com.lanvilio.aqua.fusion_app;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/*
 * @ingroup FusionApp
 * */
public class FusionApp {
    native static public Response<Void> bindService(String serviceName,String connectionToken);

    native static public void notify(String destinationAppId,String jsonData,Callback<Void> callback);

    /**
     * requestId is a long, the same type FusionAppObserver.onRequest hands to observers.
     */
    native static public void sendResponse(long requestId,String jsonData,Callback<Void> callback);

    native static public void getAppList(Callback<ArrayList<String>> callback);

    native static public void setProfile(String key,String jsonData,Callback<Void> callback);

    native static public void getProfile(String key,String sourceAppId,Callback<String> callback);

    native static public void deleteProfile(String key,Callback<Void> callback);

    native static public void addObserver(FusionAppObserver observer);

    native static public void removeObserver(FusionAppObserver observer);

}
