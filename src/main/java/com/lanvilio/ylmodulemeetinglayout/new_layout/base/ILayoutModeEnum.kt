/*
 * A layout mode, given as a name plus its executor class.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.base

interface ILayoutModeEnum<Req: ILayoutRequester, Resp: ILayoutResponse> {
    fun getLayoutExecutor(): Class<out ILayoutExecutor<Req, Resp>>
    fun name(): String
}
