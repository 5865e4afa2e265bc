package com.lanvilio.base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvilio.base.callback.CallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Test helper: runs the main looper's due tasks until a condition holds, while work on other
 * threads (the engine stand-ins' callbacks, thread pools) posts to it; fails after ten seconds.
 */
public final class IdleMainLooper {

    private IdleMainLooper() {
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 1000) {
                throw new AssertionError("waited ten seconds in vain");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** What a call answers: [its value] on success, [] on failure; a call that never answers fails. */
    public static <T, E> List<T> answer(Consumer<CallBack<T, E>> call) throws InterruptedException {
        final List<T> got = new ArrayList<>();
        final boolean[] done = new boolean[1];
        call.accept(new CallBack<T, E>() {
            @Override
            public void onSuccess(T value) {
                got.add(value);
                done[0] = true;
            }

            @Override
            public void onFailure(E error) {
                done[0] = true;
            }
        });
        until(() -> done[0]);
        return got;
    }
}
