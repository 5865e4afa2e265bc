package com.lanvilio.service.meeting.ylservice.utils;

import java.util.Arrays;
import java.util.Objects;

/**
 * Remembers the last value it was given and reports a change only when a new value differs
 * (arrays are compared by content).
 */
public abstract class ChangeObserver<T> {
    private T mValue;
    private boolean mHasValue;

    public void compare(T target) {
        boolean same = mHasValue && (mValue instanceof Object[] && target instanceof Object[]
                ? Arrays.deepEquals((Object[]) mValue, (Object[]) target)
                : Objects.equals(mValue, target));
        if (!same) {
            T old = mValue;
            mValue = target;
            mHasValue = true;
            onTargetChange(old, target);
        }
    }

    public abstract void onTargetChange(T oldValue, T newValue);
}
