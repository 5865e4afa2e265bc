/*
 * Pairs each focus rule with an integer quality and a PageStyle; SPEAK and PIP share quality 0,
 * and INVALID uses 99.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle

enum class FocusRule(val quality: Int, val pageStyle: PageStyle) {
    SPEAK(0, PageStyle.SPEAKER),
    PIP(0, PageStyle.PIP),

    INCENTIVE(1, PageStyle.INCENTIVE),
    LOCAL(2, PageStyle.LOCAL),

    GALLERY(3, PageStyle.GALLERY),
    SINGLE_SHARE(4, PageStyle.SINGLE_SHARE),

    INVALID(99, PageStyle.INVALID),
}
