package com.lanvilio.common.render;

public final class R {
    private R() {}
}
