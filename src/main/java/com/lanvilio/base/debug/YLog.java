/*
 * Static logging facade that drops each call below a global minimum level and forwards the rest to
 * a replaceable LogDelegate. Until a delegate is set, the first call that passes the level check
 * installs a built-in one writing through android.util.Log. Both the level and the delegate live
 * in static fields shared by every caller.
 */
package com.lanvilio.base.debug;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

/**
 * 日志统一输出工具类（线程不安全），默认使用原生Log操作，
 * 可调用{@link YLog#setLogDelegate(LogDelegate)}替换普通委托类{@link LogDelegate}
 */
public class YLog {
    /**
     * Null until setLogDelegate is called or until the first logging call that passes the level
     * check.
     */
    private static LogDelegate mLogDelegate;
    /**
     * Default INFO, so v and d are dropped until setLogLevel lowers it. Example: with Log.WARN,
     * calls to v, d and i are all dropped.
     */
    private static int logLevel = Log.INFO;
    /**
     * 普通输出委托抽象接口
     */
    public interface LogDelegate {
        void v(String tag, String msg);

        void v(String tag, String msg, Throwable tr);

        void d(String tag, String msg);

        void d(String tag, String msg, Throwable tr);

        void i(String tag, String msg);

        void i(String tag, String msg, Throwable tr);

        void w(String tag, String msg);

        void w(String tag, String msg, Throwable tr);

        void e(String tag, String msg);

        void e(String tag, String msg, Throwable tr);

        /**
         * Writes msg one line at a time, each with the optional prefix in front.
         */
        void printLines(String tag, String prefix, String msg);
    }

    /**
     * 设置输出等级
     * {@link Log}
     *
     * @param level 输出等级
     */
    public static void setLogLevel(int level) {
        // Takes the android.util.Log priority constants. A value above Log.ERROR, such as
        // Log.ASSERT, silences every leveled method, but printLines still outputs.
        logLevel = level;
    }

    /**
     * 设置LogDelegate（可自定义替换）
     *
     * @param delegate 日志输出代理，默认使用Android原生输出操作
     */
    public static void setLogDelegate(LogDelegate delegate) {
        // Passing null makes the next logging call reinstall the built-in delegate.
        mLogDelegate = delegate;
    }

    /**
     * Installs the built-in delegate only when none is set, so a delegate from setLogDelegate is
     * never replaced.
     */
    private static final void enableInnerDelegate() {
        if (mLogDelegate == null) {
            mLogDelegate = new LogDelegate() {
                @Override
                public final void v(String tag, String msg) {
                    Log.v(tag, msg);
                }

                @Override
                public final void v(String tag, String msg, Throwable tr) {
                    Log.v(tag, msg, tr);
                }

                @Override
                public final void d(String tag, String msg) {
                    Log.d(tag, msg);
                }

                @Override
                public final void d(String tag, String msg, Throwable tr) {
                    Log.d(tag, msg, tr);
                }

                @Override
                public final void i(String tag, String msg) {
                    Log.i(tag, msg);
                }

                @Override
                public final void i(String tag, String msg, Throwable tr) {
                    Log.i(tag, msg, tr);
                }

                @Override
                public final void w(String tag, String msg) {
                    Log.w(tag, msg);
                }

                @Override
                public final void w(String tag, String msg, Throwable tr) {
                    Log.w(tag, msg, tr);
                }

                @Override
                public final void e(String tag, String msg) {
                    Log.e(tag, msg);
                }

                @Override
                public final void e(String tag, String msg, Throwable tr) {
                    Log.e(tag, msg, tr);
                }

                @Override
                public final void printLines(String tag, String prefix,
                                             String msg) {
                    // msg must be non-null. An empty msg becomes "\n" and is logged as one empty
                    // line.
                    if (!msg.endsWith("\n")) {
                        msg = msg + "\n";
                    }
                    BufferedReader br = new BufferedReader(new StringReader(msg));
                    String line = null;
                    try {
                        while (true) {
                            line = br.readLine();
                            if (line == null)
                                break;
                            // Every line goes out at debug priority, whatever logLevel is.
                            if (prefix != null)
                                Log.d(tag, prefix + line);
                            else
                                Log.d(tag, line);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            };
        }
    }

    public static void v(String tag, String msg) {
        // The level is checked before the delegate is created, so a call that is dropped never
        // installs the built-in delegate.
        if (YLog.logLevel <= android.util.Log.VERBOSE) {
            enableInnerDelegate();
            mLogDelegate.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (YLog.logLevel <= android.util.Log.VERBOSE) {
            enableInnerDelegate();
            mLogDelegate.v(tag, msg, tr);
        }
    }

    public static void d(String tag, String msg) {
        if (YLog.logLevel <= android.util.Log.DEBUG) {
            enableInnerDelegate();
            mLogDelegate.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (YLog.logLevel <= android.util.Log.DEBUG) {
            enableInnerDelegate();
            mLogDelegate.d(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (YLog.logLevel <= android.util.Log.INFO) {
            enableInnerDelegate();
            mLogDelegate.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (YLog.logLevel <= android.util.Log.INFO) {
            enableInnerDelegate();
            mLogDelegate.i(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (YLog.logLevel <= android.util.Log.WARN) {
            enableInnerDelegate();
            mLogDelegate.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (YLog.logLevel <= android.util.Log.WARN) {
            enableInnerDelegate();
            mLogDelegate.w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (YLog.logLevel <= android.util.Log.ERROR) {
            enableInnerDelegate();
            mLogDelegate.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (YLog.logLevel <= android.util.Log.ERROR) {
            enableInnerDelegate();
            mLogDelegate.e(tag, msg, tr);
        }
    }

    /**
     * Skips the level check, so printLines always writes through the delegate.
     */
    public static void printLines(String tag, String prefix, String msg) {
        enableInnerDelegate();
        mLogDelegate.printLines(tag, prefix, msg);
    }
}
