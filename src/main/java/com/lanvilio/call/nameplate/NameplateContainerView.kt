/*
 * Hosts one of two nameplate overlays, a fixed one or a following one, inside a FrameLayout and
 * keeps it sized to a centered box with the width-to-height ratio VIEW_PROPORTION. A
 * NameplateController reports to it through mNameplateListener. Mode changes are only stored. Face
 * updates attach the child view for the stored mode, detaching the other one first, and pass the
 * faces on. Clears detach everything. User, video type and release calls fan out to the controller
 * and both children. On a size change, fresh layout params are posted to whichever child is
 * attached.
 */
package com.lanvilio.call.nameplate

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanvilio.call.nameplate.fixed.FixedNameplateView
import com.lanvilio.call.nameplate.follow.FollowNameplateView
import com.lanvilio.call.nameplate.listener.INameplateListener
import com.lanvilio.call.nameplate.utils.NameplateLogUtil
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FaceInfoWrapper
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.utils.DevType
import com.lanvilio.ylmodulemeetinglayout.render.view.nameplate.INameplateView

class NameplateContainerView constructor(context: Context) : FrameLayout(context), INameplateView {
    /**
     * Callbacks from mController; view hands back this container so the controller can reach it.
     */
    private val mNameplateListener: INameplateListener = object : INameplateListener.Default() {
        override val view: View
            get() = this@NameplateContainerView

        override fun onNameplateModeChanged(nameplateMode: Int) {
            NameplateLogUtil.debug(tag(), this@NameplateContainerView, "onNameplateModeChanged", "" + nameplateMode)
            setNameplateMode(nameplateMode)
        }

        override fun onFaceInfoChanged(faceInfo: FaceInfoWrapper) {
            NameplateLogUtil.debug(tag(), this@NameplateContainerView, "onFaceInfoChanged", faceInfo.faceInfoList.toString())
            showNameplate(faceInfo)
        }

        override fun onFaceInfoClear() {
            NameplateLogUtil.debug(tag(), this@NameplateContainerView, "onFaceInfoClear")
            removeAllNameplateView()
        }

        // An empty wrapper still goes through showNameplate, so the current mode's child stays
        // attached and shows no faces, while onFaceInfoClear detaches all children.
        override fun onFaceInfoEmpty() {
            NameplateLogUtil.debug(tag(), this@NameplateContainerView, "onFaceInfoEmpty")
            showNameplate(FaceInfoWrapper())
        }
    }
    /**
     * Never reassigned here, so the controller and both children are built with 0.
     */
    private var mDisplayId = 0
    private val mController: NameplateController
    /**
     * Starts at 0, which matches neither 1 nor 2, so showNameplate removes every view until a
     * valid mode has been set.
     */
    private var mNameplateMode = 0

    // for log
    private var mUserId = -2
    private var mDisplayName = ""
    private val mFixedContainerView: FixedNameplateView
    private val mFollowContainerView: FollowNameplateView

    init {
        // Built first because both child views take the controller in their constructors.
        mController =
            NameplateController(mNameplateListener, mDisplayId, hashCode())
        mFixedContainerView = FixedNameplateView(
            context,
            this,
            mController,
            mDisplayId,
            hashCode()
        )
        mFollowContainerView = FollowNameplateView(
            context,
            this,
            mController,
            mDisplayId,
            hashCode()
        )
        mController.resetNameplateMode()
    }

    override fun get(): ViewGroup {
        return this
    }

    override fun release() {
        mController.release()
        mFollowContainerView.release()
        mFixedContainerView.release()
    }

    override fun setUser(userId: Int, displayName: String) {
        mUserId = userId
        mDisplayName = displayName
        mFixedContainerView.setUser(userId, displayName)
        mFollowContainerView.setUser(userId, displayName)
        mController.setUser(userId, displayName)
    }

    override fun setVideoType(videoType: BaseVideoSession.VideoType) {
        NameplateLogUtil.debug(tag(), this, "setVideoType: $videoType")
        mFixedContainerView.setVideoType(videoType)
        mFollowContainerView.setVideoType(videoType)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mController.emptyFaceInfo()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        NameplateLogUtil.debug(tag(), this, "onSizeChanged: w:$w, h:$h, oldW:$oldw, oldH:$oldh")
        // At most one child is attached at a time, because showNameplate empties the container
        // before adding one. Only that child gets the new params. They are posted, not applied
        // inside onSizeChanged, so the change lands after the current layout pass.
        val nameplateLayoutParams = getNameplateLayoutParams()
        if (mFixedContainerView.get().parent != null) {
            this.post(Runnable { mFixedContainerView.get().layoutParams = nameplateLayoutParams })
        } else if (mFollowContainerView.get().parent != null) {
            this.post(Runnable { mFollowContainerView.get().layoutParams = nameplateLayoutParams })
        }
    }

    /**
     * For a 1920x1080 view, newHeight = 1080 * 1.7777 ≈ 1919.9, which is not above 1920, so the
     * child is 1919 wide and fills the height. For a 1080x1920 view, 1080 / 1.7777 ≈ 607.5, so the
     * child fills the width and is 607 tall. Either way it is centered.
     */
    private fun getNameplateLayoutParams(): LayoutParams {
        val layoutParams: LayoutParams
        if (this.width > this.height) {
            val newHeight = this.height * VIEW_PROPORTION
            // A wide view narrower than the ratio, e.g. 1000x800, gives newHeight ≈ 1422 > 1000,
            // so the box uses the full width and a height of 1000 / 1.7777 ≈ 562.
            layoutParams = if (newHeight > this.width) {
                val newWidth = this.width / VIEW_PROPORTION
                LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    newWidth.toInt()
                )
            } else {
                LayoutParams(
                    newHeight.toInt(),
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            layoutParams.gravity = Gravity.CENTER
        } else {
            val newWidth = this.width / VIEW_PROPORTION
            layoutParams = if (newWidth > this.height) {
                val newHeight = this.height * VIEW_PROPORTION
                LayoutParams(
                    newHeight.toInt(),
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            } else {
                LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    newWidth.toInt()
                )
            }
            layoutParams.gravity = Gravity.CENTER
        }
        return layoutParams
    }

    /**
     * Only records the mode; the shown child changes on the next showNameplate call.
     */
    override fun setNameplateMode(nameplateMode: Int) {
        if (nameplateMode != mNameplateMode) {
            NameplateLogUtil.debug(tag(), this, "setNameplateMode: " + mNameplateMode + "->" + nameplateMode)
            mNameplateMode = nameplateMode
        } else {
            NameplateLogUtil.debug(tag(), this, "setNameplateMode: not change")
        }
    }

    private fun showNameplate(faceInfoWrapper: FaceInfoWrapper) {
        when (mNameplateMode) {
            // fixed nameplate mode
            1 -> {
                // The child is added only when it is not yet attached. removeAllNameplateView
                // first detaches the other mode's child and its nameplates.
                if (mFixedContainerView.get().parent == null) {
                    removeAllNameplateView()
                    val nameplateLayoutParams = getNameplateLayoutParams()
                    addView(mFixedContainerView.get(), nameplateLayoutParams)
                    NameplateLogUtil.debug(tag(), this, "showNameplate", "add FixedNameplateView")
                }
                // The fixed view receives only the face list, whereas the follow view below gets
                // the whole wrapper.
                mFixedContainerView.showNameplate(faceInfoWrapper.faceInfoList)
            }
            // follow nameplate mode
            2 -> {
                if (mFollowContainerView.get().parent == null) {
                    removeAllNameplateView()
                    val nameplateLayoutParams = getNameplateLayoutParams()
                    addView(mFollowContainerView.get(), nameplateLayoutParams)
                    NameplateLogUtil.debug(tag(), this, "showNameplate", "add FollowNameplateView")
                }
                mFollowContainerView.showNameplate(faceInfoWrapper)
            }
            else -> {
                NameplateLogUtil.debug(
                    tag(),
                    this,
                    "showNameplate: nameplateMode:$mNameplateMode is invalid, remove all view"
                )
                removeAllNameplateView()
            }
        }
    }

    /**
     * Clears the nameplates inside both children before detaching them, so a child added again
     * later starts empty.
     */
    fun removeAllNameplateView() {
        mFixedContainerView.removeAllNameplate()
        mFollowContainerView.removeAllNameplate()
        removeAllViews()
    }

    private fun tag(): String {
        // Log prefix is "H" on the master device role and "S" otherwise, followed by display id,
        // user and instance hash to tell containers apart.
        return (if (DevType.isMasterDeviceRole()) "H" else "S") +
                ":" + mDisplayId + "@NameplateContainerView(" + mUserId + ":" + mDisplayName + ")@" + hashCode()
    }

    companion object {
        private const val TAG = "NameplateContainerView"
        private const val VIEW_PROPORTION = 1.7777f
    }
}
