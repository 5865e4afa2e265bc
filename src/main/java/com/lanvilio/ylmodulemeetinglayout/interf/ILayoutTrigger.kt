package com.lanvilio.ylmodulemeetinglayout.interf

/**
 * layout 触发源
 */
interface ILayoutTrigger {
    /**
     * 触发源开启
     */
    fun bind()

    /**
     * 触发源停止
     */
    fun unbind()
}
