/*
 * Binds YThreadHandler to LayoutFilterModel as both its input and output type. LayoutTask forwards
 * the base onWorkThread callback to onLayoutThread, so subclasses implement only that method.
 */
package com.lanvilio.ylmodulemeetinglayout.layout

import com.lanvilio.ylmodulemeetinglayout.utils.YThreadHandler

class LayoutHandler(threadName:String) : YThreadHandler<LayoutFilterModel, LayoutFilterModel>(threadName) {


    abstract class LayoutTask : Task<LayoutFilterModel, LayoutFilterModel> {


        override fun onWorkThread(param: LayoutFilterModel): LayoutFilterModel {
            return onLayoutThread(param)
        }

        abstract fun onLayoutThread(param: LayoutFilterModel): LayoutFilterModel

    }
}
