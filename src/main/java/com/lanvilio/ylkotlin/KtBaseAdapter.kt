/*
 * Recycler adapter base that owns a main-thread coroutine scope and ties its cleanup to an
 * Activity or Fragment lifecycle. The Fragment constructor registers the adapter as observer at
 * once. An adapter built from a Context registers only on first access to lifecycleScope, and only
 * if that context is a FragmentActivity. The lifecycle's destroy event, an explicit onDestroy call
 * and finalization all lead to onDestroy, which cancels the scope and unregisters the observer.
 */
package com.lanvilio.ylkotlin

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lanvilio.base.adapter.YLBaseRecyclerAdapter
import com.lanvilio.base.adapter.YLBaseViewHolder
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.thread.ThreadPool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * 带生命周期管理的适配器基类
 *
 * 在Activity或Fragment对象销毁时同步回收adapter中的相关资源
 * 避免内存泄漏的发生
 *
 */
abstract class KtBaseAdapter<T> : YLBaseRecyclerAdapter<T, YLBaseViewHolder<T>>, DefaultLifecycleObserver {

    /**
     * 适配器的协程作用域, 首次使用时若尚无生命周期对象且上下文为FragmentActivity, 则绑定其生命周期
     */
    val lifecycleScope: CoroutineScope by lazy {
        // Checks for null so that an adapter already bound to a Fragment does not also observe the
        // host activity.
        if (lifecycle == null && mContext is FragmentActivity) {
            lifecycle = (mContext as FragmentActivity).lifecycle
            lifecycle?.addObserver(this)
        }
        // SupervisorJob keeps one failing child from cancelling its siblings. Main.immediate runs
        // without redispatch when the caller is already on the main thread.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    }

    /**
     * 由传入的Context/Fragment对象获取的生命周期管理对象
     */
    var lifecycle: Lifecycle? = null

    // 构造方法, 将Context传给父类
    constructor(context: Context) : super(context)

    // 构造方法, 绑定Fragment的生命周期
    constructor(fragment: Fragment) : super(fragment.context) {
        this.lifecycle = fragment.lifecycle
        lifecycle?.addObserver(this)
    }

    /**
     * 对象被垃圾回收, 虚拟机执行GC前的最后一次调用
     * 用于释放资源句柄、取消任务、释放内存缓存等.
     */
    protected fun finalize() {
        YLog.d(TAG, "$this finalize")
        // finalize runs on the garbage collector's thread, so the cleanup is posted to the UI
        // thread.
        ThreadPool.runOnUiThread { onDestroy() }
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        YLog.d(TAG, "$this onStart")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)

        // 释放当前适配器生命周期管理中的对象
        onDestroy()
    }

    /**
     * 显式释放对象持有: 取消协程作用域并移除生命周期观察
     */
    fun onDestroy() {
        YLog.i(TAG, "$this onDestroy")
        // If lifecycleScope was never used, this line first creates it (possibly registering the
        // observer) and then cancels it. The lazy value is kept, so the scope stays cancelled and
        // later launches in it do not run.
        lifecycleScope.cancel()
        removeLifecycleObserver()
    }

    private fun removeLifecycleObserver() {
        lifecycle?.let { it.removeObserver(this) }
    }

    companion object {
        const val TAG = "KtBaseAdapter"
    }
}
