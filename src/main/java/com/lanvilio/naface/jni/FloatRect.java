/*
 * Proxy for a native float rectangle that can be built from left, top, right, bottom or from x, y,
 * width, height. Every query and change passes this object's native address to nafaceJNI, so the
 * geometry is held and computed natively. Methods that take another rectangle pass its address
 * through getCPtr. intersect and the Create factories return new owning wrappers, each freed by
 * its own delete or by collection.
 */
package com.lanvilio.naface.jni;

public class FloatRect {
  /**
   * Native address; zero once delete has run.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FloatRect(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FloatRect obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the flag and address are cleared, so a repeat call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        nafaceJNI.delete_FloatRect(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Argument order is left, top, right, bottom; use CreateXYWH when holding a position and a size.
   */
  public FloatRect(float left, float top, float right, float bottom) {
    this(nafaceJNI.new_FloatRect__SWIG_0(left, top, right, bottom), true);
  }

  public FloatRect() {
    this(nafaceJNI.new_FloatRect__SWIG_1(), true);
  }

  /**
   * Both factories wrap the native result as owner, so the returned object frees it.
   */
  public static FloatRect CreateXYWH(float x, float y, float width, float height) {
    return new FloatRect(nafaceJNI.FloatRect_CreateXYWH(x, y, width, height), true);
  }

  public static FloatRect CreateLTRB(float left, float top, float right, float bottom) {
    return new FloatRect(nafaceJNI.FloatRect_CreateLTRB(left, top, right, bottom), true);
  }

  public void SetXYWH(float x, float y, float width, float height) {
    nafaceJNI.FloatRect_SetXYWH(swigCPtr, this, x, y, width, height);
  }

  public void SetLTRB(float left, float top, float right, float bottom) {
    nafaceJNI.FloatRect_SetLTRB(swigCPtr, this, left, top, right, bottom);
  }

  public float left() {
    return nafaceJNI.FloatRect_left(swigCPtr, this);
  }

  public float top() {
    return nafaceJNI.FloatRect_top(swigCPtr, this);
  }

  public float right() {
    return nafaceJNI.FloatRect_right(swigCPtr, this);
  }

  public float bottom() {
    return nafaceJNI.FloatRect_bottom(swigCPtr, this);
  }

  public float minX() {
    return nafaceJNI.FloatRect_minX(swigCPtr, this);
  }

  public float minY() {
    return nafaceJNI.FloatRect_minY(swigCPtr, this);
  }

  public float maxX() {
    return nafaceJNI.FloatRect_maxX(swigCPtr, this);
  }

  public float maxY() {
    return nafaceJNI.FloatRect_maxY(swigCPtr, this);
  }

  /**
   * Modifies this rectangle in place using other; a null other is sent as address zero.
   */
  public void extend(FloatRect other) {
    nafaceJNI.FloatRect_extend(swigCPtr, this, FloatRect.getCPtr(other), other);
  }

  /**
   * Wraps the returned native rectangle as a new owning object, separate from this one.
   */
  public FloatRect intersect(FloatRect other) {
    return new FloatRect(nafaceJNI.FloatRect_intersect(swigCPtr, this, FloatRect.getCPtr(other), other), true);
  }

  public boolean content(FloatRect other) {
    return nafaceJNI.FloatRect_content(swigCPtr, this, FloatRect.getCPtr(other), other);
  }

  public boolean empty() {
    return nafaceJNI.FloatRect_empty(swigCPtr, this);
  }

  public boolean collision(FloatRect other) {
    return nafaceJNI.FloatRect_collision(swigCPtr, this, FloatRect.getCPtr(other), other);
  }

  /**
   * Direct field accessors for x, y, width and height, alongside the left, top, right and bottom
   * queries above; how the two sets relate is decided natively.
   */
  public void setX(float value) {
    nafaceJNI.FloatRect_x_set(swigCPtr, this, value);
  }

  public float getX() {
    return nafaceJNI.FloatRect_x_get(swigCPtr, this);
  }

  public void setY(float value) {
    nafaceJNI.FloatRect_y_set(swigCPtr, this, value);
  }

  public float getY() {
    return nafaceJNI.FloatRect_y_get(swigCPtr, this);
  }

  public void setWidth(float value) {
    nafaceJNI.FloatRect_width_set(swigCPtr, this, value);
  }

  public float getWidth() {
    return nafaceJNI.FloatRect_width_get(swigCPtr, this);
  }

  public void setHeight(float value) {
    nafaceJNI.FloatRect_height_set(swigCPtr, this, value);
  }

  public float getHeight() {
    return nafaceJNI.FloatRect_height_get(swigCPtr, this);
  }

}
