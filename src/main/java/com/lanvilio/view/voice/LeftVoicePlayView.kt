/*
 * Left-side variant of VoicePlayView that supplies its own layout and swaps the play icon's
 * background between an animated drawable during playback and a static icon when stopped.
 */
package com.lanvilio.view.voice

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import com.lanvilio.im.core.R

class LeftVoicePlayView : VoicePlayView {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.chat_view_voice_left
    }

    override fun startPlayAnimate() {
        playIcon?.setBackgroundResource(R.drawable.uc_voice_left_play)
        // The background must be an AnimationDrawable, or this cast throws.
        animationDrawable = playIcon?.background as AnimationDrawable?
        animationDrawable?.start()
    }

    override fun stopPlayAnimate() {
        animationDrawable?.stop()
        animationDrawable = null
        playIcon?.setBackgroundResource(R.drawable.uc_ic_line_voice2_1)
    }

}
