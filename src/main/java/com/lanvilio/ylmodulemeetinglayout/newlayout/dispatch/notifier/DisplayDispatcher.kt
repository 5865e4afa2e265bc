/*
 * Sends a display layout snapshot to receivers registered per display id. dispatch and
 * dispatchStyleChange first forward the whole entity through LayoutBridgeManager when the device
 * check and the master role hold. They then notify local receivers, which are grouped in lists
 * keyed by each receiver's own getDisplayId(). Each receiver's page is looked up in displayPages
 * under that same id. All callbacks run on the caller's thread.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.notifier

import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager
import com.lanvilio.utils.DevType
import com.lanvilio.ylannotate.log.YLogHelper
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.DispatchReason
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.DisplayLayoutEntity
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.LayoutBridgeManager
import java.util.concurrent.ConcurrentHashMap

/**
 * @description : 多屏分发中心
 */
class DisplayDispatcher : IDisplayDispatcher {


    private val mReceivers = ConcurrentHashMap<Int, ArrayList<IDisplayLayoutReceiver>>()

    companion object {
        // The role is read once, when the companion is initialised, so the tag won't follow a
        // later role change.
        private val TAG = "DisplayDispatcher#" + if (DevType.isMasterDeviceRole()) "master" else "slave"
    }

    /**
     * 执行分发任务
     */
    override fun dispatch(data: DisplayLayoutEntity, @DispatchReason reason: Int) {
        YLogHelper.logI(
                TAG,
                "dispatch",
                "reason=$reason, displayPageSize=${data.displayPages.size}, simpleDisplayPageSize=${data.simpleDisplayLayoutInfo.size}"
        )

        // 多屏布局逻辑，由Master下发数据到Slave端进行布局绘制
        if (DevType.isMeetingEye900Device() && DevType.isMasterDeviceRole()) {
            LayoutBridgeManager.getInstance().notifyLayoutPageInfo(data)
        }
        // 发布事件
        postDispatch(data, reason)
    }

    // 执行分风格切换分发
    override fun dispatchStyleChange(targetDisplayId: Int, data: DisplayLayoutEntity) {

        val display =
                MultiDisplayDataServiceManager.getInstance().getDisplayWithVirtualId(targetDisplayId)
        // Only a display whose descriptor reports displayType 1 counts as assist. If no display is
        // found for the id, it counts as not assist and nothing is forwarded.
        val isAssistDisplay = display != null && display.displayType == 1
        YLogHelper.logI(TAG, "dispatchStyleChange", "displayPageSize=${data.displayPages.size}, simpleDisplayPageSize=${data.simpleDisplayLayoutInfo.size}")
        // 多屏布局逻辑，由Master下发数据到Slave端进行布局绘制
        if (DevType.isMeetingEye900Device() && DevType.isMasterDeviceRole() && isAssistDisplay) {
            LayoutBridgeManager.getInstance().notifyLayoutPageInfo(data)
        }

        // 发布事件
        postDispatchStyleChange(targetDisplayId, data)
    }

    /**
     * 注册接收对象，如果已经注册过则不再注册
     */
    override fun registerReceiver(receiver: IDisplayLayoutReceiver) {
        YLogHelper.logI(
                TAG,
                "registerReceiver",
                "[${receiver.getDisplayId()}:${receiver.description()}]"
        )
        // There is one list per display id. A receiver already in its list is not added twice,
        // because contains compares with equals.
        if (!mReceivers.containsKey(receiver.getDisplayId())) {
            val list = ArrayList<IDisplayLayoutReceiver>()
            list.add(receiver)
            mReceivers[receiver.getDisplayId()] = list
        } else {
            val list = mReceivers[receiver.getDisplayId()]
            list?.let {
                if (!list.contains(receiver)) {
                    list.add(receiver)
                    mReceivers[receiver.getDisplayId()] = list
                }
            }

        }
    }

    /**
     * 解绑通知对象
     */
    override fun unRegisterReceiver(receiver: IDisplayLayoutReceiver) {
        YLogHelper.logI(
                TAG,
                "unRegisterReceiver",
                "[${receiver.getDisplayId()}:${receiver.description()}]"
        )
        // The emptied list stays in the map, so a later register for that id takes the else
        // branch. An unknown id does nothing.
        val list = mReceivers[receiver.getDisplayId()]
        list?.remove(receiver)
    }

    /**
     * 开始执行分发逻辑，这里只做分发
     */
    private fun postDispatch(
            displayLayoutEntity: DisplayLayoutEntity,
            @DispatchReason reason: Int
    ) {
        // Walks every display that has receivers, not every page in the entity, so a page with no
        // receiver is never delivered.
        for ((intValue, value) in mReceivers) {
            val pageInfo =
                    displayLayoutEntity.displayPages[intValue] as? BaseLayoutPageInfo
            // Iterates a copy, so a receiver that registers or unregisters inside a callback
            // doesn't disturb this loop.
            for (listener in value.toList()) {
                // Every receiver gets the full simple map first, even when its own display has no
                // page.
                listener.onReceiveSimple(displayLayoutEntity.simpleDisplayLayoutInfo)
                // A missing entry, or one that isn't a BaseLayoutPageInfo, is logged and skipped
                // for this receiver only.
                if (pageInfo == null) {
                    YLogHelper.logE(
                            TAG,
                            "postDispatch",
                            "display:[${intValue}:${listener.description()}] not find data in ${displayLayoutEntity.displayPages.keys}"
                    )
                    continue
                }
                // For example, reason 0 for display 2 calls onPageStyleChange(2,
                // page.currentPage). Any other reason passes the whole page and the reason to
                // onReceive.
                when (reason) {
                    // 原因为 0 时只通知风格变化
                    0 -> {
                        listener.onPageStyleChange(intValue, pageInfo.currentPage)
                    }
                    else -> {
                        listener.onReceive(pageInfo, reason)
                    }
                }
            }
        }
    }

    // 开始执行风格切换的分发逻辑
    private fun postDispatchStyleChange(targetDisplayId: Int, displayLayoutEntity: DisplayLayoutEntity) {
        val iterator: Iterator<*> =
                mReceivers.entries.iterator()
        while (iterator.hasNext()) {
            val (intValue, value) = iterator.next() as MutableMap.MutableEntry<Int, ArrayList<IDisplayLayoutReceiver>>
            // Here a display without page info is skipped entirely, so its receivers don't even
            // get onReceiveSimple.
            val pageInfo =
                    displayLayoutEntity.displayPages[intValue] as? BaseLayoutPageInfo ?: continue
            for (listener in value.toList()) {
                // Only receivers of the target display hear the style change. Receivers of other
                // displays that have pages just get the refreshed simple map.
                if (targetDisplayId == intValue) {
                    listener.onPageStyleChange(intValue, pageInfo.currentPage)
                }
                listener.onReceiveSimple(displayLayoutEntity.simpleDisplayLayoutInfo)
            }
        }
    }
}
