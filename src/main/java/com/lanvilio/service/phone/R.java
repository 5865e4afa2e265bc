package com.lanvilio.service.phone;

public final class R {
    private R() {
    }
}
