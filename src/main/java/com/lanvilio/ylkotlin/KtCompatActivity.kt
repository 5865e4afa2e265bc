/*
 * Activity base that creates its ViewModel before the layout is set, then passes the root view and
 * the ViewModel to subclass hooks. The activity is itself a main-thread coroutine scope through
 * MainScope delegation, and it is cancelled in onDestroy. The ViewModel is put into a cache when
 * state is saved, and the entry is removed on restore, resume and finish. Each isInitialized guard
 * skips the cache call when the ViewModel has not been created yet, for example when finish runs
 * before onCreateCustom.
 */
package com.lanvilio.ylkotlin

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.lanvilio.base.framework.YlCompatActivity
import com.lanvilio.ylkotlin.common.IKtFrameworkActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 *
 * Activity基类
 *
 * @see com.lanvilio.base.framework.YlCompatActivity
 * @see IKtFrameworkActivity
 *
 */
abstract class KtCompatActivity<VM : ViewModel> : YlCompatActivity(), IKtFrameworkActivity<VM>,
        CoroutineScope by MainScope() {

    /**
     * ViewModel引用
     */
    lateinit var mViewModel: VM

    override fun onCreateCustom(savedInstanceState: Bundle?) {
        super.onCreateCustom(savedInstanceState)

        //注意初始化顺序不能变 第一步初始化ViewModel
        mViewModel = initViewModel(savedInstanceState)
        setContentView(getLayoutResId())

        // root view
        val rootView = getRootView()

        onViewCreate(rootView)
        // Runs after onViewCreate, so the subclass view setup is done before the ViewModel is
        // observed.
        observerUI(mViewModel)
    }

    override fun onResume() {
        super.onResume()

        //如果已初始化mViewModel,则移除相关ViewModel的相关缓存数据
        if (::mViewModel.isInitialized)
            removeViewModelCache(mViewModel, this, null)
    }

    override fun finish() {
        super.finish()

        //如果已初始化mViewModel,则移除相关ViewModel的相关缓存数据
        if (::mViewModel.isInitialized)
            removeViewModelCache(mViewModel, this, null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        //如果已初始化mViewModel,刚保存相关ViewModel的缓存数据
        if (::mViewModel.isInitialized)
            putViewModelCache(mViewModel, this, outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        //如果已初始化mViewModel,则移除相关ViewModel的相关缓存数据
        if (::mViewModel.isInitialized)
            removeViewModelCache(mViewModel, this, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope job for good; this activity instance cannot start coroutines after
        // destruction.
        cancel()
    }

}
