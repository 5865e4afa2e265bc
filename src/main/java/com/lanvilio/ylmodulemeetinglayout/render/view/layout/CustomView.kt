/*
 * Gives each split child view its own CustomWindowSizeProvider, loaded with that child's video
 * models and the screen size, before the gallery update runs. Providers sit in a list indexed in
 * step with mVideoViewList. Surplus providers are trimmed from the end, and missing ones are
 * created on demand, so the provider at each index is reused across updates.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.layout

import android.content.Context
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.render.view.SplitChildView

open class CustomView(context: Context, val displayId: Int) : GalleryView(context, displayId) {

    protected var customWindowSizeProviders: MutableList<CustomWindowSizeProvider> = ArrayList()

    override fun init() {
        super.init()
    }

    override fun updateViews(pagerModel: PagerModel): Boolean {
        // setProvider runs first so that the providers hold the current models and surface size
        // when the parent update lays out the children.
        setProvider()
        return super.updateViews(pagerModel)
    }

    fun isSplitMode(): Boolean {
        return false
    }

    protected fun setProvider() {
        val videoSize: Int = mVideoViewList.size
        val sizeCount: Int = customWindowSizeProviders.size
        // 移除多余的窗口尺寸提供者
        if (sizeCount > videoSize) {
            // Removes from the end so earlier indices do not shift; with 5 providers and 3 views
            // it removes index 4, then index 3.
            for (i in (videoSize..sizeCount - 1).reversed()) {
                customWindowSizeProviders.removeAt(i)
            }
        }
        if (mVideoViewList.isNotEmpty()) {
            for (i in 0..videoSize - 1) {
                val sizeProvider = getSizeProvider(i)
                val view: SplitChildView = mVideoViewList[i]
                // The cast does not copy, and setUnitVideoModels keeps the list it is given, so
                // the provider iterates this same list object.
                sizeProvider.setUnitVideoModels(view.getVideoModelList() as MutableList<CustomWindowModel>)
                sizeProvider.setSurfaceSize(mScreenWidth, mScreenHeight)
                var provider = view.getProvider()
                provider.setSizeProvider(sizeProvider)
            }
        }
    }

    private fun getSizeProvider(i: Int): CustomWindowSizeProvider {
        var provider: CustomWindowSizeProvider
        // Called with i ascending from 0, so a newly appended provider always lands at index i.
        if (customWindowSizeProviders.size > i) {
            provider = customWindowSizeProviders[i]
        } else {
            provider = CustomWindowSizeProvider()
            customWindowSizeProviders.add(provider)
        }
        return provider
    }
}
