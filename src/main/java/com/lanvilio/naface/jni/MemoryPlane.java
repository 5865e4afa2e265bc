/*
 * Describes one memory plane through a handle: a data pointer, size, stride and offset. Each field
 * has its own setter and getter, and every one of them calls nafaceJNI on each use.
 * MemoryBuffer.setPlane and getPlane move these planes by index.
 */
package com.lanvilio.naface.jni;

public class MemoryPlane {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MemoryPlane(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MemoryPlane obj) {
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
        nafaceJNI.delete_MemoryPlane(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setData(SWIGTYPE_p_void value) {
    // A null value reaches nafaceJNI as handle 0 through getCPtr.
    nafaceJNI.MemoryPlane_data_set(swigCPtr, this, SWIGTYPE_p_void.getCPtr(value));
  }

  public SWIGTYPE_p_void getData() {
    long cPtr = nafaceJNI.MemoryPlane_data_get(swigCPtr, this);
    // A zero pointer gives null; anything else gets a non-owning wrapper, so dropping or deleting
    // it never frees the data.
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public void setSize(int value) {
    nafaceJNI.MemoryPlane_size_set(swigCPtr, this, value);
  }

  public int getSize() {
    return nafaceJNI.MemoryPlane_size_get(swigCPtr, this);
  }

  public void setStride(int value) {
    nafaceJNI.MemoryPlane_stride_set(swigCPtr, this, value);
  }

  public int getStride() {
    return nafaceJNI.MemoryPlane_stride_get(swigCPtr, this);
  }

  public void setOffset(int value) {
    nafaceJNI.MemoryPlane_offset_set(swigCPtr, this, value);
  }

  public int getOffset() {
    return nafaceJNI.MemoryPlane_offset_get(swigCPtr, this);
  }

  /**
   * Built as owner, so delete or finalize frees the native plane.
   */
  public MemoryPlane() {
    this(nafaceJNI.new_MemoryPlane(), true);
  }

}
