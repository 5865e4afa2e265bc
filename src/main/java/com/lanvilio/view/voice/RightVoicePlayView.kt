/*
 * Supplies the right-side voice layout and swaps the play icon's background between an animated
 * drawable while playing and a static icon when stopped.
 */
package com.lanvilio.view.voice

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import com.lanvilio.im.core.R

/**
 * 右侧语音播放
 */
class RightVoicePlayView : VoicePlayView {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.chat_view_voice_right
    }

    override fun startPlayAnimate() {
        playIcon?.setBackgroundResource(R.drawable.uc_voice_right_play)
        // The background is read back after being set, so the animation that starts is the
        // drawable actually attached to the icon.
        animationDrawable = playIcon?.background as AnimationDrawable?
        animationDrawable?.start()
    }

    override fun stopPlayAnimate() {
        animationDrawable?.stop()
        animationDrawable = null
        // The static icon is set only after the animation is stopped and its reference is cleared.
        playIcon?.setBackgroundResource(R.drawable.uc_ic_line_voice3_1)
    }
}
