/*
 * Precomputes window rectangles for a speaker layout and assigns them to the pictures being shown.
 * On a 16 by 9 grid, the constructor sizes one large window and a row of up to eight small windows
 * along the top, and stores them as fractions of the screen. It fills coords with nine layouts:
 * index 0 is a single full-screen window, and index n holds the large window followed by n small
 * ones. fetchWindow picks a layout by the number of pictures showing and writes one coordinate
 * into each picture model, in list order. Building an instance also sets the shared
 * sPageButtonHeightPx.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.page

import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.DividerUtil
import com.lanvilio.ylservice.utils.PUtils

class SpeakerWindowProvider {
    /**
     * The outer index is the picture count minus one; each inner list holds the large window
     * first, then the small windows from left to right.
     */
    private val coords = ArrayList<ArrayList<CustomWindowModel.WindowCoordinate>>()

    //小图是横式，默认一行8个。纵向按照同样比例计算
    private var pageButtonWidth = 0.4f
    private var originSmallWidth = 0f
    private var originSmallHeight = 0f
    private var originBigWidth = 0f
    private var originBigHeight = 0f

    private var centerXPox = 0f        //小图时小图窗口中心位置
    private var bigWidth = 0f
    private var bigHeight = 0f
    private var bigLeft = 0f
    private var bigTop = 0f
    private var smallWidth = 0f
    private var smallHeight = 0f

    init {
        // Eight small windows plus two page buttons span the width, so a small window is (16 - 0.4
        // * 2) / 8 = 1.9 units wide and 1.9 * 9 / 16 = 1.06875 units high, which keeps the 16:9
        // shape.
        originSmallWidth = (MAX_WIDTH - pageButtonWidth * 2) / 8
        originSmallHeight = originSmallWidth * MAX_HEIGHT / MAX_WIDTH
        // The large window fills the height left under the small row, 9 - 1.06875 = 7.93125, and
        // gets the 16:9 width of 14.1.
        originBigHeight = MAX_HEIGHT - originSmallHeight
        originBigWidth = originBigHeight * MAX_WIDTH / MAX_HEIGHT

        PUtils.eLog(TAG, "init", "originSmallWidth:$originSmallWidth, originSmallHeight:$originSmallHeight, originBigWidth:$originBigWidth, originBigHeight:$originBigHeight")
        centerXPox = MAX_WIDTH / 2
        // From here on, values are fractions of the screen: the large window is 0.88125 by
        // 0.88125, its left edge is (8 - 7.05) / 16 = 0.059375, and its top is 0.11875, just below
        // the small row.
        bigWidth = originBigWidth / MAX_WIDTH
        bigHeight = originBigHeight / MAX_HEIGHT

        bigLeft = (MAX_WIDTH / 2 - originBigWidth / 2) / MAX_WIDTH
        bigTop = originSmallHeight / MAX_HEIGHT

        smallWidth = originSmallWidth / MAX_WIDTH
        smallHeight = originSmallHeight / MAX_HEIGHT
        // Nine layouts are added in order, so coords[n - 1] has exactly n windows for n from 1 to
        // 9.
        addOnlyBigPic()
        for (i in 1 until 8 + 1) {
            addSomeSmallPicAndBig(i)
        }
        // The companion value gets the small-window height as a fraction of the screen height,
        // 0.11875, and is rewritten whenever an instance is built.
        sPageButtonHeightPx = smallHeight
    }

    private fun addOnlyBigPic() {
        val arrayList = ArrayList<CustomWindowModel.WindowCoordinate>()
        coords.add(arrayList)
        // A full-screen window: size 1 by 1, spanning from (0,0) to (1,1).
        arrayList.add(CustomWindowModel.WindowCoordinate(1f, 1f, 0f, 0f, 1f, 1f))
    }

    private fun addSomeSmallPicAndBig(smallPicCount: Int) {
        val coordinates = ArrayList<CustomWindowModel.WindowCoordinate>()
        coordinates.add(CustomWindowModel.WindowCoordinate(bigWidth, bigHeight, bigLeft, bigTop, bigLeft + bigWidth, bigTop + bigHeight))
        // The row is centred on the screen midpoint. For 3 small windows the row is 5.7 units
        // wide, so the first window starts at 8 - 2.85 = 5.15 (left fraction 0.321875), and each
        // next window is 1.9 units further right.
        var tempLeft = (if (smallPicCount > 8) 8 else smallPicCount) * originSmallWidth
        tempLeft = centerXPox - tempLeft / 2
        for (i in 0 until if (smallPicCount > 8) 8 else smallPicCount) {
            val left = tempLeft / MAX_WIDTH
            // Small windows sit in the top strip, above the large window.
            val top = 0f
            val right = left + smallWidth
            val bottom = top + smallHeight
            val coordinate = DividerUtil.getWindowCoordinate(smallWidth, smallHeight, left, top, right, bottom)
            coordinates.add(coordinate)
            tempLeft += originSmallWidth
        }
        coords.add(coordinates)
    }

    fun fetchWindow(providerModel: SpeakerProviderModel) {
        // Returning early on an empty list keeps size - 1 below from becoming -1.
        if (providerModel.isShowingPicsEmpty()) {
            PUtils.eLog(TAG, "fetchWindow", "empty providerModel")
            return
        }
        val models = providerModel.showingPics
        val videoModelSize = models.size
        PUtils.iLog(TAG, "fetchWindow", "videoModelSize:$videoModelSize")
        // Counts above SpeakerPage.MAX_PIC_COUNT are capped, and pictures past the cap keep
        // whatever coordinate they already had.
        val size = if (videoModelSize > SpeakerPage.MAX_PIC_COUNT) SpeakerPage.MAX_PIC_COUNT else videoModelSize
        val coordinates = coords[size - 1]
        for (i in 0 until size) {
            val model = models[i]
            model.coordinate = (coordinates[i])
        }
    }

    companion object {
        //以一屏16*9来解决所有分割需求,坐标系为(0,0)(16,0)(0,9)(16,9)
        private const val MAX_WIDTH = 16f
        private const val MAX_HEIGHT = 9f

        const val TAG = "MeetingLayoutManager_SpeakerPage_WindowProvider"
        private const val UED_MAX_WIDTH = 1280f
        const val UED_PAGE_BUTTON_WIDTH = 30f
        const val UED_PADDING_BETWEEN_PIC_AND_BUTTON = 2f//翻页按钮和小图的间距


        var sPageButtonHeightPx = 0f      //翻页按钮的高,也是小图的高
    }

}
