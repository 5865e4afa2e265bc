/*
 * An immutable holder for one banner entry: a detail id plus an image URL and a link for each of
 * the two vcd and vcm variants. ModelUtil builds it from BannerInfo and puts one per banner into
 * the language lists of YtmsBannerMessageModel.
 */
package com.lanvilio.ytms.data;

public class YtmsBannerInfoModel {

    private String detailId;

    private String vcdMessageImageUrl;

    private String vcdMessageLink;

    private String vcmMessageImageUrl;

    private String vcmMessageLink;

    /**
     * Leaves all five fields null; ModelUtil returns this when the source BannerInfo is null.
     */
    public YtmsBannerInfoModel() {
    }

    /**
     * The arguments are all Strings in the same order as the fields, so callers have to keep that
     * order by hand.
     */
    public YtmsBannerInfoModel(String detailId, String vcdMessageImageUrl, String vcdMessageLink, String vcmMessageImageUrl, String vcmMessageLink) {
        this.detailId = detailId;
        this.vcdMessageImageUrl = vcdMessageImageUrl;
        this.vcdMessageLink = vcdMessageLink;
        this.vcmMessageImageUrl = vcmMessageImageUrl;
        this.vcmMessageLink = vcmMessageLink;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getVcdMessageImageUrl() {
        return vcdMessageImageUrl;
    }

    public String getVcdMessageLink() {
        return vcdMessageLink;
    }

    public String getVcmMessageImageUrl() {
        return vcmMessageImageUrl;
    }

    public String getVcmMessageLink() {
        return vcmMessageLink;
    }

    @Override
    public String toString() {
        // Values are printed without quotes, so a null field and the text "null" look the same.
        return "YtmsBannerInfo{" +
                "detailId=" + detailId +
                ",vcdMessageImageUrl=" + vcdMessageImageUrl +
                ",vcdMessageLink=" + vcdMessageLink +
                ",vcmMessageImageUrl=" + vcmMessageImageUrl +
                ",vcmMessageLink=" + vcmMessageLink +
                "}";
    }
}
