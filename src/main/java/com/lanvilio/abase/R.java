package com.lanvilio.abase;

public final class R {
    private R() {
    }
}
