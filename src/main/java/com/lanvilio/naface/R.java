package com.lanvilio.naface;

public final class R {

    private R() {
    }
}
