package com.lanvilio.aqua.phone_common;

/**
 * A key/value pair. Both default to empty strings, but the constructor and setters accept null.
 */
public final class HttpCallRequest {
    private String key;
    private String value;

    /**
     * 构造函数
     */
    public HttpCallRequest(){
        this.key = "";
        this.value = "";
    }

    /**
     *构造函数
     *
     * @param key  字符串
     * @param value  字符串
     */
    public HttpCallRequest(String key, String value){
        this.key = key;
        this.value = value;
    }


    @Override
    public String toString() {
        // Output ends with a trailing comma, e.g. key "a" and value "b" give
        // HttpCallRequest{key=a,value=b,}.
        return "HttpCallRequest{" +
                "key=" + key +"," +
                "value=" + value +"," +
                "}";
    }

    /**
     * 获取字符串
     *
     * @return 字符串
     */
    public String getKey() {
        return key;
    }

    /**
     * @param key 字符串
    * @return HttpCallRequest
     */
    public HttpCallRequest setKey(String key) {
        this.key = key;
        return this;
    }

    /**
     * 获取字符串
     *
     * @return 字符串
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value 字符串
    * @return HttpCallRequest
     */
    public HttpCallRequest setValue(String value) {
        this.value = value;
        return this;
    }
}
