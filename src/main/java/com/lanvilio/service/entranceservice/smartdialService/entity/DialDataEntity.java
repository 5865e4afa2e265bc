package com.lanvilio.service.entranceservice.smartdialService.entity;

/**
 * A smart-dial rule: its dial type and URL.
 */
public class DialDataEntity {
    private DialType dialType;
    private String url;

    public DialType getDialType() {
        return dialType;
    }

    public void setDialType(DialType dialType) {
        this.dialType = dialType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "DialDataEntity{" +
                "dialType=" + dialType +
                ", url=" + url +
                '}';
    }
}
