package com.lanvilio.naface.jni;

/**
 * Java handle for a native buffer input. It can be given a size, format, type, crop, rotation and
 * invert, has StartStream and EndStream calls, posts GraphicBuffers and additions, and registers
 * BufferCallback objects. Each method forwards to nafaceJNI with this object's native pointer, so
 * calls must come before delete(), which zeroes that pointer.
 */
public class BufferInput {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected BufferInput(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BufferInput obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets package code change the ownership flag; delete() frees the native object only while the
   * flag is true.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        nafaceJNI.delete_BufferInput(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void StartStream() {
    nafaceJNI.BufferInput_StartStream(swigCPtr, this);
  }

  public void EndStream() {
    nafaceJNI.BufferInput_EndStream(swigCPtr, this);
  }

  public void SetCrop(FloatRect rect) {
    // The Java wrapper is passed alongside its pointer, so it stays reachable while native code
    // uses it.
    nafaceJNI.BufferInput_SetCrop(swigCPtr, this, FloatRect.getCPtr(rect), rect);
  }

  public void SetCropWithType(FloatRect rect, int cropType) {
    nafaceJNI.BufferInput_SetCropWithType(swigCPtr, this, FloatRect.getCPtr(rect), rect, cropType);
  }

  public void SetRotation(int degree) {
    nafaceJNI.BufferInput_SetRotation(swigCPtr, this, degree);
  }

  public void SetInvert(int type) {
    nafaceJNI.BufferInput_SetInvert(swigCPtr, this, type);
  }

  public void PostAddition(int type, String addition) {
    nafaceJNI.BufferInput_PostAddition(swigCPtr, this, type, addition);
  }

  /**
   * The four PostBuffer overloads differ only in whether a policy and a fence value are passed;
   * each returns the long produced by its native call.
   */
  public long PostBuffer(GraphicBuffer buffer, long fence) {
    return nafaceJNI.BufferInput_PostBuffer__SWIG_0(swigCPtr, this, GraphicBuffer.getCPtr(buffer), buffer, fence);
  }

  public long PostBuffer(GraphicBuffer buffer) {
    return nafaceJNI.BufferInput_PostBuffer__SWIG_1(swigCPtr, this, GraphicBuffer.getCPtr(buffer), buffer);
  }

  public long PostBuffer(GraphicBuffer buffer, int policy, long fence) {
    return nafaceJNI.BufferInput_PostBuffer__SWIG_2(swigCPtr, this, GraphicBuffer.getCPtr(buffer), buffer, policy, fence);
  }

  public long PostBuffer(GraphicBuffer buffer, int policy) {
    return nafaceJNI.BufferInput_PostBuffer__SWIG_3(swigCPtr, this, GraphicBuffer.getCPtr(buffer), buffer, policy);
  }

  public void AddBufferCallback(BufferCallback callback) {
    nafaceJNI.BufferInput_AddBufferCallback(swigCPtr, this, BufferCallback.getCPtr(callback), callback);
  }

  public void RemoveBufferCallback(BufferCallback callback) {
    nafaceJNI.BufferInput_RemoveBufferCallback(swigCPtr, this, BufferCallback.getCPtr(callback), callback);
  }

  public void SetBufferSize(int width, int height) {
    nafaceJNI.BufferInput_SetBufferSize(swigCPtr, this, width, height);
  }

  public void SetBufferFormat(int pixelFormat) {
    nafaceJNI.BufferInput_SetBufferFormat(swigCPtr, this, pixelFormat);
  }

  public void SetBufferType(int bufferType) {
    nafaceJNI.BufferInput_SetBufferType(swigCPtr, this, bufferType);
  }

}
