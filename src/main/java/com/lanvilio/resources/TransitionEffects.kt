/*
 * Groups four animation resource IDs: the enter and exit animations, plus the pop variants used
 * when the back stack is popped. A shared default set uses reversed versions of the default exit
 * and enter animations as its pop animations.
 */
package com.lanvilio.resources

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import com.lanvilio.common.extend.R

data class TransitionEffects(
    @AnimRes
    @AnimatorRes
    val enterAnim: Int = DEFAULT.enterAnim,

    @AnimRes
    @AnimatorRes
    val exitAnim: Int = DEFAULT.exitAnim,

    @AnimRes
    @AnimatorRes
    val popEnterAnim: Int = DEFAULT.popEnterAnim,

    @AnimRes
    @AnimatorRes
    val popExitAnim: Int = DEFAULT.popExitAnim,
) {
    companion object {
        /**
         * Every ID is passed explicitly here, so the constructor defaults that read DEFAULT are
         * never evaluated while DEFAULT itself is being built.
         */
        val DEFAULT = TransitionEffects(
            enterAnim = R.anim.default_fragment_enter,
            exitAnim = R.anim.default_fragment_exit,
            popEnterAnim = R.anim.default_fragment_exit_reversed,
            popExitAnim = R.anim.default_fragment_enter_reversed
        )
    }
}
