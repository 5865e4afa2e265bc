/*
 * Wraps a Runnable together with an int type tag such as NORMAL, SCALE or OTHER. Instances are
 * built only through create, run delegates to the wrapped task, and getType lets callers tell
 * tasks apart.
 */
package com.lanvilio.core;

public class TypeRunnable implements Runnable {
    public static final int NORMAL = 0;
    public static final int SCALE = 1;
    public static final int OTHER = 2;
    final int type;
    private final Runnable runnable;

    private TypeRunnable(int type, Runnable runnable) {
        this.type = type;
        this.runnable = runnable;
    }

    /**
     * Any int is accepted as the type.
     */
    public static TypeRunnable create(int type, Runnable runnable) {
        return new TypeRunnable(type, runnable);
    }

    public void run() {
        this.runnable.run();
    }

    public int getType() {
        return this.type;
    }

    public @interface Range {
    }
}
