/*
 * Wraps a native layout request: MakeWindowLayout returns a WindowLayout for a window id,
 * AddWindowLayout passes one back under an id, and the filled request goes to
 * RenderEngine.CommitStreamLayout.
 */
package com.lanvilio.naface.jni;

public class LayoutRequest {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LayoutRequest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LayoutRequest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Zeroing swigCPtr makes any later delete, including the one from finalize, do nothing; the
   * native delete runs only while this wrapper owns the memory.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        nafaceJNI.delete_LayoutRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public LayoutRequest() {
    this(nafaceJNI.new_LayoutRequest(), true);
  }

  public WindowLayout MakeWindowLayout(int windowId) {
    long cPtr = nafaceJNI.LayoutRequest_MakeWindowLayout(swigCPtr, this, windowId);
    // The layout is wrapped with cMemoryOwn false, so its delete never frees it.
    return (cPtr == 0) ? null : new WindowLayout(cPtr, false);
  }

  public boolean AddWindowLayout(int windowId, WindowLayout layout) {
    return nafaceJNI.LayoutRequest_AddWindowLayout(swigCPtr, this, windowId, WindowLayout.getCPtr(layout), layout);
  }

}
