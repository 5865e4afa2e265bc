/*
 * Picks which display should show the focus view. Each display's page style is mapped to a
 * FocusRule, and the entry whose rule has the smallest quality value is chosen. The class keeps no
 * state between calls.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.IPageStyle
import com.lanvilio.ylrender.utils.LogUtils

class FocusMemberHelper {

    companion object {
        const val TAG = "FocusMemberHelper"
    }

    /**
     * Any style not listed here, including a missing style, ranks as INCENTIVE.
     */
    fun getFocusDisplayId(pageStyleList: HashMap<Int, IPageStyle>): Int {
        val pageRuleList = mutableListOf<Pair<Int, FocusRule>>()
        pageStyleList.entries.forEach {
            pageRuleList.add(
                it.key to when (it.value) {
                    PageStyle.SPEAKER -> {
                        FocusRule.SPEAK
                    }
                    PageStyle.PIP -> {
                        FocusRule.PIP
                    }
                    PageStyle.INCENTIVE -> {
                        FocusRule.INCENTIVE
                    }
                    PageStyle.LOCAL -> {
                        FocusRule.LOCAL
                    }
                    PageStyle.GALLERY ->{
                        FocusRule.GALLERY
                    }
                    PageStyle.SINGLE_SHARE -> {
                        FocusRule.SINGLE_SHARE
                    }
                    else -> {
                        FocusRule.INCENTIVE // 其他样式（含空样式）按INCENTIVE处理
                    }
                }
            )
        }
        if (pageRuleList.size > 1) {
            // sortBy is stable and orders by ascending quality. Displays whose rules have equal
            // quality stay in the map's iteration order, so that order decides the tie.
            pageRuleList.sortBy { focusRule ->
                focusRule.second.quality
            }
        }

        // The winning rule carries its display id, so a display whose style ranks as INCENTIVE
        // is still found. An empty map gives -1.
        val showFocusDisplayId = pageRuleList.firstOrNull()?.first ?: -1
        LogUtils.iLog(
            TAG,
            "getFocusDisplayId",
            "showFocusDisplayId $showFocusDisplayId"
        )
        return showFocusDisplayId
    }

}
