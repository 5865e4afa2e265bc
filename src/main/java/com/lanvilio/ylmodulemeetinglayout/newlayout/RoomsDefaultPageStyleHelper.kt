/*
 * Decides which screen hosts the changeable page in rooms with several displays. Two check methods
 * compare live values from the layout component and the multi-display dispatcher with cached
 * state, and report whether the user-count gear or the dual-display state changed, so callers can
 * recompute only then. Display entries are ranked by the priority table, and defaults for each
 * display count are looked up from a map.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.rooms.DisplayPageStyleEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.rooms.RoomsDefaultPageStyleConfig
import com.lanvilio.ylannotate.log.PUtils
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.MultiDisplayDispatcher

class RoomsDefaultPageStyleHelper(val defaultPageStyles: List<RoomsDefaultPageStyleConfig> = mutableListOf()) {
    companion object {
        const val TAG = "RoomsDefaultPageStyleHelper"
        /**
         * Lower values win when the two sides are compared. Several types share 0, so ties are
         * common, and they resolve to the main display.
         */
        const val PRIORITY_GALLERY = 0
        const val PRIORITY_VOICE_INCENTIVE = 1
        const val PRIORITY_PIP = 0
        const val PRIORITY_SPEAKER = 0
        const val PRIORITY_REMOTE = 1
        const val PRIORITY_SHARE_SPEAKER = 0
        const val PRIORITY_SHARE_PIP = 0
        const val PRIORITY_SHARE_SINGLE = 3
        const val PRIORITY_TYPE_LOCAL = 2
        /**
         * Returned for any type not listed, so a recognised type on the other side always wins.
         */
        const val PRIORITY_INVALID = 999
    }
    
    /**
     * Keyed by display count and read through getDefaultChangeableDisplayId.
     */
    private val multiDisplayDefaultPage: HashMap<Int, ChangeablePageDefaultDisplay> = HashMap()
    private var hasDualDisplay: Boolean = false
    /**
     * Starts at -1 so that the first user-count check always reports a change.
     */
    private var currentUserCountGear: Int = -1
    /*
     * 依次为1个、2个、3个及以上人的场景下，无共享/有共享时在主屏还是辅屏
     */
    data class ChangeablePageDefaultDisplay(
        val oneMember: Int = 1,
        val oneMemberWhenShare: Int = 1,
        val twoMember: Int = 1,
        val twoMemberWhenShare: Int = 1,
        val threeMember: Int = 1,
        val threeMemberWhenShare: Int = 1,
    )
        /**
         * @return currentUserCountGear是否发生改变
         */
        fun confirmCurrentConfigByUserCount(): Boolean {
            val userCount = LayoutComponentManager.getInstance().meetingLayoutComponent.getInteractiveUserCount()
            /**
             * Counts of 0 and 1 are stored as they are, so moving from 1 to 0 also counts as a
             * change.
             */
            if (userCount <= 1) {
                if (currentUserCountGear == userCount) {
                    return false
                }
                currentUserCountGear = userCount
                return true
            }
            if (userCount == 2) {
                if (currentUserCountGear == userCount) {
                    return false
                }
                currentUserCountGear = userCount
                return true
            }
            /**
             * Three or more users share gear 3, so going from 2 to 5 returns true and a later move
             * from 5 to 4 returns false. The starting -1 also passes this test.
             */
            if (currentUserCountGear <= 2) {
                currentUserCountGear = 3
                return true
            }
            return false
        }

        /**
         * @return hasDualDisplay是否发生改变
         */
        fun confirmCurrentConfigByDualDisplay(): Boolean {
            val hasMultiDisplay = MultiDisplayDispatcher.getInstance().hasMultiDisplay()
            // Only a flip of the multi-display state reports true. Because the cache starts false,
            // the first call reports true only when multiple displays are present.
            if (hasDualDisplay == hasMultiDisplay) {
                // 状态无变化
                return false
            }
            hasDualDisplay = hasMultiDisplay
            return true
        }

        // 优先级数值小的一侧为可变页面所在屏幕：1为主屏，2为辅屏
        private fun calculateChangeablePageInWhichDisplay(singleMember: DisplayPageStyleEntity, from: String): Int {
            val main = singleMember.main
            val secondary = singleMember.secondary
            val mainPriority: Int = getPriority(main)
            val secondaryPriority: Int = getPriority(secondary)
            // Ties go to the main display. Example: main gallery (0) with secondary remote (1)
            // gives 1, and main share single (3) with secondary local (2) gives 2. The from
            // argument is used only in the log.
            var changeablePageIn = if (mainPriority <= secondaryPriority) 1 else 2
            PUtils.iLog(TAG, "calculateChangeablePageInWhichDisplay-from:$from", "main:${main}, mainPriority:${mainPriority}, secondary:${secondary}, secondaryPriority:${secondaryPriority}, changeablePageIn:${changeablePageIn}")
            return changeablePageIn
        }

        private fun getPriority(type: Int): Int {
            if (type == DisplayPageStyleEntity.TYPE_SPEAKER) return PRIORITY_SPEAKER
            if (type == DisplayPageStyleEntity.TYPE_PIP) return PRIORITY_PIP
            if (type == DisplayPageStyleEntity.TYPE_GALLERY) return PRIORITY_GALLERY
            if (type == DisplayPageStyleEntity.TYPE_VOICE_INCENTIVE) return PRIORITY_VOICE_INCENTIVE
            if (type == DisplayPageStyleEntity.TYPE_REMOTE) return PRIORITY_REMOTE
            if (type == DisplayPageStyleEntity.TYPE_SHARE_SPEAKER) return PRIORITY_SHARE_SPEAKER
            if (type == DisplayPageStyleEntity.TYPE_SHARE_PIP) return PRIORITY_SHARE_PIP
            if (type == DisplayPageStyleEntity.TYPE_SHARE_SINGLE) return PRIORITY_SHARE_SINGLE
            if (type == DisplayPageStyleEntity.TYPE_LOCAL) return PRIORITY_TYPE_LOCAL
            return PRIORITY_INVALID
        }


    /**
     * Returns null when there is no entry for that display count.
     */
    fun getDefaultChangeableDisplayId(displayCount: Int): ChangeablePageDefaultDisplay? {
        return multiDisplayDefaultPage[displayCount]
    }


    var defaultDisplayInAssist = false

    override fun toString(): String {
        return "RoomsDefaultPageStyleHelper(defaultPageStyles=$defaultPageStyles, multiDisplayDefaultPage=$multiDisplayDefaultPage)"
    }


}
