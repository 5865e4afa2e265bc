/*
 * Adapts the native WhiteboardObserver to three abstract callbacks that subclasses implement. Each
 * native event passes through mWrapperHelper.executeNotice with an event name, which runs a block
 * calling the matching abstract method. initialize registers mNativeObserver with Whiteboard and
 * unInitialize removes it, so subclasses get events while registered.
 */
package com.lanvilio.ylannotate.service

import com.lanvilio.aqua.talk_common.WhiteboardOptions
import com.lanvilio.aqua.whiteboard.Whiteboard
import com.lanvilio.aqua.whiteboard.WhiteboardObserver
import com.lanvilio.ylannotate.utils.AbsMeetingObserverWrapper

abstract class NativeWhiteboardObserver : AbsMeetingObserverWrapper<WhiteboardObserver?>() {
    /**
     * Builds a new anonymous observer each time it is called. The outer-class qualifier routes
     * each event to the subclass rather than back into this object.
     */
    override fun getNativeObserver(): WhiteboardObserver =
        object : WhiteboardObserver() {
            /**
             * Open whiteboard.
             *
             * @param isSender True if you open whiteboard.
             * @param options Whiteboard options.
             */
            override fun onWhiteboardOpen(isSender: Boolean, options: WhiteboardOptions) {
                // The native WhiteboardOptions are dropped, and only isSender reaches the
                // subclass.
                mWrapperHelper.executeNotice(0, "onWhiteboardOpen") {
                    this@NativeWhiteboardObserver.onWhiteboardOpen(isSender)
                }
            }

            /**
             * Close whiteboard.
             */
            override fun onWhiteboardClose(isSender: Boolean) {
                mWrapperHelper.executeNotice(0, "onWhiteboardClose", "isSender:$isSender") {
                    this@NativeWhiteboardObserver.onWhiteboardClose(isSender)
                }
            }

            override fun onWhiteboardInterrupted() {
                mWrapperHelper.executeNotice(0, "onWhiteboardInterrupted") {
                    this@NativeWhiteboardObserver.onWhiteboardInterrupted()
                }
            }
        }


    override fun initialize() {
        Whiteboard.addObserver(mNativeObserver)
    }

    /**
     * Removes the same mNativeObserver instance that initialize added.
     */
    override fun unInitialize() {
        Whiteboard.removeObserver(mNativeObserver)
    }

    /**
     * Open whiteboard.
     * 打开白板
     *
     * @param isSender True if you open whiteboard.
     */
    abstract fun onWhiteboardOpen(isSender: Boolean)

    /**
     * Close whiteboard.
     * 关闭白板
     */
    abstract fun onWhiteboardClose(isSender: Boolean)

    /**
     * 白板会中断
     */
    abstract fun onWhiteboardInterrupted()
}
