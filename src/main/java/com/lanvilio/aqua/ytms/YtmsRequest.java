/*
 * Describes one request: a tag, a path without the domain, a body, optional headers and a retry
 * count. It starts empty or from all five values and is changed through chained setters that
 * return this.
 */
package com.lanvilio.aqua.ytms;

import java.util.HashMap;

/**
 * @ingroup Ytms
 */
public final class YtmsRequest {
    /**请求的标签*/
    private String mTag;

    /**请求的网址，不包含域名*/
    private String mUri;

    /**请求携带的消息体*/
    private String mBody;

    /**可选请求的请求头信息*/
    private HashMap<String, String> mHeaders;

    /**重试次数*/
    private int mMaxRetry;


    /**
     * Every string starts empty, the header map starts empty and the retry count starts at 0, so a
     * fresh request has no null fields.
     */
    public YtmsRequest(){
        mTag = "";
        mUri = "";
        mBody = "";
        mHeaders = new HashMap<>();
        mMaxRetry = 0;
    }
    /**
     * Keeps the given header map itself; a negative maxRetry or null headers are stored unchecked.
     */
    public YtmsRequest(String tag, String uri, String body, HashMap<String, String> headers, int maxRetry){
        mTag = tag;
        mUri = uri;
        mBody = body;
        mHeaders = headers;
        mMaxRetry = maxRetry;
    }

    @Override
    public String toString(){
        // Prints the body and headers in full, with each field followed by a comma.
        return "YtmsRequest{" +
                "tag=" + mTag + "," +
                "uri=" + mUri + "," +
                "body=" + mBody + "," +
                "headers=" + mHeaders + "," +
                "maxRetry=" + mMaxRetry + "," +
                "}";
    }

    /**请求的标签 */
    public String getTag(){
        return mTag;
    }
    /**请求的标签 */
    public YtmsRequest setTag(String tag){
        mTag = tag;
        return this;
    }
    /**请求的网址，不包含域名*/
    public String getUri(){
        return mUri;
    }
    /**请求的网址，不包含域名*/
    public YtmsRequest setUri(String uri){
        mUri = uri;
        return this;
    }
    /**请求携带的消息体*/
    public String getBody(){
        return mBody;
    }
    /**请求携带的消息体*/
    public YtmsRequest setBody(String body){
        mBody = body;
        return this;
    }
    /**可选请求的请求头信息*/
    public HashMap<String, String> getHeaders(){
        // Returns the live map, so getHeaders().put(name, value) adds a header to this request
        // without calling setHeaders.
        return mHeaders;
    }
    /**可选请求的请求头信息*/
    public YtmsRequest setHeaders(HashMap<String, String> headers){
        mHeaders = headers;
        return this;
    }
    /**重试次数*/
    public int getMaxRetry(){
        return mMaxRetry;
    }
    /**重试次数*/
    public YtmsRequest setMaxRetry(int maxRetry){
        mMaxRetry = maxRetry;
        return this;
    }
}
