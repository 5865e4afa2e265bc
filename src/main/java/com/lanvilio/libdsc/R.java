package com.lanvilio.libdsc;

public final class R {
    private R() {
    }
}
