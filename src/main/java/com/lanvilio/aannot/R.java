package com.lanvilio.aannot;

public final class R {
    private R() {
    }
}
