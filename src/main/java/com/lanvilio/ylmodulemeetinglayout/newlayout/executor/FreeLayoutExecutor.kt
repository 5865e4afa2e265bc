/*
 * Builds the FREE-mode response. The speaker, pip and gallery pages are filtered onto the display
 * holding the meeting, and an assist info-flow page is filtered onto the other display when
 * allowed. Members are computed once, and their focus, chosen and share flags go into one request
 * model shared by the three main pages. MultiDisplayDispatcher reports where the meeting sits; an
 * invalid latest assist display id sends all main pages to display 0 with no info-flow page. The
 * lifecycle calls reach speakerPage and pipPage only.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.executor

import com.lanvilio.ylannotate.service.AnnotateService
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.MultiDisplayDispatcher
import com.lanvilio.ylmodulemeetinglayout.newlayout.LayoutFilterRequestModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.LayoutMemberCalculator
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutRequester
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.AssistDisplayPage
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.GalleryPage
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.PipPage
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.SpeakerPage

import java.util.ArrayList

class FreeLayoutExecutor(layoutManager: MeetingLayoutManager) : BaseLayoutExecutor(layoutManager) {
    private val pipPage: PipPage = PipPage(mode.name(), layoutManager)
    private val galleryPage: GalleryPage = GalleryPage(mode.name(), layoutManager)
    private val assistFlowPage: AssistDisplayPage = AssistDisplayPage(mode.name(), layoutManager)
    private val speakerPage : SpeakerPage = SpeakerPage(mode.name(), layoutManager)
    override fun getMode(): ILayoutModeEnum<MeetingLayoutRequester, MeetingLayoutResponse> {
        return MeetingLayoutModeEnum.FREE
    }

    override fun executeFilter(requester: MeetingLayoutRequester): MeetingLayoutResponse {
        val response = requester.createResponse()
        // hasShare counts shares through layoutComponent and only gates the info flow, while the
        // request model's share flag comes from the calculated share member.
        val hasShare = layoutComponent.getShareSize() > 0
        val hasWhiteboard: Boolean = AnnotateService.getChannel().hasWhiteboardAnnotate
        // A null layoutComponent or a null result counts as not an audience.
        var selfIsAudience = layoutComponent?.getSelfIsAudience() ?: false
        var isFirstDisplayIsMainControl = MultiDisplayDispatcher.getInstance().isMeetingInMainDisplay
        iLog("executeFilter", "hasShare:${hasShare}, hasWhiteboard:${hasWhiteboard}, selfIsAudience:${selfIsAudience}, isFirstDisplayIsMainControl:${isFirstDisplayIsMainControl}")
        val model = LayoutMemberCalculator.calculateMembers(ArrayList(), layoutManager)
        val hasShareMember = model.shareMember != null
        val hasChoosedMember = model.chooseMemberMap.isNotEmpty()
        val hasFocusMember = model.focusMember != null
        val layoutManagerComponentForMainKeyAndSub =
            LayoutFilterRequestModel(model, hasFocusMember, hasChoosedMember, hasShareMember)
        // The three pages always run in the order speaker, pip, gallery, on the same display and
        // with the same model.
        if (isFirstDisplayIsMainControl) {
            speakerPage.filter(response, 0, layoutManagerComponentForMainKeyAndSub)
            pipPage.filter(response, 0, layoutManagerComponentForMainKeyAndSub)
            galleryPage.filter(response, 0, layoutManagerComponentForMainKeyAndSub)
            // 非观众、有白板或有共享时，在副屏展示信息流
            if (!selfIsAudience || hasWhiteboard || hasShare) {
                // The info flow also needs a valid assist display; otherwise it is skipped and
                // only display 0 is filled.
                val assistId = MultiDisplayDispatcher.getInstance().latestAssistDisplayId
                if (MultiDisplayDispatcher.getInstance().isValidAssistDisplayId(assistId)) {
                    assistFlowPage.filter(response, assistId)
                }
            }
        } else { // 主控端不在第一屏
            val assistId = MultiDisplayDispatcher.getInstance().latestAssistDisplayId
            if (MultiDisplayDispatcher.getInstance().isValidAssistDisplayId(assistId)) {
                // The meeting is on the assist display here, so the main pages go there and the
                // info flow goes to display 0, under the same audience, whiteboard and share
                // condition as above.
                speakerPage.filter(response, assistId, layoutManagerComponentForMainKeyAndSub)
                pipPage.filter(response, assistId, layoutManagerComponentForMainKeyAndSub)
                galleryPage.filter(response, assistId, layoutManagerComponentForMainKeyAndSub)
                if (!selfIsAudience || hasWhiteboard || hasShare) {
                    assistFlowPage.filter(response, 0)
                }
            } else {
                // With no valid assist display, the main pages fall back to display 0 and no info
                // flow is shown.
                speakerPage.filter(response, 0, layoutManagerComponentForMainKeyAndSub)
                pipPage.filter(response, 0, layoutManagerComponentForMainKeyAndSub)
                galleryPage.filter(response, 0, layoutManagerComponentForMainKeyAndSub)
            }
        }
        return response
    }

    override fun reset() {
        speakerPage.reset()
        pipPage.reset()
    }

    override fun release() {
        speakerPage.release()
        pipPage.reset()
    }

    /**
     * Pause and resume forward to speakerPage and pipPage only; galleryPage and assistFlowPage get
     * no lifecycle calls here.
     */
    override fun pause() {
        speakerPage.pause()
        pipPage.pause()
    }

    override fun resume() {
        speakerPage.resume()
        pipPage.resume()
    }
}
