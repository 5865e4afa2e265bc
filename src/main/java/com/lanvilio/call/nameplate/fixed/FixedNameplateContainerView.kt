/*
 * Draws face boxes and names over one user's video stream. A media listener is registered in every
 * constructor and stays registered until release is called. When a frame arrives for the stream
 * chosen by setUser, the listener stores the frame's face list and size, at most about once every
 * 800 ms, and redraws the view. onDraw then scales each face rectangle from frame pixels to view
 * pixels. Size changes are passed on to the listener given to setOnSizeChangeListener.
 */
package com.lanvilio.call.nameplate.fixed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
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

class FixedNameplateContainerView : LinearLayout {

    private val paint = Paint()
    private var mStreamId = ""
    private var lastFaceInfo = mutableListOf<FaceInfo>()
    /**
     * These start at the view's size, which is zero before layout. The first accepted frame
     * replaces them before any face can be drawn.
     */
    private var lastWidth = width
    private var lastHeight = height
    private var lastTime = 0L
    private var mListener: INameplateViewListener? = null
    private val mMediaListener: IMediaListener = object : MediaLsnAdapter() {
        override fun onFrameIncoming(streamId: String?, frame: VideoFrame?) {
            if (liveFaceFrameEnable && streamId == mStreamId) {
                NameplateLogUtil.debug("FixedNameplateContainerView", this@FixedNameplateContainerView, "[$mStreamId]->${frame?.faceInfos}")
            }
            // Frames within 800 ms of the last accepted one are dropped. For example, after a
            // frame is accepted at t=1000, a frame at 1500 is ignored and one at 1801 is taken.
            if (isAttachedToWindow && liveFaceFrameEnable && streamId == mStreamId && System.currentTimeMillis() - lastTime > 800) {
                // A null frame or null face list gives an empty list, so the drawn boxes disappear
                // on the next redraw.
                lastFaceInfo = frame?.faceInfos ?: mutableListOf()
                lastTime = System.currentTimeMillis()
                lastWidth = frame?.width ?: width
                lastHeight = frame?.height ?: height
                invalidate()
            }
        }
    }

    /**
     * Read once when the view is built, so later changes to the setting are not seen by this view.
     */
    private var liveFaceFrameEnable = SettingsManager.getInstance().liveFaceFrameEnable

    constructor(context: Context) : super(context) {
        setWillNotDraw(false)
        paint.color = Color.RED
        paint.style = Paint.Style.STROKE
        paint.textSize = context.resources.getDimension(R.dimen.uc_dimen_18)
        paint.strokeWidth = context.resources.getDimension(R.dimen.uc_dimen_3)
        ServiceManager.getMeetingService().addMediaListener(mMediaListener)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)
        paint.color = Color.RED
        paint.style = Paint.Style.STROKE
        paint.textSize = context.resources.getDimension(R.dimen.uc_dimen_18)
        paint.strokeWidth = context.resources.getDimension(R.dimen.uc_dimen_3)
        ServiceManager.getMeetingService().addMediaListener(mMediaListener)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setWillNotDraw(false)
        paint.color = Color.RED
        paint.style = Paint.Style.STROKE
        paint.textSize = context.resources.getDimension(R.dimen.uc_dimen_18)
        paint.strokeWidth = context.resources.getDimension(R.dimen.uc_dimen_3)
        ServiceManager.getMeetingService().addMediaListener(mMediaListener)
    }

    fun setUser(userId: Int) {
        val meetingId = MeetingUiController.getInstance().activeMeetingId
        // Takes the stream for stream index 0 of this user in the active meeting. Only frames with
        // this id are kept.
        mStreamId = CaptureBridge.getInstance().getUserStreamId(meetingId, userId, 0)
    }

    fun clear() {
        lastFaceInfo.clear()
        invalidate()
    }

    fun release() {
        ServiceManager.getMeetingService().removeMediaListener(mMediaListener)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!liveFaceFrameEnable) return
        for (i in lastFaceInfo.indices) {
            val info = lastFaceInfo[i]
            // Turns the frame coordinate into a fraction. For example, left 320 in a 1280-wide
            // frame gives 0.25, which puts the box edge at x=200 in an 800-wide view.
            val left = info.faceRoi.left.toFloat() / lastWidth
            val right = info.faceRoi.right.toFloat() / lastWidth
            val top = info.faceRoi.top.toFloat() / lastHeight
            val bottom = info.faceRoi.bottom.toFloat() / lastHeight
            // This is the box's height on screen, not the view width, which is why this.width is
            // used below. It moves the name down to the box's bottom edge.
            val width = (height * bottom - height * top)
            paint.style = Paint.Style.STROKE
            canvas.drawRect(this.width * left, height * top,
                this.width * right, height * bottom, paint)

            // The style switches each pass: stroke for the outline, fill for the text.
            paint.style = Paint.Style.FILL
            // Labels the box with its top-left corner in view pixels. The text baseline sits on
            // the top edge, so the label appears just above the box.
            canvas.drawText("(" + (this.width * left).toInt() + ", " + (height * top).toInt() + ")",
                this.width * left, height * top, paint)
            canvas.drawText(info.nameplate.name, this.width * left, height * top + width, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mListener?.onSizeChanged(w, h, oldw, oldh)
    }


    fun setOnSizeChangeListener(listener: INameplateViewListener) {
        mListener = listener
    }
}
