/*
 * Holds the member lists behind a speaker-style meeting page: big-picture members in bigInfos and
 * an ordered small-picture list that is shown eight at a time. A refill cycle clears the lists
 * with beforeProvideOrigin, then fills them through addToBig and addToSmall from a
 * CalculateResultModel. The turnPage overloads pick a new start index. updateDataWhenTurnPage
 * rebuilds showingSmallPics for that window, and updateCurrentInfo recomputes pageBean and records
 * the first shown member. isFirstSmallInfoSectionChanged later compares that recorded member
 * against focusUserId, chooseUserId and localUserId to tell whether the small section has shifted.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.page

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageBean
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.newlayout.LayoutFilterRequestModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.executor.model.CalculateResultModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.executor.model.ChooseAndShareModel
import com.lanvilio.ylservice.utils.PUtils
import java.util.ArrayList

class SpeakerProviderModel {
    val bigInfos = ArrayList<PriorityMember>()
    /**
     * Paging indexes into this list, so its order matters: either a single share or focus member,
     * or self, then local, video-on and video-off members.
     */
    val smallInfos = ArrayList<MeetingMemberInfo>()
    var pageStyle = PageStyle.SPEAKER
    val showingBigPics = ArrayList<CustomWindowModel>()
    val showingSmallPics = ArrayList<CustomWindowModel>()
    val showingPics = ArrayList<CustomWindowModel>()
    var pageBean = PageBean()
    val chooseAndShareModel = ChooseAndShareModel()
    /**
     * Both first-is flags are set only by updateCurrentInfo from the first member of the window.
     */
    var currentFirstIsChoose: Boolean = false
    var currentFirstIsFocus: Boolean = false
    /**
     * The default of 0 is compared against real user ids.
     */
    var focusUserId: Int = 0
    var chooseUserId: Int = 0
    /**
     * Read only in the local-user branch of isFirstSmallInfoSectionChanged.
     */
    var focusSectionNewAdd = false
    var chooseSectionChanged = false
    /**
     * Set only when addVideoOnAndOffMembers puts self into the small list.
     */
    var localUserId: Int = 0
    var currentShowingFirstInfo : MeetingMemberInfo? = null

    private val layoutComponent: IMeetingLayoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent

    fun isShowingPicsEmpty(): Boolean {
        return showingPics.isEmpty()
    }

    fun getShowingPicsSize(): Int {
        return showingPics.size
    }

    /**
     * Whether the first showing small picture has moved between the focus, choose and local sections,
     * or its video state differs from [curInfo].
     */
    fun isFirstSmallInfoSectionChanged(curInfo:MeetingMemberInfo) : Boolean{
        // Before any updateCurrentInfo there is no shown first member, so no change is reported.
        if(currentShowingFirstInfo == null){
            return false
        }
        // Focus is checked before choose. Example: if the first member was focus user 5 and
        // focusUserId is now 7, the result is true; if it is still 5, the result is false and
        // choose is never checked.
        if (this.currentFirstIsFocus) {
            if (this.focusUserId != currentShowingFirstInfo!!.userId) {
                PUtils.iLog(TAG, "isFirstSmallInfoSectionChanged", "leave focus")
                return true
            }
            return false
        } else if (this.focusUserId == currentShowingFirstInfo!!.userId) {
            PUtils.iLog(TAG, "isFirstSmallInfoSectionChanged", "join focus")
            return true
        }
        if (this.currentFirstIsChoose) {
            if (this.chooseUserId != currentShowingFirstInfo!!.userId) {
                PUtils.iLog(TAG, "isFirstSmallInfoSectionChanged", "leave choose")
                return true
            }
            return false
        } else if (this.chooseUserId == currentShowingFirstInfo!!.userId) {
            PUtils.iLog(TAG, "isFirstSmallInfoSectionChanged", "join choose")
            return true
        }
        // For a non-local first member, only a flip of videoSendOn counts. For the local member, a
        // new focus section or a changed choose section counts unless curInfo is that focus or
        // choose user.
        return if (this.localUserId != this.currentShowingFirstInfo!!.userId) {
            this.currentShowingFirstInfo!!.videoSendOn != curInfo.videoSendOn
        } else if (this.focusSectionNewAdd && curInfo.userId != this.focusUserId || this.chooseSectionChanged && curInfo.userId != this.chooseUserId) {
            PUtils.iLog(
                TAG,
                "isFirstSmallInfoSectionChanged",
                "focusSectionNewAdd:${focusSectionNewAdd}, chooseSectionChanged:${chooseSectionChanged}"
            )
            true
        } else {
            false
        }

    }

    /**
     * Appends to smallInfos without clearing it, so beforeProvideOrigin must run first. Big CHOOSE
     * with share gives only the share member. Share without CHOOSE but with focus gives only the
     * focus member. Every other case takes the full set.
     */
    fun addToSmall(layoutFilterRequestModel : LayoutFilterRequestModel, firstPriorityMember: PriorityMember){
        val sb = StringBuilder()
        val resultModel = layoutFilterRequestModel.calculateResultModel
        val hasShare = layoutFilterRequestModel.hasShare
        val isChooseBigPic = (firstPriorityMember.rule == PipRule.CHOOSE)
        val focusFirst = layoutFilterRequestModel.hasFocus
        if (isChooseBigPic) {
            if (hasShare) {
                // If the share member or its info is missing, nothing is added and
                // hasShareAndChoose keeps its previous value.
                if (resultModel.shareMember != null && resultModel.shareMember.memberInfo != null) {
                    smallInfos.add(resultModel.shareMember.memberInfo)
                    chooseAndShareModel.hasShareAndChoose = true
                    chooseAndShareModel.smallVideoType = resultModel.shareMember.type
                }
             sb.append("has share and choose, current big is choose, small is share")
            } else {
                chooseAndShareModel.hasShareAndChoose = false
                addVideoOnAndOffMembers(resultModel, firstPriorityMember, sb)
            }
        } else if (hasShare) {
            chooseAndShareModel.hasShareAndChoose = false
            if (focusFirst) {
                // A null focusMember leaves the small list empty, yet smallVideoType is still set
                // to REMOTE.
                resultModel.focusMember?.let {
                    smallInfos.add(it.memberInfo)
                }
                chooseAndShareModel.smallVideoType = BaseVideoSession.VideoType.REMOTE
                sb.append("has share and choose, current big is choose, small is share")
            } else {
                addVideoOnAndOffMembers(resultModel, firstPriorityMember, sb)
            }
        } else {
            chooseAndShareModel.hasShareAndChoose = false
            addVideoOnAndOffMembers(resultModel, firstPriorityMember, sb)
        }
        PUtils.iLog(TAG, "addToSmall", sb.append("smallInfos.size:${smallInfos.size}").toString())
    }


    /**
     * Self goes into the small list unless it is the big member and is not sharing. WHITEBOARD and
     * the inspired rules add it anyway. Example: self id 3 is big under another rule and not
     * sharing, so self is left out.
     */
    private fun addVideoOnAndOffMembers(resultModel: CalculateResultModel, firstPriorityMember: PriorityMember, sb: java.lang.StringBuilder) {
        val selfInfo = resultModel.selfMember
        val rule = firstPriorityMember.rule
        var hasSelfInSmallSection =
            firstPriorityMember.memberInfo.shareSending || selfInfo == null || firstPriorityMember.memberInfo.userId != selfInfo.userId
        val isWhiteboard = (rule == PipRule.WHITEBOARD)
        val isInspired = rule == PipRule.PRE_INSPIRED || rule == PipRule.INSPIRED
        sb.append("isRemoteVideoNotSelf:${hasSelfInSmallSection}, isWhiteboard:${isWhiteboard}, self is inspired:${isInspired}, ")
        if (selfInfo != null && (hasSelfInSmallSection || isWhiteboard || isInspired)) {
            localUserId = selfInfo.userId
            sb.append("localUserId:${localUserId}, ")
            smallInfos.add(selfInfo)
        }

        // Appended after self, so self, when present, is always index 0 of this group.
        smallInfos.addAll(resultModel.localMembers)
        smallInfos.addAll(resultModel.videoOnMembers)
        sb.append("videoOnSize:${resultModel.videoOnMembers.size}, ")
        smallInfos.addAll(resultModel.videoOffMembers)
        sb.append("videoOffSize:${resultModel.videoOffMembers.size}, ")

    }

    /**
     * Records the big member's rule in chooseAndShareModel so later steps know what the big
     * picture holds.
     */
    fun addToBig(resultModel: CalculateResultModel, firstPriorityMember: PriorityMember) {
        bigInfos.add(firstPriorityMember)
        chooseAndShareModel.currentBigPicRule = firstPriorityMember.rule
        PUtils.iLog(
            TAG,
            "addToBig",
            "name:${firstPriorityMember.memberInfo.displayName}, userId:${firstPriorityMember.memberInfo.userId}, rule:${chooseAndShareModel.currentBigPicRule}"
        )

    }

    /**
     * True when member is not self and is either different from remoteTopResult or remoteTopResult
     * is sharing.
     */
    private fun notTheSameToBig(
        member: MeetingMemberInfo,
        selfInfo: MeetingMemberInfo?,
        remoteTopResult: MeetingMemberInfo
    ): Boolean {
        return (selfInfo == null || selfInfo.userId != member.userId) && (remoteTopResult.shareSending
                || remoteTopResult.userId != member.userId)
    }

    fun buildPagerModel(): PagerModel {
        val pagerModel = PagerModel()
        pagerModel.type = 5
        // An entry that is not a UnitVideoModel throws ClassCastException here.
        showingPics.forEach {
            pagerModel.addMeetingModel(it as UnitVideoModel)
        }
        return pagerModel
    }

    /**
     * Moves the window by eight using pageBean from the last updateCurrentInfo. It refuses on the
     * last page going forward, on the first page going back, or when smallInfos is empty.
     */
    fun turnPage(isTurnToNext: Boolean, displayId: Int): Boolean {
        val currentPage = pageBean.currentPage
        val firstShowingPicIndex = pageBean.firstShowingPicIndex
        val totalPage = pageBean.totalPage
        var totalIndex = pageBean.totalIndex

        if (isTurnToNext) {
            if (currentPage == totalPage) {
                PUtils.wLog(TAG, "turnPage", "deny! cos of current is the last page")
                return false
            }
        } else {
            if (currentPage == 1) {
                PUtils.wLog(TAG, "turnPage", "deny! cos of current is the first page")
                return false
            }
        }

        if (smallInfos.size == 0) {
            PUtils.wLog(TAG, "turnPage", "deny! cos of no small infos")
            return false
        }

        val logStr = StringBuilder()
        logStr.append("isTurnNext:$isTurnToNext, originPageInfo -> [currentPage:$currentPage, totalPage:$totalPage, firstShowingPicIndex:${firstShowingPicIndex}, totalIndex:${totalIndex}] ")
        var newFirstShowingIndex: Int

        //计算新的起始点
        if (isTurnToNext) {
            //往后翻，超出最后的index了
            if (firstShowingPicIndex + 16 > totalIndex) {
                // Example: 21 members, so totalIndex is 20. From start 8, 8+16 exceeds 20, so the
                // new start is 20-8+1=13 and the window shows indices 13..20 as a full last eight.
                logStr.append("new index beyond the end index, ")
                //最后一页的时候，开始展示的照片数，被截断了，显示不完一页
                newFirstShowingIndex = totalIndex - 8 + 1

            } else {
                // A full next window fits, so the start simply advances by eight.
                newFirstShowingIndex = firstShowingPicIndex + 8
            }

        } else {
            //往回翻，newFirstIndex不能负责超过开始的边界
            newFirstShowingIndex = firstShowingPicIndex - 8
            // Example: start 5 going back gives -3, clamped to 0, which is page 1.
            if (newFirstShowingIndex < 0) {
                logStr.append("new index beyond the begin index, ")
                newFirstShowingIndex = 0
            }
            // The backward path finishes here; the forward path does the same at the end of the
            // method.
            updateDataWhenTurnPage(newFirstShowingIndex)

            return logTurnPage(displayId, logStr)
        }

        updateDataWhenTurnPage(newFirstShowingIndex)
        return logTurnPage(displayId, logStr)

    }

    /**
     * Logs the new first small member's name and always reports success.
     */
    private fun logTurnPage(displayId: Int, logStr: java.lang.StringBuilder): Boolean {
        var first: MeetingMemberInfo? = null
        if (showingSmallPics.isNotEmpty()) {
            first = showingSmallPics[0].meetingMemberInfo
        }
        PUtils.iLog(TAG, "turnPage", "firstInfo:${first?.displayName}, $logStr")
        return true
    }

    /**
     * Jumps to a page-aligned start, for example page 3 to index 16. This ignores any shifted
     * start left by a clamped forward turn. It rejects the current page or a page outside
     * 1..totalPage.
     */
    fun turnPage(pendingPage: Int, displayId: Int): Boolean {
        if (pendingPage != pageBean.currentPage && pendingPage >= 1 && pendingPage <= pageBean.totalPage) {
            updateDataWhenTurnPage((pendingPage - 1) * 8)
        } else {
            PUtils.wLog(
                TAG,
                "turnPage",
                "useless page, pendingPage:$pendingPage, currentPage:${pageBean.currentPage}, totalPage:${pageBean.totalPage}"
            )
            return false
        }
        return true

    }

    /**
     * Rebuilds showingSmallPics with up to eight REMOTE windows from smallInfos[start,
     * min(start+8, size)). A negative start reads from 0 but is still passed on as given.
     */
    private fun updateDataWhenTurnPage(newFirstShowingPicIndex: Int) {
        var i = Math.max(newFirstShowingPicIndex, 0)
        val iEnd = Math.min(newFirstShowingPicIndex + 8, smallInfos.size)

        var first: MeetingMemberInfo? = null
        var j = 0
        showingSmallPics.clear()
        while (i < iEnd) {
            val ea = smallInfos[i]
            // j only marks that the first member has been captured.
            if (j == 0) {
                first = ea
                j++
            }
            val customWindowModel = CustomWindowModel()
            customWindowModel.videoType = BaseVideoSession.VideoType.REMOTE
            customWindowModel.updateMemberInfo(ea)
            showingSmallPics.add(customWindowModel)
            i++
        }

        updateCurrentInfo(newFirstShowingPicIndex, first)
    }

    /**
     * currentPage is the ceiling of (start+8)/8, so start 0 gives 1 and start 13 gives 3.
     * totalPage counts any partial run before start as its own page. Example: 21 members, start 13
     * gives leftPages 2 and rightPages 1, so totalPage 3. An empty list with start 0 gives
     * totalIndex -1 and totalPage 0.
     */
    fun updateCurrentInfo(firstShowingIndex: Int, firstInfo: MeetingMemberInfo?) {
        val totalSize = smallInfos.size
        pageBean.firstShowingPicIndex = firstShowingIndex

        pageBean.totalIndex = totalSize - 1

        pageBean.currentPage =
            (firstShowingIndex + 8) / 8 + if ((firstShowingIndex + 8) % 8 == 0) 0 else 1
        // totalPage = pages before the first showing index + pages from it to the end
        val leftPages =
            firstShowingIndex / 8 + if (firstShowingIndex % 8 == 0) 0 else 1
        val rightCounts = totalSize - firstShowingIndex

        val rightPages =
            rightCounts / 8 + if (rightCounts % 8 == 0) 0 else 1

        pageBean.totalPage = leftPages + rightPages

        PUtils.iLog(
            "updateCurrentInfo",
            "totalPage:${pageBean.totalPage}, leftCounts(firstShowingIndex):${firstShowingIndex}, leftPages:$leftPages, rightCounts:$rightCounts, rightPages:$rightPages"
        )
        // This snapshot is the baseline that isFirstSmallInfoSectionChanged compares against.
        this.currentShowingFirstInfo = firstInfo
        currentFirstIsFocus = firstInfo != null && (firstInfo.userId == focusUserId)
        currentFirstIsChoose = firstInfo != null && (firstInfo.userId == chooseUserId)
        val sb = StringBuilder()
        sb.append("firstShowingInfo:${currentShowingFirstInfo?.toSimpleString()}")
            .append("\n")
        sb.append("currentFirstIsFocus:${currentFirstIsFocus}, currentFirstIsChoose:${currentFirstIsChoose}, focusUserId:${focusUserId}, chooseUserId:${chooseUserId}, localUserId:${localUserId}")
            .append("\n")
            .append(pageBean.toString())
        PUtils.iLog(TAG, "updateCurrentInfo", sb.toString())

    }

    /**
     * Clears only the input lists, so showing windows, pageBean and chooseAndShareModel persist
     * across a refill.
     */
    fun beforeProvideOrigin() {
        bigInfos.clear()
        smallInfos.clear()
    }

    /**
     * Also resets the showing windows and chooseAndShareModel, but leaves pageBean, showingPics
     * and the user ids as they were.
     */
    fun clear() {
        bigInfos.clear()
        smallInfos.clear()
        showingSmallPics.clear()
        showingBigPics.clear()
        chooseAndShareModel.reset()
    }



    companion object {
        const val TAG = "MeetingLayoutManager_SpeakerPage_DataProvider"
    }
}
