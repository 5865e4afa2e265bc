/*
 * Caches the ids this provider previews and, on each update, reports only the difference to the
 * current local preview manager under this object's hash code.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view

import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent
import com.lanvilio.ylrender.utils.LogUtils

class LocalPreviewProvider {

    companion object {
        const val TAG = "LocalPreviewProvider"
    }

    var vidList = ArrayList<Int>()
    val layoutComponent: IMeetingLayoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent

    /**
     * 更新预览的Vid，返回添加、移除的Vid
     */
    fun updateVideoViewVid(previewList: MutableList<Int>): Pair<List<Int>, List<Int>> {
        LogUtils.iLog(TAG, "updateLocalCameraPreview${hashCode()}", "previewList:$previewList  \ncacheList:$vidList")
        val localAddList = mutableListOf<Int>()
        val localRemoveList = mutableListOf<Int>()

        // First pass: cached ids missing from previewList go to the remove list and leave the
        // cache.
        var it = vidList.iterator()
        while (it.hasNext()) {
            val it2 = it.next()
            if (!previewList.contains(it2)) {
                localRemoveList.add(it2)
                it.remove()
            }
        }

        // This pass mutates the caller's list: cached ids are dropped from it and new ones cached,
        // so it ends as the add list. E.g. cache [1,2], preview [2,3,3] gives removes [1], adds
        // [3], cache [2,3].
        it = previewList.iterator()
        while (it.hasNext()) {
            val it2 = it.next()
            if (vidList.contains(it2)) {
                it.remove()
            } else {
                vidList.add(it2)
            }
        }

        localAddList.addAll(previewList)
        // No manager call is made when nothing changed.
        if (localAddList.isEmpty() && localRemoveList.isEmpty()) {
            return Pair(localAddList, localRemoveList)
        }
        layoutComponent.getCurrentLocalPreMgr()?.updateLocalCameraPreview(this.hashCode(), localAddList, localRemoveList)
        return Pair(localAddList, localRemoveList)
    }

    fun cleanCacheVid() {
        // An empty list reports every cached id as removed and already empties the cache.
        updateVideoViewVid(ArrayList())
        vidList.clear()
    }
}
