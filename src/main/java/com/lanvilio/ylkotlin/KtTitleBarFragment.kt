package com.lanvilio.ylkotlin

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel

import com.lanvilio.base.framework.YlTitleBarFragment
import com.lanvilio.ylkotlin.common.IKtBaseFramework
import java.lang.reflect.ParameterizedType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren

abstract class KtTitleBarFragment<VM : ViewModel> : YlTitleBarFragment<Any>(), IKtBaseFramework<VM>, CoroutineScope by MainScope() {

    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Prefer the activity's view model when it is of this fragment's type argument; any
        // exception, a type mismatch included, falls back to this fragment's own.
        mViewModel = if (activity is IKtBaseFramework<*>) {
            try {
                val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
                type.cast((activity as IKtBaseFramework<*>).initViewModel(savedInstanceState)) as VM
            } catch (e: Exception) {
                println("initViewModel Exception:${e.message}")
                initViewModel(savedInstanceState)
            }
        } else {
            initViewModel(savedInstanceState)
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let { removeViewModelCache(mViewModel, it, null) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        activity?.let { putViewModelCache(mViewModel, it, outState) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The cache is cleared here only when there was saved state to restore.
        savedInstanceState?.let {
            activity?.let { removeViewModelCache(mViewModel, it, savedInstanceState) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed only once a view exists to update.
        observerUI(mViewModel)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Coroutines of this view stop here; the scope stays usable if the view is created again.
        coroutineContext.cancelChildren()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
