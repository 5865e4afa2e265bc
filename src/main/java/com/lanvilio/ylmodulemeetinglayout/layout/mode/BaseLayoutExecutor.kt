/*
 * Base for layout executors: filter hands the incoming LayoutFilterModel straight to the
 * subclass's executeFilter and returns its result, while the lifecycle hooks do nothing unless
 * overridden. The log helpers tag each message with the executor's mode name, so getMode must work
 * whenever they run.
 */
package com.lanvilio.ylmodulemeetinglayout.layout.mode

import com.lanvilio.ylannotate.log.PUtils
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent
import com.lanvilio.ylmodulemeetinglayout.layout.LayoutFilterModel
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutExecutor

abstract class BaseLayoutExecutor : ILayoutExecutor<LayoutFilterModel, LayoutFilterModel> {

    companion object {
        /**
         * Separator fragments for building log lines; this class does not use them itself.
         */
        const val STR_END = "; "
        const val STR_USER_NAME = " -> userName:"
        const val STR_USER_ID = ", userId:"
        const val STR_TYPE = ", type:"
        const val STR_VIDEO_ID = ", videoId:"
        const val STR_SHARE_ID = ", shareId:"
        const val STR_RULE = ", rule:"
    }

    /**
     * Read from the manager singleton when each executor is constructed, so the manager must be
     * ready before any subclass instance is created.
     */
    val layoutComponent: IMeetingLayoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent


    override fun filter(layoutMode: LayoutFilterModel): LayoutFilterModel {
        return executeFilter(layoutMode)
    }

    protected abstract fun executeFilter(layoutFilterModel: LayoutFilterModel): LayoutFilterModel


    override fun resume() {
    }

    override fun pause() {
    }

    override fun release() {
    }

    override fun reset() {
    }

    fun iLog(methodStr: String, param: String? = null) {
        if (param == null) PUtils.iLog(tag(), methodStr) else PUtils.iLog(tag(), methodStr, param)
    }

    fun dLog(methodStr: String, param: String? = null) {
        if (param == null) PUtils.dLog(tag(), methodStr) else PUtils.dLog(tag(), methodStr, param)
    }

    fun eLog(methodStr: String, param: String) {
        PUtils.eLog(tag(), methodStr, param)
    }

    private fun tag(): String {
        return "LayoutModeManager_" + getMode().name()
    }

}
