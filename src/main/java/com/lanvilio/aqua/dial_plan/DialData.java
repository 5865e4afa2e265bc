package com.lanvilio.aqua.dial_plan;

/**
 * Result handed to the DialPlan.dial callback. type is a bare int with no annotation; the
 * no-argument constructor leaves it 0 and urlSuffix "". Setters return this for chaining.
 */
public final class DialData {
    /**
     * the type
     */
    private int mType;
    
    /**
     * URL 后缀.
     */
    private String mUrlSuffix;
    public DialData() {
        mType = 0;
        mUrlSuffix = "";
    }
    
    public DialData(int type, String urlSuffix) {
        mType = type;
        mUrlSuffix = urlSuffix;
    }
    
    @Override
    public String toString() {
        return "DialData" + "{" + "type=" + mType + "," + "urlSuffix=" + mUrlSuffix + "," + "}";
    }
    
    /**
     * Get the type.
     *
     * @return the type.
     */
    public int getType() {
        return mType;
    }
    
    /**
     * Set the type.
     *
     * @param type the new type.
     */
    public DialData setType(int type) {
        mType = type;
        return this;
    }
    
    /**
     * Get the URL 后缀.
     *
     * @return the URL 后缀.
     */
    public String getUrlSuffix() {
        return mUrlSuffix;
    }
    
    /**
     * Set the URL 后缀.
     *
     * @param urlSuffix the new URL 后缀.
     */
    public DialData setUrlSuffix(String urlSuffix) {
        mUrlSuffix = urlSuffix;
        return this;
    }
}
