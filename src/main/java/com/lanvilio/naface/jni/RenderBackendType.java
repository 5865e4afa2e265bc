package com.lanvilio.naface.jni;

/**
 * Several names share a value: Hardware and AngleHardware are 1, Software and AngleSoftware are 2,
 * OSMesa and MesaSoftware are 4. A value therefore cannot be mapped back to a single name.
 */
public final class RenderBackendType {
  /**
   *  @brief The default backend type.
   */
  public final static int Default = 0;

  /**
   *  @brief ANGLE hardware backend.
   */
  public final static int AngleHardware = 1;

  /**
   *  @brief ANGLE software backend.
   */
  public final static int AngleSoftware = 2;

  /**
   *  @brief Use Hardware render.
   */
  public final static int Hardware = 1;

  /**
   *  @brief Use Software render.
   */
  public final static int Software = 2;

  /**
   *  @brief Native hardware backend.
   */
  public final static int NativeHardware = 3;

  /**
   *  @brief OSMesa backend.
   */
  public final static int OSMesa = 4;

  /**
   *  @brief Mesa software backend.
   */
  public final static int MesaSoftware = 4;

  /**
   *  @brief Native EGL hardware backend.
   */
  public final static int NativeEGLHardware = 5;

  /**
   *  @brief Native EGL software backend.
   */
  public final static int NativeEGLSoftware = 6;

}
