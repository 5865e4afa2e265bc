/*
 * Static helpers turn a long handle or a ByteBuffer into a void-pointer wrapper, or a handle into
 * an Android HardwareBuffer, for setters such as MemoryPlane.setData. An instance only manages its
 * own handle.
 */
package com.lanvilio.naface.jni;

import android.hardware.HardwareBuffer;

import java.nio.ByteBuffer;

public class NativePointer {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected NativePointer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NativePointer obj) {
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
        nafaceJNI.delete_NativePointer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static SWIGTYPE_p_void ToVoid(long handle) {
    long cPtr = nafaceJNI.NativePointer_ToVoid__SWIG_0(handle);
    // Zero gives null; any other result is wrapped with cMemoryOwn false, so the memory is never
    // freed through the wrapper.
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public static HardwareBuffer ToHardwareBuffer(long handle) {
    return nafaceJNI.NativePointer_ToHardwareBuffer(handle);
  }

  /**
   * Same zero-to-null and non-owning rule as the long overload, but the address comes from the
   * ByteBuffer.
   */
  public static SWIGTYPE_p_void ToVoid(ByteBuffer buffer) {
    long cPtr = nafaceJNI.NativePointer_ToVoid__SWIG_1(buffer);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

}
