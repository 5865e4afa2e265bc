package com.lanvilio.abizcommon;

public final class R {
    private R() {
    }
}
