/*
 * Builds the speaker-style layout page for each display and keeps it paged. filter() gets or
 * creates a SpeakerDataProvider for the display and lets the SpeakerWindowProvider work on its
 * model. It then wraps the result in a PageStyleWrapper, adds it to the response's pending styles
 * and page info, and keeps that response in resultModel. Page-turn requests arrive through the
 * layout manager's inner listener and are posted to a Handler on the layout thread. There the
 * provider turns the page and notifyPageChanged rewrites the display's existing speaker wrapper,
 * then re-notifies the manager with resultModel.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.page

import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.LayoutFilterRequestModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse
import java.util.ArrayList
import java.util.HashMap

class SpeakerPage(layoutModeName: String, layoutManager: MeetingLayoutManager) :
    BaseFreePageFilter(layoutModeName, layoutManager) {
    /**
     * Last response returned by a successful filter; notifyPageChanged re-sends it, so a turn
     * before any filter works against a freshly constructed response.
     */
    private var resultModel: MeetingLayoutResponse = MeetingLayoutResponse()

    /**
     * One provider per display id, created lazily in filter; the handler and reset only look up,
     * so a display never filtered has nothing to turn.
     */
    val dataProvider: HashMap<Int, SpeakerDataProvider>
    private val windowProvider: SpeakerWindowProvider

    companion object {
        const val TAG = "SpeakerPage"
        /**
         * Mutable and shared by all instances; each constructor sets it back to 9.
         */
        var MAX_PIC_COUNT = 9
        const val MSG_KEY = "MSG_KEY"
        const val EVENT_TURN_TO_PRE_PAGE = 21
        const val EVENT_TURN_TO_NEXT_PAGE = 22
        const val EVENT_RETURN_FIRST_PAGE = 23

        const val MAX_SMALL_PIC_COUNT = 8
    }

    override fun getPageStyle() = PageStyle.SPEAKER

    private val layoutInnerListener: MeetingLayoutManager.LayoutInnerListener =
        object : MeetingLayoutManager.LayoutInnerListener {
            // Acts only while resumed and only for SPEAKER requests; other styles are ignored
            // without a log. The turn is posted so provider work runs on the layout thread.
            override fun turnPage(isTurnToNext: Boolean, pageStyle: PageStyle, displayId: Int) {
                if (isResumed()) {
                    if (pageStyle == PageStyle.SPEAKER) {
                        if (isTurnToNext) {
                            sendMessage(displayId, EVENT_TURN_TO_NEXT_PAGE)
                        } else {
                            sendMessage(displayId, EVENT_TURN_TO_PRE_PAGE)
                        }
                    }
                } else {
                    wLog(
                        "turnPage",
                        "deny! cos of ${getName()}(${resultModel.executor?.mode}) has been paused"
                    )
                }
            }

            // Only newPage 0 is handled, as a return to the first page; any other index is ignored
            // here.
            override fun turnPage(newPage: Int, pageStyle: PageStyle, displayId: Int) {
                if (isResumed()) {
                    if (pageStyle == PageStyle.SPEAKER) {
                        if (newPage == 0) {
                            sendMessage(displayId, EVENT_RETURN_FIRST_PAGE)
                        }
                    }
                } else {
                    wLog(
                        "turnPage",
                        "deny! cos of ${getName()}(${resultModel.executor?.mode}) has been paused"
                    )
                }
            }

            // The display id travels in the bundle under MSG_KEY and the event in what; if no
            // handler was created, the request is dropped.
            private fun sendMessage(displayId: Int, msg: Int) {
                val message = Message()
                val bundle = Bundle()
                bundle.putInt(MSG_KEY, displayId)
                message.data = bundle
                message.what = msg
                pageHandler?.sendMessage(message)
            }
        }

    private var pageHandler: Handler? = null

    /**
     * This block must stay below the pageHandler declaration: Kotlin runs initializers in source
     * order, so the null initializer would otherwise overwrite the handler.
     */
    init {
        MAX_PIC_COUNT = 9
        layoutManager.layoutThread.getLooper()?.let {
            pageHandler = object : Handler(it) {
                override fun handleMessage(msg: Message) {
                    val b = msg.data
                    // Bundle.getInt yields 0 when the key is absent.
                    val displayId = b.getInt(MSG_KEY)
                    val provider = dataProvider[displayId]
                    when (msg.what) {
                        EVENT_TURN_TO_PRE_PAGE -> {
                            provider?.turnPage(false, displayId)
                                ?.let { notifyPageChanged(it, displayId) }
                        }
                        EVENT_TURN_TO_NEXT_PAGE -> {
                            provider?.turnPage(true, displayId)
                                ?.let { notifyPageChanged(it, displayId) }
                        }
                        EVENT_RETURN_FIRST_PAGE -> {
                            // Rewinds every display in the manager's current page info, not only
                            // displayId.
                            reset()
                        }
                    }
                }
            }
        } ?: eLog("SpeakerPage.init", "layoutThread looper null")
        layoutManager.addLayoutInnerListener(layoutInnerListener)
        dataProvider = HashMap()
        windowProvider = SpeakerWindowProvider()
    }

    override fun filter(
        layoutFilterModel: MeetingLayoutResponse,
        displayId: Int,
        layoutFilterRequestModel: LayoutFilterRequestModel?
    ): MeetingLayoutResponse {
        // With no request, no origin model or nothing to show, the response is returned untouched
        // and no speaker page is added for this display.
        val requestModel = layoutFilterRequestModel ?: run {
            eLog("filter", "empty layoutFilterRequestModel")
            return layoutFilterModel
        }

        //获取Provider
        val provider: SpeakerDataProvider = dataProvider[displayId] ?: SpeakerDataProvider(layoutManager).also {
            dataProvider[displayId] = it
        }

        provider.provideOrigin(requestModel, displayId) ?: kotlin.run {
            eLog("filter", "empty pagerModel")
            return layoutFilterModel
        }

        val providerModel = provider.provideShowing()
        if (providerModel.isShowingPicsEmpty()) {
            eLog("filter", "empty videoModelSize")
            return layoutFilterModel
        }

        //获取WindowSizeModel
        windowProvider.fetchWindow(providerModel)

        //构造SpeakerLayout数据
        val pageStyleWrapper: PageStyleWrapper = PageStyleWrapper().apply {
            this.pageStyle = providerModel.pageStyle
            this.displayId = displayId
            this.pagerModels.add(providerModel.buildPagerModel())
            this.pageBean.copyData(providerModel.pageBean)
            this.hasShare = requestModel.hasShare
        }
        // The wrapper goes both into the flat pendingPageStyles list and into the display's page
        // info below.
        layoutFilterModel.pendingPageStyles.add(pageStyleWrapper)

        // An info already present for this display is reused, so pages other filters placed there
        // are kept and the speaker wrapper is appended after them.
        var info: BaseLayoutPageInfo? = layoutFilterModel.pendingPageInfo[displayId]
        if (info == null) {
            info = MeetingLayoutPageInfo()
        }
        info.pages.add(pageStyleWrapper)
        layoutFilterModel.pendingPageInfo[displayId] = info
        // Kept so later page turns can re-notify with the same response.
        resultModel = layoutFilterModel
        return layoutFilterModel
    }

    /**
     * Mutates the speaker wrapper the manager already holds instead of building a new response;
     * called after a turn or from reset.
     */
    fun notifyPageChanged(providerModel: SpeakerProviderModel, displayId: Int) {
        if (providerModel.isShowingPicsEmpty()) {
            eLog("notifyPageChanged", "empty videoModelSize")
            return
        }
        //获取WindowSizeModel
        windowProvider.fetchWindow(providerModel)

        val wrapper: PageStyleWrapper? = layoutManager.getPagesOfDisplay(displayId)
            .firstOrNull { it.pageStyle == PageStyle.SPEAKER }

        wrapper?.let { dataLogicalWrapper ->

            val model: PagerModel = providerModel.buildPagerModel()
            // The display's pager models are replaced by a single-entry list, the same shape
            // filter builds.
            val dataList = ArrayList<PagerModel>()
            dataList.add(model)
            dataLogicalWrapper.pagerModels = dataList

            dataLogicalWrapper.ifPageTheSameAndCopy(providerModel.pageBean)
            val speaker = dataLogicalWrapper.pageStyle
            // The wrapper was picked as SPEAKER, so this checks that the display currently shows
            // the speaker page; only then does resultModel's currentPage point at it and the
            // manager get notified.
            if (speaker == layoutManager.getCurrentPageOfDisplay(displayId)?.pageStyle) {
                val pageInfoModel = resultModel.pendingPageInfo[displayId]
                pageInfoModel?.currentPage = dataLogicalWrapper
                layoutManager.notifyPageChanged(resultModel)
                iLog("notifyPageChanged", "resultModel: ${resultModel.pendingPageInfo}")
            } else {
                dataLogicalWrapper.isPageChanged = false
                wLog("notifyPageChanged", "current is not speaker page")
            }
        }?: wLog("notifyPageChanged", "has no speaker page")
    }

    override fun getName() = TAG

    override fun pause() {
        super.pause()
        // Rewinds every display to page 1 first, then drops queued turn events so none can move a
        // page after the rewind.
        reset()
        pageHandler?.removeCallbacksAndMessages(null)
    }

    //切换回第一页
    fun reset() {
        // For each display the manager knows, the provider is asked for page 1; displays without a
        // provider, or a null model, notify nothing.
        val currentPageInfo = layoutManager.currentPageInfo
        for (entry in currentPageInfo) {
            val provider = dataProvider[entry.key]
            val model = provider?.turnPage(1, entry.key)
            model?.let { notifyPageChanged(it, entry.key) }
        }
    }

    /**
     * Releases every provider, detaches the listener and clears the handler queue; the provider
     * map itself is not cleared.
     */
    fun release() {
        iLog("release")
        for (entry in dataProvider) {
            entry.value.release()
        }
        layoutManager.removeLayoutInnerListener(layoutInnerListener)
        pageHandler?.removeCallbacksAndMessages(null)
    }
}
