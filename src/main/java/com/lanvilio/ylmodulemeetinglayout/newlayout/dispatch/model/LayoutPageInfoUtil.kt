/*
 * Translates layout page data between the layout module's types and the Bridge types, in both
 * directions. Each public method walks a map keyed by Int and rebuilds every value level by level:
 * the page info, then its page-style wrappers, then their pager models and video models. Fields
 * are assigned one by one into newly created objects. The key order of the result follows the
 * iteration order of the input map.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model

import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutPageInfo
import java.util.concurrent.CopyOnWriteArrayList

object LayoutPageInfoUtil {

    /**
     * Keys are carried over unchanged. Input and result are both LinkedHashMaps, so a map holding
     * keys 2 then 0 comes back with 2 then 0 in that order.
     */
    fun convertToBridgeHash(hashPageInfo: LinkedHashMap<Int, BaseLayoutPageInfo>): LinkedHashMap<Int, BridgePageInfo> {
        val result = LinkedHashMap<Int, BridgePageInfo>()
        hashPageInfo.map {
            result[it.key] = convertToBridge(it.value)
        }
        return result
    }

    /**
     * Any HashMap is accepted. The result's order is whatever order the input iterates in:
     * insertion order for a LinkedHashMap, hash order otherwise.
     */
    fun convertToLayoutHash(hashPageInfo: HashMap<Int, BridgePageInfo>): LinkedHashMap<Int, BaseLayoutPageInfo> {
        val result = LinkedHashMap<Int, BaseLayoutPageInfo>()
        hashPageInfo.map {
            result[it.key] = convertToLayout(it.value)
        }
        return result
    }

    /**
     * The result type is always MeetingLayoutPageInfo, whichever BaseLayoutPageInfo subclass was
     * turned into Bridge form earlier.
     */
    private fun convertToLayout(bridgePageInfo: BridgePageInfo): BaseLayoutPageInfo {
        return MeetingLayoutPageInfo().apply {
            descrition = bridgePageInfo.descrition
            pages = convertToLayoutPageStyleList(bridgePageInfo.pages)
            // currentPage is converted apart from pages. It becomes its own new object, not one of
            // the entries in the new pages list.
            currentPage = convertToLayoutPagestyle(bridgePageInfo.currentPage)
            hasShare = bridgePageInfo.hasShare
            isMasterDevice = bridgePageInfo.isMasterDevice
        }
    }

    private fun convertToBridge(meetingPageInfo: BaseLayoutPageInfo): BridgePageInfo {
        return BridgePageInfo().apply {
            descrition = meetingPageInfo.descrition
            pages = convertToBridgePageStyleList(meetingPageInfo.pages)
            currentPage = convertToBridgePagestyle(meetingPageInfo.currentPage)
            hasShare = meetingPageInfo.hasShare
            isMasterDevice = meetingPageInfo.isMasterDevice
        }
    }

    private fun convertToBridgePageStyleList(pages: CopyOnWriteArrayList<PageStyleWrapper>): CopyOnWriteArrayList<BridgePageStyleWrapper> {
        return CopyOnWriteArrayList<BridgePageStyleWrapper>().apply {
            // map is called only for its side effect. Each converted wrapper is added in source
            // order, and an empty source gives an empty list.
            pages.map {
                add(convertToBridgePagestyle(it))
            }
        }
    }

    private fun convertToBridgePagestyle(pageStyleWrapper: PageStyleWrapper): BridgePageStyleWrapper {
        return BridgePageStyleWrapper().apply {
            displayId = pageStyleWrapper.displayId
            hasShare = pageStyleWrapper.hasShare
            isPageChanged = pageStyleWrapper.isPageChanged
            pageBean = pageStyleWrapper.pageBean
            // The cast throws ClassCastException if pageStyle holds anything other than a
            // PageStyle.
            pageStyle = pageStyleWrapper.pageStyle as PageStyle
            pagerModels = convertToBridgePageModelList(pageStyleWrapper.pagerModels)
        }
    }

    private fun convertToLayoutPageStyleList(pages: CopyOnWriteArrayList<BridgePageStyleWrapper>): CopyOnWriteArrayList<PageStyleWrapper> {
        return CopyOnWriteArrayList<PageStyleWrapper>().apply {
            pages.map {
                add(convertToLayoutPagestyle(it))
            }
        }
    }

    private fun convertToLayoutPagestyle(pageStyleWrapper: BridgePageStyleWrapper): PageStyleWrapper {
        return PageStyleWrapper().apply {
            displayId = pageStyleWrapper.displayId
            hasShare = pageStyleWrapper.hasShare
            isPageChanged = pageStyleWrapper.isPageChanged
            pageBean = pageStyleWrapper.pageBean
            // This is the same cast as on the Bridge side: a value that is not a PageStyle throws
            // here.
            pageStyle = pageStyleWrapper.pageStyle as PageStyle
            pagerModels = convertToLayoutPageModelList(pageStyleWrapper.pagerModels)
        }
    }

    private fun convertToBridgePageModelList(pagerModels: ArrayList<PagerModel>): ArrayList<BridgePagerModel> {
        return ArrayList<BridgePagerModel>().apply {
            pagerModels.map {
                add(convertToBridgePageModel(it))
            }
        }
    }

    private fun convertToLayoutPageModelList(bridgePagerModels: ArrayList<BridgePagerModel>): ArrayList<PagerModel> {
        return ArrayList<PagerModel>().apply {
            bridgePagerModels.map {
                add(convertToLayoutPageModel(it))
            }
        }
    }

    private fun convertToBridgePageModel(pagerModel: PagerModel): BridgePagerModel {
        return BridgePagerModel().apply {
            // Only the list type is checked at run time, not the type of each element. An element
            // of another type only fails later, for example at the UnitVideoModel cast in
            // convertToLayoutPageModel.
            mUnitVideoModelList = pagerModel.videoModelList as MutableList<CustomWindowModel>
            backgroundPath = pagerModel.backgroundPath
            layoutType = pagerModel.layoutType
            mPagePosition = pagerModel.pagePosition
            type = pagerModel.type
            windowAreaMap = pagerModel.windowAreaMap
        }
    }

    private fun convertToLayoutPageModel(bridgePagerModel: BridgePagerModel): PagerModel {
        return PagerModel().apply {
            // Video models are added one at a time through addMeetingModel rather than assigned as
            // a list. Every element must be a UnitVideoModel, or the cast throws.
            bridgePagerModel.mUnitVideoModelList.map {
                addMeetingModel(it as UnitVideoModel)
            }
            backgroundPath = bridgePagerModel.backgroundPath
            layoutType = bridgePagerModel.layoutType
            // mPagePosition on the Bridge side maps to pagePosition here.
            pagePosition = bridgePagerModel.mPagePosition
            type = bridgePagerModel.type
            windowAreaMap = bridgePagerModel.windowAreaMap
        }
    }
}
