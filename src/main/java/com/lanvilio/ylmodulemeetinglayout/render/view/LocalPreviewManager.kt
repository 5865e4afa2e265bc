/*
 * Records which callers currently show each local camera id and reports the ids shown by at least
 * one caller to the meeting component. Each id maps to the caller hash codes displaying it;
 * LocalPreviewProvider passes its own hashCode. updateLocalCameraPreview applies one caller's
 * additions, then its removals, then sends the visible ids through updateLocalCameraMute.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view

import com.lanvilio.base.debug.YLog
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent
import java.util.concurrent.ConcurrentHashMap

class LocalPreviewManager {

    companion object {
        val TAG: String = "LocalPreviewManager"
    }

    var meetingComponent: IMeetingLayoutComponent
    private val mUserIdCodeMap = ConcurrentHashMap<Int, MutableList<Int>>()

    init {
        // Fetched once at construction, so a later component change in LayoutComponentManager is
        // not picked up.
        meetingComponent = LayoutComponentManager.getInstance().meetingLayoutComponent
    }

    fun updateLocalCameraPreview(hashCode: Int, addList: List<Int>, subList: List<Int>) {
        // Adds run before removals, so an id in both lists for the same hash ends up removed.
        // Example: hashes 11 and 22 both add id 5; when 11 removes it, 5 maps to [22] and stays
        // visible.
        addHashList(hashCode, addList)
        removeHashList(hashCode, subList)
        YLog.i(TAG, "updateLocalCameraPreview map $mUserIdCodeMap")
        meetingComponent.updateLocalCameraMute(getVisibleCameraBeanList())
    }

    private fun getVisibleCameraBeanList(): List<Int> {
        val userIdList = LinkedHashSet<Int>()
        for ((userId, value) in mUserIdCodeMap) {
            // Ids whose lists were emptied stay in the map but are left out here.
            if (value.isNotEmpty()) {
                userIdList.add(userId)
            }
        }
        YLog.i(TAG, "getVisibleCameraBeanList userIdList $userIdList")
        return userIdList.toMutableList()
    }

    /**
     * 添加HashList
     */
    private fun addHashList(hashCode: Int, addList: List<Int>) {
        for (userId in addList) {
            if (!mUserIdCodeMap.containsKey(userId)) {
                val hashList = ArrayList<Int>()
                hashList.add(hashCode)
                mUserIdCodeMap[userId] = hashList
            } else {
                val hashList = mUserIdCodeMap[userId]
                hashList?.let {
                    // Each hash is kept once per id, so repeated adds from one caller need only
                    // one removal.
                    if (!it.contains(hashCode)) {
                        it.add(hashCode)
                        mUserIdCodeMap[userId] = it
                    }
                }
            }
        }
    }

    /**
     * 移除 HashList
     */
    private fun removeHashList(hashCode: Int, subList: List<Int>) {
        for (userId in subList) {
            if (mUserIdCodeMap.containsKey(userId)) {
                val hashList = mUserIdCodeMap[userId]
                hashList?.let {
                    if (it.contains(hashCode)) {
                        val iterator = it.iterator()
                        while (iterator.hasNext()) {
                            val hash = iterator.next()
                            if (hash == hashCode) {
                                iterator.remove()
                            }
                        }
                        mUserIdCodeMap[userId] = it
                    }
                }
            }
        }
    }

    /**
     * Clears the map without calling the meeting component, which keeps the last list it was sent.
     */
    fun release() {
        YLog.i(TAG, "release")
        mUserIdCodeMap.clear()
    }

}
