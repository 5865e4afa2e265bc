/*
 * Computes a centered grid for two to six video windows in a render surface. calculateSize picks
 * one cell size and the cells-per-row limit (mPerSideMaxCount) from the window count, orientation
 * and fold-display checks, and stores them in fields. calculatePos reuses those stored values to
 * place cells row by row, with the block centered vertically and rows centered horizontally, so it
 * must follow calculateSize for the same count. When VideoSelectionManager reports a maximized
 * video on this page, both methods return one full-surface window instead.
 */
package com.lanvilio.call.view.svc

import android.content.res.Configuration
import android.util.Pair
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.call.view.svc.scence.VideoSelectionManager
import com.lanvilio.ylmodulemeetinglayout.utils.ScreenUtils
import com.lanvilio.ylrender.view.video.provider.BaseWindowSizeProvider
import com.lanvilio.ylrender.view.video.provider.SubWindowPos
import com.lanvilio.ylrender.view.video.provider.SubWindowSize
import com.lanvilio.ylservice.utils.PUtils

/**
 * 焦点布局窗口尺寸计算：按窗口数量和横竖屏计算子窗口大小，并逐行居中排列
 */
class FocusWindowSizeProvider : BaseWindowSizeProvider() {

    /**
     * One SubWindowSize object is reused, so every entry calculateSize adds to the list is this
     * same instance.
     */
    private val mSubWindowSize = SubWindowSize(0, 0)
    /**
     * Cell size before the divider inset, set by calculateSize and read by calculatePos.
     */
    private var itemWidth = 0
    private var itemHeight = 0

    /**
     * 当前分页 position
     */
    var pagePosition = 0

    /**
     * 当前分割线宽度
     */
    var divideWidth = 0

    override fun calculateSize(curWindowCount: Int, sizeList: java.util.ArrayList<SubWindowSize>) {
        calculateChildrenParamsAndSet(curWindowCount, sizeList)
    }

    /**
     * 按窗口数量(2~6)及横竖屏计算子窗口大小和每行最大窗口数
     * 2个: 竖屏每行1个, 横屏每行2个
     * 3、4、5、6个: 竖屏每行2个, 横屏每行3个
     */
    private fun calculateChildrenParamsAndSet(childCount: Int, sizeList: java.util.ArrayList<SubWindowSize>) {
        val orientation = AppWrapper.getResources().configuration.orientation
        // Portrait needs both the configuration and ScreenUtils.isLandscape() to agree; every
        // other case takes the landscape branches.
        val isPortrait =
            (orientation == Configuration.ORIENTATION_PORTRAIT) && !ScreenUtils.isLandscape()
        // Counts outside 2..6 match no branch and keep this quarter-surface cell with
        // mPerSideMaxCount unchanged.
        itemWidth = mSurfaceWidth / 4
        itemHeight = mSurfaceHeight / 4

        when (childCount) {
            2 -> {
                if (isPortrait) {
                    mPerSideMaxCount = 1
                    itemWidth = mSurfaceWidth
                    itemHeight = mSurfaceHeight / 2
                } else {
                    mPerSideMaxCount = 2
                    itemWidth = mSurfaceWidth / 2
                    itemHeight = mSurfaceHeight
                }
            }
            3 -> {
                if (isPortrait) {
                    mPerSideMaxCount = 2
                    itemWidth = mSurfaceWidth / 2
                    // Height comes from the width, giving square cells.
                    itemHeight = mSurfaceWidth / 2
                } else {
                    mPerSideMaxCount = 3
                    itemWidth = mSurfaceWidth / 3
                    itemHeight = mSurfaceWidth / 3
                }
            }
            4 -> {
                if (isPortrait) {
                    mPerSideMaxCount = 2
                    itemWidth = mSurfaceWidth / 2
                    itemHeight = mSurfaceWidth / 2
                } else {
                    // Three half-height squares need mSurfaceHeight / 2 * 3 pixels; on a fold
                    // display where that exceeds the width, cells use a third of the width
                    // instead, e.g. 1600x1200 gives 1800 > 1600, so cells are 533.
                    val shouldFoldDisplayMode = ScreenUtils.isFoldDisplay() && mSurfaceHeight / 2 * 3 > mSurfaceWidth
                    if (shouldFoldDisplayMode) {
                        mPerSideMaxCount = 3
                        itemWidth = mSurfaceWidth / 3
                        itemHeight = mSurfaceWidth / 3
                    } else {
                        mPerSideMaxCount = 3
                        itemWidth = mSurfaceHeight / 2
                        itemHeight = mSurfaceHeight / 2
                    }
                }
            }
            5,
            6 -> {
                // On a fold display where width / 2 * 3 exceeds the height, portrait uses
                // third-height squares and landscape uses third-width by half-height cells.
                if (ScreenUtils.isFoldDisplay() && (mSurfaceWidth / 2 * 3) > mSurfaceHeight) {
                    if (isPortrait) {
                        mPerSideMaxCount = 2
                        itemWidth = mSurfaceHeight / 3
                        itemHeight = mSurfaceHeight / 3
                    } else {
                        mPerSideMaxCount = 3
                        itemWidth = mSurfaceWidth / 3
                        itemHeight = mSurfaceHeight / 2
                    }
                } else {
                    if (isPortrait) {
                        mPerSideMaxCount = 2
                        itemWidth = mSurfaceWidth / 2
                        itemHeight = mSurfaceWidth / 2
                    } else {
                        mPerSideMaxCount = 3
                        itemWidth = mSurfaceHeight / 2
                        itemHeight = mSurfaceHeight / 2
                    }
                }
            }
        }
        val dividerSize: Pair<Int, Int> =
            if (childCount > 1) getDividerSize() else Pair(0, 0)
        // The divider is removed from both sides: on a 1080-wide surface it is 7, so a 540 cell
        // becomes 526.
        mSubWindowSize.width = itemWidth - dividerSize.first * 2
        mSubWindowSize.height = itemHeight - dividerSize.second * 2
        for (i in 0 until childCount) {
            sizeList.add(mSubWindowSize)
        }

        PUtils.iLog(
            TAG,
            "calculateChildrenParamsAndSet",
            "childCount:$childCount pagePosition:$pagePosition"
        )
        // When this is the selected max page and getMaxScaleVideoId() is not -100, one
        // full-surface entry replaces the grid; mPerSideMaxCount and the item sizes keep their
        // grid values.
        if (pagePosition == VideoSelectionManager.getInstance().getSelectMaxPagePosition() && -100 != VideoSelectionManager.getInstance().getMaxScaleVideoId()) {
            sizeList.clear()
            mSubWindowSize.width = mSurfaceWidth
            mSubWindowSize.height = mSurfaceHeight
            sizeList.add(mSubWindowSize)
        }
    }

    private fun getDividerSize(): Pair<Int, Int> {
        // Truncated to an int and also stored in divideWidth: 1080 * 0.0012 + 6.5 = 7.796 gives 7.
        divideWidth = (mSurfaceWidth * 0.0012f + 6.5).toInt()
        YLog.i(
            "FocusWindowSizeProvider", "widthDivider: $divideWidth heightDivider: $divideWidth" +
                    " mSurfaceWidth: $mSurfaceWidth"
        )
        return Pair(divideWidth, divideWidth)
    }

    /**
     * count is the number of rows, the window count divided by mPerSideMaxCount rounded up.
     */
    override fun calculatePos(curWindowCount: Int, baseTop: Int, baseLeft: Int, maxRightCoord: Int, surfaceWidth: Int, surfaceHeight: Int, posList: java.util.ArrayList<SubWindowPos>) {
        //居中布局
        val count = curWindowCount / mPerSideMaxCount + if (curWindowCount % mPerSideMaxCount == 0) 0 else 1
        val orientation = AppWrapper.getResources().configuration.orientation

        //当行左上角X坐标
        var mTempLeft = (surfaceWidth - itemWidth * mPerSideMaxCount) / 2
        //当行右边界坐标
        val mTempRight = mTempLeft + itemWidth * mPerSideMaxCount
        //当行左上角Y坐标
        var mTempTop = (surfaceHeight - itemHeight * count) / 2 + baseTop

        // pMod windows fill a partial last row, centered on its own width: 5 windows at 2 per row
        // with 540 cells on a 1080 surface put the last one at 270.
        val pMod = curWindowCount % mPerSideMaxCount
        //最后一行的左上角X坐标
        var mMediumTop = if (pMod > 0) {
            (surfaceWidth - itemWidth * pMod) / 2
        } else {
            mTempLeft
        }
        //横屏4、5个窗口时最后一行左对齐
        if ((curWindowCount == 5 ||
                    curWindowCount == 4) &&
            orientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            mMediumTop = mTempLeft
        }

        var row = 1
        val dividerSize: Pair<Int, Int> =
            if (curWindowCount > 1) getDividerSize() else Pair(0, 0)
        //上一个窗口的高度，换行时累加到Y坐标
        var lastSubHeight = 0
        var i = 0
        // Example, 5 portrait windows on 1080x1920: 3 rows start at top 150 + baseTop, with cells
        // at x 0 and 540, then one at x 270.
        while (i < curWindowCount) {
            val subWindowPos = SubWindowPos()
            subWindowPos.setRootSize(surfaceWidth, surfaceHeight).setBaseTopAndLeft(baseTop, baseLeft)
            val subWidth = itemWidth
            val subHeight = itemHeight

            var rightEdgeCoordinate = mTempLeft + subWidth

            // A cell past the full-row edge wraps; only the pre-incremented row equal to count
            // uses mMediumTop.
            if (rightEdgeCoordinate > mTempRight) {
                val pd = ++row == count
                mTempLeft = if (pd) {
                    mMediumTop
                } else {
                    (surfaceWidth - itemWidth * mPerSideMaxCount) / 2
                }
                mTempTop += lastSubHeight
                rightEdgeCoordinate = mTempLeft + subWidth
            }

            val leftEdgeCoordinate = mTempLeft
            val topEdgeCoordinate = mTempTop
            val bottomEdgeCoordinate = mTempTop + subHeight
            var posLeft = leftEdgeCoordinate
            var posRight = rightEdgeCoordinate
            var posTop = topEdgeCoordinate
            var posBottom = bottomEdgeCoordinate
            // Each edge moves in by the divider, leaving a gap of twice the divider between cells.
            if (dividerSize != null) {
                posLeft += dividerSize.first
                posRight -= dividerSize.first
                posTop += dividerSize.second
                posBottom -= dividerSize.second
            }
            subWindowPos.setLeft(posLeft)
                .setTop(posTop)
                .setRight(posRight)
                .setBottom(posBottom)
            posList.add(subWindowPos)
            i++
            mTempLeft = rightEdgeCoordinate
            lastSubHeight = subHeight
        }

        // Same maximized-video check as calculateSize; the single position spans baseLeft to
        // surfaceWidth and baseTop to baseTop + surfaceHeight.
        if (pagePosition == VideoSelectionManager.getInstance().getSelectMaxPagePosition() && -100 != VideoSelectionManager.getInstance().getMaxScaleVideoId()) {
            posList.clear()
            val pos = SubWindowPos()
            pos.setRootSize(surfaceWidth, surfaceHeight).setBaseTopAndLeft(baseTop, baseLeft)
            pos.setLeft(baseLeft).setRight(surfaceWidth).setTop(baseTop).setBottom(baseTop + surfaceHeight)
            posList.add(pos)
        }
    }

    companion object {
        const val TAG = "FocusWindowSizeProvider"
    }
}
