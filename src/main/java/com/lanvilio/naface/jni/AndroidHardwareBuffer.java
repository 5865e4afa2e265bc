/*
 * Java handle for a native object that holds an android.hardware.HardwareBuffer, built on
 * GraphicBuffer. It keeps its own native pointer, while the base class gets the pointer returned
 * by AndroidHardwareBuffer_SWIGUpcast.
 */
package com.lanvilio.naface.jni;

import android.hardware.HardwareBuffer;

public class AndroidHardwareBuffer extends GraphicBuffer {
  private transient long swigCPtr;

  protected AndroidHardwareBuffer(long cPtr, boolean cMemoryOwn) {
    super(nafaceJNI.AndroidHardwareBuffer_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AndroidHardwareBuffer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only when this wrapper owns it, and zeroes the pointer so repeated
   * calls do nothing. The ownership flag is inherited and is cleared here before super.delete()
   * runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        nafaceJNI.delete_AndroidHardwareBuffer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setHardwareBuffer(HardwareBuffer value) {
    nafaceJNI.AndroidHardwareBuffer_hardwareBuffer_set(swigCPtr, this, value);
  }

  public HardwareBuffer getHardwareBuffer() {
    return nafaceJNI.AndroidHardwareBuffer_hardwareBuffer_get(swigCPtr, this);
  }

  public AndroidHardwareBuffer() {
    this(nafaceJNI.new_AndroidHardwareBuffer(), true);
  }

}
