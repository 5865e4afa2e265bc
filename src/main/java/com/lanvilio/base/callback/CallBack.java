package com.lanvilio.base.callback;

/**
 * Result callback of the SDK's asynchronous calls. A result is delivered only while the
 * releasable is not released (the owner, e.g. an Activity, releases it when it is destroyed).
 */
public abstract class CallBack<Result, ErrorMsg> {

    private final Releasable mReleasable;

    public CallBack() {
        this(new Releasable());
    }

    public CallBack(Releasable releasable) {
        mReleasable = releasable;
    }

    public Releasable getReleasable() {
        return mReleasable;
    }

    public void onSuccess(Result result) {
    }

    public void onFailure(ErrorMsg errorMsg) {
    }

    public static class Releasable {
        private volatile boolean mRelease;

        public Releasable() {
        }

        public boolean isRelease() {
            return mRelease;
        }

        public void setRelease(boolean release) {
            mRelease = release;
        }
    }
}
