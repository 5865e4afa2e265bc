/*
 * Draws a round, tinted cancel button for the toast-style recording UI and switches it between a
 * record mode and a red cancel mode. One ValueAnimator, built in init, grows the view from 48 to
 * 56 dp over 100 ms when cancel mode starts. Returning to record mode reverses that animator to
 * shrink the view back. The isRecordStatus flag lets each switch run only on a real change of
 * mode. The animator is cancelled and dropped on detach.
 */
package com.lanvilio.view.voice

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.lanvilio.base.utils.DensityUtils
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.im.core.R

/**
 * 录音底部为土司时，红色取消窗口
 *
 */
internal class VoiceCancelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    YLIconFontView(context, attrs) {
    private var animate: ValueAnimator? = null

    /**
     * True means record mode; both mode methods check this first, so repeated calls do nothing.
     */
    private var isRecordStatus = true


    init {
        background = context.getDrawable(R.drawable.bg_voice_record_circle)
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.fg_toast_2)

        animate = ValueAnimator.ofFloat(48f, 56f)
        animate?.interpolator = LinearInterpolator()//设置插值器
        animate?.repeatCount = 0//设置重复次数
        animate?.duration = 100//设置动画执行时长
        animate?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {// 动态设置进度
                val layoutParams: ViewGroup.LayoutParams = layoutParams
                val animatedValue = animation.animatedValue as Float
                layoutParams.width = DensityUtils.dp2px(context, animatedValue)
                // Height copies the converted width, so the view stays square and its circular
                // background stays round.
                layoutParams.height = layoutParams.width
                setLayoutParams(layoutParams)
                requestLayout()
            }
        })
    }

    fun startCancelMode() {
        if (!isRecordStatus) {
            return
        }
        isRecordStatus = false
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.com_red_5)
        animate?.start()
    }

    fun startRecordMode() {
        if (isRecordStatus) {
            return
        }
        isRecordStatus = true
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.fg_toast_2)
        // reverse runs from the current animated value back toward 48 dp, so a switch made
        // mid-growth shrinks from the size reached so far.
        animate?.reverse()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animate?.cancel()
        animate = null
    }

    protected fun finalize() {
        animate?.cancel()
        animate = null
    }
}
