package org.lanvilio.camera;

import com.lanvilio.base.debug.YLog;

import java.util.HashSet;
import java.util.Set;

/**
 * The holders of a shared resource, one entry per holder. When the last one leaves, the release
 * action runs.
 */
public class YppReference<T> {
    private static final String TAG = "YppReference";

    private final Set<T> mReferences = new HashSet<>();
    private final Runnable mOnZero;
    private final String mName;

    public YppReference(Runnable onZero, String name) {
        mOnZero = onZero;
        mName = name;
    }

    public synchronized void addReference(T reference) {
        mReferences.add(reference);
        YLog.i(TAG, mName + " addReference " + reference + " -> " + mReferences);
    }

    public void removeReference(T reference) {
        boolean zero;
        synchronized (this) {
            zero = mReferences.remove(reference) && mReferences.isEmpty();
            YLog.i(TAG, mName + " removeReference " + reference + " -> " + mReferences);
        }
        if (zero) {
            mOnZero.run();
        }
    }

    public synchronized boolean containsReference(T reference) {
        return mReferences.contains(reference);
    }

    public void clearReference() {
        boolean zero;
        synchronized (this) {
            zero = !mReferences.isEmpty();
            mReferences.clear();
            YLog.i(TAG, mName + " clearReference");
        }
        if (zero) {
            mOnZero.run();
        }
    }
}
