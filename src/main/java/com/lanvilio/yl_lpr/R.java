package com.lanvilio.yl_lpr;

public final class R {
    private R() {
    }
}
