package com.lanvilio.config.profilefactorybase;

public final class R {
    private R() {}
}
