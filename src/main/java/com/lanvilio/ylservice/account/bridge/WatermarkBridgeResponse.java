package com.lanvilio.ylservice.account.bridge;

/**
 * 主设备通过 AppBridge 回复的水印信息：姓名、手机、邮箱、账号（principle）以及是否按用户售卖。
 */
public class WatermarkBridgeResponse {
    private String name;
    private String mobile;
    private String email;
    private String principle;
    private boolean byUserSalesPattern;

    public WatermarkBridgeResponse(String name, String mobile, String email, String principle, boolean byUserSalesPattern) {
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.principle = principle;
        this.byUserSalesPattern = byUserSalesPattern;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getPrinciple() {
        return principle;
    }

    public boolean isByUserSalesPattern() {
        return byUserSalesPattern;
    }

    @Override
    public String toString() {
        return "WatermarkBridgeResponse{name='" + name + "', principle='" + principle + "', byUserSalesPattern=" + byUserSalesPattern + '}';
    }
}
