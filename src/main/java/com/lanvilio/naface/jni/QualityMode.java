package com.lanvilio.naface.jni;

/**
 * Documents sits at 1000, apart from the 0 to 2 range, so these values are not a contiguous index.
 */
public final class QualityMode {
  /**
   *  @brief Best mode.
   */
  public final static int Best = 0;

  /**
   *  @brief Balance mode.
   */
  public final static int Balance = 1;

  /**
   *  @brief Performance mode.
   */
  public final static int Performance = 2;

  /**
   *  @brief Documents mode.
   */
  public final static int Documents = 1000;

}
