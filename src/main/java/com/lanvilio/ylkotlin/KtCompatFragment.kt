/*
 * Fragment base that shares its host activity's ViewModel when the types match and otherwise
 * creates its own. onCreate reads the subclass's generic type argument by reflection and compares
 * it with the class name of the ViewModel returned by the activity's initViewModel. Coroutines run
 * in a fragment-wide MainScope: children end with the view and the whole scope ends in onDestroy.
 * ViewModel cache calls mirror those of the Activity base and are skipped while no activity is
 * attached.
 */
package com.lanvilio.ylkotlin

import android.os.Bundle
import android.view.View
import com.lanvilio.base.framework.YlCompatFragment
import com.lanvilio.ylkotlin.common.IKtBaseFramework
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren

/**
 * @see YlCompatFragment
 * @see IKtBaseFramework
 */
abstract class KtCompatFragment<VM : YLViewModel> : YlCompatFragment<Any>(),
        IKtBaseFramework<VM>, CoroutineScope by MainScope() {

    /**
     * ViewModel引用
     */
    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            if (activity is IKtBaseFramework<*>) {
                //获取泛型的Class对象
                val entitiesType: Type = javaClass.genericSuperclass
                // For a class argument, toString gives "class com.x.MyVM", which ends with the
                // canonical name "com.x.MyVM", so the check below matches. If the direct
                // superclass is not parameterized, for example when the fragment extends another
                // subclass, the cast throws and control reaches the catch.
                val trueType = (entitiesType as ParameterizedType)
                        .actualTypeArguments[0].toString()
                //获取Activity中修饰的ViewModel返回其类名
                val model = (activity as IKtBaseFramework<*>).initViewModel(savedInstanceState)
                // canonicalName is null for local or anonymous classes, and then no match is made.
                val cName = model.javaClass.canonicalName
                //如果ViewModel的类名以泛型class的完整名称结尾，就获取该ViewModel
                if (cName != null && trueType.endsWith(cName)) {
                    mViewModel = model as VM
                    // Returning here skips the fragment's own initViewModel, so both screens use
                    // the same ViewModel instance.
                    return
                }
            }
        } catch (e: Exception) {
            // Any failure here, whether in the cast or in the activity's initViewModel, falls
            // through to the fragment creating its own ViewModel.
            println("initViewModel Exception:" + e.message)
        }

        // 否则由当前Fragment自行创建ViewModel
        mViewModel = initViewModel(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        //主动移除当前ViewModel内存缓存
        activity?.let { removeViewModelCache(mViewModel, it, null) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // 主动添加当前ViewModel内存缓存
        activity?.let { putViewModelCache(mViewModel, it, outState) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Removes the cache entry only when there is a saved bundle, which means only after the
        // state has actually been restored.
        savedInstanceState?.let {
            activity?.let { activity ->

                // 主动移除当前ViewModel内存缓存
                removeViewModelCache(mViewModel, activity, it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs every time the view is created, so observers are registered again after each view
        // recreation.
        observerUI(mViewModel)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The scope's coroutines are cancelled with the view, not the fragment. Its job stays
        // active, so coroutines launched when the view is recreated still run.
        coroutineContext.cancelChildren()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope's job itself, so no coroutine can be launched after this point.
        cancel()
    }

}
