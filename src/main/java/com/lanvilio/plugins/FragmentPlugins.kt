/*
 * Fragment extensions that navigate inside the parent FragmentManager: navigateTo swaps fragments
 * and records a back stack entry named by the tag, which navigateBackTo can later pop to.
 */
package com.lanvilio.plugins

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanvilio.resources.TransitionEffects

fun Fragment.navigateTo(
    nextFragment: Fragment,
    tag: String? = null,
    transitionEffects: TransitionEffects = TransitionEffects.DEFAULT
) {
    // The caller's own id serves as the container, so the caller must sit in a container view;
    // commit applies the change later, not at once.
    parentFragmentManager.beginTransaction()
        .setCustomAnimations(
            transitionEffects.enterAnim,
            transitionEffects.exitAnim,
            transitionEffects.popEnterAnim,
            transitionEffects.popExitAnim
        )
        .replace(id, nextFragment, tag)
        .setPrimaryNavigationFragment(nextFragment)
        .addToBackStack(tag)
        .commit()
}

fun Fragment.navigateBack() {
    parentFragmentManager.popBackStack()
}

fun Fragment.navigateBackTo(
    tag: String,
    inclusive: Boolean = false
) {
    // Inclusive also pops the entry named tag; otherwise that entry stays on top.
    if (inclusive) {
        parentFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    } else {
        parentFragmentManager.popBackStack(tag, 0)
    }
}
