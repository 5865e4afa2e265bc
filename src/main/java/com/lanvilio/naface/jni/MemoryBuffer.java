/*
 * Wraps a native buffer holding up to MAX_PLANE_SIZE MemoryPlane entries, addressed by index, plus
 * a plane count. It keeps its own handle, while GraphicBuffer receives the upcast handle to the
 * same object.
 */
package com.lanvilio.naface.jni;

public class MemoryBuffer extends GraphicBuffer {
  private transient long swigCPtr;

  protected MemoryBuffer(long cPtr, boolean cMemoryOwn) {
    super(nafaceJNI.MemoryBuffer_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MemoryBuffer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * When owned, delete_MemoryBuffer runs and the inherited swigCMemOwn is cleared before
   * super.delete runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        nafaceJNI.delete_MemoryBuffer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setPlane_count(int value) {
    nafaceJNI.MemoryBuffer_plane_count_set(swigCPtr, this, value);
  }

  public int getPlane_count() {
    return nafaceJNI.MemoryBuffer_plane_count_get(swigCPtr, this);
  }

  public MemoryBuffer() {
    this(nafaceJNI.new_MemoryBuffer(), true);
  }

  public void setPlane(int index, MemoryPlane plane) {
    nafaceJNI.MemoryBuffer_setPlane(swigCPtr, this, index, MemoryPlane.getCPtr(plane), plane);
  }

  public MemoryPlane getPlane(int index) {
    // Each call builds a new owning wrapper, so every returned MemoryPlane frees its own native
    // object on delete or finalize.
    return new MemoryPlane(nafaceJNI.MemoryBuffer_getPlane(swigCPtr, this, index), true);
  }

  public final static int MAX_PLANE_SIZE = 5;
}
