package com.lanvilio.naface.jni;

/**
 * Values are quarter-turn steps, not degrees. For example, Degree270 is 3, and 3 × 90 gives 270.
 */
public final class Rotation {
  /**
   *  @brief rotate 0 from original.
   */
  public final static int Degree0 = 0;

  /**
   *  @brief rotate 90 degrees.
   */
  public final static int Degree90 = 1;

  /**
   *  @brief rotate 180 degrees.
   */
  public final static int Degree180 = 2;

  /**
   *  @brief rotate 270 degrees.
   */
  public final static int Degree270 = 3;

}
