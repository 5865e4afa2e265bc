/*
 * Maps the meeting layout component's call UI state to a layout mode for
 * LayoutModeManager.updateCurLayoutMode. PROJECTION and PHONE states map to the matching mode. Any
 * other state, a null state or a missing component yields INVALID, which the manager treats as a
 * refusal to switch.
 */
package com.lanvilio.ylmodulemeetinglayout.layout

import com.lanvilio.ylmodulemeetinglayout.LayoutCallUiState
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent
import com.lanvilio.ylmodulemeetinglayout.layout.mode.LayoutModeEnum
import com.lanvilio.ylservice.utils.PUtils

class LayoutProvider {

    /**
     * Read once at construction. LayoutModeManager builds its single provider when the object
     * initializes, so a component set on LayoutComponentManager afterwards is not seen here.
     */
    private val layoutComponent: IMeetingLayoutComponent? = LayoutComponentManager.getInstance().meetingLayoutComponent

    /**
     * 提供当前的布局模式
     */
    fun provideLayoutMode(): ProviderResultModel {
        // Starts as INVALID, so a null component or null state falls through to the INVALID result
        // unchanged.
        var resultModel = ProviderResultModel(LayoutModeEnum.INVALID)
        val callUiState = layoutComponent?.getCallUiState()
        PUtils.iLog(tag(), "provideLayoutMode callUi", callUiState)
        if (callUiState != null) {
            when (callUiState) {
                LayoutCallUiState.PROJECTION -> resultModel =
                    ProviderResultModel(LayoutModeEnum.PROJECTION)
                LayoutCallUiState.PHONE -> resultModel =
                    ProviderResultModel(LayoutModeEnum.PHONE)
                else -> resultModel =
                    ProviderResultModel(LayoutModeEnum.INVALID)
            }
        }
        PUtils.iLog(tag(), "provideLayoutMode", resultModel.toString())
        return resultModel
    }

    private fun tag(): String {
        return LayoutModeManager.TAG + "_LayoutProvider"
    }

}
