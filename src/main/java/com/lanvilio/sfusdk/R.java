package com.lanvilio.sfusdk;

public final class R {

    private R() {

    }
}
