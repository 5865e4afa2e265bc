/*
 * Writes debug text to Logcat under the fixed tag "Debug"; the builder overloads assemble the text
 * in a StringBuilder first.
 */
package com.lanvilio.ylkotlin.debug

import android.util.Log

/**
 * 在控制台打印一些调试信息
 */
fun debug(message: String) {
    Log.d("Debug", message)
}

fun debug(builder: StringBuilder.() -> Unit) {
    val string = StringBuilder().apply(builder).toString()
    Log.d("Debug", string)
}

fun debugWithStackTrace(message: String) {
    // The exception is never thrown; it is passed only so that Log.d prints the current call
    // stack.
    Log.d("Debug", message, IllegalStateException("Debug Stack"))
}

fun debugWithStackTrace(builder: StringBuilder.() -> Unit) {
    val string = StringBuilder().apply(builder).toString()
    Log.d("Debug", string, IllegalStateException("Debug Stack"))
}
