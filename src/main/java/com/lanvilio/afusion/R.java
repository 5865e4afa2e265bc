package com.lanvilio.afusion;

public final class R {
    private R() {
    }
}
