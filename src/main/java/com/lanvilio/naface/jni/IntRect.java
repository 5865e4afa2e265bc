/*
 * Proxy for a native integer rectangle with the same shape as FloatRect: it can be built from
 * left, top, right, bottom or from x, y, width, height. Every query and change passes this
 * object's address to nafaceJNI, so the geometry is held natively. Methods that take another
 * rectangle pass its address via getCPtr, and intersect and the Create factories return new owning
 * wrappers.
 */
package com.lanvilio.naface.jni;

public class IntRect {
  /**
   * Native address; zero once delete has run.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IntRect(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IntRect obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so concurrent calls cannot free the native rectangle twice; a second call finds
   * the address already zero.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        nafaceJNI.delete_IntRect(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Parameters l, t, r, b follow the same left, top, right, bottom order as CreateLTRB.
   */
  public IntRect(int l, int t, int r, int b) {
    this(nafaceJNI.new_IntRect__SWIG_0(l, t, r, b), true);
  }

  public IntRect() {
    this(nafaceJNI.new_IntRect__SWIG_1(), true);
  }

  /**
   * Both factories wrap the native result as owner, so each returned rectangle needs its own
   * release.
   */
  public static IntRect CreateXYWH(int x, int y, int w, int h) {
    return new IntRect(nafaceJNI.IntRect_CreateXYWH(x, y, w, h), true);
  }

  public static IntRect CreateLTRB(int l, int t, int r, int b) {
    return new IntRect(nafaceJNI.IntRect_CreateLTRB(l, t, r, b), true);
  }

  public void SetXYWH(int x, int y, int w, int h) {
    nafaceJNI.IntRect_SetXYWH(swigCPtr, this, x, y, w, h);
  }

  public void SetLTRB(int l, int t, int r, int b) {
    nafaceJNI.IntRect_SetLTRB(swigCPtr, this, l, t, r, b);
  }

  public int left() {
    return nafaceJNI.IntRect_left(swigCPtr, this);
  }

  public int top() {
    return nafaceJNI.IntRect_top(swigCPtr, this);
  }

  public int right() {
    return nafaceJNI.IntRect_right(swigCPtr, this);
  }

  public int bottom() {
    return nafaceJNI.IntRect_bottom(swigCPtr, this);
  }

  public int minX() {
    return nafaceJNI.IntRect_minX(swigCPtr, this);
  }

  public int minY() {
    return nafaceJNI.IntRect_minY(swigCPtr, this);
  }

  public int maxX() {
    return nafaceJNI.IntRect_maxX(swigCPtr, this);
  }

  public int maxY() {
    return nafaceJNI.IntRect_maxY(swigCPtr, this);
  }

  /**
   * Modifies this rectangle in place; a null rect is sent as address zero.
   */
  public void extend(IntRect rect) {
    nafaceJNI.IntRect_extend(swigCPtr, this, IntRect.getCPtr(rect), rect);
  }

  /**
   * Result is a new owning IntRect, separate from both inputs.
   */
  public IntRect intersect(IntRect rect) {
    return new IntRect(nafaceJNI.IntRect_intersect(swigCPtr, this, IntRect.getCPtr(rect), rect), true);
  }

  public boolean content(IntRect rect) {
    return nafaceJNI.IntRect_content(swigCPtr, this, IntRect.getCPtr(rect), rect);
  }

  public boolean empty() {
    return nafaceJNI.IntRect_empty(swigCPtr, this);
  }

  public boolean collision(IntRect rect) {
    return nafaceJNI.IntRect_collision(swigCPtr, this, IntRect.getCPtr(rect), rect);
  }

  /**
   * Direct field accessors for x, y, width and height, next to the edge and min/max queries above.
   */
  public void setX(int value) {
    nafaceJNI.IntRect_x_set(swigCPtr, this, value);
  }

  public int getX() {
    return nafaceJNI.IntRect_x_get(swigCPtr, this);
  }

  public void setY(int value) {
    nafaceJNI.IntRect_y_set(swigCPtr, this, value);
  }

  public int getY() {
    return nafaceJNI.IntRect_y_get(swigCPtr, this);
  }

  public void setWidth(int value) {
    nafaceJNI.IntRect_width_set(swigCPtr, this, value);
  }

  public int getWidth() {
    return nafaceJNI.IntRect_width_get(swigCPtr, this);
  }

  public void setHeight(int value) {
    nafaceJNI.IntRect_height_set(swigCPtr, this, value);
  }

  public int getHeight() {
    return nafaceJNI.IntRect_height_get(swigCPtr, this);
  }

}
