/*
 * Java handle for a native color with red, green, blue and alpha fields. Each getter and setter
 * reads or writes the native field directly, so no value is kept on the Java side. Both public
 * constructors create a native instance that this wrapper owns.
 */
package com.lanvilio.naface.jni;

public class Color {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Color(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Color obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        nafaceJNI.delete_Color(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Color() {
    this(nafaceJNI.new_Color__SWIG_0(), true);
  }

  /**
   * No range check is done here; the four ints go straight to the native constructor.
   */
  public Color(int r, int g, int b, int a) {
    this(nafaceJNI.new_Color__SWIG_1(r, g, b, a), true);
  }

  public void setRed(int value) {
    nafaceJNI.Color_red_set(swigCPtr, this, value);
  }

  public int getRed() {
    return nafaceJNI.Color_red_get(swigCPtr, this);
  }

  public void setGreen(int value) {
    nafaceJNI.Color_green_set(swigCPtr, this, value);
  }

  public int getGreen() {
    return nafaceJNI.Color_green_get(swigCPtr, this);
  }

  public void setBlue(int value) {
    nafaceJNI.Color_blue_set(swigCPtr, this, value);
  }

  public int getBlue() {
    return nafaceJNI.Color_blue_get(swigCPtr, this);
  }

  public void setAlpha(int value) {
    nafaceJNI.Color_alpha_set(swigCPtr, this, value);
  }

  public int getAlpha() {
    return nafaceJNI.Color_alpha_get(swigCPtr, this);
  }

}
