package com.lanvilio.coopshare;

public final class R {
    private R() {}
}
