/*
 * Runs a fragment-bound state host with its own main-thread coroutine scope and a view model
 * created on first use. Entering the state subscribes the UI to the view model, and exiting
 * cancels the scope. The view model takes its state from the activity intent's bundle and prefers
 * the activity's own view model when the type names match. The lifecycle callbacks keep that view
 * model's cache entry in step: it is stored on save and cleared on resume, on restore and when the
 * activity finishes.
 */
package com.lanvilio.ylkotlin

import android.os.Bundle

import com.lanvilio.base.framework.YlCompatFragment
import com.lanvilio.base.framework.state.FragmentStateHost
import com.lanvilio.ylkotlin.common.IKtBaseFramework

import java.lang.reflect.ParameterizedType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class KtFragmentStateHost<F : YlCompatFragment<*>, VM : YLViewModel>(f: F) : FragmentStateHost<F>(f), IKtBaseFramework<VM>, CoroutineScope by MainScope() {

    /**
     * Final, so subclasses cannot skip observerUI; reading mViewModel here creates it if it does
     * not exist yet.
     */
    final override fun enter() {
        observerUI(mViewModel)
    }

    override fun exit() {
        // Cancelling the scope's job ends running coroutines, and anything launched on it after
        // exit will not run.
        cancel()
    }

    val mViewModel: VM by lazy {
        val activity = targetFragment.activity
        val intent = activity?.intent
        var retainBundle: Bundle? = null
        if (activity != null && intent != null) {
            // Stays null when there is no activity, no intent, or no such extra.
            retainBundle = intent.getBundleExtra("KEY_BUNDLE_STATE")
        }
        // 优先复用activity中类型匹配的viewmodel
        try {
            val genericSuperclass = this.javaClass.genericSuperclass
            // Index 1 is VM, the second type argument; a non-parameterized superclass or an
            // activity that is not an IKtBaseFramework throws, and the exception is caught below.
            val fractionType = (genericSuperclass as ParameterizedType).actualTypeArguments[1].toString()
            (this@KtFragmentStateHost.activity as IKtBaseFramework<*>).initViewModel(retainBundle).apply {
                val canonicalName = this::class.java.canonicalName
                // The activity's view model is reused only when the second type argument's text
                // ends with its canonical name.
                if (canonicalName != null && fractionType.endsWith(canonicalName)) return@lazy this as VM
            }
        } catch (e: Exception) {
            println("initViewModel Exception:${e.message}")
        }
        // Fallback on a name mismatch or any exception: the host creates its own view model.
        initViewModel(retainBundle)
    }

    override fun resume() {
        super.resume()
        activity?.let { removeViewModelCache(mViewModel, it, null) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        activity?.let { putViewModelCache(mViewModel, it, outState) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        activity?.let { removeViewModelCache(mViewModel, it, savedInstanceState) }
    }

    override fun onActivityFinish() {
        super.onActivityFinish()
        activity?.let { removeViewModelCache(mViewModel, it, null) }
    }
}
