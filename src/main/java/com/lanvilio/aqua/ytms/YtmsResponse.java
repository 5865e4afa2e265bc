/*
 * Holds the outcome of one request: the response body, the HTTP status, a separate curl code, the
 * time taken and the response headers. Instances start zeroed and empty or take all five values at
 * once; setters return this so that several can be chained.
 */
package com.lanvilio.aqua.ytms;

import java.util.HashMap;

/**
 * @ingroup Ytms
 */
public final class YtmsResponse {
    /**收到的响应消息的消息体*/
    private String mBody;

    /**收到的响应code*/
    private int mHttpCode;

    /**
     * Stored next to mHttpCode as a separate int; both start at 0 in the default constructor.
     */
    private int mCurlCode;

    /**耗时时间*/
    private long mCostTime;

    /**收到的响应消息的头信息*/
    private HashMap<String, String> mHeader;


    public YtmsResponse(){
        mBody = "";
        mHttpCode = 0;
        mCurlCode = 0;
        // Cost time is a long, and this class fixes no unit for it.
        mCostTime = 0;
        mHeader = new HashMap<>();
    }
    /**
     * Stores the header map reference passed in, so edits the caller makes to it afterwards are
     * visible through getHeader.
     */
    public YtmsResponse(String body, int httpCode, int curlCode, long costTime, HashMap<String, String> header){
        mBody = body;
        mHttpCode = httpCode;
        mCurlCode = curlCode;
        mCostTime = costTime;
        mHeader = header;
    }

    @Override
    public String toString(){
        return "YtmsResponse{" +
                "body=" + mBody + "," +
                "httpCode=" + mHttpCode + "," +
                "curlCode=" + mCurlCode + "," +
                "costTime=" + mCostTime + "," +
                "header=" + mHeader + "," +
                "}";
    }

    /**收到的响应消息的消息体*/
    public String getBody(){
        return mBody;
    }
    /**收到的响应消息的消息体*/
    public YtmsResponse setBody(String body){
        mBody = body;
        return this;
    }
    /**收到的响应code*/
    public int getHttpCode(){
        return mHttpCode;
    }
    /**收到的响应code*/
    public YtmsResponse setHttpCode(int httpCode){
        mHttpCode = httpCode;
        return this;
    }
    public int getCurlCode(){
        return mCurlCode;
    }
    public YtmsResponse setCurlCode(int curlCode){
        mCurlCode = curlCode;
        return this;
    }
    /**耗时时间*/
    public long getCostTime(){
        return mCostTime;
    }
    /**耗时时间*/
    public YtmsResponse setCostTime(long costTime){
        mCostTime = costTime;
        return this;
    }
    /**收到的响应消息的头信息*/
    public HashMap<String, String> getHeader(){
        // Returns the stored map itself rather than a copy.
        return mHeader;
    }
    /**收到的响应消息的头信息*/
    public YtmsResponse setHeader(HashMap<String, String> header){
        mHeader = header;
        return this;
    }
}
