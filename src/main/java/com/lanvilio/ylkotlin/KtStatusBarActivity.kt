/*
 * Sets up a status-bar activity around a view model and a main-thread coroutine scope.
 * onCreateCustom creates the view model before the layout is inflated, so that onViewCreate and
 * observerUI can use it. Resume, restore and finish clear the view model's cache entry, save
 * stores it, and onDestroy cancels the scope.
 */
package com.lanvilio.ylkotlin

import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.lanvilio.base.framework.YlStatusBarActivity
import com.lanvilio.ylkotlin.common.IKtFrameworkActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class KtStatusBarActivity<VM : ViewModel> : YlStatusBarActivity(), IKtFrameworkActivity<VM>, CoroutineScope by MainScope() {

    lateinit var mViewModel: VM

    override fun onCreateCustom(savedInstanceState: Bundle?) {
        super.onCreateCustom(savedInstanceState)
        // Must come first, because mViewModel is lateinit and the steps below and every later
        // lifecycle callback read it.
        mViewModel = initViewModel(savedInstanceState)
        setContentView(getLayoutResId())
        onViewCreate(rootView)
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
        // Cancels all coroutines launched from this activity's scope; the scope cannot be reused
        // afterwards.
        cancel()
    }
}
