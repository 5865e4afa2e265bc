/*
 * Adds a pinch-style zoom gesture to a camera view, mapping finger movement to a zoom value
 * between 0 and 1. During a gesture, the running value is kept in currentOnce. Config.currentZoom
 * keeps the committed value between gestures. toAutoZoom starts it at 0.
 */
package com.lanvilio.core.helper

import com.google.android.cameraview.BaseCameraView
import com.lanvilio.core.Config
import com.lanvilio.core.OnGestureListener

object ZoomHelper {

    var currentOnce = 0f

    fun toAutoZoom(view: BaseCameraView) {
        Config.currentZoom = 0f
        view.setOnTouchListener(object : OnGestureListener(view.context) {
            override fun onStepFingerChange(total: Float, offset: Float) {
                // A value of 0 marks a new gesture, so it is seeded from the saved zoom.
                if (currentOnce == 0f) {
                    currentOnce = Config.currentZoom
                }
                // Each 8000 units of offset move zoom by 1, so an offset of 800 adds 0.1.
                currentOnce += offset / 8000
                // clamp only the value passed to the camera, the accumulated value stays unclamped
                view.setZoom(when {
                    currentOnce > 1f -> 1f
                    currentOnce < 0f -> 0f
                    else -> currentOnce
                })
            }

            override fun onStepEnd() {
                // Commits the clamped result and resets the field so the next gesture reseeds.
                Config.currentZoom = currentOnce.coerceIn(0f, 1f)
                currentOnce = 0f
            }

            override fun onDoubleClick() {
                Config.currentZoom = (Config.currentZoom + 0.03f).coerceIn(0f, 1f)
                view.setZoom(Config.currentZoom);
            }

        })
    }

    fun close(view: BaseCameraView){
        view.setOnTouchListener(null);
    }
}
