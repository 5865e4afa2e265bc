/*
 * Holds sharing options: a cooperation flag and an int share type. Defaults are false and 0.
 * Setters return this for chaining, and nothing checks the share type's range.
 */
package com.lanvilio.aqua.call;

public final class ShareOptions {
    private boolean mShareCoop;
    private int mShareType;

    public ShareOptions() {
        mShareCoop = false;
        mShareType = 0;
    }


    /**
     * Stores both values as given; any int is accepted for the share type.
     */
    public ShareOptions(boolean shareCoop, int shareType) {
        mShareCoop = shareCoop;
        mShareType = shareType;
    }

    @Override
    public String toString() {
        return "ShareOptions{" +
                "shareCoop=" + mShareCoop + "," +
                "shareType=" + mShareType + "," +
                "}";
    }


    public boolean getShareCoop() {
        return mShareCoop;
    }

    public ShareOptions setShareCoop(boolean shareCoop) {
        mShareCoop = shareCoop;
        return this;
    }

    public int getShareType() {
        return mShareType;
    }

    public ShareOptions setShareType(int shareType) {
        mShareType = shareType;
        return this;
    }

}
