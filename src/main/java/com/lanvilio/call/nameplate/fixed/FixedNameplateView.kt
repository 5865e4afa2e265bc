/*
 * Shows up to two fixed nameplates, a left and a right slot, inside an inflated container view,
 * filling them from face info lists. The container reports its size changes back through the
 * listener interface. On each size change the controller's face info is emptied, and in landscape
 * without a share or whiteboard stream the slot widths, paddings and text sizes are reapplied.
 * setVideoType and onSizeChanged set mNeedShow, which gates showNameplate. mFixedFaceIds keeps the
 * face id last drawn in each slot, so a slot is redrawn only when its id, name or introduction
 * changed.
 */
package com.lanvilio.call.nameplate.fixed

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.lanvilio.basic.resource.R
import com.lanvilio.call.nameplate.NameplateController
import com.lanvilio.call.nameplate.listener.INameplateViewListener
import com.lanvilio.call.nameplate.utils.NameplateLogUtil
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.utils.DevType
import com.lanvilio.ylrender.entity.video.FaceInfo

/**
 * mDisplayId and mHashCode are used only in the log tag, and mController only to empty face info
 * on resize.
 */
class FixedNameplateView(
    context: Context,
    rootView: ViewGroup,
    private var mController: NameplateController,
    private val mDisplayId: Int,
    private val mHashCode: Int,
) : INameplateViewListener {
    private var mContext: Context = context
    private var mFixedContainerView: FixedNameplateContainerView
    /**
     * Keys are slot positions, 0 for left and 1 for right, and values are the face id shown there
     * or -1 for an empty slot; removeAllNameplate in init fills both keys.
     */
    private val mFixedFaceIds = mutableMapOf<Int, Int>()
    private var mVideoType = BaseVideoSession.VideoType.INVALID

    /**
     * Starts false, so nothing is shown until setVideoType or onSizeChanged turns it on for a
     * landscape, non-share stream.
     */
    private var mNeedShow: Boolean = false

    // 参会user id
    private var mUserId = -2

    // 字符串
    private var mDisplayName = ""

    // 最小宽度
    private val minWidth = context.resources.getDimensionPixelOffset(R.dimen.uc_dimen_120)

    // 最大宽度
    private val maxWidth = context.resources.getDimensionPixelOffset(R.dimen.uc_dimen_180)

    // 文字左右padding
    private val textPaddingHorizontal =
        context.resources.getDimensionPixelOffset(R.dimen.uc_dimen_16)

    // 姓名文字上下padding
    private val namePaddingVertical = context.resources.getDimensionPixelOffset(R.dimen.uc_dimen_6)

    // 自定义字段上下padding
    private val introductionPaddingVertical =
        context.resources.getDimensionPixelOffset(R.dimen.uc_dimen_4)

    /**
     * Both text sizes are raw pixels from getDimension, which is why setTextSize is later called
     * with COMPLEX_UNIT_PX.
     */
    private val nameTextSize = context.resources.getDimension(R.dimen.uc_dimen_12)

    private val introductionTextSize = context.resources.getDimension(R.dimen.uc_dimen_10)

    init {
        // Inflated with attachToRoot false, so rootView only supplies layout params and the caller
        // must add get() to a parent; the cast fails if the layout root is not a
        // FixedNameplateContainerView.
        mFixedContainerView = LayoutInflater.from(context)
            .inflate(
                com.lanvilio.yltalk.R.layout.tk_view_fixed_nameplate_container,
                rootView,
                false
            ) as FixedNameplateContainerView
        mFixedContainerView.setOnSizeChangeListener(this)
        // Hides both slots and sets both map entries to -1, so lookups in showNameplate find keys
        // from the start.
        removeAllNameplate()
    }

    fun get() = mFixedContainerView as ViewGroup

    fun setUser(userId: Int, displayName: String) {
        mUserId = userId
        mDisplayName = displayName
        mFixedContainerView.setUser(userId)
    }

    fun setVideoType(videoType: BaseVideoSession.VideoType) {
        mVideoType = videoType
        // Orientation is read from the configuration at call time; for example a SHARE stream in
        // landscape gives false and clears every slot.
        mNeedShow =
            !isShareVideo() && mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // An empty list takes the else branch of showNameplate, which calls removeAllNameplate.
        if (!mNeedShow) {
            showNameplate(emptyList())
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val orientation = mContext.resources.configuration.orientation
        // Face info is emptied on every size change, whatever the orientation or video type.
        mController.emptyFaceInfo()
        NameplateLogUtil.debug(
            tag(), mFixedContainerView, "onSizeChanged",
            "isShareVideo:${isShareVideo()}, orientation:$orientation, viewHeight:$h"
        )
        // The size work below is posted, so it runs after the current layout pass rather than
        // inside this callback.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mNeedShow = !isShareVideo()
            if (mNeedShow) {
                updateFixedNameplateSize(
                    minWidth = minWidth,
                    maxWidth = maxWidth,
                    textPaddingHorizontal = textPaddingHorizontal,
                    namePaddingVertical = namePaddingVertical,
                    introductionPaddingVertical = introductionPaddingVertical,
                    nameTextSize = nameTextSize,
                    introductionTextSize = introductionTextSize
                )
            }
        } else {
            // Slots already visible stay as they are here; the next showNameplate call then
            // removes them because mNeedShow is false.
            mNeedShow = false
        }
    }

    /**
     * Only the first two entries are used: one entry fills the left slot, and two or more fill
     * left with entry 0 and right with entry 1.
     */
    fun showNameplate(faceInfoList: List<FaceInfo>?) {
        if (!faceInfoList.isNullOrEmpty() && mNeedShow) {
            NameplateLogUtil.debug(
                tag(),
                mFixedContainerView,
                "showFixedNameplate-start",
                faceInfoList.toString()
            )
            // 调试日志
            val debugStr = StringBuilder()
            val leftView = findFixedNameplateView(com.lanvilio.yltalk.R.id.cl_left_fixed_nameplate)
            val rightView = findFixedNameplateView(com.lanvilio.yltalk.R.id.cl_right_fixed_nameplate)
            if (faceInfoList.size == 1) {
                debugStr.append("[faceInfoSize=1]")
                // Visibility is set only when it differs, which avoids a redundant set on every
                // frame of face info.
                if (leftView?.visibility != View.VISIBLE) leftView?.visibility = View.VISIBLE
                // Hiding the right slot and storing -1 for it means that when a second face comes
                // back, its id differs and the slot is redrawn.
                rightView?.visibility = View.GONE
                // 更新id
                mFixedFaceIds[1] = INVALID_FACE_ID
                if (checkNeedUpdate(mFixedFaceIds[0], leftView, faceInfoList[0])) {
                    mFixedFaceIds[0] = faceInfoList[0].faceId
                    updateFixedNameplateInfo(leftView, faceInfoList[0])
                }
                debugStr.append("->[updateFixedNameplateInfo: $mFixedFaceIds]")
            } else {
                // Reached for any size of two or more, so the log label says 2 even when extra
                // entries were ignored.
                debugStr.append("[faceInfoSize=2]")
                if (leftView?.visibility != View.VISIBLE) leftView?.visibility = View.VISIBLE
                if (rightView?.visibility != View.VISIBLE) rightView?.visibility = View.VISIBLE

                if (checkNeedUpdate(mFixedFaceIds[0], leftView, faceInfoList[0])) {
                    mFixedFaceIds[0] = faceInfoList[0].faceId
                    updateFixedNameplateInfo(leftView, faceInfoList[0])
                }
                if (checkNeedUpdate(mFixedFaceIds[1], rightView, faceInfoList[1])) {
                    mFixedFaceIds[1] = faceInfoList[1].faceId
                    updateFixedNameplateInfo(rightView, faceInfoList[1])
                }
                debugStr.append("->[updateFixedNameplateInfo: $mFixedFaceIds]")
            }

            NameplateLogUtil.debug(
                tag(),
                mFixedContainerView,
                "showFixedNameplate-end",
                debugStr.toString()
            )
        } else {
            NameplateLogUtil.debug(
                tag(), mFixedContainerView, "showFixedNameplate",
                "remove all nameplate. faceInfoSize:${faceInfoList?.size}, mNeedShow:$mNeedShow"
            )
            // Runs when the list is null or empty or when mNeedShow is false.
            removeAllNameplate()
        }
    }

    fun removeAllNameplate() {
        // Resetting the ids first makes the next non-empty showNameplate redraw both slots rather
        // than trust stale text.
        resetFixedFaceIds()
        findFixedNameplateView(com.lanvilio.yltalk.R.id.cl_left_fixed_nameplate)?.visibility = View.GONE
        findFixedNameplateView(com.lanvilio.yltalk.R.id.cl_right_fixed_nameplate)?.visibility = View.GONE
        // Hidden slots alone are not enough; the container's own state is cleared as well.
        mFixedContainerView.clear()
    }

    /**
     * Delegates cleanup to the container; call it when this view is no longer used.
     */
    fun release() {
        mFixedContainerView.release()
    }

    /**
     * 所有固定名牌都不显示，所以将faceID重置为invalid
     */
    private fun resetFixedFaceIds() {
        // Keys match the literal 0 and 1 used in showNameplate.
        mFixedFaceIds[FIXED_POSITION_LEFT] = INVALID_FACE_ID
        mFixedFaceIds[FIXED_POSITION_RIGHT] = INVALID_FACE_ID
    }

    /**
     * 查找固动名牌控件
     *
     * @param id 名牌控件id
     * @return ViewGroup
     */
    private fun findFixedNameplateView(id: Int): ViewGroup? {
        // Both slots contain children with the same ids, so later lookups are scoped to one slot's
        // view group.
        return mFixedContainerView.findViewById(id)
    }

    /**
     * 是否是共享流
     */
    private fun isShareVideo(): Boolean {
        // Whiteboard counts as shared content, so it hides nameplates just as screen share does.
        return mVideoType == BaseVideoSession.VideoType.SHARE
                || mVideoType == BaseVideoSession.VideoType.WHITEBOARD
    }

    /**
     * faceId改变||或这faceInfo信息改变，则更新
     */
    private fun checkNeedUpdate(
        oldFaceId: Int?,
        oldNameplateView: ViewGroup?,
        newFaceInfo: FaceInfo
    ): Boolean {
        // The old values are read from the TextViews currently on screen, not from stored state,
        // so a slot whose text was changed elsewhere is also redrawn.
        val newFaceName = newFaceInfo.nameplate.name
        val newFaceIntroduction: String? = newFaceInfo.nameplate.introduction
        val oldFaceName = oldNameplateView?.findViewById<TextView>(com.lanvilio.yltalk.R.id.tv_nameplate_name)
            ?.text ?: ""
        val oldFaceIntroduction =
            oldNameplateView?.findViewById<TextView>(com.lanvilio.yltalk.R.id.tv_nameplate_introduction)
                ?.text ?: ""
        //faceID改变，或者名字、自定义字段改变，则要更新名牌UI;
        val newFaceId = newFaceInfo.faceId
        // Example: stored id 3, new faceId 3, and equal name and introduction give equals true, so
        // no redraw; a null stored id (missing key) always forces one.
        val equals = oldFaceId != null && oldFaceId == newFaceId
                && oldFaceName == newFaceName
                && oldFaceIntroduction == newFaceIntroduction
        return !equals
    }

    /**
     * 更新固动名牌信息
     */
    private fun updateFixedNameplateInfo(
        nameplateView: ViewGroup?,
        faceInfo: FaceInfo?,
    ) {
        // Both lookups are inside the given slot, since the two slots reuse the same child ids.
        val tvName = nameplateView?.findViewById<TextView>(com.lanvilio.yltalk.R.id.tv_nameplate_name)
        val tvIntroduction =
            nameplateView?.findViewById<TextView>(com.lanvilio.yltalk.R.id.tv_nameplate_introduction)
        tvName?.text = faceInfo?.nameplate?.name ?: ""
        tvIntroduction?.text = faceInfo?.nameplate?.introduction ?: ""

        // Read on each update; the same radius serves both the fully rounded and the top-only
        // shape.
        val cornerRadius = mContext.resources.getDimension(R.dimen.uc_dimen_4)

        // No introduction: the divider and introduction line are hidden and the name background
        // gets all four corners rounded.
        if (faceInfo?.nameplate?.introduction.isNullOrEmpty()) {
            // 隐藏分割线
            nameplateView?.findViewById<View>(com.lanvilio.yltalk.R.id.v_nameplate_divider)?.visibility = View.GONE
            tvIntroduction?.visibility = View.GONE
            // The cast requires the name background to be a GradientDrawable; it is skipped when
            // there is no background.
            if (tvName?.background != null) {
                val drawable = tvName.background as GradientDrawable
                drawable.cornerRadius = cornerRadius
                tvName.background = drawable
            }

        } else {
            // 显示分割线
            nameplateView?.findViewById<View>(com.lanvilio.yltalk.R.id.v_nameplate_divider)?.visibility = View.VISIBLE
            // With an introduction, the divider and introduction line are shown again, undoing an
            // earlier hide on this slot.
            tvIntroduction?.visibility = View.VISIBLE
            if (tvName?.background != null) {
                val drawable = tvName.background as GradientDrawable
                // GradientDrawable takes x,y pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the top corners are rounded and the bottom stays square.
                drawable.cornerRadii =
                    floatArrayOf(
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        0f, 0f, 0f, 0f
                    )
                tvName.background = drawable
            }
        }

    }

    /**
     * 更新名牌大小信息
     *
     */
    private fun updateFixedNameplateSize(
        minWidth: Int,
        maxWidth: Int,
        textPaddingHorizontal: Int,
        namePaddingVertical: Int,
        introductionPaddingVertical: Int,
        nameTextSize: Float,
        introductionTextSize: Float,
    ) {
        // Posting defers the work to the UI thread's queue after layout; both slots are cast to
        // ConstraintLayout, which fails if either is missing.
        mFixedContainerView.post {
            // 左侧
            val leftFixedNameplate =
                findFixedNameplateView(com.lanvilio.yltalk.R.id.cl_left_fixed_nameplate) as ConstraintLayout
            // The set is cloned from the slot's current constraints, so only the min and max width
            // of the inner root change when applyTo writes it back.
            val leftConstraintSet = ConstraintSet()
            leftConstraintSet.clone(leftFixedNameplate)
            // The minimum and maximum bound the nameplate root width between the two dimension
            // values regardless of text length.
            leftConstraintSet.constrainMinWidth(com.lanvilio.yltalk.R.id.ll_left_nameplate_root, minWidth)
            leftConstraintSet.constrainMaxWidth(com.lanvilio.yltalk.R.id.ll_left_nameplate_root, maxWidth)
            leftConstraintSet.applyTo(leftFixedNameplate)

            val tvLeftName = leftFixedNameplate.findViewById<TextView>(com.lanvilio.yltalk.R.id.tv_nameplate_name)
            val tvLeftIntroduction =
                leftFixedNameplate.findViewById<TextView>(com.lanvilio.yltalk.R.id.tv_nameplate_introduction)
            tvLeftName?.setPadding(
                textPaddingHorizontal,
                namePaddingVertical,
                textPaddingHorizontal,
                namePaddingVertical
            )
            // Pixel units match the getDimension values passed in; another unit would scale them a
            // second time.
            tvLeftName?.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize)

            tvLeftIntroduction?.setPadding(
                textPaddingHorizontal,
                introductionPaddingVertical,
                textPaddingHorizontal,
                introductionPaddingVertical
            )
            tvLeftIntroduction?.setTextSize(TypedValue.COMPLEX_UNIT_PX, introductionTextSize)

            // 右侧
            val rightFixedNameplate =
                findFixedNameplateView(com.lanvilio.yltalk.R.id.cl_right_fixed_nameplate) as ConstraintLayout
            // The right slot repeats the left steps with its own root id, keeping both slots the
            // same size.
            val rightConstraintSet = ConstraintSet()
            rightConstraintSet.clone(rightFixedNameplate)
            rightConstraintSet.constrainMinWidth(com.lanvilio.yltalk.R.id.ll_right_nameplate_root, minWidth)
            rightConstraintSet.constrainMaxWidth(com.lanvilio.yltalk.R.id.ll_right_nameplate_root, maxWidth)
            rightConstraintSet.applyTo(rightFixedNameplate)

            val tvRightName = rightFixedNameplate.findViewById<TextView>(com.lanvilio.yltalk.R.id.tv_nameplate_name)
            val tvRightIntroduction =
                rightFixedNameplate.findViewById<TextView>(com.lanvilio.yltalk.R.id.tv_nameplate_introduction)
            tvRightName?.setPadding(
                textPaddingHorizontal,
                namePaddingVertical,
                textPaddingHorizontal,
                namePaddingVertical
            )
            tvRightName?.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize)

            tvRightIntroduction?.setPadding(
                textPaddingHorizontal,
                introductionPaddingVertical,
                textPaddingHorizontal,
                introductionPaddingVertical
            )
            tvRightIntroduction?.setTextSize(TypedValue.COMPLEX_UNIT_PX, introductionTextSize)
        }
    }

    private fun tag(): String {
        // Role prefix H or S, then display id, user id and name, then hash code; before setUser it
        // reads like S:1@FixedNameplateView(-2:)@77.
        return "${if (DevType.isMasterDeviceRole()) "H" else "S"}:" +
                "${mDisplayId}@FixedNameplateView(${mUserId}:${mDisplayName})@${mHashCode}"
    }

    companion object {
        private const val TAG = "FixedNameplateView"

        // 称呼布局：左侧位置
        private const val FIXED_POSITION_LEFT = 0

        // 称呼布局：右侧位置
        private const val FIXED_POSITION_RIGHT = 1

        /**
         * Marks an empty slot in mFixedFaceIds, so any real face id compares as changed in
         * checkNeedUpdate.
         */
        private const val INVALID_FACE_ID = -1
    }
}
