/*
 * Java handle for a native GraphicBuffer subclass whose hardware buffer is an untyped native
 * pointer, exposed as SWIGTYPE_p_void. Construction, upcasting and delete() follow the same
 * pattern as AndroidHardwareBuffer.
 */
package com.lanvilio.naface.jni;

public class AppleHardwareBuffer extends GraphicBuffer {
  private transient long swigCPtr;

  protected AppleHardwareBuffer(long cPtr, boolean cMemoryOwn) {
    super(nafaceJNI.AppleHardwareBuffer_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AppleHardwareBuffer obj) {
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
        nafaceJNI.delete_AppleHardwareBuffer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setHardwareBuffer(SWIGTYPE_p_void value) {
    nafaceJNI.AppleHardwareBuffer_hardwareBuffer_set(swigCPtr, this, SWIGTYPE_p_void.getCPtr(value));
  }

  public SWIGTYPE_p_void getHardwareBuffer() {
    long cPtr = nafaceJNI.AppleHardwareBuffer_hardwareBuffer_get(swigCPtr, this);
    // A zero native pointer comes back as null; otherwise the returned wrapper is created with
    // ownership set to false.
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public AppleHardwareBuffer() {
    this(nafaceJNI.new_AppleHardwareBuffer(), true);
  }

}
