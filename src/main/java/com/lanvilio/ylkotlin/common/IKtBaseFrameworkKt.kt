/*
 * Extension functions that build the ViewModel for an IKtBaseFramework from a FragmentActivity or
 * a Fragment. They use the reified type parameter to pass the concrete class to
 * YLViewModelFactory.create.
 */
@file:JvmName("IKtBaseFrameworkKt")

package com.lanvilio.ylkotlin.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.lanvilio.ylkotlin.YLViewModelFactory

/**
 * 创建 ViewModel
 */
inline fun <reified VM : ViewModel> IKtBaseFramework<VM>.createViewModel(
    activity: FragmentActivity,
    savedInstanceState: Bundle?
): VM {
    // VM::class.java is only available because VM is reified, so callers must name a concrete
    // ViewModel type.
    return YLViewModelFactory.getInstance(activity.application).create(VM::class.java, activity, savedInstanceState)
}

/**
 * 创建 ViewModel
 */
inline fun <reified VM : ViewModel> IKtBaseFramework<VM>.createViewModel(
    fragment: Fragment,
    savedInstanceState: Bundle?
): VM {
    // requireActivity throws if the fragment is not attached; the fragment itself, not its
    // activity, is passed to create.
    return YLViewModelFactory.getInstance(fragment.requireActivity().application)
        .create(VM::class.java, fragment, savedInstanceState)
}
