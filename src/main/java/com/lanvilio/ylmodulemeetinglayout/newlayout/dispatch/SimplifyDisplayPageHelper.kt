/*
 * Turns per-display page data into a SimpleLayoutEntity that holds, for each display, its share
 * flag, its current style marked as selected, and its available page styles, each flagged enabled
 * or not. A first pass counts the displays whose current page shares and remembers the first such
 * key. A second pass builds the entries from those results and the layout mode read from
 * LayoutComponentManager. Output order follows the input map's iteration order.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch

import com.lanvilio.ylannotate.log.YLogHelper
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.IPageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.DisplayInformationEntity
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.SimpleDisplayLayoutEntity
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.SimpleLayoutEntity
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.SimpleLayoutStyleEntity

/**
 * 简化布局信息
 */
class SimplifyDisplayPageHelper {

    companion object {

        private const val TAG = "SimplifyDisplayPageHelper"

        /**
         * 简化
         * @param data 输入数据
         */
        fun simplify(data: Map<Int, BaseLayoutPageInfo>): SimpleLayoutEntity {
            val currentLayoutMode = LayoutComponentManager.getInstance().meetingLayoutComponent.getCurrentLayoutMode()
            // CUSTOM and CUSTOM2 both give two share screens and every other mode gives one; the
            // same value goes into each display entry and into the returned entity.
            val shareScreenCount = if (currentLayoutMode == MeetingLayoutModeEnum.CUSTOM || currentLayoutMode == MeetingLayoutModeEnum.CUSTOM2) {
                2
            } else {
                1
            }
            val simpleDisplayList = LinkedHashMap<Int, SimpleDisplayLayoutEntity>()

            // 自定义模式或只有一个屏幕时为true
            val isAllEnable = currentLayoutMode == MeetingLayoutModeEnum.CUSTOM || data.size == 1
            // 第一个共享所在的屏幕
            var shareDisplayId = -1
            // 共享所在屏幕的数量
            var shareDisplayCount = 0
            // Example: keys 0, 1 and 2, with current pages sharing on 1 and 2, give a count of 2
            // and shareDisplayId 1, because later entries never replace the first key.
            data.forEach {
                if (it.value.currentPage.hasShare) {
                    shareDisplayCount ++
                }
                if (shareDisplayCount == 1 && shareDisplayId == -1) {
                    shareDisplayId = it.key
                }
            }
            YLogHelper.logI(TAG, "simplify", "currentLayoutMode=$currentLayoutMode, shareDisplayId=$shareDisplayId, " +
                    "shareDisplayCount=$shareDisplayCount, isAllEnable=$isAllEnable")
            data.forEach {
                val pageInfo = it.value.currentPage
                // Entries are stored under the map key but labelled with the current page's own
                // displayId; share matching below compares against the key.
                val displayId = it.value.currentPage.displayId
                // 基本信息
                val simpleDisplayInfo = DisplayInformationEntity(displayId, pageInfo.hasShare)
                // 当前布局
                val currentLayoutStyle = SimpleLayoutStyleEntity(displayId, pageInfo.pageStyle, false,
                    selected = true, pageBean = pageInfo.pageBean)
                // The current-style entity is always built disabled and selected; this list
                // carries the per-page flags.
                val simpleLayoutStyles = convertSimpleLayoutStyleList(it, pageInfo.pageStyle, isAllEnable, shareDisplayCount, shareDisplayId)
                val simpleDisplayLayout = SimpleDisplayLayoutEntity(shareScreenCount, simpleDisplayInfo, currentLayoutStyle, simpleLayoutStyles)
                simpleDisplayList[it.key] = simpleDisplayLayout
            }
            return SimpleLayoutEntity(shareScreenCount, simpleDisplayList)
        }

        /**
         * Adds every non-null page in order and selects each page whose style equals the current
         * one. Example: with isAllEnable false and display 0 the only sharing display, holding
         * pages A (current), B (no share) and C (share), only B is enabled and only A is selected.
         * On other displays, or when two displays share, nothing is enabled.
         */
        private fun convertSimpleLayoutStyleList(it: Map.Entry<Int, BaseLayoutPageInfo>, curPageStyle: IPageStyle, isAllEnable: Boolean, shareDisplayCount: Int, shareDisplayId: Int): MutableList<SimpleLayoutStyleEntity> {
            val styleList = arrayListOf<SimpleLayoutStyleEntity>()
            val curId = it.key
            val curDisplayId = it.value.currentPage.displayId
            it.value.pages.forEach { page ->
                page ?: return@forEach
                // 只有唯一的共享屏幕上，非当前且非共享的样式才为true
                val enable = !isAllEnable && shareDisplayCount == 1 && curId == shareDisplayId && page.pageStyle != curPageStyle && !page.hasShare
                styleList.add(SimpleLayoutStyleEntity(curDisplayId, page.pageStyle, enable,
                    curPageStyle == page.pageStyle, page.pageBean))
            }
            return styleList
        }
    }
}
