package com.lanvilio.naface.jni;

/**
 * Int codes for crop mode: default (0), no crop (1) or crop (2).
 */
public final class CropMode {
  public final static int DefaultCrop = 0;
  public final static int NoCrop = 1;
  public final static int Crop = 2;

}
