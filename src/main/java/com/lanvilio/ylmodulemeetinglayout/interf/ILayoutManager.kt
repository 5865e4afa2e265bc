/*
 * Declares a layout manager generic over a requester type, a response type and a per-page UI
 * model. Callers can restore or update the current layout mode, read page info keyed by Int, query
 * the mode with the same Req/Resp pair, and push poll results back.
 */
package com.lanvilio.ylmodulemeetinglayout.interf

import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutRequester
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutResponse
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.AbsLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.AbsPageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.LayoutUpdateParam

import java.util.HashMap

/**
 * layout manager接口
 */
interface ILayoutManager <Req: ILayoutRequester, Resp:ILayoutResponse,PageUIModel> {
    fun restoreCurLayoutMode(from:String)

    fun updateCurLayoutMode(from: String)

    /**
     * Overload of the string-based update that takes a full LayoutUpdateParam instead.
     */
    fun updateCurLayoutMode(param: LayoutUpdateParam)

    fun getAllPageInfo(): HashMap<Int, AbsLayoutPageInfo<PagerModel, PageStyleWrapper>>

    fun getCurrentLayoutMode(): ILayoutModeEnum<Req,Resp>

    /**
     * The result is nullable and typed by this manager's PageUIModel.
     */
    fun getCurrentPageOfDisplay(displayId: Int):AbsPageStyleWrapper<PageUIModel>?

    fun notifyPollResult(resultModel: ILayoutResponse)
}
