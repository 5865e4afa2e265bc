/*
 * Turns each CustomWindowModel's fractional window coordinate into the sizes and positions that
 * the base window-size provider asks for. setUnitVideoModels injects the model list. Both
 * calculate methods walk that list in order and append one entry per model, so output order
 * matches model order and windowCount is not read. Sizes depend on the surface width and height
 * being set beforehand. Positions pass the fractional edges through with the root size and
 * offsets.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.layout

import com.lanvilio.base.debug.YLog
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel
import com.lanvilio.ylrender.view.video.provider.BaseWindowSizeProvider
import com.lanvilio.ylrender.view.video.provider.SubWindowPos
import com.lanvilio.ylrender.view.video.provider.SubWindowSize
import kotlin.math.roundToInt

class CustomWindowSizeProvider : BaseWindowSizeProvider() {

    companion object {
        const val TAG: String = "CustomWindowSizeProvider"
    }

    /**
     * Stays empty until setUnitVideoModels is called, and while it is empty both calculate methods
     * add nothing.
     */
    private var mVideoModels: MutableList<CustomWindowModel> = ArrayList()

    fun setUnitVideoModels(videoModels: MutableList<CustomWindowModel>) {
        this.mVideoModels = videoModels
    }

    /**
     * 根据窗口坐标计算尺寸.
     * @param windowCount 视频窗口数量
     * @param surfaceSizes 视频窗口尺寸列表 尺寸和每个视频窗口对应，根据顺序呈现
     */
    override fun calculateSize(windowCount: Int, surfaceSizes: ArrayList<SubWindowSize>) {
        YLog.i(TAG, "calculateSize mSurfaceWidth:$mSurfaceWidth,mSurfaceHeight:$mSurfaceHeight")
        for (model in mVideoModels) {
            val coordinate: CustomWindowModel.WindowCoordinate = model.coordinate
            var windowSize: SubWindowSize
            if (mSurfaceWidth > 0 && mSurfaceHeight > 0) {
                // Scales the fraction by the surface size, adds one and rounds; for example, 1920
                // × 0.5 + 1 gives a width of 961.
                windowSize = SubWindowSize((mSurfaceWidth * coordinate.width + 1).roundToInt(), (mSurfaceHeight * coordinate.height + 1).roundToInt())
            } else {
                // Adds a zero size while the surface is unknown, so there is still one entry per
                // model and indices stay aligned.
                windowSize = SubWindowSize(0, 0)
            }
            windowSize.areaRatio = coordinate.areaRatio
            surfaceSizes.add(windowSize)
        }
    }

    /**
     * 根据窗口坐标计算位置.
     * @param windowCount 视频窗口数量
     * @param subWindowPosList 视频窗口坐标列表  位置和每个视频窗口对应，根据顺序呈现
     */
    override fun calculatePos(windowCount: Int, offsetY: Int, offsetX: Int, maxRightCoord: Int, rootWidth: Int, rootHeight: Int, subWindowPosList: ArrayList<SubWindowPos>) {
        for (model in mVideoModels) {
            val windowPos = SubWindowPos()
            windowPos.setRootSize(rootWidth, rootHeight)
            windowPos.setBaseTopAndLeft(offsetY, offsetX)
            val coordinate: CustomWindowModel.WindowCoordinate = model.coordinate
            // The edges stay as fractions here, and SubWindowPos receives the root size and base
            // offsets set just above.
            windowPos.setLeftF(coordinate.left).setTopF(coordinate.top).setRightF(coordinate.right).setBottomF(coordinate.bottom)
            subWindowPosList.add(windowPos)
        }
    }
}
