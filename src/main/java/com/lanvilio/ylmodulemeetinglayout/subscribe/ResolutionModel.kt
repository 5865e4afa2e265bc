/*
 * Carries a layout's pager type and a list of float-int pairs, plus a settable layout type code
 * and an optional render transform.
 */
package com.lanvilio.ylmodulemeetinglayout.subscribe

import com.lanvilio.ylmodulemeetinglayout.render.view.IRenderDataTransform

class ResolutionModel(val mPagerType: Int, val mWindowAreaMap: List<Pair<Float, Int>>) {
    /**
     * Stays empty until set. ResolutionPolicy enlarges subscriptions only when this matches one of
     * two C-1 codes.
     */
    var layoutType: String = ""

    var renderDataTransform:IRenderDataTransform? = null

    override fun toString(): String {
        return "ResolutionModel(mPagerType=$mPagerType, mWindowAreaMap=$mWindowAreaMap, layoutType=$layoutType ,renderDataTransform=$renderDataTransform)"
    }


}
