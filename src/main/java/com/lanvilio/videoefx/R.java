package com.lanvilio.videoefx;

public final class R {
  private R() {}
}
