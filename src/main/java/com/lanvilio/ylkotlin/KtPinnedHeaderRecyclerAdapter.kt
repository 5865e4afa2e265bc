/*
 * Gives pinned-header adapters a coroutine scope bound to the hosting activity's lifecycle. When
 * the context is a FragmentActivity, the adapter observes its lifecycle from construction onward.
 * onDestroy cancels the scope and detaches the observer, and finalize also detaches it. With any
 * other context, this class never cancels the scope.
 */
package com.lanvilio.ylkotlin

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.lanvilio.base.debug.YLog
import com.lanvilio.base.view.pinnedheader.PinnedHeaderRecyclerAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * KT版本的RecyclerView.Adapter基类
 */
abstract class KtPinnedHeaderRecyclerAdapter<VH : RecyclerView.ViewHolder>(val context: Context) : PinnedHeaderRecyclerAdapter<VH>(), DefaultLifecycleObserver {

    /**
     * SupervisorJob stops one failed child from cancelling its siblings; Main.immediate runs
     * launched work at once when the caller is already on the main thread.
     */
    protected val lifecycleScope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    }

    init {
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    protected fun finalize() {
        YLog.d("KtBaseAdapter", "finalize@${hashCode()}")
        removeLifecycleObserver()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        YLog.d("KtBaseAdapter", "onActivityStart@${hashCode()}")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        YLog.d("KtBaseAdapter", "onActivityDestroy@${hashCode()}")
        //统一在这里取消携程的执行，而不要再外面holder中自己取消
        lifecycleScope.cancel()
        removeLifecycleObserver()
    }

    private fun removeLifecycleObserver() {
        if (context is FragmentActivity) {
            context.lifecycle.removeObserver(this)
        }
    }
}
