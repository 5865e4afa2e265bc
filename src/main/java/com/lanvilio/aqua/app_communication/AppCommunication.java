/*
 * Native bridge for exchanging data with other apps, each identified by an appId: requests,
 * replies, notifications and group-scoped profiles, with events going to registered
 * AppCommunicationObserver instances. bindService alone returns a Response directly. Every other
 * call either reports through a Callback or adds or removes an observer.
 */
package com.lanvilio.aqua.app_communication;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class AppCommunication {
public native static Response<Void> bindService(String appId,
                                                String address);

public native static void getAppList(
        Callback<ArrayList<String>> callback);

public native static void sendRequest(String appId,
                                      String data, String timeoutData,
                                      Callback<String> callback);

/**
 * Takes the same arguments as sendRequest plus a caller-supplied long token.
 */
public native static void sendRequest2(String appId,
                                       String data, String timeoutData,
                                       long token,
                                       Callback<String> callback);

/**
 * The token has the same type that AppCommunicationObserver.onRequest receives, so a request
 * handler can pass that token here along with its reply data.
 */
public native static void sendResponse(long token,
                                       String data,
                                       Callback<Void> callback);

public native static void notify(String appId,
                                 String data,
                                 Callback<Void> callback);

public native static void setProfile(String data, String groupId,
                                     Callback<Void> callback);

public native static void getProfile(String filter, String groupId,
                                     Callback<String> callback);

public native static void deleteProfile(String groupId,
                                        Callback<Void> callback);

public native static void addObserver(
        AppCommunicationObserver callback);

public native static void removeObserver(
        AppCommunicationObserver callback);

}
