/*
 * Mutable holder for one network check setting, the wait count, which stays 0 unless the
 * constructor or setter supplies another value.
 */
package com.lanvilio.aqua.net_check;

public final class NetCheckParam {

    /**
     * 等待数量
     **/
    private int mWaitCount;

    /**
     * 初始化一个网络检查参数
     */
    public NetCheckParam() {
        mWaitCount = 0;
    }

    /**
     * 初始化一个网络检查参数
     *
     * @param waitCount 等待数量
     */
    public NetCheckParam(int waitCount) {
        // Any int is kept, including zero or a negative value.
        mWaitCount = waitCount;
    }

    @Override
    public String toString() {
        return "NetCheckParam{" +
                "waitCount=" + mWaitCount +
                ",}";
    }

    /**
     * 取出等待数量
     *
     * @return 等待数量
     */
    public int getWaitCount() {
        return mWaitCount;
    }

    /**
     * 放入等待数量
     *
     * @param waitCount 等待数量
     * @return 对象自身引用
     */
    public NetCheckParam setWaitCount(int waitCount) {
        mWaitCount = waitCount;
        // Returning this lets calls chain, e.g. new NetCheckParam().setWaitCount(3).getWaitCount()
        // yields 3.
        return this;
    }
}
