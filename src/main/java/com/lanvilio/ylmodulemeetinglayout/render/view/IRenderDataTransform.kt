/*
 * Declares how render commit info lists, subscription counts and media stream updates are passed
 * to an implementer.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view

import com.lanvilio.ylrender.view.video.RenderCommitInfo

interface IRenderDataTransform {

    fun setRenderData(videoSubscribes: List<RenderCommitInfo>)

    fun onMediaStreamInfoUpdate()

    fun setSubscribeInfoSize(size:Int)

    fun setSubWindowInfo(commitInfos: List<RenderCommitInfo>)
}
