package com.lanvilio.ylnisqa;

public final class R {
    private R() {

    }
}
