/*
 * Base chat panel that every constructor sets up through initView. It keeps the context and, after
 * initUIData, the owner, and gives subclasses empty lifecycle hooks to override. Its animator
 * helpers drive a spinning loading icon: initAnimator configures the animator once, startAnimator
 * swaps in the loading glyph and starts it, and stopAnimator cancels it and restores the idle
 * glyph.
 */
package com.lanvilio.call.chat.part

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.basic.resource.R
import com.lanvilio.call.chat.action.IMeetingMsgOwner

open class MeetingBaseChatView : RelativeLayout {
    var mContext: Context? = null
    var mOwner: IMeetingMsgOwner? = null

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }


    /**
     * Called from the superclass constructor, so a subclass override runs before that subclass's
     * own property initializers.
     */
    open fun initView(context: Context?) {
        mContext = context;
    }

    open fun initUIData(owner: IMeetingMsgOwner) {
        mOwner = owner
    }

    open fun onNewIntent(intent: Intent) {

    }

    open fun onClearCurSession() {

    }

    open fun onReset() {

    }

    open fun onDestroy() {

    }

    /**
     * 动画控制
     */
    fun initAnimator(animator: ObjectAnimator?) {
        animator?.apply {
            // One full cycle takes 1000 ms and repeats with no end until it is cancelled.
            duration = 1000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    fun startAnimator(icon: YLIconFontView?, animator: ObjectAnimator?) {
        icon?.setText(R.string.ic_line_loading)
        animator?.start()
    }

    fun stopAnimator(icon: YLIconFontView?, animator: ObjectAnimator?) {
        // Cancel leaves the icon at whatever angle it reached, so the rotation is reset to 0
        // below.
        animator?.cancel()
        icon?.setText(R.string.ic_line_bottom)
        icon?.rotation = 0f
    }

    companion object {
        const val TAG = "BaseChatView"
    }
}
