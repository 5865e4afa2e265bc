/*
 * Adds builder-based overloads on LoggingContext that assemble text in a StringBuilder and
 * delegate to the matching level method. It also adds helpers that log an action, or wrap a call
 * with entry, result and failure logging at the info and error levels.
 */
package com.lanvilio.ylkotlin.logging

fun LoggingContext.v(builder: StringBuilder.() -> Unit) {
    val string = StringBuilder().apply(builder).toString()
    v(string)
}

fun LoggingContext.d(builder: StringBuilder.() -> Unit) {
    val string = StringBuilder().apply(builder).toString()
    d(string)
}

fun LoggingContext.i(builder: StringBuilder.() -> Unit) {
    val string = StringBuilder().apply(builder).toString()
    i(string)
}

fun LoggingContext.w(builder: StringBuilder.() -> Unit) {
    val string = StringBuilder().apply(builder).toString()
    w(string)
}

fun LoggingContext.e(builder: StringBuilder.() -> Unit) {
    val string = StringBuilder().apply(builder).toString()
    e(string)
}

fun LoggingContext.e(throwable: Throwable, builder: StringBuilder.() -> Unit) {
    val string = StringBuilder().apply(builder).toString()
    e(string, throwable)
}

fun LoggingContext.logAction(action: String, vararg args: Any?) {
    // With action "open" and args (1, null) this logs "open: 1, null"; with no args only the
    // action text is logged.
    if (args.isNotEmpty()) {
        i {
            append(action)
            append(": ")
            append(args.joinToString())
        }
    } else {
        i(action)
    }
}

inline fun <reified R> LoggingContext.logCall(call: String, args: Array<out Any?>,
                                              block: () -> R): R {
    // Logged before block runs, e.g. call "load" with args [3] logs "load(3) called".
    i("$call(${args.joinToString()}) called")

    try {
        val result = block()

        // The reified R lets a Unit or Void result log a bare success line instead of printing a
        // meaningless value.
        if (R::class.java == Unit::class.java || R::class.java == Void::class.java) {
            i("$call succeeds")
        } else {
            i("$call success: $result")
        }

        return result
    } catch (throwable: Throwable) {
        e("$call failed: ${throwable.javaClass.name}", throwable)
        // The failure is rethrown unchanged, so callers still receive the original exception after
        // it has been logged.
        throw throwable
    }
}

inline fun <reified R> LoggingContext.logCallOrNull(call: String, args: Array<out Any?>,
                                                    block: () -> R): R? {
    // This outer try turns any throwable, including one raised by the logging calls themselves,
    // into a null result.
    return try {
        i("$call(${args.joinToString()}) called")

        try {
            val result = block()

            if (R::class.java == Unit::class.java || R::class.java == Void::class.java) {
                i("$call succeeds")
            } else {
                i("$call success: $result")
            }

            result
        } catch (throwable: Throwable) {
            e("$call failed: ${throwable.javaClass.name}", throwable)
            throw throwable
        }
    } catch (throwable: Throwable) {
        // the exception has just been logged, we just return null here as an indication
        // that the function returned exceptionally
        null
    }
}
