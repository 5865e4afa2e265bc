package com.lanvilio.naface.jni;

/**
 * Stream type codes: the low 24 bits (Nothing, 0x00FFFFFF) hold a base type, and flags inside
 * Decorators (0x7F000000) mark decorations.
 */
public final class StreamType {
  public final static int Video = 0;
  public final static int Share = 1;
  public final static int MaskImage = 0x01000000;
  public final static int CursorImage = 0x02000000;
  public final static int Decorators = 0x7F000000;
  public final static int Nothing = 0x00FFFFFF;
  public final static int CustomTypes = 0x00010000;
  /**
   * Custom types count up from 0x00010000, giving 0x00010001 here.
   */
  public final static int OnScreenDisplay = CustomTypes + 1;
  public final static int TextOsd = OnScreenDisplay + 1;
  public final static int VideoMask = MaskImage;
  /**
   * 1 | 0x02000000 = 0x02000001.
   */
  public final static int ShareCursor = Share | CursorImage;
}
