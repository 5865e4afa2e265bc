/*
 * Extends the base framework contract with a layout id and a callback for the created root view.
 */
package com.lanvilio.ylkotlin.common

import android.view.View
import androidx.lifecycle.ViewModel

interface IKtFrameworkActivity<VM : ViewModel> : IKtBaseFramework<VM> {

    /** Activity 布局 Id */
    fun getLayoutResId(): Int

    /** view 创建回调 */
    fun onViewCreate(rootView: View)
}
