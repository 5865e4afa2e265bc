/*
 * Builds the window lists for the speaker layout. provideOrigin fills one reused
 * SpeakerProviderModel with the big-window member and the small-window members, and provideShowing
 * turns those into CustomWindowModel lists for display. In showingPics the big windows come first,
 * then at most eight small windows. When there are more than eight small members, provideShowing
 * keeps the page steady across list changes: it finds members from the previous page in the new
 * list and rebuilds an eight-slot page around the first one still present. Every public method
 * mutates and returns the same model instance, so callers share its state.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.page

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession.VideoType
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.newlayout.LayoutFilterRequestModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylservice.utils.PUtils

import java.util.ArrayList

/**
 * 讲者视图模式的 Provider
 */
class SpeakerDataProvider(val layoutManager: MeetingLayoutManager) {
    companion object {
        const val TAG = "MeetingLayoutManager_SpeakerPage_DataProvider"
    }

    // 是否切换大小窗口
    private var isSwitched = false

    private val needPriorityMembers = arrayListOf<PriorityMember>()
    /**
     * One model instance serves the provider's whole lifetime. Every public method mutates and
     * returns it, so a caller holding an earlier result sees later changes.
     */
    private val providerModel = SpeakerProviderModel()
    /**
     * Scratch lists for the scrolling branch of provideShowing. downInfos holds members after the
     * anchor and upInfos those before it; both are cleared before each use.
     */
    private val downInfos = arrayListOf<MeetingMemberInfo>()
    private val upInfos = arrayListOf<MeetingMemberInfo>()

    /**
     * Fetched once at construction and used for the local member's info and for the self check.
     */
    private val layoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent

    /**
     * Fills the model's big and small member data for one display; the showing lists are left to
     * provideShowing. When the request has no first-priority member for displayId, the local
     * member's own info is used with LOCAL video type and LOCAL pip rule. That way addToBig and
     * addToSmall always receive a member. beforeProvideOrigin runs before both adds.
     */
    fun provideOrigin(
        layoutFilterRequestModel: LayoutFilterRequestModel,
        displayId: Int
    ): SpeakerProviderModel {
        providerModel.pageStyle = PageStyle.SPEAKER
        val calculateResultModel = layoutFilterRequestModel.calculateResultModel
        var firstPriorityMember = layoutFilterRequestModel.getFirstPriorityMember(displayId)
        if (firstPriorityMember == null) {
            val selfInfo = layoutComponent.getSelfInfo()
            firstPriorityMember = PriorityMember(selfInfo, VideoType.LOCAL, PipRule.LOCAL)
        }
        providerModel.beforeProvideOrigin()
        providerModel.addToBig(calculateResultModel, firstPriorityMember)
        providerModel.addToSmall(layoutFilterRequestModel, firstPriorityMember)
        needPriorityMembers.clear()
        return providerModel
    }

    /**
     * Flips the big/small flag and rebuilds the showing lists at once; calling it twice restores
     * the original flag.
     */
    fun switch(): SpeakerProviderModel {
        this.isSwitched = !isSwitched
        return provideShowing()
    }

    /**
     * Rebuilds the showing lists from bigInfos and smallInfos. The big and combined lists are
     * cleared and refilled on each call. The small list is kept until a branch clears it, because
     * its previous contents are the reference for keeping the scroll position.
     */
    fun provideShowing(): SpeakerProviderModel {
        providerModel.showingBigPics.clear()
        providerModel.showingPics.clear()
        // This is the model's own list, not a copy: clearing or adding here changes
        // showingSmallPics directly. The previous page's members are read from it before it is
        // cleared.
        val preShowingSmallPics = providerModel.showingSmallPics
        // When the flag is set only a log is written here, so showingBigPics stays empty and the
        // small list from the previous call is kept as it was.
        if (isSwitched) {
            PUtils.iLog(TAG, "provideShowing", "isSwitched = true")
            // TODO: 处理大小窗口切换
        } else {
            PUtils.iLog(TAG, "provideShowing", "isSwitched = false")
            providerModel.bigInfos.forEach {
                providerModel.showingBigPics.add(getBigUnitModel(it))
            }

            val smallInfos = providerModel.smallInfos
            // With eight or fewer small members every one fits on one page, so no scrolling anchor
            // is needed and the page starts at index 0.
            if (smallInfos.size <= 8) {
                PUtils.iLog(
                    TAG,
                    "provideShowing",
                    "smallInfos enough to show"
                )
                preShowingSmallPics.clear()
                var firstIndex = 0
                var firstInfo: MeetingMemberInfo? = null
                // firstInfo is set on the first iteration only. It ends as smallInfos[0] with
                // firstIndex 0, or stays null with index 0 when the list is empty.
                smallInfos.forEachIndexed { index, memberInfo ->
                    if (firstInfo == null) {
                        firstInfo = memberInfo
                        firstIndex = index
                    }
                    preShowingSmallPics.add(getSmallUnitModel(memberInfo))
                }
                providerModel.updateCurrentInfo(firstIndex, firstInfo)
            } else {
                // 小窗数量>8时才需要左右滚动
                if (preShowingSmallPics.isEmpty()) {
                    PUtils.iLog(
                        TAG,
                        "provideShowing",
                        "showingSmallPics is empty"
                    )
                    // Nothing was shown before, so indices 0..7 fill the page from the top.
                    // return@forEachIndexed only skips an element; the loop still walks the whole
                    // list.
                    smallInfos.forEachIndexed { index, smallInfo ->
                        if (index + 1 > 8) return@forEachIndexed
                        preShowingSmallPics.add(getSmallUnitModel(smallInfo))
                    }
                    // 第一次
                    providerModel.pageBean.firstShowingPicIndex = 0
                } else {
                    // 滚动
                    // 在新的小窗列表中查找上一次显示的小窗成员，以找到的成员为锚点重新组成显示列表，
                    // 并记录列表的first index为firstShowingPicIndex
                    var findPreShowingCount = 0
                    // Reads the members of up to eight slots of the previous page; a slot past the
                    // end of the old list gives null. findPreShowingCount counts the non-null
                    // slots so the search below can stop once each has been found.
                    var preInfo1: MeetingMemberInfo? = getPreShowingInfo(0, preShowingSmallPics)
                    if (preInfo1 != null) {
                        findPreShowingCount++
                    }
                    var preInfo2: MeetingMemberInfo? = getPreShowingInfo(1, preShowingSmallPics)
                    if (preInfo2 != null) {
                        findPreShowingCount++
                    }
                    var preInfo3: MeetingMemberInfo? = getPreShowingInfo(2, preShowingSmallPics)
                    if (preInfo3 != null) {
                        findPreShowingCount++
                    }
                    var preInfo4: MeetingMemberInfo? = getPreShowingInfo(3, preShowingSmallPics)
                    if (preInfo4 != null) {
                        findPreShowingCount++
                    }
                    var preInfo5: MeetingMemberInfo? = getPreShowingInfo(4, preShowingSmallPics)
                    if (preInfo5 != null) {
                        findPreShowingCount++
                    }
                    var preInfo6: MeetingMemberInfo? = getPreShowingInfo(5, preShowingSmallPics)
                    if (preInfo6 != null) {
                        findPreShowingCount++
                    }
                    var preInfo7: MeetingMemberInfo? = getPreShowingInfo(6, preShowingSmallPics)
                    if (preInfo7 != null) {
                        findPreShowingCount++
                    }
                    var preInfo8: MeetingMemberInfo? = getPreShowingInfo(7, preShowingSmallPics)
                    if (preInfo8 != null) {
                        findPreShowingCount++
                    }
                    PUtils.iLog(
                        TAG,
                        "provideShowing",
                        "findPreShowingCount:$findPreShowingCount, newFirstShowingPicIndex:${providerModel.pageBean.firstShowingPicIndex}"
                    )
                    //记录找到的上一页成员在新列表中的位置，然后重新组成新列表
                    preShowingSmallPics.clear()
                    // foundIndex1 starts at 0 while the others start at -1, because slot one is
                    // chosen by foundInfo1 being non-null rather than by its index.
                    var foundIndex1 = 0
                    var foundIndex2 = -1
                    var foundIndex3 = -1
                    var foundIndex4 = -1
                    var foundIndex5 = -1
                    var foundIndex6 = -1
                    var foundIndex7 = -1
                    var foundIndex8 = -1
                    var foundInfo1: MeetingMemberInfo? = null
                    var foundChanged = false
                    // Makes a single pass over the new list, matching previous members by userId.
                    // Each match lowers the count, and the loop stops when the count reaches 0.
                    // For slots two to eight, the matched entry from the new list replaces the old
                    // one, so the anchor carries current member data.
                    for (i in smallInfos.indices) {
                        val memberInfo = smallInfos[i]
                        // Slot one gets extra handling when the model reports its section as
                        // changed. It stays the anchor only if the previous page began at index 0
                        // and the member is the local user. Otherwise foundInfo1 is set to null,
                        // so a later slot becomes the anchor.
                        if (preInfo1 != null && preInfo1!!.userId == memberInfo.userId) {
                            findPreShowingCount--
                            if (providerModel.isFirstSmallInfoSectionChanged(memberInfo)) {
                                if (providerModel.pageBean.firstShowingPicIndex == 0 && layoutComponent.getIsSelf(
                                        preInfo1!!.userId
                                    )
                                ) {
                                    // 上一页第一个是自己且分组发生变化，直接以自己的位置为锚点
                                    PUtils.wLog(
                                        TAG,
                                        "provideShowing",
                                        "preInfo1's section has been changed, make focus/choose to first"
                                    )
                                    // Breaking here leaves the remaining slots unmatched. That has
                                    // no effect, because foundInfo1 is non-null and wins the
                                    // selection below.
                                    foundChanged = true
                                    foundIndex1 = i
                                    foundInfo1 = memberInfo
                                    break
                                } else {
                                    // 不以第一个为锚点，改用后续找到的成员
                                    PUtils.iLog(
                                        TAG,
                                        "provideShowing",
                                        "preInfo1's section has been changed"
                                    )
                                    foundIndex1 = i
                                    foundInfo1 = null
                                }
                            } else {
                                PUtils.iLog(
                                    TAG,
                                    "provideShowing",
                                    "preInfo1's section is not changed"
                                )
                                foundInfo1 = memberInfo
                                foundIndex1 = i
                            }
                        }

                        if (preInfo2 != null) {
                            if (preInfo2!!.userId == memberInfo.userId) {
                                findPreShowingCount--
                                preInfo2 = memberInfo
                                foundIndex2 = i
                            }
                        }
                        if (preInfo3 != null) {
                            if (preInfo3!!.userId == memberInfo.userId) {
                                findPreShowingCount--
                                preInfo3 = memberInfo
                                foundIndex3 = i
                            }
                        }
                        if (preInfo4 != null) {
                            if (preInfo4!!.userId == memberInfo.userId) {
                                findPreShowingCount--
                                preInfo4 = memberInfo
                                foundIndex4 = i
                            }
                        }
                        if (preInfo5 != null) {
                            if (preInfo5!!.userId == memberInfo.userId) {
                                findPreShowingCount--
                                preInfo5 = memberInfo
                                foundIndex5 = i
                            }
                        }
                        if (preInfo6 != null) {
                            if (preInfo6!!.userId == memberInfo.userId) {
                                findPreShowingCount--
                                preInfo6 = memberInfo
                                foundIndex6 = i
                            }
                        }
                        if (preInfo7 != null) {
                            if (preInfo7!!.userId == memberInfo.userId) {
                                findPreShowingCount--
                                preInfo7 = memberInfo
                                foundIndex7 = i
                            }
                        }
                        if (preInfo8 != null) {
                            if (preInfo8!!.userId == memberInfo.userId) {
                                findPreShowingCount--
                                preInfo8 = memberInfo
                                foundIndex8 = i
                            }
                        }
                        if (findPreShowingCount == 0) {
                            break
                        }
                    }
                    var smallGood = true
                    // 计算锚点在新列表中的index，以及它在上一页中的位置(cursor，从1开始)
                    var currentInfo: MeetingMemberInfo?
                    var currentIndex: Int
                    var cursor: Int
                    // Picks as anchor the first previous slot, in slot order, that was found
                    // again. cursor is that slot's 1-based position on the old page, so the anchor
                    // keeps its slot when enough members surround it. With foundChanged the local
                    // user gets cursor 2.
                    if (foundInfo1 != null) {
                        currentInfo = foundInfo1
                        currentIndex = foundIndex1
                        cursor = if (foundChanged) 2 else 1
                    } else if (preInfo2 != null && foundIndex2 >= 0) {
                        currentInfo = preInfo2
                        currentIndex = foundIndex2
                        cursor = 2
                    } else if (preInfo3 != null && foundIndex3 >= 0) {
                        currentInfo = preInfo3
                        currentIndex = foundIndex3
                        cursor = 3
                    } else if (preInfo4 != null && foundIndex4 >= 0) {
                        currentInfo = preInfo4
                        currentIndex = foundIndex4
                        cursor = 4
                    } else if (preInfo5 != null && foundIndex5 >= 0) {
                        currentInfo = preInfo5
                        currentIndex = foundIndex5
                        cursor = 5
                    } else if (preInfo6 != null && foundIndex6 >= 0) {
                        currentInfo = preInfo6
                        currentIndex = foundIndex6
                        cursor = 6
                    } else if (preInfo7 != null && foundIndex7 >= 0) {
                        currentInfo = preInfo7
                        currentIndex = foundIndex7
                        cursor = 7
                    } else if (preInfo8 != null && foundIndex8 >= 0) {
                        currentInfo = preInfo8
                        currentIndex = foundIndex8
                        cursor = 8
                    } else {
                        PUtils.eLog(
                            TAG,
                            "provideShowing",
                            "all missing, cursor = 0"
                        )
                        // No previous member is in the new list. A null currentInfo sends the code
                        // to the first-page rebuild below.
                        currentInfo = null
                        currentIndex = 0
                        cursor = 0
                    }

                    // Fallback: the first eight members are shown again from index 0, and the
                    // anchored layout below is skipped.
                    if (currentInfo == null) {
                        PUtils.wLog(
                            TAG,
                            "provideShowing",
                            "all showing pics are missing, turn to beginning"
                        )
                        smallGood = false
                        // 全部找不到，回到首页
                        smallInfos.forEachIndexed { index, smallInfo ->
                            if (index + 1 > 8) {
                                return@forEachIndexed
                            }
                            preShowingSmallPics.add(getSmallUnitModel(smallInfo))
                        }
                        providerModel.pageBean.firstShowingPicIndex = 0
                    }

                    if (smallGood) {
                        // currentIndex 为本次列表显示中锚点的index
                        val overCount = cursor - 1 - currentIndex
                        val anchorInfo = smallInfos[currentIndex]
                        downInfos.clear()
                        upInfos.clear()
                        // The end of the part below is clamped into 0..size-1 and the start to at
                        // most size, so the range loop never reads past the end of smallInfos.
                        var downI = currentIndex + 1
                        if (downI > smallInfos.size) {
                            downI = smallInfos.size
                        }
                        downI = downI.coerceAtLeast(0)
                        // Last index after the anchor: 8 - cursor slots followed it on the old
                        // page. Example: currentIndex 10, cursor 3 gives down = 8-3+10 = 15, so
                        // indices 11..15 are taken.
                        var down = Math.max(
                            0,
                            8 - cursor + currentIndex + (if (overCount > 0) overCount else 0)
                        )
                        if (down >= smallInfos.size) {
                            down = smallInfos.size - 1
                        }
                        PUtils.dLog(
                            TAG,
                            "provideShowing",
                            "currentIndex:${currentIndex}, cursor:${cursor}, smallInfos.size:${smallInfos.size}, downBegin:${downI}, downEnd:${down}"
                        )
                        for (i in downI..down) {
                            downInfos.add(smallInfos[i])
                        }

                        // Slots left after the anchor and the part below are filled from members
                        // before it. In the example (currentIndex 10, cursor 3), downInfos has 5
                        // and pendingUpCount = 8-5-1 = 2. Indices 8 and 9 are taken, so the page
                        // is 8..15 with the anchor still third. Near the end, with size 12,
                        // currentIndex 10 and cursor 2, down is clamped to 11, pendingUpCount is 6
                        // and the page becomes 4..11.
                        if (currentIndex > 0) {
                            val upI = currentIndex - 1
                            val pendingUpCount = Math.max(
                                0,
                                8 - downInfos.size - 1
                            )
                            // l is clamped at 0 so the loop never reads below the start of the
                            // list. When pendingUpCount is 0, the range currentIndex-1 downTo
                            // currentIndex is empty.
                            var l = currentIndex - pendingUpCount
                            l = l.coerceAtLeast(0)
                            PUtils.dLog(
                                TAG,
                                "provideShowing",
                                "currentIndex:${currentIndex}, cursor:${cursor}, smallInfos.size:${smallInfos.size}, downInfos.size:${downInfos.size}, upBegin:${upI}, pendingUpCount:${pendingUpCount}, upEnd:${l}"
                            )
                            // 倒序遍历，插入到头部以保持原有顺序
                            for (i in upI downTo l) {
                                upInfos.add(0, smallInfos[i])
                            }
                        }

                        // 记录本页first index
                        providerModel.pageBean.firstShowingPicIndex =
                            Math.max(currentIndex - upInfos.size, 0)
                        PUtils.dLog(
                            TAG,
                            "provideShowing",
                            "first showing index:${providerModel.pageBean.firstShowingPicIndex}"
                        )

                        // Page order is the members before the anchor, then the anchor, then those
                        // after. firstShowingPicIndex is the list index of the first of them, e.g.
                        // 10 - 2 = 8 in the example above.
                        upInfos.forEach {
                            preShowingSmallPics.add(getSmallUnitModel(it))
                        }
                        preShowingSmallPics.add(getSmallUnitModel(anchorInfo))

                        downInfos.forEach {
                            preShowingSmallPics.add(getSmallUnitModel(it))
                        }
                    }
                }
                // Reports the page's start index and its first shown member to the model, in both
                // the first-page and anchored cases.
                providerModel.updateCurrentInfo(
                    providerModel.pageBean.firstShowingPicIndex,
                    if (preShowingSmallPics.isNotEmpty()) preShowingSmallPics[0].meetingMemberInfo else null
                )
            }
        }
        // The combined list holds big windows first, then small ones, the same order turnPage
        // uses.
        providerModel.showingPics.addAll(providerModel.showingBigPics)
        providerModel.showingPics.addAll(preShowingSmallPics)
        return providerModel
    }

    /**
     * Reads a previous slot's member with a bounds check; out-of-range slots give null instead of
     * throwing.
     */
    private fun getPreShowingInfo(
        index: Int,
        preShowingSmallPics: ArrayList<CustomWindowModel>
    ): MeetingMemberInfo? =
        if (index >= 0 && index < preShowingSmallPics.size) {
            preShowingSmallPics[index].meetingMemberInfo
        } else {
            null
        }

    /**
     * For the local member, shareSourceId is -1 and the user id serves as video source id. Remote
     * members use their own share and video source ids. The window is marked as the max-area-only
     * window.
     */
    private fun getBigUnitModel(priorityMember: PriorityMember): CustomWindowModel {
        val memberInfo = priorityMember.memberInfo
        val type = priorityMember.type
        val isSelf = type == VideoType.LOCAL
        val shareSourceId = if (isSelf) -1 else memberInfo.shareSourceId
        val videoSourceId = if (isSelf) memberInfo.userId else memberInfo.videoSourceId
        val unitModel = CustomWindowModel(memberInfo.userId)
        unitModel.isOnlyMaxAreaWindow = true
        unitModel.meetingMemberInfo = memberInfo
        unitModel.setVideoSourceId(videoSourceId)
        unitModel.shareSourceId = shareSourceId
        unitModel.videoType = type
        return unitModel
    }

    /**
     * Small windows use the model's choose-and-share video type when hasShareAndChoose is set, and
     * REMOTE otherwise.
     */
    private fun getSmallUnitModel(smallInfo: MeetingMemberInfo): CustomWindowModel {
        val modelReceive = CustomWindowModel()
        modelReceive.videoType =
            if (providerModel.chooseAndShareModel.hasShareAndChoose) providerModel.chooseAndShareModel.smallVideoType else VideoType.REMOTE
        modelReceive.updateMemberInfo(smallInfo)
        return modelReceive
    }

    /**
     * Clears the model through its own clear; the isSwitched flag is not touched.
     */
    fun release() {
        providerModel.clear()
    }

    /**
     * When the model accepts the page turn, returns the shared model with showingPics rebuilt from
     * the big and current small lists. Otherwise returns null, so callers can tell whether
     * anything changed.
     */
    fun turnPage(isTurnToNext: Boolean, displayId: Int): SpeakerProviderModel? {
        return if (providerModel.turnPage(isTurnToNext, displayId)) {
            providerModel.showingPics.clear()
            providerModel.showingPics.addAll(providerModel.showingBigPics)
            providerModel.showingPics.addAll(providerModel.showingSmallPics)
            providerModel
        } else {
            null
        }
    }

    /**
     * Jumps to a page number instead of moving by direction. On success showingPics is rebuilt
     * big-first; on refusal null is returned and showingPics is left as it was.
     */
    fun turnPage(pendingPage: Int, displayId: Int): SpeakerProviderModel? {
        return if (providerModel.turnPage(pendingPage, displayId)) {
            providerModel.showingPics.clear()
            providerModel.showingPics.addAll(providerModel.showingBigPics)
            providerModel.showingPics.addAll(providerModel.showingSmallPics)
            providerModel
        } else {
            null
        }
    }
}
