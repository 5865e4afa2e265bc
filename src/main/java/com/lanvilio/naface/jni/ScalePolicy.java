/*
 * Integer codes for a scale policy: plain modes run 0 to 4, while the two auto modes sit apart at
 * 1000 and 1001.
 */
package com.lanvilio.naface.jni;

public final class ScalePolicy {
  public final static int Fit = 0;
  public final static int Full = 1;
  public final static int Match = 2;
  public final static int P2P = 3;
  public final static int P2PLeftTop = 4;
  public final static int AutoFitP2P = 1000;
  public final static int AutoMatchP2P = 1001;
}
