/*
 * Holds a banner's int type and its text content as a mutable pair with chainable setters.
 */
package com.lanvilio.aqua.im_session;

public final class SessionBannerInfo {
    private int mType;
    private String mContent;

    /**
     * Defaults to type 0 and empty content, so getContent returns null only if null is passed in.
     */
    public SessionBannerInfo() {
        mType = 0;
        mContent = "";
    }

    public SessionBannerInfo(int argType, String argContent){
        mType = argType;
        mContent = argContent;
    }

    @Override
    public String toString() {
        return "SessionBannerInfo{" +
                "type=" + mType +
                ",content=" + mContent +
                ",}";
    }

    public int getType() {
        return mType;
    }

    public SessionBannerInfo setType(int argType) {
        mType = argType;
        return this;
    }

    public String getContent() {
        return mContent;
    }

    public SessionBannerInfo setContent(String argContent) {
        mContent = argContent;
        return this;
    }
}
