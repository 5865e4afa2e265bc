/*
 * Inflates a page guide with previous and next buttons and forwards their clicks to a
 * PageGuideListener. SpeakerView sets the listener, toggles button visibility per page and resizes
 * the page container from the screen height. The container height uses the ratio from
 * setPageButtonHeightPx when it is positive, and otherwise the shared SpeakerWindowProvider value.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lanvilio.meetinglayout.R
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.SpeakerWindowProvider

class SpeakerPageGuideView(context: Context) : FrameLayout(context), View.OnClickListener {

    private var btnPrePage: View? = null
    private var btnNextPage: View? = null
    private var flPageContainer: FrameLayout? = null


    private var guideListener: PageGuideListener? = null
    /**
     * Used as a fraction of screen height in updatePageHeight; 0 means it is unset, so the shared
     * default applies.
     */
    private var sPageButtonHeightPx = 0f

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_tk_view_speaker_page_guide, this, true)
        flPageContainer = findViewById(R.id.fl_pageContainer)
        btnPrePage = findViewById(R.id.btn_prev_page)
        btnNextPage = findViewById(R.id.btn_next_page)
        btnPrePage?.setOnClickListener(this)
        btnNextPage?.setOnClickListener(this)
    }

    fun setGuideListener(guideListener: PageGuideListener) {
        this.guideListener = guideListener
    }

    /**
     * 设置翻页方向
     */
    fun setPagingDirections(preBtnVisible: Boolean, nextBtnVisible: Boolean) {
        // GONE removes a hidden button from layout instead of keeping its space.
        btnPrePage?.visibility = if (preBtnVisible) View.VISIBLE else View.GONE
        btnNextPage?.visibility = if (nextBtnVisible) View.VISIBLE else View.GONE
    }

    /**
     * Clicks from any other view are ignored, and with no listener set a click does nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.btn_prev_page) {
            guideListener?.onPre()
        } else if (id == R.id.btn_next_page) {
            guideListener?.onNext()
        }
    }

    fun updatePageHeight(screenHeight: Int) {
        flPageContainer?.run {
            val layoutParams = layoutParams
            val heightRatio = if (sPageButtonHeightPx > 0f) sPageButtonHeightPx else SpeakerWindowProvider.sPageButtonHeightPx
            // With a screen height of 1080 and a ratio of 0.1 the height is 108 px; toInt
            // truncates any fraction.
            layoutParams.height = (screenHeight * heightRatio).toInt()
            setLayoutParams(layoutParams)
        }
    }

    /**
     * Takes effect only on the next updatePageHeight call; it does not resize the container now.
     */
    fun setPageButtonHeightPx(pageButtonHeightPx: Float) {
        sPageButtonHeightPx = pageButtonHeightPx
    }

    interface PageGuideListener {
        fun onPre()
        fun onNext()
    }
}
