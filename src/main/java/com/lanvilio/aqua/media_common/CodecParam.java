/*
 * Wraps a string-to-string map of codec parameters that starts empty. The map is stored and
 * returned by reference, so later changes a caller makes to it show in this object and in
 * toString.
 */
package com.lanvilio.aqua.media_common;

/**
 * 编解码参数
 */
public final class CodecParam {

    /**
     * 以键值对形式传递的编解码参数
     */
    private java.util.HashMap<java.lang.String, java.lang.String> mParams = new java.util.HashMap<>();


    public CodecParam() {
    }

    /**
     * A null map is kept as null and prints as params=null.
     */
    public CodecParam(java.util.HashMap<java.lang.String, java.lang.String> params) {
        mParams = params;
    }

    @Override
    public java.lang.String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CodecParam{");
        // Uses HashMap's own toString, e.g. CodecParam{params={k=v},}, so entry order follows the
        // hash map and is not fixed.
        sb.append("params=").append(mParams).append(",");
        sb.append("}");
        return sb.toString();
    }

    /**
     * 以键值对形式传递的编解码参数
     *
     * @return value type: java.util.HashMap<java.lang.String, java.lang.String>
     */
    public java.util.HashMap<java.lang.String, java.lang.String> getParams() {
        return mParams;
    }

    /**
     * 以键值对形式传递的编解码参数
     *
     * @param params value type: java.util.HashMap<java.lang.String, java.lang.String>
     */
    public CodecParam setParams(java.util.HashMap<java.lang.String, java.lang.String> params) {
        this.mParams = params;
        return this;
    }

}
