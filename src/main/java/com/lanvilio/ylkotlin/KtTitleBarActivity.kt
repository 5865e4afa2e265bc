/*
 * Sets up a title-bar activity around a view model and a main-thread coroutine scope, with the
 * view model created earlier than in the status-bar activity. onBeforeCreate builds the view model
 * before the superclass step. onCreateCustom then inflates the layout and starts UI observation.
 * Save stores the view model's cache entry, resume, restore and finish clear it, and onDestroy
 * cancels the scope.
 */
package com.lanvilio.ylkotlin

import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.lanvilio.base.framework.YlTitleBarActivity
import com.lanvilio.ylkotlin.common.IKtFrameworkActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class KtTitleBarActivity<VM : ViewModel> : YlTitleBarActivity(), IKtFrameworkActivity<VM>, CoroutineScope by MainScope() {

    lateinit var mViewModel: VM

    override fun onBeforeCreate(savedInstanceState: Bundle?): Boolean {
        // Assigned before super.onBeforeCreate, so mViewModel is already set while the superclass
        // step runs.
        mViewModel = initViewModel(savedInstanceState)
        return super.onBeforeCreate(savedInstanceState)
    }

    override fun onCreateCustom(savedInstanceState: Bundle?) {
        super.onCreateCustom(savedInstanceState)
        setContentView(getLayoutResId())
        onViewCreate(rootView)
        // The view model exists by now, because onBeforeCreate assigned it.
        observerUI(mViewModel)
    }

    override fun onResume() {
        super.onResume()
        removeViewModelCache(mViewModel, this, null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        putViewModelCache(mViewModel, this, outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        removeViewModelCache(mViewModel, this, savedInstanceState)
    }

    override fun finish() {
        super.finish()
        removeViewModelCache(mViewModel, this, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine launched from this activity; the scope is not used again.
        cancel()
    }
}
