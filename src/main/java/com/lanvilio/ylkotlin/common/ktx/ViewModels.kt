/*
 * Creates a YLViewModel subclass of the reified type through the application-wide
 * YLViewModelFactory, passing the host component and its mSavedInstanceState to create.
 */
package com.lanvilio.ylkotlin.common.ktx

import com.lanvilio.base.framework.YlCompatActivity
import com.lanvilio.base.framework.YlCompatFragment
import com.lanvilio.ylkotlin.YLViewModel
import com.lanvilio.ylkotlin.YLViewModelFactory

/**
 * 该函数只在 Activity 可用，即初始化完成。
 */
inline fun <reified T : YLViewModel> YlCompatActivity.viewModels(): T {
    return YLViewModelFactory.getInstance(application)
            .create(
                    T::class.java,
                    this, mSavedInstanceState
            ) as T
}


inline fun <reified T : YLViewModel> YlCompatFragment<*>.viewModels(): T? {
    // Returns null when the fragment has no attached activity, because the factory is obtained
    // from that activity's application.
    return activity?.let {
        YLViewModelFactory.getInstance(it.application)
                .create(
                        T::class.java,
                        this, mSavedInstanceState
                ) as T
    }
}
