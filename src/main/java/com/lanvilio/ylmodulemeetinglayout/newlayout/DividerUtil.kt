/*
 * Turns window rectangles into fractions of the screen and can shrink them inward by a fixed
 * divider margin on each side. The entity overload divides integer position and size by maxWidth
 * and maxHeight, and insets only when areaRatio is below 1. The float overload takes fractions
 * that are already normalized and always insets them. Both overloads rely on exchangeCoord for the
 * inset.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

import com.lanvilio.base.debug.YLog
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutCoorEntity
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel

object DividerUtil {
    /**
     * Margin per side, as a fraction of screen width.
     */
    private const val DIVIDER_WIDTH = 0.0012f

    /**
     * Example: with maxWidth 1920, x 960 and width 960, the window becomes left 0.5, width 0.5,
     * right 1.
     */
    fun getWindowCoordinate(
        coorEntity: MeetingLayoutCoorEntity,
        maxWidth: Int, maxHeight: Int, areaRatio: Float
    ): CustomWindowModel.WindowCoordinate {
        val coordinate = coorEntity.coordinate
        val positionPair = coordinate.first
        val sizePair = coorEntity.geSize()
        val coordinateModel = CustomWindowModel.WindowCoordinate()
        // zTop is set only when the entity's second coordinate value equals 1.
        coordinateModel.zTop = coordinate.second == 1
        coordinateModel.width = sizePair.first.toFloat() / maxWidth
        coordinateModel.height = sizePair.second.toFloat() / maxHeight
        coordinateModel.left = when (positionPair.first) {
            0 -> {
                0f
            }
            else -> {
                (positionPair.first).toFloat() / maxWidth
            }
        }
        coordinateModel.top = when (positionPair.second) {
            0 -> {
                0f
            }
            else -> {
                (positionPair.second).toFloat() / maxHeight
            }
        }
        // Right is snapped to exactly 1f when the window reaches maxWidth. Bottom has no such
        // branch.
        coordinateModel.right = when (positionPair.first + sizePair.first) {
            maxWidth -> {
                1f
            }
            else -> {
                (positionPair.first + sizePair.first).toFloat() / maxWidth
            }
        }
        coordinateModel.bottom =
            (positionPair.second + sizePair.second).toFloat() / maxHeight
        YLog.i(
            "CustomPage",
            "WindowCoordinate change before: $coordinateModel ,maxWidth:$maxWidth ,maxHeight:$maxHeight"
        )
        //做X,Y分割线
        if (areaRatio < 1f) {
            //原始比例小于1时，四边各留出分割线
            exchangeCoord(coordinateModel)
        }
        return coordinateModel
    }

    fun getWindowCoordinate(
        oriWidth: Float, oriHeight: Float,
        oriLeft: Float,
        oriTop: Float,
        oriRight: Float,
        oriBottom: Float
    ): CustomWindowModel.WindowCoordinate {

        val coordinateModel = CustomWindowModel.WindowCoordinate()
        coordinateModel.width = oriWidth
        coordinateModel.height = oriHeight
        coordinateModel.left = oriLeft
        coordinateModel.top = oriTop
        coordinateModel.right = oriRight
        coordinateModel.bottom = oriBottom
        YLog.i(
            "MeetingLayoutManager_SpeakerPage_WindowProvider",
            "WindowCoordinate change before: $coordinateModel"
        )
        exchangeCoord(coordinateModel)
        return coordinateModel
    }

    private fun exchangeCoord(cord: CustomWindowModel.WindowCoordinate) {
        // width / height
        val heightDivider = DIVIDER_WIDTH * 16 / 9
        // Example: width 0.5 becomes 0.4976, left 0.5 becomes 0.5012, and right 1 becomes 0.9988.
        cord.width -= 2 * DIVIDER_WIDTH
        cord.height -= 2 * heightDivider
        cord.left += DIVIDER_WIDTH
        cord.right -= DIVIDER_WIDTH
        cord.top += heightDivider
        cord.bottom -= heightDivider
        YLog.i(
            "CustomPage",
            "WindowCoordinate change after: $cord ,widthDivider:$DIVIDER_WIDTH"
        )
    }
}
