package com.lanvilio.ylmodulemeetinglayout.newlayout

import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.IPageStyle
import com.lanvilio.ylrender.utils.LogUtils

class FocusMemberHelper {

    companion object {
        const val TAG = "FocusMemberHelper"
    }

    /**
     * Returns the display whose page style ranks first by FocusRule.quality, smallest first.
     * Styles not listed rank as INCENTIVE, and an empty map gives -1.
     */
    fun getFocusDisplayId(pageStyleList: HashMap<Int, IPageStyle>): Int {
        val pageRuleList = mutableListOf<FocusRule>()
        pageStyleList.entries.forEach {
            pageRuleList.add(
                when (it.value) {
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
            // sortBy is stable, but HashMap iteration order is unspecified, so a tie between
            // displays has no fixed winner.
            pageRuleList.sortBy { focusRule ->
                focusRule.quality
            }
        }

        pageRuleList.firstOrNull()?.pageStyle.run {
            val showFocusDisplayId = pageStyleList.entries.firstOrNull {
                // This is an identity match against the winning rule's pageStyle. A display whose
                // style object is a different one is not found, which gives -1.
                it.value === this
            }?.key ?: -1
            LogUtils.iLog(
                TAG,
                "getFocusDisplayId",
                "showFocusDisplayId $showFocusDisplayId"
            )
            return showFocusDisplayId
        }
    }

}
