package com.lanvilio.ylAnnotateUI;

public final class R {
    private R() {
    }
}
