/*
 * Keeps a set of multi-display listeners and notifies them. The before-exchange event is delivered
 * at once on the calling thread. The assist-finish event is posted to the main thread and is
 * raised only in the master role.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.notifier

import android.os.Handler
import android.os.Looper
import com.lanvilio.base.utils.Function
import com.lanvilio.utils.DevType
import com.lanvilio.ylannotate.log.YLogHelper
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.DisplayLayoutEntity
import java.util.concurrent.CopyOnWriteArraySet

/**
 * @description : 多屏监听分发中心
 */
class MultiDisplayNotifier {

    companion object {
        private const val TAG = "MultiDisplayNotifier"
    }

    /**
     * Copy-on-write set: duplicates are ignored and iteration runs on a snapshot, so listeners may
     * add or remove themselves during a callback.
     */
    private val mMultiDisplayListener = CopyOnWriteArraySet<IMultiDisplayListener>()

    /**
     * Created on the first post and bound to the main looper.
     */
    private val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    // 尝试判断所有辅屏的页面提取完成
    fun tryNotifyAssistFinish(solvedDisplayPages: DisplayLayoutEntity) {
        // 仅 Master 角色通知
        if (!DevType.isMasterDeviceRole()) {
            return
        }

        YLogHelper.logI(
                TAG,
                "tryNotifyAssistFinish",
                "displayPageSize=${solvedDisplayPages.displayPages.size}"
        )
        postEvent {
            // Checked when the posted task runs, not at call time. With one or zero display pages
            // every listener gets onAllAssistDisplayFinish; with two or more, none do.
            if (solvedDisplayPages.displayPages.size <= 1) {
                it.onAllAssistDisplayFinish()
            }
        }
    }

    // 尝试通知内容交换之前
    fun tryNotifyBeforeExchange(displayId1: Int, displayId2: Int) {
        YLogHelper.logI(
                TAG,
                "tryNotifyBeforeExchange",
                "displayId1:=$displayId1, displayId2=$displayId2"
        )
        mMultiDisplayListener.forEach {
            it.onBeforeDisplayContentExchange(displayId1, displayId2)
        }
    }

    fun addMultiDisplayListener(listener: IMultiDisplayListener) {
        if (!mMultiDisplayListener.contains(listener)) {
            mMultiDisplayListener.add(listener)
        }
    }

    fun removeMultiDisplayListener(listener: IMultiDisplayListener) {
        mMultiDisplayListener.remove(listener)
    }

    /**
     * Runs action.doSomething on each listener inside a single main-thread task.
     */
    private fun postEvent(action: Function<IMultiDisplayListener>) {
        mHandler.post {
            mMultiDisplayListener.forEach { action.doSomething(it) }
        }
    }
}
