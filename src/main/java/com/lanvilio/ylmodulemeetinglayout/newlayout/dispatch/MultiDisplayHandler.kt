/*
 * Keeps a map from each display to the display whose content it currently shows, and rebuilds
 * per-display layout data from that map. Incoming page data keyed by origin display is copied into
 * mSortedDisplayData under the showing display, then condensed into the shared mSimpleLayoutInfo,
 * and both go out in a DisplayLayoutEntity. handleDisplayData and exchangeDisplayContent follow
 * this path, while handlePageStyleChange edits the sorted data in place and condenses it again. On
 * a slave device role both entry points return the incoming pages as they are and leave the order
 * map untouched.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch

import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager
import com.lanvilio.utils.DevType
import com.lanvilio.ylannotate.log.YLogHelper
import com.lanvilio.ylkotlin.common.YLDispatchers
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.launch.WindowLauncher
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.DisplayExchangeModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.DisplayLayoutEntity
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.MultiDisplayLayoutInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.SimpleLayoutEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class MultiDisplayHandler {

    /**
     * Only the latest launch is kept; each new launch from handleDisplayData cancels the one
     * before it.
     */
    private var mLaunchJob: Job? = null
    /**
     * Key is the display showing content, value is the display that content came from; identity
     * entries mean nothing is swapped, and after swapping 1 and 2 it holds {1=2, 2=1}.
     */
    private val mCurDisplayContentOrder: LinkedHashMap<Int, Int> = LinkedHashMap()
    /**
     * Copies of incoming page data keyed by the showing display, in the iteration order of
     * mCurDisplayContentOrder.
     */
    private val mSortedDisplayData: LinkedHashMap<Int, BaseLayoutPageInfo> = LinkedHashMap()
    /**
     * One instance, refilled in place by simplifyDisplayPagesData, so the object returned by
     * getSimpleLayoutInfo reflects later updates.
     */
    private val mSimpleLayoutInfo: SimpleLayoutEntity = SimpleLayoutEntity()
    /**
     * Last layout mode seen; a change resets any swapped order back to identity.
     */
    private var mCurrentMode: MeetingLayoutModeEnum = MeetingLayoutModeEnum.INVALID

    private val mScope: CoroutineScope = MainScope()

    /**
     * Starts from identity order over the display service's displays, keyed by virtualId.
     */
    fun initialize() {
        mSortedDisplayData.clear()
        mCurDisplayContentOrder.clear()
        val displays = MultiDisplayDataServiceManager.getInstance().displays
        YLogHelper.logI(TAG, "initialize", displays)
        displays.forEach {
            mCurDisplayContentOrder[it.virtualId] = it.virtualId
        }
    }

    fun unInitialize() {
        mSortedDisplayData.clear()
        mCurDisplayContentOrder.clear()
    }

    fun handleDisplayData(data: Map<Int, BaseLayoutPageInfo>): DisplayLayoutEntity {

        // The launch runs before the role check, so slave devices also launch when several
        // displays exist.
        if (needLaunch(data.size)) {
            mLaunchJob?.cancel()
            mLaunchJob = mScope.launch(YLDispatchers.worker) {
                // The class name reaches the launcher even when it is null, because `let` is
                // called without a safe call.
                LayoutComponentManager.getInstance().meetingLayoutComponent?.getAssistDisplayClsName().let {
                    WindowLauncher.launchAssistMeeting(data.keys.toMutableList(), it)
                }
            }
        }

        if (!DevType.isMasterDeviceRole()) {
            YLogHelper.logI(TAG, "handleDisplayData",
                "current is slave device. No need process data. =>\n$data")

            return DisplayLayoutEntity(data)
        }

        val mode =
            LayoutComponentManager.getInstance().meetingLayoutComponent.getCurrentLayoutMode() as MeetingLayoutModeEnum
        // A new layout mode discards swaps; the same mode keeps them unless the set of displays
        // changed.
        if (mode != mCurrentMode) {
            mCurrentMode = mode
            resetDisplayOrderWithDefined(data.keys.toList(), "handleDisplayData")
        } else {
            checkDisplayOrder(data.keys.toList(), "handleDisplayData")
        }
        return solveDisplayPageData(data).also {
            YLogHelper.logI(TAG, "handleDisplayData",
                "displayPageSize=${it.displayPages}\n, simpleDisplayPageSize=${it.simpleDisplayLayoutInfo}")
        }
    }

    fun handlePageStyleChange(
        currentDisplayId: Int,
        newPageStyleWrapper: PageStyleWrapper,
    ): DisplayLayoutEntity? {
        // Pages record their origin display id, so the match uses the traced origin rather than
        // the display being edited.
        val originDisplayId = traceOriginDisplayId(currentDisplayId)
        val pageInfo = mSortedDisplayData[currentDisplayId]
        if (pageInfo == null) {
            YLogHelper.logE(TAG, "handlePageStyleChange", "not found targetDisplayId")
            return null
        }
        // Every page in this list must be a PageStyleWrapper, or the cast throws.
        val index = pageInfo.pages.indexOfFirst {
            (it as PageStyleWrapper).displayId == originDisplayId
                    && it.pageStyle == newPageStyleWrapper.pageStyle
        }
        if (index < 0) {
            YLogHelper.logE(TAG, "handlePageStyleChange", "not found originDisplayId or newPageStyle")
            return null
        }
        // A new wrapper filled through copyData is stored, not the caller's object.
        PageStyleWrapper().apply {
            copyData(newPageStyleWrapper)
        }.let {
            pageInfo.pages[index] = it
            pageInfo.currentPage = it

            // Only the condensed info is rebuilt; the order map and the other displays' pages stay
            // as they are.
            simplifyDisplayPagesData(mSortedDisplayData)

            return DisplayLayoutEntity(mSortedDisplayData, mSimpleLayoutInfo.displayLayoutInfo).also {
                YLogHelper.logI(TAG, "handlePageStyleChange",
                    "displayPageSize=${it.displayPages}\n, simpleDisplayPageSize=${it.simpleDisplayLayoutInfo}")
            }
        }
    }

    /**
     * 接收到多屏交换的数据
     */
    fun exchangeDisplayContent(exchangeModel: DisplayExchangeModel): DisplayLayoutEntity? {
        if (!DevType.isMasterDeviceRole()) {
            YLogHelper.logI(TAG, "exchangeDisplayContent",
                "current is slave device. No need process data")
            return DisplayLayoutEntity(exchangeModel.displayPages)
        }
        YLogHelper.logI(TAG, "exchangeDisplayContent-start",
            "displayId1=${exchangeModel.displayId1}, displayId2=${exchangeModel.displayId2}")
        // Swapping a display with itself changes nothing, so no entity is returned.
        if (exchangeModel.displayId1 == exchangeModel.displayId2) {
            YLogHelper.logI(TAG, "exchangeDisplayContent", "displayId identical")
            return null
        }
        // This may reset the order to identity when the display set changed, dropping earlier
        // swaps before this one is applied.
        checkDisplayOrder(exchangeModel.displayPages.keys.toList(), "exchangeDisplayContent")
        val oldContainsId1 = mCurDisplayContentOrder[exchangeModel.displayId1]
        val oldContainsId2 = mCurDisplayContentOrder[exchangeModel.displayId2]
        if (oldContainsId1 == null || oldContainsId2 == null) {
            YLogHelper.logE(TAG, "exchangeDisplayContent",
                "not found display1 or display2: contains1=$oldContainsId1, contains2=$oldContainsId2")
            return null
        }
        // Swap the contents, not the keys: {1=1, 2=2} exchanging 1 and 2 becomes {1=2, 2=1}.
        mCurDisplayContentOrder[exchangeModel.displayId1] = oldContainsId2
        mCurDisplayContentOrder[exchangeModel.displayId2] = oldContainsId1

        return solveDisplayPageData(exchangeModel.displayPages).also {
            YLogHelper.logI(TAG, "exchangeDisplayContent-end",
                "displayPage=${it.displayPages}\n, simpleDisplayPage=${it.simpleDisplayLayoutInfo}")
        }
    }

    private fun sortDisplayOrder(data: Map<Int, BaseLayoutPageInfo>) {
        // On a size mismatch mSortedDisplayData keeps its previous contents, and
        // solveDisplayPageData returns those.
        if (data.size != mCurDisplayContentOrder.size) {
            YLogHelper.logE(TAG, "sortDisplayOrder", "size not equals, return. curOrder=$mCurDisplayContentOrder")
            return
        }
        YLogHelper.logI(
            TAG, "sortDisplayOrder-start",
            "curContentOrderSize=$mCurDisplayContentOrder\n, dataKeys=${data.keys}"
        )
        mSortedDisplayData.clear()
        // Each display takes a copy of its origin's data, and origins missing from data leave that
        // display out; order {1=2, 2=1} with data {1=A, 2=B} gives {1=B, 2=A}.
        mCurDisplayContentOrder.forEach {
            data[it.value]?.let { info ->
                mSortedDisplayData[it.key] = MultiDisplayLayoutInfo().apply {
                    copyData(info)
                }
            }
        }
        YLogHelper.logI(TAG, "sortDisplayOrder-end", "sorted=$mSortedDisplayData")
    }

    /**
     * 根据原始屏幕id获取其内容当前所在的屏幕id，找不到时返回原始屏幕id
     */
    fun traceCurrentDisplayId(originDisplayId: Int): Int {
        // Reverse lookup by linear scan: with {1=2, 2=1}, origin 2 gives display 1.
        val currentDisplayId = mCurDisplayContentOrder.entries.find {
            it.value == originDisplayId
        }?.key ?: originDisplayId
        YLogHelper.logI(
            TAG,
            "traceCurrentDisplayId",
            "currentDisplayId=$currentDisplayId, originDisplayId=$originDisplayId, mCurOrder=$mCurDisplayContentOrder"
        )
        return currentDisplayId
    }

    /**
     * 获取当前屏幕id,对应的原始屏幕id，找不到时返回当前屏幕id
     */
    fun traceOriginDisplayId(currentDisplayId: Int): Int {
        // Forward lookup: with {1=2, 2=1}, display 1 gives origin 2.
        val originDisplayId = mCurDisplayContentOrder[currentDisplayId].also {
            if (it == null) {
                YLogHelper.logI(
                    TAG,
                    "traceOriginDisplayId",
                    "not found originDisplayId. change currentDisplayId"
                )
            }
        } ?: currentDisplayId
        YLogHelper.logI(
            TAG,
            "traceOriginDisplayId",
            "currentDisplayId=$currentDisplayId, originDisplayId=$originDisplayId, mCurOrder=$mCurDisplayContentOrder"
        )
        return originDisplayId
    }

    fun getSimpleLayoutInfo(): SimpleLayoutEntity {
        YLogHelper.logI(TAG, "getSimpleDisplayLayoutInfo", "data=${mSimpleLayoutInfo}")
        return mSimpleLayoutInfo
    }

    private fun checkDisplayOrder(displayList: List<Int>, from: String) {
        if (mCurDisplayContentOrder.isEmpty()) {
            resetDisplayOrderWithDefined(displayList, from)
            return
        }
        // After this reset the method carries on, and the loop below then finds every key present.
        if (mCurDisplayContentOrder.size != displayList.size) {
            // 尺寸不一致，重置。
            resetDisplayOrderWithDefined(displayList, from)
        }
        // With equal sizes, one unknown display id means the set changed, so all swaps are
        // dropped.
        for (element in displayList) {
            if (!mCurDisplayContentOrder.containsKey(element)) {
                resetDisplayOrderWithDefined(displayList, from)
                return
            }
        }
        YLogHelper.logI(
            TAG, "checkDisplayOrder-$from",
            "order: [$mCurDisplayContentOrder] equals data: [$displayList]"
        )
    }

    private fun resetDisplayOrderWithDefined(displayList: List<Int>, from: String) {
        mCurDisplayContentOrder.clear()
        YLogHelper.logI(TAG, "resetDisplayOrderWithDefined-$from", displayList)
        // Identity order in list order, e.g. [3, 1] gives {3=3, 1=1}.
        for (element in displayList) {
            mCurDisplayContentOrder[element] = element
        }
    }

    private fun needLaunch(displayDataSize: Int): Boolean {
        val hasMultiDisplay = MultiDisplayDataServiceManager.getInstance().hasMultiDisplay()
        // A master needs more than one data entry, while a slave only needs multi-display support.
        val needLaunch = if (DevType.isMasterDeviceRole()) {
            hasMultiDisplay && displayDataSize > 1
        } else {
            hasMultiDisplay
        }
        YLogHelper.logI(
            TAG, "needLaunch",
            "hasMultiDisplay=$hasMultiDisplay, displayDataSize=$displayDataSize"
        )
        return needLaunch
    }

    private fun solveDisplayPageData(data: Map<Int, BaseLayoutPageInfo>): DisplayLayoutEntity {
        // The sorted data must be rebuilt first, because simplify reads mSortedDisplayData.
        sortDisplayOrder(data)
        simplifyDisplayPagesData(mSortedDisplayData)
        return DisplayLayoutEntity(mSortedDisplayData, mSimpleLayoutInfo.displayLayoutInfo)
    }

    private fun simplifyDisplayPagesData(data: Map<Int, BaseLayoutPageInfo>) {
        val simpleLayout = SimplifyDisplayPageHelper.simplify(data)
        YLogHelper.logI(TAG, "simplifyDisplayPagesData", simpleLayout)
        // Clear-and-add keeps the same instance that callers of getSimpleLayoutInfo may hold.
        mSimpleLayoutInfo.clear()
        mSimpleLayoutInfo.addAll(simpleLayout)
    }

    companion object {
        /**
         * The role is read once, when the companion is initialized, so the tag keeps that role.
         */
        private val TAG = "MultiDisplayHandler#${if (DevType.isMasterDeviceRole()) "master" else "slave"}"
    }
}
