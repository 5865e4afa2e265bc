/*
 * Lays out fixed-size audio tiles in rows that are centred both horizontally and vertically. When
 * this page is the selected max page and the max-scale video id is not -100, it instead produces
 * one window that fills the whole area. calculateSize fixes the tile size and the number of tiles
 * per row from the screen width and orientation. calculatePos then reads that stored size and
 * count, so its result depends on the latest size pass.
 */
package com.lanvilio.call.view.svc

import android.content.res.Configuration

import com.lanvilio.base.AppWrapper
import com.lanvilio.call.view.svc.scence.VideoSelectionManager
import com.lanvilio.ylmodulemeetinglayout.utils.ScreenUtils
import com.lanvilio.ylrender.view.video.provider.BaseWindowSizeProvider
import com.lanvilio.ylrender.view.video.provider.SubWindowPos
import com.lanvilio.ylrender.view.video.provider.SubWindowSize
import com.lanvilio.ylservice.utils.PUtils

class AudioViewWindowSizeProvider : BaseWindowSizeProvider() {
    /**
     * The page this provider lays out, set by the layout view and compared with the selected max
     * page to choose the single full-area window.
     */
    var pagePosition = 0
    private var itemWidth = 0
    private var itemHeight = 0
    private val mSubWindowSize = SubWindowSize(0, 0)

    protected override fun calculateSize(curWindowCount: Int, sizeList: ArrayList<SubWindowSize>) {
        calculateChildrenParamsAndSet(curWindowCount, sizeList)
    }

    override fun calculatePos(
        curWindowCount: Int,
        baseTop: Int,
        baseLeft: Int,
        maxRightCoord: Int,
        surfaceWidth: Int,
        surfaceHeight: Int,
        posList: ArrayList<SubWindowPos>
    ) {
        // Rows round up: for example, 5 tiles at 3 per row give 2 rows. mPerSideMaxCount is a
        // divisor here, so it must be at least 1.
        val rowCount =
            (curWindowCount / mPerSideMaxCount + if (curWindowCount % mPerSideMaxCount == 0) 0 else 1)
        var curX = (surfaceWidth - mSubWindowSize.width * mPerSideMaxCount) / 2
        val maxX = mSubWindowSize.width * mPerSideMaxCount + curX
        // This dp value is used as the vertical gap between rows: 24 in landscape, 46 otherwise.
        val statusBarHeight = if (AppWrapper.getResources().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 24 else 46
        var curY = baseTop + (surfaceHeight - mSubWindowSize.height * rowCount - ScreenUtils.dp2px(AppWrapper.getApp(), statusBarHeight) * (rowCount - 1)) / 2
        val lastRowChildCount = curWindowCount % mPerSideMaxCount
        // Example: surfaceWidth 1000, tile width 300, 3 per row and 5 tiles. Full rows start at 50
        // and end at maxX 950, and the last row holds 2 tiles starting at (1000 - 600) / 2 = 200.
        val lastRowStartX = if (lastRowChildCount > 0) (surfaceWidth - mSubWindowSize.width * lastRowChildCount) / 2 else curX
        var rowIndex = 1
        var subWindowPosRecord = 0

        //按照计算出的尺寸信息遍历排布
        var i = 0
        while (i < curWindowCount) {
            val pos = SubWindowPos()
            pos.setRootSize(surfaceWidth, surfaceHeight).setBaseTopAndLeft(baseTop, baseLeft)
            val width = mSubWindowSize.width
            val height = mSubWindowSize.height
            //如果x坐标超过右边界，则换行
            if (curX + width > maxX) {
                rowIndex++
                curX = if (rowIndex == rowCount) lastRowStartX else (surfaceWidth - mSubWindowSize.width * mPerSideMaxCount) / 2
                //换行后，y坐标增加上一个子窗口的高度+子窗口间距
                curY += subWindowPosRecord + ScreenUtils.dp2px(AppWrapper.getApp(), statusBarHeight)
            } else if (rowCount == 1 && i == 0) {
                //对于最后一行的特殊处理，修改子窗口起始x坐标
                curX = lastRowStartX
            }
            val x = curX + width
            val y = curY + height
            pos.setLeft(curX).setTop(curY).setRight(x).setBottom(y)
            posList.add(pos)
            subWindowPosRecord = height
            curX = x
            i++
        }

        //当前页处于放大状态时，只保留一个占满区域的子窗口
        if (pagePosition == VideoSelectionManager.getInstance().getSelectMaxPagePosition() && -100 != VideoSelectionManager.getInstance().getMaxScaleVideoId()) {
            // In this case the grid just built is discarded and replaced by one window spanning
            // baseTop to baseTop + surfaceHeight and baseLeft to surfaceWidth.
            posList.clear()
            val maxPos = SubWindowPos()
            maxPos.setRootSize(surfaceWidth, surfaceHeight).setBaseTopAndLeft(baseTop, baseLeft)
            maxPos.setLeft(baseLeft).setRight(surfaceWidth).setTop(baseTop).setBottom(baseTop + surfaceHeight)
            posList.add(maxPos)
        }
    }

    /**
     * 计算子窗口的尺寸信息
     */
    private fun calculateChildrenParamsAndSet(childCount: Int, sizeList: ArrayList<SubWindowSize>) {
        // Tiles are always 112 x 125 dp and only the count per row varies: for example, a 1080 px
        // portrait width with 336 px tiles fits 3.
        itemWidth = ScreenUtils.dp2px(AppWrapper.getApp(), 112)
        itemHeight = ScreenUtils.dp2px(AppWrapper.getApp(), 125)

        //竖屏占满屏幕宽度，横屏占屏幕宽度的80%
        mSurfaceWidth = if (AppWrapper.getResources().configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            (ScreenUtils.getScreenWidth(
                AppWrapper.getApp()
            ) * 1)
        } else {
            (ScreenUtils.getScreenWidth(
                AppWrapper.getApp()
            ) * 0.80).toInt()
        }

        //保存一排最多子窗口数
        mPerSideMaxCount = mSurfaceWidth / itemWidth

        //收集子窗口宽高
        mSubWindowSize.width = itemWidth
        mSubWindowSize.height = itemHeight
        // Every entry is the same mSubWindowSize instance, so a later change to it shows in all of
        // them.
        for (i in 0 until childCount) {
            sizeList.add(mSubWindowSize)
        }
        PUtils.iLog(
            TAG,
            "calculateChildrenParamsAndSet",
            "itemWidth:$itemWidth mPerSideMaxCount:$mPerSideMaxCount"
        )
        // This is the same max-page test as in calculatePos. The size list shrinks to one entry of
        // mSurfaceWidth by mSurfaceHeight, and that size stays in mSubWindowSize until the next
        // pass.
        if (pagePosition == VideoSelectionManager.getInstance().getSelectMaxPagePosition() && -100 != VideoSelectionManager.getInstance().getMaxScaleVideoId()) {
            sizeList.clear()
            mSubWindowSize.width = mSurfaceWidth
            mSubWindowSize.height = mSurfaceHeight
            sizeList.add(mSubWindowSize)
        }
    }

    companion object {
        const val TAG = "AudioViewWindowSizeProvider"
    }
}
