/*
 * Holds the render commit list for one video view and, when asked, rewrites it against the
 * meeting's slave media streams before passing it to that view. setRenderData only stores a new
 * list. Nothing reaches the view until one of two calls runs: setSubWindowInfo with data whose
 * text matches the stored list, or onMediaStreamInfoUpdate, which replays the stored list after
 * stream info changes. Each entry whose user and converted stream type is found in the slave
 * stream map is copied and given that stream's talk and user ids. Other entries pass through
 * unchanged.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view

import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent
import com.lanvilio.ylrender.utils.LogUtils
import com.lanvilio.ylrender.view.video.IVideoView
import com.lanvilio.ylrender.view.video.RenderCommitInfo

class RenderDataTransform(private val mVideoView: IVideoView) :
    IRenderDataTransform {
    //原始渲染提交数据
    private var mSourceRenderCommitData: MutableList<RenderCommitInfo> = mutableListOf()

    //当前订阅人数
    private var mSubscribeSize = -1

    //view实例hashcode，便于打印比较日志
    private val hexTag = mVideoView.hashCode()
    private val meetingComponent: IMeetingLayoutComponent =
        LayoutComponentManager.getInstance().getMeetingLayoutComponent()

    companion object {
        const val TAG = "RenderDataTransform"
    }

    override fun setRenderData(commitInfos: List<RenderCommitInfo>) {
        LogUtils.iLog("$TAG$hexTag", "setRenderData", "sourceCommitData:$mSourceRenderCommitData")
        // Lists are compared by their toString text, so an update whose entries print the same as
        // the stored ones is dropped and the old list is kept.
        if (mSourceRenderCommitData.toString() == commitInfos.toString()) {
            LogUtils.wLog("$TAG$hexTag", "setRenderData", "the same render data")
            return
        }
        mSourceRenderCommitData.clear()
        // The caller's list object itself is kept, not a copy.
        mSourceRenderCommitData = commitInfos as MutableList<RenderCommitInfo>
    }

    /**
     * Builds a new entry from the listed fields, so the id rewrite in setSubWindowInfo never
     * touches the stored source entries and each later rebuild starts from the original ids.
     */
    private fun convertCommitInfo(commitInfo: RenderCommitInfo): RenderCommitInfo {
        val tmpCommitInfo = RenderCommitInfo()
        tmpCommitInfo.run {
            setAreaRatio(commitInfo.getAreaRatio())
            setHeight(commitInfo.getHeight())
            setWidth(commitInfo.getWidth())
            setLocal(commitInfo.isLocal())
            setWindowType(commitInfo.getWindowType())
            updateStreamInfo(
                commitInfo.getTalkId(),
                commitInfo.getUserId(),
                commitInfo.getStreamId(),
                commitInfo.getStreamType(),
                commitInfo.isNeedSetBackground(),
                commitInfo.isNeedAddStream()
            )
            setInvert(commitInfo.getInvert())
            setRotation(commitInfo.getRotation())
            setPolicy(commitInfo.getPolicy())
            setQuality(commitInfo.getQuality())
            setMask(commitInfo.getMask())
            updateSizeCoord(
                commitInfo.getLeft(),
                commitInfo.getTop(),
                commitInfo.getRight(),
                commitInfo.getBottom()
            )
        }
        return tmpCommitInfo
    }

    override fun onMediaStreamInfoUpdate() {
        setSubWindowInfo(mSourceRenderCommitData)
    }

    override fun setSubWindowInfo(commitInfos: List<RenderCommitInfo>) {
        // Only the stored list may be rendered; onMediaStreamInfoUpdate passes the stored list
        // itself, so it always gets past this check.
        if (mSourceRenderCommitData.toString() != commitInfos.toString()) {
            LogUtils.wLog(
                "$TAG$hexTag",
                "setRenderData",
                "not the same render data"
            )
            return
        }
        val renderCommitInfoList = mutableListOf<RenderCommitInfo>()
        // The lookup key is the user id, a colon and the converted type; for user 7 with stream
        // type 0 the key is "7:1".
        mSourceRenderCommitData.forEach { commitInfo ->
            val stream =
                meetingComponent.getSlaveMediaStreamInfos()["${commitInfo.getUserId()}:${
                    convertMediaType(
                        commitInfo.getStreamType()
                    )
                }"]
            if (stream != null) {
                val tmpCommitInfo = convertCommitInfo(commitInfo)
                tmpCommitInfo.updateStreamInfo(stream.streamId.talkId, stream.streamId.userId)
                renderCommitInfoList.add(tmpCommitInfo)
            } else {
                // Without a matching slave stream, the original entry object is passed on as is.
                renderCommitInfoList.add(commitInfo)
            }
        }
        mVideoView.setRenderCommitInfo(renderCommitInfoList)
    }

    override fun setSubscribeInfoSize(size: Int) {
        mSubscribeSize = size
    }

    /**
     * Maps 0 to 1 and 1 to 2; any other value, such as 2 or a negative one, gives 0.
     */
    fun convertMediaType(mMediaType: Int): Int {
        return when (mMediaType) {
            0 -> 1
            1 -> 2
            else -> 0
        }
    }
}
