/*
 * Proxy for a native width and height pair. The no-argument constructor leaves the starting values
 * to the native side. delete must run once, either directly or through finalize, to free the owned
 * instance.
 */
package com.lanvilio.naface.jni;

public class IntSize {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IntSize(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IntSize obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the ownership flag and address are cleared, so a second call does
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        nafaceJNI.delete_IntSize(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IntSize(int w, int h) {
    this(nafaceJNI.new_IntSize__SWIG_0(w, h), true);
  }

  public IntSize() {
    this(nafaceJNI.new_IntSize__SWIG_1(), true);
  }

  public void setWidth(int value) {
    nafaceJNI.IntSize_width_set(swigCPtr, this, value);
  }

  public int getWidth() {
    return nafaceJNI.IntSize_width_get(swigCPtr, this);
  }

  public void setHeight(int value) {
    nafaceJNI.IntSize_height_set(swigCPtr, this, value);
  }

  public int getHeight() {
    return nafaceJNI.IntSize_height_get(swigCPtr, this);
  }

}
