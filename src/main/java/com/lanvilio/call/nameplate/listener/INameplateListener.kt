/*
 * Callback contract for nameplate content: face-info updates, empty and cleared states, mode
 * changes, and the View that shows them. Default implements every callback as a no-op, so
 * subclasses override only what they need.
 */
package com.lanvilio.call.nameplate.listener

import android.content.Context
import android.view.View

import com.lanvilio.base.AppWrapper
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FaceInfoWrapper

interface INameplateListener {
    fun onFaceInfoChanged(faceInfoWrapper: FaceInfoWrapper)
    fun onFaceInfoEmpty()
    fun onFaceInfoClear()
    fun onNameplateModeChanged(nameplateMode: Int)

    val view: View

    open class Default : INameplateListener {
        override fun onFaceInfoChanged(faceInfoWrapper: FaceInfoWrapper) {

        }

        override fun onFaceInfoEmpty() {

        }

        override fun onFaceInfoClear() {

        }

        override fun onNameplateModeChanged(nameplateMode: Int) {

        }

        /**
         * Builds a new, empty View on the application context on every read.
         */
        override val view: View
            get() = View(AppWrapper.getApp())
    }
}
