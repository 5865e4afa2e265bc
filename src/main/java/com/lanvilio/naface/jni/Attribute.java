/*
 * Int keys for native attributes, grouped in blocks: 0 to 8, then 256 to 263 for the offscreen
 * framebuffer, Buffer-prefixed and depth buffer keys, then 512 and 513 for the native window keys.
 */
package com.lanvilio.naface.jni;

public final class Attribute {
  public final static int AttributeFalse = 0;
  public final static int AttributeTrue = 1;
  public final static int AttributeCpuRead = 2;
  public final static int AttributeCpuWrite = 3;
  public final static int AttributeAutoUpdate = 4;
  public final static int AttributeFixedViewport = 5;
  public final static int AttributeWidth = 6;
  public final static int AttributeHeight = 7;
  public final static int AttributeScreenshot = 8;
  public final static int AttributeOffscreenFramebuffer = 256;
  public final static int AttributeBufferWidth = 257;
  public final static int AttributeBufferHeight = 258;
  public final static int AttributeBufferDataPtr = 259;
  public final static int AttributeBufferPixelPackDamaged = 260;
  public final static int AttributeBufferYInvert = 261;
  public final static int AttributeBufferPixelFormat = 262;
  public final static int AttributeDepthBuffer = 263;
  public final static int AttributeNativeWindow = 512;
  public final static int AttributeWindowType = 513;

}
