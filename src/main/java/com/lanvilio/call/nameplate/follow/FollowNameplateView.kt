/*
 * Draws name labels that follow detected faces over a video view, keeping one label view per face
 * id in an insertion-ordered map. showNameplate does all the work in one call. It drops labels
 * whose face vanished or whose name changed and creates labels for new faces. It then repositions
 * changed or crowded labels through updateNameplateCoordinate, drops labels that would cover their
 * own face, and finally adds or animates the views. mNeedShow, set by setVideoType and
 * onSizeChanged, allows labels only for landscape video that is neither share nor whiteboard. Face
 * coordinates are scaled from frame size to the container's current size, so positions only make
 * sense after the container has been laid out.
 */
package com.lanvilio.call.nameplate.follow

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvilio.basic.resource.R
import com.lanvilio.call.nameplate.NameplateController
import com.lanvilio.call.nameplate.listener.INameplateViewListener
import com.lanvilio.call.nameplate.utils.NameplateLogUtil
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FaceInfoWrapper
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FollowNameplateCoordinate
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.utils.DevType
import com.lanvilio.ylrender.entity.video.FaceInfo
import com.lanvilio.ylrender.entity.video.ScreenRect

/**
 * Registers itself in init as the container's size listener, so onSizeChanged is driven by the
 * container view.
 */
class FollowNameplateView(
    context: Context,
    rootView: ViewGroup,
    controller: NameplateController,
    displayId: Int,
    hashCode: Int
) : INameplateViewListener {
    private var mContext: Context
    private val minWidth: Int = context.resources.getDimensionPixelOffset(R.dimen.uc_dimen_68)
    private val maxWidth: Int = context.resources.getDimensionPixelOffset(R.dimen.uc_dimen_180)
    private val textPaddingHorizontal: Int = context.resources.getDimensionPixelOffset(R.dimen.uc_dimen_16)
    private val namePaddingVertical: Int = context.resources.getDimensionPixelOffset(R.dimen.uc_dimen_6)
    private val nameTextSize = context.resources.getDimension(R.dimen.uc_dimen_12)
    private val NAMEPLATE_HEIGHT = context.resources.getDimension(R.dimen.uc_dimen_28)
    private val EDGE_GAP = context.resources.getDimension(R.dimen.uc_dimen_2)
    private val mDisplayId: Int
    private val mHashCode: Int
    private var mController: NameplateController
    /**
     * Read only by tag() for logging; setUser replaces it.
     */
    private var mUserId: Int = -2
    private var mDisplayName: String = ""
    private var mVideoType: BaseVideoSession.VideoType = BaseVideoSession.VideoType.INVALID
    /**
     * Keys are face ids. Entries are removed through iterators while scanning, and the UI pass
     * walks them in the order faces were first added.
     */
    private val mNameplateViewCoordinate: MutableMap<Int, FollowNameplateCoordinate> = LinkedHashMap()
    /**
     * Starts false, so showNameplate clears everything until setVideoType or onSizeChanged turns
     * it on.
     */
    private var mNeedShow = false

    /**
     * 整个跟随姓名牌的父容器
     */
    private val mFollowContainerView: FollowNameplateContainerView

    init {
        mContext = context
        mController = controller
        mDisplayId = displayId
        mHashCode = hashCode
        // Inflated with attachToRoot false, so the caller must add get() to the hierarchy itself.
        mFollowContainerView =
            LayoutInflater.from(context).inflate(
                com.lanvilio.yltalk.R.layout.tk_view_follow_nameplate_container,
                rootView,
                false
            ) as FollowNameplateContainerView
        mFollowContainerView.setOnSizeChangeListener(this)
        // Clears the view children, the container's own state and the map, so the first
        // showNameplate call treats every face as new.
        removeAllNameplate()
    }

    fun get(): ViewGroup {
        return mFollowContainerView
    }

    fun setUser(userId: Int, displayName: String) {
        mUserId = userId
        mDisplayName = displayName
        mFollowContainerView.setUser(userId)
    }

    fun setVideoType(videoType: BaseVideoSession.VideoType) {
        mVideoType = videoType
        // Orientation is read at call time, so a later rotation is picked up only by
        // onSizeChanged.
        mNeedShow = !isShareVideo()
                && mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        if (!mNeedShow) {
            // Because mNeedShow is false here, showNameplate takes its early return and removes
            // all labels whatever the wrapper holds.
            showNameplate(FaceInfoWrapper())
        }
    }

    /**
     * Emptying the map as well as the views means the next call recreates and re-measures every
     * label.
     */
    fun removeAllNameplate() {
        mFollowContainerView.removeAllViews()
        mFollowContainerView.clear()
        mNameplateViewCoordinate.clear()
    }

    fun release() {
        mFollowContainerView.release()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val orientation = mContext.resources.configuration.orientation
        // Positions are scaled by the container size, so face data is emptied through the
        // controller on every resize; labels already shown stay until the next showNameplate call.
        mController.emptyFaceInfo()
        NameplateLogUtil.debug(
            tag(),
            mFollowContainerView,
            "onSizeChanged",
            "orientation:$orientation, viewHeight:$h"
        )

        // Same rule as setVideoType, recomputed with the orientation current at resize time.
        mNeedShow =
            orientation == Configuration.ORIENTATION_LANDSCAPE && !isShareVideo()
    }

    fun showNameplate(faceInfoWrapper: FaceInfoWrapper) {
        val faceInfoList = faceInfoWrapper.faceInfoList
        // A null or empty face list, or a hidden state, clears all labels rather than leaving
        // stale ones.
        if (faceInfoList.isNullOrEmpty() || !mNeedShow) {
            NameplateLogUtil.debug(
                tag(),
                mFollowContainerView,
                "showFollowNameplate",
                "remove all nameplate. faceInfoSize:${faceInfoList?.size}, mNeedShow:$mNeedShow"
            )
            removeAllNameplate()
            return
        }

        NameplateLogUtil.debug(
            tag(),
            mFollowContainerView,
            "showFollowNameplate-start",
            faceInfoList.toString()
        )

        // ==== 1.更新跟随姓名牌数据信息列表 ===========================================================
        val builder = StringBuilder("removeDirty:[")
        // Pass one keeps only entries whose face id is still present and whose shown name still
        // matches; this costs one list scan per stored entry.
        val iterator = mNameplateViewCoordinate.iterator()
        while (iterator.hasNext()) {
            val entry =  iterator.next()
            val faceId = entry.key

            // 判断人脸ID是否存在，不存在则移除布局、移除数据
            val delInfo = faceInfoList.firstOrNull { it.faceId == faceId }
            if (delInfo == null) {
                builder.append("$faceId,")
                mFollowContainerView.removeView(entry.value.nameplateView)
                iterator.remove()
                continue
            }

            // 判断人脸是否有变化，有则移除布局、移除数据
            val nameplateView = entry.value.nameplateView
            val tvName = nameplateView.findViewById<TextView>(com.lanvilio.yltalk.R.id.tv_nameplate_name)
            // A missing name view reads as an empty string, so any non-empty new name forces
            // recreation.
            val oldNote = tvName?.text ?: ""
            if (oldNote != delInfo.nameplate.name) {
                builder.append("${faceId}:${oldNote},")
                mFollowContainerView.removeView(nameplateView)
                // The entry is gone from the map, so the loop below recreates it with the new
                // name.
                iterator.remove()
            }
        }
        builder.append("]->updateFaceInfo:[")

        // Pass two creates missing labels and decides for each face whether its spot under the
        // face is crowded.
        for (faceInfo in faceInfoList) {
            // 判断人脸id数据是否存在，不存在则添加布局、数据
            if (!mNameplateViewCoordinate.containsKey(faceInfo.faceId)) {
                builder.append("addNewFace:(${faceInfo.faceId}:${faceInfo.nameplate.name}),")
                mNameplateViewCoordinate[faceInfo.faceId] = createNameplateView(faceInfo)
            }

            // 判断姓名牌区域是否与其他人脸重叠
            val coordinate = mNameplateViewCoordinate[faceInfo.faceId]
            // The probe strip is the area a bottom label would use, running from the face bottom
            // down half a face height; for example, a face from 100 to 200 gives a strip from 200
            // to 250.
            val faceRoiHeight = faceInfo.faceRoi.bottom - faceInfo.faceRoi.top
            var dualFaceOverlap = false
            // Only the first face whose rectangle meets the strip decides the overlap flag.
            for (otherFaceInfo in faceInfoList) {
                if (otherFaceInfo.faceRoi.intersects(faceInfo.faceRoi.left, faceInfo.faceRoi.bottom, faceInfo.faceRoi.right, faceInfo.faceRoi.bottom + faceRoiHeight / 2)) {
                    val overlapWidth = if (faceInfo.faceRoi.left < otherFaceInfo.faceRoi.left)
                        faceInfo.faceRoi.right - otherFaceInfo.faceRoi.left
                    else
                        otherFaceInfo.faceRoi.right - faceInfo.faceRoi.left
                    // The horizontal overlap divided by face width must exceed 0.2. For a face
                    // 100..300 (width 200), another face starting at 260 gives 40/200 = 0.2, which
                    // is not crowded, while one starting at 250 gives 0.25, which is crowded.
                    dualFaceOverlap = overlapWidth.toFloat() / faceInfo.faceRoi.width() > OVERLAP_PROPORTION
                    break
                }
            }

            // Coordinate信息更新
            coordinate?.isNameplateRegionOverlap = dualFaceOverlap
            // Otherwise the stored margins are kept unchanged.
            if (coordinate?.changed == true || dualFaceOverlap) {
                builder.append("updateCoordinate:(${faceInfo.faceId}:${faceInfo.nameplate.name})")
                updateNameplateCoordinate(faceInfo, faceInfoWrapper.frameWidth, faceInfoWrapper.frameHeight)
            }
        }
        builder.append("]->removeEdgeNameplate:[")

        // ==== 2.移除遮挡位置的姓名牌控件 ================================================================
        val iterator1 = mNameplateViewCoordinate.iterator()
        while (iterator1.hasNext()) {
            val entry = iterator1.next()
            if (entry.value.needRemove) {
                builder.append("${entry.key},")
                mFollowContainerView.removeView(entry.value.nameplateView)
                iterator1.remove()
            }
        }
        builder.append("]->updateUI")


        // ==== 3.UI更新 =================================================================================
        for ((_, coordinate) in mNameplateViewCoordinate) {
            if (coordinate.changed || coordinate.nameplateView.parent == null) {
                if (coordinate.nameplateView.parent == null && !coordinate.needRemove) {
                    val layoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.leftMargin = coordinate.leftMargin
                    layoutParams.topMargin = coordinate.topMargin
                    mFollowContainerView.addView(coordinate.nameplateView, layoutParams)
                } else {
                    val layoutParams =
                        coordinate.nameplateView.layoutParams as RelativeLayout.LayoutParams
                    // Translation is taken relative to the layout margins set when the view was
                    // added, which are never updated, so it is an absolute offset. For example, an
                    // add-time margin of 100 and a new leftMargin of 140 give translationX 40.
                    coordinate.nameplateView.animate()
                        .translationX((coordinate.leftMargin - layoutParams.leftMargin).toFloat())
                        .translationY((coordinate.topMargin - layoutParams.topMargin).toFloat())
                        .setDuration(200).start()
                }
            }
        }
        NameplateLogUtil.debug(
            tag(),
            mFollowContainerView,
            "showFollowNameplate-end",
            builder.toString()
        )
    }

    /**
     * Builds a detached name-only label. It is added to the container later in pass three of
     * showNameplate.
     */
    private fun createNameplateView(faceInfo: FaceInfo): FollowNameplateCoordinate {
        val containerView =
            LayoutInflater.from(mContext).inflate(
                com.lanvilio.yltalk.R.layout.tk_view_nameplate,
                mFollowContainerView,
                false
            ) as ViewGroup

        val tvName = containerView.findViewById<TextView>(com.lanvilio.yltalk.R.id.tv_nameplate_name)
        val tvIntroduction = containerView.findViewById<TextView>(com.lanvilio.yltalk.R.id.tv_nameplate_introduction)
        val radius = mContext.resources.getDimension(R.dimen.uc_dimen_4)
        val divider = containerView.findViewById<View>(com.lanvilio.yltalk.R.id.v_nameplate_divider)
        divider?.visibility = View.GONE      //隐藏简介信息及其分割线
        tvIntroduction?.visibility = View.GONE

        if (tvName?.background != null) {
            val background = tvName.background
            // The name background must be a GradientDrawable, or this cast throws.
            val gradientDrawable = background as GradientDrawable
            gradientDrawable.cornerRadius = radius
            tvName.background = gradientDrawable
        }

        updateNameplateSize(
            containerView, minWidth, maxWidth,
            textPaddingHorizontal, namePaddingVertical, nameTextSize
        )
        tvName?.text = faceInfo.nameplate.name

        // The stored faceRoi is still in frame coordinates until updateNameplateCoordinate
        // replaces it with a scaled one.
        return FollowNameplateCoordinate(
            faceInfo.faceId,
            faceInfo.faceRoi,
            containerView
        )
    }

    /**
     * Converts the face rectangle to container pixels and picks a label spot. Its results go into
     * the coordinate's margins, and it sets needRemove if the label would cover the face.
     */
    private fun updateNameplateCoordinate(faceInfo: FaceInfo, frameWidth: Int, frameHeight: Int) {
        val coordinate = mNameplateViewCoordinate[faceInfo.faceId]
        // A zero frame size leaves coordinates unscaled. For example, a 1920-wide frame in a
        // 960-wide container gives 0.5, so a face left of 400 becomes 200.
        val frameWidthRatio =
            if (frameWidth == 0) 1f else mFollowContainerView.width.toFloat() / frameWidth
        val frameHeightRatio =
            if (frameHeight == 0) 1f else mFollowContainerView.height.toFloat() / frameHeight

        val faceRoiLeft = faceInfo.faceRoi.left * frameWidthRatio
        val faceRoiRight = faceInfo.faceRoi.right * frameWidthRatio
        val faceRoiTop = faceInfo.faceRoi.top * frameHeightRatio
        val faceRoiBottom = faceInfo.faceRoi.bottom * frameHeightRatio
        val faceRoi = ScreenRect(
            faceRoiLeft.toInt(),
            faceRoiTop.toInt(),
            faceRoiRight.toInt(),
            faceRoiBottom.toInt()
        )
        val nameplateWidth: Int
        // A width of 0 means not yet measured. measure(0, 0) uses unspecified specs, and the
        // result is cached so it happens once per label.
        if (coordinate != null && coordinate.width == 0) {
            coordinate.nameplateView.measure(0, 0)
            nameplateWidth = coordinate.nameplateView.measuredWidth
            coordinate.width = nameplateWidth
        } else {
            nameplateWidth = coordinate?.width ?: 0
        }

        // Values match SHOW_DIRECTION_*: 0 is bottom (default), 1 is left and 2 is right.
        var locationModel = 0
        var nameplateX: Int
        var nameplateY: Int
        // A crowded label moves beside the face, on the side nearer the container edge, one label
        // height away and centred on the face top. For example, faceRoiLeft 300, height 28 and
        // width 100 give x = 172.
        if (coordinate != null && coordinate.isNameplateRegionOverlap) {
            if (faceRoiLeft <= mFollowContainerView.width / 2) {
                //左侧
                locationModel = 1
                nameplateX =
                    (faceRoiLeft - NAMEPLATE_HEIGHT - nameplateWidth).coerceAtLeast(EDGE_GAP)
                        .toInt()
                nameplateY =
                    (faceRoiTop - NAMEPLATE_HEIGHT / 2).coerceAtLeast(EDGE_GAP).toInt()
            } else {
                //右侧
                locationModel = 2
                nameplateX = (faceRoiRight + NAMEPLATE_HEIGHT).coerceAtLeast(EDGE_GAP).toInt()
                nameplateY =
                    (faceRoiTop - NAMEPLATE_HEIGHT / 2).coerceAtLeast(EDGE_GAP).toInt()
            }
        } else {
            // The bottom spot is centred under the face, half a face height below it. For example,
            // a face from 200 to 400 with a label width of 100 gives x = 250, and a bottom of 300
            // with face height 100 gives y = 350.
            nameplateX = ((faceRoiLeft + faceRoiRight) / 2F - nameplateWidth / 2F)
                .toInt()
                .coerceAtLeast(EDGE_GAP.toInt())
            nameplateY = faceRoiBottom.toInt() + faceRoi.height() / 2
        }

        // 姓名牌数据校正：将姓名牌校正到屏幕内部
        if (nameplateX + nameplateWidth > mFollowContainerView.width) {
            nameplateX = (mFollowContainerView.width - nameplateWidth - EDGE_GAP).toInt()
        }

        if (nameplateY + NAMEPLATE_HEIGHT > mFollowContainerView.height) {
            nameplateY = (mFollowContainerView.height - NAMEPLATE_HEIGHT - EDGE_GAP).toInt()
        }

        // 姓名牌数据校正：获取-姓名牌是否被移除
        when (locationModel) {
            SHOW_DIRECTION_BOTTOM -> {
                if (nameplateY < faceRoiBottom && coordinate != null) {
                    coordinate.needRemove = true
                }
            }
            SHOW_DIRECTION_LEFT -> {
                if (nameplateWidth + nameplateX > faceRoiLeft && coordinate != null) {
                    coordinate.needRemove = true
                }
            }
            SHOW_DIRECTION_RIGHT -> {
                if (nameplateX < faceRoiRight && coordinate != null) {
                    coordinate.needRemove = true
                }
            }
        }

        // Scaled values replace the frame-space ones and are read by the UI pass.
        coordinate?.faceRoi = faceRoi
        coordinate?.leftMargin = nameplateX
        coordinate?.topMargin = nameplateY
    }

    /**
     * Sets both TextView minWidth and View minimumWidth, and applies the text size in pixels
     * because the dimensions were already converted to pixels.
     */
    private fun updateNameplateSize(
        nameplateView: ViewGroup, minWidth: Int, maxWidth: Int,
        textPaddingHorizontal: Int, namePaddingVertical: Int, nameTextSize: Float
    ) {
        val tvName = nameplateView.findViewById<TextView>(com.lanvilio.yltalk.R.id.tv_nameplate_name)
        tvName?.minWidth = minWidth
        tvName?.minimumWidth = minWidth
        tvName?.maxWidth = maxWidth
        tvName?.setPadding(
            textPaddingHorizontal,
            namePaddingVertical,
            textPaddingHorizontal,
            namePaddingVertical
        )
        tvName?.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize)
    }

    /**
     * Whiteboard counts as share, so it also hides labels.
     */
    private fun isShareVideo(): Boolean {
        return mVideoType == BaseVideoSession.VideoType.SHARE || mVideoType == BaseVideoSession.VideoType.WHITEBOARD
    }

    private fun tag(): String {
        val sb = StringBuilder()
        // Produces tags like "H:0@FollowNameplateView(5:name)@123", where H or S reflects the
        // device role.
        sb.append(if (DevType.isMasterDeviceRole()) "H" else "S").append(':').append(mDisplayId)
        sb.append("@FollowNameplateView($mUserId:$mDisplayName)@").append(mHashCode)
        return sb.toString()
    }

    companion object {
        private const val TAG = "FollowNameplateView"
        private const val SHOW_DIRECTION_BOTTOM = 0
        private const val SHOW_DIRECTION_LEFT = 1
        private const val SHOW_DIRECTION_RIGHT = 2
        /**
         * The share of a face's width that another face must cover under it before the label moves
         * beside it.
         */
        private const val OVERLAP_PROPORTION = 0.2f
    }
}
