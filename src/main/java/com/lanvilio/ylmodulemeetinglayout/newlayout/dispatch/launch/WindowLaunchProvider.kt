/*
 * Builds the ClientDisplayDataRequestBean objects that WindowLauncher sends through
 * MultiDisplayServiceAndClientCenter. Each method chains the same Builder settings: class name,
 * display id, action type 1, main process, the defined-display flag, and the master process name
 * read from the center singleton at call time. The methods differ only in how the main-screen and
 * new-task flags are set. The class holds no state, so one instance can serve every call.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.launch

import com.lanvilio.double_screen.bean.ClientDisplayDataRequestBean
import com.lanvilio.double_screen.service_client.MultiDisplayServiceAndClientCenter

/**
 * 双屏启动器的数据提供者，为 [WindowLauncher] 提供 ClientDisplayDataRequestBean 对象。
 */
class WindowLaunchProvider {

    /**
     * 主辅会展屏的请求数据，在指定屏幕上以新 Task 启动
     */
    fun getMultiDisplayLaunchRequest(
        displayId: Int,
        className: String?
    ): ClientDisplayDataRequestBean {
        // For assist-meeting displays the caller chooses only the display and class; main screen
        // is fixed to false and a new task is fixed to true.
        val builder = ClientDisplayDataRequestBean.Builder()
            .clsName(className)
            // 要启动的屏幕 Id
            .disPlayId(displayId)
            .actionType(1)
            // 返回主控进程
            .isMainProcess(true)
            // 不走原有逻辑
            .isMustMainScreen(false)
            // 走异显双屏数据，一定要为 true
            .isUseDefineDisplay(true)
            // 另起一个 Task
            .isNewTask(true)
            // 配置当前的进程名
            .masterProcessName(MultiDisplayServiceAndClientCenter.getInstance().processName)
        // The bean is built by passing the configured Builder to its constructor, not by a build
        // call on the Builder.
        return ClientDisplayDataRequestBean(builder)
    }

    /**
     * 根据传入的 className、是否必须在主屏以及是否新 Task 生成启动请求
     */
    fun getDefaultLaunchRequest(
        displayId: Int,
        className: String?,
        mustMainDisplay: Boolean,
        isNewTask: Boolean
    ): ClientDisplayDataRequestBean {
        // Both the main-screen and new-task flags come straight from the caller, so this is the
        // most general of the three requests.
        val builder = ClientDisplayDataRequestBean.Builder()
            .clsName(className)
            .actionType(1)
            // 返回主控进程
            .isMainProcess(true)
            .isMustMainScreen(mustMainDisplay)
            // 走异显双屏数据，一定要为 true
            .isUseDefineDisplay(true)
            // 要启动的屏幕 Id
            .disPlayId(displayId)
            // 是否是另起一个 Task
            .isNewTask(isNewTask)
            // 配置当前的进程名
            .masterProcessName(MultiDisplayServiceAndClientCenter.getInstance().processName)
        return ClientDisplayDataRequestBean(builder)
    }

    /**
     * 不指定是否新 Task 的启动请求
     */
    fun getDefaultLaunchRequest(
        displayId: Int,
        className: String?,
        mustMainDisplay: Boolean
    ): ClientDisplayDataRequestBean {
        // isNewTask is never called here, so the new-task setting is whatever the Builder leaves
        // by default.
        val builder = ClientDisplayDataRequestBean.Builder()
            .clsName(className)
            .actionType(1)
            // 返回主控进程
            .isMainProcess(true)
            .isMustMainScreen(mustMainDisplay)
            // 走异显双屏数据，一定要为 true
            .isUseDefineDisplay(true)
            // 要启动的屏幕 Id
            .disPlayId(displayId)
            // 配置当前的进程名
            .masterProcessName(MultiDisplayServiceAndClientCenter.getInstance().processName)
        return ClientDisplayDataRequestBean(builder)
    }

}
