package com.lanvilio.tool;

public final class R {

    private R() {

    }
}
