package com.lanvilio.videoenhance;

public final class R {
  private R() {}
}
