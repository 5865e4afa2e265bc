/*
 * Mutable record of one banner entry: a detail id plus two image-url and link pairs, one for the
 * Vcd prefix and one for the Vcm prefix. Instances are collected per locale in BannerMessageList.
 * Setters return this, and toString prints all five strings in full.
 */
package com.lanvilio.aqua.ytms;

public final class BannerInfo {
    private String mDetailId;
    /**
     * The image url and link for the same prefix are set independently; nothing keeps them
     * consistent with each other.
     */
    private String mVcdMessageImageUrl;
    private String mVcdMessageLink;
    private String mVcmMessageImageUrl;
    private String mVcmMessageLink;

    /**
     * Every field defaults to an empty string, not null.
     */
    public BannerInfo() {
        mDetailId = "";
        mVcdMessageImageUrl = "";
        mVcdMessageLink = "";
        mVcmMessageImageUrl = "";
        mVcmMessageLink = "";
    }

    /**
     * Parameter order is detail id, Vcd image, Vcd link, Vcm image, Vcm link. Because all five are
     * Strings, swapping two of them still compiles, so argument order must be checked by hand.
     */
    public BannerInfo(final String detailId,
                      final String vcdMessageImageUrl,
                      final String vcdMessageLink,
                      final String vcmMessageImageUrl,
                      final String vcmMessageLink) {
        this.mDetailId = detailId;
        this.mVcdMessageImageUrl = vcdMessageImageUrl;
        this.mVcdMessageLink = vcdMessageLink;
        this.mVcmMessageImageUrl = vcmMessageImageUrl;
        this.mVcmMessageLink = vcmMessageLink;
    }

    /**
     * Prints fields in declaration order with a trailing comma before the brace. A default
     * instance gives
     * BannerInfo{detailId=,vcdMessageImageUrl=,vcdMessageLink=,vcmMessageImageUrl=,vcmMessageLink=,}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BannerInfo{");
        sb.append("detailId=");
        sb.append(this.mDetailId);
        sb.append(",");
        sb.append("vcdMessageImageUrl=");
        sb.append(this.mVcdMessageImageUrl);
        sb.append(",");
        sb.append("vcdMessageLink=");
        sb.append(this.mVcdMessageLink);
        sb.append(",");
        sb.append("vcmMessageImageUrl=");
        sb.append(this.mVcmMessageImageUrl);
        sb.append(",");
        sb.append("vcmMessageLink=");
        sb.append(this.mVcmMessageLink);
        sb.append(",");
        sb.append("}");
        return sb.toString();
    }

    public String getDetailId() {
        return mDetailId;
    }
    /**
     * Like every setter here, this returns the same object, so all five fields can be set in one
     * chained expression.
     */
    public BannerInfo setDetailId(String detailId) {
        this.mDetailId = detailId;
        return this;
    }

    public String getVcdMessageImageUrl() {
        return mVcdMessageImageUrl;
    }
    public BannerInfo setVcdMessageImageUrl(String vcdMessageImageUrl) {
        this.mVcdMessageImageUrl = vcdMessageImageUrl;
        return this;
    }

    public String getVcdMessageLink() {
        return mVcdMessageLink;
    }
    public BannerInfo setVcdMessageLink(String vcdMessageLink) {
        this.mVcdMessageLink = vcdMessageLink;
        return this;
    }

    public String getVcmMessageImageUrl() {
        return mVcmMessageImageUrl;
    }
    public BannerInfo setVcmMessageImageUrl(String vcmMessageImageUrl) {
        this.mVcmMessageImageUrl = vcmMessageImageUrl;
        return this;
    }

    public String getVcmMessageLink() {
        return mVcmMessageLink;
    }
    public BannerInfo setVcmMessageLink(String vcmMessageLink) {
        this.mVcmMessageLink = vcmMessageLink;
        return this;
    }
}
