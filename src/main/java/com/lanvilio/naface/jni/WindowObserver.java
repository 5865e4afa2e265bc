package com.lanvilio.naface.jni;

/**
 * Observer for window updates that can be overridden, backed by a native object linked to this
 * Java instance when it is built. Here ownership is written only through swigSetCMemOwn, which
 * disconnect and both ownership transfer methods call before they act.
 */
public class WindowObserver {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected WindowObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(WindowObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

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
        nafaceJNI.delete_WindowObserver(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    // Ownership is cleared first, so this delete only zeroes the address and frees nothing.
    delete();
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    nafaceJNI.WindowObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    nafaceJNI.WindowObserver_change_ownership(this, swigCPtr, true);
  }

  public void OnWindowUpdated(int windowIndex, IntRect rect) {
    // A single native method is called whatever the runtime class, unlike the class-based dispatch
    // in StreamStateCallback.
    nafaceJNI.WindowObserver_OnWindowUpdated(swigCPtr, this, windowIndex, IntRect.getCPtr(rect), rect);
  }

  public WindowObserver() {
    this(nafaceJNI.new_WindowObserver(), true);
    // Connecting needs the native address that this(...) has just stored.
    nafaceJNI.WindowObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
