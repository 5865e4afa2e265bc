package com.lanvilio.common.capturer;

public final class R {
    private R() {}
}
