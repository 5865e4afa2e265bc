/*
 * Integer codes that pair a crop mode with whether cropping applies, kept as plain int constants.
 */
package com.lanvilio.naface.jni;

public final class FrameCropType {
  public final static int UnknownCropModeUnknownCrop = 0;
  public final static int NoCropModeWithoutCrop = 1;
  public final static int CropModeWithCrop = 2;
  public final static int NoCropModeWithCrop = 3;
  public final static int CropModeWithoutCrop = 4;
}
