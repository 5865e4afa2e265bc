package com.lanvilio.vtool;

public final class R {
    private R() {
    }
}
