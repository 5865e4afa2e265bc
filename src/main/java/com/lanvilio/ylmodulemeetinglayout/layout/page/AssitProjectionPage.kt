/*
 * Builds an extra picture-in-picture page for projected share streams on one display, but only
 * when double-screen expand mode is on and more than one source is projecting. filter reads source
 * user IDs through a fresh ProjectionStreamHandler into mUserIds and sets the pager type from
 * getProjectionInfo. It then wraps one unit for the first source in a PageStyleWrapper and appends
 * it to pendingPageStyles. createUnitVideoModel turns an ID into a whiteboard or share unit,
 * depending on the current annotation state.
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
import com.lanvilio.ylservice.call.helper.YLogHelper

class AssitProjectionPage(layoutModeName: String) : BasePageFilter(layoutModeName) {
    var mStreamHandler: ProjectionStreamHandler? = null
    /**
     * Holds the source IDs from the latest filter call; the initial 0 is cleared before any use.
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
        if(mStreamHandler?.getProjectionInfo() == true){
            pagerModel.type = 6
        }else{
            pagerModel.type = 2
        }
        val projectionExpandMode = SettingsManager.getInstance().projectionDoubleScreenExpandMode
        // Example: sources [11, 22] with expand mode on add a PIP page showing 11, while a single
        // source or expand mode off leaves layoutFilterModel unchanged apart from the log line.
        if (mUserIds.size>1 && projectionExpandMode) {
            //显示PIP
                pagerModel.addMeetingModel(createUnitVideoModel(mUserIds[0]))
                val bindData = PageStyleWrapper()
                bindData.pageStyle = PageStyle.PIP
                bindData.displayId = displayId
                bindData.pagerModels.add(pagerModel)
                layoutFilterModel.pendingPageStyles.add(bindData)
        }
        YLogHelper.logIGet("AssitProjectionPage", "getProjectionStreamInfoEx $mUserIds  displayId$displayId")
        return layoutFilterModel
    }

    fun createUnitVideoModel(userId: Int): UnitVideoModel {
        val meetingMemberInfo = MeetingMemberInfo()
        meetingMemberInfo.userId = userId
        val unitVideoModel = UnitVideoModel(userId)
        unitVideoModel.meetingMemberInfo = meetingMemberInfo
        // The whiteboard state is read on every call, so while an interacted whiteboard is active
        // each unit becomes WHITEBOARD, keyed to the sender ID, and shareSourceId stays unset.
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
       return "AssitProjectionPage"
    }
}
