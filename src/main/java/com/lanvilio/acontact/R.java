package com.lanvilio.acontact;

public final class R {
    private R() {
    }
}
