/*
 * Wraps one CalculateResultModel and three flags (choose, share, focus) to pick which members lead
 * a given display. getFirstPriorityMember returns a single member and getPriorityListBySort an
 * ordered list, both ranking chosen before share before focus before the calculated priority
 * members. pageStyles is filled by callers and read only by hasMultiGallery.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.ylannotate.log.YLogHelper
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.IPageStyle
import com.lanvilio.ylmodulemeetinglayout.newlayout.executor.model.CalculateResultModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.PipRule
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.PriorityMember

class LayoutFilterRequestModel(
    val calculateResultModel: CalculateResultModel,
    val hasFocus: Boolean,
    val hasChoose: Boolean,
    var hasShare: Boolean,
) {
    var pageStyles: HashMap<Int, IPageStyle> = hashMapOf()

    fun getFirstPriorityMember(displayId: Int): PriorityMember? {
        // Only the highest set flag is consulted: with hasChoose true but no entry for displayId,
        // the result is null even if a share or focus member exists.
        val priorityMember: PriorityMember? = if (hasChoose) {
            calculateResultModel.chooseMemberMap[displayId]?.run {
                // The chosen member is wrapped as LOCAL when it is the user's own, otherwise
                // REMOTE, and tagged with PipRule.CHOOSE.
                val videoType = if (LayoutMemberCalculator.isSelf(this.userId)) {
                    BaseVideoSession.VideoType.LOCAL
                } else {
                    BaseVideoSession.VideoType.REMOTE
                }
                PriorityMember(this, videoType, PipRule.CHOOSE)
            }
        } else if (hasShare) {
            calculateResultModel.shareMember
        } else if (hasFocus) {
            calculateResultModel.focusMember

        } else {
            calculateResultModel.priorityMembers.getOrNull(0)
        }
        YLogHelper.logI(TAG, "getFirstPriorityMember", "firstPriorityMember$priorityMember")
        return priorityMember
    }

    /**
     * Unlike getFirstPriorityMember, every set flag contributes its member when non-null; e.g.
     * choose and focus set gives [chosen, focus, then all priorityMembers].
     */
    fun getPriorityListBySort(displayId: Int): List<PriorityMember> {
        val priorityMemberList = mutableListOf<PriorityMember>()
        if (hasChoose) {
            calculateResultModel.chooseMemberMap[displayId]?.let {
                val videoType = if (LayoutMemberCalculator.isSelf(it.userId)) {
                    BaseVideoSession.VideoType.LOCAL
                } else {
                    BaseVideoSession.VideoType.REMOTE
                }
                priorityMemberList.add(PriorityMember(it, videoType, PipRule.CHOOSE))
            }
        }
        if (hasShare) {
            calculateResultModel.shareMember?.let {
                priorityMemberList.add(it)
            }
        }
        if (hasFocus) {
            calculateResultModel.focusMember?.let {
                priorityMemberList.add(it)
            }
        }
        // Duplicates are not removed, so a chosen, share or focus member also present in
        // priorityMembers appears twice.
        priorityMemberList.addAll(calculateResultModel.priorityMembers)
        YLogHelper.logI(TAG, "getPriorityListBySort", "priorityMemberList$priorityMemberList")
        return priorityMemberList

    }

    fun hasMultiGallery(): Boolean {
        // True only when at least two keys map to the GALLERY style.
        val map = pageStyles.filter { it.value == PageStyle.GALLERY }
        return map.size > 1
    }

    companion object {
        const val TAG = "LayoutFilterRequestModel"
    }
}
