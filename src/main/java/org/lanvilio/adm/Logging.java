/*
 * Static logging front end that sends each message to one of three sinks. log() returns at once
 * when sLogCatAvailable is false. Otherwise it prefers an injected Loggable filtered by a minimum
 * severity. Next comes a native callback once an instance has been constructed with a native
 * handle, and last a java.util.logging fallback gated by loggingEnabled. The shorthand methods map
 * onto severities, and the Throwable overloads emit three entries each: the message, the throwable
 * text and its stack trace.
 */
package org.lanvilio.adm;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Logging {
    private static Loggable loggable;
    /**
     * Minimum severity for the injected Loggable, compared by enum ordinal, so LS_VERBOSE lets
     * every message through.
     */
    private static Logging.Severity loggableSeverity;
    private static final Logger fallbackLogger = createFallbackLogger();
    /**
     * Gates only the java.util.logging fallback; volatile so a value written by the synchronized
     * enableLogToDebugOutput is seen by unsynchronized log calls.
     */
    private static volatile boolean loggingEnabled = true;
    /**
     * When false, log() returns before any other check, including the null checks on tag and
     * message.
     */
    private static boolean sLogCatAvailable = true;

    /**
     * Writes the handle into static fields, so creating any instance sends every later log call
     * that lacks an injected Loggable to the native LogInfo path.
     */
    public Logging(long javaJniInterface){
        m_nativeLogCallBack = javaJniInterface;
        m_enableNativeCallBack = true;
    }

    private static Logger createFallbackLogger() {
        final Logger fallbackLogger = Logger.getLogger("Logging");
        fallbackLogger.setLevel(Level.ALL);
        return fallbackLogger;
    }

    /**
     * A null Loggable is ignored, and the previous sink and severity are kept.
     */
    public static void injectLoggable(Loggable injectedLoggable, Logging.Severity severity) {
        if(injectedLoggable != null) {
            loggable = injectedLoggable;
            loggableSeverity = severity;
        }
    }

    /**
     * Clears only the sink; loggableSeverity stays until the next injection.
     */
    static void deleteInjectedLoggable() {
        loggable = null;
    }

    /**
     * The nativeSeverity argument does not affect the result; the method only re-enables the
     * fallback, and it throws while a Loggable is injected.
     */
    public static synchronized void enableLogToDebugOutput(Logging.Severity nativeSeverity) {
        if(loggable != null) {
            throw new IllegalStateException("Logging to native debug output not supported while Loggable is injected. Delete the Loggable before calling this method.");
        } else {
            loggingEnabled = true;
        }
    }

    public static void log(Logging.Severity severity, String tag, String message) {
        if(!sLogCatAvailable) {
            return;
        }
        if(tag == null || message == null) {
            throw new IllegalArgumentException("Logging tag or message may not be null.");
        }

        if(loggable != null) {
            // Ordinal filter: with loggableSeverity LS_WARNING (2), an LS_INFO (1) message is
            // dropped while an LS_ERROR (3) message passes.
            if(severity.ordinal() < loggableSeverity.ordinal()) {
                return;
            }
            loggable.onLogMessage(message, severity, tag);
        } else {
            // The native callback takes precedence over the fallback once a handle is stored;
            // severity crosses as the integer from SeverityEnumToInt.
            if (m_enableNativeCallBack) {
                LogInfo(message,SeverityEnumToInt(severity),tag,m_nativeLogCallBack);
            } else{
                if (loggingEnabled) {
                    Logging.nativeLog(severity, tag, message);
                }
            }
        }
    }

    /**
     * Maps each constant to its declaration position, 0 through 4 (for example LS_WARNING gives
     * 2), so the result equals the ordinal.
     */
    public static int SeverityEnumToInt(Severity severity){

        int nSeverity = 0;
        switch (severity){
            case LS_VERBOSE:
                nSeverity = 0;
                break;
            case LS_INFO:
                nSeverity = 1;
                break;
            case LS_WARNING:
                nSeverity = 2;
                break;
            case LS_ERROR:
                nSeverity = 3;
                break;
            case LS_NONE:
                nSeverity = 4;
                break;
        }

        return nSeverity;
    }

    public static void enableLogTimeStamps() {
    }

    /**
     * Debug messages go out at LS_INFO because Severity has no debug level.
     */
    public static void d(String tag, String message){
        Logging.log(Logging.Severity.LS_INFO, tag, message);
    }

    public static void i(String tag,String message){
        Logging.log(Logging.Severity.LS_INFO, tag, message);
    }

    public static void e(String tag,String message){
        Logging.log(Logging.Severity.LS_ERROR, tag, message);
    }

    public static void w(String tag, String message){
        Logging.log(Logging.Severity.LS_WARNING, tag, message);
    }

    /**
     * Emits three separate entries; t must not be null, because t.toString() runs before the
     * null-tolerant stack trace helper.
     */
    public static void e(String tag,  String message, Throwable t){
        Logging.log(Logging.Severity.LS_ERROR, tag, message);
        Logging.log(Severity.LS_ERROR, tag, t.toString());
        Logging.log(Severity.LS_ERROR, tag, getStackTraceString(t));
    }

    public static void  w(String tag, String  message, Throwable t){
        Logging.log(Logging.Severity.LS_WARNING, tag, message);
        Logging.log(Severity.LS_WARNING, tag, t.toString());
        Logging.log(Severity.LS_WARNING, tag, getStackTraceString(t));
    }

    public static void enableLogThreads() {
    }

    public static void v(String tag,String message){
        Logging.log(Logging.Severity.LS_VERBOSE, tag, message);
    }
    /**
     * Returns an empty string for null; otherwise it prints the stack trace through a PrintWriter
     * into a StringWriter and returns the collected text.
     */
    private static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        } else {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            return sw.toString();
        }
    }

    /**
     * Fallback sink: LS_VERBOSE and LS_NONE reach the default case and log at Level.FINE; the
     * logger itself is set to Level.ALL, so it filters nothing.
     */
    private static void nativeLog(Logging.Severity severity, String tag, String message) {
        if(loggingEnabled) {
            Level level;
            switch(severity) {
                case LS_INFO:
                    level = Level.INFO;
                    break;
                case LS_WARNING:
                    level = Level.WARNING;
                    break;
                case LS_ERROR:
                    level = Level.SEVERE;
                    break;
                default:
                    level = Level.FINE;
                    break;
            }

            fallbackLogger.log(level, tag + ": " + message);
        }

    }

    /**
     * Declaration order matters: the ordinal comparison in log() and the integers from
     * SeverityEnumToInt both follow it.
     */
    public enum Severity {
        LS_VERBOSE,
        LS_INFO,
        LS_WARNING,
        LS_ERROR,
        LS_NONE;

        private Severity() {
        }
    }

    /**
     * Zero until a constructor stores a native handle; it is passed back on every LogInfo call.
     */
    private static long m_nativeLogCallBack = 0;
    private static boolean m_enableNativeCallBack = false;
    /**
     * Implemented natively; it receives the message, the integer severity, the tag and the stored
     * handle.
     */
    private static native void LogInfo(String message,int severity, String tag,long m_nativeLogCallBack);
}
