/*
 * Extends the graphic-buffer wrapper with an EGL image handle. The parent keeps an upcast address
 * of the same native object, while this class keeps the derived address for its own calls.
 */
package com.lanvilio.naface.jni;

public class EGLImageBuffer extends GraphicBuffer {
  private transient long swigCPtr;

  protected EGLImageBuffer(long cPtr, boolean cMemoryOwn) {
    // Converts the derived address to the base address before GraphicBuffer stores it, so
    // inherited accessors target the base part.
    super(nafaceJNI.EGLImageBuffer_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EGLImageBuffer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees through the derived destructor first; clearing the shared ownership flag makes
   * super.delete skip its own free and only zero its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        nafaceJNI.delete_EGLImageBuffer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setEglImage(SWIGTYPE_p_void value) {
    nafaceJNI.EGLImageBuffer_eglImage_set(swigCPtr, this, SWIGTYPE_p_void.getCPtr(value));
  }

  public SWIGTYPE_p_void getEglImage() {
    long cPtr = nafaceJNI.EGLImageBuffer_eglImage_get(swigCPtr, this);
    // The returned handle never owns the pointer, and a zero pointer yields null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public EGLImageBuffer() {
    this(nafaceJNI.new_EGLImageBuffer(), true);
  }

}
