/*
 * Contract for a screen that supplies its ViewModel and observes it. Its default methods hand the
 * ViewModel to the YLViewModelFactory obtained from the activity's application, to be cached or
 * removed.
 */
package com.lanvilio.ylkotlin.common

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.lanvilio.ylkotlin.YLViewModelFactory

/**
 * 框架类接口
 */
interface IKtBaseFramework<VM : ViewModel> {

    /**
     * 初始化 ViewModel
     */
    fun initViewModel(savedInstanceState: Bundle?): VM

    /**
     * 观察 ViewModel 回调函数
     */
    fun observerUI(viewModel: VM)

    /**
     * 缓存当前ViewModel至统一管理列表YLViewModelFactory中
     */
    fun putViewModelCache(viewModel: VM, activity: FragmentActivity, outState: Bundle) {
        // Delegates entirely to the factory; the activity and outState are forwarded so the
        // factory decides how the entry is kept.
        YLViewModelFactory.getInstance(activity.application).putViewModelCache(viewModel, activity, outState)
    }

    /**
     * 移除当前缓存的ViewModel
     */
    fun removeViewModelCache(viewModel: VM, activity: FragmentActivity, savedInstanceState: Bundle?) {
        // savedInstanceState may be null and is forwarded unchanged.
        YLViewModelFactory.getInstance(activity.application).removeViewModelCache(viewModel, activity, savedInstanceState)
    }

}
