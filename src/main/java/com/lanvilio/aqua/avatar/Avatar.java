/*
 * Native avatar operations keyed by URL: downloads answer through a Callback, cache lookups and
 * work-path setting through a Response.
 */
package com.lanvilio.aqua.avatar;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

public class Avatar {
    native static public void downloadAvatar(String url, Callback<String> callback);
    native static public Response<String> getCachedAvatar(String url);
    native static public Response<Void> setWorkPath(String userDir);
}
