/*
 * Draws red boxes, pixel coordinates and names over detected faces in one user's video stream, but
 * only when the live face frame setting is on. Each constructor sets up the shared paint and
 * registers a media listener with the meeting service. Frames whose stream id matches the one
 * chosen by setUser are sampled at most every 800 ms. Their face list and frame size are stored,
 * and invalidate triggers onDraw, which scales face regions from frame pixels to view pixels.
 * release unregisters the listener, and size changes are passed to an optional listener.
 */
package com.lanvilio.call.nameplate.follow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.lanvilio.basic.resource.R
import com.lanvilio.call.nameplate.listener.INameplateViewListener
import com.lanvilio.call.nameplate.utils.NameplateLogUtil
import com.lanvilio.core.SettingsManager
import com.lanvilio.service.meeting.step.MeetingUiController
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaListener
import com.lanvilio.service.meeting.ylservice.call.impl.media.MediaLsnAdapter
import com.lanvilio.ylrender.entity.video.FaceInfo
import com.lanvilio.ylrender.entity.video.VideoFrame

import org.lanvilio.video.stream.CaptureBridge

class FollowNameplateContainerView : RelativeLayout {
    private var mStreamId: String = ""
    private var liveFaceFrameEnable = false
    private var lastFaceInfo: MutableList<FaceInfo> = ArrayList()
    private var lastTime = 0L
    /**
     * Holds the size of the last sampled frame, which is the divisor in onDraw; it starts at the
     * view's not-yet-laid-out size, but no division runs until a frame fills lastFaceInfo.
     */
    private var lastWidth = width
    private var lastHeight = height
    private var mListener: INameplateViewListener? = null
    constructor(context: Context?) : super(context) {
        // A ViewGroup skips onDraw by default, so without this no boxes would ever appear.
        setWillNotDraw(false)
        // The setting is read once here, so a later change has no effect on this view.
        liveFaceFrameEnable = SettingsManager.getInstance().liveFaceFrameEnable
        paint.color = Color.RED
        paint.style = Paint.Style.STROKE
        paint.textSize = this.context.resources.getDimension(R.dimen.uc_dimen_18)
        paint.strokeWidth = this.context.resources.getDimension(R.dimen.uc_dimen_3)
        // The listener stays registered until release is called.
        ServiceManager.getMeetingService().addMediaListener(mMediaListener)
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)
        liveFaceFrameEnable = SettingsManager.getInstance().liveFaceFrameEnable
        paint.color = Color.RED
        paint.style = Paint.Style.STROKE
        paint.textSize = this.context.resources.getDimension(R.dimen.uc_dimen_18)
        paint.strokeWidth = this.context.resources.getDimension(R.dimen.uc_dimen_3)
        ServiceManager.getMeetingService().addMediaListener(mMediaListener)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setWillNotDraw(false)
        liveFaceFrameEnable = SettingsManager.getInstance().liveFaceFrameEnable
        paint.color = Color.RED
        paint.style = Paint.Style.STROKE
        paint.textSize = this.context.resources.getDimension(R.dimen.uc_dimen_18)
        paint.strokeWidth = this.context.resources.getDimension(R.dimen.uc_dimen_3)
        ServiceManager.getMeetingService().addMediaListener(mMediaListener)
    }

    fun setUser(userId: Int) {
        val meetingId = MeetingUiController.getInstance().activeMeetingId
        // Until this runs, incoming frames are compared against the initial stream id.
        mStreamId = CaptureBridge.getInstance()
            .getUserStreamId(meetingId, userId, 0)
    }

    fun clear(){
        // Removes the boxes at once, but the next sampled frame for the stream fills the list
        // again.
        lastFaceInfo.clear()
        invalidate()
    }

    fun release() {
        ServiceManager.getMeetingService().removeMediaListener(mMediaListener)
    }

    private val paint = Paint()
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!liveFaceFrameEnable){
            return
        }

        lastFaceInfo.forEach {
            // Converts to a fraction of the frame, e.g. left 320 on a 1280-wide frame gives 0.25,
            // drawn at x 160 in a 640-wide view.
            val startX = it.faceRoi.left.toFloat() / lastWidth
            val endX = it.faceRoi.right.toFloat() / lastWidth
            val startY = it.faceRoi.top.toFloat() / lastHeight
            val endY = it.faceRoi.bottom.toFloat() / lastHeight
            // The box height in view pixels, so the name's baseline lands on the box's bottom
            // edge.
            val textHeight = height * endY - height * startY
            // One paint serves both outline and text, so its style is switched before each use.
            paint.style = Paint.Style.STROKE
            canvas.drawRect(width * startX, height * startY, width * endX, height * endY, paint)
            paint.style = Paint.Style.FILL
            canvas.drawText(
                "(${(width * startX).toInt()}, ${(height * startY).toInt()})",
                width * startX,
                height * startY,
                paint
            )

            canvas.drawText(
                it.nameplate.name,
                width * startX,
                height * startY + textHeight,
                paint
            )
        }
    }

    private val mMediaListener: IMediaListener = object : MediaLsnAdapter() {
        override fun onFrameIncoming(streamId: String?, frame: VideoFrame?) {
            if (liveFaceFrameEnable && streamId.equals(mStreamId)) {
                // Logs every matching frame, including those the throttle below skips.
                NameplateLogUtil.debug(
                    "FollowNameplateContainerView",
                    this@FollowNameplateContainerView,
                    "[$mStreamId]->${frame?.faceInfos}"
                )
            }
            // Redraw the face frames at most once every 800 ms
            if (isAttachedToWindow && liveFaceFrameEnable && streamId.equals(
                    mStreamId
                ) && System.currentTimeMillis() - lastTime > 800
            ) {
                // A null frame stores an empty list, which removes the boxes on the next draw.
                lastFaceInfo = frame?.faceInfos ?: ArrayList()
                lastTime = System.currentTimeMillis()
                lastWidth = frame?.width ?: width
                lastHeight = frame?.height ?: height
                invalidate()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Forwarded after the framework has recorded the new size.
        mListener?.onSizeChanged(w, h, oldw, oldh)
    }

    fun setOnSizeChangeListener(listener : INameplateViewListener){
        // Only one listener is kept, and a new call replaces the previous one.
        mListener = listener
    }
}
