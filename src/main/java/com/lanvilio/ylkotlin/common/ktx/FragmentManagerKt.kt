/*
 * Builds a FragmentTransaction that places a fragment of the given class in a container, without
 * committing it. An existing fragment tagged with the class's simple name is reused before a new
 * one is created through the manager's FragmentFactory.
 */
@file:JvmName("FragmentManagerKt")

package com.lanvilio.ylkotlin.common.ktx

import android.content.Context
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

inline fun FragmentManager.replaceOld(
    context: Context,
    @IdRes resId: Int,
    fragmentClazz: Class<out Fragment>
): FragmentTransaction {
    // Passing null arguments means a reused fragment loses any arguments it had.
    return replaceOld(context, resId, fragmentClazz, null)
}

/**
 * 替换 Fragment
 *
 */
inline fun FragmentManager.replaceOld(
    context: Context,
    @IdRes resId: Int,
    fragmentClazz: Class<out Fragment>,
    args: Bundle?
): FragmentTransaction {
    val transaction = beginTransaction()
    val fragmentName = fragmentClazz.simpleName
    val fragment =
        findFragmentByTag(fragmentName) ?: fragmentFactory.instantiate(context.classLoader, fragmentClazz.name)
    // Arguments are overwritten on a reused fragment as well as a new one.
    fragment.arguments = args
    transaction.replace(resId, fragment, fragmentName)
    // Nothing is applied until the caller commits the returned transaction.
    return transaction
}
