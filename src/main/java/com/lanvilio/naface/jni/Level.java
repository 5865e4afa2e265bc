package com.lanvilio.naface.jni;

/**
 * Lower values are more severe, from kFatal at 0 to kVerbose at 5.
 */
public final class Level {
  /**
   *  @brief 致命错误.
   */
  public final static int kFatal = 0;

  /**
   *  @brief 错误.
   */
  public final static int kError = 1;

  /**
   *  @brief 警告.
   */
  public final static int kWarn = 2;

  /**
   *  @brief 通告信息.
   */
  public final static int kInfo = 3;

  /**
   *  @brief 调试信息.
   */
  public final static int kDebug = 4;

  /**
   *  @brief 详细调试信息.
   */
  public final static int kVerbose = 5;

}
