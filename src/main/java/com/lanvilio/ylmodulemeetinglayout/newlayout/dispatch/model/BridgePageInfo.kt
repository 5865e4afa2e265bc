/*
 * Bundles every page wrapper with the one on display, plus share and master flags captured at send
 * time.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model

import java.util.concurrent.CopyOnWriteArrayList

/**
 * desc   : 主控向会控下发的业务数据
 *
 */

class BridgePageInfo {
    var descrition = ""  //描述
    /**
     * Copy-on-write list, so iterating it never throws on concurrent modification.
     */
    var pages = CopyOnWriteArrayList<BridgePageStyleWrapper>()  //当前具备的页面
    var currentPage = BridgePageStyleWrapper()  //当前显示的页面

    var hasShare = false  //下发的时候是否正在共享
    var isMasterDevice = true //下发的时候，是否是主控的设备
}
