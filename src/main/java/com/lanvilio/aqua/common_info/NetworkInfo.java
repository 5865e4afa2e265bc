/*
 * Mutable pair of an IP string and an integer type, with chainable setters and a toString for
 * logging.
 */
package com.lanvilio.aqua.common_info;

public final class NetworkInfo {
    private String mIp;     /* 参会者ip */
    private int mType;      /* 0:无效数据   1:内网信息  2:外网信息 */

    /* 构造函数 */
    public NetworkInfo() {
        mIp = "";
        mType = 0;
    }

    /**
     * 带参构造函数
     */
    public NetworkInfo(String ip, int type) {
        // Stores both arguments as given: there is no check that type is 0, 1 or 2, or that ip is
        // non-null.
        mIp = ip;
        mType = type;
    }

    @Override
    public String toString() {
        return "NetworkInfo{ip=" + mIp + ",type=" + mType + ",}";
    }

    /* get/set 方法 */
    public String getIp() {
        return mIp;
    }

    public NetworkInfo setIp(String ip) {
        mIp = ip;
        return this;
    }

    public int getType() {
        return mType;
    }

    public NetworkInfo setType(int type) {
        mType = type;
        return this;
    }
}
