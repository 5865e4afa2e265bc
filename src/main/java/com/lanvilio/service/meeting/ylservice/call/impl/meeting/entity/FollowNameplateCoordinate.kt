/*
 * Holds one face's ID and on-screen region together with its nameplate view, that view's width and
 * margins, and flags for position change, overlap with other nameplates, and pending removal.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity

import android.view.ViewGroup
import com.lanvilio.ylrender.entity.video.ScreenRect

data class FollowNameplateCoordinate(
        /**  人脸数据 **/
        val faceId: Int,
        var faceRoi: ScreenRect,
        /**  铭牌视图 **/
        val nameplateView: ViewGroup,
        var width: Int = 0,
        var leftMargin: Int = 0,
        var topMargin: Int = 0,

        var changed: Boolean = true, //位置调整
        var isNameplateRegionOverlap: Boolean = false, //多人区域重叠
        var needRemove: Boolean = false
)
