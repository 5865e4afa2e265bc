/*
 * Proxy for a native graphic buffer description with size, width, height, format, colorspace and
 * type fields. Each accessor calls nafaceJNI with this object's address, and no value is cached in
 * Java. A subclass such as EGLImageBuffer passes an upcast address into the protected constructor
 * and shares the ownership flag.
 */
package com.lanvilio.naface.jni;

public class GraphicBuffer {
  private transient long swigCPtr;
  /**
   * Protected so a subclass's delete can clear it first and stop this class from freeing the same
   * native object a second time.
   */
  protected transient boolean swigCMemOwn;

  protected GraphicBuffer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GraphicBuffer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: after the first call the address is zero and later calls return at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        nafaceJNI.delete_GraphicBuffer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSize(int value) {
    nafaceJNI.GraphicBuffer_size_set(swigCPtr, this, value);
  }

  public int getSize() {
    return nafaceJNI.GraphicBuffer_size_get(swigCPtr, this);
  }

  public void setWidth(int value) {
    nafaceJNI.GraphicBuffer_width_set(swigCPtr, this, value);
  }

  public int getWidth() {
    return nafaceJNI.GraphicBuffer_width_get(swigCPtr, this);
  }

  public void setHeight(int value) {
    nafaceJNI.GraphicBuffer_height_set(swigCPtr, this, value);
  }

  public int getHeight() {
    return nafaceJNI.GraphicBuffer_height_get(swigCPtr, this);
  }

  /**
   * Format is carried as a long, unlike the other int fields.
   */
  public void setFormat(long value) {
    nafaceJNI.GraphicBuffer_format_set(swigCPtr, this, value);
  }

  public long getFormat() {
    return nafaceJNI.GraphicBuffer_format_get(swigCPtr, this);
  }

  public void setColorspace(int value) {
    nafaceJNI.GraphicBuffer_colorspace_set(swigCPtr, this, value);
  }

  public int getColorspace() {
    return nafaceJNI.GraphicBuffer_colorspace_get(swigCPtr, this);
  }

  /**
   * GraphicBufferType lists the integer type codes this package defines.
   */
  public void setType(int value) {
    nafaceJNI.GraphicBuffer_type_set(swigCPtr, this, value);
  }

  public int getType() {
    return nafaceJNI.GraphicBuffer_type_get(swigCPtr, this);
  }

  public GraphicBuffer() {
    this(nafaceJNI.new_GraphicBuffer(), true);
  }

}
