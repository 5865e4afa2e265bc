/*
 * Builds the main projection page for a display from the share streams now being projected. filter
 * reads source user IDs through a fresh ProjectionStreamHandler, sets the pager type from
 * getProjectionInfo, and fills one PagerModel with share or whiteboard units from
 * createUnitVideoModel. If any source exists, it wraps that pager as a PIP PageStyleWrapper, which
 * is both appended to pendingPageStyles and set as pendingPageStyle. With expand mode on and
 * hasMultiDisplay true, only the last source is shown.
 */
package com.lanvilio.ylmodulemeetinglayout.layout.page

import com.lanvilio.core.SettingsManager
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity
import com.lanvilio.ylannotate.entity.AnnotateTypeEntity
import com.lanvilio.ylannotate.service.AnnotateService
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel
import com.lanvilio.ylmodulemeetinglayout.layout.LayoutFilterModel
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.MultiDisplayDispatcher
import com.lanvilio.ylservice.call.helper.YLogHelper

class ProjectionPage(layoutModeName: String) : BasePageFilter(layoutModeName) {
    var mStreamHandler: ProjectionStreamHandler? = null
    /**
     * Refilled on each filter call; the initial 0 is cleared before use.
     */
    val mUserIds = mutableListOf(0)

    override fun filter(layoutFilterModel: LayoutFilterModel, displayId: Int): LayoutFilterModel {
        mUserIds.clear()
        mStreamHandler = ProjectionStreamHandler()
        mStreamHandler!!.getProjectionStreamInfo()?.let {
            if (it.mSourceId.isNotEmpty()) {
                mUserIds.addAll(it.mSourceId)
            }
        }
        val pagerModel = PagerModel()
        // Compared with true because the handler result is typed nullable.
        if(mStreamHandler?.getProjectionInfo() == true){
            pagerModel.type = 6
        }else{
            pagerModel.type = 2
        }
        val projectionExpandMode = SettingsManager.getInstance().projectionDoubleScreenExpandMode
        // Example: sources [11, 22] give one unit for 22 when expand mode is on and
        // hasMultiDisplay reports true; otherwise they give units for 11 and 22, in stream order.
        if(projectionExpandMode && mUserIds.size > 0 && MultiDisplayDispatcher.getInstance().hasMultiDisplay()){
            //双屏显示
            pagerModel.addMeetingModel(createUnitVideoModel(mUserIds[mUserIds.size-1]))
        }else{
            for (uId in mUserIds) {
                pagerModel.addMeetingModel(createUnitVideoModel(uId))
            }
        }
        YLogHelper.logIGet("ProjectionPage", "getProjectionStreamInfoEx$mUserIds")
        // With no sources the pager is built but dropped, so layoutFilterModel comes back
        // unchanged.
        if(mUserIds.size > 0){
            val bindData = PageStyleWrapper()
            bindData.pageStyle = PageStyle.PIP
            bindData.displayId = displayId
            bindData.pagerModels.add(pagerModel)
            layoutFilterModel.pendingPageStyles.add(bindData)
            layoutFilterModel.pendingPageStyle = bindData
        }
        return layoutFilterModel
    }

    fun createUnitVideoModel(userId: Int): UnitVideoModel {
        val meetingMemberInfo = MeetingMemberInfo()
        meetingMemberInfo.userId = userId
        val unitVideoModel = UnitVideoModel(userId)
        unitVideoModel.meetingMemberInfo = meetingMemberInfo
        // The current whiteboard annotation is queried per unit; when it is an interacted
        // whiteboard, the member ID becomes the sender ID while UnitVideoModel keeps userId.
        var hasWhiteboard = false
        val whiteBoardInfo: AnnotateInfoEntity? = AnnotateService.getChannel().getCurWhiteboardAnnotate()
        if (null != whiteBoardInfo && whiteBoardInfo.annotateTypeEntity == AnnotateTypeEntity.INTERACTED_WHITEBOARD) {
            hasWhiteboard = true
            meetingMemberInfo.userId = whiteBoardInfo.senderId
            iLog("executeFilter", "has whiteboard:$whiteBoardInfo")
        }
        if (hasWhiteboard) {
            iLog("executeFilter", "is WHITEBOARD type")
            unitVideoModel.videoType = BaseVideoSession.VideoType.WHITEBOARD
        } else {
            iLog("executeFilter", "is SHARE type, shareStreamId:$userId")
            unitVideoModel.shareSourceId = userId
            unitVideoModel.videoType = BaseVideoSession.VideoType.SHARE
        }
        return unitVideoModel
    }
    override fun getName(): String {
       return "ProjectionPage"
    }
}
