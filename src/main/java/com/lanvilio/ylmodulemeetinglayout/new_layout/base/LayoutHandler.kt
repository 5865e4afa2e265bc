/*
 * Specializes YThreadHandler for layout requests and responses; LayoutTask maps the handler's
 * work-thread callback onto onLayoutThread, so subclasses put layout work there.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.base

import com.lanvilio.ylmodulemeetinglayout.utils.YThreadHandler

open class LayoutHandler<Request: ILayoutRequester, Response: ILayoutResponse>(threadName: String) : YThreadHandler<Request, Response>(threadName) {
    abstract class LayoutTask<Request: ILayoutRequester, Response: ILayoutResponse> : Task<Request, Response> {
        override fun onWorkThread(param: Request): Response = onLayoutThread(param)
        abstract fun onLayoutThread(param: Request): Response
    }
}
