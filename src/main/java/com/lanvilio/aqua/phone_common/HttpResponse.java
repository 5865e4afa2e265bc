package com.lanvilio.aqua.phone_common;

/**
 * The code defaults to 0 and both strings to empty. No setter checks the code's range, so any int
 * is kept.
 */
public final class HttpResponse {
    private int nHttpCode;
    private String strErrDesc;
    private String body;

    /**
     * 构造函数
     */
    public HttpResponse(){
        this.nHttpCode = 0;
        this.strErrDesc = "";
        this.body = "";
    }

    /**
     *构造函数
     *
     * @param nHttpCode  整型数据
     * @param strErrDesc  字符串
     * @param body  字符串
     */
    public HttpResponse(int nHttpCode, String strErrDesc, String body){
        this.nHttpCode = nHttpCode;
        this.strErrDesc = strErrDesc;
        this.body = body;
    }


    @Override
    public String toString() {
        // Null fields print as "null" and the text ends with ",}", e.g.
        // HttpResponse{nHttpCode=200,strErrDesc=,body=ok,}.
        return "HttpResponse{" +
                "nHttpCode=" + nHttpCode +"," +
                "strErrDesc=" + strErrDesc +"," +
                "body=" + body +"," +
                "}";
    }

    /**
     * 获取整型数据
     *
     * @return 整型数据
     */
    public int getNHttpCode() {
        return nHttpCode;
    }

    /**
     * @param nHttpCode 整型数据
    * @return HttpResponse
     */
    public HttpResponse setNHttpCode(int nHttpCode) {
        // Setters return this so calls chain, e.g. new
        // HttpResponse().setNHttpCode(404).setBody("x").
        this.nHttpCode = nHttpCode;
        return this;
    }

    /**
     * 获取字符串
     *
     * @return 字符串
     */
    public String getStrErrDesc() {
        return strErrDesc;
    }

    /**
     * @param strErrDesc 字符串
    * @return HttpResponse
     */
    public HttpResponse setStrErrDesc(String strErrDesc) {
        this.strErrDesc = strErrDesc;
        return this;
    }

    /**
     * 获取字符串
     *
     * @return 字符串
     */
    public String getBody() {
        return body;
    }

    /**
     * @param body 字符串
    * @return HttpResponse
     */
    public HttpResponse setBody(String body) {
        this.body = body;
        return this;
    }
}
