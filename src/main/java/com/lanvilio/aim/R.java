package com.lanvilio.aim;

public final class R {
    private R() {
    }
}
