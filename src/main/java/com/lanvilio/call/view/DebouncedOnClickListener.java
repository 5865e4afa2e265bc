package com.lanvilio.call.view;

import android.view.View;

/**
 * Click listener wrapper that makes the view unclickable for a short interval after each click,
 * then restores it with setClickable(true).
 */
public class DebouncedOnClickListener implements View.OnClickListener {
  private static final long DEFAULT_INTERVAL = 500;

  private final View.OnClickListener mImpl;
  private final long mInterval;

  public DebouncedOnClickListener(View.OnClickListener listener) {
    this(listener , DEFAULT_INTERVAL);
  }

  //in millis
  public DebouncedOnClickListener(View.OnClickListener listener , long interval) {
    mImpl = listener;
    mInterval = interval;
  }

  @Override
  public void onClick(final View v) {
    //Callback to baseListener
    mImpl.onClick(v);
    //Block further clicks until the interval has passed
    v.setClickable(false);
    // The re-enable always sets clickable to true after mInterval ms. It overrides any clickable
    // change mImpl made during its own click handling.
    v.postDelayed(() -> v.setClickable(true), mInterval);
  }
}
