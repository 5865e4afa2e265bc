/*
 * Callbacks for the netdisk login URL states, relayed by NetDiskAccountHandler on the main thread:
 * getting the URL, waiting for a scan, confirmed, and closed with a code and message.
 */
package com.lanvilio.netdisk;

import com.lanvilio.netdisk.data.UrlEntities;

public interface INetDiskAccountListener {
    /**
     * 获取URL
     */
    void onGetting();

    /**
     * URL获取成功，waiting for scan
     */
    void onWaitingScan(UrlEntities urls);

    /**
     * 连接网盘
     */
    void onConfirmed();

    /**
     * 连接关闭
     */
    void onClosed(int bizCode, final String message);

    /**
     * A no-op base, so callers override only the states they need.
     */
    class Default implements INetDiskAccountListener {

        @Override
        public void onGetting() {

        }

        @Override
        public void onWaitingScan(UrlEntities urls) {

        }

        @Override
        public void onConfirmed() {

        }

        @Override
        public void onClosed(int bizCode, String message) {

        }
    }
}
