/*
 * Shows a loading spinner by inflating dialog_loading into this layout and rotating its ic_loading
 * icon. It turns from 0 to 360 degrees once per second, linearly and with no end. showAnimator and
 * cancelAnimator start and stop it. If the icon is not found, no animator is built, and both calls
 * do nothing.
 */
package com.lanvilio.call.chat.part

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.yltalk.R

class MeetingChatLoadingView : LinearLayout {
    private var mICLoading: YLIconFontView? = null
    private var mContainer: View? = null
    private var mLoadingAnimator: ObjectAnimator? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // With this as the root, inflate attaches the layout and returns this view, so mContainer
        // is this layout itself.
        mContainer = LayoutInflater.from(context).inflate(R.layout.dialog_loading, this)
        mICLoading = mContainer?.findViewById(R.id.ic_loading)
        mICLoading?.let {
            mLoadingAnimator = ObjectAnimator.ofFloat(it, "rotation", 0f, 360f)
        }
        mLoadingAnimator?.apply {
            duration = 1000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    fun showAnimator() {
        mLoadingAnimator?.start()
    }

    fun cancelAnimator() {
        // Cancelling leaves the icon at its current angle; nothing here resets rotation.
        mLoadingAnimator?.cancel()
    }
}
