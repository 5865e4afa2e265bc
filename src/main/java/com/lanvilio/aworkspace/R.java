package com.lanvilio.aworkspace;

public final class R {

    private R() {
    }
}
