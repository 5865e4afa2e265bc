package com.lanvilio.naface.jni;

/**
 * Owned handle to a native window layout that collects streams, colour fills and coopshare areas,
 * each placed by a FloatRect. Each Add method returns the native boolean result and changes the
 * layout in native code. delete() frees the native layout at most once, when owned, and then
 * zeroes the address, so any later call passes 0.
 */
public class WindowLayout {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected WindowLayout(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(WindowLayout obj) {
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
        nafaceJNI.delete_WindowLayout(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public WindowLayout() {
    this(nafaceJNI.new_WindowLayout(), true);
  }

  public boolean AddStream(StreamId id, FloatRect position, DisplayOptions options) {
    // Each null argument reaches native code as address 0.
    return nafaceJNI.WindowLayout_AddStream(swigCPtr, this, StreamId.getCPtr(id), id, FloatRect.getCPtr(position), position, DisplayOptions.getCPtr(options), options);
  }

  public boolean AddColor(FloatRect position, int red, int green, int blue, int alpha) {
    // The colour components go to native code unchecked, so Java does not limit their range.
    return nafaceJNI.WindowLayout_AddColor__SWIG_0(swigCPtr, this, FloatRect.getCPtr(position), position, red, green, blue, alpha);
  }

  public boolean AddColor(FloatRect position, int red, int green, int blue) {
    // This overload takes no alpha argument; red, green and blue are passed on unchanged.
    return nafaceJNI.WindowLayout_AddColor__SWIG_1(swigCPtr, this, FloatRect.getCPtr(position), position, red, green, blue);
  }

  public boolean AddCoopshare(FloatRect position, int size) {
    return nafaceJNI.WindowLayout_AddCoopshare__SWIG_0(swigCPtr, this, FloatRect.getCPtr(position), position, size);
  }

  public boolean AddCoopshare(FloatRect position, CCoopshareSystem system) {
    // A null system passes address 0.
    return nafaceJNI.WindowLayout_AddCoopshare__SWIG_1(swigCPtr, this, FloatRect.getCPtr(position), position, CCoopshareSystem.getCPtr(system), system);
  }

  public void SetDebugInfo(boolean show) {
    nafaceJNI.WindowLayout_SetDebugInfo(swigCPtr, this, show);
  }

}
