/*
 * Gives implementing classes level-specific logging, tagged with their own simple class name. Each
 * level method routes to YLog when the shared config enables it, otherwise to android.util.Log.
 */
package com.lanvilio.ylkotlin.logging

import android.util.Log
import com.lanvilio.base.debug.YLog

/**
 * Logging Context
 */
interface LoggingContext {

    companion object {
        /**
         * Mutable and shared by every implementer; because useYLog reads it on each call,
         * replacing it switches the backend for all later log calls.
         */
        var globalConfig = DefaultConfig(true)
    }

    data class DefaultConfig(
            val useYLog: Boolean
    )

    /**
     * Evaluated per call from the runtime class, so a subclass logs under its own name, e.g. class
     * MainActivity gives the tag "MainActivity".
     */
    val logTag get() = this::class.java.simpleName

    val useYLog get() = globalConfig.useYLog

    fun v(message: String) {
        if (useYLog) {
            YLog.v(logTag, message)
        } else {
            Log.v(logTag, message)
        }
    }

    fun d(message: String) {
        if (useYLog) {
            YLog.d(logTag, message)
        } else {
            Log.d(logTag, message)
        }
    }

    fun i(message: String) {
        if (useYLog) {
            YLog.i(logTag, message)
        } else {
            Log.i(logTag, message)
        }
    }

    fun w(message: String) {
        if (useYLog) {
            YLog.w(logTag, message)
        } else {
            Log.w(logTag, message)
        }
    }

    fun e(message: String) {
        if (useYLog) {
            YLog.e(logTag, message)
        } else {
            Log.e(logTag, message)
        }
    }

    fun e(message: String, throwable: Throwable) {
        if (useYLog) {
            YLog.e(logTag, message, throwable)
        } else {
            Log.e(logTag, message, throwable)
        }
    }
}
