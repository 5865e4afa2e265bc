/*
 * Int data-space codes in which each combined value is a standard value plus a range value.
 * Example: StandardBt709 (65536) plus RangeFull (134217728) gives Bt709FullRange (134283264). The
 * Bt601 combinations use StandardBt601_625.
 */
package com.lanvilio.naface.jni;

public final class DataSpace {
  public final static int SystemDefault = 0;
  public final static int StandardBt709 = 65536;
  public final static int StandardBt601_625 = 131072;
  public final static int StandardBt601_525 = 262144;
  public final static int StandardBt2020 = 393216;
  public final static int StandardAdobeRGB = 720896;
  public final static int RangeFull = 134217728;
  public final static int RangeLimited = 268435456;
  public final static int RangeExtend = 402653184;
  public final static int Bt709FullRange = 134283264;
  public final static int Bt601FullRange = 134348800;
  public final static int Bt2020FullRange = 134610944;
  public final static int Bt709LimitRange = 268500992;
  public final static int Bt601LimitRange = 268566528;
  public final static int Bt2020LimitRange = 268828672;

}
