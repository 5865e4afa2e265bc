package com.lanvilio.videofilter;

public final class R {
  private R() {}
}
