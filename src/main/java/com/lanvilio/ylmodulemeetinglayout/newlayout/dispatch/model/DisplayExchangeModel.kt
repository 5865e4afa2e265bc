package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model

import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo

/**
 * desc   :主控交换屏幕引发的数据变化。
 *
 */
data class DisplayExchangeModel(
    val displayId1:Int,
    val  displayId2:Int,
    val displayPages:Map<Int,BaseLayoutPageInfo>
    )
